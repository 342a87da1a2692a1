/*
 * Sends a password-reset request for an entered email. The fragment registers itself as the click
 * listener for the reset view; a tap runs validateData, and only when it returns true does
 * resetPassword build a ResetPasswordRequest, wrap it in _GeneralRequest, pass it to the view
 * model and show the response message as a success or error toast.
 */
package com.obrovan.fasele3lany.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.obrovan.fasele3lany.R
import com.obrovan.fasele3lany.models.ResetPasswordRequest
import com.obrovan.fasele3lany.models.requestes._GeneralRequest
import com.obrovan.fasele3lany.utils.FunctionsUtils
import com.obrovan.fasele3lany.viewModels.FragmentResetPassowrdViewModel
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty

@AndroidEntryPoint
class FragmentResetPassowrd : Hilt_FragmentResetPassowrd(), View.OnClickListener {

    private lateinit var viewModel: FragmentResetPassowrdViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_reset_passowrd, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProvider(this).get(FragmentResetPassowrdViewModel::class.java)

        setListener()
    }

    override fun onClick(v: View?) {
        // Only clicks from the reset view are handled; other ids fall through the when without
        // effect.
        when (v?.id) {
            R.id.reset -> {
                if (validateData()) {
                    resetPassword()

                }
            }
        }
    }

    fun setListener() {
        requireView().findViewById<TextView>(R.id.reset).setOnClickListener(this)
    }


    /**
     * Returns true only for non-empty text that FunctionsUtils.isValidEmail accepts, clearing any
     * earlier error; empty input gets the emailereq error and malformed input the emailrror error,
     * both returning false.
     */
    fun validateData(): Boolean {

        if (requireView().findViewById<EditText>(R.id.emailreset).text.isNullOrEmpty()) {
            requireView().findViewById<EditText>(R.id.emailreset).error =
                getString(R.string.emailereq)
        } else {
            if (FunctionsUtils.isValidEmail(requireView().findViewById<EditText>(R.id.emailreset).text)) {
                requireView().findViewById<EditText>(R.id.emailreset).error = null
                return true
            } else {
                requireView().findViewById<EditText>(R.id.emailreset).error =
                    getString(R.string.emailrror)
            }
        }
        return false
    }

    fun resetPassword() {
        showLoading()

        val resetPasswordRequest = ResetPasswordRequest(
            requireView().findViewById<EditText>(R.id.emailreset).text.toString()
        )

        // Removing earlier observers before observing again keeps repeated taps from stacking
        // observers, each of which would show its own toast for a single response.
        viewModel.getRequestResetPasswoedLiveData().removeObservers(viewLifecycleOwner)
        viewModel.requestResetPassword(_GeneralRequest(resetPasswordRequest))
        viewModel.getRequestResetPasswoedLiveData().observe(viewLifecycleOwner) {
            if (it != null) {
                dismissLoading()
                // result is compared with true so that a null or false result both count as
                // failure and show an error toast.
                if (it.result == true) {
                    Toasty.success(requireContext(), it.message.toString(), Toasty.LENGTH_SHORT)
                        .show()
                } else {
                    Toasty.error(requireContext(), it.message.toString(), Toasty.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }
}
