package com.obrovan.fasele3lany

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.google.gson.Gson
import com.obrovan.fasele3lany.di.RetrofitModule_ProvidesFaselE3lanyApiServiceFactory
import com.obrovan.fasele3lany.models.LoginObject
import com.obrovan.fasele3lany.models.SignUpObject
import com.obrovan.fasele3lany.models.UserObject
import com.obrovan.fasele3lany.models.requestes.ActivateAccountRequest
import com.obrovan.fasele3lany.models.requestes._GeneralRequest
import com.obrovan.fasele3lany.application.FaselE3lanyApp
import com.obrovan.fasele3lany.ui.activity.MainActivity
import com.obrovan.fasele3lany.ui.dialog.ContentBottomSheetDialogFragment
import com.obrovan.fasele3lany.utils.SharedPrefrenceKey
import com.obrovan.fasele3lany.utils.SharedPrefrenceTool
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import keystore.AndroidKeyStoreProvider
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Runs each test under Robolectric against one backend stand-in started in-process on a free port. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        lateinit var backend: BackendServer
        const val PASSWORD = "secret12"

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AndroidKeyStoreProvider.install()
            if (!::backend.isInitialized) {
                backend = BackendServer.start(0)
                System.setProperty("fasele3lany.baseUrl", backend.baseUrl())
            }
        }
    }

    /** Robolectric keeps statics from test to test; a new process starts with none of them. */
    @Before
    fun freshProcess() {
        FaselE3lanyApp.user = null
        FaselE3lanyApp.activity = null
        FaselE3lanyApp.isUserActiviated = false
        FaselE3lanyApp.isAvailableStream = false
        FaselE3lanyApp.isAvailableDownload = false
        FaselE3lanyApp.releasePlayer()
        ContentBottomSheetDialogFragment.isOpened = false
    }

    /** Lets the main looper run (the requests answer on Rx's io threads) until [done] holds. */
    fun waitFor(what: String = "condition", done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what (last toast: ${ShadowToast.getTextOfLatestToast()})")
            Thread.sleep(20)
        }
    }

    /** Runs [tap] with its requests held back; calling the answer sends them, in order, and lets their answers land. */
    fun held(tap: () -> Unit): () -> Unit {
        val held = ArrayList<Runnable>()
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from { held.add(it) } }
        try {
            tap()
        } finally {
            RxJavaPlugins.reset()
        }
        return { held.forEach { it.run(); repeat(5) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() } } }
    }

    /** A new user name on the shared stand-in. */
    fun newName(prefix: String = "user") = prefix + System.nanoTime() % 1_000_000_000

    /**
     * Registers [name] on the stand-in (activated unless [activate] is false), logs it in and saves it as
     * the remembered user, as a login with "remember me" does.
     */
    fun rememberedUser(name: String = newName(), activate: Boolean = true): UserObject {
        val service = RetrofitModule_ProvidesFaselE3lanyApiServiceFactory.providesFaselE3lanyApiService()
        val signUp = service.signUp(_GeneralRequest(SignUpObject(PASSWORD, "$name@example.com", name, name, PASSWORD, name, null))).blockingFirst()
        if (activate) service.activateAccount(_GeneralRequest(ActivateAccountRequest(signUp.result?.id, backend.activationCode(name)))).blockingFirst()
        val user = service.login(_GeneralRequest(LoginObject(PASSWORD, name, null))).blockingFirst().result!!
        SharedPrefrenceTool.setString(SharedPrefrenceKey.user, Gson().toJson(user))
        return user
    }

    /** Starts the launcher activity and waits until splash has moved on. */
    fun startApp(): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor("splash to finish") { controller.get().navController.currentDestination?.id != R.id.fragment_splash }
        return controller
    }

    fun texts(view: View): List<String> =
        if (view.visibility != View.VISIBLE) emptyList()
        else if (view is TextView) listOf(view.text.toString())
        else if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else emptyList()
}
