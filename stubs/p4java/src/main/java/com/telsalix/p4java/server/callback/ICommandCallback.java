// Stand-in for the Perforce client API's command callback.
package com.telsalix.p4java.server.callback;

public interface ICommandCallback {

    void issuingServerCommand(String command);

    void completedServerCommand(String command, long millis);
}
