/*
 * Describes the optional settings of a graph widget. The interface's own getters all default to
 * null, meaning "not set". A Builder collects values through chained setters. build() passes the
 * Builder to Jsii$Proxy, which copies each value into a final field. A second Jsii$Proxy
 * constructor instead reads every property by name from a jsii object reference. The proxy
 * serializes only the set values into a tagged JSON struct. It compares all seventeen values
 * null-safely in equals and hashCode. No value is ever required, so an untouched Builder still
 * builds successfully.
 */
package software.amazon.awscdk.services.cloudwatch;

import org.jetbrains.annotations.Nullable;

import software.amazon.jsii.Jsii;

/**
 * Properties for a graph widget.
 */
@Jsii(module = $Module.class, fqn = "@aws-cdk/aws-cloudwatch.GraphWidgetProps")
@Jsii.Proxy(GraphWidgetProps.Jsii$Proxy.class)
public interface GraphWidgetProps extends software.amazon.jsii.JsiiSerializable, software.amazon.awscdk.services.cloudwatch.MetricWidgetProps {

    /**
     * Metrics to display on left Y axis.
     */
    @Nullable
    default java.util.List<software.amazon.awscdk.services.cloudwatch.IMetric> getLeft() {
        // Null stands for "left unset"; only Jsii$Proxy overrides this, and its $jsii$toJson
        // leaves null entries out of the JSON entirely.
        return null;
    }

    /**
     * Annotations for the left Y axis.
     */
    @Nullable
    default java.util.List<software.amazon.awscdk.services.cloudwatch.HorizontalAnnotation> getLeftAnnotations() {
        return null;
    }

    /**
     * Left Y axis.
     */
    @Nullable
    default software.amazon.awscdk.services.cloudwatch.YAxisProps getLeftYAxis() {
        // Like every getter here, callers must handle null, because the interface itself supplies
        // no default axis settings.
        return null;
    }

    /**
     * Position of the legend.
     */
    @Nullable
    default software.amazon.awscdk.services.cloudwatch.LegendPosition getLegendPosition() {
        return null;
    }

    /**
     * Whether the graph should show live data.
     */
    @Nullable
    default Boolean getLiveData() {
        // Boxed Boolean so that three states exist: null (unset), TRUE and FALSE; $jsii$toJson
        // writes false explicitly but omits null.
        return null;
    }

    /**
     * The default period for all metrics in this widget.
     * <p>
     * The period is the length of time represented by one data point on the graph.
     */
    @Nullable
    default software.amazon.awscdk.core.Duration getPeriod() {
        // The interface only carries the Duration; nothing in this file checks its length or
        // relates it to getSetPeriodToTimeRange.
        return null;
    }

    /**
     * Metrics to display on right Y axis.
     */
    @Nullable
    default java.util.List<software.amazon.awscdk.services.cloudwatch.IMetric> getRight() {
        return null;
    }

    /**
     * Annotations for the right Y axis.
     */
    @Nullable
    default java.util.List<software.amazon.awscdk.services.cloudwatch.HorizontalAnnotation> getRightAnnotations() {
        return null;
    }

    /**
     * Right Y axis.
     */
    @Nullable
    default software.amazon.awscdk.services.cloudwatch.YAxisProps getRightYAxis() {
        return null;
    }

    /**
     * Automatically set the period to the entire time range.
     */
    @Nullable
    default Boolean getSetPeriodToTimeRange() {
        // Stored independently of getPeriod; if both are set, both are passed through and neither
        // overrides the other here.
        return null;
    }

    /**
     * Whether the graph should be stacked.
     */
    @Nullable
    default Boolean getStacked() {
        return null;
    }

    /**
     * The default statistic to be displayed for each metric.
     */
    @Nullable
    default java.lang.String getStatistic() {
        return null;
    }

    /**
     * The view type of the graph.
     */
    @Nullable
    default software.amazon.awscdk.services.cloudwatch.GraphWidgetView getView() {
        return null;
    }

    /**
     * Each call returns a fresh Builder with every field null, so builders never share state with
     * one another.
     */
    static GraphWidgetProps.Builder builder() {
        return new GraphWidgetProps.Builder();
    }

    /**
     * A builder for {@link GraphWidgetProps}
     */
    final class Builder implements software.amazon.jsii.Builder<GraphWidgetProps> {

        /**
         * Fields are package-private and mutable so that Jsii$Proxy's Builder constructor can read
         * them directly; each setter below simply overwrites one of them.
         */
        java.util.List<software.amazon.awscdk.services.cloudwatch.IMetric> left;

        java.util.List<software.amazon.awscdk.services.cloudwatch.HorizontalAnnotation> leftAnnotations;

        software.amazon.awscdk.services.cloudwatch.YAxisProps leftYAxis;

        software.amazon.awscdk.services.cloudwatch.LegendPosition legendPosition;

        Boolean liveData;

        software.amazon.awscdk.core.Duration period;

        java.util.List<software.amazon.awscdk.services.cloudwatch.IMetric> right;

        java.util.List<software.amazon.awscdk.services.cloudwatch.HorizontalAnnotation> rightAnnotations;

        software.amazon.awscdk.services.cloudwatch.YAxisProps rightYAxis;

        Boolean setPeriodToTimeRange;

        Boolean stacked;

        java.lang.String statistic;

        software.amazon.awscdk.services.cloudwatch.GraphWidgetView view;

        /**
         * The last four fields hold settings whose getters are declared by a parent interface;
         * keeping them here lets one Builder produce the complete set of values.
         */
        Number height;

        String region;

        String title;

        Number width;

        /**
         * @param left Metrics to display on left Y axis.
         */
        public Builder left(java.util.List<? extends software.amazon.awscdk.services.cloudwatch.IMetric> left) {
            // The unchecked cast only narrows the generic type and does not copy, so the Builder
            // and any built object hold the caller's own list; later changes to that list stay
            // visible through getLeft.
            this.left = (java.util.List<software.amazon.awscdk.services.cloudwatch.IMetric>)left;
            return this;
        }

        /**
         * @param leftAnnotations Annotations for the left Y axis.
         */
        public Builder leftAnnotations(java.util.List<? extends software.amazon.awscdk.services.cloudwatch.HorizontalAnnotation> leftAnnotations) {
            // Same unchecked cast as in left: the annotation list is stored by reference, not
            // copied.
            this.leftAnnotations = (java.util.List<software.amazon.awscdk.services.cloudwatch.HorizontalAnnotation>)leftAnnotations;
            return this;
        }

        /**
         * @param leftYAxis Left Y axis.
         */
        public Builder leftYAxis(software.amazon.awscdk.services.cloudwatch.YAxisProps leftYAxis) {
            // Stored as given; passing null clears an earlier value, because setters overwrite
            // rather than merge.
            this.leftYAxis = leftYAxis;
            return this;
        }

        /**
         * @param legendPosition Position of the legend.
         */
        public Builder legendPosition(software.amazon.awscdk.services.cloudwatch.LegendPosition legendPosition) {
            this.legendPosition = legendPosition;
            return this;
        }

        /**
         * @param liveData Whether the graph should show live data.
         */
        public Builder liveData(Boolean liveData) {
            // Calling this again replaces the previous value; the last call before build wins.
            this.liveData = liveData;
            return this;
        }

        /**
         * @param period The default period for all metrics in this widget. The period is the length of time represented by one data point on the graph.
         */
        public Builder period(software.amazon.awscdk.core.Duration period) {
            // Stored by reference; this setter does not validate the Duration in any way.
            this.period = period;
            return this;
        }

        /**
         * @param right Metrics to display on right Y axis.
         */
        public Builder right(java.util.List<? extends software.amazon.awscdk.services.cloudwatch.IMetric> right) {
            // Same reference-keeping cast as left, for the right-axis metrics.
            this.right = (java.util.List<software.amazon.awscdk.services.cloudwatch.IMetric>)right;
            return this;
        }

        /**
         * @param rightAnnotations Annotations for the right Y axis.
         */
        public Builder rightAnnotations(java.util.List<? extends software.amazon.awscdk.services.cloudwatch.HorizontalAnnotation> rightAnnotations) {
            // Same reference-keeping cast as leftAnnotations, for the right axis.
            this.rightAnnotations = (java.util.List<software.amazon.awscdk.services.cloudwatch.HorizontalAnnotation>)rightAnnotations;
            return this;
        }

        /**
         * @param rightYAxis Right Y axis.
         */
        public Builder rightYAxis(software.amazon.awscdk.services.cloudwatch.YAxisProps rightYAxis) {
            this.rightYAxis = rightYAxis;
            return this;
        }

        /**
         * @param setPeriodToTimeRange Automatically set the period to the entire time range.
         */
        public Builder setPeriodToTimeRange(Boolean setPeriodToTimeRange) {
            // Kept independent of period; this Builder does not reject setting both.
            this.setPeriodToTimeRange = setPeriodToTimeRange;
            return this;
        }

        /**
         * @param stacked Whether the graph should be stacked.
         */
        public Builder stacked(Boolean stacked) {
            this.stacked = stacked;
            return this;
        }

        /**
         * @param statistic The default statistic to be displayed for each metric.
         */
        public Builder statistic(java.lang.String statistic) {
            // Any string, including null or empty, is accepted unchecked and later emitted as-is
            // when non-null.
            this.statistic = statistic;
            return this;
        }

        /**
         * @param view The view type of the graph.
         */
        public Builder view(software.amazon.awscdk.services.cloudwatch.GraphWidgetView view) {
            this.view = view;
            return this;
        }

        /**
         * Any Number subtype is accepted with no range check; the concrete type matters later,
         * since equals compares with Number.equals.
         */
        public Builder height(Number height) {
            this.height = height;
            return this;
        }

        /**
         * Stored verbatim; an empty string counts as set and will appear in the JSON.
         */
        public Builder region(String region) {
            this.region = region;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * Like height, width is accepted without any bound check.
         */
        public Builder width(Number width) {
            this.width = width;
            return this;
        }

        /**
         * Builds the configured instance.
         * @return a new instance of {@link GraphWidgetProps} created from the builder parameters
         */
        @Override
        public GraphWidgetProps build() {
            // Each call creates a new proxy from the current field values, so the Builder can be
            // reused; setters called afterwards do not change objects already built.
            return new GraphWidgetProps.Jsii$Proxy(this);
        }
    }

    /**
     * An implementation for {@link GraphWidgetProps}
     */
    final class Jsii$Proxy extends software.amazon.jsii.JsiiObject implements GraphWidgetProps {

        /**
         * Final fields make each proxy's references fixed after construction, although lists
         * passed in by reference can still change underneath.
         */
        private final java.util.List<software.amazon.awscdk.services.cloudwatch.IMetric> left;
        private final java.util.List<software.amazon.awscdk.services.cloudwatch.HorizontalAnnotation> leftAnnotations;
        private final software.amazon.awscdk.services.cloudwatch.YAxisProps leftYAxis;
        private final software.amazon.awscdk.services.cloudwatch.LegendPosition legendPosition;
        private final Boolean liveData;
        private final software.amazon.awscdk.core.Duration period;
        private final java.util.List<software.amazon.awscdk.services.cloudwatch.IMetric> right;
        private final java.util.List<software.amazon.awscdk.services.cloudwatch.HorizontalAnnotation> rightAnnotations;
        private final software.amazon.awscdk.services.cloudwatch.YAxisProps rightYAxis;
        private final Boolean setPeriodToTimeRange;
        private final Boolean stacked;
        private final java.lang.String statistic;
        private final software.amazon.awscdk.services.cloudwatch.GraphWidgetView view;
        private final Number height;
        private final String region;
        private final String title;
        private final Number width;

        /**
         * Constructor that initializes the object based on values retrieved from the JsiiObject.
         * @param objRef Reference to the JSII managed object.
         */
        protected Jsii$Proxy(software.amazon.jsii.JsiiObjectRef objRef) {
            // super(objRef) must run first so that Kernel.get can resolve properties against this
            // object's reference; every value is then fetched once, eagerly, and cached.
            super(objRef);
            // List properties use NativeType.listOf around forClass, so the kernel is told the
            // element type as well as the container type.
            this.left = software.amazon.jsii.Kernel.get(this, "left", software.amazon.jsii.NativeType.listOf(software.amazon.jsii.NativeType.forClass(software.amazon.awscdk.services.cloudwatch.IMetric.class)));
            this.leftAnnotations = software.amazon.jsii.Kernel.get(this, "leftAnnotations", software.amazon.jsii.NativeType.listOf(software.amazon.jsii.NativeType.forClass(software.amazon.awscdk.services.cloudwatch.HorizontalAnnotation.class)));
            this.leftYAxis = software.amazon.jsii.Kernel.get(this, "leftYAxis", software.amazon.jsii.NativeType.forClass(software.amazon.awscdk.services.cloudwatch.YAxisProps.class));
            this.legendPosition = software.amazon.jsii.Kernel.get(this, "legendPosition", software.amazon.jsii.NativeType.forClass(software.amazon.awscdk.services.cloudwatch.LegendPosition.class));
            // Single values use forClass with the boxed type, matching the declared field types.
            this.liveData = software.amazon.jsii.Kernel.get(this, "liveData", software.amazon.jsii.NativeType.forClass(Boolean.class));
            this.period = software.amazon.jsii.Kernel.get(this, "period", software.amazon.jsii.NativeType.forClass(software.amazon.awscdk.core.Duration.class));
            this.right = software.amazon.jsii.Kernel.get(this, "right", software.amazon.jsii.NativeType.listOf(software.amazon.jsii.NativeType.forClass(software.amazon.awscdk.services.cloudwatch.IMetric.class)));
            this.rightAnnotations = software.amazon.jsii.Kernel.get(this, "rightAnnotations", software.amazon.jsii.NativeType.listOf(software.amazon.jsii.NativeType.forClass(software.amazon.awscdk.services.cloudwatch.HorizontalAnnotation.class)));
            this.rightYAxis = software.amazon.jsii.Kernel.get(this, "rightYAxis", software.amazon.jsii.NativeType.forClass(software.amazon.awscdk.services.cloudwatch.YAxisProps.class));
            this.setPeriodToTimeRange = software.amazon.jsii.Kernel.get(this, "setPeriodToTimeRange", software.amazon.jsii.NativeType.forClass(Boolean.class));
            this.stacked = software.amazon.jsii.Kernel.get(this, "stacked", software.amazon.jsii.NativeType.forClass(Boolean.class));
            this.statistic = software.amazon.jsii.Kernel.get(this, "statistic", software.amazon.jsii.NativeType.forClass(java.lang.String.class));
            this.view = software.amazon.jsii.Kernel.get(this, "view", software.amazon.jsii.NativeType.forClass(software.amazon.awscdk.services.cloudwatch.GraphWidgetView.class));
            // The parent-interface properties are fetched by the same string names that
            // $jsii$toJson writes, keeping both directions consistent.
            this.height = software.amazon.jsii.Kernel.get(this, "height", software.amazon.jsii.NativeType.forClass(Number.class));
            this.region = software.amazon.jsii.Kernel.get(this, "region", software.amazon.jsii.NativeType.forClass(String.class));
            this.title = software.amazon.jsii.Kernel.get(this, "title", software.amazon.jsii.NativeType.forClass(String.class));
            this.width = software.amazon.jsii.Kernel.get(this, "width", software.amazon.jsii.NativeType.forClass(Number.class));
        }

        /**
         * Constructor that initializes the object based on literal property values passed by the {@link GraphWidgetProps.Builder}.
         */
        protected Jsii$Proxy(final GraphWidgetProps.Builder builder) {
            // This path has no existing object reference, so it uses the InitializationMode
            // constructor and takes all values from the Builder instead of the kernel.
            super(software.amazon.jsii.JsiiObject.InitializationMode.JSII);
            // Unlike the object-reference constructor, nothing is checked or converted; nulls are
            // copied straight through, so an empty Builder yields a proxy whose getters all return
            // null.
            this.left = builder.left;
            this.leftAnnotations = builder.leftAnnotations;
            this.leftYAxis = builder.leftYAxis;
            this.legendPosition = builder.legendPosition;
            this.liveData = builder.liveData;
            this.period = builder.period;
            this.right = builder.right;
            this.rightAnnotations = builder.rightAnnotations;
            this.rightYAxis = builder.rightYAxis;
            this.setPeriodToTimeRange = builder.setPeriodToTimeRange;
            this.stacked = builder.stacked;
            this.statistic = builder.statistic;
            this.view = builder.view;
            this.height = builder.height;
            this.region = builder.region;
            this.title = builder.title;
            this.width = builder.width;
        }

        /**
         * Getters return the cached field and make no kernel call, so repeated calls return the
         * same reference.
         */
        @Override
        public final java.util.List<software.amazon.awscdk.services.cloudwatch.IMetric> getLeft() {
            return this.left;
        }

        @Override
        public final java.util.List<software.amazon.awscdk.services.cloudwatch.HorizontalAnnotation> getLeftAnnotations() {
            return this.leftAnnotations;
        }

        @Override
        public final software.amazon.awscdk.services.cloudwatch.YAxisProps getLeftYAxis() {
            return this.leftYAxis;
        }

        @Override
        public final software.amazon.awscdk.services.cloudwatch.LegendPosition getLegendPosition() {
            return this.legendPosition;
        }

        @Override
        public final Boolean getLiveData() {
            return this.liveData;
        }

        @Override
        public final software.amazon.awscdk.core.Duration getPeriod() {
            return this.period;
        }

        @Override
        public final java.util.List<software.amazon.awscdk.services.cloudwatch.IMetric> getRight() {
            return this.right;
        }

        @Override
        public final java.util.List<software.amazon.awscdk.services.cloudwatch.HorizontalAnnotation> getRightAnnotations() {
            return this.rightAnnotations;
        }

        @Override
        public final software.amazon.awscdk.services.cloudwatch.YAxisProps getRightYAxis() {
            return this.rightYAxis;
        }

        @Override
        public final Boolean getSetPeriodToTimeRange() {
            return this.setPeriodToTimeRange;
        }

        @Override
        public final Boolean getStacked() {
            return this.stacked;
        }

        @Override
        public final java.lang.String getStatistic() {
            return this.statistic;
        }

        @Override
        public final software.amazon.awscdk.services.cloudwatch.GraphWidgetView getView() {
            return this.view;
        }

        /**
         * These four override getters declared by a parent interface and read the same way as the
         * ones above.
         */
        @Override
        public final Number getHeight() {
            return this.height;
        }

        @Override
        public final String getRegion() {
            return this.region;
        }

        @Override
        public final String getTitle() {
            return this.title;
        }

        @Override
        public final Number getWidth() {
            return this.width;
        }

        /**
         * Produces {"$jsii.struct": {"fqn": ..., "data": {...}}}; for example, with only stacked
         * set to true and title set to "CPU", data becomes {"stacked":true,"title":"CPU"}, in the
         * order the checks run.
         */
        @Override
        public com.fasterxml.jackson.databind.JsonNode $jsii$toJson() {
            // One shared mapper converts every value, so nested values such as axis props or
            // metrics go through its configured serializers.
            final com.fasterxml.jackson.databind.ObjectMapper om = software.amazon.jsii.JsiiObjectMapper.INSTANCE;

            final com.fasterxml.jackson.databind.node.ObjectNode data = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();

            // Each value goes through its getter and is added only when non-null, so unset
            // properties are absent from the JSON rather than written as null.
            if (this.getLeft() != null) {
                data.set("left", om.valueToTree(this.getLeft()));
            }
            if (this.getLeftAnnotations() != null) {
                data.set("leftAnnotations", om.valueToTree(this.getLeftAnnotations()));
            }
            if (this.getLeftYAxis() != null) {
                data.set("leftYAxis", om.valueToTree(this.getLeftYAxis()));
            }
            if (this.getLegendPosition() != null) {
                data.set("legendPosition", om.valueToTree(this.getLegendPosition()));
            }
            if (this.getLiveData() != null) {
                data.set("liveData", om.valueToTree(this.getLiveData()));
            }
            if (this.getPeriod() != null) {
                data.set("period", om.valueToTree(this.getPeriod()));
            }
            if (this.getRight() != null) {
                data.set("right", om.valueToTree(this.getRight()));
            }
            if (this.getRightAnnotations() != null) {
                data.set("rightAnnotations", om.valueToTree(this.getRightAnnotations()));
            }
            if (this.getRightYAxis() != null) {
                data.set("rightYAxis", om.valueToTree(this.getRightYAxis()));
            }
            if (this.getSetPeriodToTimeRange() != null) {
                data.set("setPeriodToTimeRange", om.valueToTree(this.getSetPeriodToTimeRange()));
            }
            if (this.getStacked() != null) {
                data.set("stacked", om.valueToTree(this.getStacked()));
            }
            if (this.getStatistic() != null) {
                data.set("statistic", om.valueToTree(this.getStatistic()));
            }
            if (this.getView() != null) {
                data.set("view", om.valueToTree(this.getView()));
            }
            // The parent-interface values are appended after this interface's own, so they come
            // last in the data object.
            if (this.getHeight() != null) {
                data.set("height", om.valueToTree(this.getHeight()));
            }
            if (this.getRegion() != null) {
                data.set("region", om.valueToTree(this.getRegion()));
            }
            if (this.getTitle() != null) {
                data.set("title", om.valueToTree(this.getTitle()));
            }
            if (this.getWidth() != null) {
                data.set("width", om.valueToTree(this.getWidth()));
            }

            // The fqn string must match the @Jsii annotation on the interface; the receiving side
            // uses it to identify which struct type the data describes.
            final com.fasterxml.jackson.databind.node.ObjectNode struct = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();
            struct.set("fqn", om.valueToTree("@aws-cdk/aws-cloudwatch.GraphWidgetProps"));
            struct.set("data", data);

            final com.fasterxml.jackson.databind.node.ObjectNode obj = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();
            // The single "$jsii.struct" key wraps fqn and data; this outer object is what the
            // method returns.
            obj.set("$jsii.struct", struct);

            return obj;
        }

        /**
         * Value equality over all seventeen fields, so two separately built proxies with equal
         * contents are equal.
         */
        @Override
        public final boolean equals(final Object o) {
            if (this == o) return true;
            // The exact-class check means only another Jsii$Proxy can be equal; any other
            // implementation of the interface is never equal, even with the same values.
            if (o == null || getClass() != o.getClass()) return false;

            final GraphWidgetProps.Jsii$Proxy that = (GraphWidgetProps.Jsii$Proxy) o;

            // Each line follows the same null-safe pattern: both null counts as equal, exactly one
            // null as unequal, otherwise the field's own equals decides; lists compare element by
            // element in order.
            if (this.left != null ? !this.left.equals(that.left) : that.left != null) return false;
            if (this.leftAnnotations != null ? !this.leftAnnotations.equals(that.leftAnnotations) : that.leftAnnotations != null) return false;
            if (this.leftYAxis != null ? !this.leftYAxis.equals(that.leftYAxis) : that.leftYAxis != null) return false;
            if (this.legendPosition != null ? !this.legendPosition.equals(that.legendPosition) : that.legendPosition != null) return false;
            if (this.liveData != null ? !this.liveData.equals(that.liveData) : that.liveData != null) return false;
            if (this.period != null ? !this.period.equals(that.period) : that.period != null) return false;
            if (this.right != null ? !this.right.equals(that.right) : that.right != null) return false;
            if (this.rightAnnotations != null ? !this.rightAnnotations.equals(that.rightAnnotations) : that.rightAnnotations != null) return false;
            if (this.rightYAxis != null ? !this.rightYAxis.equals(that.rightYAxis) : that.rightYAxis != null) return false;
            if (this.setPeriodToTimeRange != null ? !this.setPeriodToTimeRange.equals(that.setPeriodToTimeRange) : that.setPeriodToTimeRange != null) return false;
            if (this.stacked != null ? !this.stacked.equals(that.stacked) : that.stacked != null) return false;
            if (this.statistic != null ? !this.statistic.equals(that.statistic) : that.statistic != null) return false;
            if (this.view != null ? !this.view.equals(that.view) : that.view != null) return false;
            // Number fields compare by their runtime type, so an Integer 6 and a Double 6.0 are
            // unequal, and the two proxies are unequal too.
            if (this.height != null ? !this.height.equals(that.height) : that.height != null) return false;
            if (this.region != null ? !this.region.equals(that.region) : that.region != null) return false;
            if (this.title != null ? !this.title.equals(that.title) : that.title != null) return false;
            // The last field's comparison is returned directly instead of being followed by a
            // final return true.
            return this.width != null ? this.width.equals(that.width) : that.width == null;
        }

        /**
         * Combines the same fields as equals, so equal proxies get equal hashes; null fields
         * contribute 0.
         */
        @Override
        public final int hashCode() {
            // Seeded from left alone; if every field is null the result is 0, and if only width is
            // set the result is exactly width.hashCode().
            int result = this.left != null ? this.left.hashCode() : 0;
            // Multiplying by 31 before adding makes field order matter; int overflow wraps around
            // silently, which is harmless for hashing.
            result = 31 * result + (this.leftAnnotations != null ? this.leftAnnotations.hashCode() : 0);
            result = 31 * result + (this.leftYAxis != null ? this.leftYAxis.hashCode() : 0);
            result = 31 * result + (this.legendPosition != null ? this.legendPosition.hashCode() : 0);
            result = 31 * result + (this.liveData != null ? this.liveData.hashCode() : 0);
            result = 31 * result + (this.period != null ? this.period.hashCode() : 0);
            result = 31 * result + (this.right != null ? this.right.hashCode() : 0);
            result = 31 * result + (this.rightAnnotations != null ? this.rightAnnotations.hashCode() : 0);
            result = 31 * result + (this.rightYAxis != null ? this.rightYAxis.hashCode() : 0);
            result = 31 * result + (this.setPeriodToTimeRange != null ? this.setPeriodToTimeRange.hashCode() : 0);
            result = 31 * result + (this.stacked != null ? this.stacked.hashCode() : 0);
            result = 31 * result + (this.statistic != null ? this.statistic.hashCode() : 0);
            result = 31 * result + (this.view != null ? this.view.hashCode() : 0);
            result = 31 * result + (this.height != null ? this.height.hashCode() : 0);
            result = 31 * result + (this.region != null ? this.region.hashCode() : 0);
            result = 31 * result + (this.title != null ? this.title.hashCode() : 0);
            result = 31 * result + (this.width != null ? this.width.hashCode() : 0);
            // The hash depends on the current contents of any lists, so changing a list held by
            // reference after use as a map key changes its hash.
            return result;
        }
    }
}
