package eu.jaldato.vprotect.engine.api.enums;

public enum StorageProviderType {
    AFS("Nutanix Files"), FILE_SYSTEM("File System");

    private final String description;

    StorageProviderType(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
