package com.nortetix.mirror.config.server.http;

import com.nortetix.sync.Conflict;
import com.nortetix.sync.NodeConfiguration;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Conflicts of one client database that wait for a manual resolution, kept in memory by database id
 * between the sync that found them and the conflict page / next sync that resolves them.
 */
public class TransientClientData {
	private static final Logger log = Logger.getLogger(TransientClientData.class.getName());
	private static final Map<String, TransientClientData> clientsById = new ConcurrentHashMap<>();

	private final NodeConfiguration nodeConfiguration;
	private final List<Conflict> conflicts;
	private volatile String adminToken;
	private volatile Map<Long, ResolveConflictAction.ResolvedConflict> manualResolutions = Collections.emptyMap();

	private TransientClientData(NodeConfiguration nodeConfiguration, List<Conflict> conflicts) {
		this.nodeConfiguration = nodeConfiguration;
		this.conflicts = new ArrayList<>(conflicts);
	}

	public static TransientClientData clientWithId(String databaseId) {
		return databaseId == null ? null : clientsById.get(databaseId);
	}

	/** Stores the conflicts for this database id; an admin token already handed out is kept. */
	public static TransientClientData setConflicts(NodeConfiguration whichNodes, String databaseId, List<Conflict> conflicts) {
		TransientClientData result = new TransientClientData(whichNodes, conflicts);
		TransientClientData old = clientsById.put(databaseId, result);
		if (old != null) {
			result.adminToken = old.adminToken;
		}
		return result;
	}

	public List<Conflict> getConflicts() {
		return conflicts;
	}

	public NodeConfiguration getNodeConfiguration() {
		return nodeConfiguration;
	}

	public String getAdminToken() {
		return adminToken;
	}

	public void setAdminToken(String adminToken) {
		this.adminToken = adminToken;
	}

	public void setManualResolutions(Map<Long, ResolveConflictAction.ResolvedConflict> manualResolutions) {
		this.manualResolutions = manualResolutions == null ? Collections.emptyMap() : manualResolutions;
	}

	/**
	 * Applies the resolutions the user submitted to the conflicts with the same sync id.
	 * @return the conflicts that no resolution covers
	 */
	public List<Conflict> resolveUsingExplicitResolutions(List<Conflict> conflictsToResolve) {
		List<Conflict> unresolved = new ArrayList<>();
		for (Conflict conflict : conflictsToResolve) {
			ResolveConflictAction.ResolvedConflict resolution = manualResolutions.get(conflict.getSyncId());
			if (resolution == null) {
				unresolved.add(conflict);
				continue;
			}
			try {
				resolution.resolve(this, conflict);
			} catch (IOException | SQLException | RuntimeException e) {
				log.log(Level.WARNING, "Could not apply the manual resolution for " + conflict, e);
				unresolved.add(conflict);
			}
		}
		return unresolved;
	}
}
