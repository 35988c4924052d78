// Stand-in for the Confluence host around one plug-in: reads the plug-in's descriptor atlassian-plugin.xml
// (its key and <ao> entities), migrates those entities in an embedded database, and starts the plug-in's
// components with the host's services: users/groups/spaces/pages in memory, an event bus, a local home
// folder, site date format in UTC, a single node (no cluster) and a licence manager that holds no licence.
package stubs.confluence;

import com.atlassian.confluence.cluster.ClusterManager;
import com.atlassian.confluence.core.FormatSettingsManager;
import com.atlassian.confluence.languages.LocaleManager;
import com.atlassian.confluence.license.LicenseService;
import com.atlassian.confluence.setup.BootstrapManager;
import com.atlassian.sal.api.timezone.TimeZoneManager;
import com.atlassian.spring.container.ContainerManager;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilderFactory;

import net.java.ao.RawEntity;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class StandInHost {

    public final HostDirectory directory = new HostDirectory();
    public final SimpleEventPublisher eventPublisher = new SimpleEventPublisher();
    public final EntityManagerActiveObjects activeObjects;
    public final String pluginKey;
    public final PluginContainer plugin;

    @SuppressWarnings("unchecked")
    public StandInHost(ClassLoader pluginClassLoader, String jdbcUrl, File localHome) {
        Document descriptor = descriptor(pluginClassLoader);
        this.pluginKey = descriptor.getDocumentElement().getAttribute("key");

        List<Class<? extends RawEntity<?>>> entities = new ArrayList<>();
        NodeList entityNodes = descriptor.getElementsByTagName("entity");
        for (int i = 0; i < entityNodes.getLength(); i++) {
            try {
                entities.add((Class<? extends RawEntity<?>>) pluginClassLoader.loadClass(entityNodes.item(i).getTextContent().trim()));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        this.activeObjects = new EntityManagerActiveObjects(jdbcUrl);
        activeObjects.migrate(entities.toArray(new Class[0]));

        ContainerManager.registerComponent("licenseService", (LicenseService) () -> false);
        BootstrapManager bootstrapManager = new BootstrapManager() {
            @Override
            public File getLocalHome() {
                return localHome;
            }

            @Override
            public File getSharedHome() {
                return new File(localHome, "shared-home");
            }
        };
        // These managers answer with fixed values: one date format, English and UTC for everyone.
        // The real host's managers read them from site and user settings.
        this.plugin = new PluginContainer(pluginClassLoader,
                activeObjects, directory, eventPublisher, bootstrapManager,
                new UnlicensedPluginLicenseManager(pluginKey),
                (ClusterManager) () -> false,
                (FormatSettingsManager) () -> "yyyy-MM-dd HH:mm",
                (LocaleManager) () -> Locale.ENGLISH,
                (TimeZoneManager) () -> TimeZone.getTimeZone("UTC"));
    }

    public StandInHost start() {
        plugin.start();
        return this;
    }

    /** The first descriptor element of this tag. */
    public Element descriptorElement(String tag) {
        return (Element) descriptor(pluginClassLoader()).getElementsByTagName(tag).item(0);
    }

    public String descriptorAttribute(String tag, String attribute) {
        return descriptorElement(tag).getAttribute(attribute);
    }

    /** The class named by the descriptor element of this tag and key attribute. */
    public Class<?> moduleClass(String tag, String key) {
        NodeList modules = descriptor(pluginClassLoader()).getElementsByTagName(tag);
        for (int i = 0; i < modules.getLength(); i++) {
            Element module = (Element) modules.item(i);
            if (key.equals(module.getAttribute("key")) || key.equals(module.getAttribute("name"))) {
                try {
                    return pluginClassLoader().loadClass(module.getAttribute("class"));
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("The descriptor has no <" + tag + "> " + key);
    }

    private ClassLoader pluginClassLoader() {
        return plugin.pluginClassLoader();
    }

    private static Document descriptor(ClassLoader pluginClassLoader) {
        try (InputStream in = pluginClassLoader.getResourceAsStream("atlassian-plugin.xml")) {
            if (in == null) {
                throw new IllegalStateException("The plug-in has no atlassian-plugin.xml");
            }
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
