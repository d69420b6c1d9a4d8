/*
 * Holds the menu texts passed to this package's Cut, Copy, Paste and Copy to Clipboard actions.
 */
package vrts.common.swing.datatransfer;

/**
 * Menu texts of this package's actions.
 */
final class Strings {

    static final String MN_Cut = "Cut|T";
    static final String MN_Copy = "Copy|C";
    static final String MN_Paste = "Paste|P";
    static final String MN_Copy_To_Clipboard = "Copy to Clipboard|C";

    private Strings() {
    }
}
