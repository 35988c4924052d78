/*
 * Maps element kinds to a display name and a numeric type code, and getType(int) turns a code back
 * into the display name.
 */
package com.prinorio.desktop.businesslogic;

public enum GalnemexElementEnum {

    URL("URL", 10),
    TIME_DELAY("Time Delay", 5),
    GENERAL_REQUEST_HEADER_FIELD("General Request Header Field", 6),
    URL_SYNCH_POINT("URL Synch Point", 11),
    MEASUREMENT_GROUP("Measurement Group", 1),
    PLUGIN("Plugin", 13),
    OUTBOUND_IP_ADDRESS("Outbound IP Address", 14);

    private String type;
    
    private int typeNumber;

    private GalnemexElementEnum(String type, int typeNumber) {
        this.type = type;
        this.typeNumber = typeNumber;
    }

    public String getType() {
        return type;
    }

    public int getTypeNumber() {
        return typeNumber;
    }
    
    /**
     * Linear scan over the constants; the codes are not contiguous, so getType(13) gives "Plugin"
     * while getType(2) gives null.
     */
    public static String getType(final int typeNumber) {

        for (final GalnemexElementEnum elementEnum : GalnemexElementEnum.values()) {
            if (elementEnum.getTypeNumber() == typeNumber) {
                return elementEnum.getType();
            }
        }

        return null;

    }


}
