/*
 * Three synthesis message levels, INFO, WARNING and ERROR, with ordinals 0 to 2.
 */
package software.amazon.awscdk.cxapi;

import software.amazon.jsii.Jsii;

/**
 * Message levels.
 */
@Jsii(module = $Module.class, fqn = "@aws-cdk/cx-api.SynthesisMessageLevel")
public enum SynthesisMessageLevel {
    INFO,
    WARNING,
    ERROR;
}
