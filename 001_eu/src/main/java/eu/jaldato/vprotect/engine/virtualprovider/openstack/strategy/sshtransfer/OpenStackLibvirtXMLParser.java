/*
 * Turns the XML of one libvirt domain into an OpenStackLibvirtVM. getVMInfo parses the whole
 * string with a default DOM builder and reads name and uuid from direct children of the root. It
 * then passes each "disk" descendant of the first "devices" element whose device attribute is
 * "disk" to toDiskConfig. The child and text helpers look only at direct children and return null
 * when no element matches.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.sshtransfer;

import eu.jaldato.vprotect.engine.common.libvirt.LibvirtDiskFormat;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/** Reads a domain's name, UUID and disks (not CD-ROMs) out of "virsh dumpxml". */
class OpenStackLibvirtXMLParser {
    private final String xml;

    OpenStackLibvirtXMLParser(String xml) {
        this.xml = xml;
    }

    OpenStackLibvirtVM getVMInfo() throws ParserConfigurationException, SAXException, IOException {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        Element domain = document.getDocumentElement();
        OpenStackLibvirtVM vm = new OpenStackLibvirtVM();
        vm.setName(text(domain, "name"));
        vm.setUuid(text(domain, "uuid"));
        // The root must contain a "devices" element, and only the first one is searched; entries
        // such as CD-ROMs are dropped by the device check below.
        NodeList disks = ((Element) domain.getElementsByTagName("devices").item(0)).getElementsByTagName("disk");
        for (int i = 0; i < disks.getLength(); i++) {
            Element disk = (Element) disks.item(i);
            if ("disk".equals(disk.getAttribute("device"))) {
                vm.getDisks().add(toDiskConfig(disk));
            }
        }
        return vm;
    }

    private static OpenStackLibvirtDiskConfig toDiskConfig(Element disk) {
        OpenStackLibvirtDiskConfig config = new OpenStackLibvirtDiskConfig();
        // The libvirt type is upper-cased to match the enum, for example "file" becomes FILE; a
        // type with no constant makes valueOf throw IllegalArgumentException.
        config.setType(OpenStackLibvirtDiskConfig.OpenStackLibvirtDiskType.valueOf(disk.getAttribute("type").toUpperCase()));
        // Every disk needs a "driver" child, and the same holds for "target" below.
        String format = child(disk, "driver").getAttribute("type");
        // Only "qcow2" gives QCOW2; "raw", any other format or a missing attribute gives RAW.
        config.setFormat("qcow2".equals(format) ? LibvirtDiskFormat.QCOW2 : LibvirtDiskFormat.RAW);
        config.setDriver(OpenStackLibvirtDiskConfig.OpenStackLibvirtDiskDriver.of(config.getType(), format));
        Element source = child(disk, "source");
        if (source != null) {
            // getAttribute returns an empty string for a missing attribute, so emptyToNull turns
            // absence into null.
            config.getSource().setFile(emptyToNull(source.getAttribute("file")));
            config.getSource().setDev(emptyToNull(source.getAttribute("dev")));
            config.getSource().setName(emptyToNull(source.getAttribute("name")));
        }
        // The path prefers file, then dev, then name; for example, a block disk with only
        // dev="/dev/vg0/lv1" gets that device path.
        String path = config.getSource().getFile() != null ? config.getSource().getFile()
                : config.getSource().getDev() != null ? config.getSource().getDev() : config.getSource().getName();
        config.setPath(path);
        // With no source, the snapshot path is an empty string rather than null.
        config.getLibvirtInstanceDisk().setLastSnapshotPath(path == null ? "" : path);
        config.setTarget(child(disk, "target").getAttribute("dev"));
        Element serial = child(disk, "serial");
        config.setSerial(serial == null ? null : serial.getTextContent().trim());
        return config;
    }

    /**
     * Returns the first matching direct child, so elements of the same name nested deeper are
     * ignored.
     */
    private static Element child(Element parent, String name) {
        NodeList children = parent.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (children.item(i) instanceof Element element && element.getTagName().equals(name)) {
                return element;
            }
        }
        return null;
    }

    private static String text(Element parent, String name) {
        Element element = child(parent, name);
        return element == null ? null : element.getTextContent().trim();
    }

    private static String emptyToNull(String value) {
        return value.isEmpty() ? null : value;
    }
}
