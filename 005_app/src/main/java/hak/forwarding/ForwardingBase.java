/*
 * Empty abstract root for the strategy types held by a Forwarding.
 */
package hak.forwarding;

import org.jetbrains.annotations.Unmodifiable;

@Unmodifiable
public abstract class ForwardingBase {
}
