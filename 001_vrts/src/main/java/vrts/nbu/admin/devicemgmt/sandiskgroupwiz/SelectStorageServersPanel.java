package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.CheckBoxTableMap;
import vrts.common.utilities.CommonFormattedWizard;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.DGPortalClientHelper;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

/**
 * This class creates Storage servers selection panel in the new SAN disk pool
 * wizard.
 */

public class SelectStorageServersPanel extends NBDGWizardPanel {

	private JVTable m_table;
	private StorageServerInfo[] m_StorageServers;
	private StorageServersTableModel m_model;
	private CheckBoxTableMap m_checkBoxMap;
	private JVTablePane tablePane;

	/**
	 * Constructor.
	 * 
	 * @param wizard
	 *            reference to the wizard containing this panel
	 * @param wizardInfo
	 *            The wizard object passed to retrieve common data.
	 */
	public SelectStorageServersPanel(final CommonFormattedWizard wizard,
			final NBDGWizardInfo wizardInfo) {
		this(wizard, wizardInfo, false);
	}

	/**
	 * Constructor.
	 * 
	 * @param wizard
	 *            reference to the wizard containing this panel
	 * @param wizardInfo
	 *            The wizard object passed to retrive common data.
	 * @param sharedPanel
	 *            a boolean specifying if this panel is not the first panel in
	 *            the wizard
	 */
	public SelectStorageServersPanel(final CommonFormattedWizard wizard,
			final NBDGWizardInfo wizardInfo, final boolean sharedPanel) {

		super(8, wizard, wizardInfo,
				LB_NBDG_wizard_SelectStsType_SH,
				LB_NBDG_wizard_SelectStorageServers, sharedPanel);
	}

	/**
	 * Initialize the panel with the storage servers passed in.
	 */
	public void initialize(final Object obj) {
		// Keep only the servers of the selected storage server type
		StorageServerInfo[] servers = (StorageServerInfo[]) obj;
		m_StorageServers = DGPortalClientHelper.filterStorageServersBySTSType(
				servers, getWizardInfo().getSelectedSTSType());

		// Check marks are cleared only on the first visit, so returning to this panel keeps the
		// servers already checked.
		if (firstTimeShown) {
			resetCheckBoxMap();
		}
		setFirstTimeShown(false);
		// Loads only the servers filtered by the selected storage server type. Rows of other types
		// never appear, so they cannot be checked.
		m_model.setData(m_StorageServers);
		if (!cancelButton.isEnabled()) {
			cancelButton.setEnabled(true);
		}
		backButton.setVisible(true);
		setNextButtonState();

	}

	/**
	 * Create the main panel to be inserted into the standard format
	 */
	protected Component createMainPanel() {
		JVLabel lblStorageServer = new JVLabel(LBc_StorageServers);

		MultilineLabel footerNote = new MultilineLabel(
				LB_NBDG_Wizard_Server_Selection_Panel_Note, 3, 40);

		setTableProperties(); // set up the table view and the selection model
		// set the preferred size of the view
		Dimension dim = new Dimension(400, 250);

		// This 400x250 size replaces the 400x200 set inside setTableProperties, because that call
		// runs first.
		tablePane.setPreferredSize(dim);
		tablePane.setMaximumSize(dim);

		JPanel panel = new JPanel(new GridBagLayout());

		GUIHelper.addTo(panel, lblStorageServer, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5,
						0, 0, 20), 0.0, 0.0, 1, 1);

		GUIHelper.addTo(panel, tablePane, 0, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new Insets(5, 0, 0, 5), 1.0, 1.0, 1, 1);

		GUIHelper.addTo(panel, footerNote, 0, 2, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(0, 0, 20, 40), 1.0, .25, 1,
				1);

		return panel;
	}

	/**
	 * getNextPanel - returns the panel's next panel number
	 * 
	 * @return int - the next panel number.
	 */
	public int getNextPanel() {
		return 7;
	}

	/**
	 * getPreviousPanel - returns the panel's previous panel number
	 * 
	 * @return int - the previous panel number.
	 */
	public int getPreviousPanel() {
		if (isSharedPanel()) {
			return -1;
		} else {
			return 6;
		}
	}

	/**
	 * getNextArgument - returns the next panel's initialization argument
	 * 
	 * @return Object - argument needed to initialize the next panel.
	 */
	public Object getNextArgument() {
		StorageServerInfo[] listServs = getSelectedServerObjs();
		// Stores the checked servers in the shared wizard info as well as returning them. The
		// summary panel reads this list back through getStorageServers when multiple storage
		// servers are allowed.
		getWizardInfo().setStorageServers(listServs);
		return listServs;
	}

	/**
	 * Get the help topic for this panel.
	 */
	public HelpTopicInfo getHelpTopicInfo() {
		if (m_helpTopicInfo == null) {
			m_helpTopicInfo = new HelpTopicInfo("Wizard",
					"HSIDD_NBDG_SELECT_OPENSTORAGE_SERVER");
		}
		return m_helpTopicInfo;
	}

	/**
	 * Clears the check state of every row currently in the model. It runs before setData, so it
	 * acts on whatever rows were loaded earlier.
	 */
	private void resetCheckBoxMap() {
		for (int row = 0; row < m_model.getRowCount(); row++) {
			m_checkBoxMap.setSelected(false, row);
		}
	}

	private void setTableProperties() {

		m_model = new StorageServersTableModel();
		m_checkBoxMap = new CheckBoxTableMap(m_model);

		tablePane = new JVTablePane(m_checkBoxMap);
		m_table = tablePane.getTable();
		// Only one row can be highlighted, but the checkboxes in column 0 still allow several
		// servers to be checked.
		m_table.setMultipleSelectionAllowed(false);
		m_table.addListSelectionListener(new StorageListSelectionListener());

		m_table.setAutoResizeMode(JVTable.AUTO_RESIZE_ALL_COLUMNS);
		Dimension dim = new Dimension(400, 200);
		tablePane.setPreferredSize(dim);
		tablePane.setMaximumSize(dim);

		final CheckBoxCellEditToolkit cbToolkit = new CheckBoxCellEditToolkit();

		cbToolkit.install(m_table, 0);
	}

	/**
	 * Set the state (enabled/disabled) of the Next button
	 */
	private void setNextButtonState() {
		// Enable the next button if one row is selected, otherwise disable it
		for (int i = 0; i < m_checkBoxMap.getRowCount(); i++) {
			// One checked row is enough to enable Next. The default button is reset only on the
			// path that disables Next.
			if (m_checkBoxMap.isSelected(i)) {
				nextButton.setEnabled(true);
				return;
			}
		}
		nextButton.setEnabled(false);
		getWizard().setDefaultButton();

	}

	/**
	 * This private method returns the selected server objects from the table model
	 * 
	 * @return array of server objects
	 */
	private StorageServerInfo[] getSelectedServerObjs() {
		// Collects checked rows, not the highlighted table row. When nothing is checked the result
		// is a zero-length array, not null.
		ArrayList selectedList = new ArrayList();
		for (int row = 0; row < m_checkBoxMap.getRowCount(); row++) {
			if (m_checkBoxMap.isSelected(row)) {
				selectedList.add(m_model.getRowObject(row));
			}
		}
		return (StorageServerInfo[]) selectedList
				.toArray(new StorageServerInfo[0]);
	}

	class StorageListSelectionListener implements ListSelectionListener {
		/**
		 * Called when a list selection event occurs.
		 * 
		 * @param lse
		 *            the event
		 */
		public void valueChanged(ListSelectionEvent lse) {
			// Selection changes re-check the Next button, so toggling a checkbox row updates it.
			setNextButtonState();
		}
	}
}
