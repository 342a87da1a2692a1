// Stand-in for google.secure.ta, an unknown outside hook that MainActivity.onCreate calls as ta.a(activity).
// Nothing tells what it does and no registry here serves it; its behaviour is unknown, so this
// stand-in does nothing.
package google.secure;

import android.app.Activity;

public final class ta {

    private ta() {
    }

    public static void a(Activity activity) {
    }
}
