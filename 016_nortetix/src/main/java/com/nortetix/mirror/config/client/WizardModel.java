package com.nortetix.mirror.config.client;

import com.nortetix.data.tuple.Pair;
import com.nortetix.mirror.config.MissingPrimaryKeyException;
import com.nortetix.mirror.config.NoSuchTableException;
import com.nortetix.mirror.config.TableDetectionException;
import com.nortetix.mirror.model.ColumnInfo;
import com.nortetix.mirror.model.DatabaseProperties;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.MirrorConfigServer;
import com.nortetix.mirror.model.MirrorSyncException;
import com.nortetix.mirror.model.TableConfig;
import com.nortetix.mirror.model.TableInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

/**
 * The state of the configuration wizard for one configuration: the pairs of hub and spoke tables it syncs,
 * checked against what the databases hold now. The server uses it without a user interface to follow schema
 * changes before a sync; {@link #saveToServer()} stores the result.
 */
public abstract class WizardModel {
	private static final Logger log = Logger.getLogger(WizardModel.class.getName());

	private final MirrorConfigServer configServer;
	private final int configurationIndex;
	private final MirrorConfig config;
	private final DatabaseProperties hubProperties;
	private final List<DatabaseProperties> spokeProperties;
	private final boolean unattended;
	/** hub table name → (hub table, spoke table), in sync order */
	private final LinkedHashMap<String, Pair<TableConfig, TableConfig>> tableMap = new LinkedHashMap<>();

	/**
	 * @param configurationIndex position of the configuration in the client's list, -1 when not shown in one
	 * @param unattended no user is asked; problems are thrown
	 */
	public WizardModel(MirrorConfigServer configServer, int configurationIndex, MirrorConfig config, DatabaseProperties hubProperties,
					   List<DatabaseProperties> spokeProperties, boolean unattended) {
		this.configServer = configServer;
		this.configurationIndex = configurationIndex;
		this.config = config;
		this.hubProperties = hubProperties;
		this.spokeProperties = spokeProperties;
		this.unattended = unattended;
		List<TableConfig> hubTables = config.getHubTables();
		List<TableConfig> spokeTables = config.getSpokeTables();
		for (int n = 0; n < hubTables.size(); n++) {
			tableMap.put(hubTables.get(n).getTableName(), new Pair<>(hubTables.get(n), spokeTables.get(n)));
		}
	}

	/** Stores the configuration. */
	protected abstract void saveToServer() throws MirrorSyncException;

	public MirrorConfig getCurrentConfig() {
		return config;
	}

	public Map<String, Pair<TableConfig, TableConfig>> getTableMap() {
		return tableMap;
	}

	/**
	 * Drops the table pairs whose hub or spoke table no longer exists.
	 * @return (added table names, removed table names); tables are only added by the user in the wizard
	 */
	public Pair<Set<String>, Set<String>> addRemoveTables() throws MirrorSyncException {
		Collection<String> hubNames = tableNames(hubProperties);
		List<Collection<String>> spokeNames = new ArrayList<>();
		for (DatabaseProperties eachSpoke : spokeProperties) {
			spokeNames.add(tableNames(eachSpoke));
		}
		Set<String> removed = new LinkedHashSet<>();
		for (Map.Entry<String, Pair<TableConfig, TableConfig>> entry : tableMap.entrySet()) {
			boolean present = hubNames.contains(entry.getKey());
			for (Collection<String> eachSpoke : spokeNames) {
				present &= eachSpoke.contains(entry.getValue().b.getTableName());
			}
			if (!present) {
				removed.add(entry.getKey());
			}
		}
		if (!removed.isEmpty()) {
			log.info("Tables no longer in the databases of " + config.getName() + ": " + removed);
			tableMap.keySet().removeAll(removed);
			config.removeAllTablesToSync();
			for (Pair<TableConfig, TableConfig> pair : tableMap.values()) {
				config.addTablesToSync(pair.a, pair.b);
			}
		}
		return new Pair<>(new LinkedHashSet<>(), removed);
	}

	private Collection<String> tableNames(DatabaseProperties properties) throws MirrorSyncException {
		try {
			return configServer.getTableNames(properties);
		} catch (MirrorSyncException e) {
			throw e;
		} catch (Exception e) {
			throw new MirrorSyncException("Could not list the tables of " + properties.getDescription() + ": " + e.getMessage(), e);
		}
	}

	/**
	 * Reads the given hub tables (and their spoke tables) again and drops configured fields that no longer exist.
	 * @return whether the configuration changed
	 */
	public boolean updateConfiguration(Set<String> changedHubTableNames) throws MirrorSyncException, NoSuchTableException, TableDetectionException, MissingPrimaryKeyException {
		boolean changed = false;
		for (String hubName : changedHubTableNames) {
			Pair<TableConfig, TableConfig> pair = tableMap.get(hubName);
			if (pair == null) {
				continue;
			}
			TableInfo hubInfo = configServer.getTableDetailInfo(hubProperties, hubName);
			changed |= dropMissingColumns(pair.a, hubInfo);
			for (DatabaseProperties eachSpoke : spokeProperties) {
				TableInfo spokeInfo = configServer.getTableDetailInfo(eachSpoke, pair.b.getTableName());
				changed |= dropMissingColumns(pair.b, spokeInfo);
			}
		}
		return changed;
	}

	private boolean dropMissingColumns(TableConfig table, TableInfo info) throws MissingPrimaryKeyException, TableDetectionException {
		Set<String> present = new LinkedHashSet<>();
		for (ColumnInfo column : info.getColumns(false)) {
			present.add(column.getName());
		}
		if (table.getPrimaryKey1() != null && !present.contains(table.getPrimaryKey1().getName())) {
			throw new MissingPrimaryKeyException("The primary key field '" + table.getPrimaryKey1().getName() + "' no longer exists in table '" + table.getTableName() + "'");
		}
		if (table.getModTimeColumn() != null && !present.contains(table.getModTimeColumn().getName())) {
			throw new TableDetectionException("The modification timestamp field '" + table.getModTimeColumn().getName() + "' no longer exists in table '" + table.getTableName() + "'", table.getTableName());
		}
		boolean changed = table.getDataColumns().removeIf(column -> !present.contains(column.getName()));
		if (changed) {
			log.info("Removed fields that no longer exist from table '" + table.getTableName() + "' of " + config.getName());
		}
		return changed;
	}

	/**
	 * Saves the configuration.
	 * @param askUser ask the user first (not possible unattended)
	 */
	public void save(boolean askUser) throws MirrorSyncException {
		if (askUser && unattended) {
			throw new IllegalStateException("No user to ask while reconfiguring " + config.getName() + " (configuration " + configurationIndex + ")");
		}
		saveToServer();
	}
}
