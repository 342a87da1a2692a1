/*
 * Runs a text search and lists the results. The search icon and the keyboard action both call
 * search(), which shows the loading dialog and sends the typed text through the view model. On the
 * answer it hides the dialog and shows either the results or the nothing-found text.
 */
package com.obrovan.fasele3lany.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.obrovan.fasele3lany.R
import com.obrovan.fasele3lany.adapter.SeeMoreItemsAdapter
import com.obrovan.fasele3lany.models.requestes.SearchRequest
import com.obrovan.fasele3lany.models.requestes._GeneralRequest
import com.obrovan.fasele3lany.viewModels.FragmentSearchViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FragmentSearch : Hilt_FragmentSearch() {
    private lateinit var viewModel: FragmentSearchViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_search, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(FragmentSearchViewModel::class.java)
        requireView().findViewById<ImageView>(R.id.searchBackIV).setOnClickListener {
            findNavController().popBackStack()
        }
        requireView().findViewById<ImageView>(R.id.searchIV).setOnClickListener {
            search()
        }
        // The action id is ignored, so any editor action searches; returning true marks it
        // handled.
        requireView().findViewById<EditText>(R.id.searchET).setOnEditorActionListener { _, _, _ ->
            search()
            true
        }
    }

    private fun search() {
        // showLoading dismisses any spinner still open, so quick repeat searches leave only one.
        showLoading()
        // The text is sent as typed, empty or blank included.
        viewModel.search(
            _GeneralRequest(
                SearchRequest(requireView().findViewById<EditText>(R.id.searchET).text.toString(), 1)
            )
        )
        viewModel.searchLiveData.observe(viewLifecycleOwner, Observer { response ->
            dismissLoading()
            // A null response, result or data each give an empty list, which shows the
            // nothing-found text over an empty adapter.
            val items = response?.result?.data.orEmpty()
            requireView().findViewById<TextView>(R.id.searchNothingTV).visibility =
                if (items.isEmpty()) View.VISIBLE else View.GONE
            // The adapter receives a copy of the list.
            requireView().findViewById<RecyclerView>(R.id.searchRV).adapter =
                SeeMoreItemsAdapter(this, ArrayList(items), R.id.fragmnet_movie_details)
        })
    }
}
