package eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.strategy;

import java.util.List;

/** The steps of one scope, in the order they run. */
public record InventoryStrategy(List<StepType> steps) {

    public List<StepType> getSteps() {
        return steps;
    }
}
