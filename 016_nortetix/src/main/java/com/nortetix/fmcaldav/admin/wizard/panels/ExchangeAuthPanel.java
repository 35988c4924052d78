/*
 * Wicket panel that drives the Microsoft OAuth login for the Exchange spoke of a MirrorConfig.
 * Each render shows a spinner and restarts a one-shot Ajax timer. The timer tries to turn the
 * saved token store into a working Exchange connection. On success it swaps in the authenticated
 * view and pushes the token to the saved server configuration. Otherwise it keeps the login URL
 * from the workflow and shows the login button, whose click binds the session and redirects to
 * Microsoft. A per-session OAuth state string ties the login round trip to later checks.
 */
package com.nortetix.fmcaldav.admin.wizard.panels;

import com.nortetix.exchange.ExchangeAccount;
import com.nortetix.exchange.ExchangeCalendarInfo;
import com.nortetix.exchange.ExchangeProperties;
import com.nortetix.mirror.config.server.MirrorSyncDatabase;
import com.nortetix.mirror.model.DatabaseProperties;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.oauth.InvalidTokenStoreException;
import com.nortetix.oauth.TokenStore;
import com.nortetix.oauth.exchange.Office365OAuthWorkflow;
import com.nortetix.sync.DatabaseException;
import com.nortetix.zulu.shared.ZuluSyncServer;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.wicket.IRedirectListener;
import org.apache.wicket.Session;
import org.apache.wicket.ajax.AbstractAjaxTimerBehavior;
import org.apache.wicket.ajax.AjaxEventBehavior;
import org.apache.wicket.ajax.AjaxRequestTarget;
import org.apache.wicket.markup.html.WebMarkupContainer;
import org.apache.wicket.markup.html.basic.Label;
import org.apache.wicket.markup.html.form.Button;
import org.apache.wicket.markup.html.image.Image;
import org.apache.wicket.markup.html.pages.RedirectPage;
import org.apache.wicket.markup.html.panel.Panel;
import org.apache.wicket.model.CompoundPropertyModel;
import org.apache.wicket.request.Url;
import org.apache.wicket.request.mapper.parameter.PageParameters;
import org.apache.wicket.request.resource.PackageResourceReference;
import org.apache.wicket.util.time.Duration;

/**
 * Microsoft authentication panel for the token based OAuth flow. It shows
 * the Microsoft login button, restarts a polling timer on each render,
 * and persists the new token store to the configuration being edited.
 */
public class ExchangeAuthPanel extends Panel
{
	private final Image               loadingGraphic;
	private final AbstractAjaxTimerBehavior oauthCheckTimer;
	private final WebMarkupContainer authWorked;
	private final Button authButton;

	/**
	 * Filled only when the workflow reports an unusable token store; the button click handler
	 * reads it, so it stays null until a check has failed that way.
	 */
	private URL    oauthLoginUrl = null;

	/**
	 * Session attribute under which the per-session OAuth state string is kept.
	 */
	private final static String OAUTH_STATE_KEY = "exchangeOauthState";
	private final static Logger log             = Logger.getLogger(ExchangeAuthPanel.class.getName());

	public ExchangeAuthPanel(String id, CompoundPropertyModel<MirrorConfig> configModel)
	{
		super(id, configModel);

		authWorked = new WebMarkupContainer("authWorked");

		Label             authenticatedLabel = new Label("authenticated", "Authenticated!");
		loadingGraphic = new Image("loadingGraphic", new PackageResourceReference(ExchangeAuthPanel.class, "../../images/loader.gif"));
		Image             loginImage         = new Image("loginImage", new PackageResourceReference(ExchangeAuthPanel.class, "../../images/ms-symbollockup_signin_light.png"));
		Image             authenticatedImage = new Image("authImage", new PackageResourceReference(ExchangeAuthPanel.class, "../../images/ok.png"));
		authButton = new Button("authenticate");

		authWorked.setOutputMarkupId(true);
		authWorked.setOutputMarkupPlaceholderTag(true);

		loadingGraphic.setOutputMarkupId(true);
		loadingGraphic.setOutputMarkupPlaceholderTag(true);

		authButton.setOutputMarkupId(true);
		authButton.setOutputMarkupPlaceholderTag(true);

		// Fires one second after the panel is shown and, because it stops itself first, runs once
		// per render.
		oauthCheckTimer = new AbstractAjaxTimerBehavior(Duration.seconds(1))
		{
			@Override
			protected void onTimer(AjaxRequestTarget target)
			{
				// Stopping at once keeps a slow check from overlapping the next tick;
				// onBeforeRender restarts the timer for the next render.
				stop(target);

				// Treats the first spoke of the configuration as the Exchange one and reads any
				// token store already saved on its account.
				ExchangeProperties exchangeProperties = (ExchangeProperties) configModel.getObject().getSpokesDatabaseProperties().get(0);
				TokenStore tokenStore = null;
				boolean    authenticated = false;
				ExchangeAccount account = exchangeProperties.getAccount();
				if (account != null)
				{
					tokenStore = exchangeProperties.getAccount().getTokenStore();
				}

				log.info("Exchange auth panel check running. Session " + getSession().getId() + " (temporary: " + getSession().isTemporary() + "), page instance " + getPage().getPageId() + ", existing token store present: " + (tokenStore != null));

				try
				{
					Office365OAuthWorkflow oauth = ExchangeCalendarInfo.createExchangeOAuthWorkflow();
					// Return URL is the page's redirect-listener URL rendered in full, with a
					// random query value appended so each login round trip gets a distinct URL.
					String redirect = getRequestCycle().getUrlRenderer().renderFullUrl(Url.parse(getPage().urlFor(IRedirectListener.INTERFACE, new PageParameters()))) + "&random=" + Math.random();
					log.info("Post-login redirect URL that Microsoft will be told to return to: " + redirect);

					try
					{
						// Returns a usable token store for this state, or throws
						// InvalidTokenStoreException carrying the login URL to show the user.
						tokenStore = oauth.setPreviousTokenStore(tokenStore, getOauthState(), new URL(redirect));
						// Creates the account on first login so the username and token store have
						// somewhere to live.
						if (account == null)
						{
							exchangeProperties.setAccount(account = new ExchangeAccount());
						}
						account.setUsername(configModel.getObject().getAdminEmail());
						account.setTokenStore(tokenStore);

						// Make sure the saved account actually lists the Exchange calendars.
						ExchangeCalendarInfo exchangeCalendarInfo = new ExchangeCalendarInfo(exchangeProperties);
						// Try-with-resources closes the database even if the listing fails.
						try (MirrorSyncDatabase db = exchangeCalendarInfo.createDatabase())
						{
							db.establishConnection(exchangeCalendarInfo);
							// Listing the tables is the proof of success; authenticated becomes
							// true only if this call returns.
							db.getTableNames();
							authenticated = true;
							// The token is pushed to the server only after the connection has been
							// proven to work.
							persistTokenToLiveConfiguration(configModel.getObject(), tokenStore, account.getUsername());
						}
						catch (DatabaseException e)
						{
							log.log(Level.WARNING, "OAuth login to Microsoft succeeded, but listing Exchange calendars failed, so the account is being discarded and the user will be asked to log in again. The credentials are not the problem; the Exchange connection is.", e);
							// Clearing the account means the next check starts with no token
							// store.
							exchangeProperties.setAccount(null);
						}
					}
					catch (InvalidTokenStoreException e)
					{
						// The login URL is kept for the button's click handler.
						oauthLoginUrl = e.getLoginUrl();
						log.info("No usable token store for OAuth state " + getOauthState() + ", so the user needs to log in. Showing the login button.");
					}
				}
				catch (IOException e)
				{
					String msg = "Could not initiate OAuth login to Microsoft";
					log.log(Level.SEVERE, msg, e);
					// Also shows the failure to the user as a feedback message; authenticated
					// stays false, so the login button appears.
					error("Could not initiate OAuth login to Microsoft: " + e);
				}
				catch (RuntimeException e)
				{
					String msg = "Unexpected failure while checking the Microsoft login status";
					log.log(Level.SEVERE, msg, e);
					error("Unexpected failure while checking the Microsoft login status: " + e);
				}

				// Components are added before their visibility is set; that is fine because the
				// Ajax response is rendered after onTimer returns.
				target.add(authButton);
				target.add(authWorked);
				target.add(loadingGraphic);
				// The spinner is hidden whatever the result.
				loadingGraphic.setVisible(false);
				log.info("Exchange auth panel finished: authenticated=" + authenticated + ", showing " + (authenticated ? "the authenticated state" : "the login button") + ", login URL available: " + (oauthLoginUrl != null));

				// Exactly one of the button and the authenticated marker ends up visible.
				if (authenticated)
				{
					authButton.setVisible(false);
					authWorked.setVisible(true);
				}
				else
				{
					authButton.setVisible(true);
					authWorked.setVisible(false);
				}
			}
		};

		authButton.add(new AjaxEventBehavior("onclick")
		{
			@Override
			protected void onEvent(AjaxRequestTarget target)
			{
				// Guards against a click before any check has produced a login URL, for example
				// when the workflow failed with an IOException.
				if (oauthLoginUrl == null)
				{
					String msg = "No Microsoft login URL is available, so the login cannot be started. Reload this page to try again.";
					log.severe(msg + " This means the OAuth setup step did not complete before the login button was shown.");
					error(msg);
					return;
				}
				// Bind the session and remember the page so the callback can return to it.
				Session session = getSession();
				// Binding turns a temporary session into a lasting one, so the session attributes
				// survive the round trip to Microsoft.
				session.bind();
				session.setAttribute("webPage", getWebPage());
				log.info("Redirecting to Microsoft login for OAuth state " + getOauthState() + "; session " + session.getId() + " is bound with a webPage return pointer set. Login URL: " + oauthLoginUrl);
				// RedirectPage sends the browser to the external Microsoft login URL.
				setResponsePage(new RedirectPage(oauthLoginUrl.toExternalForm()));
			}
		});
		add(authWorked);
		authWorked.add(authenticatedLabel);
		authWorked.add(authenticatedImage);
		add(authButton);
		authButton.add(loginImage);
		add(loadingGraphic);
		add(oauthCheckTimer);
	}

	/**
	 * Saves the new Microsoft token into the configuration currently known by the
	 * server. This covers the case where the wizard is editing a saved spoke;
	 * brand new configurations still keep the token only in the wizard model until
	 * the rest of the wizard is completed.
	 */
	private void persistTokenToLiveConfiguration(MirrorConfig snapshot, TokenStore tokenStore, String username)
	{
		if (snapshot.isBrandNew())
		{
			log.info("Configuration " + snapshot.getId() + " has not been saved yet, so its new OAuth token stays with the wizard until it is finished.");
			return;
		}

		// Looks up the server's configuration with the same id as the wizard's copy and takes the
		// first match.
		MirrorConfig liveConfig = ZuluSyncServer.getInstance().getConfigurations().stream()
			.filter(each -> snapshot.getId().equals(each.getId()))
			.findFirst()
			.orElse(null);
		if (liveConfig == null)
		{
			log.warning("Configuration " + snapshot.getId() + " is no longer on the server, so its new OAuth token cannot be saved. It will apply only until this page is closed.");
			return;
		}

		List<DatabaseProperties> liveSpokes = liveConfig.getSpokesDatabaseProperties();
		// The server copy must still have an Exchange spoke first, or there is no account to
		// update.
		if (liveSpokes.isEmpty() || !(liveSpokes.get(0) instanceof ExchangeProperties))
		{
			log.warning("Configuration " + liveConfig.getId() + " on the server is not an Exchange configuration, so its new OAuth token cannot be saved.");
			return;
		}

		ExchangeProperties liveExchangeProperties = (ExchangeProperties) liveSpokes.get(0);
		ExchangeAccount liveAccount = liveExchangeProperties.getAccount();
		if (liveAccount == null)
		{
			// Creates an account on the server copy if it has none.
			liveExchangeProperties.setAccount(liveAccount = new ExchangeAccount());
		}
		liveAccount.setUsername(username);
		liveAccount.setTokenStore(tokenStore);

		log.info("Saving the new OAuth token to configuration " + liveConfig.getId() + " (" + liveConfig.getName() + ") and requesting a settings write.");
		// The username and token are set on the server's configuration object before settings are
		// written, so the write includes them.
		ZuluSyncServer.getInstance().persistSettings();
	}

	/**
	 * Returns the OAuth state for this session, creating a random UUID and binding the session on
	 * first use. Every later call in the same session returns the same value, so the token lookup
	 * and the login redirect share it.
	 */
	private String getOauthState()
	{
		Session session = getSession();
		String result = (String) session.getAttribute(OAUTH_STATE_KEY);
		if (result == null)
		{
			session.bind();
			result = UUID.randomUUID().toString();
			session.setAttribute(OAUTH_STATE_KEY, result);
			log.info("Generated OAuth state " + result + " and stored it in session " + session.getId());
		}
		else
		{
			log.info("Re-using OAuth state " + result + " from session " + session.getId());
		}
		return result;
	}

	/**
	 * Every render, full or partial, resets the panel to the spinner view and restarts the
	 * one-shot timer. The timer then decides whether to show the login button or the authenticated
	 * marker. restart gets null because a full render has no Ajax target.
	 */
	@Override
	protected void onBeforeRender()
	{
		loadingGraphic.setVisible(true);
		authWorked.setVisible(false);
		authButton.setVisible(false);
		oauthCheckTimer.restart(null);
		log.info("Exchange auth panel rendering with the spinner visible, awaiting the OAuth check timer. Page instance " + getPage().getPageId());
		super.onBeforeRender();
	}
}
