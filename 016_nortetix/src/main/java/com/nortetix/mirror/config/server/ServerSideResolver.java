package com.nortetix.mirror.config.server;

import com.nortetix.mirror.config.server.http.RemoteConflictResolver;
import com.nortetix.mirror.config.server.http.TransientClientData;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.sync.Conflict;
import com.nortetix.sync.NodeConfiguration;

import java.util.List;

/**
 * Resolves the conflicts of a sync that runs on the server (scheduled, triggered by URL or from the admin tool):
 * there is no FileMaker user to ask, so conflicts that need a person are kept for the conflict page, under the
 * configuration's id.
 */
public class ServerSideResolver extends RemoteConflictResolver {
	private final String contextName;

	public ServerSideResolver(MirrorConfig config, String contextName, SyncServer syncServer) {
		super(config, syncServer);
		this.contextName = contextName;
	}

	/** The address of this server's sync servlet, from the configuration's external sync server address. */
	@Override
	protected String getSyncUrl() {
		String address = getConfig().getSyncServerExternalAddress();
		if (address == null || address.isEmpty()) {
			address = "localhost";
		}
		if (!address.startsWith("http://") && !address.startsWith("https://")) {
			address = "https://" + address;
		}
		return (address.endsWith("/") ? address : address + "/") + contextName + "/v6/sync";
	}

	@Override
	protected String getDatabaseId() {
		return String.valueOf(getConfig().getId());
	}

	@Override
	public TransientClientData setConflicts(NodeConfiguration whichNodes, List<Conflict> conflicts) {
		return TransientClientData.setConflicts(whichNodes, getDatabaseId(), conflicts);
	}

	/** Nobody to ask on the server: conflicts are not resolved automatically. */
	@Override
	public boolean promptUserForAutoResolve(NodeConfiguration whichNodes, List<Conflict> conflicts) {
		return false;
	}

	@Override
	public String toString() {
		return "ServerSideResolver{" + getConfig().getName() + "}";
	}
}
