/*
 * Background JavaFX Task that watches a temporary directory and pushes changed files back to the
 * portal. Each modified file name must begin with a numeric project ID and resource set ID
 * separated by underscores. From its fourth underscore-separated part on, the name is the portal
 * file name. The file content is read and passed to the project service, and when that call
 * reports an update, a project explorer refresh is queued on the JavaFX Application Thread. The
 * loop runs until the thread is interrupted or an exception ends it, returning "FAILURE" on
 * interruption or when the watch service cannot be set up.
 */
package com.prinorio.desktop.presentation;

import com.prinorio.desktop.businesslogic.RealLoadCompanionProjectService;
import com.prinorio.desktop.utility.FileUtil;

import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.List;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.concurrent.Task;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This task updates a resource file if the event of modification occurs in the given directory.
 *
 */
public class ResourceUpdateTask extends Task<String> {

    private static final Logger logger = LoggerFactory.getLogger(ResourceUpdateTask.class);

    private RealLoadCompanionProjectService realLoadCompanionProjectService;
    private RealLoadCompanionScheduledTasks realLoadCompanionScheduledTasks;
    private Path tempDir;

    public ResourceUpdateTask(final RealLoadCompanionProjectService realLoadCompanionProjectService,
                              final RealLoadCompanionScheduledTasks realLoadCompanionScheduledTasks,
                              final Path tempDir) {
        this.realLoadCompanionProjectService = realLoadCompanionProjectService;
        this.realLoadCompanionScheduledTasks = realLoadCompanionScheduledTasks;
        this.tempDir = tempDir;
    }

    @Override
    public String call() {
        // try-with-resources closes the watch service when call leaves, whichever way it ends.
        try (WatchService watchService = FileSystems.getDefault().newWatchService()) {
            // Registration covers only the directory itself, not its subdirectories, and only
            // create and modify events.
            this.tempDir.register(watchService, new WatchEvent.Kind[]{StandardWatchEventKinds.ENTRY_CREATE,
                    StandardWatchEventKinds.ENTRY_MODIFY});
            WatchKey watchKey;
            try {
                // WatchService.take blocks until a key is signalled and does not return null, so
                // this loop only ends through an exception or an interruption.
                while ((watchKey = watchService.take()) != null) {
                    List<WatchEvent<?>> eventList = watchKey.pollEvents();
                    // A batch that contains any create event is skipped whole, including modify
                    // events in that batch.
                    final boolean isCreateEvent = eventList.stream()
                            .anyMatch(event -> event.kind() == StandardWatchEventKinds.ENTRY_CREATE);
                    if (isCreateEvent) {
                        // A key must be reset to be queued again; without it no further events for
                        // the directory would be delivered.
                        watchKey.reset();
                        continue;
                    }
                    List<WatchEvent<?>> modifiyEventList = eventList.stream()
                            .filter(event -> event.kind() == StandardWatchEventKinds.ENTRY_MODIFY)
                            .collect(Collectors.toList());
                    if (!modifiyEventList.isEmpty()) {
                        // Only the first modify event of a batch is handled; the others in the
                        // same batch are dropped.
                        WatchEvent<?> modifyEvent = modifiyEventList.get(0);
                        String fileName = modifyEvent.context().toString();
                        // Example: "12_34_x_HttpSession_login.json" splits into "12", "34", "x",
                        // "HttpSession" and "login.json", giving project 12, resource set 34 and
                        // portal file name "HttpSession_login.json". A name with fewer than four
                        // parts makes the array access throw an exception that no catch here
                        // handles, ending the task.
                        String[] fileNameParts = fileName.split("_");
                        int projectId = 0;
                        try {
                            projectId = Integer.parseInt(fileNameParts[0]);
                        } catch (NumberFormatException e) {
                            logger.error("The project ID is not number: " + e);
                            watchKey.reset();
                            continue;
                        }
                        int resourceSetId = 0;
                        try {
                            resourceSetId = Integer.parseInt(fileNameParts[1]);
                        } catch (NumberFormatException e) {
                            logger.error("The resource set ID is not number: " + e);
                            watchKey.reset();
                            continue;
                        }
                        // The portal name starts at the first occurrence of the fourth part's text
                        // anywhere in the name, so it begins earlier if that text also appears in
                        // front.
                        String portalFileName = fileName.substring(fileName.indexOf(fileNameParts[3]));
                        String fileContent = FileUtil.readContent(this.tempDir.toString(), fileName);
                        try {
                            boolean updated = this.realLoadCompanionProjectService.updateResourceFileIfAnyChanges(
                                    projectId, resourceSetId, portalFileName, fileContent);
                            if (updated) {
                                // The refresh updates the UI, so it is handed to the JavaFX
                                // Application Thread instead of running on this worker thread.
                                Platform.runLater(
                                        () -> this.realLoadCompanionScheduledTasks.refreshProjectExplorer(true, false));
                            }
                        } catch (RuntimeException e) {
                            logger.error("An expected error occurs while updating a file", e);
                        }
                    }
                    watchKey.reset();
                }
            } catch (InterruptedException e) {
                // Restore the interrupt flag that InterruptedException cleared, so code further up
                // can still see that the thread was interrupted.
                Thread.currentThread().interrupt();
                logger.error("The project resource update task has been interrupted.", e);
                return "FAILURE";
            }
        } catch (IOException e) {
            // Reached when creating, registering or closing the watch service throws IOException.
            logger.error("An error occurs while creating a watch service.", e);
            return "FAILURE";
        }
        return "SUCCESS";
    }
}
