/*
 * Lists, for each audit category, the status of fetching its audit events, with a status icon from
 * the table model. Callers drive it through appendStatusTable, updateStatusTableRow and
 * clearTableData, which only forward to the model. Closing or pressing Escape hides the dialog
 * instead of disposing it, so the same instance and its rows can be shown again.
 */
package vrts.nbu.admin.audit.securityevents;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.KeyStroke;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.audit.LocalizedConstants;

public class AuditEventsFetchedStatusDialog extends CommonDialog {

	private static final long serialVersionUID = 1L;

	private AuditEventsFetchedStatusTableModel tableModel;
	
	public AuditEventsFetchedStatusDialog(Frame parentFrame) {
		super(parentFrame, false);
		setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
		setTitle(LocalizedConstants.Audit_Status_Dlg_Title);
        // The Escape binding is registered on the root pane with WHEN_IN_FOCUSED_WINDOW, so it
        // fires whichever component inside the dialog has focus.
        this.addEscapeListener(this);

        this.add(createTablePanel());

        this.pack();

		setLocationRelativeTo(parentFrame);
	}

    /**
     * It works for any JDialog passed in. It only hides the dialog, which matches the
     * HIDE_ON_CLOSE behaviour set in the constructor.
     */
    public void addEscapeListener(final JDialog dialog) {
        ActionListener escListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dialog.setVisible(false);
            }
        };

        dialog.getRootPane().registerKeyboardAction(escListener,
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

	private JPanel createTablePanel() {
		JPanel tablePanel = new JPanel(new GridBagLayout());

		tableModel = new AuditEventsFetchedStatusTableModel();
		JVMultiViewPane tablePane = new JVMultiViewPane(tableModel);
		tablePane.setTableTitleText("", false);
		tablePane.setPreferredSize(new Dimension(600, 155));

		JVTable statusTable = tablePane.getTable();
		// Columns are fitted to the viewport, and resizing spreads across all columns, so the two
		// columns share the 600-pixel width instead of scrolling sideways.
		statusTable.autoAdjustColumnsToViewportSize();
		statusTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		statusTable.setColumnSelectionAllowed(false);
		statusTable.setMultipleSelectionAllowed(true);
		statusTable.getTableHeader().setReorderingAllowed(false);
		statusTable.setAutoCreateRowSorter(false);

		GUIHelper.addTo(tablePanel, tablePane, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 1.0, 1.0, 1, 1);

		return tablePanel;
	}

	public void appendStatusTable(AuditEventsFetchedStatusInfo event) {
		tableModel.appendTableData(event);
	}

	/**
	 * The row is found by category name alone, through equals on the info object. A category with
	 * no row is ignored.
	 */
	public void updateStatusTableRow(AuditEventsFetchedStatusInfo event) {
		tableModel.updateTableRow(event);
	}

	public void clearTableData() {
		tableModel.clearTableData();
	}
}
