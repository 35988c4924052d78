/*
 * Produces a raster preview of a HEIC file by converting it to PNG with an external ImageMagick
 * command and reading the PNG back with ImageIO. The constructor copies the source file into a
 * per-preview scratch directory and runs the conversion at once. It keeps only the decoded image
 * and its dimensions, so render and getPixelData never touch the filesystem. The scratch directory
 * also holds the staged policy config, and it is force-deleted after each conversion attempt,
 * whether the attempt succeeds or fails.
 */
package com.telsalix.search.preview.image;

import com.telsalix.p4java.core.file.IFileSpec;
import com.telsalix.search.configuration.Tenant;
import com.telsalix.search.configuration.TesseractStatus;
import com.telsalix.search.model.ContentType;
import com.telsalix.search.model.PixelModel;
import com.telsalix.search.preview.DefaultPreview;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.apache.commons.exec.CommandLine;
import org.apache.commons.exec.DefaultExecutor;
import org.apache.commons.io.FileDeleteStrategy;
import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HeicPreview extends DefaultPreview {

    private static final Logger LOGGER = LoggerFactory.getLogger(HeicPreview.class);

    /* The ImageMagick policy shipped on the classpath. */
    private static final String LOCAL_POLICY = "policy.xml";
    /* Set this path to an ImageMagick policy file (system property takes
     * precedence over the environment variable) to override the classpath
     * policy.xml. */
    private static final String POLICY_OVERRIDE = "com.telsalix.search.magick.policy";

    private final BufferedImage image;
    private final int width;
    private final int height;

    private final File tmpDir;
    private final File input;
    private final File output;
    private final String app;


    public HeicPreview(Tenant tenant, File tmp, IFileSpec fileSpec, ContentType contentType) throws Exception {
        super(tenant, tmp, fileSpec, contentType);
        File parent = tmp.getParentFile();
        // Without a file spec, the literal "UUID" replaces the random suffix and the temp file's
        // own name is used, so the scratch directory name is fixed for a given temp file.
        String uuid = fileSpec == null ? "UUID" : UUID.randomUUID().toString();
        String name = fileSpec == null ? tmp.getName() : getFileName(fileSpec);
        this.tmpDir  = new File(parent, "tmpP4S-"+name+"-"+uuid);
        this.input = new File(tmpDir, name);
        this.output = new File(tmpDir, name+"-preview.png");
        // The copy must come before process, which converts this copy rather than tmp; app is
        // resolved next because getCommand reads it.
        FileUtils.copyFile(tmp, this.input);
        this.app = getApp();
        // Width and height are read once from the decoded image, so they always match what render
        // returns.
        this.image = process();
        this.width = this.image.getWidth();
        this.height = this.image.getHeight();
    }

    @Override
    public PixelModel getPixelData() {
        return new PixelModel(this.width, this.height);
    }

    @Override
    public BufferedImage render() throws Exception {
        return this.image;
    }

    /**
     * Arguments are appended after the executable, giving the command app input output, and
     * ImageMagick picks the output format from the png extension.
     */
    private BufferedImage process() throws Exception {
        List<String> args = new ArrayList<>();
        args.add(input.getAbsolutePath());
        args.add(output.getAbsolutePath());
        CommandLine cmdLine = getCommand();
        for (String arg: args) {
            cmdLine.addArgument(arg);
        }
        try {
            DefaultExecutor executor = new DefaultExecutor();
            // Commons Exec throws on a nonzero exit, so the logged code is a success value and the
            // finally block still removes the scratch files on error.
            int code = executor.execute(cmdLine, magickEnvironment());
            LOGGER.debug("magick completed with code: "+ code);
            return ImageIO.read(output);
        } finally {
            // The return expression is evaluated before finally runs, so ImageIO has fully read
            // the output before the directory is deleted.
            cleanup();
        }
    }

    private void cleanup() throws IOException {
        FileDeleteStrategy.FORCE.delete(tmpDir);
    }

    /**
    * Builds the ImageMagick environment, staging the policy into a config
    * directory that MAGICK_CONFIGURE_PATH points ImageMagick at. If no policy
    * resource exists it warns and returns the plain environment; if the policy
    * cannot be staged it throws an UncheckedIOException so magick is not run.
    */
    private Map<String, String> magickEnvironment() {
        // Copying the current environment lets the child process inherit PATH and other variables
        // while the config path is added only for this run.
        Map<String,String> env = new HashMap<>(System.getenv());
        try {
            // Placing the config directory inside tmpDir means cleanup removes the staged policy
            // along with the other scratch files.
            File configDir = new File(this.tmpDir, "magick-config");
            FileUtils.forceMkdir(configDir);
            try (InputStream policy = readPolicy()) {
                if (policy == null) {
                    LOGGER.warn("No ImageMagick policy.xml found; running with the local policy.");
                    return env;
                }
                FileUtils.copyInputStreamToFile(policy, new File(configDir, LOCAL_POLICY));
            }
            // The variable is set only after the policy file is written, so ImageMagick is never
            // pointed at an empty config directory.
            env.put("MAGICK_CONFIGURE_PATH", configDir.getAbsolutePath());
        } catch (IOException e) {
            LOGGER.warn("Unable to stage the ImageMagick policy: " + e.getLocalizedMessage());
            throw new UncheckedIOException("Unable to stage the ImageMagick policy", e);
        }
        return env;
    }

    /**
     * Returns the ImageMagick policy: a path-configured file takes precedence
     * over the policy.xml shipped on the classpath. The caller must close the
     * returned stream; it is null only in the unexpected case where no policy
     * resource exists.
     */
    private InputStream readPolicy() throws IOException {
        String override = System.getProperty(POLICY_OVERRIDE);
        if (override == null) {
            override = System.getenv(POLICY_OVERRIDE);
        }
        // A configured path that is not an existing regular file is ignored without a warning, and
        // the classpath policy is used instead.
        if (override != null && new File(override).isFile()) {
            return Files.newInputStream(Paths.get(override));
        }
        return HeicPreview.class.getClassLoader().getResourceAsStream(LOCAL_POLICY);
    }

    private CommandLine getCommand() throws Exception {
        String os = System.getProperty("os.name").toLowerCase();
        // Windows and macOS run the converter directly, while Linux wraps it in xvfb-run -a, which
        // picks a free display number. Any other OS is rejected before anything is executed.
        if (os.contains("win")) {
            return new CommandLine(this.app);
        } else if (os.contains("mac")) {
            return new CommandLine(this.app);
        } else if (os.contains("nix") || os.contains("nux")) {
            CommandLine cmd = new CommandLine("xvfb-run");
            cmd.addArgument("-a");
            cmd.addArgument(this.app);
            return cmd;
        } else {
            throw new Exception("OS not supported: " + os);
        }
    }

    private String getApp() throws Exception {
        // The first ImageMagick entry is used only when TesseractStatus reports availability;
        // otherwise construction fails before any file is converted.
        if (TesseractStatus.hasTesseract()) {
            return TesseractStatus.getImageMagick()[0];
        }
        throw new Exception("tesseract/magick not found!");
    }
}
