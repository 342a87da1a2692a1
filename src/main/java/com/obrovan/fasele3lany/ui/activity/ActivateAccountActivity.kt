/*
 * Lets the user type an activation code and sends it together with the stored user's id. A tap on
 * the button shows a loading dialog, asks ActivateAccountViewModel to activate, then observes its
 * LiveData for the reply. The observer always dismisses the dialog first. It then either finishes
 * or shows an error toast and keeps the screen open, so the user can correct the code and tap
 * again.
 */
package com.obrovan.fasele3lany.ui.activity

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.obrovan.fasele3lany.R
import com.obrovan.fasele3lany.application.FaselE3lanyApp
import com.obrovan.fasele3lany.models.requestes.ActivateAccountRequest
import com.obrovan.fasele3lany.models.requestes._GeneralRequest
import com.obrovan.fasele3lany.utils.getAsSafeString
import com.obrovan.fasele3lany.viewModels.ActivateAccountViewModel
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty

/**
 * Started for result by splash, login and sign-up. RESULT_OK tells them the account is active;
 * leaving with back gives RESULT_CANCELED.
 */
@AndroidEntryPoint
class ActivateAccountActivity : Hilt_ActivateAccountActivity() {

    private lateinit var viewModel: ActivateAccountViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activate_account)
        viewModel = ViewModelProvider(this)[ActivateAccountViewModel::class.java]
        findViewById<Button>(R.id.activateBtn).setOnClickListener {
            activate()
        }
    }

    private fun activate() {
        showLoading()
        // The user id is read from FaselE3lanyApp.user at tap time. If no user is stored, it goes
        // out as null next to the code.
        viewModel.activateAccount(
            _GeneralRequest(
                ActivateAccountRequest(
                    FaselE3lanyApp.user?.id,
                    findViewById<EditText>(R.id.activateCodeET).text.toString()
                )
            )
        )
        // activateAccount swaps in a new LiveData, so it is observed after the call.
        viewModel.activateLiveData.observe(this, Observer {
            dismissLoading()
            // A null result fails just as false does, so only an explicit true closes the screen.
            if (it.result == true) {
                setResult(RESULT_OK)
                finish()
            } else {
                Toasty.error(this, it.message.getAsSafeString(), Toasty.LENGTH_SHORT).show()
            }
        })
    }
}
