package com.nortetix.fmapi;

/**
 * The XDBC settings of FileMaker Server, as the Admin API's config route returns them.
 */
public class XDBCSettings {

    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String toString() {
        return "XDBCSettings{enabled=" + enabled + "}";
    }
}
