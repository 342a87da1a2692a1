/*
 * A placeholder screen whose only behaviour is its back icon. Tapping it finishes the activity and
 * returns to whichever screen started it.
 */
package com.obrovan.fasele3lany.ui.activity

import android.os.Bundle
import android.widget.ImageView
import com.obrovan.fasele3lany.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ComingSoonActivity : Hilt_ComingSoonActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coming_soon)
        findViewById<ImageView>(R.id.comingSoonBackIV).setOnClickListener {
            finish()
        }
    }
}
