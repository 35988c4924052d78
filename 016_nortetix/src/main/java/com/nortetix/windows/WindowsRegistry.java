package com.nortetix.windows;

import com.nortetix.infrastructure.Platform;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Reads values from the Windows registry with reg.exe. */
public class WindowsRegistry {
    /**
     * @param location the key, e.g. HKLM\SOFTWARE\...
     * @return the value's data, or null if the key has no such value
     * @throws IOException on any system other than Windows, or if reg.exe cannot be run
     */
    public static String readRegistry(String location, String key) throws IOException, InterruptedException {
        if (!Platform.isWin()) {
            throw new IOException("There is no Windows registry on " + System.getProperty("os.name"));
        }
        Process process = new ProcessBuilder("reg", "query", location, "/v", key).redirectErrorStream(true).start();
        String output;
        try (InputStream in = process.getInputStream()) {
            output = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        if (process.waitFor() != 0) {
            return null;
        }
        for (String line : output.split("\r?\n")) {
            String[] parts = line.trim().split("\\s{2,}|\t", 3);
            if (parts.length == 3 && parts[0].equalsIgnoreCase(key) && parts[1].startsWith("REG_")) {
                return parts[2];
            }
        }
        return null;
    }
}
