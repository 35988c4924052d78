/*
 * Kinds of protected entity with display names, where cloud and OS-agent entities count as
 * agent-backed. The instance tests read the constant itself. The static tests take an entity and
 * return false for null, so a caller may pass an entity that is absent.
 */
package eu.jaldato.vprotect.engine.api.enums;

import eu.jaldato.vprotect.engine.api.domain.protectedentities.ProtectedEntity;

public enum ProtectedEntityType {
    VM("Virtual Machine"), APP("Application"), STORAGE("Storage"), CLOUD("Cloud"), OS("OS Agent");

    private final String name;

    ProtectedEntityType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isCloud() {
        return this == CLOUD;
    }

    public boolean isOS() {
        return this == OS;
    }

    public boolean isAgents() {
        return isCloud() || isOS();
    }

    public static boolean isCloudType(ProtectedEntity entity) {
        return entity != null && entity.getType() == CLOUD;
    }

    public static boolean isOSType(ProtectedEntity entity) {
        return entity != null && entity.getType() == OS;
    }

    public static boolean isAgentType(ProtectedEntity entity) {
        return entity != null && entity.getType().isAgents();
    }

    /**
     * Gives the same answer as isAgentType: true for cloud and OS-agent entities.
     */
    public static boolean isAgentBackedEntity(ProtectedEntity entity) {
        return isAgentType(entity);
    }
}
