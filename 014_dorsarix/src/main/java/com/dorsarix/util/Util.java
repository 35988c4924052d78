package com.dorsarix.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Environment helpers: where the tool is installed (config.json beside it, the Android tools in its
 * lib folder), the OS name, and running a command.
 */
public class Util {
    /**
     * The folder of the running jar (the classes folder when run from a build); the system property
     * dorsarix.home points it elsewhere.
     */
    public static String GetJarPath() {
        String home = System.getProperty("dorsarix.home");
        if (home != null && !home.isEmpty()) {
            return new File(home).getAbsolutePath();
        }
        try {
            File location = new File(Util.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            return (location.isFile() ? location.getParentFile() : location).getAbsolutePath();
        } catch (Exception e) {
            return new File(".").getAbsolutePath();
        }
    }

    public static String GetLibPath() {
        return GetJarPath() + File.separator + "lib";
    }

    public static String getOSName() {
        return System.getProperty("os.name").toLowerCase(Locale.ROOT);
    }

    /** Runs the command and returns its output lines (standard error merged in); empty if it cannot start. */
    public static ArrayList<String> RunCommand(String[] cmd) {
        ArrayList<String> lines = new ArrayList<>();
        try {
            Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            process.getOutputStream().close();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    lines.add(line);
                }
            }
            process.waitFor();
        } catch (Exception e) {
            Logger.LogError("run " + cmd[0] + " failed: " + e);
        }
        return lines;
    }
}
