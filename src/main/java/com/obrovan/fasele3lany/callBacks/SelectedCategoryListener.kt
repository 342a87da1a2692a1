package com.obrovan.fasele3lany.callBacks

/**
 * Callback that receives the id (season or episode) the user selected.
 */
interface SelectedCategoryListener {
    fun onCategorySelected(id: String)
}
