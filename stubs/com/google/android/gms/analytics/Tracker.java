// Stand-in for Google Play services' analytics Tracker (not served by any registry here): takes the
// screen name and hits the app gives it and sends nothing.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    Tracker() {
    }

    public void setScreenName(String screenName) {
    }

    public void send(Map<String, String> params) {
    }
}
