package vrts.common.utilities;

import java.awt.Component;

import vrts.shared.LocalizedConstants;

/**
 * Asks whether unsaved changes are to be saved before going on; getSelectedButtonIndex gives 0
 * for Yes, 1 for No and 2 for Cancel.
 */
public class ChangesExistDialog extends AttentionDialog {

    private static final String MSG_CHANGES_EXIST = "Changes have been made. Save them?";

    public ChangesExistDialog(Component parent, String title) {
        super(parent, MSG_CHANGES_EXIST, new String[] { LocalizedConstants.BT_Yes,
                LocalizedConstants.BT_No, LocalizedConstants.BT_Cancel }, title);
    }
}
