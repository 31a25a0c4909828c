/*
 * Holds the static conversion listener that every DeepLinkCallback reports to, writes strings to
 * the "attribution" shared preferences, and builds callbacks that merge results into a
 * caller-supplied map.
 */
package com.appsflyer;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;

public class AppsFlyerLib {
    public static DeepLinkAttribution.AttributionCallback conversionListener;

    static void saveString(final Context context, final String key, final String value) {
        context.getSharedPreferences("attribution", 0).edit().putString(key, value).apply();
    }

    static void notifySuccess(final Map m) {
        if (conversionListener != null) {
            conversionListener.onAttributionSuccess(m);
        }
    }

    /**
     * The context is held only weakly, so once it is collected the callback skips saving but still
     * forwards results.
     */
    public DeepLinkAttribution.AttributionCallback deepLinkCallback(final Context context, final Map attributionData) {
        return new DeepLinkCallback(this, attributionData, new WeakReference(context));
    }
}
