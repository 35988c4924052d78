package com.nortetix.fmcaldav.admin;

import org.apache.wicket.authroles.authentication.panel.SignInPanel;
import org.apache.wicket.markup.head.CssHeaderItem;
import org.apache.wicket.markup.head.IHeaderResponse;
import org.apache.wicket.markup.html.WebPage;
import org.apache.wicket.request.resource.CssResourceReference;

/**
 * The admin's sign-in page: user name and password, checked by {@link ZuluAdminSession#authenticate}; on success
 * the page first asked for, else the home page.
 */
public class LoginPage extends WebPage {

    public LoginPage() {
        add(new SignInPanel("signInPanel", false));
    }

    @Override
    public void renderHead(IHeaderResponse response) {
        response.render(CssHeaderItem.forReference(new CssResourceReference(SyncAdminPage.class, "images/zulu.css")));
        super.renderHead(response);
    }
}
