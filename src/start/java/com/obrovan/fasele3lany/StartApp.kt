package com.obrovan.fasele3lany

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import backend.BackendServer
import com.obrovan.fasele3lany.di.RetrofitModule_ProvidesFaselE3lanyApiServiceFactory
import com.obrovan.fasele3lany.models.SignUpObject
import com.obrovan.fasele3lany.models.requestes.ActivateAccountRequest
import com.obrovan.fasele3lany.models.requestes._GeneralRequest
import com.obrovan.fasele3lany.ui.activity.MainActivity
import keystore.AndroidKeyStoreProvider
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start command (`mvn -q test -Pstart`): the host's part only. Robolectric creates the manifest's
 * Application and launcher activity; the main looper runs until the first screen settles; the screen
 * and its visible texts are printed. The app reaches the backend stand-in named by -Dfasele3lany.baseUrl,
 * or one started here on a free loopback port. With -Dstart.user=NAME:PASSWORD that account is made
 * ready on an in-process stand-in, logged in once on the login screen with "remember me", and the
 * app is started again.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    companion object {
        private var backend: BackendServer? = null

        @BeforeClass
        @JvmStatic
        fun host() {
            AndroidKeyStoreProvider.install()
            if (System.getProperty("fasele3lany.baseUrl") == null) {
                backend = BackendServer.start(0)
                System.setProperty("fasele3lany.baseUrl", backend!!.baseUrl())
            }
        }
    }

    @Test
    fun start() {
        println("backend: " + System.getProperty("fasele3lany.baseUrl"))
        val user = System.getProperty("start.user")?.split(":")
        if (user != null) {
            backend?.let { prepareAccount(it, user[0], user[1]) }
            val first = Robolectric.buildActivity(MainActivity::class.java).setup()
            settle()
            val view = first.get().window.decorView
            view.findViewById<EditText>(R.id.username).setText(user[0])
            view.findViewById<EditText>(R.id.password).setText(user[1])
            view.findViewById<RadioButton>(R.id.remember).isChecked = true
            view.findViewById<View>(R.id.login).performClick()
            settle()
            first.pause().stop().destroy()
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        val screen = activity.navController.currentDestination?.id?.let { activity.resources.getResourceEntryName(it) }
        println("screen: $screen")
        texts(activity.window.decorView).filter { it.isNotBlank() }.forEach { println("  $it") }
    }

    private fun prepareAccount(backend: BackendServer, name: String, password: String) {
        val service = RetrofitModule_ProvidesFaselE3lanyApiServiceFactory.providesFaselE3lanyApiService()
        val signUp = service.signUp(_GeneralRequest(SignUpObject(password, "$name@example.com", name, name, password, name, null))).blockingFirst()
        service.activateAccount(_GeneralRequest(ActivateAccountRequest(signUp.result?.id, backend.activationCode(name)))).blockingFirst()
    }

    private fun settle() {
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private fun texts(view: View): List<String> =
        if (view.visibility != View.VISIBLE) emptyList()
        else if (view is TextView) listOf(view.text.toString())
        else if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else emptyList()
}
