// Stand-in for the Confluence host API (not on Central): only the members that part 003_org calls.
package com.atlassian.xwork;

import javax.servlet.http.HttpServletRequest;

public interface XsrfTokenGenerator {

    String generateToken(HttpServletRequest request);

    String getXsrfTokenName();
}
