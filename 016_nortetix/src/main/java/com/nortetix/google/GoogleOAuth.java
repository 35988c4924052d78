package com.nortetix.google;

import com.google.api.client.auth.oauth2.Credential;
import com.google.api.client.googleapis.auth.oauth2.GoogleAuthorizationCodeFlow;
import com.google.api.client.googleapis.auth.oauth2.GoogleClientSecrets;
import com.google.api.client.googleapis.auth.oauth2.GoogleCredential;
import com.google.api.client.googleapis.auth.oauth2.GoogleTokenResponse;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.calendar.Calendar;
import com.nortetix.core.AppSettings;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

public class GoogleOAuth
{
	private static final Logger log = Logger.getLogger(GoogleOAuth.class.getName());
	
	/** Application name. */
    public static final String APPLICATION_NAME = "Zulu";

    private static String CLIENT_ID;
    private static String CLIENT_SECRET;

    private static final String REDIRECT_URI = "https://auth.example/zuluauth/auth";

    /** Google's OAuth server (its /auth and /token) and the Calendar API's root: settings, with Google's own as default. */
    private static final String OAUTH_URL = System.getProperty("com.nortetix.google.oauthUrl", "https://accounts.google.com/o/oauth2");
    private static final String ROOT_URL = System.getProperty("com.nortetix.google.rootUrl", Calendar.DEFAULT_ROOT_URL);
    
    private GoogleAuthorizationCodeFlow flow;
    
    private HttpTransport httpTransport;
    
    private GsonFactory jsonFactory;
    
    private Calendar service;

    private Credential credential;
    
    private static GoogleOAuth sharedInstance;
    
    /**
     * Private constructor so that we use the singleton pattern
     */
    private GoogleOAuth(){
    	
    }
    
    /**
     * permits us to get the shared instance
     */
    public synchronized static GoogleOAuth getSharedInstance(){
    	if (sharedInstance == null){
    		sharedInstance = new GoogleOAuth();
        	CLIENT_ID = AppSettings.getSharedInstance().getProperty("google.client.id");
    		CLIENT_SECRET = AppSettings.getSharedInstance().getProperty("google.client.secret");
    	}
    	return sharedInstance;
    }
    
    /**
     * creates the authenticationURL where we send the user if we want them to authorize access to their account.
     */
    public URL getAuthenticationURL( String destinationBaseURL){
    	log.log(Level.INFO,"initiating request for authentication code from Google using OAuth2");
    	service = null;//force service to be null
    	if (httpTransport == null)
    		httpTransport = new NetHttpTransport();
	    if (jsonFactory == null)
	    	jsonFactory = new GsonFactory();
	    // Build flow and trigger user authorization request.
	    if (flow == null)
	    	flow = new GoogleAuthorizationCodeFlow.Builder(httpTransport, jsonFactory, CLIENT_ID, CLIENT_SECRET, Arrays.asList(
	    			"https://www.googleapis.com/auth/calendar.events",
	    			"https://www.googleapis.com/auth/calendar.readonly"
	    			)).setAccessType("offline").setApprovalPrompt("force")
	    			.setAuthorizationServerEncodedUrl(OAUTH_URL + "/auth").setTokenServerUrl(new GenericUrl(OAUTH_URL + "/token")).build();
	    String destRedirectUri = destinationBaseURL+"auth";
	    String authorizationUrl = flow.newAuthorizationUrl().setRedirectUri(REDIRECT_URI).set("state",destRedirectUri).build();
	    try {
	    	return new URL(authorizationUrl);
	    } catch (MalformedURLException e) {
    		log.log(Level.WARNING,"OAuth authentication URL could not be generated. URL: "+authorizationUrl,e);
    		return null;
    	}
    }
    
    /**
     * called when trying to set the google service with the code supplied by google
     */
    public void setService(String code) throws IOException{
    	GoogleTokenResponse response = flow.newTokenRequest(code).setRedirectUri(REDIRECT_URI).execute();
    	credential = flow.createAndStoreCredential(response, null);
    	service = new Calendar.Builder(httpTransport, jsonFactory, setHttpTimeout(credential)).setApplicationName("Zulu").setRootUrl(ROOT_URL).build();
    }


    /**
     * this operation looks at whether we have our access tokens set up.
     */
    public boolean hasCurrentTokenStore(){
    	if (credential == null)
    		return false;
    	return credential.getAccessToken() != null && credential.getRefreshToken() != null;
    }
    
    /**
     * Retrieves access tokens from the current credentials object and then releases the credentials.
     */
    public GoogleTokenStore getCurrentTokenStore(){
    	String accessToken = credential.getAccessToken();
    	String refreshToken = credential.getRefreshToken();
    	credential = null;//free up this objects pointer
    	return new GoogleTokenStore(accessToken,refreshToken);
    }
    
    public Calendar getService(){
    	return service;
    }

    public Calendar getServiceFromAccessTokens(GoogleTokenStore tokens) throws IOException{
    	if (httpTransport == null)
    		httpTransport = new NetHttpTransport();
	    if (jsonFactory == null)
	    	jsonFactory = new GsonFactory();
		GoogleClientSecrets clientSecrets = new GoogleClientSecrets();
		GoogleClientSecrets.Details webDetails = new GoogleClientSecrets.Details();
		webDetails.setClientId(AppSettings.getSharedInstance().getProperty("google.client.id"));
		webDetails.setClientSecret(AppSettings.getSharedInstance().getProperty("google.client.secret"));
		webDetails.setTokenUri(OAUTH_URL + "/token");
		webDetails.setAuthUri(OAUTH_URL + "/auth");
		clientSecrets.setWeb(webDetails);
		GoogleCredential newCredentials =
				new GoogleCredential.Builder()
						.setJsonFactory(jsonFactory)
						.setTransport(httpTransport)
						.setClientSecrets(clientSecrets)
						.setTokenServerEncodedUrl(webDetails.getTokenUri())
						.build();
		newCredentials.setAccessToken(tokens.getAccessToken()).setRefreshToken(tokens.getRefreshToken());
    	service = new Calendar.Builder(httpTransport, jsonFactory, setHttpTimeout(newCredentials)).setApplicationName("Zulu").setRootUrl(ROOT_URL).build();
    	return service;
    }

    public void clearService(){
    	service = null;
    }

	/**
	 * Installs a timeout interceptor in requests.
	 * @param requestInitializer the request initializer to use
	 * @return HttpRequestInitializer
	 */
	private HttpRequestInitializer setHttpTimeout(final HttpRequestInitializer requestInitializer) {
		return new HttpRequestInitializer() {
			@Override
			public void initialize(HttpRequest httpRequest) throws IOException {
				requestInitializer.initialize(httpRequest);
				httpRequest.setConnectTimeout(3 * 60000);  // 3 minutes connect timeout
				httpRequest.setReadTimeout(3 * 60000);  // 3 minutes read timeout
			}
		};
	}
}
