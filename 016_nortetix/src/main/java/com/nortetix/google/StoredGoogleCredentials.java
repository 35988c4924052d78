package com.nortetix.google;

import com.google.api.client.auth.oauth2.Credential;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps Google credentials for connected accounts, keyed by e-mail address.
 * User rights are not checked here, so be careful who is given access to these credentials.
 */
public class StoredGoogleCredentials implements Serializable
{
	private static final long serialVersionUID = 5L;
	
	public UUID uuid;
	
	public final static String SEP = "Bl0YkoP/YtSRuP6FWTo05w==";
	
	private Map<String,Credential> credentialMap;
	
	public StoredGoogleCredentials(){
		uuid = UUID.randomUUID();
		credentialMap = new HashMap<>();
	}
	
	public Map<String,Credential> getCredentialMap(){
		return credentialMap;
	}
	
	public void addAccount(String emailAddress, Credential googleCredentials){
		credentialMap.put(emailAddress, googleCredentials);
	}
	
	public Credential removeAccount(String emailAddress){
		return credentialMap.remove(emailAddress);
	}
}
