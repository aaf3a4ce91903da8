/*
 * Keeps per-player statistics, kit usage counts and quest completion flags in three MySQL tables
 * keyed by the player's UUID without dashes, and builds each SQL statement as a string.
 * openConnection connects, creates the database and tables if absent, selects the database as
 * catalog and adds any registered kit or quest columns the tables lack, so registerKit and
 * registerQuest must run before it for those columns to exist. getUserData reads a player's rows
 * from the players and kits tables into a User, and getQuestsFor marks quests completed from the
 * quests table. saveUser writes all three tables back, updating when a players row exists and
 * inserting otherwise. The kits and questNames lists are shared by table creation, reads, saves
 * and stat sums.
 */
package database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

import main.SpaceWars;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import quests.Quest;
import quests.QuestsManager;
import quests.QuestsPlayer;

public class DatabaseManager {

    private static final String CREATE_NEW_DATABASE = "CREATE DATABASE IF NOT EXISTS ";
    private static final String CREATE_NEW_TABLE = "CREATE TABLE IF NOT EXISTS ";
    /**
     * These fragments are joined in createDatabase: UUID_PRIMARY_KEY opens the column list with a
     * 32-character key (a UUID with its four dashes removed), each column adds INTEGER_NOT_NULL
     * ending in a comma and newline, and the two FOREIGN_KEY parts close the list by tying each
     * row to the players row, so updates and deletes there cascade.
     */
    private static final String UUID_PRIMARY_KEY = " (\nuuid CHAR(32) NOT NULL PRIMARY KEY,\n";
    private static final String INTEGER_NOT_NULL = " INTEGER NOT NULL DEFAULT 0,\n";
    private static final String FOREIGN_KEY_1 = "FOREIGN KEY (uuid) REFERENCES ";
    private static final String FOREIGN_KEY_2 = "(uuid) ON UPDATE CASCADE ON DELETE CASCADE);";

    private Connection connection;
    private String host, databaseName, username, password;
    private int port;
    private String tablePlayers, tableKits, tableQuests;
    private List<String> kits;
    private List<String> questNames;
    /**
     * This order matches the players table built in createDatabase and the positional INSERT in
     * saveUser, and fixes the index order of the stats array in getUserData.
     */
    private static final String[] TABLE_PLAYERS_COLUMNS = {"kills", "deaths", "games", "wins", "money", "nexus", "spent", "powerups"};

    public DatabaseManager(String host, String database, String username, String password, int port, String tablePlayers,
                           String tableKits, String tableQuests) {
        this.host = host;
        this.databaseName = database;
        this.username = username;
        this.password = password;
        this.port = port;
        this.tablePlayers = tablePlayers;
        this.tableKits = tableKits;
        this.tableQuests = tableQuests;
        kits = new ArrayList<>();
        questNames = new ArrayList<>();
    }

    /**
     * Returns at once when a connection is already open; the second check inside the synchronized
     * block stops two threads that both passed the first check from each opening a connection. If
     * creating, selecting or updating the schema fails, the stack trace is printed and
     * createDatabase runs once more, and its SQLException reaches the caller.
     */
    public void openConnection() throws SQLException, ClassNotFoundException {
        if (connection != null && !connection.isClosed()) {
            return;
        }

        synchronized (this) {
            if (connection != null && !connection.isClosed()) {
                return;
            }
            // No database is named in the URL because it may not exist yet; it is chosen
            // afterwards with setCatalog.
            String url = "jdbc:mysql://" + host + ":" + port +
                    "?autoReconnect=true&useSSL=false&useJDBCompliantTimezoneShift=true&useLegacyDatetimeCode=false&serverTimezone=UTC";
            // Loads the MySQL driver class so DriverManager can find it; a missing driver surfaces
            // as ClassNotFoundException.
            Class.forName("com.mysql.jdbc.Driver");
            connection = DriverManager.getConnection(url, username, password);
            try {
                createDatabase();
                connection.setCatalog(databaseName);
                updateTables();
            } catch (Exception e) {
                e.printStackTrace();
                createDatabase();
            }
            return;
        }
    }

    /**
     * Requires a prior successful openConnection, since connection is null until then.
     */
    public void closeConnection() {
        try {
            connection.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every read in this class goes through here, so callers get a disconnected row set whose
     * cursor starts before the first row.
     */
    public ResultSet executeQuery(String sql) throws SQLException {
        Statement statement = connection.createStatement();
        // a copy of the rows, so that the statement and its cursor are closed here
        CachedRowSet resultSet = RowSetProvider.newFactory().createCachedRowSet();
        resultSet.populate(statement.executeQuery(sql));
        statement.close();

        return resultSet;
    }

    /**
     * Used for all CREATE, ALTER, INSERT and UPDATE statements; the affected row count is dropped.
     */
    public void executeUpdate(String sql) throws SQLException {
        Statement statement = connection.createStatement();
        statement.executeUpdate(sql);
        statement.close();
    }

    /**
     * Chooses by the first space-separated word, ignoring case: "select * from t" or "SHOW TABLES"
     * goes to executeQuery and returns rows, anything else such as "UPDATE t SET x = 1" goes to
     * executeUpdate and returns null. A leading space makes the first word empty, so such a query
     * is sent as an update.
     */
    public ResultSet executeSomething(String sql) throws SQLException {
        ResultSet resultSet = null;
        String[] words = sql.split(" ");

        if (words.length > 0) {
            if (words[0].toLowerCase().equals("select") || words[0].toLowerCase().equals("show")) {
                resultSet = executeQuery(sql);
            } else {
                executeUpdate(sql);
            }
        }

        return resultSet;
    }

    /**
     * Formats the rows with DBTablePrinter and sends each resulting line to the sender as a
     * separate message.
     */
    public static void showResults(CommandSender sender, ResultSet resultSet) throws SQLException {
        List<String> lines = DBTablePrinter.printResultSet(resultSet);
        for (String line : lines) {
            sender.sendMessage(line);
        }
    }

    /**
     * Removes the dashes from the 36-character UUID string, leaving the 32 hex characters that the
     * CHAR(32) uuid columns hold.
     */
    private static String getUuid(OfflinePlayer player) {
        return player.getUniqueId().toString().replaceAll("-", "");
    }

    /**
     * Resolves the name through Bukkit's offline player lookup, so the player does not need to be
     * online.
     */
    private static String getUuid(String name) {
        return getUuid(Bukkit.getOfflinePlayer(name));
    }

    private ResultSet getUserDataFromDB(String uuid) throws SQLException {
        return executeQuery("SELECT " + getQueryStringFor(TABLE_PLAYERS_COLUMNS) + " FROM " + tablePlayers + " WHERE uuid = '" + uuid + "';");
    }

    /**
     * Joins the array with ", ", e.g. {"kills", "deaths"} gives "kills, deaths". An empty array
     * makes array[array.length - 1] throw ArrayIndexOutOfBoundsException.
     */
    private String getQueryStringFor(String[] array) {
        StringBuilder builder = new StringBuilder("");
        for (int i = 0; i < array.length - 1; i++) {
            builder.append(array[i] + ", ");
        }
        builder.append(array[array.length - 1]);

        return builder.toString();
    }

    /**
     * Produces e.g. "UPDATE players SET kills = 3, deaths = 1, ..., powerups = 0 WHERE uuid =
     * '...';", with the last pair written separately so no trailing comma is left.
     */
    private String getUpdateTablePlayersString(Player player, User data) {
        StringBuilder builder = new StringBuilder("UPDATE ");
        builder.append(tablePlayers + " SET ");
        // Values in the same order as TABLE_PLAYERS_COLUMNS
        int[] values = {data.getKills(), data.getDeaths(), data.getGames(), data.getWins(), data.getMoney(),
                data.getNexusDestroyed(), data.getSpentMoney(), data.getPowerups()};
        for (int i = 0; i < TABLE_PLAYERS_COLUMNS.length - 1; i++) {
            builder.append(TABLE_PLAYERS_COLUMNS[i] + " = " + values[i] + ", ");
        }
        builder.append(TABLE_PLAYERS_COLUMNS[TABLE_PLAYERS_COLUMNS.length - 1] + " = " + values[values.length - 1] + " WHERE uuid = '" +
                getUuid(player) + "';");

        return builder.toString();
    }

    /**
     * The loop leaves a trailing ", " after the last kit, which the substring removes before the
     * FROM clause is added.
     */
    private ResultSet getKitDataFromDB(String uuid) throws SQLException {
        StringBuilder builder = new StringBuilder("SELECT ");
        for (String kit : kits) {
            builder.append(kit + ", ");
        }
        String result = builder.toString();

        result = result.substring(0, result.length() - 2) + " FROM " + tableKits + " WHERE uuid = '" + uuid + "';";

        return executeQuery(result);
    }

    /**
     * Calls the name-based lookup with exceptionIfNotFound false, so a missing row yields a User
     * with all counters at zero; the catch only satisfies the checked exception in that signature.
     */
    public User getUserData(Player player) {
        User user = null;
        try {
            user = getUserData(player.getName(), false);
        } catch (SQLException e) {
        }

        return user;
    }

    /**
     * Fills stats from the players row and kitsMap from the kits row, keyed by column name. With
     * exceptionIfNotFound true, a missing row or SQL error is rethrown. Otherwise stats are zeroed
     * and every registered kit is mapped to 0, so a failure on the kits table also discards stats
     * already read.
     */
    public User getUserData(String name, boolean exceptionIfNotFound) throws SQLException {
        String uuid = getUuid(name);

        Map<String, Integer> kitsMap = new HashMap<>();
        int[] stats = new int[TABLE_PLAYERS_COLUMNS.length];
        try {
            ResultSet userData = getUserDataFromDB(uuid);
            // the rows are a copy (see executeQuery), which can't be read without a row
            if (!userData.next())
                throw new SQLException("No row for " + name + " in " + tablePlayers);
            for (int i = 0; i < stats.length; i++) {
                stats[i] = userData.getInt(TABLE_PLAYERS_COLUMNS[i]);
            }

            ResultSet kitData = getKitDataFromDB(uuid);
            ResultSetMetaData rsmd = kitData.getMetaData();
            int columns = rsmd.getColumnCount();
            if (!kitData.next())
                throw new SQLException("No row for " + name + " in " + tableKits);
            for (int i = 1; i < columns + 1; i++) {
                String columnName = rsmd.getColumnName(i);
                // Keys are the column names reported by the result metadata, and the same names
                // are used as columns when saveUser writes the map back.
                kitsMap.put(columnName, kitData.getInt(i));
            }
        } catch (SQLException e) {
            if (exceptionIfNotFound) {
                throw e;
            } else {
                for (int i = 0; i < stats.length; i++) {
                    stats[i] = 0;
                }
                for (String kit : kits) {
                    kitsMap.put(kit, 0);
                }
            }
        }


        // stats follow TABLE_PLAYERS_COLUMNS (kills, deaths, games, wins, ...), User takes games, wins, kills, deaths first
        return new User(stats[2], stats[3], stats[0], stats[1], stats[4], stats[5], stats[6], stats[7], kitsMap);
    }

    /**
     * Gets a fresh quest set and reads the player's row of registered quest columns; the column at
     * position i + 1 is applied to questArray[i], so questNames must be registered in the same
     * order as the quest set. A value of 1 marks the quest completed. With no row or on an SQL
     * error every quest stays as created, and in all cases each quest is then given its player.
     */
    public Quest[] getQuestsFor(QuestsPlayer questsPlayer) {
        Player player = questsPlayer.getPlayer();
        Quest[] questArray = QuestsManager.getInstance(this).getNewQuestsSet();
        try {
            StringBuilder builder = new StringBuilder("SELECT ");
            String[] array = new String[questNames.size()];
            questNames.toArray(array);
            builder.append(getQueryStringFor(array));

            builder.append(" FROM ").append(tableQuests).append(" WHERE uuid = '").append(getUuid(player)).append("';");
            ResultSet resultSet = executeQuery(builder.toString());

            if (resultSet.next()) {
                for (int i = 0; i < questArray.length; i++) {
                    if (resultSet.getInt(i + 1) == 1) {
                        questArray[i].setCompleted();
                    }
                }
            }
        } catch (SQLException e) {
            SpaceWars.consoleInfo("§cCan't read the quests data of player " + player.getName() + "!");
            SpaceWars.getSpaceWars().writeExceptionOnErrorsFile(e);
        }

        for (Quest quest : questArray) {
            quest.setPlayer(questsPlayer);
        }
        return questArray;
    }

    /**
     * Updates all three tables when the player already has a players row. Otherwise it inserts
     * into the players table first, because the kits and quests rows reference it by foreign key.
     * SQL errors are printed and not rethrown, and with JDBC's default auto-commit, statements
     * that ran before the error stay applied.
     */
    public void saveUser(QuestsPlayer questsPlayer) {
        User data = questsPlayer.getUser();
        Player player = questsPlayer.getPlayer();
        String uuid = getUuid(player);

        Set<Map.Entry<String, Integer>> set = data.getKits().entrySet();

        try {
            ResultSet resultSet = executeQuery("SELECT uuid FROM " + tablePlayers + " WHERE uuid = '" + uuid + "';");

            if (resultSet.next()) {
                executeUpdate(getUpdateTablePlayersString(player, data));

                StringBuilder builder = new StringBuilder("UPDATE ");
                builder.append(tableKits).append(" SET ");
                for (Map.Entry<String, Integer> entry : set) {
                    builder.append(entry.getKey()).append(" = ").append(entry.getValue()).append(", ");
                }

                String result = builder.toString();
                // Drops the last ", " before adding the WHERE clause, e.g. "UPDATE kits SET a = 2,
                // b = 0, " becomes "UPDATE kits SET a = 2, b = 0 WHERE uuid = '...';".
                result = result.substring(0, result.length() - 2) + " WHERE uuid = '" + uuid + "';";
                executeUpdate(result);

                builder = new StringBuilder("UPDATE ");
                builder.append(tableQuests).append(" SET ");
                // Each quest writes to the column named by its table name, storing 1 when
                // completed and 0 otherwise.
                for (Quest quest : questsPlayer.getQuests()) {
                    builder.append(quest.getTableName()).append(" = ").append(quest.isCompleted() ? "1" : "0").append(", ");
                }

                result = builder.toString();
                result = result.substring(0, result.length() - 2) + " WHERE uuid = '" + uuid + "';";
                executeUpdate(result);
            } else {
                // This is a positional INSERT: the values follow the uuid column and then the
                // TABLE_PLAYERS_COLUMNS order in which createDatabase builds the table.
                executeUpdate("INSERT INTO " + tablePlayers + " VALUES (" + "'" + uuid + "', " + data.getKills() + ", " + data.getDeaths() + ", " +
                        data.getGames() + ", " + data.getWins() + ", " + data.getMoney() + ", " + data.getNexusDestroyed() + ", " +
                        data.getSpentMoney() + ", " + data.getPowerups() + ");");

                // Column names are listed because the map's order may differ from the table's
                StringBuilder builder = new StringBuilder("INSERT INTO ");
                StringBuilder values = new StringBuilder(" VALUES ('").append(uuid).append("', ");
                builder.append(tableKits).append(" (uuid");
                for (Map.Entry<String, Integer> entry : set) {
                    builder.append(", ").append(entry.getKey());
                    values.append(entry.getValue()).append(", ");
                }
                builder.append(")");

                String result = builder.toString() + values.toString();
                // The values part ends in ", ", which is replaced by ");", e.g. "(uuid, a, b)
                // VALUES ('...', 2, 0, " becomes "(uuid, a, b) VALUES ('...', 2, 0);".
                result = result.substring(0, result.length() - 2) + ");";
                executeUpdate(result);

                builder = new StringBuilder("INSERT INTO ");
                builder.append(tableQuests).append(" VALUES ('").append(uuid).append("', ");
                // These values are positional, so getQuests must list quests in the same order as
                // the quest columns of the table.
                for (Quest quest : questsPlayer.getQuests()) {
                    builder.append(quest.isCompleted() ? "1" : "0").append(", ");
                }

                result = builder.toString();
                result = result.substring(0, result.length() - 2) + ");";
                executeUpdate(result);
            }

            resultSet.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * A kit must be registered before openConnection to get a column in the kits table, and before
     * reads or getKitStats to be selected.
     */
    public void registerKit(String kit) {
        kits.add(kit);
    }

    /**
     * Only the text before the first space is kept as the column name, e.g. "a b" registers "a".
     */
    public void registerQuest(String quest) {
        quest = quest.split(" ")[0];
        questNames.add(quest);
    }

    /**
     * Sums each kit column over all rows, aliased as the kit name plus "s", and maps each kit to
     * the total at position i + 1. On an empty table SUM returns SQL NULL, which getDouble reads
     * as 0.
     */
    public Map<String, Double> getKitStats() throws SQLException {
        Map<String, Double> stats = new HashMap<>();

        StringBuilder builder = new StringBuilder("SELECT ");
        for (String kit : kits) {
            builder.append("SUM(").append(kit).append(") AS ").append(kit + "s, ");
        }
        String result = builder.toString();

        result = result.substring(0, result.length() - 2) + " FROM " + tableKits;

        ResultSet resultSet = executeQuery(result);
        resultSet.next();

        for (int i = 0; i < kits.size(); i++) {
            stats.put(kits.get(i), resultSet.getDouble(i + 1));
        }

        return stats;
    }

    /**
     * Reads the table's existing column names from information_schema and adds each missing one as
     * an integer column defaulting to 0. Only the first word of each expected entry is compared
     * with the existing names. On an SQL error a message is logged and the table is left
     * unchanged.
     */
    private void updateTable(String tableName, String[] columns) {
        try {
            ResultSet resultSet = executeQuery("SELECT column_name FROM information_schema.columns WHERE table_schema = '" + databaseName
                    + "' AND table_name = '" + tableName + "';");

            List<String> results = new ArrayList<>();
            while (resultSet.next()) {
                results.add(resultSet.getString(1));
            }

            for (int i = 0; i < columns.length; i++) {
                String[] elements = columns[i].split(" ");
                boolean contains = false;
                for (String result : results) {
                    if (result.equals(elements[0])) {
                        contains = true;
                        break;
                    }
                }

                if (!contains) {
                    executeUpdate("ALTER TABLE " + tableName + " ADD " + columns[i] + " INTEGER NOT NULL DEFAULT 0;");
                    SpaceWars.consoleInfo("Added the column " + columns[i] + " to the table " + tableName);
                }
            }
        } catch (SQLException e) {
            SpaceWars.consoleInfo("§cSpaceWars can't determine your current columns names in table " + tableName + ", so it won't " +
                    "try to " +
                    "update your tables. Check the plugin's SpigotMC page to be sure about the last updates!");
        }
    }

    /**
     * Runs after setCatalog in openConnection; each table is checked against its own list of
     * expected columns.
     */
    private void updateTables() {
        updateTable(tablePlayers, TABLE_PLAYERS_COLUMNS);
        updateTable(tableKits, kits.toArray(new String[0]));
        updateTable(tableQuests, questNames.toArray(new String[0]));
    }

    /**
     * Each CREATE uses IF NOT EXISTS, so on an existing schema nothing changes and no new columns
     * are added; updateTables adds those. The players table is created first because the other two
     * reference it.
     */
    public void createDatabase() throws SQLException {
        executeUpdate(CREATE_NEW_DATABASE + databaseName + ";");
        connection.setCatalog(databaseName);

        StringBuilder builder = new StringBuilder(CREATE_NEW_TABLE);
        builder.append(tablePlayers).append(UUID_PRIMARY_KEY);
        for (int i = 0; i < TABLE_PLAYERS_COLUMNS.length - 1; i++) {
            builder.append(TABLE_PLAYERS_COLUMNS[i]).append(INTEGER_NOT_NULL);
        }
        // The last column drops the trailing comma and newline of INTEGER_NOT_NULL, two
        // characters, and closes the column list.
        builder.append(TABLE_PLAYERS_COLUMNS[TABLE_PLAYERS_COLUMNS.length - 1] + INTEGER_NOT_NULL.substring(0, INTEGER_NOT_NULL.length() - 2)
                + ");");

        executeUpdate(builder.toString());

        builder = new StringBuilder(CREATE_NEW_TABLE);
        builder.append(tableKits).append(UUID_PRIMARY_KEY);
        // The kits and quests column lists keep the trailing comma of INTEGER_NOT_NULL because the
        // foreign key clause follows.
        for (String kit : kits) {
            builder.append(kit).append(INTEGER_NOT_NULL);
        }
        builder.append(FOREIGN_KEY_1).append(tablePlayers).append(FOREIGN_KEY_2);

        executeUpdate(builder.toString());

        builder = new StringBuilder(CREATE_NEW_TABLE);
        builder.append(tableQuests).append(UUID_PRIMARY_KEY);
        for (String quest : questNames) {
            builder.append(quest).append(INTEGER_NOT_NULL);
        }
        builder.append(FOREIGN_KEY_1).append(tablePlayers).append(FOREIGN_KEY_2);

        executeUpdate(builder.toString());
    }
}
