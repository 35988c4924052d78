/*
 * Holds the PHP settings as final values read once from the reply JSON in the constructor; the
 * getters only return them.
 */
package com.nortetix.fmapi;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * The PHP settings of FileMaker Server, read from the reply of GET php/config.
 */
public class PhpSettings {

    private final boolean enabled;
    private final String characterEncoding;
    private final String errorMessageLanguage;
    private final boolean dataPreValidation;
    private final boolean useFileMakerPhp;

    public PhpSettings(JsonNode json) {
        // Accepts either the whole reply, whose settings sit under "response", or that inner
        // object itself, and both shapes give the same values.
        JsonNode settings = json.has("response") ? json.get("response") : json;
        // path() yields a missing node instead of null, so an absent boolean field reads as false
        // and an absent text field as null.
        this.enabled = settings.path("enabled").asBoolean();
        this.characterEncoding = settings.path("characterEncoding").asText(null);
        this.errorMessageLanguage = settings.path("errorMessageLanguage").asText(null);
        this.dataPreValidation = settings.path("dataPreValidation").asBoolean();
        this.useFileMakerPhp = settings.path("useFileMakerPhp").asBoolean();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getCharacterEncoding() {
        return characterEncoding;
    }

    public String getErrorMessageLanguage() {
        return errorMessageLanguage;
    }

    public boolean isDataPreValidation() {
        return dataPreValidation;
    }

    public boolean isUseFileMakerPhp() {
        return useFileMakerPhp;
    }

    @Override
    public String toString() {
        // Shows only enabled and characterEncoding; the other three fields are left out.
        return "PhpSettings{enabled=" + enabled + ", characterEncoding=" + characterEncoding + "}";
    }
}
