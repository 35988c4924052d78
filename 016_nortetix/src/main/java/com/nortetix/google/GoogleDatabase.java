/*
 * Adapts a Google Calendar account to the mirror-sync database layer. The constructor wraps the
 * given properties in a GoogleCalendarInfo and keeps both. _createConnectedNode then reads the
 * account from that server info to build a GoogleEventNode for a table. Table names are the fixed
 * pair Calendars and Events, the database identifier is the properties' unique id as text, and the
 * description prefers the server info's name. The sync bookkeeping getters here return null and
 * setLastSyncSuccess does nothing.
 */
package com.nortetix.google;

import com.nortetix.mirror.config.NoSuchTableException;
import com.nortetix.mirror.config.server.MirrorSyncDatabase;
import com.nortetix.mirror.config.server.ServerInfo;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.TableConfig;
import com.nortetix.mirror.model.TableInfo;
import com.nortetix.sync.DatabaseException;
import com.nortetix.sync.Node;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GoogleDatabase extends MirrorSyncDatabase {

	private final GoogleCalendarInfo serverInfo;
	private final GoogleProperties props;
	@Override
	public Collection<TableInfo> getTableDetails(Collection<String> whichTables) throws DatabaseException, NoSuchTableException {
		return null;
	}

	@Override @NotNull
	public Collection<String> getTableNames() {
		List list = Arrays.asList("Calendars","Events");
		return list;
	}

	@Override
	public void establishConnection(ServerInfo serverInfo) throws DatabaseException {
		
	}

	public GoogleDatabase(GoogleProperties properties){
		super(properties);
		//Force static initialization of GoogleEventNode as soon as the database is created.
		try {
			Class.forName(GoogleEventNode.class.getName());
		} catch (ClassNotFoundException e) {
			// Rethrown unchecked, so if the event node class cannot be loaded, construction stops
			// instead of going on without it.
			throw new RuntimeException(e);
		}
		// serverInfo must be set before _createConnectedNode or getServerInfo is used; it is built
		// from the same properties object that props keeps.
		serverInfo = new GoogleCalendarInfo(properties);
		props = properties;
	}

	public ServerInfo getServerInfo() {
		return serverInfo;
	}

	@Override
	protected Node _createConnectedNode(@NotNull MirrorConfig mainConfig, @NotNull TableConfig tableConfig) throws IOException, SQLException {
		// The server info's database properties are cast to GoogleProperties to reach the account.
		// The new node also gets this database as its owner.
		Account ourAccount =  ((GoogleProperties)serverInfo.getDatabaseProperties()).getAccount();
		return new GoogleEventNode(mainConfig, tableConfig, ourAccount, this);
	}

	@Override
	public boolean isTimeZoneAware() {
		return true;
	}

	@Override
	public String getDatabaseIdentifier() {
		// Requires the properties to carry a unique id: getUniqueId may return null, and toString
		// on null would throw.
		return props.getUniqueId().toString();
	}

	@Override @Nullable
	public Long getLastSyncCompletion() {
		return null;
	}

	@Override @Nullable
	public Long getLastSyncWriteTime() {
		return null;
	}

	@Override
	@Nullable
	public Long getLastSyncSuccess() {
		return null;
	}

	@Override
	public void setLastSyncSuccess(Long lastSyncSuccess) {

	}

	@Override
	@Nullable
	public String getDatabaseInitialSyncToken() {
		return null;
	}

	@Override public String getDescription() {
		// serverInfo is final and assigned in the constructor, so the superclass fallback is
		// reached only if getDescription is called during super construction, before serverInfo is
		// set.
		if (serverInfo != null)
			return serverInfo.getName();
		else
			return super.getDescription();
	}
	
}
