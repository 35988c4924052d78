package eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.response;

/** What a scoped inventory covers: one VM, one VM for its export, one project, a project of a domain run, or a domain. */
public enum ScopeEnum {
    VIRTUAL_MACHINE, EXPORT_SCOPE, PROJECT, DOMAIN_PROJECT, AUTHENTICATION_DOMAIN;

    /** Project and domain-project scopes work on exactly one project, the first external id. */
    public boolean isProjectScoped() {
        return this == PROJECT || this == DOMAIN_PROJECT;
    }
}
