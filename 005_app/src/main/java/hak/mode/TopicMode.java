/*
 * Empty abstract root for the topic modes carried by PipelineStep.
 */
package hak.mode;

import org.jetbrains.annotations.Unmodifiable;

@Unmodifiable
public abstract class TopicMode {
}
