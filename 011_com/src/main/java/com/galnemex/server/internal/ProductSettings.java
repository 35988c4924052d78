package com.galnemex.server.internal;

/**
 * Holds product-wide constants and the version comparison used to check cluster components against
 * the minimum versions below.
 */
public class ProductSettings
{
    // general product settings
    public static final String PRODUCT_NAME = "GALNEMEX";
    public static final String PRODUCT_VERSION = "4.7.4";
    public static final String PRODUCT_RELEASE_DATE = "29 Aug 2022";

    // minimum version requirements for components in a GALNEMEX cluster (format "x.y.z")
    public static final String MIN_REQUIRED_MEASURING_AGENT_PRODUCT_VERSION = "4.5.0";
    /**
     * Version strings here must keep exactly three dot-separated numeric parts, since
     * compareProductVersion reads tokens 0 to 2 without checking the count.
     */
    public static final String MIN_REQUIRED_CLUSTER_CONTROLLER_PRODUCT_VERSION = "4.5.0";
    public static final String MIN_REQUIRED_REMOTE_PROXY_RECORDER_PRODUCT_VERSION = "1.0.0";

    // database file names
    public static final String ADMIN_ACCOUNTS_DB_NICKNAME = "AdminAccountsDB";
    public static final String ADMIN_ACCOUNTS_DB_FILENAME = "AdminAccounts.db";
    public static final String USERS_DB_NICKNAME = "UsersDB";
    public static final String USERS_DB_FILENAME = "Users.db";
    public static final String OPERATIONS_DB_NICKNAME = "OperationsDB";
    public static final String OPERATIONS_DB_FILENAME = "Operations.db";

    // email settings
    public static final String SECURITY_ALERT_EMAIL_SUBJECT_PREFIX = "GALNEMEX Security Alert";

    // min/max length of password for administrators and users
    public static final int AUTH_USER_MIN_PASSWORD_LENGTH = 8;
    public static final int AUTH_USER_MAX_PASSWORD_LENGTH = 128;

    // amount of time allowed for 'forgot password' unlock
    public static final long FORGOT_PASSWORD_UNLOCK_MAX_TIME =  15;

    // keys for logged in admin, user and sub-user info
    public static final String AUTH_ADMIN_USER_ID_KEY =                   "GALNEMEX_AuthAdminUserId";
    public static final String AUTH_USER_ID_KEY =                         "GALNEMEX_AuthUserId";
    public static final String AUTH_SUB_USER_ID_KEY =                     "GALNEMEX_AuthSubUserId";
    public static final String AUTH_SUB_USER_READ_ONLY_ACCESS =           "GALNEMEX_AuthSubUserReadOnlyAccess";
    public static final String AUTH_SUB_USER_EXECUTE_TESTS_ENABLED =      "GALNEMEX_AuthSubUserExecuteTestsEnabled";
    public static final String AUTH_SUB_USER_MANAGE_REAL_LOAD_COMPONENTS ="GALNEMEX_AuthSubUserManageRealLoadComponents";

    // defines for max length of strings
    public static final int MAX_NICKNAME_LENGTH = 15;
    public static final int MAX_FIRST_NAME_LENGTH = 30;
    public static final int MAX_LAST_NAME_LENGTH = 40;
    public static final int MAX_EMAIL_LENGTH = 60;
    public static final int MAX_SMS_PHONE_LENGTH = 20;
    public static final int MAX_PROJECT_NAME_LENGTH = 64;
    public static final int MAX_TESTPLAN_NAME_LENGTH = 64;
    public static final int MAX_RELATIVE_PATH_LENGTH = 512;
    public static final int MAX_FILE_OR_DIRECTORY_NAME_LENGTH = 128;
    public static final int MAX_VARIABLE_NAME_LENGTH = 128;



    // compare versions, return -1 if versionA < versionB, 0 if versionA == versionB and 1 if versionA > versionB
    public static int compareProductVersion(String versionA, String versionB)
    {
        // The dot must be escaped because split takes a regular expression. A version with fewer
        // than three parts throws ArrayIndexOutOfBoundsException, and a non-numeric part throws
        // NumberFormatException.
        String[] tokensA = versionA.split("\\.");
        Integer intAMajor = Integer.valueOf(tokensA[0]);
        Integer intAMinor = Integer.valueOf(tokensA[1]);
        Integer intAMinorMinor = Integer.valueOf(tokensA[2]);
        // Packs the version into one number, for example "4.7.4" becomes 4007004. Minor and patch
        // must stay below 1000, or they spill into the next field, and a major of 2148 or more
        // overflows int.
        Integer intA = ((intAMajor.intValue() * 1000000) + (intAMinor.intValue() * 1000) + intAMinorMinor.intValue());

        String[] tokensB = versionB.split("\\.");
        Integer intBMajor = Integer.valueOf(tokensB[0]);
        Integer intBMinor = Integer.valueOf(tokensB[1]);
        Integer intBMinorMinor = Integer.valueOf(tokensB[2]);
        Integer intB = ((intBMajor.intValue() * 1000000) + (intBMinor.intValue() * 1000) + intBMinorMinor.intValue());

        // Integer.compareTo returns exactly -1, 0 or 1, which is what the method comment above
        // promises.
        return intA.compareTo(intB);
    }

    // check for equal or newer version
    // return true if loadedProductVersion is equal or newer than specificProductVersion
    public static boolean isEqualOrNewerProductVersion(
            String loadedProductVersion,
            String specificProductVersion)
    {
        // Any parse failure in compareProductVersion propagates to the caller rather than yielding
        // false.
        int c = compareProductVersion(loadedProductVersion, specificProductVersion);
        return (c >= 0);
    }


}
