// Stand-in for the Confluence host API (not on Central): only the members that part 003_org calls.
package com.atlassian.user;

public interface GroupManager {

    Group getGroup(String groupName) throws EntityException;

    Iterable<Group> getGroups(User user) throws EntityException;
}
