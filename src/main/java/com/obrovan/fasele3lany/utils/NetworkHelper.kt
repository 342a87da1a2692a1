package com.obrovan.fasele3lany.utils

import com.obrovan.fasele3lany.application.FaselE3lanyApp

object NetworkHelper {
    /**
     * Read on every use, so a run can point the app elsewhere with -Dfasele3lany.baseUrl=... .
     * Must end with "/".
     */
    val baseUrl: String
        get() = System.getProperty("fasele3lany.baseUrl", "https://api.service.example/")

    /** The Authorization header value for the logged-in user. */
    val authenticationToken: String
        get() = "Bearer ${FaselE3lanyApp.user?.token ?: ""}"
}
