/*
 * Restarts Place with a config.yml that turns MySQL on, with only the password varying, and checks
 * the connection at start, a reconnect after the connection is closed, the close at stop, and that
 * a failed login leaves the plug-in running.
 */
package de.bravavan.place;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.bravavan.place.managers.MySQLManager;

import org.junit.jupiter.api.Test;

/**
 * Needs the local MariaDB database "place" with the user place / place that .ci/run creates.
 */
class MySQLTest extends PlaceTestBase {

    private static String config(String password) {
        return "Mysql: true\ndatabase:\n  host: localhost\n  port: 3306\n  name: place\n  username: place\n  password: " + password + "\n";
    }

    @Test
    void connectsAtStartReopensOnTheTimerAndClosesAtStop() throws Exception {
        // The instance started by the base class is stopped first so that the restart reads the
        // given config.yml.
        console.stop();
        start(config("place"));
        assertTrue(started.contains("Successfully connected to the MySQL database."), started);
        MySQLManager mySQL = place.getMySQLManager();
        assertTrue(mySQL.isConnected());

        mySQL.getConnection().close();
        // 12000 ticks reach the reconnect timer; the loop then waits up to ten seconds, since the
        // reconnect may finish on another thread.
        tick(12000);
        for (int i = 0; i < 100 && !mySQL.isConnected(); i++) {
            Thread.sleep(100);
        }
        assertTrue(mySQL.isConnected());

        console.stop();
        // Stopping the plug-in closes the connection.
        assertFalse(mySQL.isConnected());
    }

    @Test
    void wrongPasswordIsReportedAndThePluginRunsOn() throws Exception {
        console.stop();
        start(config("wrong"));
        assertTrue(started.contains("Failed to connect to the MySQL database!"), started);
        assertTrue(place.isEnabled());
        assertTrue(run("cmd console place").contains("Usage: /place help"));
    }
}
