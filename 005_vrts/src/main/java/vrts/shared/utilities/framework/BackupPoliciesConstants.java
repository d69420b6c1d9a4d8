package vrts.shared.utilities.framework;

import java.awt.Insets;

/**
 * Constants of the backup policy views.
 */
public interface BackupPoliciesConstants {

    /** Margin inside the policy dialogs' text fields. */
    Insets DEFAULT_TEXT_MARGIN = new Insets(4, 1, 4, 1);
}
