package vrts.nbu.admin.reports2;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;

/**
 * The model of a list of reports that a multi-view pane shows as a table
 * or as icons: rows with identifiers, and a small and a large icon per row.
 */
public interface VMultiViewIconTableModel extends VMultiViewModel, VMultiViewIconModel
{
}
