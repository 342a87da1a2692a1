package com.obrovan.fasele3lany.models

/**
 * The last playback position of a video, kept on the device.
 */
data class WatchedModel(
	var videoId: String?,
	var positionMs: Long?
)
