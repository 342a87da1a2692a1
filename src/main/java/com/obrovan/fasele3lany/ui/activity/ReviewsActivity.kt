/*
 * Shows the reviews for one content item, whose id and title arrive as intent extras, and lets the
 * user post a new review. initUI reads the extras, asks the view model for reviews and subscribes
 * to the reviews LiveData. Tapping the write-review text opens a dialog whose callback sends an
 * add request and subscribes to the add-result LiveData. A successful add triggers a fresh reviews
 * request, so the list is refreshed. Both observers hide the loading indicator before they act on
 * a response.
 */
package com.obrovan.fasele3lany.ui.activity

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obrovan.fasele3lany.R
import com.obrovan.fasele3lany.adapter.ReviewsNewAdapter
import com.obrovan.fasele3lany.application.FaselE3lanyApp
import com.obrovan.fasele3lany.models.AddReviewObject
import com.obrovan.fasele3lany.models.requestes._GeneralRequest
import com.obrovan.fasele3lany.ui.dialog.Dialogs
import com.obrovan.fasele3lany.utils.getAsSafeString
import com.obrovan.fasele3lany.viewModels.ReviewsViewModel
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import kotlinx.android.synthetic.main.activity_reviews.*

@AndroidEntryPoint
class ReviewsActivity : Hilt_ReviewsActivity() {

    private lateinit var viewModel: ReviewsViewModel
    // Stays null only when the activity has no intent; a missing "ContentId" extra yields -1, and
    // both null and -1 skip every reviews request.
    private var contentId: Int? = null
    // A missing "ContentTitle" extra sets this to null, so the dialog call converts it with
    // getAsSafeString.
    private var contentTitle : String? =""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reviews)
        viewModel = ViewModelProvider(this)[ReviewsViewModel::class.java]
        initUI()
        initListeners()
    }

    private fun initReviewsObservable() {
        viewModel.reviewsLiveData.observe(this, Observer { getReviewsResponse ->

            dismissLoading()
            // Status code 1 counts as success; any other code shows the response message as an
            // error toast.
            if (getReviewsResponse.statusCode == 1) {

                // A null or empty result leaves the list as it was, so older reviews stay on
                // screen.
                if (!getReviewsResponse.result.isNullOrEmpty()) {

                    // Each non-empty response builds a new layout manager and adapter, replacing
                    // the list contents entirely.
                    val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                    val adapter =
                        ReviewsNewAdapter(this, getReviewsResponse.result!!)
                    reviewsRV.layoutManager = linearLayoutManager
                    reviewsRV.adapter = adapter
                }
            } else {
                Toasty.error(this, getReviewsResponse.message.getAsSafeString(), Toasty.LENGTH_SHORT)
                    .show()
            }
        })

    }

    fun initAddReviewObservable(){
        viewModel.addReviewLiveData.observe(this, Observer { messageResponse ->

            dismissLoading()
            if (messageResponse.statusCode == 1) {
                Toasty.success(this, messageResponse.message.getAsSafeString(), Toasty.LENGTH_SHORT)
                    .show()
                // Same guard as in initUI, so a refresh after a successful add happens only for a
                // valid content id.
                if (contentId != null && contentId != -1){
                    showLoading()
                    viewModel.getReviews(contentId.toString())
                    initReviewsObservable()
                }
            } else {
                Toasty.error(this, messageResponse.message.getAsSafeString(), Toasty.LENGTH_SHORT)
                    .show()
            }
        })
    }

    private fun initUI() {
        contentId = this.intent?.getIntExtra("ContentId", -1)
        contentTitle =  this.intent?.getStringExtra("ContentTitle")

        if (contentId != null && contentId != -1){
            showLoading()
            viewModel.getReviews(contentId.toString())
            initReviewsObservable()
        }
    }


    private fun initListeners() {
        reviewsBackArrowIV.setOnClickListener {
            onBackPressed()
        }

        reviewsWriteReviewTV.setOnClickListener {
            Dialogs.showAddReviewDialog(this, contentTitle.getAsSafeString()) { review, msg: String ->
                showLoading()
                // The content id is sent as a string (42 becomes "42"), and the user id is null
                // when no user is set on the app.
                viewModel
                    .addReview(_GeneralRequest(AddReviewObject(msg, contentId.toString(), contentTitle, FaselE3lanyApp.user?.id, review.toDouble())))
                initAddReviewObservable()
            }
        }
    }

}
