// Stand-in for the Confluence host API (not on Central): only the members that part 003_org calls.
package com.atlassian.confluence.spaces;

public interface SpaceManager {

    Space getSpace(String spaceKey);

    Space getSpace(long id);
}
