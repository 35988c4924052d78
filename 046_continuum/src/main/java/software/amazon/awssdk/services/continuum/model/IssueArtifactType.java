package software.amazon.awssdk.services.continuum.model;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

import software.amazon.awssdk.utils.internal.EnumUtils;

public enum IssueArtifactType {
    EVIDENCE("EVIDENCE"),
    AGENT_COMMUNICATION("AGENT_COMMUNICATION"),
    VALIDATION_EVIDENCE("VALIDATION_EVIDENCE"),
    REMEDIATION_PROPOSAL("REMEDIATION_PROPOSAL"),
    DECISION("DECISION"),
    PATCH("PATCH"),
    UNKNOWN_TO_SDK_VERSION(null);

    /**
     * Keys are each constant's toString value; UNKNOWN_TO_SDK_VERSION is indexed under the string
     * "null".
     */
    private static final Map<String, IssueArtifactType> VALUE_MAP = EnumUtils.uniqueIndex(IssueArtifactType.class,
            IssueArtifactType::toString);

    private final String value;

    IssueArtifactType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // String.valueOf turns the null value of UNKNOWN_TO_SDK_VERSION into "null" instead of
        // throwing.
        return String.valueOf(value);
    }

    /**
     * Use this in place of valueOf.
     *
     * @param value
     *        real value
     * @return IssueArtifactType corresponding to the value passed in, including UNKNOWN_TO_SDK_VERSION.
     */
    public static IssueArtifactType fromValue(String value) {
        // Null input gives null, keeping "not set" apart from "set to an unknown value".
        if (value == null) {
            return null;
        }
        return VALUE_MAP.getOrDefault(value, UNKNOWN_TO_SDK_VERSION);
    }

    /**
     * Returns a Set containing all enum values for this enum type excluding UNKNOWN_TO_SDK_VERSION.
     */
    public static Set<IssueArtifactType> knownValues() {
        // Builds a new mutable set on each call, so callers may change it freely.
        Set<IssueArtifactType> knownValues = EnumSet.allOf(IssueArtifactType.class);
        knownValues.remove(UNKNOWN_TO_SDK_VERSION);
        return knownValues;
    }
}
