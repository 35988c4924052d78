/*
 * Enumerates the application's settings, each with a default value as text and a boolean marking
 * it for encryption, both read through getters.
 */
package com.prinorio.desktop.model;

public enum SettingsName {

    INPUT_DIRECTORY("", false),
    OUTPUT_DIRECTORY("", false),
    AWS_ACCESS_KEY_ID("", false),
    AWS_SECRET_ACCESS_KEY("", true),
    AWS_DEFAULT_INSTANCE_TYPE("t3.micro", false),
    AGENT_SECRET("", true),
    AWS_REGIONS("", false),
    PROXY_PORT("18080", false),
    PROXY_BACKEND_SERVER_START_PORT_RANGE("30000", false),
    PROXY_BACKEND_SERVER_END_PORT_RANGE("55000", false),
    DEBUG_HTTP_HEADERS("false", false),
    DUMP_PROXY_SERVER_STATES_INTERVAL_SECONDS("5", false),
    PORTAL_ACCOUNT_SELECTION("1", false),
    ENVIRONMENT_NAME("Production", false),
    PORTAL_URL("https://portal.vendor.example/RemoteUserAPI", false),
    AUTHENTICATION_TOKEN("", true),
    USER_API_REFRESH_INTERVAL("61", false),
    AWS_REFRESH_INTERVAL("61", false),
    /**
     * Computed once from the operating system when the enum is initialized. The helper reads no
     * static field, so calling it while the constants are being set up works.
     */
    TEXT_EDITOR(getDefaultTextEditorPath(), false),
    MONITORING_TABLE_FONT_SIZE("12", false),
    MONITORING_UNFOLD_ALL("false", false);

    private String defaultValue;
    private boolean toBeEncrypted;

    /**
     * Runs once per constant, in declaration order, when the enum class is first initialized.
     */
    SettingsName(String a_defaultValue, boolean a_toBeEncrypted) {
        this.defaultValue = a_defaultValue;
        this.toBeEncrypted = a_toBeEncrypted;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public boolean isToBeEncrypted() {
        return toBeEncrypted;
    }

    private static String getDefaultTextEditorPath() {
        // The lowercased os.name is searched for "win" first, then "mac", and any other system
        // gets an empty default. The mac value is a command with arguments rather than a file
        // path.
        String operatingSystem = System.getProperty("os.name").toLowerCase();

        if (operatingSystem.contains("win")) {
            String editorPath = "C:\\Windows\\System32\\notepad.exe";
            return editorPath;
        }
        else if (operatingSystem.contains("mac")) {
            String editorPath = "open -a TextEdit";
            return editorPath;
        }
        else {
            return "";
        }
    }
}
