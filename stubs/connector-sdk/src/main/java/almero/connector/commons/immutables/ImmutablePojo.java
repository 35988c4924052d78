// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.commons.immutables;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a value interface whose immutable implementation (get and is accessors) sits beside it. */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface ImmutablePojo {
}
