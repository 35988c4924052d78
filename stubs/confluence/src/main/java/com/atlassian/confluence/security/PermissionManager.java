// Stand-in for the Confluence host API (not on Central): only the members that part 003_org calls.
package com.atlassian.confluence.security;

import com.atlassian.user.User;

public interface PermissionManager {

    boolean hasPermission(User user, Permission permission, Object target);
}
