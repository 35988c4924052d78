// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.jdk;

import java.util.Iterator;

import almero.connector.source.SourceItem;

/** Connector that delivers all its items in one synchronization. */
public abstract class JCustomItemCollect extends JConnector {

    public abstract Iterator<SourceItem> doSync();
}
