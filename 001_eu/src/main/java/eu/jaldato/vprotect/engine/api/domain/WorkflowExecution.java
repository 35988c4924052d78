package eu.jaldato.vprotect.engine.api.domain;

import eu.jaldato.vprotect.engine.api.domain.protectedentities.ProtectedEntity;

import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

/** One run of a policy workflow; several tasks may share it. Equal by guid. */
@Getter
@Setter
public class WorkflowExecution {
    private String guid;
    private ProtectedEntity protectedEntity;

    /** What all tasks of this run share: the run itself, with its protected entity. */
    @com.fasterxml.jackson.annotation.JsonIgnore
    public WorkflowExecution getCommonContext() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WorkflowExecution other && Objects.equals(guid, other.guid);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(guid);
    }
}
