/*
 * Wraps a data movement type number for a table cell, showing its localized name and sorting by
 * that name's collation order rather than by the number.
 */
package vrts.nbu.admin.amtr2;

import vrts.shared.utilities.CollatableString;

public class DataMovementCell implements Comparable<DataMovementCell>, ActivityMonitorConstants {
    private int movementTypeValue = -1;

    private CollatableString collatableString = null;

    public DataMovementCell(int movementType) {
        movementTypeValue = movementType;
        // The field is still null during this call, so toString takes the localizing branch, and a
        // null text becomes "".
        collatableString = new CollatableString(toString());
    }

    public int getValue() {
        return movementTypeValue;
    }

    public CollatableString getCollatableString() {
        return collatableString;
    }

    @Override
    public String toString() {
        if (collatableString == null) {
            String text = StringLocalizer.localizeDataMovementTypeText(movementTypeValue);
            return text == null ? "" : text;
        } else {
            return collatableString.toString();
        }
    }

    @Override
    public int compareTo(DataMovementCell movementTypeCell) {
        // Compares the localized names, so two types with different numbers sort by their text.
        return collatableString.compareTo(movementTypeCell.getCollatableString());
    }
}
