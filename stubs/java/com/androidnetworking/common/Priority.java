// Stand-in for Fast Android Networking's com.androidnetworking.common.Priority (not served by any
// registry here). Only the value the app uses; the stand-in does not order requests.
package com.androidnetworking.common;

public enum Priority {
    MEDIUM
}
