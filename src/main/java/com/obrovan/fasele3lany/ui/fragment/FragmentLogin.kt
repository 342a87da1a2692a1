/*
 * Runs the login screen: it checks the typed username and password, sends them through
 * FragmentLoginViewModel, and reacts to the answer. On success it stores the user in
 * FaselE3lanyApp, may keep a JSON copy in shared preferences, and records the credentials in
 * LoginSession. It then asks the view model whether the account is activated, and either opens the
 * main screen or starts ActivateAccountActivity. Biometric login reuses the same path: a
 * recognised fingerprint refills both fields from LoginSession and calls loginNow. setListener
 * must run before any click, because it also builds the lateinit biometric prompt.
 */
package com.obrovan.fasele3lany.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.obrovan.fasele3lany.R
import com.obrovan.fasele3lany.application.FaselE3lanyApp
import com.obrovan.fasele3lany.models.LoginObject
import com.obrovan.fasele3lany.models.requestes._GeneralRequest
import com.obrovan.fasele3lany.models.responce.BooleanResponse
import com.obrovan.fasele3lany.models.responce.LoginResponseResponse
import com.obrovan.fasele3lany.ui.activity.ActivateAccountActivity
import com.obrovan.fasele3lany.utils.LoginSession
import com.obrovan.fasele3lany.utils.SharedPrefrenceKey
import com.obrovan.fasele3lany.utils.SharedPrefrenceTool
import com.obrovan.fasele3lany.viewModels.FragmentLoginViewModel
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import java.util.concurrent.Executor

/**
 * Serves as the single click listener for all five views that setListener registers, and routes
 * each one by view id in onClick.
 */
@AndroidEntryPoint
class FragmentLogin : Hilt_FragmentLogin(), View.OnClickListener {


    /**
     * Only read after a successful login: when true, the current field texts are also written to
     * preferences under "userName" and "password".
     */
    private var saveData = false
    private lateinit var viewModel: FragmentLoginViewModel


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_login_fragment, container, false)

    }


    /**
     * The back callback is tied to viewLifecycleOwner, so it is removed when the view is
     * destroyed. setListener runs here because it calls requireView, which needs the inflated
     * layout.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            finishOnBackCallback
        )

        // The view model is scoped to this fragment, so its LiveData outlives a view recreation,
        // and old observers are removed before new ones are added.
        viewModel = ViewModelProvider(this)[FragmentLoginViewModel::class.java]
        setListener()

    }

    /**
     * Ends by calling bioLogin, which assigns executor, biometricPrompt and promptInfo; the
     * biometric click would fail on an uninitialised lateinit without this call.
     */
    fun setListener() {
        requireView().findViewById<TextView>(R.id.login).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.forgetpass).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.biometric_login).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.signUp).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.goToSpecialMembershipsTV)
            .setOnClickListener(this)
        bioLogin()
    }

    /**
     * Assigned only in bioLogin; the executor runs the prompt callbacks on the main thread so they
     * can touch views.
     */
    private lateinit var executor: Executor
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo

    /**
     * Returns before showing the loading view or sending anything when validateData fails, so no
     * request goes out with short fields.
     */
    fun loginNow() {
        if (!validateData())return
        showLoading()
        val token = FirebaseInstanceId.getInstance().token
        val userName =requireView().findViewById<EditText>(R.id.username).text.toString()
        val userPassword = requireView().findViewById<EditText>(R.id.password).text.toString()
        // sends the login request; an earlier attempt's answer no longer reaches this screen
        viewModel.loginLiveData.removeObservers(viewLifecycleOwner)
        viewModel.login(_GeneralRequest(LoginObject(userPassword,userName,token)))

            // Null emissions are ignored, so the loading view is dismissed only by a non-null
            // response.
            viewModel.loginLiveData.observe(viewLifecycleOwner, object : Observer<LoginResponseResponse> {
                override fun onChanged(response: LoginResponseResponse?) {
                    if (response != null) {
                        dismissLoading()
                        // A statusCode of 1 means success; any other value shows the server
                        // message as an error toast.
                        if (response.statusCode == 1) {
                            if (saveData) {
                                SharedPrefrenceTool.setString("userName", requireView().findViewById<EditText>(R.id.username).text.toString())
                                SharedPrefrenceTool.setString("password", requireView().findViewById<EditText>(R.id.password).text.toString())
                            }
                            // Set before the activation check because checkActivation is passed
                            // this user's id.
                            FaselE3lanyApp.user = response.result
                            // With the remember button checked, the whole result is saved as JSON
                            // under SharedPrefrenceKey.user.
                            if (requireView().findViewById<RadioButton>(R.id.remember).isChecked) {
                                val userJsonString = Gson().toJson(response.result)
                                SharedPrefrenceTool.setString(SharedPrefrenceKey.user, userJsonString)
                            }
                            // Saved on every successful login, whatever the remember state, so the
                            // biometric button has credentials to refill later.
                            LoginSession.saveLastUserLoginCredentials(requireView().findViewById<EditText>(R.id.username).text.toString(), requireView().findViewById<EditText>(R.id.password).text.toString())
                            // Clearing first keeps repeated logins from stacking several
                            // activation observers that would each navigate.
                            viewModel.checkActiviationLiveData.removeObservers(viewLifecycleOwner)
                            // If user or its id is null, the safe call gives null and toString
                            // sends the text "null".
                            viewModel.checkActivation(FaselE3lanyApp.user?.id.toString())
                            viewModel.checkActiviationLiveData.observe(viewLifecycleOwner, object : Observer<BooleanResponse> {
                                override fun onChanged(response: BooleanResponse?) {
                                    if (response != null) {
                                        // Comparing with true makes a null result count as not
                                        // activated.
                                        FaselE3lanyApp.isUserActiviated = response.result == true
                                        if (FaselE3lanyApp.isUserActiviated) {
                                            findNavController().navigate(R.id.action_fragment_login_to_fragment_main)
                                        }else if (response.error){
                                            Toasty.warning(requireContext(),"حدث خطأ ، يرجى المحاولة مرة أخرى",Toasty.LENGTH_LONG).show()
                                        } else {
                                            // Its outcome arrives in onActivityResult under CODE.
                                            startActivityForResult(Intent(requireContext(), ActivateAccountActivity::class.java), CODE)
                                        }
                                    }
                                }

                            })
                        } else {
                            Toasty.error(requireContext(), response.message.toString(), Toasty.LENGTH_SHORT).show()
                        }
                    }
                }

            })

    }

    /**
     * Only an OK result for CODE opens the main screen; a cancelled activation leaves the user on
     * this login screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CODE && resultCode == Activity.RESULT_OK) {
            findNavController().navigate(R.id.action_fragment_login_to_fragment_main)
        }

    }

    /**
     * Both fields are checked, so both errors can show at once; for example "abc" fails with 3
     * characters, while "abcd" passes.
     */
    private fun validateData(): Boolean {
        var isValidated = true
        if (requireView().findViewById<EditText>(R.id.username).text.isNullOrEmpty() || requireView().findViewById<EditText>(R.id.username).text.length < 4) {
            requireView().findViewById<EditText>(R.id.username).error = getString(R.string.usernamereq)
            isValidated = false
        }
        if (requireView().findViewById<EditText>(R.id.password).text.isNullOrEmpty() || requireView().findViewById<EditText>(R.id.password).text.length < 4) {
            requireView().findViewById<EditText>(R.id.password).error = getString(R.string.passwordreq)
            isValidated = false
        }
        return isValidated
    }

    private fun bioLogin() {
        executor = ContextCompat.getMainExecutor(requireContext())

        // Built with the fragment itself, so the prompt is attached to this fragment's lifecycle.
        biometricPrompt = BiometricPrompt(this, executor, object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    Toast.makeText(requireContext(), "Authentication error: $errString", Toast.LENGTH_SHORT).show()
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    // The fingerprint only unlocks stored credentials; loginNow then validates
                    // them again and sends the normal login request.
                    val lastSavedUser = LoginSession.getLastSavedUser()
                    if (lastSavedUser != null) {
                        val username = lastSavedUser.username
                        val password = lastSavedUser.password
                        requireView().findViewById<EditText>(R.id.username).setText(username)
                        requireView().findViewById<EditText>(R.id.password).setText(password)
                        loginNow()
                    }
                    else{
                        Toasty.warning(requireContext(),"حدث خطأ ، يرجى المحاولة مرة أخرى",Toasty.LENGTH_LONG).show()

                    }
                }

                // Called for a biometric that is read but not recognised; the prompt stays open
                // for another try.
                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    Toast.makeText(requireContext(), "Authentication failed", Toast.LENGTH_SHORT).show()
                }
            })

        // The negative button text is required here, since the builder rejects a prompt without it
        // when device credentials are not allowed.
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle("تسجيل الدخول بسهوله")
            .setSubtitle("يمكنك الدخول بعد ذلك عن طريق بصمه الاصبع")
            .setNegativeButtonText("إلغاء")
            .build()
    }

    /**
     * A null view gives a null id, which matches no branch, so nothing happens.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.login -> {
                loginNow()
            }
            R.id.biometric_login -> {
                // Checked before showing the prompt so the user is not asked for a fingerprint
                // when there are no credentials to fill in.
                if (LoginSession.getLastSavedUser()==null){
                    Toasty.warning(requireContext(),"يجب تسجيل الدخول مره واحده على الاقل عن طريق البريد الالكترونى ورمز المرور",Toasty.LENGTH_LONG,).show()
                    return
                }
                biometricPrompt.authenticate(promptInfo)

            }
            R.id.signUp -> {
                findNavController().navigate(R.id.action_fragment_login_to_fragment_signup)
            }
            R.id.forgetpass -> {
                findNavController().navigate(R.id.action_fragment_login_to_fragment_resetPass)
            }
            R.id.goToSpecialMembershipsTV -> {
                // Navigates to a destination id directly rather than through a login action.
                findNavController().navigate(R.id.fragmnet_spcial_member_ship)
            }

        }
    }



    
    
    /**
     * Request code that links the activation activity's result back to onActivityResult.
     */
    private companion object {
        private const val CODE = 222
    }
}
