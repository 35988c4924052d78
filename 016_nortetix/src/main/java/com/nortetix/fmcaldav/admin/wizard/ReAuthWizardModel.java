/*
 * Dynamic Wicket wizard model that starts at a step the caller supplies and keeps the
 * configuration being re-authenticated. Finishing is handed straight to DynamicWizardModel.
 */
package com.nortetix.fmcaldav.admin.wizard;

import com.nortetix.mirror.model.MirrorConfig;

import java.util.logging.Logger;

import org.apache.wicket.extensions.wizard.dynamic.DynamicWizardModel;
import org.apache.wicket.extensions.wizard.dynamic.IDynamicWizardStep;

/**
 * Wizard model used for re-authentication, starting at the given step.
 */
public class ReAuthWizardModel extends DynamicWizardModel
{
	private final MirrorConfig config;
	/**
	 * Its records are logged under WizardModel's logger name, not this class's name.
	 */
	private final static Logger log = Logger.getLogger(WizardModel.class.getName());

	public ReAuthWizardModel(IDynamicWizardStep startStep, MirrorConfig oldConfig)
	{
		super(startStep);
		this.config = oldConfig;
	}

	@Override
	public void finish()
	{
		super.finish();
	}
}
