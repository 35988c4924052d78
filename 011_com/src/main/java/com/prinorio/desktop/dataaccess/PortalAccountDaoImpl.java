/*
 * Stores portal accounts in the inherited Preferences-backed settings. Each account is spread over
 * four keys, each formed from a SettingsName constant's name, an underscore and the account id. An
 * account counts as present when its ENVIRONMENT_NAME key exists, and getAll and create scan all
 * keys for that prefix and parse the id from the rest. Text fields are encrypted or decrypted
 * according to each constant's isToBeEncrypted flag. delete removes one account and then renumbers
 * the rest from 1 upward.
 */
package com.prinorio.desktop.dataaccess;

import com.prinorio.desktop.model.PortalAccount;
import com.prinorio.desktop.model.SettingsName;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("portalAccountDao")
public class PortalAccountDaoImpl extends InNativeStorageConfigurationDaoImpl implements PortalAccountDao {

    @Override
    public List<PortalAccount> getAll() {
        String[] allKeys = getAllKeys();
        // Sized to the total key count, an upper bound on the number of accounts.
        List<PortalAccount> portalAccountList = new ArrayList<PortalAccount>(allKeys.length);
        for (String key : allKeys) {
            // For a prefix of length n, the key must be longer than n + 1, so at least one
            // character follows the prefix and the separator.
            if (key.startsWith(SettingsName.ENVIRONMENT_NAME.name()) &&
                    SettingsName.ENVIRONMENT_NAME.name().length() + 1 < key.length()) {
                int beginIndex = key.indexOf(SettingsName.ENVIRONMENT_NAME.name());
                // For example, the prefix followed by "_7" leaves "7" and id 7; a non-numeric tail
                // makes parseLong throw NumberFormatException.
                String portalAccountIdText = key.substring(beginIndex + SettingsName.ENVIRONMENT_NAME.name().length() + 1);
                long currentId = Long.parseLong(portalAccountIdText);
                // The account is rebuilt from its four keys. List order follows the order of
                // getAllKeys and is not sorted by id here.
                PortalAccount portalAccount = getById(currentId);
                portalAccountList.add(portalAccount);
            }
        }
        return portalAccountList;
    }

    @Override
    public PortalAccount getById(long id) {
        String name = getTextByKey(SettingsName.ENVIRONMENT_NAME.name() + "_" + id, SettingsName.ENVIRONMENT_NAME.isToBeEncrypted());

        String portalUrl = getTextByKey(SettingsName.PORTAL_URL.name() + "_" + id, SettingsName.PORTAL_URL.isToBeEncrypted());
        String authenticationToken = getTextByKey(SettingsName.AUTHENTICATION_TOKEN.name() + "_" + id, SettingsName.AUTHENTICATION_TOKEN.isToBeEncrypted());
        // A missing interval reads as -1 through getDoubleByName.
        double refreshInterval = getDoubleByName(SettingsName.USER_API_REFRESH_INTERVAL.name() + "_" + id);
        PortalAccount portalAccount = new PortalAccount(id, name, portalUrl, authenticationToken, refreshInterval);

        return portalAccount;
    }

    @Override
    public void create(PortalAccount portalAccount) {
        String[] allKeys = getAllKeys();

        // The new id is one more than the highest id found, or 1 when there are none; for example,
        // ids 1, 2 and 5 give 6.
        long maxId = 0;
        for (String key : allKeys) {
            if (key.startsWith(SettingsName.ENVIRONMENT_NAME.name()) &&
                    SettingsName.ENVIRONMENT_NAME.name().length() + 1 < key.length()) {
                int beginIndex = key.indexOf(SettingsName.ENVIRONMENT_NAME.name());
                String portalAccountIdText = key.substring(beginIndex + SettingsName.ENVIRONMENT_NAME.name().length() + 1);
                long currentId = Long.valueOf(portalAccountIdText);
                if (maxId < currentId) {
                    maxId = currentId;
                }
            }
        }

        // The caller's object is changed in place, so it carries the new id afterwards.
        portalAccount.setId(maxId + 1);

        update(portalAccount);
    }

    @Override
    public void update(PortalAccount portalAccount) {
        // Overwrites all four keys for the id, so calling this for an id that has no keys creates
        // the account.
        saveText(SettingsName.ENVIRONMENT_NAME.name() + "_" + portalAccount.getId(), portalAccount.getName(), SettingsName.ENVIRONMENT_NAME.isToBeEncrypted());

        saveText(SettingsName.PORTAL_URL.name() + "_" + portalAccount.getId(), portalAccount.getUrl(), SettingsName.PORTAL_URL.isToBeEncrypted());
        saveText(SettingsName.AUTHENTICATION_TOKEN.name() + "_" + portalAccount.getId(), portalAccount.getAuthenticationToken(), SettingsName.AUTHENTICATION_TOKEN.isToBeEncrypted());
        saveDouble(SettingsName.USER_API_REFRESH_INTERVAL.name() + "_" + portalAccount.getId(), portalAccount.getRefreshInterval());
    }

    @Override
    public void delete(long id) {

        removeValue(SettingsName.ENVIRONMENT_NAME.name() + "_" + id);
        removeValue(SettingsName.PORTAL_URL.name() + "_" + id);
        removeValue(SettingsName.AUTHENTICATION_TOKEN.name() + "_" + id);
        removeValue(SettingsName.USER_API_REFRESH_INTERVAL.name() + "_" + id);

        // The deleted account's keys are already gone, so only the remaining accounts are read
        // back here, before their own keys are removed.
        List<PortalAccount> portalAccountList = getAll();

        for (PortalAccount portalAccount : portalAccountList) {
            removeValue(SettingsName.ENVIRONMENT_NAME.name() + "_" + portalAccount.getId());
            removeValue(SettingsName.PORTAL_URL.name() + "_" + portalAccount.getId());
            removeValue(SettingsName.AUTHENTICATION_TOKEN.name() + "_" + portalAccount.getId());
            removeValue(SettingsName.USER_API_REFRESH_INTERVAL.name() + "_" + portalAccount.getId());
        }

        // Remaining accounts are rewritten with ids 1 to n in list order. For example, after
        // deleting id 2 from ids 1, 2 and 3 listed in that order, the old id 3 becomes id 2.
        for (int i = 0; i < portalAccountList.size(); i++) {
            PortalAccount portalAccount = portalAccountList.get(i);
            PortalAccount newPortalAccount = new PortalAccount(i + 1,
                    portalAccount.getName(),
                    portalAccount.getUrl(),
                    portalAccount.getAuthenticationToken(),
                    portalAccount.getRefreshInterval());
            update(newPortalAccount);

        }
    }
}
