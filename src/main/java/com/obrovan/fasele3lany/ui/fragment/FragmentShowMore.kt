/*
 * Fills a list with a page of titles for one sub-category under a loading dialog, and a row of
 * labels with the category's sub-categories. categoryId is fixed from the arguments and sent with
 * every page request, while the sub-category id and the heading change with each label tap.
 */
package com.obrovan.fasele3lany.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.obrovan.fasele3lany.R
import com.obrovan.fasele3lany.adapter.SeeMoreItemsAdapter
import com.obrovan.fasele3lany.models.requestes.ContentPageRequest
import com.obrovan.fasele3lany.models.requestes._GeneralRequest
import com.obrovan.fasele3lany.viewModels.FragmentShowMoreViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Opened from a home section's "more" with CategoryId, SubCategoryId and SubCategoryName. The
 * category's sub-categories are listed on top; a tap on one lists its titles instead.
 */
@AndroidEntryPoint
class FragmentShowMore : Hilt_FragmentShowMore() {
    private lateinit var viewModel: FragmentShowMoreViewModel
    /**
     * Read from the arguments: a missing key reads as 0, and only a missing bundle leaves it null.
     */
    private var categoryId: Int? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_show_more, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(FragmentShowMoreViewModel::class.java)
        requireView().findViewById<ImageView>(R.id.showMoreBackIV).setOnClickListener {
            findNavController().popBackStack()
        }
        // Set before getContentPage, which reads it.
        categoryId = arguments?.getInt("CategoryId")
        getContentPage(arguments?.getInt("SubCategoryId"), arguments?.getString("SubCategoryName"))
        getSubCategories()
    }

    private fun getContentPage(subCategoryId: Int?, name: String?) {
        // The heading changes at once, before the titles arrive.
        requireView().findViewById<TextView>(R.id.showMoreTitleTV).text = name
        showLoading()
        viewModel.getContentPage(_GeneralRequest(ContentPageRequest(categoryId, subCategoryId, 1)))
        // The dialog closes on every answer; a null answer, result or data shows an empty list.
        viewModel.contentPageLiveData.observe(viewLifecycleOwner, Observer { response ->
            dismissLoading()
            requireView().findViewById<RecyclerView>(R.id.showMoreRV).adapter =
                SeeMoreItemsAdapter(this, ArrayList(response?.result?.data.orEmpty()), R.id.fragmnet_movie_details)
        })
    }

    private fun getSubCategories() {
        // A null categoryId skips the label row entirely; a 0 from a missing key still sends the
        // request.
        viewModel.getSubCategories(categoryId ?: return)
        viewModel.subCategoriesLiveData.observe(viewLifecycleOwner, Observer { response ->
            val subCategoriesLL = requireView().findViewById<LinearLayout>(R.id.subCategoriesLL)
            // Cleared first, so a repeated answer replaces the labels instead of duplicating them.
            subCategoriesLL.removeAllViews()
            response?.result?.forEach { subCategory ->
                val subCategoryTV = TextView(requireContext())
                subCategoryTV.text = subCategory.name
                subCategoryTV.setTextColor(Color.WHITE)
                subCategoryTV.setPadding(24, 8, 24, 8)
                // A tap keeps categoryId and reloads with the tapped sub-category's id and name,
                // e.g. tapping sub-category 9 under category 3 requests that pair.
                subCategoryTV.setOnClickListener {
                    getContentPage(subCategory.id, subCategory.name)
                }
                subCategoriesLL.addView(subCategoryTV)
            }
        })
    }
}
