package game;

/**
 * Holds the one connection to the game server; every sender takes it from here.
 */
public final class ConnectionManager {
    private static Connection connection;

    /**
     * Synchronized so two threads asking at the same time still share one Connection.
     */
    public static synchronized Connection getConnection() {
        if (connection == null) {
            connection = new Connection();
        }
        return connection;
    }
}
