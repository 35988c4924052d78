/*
 * Wicket panel that handles Google OAuth for the Google spoke of a MirrorConfig. At build time it
 * checks once whether the spoke can already list its calendars and sets the initial visibility of
 * the login button or the authenticated marker. A one-second Ajax timer then polls the shared
 * GoogleOAuth instance. When a token store is there, the timer copies it into the spoke's account
 * until listing succeeds, then stops and re-renders the page. Clicking the login button binds the
 * session, stores the page and redirects to Google's authentication URL built from the server's
 * base URL.
 */
package com.nortetix.fmcaldav.admin.wizard.panels;

import com.nortetix.google.Account;
import com.nortetix.google.GoogleCalendarInfo;
import com.nortetix.google.GoogleOAuth;
import com.nortetix.google.GoogleProperties;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.MirrorSyncException;

import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.wicket.Session;
import org.apache.wicket.ajax.AbstractAjaxTimerBehavior;
import org.apache.wicket.ajax.AjaxEventBehavior;
import org.apache.wicket.ajax.AjaxRequestTarget;
import org.apache.wicket.markup.html.basic.Label;
import org.apache.wicket.markup.html.form.Button;
import org.apache.wicket.markup.html.image.Image;
import org.apache.wicket.markup.html.pages.RedirectPage;
import org.apache.wicket.markup.html.panel.Panel;
import org.apache.wicket.model.CompoundPropertyModel;
import org.apache.wicket.model.Model;
import org.apache.wicket.protocol.http.WebApplication;
import org.apache.wicket.request.Url;
import org.apache.wicket.request.cycle.RequestCycle;
import org.apache.wicket.request.resource.PackageResourceReference;
import org.apache.wicket.request.resource.ResourceReference;
import org.apache.wicket.util.time.Duration;

public class GoogleAuthPanel extends Panel
{
	private final static Logger log = Logger.getLogger(GoogleAuthPanel.class.getName());
	/**
	 * Stays null when the id-only constructor is used.
	 */
	private CompoundPropertyModel<MirrorConfig> configModel;

	public GoogleAuthPanel(String id, CompoundPropertyModel<MirrorConfig> model)
	{
		super(id, model);
		configModel = model;
		initComponents();
	}

	/**
	 * This constructor neither stores a model nor builds any child components.
	 */
	public GoogleAuthPanel(String id)
	{
		super(id);
	}

	private void initComponents()
	{
		Label authLabel = new Label("authenticated", new Model<>("Authenticated!"));
		ResourceReference okImage = new PackageResourceReference(GoogleAuthPanel.class, "../../images/ok.png");
		ResourceReference loadingImage = new PackageResourceReference(GoogleAuthPanel.class, "../../images/loader.gif");
		ResourceReference googleLoginButtonImage = new PackageResourceReference(GoogleAuthPanel.class, "../../images/btn_google_signin_dark_normal_web.png");
		Image loadingGraphic = new Image("loadingGraphic", loadingImage);
		Image loginImage = new Image("loginImage", googleLoginButtonImage);
		Image authImage = new Image("authImage", okImage);
		final Button authGoogleButton = new Button("authenticate");
		loadingGraphic.setVisible(false);
		loadingGraphic.setOutputMarkupId(true);
		loadingGraphic.setOutputMarkupPlaceholderTag(true);
		// Keeps firing every second until a check succeeds, since only the success branch stops
		// it.
		final AbstractAjaxTimerBehavior timer = new AbstractAjaxTimerBehavior(Duration.seconds(1))
		{
			@Override
			protected void onTimer(AjaxRequestTarget target)
			{
				boolean authenticated;
				try
				{
					authenticated = isAuthenticated();
				}
				catch(MirrorSyncException e)
				{
					log.log(Level.SEVERE, "Could not fetch calendars from Google: " + e.getMessage());
					authenticated = false;
				}
				if (authenticated)
				{
					stop(target);
					authGoogleButton.setVisible(false);
					loginImage.setVisible(false);
					authLabel.setVisible(true);
					authImage.setVisible(true);
					// Responding with the same page makes Wicket render it fully again, so the new
					// visibility shows.
					GoogleAuthPanel.this.getWebPage().setResponsePage(GoogleAuthPanel.this.getWebPage());
				}
				else
				{
					GoogleOAuth g = GoogleOAuth.getSharedInstance();
					if (g.hasCurrentTokenStore())
					{
						// Calls the page's makeLoaderVisible script function, then stores the
						// shared token store on the spoke's account, named after the
						// configuration, so the next tick can test it.
						target.appendJavaScript("makeLoaderVisible()");

						GoogleOAuth auth = GoogleOAuth.getSharedInstance();

						((GoogleProperties)configModel.getObject().getSpokesDatabaseProperties().get(0)).setAccount(new Account(
							configModel.getObject().getName(),
							auth.getCurrentTokenStore()));
					} else {
						authGoogleButton.setVisible(true);
						loginImage.setVisible(true);
						authLabel.setVisible(false);
						authImage.setVisible(false);
						loadingGraphic.setVisible(false);
					}
				}
			}
		};
		authGoogleButton.add(new AjaxEventBehavior("onclick")
		{
			@Override
			protected void onEvent(AjaxRequestTarget target)
			{
				// Restarting the timer first means polling is running when the browser comes back
				// from Google.
				timer.restart(target);

				Session session = getSession();
				if (session.isTemporary())
				{
					// Only logs; the session is bound on the next line either way.
					log.info("Probably should call session.bind();");
				}
				session.bind();
				session.setAttribute("webPage", getWebPage());

				// Build authentication URL
				Url baseUrl = RequestCycle.get().getUrlRenderer().getBaseUrl();
				String base = baseUrl.getProtocol() + "://" + baseUrl.getHost() + ":" + baseUrl.getPort() + WebApplication.get().getServletContext().getContextPath() + "/";
				log.info("BASE-URL: " + base);
				GoogleOAuth oAuth = GoogleOAuth.getSharedInstance();
				URL authenticationURL = oAuth.getAuthenticationURL(base);
				setResponsePage(new RedirectPage(authenticationURL.toString()));
			}

		});
		// Initial visibility comes from one live calendar listing done while the panel is being
		// built; a failure counts as not authenticated.
		boolean authenticated;
		try
		{
			authenticated = isAuthenticated();
		}
		catch(MirrorSyncException e)
		{
			authenticated = false;
		}
		if (authenticated)
		{
			authGoogleButton.setVisible(false);
			loginImage.setVisible(false);
		}
		else
		{
			authLabel.setVisible(false);
			authImage.setVisible(false);
		}
		add(authLabel);
		add(authImage);
		authGoogleButton.add(loginImage);
		add(authGoogleButton);
		add(loadingGraphic);
		add(timer);
		// Starts polling as soon as the panel is built, with no Ajax target because none exists
		// yet.
		timer.restart(null);
	}

	/**
	 * Returns true once the Google spoke can list its calendars and never returns false; a failure
	 * surfaces as MirrorSyncException, which both callers treat as not authenticated.
	 */
	public boolean isAuthenticated() throws MirrorSyncException
	{
		GoogleProperties gProperties = (GoogleProperties) configModel.getObject().getSpokesDatabaseProperties().get(0);

		GoogleCalendarInfo gInfo = new GoogleCalendarInfo(gProperties);
		gInfo.getTableNames();
		return true;
	}
}
