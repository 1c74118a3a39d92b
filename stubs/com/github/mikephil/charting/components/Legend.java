// Stand-in for MPAndroidChart's Legend (not served by any registry here; no drawing): only whether
// it is shown.
package com.github.mikephil.charting.components;

public class Legend {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
