/*
 * Translates this connector's lowercase scope strings into the SDK filter attribute enum for four
 * QuickSight asset kinds: data sources, data sets, analyses and dashboards. The four static
 * methods share no state and are independent. Each matches the exact string and falls back to
 * UNKNOWN_TO_SDK_VERSION instead of throwing. The accepted sets differ: data sources take only the
 * three direct_ scopes, data sets add quicksight_owner and quicksight_viewer_or_owner, and
 * analyses and dashboards also take quicksight_user.
 */
package almero.connector.aws.quicksight.utils;

import org.jetbrains.annotations.NotNull;

import software.amazon.awssdk.services.quicksight.model.AnalysisFilterAttribute;
import software.amazon.awssdk.services.quicksight.model.DashboardFilterAttribute;
import software.amazon.awssdk.services.quicksight.model.DataSetFilterAttribute;
import software.amazon.awssdk.services.quicksight.model.DataSourceFilterAttribute;

/**
 * Utility class to map this connector's scope strings to QuickSight filter attributes.
 */
public class QuickSightFilterUtils {

    /**
     * Create a {@link DataSourceFilterAttribute} from scope/permission in string.
     *
     * @param scope String.
     * @return {@link DataSourceFilterAttribute}.
     */
    public static DataSourceFilterAttribute dataSourceFilterAttribute(@NotNull final String scope) {
        // A String switch matches with equals, so matching is case-sensitive and
        // "Direct_QuickSight_Owner" lands in default. A null scope throws NullPointerException
        // here, since @NotNull does not stop the switch from receiving null.
        switch (scope) {
            case "direct_quicksight_owner":
                return DataSourceFilterAttribute.DIRECT_QUICKSIGHT_OWNER;
            case "direct_quicksight_viewer_or_owner":
                return DataSourceFilterAttribute.DIRECT_QUICKSIGHT_VIEWER_OR_OWNER;
            case "direct_quicksight_sole_owner":
                return DataSourceFilterAttribute.DIRECT_QUICKSIGHT_SOLE_OWNER;
            // Scopes without the direct_ prefix, such as "quicksight_owner", end up here for data
            // sources, even though the other three methods accept them.
            default:
                return DataSourceFilterAttribute.UNKNOWN_TO_SDK_VERSION;
        }
    }

    /**
     * Create a {@link DataSetFilterAttribute} from scope/permission in string.
     *
     * @param scope String.
     * @return {@link DataSetFilterAttribute}.
     */
    public static DataSetFilterAttribute dataSetFilterAttribute(@NotNull final String scope) {
        // Five scopes are accepted here, and "quicksight_user" is the only one of the analysis and
        // dashboard scopes that is missing.
        switch (scope) {
            case "quicksight_owner":
                return DataSetFilterAttribute.QUICKSIGHT_OWNER;
            case "quicksight_viewer_or_owner":
                return DataSetFilterAttribute.QUICKSIGHT_VIEWER_OR_OWNER;
            case "direct_quicksight_owner":
                return DataSetFilterAttribute.DIRECT_QUICKSIGHT_OWNER;
            case "direct_quicksight_viewer_or_owner":
                return DataSetFilterAttribute.DIRECT_QUICKSIGHT_VIEWER_OR_OWNER;
            case "direct_quicksight_sole_owner":
                return DataSetFilterAttribute.DIRECT_QUICKSIGHT_SOLE_OWNER;
            // An unknown or misspelled scope is not reported here. It only shows up as
            // UNKNOWN_TO_SDK_VERSION in the returned value, which is never null.
            default:
                return DataSetFilterAttribute.UNKNOWN_TO_SDK_VERSION;
        }
    }

    /**
     * Create a {@link AnalysisFilterAttribute} from scope/permission in string.
     *
     * @param scope String.
     * @return {@link AnalysisFilterAttribute}.
     */
    public static AnalysisFilterAttribute analysisFilterAttribute(@NotNull final String scope) {
        // This method accepts the same six strings as dashboardFilterAttribute. A scope added to
        // one keeps both maps alike only if it is added to the other too.
        switch (scope) {
            case "quicksight_owner":
                return AnalysisFilterAttribute.QUICKSIGHT_OWNER;
            case "quicksight_user":
                return AnalysisFilterAttribute.QUICKSIGHT_USER;
            case "quicksight_viewer_or_owner":
                return AnalysisFilterAttribute.QUICKSIGHT_VIEWER_OR_OWNER;
            case "direct_quicksight_owner":
                return AnalysisFilterAttribute.DIRECT_QUICKSIGHT_OWNER;
            case "direct_quicksight_viewer_or_owner":
                return AnalysisFilterAttribute.DIRECT_QUICKSIGHT_VIEWER_OR_OWNER;
            case "direct_quicksight_sole_owner":
                return AnalysisFilterAttribute.DIRECT_QUICKSIGHT_SOLE_OWNER;
            // For example, "quicksight_User" differs from "quicksight_user" by case alone and
            // still returns UNKNOWN_TO_SDK_VERSION.
            default:
                return AnalysisFilterAttribute.UNKNOWN_TO_SDK_VERSION;
        }
    }

    /**
     * Create a {@link DashboardFilterAttribute} from scope/permission in string.
     *
     * @param scope String.
     * @return {@link DashboardFilterAttribute}.
     */
    public static DashboardFilterAttribute dashboardFilterAttribute(@NotNull final String scope) {
        switch (scope) {
            case "quicksight_owner":
                return DashboardFilterAttribute.QUICKSIGHT_OWNER;
            case "quicksight_user":
                return DashboardFilterAttribute.QUICKSIGHT_USER;
            case "quicksight_viewer_or_owner":
                return DashboardFilterAttribute.QUICKSIGHT_VIEWER_OR_OWNER;
            case "direct_quicksight_owner":
                return DashboardFilterAttribute.DIRECT_QUICKSIGHT_OWNER;
            case "direct_quicksight_viewer_or_owner":
                return DashboardFilterAttribute.DIRECT_QUICKSIGHT_VIEWER_OR_OWNER;
            case "direct_quicksight_sole_owner":
                return DashboardFilterAttribute.DIRECT_QUICKSIGHT_SOLE_OWNER;
            default:
                // As in the other three methods, the result is always an enum constant, so callers
                // cannot tell a typo from a deliberate unknown scope.
                return DashboardFilterAttribute.UNKNOWN_TO_SDK_VERSION;
        }
    }

}
