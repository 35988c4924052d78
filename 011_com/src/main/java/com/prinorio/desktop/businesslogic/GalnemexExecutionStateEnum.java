/*
 * Translates execution-state strings into display labels; only the static lookup reads the stored
 * texts.
 */
package com.prinorio.desktop.businesslogic;

public enum GalnemexExecutionStateEnum {

    COMPLETED("completed", "Successful"),
    PARTIAL_FAILED("partial failed", "Partial Failed"),
    FAILED("failed", "Failed");

    private String stateText;
    private String stateDisplayText;

    private GalnemexExecutionStateEnum(String stateText, String stateDisplayText) {
        this.stateText = stateText;
        this.stateDisplayText = stateDisplayText;
    }

    /**
     * Exact, case-sensitive match: "partial failed" gives "Partial Failed", while "Completed" or a
     * null argument gives null.
     */
    public static String getDisplayStateText(final String stateText) {

        for (final GalnemexExecutionStateEnum elementEnum : GalnemexExecutionStateEnum.values()) {
            if (elementEnum.stateText.equals(stateText)) {
                return elementEnum.stateDisplayText;
            }
        }

        return null;

    }

}
