/*
 * Singleton TopicMode; the private constructor leaves INSTANCE as its only object, so identity
 * comparison suffices.
 */
package hak.mode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Unmodifiable;

@Unmodifiable
public class AllTopicsMode extends TopicMode {
    public static final @NotNull AllTopicsMode INSTANCE = new AllTopicsMode();

    private AllTopicsMode() {
    }

}
