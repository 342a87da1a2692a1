// Stand-in for Fast Android Networking's com.androidnetworking.error.ANError (not served by any
// registry here): the failure handed to the listener's onError, with its cause.
package com.androidnetworking.error;

public class ANError extends Exception {

    public ANError(Throwable cause) {
        super(cause);
    }
}
