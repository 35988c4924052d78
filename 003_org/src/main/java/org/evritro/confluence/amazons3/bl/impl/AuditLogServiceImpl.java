/*
 * Writes audit log lines for downloads to an audit.log file in the plugin data directory. download
 * fills an EL template from the configuration with the bucket and path, then passes the text to
 * log. Opening the file, writing lines and closing the file all run as tasks on one single-thread
 * executor, so they run in the order they were submitted. The writer channel is shared between
 * caller threads and that worker. In clustered Data Center mode, no entries are written.
 */
package org.evritro.confluence.amazons3.bl.impl;

import com.atlassian.confluence.cluster.ClusterManager;
import com.atlassian.confluence.license.LicenseService;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.atlassian.spring.container.ContainerManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.WritableByteChannel;
import java.nio.file.Paths;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import javax.annotation.PreDestroy;
import javax.el.ELContext;
import javax.el.ExpressionFactory;
import javax.el.VariableMapper;
import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.evritro.atlassian.amazons3.common.ao.model.S3Bucket;
import org.evritro.atlassian.amazons3.common.bl.AuditLogService;
import org.evritro.atlassian.amazons3.common.bl.ConfigurationService;
import org.evritro.atlassian.amazons3.common.bl.ExpressionService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Named
@Singleton
public class AuditLogServiceImpl implements AuditLogService {

    private final Logger logger = LoggerFactory.getLogger(AuditLogServiceImpl.class);

    private final ExpressionService expressionService;
    private final ConfigurationService configurationService;

    /**
     * A single worker thread keeps open, write and close tasks in strict submission order, so
     * lines from concurrent downloads are not interleaved.
     */
    private final ExecutorService auditLogFileWorker = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "Audit Log Worker");
        }
    });

    /**
     * Volatile because the worker thread assigns this field while caller threads read it in
     * isOpen.
     */
    private volatile WritableByteChannel auditLogFileWriter;

    /**
     * This is computed once in the constructor and never changes afterwards.
     */
    private volatile boolean isDataCenterEnabled;

    @Inject
    public AuditLogServiceImpl(final @ComponentImport ClusterManager clusterManager,
                               final ConfigurationService configurationService,
                               final ExpressionService expressionService) {
        this.expressionService = expressionService;
        this.configurationService = configurationService;
        // The mode counts as Data Center only when the node is clustered and the license service,
        // looked up from the container by name, reports a Data Center license.
        this.isDataCenterEnabled = clusterManager.isClustered()
                && ((LicenseService) ContainerManager.getComponent("licenseService")).isLicensedForDataCenter();
    }

    @PreDestroy
    public void destroy() {
        // The close task is queued before shutdown, so it runs after any writes that are still
        // pending.
        closeLogFile();
        stopAuditLogFileWorker();
    }

    @Override
    public void download(final S3Bucket s3Bucket, final String path) {
        if (!isDataCenterEnabled) {
            final ExpressionFactory elFactory = expressionService.getFactory();
            final ELContext elContext = expressionService.context();

            final VariableMapper variables = elContext.getVariableMapper();
            // Templates can refer to the bucket as b and to the downloaded object's path as path.
            variables.setVariable("b", elFactory.createValueExpression(s3Bucket, S3Bucket.class));
            variables.setVariable("path", elFactory.createValueExpression(path, String.class));

            // The template comes from the configuration on each call, so a changed template
            // applies to the next download.
            final String auditLogEntry = (String) elFactory
                    .createValueExpression(elContext, configurationService.getAuditLogDownload(), String.class)
                    .getValue(elContext);

            log(auditLogEntry);
        }
    }

    private void stopAuditLogFileWorker() {
        auditLogFileWorker.shutdown();
        try {
            // Shutdown waits up to one minute for queued tasks. After that, shutdownNow drops the
            // tasks that have not run yet.
            if (!auditLogFileWorker.awaitTermination(1, TimeUnit.MINUTES)) {
                logger.error("Audit log file worker was not shutdown in time, some audit log entries may be lost.");
                auditLogFileWorker.shutdownNow();
            }
        } catch (InterruptedException e) {
            logger.error("Audit log file worker was not shutdown properly, some audit log entries may be lost: ", e);
        }
    }

    private void openLogFile() {
        auditLogFileWorker.execute(new Runnable() {
            @Override
            public void run() {
                final File file = Paths.get(configurationService.getPluginDataDirectory(), "audit.log").toFile();
                try {
                    // FileOutputStream is opened without the append flag, so each open truncates
                    // any existing audit.log. If the file cannot be opened, the writer stays null.
                    auditLogFileWriter = Channels.newChannel(new FileOutputStream(file));
                } catch (FileNotFoundException e) {
                    logger.error("Audit log file can not be open for writing, all audit logs will be lost: ", e);
                }
            }
        });
    }

    private void closeLogFile() {
        // If no file was ever opened, nothing is queued.
        if (!isOpen())
            return;
        auditLogFileWorker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    auditLogFileWriter.close();
                } catch (IOException e) {
                    logger.error("Audit log file was not cleanly closed, some log entries will maybe lost: ", e);
                }
            }
        });
    }

    private boolean isOpen() {
        return auditLogFileWriter != null;
    }

    private void log(final String entry) {
        // The open task is queued ahead of the write task, so the single worker runs them in that
        // order.
        if (!isOpen())
            openLogFile();
        auditLogFileWorker.execute(new Runnable() {
            @Override
            public void run() {
                // Each entry becomes one line because a newline is appended.
                writeLogEntry(entry + "\n");
            }
        });
    }

    private void writeLogEntry(final String entry) {
        try {
            // Entries are encoded as UTF-8 bytes.
            auditLogFileWriter.write(ByteBuffer.wrap(entry.getBytes("UTF-8")));
        } catch (IOException e) {
            // A failed write is only logged together with the entry text, and later entries are
            // still attempted.
            logger.error(String.format("Can not create audit log '%s': ", entry), e);
        }
    }
}
