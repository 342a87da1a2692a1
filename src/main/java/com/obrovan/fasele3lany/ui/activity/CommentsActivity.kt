/*
 * Lists the comments passed in the launching intent in a RecyclerView; a missing extra gives an
 * empty list instead of null, and the back icon acts like the system back button.
 */
package com.obrovan.fasele3lany.ui.activity

import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.obrovan.fasele3lany.R
import com.obrovan.fasele3lany.adapter.CommentsAdapter
import com.obrovan.fasele3lany.models.Comment

class CommentsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comments)
        // The details sheet passes every comment of the title under "Comments".
        val comments = intent.getParcelableArrayListExtra<Comment>("Comments") ?: ArrayList()
        findViewById<RecyclerView>(R.id.commentsRV).adapter = CommentsAdapter(this, comments)
        findViewById<ImageView>(R.id.commentsBackIV).setOnClickListener {
            onBackPressed()
        }
    }
}
