// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking, package
// com.androidnetworking), which no registry here serves. Only the members the app calls: post(url).
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

public final class AndroidNetworking {

    private AndroidNetworking() {
    }

    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }
}
