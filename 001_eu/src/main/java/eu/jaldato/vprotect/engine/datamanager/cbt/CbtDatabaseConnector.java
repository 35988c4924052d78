/*
 * Wraps one JDBC connection to a SQLite file that holds per-block checksums keyed by block offset,
 * plus a settings table whose algorithm row is written once. The constructor opens or creates the
 * file and both tables, so every later call can rely on the schema. Block writes are upserts, and
 * reading an offset with no row returns an empty marker. SQLExceptions become
 * IllegalStateException, except on close. Callers can batch writes by turning auto-commit off and
 * calling commit, and they close the connector to release the file.
 */
package eu.jaldato.vprotect.engine.datamanager.cbt;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * The block checksums of one disk in a SQLite file: the baseline a full backup writes and each
 * incremental compares against, with the hash algorithm the file was started with.
 */
public class CbtDatabaseConnector implements AutoCloseable {
    /**
     * Opened in the constructor and used directly by every method, so any call after close fails
     * with an IllegalStateException wrapping the driver's error.
     */
    private final Connection connection;

    public CbtDatabaseConnector(Path databaseFile, ChecksumAlgorithmType algorithmForNewDatabase) {
        try {
            connection = DriverManager.getConnection("jdbc:sqlite:" + databaseFile);
            try (Statement statement = connection.createStatement()) {
                statement.executeUpdate("CREATE TABLE IF NOT EXISTS cbt_settings (name TEXT PRIMARY KEY, value TEXT NOT NULL)");
                // block_offset is the primary key, so each offset has at most one row, and a later
                // write for the same offset replaces it.
                statement.executeUpdate("CREATE TABLE IF NOT EXISTS cbt_blocks (block_offset INTEGER PRIMARY KEY, length INTEGER NOT NULL, checksum BLOB NOT NULL, algorithm TEXT NOT NULL)");
            }
            // INSERT OR IGNORE keeps an existing algorithm row. A file started with SHA512 still
            // reports SHA512 when it is reopened with XXHASH128.
            try (PreparedStatement insert = connection.prepareStatement("INSERT OR IGNORE INTO cbt_settings (name, value) VALUES ('algorithm', ?)")) {
                insert.setString(1, algorithmForNewDatabase.name());
                insert.executeUpdate();
            }
        } catch (SQLException e) {
            throw new IllegalStateException("Cannot open CBT database " + databaseFile, e);
        }
    }

    public ChecksumAlgorithmType getChecksumAlgorithm() {
        try (Statement statement = connection.createStatement();
             ResultSet result = statement.executeQuery("SELECT value FROM cbt_settings WHERE name = 'algorithm'")) {
            // The stored text is mapped back by enum name, the same form the constructor wrote
            // with name().
            return ChecksumAlgorithmType.valueOf(result.getString(1));
        } catch (SQLException e) {
            throw new IllegalStateException("Cannot read the CBT hash algorithm", e);
        }
    }

    public void setAutoCommit(boolean autoCommit) {
        try {
            // With auto-commit off, the upserts build up in one transaction that only commit makes
            // durable.
            connection.setAutoCommit(autoCommit);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public void commit() {
        try {
            connection.commit();
        } catch (SQLException e) {
            throw new IllegalStateException("Cannot commit CBT checksums", e);
        }
    }

    public void insertBlockInfo(CbtBlockInfo blockInfo) {
        // This is the same upsert as updateCbtBlockInfo, so inserting an offset that already
        // exists replaces its row instead of failing.
        updateCbtBlockInfo(blockInfo);
    }

    public void updateCbtBlockInfo(CbtBlockInfo blockInfo) {
        try (PreparedStatement upsert = connection.prepareStatement(
                "INSERT OR REPLACE INTO cbt_blocks (block_offset, length, checksum, algorithm) VALUES (?, ?, ?, ?)")) {
            upsert.setLong(1, blockInfo.getOffset());
            upsert.setLong(2, blockInfo.getLength());
            upsert.setBytes(3, blockInfo.getChecksum());
            // The algorithm is stored on every row as well as in settings, so each checksum
            // records the hash it was computed with.
            upsert.setString(4, blockInfo.getChecksumAlgorithmType().name());
            upsert.executeUpdate();
        } catch (SQLException e) {
            throw new IllegalStateException("Cannot store CBT block at " + blockInfo.getOffset(), e);
        }
    }

    /** The stored block at the offset; one without checksum when none is stored. */
    public CbtBlockInfo getCbtBlockInfo(long offset) {
        try (PreparedStatement select = connection.prepareStatement(
                "SELECT length, checksum, algorithm FROM cbt_blocks WHERE block_offset = ?")) {
            select.setLong(1, offset);
            try (ResultSet result = select.executeQuery()) {
                if (!result.next()) {
                    // A missing row becomes length 0 with a null checksum and algorithm. For
                    // example, offset 8388608 in a fresh database yields (8388608, 0, null, null).
                    return new CbtBlockInfo(offset, 0, null, null);
                }
                return new CbtBlockInfo(offset, result.getLong(1), result.getBytes(2), ChecksumAlgorithmType.valueOf(result.getString(3)));
            }
        } catch (SQLException e) {
            throw new IllegalStateException("Cannot read CBT block at " + offset, e);
        }
    }

    @Override
    public void close() throws SQLException {
        // Unlike the other methods, close lets SQLException through unwrapped.
        connection.close();
    }
}
