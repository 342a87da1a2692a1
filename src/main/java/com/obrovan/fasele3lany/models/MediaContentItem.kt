/*
 * Holds one title's details, its episode and season lists and two boolean flags as a mutable data
 * class.
 */
package com.obrovan.fasele3lany.models

/**
 * Every property is a var used in equals and hashCode, so changing one alters the hash of an
 * instance already stored in a set.
 */
data class MediaContentItem(
    var country: String?,
    var description: String?,
    var episodesVideosIds: List<MediaItem>?,
    var genres: ArrayList<String>?,
    var id: Int?,
    var lang: String?,
    var name: String?,
    var photo: String?,
    var postType: String?,
    var quality: String?,
    var imdb: String?,
    var releaseYear: String?,
    var seasons: List<Season>?,
    var shortLink: String?,
    var status: String?,
    var time: String?,
    var title: String?,
    var totalEpisodes: String?,
    var trailer: String?,
    var views: String?,
    var types: String?,
    var actors: ArrayList<String>?,
    var videoId: String?,
    var isSubscribed: Boolean = false,
    var isFavorits: Boolean = false,
    var director: String?

)
