package com.obrovan.fasele3lany.ui.fragment

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.obrovan.fasele3lany.ui.dialog.LoadingDialogFragment

open class BaseFragment : Fragment() {
    private var loadingDialog: LoadingDialogFragment? = null

    /** Registered by the login screen: back there leaves the app instead of returning behind it. */
    val finishOnBackCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            requireActivity().finish()
        }
    }

    fun showLoading() {
        dismissLoading()
        loadingDialog = LoadingDialogFragment().also { it.show(childFragmentManager, null) }
    }

    fun dismissLoading() {
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }
}
