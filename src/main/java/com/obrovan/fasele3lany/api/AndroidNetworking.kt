/*
 * Sends POST requests that turn a user's notification or history setting on or off on the server.
 * Each method wraps the current user's id, a numeric action type and the requested state in a
 * "data" object, adds the shared auth token, and hands the request to the networking library to
 * run asynchronously. Responses and errors are only logged, and callers get no result back.
 */
package com.obrovan.fasele3lany.api

import android.util.Log
import com.obrovan.fasele3lany.application.FaselE3lanyApp
import com.obrovan.fasele3lany.utils.NetworkHelper
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import org.json.JSONObject

object AndroidNetworking {
    private const val TAG = "AndroidNetworking"

    fun switchNotification(isOn: Boolean) {
        try {
            val jsonObject = JSONObject()
            val innerJO = JSONObject()
            // The id is read through a safe call, so it is null when no user is set, and the
            // request is still sent.
            innerJO.put("userId", FaselE3lanyApp.user?.id)
            // Action type 1 goes with the notification endpoint; switchHistory uses 2 with its own
            // endpoint.
            innerJO.put("actionTypeId", 1)
            innerJO.put("active", isOn)
            jsonObject.put("data", innerJO)

            com.androidnetworking.AndroidNetworking.post(NetworkHelper.baseUrl + "api/v1.0/UserProfile/StopOrStartNotification")
                .addHeaders("Content-Type", "application/json")
                .addHeaders("lang", "en")
                .addHeaders("Authorization", NetworkHelper.authenticationToken)
                .addJSONObjectBody(jsonObject)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject?) {
                        Log.d(TAG, "switchNotification: $response")
                    }

                    override fun onError(anError: ANError?) {
                        if (anError != null) {
                            Log.e(TAG, "switchNotification: ", anError.cause)
                        }
                    }
                })

        } catch (e: Exception) {
            // This catch only sees failures while the body or request is being built or queued,
            // such as a JSONException from put.
            Log.e(TAG, "switchNotification: ", e)
        }

    }

    /**
     * Uses the same body shape and headers as switchNotification, with action type 2.
     */
    fun switchHistory(isOn: Boolean) {
        try {
            val jsonObject = JSONObject()
            val innerJO = JSONObject()
            innerJO.put("userId", FaselE3lanyApp.user?.id)
            innerJO.put("actionTypeId", 2)
            innerJO.put("active", isOn)
            jsonObject.put("data", innerJO)

            com.androidnetworking.AndroidNetworking.post(NetworkHelper.baseUrl + "api/v1.0/UserProfile/StopOrStartHistory")
                .addHeaders("Content-Type", "application/json")
                .addHeaders("lang", "en")
                .addHeaders("Authorization", NetworkHelper.authenticationToken)
                .addJSONObjectBody(jsonObject)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject?) {
                        Log.d(TAG, "switchHistory: $response")
                    }

                    override fun onError(anError: ANError?) {
                        if (anError != null) {
                            Log.e(TAG, "switchHistory: ", anError.cause)
                        }
                    }
                })

        } catch (e: Exception) {
            Log.e(TAG, "switchHistory: ", e)
        }

    }


}
