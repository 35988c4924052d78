/*
 * Holds one credential profile from the configuration as three final values. Only the id is
 * non-null; the profile name and the credentials file may be null. equals and hashCode use all
 * three, so two profiles match only when id, name and file path all agree.
 */
package hak.config;

import java.nio.file.Path;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.Unmodifiable;

/**
 * A configured AWS credential profile: its id, the profile name and an optional credentials file.
 */
@Unmodifiable
public class AwsCredentialProfile {

    private final @NotNull String id;
    private final @Nullable String profileName;
    private final @Nullable Path credentialsFile;

    public AwsCredentialProfile(
            final @NotNull String id,
            final @Nullable String profileName,
            final @Nullable Path credentialsFile) {
        this.id = id;
        this.profileName = profileName;
        this.credentialsFile = credentialsFile;
    }

    public @NotNull String getId() {
        return id;
    }

    public @Nullable String getProfileName() {
        return profileName;
    }

    public @Nullable Path getCredentialsFile() {
        return credentialsFile;
    }

    @Override
    public boolean equals(final @Nullable Object o) {
        if (this == o) {
            return true;
        }
        // The instanceof pattern rejects null and unrelated types. Because the class is not final,
        // a subclass instance with the same values also passes.
        if (!(o instanceof final AwsCredentialProfile that)) {
            return false;
        }
        // Objects.equals treats two null names or two null paths as equal. Path equality compares
        // the path values and does not touch the file system.
        return id.equals(that.id) && Objects.equals(profileName, that.profileName)
                && Objects.equals(credentialsFile, that.credentialsFile);
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts the nullable fields, so a profile without name or file still hashes
        // without error.
        return Objects.hash(id, profileName, credentialsFile);
    }
}
