/*
 * Runs the three deploy steps of one restore in sequence, passing each step the context the
 * previous one returned, so the image step sees the imported volumes and the instance step sees
 * both. The task, the observer, the steps and the toggle client are fixed when of() creates the
 * workflow.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.image.deploy.ImageDeployStep;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.task.observer.TaskObserver;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.infrastructure.securitygroup.policy.SecurityGroupRestorePolicy;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.InstanceDeploy;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.volume.deploy.infrastructure.VolumeDeploy;
import eu.jaldato.vprotect.featuretoggle.client.usecase.ToggleClient;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The order of one restore: volumes first, then images, then the server built from both. The task
 * is checked for cancellation before each step.
 */
public class ImportWorkflow {
    private static final Logger log = LogManager.getLogger(ImportWorkflow.class);

    private final Task task;
    private final TaskObserver taskObserver;
    private final VolumeDeploy volumeDeploy;
    private final ImageDeployStep imageDeploy;
    private final InstanceDeploy instanceDeploy;
    private final ToggleClient toggleClient;

    public static ImportWorkflow of(Task task, TaskObserver taskObserver, VolumeDeploy volumeDeploy, ImageDeployStep imageDeploy,
                                    InstanceDeploy instanceDeploy, ToggleClient toggleClient) {
        return new ImportWorkflow(task, taskObserver, volumeDeploy, imageDeploy, instanceDeploy, toggleClient);
    }

    /**
     * Each step may return the same context or a new one, and only the returned one is passed on.
     * No check follows the instance step, so its result is returned as it is.
     */
    public ImportContext run(ImportContext context) {
        taskObserver.check();
        log.info("Importing volumes");
        ImportContext withVolumes = volumeDeploy.importVolumes(context);
        taskObserver.check();
        log.info("Importing images");
        ImportContext withImages = imageDeploy.importImages(withVolumes);
        taskObserver.check();
        log.info("Importing instance");
        // The security group policy is made anew on each run from the task's type and the toggle
        // client; the toggle client serves no other purpose here.
        return instanceDeploy.importServer(withImages, task, SecurityGroupRestorePolicy.create(task.getType(), toggleClient));
    }

    private ImportWorkflow(Task task, TaskObserver taskObserver, VolumeDeploy volumeDeploy, ImageDeployStep imageDeploy,
                           InstanceDeploy instanceDeploy, ToggleClient toggleClient) {
        this.task = task;
        this.taskObserver = taskObserver;
        this.volumeDeploy = volumeDeploy;
        this.imageDeploy = imageDeploy;
        this.instanceDeploy = instanceDeploy;
        this.toggleClient = toggleClient;
    }
}
