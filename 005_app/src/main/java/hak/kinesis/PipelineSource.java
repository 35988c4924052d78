/*
 * Empty abstract root for the source types held by a Pipeline.
 */
package hak.kinesis;

import org.jetbrains.annotations.Unmodifiable;

@Unmodifiable
public abstract class PipelineSource {
}
