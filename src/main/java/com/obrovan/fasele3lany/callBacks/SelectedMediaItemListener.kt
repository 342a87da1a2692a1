/*
 * Callback interface that receives a selected MediaItem through onCategorySelected.
 */
package com.obrovan.fasele3lany.callBacks

import com.obrovan.fasele3lany.models.MediaItem

interface SelectedMediaItemListener {
    fun onCategorySelected(mediaItem: MediaItem)
}
