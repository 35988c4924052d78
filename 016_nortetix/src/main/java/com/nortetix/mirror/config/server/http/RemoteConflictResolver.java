/*
 * Resolves sync conflicts for one mirror configuration on the server. Conflicts already settled by
 * stored user instructions are removed first, and the rest are grouped by the conflict strategy of
 * their table's first node. Each group goes to _resolve, which for auto-merge tables first tries a
 * field-level three-way merge against the audit log's snapshot from the last sync. When that
 * fails, it hands off to hub-wins or most-recent-wins resolvers, asks the user, or stores the
 * conflicts, emails the administrator a link and aborts. Subclasses supply the sync URL, the
 * database id, storage of pending conflicts and the user prompt.
 */
package com.nortetix.mirror.config.server.http;

import com.nortetix.aws.ses.SimpleEmailProxySender;
import com.nortetix.aws.ses.SimpleEmailSender;
import com.nortetix.core.AppSettings;
import com.nortetix.database.BlobAndMetaData2;
import com.nortetix.io.IOUtils;
import com.nortetix.mirror.config.server.AbstractMirrorNode;
import com.nortetix.mirror.config.server.AuditLogService;
import com.nortetix.mirror.config.server.SyncServer;
import com.nortetix.mirror.model.ColumnInfo;
import com.nortetix.mirror.model.ConflictStrategy;
import com.nortetix.mirror.model.FileMakerGoPropertiesV6;
import com.nortetix.mirror.model.ForeignKeyInfo;
import com.nortetix.mirror.model.ForeignKeyValue;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.TableConfig;
import com.nortetix.shared.DebugTimer;
import com.nortetix.shared.NortetixMail;
import com.nortetix.shared.StringUtils;
import com.nortetix.sync.AbortException;
import com.nortetix.sync.Conflict;
import com.nortetix.sync.ConflictElement;
import com.nortetix.sync.ConflictResolver;
import com.nortetix.sync.DefaultConflictResolver;
import com.nortetix.sync.HubWinsConflictResolver;
import com.nortetix.sync.Node;
import com.nortetix.sync.NodeConfiguration;
import com.nortetix.sync.SyncChangeEvent;
import com.nortetix.sync.SyncDeleteEvent;
import com.nortetix.sync.SyncEvent;
import com.nortetix.sync.UnresolvedConflictsException;

import jakarta.mail.MessagingException;
import jakarta.mail.internet.MimeMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Abstract: storing conflicts for a client, prompting the user, and the URL and database id that
 * identify this sync all come from subclasses, while config and server are fixed at construction.
 */
public abstract class RemoteConflictResolver implements ConflictResolver {
	   private static final Logger log = Logger.getLogger(RemoteConflictResolver.class.getName());

	/**
	 * Source of each table's conflict strategy, hub table lookup by node name, column sync order
	 * and the admin email address.
	 */
	private final MirrorConfig config;
	/**
	 * Used only to obtain the audit log service whose last-sync snapshot is the merge base.
	 */
	private final SyncServer syncServer;

	public RemoteConflictResolver(@NotNull MirrorConfig config, @NotNull SyncServer syncServer) {
		this.config = config;
		this.syncServer = syncServer;
	}

	public MirrorConfig getConfig() {
		return config;
	}

	@Override
	public void resolveConflicts(NodeConfiguration whichNodes, List<Conflict> unresolvedConflicts, Set<String> initialSyncNodeNames)
		throws AbortException
	{
		log.info("resolveConflicts called with " + unresolvedConflicts.size() + " conflicts");

		// Try-with-resources closes the timer even when a strategy aborts the sync by throwing.
		try (DebugTimer dt = new DebugTimer("Setting up conflictsByTableName map")){
			dt.markTime("Checking to see if conflicts have already been manually merged");

			// Explicit resolutions run before any strategy, so an administrator's recorded choices
			// are never overridden; an empty result ends the call with no merging or email.
			unresolvedConflicts = resolveUsingExplicitResolutions(unresolvedConflicts);
			if (unresolvedConflicts.isEmpty()) {
				log.info("All conflicts resolved with explicit user instructions");
				return;
			}

			// The strategy comes from the first node's table config; nodes that are not
			// AbstractMirrorNode fall back to MostRecentWins. Example: two conflicts from a
			// HubWins table and one from a UserPicks table give two groups of sizes 2 and 1.
			Map<ConflictStrategy, List<Conflict>> unresolveByStrategy = unresolvedConflicts.stream().collect(Collectors.groupingBy(conflict -> {
				Node node = conflict.getNodes().get(0).getNode();

				if (node instanceof AbstractMirrorNode abstractMirrorNode) {
					return abstractMirrorNode.getTableConfig().getConflictStrategy();
				}

				log.log(Level.WARNING, "Node doesn't implement AbstractMirrorNode, so using MostRecentWins strategy: " + node);
				return ConflictStrategy.MostRecentWins;
			}));

			// Conflicts of every manual strategy are gathered here, so a manual group that stops
			// the sync stores the full manual set, not just its own group.
			List<Conflict> allManualConflicts = unresolveByStrategy.entrySet().stream()
				.filter(e -> e.getKey().requiresManualResolution())
				.flatMap(e -> e.getValue().stream())
				.toList();

			// Groups are handled one after another; a group whose strategy throws stops the loop,
			// leaving any later group unresolved in this call.
			for (Map.Entry<ConflictStrategy, List<Conflict>> eachEntry : unresolveByStrategy.entrySet()) {
				_resolve(whichNodes, allManualConflicts, eachEntry.getValue(), eachEntry.getKey(), initialSyncNodeNames, dt);
			}
		}
	}

	/**
	 * Applies one strategy to its group; manual strategies either fully merge or end by throwing,
	 * while automatic ones always end with every conflict handed to a resolver.
	 */
	private void _resolve(NodeConfiguration whichNodes, List<Conflict> allManualConflicts, List<Conflict> conflicts,
		ConflictStrategy strategy, Set<String> initialSyncNodeNames, DebugTimer dt)
		throws AbortException
	{
		switch (strategy) {
			case HubWins: {
				for (Map.Entry<TableConfig, List<Conflict>> eachEntry : groupConflictsByTableConfig(conflicts).entrySet()) {
					TableConfig table = eachEntry.getKey();
					List<Conflict> tableConflicts = eachEntry.getValue();
					boolean didMerge = false;
					// merge may have set winners on some conflicts before returning false; the
					// fallback still receives the whole table list.
					if (table.isAutoMergeEnabled()) {
						log.info("hubWins merging " + tableConflicts.size() + " conflicts for table '" + table + "'");
						didMerge = merge(whichNodes, table, tableConflicts, strategy, dt);
					}
					if (!didMerge) {
						log.info("hubWins resolving " + tableConflicts.size() + " conflicts for table '" + table + "'");
						new HubWinsConflictResolver().resolveConflicts(whichNodes, tableConflicts, initialSyncNodeNames);
					}
				}
			}
			break;
			case UserPicks: {
				// Return only when every auto-merge table merged, so the user is not asked about
				// conflicts that already have merged winners.
				if (mergeAllTables(whichNodes, conflicts, strategy, dt)) {
					log.log(Level.INFO, strategy + " merged all " + conflicts.size() + " conflicts in tables successfully, no email needed.");
					return;
				}

				// A true answer lets DefaultConflictResolver settle the group; otherwise the
				// manual set is stored for later and the sync stops with
				// UnresolvedConflictsException.
				if (promptUserForAutoResolve(whichNodes, conflicts)) {
					new DefaultConflictResolver().resolveConflicts(whichNodes, conflicts, initialSyncNodeNames);
				} else {
					setConflicts(whichNodes, allManualConflicts);
					throw new UnresolvedConflictsException("Complete manual conflict resolution, then sync again");
				}
			}
			break;
			case EmailAdministrator: {
				if (mergeAllTables(whichNodes, conflicts, strategy, dt)) {
					log.log(Level.INFO, strategy + " merged all " + conflicts.size() + " conflicts in tables successfully, no email needed.");
					return;
				}

				// Conflicts are stored before the email is built, so the link points at data that
				// already exists.
				TransientClientData transientClientData = setConflicts(whichNodes, allManualConflicts);

				// An existing token is reused so links from earlier emails keep working; a random
				// UUID is created only on first use.
				String adminToken = transientClientData.getAdminToken();
				if (adminToken == null) {
					adminToken = UUID.randomUUID().toString();
					transientClientData.setAdminToken(adminToken);
				}
				String to = config.getAdminEmail();
				// Thrown after the conflicts are stored, so they remain available even though no
				// email is sent.
				if (StringUtils.isEmpty(to)) {
					throw new IllegalStateException("Unable to send admin email notification, as no email address is on file");
				}
				// The configurationName value is left as a %s placeholder and passed with the
				// config name to IOUtils.urlEncoded; the other parameters are concatenated
				// directly.
				String url = IOUtils.urlEncoded(getSyncUrl()
					+ "?databaseId="
					+ getDatabaseId()
					+ "&configurationName=%s&action=resolveConflicts&adminToken="
					+ adminToken, config.getName() );

				// Falls back to a fixed sender address when the mail.from setting is absent.
				String fromAddress = AppSettings.getSharedInstance().getProperty("mail.from", "sync_server@vendor.example");

				String configName = getConfig().getName();

				String spokeNameString = "";
				// The spoke's description is added only for a FileMaker Go V6 spoke or when more
				// than one spoke exists, and it is always taken from the first spoke database.
				if (getConfig().getFirstSpokeProperties() instanceof FileMakerGoPropertiesV6 || getConfig().getSpokesDatabaseProperties().size() > 1) {
					String spokeDescription = whichNodes.getSpokeDatabases().get(0).getDescription();
					spokeNameString = " on spoke database '" + spokeDescription + "'";
				}

				String subject = "MirrorSync Conflict Notification for Config '" + configName + "'";
				StringBuilder html = new StringBuilder();
				// The four %s slots are filled in order: config name, spoke phrase, then the URL
				// twice, once as the button link and once as plain text.
				html.append("""
					<!DOCTYPE html>
					<html>
					<head>
					  <meta http-equiv="Content-Type" content="text/html; charset=UTF-8" />
					  <style>
					    body {
					      background-color: #f6f8fb;
					      font-family: Arial, sans-serif;
					      color: #333;
					      margin: 0;
					      padding: 20px;
					    }
					    .container {
					      background-color: #ffffff;
					      border-radius: 8px;
					      max-width: 600px;
					      margin: auto;
					      padding: 20px;
					      box-shadow: 0 2px 6px rgba(0,0,0,0.1);
					    }
					    h3 {
					      color: #22347A;
					    }
					    .btn {
					      display: inline-block;
					      margin: 8px 4px 0 0;
					      padding: 12px 20px;
					      border-radius: 6px;
					      font-size: 16px;
					      font-weight: bold;
					      text-decoration: none;
					      text-align: center;
					    }
					    .btn-primary {
					      background-color: #22347A;
					      color: #fff !important;
					    }
					    .btn-secondary {
					      background-color: #E9AC2D;
					      color: #fff !important;
					      cursor: pointer;
					    }
					    small {
					      color: #666;
					    }
					  </style>
					</head>
					<body>
					  <div class="container">
					    <h3>One or more record conflicts were found for config '%s'%s</h3>
					    <p>This spoke database will not be able to sync until you manually resolve the conflicts.</p>

					    <p>
					      <a href="%s" class="btn btn-primary">Click to Resolve Conflicts</a>
					    </p>

					    <p><small>Or paste this URL into your browser:</small></p>
					    <p><small>%s</small></p>
					  </div>
					</body>
					</html>
					""".formatted(configName, spokeNameString, url, url));

				// With no SMTP host configured, mail goes through the proxy sender; otherwise it
				// is sent over SMTP.
				if (StringUtils.isEmpty(AppSettings.getSharedInstance().getProperty("mail.smtp.host"))) {
					SimpleEmailSender sender = new SimpleEmailProxySender();
					sender.setFrom(fromAddress);
					sender.addRecipientTo(to);
					sender.addReplyTo("support@vendor.example");
					sender.setSubject(subject);
					sender.setBodyHtml(html.toString(), "UTF-8");
					// The disableEmail system property skips sending, yet the abort below is still
					// thrown.
					if (!Boolean.getBoolean("disableEmail")) {
						try {
							sender.call();
							log.info("Conflict admin email successfully sent via SimpleEmailProxySender to " + to + " with subject '" + subject + "'");

						} catch (Exception e) {
							// A proxy failure replaces the normal abort with one that names the
							// failed address, passing false instead of true.
							throw new AbortException("Conflict resolution strategy is " + strategy + ", but sending email to " + to
								+ " failed! Please contact your database administrator directly to resolve this conflict.", false, e);
						}
					} else {
						log.log(Level.WARNING, "email sending is disabled, not sending email to " + to + " with conflict resolve URL of " + url);
					}
				} else {
					try {
						MimeMessage message = NortetixMail.createMessage(fromAddress, to, subject, html.toString(), (String)null);
						NortetixMail.sendMessage(message, AppSettings.getSharedInstance());
						// The host is read back from the message session for the log line, with a
						// placeholder when the session or property is missing.
						String smtpHost = Optional.ofNullable(message.getSession()).map(session -> session.getProperty("mail.smtp.host")).orElse("<no server>");
						log.info("Conflict admin email successfully sent via SMTP to " + to + " with subject '" + subject + "' with server " + smtpHost);
					} catch (MessagingException e) {
						// An SMTP failure is only logged, and control still reaches the abort
						// below.
						log.log(Level.WARNING, "Unable to send e-mail using SMTP server", e);
					}
				}

				// Reached on every non-failing path, so this strategy never returns normally and
				// never falls into the next case.
				throw new AbortException("A record conflict has been detected and will need to be resolved by the administrator at " + to
					+ " before the sync can complete successfully.", true);
			}

			// Same flow as HubWins, but unmerged tables go to DefaultConflictResolver.
			case MostRecentWins: {
				for (Map.Entry<TableConfig, List<Conflict>> eachEntry : groupConflictsByTableConfig(conflicts).entrySet()) {
					TableConfig table = eachEntry.getKey();
					List<Conflict> tableConflicts = eachEntry.getValue();
					boolean didMerge = false;
					if (table.isAutoMergeEnabled()) {
						log.info("mostRecentWins merging " + tableConflicts.size() + " conflicts for table '" + table + "'");
						didMerge = merge(whichNodes, table, tableConflicts, strategy, dt);
					}
					if (!didMerge) {
						log.info("mostRecentWins resolving " + tableConflicts.size() + " conflicts for table '" + table + "'");
						new DefaultConflictResolver().resolveConflicts(whichNodes, tableConflicts, initialSyncNodeNames);
					}
				}
				break;
			}
			// Any other strategy leaves its conflicts untouched.
			default:
				break;
			}
	}

	/**
	 * Tries every auto-merge table even after one fails, so successful tables keep their merged
	 * winners; the result turns false once any attempted merge fails.
	 */
	private boolean mergeAllTables(NodeConfiguration whichNodes, List<Conflict> conflicts, ConflictStrategy strategy, DebugTimer dt) {
		boolean didMergeAllTables = true;
		for (Map.Entry<TableConfig, List<Conflict>> eachEntry : groupConflictsByTableConfig(conflicts).entrySet()) {
			if (eachEntry.getKey().isAutoMergeEnabled()) {
				if (merge(whichNodes, eachEntry.getKey(), eachEntry.getValue(), strategy, dt)) {
					log.info(strategy + " successfully merged all conflicts in table '" + eachEntry.getKey() + "'. If all tables are successfully merged, no manual resolution will be needed.");
				} else {
					log.info(strategy + " failed to merge all conflicts in table '" + eachEntry.getKey() + "', will require manual resolution from administrator");
					didMergeAllTables = false;
				}
			}
		}
		return didMergeAllTables;
	}

	@NotNull
	private Map<TableConfig, List<Conflict>> groupConflictsByTableConfig(List<Conflict> conflicts) {
		// Keys each conflict by the hub table whose name matches one of its node names; a conflict
		// with no nodes raises IllegalStateException.
		Map<TableConfig, List<Conflict>> map = conflicts.stream().collect(Collectors.groupingBy(c -> c.getNodes().stream()
			.map(nodeRef -> config.getHubTableWithName(nodeRef.getNode().getName()))
				.findAny().orElseThrow(() -> new IllegalStateException("No node found for conflict in " + conflicts))));
		return map;
	}

	/**
	 * Base of the link the administrator follows to resolve conflicts.
	 */
	protected abstract String getSyncUrl();

	/**
	 * Identifies the client's stored resolution data and is placed in the admin link.
	 */
	protected abstract String getDatabaseId();

	/**
	 * Stores conflicts for later manual resolution and returns the client data whose admin token
	 * goes into the email link.
	 */
	public abstract TransientClientData setConflicts(NodeConfiguration whichNodes, List<Conflict> conflicts);

	/**
	 * Three-way merge per conflict: the audit log's last-synced row is the base, and each change
	 * element's fields are compared to it. A field changed by one node is taken, and a field
	 * changed differently by several nodes is settled by the strategy. Returning false stops
	 * early, leaving later conflicts without merged winners.
	 */
	private boolean merge(NodeConfiguration whichNodes, TableConfig hubTable, List<Conflict> conflictsForTable, @NotNull ConflictStrategy strategy, DebugTimer dt) {
		dt.markTime("Getting audit log service for " + config.getName());
			// A null service means there is no base to compare against, so nothing can be merged.
			AuditLogService auditLogService = syncServer.getAuditLogServiceFor(config, true);
			if (auditLogService == null) {
				log.warning("AuditLogService is null; cannot merge conflicts.");
				return false;
			}

			dt.markTime("Getting list of foreign keys");
			// Marks columns already taken from an earlier element of the same conflict; cleared
			// for each conflict.
			BitSet changed = new BitSet();
			ArrayList<ColumnInfo> hubDataColumnsInSyncOrder = getConfig().getDataColumnsInSyncOrder(hubTable);
			// Aligned with the sync-order column index; a non-null entry means that column holds
			// ForeignKeyValue objects.
			ForeignKeyInfo[] foreignKeys = hubTable.getOrderedForeignKeyArray(hubDataColumnsInSyncOrder);
			for (Conflict eachConflict : conflictsForTable) {
				// Conflicts that already have a winner, such as those settled explicitly, are left
				// as they are.
				if (eachConflict.getWinner() != null) {
					continue;
				}

				changed.clear();
				// Starts as all nulls, one slot per data column, filled as elements are compared.
				List<Object> newValues = new ArrayList<>(Arrays.asList(new Object[hubTable.getDataColumns().size()]));

				dt.markTime("Getting snapshot for syncId " + eachConflict.getSyncId());
				List<Object> oldValues;
				try {
					List<String> hubColumNames = hubDataColumnsInSyncOrder.stream().map(ColumnInfo::getName).collect(Collectors.toList());
					// The snapshot is keyed by table, columns, sync id and the first node's join
					// id; any failure here, including the size check, makes the whole merge return
					// false.
					oldValues = auditLogService.invokeNow(
						auditLog -> auditLog.snapshotAtLastSyncFor(hubTable.getTableName(), hubColumNames, eachConflict.getSyncId(), eachConflict.getNodes().get(0).getSyncJoin().getJoinId()));
					if (oldValues.size() != hubDataColumnsInSyncOrder.size()) {
						String msg =  "hubDataColumnsInSyncOrder has " + hubDataColumnsInSyncOrder.size() + " columns, but the audit log snapshot has "
							+ oldValues.size() + " columns.";
						log.severe(msg);
						throw new IllegalStateException(msg);
					}
				} catch (Exception e) {
					log.log(Level.WARNING, "Could not read values from Audit Log", e);
					return false;
				}

				dt.markTime("Comparing all fields to see what changed");
				// Holds the latest modification time among elements already processed, so
				// MostRecentWins compares each edit only with earlier ones.
				long maxModTime = 0L;
				log.info("Attempting to merge conflicts between " + eachConflict.getConflictingElements());
				for (ConflictElement element : eachConflict.getConflictingElements()) {
					if (element.getSyncEvent() instanceof SyncChangeEvent change) {
						Object[] data = (Object[])change.getSyncObject().getData();

						// A length mismatch is logged and thrown, and unlike audit log errors it
						// is not turned into a false result.
						if (data.length != hubDataColumnsInSyncOrder.size()) {
							log.severe("Hub Data columns in sync order: " + hubDataColumnsInSyncOrder);
							log.severe("Spoke Data columns in sync order: " + hubDataColumnsInSyncOrder);
						  log.severe("Data object array contents (for node "+ change.getSourceNodes().get(0) + ": " + Arrays.asList(data));
							int tableIndex = config.getHubTables().indexOf(hubTable);
							TableConfig spokeConfig = config.getSpokeTables().get(tableIndex);
							ArrayList<ColumnInfo> spokeDataColumns = getConfig().getDataColumnsInSyncOrder(spokeConfig);

							throw new IllegalStateException("Data array contains " + data.length + " items, but hub dataColumnInSyncOrder has "
								+ hubDataColumnsInSyncOrder.size() + " items and spoke dataColumnsInSyncOrder has " + spokeDataColumns.size());
						}
						for (int i = 0; i < data.length; i++) {
							Object eachValue = data[i];
							final boolean oldValueEquals;
							// Foreign keys are compared by the referenced record's sync id,
							// because the snapshot stores ids rather than ForeignKeyValue objects.
							if (foreignKeys[i] != null && eachValue != null) {
								if (!(eachValue instanceof ForeignKeyValue foreignKeyValue)) {
									String s = "Expected element " + i + " from source " + element.getSyncEvent().getSourceNodes() + " to be a foreign key value, but it is a "
										+ eachValue.getClass() + "\nData columns in sync order: " + hubDataColumnsInSyncOrder + "\nHub foreign keys: "
										+ Arrays.asList(foreignKeys) + "\nString representation of eachValue: " + eachValue + "\nAll data values: " + Arrays.asList(data);

									throw new IllegalArgumentException(s);
								}

								Long fkSyncId = foreignKeyValue.getSyncId(whichNodes);
								//ForeignKeyValue will return -1L when there is no matching sync ID
								//but isSortOfEquals doesn't know that -1L means "no key" and not the actual value of -1,
								//so we need to convert to null so that it knows.
								if (fkSyncId == -1L) {
									fkSyncId = null;
								}
								oldValueEquals = isSortofEquals(fkSyncId,oldValues.get(i));
							} else {
								oldValueEquals = isSortofEquals(eachValue, oldValues.get(i));
							}
							boolean isChangedByOtherParticipant = changed.get(i);
							// An unchanged value is copied only when no earlier element changed
							// the field, so it never overwrites another node's edit.
							if (oldValueEquals) {
								if (!isChangedByOtherParticipant) {
									newValues.set(i, eachValue);
								}
							} else {
								ColumnInfo columnName = config.getDataColumnsInSyncOrder(hubTable).get(i);
								if (isChangedByOtherParticipant) {
									// Equal values from several nodes need no decision; only
									// differing edits reach the strategy.
									if (!isSortofEquals(eachValue, newValues.get(i))) {
										log.log(Level.INFO, "Table " + hubTable.getTableName() + ", field #{" + i + "} (" + columnName
											+ ") was changed by multiple nodes from its original value of '" + oldValues.get(i) + "' to ['" + newValues.get(i) + ", '" + eachValue + "']");
										switch (strategy) {
											case MostRecentWins -> {
												// Example: element A at time 100 sets "x", then
												// element B at 200 sets "y"; 200 > 100, so "y" is
												// kept. If B were at 50, "x" would stay.
												boolean thisEditIsNewer = element.getModificationTimestamp() > maxModTime;
												if (thisEditIsNewer) {
													newValues.set(i, eachValue);
												}
											}
											case HubWins -> {
												// The value is replaced only when this element's
												// first source node is the hub.
												boolean thisEditIsFromHub = element.getSyncEvent().getSourceNodes().get(0).isHub();
												if (thisEditIsFromHub) {
													newValues.set(i, eachValue);
												}
											}
											// Manual strategies cannot pick between competing
											// field edits, so the merge fails and falls back to
											// manual handling.
											default -> {
												log.info("Table " + hubTable.getTableName() + ", same field was changed in multiple records for syncId " + eachConflict.getSyncId()
													+ "; conflict cannot be merged");
												return false;
											}
										}
									}
								} else {
									log.config("Table " + hubTable.getTableName() + ", field #{ " + i + "} (" + columnName + ") was changed from '"
										+ oldValues.get(i) + "' to '" + eachValue + "' by " + element.getSyncEvent().getSourceNodes() + " only; will be merged");
									// Sole change so far: taken and marked, so later unchanged
									// values from other nodes leave it alone.
									newValues.set(i, eachValue);
									changed.set(i);
								}
							}
						}
						// Updated only after all fields of this element are compared, so the
						// element never competes with its own timestamp.
						maxModTime = Math.max(maxModTime, element.getModificationTimestamp());
					} else if (element.getSyncEvent() instanceof SyncDeleteEvent) {
						// A delete adds no field values; any change element in the same conflict
						// is set as winner here.
						if (eachConflict.getConflictingElements().size() > 1) {
							for (ConflictElement eachElement : eachConflict.getConflictingElements()) {
								if (eachElement.getSyncEvent() instanceof SyncChangeEvent changeEvent) {
									log.info("Change event always takes precedence over delete event. Record '" + changeEvent.getSyncObject().getNodeID()
										+ "' from '" + changeEvent.getSourceNodes().get(0).getNode() + "' will win the conflict.");
									eachConflict.setWinner(changeEvent);
									break;
								}
							}
						}
						// A conflict made only of deletes, or a single delete, cannot be merged.
						if (eachConflict.getWinner() == null) {
							log.info("One of the records was a deletion, but no winner could be determined. Cannot merge conflict.");
							return false;
						}
					} else {
						throw new IllegalStateException("Unknown syncEvent type " + element.getSyncEvent().getClass().getName());
					}
				}

				dt.markTime("Finished resolving conflict for syncId " + eachConflict.getSyncId());
				log.log(Level.INFO, "Successfully merged changes for " + eachConflict);
				// The first element supplies the sync id and sync run for the new winning event.
				SyncEvent event0 = eachConflict.getConflictingElements().get(0).getSyncEvent();
				if (event0 instanceof SyncChangeEvent) {
					log.info("Record data for syncId " + event0.getSyncId() + " after merge: " + newValues);
				}

				Object[] newValuesArray = newValues.toArray();
				// Uses exact Arrays.equals rather than the loose comparison. Example: two change
				// elements both carrying the merged array give true, while any delete element
				// gives false.
				boolean contentsIdentical = true;
				for (ConflictElement element : eachConflict.getConflictingElements()) {
					//if all the change Events are the same, then the record will just be updated.
					if (!(element.getSyncEvent() instanceof SyncChangeEvent) || !Arrays.equals(newValuesArray, (Object[])((SyncChangeEvent)element.getSyncEvent()).getSyncObject().getData())) {
						contentsIdentical = false;
						break;
					}
				}

				if (contentsIdentical) {
					log.config("Conflict are identical; the same changes were made in both nodes:" + eachConflict);
				}

				// Each merged conflict ends with a new change event from the merged values,
				// replacing any winner set in the delete branch.
				eachConflict.setWinner(new SyncChangeEvent(eachConflict.getNodes(), event0.getSyncId(), newValuesArray, event0.getSyncRun(), contentsIdentical));
			}
		// Reached only when every conflict without a winner in this table was merged.
		return true;
	}

	/**
	 * Loose equality used to tell whether a node changed a field since the last sync, tolerating
	 * type and precision differences between databases.
	 */
	private boolean isSortofEquals(@Nullable Object o1, @Nullable Object o2) {
		// Empty strings count as null, so "" and a missing value are the same.
		if ("".equals(o1)) {
			o1 = null;
		}
		if ("".equals(o2)) {
			o2 = null;
		}
		// Blobs are compared through their auditable string form, the form the snapshot values are
		// compared in.
		if (o1 instanceof BlobAndMetaData2) {
			o1 = ((BlobAndMetaData2)o1).toAuditableString();
		}
		if (o2 instanceof BlobAndMetaData2) {
			o2 = ((BlobAndMetaData2)o2).toAuditableString();
		}
		if (o1 == null && o2 == null) {
			return true;
		} else if (o1 == null) {
			return false;
		} else if (o2 == null) {
			return false;
		} else if (o1 instanceof Date d1 && o2 instanceof Date d2) {
			return (d1.getTime() == d2.getTime() || Math.abs(d1.getTime() - d2.getTime()) < 1000L);
		} else if (o1.getClass() == o2.getClass()) {
			return o1.equals(o2);
		} else if (o1 instanceof Number && o2 instanceof String) {
			try {
				return ((Number)o1).doubleValue() == Double.parseDouble((String)o2);
			} catch (NumberFormatException e) {
				log.log(Level.WARNING, "Could not determine whether " + o1 + " and '" + o2 + "' are equal, assuming false.");
				return false;
			}
		} else if (o1 instanceof  Number && o2 instanceof Number) {
			return ((Number)o1).doubleValue() == ((Number)o2).doubleValue();
		} else {
			// Any other mix is compared by string form.
			return String.valueOf(o1).equals(String.valueOf(o2));
		}
	}

	/**
	 * Returns the conflicts still unresolved after applying choices stored for this database id;
	 * with no stored client data, the input list is returned as is.
	 */
	private List<Conflict> resolveUsingExplicitResolutions(List<Conflict> conflictsToResolve) {
		TransientClientData client = TransientClientData.clientWithId(getDatabaseId());
		if (client == null) {
			log.info("No explicit conflict resolution data for databaseId " + getDatabaseId());
			return conflictsToResolve;
		}

		List<Conflict> unresolved = client.resolveUsingExplicitResolutions(conflictsToResolve);
		if (conflictsToResolve.size() != unresolved.size()) {
			log.warning("Explicit conflict resolution did exist for " + getDatabaseId() + ", but it did not resolve all " + conflictsToResolve.size() + " conflicts.");
		}

		return unresolved;
	}

	/**
	 * True lets DefaultConflictResolver settle the conflicts automatically; false leads to storing
	 * them and stopping the sync.
	 */
	public abstract boolean promptUserForAutoResolve(NodeConfiguration whichNodes, List<Conflict> conflicts) throws AbortException;
}
