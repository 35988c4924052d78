// Stand-in for the host's Active Objects service: hands each call on to net.java.ao's EntityManager over
// an embedded HSQLDB database, with upper-case underscore table and column names as the host uses.
package stubs.confluence;

import com.atlassian.activeobjects.external.ActiveObjects;

import java.sql.SQLException;
import java.util.Map;

import net.java.ao.DBParam;
import net.java.ao.EntityManager;
import net.java.ao.EntityStreamCallback;
import net.java.ao.Query;
import net.java.ao.RawEntity;
import net.java.ao.builder.EntityManagerBuilder;
import net.java.ao.schema.Case;
import net.java.ao.schema.UnderscoreFieldNameConverter;
import net.java.ao.schema.UnderscoreTableNameConverter;

public class EntityManagerActiveObjects implements ActiveObjects {

    private final EntityManager entityManager;

    /** For example "jdbc:hsqldb:mem:confluence" or "jdbc:hsqldb:file:/path/db". */
    public EntityManagerActiveObjects(String jdbcUrl) {
        // Tables get only the upper-case underscore form of the entity name in this stub, without
        // the AO_ and plug-in hash prefix that the host's Active Objects puts on each table name.
        this.entityManager = EntityManagerBuilder.url(jdbcUrl).username("SA").password("").auto()
                .tableNameConverter(new UnderscoreTableNameConverter(Case.UPPER))
                .fieldNameConverter(new UnderscoreFieldNameConverter(Case.UPPER))
                .build();
    }

    @Override
    @SafeVarargs
    public final void migrate(Class<? extends RawEntity<?>>... entities) {
        // Each method here turns a SQLException into an IllegalStateException, whereas the host's
        // Active Objects throws its own ActiveObjectsSqlException.
        try {
            entityManager.migrate(entities);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public <T extends RawEntity<K>, K> T create(Class<T> type, DBParam... params) {
        try {
            return entityManager.create(type, params);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public <T extends RawEntity<K>, K> T create(Class<T> type, Map<String, Object> params) {
        try {
            return entityManager.create(type, params);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public <T extends RawEntity<K>, K> void stream(Class<T> type, Query query, EntityStreamCallback<T, K> streamCallback) {
        try {
            entityManager.stream(type, query, streamCallback);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void delete(RawEntity<?>... entities) {
        try {
            entityManager.delete(entities);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public <K> int deleteWithSQL(Class<? extends RawEntity<K>> type, String criteria, Object... parameters) {
        try {
            return entityManager.deleteWithSQL(type, criteria, parameters);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public <T extends RawEntity<K>, K> T[] find(Class<T> type, Query query) {
        try {
            return entityManager.find(type, query);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public <T extends RawEntity<K>, K> T get(Class<T> type, K key) {
        try {
            return entityManager.get(type, key);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public <K> int count(Class<? extends RawEntity<K>> type, Query query) {
        try {
            return entityManager.count(type, query);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
