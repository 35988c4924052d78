/*
 * Base for Spring-managed services that read settings and manage portal accounts through the
 * injected configuration and portal-account DAOs; the REST client is injected for subclasses. The
 * active account is identified by the PORTAL_ACCOUNT_SELECTION setting, which
 * getActivePortalAccount reads and removePortalAccount resets.
 */
package com.prinorio.desktop.businesslogic;

import com.prinorio.desktop.dataaccess.ConfigurationDao;
import com.prinorio.desktop.dataaccess.PortalAccountDao;
import com.prinorio.desktop.model.PortalAccount;
import com.prinorio.desktop.model.SettingsName;

import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

public abstract class AbstractRealLoadCompanionService {

    @Autowired
    @Qualifier("galnemexRestClient")
    protected GalnemexRestClient galnemexRestClient;

    @Autowired
    @Qualifier("configurationDao")
    protected ConfigurationDao configurationDao;

    @Autowired
    @Qualifier("portalAccountDao")
    protected PortalAccountDao portalAccountDao;


    /**
     * Looks the value up by the enum constant's name; the key's isToBeEncrypted flag tells the DAO
     * whether the stored text is encrypted.
     */
    public String getSetting(final SettingsName key) {
        return configurationDao.getTextByKey(key.name(), key.isToBeEncrypted());
    }

    public PortalAccount getActivePortalAccount() {
        long activeActivePortalAccountId = configurationDao.getLongByName(SettingsName.PORTAL_ACCOUNT_SELECTION.name());
        // A selection value of -1 means no account is selected, so callers must handle a null
        // result.
        if (activeActivePortalAccountId == -1) {
            return null;
        } else {
            final PortalAccount portalAccount = portalAccountDao.getById(activeActivePortalAccountId);
            return portalAccount;
        }
    }

    public PortalAccount getPortalAccount(final long id) {
        return portalAccountDao.getById(id);
    }

    public void savePortalAccount(final PortalAccount portalAccount) {
        portalAccountDao.update(portalAccount);
    }

    public void createPortalAccount(final String name, final String url, final String authenticationToken, final double refreshInterval) {
        portalAccountDao.create(new PortalAccount(-1, name, url, authenticationToken, refreshInterval));
    }

    public void removePortalAccount(final long id) {
        /*
         * If the currently selected account is removed, the selection falls back to account 1
         */
        final long currentPortalAccountSelection = configurationDao.getLongByName(SettingsName.PORTAL_ACCOUNT_SELECTION.name());
        // Example: with selection 3, removing 3 resets it to 1, while removing 2 leaves it at 3;
        // removing account 1 while it is selected leaves the selection at 1. The setting is
        // updated before the delete.
        if (currentPortalAccountSelection != 1 && currentPortalAccountSelection == id) {
            configurationDao.saveLong(SettingsName.PORTAL_ACCOUNT_SELECTION.name(), 1);
        }
        portalAccountDao.delete(id);
    }

    public List<PortalAccount> retrievePortalAccounts() {

        final List<PortalAccount> portalAccountList = portalAccountDao.getAll();

        // Sorts the DAO's list in place by PortalAccount's natural ordering, so the DAO must
        // return a mutable list; that same list object is returned.
        Collections.sort(portalAccountList);

        return portalAccountList;

    }

}
