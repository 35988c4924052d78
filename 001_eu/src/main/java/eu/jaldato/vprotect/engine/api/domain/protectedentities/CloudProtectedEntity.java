package eu.jaldato.vprotect.engine.api.domain.protectedentities;

/** A cloud (M365) account protected through a cloud service provider. */
public class CloudProtectedEntity extends ProtectedEntity {
}
