/*
 * Mutable bean for one Web Publishing Engine machine. The no-argument constructor and setters fill
 * it after construction, and every field starts at 0 or false until set.
 */
package com.nortetix.fmapi;

/**
 * One machine running the Web Publishing Engine, with whether its XML and PHP publishing are on.
 */
public class WPEMachine {

    private int machineId;
    private boolean enabled;
    private boolean xmlEnabled;
    private boolean phpEnabled;

    public int getMachineId() {
        return machineId;
    }

    public void setMachineId(int machineId) {
        this.machineId = machineId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isXmlEnabled() {
        return xmlEnabled;
    }

    public void setXmlEnabled(boolean xmlEnabled) {
        this.xmlEnabled = xmlEnabled;
    }

    public boolean isPhpEnabled() {
        return phpEnabled;
    }

    public void setPhpEnabled(boolean phpEnabled) {
        this.phpEnabled = phpEnabled;
    }

    @Override
    public String toString() {
        // Lists all four fields, including the overall enabled flag beside the XML and PHP ones.
        return "WPEMachine{machineId=" + machineId + ", enabled=" + enabled + ", xmlEnabled=" + xmlEnabled + ", phpEnabled=" + phpEnabled + "}";
    }
}
