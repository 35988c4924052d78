/*
 * Base for Spring-managed JavaFX controllers. It receives the companion service, scheduler and
 * context by bean name, and offers a check that looks up the portal account chosen in the
 * settings. The check tests that account's URL and token through the service and records the
 * outcome in the context as a valid or invalid User API credential flag.
 */
package com.prinorio.desktop.presentation;

import com.prinorio.desktop.businesslogic.IncorrectCredentialException;
import com.prinorio.desktop.businesslogic.RealLoadCompanionService;
import com.prinorio.desktop.model.PortalAccount;
import com.prinorio.desktop.model.SettingsName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

public abstract class CommonController {

	private static final Logger logger = LoggerFactory.getLogger(CommonController.class);

	@Autowired
	@Qualifier("realLoadCompanionService")
	protected RealLoadCompanionService realLoadCompanionService;

	@Autowired
	@Qualifier("realLoadCompanionScheduler")
	protected RealLoadCompanionScheduler realLoadCompanionScheduler;

	@Autowired
	@Qualifier("realLoadCompanionContext")
	protected RealLoadCompanionContext realLoadCompanionContext;

	/**
	 * Tests the User API credential of the selected portal account and stores the result in the context.
	 */
	public void checkAndSetUserApiCredentialFlags() {
		// test user API - the result will be stored in the context
		String portalAccountSelection = realLoadCompanionService.getSetting(SettingsName.PORTAL_ACCOUNT_SELECTION);
		// The selection setting is parsed outside the try, so a missing or non-numeric value
		// throws NumberFormatException to the caller and leaves the flag unchanged.
		PortalAccount portalAccount = realLoadCompanionService.getPortalAccount(Long.parseLong(portalAccountSelection));
		try {
			realLoadCompanionService.testUserApiTestUrlAndCredential(portalAccount.getUrl(), portalAccount.getAuthenticationToken());
			realLoadCompanionContext.setValidUserApiCredential(true);
		} catch (IncorrectCredentialException e) {
			realLoadCompanionContext.setValidUserApiCredential(false);
			logger.error("Incorrect credential");
		} catch (RuntimeException e) {
			realLoadCompanionContext.setValidUserApiCredential(false);
			logger.error("An unexpected error occurs while testing User API credential.");
		}
	}

}
