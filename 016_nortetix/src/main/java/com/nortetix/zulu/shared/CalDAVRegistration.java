/*
 * Reads and writes the license key and company name in the user Preferences node for this package,
 * and hands them to the inherited Registration checks. Each key is first looked up with the
 * context name as a prefix, then without it. The sharedInstance methods cache one instance, built
 * with the contextName setting read at that time. checkLicense rethrows failures with a longer
 * message, and on success flushes the preferences. isExpiredDemoLicense and getLicenseLimit both
 * call into the license check.
 */
package com.nortetix.zulu.shared;

import com.nortetix.core.AppSettings;
import com.nortetix.deployment.DeploymentInfo;
import com.nortetix.license.client.ExpiredLicenseException;
import com.nortetix.license.client.InvalidLicenseException;
import com.nortetix.license.client.License;
import com.nortetix.license.client.Registration;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

public class CalDAVRegistration extends Registration
{
    private static final Logger log = Logger.getLogger(CalDAVRegistration.class.getName());

    private static final short PRODUCT_ID = (short) 44;
    private static CalDAVRegistration sharedInstance;
    /**
     * Created lazily by prefs() and marked transient, so a deserialized instance rebuilds it on
     * first use.
     */
    private transient Preferences prefs;

    private static final byte VERSION = 2;
    /**
     * Cap returned when there is no readable license or its variant is not 2, 4 or 5; the
     * enterprise cap below is in effect unlimited.
     */
    private static final int WORKGROUP_LIMIT = 5;
    private static final int ENTERPRISE_CALENDAR_LIMIT = Integer.MAX_VALUE;
    /**
     * Prefix for every key this class writes, e.g. "cal" gives "cal/licensekey"; a null context
     * gives "null/licensekey" through string concatenation.
     */
    private String contextName;

    private CalDAVRegistration(String contextName)
    {
        super(DeploymentInfo.getApplicationInstance());
        this.contextName = contextName;
    }

    private static final String MAJOR_RELEASE_DATE = "3/31/2011";
    /**
     * Parsed once when the class initializes, so a parse failure makes the class itself fail to
     * load.
     */
    private static Date buildDate = getMajorReleaseDateAsDate();

    private static Date getMajorReleaseDateAsDate()
    {
        try {
            return new SimpleDateFormat("MM/dd/yyyy").parse(MAJOR_RELEASE_DATE);
        } catch (ParseException pe)
        {
            throw new RuntimeException("Couldn't parse major release date. Licensing will not work.");
        }
    }

    private Preferences prefs()
    {
        if (this.prefs == null)
        {
            this.prefs = Preferences.userNodeForPackage(CalDAVRegistration.class);
        }
        return this.prefs;
    }

    @Override
    public String getLicenseKey()
    {
        // The context-specific key wins; the shared "licensekey" entry is read only when it is
        // absent, and null is returned when neither exists.
        String result = prefs().get(contextName + "/licensekey", null);
        if (result == null)
        {
            result = prefs().get("licensekey", null);
        }
        return result;
    }

    @Override
    public void setLicenseKey(String input)
    {
        if (input == null)
        {
            // Preferences.put rejects null values, so null is stored as an empty string, which
            // also hides the shared fallback key.
            input = "";
        }
        super.setLicenseKey(input);
        // Only the prefixed key is written, and the shared key is left as it was; checkLicense is
        // where the node is flushed.
        prefs().put(contextName + "/licensekey", input);
    }

    @Override
    public String getCompanyName()
    {
        String result =  prefs().get(contextName + "/registeredto", null);
        if (result == null)
        {
            result = prefs().get("registeredto", null);
        }
        return result;
    }

    @Override
    public void setCompanyName(String input)
    {
        if (input == null)
        {
            input = "";
        }
        super.setCompanyName(input);
        prefs().put(contextName + "/registeredto", input);
    }

    /**
     * Returns true if the license/name pair is a valid upgrade for the current
     * product. The values are checked with a temporary registration and are
     * not stored.
     */
    public boolean isValidUpgrade(String license, String registeredTo)
    {
        try {
            // The candidate is checked against fixed version, name and product values, so nothing
            // about this instance's stored key or name changes.
            Registration temp = new Registration(
                                                    (byte) 2
                                                    , (byte) 2
                                                    , "Zulu 2"
                                                    , (short) 44
                                                    , getMajorReleaseDate()
                                                    , new Date(System.currentTimeMillis()));
            temp.setCompanyName(registeredTo);
            temp.setLicenseKey(license);
            // An upgrade needs the candidate to compare strictly greater than the current license;
            // any exception, including one from an invalid current license, gives false.
            return temp.getLicense().compareTo(this.getLicense()) > 0;
        } catch (Exception e)
        {
            return false;
        }
    }

    @Override
    public void checkLicense() throws InvalidLicenseException
    {
        try
        {
            super.checkLicense();
        } catch (InvalidLicenseException e)
        {
            // The new exception keeps the failing key and the original cause, so callers can still
            // inspect both.
            throw new InvalidLicenseException("Encountered an error while trying to register.  Error message: " + e.getMessage(), e.getLicenseKey(), e);
        }

        try {
            // The flush runs only after a passing check; a storage failure is logged and the check
            // still counts as passed.
            prefs().flush();
        } catch (BackingStoreException bse)
        {
            log.log(Level.WARNING, "Could not store prefs: " + bse.toString(), bse);
        }
    }

    public static CalDAVRegistration sharedInstance()
    {
        // Read on every call but used only when no instance is cached, so a changed context takes
        // effect only after sharedInstance(true).
        String contextName = AppSettings.getSharedInstance().getProperty("contextName");
        if (sharedInstance == null)
        {
            sharedInstance = new CalDAVRegistration(contextName);
        }
        return sharedInstance;
    }

    public static CalDAVRegistration sharedInstance(boolean refresh)
    {
        if (refresh)
        {
            sharedInstance = null;
        }
        return sharedInstance();
    }

    public String getLicenseInfoHtml()
    {
        // Each newline becomes a break tag so the text keeps its lines when shown as HTML.
        return getLicenseInfo().replace("\n", "<br/>\n");
    }

    public boolean isExpiredDemoLicense()
    {
        try {
            // checkLicense also flushes preferences on success, so this query has that side
            // effect.
            checkLicense();
            return false;
        } catch (InvalidLicenseException e)
        {
            return e instanceof ExpiredLicenseException;
        }
    }

    public int getLicenseLimit()
    {
        License license = null;
        try {
            license = getLicense();
        } catch (InvalidLicenseException e)
        {
            // An unreadable license is logged and then treated like a missing one.
            log.log(Level.WARNING, "Could not get license: " + e.getMessage());
        }
        if (license == null)
        {
            return WORKGROUP_LIMIT;
        }
        // For example, variant 4 gives Integer.MAX_VALUE, while variant 3 falls through to the
        // limit of 5.
        if (license.getVariant() == 2 || license.getVariant() == 4 || license.getVariant() == 5)
        {
            return ENTERPRISE_CALENDAR_LIMIT;
        } else
        {
            return WORKGROUP_LIMIT;
        }
    }
}
