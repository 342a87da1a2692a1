/*
 * Fragment that shows a membership screen built from four server results: benefits, payment
 * packages, a payment store and statistics. onActivityCreated gets the view model, shows a loading
 * indicator, starts all four requests, then registers one observer per LiveData. Each observer
 * ignores a null response and shows an error toast when statusCode is not 1. On success with a
 * non-empty result it fills a RecyclerView, or for the store, the subscribe name, image and
 * button. Only the benefits observer hides the loading indicator.
 */
package com.obrovan.fasele3lany.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obrovan.fasele3lany.R
import com.obrovan.fasele3lany.adapter.BenefitsAdapter
import com.obrovan.fasele3lany.adapter.PaymentPackagesAdapter
import com.obrovan.fasele3lany.adapter.StatisticsAdapter
import com.obrovan.fasele3lany.models.responce.BenefitsResponse
import com.obrovan.fasele3lany.models.responce.PaymentPackagesResponse
import com.obrovan.fasele3lany.models.responce.PaymentStoresResponse
import com.obrovan.fasele3lany.models.responce.StatisticsResponse
import com.obrovan.fasele3lany.utils.getAsSafeString
import com.obrovan.fasele3lany.viewModels.SpicealMemberShipViewModel
import com.bumptech.glide.Glide

import dagger.hilt.android.AndroidEntryPoint

import es.dmoral.toasty.Toasty

@AndroidEntryPoint
class SpecialMemberShip : Hilt_SpecialMemberShip() {
    /**
     * Set in onActivityCreated; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: SpicealMemberShipViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_special_member_ship_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to this fragment, so the same instance survives a configuration change, but the
        // four requests below run again each time onActivityCreated runs.
        viewModel = ViewModelProvider(this).get(SpicealMemberShipViewModel::class.java)
        showLoading()


        // Requests start before the observers are attached; LiveData hands its latest value to a
        // newly active observer, so a fast result is not lost.
        viewModel.getPremiumAccountBenefits()
        viewModel.getPaymentPackages()
        viewModel.getPaymentStores()
        viewModel.getStatistics()


        // Tied to viewLifecycleOwner, so callbacks only arrive while the view exists and
        // requireView() inside them returns it.
        viewModel.benefitsLiveData.observe(viewLifecycleOwner, object : Observer<BenefitsResponse?> {
            override fun onChanged(response: BenefitsResponse?) {
                if (response != null) {
                    // The indicator is hidden on any non-null benefits response, error or not,
                    // even if the other three results are still pending.
                    dismissLoading()
                    if (response.statusCode == 1) {
                        // A null or empty list leaves the RecyclerView without an adapter and
                        // shows no message.
                        if (response.result != null && response.result.isNotEmpty()) {
                            val listItemsLayoutManager = LinearLayoutManager(requireContext(),
                                RecyclerView.VERTICAL,
                                false)
                            val adapter = BenefitsAdapter(requireContext(), response.result)
                            // The RecyclerView is looked up by id twice, once for the layout
                            // manager and once for the adapter.
                            requireView().findViewById<RecyclerView>(R.id.specialMembershipBenefitsRV).layoutManager = listItemsLayoutManager
                            requireView().findViewById<RecyclerView>(R.id.specialMembershipBenefitsRV).adapter = adapter
                        }
                    } else {
                        // toString() turns a null message into the text "null".
                        Toasty.error(requireContext(), response.message.toString(), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
        viewModel.paymentPackagesLiveData.observe(viewLifecycleOwner, object : Observer<PaymentPackagesResponse?> {
            override fun onChanged(response: PaymentPackagesResponse?) {
                if (response != null) {
                    // Same pattern as the benefits observer, but this one does not touch the
                    // loading indicator.
                    if (response.statusCode == 1) {
                        if (response.result != null && response.result.isNotEmpty()) {
                            val listItemsLayoutManager = LinearLayoutManager(requireContext(),
                                RecyclerView.VERTICAL,
                                false)
                            val adapter = PaymentPackagesAdapter(requireContext(), response.result)
                            requireView().findViewById<RecyclerView>(R.id.specialMembershipPaymentPackagesRV).layoutManager = listItemsLayoutManager
                            requireView().findViewById<RecyclerView>(R.id.specialMembershipPaymentPackagesRV).adapter = adapter
                        }
                    } else {
                        Toasty.error(requireContext(), response.message.toString(), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
        viewModel.paymentStoresLiveData.observe(viewLifecycleOwner, object : Observer<PaymentStoresResponse?> {
            override fun onChanged(response: PaymentStoresResponse?) {
                if (response != null) {
                    if (response.statusCode == 1) {
                        if (response.result != null && response.result.isNotEmpty()) {
                            // Only the first store is shown
                            val store = response.result[0]
                            // Elements of the result list are nullable, so a null first store
                            // leaves the whole subscribe section unchanged.
                            if (store != null) {
                                // getAsSafeString is applied to the name before it is shown.
                                requireView().findViewById<TextView>(R.id.specialMembershipSubscribeNameTV).text = store.name.getAsSafeString()
                                if (!store.image.isNullOrEmpty() && store.image.contains("https")) {
                                    Glide.with(requireContext())
                                        .load(store.image)
                                        .into(requireView().findViewById<ImageView>(R.id.specialMembershipSubscribeIV))
                                }
                                // The listener captures this store, so a click opens its url with
                                // ACTION_VIEW in whichever app handles that URI.
                                requireView().findViewById<TextView>(R.id.specialMembershipSubscribeBtnTV).setOnClickListener {
                                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(store.url)))
                                }
                            }
                        }
                    } else {
                        Toasty.error(requireContext(), response.message.toString(), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
        viewModel.statisticsLiveData.observe(viewLifecycleOwner, object : Observer<StatisticsResponse?> {
            override fun onChanged(response: StatisticsResponse?) {
                if (response != null) {
                    if (response.statusCode == 1) {
                        if (response.result != null && response.result.isNotEmpty()) {
                            // A vertical, non-reversed list, built the same way as the other two
                            // lists.
                            val listItemsLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                            val adapter = StatisticsAdapter(requireContext(), response.result)
                            requireView().findViewById<RecyclerView>(R.id.specialMembershipStatisticsRV).layoutManager = listItemsLayoutManager
                            requireView().findViewById<RecyclerView>(R.id.specialMembershipStatisticsRV).adapter = adapter
                        }
                    } else {
                        // Error branch matching the other observers; no list is bound when
                        // statusCode is not 1.
                        Toasty.error(requireContext(), response.message.toString(), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }
}
