/*
 * Wicket wizard over the supplied model whose finish and cancel handlers both send the browser
 * back to the SyncAdminPage.
 */
package com.nortetix.fmcaldav.admin.wizard;

import com.nortetix.fmcaldav.admin.SyncAdminPage;

import org.apache.wicket.extensions.wizard.IWizardModel;
import org.apache.wicket.extensions.wizard.Wizard;

public class NewConfigurationWizard extends Wizard
{
	public NewConfigurationWizard(String id, IWizardModel model, boolean addDefaultCssStyle)
	{
		super(id, model);
		init(model);
	}

	@Override
	public void onFinish()
	{
		setResponsePage(SyncAdminPage.class);
	}

	@Override
	public void onCancel()
	{
		setResponsePage(SyncAdminPage.class);
	}
}
