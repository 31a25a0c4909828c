/*
 * Declares the contract through which attribution results or an error string are delivered.
 */
package com.appsflyer;

import java.util.Map;

public final class DeepLinkAttribution {
    public interface AttributionCallback {
        void onAttributionSuccess(Map<String, String> m);

        void onAttributionFailure(String error);
    }
}
