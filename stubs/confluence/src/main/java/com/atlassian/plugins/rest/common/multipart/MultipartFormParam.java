// Stand-in for the Atlassian REST plug-in's multipart API (not on Central): injects the parts of a
// multipart request that carry this field name (stubs.confluence.host.MultipartFormParamProvider).
package com.atlassian.plugins.rest.common.multipart;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface MultipartFormParam {

    String value();
}
