// Stand-in for the Confluence host API (not on Central): only the members that part 003_org calls.
package com.atlassian.xwork;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermittedMethods {

    HttpMethod[] value();
}
