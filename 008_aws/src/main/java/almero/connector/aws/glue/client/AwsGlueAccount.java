/*
 * Immutable pair of an optional Glue catalog account id and a required region id, equal only when
 * both fields are equal.
 */
package almero.connector.aws.glue.client;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AwsGlueAccount {

    @Nullable
    private final String accountId;
    @NotNull
    private final String regionId;

    public AwsGlueAccount(@Nullable String accountId, @NotNull String regionId) {
        this.accountId = accountId;
        this.regionId = regionId;
    }

    @Nullable
    public String getAccountId() {
        return accountId;
    }

    @NotNull
    public String getRegionId() {
        return regionId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AwsGlueAccount that = (AwsGlueAccount) o;
        // Objects.equals treats two null account ids as equal, so two values with no account and
        // the same region compare equal; hashCode hashes the same two fields, which keeps it
        // consistent with equals.
        return Objects.equals(accountId, that.accountId) &&
                Objects.equals(regionId, that.regionId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(accountId, regionId);
    }
}
