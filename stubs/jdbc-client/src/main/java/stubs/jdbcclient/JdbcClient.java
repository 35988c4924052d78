// Example host of the Athena JDBC driver: a plain JDBC client, as any application or SQL tool is. It finds the
// driver through DriverManager (the driver is only on the runtime class path), connects with the URL given and
// runs each statement given, printing rows or update counts. With "--metadata" it lists catalogs, schemas and
// the type names instead.
package stubs.jdbcclient;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

public final class JdbcClient {
    private JdbcClient() {
    }

    /** Arguments: URL, then statements (or --metadata). */
    public static void main(String[] args) throws SQLException {
        if (args.length < 2) {
            System.err.println("usage: JdbcClient URL (SQL... | --metadata)");
            System.exit(2);
        }
        try (Connection connection = DriverManager.getConnection(args[0])) {
            System.out.println("connected: " + connection.getMetaData().getDriverName() + " "
                    + connection.getMetaData().getDriverVersion());
            for (int i = 1; i < args.length; i++) {
                if (args[i].equals("--metadata")) {
                    DatabaseMetaData metaData = connection.getMetaData();
                    print("catalogs", metaData.getCatalogs());
                    print("schemas", metaData.getSchemas());
                    print("types", metaData.getTypeInfo());
                    continue;
                }
                try (Statement statement = connection.createStatement()) {
                    System.out.println("> " + args[i]);
                    if (statement.execute(args[i])) {
                        print("rows", statement.getResultSet());
                    } else {
                        System.out.println("update count: " + statement.getUpdateCount());
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println("error: " + e.getMessage());
            System.exit(1);
        }
    }

    private static void print(String title, ResultSet rows) throws SQLException {
        try (rows) {
            ResultSetMetaData md = rows.getMetaData();
            StringBuilder header = new StringBuilder(title + ":");
            for (int c = 1; c <= md.getColumnCount(); c++) {
                header.append(c == 1 ? " " : " | ").append(md.getColumnLabel(c));
            }
            System.out.println(header);
            int count = 0;
            while (rows.next() && count < 20) {
                StringBuilder line = new StringBuilder("  ");
                for (int c = 1; c <= md.getColumnCount(); c++) {
                    line.append(c == 1 ? "" : " | ").append(rows.getString(c));
                }
                System.out.println(line);
                count++;
            }
        }
    }
}
