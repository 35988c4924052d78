// Stand-in for the Perforce client API's file specification (the real API is not served by any registry).
package com.telsalix.p4java.core.file;

public interface IFileSpec {

    /** Depot path such as //depot/dir/file.txt */
    String getDepotPathString();
}
