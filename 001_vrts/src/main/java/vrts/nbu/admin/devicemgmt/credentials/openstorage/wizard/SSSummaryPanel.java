package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.shared.utilities.Debug;

/**
 * This is SSSummaryPanel panel class responsible mainly for showing information collected in
 * earlier panels of the Storage Server wizard and also for implemetation of the abstract
 * methods declared in StorageServerWizardPanel.java
 */
public class SSSummaryPanel extends StorageServerWizardPanel
	implements LocalizedConstants {

	private SSSummaryTableModel m_tableModel = null;
	private JVTable tableView = null;

	private static String NONE = ST_none;

	/**
	 * Constructor for SSSummaryPanel
	 *
	 * @param stsWizard
	 *            - top leve wizard class who contains sub-wizard consisting of panels
	 * to navigate from one panel to another. It also holds the wizard level buttons
	 * such as Cancel, Next, Prev and Finish button.
	 *
	 * @param storageServerInfo
	 *            - wizard object having collection of data entered by user on eralier panels
	 * and also data collected for laater operations/panels.
	 */
	public SSSummaryPanel(StorageServerWizard stsWizard,
			StorageServerWizardInfo storageServerInfo) {
		super(2, stsWizard, storageServerInfo, LB_SS_Summary_Header,
				LB_SS_Summary_SubHeader);
	}

	/**
	 * Create main panel, call to super has already created the header panel.
	 *
	 * @return pnlMain -- the main panel of the wizard panel
	 */
	protected Component createMainPanel() {

		JPanel pnlMain = new JPanel(new GridBagLayout());
		JPanel pnlText = getTextPanel(LB_SS_Wizard_SummaryText);
		JPanel pnlDetailsInfo = getDetailsPanel();

		GUIHelper.addTo(pnlMain, pnlText, 0, 0, 18, 2,
				new Insets(5, 0, 0, 0), 0.0, 0.0);
		GUIHelper.addTo(pnlMain, pnlDetailsInfo, 0, 1, 18, 1, new Insets(10, 5, 20,
				5), 1.0, 1.0, 2, 1);

		return pnlMain;
	}

	/**
	 * populate panel which displays the information entered by user in table form.
	 *
	 * @return pnlDetails returns the panel displaying information.
	 */
	private JPanel getDetailsPanel() {

		JPanel pnlDetails = new JPanel(new GridBagLayout());
		// Adding a table to show summary info
		tableView = new JVTable() {
			public boolean getScrollableTracksViewportWidth() {
				// Returns true only while the table is narrower than the viewport, so it stretches
				// to fill the width; once wider, it keeps its own width and the horizontal scroll
				// bar appears.
				return getSize().width < getParent().getSize().width;
			}

			// Never lets the table be narrower than its parent. This assumes the table is already
			// inside the scroll pane's viewport, because getParent() is called without a check.
			public void setSize(Dimension d) {
				if (d.width < getParent().getSize().width) {
					d.width = getParent().getSize().width;
				}
				super.setSize(d);
			}
		};

		// Table is only readonly.
		tableView.setTableHeader(null);
		tableView.setRowSelectionAllowed(false);
		tableView.setColumnSelectionAllowed(false);
		tableView.setCellSelectionEnabled(false);
		tableView.setBackgroundAlternatingByRow(false);
		tableView.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

		JVScrollPane scrollPane = new JVScrollPane(tableView);
		scrollPane.setVerticalScrollBarPolicy(
				JVScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setHorizontalScrollBarPolicy(
				JVScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		GUIHelper.addTo(pnlDetails, scrollPane, 0, 0, 11, 1, new Insets(0, 0, 0, 0),
				1.0, 1.0);

		return pnlDetails;
	}

	/**
	 * Get the IDs of next wizard panel to be diplayed. This ID always
	 * represents the wizard panel ID to be displayed.
	 *
	 * @return nextPanelID int representing ID of panel to be displayed in
	 *         wizard next or finish button has been pressed.
	 */
	public int getNextPanel() {
		// The next panel is 3 for every storage type.
		return 3;
	}

	/**
	 * Get the ID of previous wizard panel to be displayed.
	 * This ID always represents the wizard panel ID to be displayed.
	 *
	 * @return prevPanelID int representing ID of panel to be displayed in
	 *         wizard previous button has been pressed.
	 */
	public int getPreviousPanel() {

		// Option 0 goes back to panel 0 when the media server list is null or empty, and to panel
		// 1 otherwise.
		if (getWizardInfo().getStorageTypeOption() == 0) {

			String[] prevmslist = getWizardInfo().getAllMediaServers();
			if (prevmslist == null || prevmslist.length == 0)
				return 0;
			else
				return 1;

		} else if (getWizardInfo().getAllMediaServers() != null
				&& getWizardInfo().getAllMediaServers().length > 0) {
			// This check runs before the option 1 check, so option 1 with media servers returns 4,
			// not 5.
			return 4;

		} else if (getWizardInfo().getStorageTypeOption() == 1) {

			return 5;

		} else {
			return 1;
		}
	}

	/**
	 * This function initializes the panel: builds the summary table for the
	 * selected storage type and sets up the wizard buttons.
	 *
	 * @param _obj
	 *            - not used.
	 */
	public void initialize(Object _obj) {

		// Option 0 and option 1 each get their own summary; every other value gets the open
		// storage summary.
		if (getWizardInfo().getStorageTypeOption() == 0) {
			m_tableModel = createAdvancedDiskSummary();
		} else if (getWizardInfo().getStorageTypeOption() == 1) {
			m_tableModel = createDeduplicationSUSummary();
		} else {
			m_tableModel = createOpenStorageSummary();
		}
		tableView.setModel(m_tableModel);

		DefaultTableCellRenderer r = new DefaultTableCellRenderer() {
			public Component getTableCellRendererComponent(
					JTable table, Object value, boolean isSelected,
					boolean hasFocus, int row, int column) {

				// The super call sets the cell text and colors; only the font is changed after it.
				super.getTableCellRendererComponent(
						table, value, isSelected, hasFocus, row, column);
				this.setFont(table.getFont().deriveFont(
						Font.BOLD, 13.0f));
				return this;
			}
		};

		// This is set after setModel because, with JTable's default column auto-creation, setModel
		// rebuilds the columns and drops renderers set earlier. Only column 0 is drawn bold.
		tableView.getColumnModel().getColumn(0).setCellRenderer(r);
		tableView.adjustColumnWidthsToPreferredSize();
		// Button text and state are reset on every initialize, so they are right again when this
		// panel is reached through Back.
		cancelButton.setText(vrts.shared.LocalizedConstants.BT_Cancel);
		nextButton.setText(vrts.shared.LocalizedConstants.BTw_Next);
		cancelButton.setEnabled(true);
		nextButton.setEnabled(true);
		backButton.setVisible(true);
		backButton.setEnabled(true);
	}

	private SSSummaryTableModel createOpenStorageSummary() {
		// Create model for the JVTable -- summary info
		SSSummaryTableModel model = new SSSummaryTableModel();
		ArrayList<SSSummaryInfo> data = new ArrayList<SSSummaryInfo>();
		try {
			SSSummaryInfo row1 = new SSSummaryInfo(LB_SS_Storage_Server_Type,
					getWizardInfo().getStorageServerType());
			data.add(row1);

			SSSummaryInfo row2 = new SSSummaryInfo(LB_SS_Storage_Server_Name,
					getWizardInfo().getStorageServerName());
			data.add(row2);

			SSSummaryInfo row3 = new SSSummaryInfo(LB_SS_Media_Server_Name,
					getWizardInfo().getMediaServer());
			data.add(row3);

			SSSummaryInfo row4 = new SSSummaryInfo(LB_User_Name,
					getWizardInfo().getCredentialInformation().getUserName());
			data.add(row4);

			String[] arrMediaServers = getWizardInfo().getMediaServerList();
			if (arrMediaServers.length > 1) {
				StringBuilder mediaServers = new StringBuilder();

				// Starts at index 1, so the first entry of the list is left out of this row. The
				// separator goes only between entries, so {"a", "b", "c"} gives "b, c". The row is
				// added only when the list has more than one entry.
				for (int cnt = 1; cnt < arrMediaServers.length; cnt++) {
					mediaServers.append(arrMediaServers[cnt]);

					if (cnt < arrMediaServers.length -1)
						mediaServers.append(", ");
				}
				SSSummaryInfo row5 = new SSSummaryInfo(LBc_Media_Server_Comm_With_SS,
						mediaServers.toString());
				data.add(row5);
			}
			model.setData(data);
		} catch (Exception excp) {
			Debug.print(excp.getMessage());
		}
		return model;
	}

	private SSSummaryTableModel createDeduplicationSUSummary() {
		// Create model for the JVTable -- summary info
		SSSummaryTableModel model = new SSSummaryTableModel();
		ArrayList<SSSummaryInfo> data = new ArrayList<SSSummaryInfo>();
		try {
			SSSummaryInfo row1 = new SSSummaryInfo(LB_SS_Storage_Server_Type,
					getWizardInfo().getStorageServerType());
			data.add(row1);

			SSSummaryInfo row2 = new SSSummaryInfo(LB_SS_Storage_Server_Name,
					getWizardInfo().getStorageServerName());
			data.add(row2);

			SSSummaryInfo row3 = new SSSummaryInfo(LB_SS_Media_Server_Name,
					getWizardInfo().getMediaServer());
			data.add(row3);

			SSSummaryInfo row4 = new SSSummaryInfo(LB_User_Name,
					getWizardInfo().getCredentialInformation().getUserName());
			data.add(row4);

			SSSummaryInfo row5 = new SSSummaryInfo(LB_Storage_Path,
					getWizardInfo().getStoragePath());
			data.add(row5);

			String altStoragePath =	getWizardInfo().getDbPath();
			// A null path would throw here and empty the whole summary. A blank or whitespace-only
			// path is shown as the default label.
			if (altStoragePath.trim().length() == 0)
				altStoragePath = LB_USE_DEFAULT_DB_PATH;

			SSSummaryInfo row6 = new SSSummaryInfo(LB_Alt_Storage_Path,altStoragePath);
			data.add(row6);

			String netWorkInterface = getWizardInfo().getNetworkInterface();
			if (netWorkInterface.trim().length() == 0)
				netWorkInterface = LB_USE_DEFAULT_DB_PATH;

			SSSummaryInfo row7 = new SSSummaryInfo(LB_Network_Interface,netWorkInterface);
			data.add(row7);

			String[] arrMediaServers = getWizardInfo().getMediaServerList();
			if (arrMediaServers.length > 1) {
				StringBuilder addMediaServers = new StringBuilder();

				// Same rule as the open storage summary: index 0 is skipped, and {"a", "b", "c"}
				// gives "b, c".
				for (int cnt = 1; cnt < arrMediaServers.length; cnt++) {
					addMediaServers.append(arrMediaServers[cnt]);

					if (cnt < arrMediaServers.length -1)
						addMediaServers.append(", ");
				}
				SSSummaryInfo row8 = new SSSummaryInfo(LBc_Media_Fingerprinting,
						addMediaServers.toString());
				data.add(row8);
			}
			model.setData(data);
		} catch (Exception excp) {
			Debug.print(excp.getMessage());
		}
		return model;
	}

	private SSSummaryTableModel createAdvancedDiskSummary() {
		// Create model for the JVTable -- summary info
		SSSummaryTableModel model = new SSSummaryTableModel();
		ArrayList<SSSummaryInfo> data = new ArrayList<SSSummaryInfo>();
		try {
			SSSummaryInfo row1 = new SSSummaryInfo(LB_SS_Storage_Server_Type,
					getWizardInfo().getStorageServerType());
			data.add(row1);

			SSSummaryInfo row2 = new SSSummaryInfo(LB_SS_Storage_Server_Name,
					getWizardInfo().getStorageServerName());
			data.add(row2);

			SSSummaryInfo row3 = new SSSummaryInfo(LB_SS_Media_Server_Name,
					getWizardInfo().getMediaServer());
			data.add(row3);

			model.setData(data);
		} catch (Exception excp) {
			Debug.print(excp.getMessage());
		}
		return model;
	}

	/**
	 * Implemetation of abstract class method
	 *
	 * Contains helpset and helptopicID to open help window related to this panel
	 *
	 * @return HelpTopicInfo contains helpset and helptopicID
	 */
	public HelpTopicInfo getHelpTopicInfo() {

		String helpSet = "Wizard";
		String helpTopicID;
		int storageTypeOption = getWizardInfo().getStorageTypeOption();

		// Option 0, and any value other than 1, 2 or 3, uses this topic.
		helpTopicID = "HSIDD_STS_SUMMARY_AD_HELP";

		if (storageTypeOption == 1) {

			helpTopicID = "HSIDD_STS_SUMMARY_PDDE_HELP";

		} else if (storageTypeOption == 2) {

			helpTopicID = "HSIDD_STS_SUMMARY_PDDO_HELP";

		} else if (storageTypeOption == 3) {

			helpTopicID = "HSIDD_STS_SUMMARY_OS_HELP";
		}

		// A new HelpTopicInfo is built on each call and replaces the one held in the field.
		m_helpTopicInfo = new HelpTopicInfo(helpSet, helpTopicID);

		return m_helpTopicInfo;
	}
}
