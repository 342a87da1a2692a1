package com.obrovan.fasele3lany.models

/**
 * A saved download. It is kept only on the device, as JSON in SavedDownloadsUtils.
 */
data class DownloadItem(
	var id: String? = null,
	var fileUrl: String? = null,
	var title: String? = null,
	var fileSize: String? = null,
	var progress: String? = null,
	var imageUrl: String? = null,
	var filePath: String? = null,
	var downloadId: Int = 0,
	var isDownloading: Boolean = false,
	var isCompleted: Boolean = false
)
