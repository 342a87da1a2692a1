// Stand-in for premium.dialog.f, an unknown outside hook that MainActivity.onCreate calls as f.a(activity).
// Nothing tells what it does and no registry here serves it; its behaviour is unknown, so this
// stand-in does nothing.
package premium.dialog;

import android.app.Activity;

public final class f {

    private f() {
    }

    public static void a(Activity activity) {
    }
}
