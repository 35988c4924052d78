package software.amazon.awscdk.services.cloudwatch;

import software.amazon.jsii.Jsii;

/**
 * Types of view.
 */
@Jsii(module = $Module.class, fqn = "@aws-cdk/aws-cloudwatch.GraphWidgetView")
public enum GraphWidgetView {
    /**
     * Display the metrics in the widget as a line graph.
     */
    TIME_SERIES,

    /**
     * Display the metrics in the widget as a bar chart.
     */
    BAR,

    /**
     * Display the metrics in the widget as a pie chart.
     */
    PIE;
}
