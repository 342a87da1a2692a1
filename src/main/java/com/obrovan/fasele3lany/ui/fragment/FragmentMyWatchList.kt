/*
 * Shows the user's watch list as a three-column grid and lets them clear it. onActivityCreated
 * sets up the back button, then getMyList requests the list by user id and observes the result,
 * and initListeners wires the clear button; both need the inflated view. Three views move
 * together: the no_downloads message, the viewListRec grid and the removeWatchListTV button, so
 * either the empty message shows alone or the grid and clear button show without it.
 */
package com.obrovan.fasele3lany.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obrovan.fasele3lany.R
import com.obrovan.fasele3lany.adapter.SeeMoreItemsAdapter
import com.obrovan.fasele3lany.application.FaselE3lanyApp
import com.obrovan.fasele3lany.viewModels.FragmentMyWatchListViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FragmentMyWatchList : Hilt_FragmentMyWatchList() {

    private lateinit var viewModel: FragmentMyWatchListViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_my_watch_list, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(FragmentMyWatchListViewModel::class.java)

        requireView().findViewById<ImageView>(R.id.bak).setOnClickListener {
            findNavController().popBackStack()
        }
        getMyList()
        initListeners()
    }

    private fun getMyList() {
        // dismissLoading runs only once a non-null value is observed, so the loading state
        // persists through null emissions.
        showLoading()
        // With no signed-in user the id sent is the string "null", since toString is applied to
        // the null-safe result.
        viewModel.getMyWatchedList(FaselE3lanyApp.user?.id.toString())
        viewModel.getMyWatchedListLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                dismissLoading()
                try {

                    // Empty state: hiding the grid and the clear button leaves nothing to clear
                    // when no items exist.
                    if (it.result.isNullOrEmpty()) {
                        requireView().findViewById<TextView>(R.id.no_downloads).visibility =
                            View.VISIBLE
                        requireView().findViewById<RecyclerView>(R.id.viewListRec).visibility =
                            View.GONE
                        requireView().findViewById<TextView>(R.id.removeWatchListTV).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<TextView>(R.id.no_downloads).visibility =
                            View.GONE
                        requireView().findViewById<RecyclerView>(R.id.viewListRec).visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView>(R.id.removeWatchListTV).visibility =
                            View.VISIBLE
                        // Three items per row; a list of 7 items fills two full rows plus a third
                        // row holding one item.
                        val myViewsLayoutManager = GridLayoutManager(context, 3)
                        requireView().findViewById<RecyclerView>(R.id.viewListRec)
                            .apply {
                                layoutManager = myViewsLayoutManager
                            }

                        // The adapter receives this fragment, the list, which the branch above has
                        // shown to be non-null, and the fragmnet_movie_details id.
                        val myViewsAdapter =
                            SeeMoreItemsAdapter(
                                this,
                                it.result!!,
                                R.id.fragmnet_movie_details
                            )
                        requireView().findViewById<RecyclerView>(R.id.viewListRec).apply {
                            adapter = myViewsAdapter
                        }

                    }


                } catch (e: Exception) {
                    // Any exception while binding falls back to the same empty state as a null or
                    // empty result.
                    requireView().findViewById<TextView>(R.id.no_downloads).visibility =
                        View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.viewListRec).visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.removeWatchListTV).visibility =
                        View.GONE
                }
            }
        }

    }

    private fun initListeners() {
        // Tapping the clear button asks the view model to delete all history for the user and
        // observes deleteAllHistoryLiveData; any non-null response switches the screen to the
        // empty state, and the response's contents are not read.
        requireView().findViewById<TextView>(R.id.removeWatchListTV).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                showLoading()
                viewModel.deleteAllHistory(FaselE3lanyApp.user?.id.toString())
                viewModel.deleteAllHistoryLiveData.observe(viewLifecycleOwner) {
                    if (it != null) {
                        dismissLoading()
                        requireView().findViewById<TextView>(R.id.no_downloads).visibility =
                            View.VISIBLE
                        requireView().findViewById<RecyclerView>(R.id.viewListRec).visibility =
                            View.GONE
                        requireView().findViewById<TextView>(R.id.removeWatchListTV).visibility =
                            View.GONE
                    }
                }

            }

        })
    }

}
