// Stand-in for Google Play services' analytics HitBuilders (not served by any registry here): a
// screen-view hit is an empty parameter map.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
    public static class ScreenViewBuilder {
        public Map<String, String> build() {
            return new HashMap<String, String>();
        }
    }
}
