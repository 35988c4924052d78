package com.nortetix.fmapi;

/**
 * The WebDirect settings of FileMaker Server, as the Admin API's config route returns them.
 */
public class WebDirectSettings {

    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String toString() {
        return "WebDirectSettings{enabled=" + enabled + "}";
    }
}
