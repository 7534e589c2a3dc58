// Stand-in for the ad SDK's internal logger, which is not served here: it writes to Android's log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class yl0 {
    public static void e(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
