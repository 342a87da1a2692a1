/*
 * Builds its content in code with no layout file: the view is a new ProgressBar created from the
 * attached fragment's context.
 */
package com.obrovan.fasele3lany.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment

/** A dialog that only shows a spinning ProgressBar. */
class LoadingDialogFragment : DialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ProgressBar(requireContext())
}
