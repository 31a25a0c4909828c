/*
 * Runs under Robolectric with the test as the listener, checking that a success is saved as JSON
 * and forwarded and that a failure is forwarded.
 */
package com.appsflyer;

import static java.util.Collections.singletonMap;
import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppsFlyerLibTest implements DeepLinkAttribution.AttributionCallback {
    String got = "";

    public void onAttributionSuccess(final Map<String, String> m) {
        got += m;
    }

    public void onAttributionFailure(final String error) {
        got += error;
    }

    @Test
    public void deepLinkAttribution() {
        final android.content.Context context = RuntimeEnvironment.getApplication();
        // Must come before the callbacks: without it the success would still be saved but not
        // recorded, and the failure would be dropped.
        AppsFlyerLib.conversionListener = this;
        new AppsFlyerLib().deepLinkCallback(context, new HashMap<>()).onAttributionSuccess(singletonMap("a", "2"));
        assertEquals("{\"a\":\"2\"}", context.getSharedPreferences("attribution", 0).getString("deeplinkAttribution", ""));
        new AppsFlyerLib().deepLinkCallback(context, new HashMap<>()).onAttributionFailure("e");
        // got holds the success map's toString, {a=2}, followed by the error "e"; the failure call
        // also overwrote the saved value with {}.
        assertEquals("{a=2}e", got);
    }
}
