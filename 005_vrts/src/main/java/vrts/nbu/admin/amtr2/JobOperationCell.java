/*
 * Wraps an integer job operation code with its localized text held as a collatable string, so
 * cells show and sort operations by their displayed text rather than by number.
 */
package vrts.nbu.admin.amtr2;

import vrts.shared.utilities.CollatableString;

public class JobOperationCell implements Comparable, ActivityMonitorConstants{
    private int operationValue = -1;
    private CollatableString collatableString = null;


    public JobOperationCell(int op) {
        this.operationValue = op;
        collatableString = new CollatableString(this.toString());
    }

    public int getValue() {
        return operationValue;
    }

    public CollatableString getCollatableString() {
        return collatableString;
    }

    public String toString() {
        // The cached string is null only while the constructor builds it, so this branch supplies
        // the localized text and turns a null lookup into an empty string.
        if (collatableString == null) {
            String strOp = StringLocalizer.localizeJobOperationText(operationValue);
            return (strOp == null ? "" : strOp);
        } else {
            return collatableString.toString();
        }
    }


    @Override
    public int compareTo(Object other) {
        return compareTo((JobOperationCell)other) ;
    }

    public int compareTo(JobOperationCell o) {
        return collatableString.compareTo(o.getCollatableString()) ;
    }

}
