/*
 * Builds a task's transfer plan from its backup rule. Each destination on the rule is resolved to
 * a backup provider by its guid. The provider is then routed to a direct-transfer destination with
 * the rule's role for it. The resulting list is handed to TransferDestinationPlan.of.
 */
package eu.jaldato.vprotect.engine.datatransfer.destination;

import eu.jaldato.vprotect.datatransfer.destination.api.Destination;
import eu.jaldato.vprotect.datatransfer.destination.api.DestinationRole;
import eu.jaldato.vprotect.datatransfer.transfer.plan.TransferDestinationPlan;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.policy.BackupRule;
import eu.jaldato.vprotect.engine.backupprovider.newbackupproviderfactory.usecase.BackupProviderFactory;

import java.util.List;
import java.util.Objects;

/** The destinations of a task's backup rule, primary and secondary, as a transfer plan. */
public final class TransferDestinationPlanFactory {

    private final BackupProviderFactory backupProviderFactory;
    private final EngineDestinationRouter router;

    public TransferDestinationPlanFactory(BackupProviderFactory backupProviderFactory, EngineDestinationRouter router) {
        this.backupProviderFactory = Objects.requireNonNull(backupProviderFactory, "backup provider factory cannot be null");
        this.router = Objects.requireNonNull(router, "destination router cannot be null");
    }

    public TransferDestinationPlan create(Task task) {
        // A task without a backup rule fails with IllegalArgumentException before any provider is
        // looked up.
        BackupRule rule = task.getBackupRule()
                .orElseThrow(() -> new IllegalArgumentException("No backup rule specified for direct transfer"));
        // The role type is converted by enum name, so DestinationRole needs a constant of the same
        // name for every role type; otherwise valueOf throws IllegalArgumentException.
        List<Destination> destinations = rule.getRuleBackupDestinations().stream()
                .map(ruleDestination -> router.route(
                        backupProviderFactory.getActualInstance(ruleDestination.getBackupDestination().getGuid()),
                        task,
                        DestinationRole.valueOf(ruleDestination.getRoleType().name())))
                .toList();
        return TransferDestinationPlan.of(destinations);
    }
}
