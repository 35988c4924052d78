package com.nortetix.swing.verifiers;

import java.util.regex.Pattern;

/** Checks the form of email addresses. */
public class EmailInputVerifier {
    private static final Pattern EMAIL = Pattern.compile("[A-Za-z0-9._%+'-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");

    /** @return true if the text is one address of the form name@domain.tld */
    public static boolean validateEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }
}
