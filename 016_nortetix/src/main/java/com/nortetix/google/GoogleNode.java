/*
 * Base for Google-backed sync nodes, holding a static, process-wide cache of Calendar services.
 * getCachedService builds each key from the service class name and the account's username,
 * password and UUID. It reuses a cached service after probing it with a calendar list request.
 * Otherwise it rebuilds the service through the shared GoogleOAuth instance from the account's
 * access tokens, under a Retry. The static maps are plain HashMaps with no locking.
 */
package com.nortetix.google;

import com.google.api.services.calendar.Calendar;
import com.google.gdata.data.BaseEntry;
import com.nortetix.mirror.model.TableInfo;
import com.nortetix.shared.Retry;
import com.nortetix.sync.Database;
import com.nortetix.sync.DeleteTrackingNode;
import com.nortetix.sync.NodeAdaptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;

public abstract class GoogleNode extends NodeAdaptor implements DeleteTrackingNode
{
	private final static Logger log = Logger.getLogger(GoogleNode.class.getName());

	public final static Map<String, TableInfo> schema = new HashMap<>();

	private static Map<Account,String> tokensForAccount = new HashMap<>();
	
	protected ArrayList<BaseEntry> deletions = new ArrayList<>();
	
	public final static String SERVICE_NAME_CONTACTS = "cp"; 
	public final static String SERVICE_NAME_CALENDARS = "cl"; 
	public static String username = "sync@mail.example";
	public static String password = "PASSWORD_PLACEHOLDER";


	
	protected GoogleNode(@NotNull Database database, boolean isHub){
		super(database, isHub);
	}

	static private Map<String,Calendar> cachedServices = new HashMap<>();

	public static Calendar getCachedService(Class<? extends Calendar> serviceClass, Account credentials){
		// Example: class C with username u, password p and uuid x gives the key C_u_p_x; a change
		// to any of these misses the cache and a new service is built.
		String mapKey = serviceClass.getName()+"_"+credentials.getUsername()+"_"+credentials.getPassword()+"_"+credentials.getUuid();
		Calendar result = cachedServices.get(mapKey);
		boolean reestablish = false;
		if (result == null)
			reestablish = true;
		else{
			//test connection to see if it works
			try {
				// A real authenticated call; any IOException only marks the cached service for
				// rebuilding instead of failing the lookup.
				result.calendarList().list().execute();
			} catch (IOException e) {
				log.log(Level.WARNING,"Could not connect to Google Calendar using cached service, attempting to reestablish connection: "+e.getMessage());
				reestablish = true;
			}
		}
		if (reestablish){
			try {
				Retry serviceRetriever = new Retry();
				// The lambda ignores its attempt arguments and builds a fresh service from the
				// account's stored tokens on each call.
				result = serviceRetriever.doTask(5, 1000, Exception.class, (whichAttempt,maxAttempts) -> {
					GoogleOAuth auth = GoogleOAuth.getSharedInstance();
					GoogleTokenStore accessTokens = credentials.getAccessTokens();
					return auth.getServiceFromAccessTokens(accessTokens);
				});
				// Only a successfully built service is stored, replacing a stale one under the
				// same key; a failure becomes a RuntimeException and leaves the old entry in
				// place.
				cachedServices.put(mapKey, result);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return result;
	}
}
