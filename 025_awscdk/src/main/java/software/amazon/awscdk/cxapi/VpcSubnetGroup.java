/*
 * Describes one VPC subnet group as a name, a list of subnets and a group type that can cross the
 * jsii bridge. Java callers fill a Builder and call build(), which hands the builder to the
 * proxy's builder constructor, and that constructor rejects any missing field. Groups that arrive
 * from the JavaScript side are wrapped by the other proxy constructor, which reads all three
 * properties once through the kernel. Either way the values end up in final fields, and
 * $jsii$toJson, equals and hashCode work only from those fields.
 */
package software.amazon.awscdk.cxapi;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import software.amazon.jsii.Jsii;
import software.amazon.jsii.JsiiObject;
import software.amazon.jsii.JsiiObjectMapper;
import software.amazon.jsii.JsiiObjectRef;
import software.amazon.jsii.JsiiSerializable;
import software.amazon.jsii.Kernel;
import software.amazon.jsii.NativeType;

/**
 * Information about a single VPC subnet group.
 */
@Jsii(module = $Module.class, fqn = "@aws-cdk/cx-api.VpcSubnetGroup")
@Jsii.Proxy(VpcSubnetGroup.Jsii$Proxy.class)
public interface VpcSubnetGroup extends JsiiSerializable {

    /**
     * The name of the group.
     */
    @NotNull String getName();

    /**
     * The list of subnets in the group.
     */
    @NotNull List<VpcSubnet> getSubnets();

    /**
     * The type of the group.
     */
    @NotNull VpcSubnetGroupType getType();

    /**
     * Returns a fresh, empty Builder on each call, so builders share no state.
     */
    static Builder builder() {
        return new Builder();
    }
    static final class Builder implements software.amazon.jsii.Builder<VpcSubnetGroup> {
        String name;
        List<VpcSubnet> subnets;
        VpcSubnetGroupType type;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder subnets(List<? extends VpcSubnet> subnets) {
            // The cast lets a list of any VpcSubnet subtype be stored without copying, so the
            // proxy built later holds this same list object and shows later changes made through
            // it.
            this.subnets = (List<VpcSubnet>)subnets;
            return this;
        }

        public Builder type(VpcSubnetGroupType type) {
            this.type = type;
            return this;
        }

        @Override
        public VpcSubnetGroup build() {
            // The checks happen in the proxy constructor, so build() throws NullPointerException
            // for the first unset field, checked in the order name, subnets, type.
            return new Jsii$Proxy(this);
        }
    }

    /**
     * An implementation for {@link VpcSubnetGroup}
     */
    final class Jsii$Proxy extends JsiiObject implements VpcSubnetGroup {
        private final String name;
        private final List<VpcSubnet> subnets;
        private final VpcSubnetGroupType type;

        /**
         * Constructor that initializes the object based on values retrieved from the JsiiObject.
         */
        protected Jsii$Proxy(final JsiiObjectRef objRef) {
            super(objRef);
            // Each property is fetched from the JavaScript-side object once, here; the getters
            // below return these stored values and never ask the kernel again.
            this.name = Kernel.get(this, "name", NativeType.forClass(String.class));
            this.subnets = Kernel.get(this, "subnets", NativeType.listOf(NativeType.forClass(VpcSubnet.class)));
            this.type = Kernel.get(this, "type", NativeType.forClass(VpcSubnetGroupType.class));
        }

        /**
         * Constructor that initializes the object based on literal property values passed by the {@link Builder}.
         */
        protected Jsii$Proxy(final Builder builder) {
            super(JsiiObject.InitializationMode.JSII);
            this.name = Objects.requireNonNull(builder.name, "name is required");
            this.subnets = Objects.requireNonNull(builder.subnets, "subnets is required");
            this.type = Objects.requireNonNull(builder.type, "type is required");
        }

        @Override
        public final String getName() {
            return this.name;
        }

        @Override
        public final List<VpcSubnet> getSubnets() {
            return this.subnets;
        }

        @Override
        public final VpcSubnetGroupType getType() {
            return this.type;
        }

        @Override
        @SuppressWarnings("unchecked")
        public JsonNode $jsii$toJson() {
            ObjectMapper om = JsiiObjectMapper.INSTANCE;
            // Produces {"$jsii.struct": {"fqn": ..., "data": {name, subnets, type}}}, where the
            // three fields go into data and that object is paired with the struct's fully
            // qualified name.
            ObjectNode data = JsonNodeFactory.instance.objectNode();

            data.set("name", om.valueToTree(this.getName()));
            data.set("subnets", om.valueToTree(this.getSubnets()));
            data.set("type", om.valueToTree(this.getType()));

            ObjectNode struct = JsonNodeFactory.instance.objectNode();
            struct.set("fqn", om.valueToTree("@aws-cdk/cx-api.VpcSubnetGroup"));
            struct.set("data", data);

            ObjectNode obj = JsonNodeFactory.instance.objectNode();
            obj.set("$jsii.struct", struct);

            return obj;
        }

        @Override
        public final boolean equals(final Object o) {
            if (this == o) return true;
            // getClass() must match exactly, so a proxy never equals some other VpcSubnetGroup
            // implementation, even one holding the same values.
            if (o == null || getClass() != o.getClass()) return false;

            VpcSubnetGroup.Jsii$Proxy that = (VpcSubnetGroup.Jsii$Proxy) o;

            if (!name.equals(that.name)) return false;
            if (!subnets.equals(that.subnets)) return false;
            return this.type.equals(that.type);
        }

        @Override
        public final int hashCode() {
            // Uses the same three fields that equals compares, combined with the multiplier 31, so
            // equal groups get equal hashes; through the Builder the fields are never null here.
            int result = this.name.hashCode();
            result = 31 * result + (this.subnets.hashCode());
            result = 31 * result + (this.type.hashCode());
            return result;
        }
    }
}
