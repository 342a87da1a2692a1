/*
 * Shows AlertDialogs on the given activity: a two-button prompt that forwards each button to its
 * own callback, and a review form that hands the rating and the text to onSubmit.
 */
package com.obrovan.fasele3lany.ui.dialog

import android.app.Activity
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.obrovan.fasele3lany.R

object Dialogs {

    fun showGeneralDialog(
        activity: Activity,
        title: String,
        positive: String,
        negative: String,
        onPositive: () -> Unit,
        onNegative: () -> Unit
    ) {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setPositiveButton(positive) { _, _ -> onPositive() }
            .setNegativeButton(negative) { _, _ -> onNegative() }
            .show()
    }

    fun showAddReviewDialog(activity: Activity, contentTitle: String, onSubmit: (Float, String) -> Unit) {
        // Inflated with no parent, since setView attaches it to the dialog.
        val view = activity.layoutInflater.inflate(R.layout.dialog_add_review, null)
        view.findViewById<TextView>(R.id.addReviewTitleTV).text = contentTitle
        // The rating and text are read when send is pressed; cancel has no listener, so it only
        // closes the dialog and onSubmit never runs.
        AlertDialog.Builder(activity)
            .setView(view)
            .setPositiveButton(R.string.add_review_send) { _, _ ->
                onSubmit(
                    view.findViewById<RatingBar>(R.id.addReviewRB).rating,
                    view.findViewById<EditText>(R.id.addReviewET).text.toString()
                )
            }
            .setNegativeButton(R.string.add_review_cancel, null)
            .show()
    }
}
