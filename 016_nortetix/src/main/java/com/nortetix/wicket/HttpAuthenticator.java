/*
 * Puts HTTP Basic authentication in front of page creation in a Wicket application. The install
 * method registers the instance both as the authorization strategy and as the
 * unauthorized-instantiation listener. Wicket then calls isInstantiationAuthorized before creating
 * a component. For application pages, that method parses the Authorization header and leaves the
 * decision to the subclass's authenticate. A refusal goes to onUnauthorizedInstantiation, which
 * answers with a 401 challenge so the browser asks for credentials and sends the request again.
 */
package com.nortetix.wicket;

import java.util.Base64;

import javax.servlet.http.HttpServletResponse;

import org.apache.wicket.Component;
import org.apache.wicket.authorization.Action;
import org.apache.wicket.authorization.IAuthorizationStrategy;
import org.apache.wicket.authorization.IUnauthorizedComponentInstantiationListener;
import org.apache.wicket.markup.html.WebPage;
import org.apache.wicket.request.cycle.RequestCycle;
import org.apache.wicket.request.http.WebRequest;
import org.apache.wicket.request.http.flow.AbortWithHttpErrorCodeException;
import org.apache.wicket.settings.ISecuritySettings;

public abstract class HttpAuthenticator implements IAuthorizationStrategy, IUnauthorizedComponentInstantiationListener
{

    /**
     * Realm named in the WWW-Authenticate challenge sent with every 401.
     */
    private String realm;


    protected HttpAuthenticator(String realm)
    {
        this.realm = realm;
    }


    /**
     * Both registrations are needed: without the listener, a refused instantiation would not go
     * through onUnauthorizedInstantiation and no Basic challenge would be sent.
     */
    public void install(ISecuritySettings securitySettings) 
    {
        securitySettings.setAuthorizationStrategy(this);
        securitySettings.setUnauthorizedComponentInstantiationListener(this);
    }


    public boolean isInstantiationAuthorized(Class componentClass)
    {
        // Framework classes always pass, so Wicket's own pages and components never trigger a
        // credential check.
        if(componentClass.getName().startsWith("org.apache.wicket") || componentClass.getName().startsWith("wicket"))
        {
            return true;
        }
        // Only WebPage subclasses are checked; panels, labels and other components inside a page
        // pass without reading the header.
        if(!WebPage.class.isAssignableFrom(componentClass))
        {
            return true;
        }
        boolean isAuthenticated = false;
        String auth = ((WebRequest)RequestCycle.get().getRequest()).getHeader("Authorization");
        String username = null;
        String password = null;
        // Expected header form is a scheme word, a space, then Base64 of user:password; the scheme
        // word itself is not checked. If the header is absent, or has no space or no colon, both
        // credentials stay null and authenticate still makes the decision.
        if(auth != null && auth.indexOf(' ') != -1)
        {
            auth = auth.substring(auth.indexOf(' ') + 1);
            auth = new String(Base64.getDecoder().decode(auth));
            int index = auth.indexOf(':');
            if(index != -1)
            {
                username = auth.substring(0, index);
                // Splits at the first colon only, e.g. a decoded "user:pa:ss" gives username
                // "user" and password "pa:ss".
                password = auth.substring(index + 1);
            }
        }
        isAuthenticated = authenticate(username, password, componentClass);
        return isAuthenticated;
    }


    /**
     * No action such as render or enable is ever restricted; all gating happens at instantiation.
     */
    public boolean isActionAuthorized(Component component, Action action)
    {
        return true;
    }


    public void onUnauthorizedInstantiation(Component component)
    {
        ((HttpServletResponse)RequestCycle.get().getResponse().getContainerResponse()).setHeader("WWW-Authenticate", "Basic realm=\"" + realm + "\"");
        // The challenge header must be set before aborting; the 401 carrying it makes the browser
        // prompt and resend the request with an Authorization header.
        throw new AbortWithHttpErrorCodeException(HttpServletResponse.SC_UNAUTHORIZED, "You must log in with your FileMaker Server Admin credentials");
    }


    /**
     * Receives null for both credentials when none could be parsed; returning false leads to the
     * 401 challenge.
     */
    protected abstract boolean authenticate(String username, String password, Class componentClass);
}
