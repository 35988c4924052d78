// Stand-in for AWS IAM Identity Center's Identity Store (JSON 1.1 protocol, X-Amz-Target
// AWSIdentityStore.<Operation>): users, groups and group memberships per identity store id, kept in
// memory. Operations: the ones the project calls (CreateUser, UpdateUser, DeleteUser, GetUserId,
// ListUsers, GetGroupId, DescribeGroup, ListGroups, CreateGroupMembership, GetGroupMembershipId,
// DeleteGroupMembership, ListGroupMembershipsForMember), and CreateGroup, with which the groups the
// project only reads are made.
package stubs.aws;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public final class IdentitystoreHandler implements AwsStubServer.ServiceHandler {

    private static final ObjectMapper JSON = new ObjectMapper();

    /** One identity store: users, groups and memberships by id, each held as its JSON shape. */
    private static final class Store {
        final Map<String, ObjectNode> users = new LinkedHashMap<>();
        final Map<String, ObjectNode> groups = new LinkedHashMap<>();
        final Map<String, ObjectNode> memberships = new LinkedHashMap<>();
    }

    private static final class StoreError extends Exception {
        final String type;

        StoreError(String type, String message) {
            super(message);
            this.type = type;
        }
    }

    private final Map<String, Store> stores = new LinkedHashMap<>();

    @Override
    public synchronized AwsStubServer.Response handle(HttpExchange exchange, byte[] body) throws Exception {
        String target = String.valueOf(exchange.getRequestHeaders().getFirst("X-Amz-Target"));
        String op = target.substring(target.indexOf('.') + 1);
        JsonNode in = body.length == 0 ? JSON.createObjectNode() : JSON.readTree(body);
        try {
            return AwsStubServer.Response.json(200, JSON.writeValueAsString(run(op, in)));
        } catch (StoreError e) {
            // Every error goes out with status 400 in this stub, while the Identity Store answers
            // ResourceNotFoundException with 404 and ConflictException with 409.
            return AwsStubServer.Response.error(400, e.type, e.getMessage());
        }
    }

    private ObjectNode run(String op, JsonNode in) throws StoreError {
        String storeId = in.path("IdentityStoreId").asText("");
        if (storeId.isEmpty()) {
            throw new StoreError("ValidationException", "IdentityStoreId is required");
        }
        // Any non-empty IdentityStoreId gets a fresh empty store on first use here. The Identity
        // Store rejects the ids of stores that do not exist.
        Store store = stores.computeIfAbsent(storeId, k -> new Store());
        ObjectNode out = JSON.createObjectNode().put("IdentityStoreId", storeId);
        switch (op) {
            case "CreateUser": {
                String userName = required(in, "UserName");
                if (find(store.users, u -> u.path("UserName").asText().equalsIgnoreCase(userName)) != null) {
                    throw new StoreError("ConflictException", "Duplicate UserName " + userName);
                }
                ObjectNode user = ((ObjectNode) in.deepCopy()).put("UserId", UUID.randomUUID().toString());
                store.users.put(user.get("UserId").asText(), user);
                return out.put("UserId", user.get("UserId").asText());
            }
            case "UpdateUser": {
                ObjectNode user = get(store.users, in.path("UserId").asText(), "USER");
                for (JsonNode operation : in.path("Operations")) {
                    user.set(operation.path("AttributePath").asText(), operation.path("AttributeValue"));
                }
                return JSON.createObjectNode();
            }
            case "DeleteUser": {
                String userId = get(store.users, in.path("UserId").asText(), "USER").get("UserId").asText();
                store.users.remove(userId);
                store.memberships.values().removeIf(m -> userId.equals(m.path("MemberId").path("UserId").asText()));
                return JSON.createObjectNode();
            }
            case "GetUserId":
                return out.put("UserId", byUniqueAttribute(store.users, in, "USER").get("UserId").asText());
            case "ListUsers":
                // ListUsers and ListGroups return every entry at once and ignore MaxResults and
                // NextToken, unlike the Identity Store, which pages its results.
                out.putArray("Users").addAll(store.users.values());
                return out;
            case "CreateGroup": {
                String displayName = required(in, "DisplayName");
                if (find(store.groups, g -> g.path("DisplayName").asText().equals(displayName)) != null) {
                    throw new StoreError("ConflictException", "Duplicate GroupDisplayName " + displayName);
                }
                ObjectNode group = ((ObjectNode) in.deepCopy()).put("GroupId", UUID.randomUUID().toString());
                store.groups.put(group.get("GroupId").asText(), group);
                return out.put("GroupId", group.get("GroupId").asText());
            }
            case "GetGroupId":
                return out.put("GroupId", byUniqueAttribute(store.groups, in, "GROUP").get("GroupId").asText());
            case "DescribeGroup":
                return get(store.groups, in.path("GroupId").asText(), "GROUP").deepCopy();
            case "ListGroups":
                out.putArray("Groups").addAll(store.groups.values());
                return out;
            case "CreateGroupMembership": {
                String groupId = get(store.groups, in.path("GroupId").asText(), "GROUP").get("GroupId").asText();
                String userId = get(store.users, in.path("MemberId").path("UserId").asText(), "USER").get("UserId").asText();
                if (membership(store, groupId, userId) != null) {
                    throw new StoreError("ConflictException", "Member is already in the group");
                }
                ObjectNode m = JSON.createObjectNode().put("IdentityStoreId", storeId)
                        .put("MembershipId", UUID.randomUUID().toString()).put("GroupId", groupId);
                m.putObject("MemberId").put("UserId", userId);
                store.memberships.put(m.get("MembershipId").asText(), m);
                return out.put("MembershipId", m.get("MembershipId").asText());
            }
            case "GetGroupMembershipId": {
                ObjectNode m = membership(store, in.path("GroupId").asText(), in.path("MemberId").path("UserId").asText());
                if (m == null) {
                    throw notFound("GROUP_MEMBERSHIP", in.path("GroupId").asText());
                }
                return out.put("MembershipId", m.get("MembershipId").asText());
            }
            case "DeleteGroupMembership":
                store.memberships.remove(get(store.memberships, in.path("MembershipId").asText(), "GROUP_MEMBERSHIP").get("MembershipId").asText());
                return JSON.createObjectNode();
            case "ListGroupMembershipsForMember": {
                String userId = in.path("MemberId").path("UserId").asText();
                ArrayNode list = out.putArray("GroupMemberships");
                store.memberships.values().stream().filter(m -> userId.equals(m.path("MemberId").path("UserId").asText())).forEach(list::add);
                return out;
            }
            default:
                throw new StoreError("UnknownOperationException", "Unknown operation " + op);
        }
    }

    private static ObjectNode membership(Store store, String groupId, String userId) {
        return find(store.memberships, m -> groupId.equals(m.path("GroupId").asText()) && userId.equals(m.path("MemberId").path("UserId").asText()));
    }

    /** Looks an entry up by AlternateIdentifier.UniqueAttribute; attribute paths match case-insensitively. */
    private static ObjectNode byUniqueAttribute(Map<String, ObjectNode> items, JsonNode in, String kind) throws StoreError {
        JsonNode unique = in.path("AlternateIdentifier").path("UniqueAttribute");
        String path = unique.path("AttributePath").asText();
        String value = unique.path("AttributeValue").asText();
        ObjectNode found = find(items, item -> {
            for (Map.Entry<String, JsonNode> field : item.properties()) {
                if (field.getKey().equalsIgnoreCase(path)) {
                    return field.getValue().asText().equals(value);
                }
            }
            return false;
        });
        if (found == null) {
            throw notFound(kind, value);
        }
        return found;
    }

    private static ObjectNode find(Map<String, ObjectNode> items, Predicate<ObjectNode> test) {
        return items.values().stream().filter(test).findFirst().orElse(null);
    }

    private static ObjectNode get(Map<String, ObjectNode> items, String id, String kind) throws StoreError {
        ObjectNode item = items.get(id);
        if (item == null) {
            throw notFound(kind, id);
        }
        return item;
    }

    private static StoreError notFound(String kind, String id) {
        return new StoreError("ResourceNotFoundException", kind + " not found: " + id);
    }

    private static String required(JsonNode in, String field) throws StoreError {
        String v = in.path(field).asText("");
        if (v.isEmpty()) {
            throw new StoreError("ValidationException", field + " is required");
        }
        return v;
    }
}
