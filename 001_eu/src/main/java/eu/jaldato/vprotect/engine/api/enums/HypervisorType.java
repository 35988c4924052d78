/*
 * Hypervisor kinds, each carrying the label shown for it, such as "Hyper-V" for HYPERV.
 */
package eu.jaldato.vprotect.engine.api.enums;

public enum HypervisorType {
    KVM("KVM"), HYPERV("Hyper-V"), ESXI("ESXi");

    private final String label;

    HypervisorType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
