package vrts.common.swing.table;

/**
 * What to look for when searching or filtering the rows of a table: a text, whether letter case
 * must match, and the column to look in (-1 for all columns).
 */
public class TableSearchOptions {

    /** Column value meaning "look in every column". */
    public static final int ALL_COLUMNS = -1;

    private final String searchText;
    private final boolean matchCase;
    private final int column;

    public TableSearchOptions(String searchText) {
        this(searchText, false, ALL_COLUMNS);
    }

    public TableSearchOptions(String searchText, boolean matchCase, int column) {
        this.searchText = (searchText == null) ? "" : searchText;
        this.matchCase = matchCase;
        this.column = column;
    }

    public String getSearchText() {
        return searchText;
    }

    public int getColumn() {
        return column;
    }

    /**
     * Returns true if the given cell text contains the search text. An empty search text
     * matches everything.
     */
    public boolean matches(String text) {
        if (searchText.length() == 0) {
            return true;
        }
        if (text == null) {
            return false;
        }
        if (matchCase) {
            return text.indexOf(searchText) >= 0;
        }
        return text.toLowerCase().indexOf(searchText.toLowerCase()) >= 0;
    }
}
