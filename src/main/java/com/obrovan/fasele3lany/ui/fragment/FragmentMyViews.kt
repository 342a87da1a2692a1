/*
 * Lists the current user's reviews: onActivityCreated wires the back button to pop the navigation
 * stack and calls getMyReviews, which asks the view model for reviews by user id and observes the
 * resulting LiveData. On each non-null result it either shows the no_downloads message or fills
 * the myReviews RecyclerView with a vertical list through ReviewsNewAdapter.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obrovan.fasele3lany.R
import com.obrovan.fasele3lany.adapter.ReviewsNewAdapter
import com.obrovan.fasele3lany.application.FaselE3lanyApp
import com.obrovan.fasele3lany.viewModels.FragmentMyViewsViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FragmentMyViews : Hilt_FragmentMyViews() {

    private lateinit var viewModel: FragmentMyViewsViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_my_views, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProvider(this).get(FragmentMyViewsViewModel::class.java)

        requireView().findViewById<ImageView>(R.id.bak).setOnClickListener {
            findNavController().popBackStack()
        }
        getMyReviews()
    }

    fun getMyReviews() {
        // The loading indicator is dismissed only when a non-null value arrives, so null emissions
        // leave it showing.
        showLoading()
        viewModel.getReviews(FaselE3lanyApp.user?.id.toString())
        // Observing on viewLifecycleOwner ties the observer to the fragment's view, so updates
        // stop once the view is destroyed.
        viewModel.getGetReviewsLiveData().observe(viewLifecycleOwner) {
            if (it != null) {
                dismissLoading()
                try {

                    // A null or empty result list shows the empty message; the non-null assertion
                    // further down relies on this branch having excluded null.
                    if (it.result.isNullOrEmpty()) {
                        requireView().findViewById<TextView>(R.id.no_downloads).visibility =
                            View.VISIBLE
                    } else {
                        requireView().findViewById<TextView>(R.id.no_downloads).visibility =
                            View.GONE
                        val myViewsLayoutManager = LinearLayoutManager(context)
                        requireView().findViewById<RecyclerView>(R.id.myReviews)
                            .apply {
                                layoutManager = myViewsLayoutManager
                            }

                        val myViewsAdapter =
                            ReviewsNewAdapter(requireContext(), it.result!!)
                        requireView().findViewById<RecyclerView>(R.id.myReviews).apply {
                            adapter = myViewsAdapter
                        }
                    }


                } catch (e: Exception) {
                    // Any exception thrown while binding the list ends up showing the empty
                    // message instead.
                    requireView().findViewById<TextView>(R.id.no_downloads).visibility =
                        View.VISIBLE
                }
            }
        }
    }
}
