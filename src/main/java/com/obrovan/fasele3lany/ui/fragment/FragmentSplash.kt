/*
 * Decides where the app goes from the splash screen each time it resumes. checkLogin sends a
 * missing user to login; otherwise it asks the view model whether the account is activated and
 * listens on checkActivationLiveData. An activated account goes to the main screen, and a reply
 * flagged as an error shows a warning toast and stays here. Anything else opens
 * ActivateAccountActivity for a result, which onActivityResult turns into the main screen on
 * RESULT_OK or login otherwise.
 */
package com.obrovan.fasele3lany.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.obrovan.fasele3lany.R
import com.obrovan.fasele3lany.application.FaselE3lanyApp
import com.obrovan.fasele3lany.ui.activity.ActivateAccountActivity
import com.obrovan.fasele3lany.viewModels.FragmentSplashViewModel

import dagger.hilt.android.AndroidEntryPoint

import es.dmoral.toasty.Toasty

@AndroidEntryPoint
class FragmentSplash : Hilt_FragmentSplash() {
    private lateinit var viewModel: FragmentSplashViewModel

    private companion object {
        /**
         * Request code for ActivateAccountActivity, matched in onActivityResult.
         */
        private const val CODE = 111
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_splash, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Stores the hosting activity on the application object before any check runs.
        FaselE3lanyApp.activity = requireActivity()
        viewModel = ViewModelProvider(this).get(FragmentSplashViewModel::class.java)

    }

    /**
     * Checking on every resume rather than once means that coming back to this screen repeats the
     * login and activation check.
     */
    override fun onResume() {
        super.onResume()
        checkLogin()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CODE) {
            if (resultCode == Activity.RESULT_OK) {
                findNavController().navigate(R.id.action_fragment_splash_to_fragment_main)
            } else {
                findNavController().navigate(R.id.action_fragment_splash_to_fragment_login)
            }
        }
    }

    private fun checkLogin() {
        // Whether a user is present is read from FaselE3lanyApp.user after checkUser runs; a null
        // user goes straight to login with no server call.
        FaselE3lanyApp.checkUser()
        if (FaselE3lanyApp.user==null) {
            findNavController().navigate(R.id.action_fragment_splash_to_fragment_login)
        } else {
            // A null id becomes the string "null" via toString(). An earlier resume's check no
            // longer reaches this screen.
            viewModel.checkActivationLiveData.removeObservers(viewLifecycleOwner)
            viewModel.checkActivation(FaselE3lanyApp.user?.id.toString())
            viewModel.checkActivationLiveData.observe(viewLifecycleOwner, Observer {
                if (it != null) {
                        // Only an exact true result counts as activated; false or null leaves the
                        // flag false and falls to the branches below.
                        FaselE3lanyApp.isUserActiviated = it.result == true
                        if (FaselE3lanyApp.isUserActiviated) {
                            findNavController().navigate(R.id.action_fragment_splash_to_fragment_main)
                        } else {
                            // On an error reply the screen stays put after a fixed warning toast,
                            // and the next resume tries again.
                            if (it.error){
                                Toasty.warning(requireContext(),"حدث خطأ ، يرجى المحاولة مرة أخرى",Toast.LENGTH_LONG).show()
                            }else{
                                startActivityForResult(
                                    Intent(
                                        requireContext(),
                                        ActivateAccountActivity::class.java
                                    ), CODE
                                )
                            }
                        }
                }
            })
        }
    }
}
