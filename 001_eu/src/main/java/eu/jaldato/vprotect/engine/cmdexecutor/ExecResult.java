package eu.jaldato.vprotect.engine.cmdexecutor;

/** Exit code and output of a finished command. */
public class ExecResult {
    private final int returnCode;
    private final String output;
    private final String error;

    public ExecResult(int returnCode, String output, String error) {
        this.returnCode = returnCode;
        this.output = output;
        this.error = error;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getOutput() {
        return output;
    }

    public String getError() {
        return error;
    }
}
