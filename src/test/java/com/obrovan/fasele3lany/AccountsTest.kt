package com.obrovan.fasele3lany

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import com.obrovan.fasele3lany.application.FaselE3lanyApp
import com.obrovan.fasele3lany.ui.activity.ActivateAccountActivity
import com.obrovan.fasele3lany.ui.activity.MainActivity
import com.obrovan.fasele3lany.utils.LoginSession
import com.obrovan.fasele3lany.utils.SharedPrefrenceKey
import com.obrovan.fasele3lany.utils.SharedPrefrenceTool
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowToast
import java.net.InetAddress
import java.net.ServerSocket

class AccountsTest : AppTest() {
    /**
     * The expected toast for a failed request. The same literal is the fallback message
     * FragmentSignUpViewModel posts.
     */
    private val failed = "حدث خطأ ، يرجى المحاولة مرة أخرى"
    /**
     * Reassigned whenever a test starts or switches activity. Every helper below looks up views in
     * whichever activity this holds.
     */
    private lateinit var activity: Activity

    /**
     * Null until the nav graph has a current destination. Compared against the fragment ids in R.
     */
    private fun at() = (activity as MainActivity).navController.currentDestination?.id
    private fun edit(id: Int) = activity.findViewById<EditText>(id)
    private fun type(id: Int, text: String?) = edit(id).setText(text)
    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        // Runs the main-thread work the click posted, so its immediate effects, such as field
        // errors, are visible. Answers from io threads still need waitFor.
        shadowOf(Looper.getMainLooper()).idle()
    }
    private fun toast() = ShadowToast.getTextOfLatestToast()

    /** The drawer header's name and e-mail, looked up in the drawer alone. */
    private fun header() = activity.findViewById<DrawerLayout>(R.id.drawer_layout).getChildAt(1).let {
        // Depends on the drawer's child order: if child 1 is no longer the header, this reads the
        // wrong views.
        listOf(it.findViewById<TextView>(R.id.username).text.toString(), it.findViewById<TextView>(R.id.email).text.toString())
    }

    /** A user known to the stand-in but not remembered, so the app starts on login. */
    private fun registered() = newName().also { rememberedUser(it); SharedPrefrenceTool.setString(SharedPrefrenceKey.user, null) }

    private fun login(name: String) {
        type(R.id.username, name)
        type(R.id.password, PASSWORD)
        click(R.id.login)
        // Home is reached before the header is filled, so the header gets its own wait.
        waitFor("home") { at() == R.id.fragment_main }
        waitFor("drawer header") { header() == listOf("$name $name", "$name@example.com") }
    }

    @Test
    fun splashWithoutSavedUserShowsLoginAndWarnsWhenTheCheckFails() {
        activity = startApp().get()
        assertEquals(R.id.fragment_login, at())

        // A remembered user makes the next start run the splash check instead of going to login.
        rememberedUser()
        // Binding port 0 and then closing the socket gives a loopback port that is most likely
        // unused, so the splash check cannot connect.
        val closedPort = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        System.setProperty("fasele3lany.baseUrl", "http://127.0.0.1:$closedPort/")
        try {
            activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            waitFor("warning") { toast() == failed }
            // After the failed check the app stays on splash and does not move on to login.
            assertEquals(R.id.fragment_splash, at())
        } finally {
            System.setProperty("fasele3lany.baseUrl", backend.baseUrl())
        }
    }

    @Test
    fun loginValidatesRefusesAWrongPasswordAndRemembersTheUser() {
        val name = registered()
        activity = startApp().get()
        click(R.id.login)
        // With both fields empty, tapping login sets both required-field errors from the app's own
        // string resources.
        assertEquals(activity.getString(R.string.usernamereq), edit(R.id.username).error)
        assertEquals(activity.getString(R.string.passwordreq), edit(R.id.password).error)

        // an attempt left waiting no longer logs in once a later one was refused
        type(R.id.username, name)
        type(R.id.password, PASSWORD)
        val late = held { click(R.id.login) }
        type(R.id.password, "wrong-$PASSWORD")
        click(R.id.login)
        waitFor("refusal") { toast() == "اسم المستخدم أو كلمة المرور غير صحيحة" }
        // The held, correct request answers now. It must not navigate, because a later attempt was
        // refused.
        late()
        assertEquals(R.id.fragment_login, at())

        // Ticking remember me before this login is what makes the next startApp open home.
        click(R.id.remember)
        login(name)
        activity = startApp().get()
        assertEquals(R.id.fragment_main, at())
    }

    @Test
    fun biometricLoginUsesTheCredentialsOfAnEarlierLogin() {
        // Clears the stored last-login credentials, so the first biometric tap has none to use.
        LoginSession.saveLastUserLoginCredentials("", "")
        val name = registered()
        activity = startApp().get()
        click(R.id.biometric_login)
        assertEquals("يجب تسجيل الدخول مره واحده على الاقل عن طريق البريد الالكترونى ورمز المرور", toast())

        // A login without remember me still stores the credentials that biometric login uses
        // later, while the next start returns to login.
        login(name)
        activity = startApp().get()
        assertEquals(R.id.fragment_login, at())
        click(R.id.biometric_login)
        // The shadow reports success for the prompt the tap opened. The app then logs in with the
        // stored credentials.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        waitFor("home") { at() == R.id.fragment_main }
        waitFor("drawer header") { header() == listOf("$name $name", "$name@example.com") }
        assertEquals(name, FaselE3lanyApp.user?.userName)
    }

    @Test
    fun signUpValidatesCreatesTheAccountAndGoesHomeOnceActivated() {
        activity = startApp().get()
        click(R.id.signUp)
        click(R.id.sin)
        // Submitting the empty form reports the missing user name and e-mail.
        assertEquals(activity.getString(R.string.usernamereq2), edit(R.id.user_name).error)
        assertEquals(activity.getString(R.string.emailereq), edit(R.id.email).error)

        val name = newName()
        type(R.id.user_name, name)
        type(R.id.email, "$name@example.com")
        type(R.id.firstname, "Ali")
        type(R.id.lastname, "Omar")
        // a too-short password that matches its confirmation keeps its message
        type(R.id.passowrd, "abc")
        type(R.id.cpassword, "abc")
        click(R.id.sin)
        // The two fields match, yet the length check still puts its message on the password field.
        assertEquals(activity.getString(R.string.passlittle), edit(R.id.passowrd).error)
        type(R.id.passowrd, PASSWORD)
        type(R.id.cpassword, PASSWORD)
        val late = held { click(R.id.sin) }
        click(R.id.sin)
        // A successful sign-up starts ActivateAccountActivity for a result instead of navigating.
        waitFor("activation") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(ActivateAccountActivity::class.java.name, started.component?.className)
        assertNotNull(backend.activationCode(name))
        // the earlier tap's late answer (the name is taken by now) shows nothing
        val shown = toast()
        late()
        // The toast text is unchanged after the stale answer lands.
        assertEquals(shown, toast())

        // Delivering RESULT_OK stands for a finished activation. The app goes home with the typed
        // first and last names in the header.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null)
        waitFor("home") { at() == R.id.fragment_main }
        waitFor("drawer header") { header() == listOf("Ali Omar", "$name@example.com") }
    }

    @Test
    fun resetPasswordValidatesAndAnswersForKnownAndUnknownMail() {
        val name = registered()
        activity = startApp().get()
        click(R.id.forgetpass)
        click(R.id.reset)
        assertEquals(activity.getString(R.string.emailereq), edit(R.id.emailreset).error)

        // an unknown mail's late answer doesn't follow the known mail's success
        type(R.id.emailreset, "x$name@example.com")
        // The unknown mail's request is held and released only after the known mail's success
        // toast.
        val late = held { click(R.id.reset) }
        type(R.id.emailreset, "$name@example.com")
        click(R.id.reset)
        waitFor("success") { toast() == "أرسلنا رمز إعادة تعيين كلمة المرور إلى بريدك الإلكتروني" }
        late()
        // The late failure answer must not replace the success toast.
        assertEquals("أرسلنا رمز إعادة تعيين كلمة المرور إلى بريدك الإلكتروني", toast())
        type(R.id.emailreset, "x$name@example.com")
        // Sent on its own, the unknown mail gets the refusal toast.
        click(R.id.reset)
        waitFor("failure") { toast() == "البريد الإلكتروني غير مسجل" }
    }

    @Test
    fun activationFromSplashRefusesAWrongCodeAndGoesHomeWithTheRightOne() {
        val name = newName()
        // activate = false leaves the remembered user unactivated, so the splash check leads to
        // activation.
        rememberedUser(name, activate = false)
        // the check of an earlier resume, answered late, starts no second activation
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        // setup runs the first resume, and pause().resume() runs a second one. Each resume starts
        // a check whose requests are held.
        val late = held { controller.setup().pause().resume() }
        activity = controller.get()
        // Both held checks answer now. The null peek after taking one intent confirms that only
        // one activation was started.
        late()
        waitFor("activation") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertNull(shadowOf(activity).peekNextStartedActivityForResult())
        val main = activity
        // The activation screen is built from the captured intent as its own activity, so lookups
        // while activity holds it go to that screen.
        activity = Robolectric.buildActivity(ActivateAccountActivity::class.java, started).setup().get()
        // A made-up code is refused, and the screen stays open.
        type(R.id.activateCodeET, "0000000")
        click(R.id.activateBtn)
        waitFor("refusal") { toast() == "رمز التفعيل غير صحيح" }
        assertFalse(activity.isFinishing)

        type(R.id.activateCodeET, backend.activationCode(name))
        click(R.id.activateBtn)
        waitFor("finish") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Robolectric does not route the finished activity's result back, so the test hands
        // RESULT_OK to the main activity itself.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, null)
        activity = main
        waitFor("home") { at() == R.id.fragment_main }
    }
}
