/*
 * Opens the sync configuration wizard, or resumes a page saved in the session. The no-argument
 * constructor, mounted at account/auth, takes the page stored under the session attribute
 * "webPage", removes it and renders that page. With no stored page it redirects to SyncAdminPage.
 * The model constructors wrap the MirrorConfig in a NewConfigurationWizard: a full WizardModel
 * starting at WelcomeStep, or a ReAuthWizardModel starting at SyncTypeStep when only tokens are
 * replaced.
 */
package com.nortetix.fmcaldav.admin;

import com.nortetix.fmcaldav.SyncAccount;
import com.nortetix.fmcaldav.admin.wizard.NewConfigurationWizard;
import com.nortetix.fmcaldav.admin.wizard.ReAuthWizardModel;
import com.nortetix.fmcaldav.admin.wizard.WizardModel;
import com.nortetix.fmcaldav.admin.wizard.steps.SyncTypeStep;
import com.nortetix.fmcaldav.admin.wizard.steps.WelcomeStep;
import com.nortetix.google.Account;
import com.nortetix.google.GoogleOAuth;
import com.nortetix.mirror.model.MirrorConfig;

import java.util.List;
import java.util.logging.Logger;

import org.apache.wicket.markup.head.CssHeaderItem;
import org.apache.wicket.markup.head.IHeaderResponse;
import org.apache.wicket.markup.html.WebPage;
import org.apache.wicket.model.CompoundPropertyModel;
import org.apache.wicket.model.IModel;
import org.apache.wicket.request.resource.CssResourceReference;

/**
 * Wizard page for creating a new sync configuration
 */
public class CreateSyncConfigurationPage extends WebPage {

    private static final Logger log = Logger.getLogger(CreateSyncConfigurationPage.class.getName());

    public CreateSyncConfigurationPage() {

        // Resume the page stored in the session under 'webPage' (e.g. when returning from the GoogleOAuth callback)
        final WebPage webPage = (WebPage) getSession().getAttribute("webPage");
        if (webPage == null) {
            // Redirect to SyncAdminPage if there is no page to resume
            log.warning("No 'webPage' return pointer in session " + getSession().getId() + " (temporary: " + getSession().isTemporary() + "), "
                    + "so this request cannot resume the page it came from. "
                    + "Redirecting to SyncAdminPage; any in-progress OAuth login is abandoned.");
            setResponsePage(SyncAdminPage.class);
            return;
        }
        // Removing the attribute makes the pointer single-use; a repeat request to this URL takes
        // the redirect branch above.
        getSession().removeAttribute("webPage");

        initComponents(webPage);
        log.info("Resuming " + webPage.getClass().getSimpleName() + " from the 'webPage' pointer in session " + getSession().getId());
    }

    /**
     * Without the flag, the full wizard is shown.
     */
    public CreateSyncConfigurationPage(IModel<MirrorConfig> csm) {
        this(csm, false);
    }

    public CreateSyncConfigurationPage(IModel<MirrorConfig> csm, boolean replaceTokensOnly) {
        initComponents(csm, replaceTokensOnly);
    }

    @Override
    public void renderHead(IHeaderResponse response) {
        response.render(CssHeaderItem.forReference(new CssResourceReference(SyncAdminPage.class, "images/zulu.css")));

        super.renderHead(response);
    }

    /**
     * Setting the stored instance as the response page hands control back to it, with whatever
     * state it held when it was saved.
     */
    private void initComponents(WebPage webPage) {

        setResponsePage(webPage);
    }

    private void initComponents(IModel<MirrorConfig> csm, boolean replaceTokensOnly) {
        // The compound model lets step components bind to MirrorConfig properties by their
        // component ids.
        CompoundPropertyModel csmCompound = new CompoundPropertyModel(csm);

        NewConfigurationWizard configWizard;

        // The wizard id "configwizard" must match the markup; the flag decides both the model type
        // and the first step.
        if (replaceTokensOnly)
            configWizard = new NewConfigurationWizard("configwizard", new ReAuthWizardModel(new SyncTypeStep(csmCompound),
                    csm.getObject()), true);
        else
            configWizard = new NewConfigurationWizard("configwizard", new WizardModel(new WelcomeStep(csmCompound),
                    csm.getObject()), true);
        add(configWizard);
    }

    /**
     * Builds an Account from the nickname and the OAuth token store currently held. If the list
     * has no equal account, the new one is marked for calendar and not contacts and then appended.
     * Otherwise a warning is logged and shown on the page. clearService runs on both paths.
     */
    private boolean saveGoogleToken(SyncAccount syncAccount, String accountNickname) {
        GoogleOAuth oauth = GoogleOAuth.getSharedInstance();
        List<Account> accountList = syncAccount.googleAccounts;
        Account googleAccount = new Account(accountNickname, oauth.getCurrentTokenStore());

        if (!accountList.contains(googleAccount)) {
            googleAccount.setCalendar(true);
            googleAccount.setContact(false);
            accountList.add(googleAccount);
        } else {
            String errorMessage = "account with this nickname: " + accountNickname + " has already been added.";
            log.warning(errorMessage);
            warn(errorMessage);
        }
        oauth.clearService();

        return false;
    }
}
