/*
 * Signs APK and JAR files by running external tools, and aligns APKs with a bundled zipalign
 * binary. apkSignWithOutput runs apksigner.jar on the current JVM, and jarSignWithOutput runs
 * jarsigner. Each checks its settings, builds a command list and passes it to signToTarget.
 * signToTarget adds the output and input arguments, then has runSigner start the process and copy
 * its output to the log. The signed result goes to a temp file beside the destination, which then
 * replaces the destination. apkZipalign picks a binary per OS and returns the path of a new
 * aligned copy.
 */
package com.dorsarix.swputil;

import com.dorsarix.util.ArtifactPublisher;
import com.dorsarix.util.FileOperateUtil;
import com.dorsarix.util.Logger;
import com.dorsarix.util.Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class ApkOperation {
    /**
     * Handles both version schemes: "1.8" gives 8 (text after "1."), and "17" gives 17.
     */
    public static int getMajorVersion() {
        String version = System.getProperty("java.specification.version");

        if (version.startsWith("1.")) {
            return Integer.parseInt(version.substring(2));
        }

        return Integer.parseInt(version);
    }

    public static boolean apkSignNew(
            // 签名源apk文件路径
            String apkpath,
            // 签名文件路径
            String keystore,
            // 签名文件的钥匙别名alias
            String alias,
            // 签名文件密码
            String pswd,
            // 签名文件中key密码
            String aliaspswd,
            // 签名版本（等于null 表示不设置）
            String signmod) {
        return apkSignWithOutput(apkpath, keystore, alias, pswd, aliaspswd, signmod, null);
    }

    /**
     * 使用 apksigner 对 APK 进行签名。
     */
    public static boolean apkSignWithOutput(
            // 签名源apk文件路径
            String apkpath,
            // 签名文件路径
            String keystore,
            // 签名文件的钥匙别名alias
            String alias,
            // 签名文件密码
            String pswd,
            // 签名文件中key密码
            String aliaspswd,
            // 签名版本（等于null 表示不设置）
            String signmod,
            // 签名输出apk文件路径（为空时覆盖源文件）
            String outpath) {
        Logger.LogInfo("Starting APK signing with apksigner...");
        if (signmod != null)
            Logger.LogInfo("signVer:" + signmod);

        String signtoolpath = Util.GetLibPath() + File.separator + "apksigner.jar";
        if (!FileOperateUtil.isFileExists(signtoolpath)) {
            Logger.LogError("Missing signing tool: " + signtoolpath);
            return false;
        }

        ArrayList<String> cmdLine = new ArrayList<>();
        String javaName = File.separatorChar == '\\' ? "java.exe" : "java";
        cmdLine.add(new File(new File(System.getProperty("java.home"), "bin"), javaName).getPath());
        int majorVersion = getMajorVersion();
        // Java 19 and later read stdout.encoding and stderr.encoding, while older JVMs use the
        // sun.-prefixed names, so the child's output is UTF-8 either way and matches the UTF-8
        // reader in runSigner.
        String encodingPrefix = majorVersion >= 19 ? "-D" : "-Dsun.";
        cmdLine.add(encodingPrefix + "stdout.encoding=UTF-8");
        cmdLine.add(encodingPrefix + "stderr.encoding=UTF-8");
        if (majorVersion >= 17) {
            cmdLine.add("--enable-native-access=ALL-UNNAMED");
        }
        cmdLine.add("-jar");
        cmdLine.add(signtoolpath);

        // Every setting is checked before any process starts, so a bad setting returns false
        // without running the tool.
        if (keystore == null || keystore.isEmpty()) {
            Logger.LogError("Missing APK signing setting: keystore-path");
            return false;
        }
        File keystoreFile = new File(keystore);
        if (!keystoreFile.isFile() || !keystoreFile.canRead()) {
            Logger.LogError("Keystore file missing or unreadable: " + keystoreFile.getAbsolutePath());
            return false;
        }

        if (alias == null || alias.isEmpty()) {
            Logger.LogError("Missing APK signing setting: alias");
            return false;
        }
        if (pswd == null || pswd.isEmpty()) {
            Logger.LogError("Missing APK signing setting: password (keystore password)");
            return false;
        }
        if (aliaspswd == null || aliaspswd.isEmpty()) {
            Logger.LogError("Missing APK signing setting: alias-pwd (private key password)");
            return false;
        }

        cmdLine.add("sign");
        cmdLine.add("--ks");
        cmdLine.add(keystore);
        cmdLine.add("--ks-key-alias");
        cmdLine.add(alias);
        cmdLine.add("--key-pass");
        // apksigner's "pass:" form takes the password from the argument itself instead of
        // prompting.
        cmdLine.add("pass:" + aliaspswd);
        cmdLine.add("--ks-pass");
        cmdLine.add("pass:" + pswd);

        // "v1" turns off both v2 and v3 signing, and "v2" turns off only v3. Null or any other
        // value adds no flags, so apksigner's defaults apply.
        if ("v1".equals(signmod)) {
            cmdLine.add("--v2-signing-enabled");
            cmdLine.add("false");
        }

        if ("v1".equals(signmod) || "v2".equals(signmod)) {
            cmdLine.add("--v3-signing-enabled");
            cmdLine.add("false");
        }

        // A null jar alias tells signToTarget to use apksigner argument order and cleanup.
        return signToTarget(cmdLine, apkpath, outpath, null);
    }

    private static boolean signToTarget(
            List<String> command,
            String input,
            String output,
            String jarAlias) {
        // A null jarAlias selects apksigner mode. Otherwise jarsigner is used and the alias goes
        // last on the command line.
        boolean apkSigner = jarAlias == null;
        String tool = apkSigner ? "apksigner" : "jarsigner";
        // A null or empty output means the input file itself is overwritten with the signed
        // result.
        File destination = new File(output != null && !output.isEmpty() ? output : input);
        Path temporary = null;

        try {
            Path target = destination.getCanonicalFile().toPath();
            // The temp file is created in the destination's own directory, which
            // replaceFromSameDirectory requires. This mutates the caller's command list.
            temporary = Files.createTempFile(target.getParent(),
                    apkSigner ? "apksign-" : "jarsign-", ".tmp");
            command.add(apkSigner ? "--out" : "-signedjar");
            command.add(temporary.toString());
            command.add(input);
            if (!apkSigner) {
                command.add(jarAlias);
            }

            if (!runSigner(command, tool)) {
                return false;
            }
            // createTempFile leaves an empty file, so size zero means the tool exited with success
            // but wrote nothing.
            if (Files.size(temporary) == 0) {
                Logger.LogError(tool + " produced an empty file.");
                return false;
            }

            ArtifactPublisher.replaceFromSameDirectory(temporary, target);
            if (apkSigner) {
                FileOperateUtil.delIdsigFile(target.toString());
            }
            Logger.LogInfo(tool + " signed successfully.");
            return true;
        } catch (IOException ex) {
            Logger.LogError(tool + " failed: " + ex.getMessage());
            return false;
        } finally {
            // Runs on every path, including after a successful replace, so the temp name never
            // outlives the call.
            if (temporary != null) {
                if (apkSigner) {
                    FileOperateUtil.delIdsigFile(temporary.toString());
                }
                FileOperateUtil.deleteFile(temporary.toString());
            }
        }
    }

    private static boolean runSigner(List<String> command, String tool) {
        Process process;
        try {
            // stderr is merged into stdout so that one reader thread drains everything and the
            // child never blocks on a full pipe.
            process = new ProcessBuilder(command)
                    .redirectErrorStream(true)
                    .start();
        } catch (IOException ex) {
            Logger.LogError("Could not start " + tool + ": " + ex.getMessage());
            return false;
        }

        FutureTask<Void> output = new FutureTask<>(() -> {
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    Logger.LogInfo(tool + ": " + line);
                }
            }
            return null;
        });
        new Thread(output, tool + "-output").start();

        try {
            // Closing stdin makes any prompt in the tool see end of input rather than wait
            // forever.
            process.getOutputStream().close();
            // Waits for the output stream to end before waiting on the exit code, so every logged
            // line comes before the result message.
            output.get();
            int exitCode = process.waitFor();
            if (exitCode == 0) {
                return true;
            }
            Logger.LogError(tool + " failed (exit code " + exitCode + ").");
            return false;
        } catch (ExecutionException | IOException ex) {
            Logger.LogError("Could not read " + tool + " output: " + ex.getMessage());
            return false;
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
            Logger.LogError(tool + " interrupted.");
            return false;
        } finally {
            // Only reached with a live process after an interrupt or read failure. It kills the
            // tool and waits until it is gone. Thread.interrupted() clears the flag so waitFor
            // does not throw at once, and the flag is set again afterwards.
            if (process.isAlive()) {
                process.destroyForcibly();
                boolean interrupted = Thread.interrupted();
                while (process.isAlive()) {
                    try {
                        process.waitFor();
                    } catch (InterruptedException ex) {
                        interrupted = true;
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /**
     * 按配置文件中的签名信息对 APK 签名
     *
     * @param configParser - 配置文件解析工具类
     */
    public static boolean signApk(SWPConfigParser configParser, String apkPath, String outPath) {
        boolean bSigned = false;
        Map<String, String> signMap = configParser.getSignInfo();
        // Counts entries, not specific keys. A missing key yields null, which apkSignWithOutput
        // then rejects, and signver may be absent.
        if (signMap.size() >= 4) {
            String keystorepath = signMap.get("keystore-path");
            Logger.LogInfo("Using keystore file:" + keystorepath);
            String alias = signMap.get("alias");
            String password = signMap.get("password");
            String aliaspwd = signMap.get("alias-pwd");
            String signver = signMap.get("signver");

            bSigned = apkSignWithOutput(apkPath, keystorepath, alias, password, aliaspwd, signver, outPath);
        }
        return bSigned;
    }

    public static boolean signApk(String keystorepath, String alias, String password, String aliaspwd, String apkPath,
            String outPath, String signVer) {
        boolean bSigned = false;
        bSigned = apkSignWithOutput(apkPath, keystorepath, alias, password, aliaspwd, signVer, outPath);

        return bSigned;
    }

    public static boolean jarSignWithOutput(String input, String keystore, String alias, String password,
            String keyPassword, String signVersion, String output) {
        if (keystore == null || !new File(keystore).isFile() || !new File(keystore).canRead()) {
            Logger.LogError("Keystore file missing or unreadable: " + keystore);
            return false;
        }
        if (alias == null || alias.isEmpty() ||
                password == null || password.isEmpty() ||
                keyPassword == null || keyPassword.isEmpty()) {
            Logger.LogError("Missing jarsigner setting: alias, password or alias-pwd.");
            return false;
        }

        // Prefer the jarsigner of the running Java installation (or the JDK around a "jre" dir),
        // otherwise fall back to the one on PATH.
        String name = File.separatorChar == '\\' ? "jarsigner.exe" : "jarsigner";
        File javaHome = new File(System.getProperty("java.home"));
        File signer = new File(new File(javaHome, "bin"), name);
        // A running JRE inside a JDK ("…/jdk/jre") has no jarsigner of its own, so the JDK's bin
        // one level up is tried next.
        if (!signer.isFile() && "jre".equalsIgnoreCase(javaHome.getName())) {
            signer = new File(new File(javaHome.getParentFile(), "bin"), name);
        }
        List<String> command = new ArrayList<>();
        // If no file is found, the bare name is resolved through PATH when the process starts.
        command.add(signer.isFile() ? signer.getPath() : name);
        // "-J" passes the option to the JVM that runs jarsigner.
        String encoding = getMajorVersion() >= 19 ? "-J-D" : "-J-Dsun.";
        command.add(encoding + "stdout.encoding=UTF-8");
        command.add(encoding + "stderr.encoding=UTF-8");
        Collections.addAll(command,
                "-keystore", keystore,
                "-storepass", password,
                "-keypass", keyPassword,
                "-digestalg", "SHA-256",
                "-sigalg", "SHA256withRSA");
        return signToTarget(command, input, output, alias);
    }

    // jar签名用的
    public static boolean signJar(SWPConfigParser configParser, String apkPath, String outPath) {
        boolean bSigned = false;
        Map<String, String> signMap = configParser.getSignInfo();
        // Same at-least-four-entries rule as signApk. Null values are caught in jarSignWithOutput.
        if (signMap.size() >= 4) {
            String keystorepath = signMap.get("keystore-path");
            String alias = signMap.get("alias");
            String password = signMap.get("password");
            String aliaspwd = signMap.get("alias-pwd");
            String signver = signMap.get("signver");
            bSigned = jarSignWithOutput(apkPath, keystorepath, alias, password, aliaspwd, signver, outPath);
        }
        return bSigned;
    }

    public static boolean signJar(String keystorepath, String alias, String password, String aliaspwd, String apkPath,
            String outPath, String signVer) {
        boolean bSigned = false;
        bSigned = jarSignWithOutput(apkPath, keystorepath, alias, password, aliaspwd, signVer, outPath);

        return bSigned;
    }

    // Runs an external tool with inherited output and returns its exit code.
    private static int runTool(String... command) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(command)
                .redirectOutput(ProcessBuilder.Redirect.INHERIT)
                .redirectError(ProcessBuilder.Redirect.INHERIT)
                .start();
        try {
            // The child's output goes straight to this process's console, so only stdin needs
            // closing.
            process.getOutputStream().close();
            return process.waitFor();
        } catch (InterruptedException | IOException ex) {
            // On interrupt or I/O failure the child is killed and reaped before the exception
            // propagates.
            process.destroyForcibly().waitFor();
            throw ex;
        }
    }

    private static Path alignAndCheck(String tool, String apkPath) {
        Path temporary = null;
        try {
            temporary = Files.createTempFile(new File(apkPath).getAbsoluteFile().getParentFile().toPath(),
                    "zipalign-", ".apk");
            // Aligns to 4 bytes, with -P 16 page-aligning uncompressed native libraries. -f lets
            // zipalign overwrite the already existing temp file.
            int status = runTool(tool, "-P", "16", "-f", "4", apkPath, temporary.toString());
            if (status != 0 || Files.size(temporary) == 0) {
                Logger.LogError("zipalign did not produce a valid output (exit " + status + ").");
                return null;
            }
            // -c only verifies the aligned copy, so a nonzero exit means the alignment does not
            // hold.
            status = runTool(tool, "-c", "-P", "16", "4", temporary.toString());
            if (status != 0) {
                Logger.LogError("zipalign verification failed (exit " + status + ").");
                return null;
            }
            Path aligned = temporary;
            // Clearing the variable hands the file to the caller, so the finally block keeps it.
            // Every failure path returns null and deletes it.
            temporary = null;
            return aligned;
        } catch (IOException ex) {
            Logger.LogError("zipalign failed: " + ex.getMessage());
            return null;
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
            Logger.LogError("zipalign interrupted.");
            return null;
        } finally {
            if (temporary != null) {
                try {
                    Files.deleteIfExists(temporary);
                } catch (IOException ex) {
                    Logger.LogWarn("Could not clean up temporary aligned APK: " + temporary);
                }
            }
        }
    }

    /**
     * Returns the path of a new "zipalign-*.apk" next to the input, or null on failure. The input
     * is deleted only when deleteInput is true and alignment succeeded.
     */
    public static String apkZipalign(String apkpath, boolean deleteInput) {
        Logger.LogInfo("Starting Zipalign process...");
        String os = Util.getOSName();
        String tool;
        if (os.contains("win")) {
            tool = "zipalign.exe";
        } else if (os.contains("linux")) {
            tool = "zipalign_linux";
        } else if (os.contains("mac")) {
            tool = "zipalign_mac";
        } else {
            Logger.LogError("zipalign: unsupported operating system.");
            return null;
        }

        Path aligned = alignAndCheck(new File(Util.GetLibPath(), tool).getPath(), apkpath);
        if (aligned == null) {
            return null;
        }
        if (deleteInput) {
            FileOperateUtil.deleteFile(apkpath);
        }
        Logger.LogInfo("Zipalign process successful!");
        return aligned.toString();
    }

}
