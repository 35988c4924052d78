// Stand-in for Exchange Web Services (the SOAP endpoint /EWS/Exchange.asmx) as 016_nortetix's Exchange sync
// calls it through ews-java-api: GetFolder, FindFolder, CreateFolder, FindItem, GetItem, CreateItem,
// UpdateItem, DeleteItem, GetServerTimeZones, over in-memory mailboxes, each with its Calendar folder and child calendars; and
// for the Office 365 OAuth flow, the Microsoft identity platform's authorize and token endpoints
// (/{tenant}/oauth2/v2.0/authorize and /token), whose access tokens the SOAP endpoint accepts as Bearer
// tokens beside HTTP Basic logins.
package stubs.exchangeews;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Settings (system properties): ews.port (default 8390; 0 = any free port), ews.users (user:password,... ;
 * default calendar@example.org:secret; a user is also its mailbox), ews.calendars (child calendars every new
 * mailbox gets under its Calendar folder; default Work), ews.tokenLifetime (seconds; default 3600), ews.timeZones (the
 * server's time zones, Java ids; default UTC).
 */
public class EwsServer {
    static final String T = "http://schemas.microsoft.com/exchange/services/2006/types";
    static final String M = "http://schemas.microsoft.com/exchange/services/2006/messages";
    static final DateTimeFormatter XS = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC);

    static class Folder {
        final String id = UUID.randomUUID().toString();
        final String mailbox;
        final String parentId;
        final String displayName;

        Folder(String mailbox, String parentId, String displayName) {
            this.mailbox = mailbox;
            this.parentId = parentId;
            this.displayName = displayName;
        }
    }

    static class Item {
        final String id = UUID.randomUUID().toString();
        final String folderId;
        final Instant created = Instant.now();
        Instant modified = created;
        int changeKey = 1;
        /** the item's properties as the client sent them, by element name */
        final Map<String, Element> properties = new LinkedHashMap<>();

        Item(String folderId) {
            this.folderId = folderId;
        }
    }

    static class SoapError extends Exception {
        final String code;

        SoapError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    final Map<String, String> users = new LinkedHashMap<>();
    final List<String> seedCalendars = new ArrayList<>();
    final List<String> timeZones = new ArrayList<>(List.of(System.getProperty("ews.timeZones", "UTC").split(",")));
    final long tokenLifetimeSeconds;
    final Map<String, Folder> folders = new LinkedHashMap<>();
    final Map<String, Item> items = new LinkedHashMap<>();
    final Map<String, String> codes = new LinkedHashMap<>();
    final Map<String, String> refreshTokens = new LinkedHashMap<>();
    final Map<String, String> accessTokens = new LinkedHashMap<>();
    final Map<String, Instant> accessTokenExpiry = new LinkedHashMap<>();
    final Document store;
    HttpServer server;

    public EwsServer(String users, String calendars, long tokenLifetimeSeconds) throws Exception {
        for (String user : users.split(",")) {
            String[] pair = user.trim().split(":", 2);
            this.users.put(pair[0].toLowerCase(), pair[1]);
        }
        for (String calendar : calendars.split(","))
            if (!calendar.isBlank()) seedCalendars.add(calendar.trim());
        this.tokenLifetimeSeconds = tokenLifetimeSeconds;
        store = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    }

    public static EwsServer fromSettings() throws Exception {
        return new EwsServer(System.getProperty("ews.users", "calendar@example.org:secret"), System.getProperty("ews.calendars", "Work"),
                Long.getLong("ews.tokenLifetime", 3600));
    }

    public static void main(String[] args) throws Exception {
        int port = fromSettings().start(Integer.getInteger("ews.port", 8390));
        System.out.println("Exchange Web Services stand-in at http://127.0.0.1:" + port + "/EWS/Exchange.asmx, OAuth at http://127.0.0.1:" + port + "/common/oauth2/v2.0");
    }

    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                e.printStackTrace();
                send(exchange, 500, "text/plain", String.valueOf(e));
            } finally {
                exchange.close();
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    synchronized void handle(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        if (path.endsWith("/oauth2/v2.0/authorize")) {
            authorize(exchange);
        } else if (path.endsWith("/oauth2/v2.0/token") && "POST".equals(exchange.getRequestMethod())) {
            token(exchange);
        } else if (path.equalsIgnoreCase("/EWS/Exchange.asmx") && "POST".equals(exchange.getRequestMethod())) {
            String user = authenticate(exchange.getRequestHeaders().getFirst("Authorization"));
            if (user == null) {
                exchange.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"EWS\"");
                send(exchange, 401, "text/plain", "Unauthorized");
                return;
            }
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document request = factory.newDocumentBuilder().parse(new ByteArrayInputStream(exchange.getRequestBody().readAllBytes()));
            Element operation = first(child(request.getDocumentElement(), "Body"));
            String body = soap(operation, user);
            // The response header always names Exchange2010_SP2, whatever RequestServerVersion the
            // client sends, while a real Exchange server reports its own version.
            send(exchange, 200, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                    + "<s:Header><t:ServerVersionInfo xmlns:t=\"" + T + "\" MajorVersion=\"14\" MinorVersion=\"3\" MajorBuildNumber=\"0\" MinorBuildNumber=\"0\" Version=\"Exchange2010_SP2\"/></s:Header>"
                    + "<s:Body>" + body + "</s:Body></s:Envelope>");
        } else {
            send(exchange, 404, "text/plain", "Not found");
        }
    }

    /** the user a Basic login or Bearer token stands for, or null */
    String authenticate(String header) {
        if (header == null) return null;
        if (header.startsWith("Bearer ")) {
            String token = header.substring(7).trim();
            Instant expiry = accessTokenExpiry.get(token);
            return expiry != null && expiry.isAfter(Instant.now()) ? accessTokens.get(token) : null;
        }
        if (header.startsWith("Basic ")) {
            String[] pair = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
            String user = pair[0].substring(pair[0].indexOf('\\') + 1).toLowerCase();
            return pair.length == 2 && pair[1].equals(users.get(user)) ? user : null;
        }
        return null;
    }

    // ---------------------------------------------------------------- OAuth

    void authorize(HttpExchange exchange) throws IOException {
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        // No sign-in page appears and no password is asked for: a code is issued at once for
        // login_hint or, without one, for the first configured user, unlike the Microsoft identity
        // platform, which signs the user in first.
        String user = query.getOrDefault("login_hint", users.keySet().iterator().next()).toLowerCase();
        if (query.get("client_id") == null || query.get("redirect_uri") == null || !users.containsKey(user)) {
            send(exchange, 400, "text/plain", "client_id, redirect_uri and a known user are needed");
            return;
        }
        String code = UUID.randomUUID().toString();
        codes.put(code, user);
        String location = query.get("redirect_uri") + (query.get("redirect_uri").contains("?") ? "&" : "?") + "code=" + code
                + (query.get("state") == null ? "" : "&state=" + URLEncoder.encode(query.get("state"), StandardCharsets.UTF_8));
        exchange.getResponseHeaders().add("Location", location);
        send(exchange, 302, "text/plain", "");
    }

    void token(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String user = null;
        // Any client_id is accepted, and neither a client secret nor the redirect_uri is checked,
        // whereas the real token endpoint accepts only registered applications and requires the
        // redirect_uri used at authorize.
        if (form.get("client_id") != null) {
            if ("authorization_code".equals(form.get("grant_type")))
                user = codes.remove(String.valueOf(form.get("code")));
            else if ("refresh_token".equals(form.get("grant_type")))
                user = refreshTokens.remove(String.valueOf(form.get("refresh_token")));
        }
        if (user == null) {
            send(exchange, 400, "application/json", "{\"error\":\"invalid_grant\",\"error_description\":\"The grant is not valid.\"}");
            return;
        }
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, user);
        accessTokenExpiry.put(access, Instant.now().plusSeconds(tokenLifetimeSeconds));
        refreshTokens.put(refresh, user);
        send(exchange, 200, "application/json", "{\"token_type\":\"Bearer\",\"scope\":\"" + form.getOrDefault("scope", "") + "\",\"expires_in\":"
                + tokenLifetimeSeconds + ",\"access_token\":\"" + access + "\",\"refresh_token\":\"" + refresh + "\"}");
    }

    // ---------------------------------------------------------------- SOAP operations

    String soap(Element operation, String user) throws Exception {
        String name = operation.getLocalName();
        StringBuilder messages = new StringBuilder();
        switch (name) {
            case "GetFolder":
                for (Element id : children(child(operation, "FolderIds"))) {
                    messages.append(message(name, () -> "<m:Folders>" + folderXml(folder(id, user)) + "</m:Folders>"));
                }
                break;
            case "FindFolder":
                for (Element id : children(child(operation, "ParentFolderIds"))) {
                    messages.append(message(name, () -> findFolder(operation, folder(id, user))));
                }
                break;
            case "CreateFolder":
                for (Element id : children(child(operation, "ParentFolderIds")))
                    for (Element folder : children(child(operation, "Folders")))
                        messages.append(message(name, () -> "<m:Folders>" + folderXml(createFolder(folder(id, user), text(child(folder, "DisplayName")))) + "</m:Folders>"));
                break;
            case "FindItem":
                for (Element id : children(child(operation, "ParentFolderIds"))) {
                    messages.append(message(name, () -> findItem(operation, folder(id, user))));
                }
                break;
            case "GetItem":
                for (Element id : children(child(operation, "ItemIds"))) {
                    // ItemShape is not read here: GetItem always returns every stored property,
                    // while Exchange returns what the requested shape and AdditionalProperties
                    // name.
                    messages.append(message(name, () -> "<m:Items>" + itemXml(item(id), false) + "</m:Items>"));
                }
                break;
            case "CreateItem":
                Element saved = child(operation, "SavedItemFolderId");
                for (Element each : children(child(operation, "Items"))) {
                    // SendMeetingInvitations is not read and nothing is sent to attendees, as
                    // Exchange would do when asked to.
                    messages.append(message(name, () -> "<m:Items>" + itemXml(createItem(folder(first(saved), user), each), true) + "</m:Items>"));
                }
                break;
            case "UpdateItem":
                for (Element change : children(child(operation, "ItemChanges"))) {
                    messages.append(message(name, () -> "<m:Items>" + itemXml(updateItem(change), true) + "</m:Items><m:ConflictResults><t:Count>0</t:Count></m:ConflictResults>"));
                }
                break;
            case "DeleteItem":
                for (Element id : children(child(operation, "ItemIds"))) {
                    messages.append(message(name, () -> {
                        // DeleteType and SendMeetingCancellations are ignored and the item is
                        // always removed outright, whereas Exchange can move it to Deleted Items
                        // and send cancellations.
                        items.remove(item(id).id);
                        return "";
                    }));
                }
                break;
            case "GetServerTimeZones":
                messages.append(message(name, () -> "<m:TimeZoneDefinitions>" + timeZones(children(child(operation, "Ids"))) + "</m:TimeZoneDefinitions>"));
                break;
            default:
                return "<s:Fault><faultcode>s:Client</faultcode><faultstring>The operation " + name + " is not supported</faultstring></s:Fault>";
        }
        return "<m:" + name + "Response xmlns:m=\"" + M + "\" xmlns:t=\"" + T + "\"><m:ResponseMessages>" + messages + "</m:ResponseMessages></m:" + name + "Response>";
    }

    interface Part {
        String get() throws SoapError;
    }

    static String message(String operation, Part part) {
        try {
            String content = part.get();
            return "<m:" + operation + "ResponseMessage ResponseClass=\"Success\"><m:ResponseCode>NoError</m:ResponseCode>" + content + "</m:" + operation + "ResponseMessage>";
        } catch (SoapError e) {
            return "<m:" + operation + "ResponseMessage ResponseClass=\"Error\"><m:MessageText>" + esc(e.getMessage()) + "</m:MessageText><m:ResponseCode>" + e.code
                    + "</m:ResponseCode><m:DescriptiveLinkKey>0</m:DescriptiveLinkKey></m:" + operation + "ResponseMessage>";
        }
    }

    /** the server's time zones (or those asked for), each with its standard offset and no daylight saving */
    String timeZones(List<Element> ids) {
        StringBuilder sb = new StringBuilder();
        for (String zone : timeZones) {
            if (!ids.isEmpty() && ids.stream().noneMatch(id -> zone.equals(id.getTextContent()))) continue;
            int minutes = java.util.TimeZone.getTimeZone(zone).getRawOffset() / 60000;
            String period = "trule:" + zone + "/Standard";
            sb.append("<t:TimeZoneDefinition Id=\"").append(esc(zone)).append("\" Name=\"").append(esc(zone)).append("\"><t:Periods><t:Period Bias=\"")
                    .append(minutes > 0 ? "-" : "").append("PT").append(Math.abs(minutes)).append("M\" Name=\"Standard\" Id=\"").append(esc(period))
                    .append("\"/></t:Periods><t:TransitionsGroups><t:TransitionsGroup Id=\"0\"><t:Transition><t:To Kind=\"Period\">").append(esc(period))
                    .append("</t:To></t:Transition></t:TransitionsGroup></t:TransitionsGroups><t:Transitions><t:Transition><t:To Kind=\"Group\">0</t:To></t:Transition></t:Transitions></t:TimeZoneDefinition>");
        }
        return sb.toString();
    }

    /** a FolderId, or the DistinguishedFolderId "calendar" of the user's or the named mailbox */
    Folder folder(Element id, String user) throws SoapError {
        if ("FolderId".equals(id.getLocalName())) {
            Folder folder = folders.get(id.getAttribute("Id"));
            if (folder == null) throw new SoapError("ErrorFolderNotFound", "The specified folder could not be found in the store.");
            return folder;
        }
        // Only the calendar distinguished folder is served, while Exchange also resolves inbox,
        // contacts, tasks and the other distinguished folders.
        if (!"calendar".equals(id.getAttribute("Id")))
            throw new SoapError("ErrorFolderNotFound", "Only the calendar folder is held here: " + id.getAttribute("Id"));
        Element mailbox = child(id, "Mailbox");
        // No delegate permission is checked, and an unknown address gets a new mailbox on first
        // use, whereas Exchange refuses folders the user may not open and reports a mailbox that
        // does not exist.
        String owner = mailbox == null ? user : text(child(mailbox, "EmailAddress")).toLowerCase();
        for (Folder folder : folders.values())
            if (folder.mailbox.equals(owner) && folder.parentId == null) return folder;
        Folder root = new Folder(owner, null, "Calendar");
        folders.put(root.id, root);
        for (String calendar : seedCalendars) createFolder(root, calendar);
        return root;
    }

    Folder createFolder(Folder parent, String displayName) throws SoapError {
        for (Folder folder : folders.values())
            if (parent.id.equals(folder.parentId) && folder.displayName.equalsIgnoreCase(displayName))
                throw new SoapError("ErrorFolderExists", "A folder with the specified name already exists.");
        Folder folder = new Folder(parent.mailbox, parent.id, displayName);
        folders.put(folder.id, folder);
        return folder;
    }

    String folderXml(Folder folder) {
        long count = items.values().stream().filter(i -> i.folderId.equals(folder.id)).count();
        long children = folders.values().stream().filter(f -> folder.id.equals(f.parentId)).count();
        // The folder's ChangeKey is always 1 here, while in Exchange it changes whenever the
        // folder changes.
        return "<t:CalendarFolder><t:FolderId Id=\"" + folder.id + "\" ChangeKey=\"1\"/><t:FolderClass>IPF.Appointment</t:FolderClass><t:DisplayName>"
                + esc(folder.displayName) + "</t:DisplayName><t:TotalCount>" + count + "</t:TotalCount><t:ChildFolderCount>" + children
                + "</t:ChildFolderCount></t:CalendarFolder>";
    }

    String findFolder(Element operation, Folder parent) {
        List<Folder> found = new ArrayList<>();
        for (Folder folder : folders.values())
            if (parent.id.equals(folder.parentId)) found.add(folder);
        List<String> page = new ArrayList<>();
        for (Folder folder : found) page.add(folderXml(folder));
        return rootFolder(child(operation, "IndexedPageFolderView"), page, "Folders");
    }

    /** one page of the view (MaxEntriesReturned from Offset) as a RootFolder */
    static String rootFolder(Element view, List<String> all, String listName) {
        int offset = view == null || view.getAttribute("Offset").isEmpty() ? 0 : Integer.parseInt(view.getAttribute("Offset"));
        long max = view == null || view.getAttribute("MaxEntriesReturned").isEmpty() ? Long.MAX_VALUE : Long.parseLong(view.getAttribute("MaxEntriesReturned"));
        int end = (int) Math.min(all.size(), offset + max);
        StringBuilder sb = new StringBuilder();
        for (int i = Math.min(offset, all.size()); i < end; i++) sb.append(all.get(i));
        return "<m:RootFolder IndexedPagingOffset=\"" + end + "\" TotalItemsInView=\"" + all.size() + "\" IncludesLastItemInRange=\""
                + (end >= all.size()) + "\"><t:" + listName + ">" + sb + "</t:" + listName + "></m:RootFolder>";
    }

    String findItem(Element operation, Folder folder) throws SoapError {
        Element restriction = child(operation, "Restriction");
        boolean idOnly = "IdOnly".equals(text(child(child(operation, "ItemShape"), "BaseShape")));
        List<String> found = new ArrayList<>();
        for (Item item : items.values())
            if (item.folderId.equals(folder.id) && (restriction == null || matches(first(restriction), item)))
                found.add(itemXml(item, idOnly));
        // A CalendarView in the request is not read, so recurring series are not expanded into
        // occurrences as Exchange does; only IndexedPageItemView paging applies.
        return rootFolder(child(operation, "IndexedPageItemView"), found, "Items");
    }

    /** the restrictions the client sends: And, Or and the comparisons of a field with a constant */
    boolean matches(Element filter, Item item) throws SoapError {
        String kind = filter.getLocalName();
        if (kind.equals("And") || kind.equals("Or")) {
            for (Element each : children(filter)) {
                if (matches(each, item) != kind.equals("And")) return !kind.equals("And");
            }
            return kind.equals("And");
        }
        String field = fieldName(child(filter, "FieldURI").getAttribute("FieldURI"));
        String constant = child(child(filter, "FieldURIOrConstant"), "Constant").getAttribute("Value");
        String value = text(item.properties.get(field));
        Instant time = field.equals("LastModifiedTime") ? item.modified : field.equals("DateTimeCreated") ? item.created
                : field.matches("Start|End") && value != null ? instant(value) : null;
        if (value == null && time == null) return false;
        int compare = time != null ? time.compareTo(instant(constant)) : value.compareTo(constant);
        switch (kind) {
            case "IsGreaterThan": return compare > 0;
            case "IsGreaterThanOrEqualTo": return compare >= 0;
            case "IsLessThan": return compare < 0;
            case "IsLessThanOrEqualTo": return compare <= 0;
            case "IsEqualTo": return compare == 0;
            default: throw new SoapError("ErrorUnsupportedQueryFilter", "Unsupported restriction " + kind);
        }
    }

    Item item(Element id) throws SoapError {
        Item item = items.get(id.getAttribute("Id"));
        if (item == null) throw new SoapError("ErrorItemNotFound", "The specified object was not found in the store.");
        return item;
    }

    Item createItem(Folder folder, Element calendarItem) {
        Item item = new Item(folder.id);
        for (String defaults : List.of("IsAllDayEvent", "ReminderIsSet"))
            item.properties.put(defaults, element(defaults, "false"));
        for (Element property : children(calendarItem)) setProperty(item, property);
        if (!item.properties.containsKey("UID")) item.properties.put("UID", element("UID", UUID.randomUUID().toString()));
        items.put(item.id, item);
        return item;
    }

    Item updateItem(Element change) throws SoapError {
        // The ChangeKey sent with the ItemId and the ConflictResolution attribute are not checked,
        // so a stale change is still applied, where Exchange can reject it as a conflict.
        Item item = item(child(change, "ItemId"));
        for (Element update : children(child(change, "Updates"))) {
            if (update.getLocalName().equals("DeleteItemField")) {
                item.properties.remove(fieldName(first(update).getAttribute("FieldURI")));
            } else {
                for (Element holder : children(update))
                    if (!holder.getLocalName().endsWith("FieldURI"))
                        for (Element property : children(holder)) setProperty(item, property);
            }
        }
        item.modified = Instant.now();
        item.changeKey++;
        return item;
    }

    void setProperty(Item item, Element property) {
        item.properties.put(property.getLocalName(), (Element) store.importNode(property, true));
    }

    Element element(String name, String text) {
        Element e = store.createElementNS(T, "t:" + name);
        e.setTextContent(text);
        return e;
    }

    String itemXml(Item item, boolean idOnly) {
        StringBuilder sb = new StringBuilder("<t:CalendarItem><t:ItemId Id=\"" + item.id + "\" ChangeKey=\"" + item.changeKey + "\"/>");
        if (!idOnly) {
            sb.append("<t:ParentFolderId Id=\"").append(item.folderId).append("\" ChangeKey=\"1\"/><t:ItemClass>IPM.Appointment</t:ItemClass>");
            sb.append("<t:DateTimeCreated>").append(XS.format(item.created)).append("</t:DateTimeCreated>");
            sb.append("<t:LastModifiedTime>").append(XS.format(item.modified)).append("</t:LastModifiedTime>");
            for (Element property : item.properties.values()) write(property, sb);
            if (!item.properties.containsKey("RequiredAttendees")) sb.append("<t:RequiredAttendees/>");
            if (!item.properties.containsKey("OptionalAttendees")) sb.append("<t:OptionalAttendees/>");
            // Only Single and RecurringMaster are reported, while Exchange also reports Occurrence
            // and Exception items.
            sb.append("<t:CalendarItemType>").append(item.properties.containsKey("Recurrence") ? "RecurringMaster" : "Single").append("</t:CalendarItemType>");
        }
        return sb.append("</t:CalendarItem>").toString();
    }

    // ---------------------------------------------------------------- XML helpers

    static String fieldName(String fieldUri) {
        return fieldUri.substring(fieldUri.indexOf(':') + 1);
    }

    static Instant instant(String value) {
        if (value.endsWith("Z")) return Instant.parse(value);
        if (value.matches(".*[+-]\\d\\d:\\d\\d$")) return OffsetDateTime.parse(value).toInstant();
        return LocalDateTime.parse(value).toInstant(ZoneOffset.UTC);
    }

    static void write(Element e, StringBuilder sb) {
        String name = (T.equals(e.getNamespaceURI()) ? "t:" : "") + e.getLocalName();
        sb.append('<').append(name);
        NamedNodeMap attributes = e.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            Node a = attributes.item(i);
            if (!"xmlns".equals(a.getPrefix()) && !"xmlns".equals(a.getNodeName()))
                sb.append(' ').append(a.getNodeName()).append("=\"").append(esc(a.getNodeValue())).append('"');
        }
        sb.append('>');
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) write((Element) n, sb);
            else if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) sb.append(esc(n.getNodeValue()));
        }
        sb.append("</").append(name).append('>');
    }

    static List<Element> children(Element parent) {
        List<Element> result = new ArrayList<>();
        if (parent == null) return result;
        NodeList nodes = parent.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++)
            if (nodes.item(i) instanceof Element) result.add((Element) nodes.item(i));
        return result;
    }

    static Element child(Element parent, String localName) {
        for (Element e : children(parent))
            if (e.getLocalName().equals(localName)) return e;
        return null;
    }

    static Element first(Element parent) {
        List<Element> all = children(parent);
        return all.isEmpty() ? null : all.get(0);
    }

    static String text(Element e) {
        return e == null ? null : e.getTextContent();
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static Map<String, String> form(String raw) {
        Map<String, String> result = new LinkedHashMap<>();
        if (raw == null) return result;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            result.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return result;
    }

    static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
