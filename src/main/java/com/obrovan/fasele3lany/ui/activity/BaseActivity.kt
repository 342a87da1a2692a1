/*
 * Holds at most one loading dialog. showLoading first dismisses any open one, and dismissal uses
 * dismissAllowingStateLoss so it still works after the activity state is saved.
 */
package com.obrovan.fasele3lany.ui.activity

import androidx.appcompat.app.AppCompatActivity
import com.obrovan.fasele3lany.ui.dialog.LoadingDialogFragment

open class BaseActivity : AppCompatActivity() {
    private var loadingDialog: LoadingDialogFragment? = null

    fun showLoading() {
        dismissLoading()
        loadingDialog = LoadingDialogFragment().also { it.show(supportFragmentManager, null) }
    }

    fun dismissLoading() {
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }
}
