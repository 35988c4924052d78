package eu.jaldato.vprotect.datatransfer.api;

import eu.jaldato.vprotect.datatransfer.transfer.plan.TransferDestinationPlan;

/** Builds the destination plan when a transfer first needs it. */
@FunctionalInterface
public interface DestinationPlanProvider {
    TransferDestinationPlan plan();
}
