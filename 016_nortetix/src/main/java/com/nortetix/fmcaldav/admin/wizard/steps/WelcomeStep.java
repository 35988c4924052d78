/*
 * First step of the wizard for a new configuration. It collects a required name and an optional
 * admin email into the shared MirrorConfig model, then always leads to AccountSetupStep.
 */
package com.nortetix.fmcaldav.admin.wizard.steps;

import com.nortetix.mirror.model.MirrorConfig;

import org.apache.wicket.extensions.wizard.dynamic.DynamicWizardStep;
import org.apache.wicket.extensions.wizard.dynamic.IDynamicWizardStep;
import org.apache.wicket.markup.html.form.TextField;
import org.apache.wicket.model.CompoundPropertyModel;

public class WelcomeStep extends DynamicWizardStep {

	/**
	 * Kept so the same model can be handed to the next step, which lets every step edit one
	 * MirrorConfig.
	 */
	CompoundPropertyModel<MirrorConfig> configModel;
	
	public WelcomeStep(CompoundPropertyModel<MirrorConfig> model) {
		super(null, "Zulu Configurator", "Create a new Zulu configuration", model);
		
		configModel = model;
		
		initComponents();
	}

	private void initComponents() {
		// With no model of its own, the field binds to the name property through the step's
		// CompoundPropertyModel; adminEmail binds the same way.
		TextField<String> nameTextField = new TextField<String>("name");
		nameTextField.setRequired(true);
		
		this.add(nameTextField);
		
		TextField<String> emailTextField = new TextField<String>("adminEmail");
		emailTextField.setRequired(false);
		
		this.add(emailTextField);
	}
	
	@Override
	public boolean isLastStep() {
		// Never the last step; a FileMaker account is always collected next.
		return false;
	}

	@Override
	public IDynamicWizardStep next() {
		return new AccountSetupStep(this, "FileMaker Account", "Please provide a username and password for the database being used for this configuration.", configModel);
	}

}
