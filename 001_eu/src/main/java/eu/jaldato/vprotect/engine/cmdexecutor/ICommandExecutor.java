package eu.jaldato.vprotect.engine.cmdexecutor;

import java.io.IOException;
import java.util.List;

/** Runs a program on this node and waits for it. */
public interface ICommandExecutor {

    ExecResult exec(List<String> command) throws IOException;
}
