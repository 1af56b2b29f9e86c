package com.github.arturogutierrez;

import android.content.Context;

// Stand-in for Badges (no registry serves it): no launcher here supports an icon badge count, so
// every call reports BadgesNotSupportedException, as the library does on such launchers.
public final class Badges {

    private Badges() {
    }

    public static void setBadge(Context context, int badgeCount) throws BadgesNotSupportedException {
        throw new BadgesNotSupportedException("No badge-capable launcher here");
    }
}
