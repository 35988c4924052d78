// Stand-in for the Confluence host API (not on Central): only the members that part 003_org calls.
package com.atlassian.xwork;

import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/** Keeps one random token per session, created on first use. */
public class SimpleXsrfTokenGenerator implements XsrfTokenGenerator {

    private static final String TOKEN_NAME = "atl_token";

    @Override
    public String generateToken(HttpServletRequest request) {
        HttpSession session = request.getSession(true);
        String token = (String) session.getAttribute(TOKEN_NAME);
        if (token == null) {
            token = UUID.randomUUID().toString();
            session.setAttribute(TOKEN_NAME, token);
        }
        return token;
    }

    @Override
    public String getXsrfTokenName() {
        return TOKEN_NAME;
    }
}
