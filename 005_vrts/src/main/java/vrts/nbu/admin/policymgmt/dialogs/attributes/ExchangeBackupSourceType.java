package vrts.nbu.admin.policymgmt.dialogs.attributes;

/**
 * One Exchange backup source choice: its position in the backup source combo box, the value
 * written on the command line for it, and the text shown for it.
 */
public class ExchangeBackupSourceType {

    private final int index;

    private final int cmdlineVal;

    private final String displayString;

    /**
     * @param index position of the choice in the combo box
     * @param cmdlineVal value sent on the command line
     * @param displayString text shown for the choice
     */
    public ExchangeBackupSourceType(int index, int cmdlineVal, String displayString) {
        this.index = index;
        this.cmdlineVal = cmdlineVal;
        this.displayString = displayString;
    }

    public int getIndex() {
        return index;
    }

    public int getCmdlineVal() {
        return cmdlineVal;
    }

    public String getDisplayString() {
        return displayString;
    }

    public String toString() {
        return displayString;
    }
}
