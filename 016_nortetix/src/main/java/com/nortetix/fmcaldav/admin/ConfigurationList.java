/*
 * Renders every sync configuration known to the ZuluSyncServer singleton as one row of controls
 * inside a Wicket panel. The outer RefreshingView reloads the configuration list on each render
 * and builds each row from scratch. A row holds buttons to edit, reauthorize, remove, reset or run
 * the configuration, a nested view pairing each hub table with its spoke table, and auto-sync
 * controls. The scheduleMap field holds configurations with their schedules: rows read it to set
 * the initial checkbox and interval, and the Ajax handlers reload it after each schedule change.
 * Sync Now runs a full sync and waits for its result before the page responds.
 */
package com.nortetix.fmcaldav.admin;

import com.nortetix.data.tuple.Pair;
import com.nortetix.exchange.ExchangeDatabase;
import com.nortetix.exchange.ExchangeProperties;
import com.nortetix.fmcaldav.admin.wizard.WizardModel;
import com.nortetix.google.GoogleCalendar;
import com.nortetix.google.GoogleDatabase;
import com.nortetix.google.GoogleProperties;
import com.nortetix.license.client.InvalidLicenseException;
import com.nortetix.mirror.config.server.MirrorSyncDatabase;
import com.nortetix.mirror.config.server.SyncResult;
import com.nortetix.mirror.config.server.UserInfo;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.SqlProperties;
import com.nortetix.mirror.model.SyncSchedule;
import com.nortetix.mirror.model.SyncStatus;
import com.nortetix.mirror.model.TableConfig;
import com.nortetix.sync.ConflictResolver;
import com.nortetix.sync.DefaultConflictResolver;
import com.nortetix.sync.InitialSyncMode;
import com.nortetix.sync.MissingConfigurationException;
import com.nortetix.thread.MyThreadFactory;
import com.nortetix.zulu.ZuluDatabase;
import com.nortetix.zulu.shared.CalDAVRegistration;
import com.nortetix.zulu.shared.ZuluSyncServer;
import com.nortetix.zulu.shared.ZuluTableConfig;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.logging.Logger;

import org.apache.wicket.ajax.AjaxRequestTarget;
import org.apache.wicket.ajax.form.AjaxFormComponentUpdatingBehavior;
import org.apache.wicket.ajax.form.AjaxFormSubmitBehavior;
import org.apache.wicket.markup.html.WebPage;
import org.apache.wicket.markup.html.basic.Label;
import org.apache.wicket.markup.html.form.Button;
import org.apache.wicket.markup.html.form.CheckBox;
import org.apache.wicket.markup.html.form.TextField;
import org.apache.wicket.markup.html.image.Image;
import org.apache.wicket.markup.html.panel.Panel;
import org.apache.wicket.markup.repeater.Item;
import org.apache.wicket.markup.repeater.RefreshingView;
import org.apache.wicket.markup.repeater.util.ModelIteratorAdapter;
import org.apache.wicket.model.CompoundPropertyModel;
import org.apache.wicket.model.IModel;
import org.apache.wicket.model.Model;
import org.apache.wicket.request.resource.PackageResourceReference;
import org.apache.wicket.request.resource.ResourceReference;

public class ConfigurationList extends Panel {

	static final Logger log = Logger.getLogger(ConfigurationList.class.getName());
	/**
	 * Snapshot taken when the panel is built, not on every render; only the two scheduling
	 * handlers below replace it, so schedule changes made elsewhere show up only after the panel
	 * is recreated.
	 */
	List<Pair<MirrorConfig, SyncSchedule>> scheduleMap = ZuluSyncServer.getInstance().getConfigurationsAndSchedules();
	
	public ConfigurationList(String id) {
		super(id);
		
		RefreshingView<MirrorConfig> configurationsView = new RefreshingView<MirrorConfig>("configList") {

			@Override
			protected Iterator<IModel<MirrorConfig>> getItemModels() {
				// Asks the server again on every render, so added or removed configurations appear
				// without rebuilding the panel; each one is wrapped in a CompoundPropertyModel so
				// child components can bind to its properties by id.
				List<MirrorConfig> configList = ZuluSyncServer.getInstance().getConfigurations();
				return new ModelIteratorAdapter<MirrorConfig>(configList.iterator()) {
					
					@Override
					protected IModel<MirrorConfig> model(MirrorConfig object) {
						return new CompoundPropertyModel<MirrorConfig>(object);
					}
					
				};
			}

			@Override
			protected void populateItem(final Item<MirrorConfig> mirrorConfigItem) {
				// Markup ids are written out so Ajax responses and the jQuery snippets below can
				// address the row and its status icons by DOM id.
				mirrorConfigItem.setOutputMarkupId(true);
				ResourceReference loadingImage = new PackageResourceReference(ConfigurationList.class, "images/loader.gif");
				ResourceReference okImage = new PackageResourceReference(ConfigurationList.class, "images/ok.png");
				ResourceReference exImage = new PackageResourceReference(ConfigurationList.class, "images/ex.png");
				final Image successImage = new Image("successImage", okImage);
				final Image failureImage = new Image("failureImage", exImage);
				final Image loadingGraphic = new Image("loadingGraphic", loadingImage);
				loadingGraphic.setOutputMarkupId(true);
				successImage.setOutputMarkupId(true);
				failureImage.setOutputMarkupId(true);
				
				// Held in a final local so the anonymous buttons and behaviors below can use the
				// MirrorConfig from this render.
				final MirrorConfig config = mirrorConfigItem.getModelObject();
				mirrorConfigItem.add(loadingGraphic);
				mirrorConfigItem.add(successImage);
				mirrorConfigItem.add(failureImage);
				mirrorConfigItem.add(new Label("nickname",new Model<String>(config.getName())));
				mirrorConfigItem.add(new Button("edit") {

					@Override
					public void onSubmit() {
						setResponsePage(new CreateSyncConfigurationPage(new Model<MirrorConfig>(config)));
					}
				});
				mirrorConfigItem.add(new Button("reauth") {

					@Override
					public void onSubmit() {
						setResponsePage(new CreateSyncConfigurationPage(new Model<MirrorConfig>(config), true)); // set the 'reauthorize' flag
					}
				});
				mirrorConfigItem.add(new Button("remove") {

					@SuppressWarnings("deprecation")
					@Override
					public void onSubmit() {
						try {
							// The boolean argument is passed straight to removeConfiguration;
							// whether or not removal succeeds, the user is sent to a fresh
							// SyncAdminPage, and the session-level error survives that redirect.
							ZuluSyncServer.getInstance().removeConfiguration(config.getId().toString(), true);
						} catch (MissingConfigurationException e) {
							getSession().error("Unable to remove configuration: " + config.getName());
						}
						setResponsePage(SyncAdminPage.class);
					}
					
				});
				
				mirrorConfigItem.add(new Button("reset") {

					@Override
					public void onSubmit() {
						try {
							// No response page is set here, so the session messages appear on
							// whatever page the form submission renders next.
							ZuluSyncServer.getInstance().removeSyncData(config.getId().toString());
							getSession().info("Successfully reset sync data for configuration: " + config.getName());
						} catch (IOException | MissingConfigurationException e) {
							getSession().error("Unable to reset sync data for configuration: " + config.getName());
						}
					}
				});
				
				mirrorConfigItem.add(new RefreshingView<TableConfig>("fmAccounts") {

					List<TableConfig> fmCalendarList;
					List<TableConfig> gCalendarList;
					
					@SuppressWarnings({ "rawtypes", "unchecked" })
					@Override
					protected Iterator<IModel<TableConfig>> getItemModels() {
						
						// Both lists are reread on every render and the spoke list is cast without
						// a check; the view iterates only the hub list and finds each spoke entry
						// by position in populateItem.
						fmCalendarList = config.getHubTables();
						gCalendarList = (List<TableConfig>) config.getSpokeTables();
						return new ModelIteratorAdapter<TableConfig>(fmCalendarList.iterator()) {
							
							@Override
							protected IModel<TableConfig> model(
									TableConfig object) {
								return new CompoundPropertyModel(object);
							}
							
						};
					}

					@Override
					protected void populateItem(
							Item<TableConfig> item) {
						TableConfig modelObject = item.getModelObject();
						
						// A row whose hub table is a plain TableConfig stops the whole render with
						// an exception instead of being skipped, since the calendar name and sync
						// direction used below exist only on ZuluTableConfig.
						if (!(modelObject instanceof ZuluTableConfig )) {
							String message = "Configuration has a table configuration from a previous version of zulu, and cannot be loaded.  This configuration will need to be manually removed from the syncdata and recreated";
							log.severe(message);
							throw new RuntimeException(message);
						}
						ZuluTableConfig fmTable = (ZuluTableConfig) modelObject;
						// Hub and spoke lists are treated as parallel: the hub table at index 2 is
						// shown beside spoke table 2. indexOf matches by equals, so it returns the
						// first equal entry.
						TableConfig gTable = gCalendarList.get(fmCalendarList.indexOf(fmTable));
						

						ResourceReference syncDirectionRef = WizardModel.imageForSyncDirection(ConfigurationList.class, "",fmTable.getSyncDirection());
						ResourceReference resourceRef = new PackageResourceReference(SyncAdminPage.class, "images/filemaker_small.png");
						// The spoke icon depends only on the first spoke database's type: a
						// GoogleCalendar type picks the Google icon, and any other type picks the
						// Exchange one.
						ResourceReference gResourceRef = new PackageResourceReference(SyncAdminPage.class, "images/" + (config.getSpokesDatabaseProperties().get(0).getType() instanceof GoogleCalendar ? "google_small.png" : "exchange_small.png"));
						item.add(new Image("fmIcon", resourceRef));
						item.add(new Label("tableName",fmTable.getCalendarName()));
						item.add(new Image("dirIcon", syncDirectionRef));
						item.add(new Image("gIcon", gResourceRef));
						item.add(new Label("gTableName",new Model<String>(gTable.getTableName())));
					}
					
				});
				
				
				final Button syncNowButton = new Button("syncNowButton") {
					
					@SuppressWarnings("deprecation")
					@Override
					public void onSubmit() {
						CalDAVRegistration registration = CalDAVRegistration.sharedInstance();
						// The license is checked before any sync work: first checkLicense, then
						// the total configuration count against the limit, for example 7
						// configurations with a limit of 5 reports 2 to remove, then this row's
						// hub table count against the same limit.
						int calendarLimit = registration.getLicenseLimit();
						try {
							registration.checkLicense();
							int numOfConfigs = ZuluSyncServer.getInstance().getConfigurations().size();
							if (numOfConfigs > calendarLimit) {
								int tooMany = numOfConfigs - calendarLimit;
								
								throw new InvalidLicenseException("You have surpassed your 5 configuration limit for Workgroup license. Please upgrade your license or remove " + tooMany + " configurations.", registration.getLicenseKey());
							}
							MirrorConfig mirrorConfig = (MirrorConfig) mirrorConfigItem.getModelObject();
							boolean overLimit = mirrorConfig.getHubTables().size() > calendarLimit;
							if (overLimit) {
								throw new InvalidLicenseException("Your license only allows you to sync " + calendarLimit + " calendars.  Please adjust your configuration to come in below this limit.", registration.getLicenseKey());
							}
							MirrorSyncDatabase spokeDb;
							// Only the first spoke's properties decide the database class;
							// anything that is not GoogleProperties is cast to ExchangeProperties.
							if (mirrorConfig.getSpokesDatabaseProperties().get(0) instanceof GoogleProperties) {
								spokeDb = new GoogleDatabase((GoogleProperties) mirrorConfig.getSpokesDatabaseProperties().get(0));
							} else {
								spokeDb = new ExchangeDatabase((ExchangeProperties) mirrorConfig.getSpokesDatabaseProperties().get(0));
							}
							
							final ZuluDatabase hubDb = new ZuluDatabase((SqlProperties) mirrorConfig.getHubDatabaseProperties());		
							
							ConflictResolver resolver;
							resolver = new DefaultConflictResolver();
							
							// A new cached pool is created on each click; the request then blocks
							// on resultFuture.get, so the page responds only after the whole sync
							// has finished.
							ExecutorService syncWorker = Executors.newCachedThreadPool(new MyThreadFactory("Sync Now Button", true));
							Future<SyncResult> resultFuture = ZuluSyncServer.getInstance().triggerSync(mirrorConfig, syncWorker, false, -1, spokeDb.getDescription(), 
									hubDb, spokeDb, resolver, InitialSyncMode.rebuildSyncData, null, null, 
									false, null, new UserInfo(), new SyncStatus(), false, false);
							SyncResult result;
							try {
								// The summary and any warnings go to the page's feedback messages.
								// A failure inside the sync task arrives as an ExecutionException
								// and is also reported on the page, while license failures go to
								// the session.
								result = resultFuture.get();
								getWebPage().info("<strong>Sync Complete</strong> on \"" + mirrorConfig.getName() + "\", summary:");
								getWebPage().info(result.summary().getSummary());
								if (result.summary().getWarningCount() > 0) {
									getWebPage().error("Sync encountered " + result.summary().getWarningCount() + " warnings and / or errors:");
									getWebPage().error(result.summary().getWarningSummary());
								}
							} catch (InterruptedException | ExecutionException e) {
								getWebPage().error(e);
							}
							
						} catch (InvalidLicenseException e) {
							getSession().error(e.getMessage());
						}
						super.onSubmit();
						// Re-renders the current page so the feedback messages written above are
						// displayed.
						setResponsePage(getWebPage());
					}
				};
				
				mirrorConfigItem.add(syncNowButton);
				
				MirrorConfig mirrorConfig = mirrorConfigItem.getModelObject();
				// Looks up this row's entry in the scheduleMap snapshot and ignores entries that
				// have no schedule; with no match, the row starts with auto-sync off and an empty
				// interval.
				Optional<Pair<MirrorConfig, SyncSchedule>> schedulePair = scheduleMap.stream().filter(pair->{
					return pair.a.getId() == mirrorConfig.getId() && pair.b != null;
				}).findFirst();
				
				boolean scheduleIsEnabled = schedulePair.map(pair-> pair.b.isEnabled()).orElse(false);
				
				final Model<Boolean> autoSyncStatus;
				final Model<String> autoSyncInterval;
				if (scheduleIsEnabled) {					
					autoSyncStatus = new Model<Boolean>(true);
					// Schedules store the frequency in milliseconds while the field shows seconds,
					// so 300000 is displayed as 300; integer division drops any remainder, so 1500
					// becomes 1.
					autoSyncInterval = new Model<String>(String.valueOf(schedulePair.get().b.getFrequency().intValue()  / 1000));
				} else {
					autoSyncStatus = new Model<Boolean>(false);
					autoSyncInterval = new Model<String>(null);
				}
				final TextField<String> autoSyncSeconds = new TextField<String>("autoSyncSeconds",autoSyncInterval);
				autoSyncSeconds.setOutputMarkupId(true);
				// The placeholder tag keeps an element with this markup id in the page, so Ajax
				// updates and the jQuery fades can still find the field.
				autoSyncSeconds.setOutputMarkupPlaceholderTag(true);
				
				syncNowButton.setOutputMarkupId(true);
				
				// Runs on each key press: hides both result icons and shows the loader, marking
				// the edit as pending until the change event commits it.
				AjaxFormComponentUpdatingBehavior autoSyncListener = new AjaxFormComponentUpdatingBehavior("onkeydown") {
					
					@Override
					protected void onUpdate(final AjaxRequestTarget target) {
						
						// The notify| prefix makes Wicket wait for the fade's callback before it
						// runs the rest of the Ajax response, so the icons finish hiding first.
						target.prependJavaScript("notify|jQuery('#" + successImage.getMarkupId() + "').fadeOut(100, notify);");
						target.prependJavaScript("notify|jQuery('#" + failureImage.getMarkupId() + "').fadeOut(100, notify);");
						target.appendJavaScript("jQuery('#" + loadingGraphic.getMarkupId() + "').fadeIn(200);");
					}
				};
				AjaxFormComponentUpdatingBehavior autoSyncCommitter = new AjaxFormComponentUpdatingBehavior("onchange") {

					@Override
					protected void onUpdate(final AjaxRequestTarget target) {
						String regex = "\\d+";
						target.prependJavaScript("notify|jQuery('#" + loadingGraphic.getMarkupId() + "').fadeOut(500, notify);");
						// Only text made entirely of digits is accepted. For example, "45"
						// schedules an enabled sync every 45000 ms, while "4.5" shows the failure
						// icon and leaves the existing schedule as it was.
						if (autoSyncInterval.getObject().matches(regex)) {
							target.appendJavaScript("jQuery('#" + successImage.getMarkupId() + "').fadeIn(500);");
							ZuluSyncServer.getInstance().scheduleConfiguration(mirrorConfigItem.getModelObject().getId().toString(), new SyncSchedule(Integer.parseInt(autoSyncInterval.getObject())  * 1000, true));
							// Reloads the snapshot so the next render of this row reflects the new
							// schedule.
							scheduleMap = ZuluSyncServer.getInstance().getConfigurationsAndSchedules();
						} else {
							target.appendJavaScript("jQuery('#" + failureImage.getMarkupId() + "').fadeIn(500);");
						}
					}
				};
				autoSyncSeconds.add(autoSyncListener);
				autoSyncSeconds.add(autoSyncCommitter);
				
				final CheckBox autoSyncBox = new CheckBox("autoSyncBox",autoSyncStatus);
				autoSyncBox.setOutputMarkupId(true);
				// Submitting the whole form means autoSyncStatus and the interval model already
				// hold the posted values when onSubmit runs.
				autoSyncBox.add(new AjaxFormSubmitBehavior("onchange") {
					
					@Override
					protected void onSubmit(AjaxRequestTarget target) {
						super.onSubmit(target);
						
						Boolean checkbox = autoSyncStatus.getObject();
						CalDAVRegistration registration = CalDAVRegistration.sharedInstance();
						int calendarLimit = registration.getLicenseLimit();
						// The license limit is checked again here: a row with more hub tables than
						// the license allows cannot be switched on, so the checkbox is forced back
						// to unchecked and re-rendered.
						boolean overLimit = ((MirrorConfig)mirrorConfigItem.getModelObject()).getHubTables().size() > calendarLimit;
						if (overLimit) {
							autoSyncBox.getSession().error("Your license only allows you to sync " + calendarLimit + " calendars.  Please adjust your configuration to come in below this limit.");
							checkbox = false;
							autoSyncStatus.setObject(false);
							autoSyncBox.modelChanged();
							target.add(autoSyncBox);
						}
						// Unchecking hides the interval field, shows Sync Now, disables the server
						// schedule, clears the interval and re-renders the whole page. Checking
						// only swaps which control is visible; no schedule exists until a valid
						// interval is committed through the field.
						if (checkbox == Boolean.FALSE) {
							target.prependJavaScript("notify|jQuery('#" + successImage.getMarkupId() + "').fadeOut(100, notify);");
							target.prependJavaScript("notify|jQuery('#" + failureImage.getMarkupId() + "').fadeOut(100, notify);");
							target.appendJavaScript("jQuery('#" + autoSyncSeconds.getMarkupId() + "').fadeOut(500);");
							target.appendJavaScript("jQuery('#" + syncNowButton.getMarkupId() + "').fadeIn(500);");
							ZuluSyncServer.getInstance().disableScheduledSync(mirrorConfigItem.getModelObject().getId().toString());
							scheduleMap = ZuluSyncServer.getInstance().getConfigurationsAndSchedules();
							autoSyncInterval.setObject("");
							target.add(successImage);
							target.add(failureImage);
							WebPage curDoc = autoSyncBox.getWebPage();
							autoSyncBox.setResponsePage(curDoc);
						} else {
							target.appendJavaScript("jQuery('#" + syncNowButton.getMarkupId() + "').fadeOut(500);");
							target.appendJavaScript("jQuery('#" + autoSyncSeconds.getMarkupId() + "').fadeIn(500);");
						}

						// Both controls are added to the Ajax target in either branch, so their
						// server-side state is sent back to the browser along with the scripted
						// fades.
						target.add(autoSyncSeconds);
						target.add(syncNowButton);

					}
				});
				mirrorConfigItem.add(autoSyncSeconds);
				mirrorConfigItem.add(autoSyncBox);
				
			}
		};
		add(configurationsView);
	}
}
