// Stand-in for api.upd.q0, an unknown outside hook that MainActivity.onCreate calls as q0.f(activity).
// Nothing tells what it does and no registry here serves it; its behaviour is unknown, so this
// stand-in does nothing.
package api.upd;

import android.app.Activity;

public final class q0 {

    private q0() {
    }

    public static void f(Activity activity) {
    }
}
