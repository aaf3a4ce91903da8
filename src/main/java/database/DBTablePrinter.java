/*
 * Renders a JDBC ResultSet as the lines of a text table. It reads every row into strings, sizes
 * each column to its longest label or cell, then draws a border, the header, a second border, the
 * rows and a closing border.
 */
package database;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Prints the rows of a {@link ResultSet} as a text table.
 */
public final class DBTablePrinter {
    private DBTablePrinter() {
    }

    /**
     * @return the lines of the table: the column labels and then a line for each row, between borders.
     */
    public static List<String> printResultSet(ResultSet resultSet) throws SQLException {
        ResultSetMetaData metaData = resultSet.getMetaData();
        int columns = metaData.getColumnCount();
        int[] widths = new int[columns];
        String[] labels = new String[columns];
        List<String[]> rows = new ArrayList<>();
        // The labels array is added first and filled afterwards, and the loop below finds it again
        // by identity to put a border under it.
        rows.add(labels);
        for (int i = 0; i < columns; i++)
            labels[i] = metaData.getColumnLabel(i + 1);
        while (resultSet.next()) {
            String[] row = new String[columns];
            for (int i = 0; i < columns; i++)
                row[i] = String.valueOf(resultSet.getString(i + 1));
            rows.add(row);
        }
        for (String[] row : rows)
            for (int i = 0; i < columns; i++)
                widths[i] = Math.max(widths[i], row[i].length());

        StringBuilder border = new StringBuilder("+");
        for (int width : widths)
            border.append("-".repeat(width + 2)).append('+');
        List<String> lines = new ArrayList<>();
        lines.add(border.toString());
        for (String[] row : rows) {
            StringBuilder line = new StringBuilder("|");
            for (int i = 0; i < columns; i++)
                line.append(' ').append(row[i]).append(" ".repeat(widths[i] - row[i].length())).append(" |");
            lines.add(line.toString());
            if (row == labels)
                lines.add(border.toString());
        }
        lines.add(border.toString());
        return lines;
    }
}
