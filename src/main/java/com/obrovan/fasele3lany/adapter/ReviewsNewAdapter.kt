/*
 * Shows a list of Review items in a RecyclerView. onCreateViewHolder inflates one row layout and
 * ReviewViewHolder finds its image, rating bar and text view once, then onBindViewHolder fills
 * them from the review at the given position. The ArrayList passed in is read directly by
 * position, and its size is the item count.
 */
package com.obrovan.fasele3lany.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obrovan.fasele3lany.R
import com.obrovan.fasele3lany.models.Review
import com.obrovan.fasele3lany.utils.getAsSafeString
import com.bumptech.glide.Glide
import de.hdodenhof.circleimageview.CircleImageView

class ReviewsNewAdapter(private val context: Context, private val items: ArrayList<Review>) : RecyclerView.Adapter<ReviewsNewAdapter.ReviewViewHolder>() {

    /**
     * Looks up the three views once per inflated row, so binding only assigns values.
     */
    class ReviewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    {
        val image = itemView.findViewById<CircleImageView>(R.id.itemReviewNewIV)
        val rating = itemView.findViewById<RatingBar>(R.id.itemReviewNewRB)
        val review = itemView.findViewById<TextView>(R.id.itemReviewTV)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_review_new,parent,false)
        return ReviewViewHolder(view)
    }

    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {

        val item = items[position]

        holder.apply {

            val url = item.image
            // Only a non-empty value containing "https" is loaded; any other value shows the
            // default image, not the one a recycled row had.
            if (!url.isNullOrEmpty() && url.contains("https")) {
                Glide.with(context).load(item.image).into(image)
            } else Glide.with(context).load(R.drawable.gray_logo).into(image)

            // A null rating shows 0 stars instead of the stars from the review a recycled row
            // showed before.
            rating.rating = item.rating?.toFloat() ?: 0f

            // Set on every bind, so a recycled row's old text is always replaced.
            review.text = item.review.getAsSafeString()
        }
    }

    override fun getItemCount() = items.size
}
