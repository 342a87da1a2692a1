/*
 * Builds the home screen from view-model requests whose answers arrive as LiveData. Profile info
 * sets the host's notification and history states. The store option sets app-wide stream and
 * download flags and then asks for banners. Categories become a row of labels; the selected one
 * loads its sub-categories as sections, and each section requests its own items. Every observer is
 * bound to viewLifecycleOwner.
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
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.obrovan.fasele3lany.R
import com.obrovan.fasele3lany.adapter.MainScreenItemsAdapter
import com.obrovan.fasele3lany.adapter.SliderAdapterExample
import com.obrovan.fasele3lany.application.FaselE3lanyApp
import com.obrovan.fasele3lany.models.requestes.HomeContentRequest
import com.obrovan.fasele3lany.models.requestes._GeneralRequest
import com.obrovan.fasele3lany.ui.activity.MainActivity
import com.obrovan.fasele3lany.utils.getAsSafeString
import com.obrovan.fasele3lany.viewModels.FragmentMainViewModel
import com.smarteist.autoimageslider.SliderView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FragmentMain : Hilt_FragmentMain() {
    /**
     * lateinit: assigned at the start of onActivityCreated, before any request method uses it.
     */
    private lateinit var viewModel: FragmentMainViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_main, container, false)

    /**
     * The view already exists here, which every requireView() call below relies on.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment rather than to the activity.
        viewModel = ViewModelProvider(this).get(FragmentMainViewModel::class.java)
        // The menu handler and the profile observer cast the host to MainActivity, so this screen
        // must be hosted by it or those casts throw.
        requireView().findViewById<ImageView>(R.id.mainMenuIV).setOnClickListener {
            (activity as MainActivity).openCloseNavigationDrawer()
        }
        requireView().findViewById<ImageView>(R.id.mainSearchIV).setOnClickListener {
            findNavController().navigate(R.id.action_fragment_main_to_fragment_search)
        }
        // Posted: the login or sign-up screen, whose fields share the header's ids, is still
        // attached while this screen is created, and setData looks the ids up in the activity.
        requireView().post { (activity as? MainActivity)?.setData() }
        // The three loads start together; the banner request waits for the store-option answer.
        getProfileInfo()
        getVideoStoreOption()
        getCategories()
    }

    private fun getProfileInfo() {
        viewModel.getProfileInfo()
        viewModel.getProfileInfoLiveData.observe(viewLifecycleOwner, Observer { response ->
            // actionTypeId 1 is notifications and 2 is history, as AndroidNetworking sends them.
            response?.result?.forEach {
                when (it?.actionTypeId) {
                    // A null active counts as off; any id other than 1 or 2, and any null item, is
                    // skipped.
                    1 -> (activity as MainActivity).setNotificationState(it.active == true, it.actionType.getAsSafeString())
                    2 -> (activity as MainActivity).setHistoryState(it.active == true, it.actionType.getAsSafeString())
                }
            }
        })
    }

    private fun getVideoStoreOption() {
        viewModel.getVideoStoreOption()
        viewModel.getVideoStoreOptionLiveData.observe(viewLifecycleOwner, Observer { response ->
            response?.result?.let {
                // A null flag is stored as false.
                FaselE3lanyApp.isAvailableStream = it.isAvailableStream == true
                FaselE3lanyApp.isAvailableDownload = it.isAvailableDownload == true
            }
            // The slider reads isAvailableStream when it binds, so the banners come after it.
            getBanners()
        })
    }

    /**
     * Runs on every store-option answer, null ones included, because its call sits outside the
     * let.
     */
    private fun getBanners() {
        viewModel.getMainScreenBanner()
        viewModel.getMainScreenBannerLiveData.observe(viewLifecycleOwner, Observer { response ->
            response?.result?.let {
                // A null answer or result leaves the slider as it was.
                requireView().findViewById<SliderView>(R.id.imageSlider)
                    .setSliderAdapter(SliderAdapterExample(requireContext(), it))
            }
        })
    }

    private fun getCategories() {
        viewModel.getMainCategories()
        viewModel.getMainCategoriesLiveData.observe(viewLifecycleOwner, Observer { response ->
            val categoriesLL = requireView().findViewById<LinearLayout>(R.id.categoriesLL)
            // Cleared first, so a repeated answer replaces the row instead of adding to it.
            categoriesLL.removeAllViews()
            response?.result?.forEach { category ->
                val categoryTV = TextView(requireContext())
                categoryTV.text = category.name
                categoryTV.textSize = 16f
                categoryTV.setTextColor(Color.GRAY)
                categoryTV.setPadding(24, 8, 24, 8)
                categoryTV.setOnClickListener {
                    // Every child is a TextView added in this observer, so the cast holds; all
                    // turn gray and then the tapped one turns white, leaving exactly one
                    // highlighted.
                    for (i in 0 until categoriesLL.childCount) {
                        (categoriesLL.getChildAt(i) as TextView).setTextColor(Color.GRAY)
                    }
                    categoryTV.setTextColor(Color.WHITE)
                    getSections(category.id)
                }
                categoriesLL.addView(categoryTV)
            }
            // The first category is chosen when the screen opens.
            if (categoriesLL.childCount > 0) categoriesLL.getChildAt(0).performClick()
        })
    }

    private fun getSections(categoryId: Int?) {
        // A category tapped before this one no longer fills the screen when its answer comes late.
        viewModel.getMainScreenSubCatLiveData.removeObservers(viewLifecycleOwner)
        // A null id returns here after the old observer is removed, so the sections already on
        // screen stay.
        viewModel.getMainSubCategories(categoryId ?: return)
        viewModel.getMainScreenSubCatLiveData.observe(viewLifecycleOwner, Observer { response ->
            val sectionsLL = requireView().findViewById<LinearLayout>(R.id.sectionsLL)
            sectionsLL.removeAllViews()
            response?.result?.forEach { subCategory ->
                val sectionView = layoutInflater.inflate(R.layout.item_main_section, sectionsLL, false)
                sectionView.findViewById<TextView>(R.id.sectionTitleTV).text = subCategory.name
                sectionView.findViewById<TextView>(R.id.sectionMoreTV).setOnClickListener {
                    // The keys must match those FragmentShowMore reads; categoryId is non-null
                    // past the return above, e.g. category 3 and sub-category 7 open that screen
                    // with CategoryId 3 and SubCategoryId 7.
                    findNavController().navigate(
                        R.id.action_fragment_main_to_fragment_show_more,
                        bundleOf(
                            "CategoryId" to categoryId,
                            "SubCategoryId" to subCategory.id,
                            "SubCategoryName" to subCategory.name
                        )
                    )
                }
                sectionsLL.addView(sectionView)
                // Each section passes its own RecyclerView for the items answer.
                getSectionItems(subCategory.id, sectionView.findViewById(R.id.sectionItemsRV))
            }
        })
    }

    private fun getSectionItems(subCategoryId: Int?, itemsRV: RecyclerView) {
        viewModel.getItemBySubCat(_GeneralRequest(HomeContentRequest(subCategoryId)))
        viewModel.getItemBySubCatLiveData.observe(viewLifecycleOwner, Observer { response ->
            response?.result?.let {
                // The adapter gets a copy of the answer list.
                itemsRV.adapter = MainScreenItemsAdapter(this, ArrayList(it))
            }
        })
    }
}
