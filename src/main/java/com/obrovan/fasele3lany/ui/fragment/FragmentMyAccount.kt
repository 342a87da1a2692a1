/*
 * Fills the account screen with the current user's details read from FaselE3lanyApp.user:
 * onCreateView inflates the layout, then onActivityCreated obtains the view model and calls
 * setData, which needs the inflated view and so must run after onCreateView.
 */
package com.obrovan.fasele3lany.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.obrovan.fasele3lany.R
import com.obrovan.fasele3lany.application.FaselE3lanyApp
import com.obrovan.fasele3lany.viewModels.FragmentMyAccountViewModel

class FragmentMyAccount : BaseFragment() {

    private lateinit var viewModel: FragmentMyAccountViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_my_account_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProvider(this).get(FragmentMyAccountViewModel::class.java)
        setData()
    }

    private fun setData() {
        // With no user, the id line shows the text "null" because toString is called on the null
        // id, while the other fields receive null and show as empty.
        requireView().findViewById<TextView>(R.id.user_name).text =  FaselE3lanyApp.user?.id.toString()
        requireView().findViewById<TextView>(R.id.email).text =  FaselE3lanyApp.user?.email
        requireView().findViewById<TextView>(R.id.firstname).text =  FaselE3lanyApp.user?.firstName
        requireView().findViewById<TextView>(R.id.lastname).text =  FaselE3lanyApp.user?.lastName
    }

}
