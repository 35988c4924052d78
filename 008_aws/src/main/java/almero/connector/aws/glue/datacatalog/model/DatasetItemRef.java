/*
 * Identifies one catalog table by an optional account, a region, a database and a table name. It
 * converts to and from a ZeePath whose segments hold these values in that order: three segments
 * without an account, four with one. toSourcePath wraps the same ZeePath for the source API, and
 * the nested Builder is the way to create instances.
 */
package almero.connector.aws.glue.datacatalog.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.StringJoiner;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import almero.connector.commons.zeepath.InvalidZeePathException;
import almero.connector.commons.zeepath.ZeePaths;
import almero.connector.source.SourcePath;
import almero.connector.source.ZeePath;

public class DatasetItemRef {
    @Nullable private final String account;
    @NotNull private final String region;
    @NotNull private final String database;
    @NotNull private final String name;

    /**
     * Region, database and name are required and fail with a NullPointerException that has no
     * message. Account may stay null.
     */
    public DatasetItemRef(Builder builder){
        this.account = builder.account;
        this.region = Objects.requireNonNull(builder.region);
        this.database = Objects.requireNonNull(builder.database);
        this.name = Objects.requireNonNull(builder.name);
    }

    /**
     * Picks the layout by segment count. For example, segments [eu-west-1, sales, orders] give
     * region eu-west-1, database sales and table orders, and a leading fourth segment becomes the
     * account. Any other count throws InvalidZeePathException, and the segment values themselves
     * are not checked.
     */
    public static DatasetItemRef of(ZeePath zeepath){
        List<String> elements = ZeePaths.segments(zeepath);

        if(elements.size() == 3){
            return builder()
                    .region(elements.get(0))
                    .database(elements.get(1))
                    .name(elements.get(2))
                    .build();
        } else if(elements.size() == 4){
            return builder()
                    .account(elements.get(0))
                    .region(elements.get(1))
                    .database(elements.get(2))
                    .name(elements.get(3))
                    .build();
        } else {
            throw new InvalidZeePathException("aws_glue_zeepath_malformed");
        }

    }

    @Nullable
    public String getAccount() {
        return account;
    }

    @NotNull
    public String getName() {
        return name;
    }

    @NotNull
    public String getDatabase() {
        return database;
    }

    @NotNull
    public String getRegion() {
        return region;
    }

    /**
     * Builds segments in the same order that of expects, leaving out the account when it is null,
     * so a reference without an account yields three segments and one with an account yields four.
     */
    public ZeePath toZeePath(){
        List<String> segments = new ArrayList<>();
        if(account != null) segments.add(account);
        segments.add(region);
        segments.add(database);
        segments.add(name);

        return ZeePaths.zeePath(segments);
    }

    /**
     * Same path as toZeePath, wrapped as a SourcePath.
     */
    public SourcePath toSourcePath(){
        return SourcePath.apply(toZeePath());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DatasetItemRef datasetItemRef = (DatasetItemRef) o;
        // Account is compared null-safely because it is optional. The database field is non-null,
        // so Objects.equals there behaves like a plain equals.
        return (Objects.equals(account, datasetItemRef.account)
                && region.equals(datasetItemRef.region)
                && Objects.equals(database, datasetItemRef.database)
                && name.equals(datasetItemRef.name));
    }

    @Override
    public int hashCode() {
        return Objects.hash(account, region, database, name);
    }

    @Override
    public String toString() {
        return new StringJoiner(", ", DatasetItemRef.class.getSimpleName() + "[", "]")
                .add("account='" + account + "'")
                .add("region='" + region + "'")
                .add("database='" + database + "'")
                .add("name='" + name + "'")
                .toString();
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Holds values until build, and build applies the required checks.
     */
    public static class Builder {
        private String account;
        private String region;
        private String database;
        private String name;

        public Builder account(String value){
            this.account = value;
            return this;
        }

        public Builder region(String value){
            this.region = value;
            return this;
        }

        public Builder database(String value){
            this.database = value;
            return this;
        }

        public Builder name(String value) {
            this.name = value;
            return this;
        }

        public DatasetItemRef build() {
            return new DatasetItemRef(this);
        }
    }
}
