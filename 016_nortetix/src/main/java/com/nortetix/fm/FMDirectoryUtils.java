package com.nortetix.fm;

import com.nortetix.infrastructure.Platform;

import java.io.File;
import java.io.FileNotFoundException;

/** Where FileMaker Server is installed. */
public class FMDirectoryUtils {
    /**
     * @return the FileMaker Server folder: the setting com.nortetix.fmsHome, else the installer's default folder
     * for this system
     * @throws FileNotFoundException if that folder does not exist
     */
    public static File getFmsHome() throws FileNotFoundException {
        String setting = System.getProperty("com.nortetix.fmsHome");
        File home;
        if (setting != null && !setting.isEmpty()) {
            home = new File(setting);
        } else if (Platform.isWin()) {
            home = new File("C:\\Program Files\\FileMaker\\FileMaker Server");
        } else if (Platform.isMac()) {
            home = new File("/Library/FileMaker Server");
        } else {
            home = new File("/opt/FileMaker/FileMaker Server");
        }
        if (!home.isDirectory()) {
            throw new FileNotFoundException("FileMaker Server folder " + home + " does not exist");
        }
        return home;
    }
}
