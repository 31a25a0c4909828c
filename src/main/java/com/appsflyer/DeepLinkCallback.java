/*
 * Receives attribution results, merges successful ones into the map given at construction, saves
 * that map as JSON through AppsFlyerLib.saveString, and passes results or errors on to
 * AppsFlyerLib's static listener. The listener is read when each callback fires, not when the
 * callback is built.
 */
package com.appsflyer;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

final class DeepLinkCallback implements DeepLinkAttribution.AttributionCallback {
    private AppsFlyerLib lib;
    /**
     * The caller's map is changed in place, so it must accept put calls.
     */
    private Map attributionData;
    private WeakReference contextReference;

    DeepLinkCallback(final AppsFlyerLib lib, final Map attributionData, final WeakReference contextReference) {
        this.lib = lib;
        this.attributionData = attributionData;
        this.contextReference = contextReference;
    }

    @Override
    public final void onAttributionSuccess(final Map<String, String> m) {
        // Entries from m overwrite any same keys already in attributionData, so the saved and
        // forwarded map holds the merged result.
        for (final String s : m.keySet()) {
            this.attributionData.put(s, m.get(s));
        }
        // The merged map is saved before being passed on.
        this.saveDeepLinkAttribution(this.attributionData);
        // Unlike the failure path, the data is saved here even when no listener is set.
        AppsFlyerLib.notifySuccess(this.attributionData);
    }

    @Override
    public final void onAttributionFailure(final String error) {
        // Without a conversion listener, the failure is dropped and nothing is saved.
        if (AppsFlyerLib.conversionListener != null) {
            // The map saved here is the one given at construction, with nothing merged into it.
            this.saveDeepLinkAttribution(this.attributionData);
            AppsFlyerLib.conversionListener.onAttributionFailure(error);
        }
    }

    // Stores the attribution data as JSON under "deeplinkAttribution" while the context is still alive.
    private void saveDeepLinkAttribution(final Map<String, String> map) {
        if (this.contextReference.get() != null) {
            // For a map holding a=2, this stores {"a":"2"}, replacing any earlier value under the
            // same key.
            AppsFlyerLib.saveString((Context)this.contextReference.get(), "deeplinkAttribution", new JSONObject(map).toString());
        }
    }
}
