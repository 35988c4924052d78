package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.sshtransfer;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/** A libvirt domain of a compute host: an OpenStack instance by its instance name and UUID. */
@Getter
@Setter
public class OpenStackLibvirtVM {
    private String name;
    private String uuid;
    private List<OpenStackLibvirtDiskConfig> disks = new ArrayList<>();
}
