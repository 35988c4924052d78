/*
 * Lets the admin pick a Google or Exchange spoke for a MirrorConfig and shows the matching
 * authentication panel. In re-authentication mode the choice is locked to the spoke already
 * stored. Each constructor sets reAuth and type before initComponents builds a radio group bound
 * to the type field and an auth panel inside "panelContainer" that Ajax can swap. Picking a radio
 * replaces the config's spoke list with one fresh properties object and swaps in a new auth panel.
 * next() stays on this step until the first spoke holds an account, then moves to
 * CalendarMappingStep.
 */
package com.nortetix.fmcaldav.admin.wizard.steps;

import com.nortetix.exchange.ExchangeAccount;
import com.nortetix.exchange.ExchangeCalendar;
import com.nortetix.exchange.ExchangeProperties;
import com.nortetix.fmcaldav.admin.SyncAdminPage;
import com.nortetix.fmcaldav.admin.wizard.panels.EmptyPanel;
import com.nortetix.fmcaldav.admin.wizard.panels.ExchangeAuthPanel;
import com.nortetix.fmcaldav.admin.wizard.panels.GoogleAuthPanel;
import com.nortetix.google.GoogleCalendar;
import com.nortetix.google.GoogleProperties;
import com.nortetix.mirror.model.DatabaseProperties;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.zulu.shared.ZuluSyncType;

import java.util.Collections;
import java.util.UUID;

import org.apache.wicket.RestartResponseException;
import org.apache.wicket.ajax.AjaxRequestTarget;
import org.apache.wicket.ajax.form.AjaxFormSubmitBehavior;
import org.apache.wicket.extensions.wizard.dynamic.DynamicWizardStep;
import org.apache.wicket.extensions.wizard.dynamic.IDynamicWizardStep;
import org.apache.wicket.markup.html.WebMarkupContainer;
import org.apache.wicket.markup.html.form.Radio;
import org.apache.wicket.markup.html.form.RadioGroup;
import org.apache.wicket.markup.html.panel.Panel;
import org.apache.wicket.model.CompoundPropertyModel;
import org.apache.wicket.model.Model;
import org.apache.wicket.model.PropertyModel;

public class SyncTypeStep extends DynamicWizardStep {

	/**
	 * Bound through a PropertyModel to the type field, so a form submit writes the selected
	 * ZuluSyncType straight into type.
	 */
	private RadioGroup<ZuluSyncType> syncTypeRadio;
	
	private final CompoundPropertyModel<MirrorConfig> configModel;
	/**
	 * The panel currently attached under panelContainer with id authPanel; the Ajax handlers call
	 * replaceWith on it, so it must always point at the attached instance.
	 */
	private Panel authPanel;
	private GoogleAuthPanel googleAuthPanel;
	private ExchangeAuthPanel exchangeAuthPanel;
	
	private ZuluSyncType type;
	private boolean reAuth;
	
	public SyncTypeStep(CompoundPropertyModel<MirrorConfig> model) {
		// Re-authentication constructor: the previous step is null, so the wizard starts here.
		super(null, "Re-Authenticate Configuration", "Please re-authenticate with the already established account", model);
		configModel = model;
		
		reAuth = true;
		
		// Only the first spoke decides the type; an empty list or any other calendar type
		// redirects to SyncAdminPage instead of building the step.
		if(model.getObject().getSpokesDatabaseProperties().size() > 0 && model.getObject().getSpokesDatabaseProperties().get(0).getType() instanceof GoogleCalendar) {
			this.type = ZuluSyncType.GOOGLE;
		} else if (model.getObject().getSpokesDatabaseProperties().size() > 0 && model.getObject().getSpokesDatabaseProperties().get(0).getType() instanceof ExchangeCalendar) {
			this.type = ZuluSyncType.EXCHANGE;
		} else {
			// No established account to re-authenticate
			throw new RestartResponseException(SyncAdminPage.class);
		}
		
		initComponents(configModel);
	}
	
	
	public SyncTypeStep(final IDynamicWizardStep previousStep, final String title, final String summary, final CompoundPropertyModel<MirrorConfig> model) {
		super(previousStep, title, summary, model);
		configModel = model;
		reAuth = false;
		type = ZuluSyncType.UNDEFINED;
		
		initComponents(configModel);
	}
	
	
	private void initComponents(CompoundPropertyModel<MirrorConfig> model) {
		Panel currentPanel = (Panel)this.get("panelContainer:authPanel");
		syncTypeRadio = new RadioGroup<ZuluSyncType>("syncType", new PropertyModel(this, "type"));
		// Required only when creating a configuration; in re-auth mode both radios are disabled
		// below and cannot be changed.
		syncTypeRadio.setRequired(!reAuth);
		
		this.add(syncTypeRadio);
		
		Radio<ZuluSyncType> googleChoice = new Radio<ZuluSyncType>("googleChoice", new Model<ZuluSyncType>(ZuluSyncType.GOOGLE));
		Radio<ZuluSyncType> exchangeChoice = new Radio<ZuluSyncType>("exchangeChoice", new Model<ZuluSyncType>(ZuluSyncType.EXCHANGE));
		
		if(reAuth) {
			// Replaces the stored spoke with a blank one of the same type, so the user must
			// authenticate again; because this runs before the panel choice further down, the
			// matching auth panel is still selected.
			setEmptySpokeProperties(type);
			googleChoice.setEnabled(false);
			exchangeChoice.setEnabled(false);
		}
		
		final WebMarkupContainer container = new WebMarkupContainer("panelContainer");
		// Needed so target.add(container) can find and re-render the container by its markup id.
		container.setOutputMarkupId(true);
		
		// The form is submitted on change, so type is updated before the handler resets the spoke
		// and shows a fresh Google panel.
		googleChoice.add(new AjaxFormSubmitBehavior("onchange") {
			protected void onSubmit(AjaxRequestTarget target) {
				super.onSubmit(target);
				// Drops the reference to the other provider's panel, since it is no longer shown.
				SyncTypeStep.this.exchangeAuthPanel = null;
				
				setEmptySpokeProperties(ZuluSyncType.GOOGLE);
				
				googleAuthPanel = new GoogleAuthPanel("authPanel", SyncTypeStep.this.configModel);
				// replaceWith is called on the attached panel first; the field is then updated so
				// the next swap targets the new panel.
				SyncTypeStep.this.authPanel.replaceWith(googleAuthPanel);
				SyncTypeStep.this.authPanel = googleAuthPanel;
				
				target.add(container);
			}
		});
		
		exchangeChoice.add(new AjaxFormSubmitBehavior("onchange") {
			protected void onSubmit(AjaxRequestTarget target) {
				super.onSubmit(target);
				SyncTypeStep.this.googleAuthPanel = null;
				
				setEmptySpokeProperties(ZuluSyncType.EXCHANGE);
				
				exchangeAuthPanel = new ExchangeAuthPanel("authPanel", SyncTypeStep.this.configModel);
				SyncTypeStep.this.authPanel.replaceWith(exchangeAuthPanel);
				SyncTypeStep.this.authPanel = exchangeAuthPanel;
				
				target.add(container);
			}
		});
		
		syncTypeRadio.add(googleChoice);
		syncTypeRadio.add(exchangeChoice);
		
		// A new configuration with no spokes gets EmptyPanel until a radio is chosen.
		if(model.getObject().getSpokesDatabaseProperties().size() > 0 && model.getObject().getSpokesDatabaseProperties().get(0).getType() instanceof GoogleCalendar) {
			authPanel = new GoogleAuthPanel("authPanel", model);
		} else if (model.getObject().getSpokesDatabaseProperties().size() > 0 && model.getObject().getSpokesDatabaseProperties().get(0).getType() instanceof ExchangeCalendar) {
			authPanel = new ExchangeAuthPanel("authPanel", model);
		} else {
			authPanel = new EmptyPanel("authPanel", model);
		}
		
		container.add(authPanel);
		this.add(container);
		
		
		
		// Preselects the radio to match the panel shown; for example, editing a config whose first
		// spoke is an ExchangeCalendar sets type to EXCHANGE.
		if(this.get("panelContainer:authPanel") instanceof GoogleAuthPanel) {
			this.type = ZuluSyncType.GOOGLE;
		}
		
		if(this.get("panelContainer:authPanel") instanceof ExchangeAuthPanel) {
			this.type = ZuluSyncType.EXCHANGE;
		}
	}
	
	private void setEmptySpokeProperties(ZuluSyncType emptyType) {
		// UNDEFINED, or any other value, leaves the spoke list unchanged.
		switch(emptyType) {
		case GOOGLE:
			{
				// Each call creates a new spoke with a random UUID, and the single-element list
				// replaces every existing spoke.
				GoogleProperties gProps = new GoogleProperties(new GoogleCalendar(), UUID.randomUUID());
				configModel.getObject().setSpokesDatabaseProperties(Collections.singletonList((DatabaseProperties)gProps));
			}
			break;
		case EXCHANGE:
			{
				ExchangeProperties eProps = new ExchangeProperties(new ExchangeCalendar(), UUID.randomUUID());
				configModel.getObject().setSpokesDatabaseProperties(Collections.singletonList((DatabaseProperties)eProps));
			}
			break;
		default:
			break;
		}
	}

	
	
	@Override
	public boolean isLastStep() {
		// Re-authentication finishes after this step; a new configuration goes on to calendar
		// mapping.
		return reAuth;
	}

	@Override
	public IDynamicWizardStep next() {
		// Only the first spoke is checked.
		DatabaseProperties spokeProperties = configModel.getObject().getSpokesDatabaseProperties().get(0);
		
		if(spokeProperties.getType() instanceof GoogleCalendar) {
			if( ((GoogleProperties)spokeProperties).getAccount() == null) {
				error("You must authenticate your Google account before you may continue.");
				// Returning this step keeps the wizard here, with the error added as a feedback
				// message.
				return this;
			}
		} else  if(spokeProperties.getType() instanceof ExchangeCalendar ) { 
			ExchangeAccount account = ((ExchangeProperties)spokeProperties).getAccount();
			
			// Exchange accepts either a token store or both a username and a password; for
			// example, a username with no password and no token store is rejected.
			if(account == null || (account.getTokenStore() == null && (account.getUsername() == null || account.getPassword() == null ))) {
				error("You must authenticate your Exchange account before you may continue.");
				return this;
			}
		}
		
		// Passes this step as the previous one and shares the same configModel, so the mapping
		// step sees the account set here.
		return new CalendarMappingStep(this, "Calendar Mapping", "Please choose which Google/Exchange Calendar(s) you would like to sync with", configModel);
	}
	

}
