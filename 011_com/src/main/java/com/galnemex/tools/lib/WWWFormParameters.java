/*
 * Parses a query string or form body into WWWFormParameter objects, in the order they appear. main
 * parses one sample form body and prints each parameter.
 */
package com.galnemex.tools.lib;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class WWWFormParameters {
	
	private final ArrayList<WWWFormParameter> formParameterList = new ArrayList<>();

	
	
	public WWWFormParameters(String queryStringOrFormContent) {
		// StringTokenizer skips empty tokens, so "a=1&&b=2" gives two parameters and an empty
		// input gives none.
		StringTokenizer strtok = new StringTokenizer(queryStringOrFormContent, "&");
		while (strtok.hasMoreTokens()) {
		 
			String token = strtok.nextToken();
			
			// The split is made at the first "=", so the value may contain further "=" characters.
			// A token without "=" is stored as a name with an empty value.
			int equalIndex = token.indexOf("=");
			if (equalIndex==-1) {
				// No "=" in the token
				formParameterList.add(new WWWFormParameter(token, ""));
			} else {
				String encodedName = token.substring(0, equalIndex);
				String encodedValue = token.substring(equalIndex+1);
				formParameterList.add(new WWWFormParameter(encodedName, encodedValue));
				
			} // if
		} // while 
		
	}

	
	/**
	 * Returns a new array each call, so changes to the array do not affect the stored list.
	 */
	public WWWFormParameter[] getParameters() {
		return formParameterList.toArray(new WWWFormParameter[0]);
	}

	
	// Test for the form parser
	public static void main(String[] args) {
		try {
         WWWFormParameters wwwFormParameters = new WWWFormParameters("ReturnUrl=%2Fconnect%2Fauthorize%2Fcallback%3Fclient_id%3DYOUR_CLIENT_ID%26redirect_uri%3Dhttps%253A%252F%252Fwww.portal.example%252Fsignin-callback.html%26response_type%3Dcode%26scope%3Dopenid%2520offline_access%2520full%26state%3D0e97455264d8488f879f85b48e0f93e3%26code_challenge%3Dn0hr_xzDUkWv-ZSgEgfmZIJRUqDZXxYDgXbSFf2Aujw%26code_challenge_method%3DS256%26response_mode%3Dquery&Username=test_user&Password=YOUR_PASSWORD&__RequestVerificationToken=YOUR_REQUEST_VERIFICATION_TOKEN");
         for(WWWFormParameter formParameter:wwwFormParameters.getParameters()) {
         	formParameter.dumpToStdout();
         } // for
		} catch (Exception ex) {
			ex.printStackTrace();
		} // try
	}
	

}
