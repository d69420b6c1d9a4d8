package vrts.nbu.admin.policymgmt.common;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JPanel;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

/**
 * This dialog is the membership dialog for the SQL instance groups. This
 * dialog provides the list of instance groups and the selected ones.
 */
public class SqlInstanceGroupsSelectionDialog extends CommonBaseDialog {
	private SqlInstanceGroupsSelectableTable tablePanel;

	private BackupPoliciesView activeView_;

	/**
	 * Constructor for SQL Instance Groups Selection Dialog
	 * 
	 * @param parent the parent dialog
	 * @param title the title of the dialog
	 * @param modal the modality of the dialog
	 * @param listener the action listener
	 * @param activeView the active view
	 */
	public SqlInstanceGroupsSelectionDialog(Dialog parent, String title,
			boolean modal, ActionListener listener, BackupPoliciesView activeView) {
		// activeView_ must be set before initComponents, because the table is built with it.
		super(parent, title, modal, listener);		
		activeView_ = activeView;

		initComponents();
	}

	/**
	 * Constructor for SQL Instance Groups Selection Dialog
	 * 
	 * @param parent the parent frame
	 * @param title the title of the dialog
	 * @param modal the modality of the dialog
	 * @param listener the action listener
	 * @param activeView the active view
	 */
	public SqlInstanceGroupsSelectionDialog(Frame parent, String title,
			boolean modal, ActionListener listener, BackupPoliciesView activeView) {
		// Same order as the Dialog constructor: the view first, then the components.
		super(parent, title, modal, listener);
		activeView_ = activeView;
		initComponents();
	}

	/**
	 * This method is called from within the constructor to initialize the form
	 */
	private void initComponents()
 {
		// The table is created empty; rows are loaded later by refreshPanel.
		tablePanel = new SqlInstanceGroupsSelectableTable(activeView_, this);
		setLayout(new GridBagLayout());
		// The table takes all spare space in both directions; the button row below only grows in
		// width.
		GUIHelper.addTo(this, tablePanel, 0, 0, 1, 1, 1, 1.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(
						0, 5, 0, 5), 0, 0);

		GUIHelper.addTo(this, buildControlButtonPanel(), 0, 1, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new java.awt.Insets(10, 10, 10, 10), 0, 0);
		// Set before pack; helpButton_clicked does nothing while this is unset.
		setHelpTopicInfo("HSIDD_POLICY_SQL_INSTANCE_GROUP_SELECT_DLG");
		pack();
	} // End initComponents()

	/**
	 * Builds the ok, cancel buttons panel.
	 * 
	 * @return panel with control buttons.
	 */
	private JPanel buildControlButtonPanel() {
		// Builds the OK, Cancel and Help buttons from these labels and options.
		return createButtonPanel("OK",
				"CANCEL", "help",
				"none", "none", 0);
	}

	/**
	 * Refresh the contents of the panel.
	 */
	public void refreshPanel() {
		setWaitCursor(true);
		// Loads only once. A load that failed leaves the flag false, so the next refresh retries.
		if (!tablePanel.isTableLoaded()) {
			tablePanel.initTable();
		}//End if(!tablePanel.isTableLoaded())
		setWaitCursor(false);
	}// End refreshPanel()

	/**
	 * Returns the active view of the dialog.
	 * 
	 * @return view
	 */
	public BackupPoliciesView getActiveView() {
		return activeView_;
	}

	/**
	 * Sets selected Objects in the table.
	 * @param selectedInst list of selected objects.
	 */
	public void setSelectedInstanceGroups(ArrayList<SqlInstgrpInfo> selectedInst) {
		// Call before refreshPanel loads the table, so the initial checkmarks come from this list.
		tablePanel.setSelectedObjects(selectedInst);
	}//End setSelectedInstanceGroups()

	/**
	 * Returns newly selected objects.
	 * @return array of newly selected objects.
	 */
	public SqlInstgrpInfo[] getSelectedInstanceGroups() {
		// Only additions to the list passed to setSelectedInstanceGroups; groups that stay checked
		// are not returned.
		return tablePanel.getSelectedObjects();
	}//End getSelectedInstanceGroups()

	/**
	 * Returns deleted objects.
	 * @return array of deleted objects.
	 */
	public SqlInstgrpInfo[] getDeletedInstanceGroups() {
		// Previously selected groups whose rows are now unchecked.
		return tablePanel.getDeletedObjects();
	}//End getDeletedInstanceGroups()

	/**
	 * Processes the "OK" button event
	 */
	protected void okButton_clicked() {
		// Notifies the listener given to the constructor. The selection is read afterwards through
		// the getters.
		fireActionPerformed("OK");
	}//End okButton_clicked()

	protected void helpButton_clicked() {
		if (helpTopicInfo != null) {
			Util.showHelpTopic(helpTopicInfo.helpSet,
					helpTopicInfo.helpTopic, Util.getWindow(this));
		}//End if(helpTopicInfo != null)
	}//End helpButton_clicked()

}// End class SqlInstanceGroupsSelectionDialog
