// Stand-in for AWS Identity and Access Management (IAM), Query protocol (form parameters in, XML out):
// users with login profiles and group memberships, groups with attached managed policies, roles and
// managed policies, kept in memory. Operations: the ones the project calls (GetUser, CreateUser,
// DeleteUser, CreateLoginProfile, UpdateLoginProfile, DeleteLoginProfile, GetGroup, ListGroups,
// ListGroupsForUser, AddUserToGroup, RemoveUserFromGroup, ListUsers, ListRoles, ListPolicies,
// GetPolicy, ListAttachedGroupPolicies), and CreateGroup, CreateRole, CreatePolicy and
// AttachGroupPolicy, with which the groups, roles and policies that the project only reads are made.
package stubs.aws;

import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class IamHandler implements AwsStubServer.ServiceHandler {

    /**
     * Every ARN built here carries this one fixed account id, whereas IAM uses the account the
     * caller signs for.
     */
    private static final String ACCOUNT = "000000000000";

    private static final class Entity {
        final String name;
        /**
         * Ids here are 21 random uppercase hex characters. IAM starts each id with a prefix that
         * tells its kind, such as AIDA for users.
         */
        final String id = UUID.randomUUID().toString().replace("-", "").substring(0, 21).toUpperCase();
        final String path;
        final String arn;
        final String created = Instant.now().toString();
        String description;
        String password;                          // users: login profile, null when none
        final Set<String> members = new LinkedHashSet<>(); // users: group names; groups: policy arns

        Entity(String kind, String name, String path) {
            this.name = name;
            this.path = path == null ? "/" : path;
            this.arn = "arn:aws:iam::" + ACCOUNT + ":" + kind + this.path + name;
        }
    }

    private static final class IamError extends Exception {
        final int status;
        final String code;

        IamError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private final Map<String, Entity> users = new LinkedHashMap<>();
    private final Map<String, Entity> groups = new LinkedHashMap<>();
    private final Map<String, Entity> roles = new LinkedHashMap<>();
    private final Map<String, Entity> policies = new LinkedHashMap<>(); // by arn

    @Override
    public synchronized AwsStubServer.Response handle(HttpExchange exchange, byte[] body) {
        Map<String, String> p = form(new String(body, StandardCharsets.UTF_8));
        if (exchange.getRequestURI().getRawQuery() != null) {
            p.putAll(form(exchange.getRequestURI().getRawQuery()));
        }
        String action = p.getOrDefault("Action", "");
        try {
            return ok(action, result(action, p));
        } catch (IamError e) {
            return new AwsStubServer.Response(e.status, "text/xml", "<ErrorResponse><Error><Type>Sender</Type><Code>" + e.code
                    + "</Code><Message>" + esc(e.getMessage()) + "</Message></Error><RequestId>" + UUID.randomUUID()
                    + "</RequestId></ErrorResponse>");
        }
    }

    private String result(String action, Map<String, String> p) throws IamError {
        switch (action) {
            case "GetUser":
                // A GetUser without UserName fails here with NoSuchEntity, unlike IAM, which then
                // returns the user whose credentials signed the request.
                return "<User>" + user(get(users, p.get("UserName"), "user")) + "</User>";
            case "CreateUser": {
                Entity u = create(users, new Entity("user", required(p, "UserName"), p.get("Path")));
                return "<User>" + user(u) + "</User>";
            }
            case "DeleteUser": {
                Entity u = get(users, p.get("UserName"), "user");
                if (u.password != null || !u.members.isEmpty()) {
                    throw new IamError(409, "DeleteConflict", "Cannot delete entity, must remove login profile and groups first.");
                }
                users.remove(u.name);
                return "";
            }
            case "CreateLoginProfile": {
                Entity u = get(users, p.get("UserName"), "user");
                if (u.password != null) {
                    throw new IamError(409, "EntityAlreadyExists", "Login Profile for user " + u.name + " already exists.");
                }
                // Any non-empty password is taken in this stub, while IAM checks it against the
                // account password policy.
                u.password = required(p, "Password");
                return "<LoginProfile><UserName>" + esc(u.name) + "</UserName><CreateDate>" + u.created + "</CreateDate></LoginProfile>";
            }
            case "UpdateLoginProfile": {
                Entity u = loginProfile(p);
                if (p.get("Password") != null) {
                    u.password = p.get("Password");
                }
                return "";
            }
            case "DeleteLoginProfile":
                loginProfile(p).password = null;
                return "";
            case "GetGroup": {
                Entity g = get(groups, p.get("GroupName"), "group");
                StringBuilder members = new StringBuilder();
                users.values().stream().filter(u -> u.members.contains(g.name))
                        .forEach(u -> members.append("<member>").append(user(u)).append("</member>"));
                return "<Group>" + group(g) + "</Group><Users>" + members + "</Users><IsTruncated>false</IsTruncated>";
            }
            case "ListGroups":
                return list("Groups", groups.values(), this::group);
            case "ListGroupsForUser": {
                Entity u = get(users, p.get("UserName"), "user");
                return list("Groups", u.members.stream().map(groups::get).toList(), this::group);
            }
            case "AddUserToGroup": {
                Entity u = get(users, p.get("UserName"), "user");
                u.members.add(get(groups, p.get("GroupName"), "group").name);
                return "";
            }
            case "RemoveUserFromGroup": {
                Entity u = get(users, p.get("UserName"), "user");
                if (!u.members.remove(get(groups, p.get("GroupName"), "group").name)) {
                    throw new IamError(404, "NoSuchEntity", "User " + u.name + " is not in group " + p.get("GroupName") + ".");
                }
                return "";
            }
            case "ListUsers": {
                String prefix = p.getOrDefault("PathPrefix", "/");
                return list("Users", users.values().stream().filter(u -> u.path.startsWith(prefix)).toList(), this::user);
            }
            case "ListRoles":
                // PathPrefix is ignored for roles in this stub, unlike IAM, which filters
                // ListRoles by it as it does ListUsers.
                return list("Roles", roles.values(), r -> entity(r, "Role") + opt("Description", r.description));
            case "ListPolicies": {
                int max = Integer.parseInt(p.getOrDefault("MaxItems", "100"));
                // MaxItems only cuts the list here, and the result still says IsTruncated false.
                // Only policies made through CreatePolicy are listed, not the AWS managed policies
                // that IAM includes by default.
                return list("Policies", policies.values().stream().limit(max).toList(), this::policy);
            }
            case "GetPolicy": {
                Entity pol = get(policies, p.get("PolicyArn"), "policy");
                return "<Policy>" + policy(pol) + opt("Description", pol.description) + "</Policy>";
            }
            case "ListAttachedGroupPolicies": {
                Entity g = get(groups, p.get("GroupName"), "group");
                return list("AttachedPolicies", g.members.stream().map(policies::get).toList(),
                        pol -> "<PolicyName>" + esc(pol.name) + "</PolicyName><PolicyArn>" + pol.arn + "</PolicyArn>");
            }
            case "CreateGroup":
                return "<Group>" + group(create(groups, new Entity("group", required(p, "GroupName"), p.get("Path")))) + "</Group>";
            case "CreateRole": {
                // The AssumeRolePolicyDocument that IAM requires for CreateRole is neither checked
                // nor kept here.
                Entity r = create(roles, new Entity("role", required(p, "RoleName"), p.get("Path")));
                r.description = p.get("Description");
                return "<Role>" + entity(r, "Role") + "</Role>";
            }
            case "CreatePolicy": {
                // PolicyDocument is neither required nor kept in this stub, unlike IAM, which
                // rejects a CreatePolicy without it.
                Entity pol = new Entity("policy", required(p, "PolicyName"), p.get("Path"));
                if (policies.containsKey(pol.arn)) {
                    throw new IamError(409, "EntityAlreadyExists", "A policy called " + pol.name + " already exists.");
                }
                pol.description = p.get("Description");
                policies.put(pol.arn, pol);
                return "<Policy>" + policy(pol) + "</Policy>";
            }
            case "AttachGroupPolicy": {
                Entity g = get(groups, p.get("GroupName"), "group");
                g.members.add(get(policies, p.get("PolicyArn"), "policy").arn);
                return "";
            }
            default:
                throw new IamError(400, "InvalidAction", "Could not find operation " + action + " for version 2010-05-08");
        }
    }

    private Entity loginProfile(Map<String, String> p) throws IamError {
        Entity u = get(users, p.get("UserName"), "user");
        if (u.password == null) {
            throw new IamError(404, "NoSuchEntity", "Login Profile for User " + u.name + " cannot be found.");
        }
        return u;
    }

    private static Entity get(Map<String, Entity> map, String key, String kind) throws IamError {
        Entity e = key == null ? null : map.get(key);
        if (e == null) {
            throw new IamError(404, "NoSuchEntity", "The " + kind + " with name " + key + " cannot be found.");
        }
        return e;
    }

    private static Entity create(Map<String, Entity> map, Entity e) throws IamError {
        if (map.putIfAbsent(e.name, e) != null) {
            throw new IamError(409, "EntityAlreadyExists", "Entity " + e.name + " already exists.");
        }
        return e;
    }

    private static String required(Map<String, String> p, String name) throws IamError {
        String v = p.get(name);
        if (v == null || v.isEmpty()) {
            throw new IamError(400, "ValidationError", "1 validation error detected: Value null at '" + name + "' failed to satisfy constraint: Member must not be null");
        }
        return v;
    }

    private String user(Entity u) {
        return entity(u, "User");
    }

    private String group(Entity g) {
        return entity(g, "Group");
    }

    private String policy(Entity pol) {
        return "<PolicyName>" + esc(pol.name) + "</PolicyName><PolicyId>" + pol.id + "</PolicyId><Arn>" + pol.arn
                + "</Arn><Path>" + esc(pol.path) + "</Path><CreateDate>" + pol.created + "</CreateDate>";
    }

    private static String entity(Entity e, String kind) {
        return "<Path>" + esc(e.path) + "</Path><" + kind + "Name>" + esc(e.name) + "</" + kind + "Name><" + kind + "Id>" + e.id
                + "</" + kind + "Id><Arn>" + esc(e.arn) + "</Arn><CreateDate>" + e.created + "</CreateDate>";
    }

    private static String opt(String tag, String value) {
        return value == null ? "" : "<" + tag + ">" + esc(value) + "</" + tag + ">";
    }

    private interface Xml {
        String of(Entity e);
    }

    private static String list(String tag, Iterable<Entity> items, Xml xml) {
        StringBuilder sb = new StringBuilder("<" + tag + ">");
        for (Entity e : items) {
            sb.append("<member>").append(xml.of(e)).append("</member>");
        }
        // IsTruncated is always false here and no Marker is ever returned, so callers never page.
        // IAM splits long lists into pages.
        return sb.append("</").append(tag).append("><IsTruncated>false</IsTruncated>").toString();
    }

    private static AwsStubServer.Response ok(String action, String result) {
        return new AwsStubServer.Response(200, "text/xml", "<" + action + "Response xmlns=\"https://iam.amazonaws.com/doc/2010-05-08/\">"
                + (result.isEmpty() ? "" : "<" + action + "Result>" + result + "</" + action + "Result>")
                + "<ResponseMetadata><RequestId>" + UUID.randomUUID() + "</RequestId></ResponseMetadata></" + action + "Response>");
    }

    private static Map<String, String> form(String text) {
        Map<String, String> p = new HashMap<>();
        for (String pair : text.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                p.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return p;
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
