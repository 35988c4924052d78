package eu.jaldato.vprotect.engine.common.libvirt;

/** Disk image formats as libvirt and qemu-img name them. */
public enum LibvirtDiskFormat {
    RAW,
    QCOW2
}
