package vrts.nbu.common.RestoreVmdkWizard.TransportMode;

import javax.swing.JTable;

/**
 * Edits the value column of the advanced options table of the transport mode page, the same
 * way as the recovery destination page's editor does.
 */
public class AdvancedOptionsCellEditor extends vrts.nbu.common.RestoreVmdkWizard.RecoveryDestination.AdvancedOptionsCellEditor {

    public AdvancedOptionsCellEditor(JTable table) {
        super(table);
    }
}
