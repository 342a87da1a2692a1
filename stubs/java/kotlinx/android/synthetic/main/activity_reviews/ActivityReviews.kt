// Stand-in for the Kotlin Android Extensions synthetic properties of layout activity_reviews,
// which the removed kotlin-android-extensions compiler plugin used to generate (no registry here
// serves that plugin for this Kotlin version). Only the ids ReviewsActivity uses.
package kotlinx.android.synthetic.main.activity_reviews

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obrovan.fasele3lany.R

val Activity.reviewsRV: RecyclerView get() = findViewById(R.id.reviewsRV)

val Activity.reviewsBackArrowIV: ImageView get() = findViewById(R.id.reviewsBackArrowIV)

val Activity.reviewsWriteReviewTV: TextView get() = findViewById(R.id.reviewsWriteReviewTV)
