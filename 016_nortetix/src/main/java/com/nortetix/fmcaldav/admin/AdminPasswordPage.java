/*
 * An admin-only page for changing the admin login. It builds a form whose username field starts
 * with the name Application currently holds, and whose two password fields must match. Save runs
 * save(), which writes the username and a Base64 MD5 digest of the password to the system
 * Preferences node, flushes it, asks Application to reload credentials and returns to
 * SyncAdminPage. Any exception from save() is logged and shown in the feedback panel. Cancel goes
 * straight back without validating.
 */
package com.nortetix.fmcaldav.admin;

import com.nortetix.zulu.shared.CalDAVRegistration;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import org.apache.wicket.authroles.authorization.strategies.role.annotations.AuthorizeInstantiation;
import org.apache.wicket.markup.head.CssHeaderItem;
import org.apache.wicket.markup.head.IHeaderResponse;
import org.apache.wicket.markup.html.WebPage;
import org.apache.wicket.markup.html.form.Button;
import org.apache.wicket.markup.html.form.Form;
import org.apache.wicket.markup.html.form.PasswordTextField;
import org.apache.wicket.markup.html.form.TextField;
import org.apache.wicket.markup.html.form.validation.EqualPasswordInputValidator;
import org.apache.wicket.markup.html.panel.FeedbackPanel;
import org.apache.wicket.model.Model;
import org.apache.wicket.request.resource.CssResourceReference;

/**
 * Wicket's role strategy allows only sessions holding the ADMIN role to construct this page.
 */
@AuthorizeInstantiation("ADMIN")
public class AdminPasswordPage extends WebPage {

    private static final Logger log = Logger.getLogger(AdminPasswordPage.class.getName());

    private TextField<String> adminUsername;
    private PasswordTextField adminPassword;
    private PasswordTextField adminPasswordVerify;

    public AdminPasswordPage() {
        initComponents();
    }

    @Override
    public void renderHead(IHeaderResponse response) {
        // The stylesheet is resolved against SyncAdminPage's package, so the admin pages share one
        // zulu.css.
        response.render(CssHeaderItem.forReference(new CssResourceReference(SyncAdminPage.class, "images/zulu.css")));

        super.renderHead(response);
    }

    private void initComponents() {
        add(new FeedbackPanel("feedbackPanel"));

        Form form = new Form("changePasswordForm");
        add(form);

        // The username is seeded from Application's package-private username field, which holds
        // whatever loadAdminCredentials last read.
        form.add(adminUsername = new TextField("adminUsername", new Model(myApp().username)));
        // Wicket's PasswordTextField is required by default and clears its input when rendered, so
        // both fields must be retyped on each submit.
        form.add(adminPassword = new PasswordTextField("adminPassword", new Model()));
        form.add(adminPasswordVerify = new PasswordTextField("adminPasswordVerify", new Model()));

        adminUsername.setRequired(true);

        // This form-level check runs after the field checks pass; a mismatch stops the save
        // button's onSubmit from running.
        form.add(new EqualPasswordInputValidator(adminPassword, adminPasswordVerify));
        form.add(new Button("save") {
            @Override
            public void onSubmit() {
                try {
                    save();
                } catch (Exception e) {
                    String msg = "Could not save username/password: " + e.toString();
                    log.log(Level.SEVERE, msg, e);
                    getSession().error(msg);
                }
            }
        });
        form.add(new Button("cancel") {
            @Override
            public void onSubmit() {
                setResponsePage(SyncAdminPage.class);
            }
        }.setDefaultFormProcessing(false));
    }

    private void save() throws NoSuchAlgorithmException, UnsupportedEncodingException, BackingStoreException {
        String username = adminUsername.getModelObject();
        String password = adminPassword.getModelObject();

        // This is a system node, not a per-user one, keyed by CalDAVRegistration's package path,
        // so every user of the JVM shares the stored values.
        Preferences prefs = Preferences.systemNodeForPackage(CalDAVRegistration.class);

        log.log(Level.INFO, "Saving admin login info to preferences");
        prefs.put("adminusername", username);

        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(password.getBytes("utf-8"));
        // MD5 yields 16 bytes, which Base64 encodes as 24 characters ending in "==".
        byte[] hash = md.digest();
        String hashedString = Base64.getEncoder().encodeToString(hash);

        prefs.put("adminpassword", hashedString);

        // flush() pushes the writes to the backing store and throws BackingStoreException if that
        // fails, which skips the reload and redirect.
        prefs.flush();

        myApp().loadAdminCredentials();

        getSession().info("The admin password has been updated.");
        setResponsePage(SyncAdminPage.class);
    }

    /**
     * getApplication() returns the running application; the cast throws ClassCastException unless
     * that application is this package's Application.
     */
    public Application myApp() {
        return (Application)getApplication();
    }
}
