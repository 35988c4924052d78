package eu.jaldato.vprotect.engine.api.domain.protectedentities;

/** A host protected by an OS agent. */
public class OSProtectedEntity extends ProtectedEntity {
}
