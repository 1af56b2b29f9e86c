package me.imid.swipebacklayout.lib;

import android.app.Activity;

// Stand-in for SwipeBackLayout's Utils (no registry serves it). The library turns the window
// translucent through a hidden platform call; that has no effect on how this host shows the activity,
// so nothing is done.
public class Utils {

    private Utils() {
    }

    public static void convertActivityToTranslucent(Activity activity) {
    }
}
