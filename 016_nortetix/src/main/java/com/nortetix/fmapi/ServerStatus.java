package com.nortetix.fmapi;

/**
 * Facts of the FileMaker Server file format.
 */
public class ServerStatus {

    /**
     * @return the extension of database files, with its dot
     */
    public static String getFileExtension() {
        return ".fmp12";
    }
}
