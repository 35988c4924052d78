// Stand-in for the host's users, groups, spaces and pages, held in memory: a user may view a page when
// the user is a member of the page's space.
package stubs.confluence;

import com.atlassian.confluence.pages.Page;
import com.atlassian.confluence.pages.PageManager;
import com.atlassian.confluence.security.Permission;
import com.atlassian.confluence.security.PermissionManager;
import com.atlassian.confluence.spaces.Space;
import com.atlassian.confluence.spaces.SpaceManager;
import com.atlassian.confluence.user.ConfluenceUser;
import com.atlassian.confluence.user.UserAccessor;
import com.atlassian.sal.api.user.UserKey;
import com.atlassian.user.Group;
import com.atlassian.user.GroupManager;
import com.atlassian.user.User;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class HostDirectory implements UserAccessor, GroupManager, SpaceManager, PageManager, PermissionManager {

    private final Map<String, ConfluenceUser> usersByKey = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> groupMembers = new ConcurrentHashMap<>();
    private final Map<Long, Space> spaces = new ConcurrentHashMap<>();
    private final Map<Long, Set<String>> spaceMembers = new ConcurrentHashMap<>();
    private final Map<Long, Page> pages = new ConcurrentHashMap<>();

    public ConfluenceUser addUser(String key, String name) {
        ConfluenceUser user = new HostUser(new UserKey(key), name);
        usersByKey.put(key, user);
        return user;
    }

    public void addGroup(String groupName, String... userKeys) {
        groupMembers.computeIfAbsent(groupName, g -> ConcurrentHashMap.newKeySet()).addAll(List.of(userKeys));
    }

    public Space addSpace(long id, String key, String name, String... memberKeys) {
        Space space = new Space(id, key, name);
        spaces.put(id, space);
        spaceMembers.put(id, new HashSet<>(List.of(memberKeys)));
        return space;
    }

    public Page addPage(long id, Space space) {
        Page page = new Page();
        page.setId(id);
        page.setSpace(space);
        pages.put(id, page);
        return page;
    }

    @Override
    public ConfluenceUser getUserByKey(UserKey key) {
        return usersByKey.get(key.getStringValue());
    }

    @Override
    public Group getGroup(String groupName) {
        return groupMembers.containsKey(groupName) ? () -> groupName : null;
    }

    @Override
    public Iterable<Group> getGroups(User user) {
        List<Group> groups = new ArrayList<>();
        String key = ((ConfluenceUser) user).getKey().getStringValue();
        groupMembers.forEach((name, members) -> {
            if (members.contains(key)) {
                groups.add(() -> name);
            }
        });
        return groups;
    }

    @Override
    public Space getSpace(String spaceKey) {
        return spaces.values().stream().filter(s -> s.getKey().equals(spaceKey)).findFirst().orElse(null);
    }

    @Override
    public Space getSpace(long id) {
        return spaces.get(id);
    }

    @Override
    public Page getPage(long pageId) {
        return pages.get(pageId);
    }

    /**
     * This stub ignores the permission argument, so VIEW and EDIT give the same answer, and only
     * membership of the page's space counts; Confluence's manager also weighs space permissions,
     * page restrictions and administrators, and can grant on targets other than pages.
     */
    @Override
    public boolean hasPermission(User user, Permission permission, Object target) {
        if (!(target instanceof Page) || ((Page) target).getSpace() == null) {
            return false;
        }
        Set<String> members = spaceMembers.get(((Page) target).getSpace().getId());
        return members != null && members.contains(((ConfluenceUser) user).getKey().getStringValue());
    }

    private static final class HostUser implements ConfluenceUser {

        private final UserKey key;
        private final String name;

        HostUser(UserKey key, String name) {
            this.key = key;
            this.name = name;
        }

        @Override
        public UserKey getKey() {
            return key;
        }

        @Override
        public String getName() {
            return name;
        }
    }
}
