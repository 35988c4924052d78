package com.nortetix.fmapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The OData settings of FileMaker Server; the reply of GET fmodata/config carries them at its root.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ODataSettings {

    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String toString() {
        return "ODataSettings{enabled=" + enabled + "}";
    }
}
