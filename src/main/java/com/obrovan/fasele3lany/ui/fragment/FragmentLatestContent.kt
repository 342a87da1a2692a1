/*
 * Shows the latest content in a grid that loads one more page each time the user scrolls to the
 * bottom. Each request goes through the view model, and a single observer turns every response
 * into adapter rows. The first page is requested before the observer is attached, so the first
 * delivery relies on LiveData passing its current value to a new observer. The observer must be
 * assigned before the scroll listener can fire, since that listener registers it again.
 */
package com.obrovan.fasele3lany.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obrovan.fasele3lany.R
import com.obrovan.fasele3lany.adapter.LatestContentAdapter
import com.obrovan.fasele3lany.models.responce.GetLatestContentResponse
import com.obrovan.fasele3lany.viewModels.FragmentMainViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FragmentLatestContent : Hilt_FragmentLatestContent() {
    private lateinit var viewModel: FragmentMainViewModel
    private lateinit var adapter: LatestContentAdapter

    /**
     * Layout snapshot taken on each downward scroll and used only by the end-of-list check.
     */
    private var visibleItemCount = 0
    private var totalItemCount = 0
    private var pastVisibleItems = 0

    /**
     * Pre-incremented on each request, so the first request asks for page 1, then 2, and so on.
     */
    private var pageNumber = 0

    /**
     * True when another page may be requested. It is cleared when a request starts and set again
     * only after a non-empty page arrives, so an empty page stops further paging.
     */
    private var canLoadNextPage = true

    /** The view model swaps in a new LiveData per page, so each page's is observed with this. */
    private lateinit var latestContentObserver: Observer<GetLatestContentResponse>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_latest_content, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(FragmentMainViewModel::class.java)
        // Requests page 1 before the listener and observer exist, because setDataListener needs
        // the inflated view and the view model.
        setData()
        setDataListener()
    }

    private fun setData() {
        showLoading()
        viewModel.getLatestContent(++pageNumber)
    }

    private fun setDataListener() {
        // The cast throws if the layout does not give this RecyclerView a GridLayoutManager.
        val gridLayoutManager: GridLayoutManager =
            requireView().findViewById<RecyclerView>(R.id.latestContentRV).layoutManager as GridLayoutManager
        // Request the next page once the list is scrolled to its end
        requireView().findViewById<RecyclerView>(R.id.latestContentRV)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Upward scrolls and layout passes with dy of 0 never trigger paging.
                    if (dy > 0) {
                        visibleItemCount = gridLayoutManager.childCount
                        totalItemCount = gridLayoutManager.itemCount
                        pastVisibleItems = gridLayoutManager.findFirstVisibleItemPosition()
                        if (canLoadNextPage) {
                            // For example, with 6 children shown from position 14 out of 20 items,
                            // 6 + 14 = 20 >= 20, so the next page is requested.
                            if (visibleItemCount + pastVisibleItems >= totalItemCount) {
                                canLoadNextPage = false
                                setData()
                                viewModel.getLatestContentLiveData.observe(viewLifecycleOwner, latestContentObserver)
                            }
                        }
                    }
                }
            })
        latestContentObserver = object : Observer<GetLatestContentResponse> {
            override fun onChanged(t: GetLatestContentResponse?) {
                dismissLoading()
                t?.result?.let {
                    // A null or empty page leaves canLoadNextPage false, which ends paging.
                    it.data?.takeIf { it.isNotEmpty() }?.let {
                        if (::adapter.isInitialized) {
                            adapter.addItems(ArrayList(it))
                        } else {
                            // The first non-empty page creates the adapter; later pages are
                            // appended to it.
                            adapter = LatestContentAdapter(this@FragmentLatestContent, ArrayList(it))
                            requireView().findViewById<RecyclerView>(R.id.latestContentRV).adapter = adapter
                        }
                        canLoadNextPage = true
                    }

                    // Reattaches the existing adapter when the RecyclerView has none, so items
                    // already loaded stay visible.
                    if (::adapter.isInitialized
                        && requireView().findViewById<RecyclerView>(R.id.latestContentRV).adapter == null
                    ) {
                        requireView().findViewById<RecyclerView>(R.id.latestContentRV).adapter = adapter
                    }
                }
            }
        }
        viewModel.getLatestContentLiveData.observe(viewLifecycleOwner, latestContentObserver)

    }
}
