/*
 * Shows the signed-in user's watch list in a three-column grid and lets them clear it. A
 * FragmentGetWatchListViewModel created in onActivityCreated runs both requests, passing the user
 * id as text, and results come back through its LiveData, observed for the view's lifetime. The
 * empty-state text, the grid and the clear button are switched together, so either the list or the
 * empty state shows. A loading indicator is shown before each request and dismissed once a
 * non-null value arrives.
 */
package com.obrovan.fasele3lany.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obrovan.fasele3lany.R
import com.obrovan.fasele3lany.adapter.SeeMoreItemsAdapter
import com.obrovan.fasele3lany.application.FaselE3lanyApp
import com.obrovan.fasele3lany.viewModels.FragmentGetWatchListViewModel

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FragmentGetWatchList : Hilt_FragmentGetWatchList() {
    /**
     * Set in onActivityCreated; as a lateinit, reading it before then throws.
     */
    lateinit var viewModel: FragmentGetWatchListViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_get_watch_list, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProvider(this).get(FragmentGetWatchListViewModel::class.java)
        requireView().findViewById<ImageView>(R.id.bak).setOnClickListener {
            findNavController().popBackStack()
        }
        getMyList()
        initListeners()
    }

    private fun getMyList() {
        showLoading()
        // With no signed-in user, toString on the null id yields the text "null", which is what
        // gets sent.
        viewModel.getMyWatchedList(FaselE3lanyApp.user?.id.toString())
        // LiveData hands an already held value to an observer that becomes active, so the result
        // is shown whether it arrived before or after this call.
        viewModel.getWatchedListLiveData.observe(viewLifecycleOwner, Observer {
            // A null value is skipped entirely, leaving the loading indicator on screen.
            it?.apply {
                dismissLoading()
                try {
                    // A null result and an empty one both lead to the empty state.
                    if (result.isNullOrEmpty()) {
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
                        requireView().findViewById<RecyclerView>(R.id.viewListRec).layoutManager =
                            GridLayoutManager(context, 3)
                        // The adapter gets this fragment, the returned list and the id
                        // R.id.fragmnet_movie_details.
                        val adapter = SeeMoreItemsAdapter(this@FragmentGetWatchList, it.result, R.id.fragmnet_movie_details)
                        requireView().findViewById<RecyclerView>(R.id.viewListRec).adapter = adapter
                    }
                } catch (e: Exception) {
                    requireView().findViewById<TextView>(R.id.no_downloads).visibility =
                        View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.viewListRec).visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.removeWatchListTV).visibility =
                        View.GONE
                }
            }
        })
    }

    private fun initListeners() {
        requireView().findViewById<TextView>(R.id.removeWatchListTV).setOnClickListener {
            showLoading()
            // The same "null" id text is sent here when no user is signed in.
            viewModel.deleteAllFavorites(FaselE3lanyApp.user?.id.toString())
            // Any non-null reply, whatever it holds, switches to the empty state without reloading
            // the list.
            viewModel.deleteAllFavoritesLiveData.observe(viewLifecycleOwner, Observer {
                it?.apply {
                    dismissLoading()
                    requireView().findViewById<TextView>(R.id.no_downloads).visibility =
                        View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.viewListRec).visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.removeWatchListTV).visibility =
                        View.GONE
                }
            })
        }
    }
}
