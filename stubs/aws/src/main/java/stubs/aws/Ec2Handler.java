// Stand-in for Amazon EC2, Query protocol (form parameters in, XML out), with the operations the
// desktop companion of 011_com calls: DescribeImages, DescribeVpcs, DescribeSecurityGroups,
// CreateSecurityGroup, AuthorizeSecurityGroupIngress, RunInstances, CreateTags, DescribeInstances
// (tag filters), TerminateInstances, DescribeAddresses and AssociateAddress. State is kept in memory
// per region; each region has one default VPC. No machine is started: an instance is a record whose
// public address is this machine (127.0.0.1). The AMIs that exist are read from the JSON file named
// by the system property stubs.ec2.images (array of {region, imageId, imageName}). Since an instance
// stands for this machine, the loopback interface's byte counters are read at launch and at
// termination; the CloudWatch stand-in (MonitoringHandler) reports the traffic in between.
package stubs.aws;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Ec2Handler implements AwsStubServer.ServiceHandler {

    private static final Pattern REGION = Pattern.compile("Credential=[^/]+/[^/]+/([^/]+)/");
    private static final String NS = "http://ec2.amazonaws.com/doc/2016-11-15/";

    static final class Ec2Instance {
        /**
         * Instances are running (code 16) from the moment they are created, unlike EC2, where they
         * begin as pending.
         */
        String id, imageId, instanceType, securityGroupId, state = "running", launchTime, privateIp;
        int stateCode = 16;
        long[] bytesAtLaunch, bytesAtEnd; // loopback {received, sent}
        Instant endedAt;
        final Map<String, String> tags = new LinkedHashMap<>();
    }

    static final class Region {
        final String vpcId;
        final Map<String, String> securityGroups = new LinkedHashMap<>(); // name -> id
        final Map<String, List<String>> ingressRules = new HashMap<>(); // name -> rules
        final Map<String, Ec2Instance> instances = new LinkedHashMap<>();
        final Map<String, String> addresses = new LinkedHashMap<>(); // allocation id -> instance id

        Region(String vpcId) {
            this.vpcId = vpcId;
        }
    }

    /** Every instance launched in this process, by id, for the CloudWatch stand-in. */
    static final Map<String, Ec2Instance> LAUNCHED = new java.util.concurrent.ConcurrentHashMap<>();
    private static final AtomicLong ids = new AtomicLong(0x1000);
    private final Map<String, Region> regions = new HashMap<>();

    @Override
    public synchronized AwsStubServer.Response handle(HttpExchange exchange, byte[] body) throws Exception {
        Map<String, String> p = form(new String(body, StandardCharsets.UTF_8));
        // The region is read from the SigV4 credential scope and the signature is never checked; a
        // request with no Authorization header is served as us-east-1 here, whereas EC2 rejects
        // unsigned requests.
        Matcher m = REGION.matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")));
        String regionName = m.find() ? m.group(1) : "us-east-1";
        Region region = regions.computeIfAbsent(regionName, r -> new Region("vpc-" + hex(r.hashCode())));
        String action = p.getOrDefault("Action", "");
        StringBuilder x = new StringBuilder();
        switch (action) {
            case "DescribeImages": {
                x.append("<imagesSet>");
                List<String> wanted = list(p, "ImageId.");
                for (JsonNode image : images())
                    if (image.path("region").asText().equals(regionName)
                            && (wanted.isEmpty() || wanted.contains(image.path("imageId").asText())))
                        x.append("<item>").append(el("imageId", image.path("imageId").asText()))
                                .append(el("name", image.path("imageName").asText()))
                                .append(el("imageState", "available")).append("</item>");
                x.append("</imagesSet>");
                break;
            }
            case "DescribeVpcs":
                x.append("<vpcSet><item>").append(el("vpcId", region.vpcId)).append(el("state", "available"))
                        .append(el("cidrBlock", "172.31.0.0/16")).append(el("isDefault", "true")).append("</item></vpcSet>");
                break;
            case "DescribeSecurityGroups": {
                x.append("<securityGroupInfo>");
                // With no GroupName.N parameters this returns an empty set, whereas EC2 then lists
                // every security group.
                for (String name : list(p, "GroupName.")) {
                    String id = region.securityGroups.get(name);
                    if (id == null)
                        return error("InvalidGroup.NotFound", "The security group '" + name + "' does not exist");
                    x.append("<item>").append(el("groupId", id)).append(el("groupName", name))
                            .append(el("vpcId", region.vpcId)).append("</item>");
                }
                x.append("</securityGroupInfo>");
                break;
            }
            case "CreateSecurityGroup": {
                String name = p.getOrDefault("GroupName", "");
                // An empty name gets InvalidGroup.Duplicate here and GroupDescription is not
                // required, unlike EC2, which reports a missing parameter.
                if (name.isEmpty() || region.securityGroups.containsKey(name))
                    return error("InvalidGroup.Duplicate", "The security group '" + name + "' already exists");
                String id = "sg-" + hex(ids.incrementAndGet());
                region.securityGroups.put(name, id);
                x.append(el("return", "true")).append(el("groupId", id));
                break;
            }
            case "AuthorizeSecurityGroupIngress": {
                String name = p.getOrDefault("GroupName", "");
                // Only GroupName is read, though EC2 also accepts GroupId; a rule already present
                // is added again here, where EC2 reports InvalidPermission.Duplicate.
                if (!region.securityGroups.containsKey(name))
                    return error("InvalidGroup.NotFound", "The security group '" + name + "' does not exist");
                for (int i = 1; p.containsKey("IpPermissions." + i + ".IpProtocol"); i++)
                    region.ingressRules.computeIfAbsent(name, n -> new ArrayList<>()).add(
                            p.get("IpPermissions." + i + ".IpProtocol") + " " + p.get("IpPermissions." + i + ".FromPort") + "-"
                                    + p.get("IpPermissions." + i + ".ToPort") + " " + p.get("IpPermissions." + i + ".IpRanges.1.CidrIp"));
                x.append(el("return", "true"));
                break;
            }
            case "RunInstances": {
                String imageId = p.getOrDefault("ImageId", "");
                boolean known = false;
                for (JsonNode image : images())
                    known |= image.path("imageId").asText().equals(imageId) && image.path("region").asText().equals(regionName);
                if (!known)
                    return error("InvalidAMIID.NotFound", "The image id '[" + imageId + "]' does not exist");
                // Exactly MinCount instances are made and MaxCount is ignored, whereas EC2
                // launches up to MaxCount when capacity allows.
                int count = Integer.parseInt(p.getOrDefault("MinCount", "1"));
                x.append(el("reservationId", "r-" + hex(ids.incrementAndGet()))).append("<instancesSet>");
                for (int n = 0; n < count; n++) {
                    Ec2Instance instance = new Ec2Instance();
                    instance.id = "i-" + hex(ids.incrementAndGet());
                    instance.imageId = imageId;
                    instance.instanceType = p.getOrDefault("InstanceType", "t3.micro");
                    instance.securityGroupId = p.get("SecurityGroupId.1");
                    instance.launchTime = Instant.now().toString();
                    instance.privateIp = "172.31.0." + (region.instances.size() + 10);
                    instance.bytesAtLaunch = loopbackBytes();
                    region.instances.put(instance.id, instance);
                    LAUNCHED.put(instance.id, instance);
                    x.append(instanceXml(instance));
                }
                x.append("</instancesSet>");
                break;
            }
            case "CreateTags": {
                // Only instance IDs can be tagged here; EC2 also tags other resources such as
                // security groups.
                for (String id : list(p, "ResourceId.")) {
                    Ec2Instance instance = region.instances.get(id);
                    if (instance == null)
                        return error("InvalidInstanceID.NotFound", "The instance ID '" + id + "' does not exist");
                    for (int i = 1; p.containsKey("Tag." + i + ".Key"); i++)
                        instance.tags.put(p.get("Tag." + i + ".Key"), p.getOrDefault("Tag." + i + ".Value", ""));
                }
                x.append(el("return", "true"));
                break;
            }
            case "DescribeInstances": {
                x.append("<reservationSet>");
                // Each instance is reported in a reservation of its own, derived from its id,
                // unlike EC2, which groups the instances of one RunInstances call under the
                // reservation id it returned; an unknown InstanceId gives an empty set here rather
                // than InvalidInstanceID.NotFound.
                for (Ec2Instance instance : region.instances.values())
                    if (matches(instance, p))
                        x.append("<item>").append(el("reservationId", "r-" + instance.id.substring(2)))
                                .append("<instancesSet>").append(instanceXml(instance)).append("</instancesSet></item>");
                x.append("</reservationSet>");
                break;
            }
            case "TerminateInstances": {
                x.append("<instancesSet>");
                for (String id : list(p, "InstanceId.")) {
                    Ec2Instance instance = region.instances.get(id);
                    if (instance == null)
                        return error("InvalidInstanceID.NotFound", "The instance ID '" + id + "' does not exist");
                    String previous = state(instance.stateCode, instance.state);
                    // The instance goes straight to terminated, whereas EC2 passes through
                    // shutting-down first.
                    instance.state = "terminated";
                    instance.stateCode = 48;
                    instance.bytesAtEnd = loopbackBytes();
                    instance.endedAt = Instant.now();
                    region.addresses.replaceAll((allocation, owner) -> id.equals(owner) ? "" : owner);
                    x.append("<item>").append(el("instanceId", id)).append("<currentState>")
                            .append(state(48, "terminated")).append("</currentState><previousState>").append(previous)
                            .append("</previousState></item>");
                }
                x.append("</instancesSet>");
                break;
            }
            case "DescribeAddresses": {
                x.append("<addressesSet>");
                // Nothing in this class adds to addresses, so this set is always empty and
                // AssociateAddress always fails with InvalidAllocationID.NotFound, whereas EC2
                // lists the account's Elastic IP addresses.
                region.addresses.forEach((allocation, owner) -> x.append("<item>").append(el("allocationId", allocation))
                        .append(el("publicIp", "127.0.0.1")).append(el("domain", "vpc"))
                        .append(owner.isEmpty() ? "" : el("instanceId", owner)).append("</item>"));
                x.append("</addressesSet>");
                break;
            }
            case "AssociateAddress": {
                String allocation = p.getOrDefault("AllocationId", "");
                String instanceId = p.getOrDefault("InstanceId", "");
                if (!region.addresses.containsKey(allocation))
                    return error("InvalidAllocationID.NotFound", "The allocation ID '" + allocation + "' does not exist");
                if (!region.instances.containsKey(instanceId))
                    return error("InvalidInstanceID.NotFound", "The instance ID '" + instanceId + "' does not exist");
                region.addresses.put(allocation, instanceId);
                x.append(el("return", "true")).append(el("associationId", "eipassoc-" + hex(ids.incrementAndGet())));
                break;
            }
            default:
                return error("InvalidAction", "The action " + action + " is not valid for this web service.");
        }
        return new AwsStubServer.Response(200, "text/xml", "<" + action + "Response xmlns=\"" + NS + "\">"
                + el("requestId", UUID.randomUUID().toString()) + x + "</" + action + "Response>");
    }

    /** Filters of DescribeInstances: tag:KEY (values), instance-id and instance-state-name. */
    private static boolean matches(Ec2Instance instance, Map<String, String> p) {
        for (int i = 1; p.containsKey("Filter." + i + ".Name"); i++) {
            String name = p.get("Filter." + i + ".Name");
            List<String> values = list(p, "Filter." + i + ".Value.");
            // Filter names other than tag:KEY, instance-id and instance-state-name match no
            // instance here, whereas EC2 supports many more.
            String actual = name.startsWith("tag:") ? instance.tags.get(name.substring(4))
                    : name.equals("instance-id") ? instance.id : name.equals("instance-state-name") ? instance.state : null;
            if (actual == null || !values.contains(actual))
                return false;
        }
        List<String> ids = list(p, "InstanceId.");
        return ids.isEmpty() || ids.contains(instance.id);
    }

    private static String instanceXml(Ec2Instance instance) {
        StringBuilder x = new StringBuilder("<item>").append(el("instanceId", instance.id)).append(el("imageId", instance.imageId))
                .append("<instanceState>").append(state(instance.stateCode, instance.state)).append("</instanceState>")
                .append(el("privateDnsName", "ip-" + instance.privateIp.replace('.', '-') + ".ec2.internal"))
                .append(el("dnsName", instance.state.equals("terminated") ? "" : "localhost"))
                .append(el("instanceType", instance.instanceType)).append(el("launchTime", instance.launchTime))
                .append(el("privateIpAddress", instance.privateIp));
        if (!instance.state.equals("terminated"))
            x.append(el("ipAddress", "127.0.0.1"));
        if (instance.securityGroupId != null)
            x.append("<groupSet><item>").append(el("groupId", instance.securityGroupId)).append("</item></groupSet>");
        x.append("<tagSet>");
        instance.tags.forEach((k, v) -> x.append("<item>").append(el("key", k)).append(el("value", v)).append("</item>"));
        return x.append("</tagSet></item>").toString();
    }

    /** Bytes {received, sent} so far on the loopback interface (Linux /proc/net/dev). */
    static long[] loopbackBytes() throws IOException {
        for (String line : java.nio.file.Files.readAllLines(java.nio.file.Path.of("/proc/net/dev"))) {
            String[] f = line.trim().split("[:\\s]+");
            if (f[0].equals("lo"))
                return new long[] {Long.parseLong(f[1]), Long.parseLong(f[9])};
        }
        throw new IOException("no loopback interface in /proc/net/dev");
    }

    private static String state(int code, String name) {
        return el("code", String.valueOf(code)) + el("name", name);
    }

    private static JsonNode images() throws IOException {
        String file = System.getProperty("stubs.ec2.images", "");
        return file.isEmpty() ? new ObjectMapper().createArrayNode() : new ObjectMapper().readTree(new File(file));
    }

    private static List<String> list(Map<String, String> p, String prefix) {
        List<String> values = new ArrayList<>();
        for (int i = 1; p.containsKey(prefix + i); i++)
            values.add(p.get(prefix + i));
        return values;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> p = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return p;
    }

    private static String el(String name, String value) {
        return "<" + name + ">" + value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</" + name + ">";
    }

    private static String hex(long n) {
        return String.format("%08x", n & 0xffffffffL);
    }

    private static AwsStubServer.Response error(String code, String message) {
        return new AwsStubServer.Response(400, "text/xml", "<Response><Errors><Error>" + el("Code", code) + el("Message", message)
                + "</Error></Errors>" + el("RequestID", UUID.randomUUID().toString()) + "</Response>");
    }
}
