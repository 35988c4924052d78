/*
 * Hands out the node's temporary folder path as read from the node properties; the production
 * instance reads them through a new properties fetcher.
 */
package eu.jaldato.vprotect.engine.shared.newnodepathfeature;

import eu.jaldato.vprotect.engine.common.properties.NodePropertiesFetcher;
import eu.jaldato.vprotect.engine.common.properties.NodeProperty;

/** Folders of this node, from the node settings. */
public final class NewNodePathRouter {
    private final NodePropertiesFetcher properties;

    private NewNodePathRouter(NodePropertiesFetcher properties) {
        this.properties = properties;
    }

    public static NewNodePathRouter createProd() {
        return new NewNodePathRouter(new NodePropertiesFetcher());
    }

    /**
     * Reads the setting anew on each call and returns it as stored; no folder is made on disk.
     */
    public String createTmpFolderPath() {
        return properties.getProperty(NodeProperty.NODE_TMP_PATH);
    }
}
