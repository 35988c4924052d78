/*
 * Static guards that throw ApplicationException with a chosen APIStatus. They fire when a value is
 * present or absent, or when an e-mail, phone number or file extension does not fit. The class
 * also has boolean link tests, string rewrites and an Agora RTM token builder. The guards return
 * nothing, so reaching the next statement means the check passed.
 */
package com.live.common.util;

import com.live.common.exception.ApplicationException;
import com.live.controller.response.APIStatus;

import io.agora.rtm.RtmTokenBuilder;

import java.util.Arrays;
import java.util.regex.Pattern;

import org.springframework.web.multipart.MultipartFile;

/**
 * Checks that end a request with an ApplicationException, and the text clean-ups used before a
 * value goes into a regular expression.
 */
public class Validator {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+\\-]+@[\\w\\-]+(\\.[\\w\\-]+)+$");
    /**
     * An optional '+', then 8 to 20 characters that start and end with a digit, with digits,
     * hyphens or spaces between. "+1 555-0100" matches.
     */
    private static final Pattern PHONE = Pattern.compile("^\\+?[0-9][0-9\\- ]{6,18}[0-9]$");
    /**
     * The scheme and www are optional and case is ignored, but at least one character must follow
     * the slash.
     */
    private static final Pattern INSTAGRAM = Pattern.compile("^(https?://)?(www\\.)?instagram\\.com/.+$", Pattern.CASE_INSENSITIVE);
    private static final Pattern TWITTER = Pattern.compile("^(https?://)?(www\\.)?(twitter|x)\\.com/.+$", Pattern.CASE_INSENSITIVE);

    public static void notNull(Object object, APIStatus apiStatus) {
        if (object == null) {
            throw new ApplicationException(apiStatus);
        }
    }

    public static void notNull(Object object, APIStatus apiStatus, String message) {
        if (object == null) {
            throw new ApplicationException(apiStatus, message);
        }
    }

    public static void mustNull(Object object, APIStatus apiStatus) {
        if (object != null) {
            throw new ApplicationException(apiStatus);
        }
    }

    public static void mustNull(Object object, APIStatus apiStatus, String message) {
        if (object != null) {
            throw new ApplicationException(apiStatus, message);
        }
    }

    public static void validateEmail(String email) {
        // The address is trimmed before matching, so surrounding spaces still pass.
        if (email == null || !EMAIL.matcher(email.trim()).matches()) {
            throw new ApplicationException(APIStatus.INVALID_EMAIL);
        }
    }

    public static void validPhoneNumber(String phone) {
        // Unlike the e-mail, the phone number is matched without trimming.
        if (phone == null || !PHONE.matcher(phone).matches()) {
            throw new ApplicationException(APIStatus.BAD_REQUEST, "Invalid phone number");
        }
    }

    public static boolean isInstagramURLFormat(String url) {
        // A null url throws NullPointerException.
        return INSTAGRAM.matcher(url).matches();
    }

    public static boolean isTwitterURLFormat(String url) {
        return TWITTER.matcher(url).matches();
    }

    /** The name part of an e-mail address (before the '@'). */
    public static String replaceString(String email) {
        return email == null ? null : email.replaceAll("@.*$", "");
    }

    /** Escapes the regular-expression characters of a search text. */
    public static String replaceValue(String value) {
        // Puts a backslash before each metacharacter, so "a.b(c)" becomes "a\.b\(c\)".
        return value == null ? null : value.replaceAll("[\\\\^$.|?*+()\\[\\]{}]", "\\\\$0");
    }

    /** The file's extension must be one of the given ones (case-insensitive). */
    public static void checkFileExtensionType(MultipartFile file, String[] extensions) {
        String name = file.getOriginalFilename();
        // The text after the last dot is lower-cased. A name without a dot gives "", which passes
        // only if the list holds "". The listed extensions are compared as given, so they must be
        // lower case and have no dot.
        String extension = name == null || !name.contains(".") ? "" : name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        if (Arrays.stream(extensions).noneMatch(extension::equals)) {
            throw new ApplicationException(APIStatus.ERR_INVALID_FILE);
        }
    }

    /** An Agora RTM token for the user, valid until the given epoch second. */
    public static String getRtmToken(String appId, String appCertificate, String userId, int expireTimestamp) {
        try {
            // Any failure becomes INTERNAL_SYSTEM_ERROR with a fixed message, and the original
            // exception is not attached.
            return new RtmTokenBuilder().buildToken(appId, appCertificate, userId, RtmTokenBuilder.Role.Rtm_User, expireTimestamp);
        } catch (Exception e) {
            throw new ApplicationException(APIStatus.INTERNAL_SYSTEM_ERROR, "Cannot create RTM token");
        }
    }
}
