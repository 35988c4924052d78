package eu.jaldato.vprotect.engine.api.domain;

import lombok.Data;

/** A disk of a virtual machine; image disks (booted from an image) hold no disk data of their own in a backup. */
@Data
public class VmDisk {
    private String guid;
    private String name;
    private boolean image;
}
