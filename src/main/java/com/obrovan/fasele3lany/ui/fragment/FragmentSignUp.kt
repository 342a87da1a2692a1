/*
 * Runs the sign-up screen. onActivityCreated gets the view model and wires three clickable views
 * to onClick, which goes back, opens the special-memberships destination, or starts signUpNow.
 * signUpNow submits only when validateData passes; validateData checks every field and sets or
 * clears each field's inline error. The reply arrives through the view model's signUpLiveData. On
 * statusCode 1 the user is stored in FaselE3lanyApp and in shared preferences as JSON, and
 * ActivateAccountActivity is started for a result, which onActivityResult turns into the main
 * screen on RESULT_OK or a pop back otherwise.
 */
package com.obrovan.fasele3lany.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.obrovan.fasele3lany.R
import com.obrovan.fasele3lany.application.FaselE3lanyApp
import com.obrovan.fasele3lany.models.SignUpObject
import com.obrovan.fasele3lany.models.requestes._GeneralRequest
import com.obrovan.fasele3lany.ui.activity.ActivateAccountActivity
import com.obrovan.fasele3lany.utils.FunctionsUtils
import com.obrovan.fasele3lany.utils.SharedPrefrenceKey
import com.obrovan.fasele3lany.utils.SharedPrefrenceTool
import com.obrovan.fasele3lany.viewModels.FragmentSignUpViewModel
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson

import dagger.hilt.android.AndroidEntryPoint

import es.dmoral.toasty.Toasty

@AndroidEntryPoint
class FragmentSignUp : Hilt_FragmentSignUp() , View.OnClickListener {
    /**
     * Set in onActivityCreated; ViewModelProvider(this) scopes it to this fragment, so it survives
     * view recreation while the fragment lives.
     */
    private lateinit var viewModel: FragmentSignUpViewModel

    private companion object {
        /**
         * Request code for the activation activity started in signUpNow; onActivityResult ignores
         * results with any other code.
         */
        private const val CODE = 999
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_sign_up, container, false)

    /**
     * Runs after the view exists, which setListener needs because it looks views up through
     * requireView().
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(FragmentSignUpViewModel::class.java)
        setListener()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the activation request is handled: RESULT_OK moves on to the main screen, and any
        // other result code pops this screen off the back stack.
        if (requestCode == CODE) {
            if (resultCode == Activity.RESULT_OK) {
                findNavController().navigate(R.id.action_fragment_signup_to_fragment_main)
            } else {
                findNavController().popBackStack()
            }
        }
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so the click is ignored.
        when (v?.id) {
            R.id.haveAcc -> findNavController().popBackStack()
            R.id.sin -> signUpNow()
            R.id.goToSpecialMembershipsTV -> findNavController().navigate(R.id.fragmnet_spcial_member_ship)
        }

    }

    fun setListener() {
        requireView().findViewById<TextView>(R.id.haveAcc).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.sin).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.goToSpecialMembershipsTV)
            .setOnClickListener(this)

    }

    private fun signUpNow() {
        // Nothing is sent when validateData fails; its field errors are the only feedback.
        if (validateData()) {
            showLoading()
            // The Firebase registration token can be null, for example before one has been issued,
            // and is passed on as it is.
            val firebaseID: String? = FirebaseInstanceId.getInstance().token
            // Arguments are positional and start with the confirmation field, then email, first
            // name, last name, password and user name, so this order has to match SignUpObject's
            // constructor.
            val signUpObject = SignUpObject(
                requireView().findViewById<EditText>(R.id.cpassword).text.toString(),
                requireView().findViewById<EditText>(R.id.email).text.toString(),
                requireView().findViewById<EditText>(R.id.firstname).text.toString(),
                requireView().findViewById<EditText>(R.id.lastname).text.toString(),
                requireView().findViewById<EditText>(R.id.passowrd).text.toString(),
                requireView().findViewById<EditText>(R.id.user_name).text.toString(),
                firebaseID
            )
            // The observer is bound to viewLifecycleOwner, so it is removed when the view is
            // destroyed; an earlier attempt's observer is removed here.
            viewModel.signUpLiveData.removeObservers(viewLifecycleOwner)
            viewModel.signUp(_GeneralRequest(signUpObject))
            // Observed only after signUp is called; a null value is skipped and leaves the loading
            // indicator showing.
            viewModel.signUpLiveData.observe(viewLifecycleOwner, Observer {
                if (it != null) {
                    dismissLoading()
                    // statusCode 1 is the only success case. The result is kept in memory and,
                    // serialized by Gson, under SharedPrefrenceKey.user before the activation
                    // screen opens with request code CODE.
                    if (it.statusCode == 1) {
                        FaselE3lanyApp.user = it.result
                        SharedPrefrenceTool.setString(SharedPrefrenceKey.user, Gson().toJson(it.result))
                        startActivityForResult(Intent(requireContext(),ActivateAccountActivity::class.java),CODE)
                    } else {
                        // Any other status shows the server's message as an error toast; the
                        // message is asserted non-null.
                        Toasty.error(requireContext(), it.message!!, Toast.LENGTH_SHORT).show()
                    }
                }
            })
        }
    }

    /**
     * Checks all fields in turn instead of stopping at the first failure, so every invalid field
     * shows its error at once; result only ever goes from true to false. A passing field has its
     * error cleared, which removes a message left by an earlier attempt.
     */
    private fun validateData(): Boolean {
        var result = true
        if (requireView().findViewById<EditText>(R.id.user_name).text.isNullOrEmpty()
        ) {
            requireView().findViewById<EditText>(R.id.user_name).error =
                getString(R.string.usernamereq2)
            result = false
        } else if (requireView().findViewById<EditText>(R.id.user_name).text.length < 5) {
            requireView().findViewById<EditText>(R.id.user_name).error =
                getString(R.string.usernamelittile)
            result = false
        } else {
            requireView().findViewById<EditText>(R.id.user_name).error = null
        }

        if (requireView().findViewById<EditText>(R.id.email).text.isNullOrEmpty()) {
            requireView().findViewById<EditText>(R.id.email).error =
                getString(R.string.emailereq)
            result = false
        } else if (!FunctionsUtils.isValidEmail(
                requireView().findViewById<EditText>(R.id.email).text
            )
        ) {
            requireView().findViewById<EditText>(R.id.email).error =
                getString(R.string.emailrror)
            result = false
        } else {
            requireView().findViewById<EditText>(R.id.email).error = null
        }


        if (requireView().findViewById<EditText>(R.id.firstname).text.isNullOrEmpty()) {
            requireView().findViewById<EditText>(R.id.firstname).error =
                getString(R.string.firstreq)
            result = false
        } else if (requireView().findViewById<EditText>(R.id.firstname).text.length < 2) {
            requireView().findViewById<EditText>(R.id.firstname).error =
                getString(R.string.firstlittle)
            result = false
        } else requireView().findViewById<EditText>(R.id.firstname).error = null


        if (requireView().findViewById<EditText>(R.id.lastname).text.isNullOrEmpty()) {
            requireView().findViewById<EditText>(R.id.lastname).error =
                getString(R.string.secreq)
            result = false
        } else if (requireView().findViewById<EditText>(R.id.lastname).text.length < 2) {
            requireView().findViewById<EditText>(R.id.lastname).error =
                getString(R.string.secondlittle)
            result = false
        } else requireView().findViewById<EditText>(R.id.lastname).error = null

        // The confirmation field has no empty or length check of its own. With an empty password
        // the match block below is skipped, so the confirmation's error stays as an earlier
        // attempt left it.
        if (requireView().findViewById<EditText>(R.id.passowrd).text.isNullOrEmpty()) {
            requireView().findViewById<EditText>(R.id.passowrd).error =
                getString(R.string.passwordreq)
            result = false
        } else if (requireView().findViewById<EditText>(R.id.passowrd).text.length < 5) {
            requireView().findViewById<EditText>(R.id.passowrd).error =
                getString(R.string.passlittle)
            result = false
        } else requireView().findViewById<EditText>(R.id.passowrd).error = null

        // The match check runs only when the password is non-empty. It runs after the length
        // check, so a mismatch error replaces the too-short message on the password field. For
        // example, "abcde" against "abcdf" marks both fields with passnotmatch. A match clears
        // only the confirmation's error, so "abc" against "abc" keeps passlittle.
        if (!requireView().findViewById<EditText>(R.id.passowrd).text.isNullOrEmpty()) {
            if (requireView().findViewById<EditText>(R.id.passowrd).text.toString() !=
                requireView().findViewById<EditText>(R.id.cpassword).text.toString()
            ) {
                requireView().findViewById<EditText>(R.id.passowrd).error =
                    getString(R.string.passnotmatch)
                requireView().findViewById<EditText>(R.id.cpassword).error =
                    getString(R.string.passnotmatch)
                result = false
            } else {
                requireView().findViewById<EditText>(R.id.cpassword).error = null
            }
        }
        return result
    }
}
