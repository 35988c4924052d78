/*
 * Wicket session that checks admin logins against the credentials held by the Application and
 * grants the ADMIN role on success. Roles start empty, so pages requiring ADMIN stay closed until
 * authenticate succeeds.
 */
package com.nortetix.fmcaldav.admin;

import com.nortetix.shared.StringUtils;

import java.util.logging.Logger;

import org.apache.wicket.authroles.authentication.AuthenticatedWebSession;
import org.apache.wicket.authroles.authorization.strategies.role.Roles;
import org.apache.wicket.request.Request;

public class ZuluAdminSession extends AuthenticatedWebSession {
    private static final Logger log = Logger.getLogger(ZuluAdminSession.class.getName());

    private Roles authenticatedRoles;

    public ZuluAdminSession(final Request request) {
        super(request);
        authenticatedRoles = new Roles();
	}

	@Override
	public boolean authenticate(final String username, final String password) {
		Application app = (Application) getApplication();
		// Missing credentials fail every login and queue an error explaining how to set them.
		if(app.username == null || app.passwordHash == null) {
			error("There is no admin password set! Set the admin credentials by running the Zulu installer, or by specifying them manually in the zulu.xml file.");
			return false;
		}
		// Usernames match case-insensitively, and the password is checked by comparing its MD5
		// hash string with the stored hash.
		if(!app.username.equalsIgnoreCase(username)) return false;
		if(app.passwordHash.equals(StringUtils.generateMD5HashString(password))) {
			//success!
            authenticatedRoles.add("ADMIN");
            info("Welcome to the Zulu Admin Page!");
			return true;
		}
		return false;
	}

	@Override
	public Roles getRoles() {
		return authenticatedRoles;
	}
}
