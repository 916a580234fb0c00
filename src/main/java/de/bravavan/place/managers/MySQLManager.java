/*
 * Keeps one JDBC connection to a MySQL database, built from the host, port, database name and
 * credentials given at construction. connect opens it and logs a failure instead of throwing.
 * getConnection reopens it on demand whenever it is missing, closed or fails a validity check, so
 * callers should fetch it there each time rather than keep it. isConnected only checks that a
 * connection exists and is not closed, and disconnect closes it.
 */
package de.bravavan.place.managers;

import de.bravavan.place.Place;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Holds the optional connection to the MySQL database. It runs no SQL of its own.
 */
public class MySQLManager {

    private final String host;
    private final int port;
    private final String databaseName;
    private final String username;
    private final String password;
    private final Place plugin;
    private Connection connection;

    public MySQLManager(String host, int port, String databaseName, String username, String password, Place plugin) {
        this.host = host;
        this.port = port;
        this.databaseName = databaseName;
        this.username = username;
        this.password = password;
        this.plugin = plugin;
    }

    /**
     * Failures are logged, not thrown.
     */
    public boolean connect() {
        try {
            connection = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + databaseName, username, password);
            return true;
        } catch (SQLException e) {
            plugin.getLogger().severe("MySQL connection failed: " + e.getMessage());
            return false;
        }
    }

    /**
     * Opens the connection again when it is closed or no longer valid.
     */
    public Connection getConnection() {
        try {
            // isValid takes its timeout in seconds, so this check waits at most five seconds, and
            // a check that throws leads to the reconnect in the catch below.
            if (connection == null || connection.isClosed() || !connection.isValid(5)) {
                connect();
            }
        } catch (SQLException e) {
            connect();
        }
        // When connect fails, the field keeps its earlier value, so the caller gets null or the
        // old connection.
        return connection;
    }

    public boolean isConnected() {
        try {
            return connection != null && !connection.isClosed();
        } catch (SQLException e) {
            return false;
        }
    }

    public void disconnect() {
        try {
            connection.close();
        } catch (SQLException e) {
            plugin.getLogger().warning("MySQL connection could not be closed: " + e.getMessage());
        }
    }
}
