/*
 * Holds the labels, titles and messages that this package's own components show; only code in this
 * package can reach them.
 */
package vrts.common.swing;

/**
 * Texts the components of this package show themselves (not part of the callers' constants).
 */
final class UIStrings {

    static final String BT_CANCEL = "Cancel";
    static final String BT_OK = "OK";
    /**
     * MnemonicText splits strings that contain a '|': "Close|C" shows "Close" with C as its
     * mnemonic, while "Cancel" and "OK" have no bar and get none.
     */
    static final String BT_Close = "Close|C";
    static final String TI_Error = "Error";
    static final String LBc_Find_What = "Find what:|F";
    static final String LBc_Sort_By = "Sort by:|S";
    static final String LB_Match_Case = "Match case|M";
    static final String LB_Ascending = "Ascending|A";
    static final String LB_Descending = "Descending|D";
    static final String LB_Any_Column = "(all columns)";
    static final String LB_Items = "{0} items";
    static final String LB_Items_Shown = "{0} of {1} items";
    static final String LB_Not_Found = "\"{0}\" was not found.";
    static final String MN_Find = "Find...|F";
    static final String MN_Filter = "Filter...|I";
    static final String MN_Sort = "Sort...|S";
    /**
     * The split needs exactly one character after the bar: here the bar sits at index 10 and the
     * string ends at 12, which is 10 + 2.
     */
    static final String MN_ColumnLayout = "Columns...|C";
    static final String MN_ClearFilter = "Clear Filter|L";
    static final String MN_SizetoData = "Size Columns to Data|Z";
    static final String TI_Find = "Find";
    static final String TI_Filter = "Filter";
    static final String TI_Sort = "Sort";
    static final String TI_Column_Layout = "Column Layout";
    static final String ST_Invalid_Number = "Enter a number from {0} to {1}.";
    static final String TI_Browse_Client = "Browse for Client";
    static final String LBc_Client_Name = "Client name:|C";

    private UIStrings() {
    }
}
