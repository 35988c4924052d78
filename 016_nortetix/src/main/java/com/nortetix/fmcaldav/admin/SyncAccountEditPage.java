/*
 * Looks up a saved configuration by the id request parameter and sends the request on to the
 * configuration wizard for it or, when no configuration has that id, to the admin page.
 */
package com.nortetix.fmcaldav.admin;

import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.zulu.shared.ZuluSyncServer;

import org.apache.wicket.RestartResponseException;
import org.apache.wicket.authroles.authorization.strategies.role.annotations.AuthorizeInstantiation;
import org.apache.wicket.markup.html.WebPage;
import org.apache.wicket.model.Model;
import org.apache.wicket.request.mapper.parameter.PageParameters;

/**
 * account/edit?id=&lt;configuration id&gt;: opens the configuration wizard on that saved configuration; without a
 * known id, the admin page.
 */
@AuthorizeInstantiation("ADMIN")
public class SyncAccountEditPage extends WebPage {

    public SyncAccountEditPage(PageParameters parameters) {
        super(parameters);
        // A missing id parameter gives null, which no configuration id equals, so such a request
        // ends on the admin page.
        String id = parameters.get("id").toOptionalString();
        for (MirrorConfig config : ZuluSyncServer.getInstance().getConfigurations()) {
            // Ids are compared as text, so the parameter must equal the id's toString exactly;
            // configurations without an id are skipped, and the first match wins.
            if (config.getId() != null && config.getId().toString().equals(id)) {
                // RestartResponseException ends construction and renders the wizard page instead,
                // so this page itself is never shown.
                throw new RestartResponseException(new CreateSyncConfigurationPage(Model.of(config)));
            }
        }
        throw new RestartResponseException(SyncAdminPage.class);
    }
}
