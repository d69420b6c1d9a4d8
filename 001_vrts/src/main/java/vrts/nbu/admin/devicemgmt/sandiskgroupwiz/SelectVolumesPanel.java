/*
 * Fetches the disk volumes of the storage server or servers chosen earlier in the wizard, lists
 * them in a check-box table and hands the checked rows on as the volume selection. initialize
 * clears the table and starts a fetch through the disk group portal, passing this panel as the
 * listener. The rows then arrive through openStorageServerVolumesFetched, or portalException
 * clears them. Each change recomputes the total capacity labels and the Next button state.
 * Depending on the storage server type, an add-volume button opens either an AddNewVolumeDialog or
 * a dialog class named in a cloud configuration file and driven by reflection. validatePage
 * applies per-type checks before getNextArgument stores the checked volumes in the shared wizard
 * info.
 */
package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.CheckBoxTableMap;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonFormattedWizard;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.devicemgmt.DiskVolumesTableModel;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.CloudConnectConfigFile;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.CloudStorageServerWizardInfo;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.OpenStorageFetchListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.shared.utilities.SharedUtil;

/**
 * This panel allows the user to select one or more disk volumes from a volume list fetched from the specified server host.
 */
public class SelectVolumesPanel extends NBDGWizardPanel 
			implements vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants, ListSelectionListener,
			OpenStorageFetchListener {

	private static final long serialVersionUID = -6613727709595339531L;

	/**
	 * Shows the selected storage server type; initialize sets it on every show.
	 */
	JVLabel m_lblStorageServerType;

	/**
	 * Shown instead of totalSizePanel when a fetch returns no volumes or fails.
	 */
	JVLabel lblNoVolumesFound;
	JVLabel tableLabel;
	/**
	 * the table model
	 */
	private DiskVolumesTableModel m_tableModel;
	/**
	 * the check box map
	 */
	private CheckBoxTableMap m_checkBoxMap;
	/**
	 * Ref. to the volume list JVTable.
	 */
	private JVTable m_table;
	/**
	 * the table pane class that contains table and will be used for scrollabale
	 */
	private JVTablePane m_tablePane;
	/*
	 * the total used/available capacity labels
	 */
	private JVLabel m_lblTotalRawSize;
	private JVLabel m_lblTotalUsableSize;
	
	/*
	 * Top Panel labels
	 */
	private JVLabel m_lblStorageServer;
	private JVLabel m_lblStorageServerName;

	/*
	 * Labels
	 */
	private JVLabel addNewLabel;

	private CommonImageButton createCloudStorageVolumeButton;
	/**
	 * Built on the first initialize of a cloud-enabled server and reused on later shows; only the
	 * button's listener is swapped.
	 */
	private CreateVolumeAction createVolumeAction_ = null;

	/**
	 * Created on the first AdvancedDisk button click and reused afterwards, so it keeps the table
	 * data it was given at that first click.
	 */
	private AddNewVolumeDialog addNewVolumeDialog = null;

	private JPanel totalSizePanel;

	private MultilineLabel footerNote;

	/**
	 * The array from the last successful fetch, also handed to the table model.
	 */
	private DiskVolumeInfo[] m_diskVolumes;
	
	/**
	 * Holds the region column while it is removed from the view; null means the column is
	 * currently shown.
	 */
	private TableColumn regionTableColumn;
	/**
	 * Creates a new instance of SelectVolumesPanel
	 * @param wiz
	 * @param info
	 */
	public SelectVolumesPanel(CommonFormattedWizard wiz, NBDGWizardInfo info) {
		this(wiz, info, false);
	}
	
	/**
	 * Creates a new instance of SelectVolumesPanel
	 * @param wiz
	 * @param info
	 * @param sharedPanel
	 */
	public SelectVolumesPanel(CommonFormattedWizard wiz, NBDGWizardInfo info, boolean sharedPanel) {
		super(7, wiz, info, LB_NBDG_wizard_SelectVolumes_MH, LB_NBDG_wizard_SelectVolumes, sharedPanel);
	}

	/**
	 * Fetches the volume list and sets up the panel for the selected storage server type.
	 * @param obj
	 */
	@Override
	public void initialize(Object obj) {
		m_lblStorageServerType.setText(getWizardInfo().getSelectedSTSType());
		
		// Clears old rows and their checks first, so a previous server's volumes are not shown or
		// counted while the new list is fetched.
		resetTable();
		fetchVolumeList();
		// These work on the emptied table; the fetch callback recomputes both once rows arrive.
		setNextButtonState();
		updateTotalSizeLabels();

		// On the first show every check box is cleared, and for PureDisk the first row is checked.
		if (firstTimeShown) {
			resetCheckBoxMap();
			setFirstTimeShown(false);
		}
		// Three cases follow: cloud-enabled servers of a type other than AdvancedDisk and
		// PureDisk, AdvancedDisk, and all remaining types, which hide the add button and show the
		// server name instead.
		if(!getWizardInfo().getSelectedSTSType().equals("AdvancedDisk") 
				&& !getWizardInfo().getSelectedSTSType().equals("PureDisk") 
				&& getWizardInfo().getSelectedOpenStorageServer().isCloudEnabled() ){
			showRegion(getWizardInfo().getSelectedOpenStorageServer().isRegionSupported());
			if(createVolumeAction_ == null) {
				createVolumeAction_ = new CreateVolumeAction(getWizardInfo().getServerPortal(),
						(JDialog) getWizardInfo().getDialog(this), m_tableModel.getData(), getWizardInfo().getSelectedOpenStorageServer());
			}
			m_lblStorageServerName.setVisible(false);
			m_lblStorageServer.setVisible(false);
			// Clearing the listeners before adding one keeps repeated calls to initialize from
			// stacking handlers, so a click runs exactly one action.
			removeButtonActionListeners();
			createCloudStorageVolumeButton.addActionListener(createVolumeAction_);
			createCloudStorageVolumeButton.setVisible(true);
			addNewLabel.setVisible(true);
			// Servers with a Swift API type hide the add-volume controls unless ignoreRackspace
			// returns true for their provider name.
			if (CloudStorageServerWizardInfo.isSwift(getWizardInfo().getSelectedOpenStorageServer().getAPIType()) &&
					!CloudStorageServerWizardInfo.ignoreRackspace(getWizardInfo().getSelectedOpenStorageServer().getCloudProviderName())) {
				createCloudStorageVolumeButton.setVisible(false);
				addNewLabel.setVisible(false);
			} else {	
				createCloudStorageVolumeButton.setVisible(true);
				addNewLabel.setVisible(true);
			}
		} else if(getWizardInfo().getSelectedSTSType().equals("AdvancedDisk")) {
			showRegion(false);
			addNewLabel.setVisible(true);
			createCloudStorageVolumeButton.setVisible(true);
			addNewLabel.setText(LB_Add_New_Volume);
			removeButtonActionListeners();
			// For AdvancedDisk the button opens the AddNewVolumeDialog, which is built on first
			// use from the current table data.
			createCloudStorageVolumeButton.addActionListener(new ActionListener() {
				
				@Override
				public void actionPerformed(ActionEvent e) {
					if(null == addNewVolumeDialog) {
						addNewVolumeDialog = new AddNewVolumeDialog((CommonDialog) getWizardInfo().getDialog(getWizard()), getWizardInfo(), m_tableModel.getData());
					}
					addNewVolumeDialog.showDialog(true);
				}
			});
			m_lblStorageServerName.setVisible(false);
			m_lblStorageServer.setVisible(false);
		} else {
			showRegion(false);
			addNewLabel.setVisible(false);
			createCloudStorageVolumeButton.setVisible(false);
			m_lblStorageServerName.setText(getWizardInfo().getSelectedOpenStorageServer().getName());
			m_lblStorageServerName.setVisible(true);
			m_lblStorageServer.setVisible(true);
		}
	}

	// ======================================================================
	// Private utility methods
	// ----------------------------------------------------------------------

	/**
	 * Resets the checkbox settings as per the data.
	 */
	private void resetCheckBoxMap() {
		// Clears every row. For PureDisk, row 0 is checked again and the totals are refreshed on
		// each pass. An empty table leaves nothing to do.
		for (int row = 0; row < m_tableModel.getRowCount(); row++) {
			m_checkBoxMap.setSelected(false, row);
			
			if(getWizardInfo().getSelectedSTSType().equals("PureDisk")) {
				if(row == 0) {
					m_checkBoxMap.setSelected(true, 0);
				}
				updateTotalSizeLabels();
			}
		}
	}

	// ======================================================================
	// Implementation of abstract methods from super class
	// ----------------------------------------------------------------------

	/**
	 * this method creates and returns the main panel to be used in the
	 * context panel
	 *
	 * @return Component the main panel
	 */
	@Override
	protected Component createMainPanel() {
		JPanel mainPanel = new JPanel(new GridBagLayout());
		
		JPanel addVolumePanel = new JPanel(new GridBagLayout());

		m_lblStorageServer = new JVLabel(LBc_StorageServer);
		final JVLabel storageServerType = new JVLabel(LBc_StorageServerType);
		tableLabel = new JVLabel(LB_NBDG_Select_Volumes_mesg);
		addNewLabel = new JVLabel(LB_Add_New_Volume);
				
		m_lblStorageServerType = new JVLabel("");
		m_lblStorageServerName = new JVLabel("");

		createCloudStorageVolumeButton = new CommonImageButton(LB_AddNewVolumeBtn);
		footerNote = new MultilineLabel(LB_NBDG_Wizard_Volume_Selection_Panel_Note);

		initializeTable();
		int gridy = 0;
		// Storage server name
		GUIHelper.addTo(mainPanel, m_lblStorageServer, 0, gridy, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(0, 0, 10, 10),
				0.0d, 0d, 1, 1);
		// The post-increment on the second cell of each row moves the next components down one
		// grid row, so each caption sits beside its value.
		GUIHelper.addTo(mainPanel, m_lblStorageServerName, 1, gridy++, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(0, 0, 10, 10),
				0.0d, 0d, 1, 1);

		GUIHelper.addTo(mainPanel, storageServerType, 0, gridy, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(0, 0, 10, 10),
				0.0d, 0d, 1, 1);
		GUIHelper.addTo(mainPanel, m_lblStorageServerType, 1, gridy++, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 10, 10),
				1.0d, 0d, 1, 1);
		
		// The table listing the disk volumes
		GUIHelper.addTo(mainPanel, tableLabel, 0, gridy++, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(0, 0, 5, 10),
				0.0d, 0d, 0, 1);

		// The table pane fills both directions with a vertical weight of 1, so it takes the spare
		// height of the panel.
		GUIHelper.addTo(mainPanel, m_tablePane, 0, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 0, 10, 5), 1d, 1d, 0, 1);
		
		GUIHelper.addTo(addVolumePanel, addNewLabel, 0, 0, GridBagConstraints.NORTHEAST,
				GridBagConstraints.NONE, new Insets(5, 0, 0, 0),
				1.0d, 0d, 1, 1);
		GUIHelper.addTo(addVolumePanel, createCloudStorageVolumeButton, 1, 0, GridBagConstraints.NORTHEAST,
				GridBagConstraints.NONE, new Insets(0, 5, 0, 0),
				1d, 0d, 1, 1);
		GUIHelper.addTo(mainPanel, addVolumePanel, 0, gridy++, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(5, 0, 10, 5), 1d, 0d, 0, 1 );

		totalSizePanel = getTotalSizePanel();
		GUIHelper.addTo(mainPanel, totalSizePanel, 0, gridy++, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 10, 5),
				0.0d, 1d, 0, 1);
		
		lblNoVolumesFound = new JVLabel(LB_Novolumefound_Mesg);
		GUIHelper.addTo(mainPanel, lblNoVolumesFound, 0, gridy++, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
				0.0d, 1d, 0, 1);
		
		// The info icon keeps its natural size, and the note label beside it stretches
		// horizontally with weightx 1 so its text can wrap.
		JPanel note_panel = new JPanel(new GridBagLayout());
		JVLabel infoIcon = new JVLabel(
				new ImageIcon(SharedUtil.getImage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.URL_GF_info)));
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.insets = new Insets(0, 0, 0, 5);
		note_panel.add(infoIcon, c);
		c = new GridBagConstraints();
		c.gridx = 1;
		c.gridy = 0;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1d;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.insets = new Insets(0, 0, 0, 10);
		note_panel.add(footerNote, c);
		GUIHelper.addTo(mainPanel, note_panel, 0, gridy++, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 10), 1d, 0d, 0, 1);
		return mainPanel;
	}

	/**
	 * This method is responsible for initializing the table
	 */
	private void initializeTable() {
		m_tableModel = new DiskVolumesTableModel();
		// The model starts with the region column; showRegion removes it later for servers without
		// region support.
		m_tableModel.setRegionSupported(true);
		m_checkBoxMap = new CheckBoxTableMap(m_tableModel);
		m_tablePane = new JVTablePane(m_checkBoxMap);
		m_table = m_tablePane.getTable();
		// Only one row can be highlighted at a time; the volume choice itself lives in the check
		// boxes installed on column 0 below.
		m_table.setMultipleSelectionAllowed(false);
		// Each highlight change calls valueChanged, which refreshes the totals and the Next
		// button.
		m_table.addListSelectionListener(this);
		m_table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		// The same 380 by 150 size is used as preferred, minimum and maximum, so the pane does not
		// resize its preferred box.
		Dimension dim = new Dimension(380, 150);
		m_tablePane.setPreferredSize(dim);
		m_tablePane.setMaximumSize(dim);
		m_tablePane.setMinimumSize(dim);
		final CheckBoxCellEditToolkit cbToolkit = new CheckBoxCellEditToolkit();
		cbToolkit.install(m_table, 0);
	}
	
	/**
	 * Shows or hides the region column of the volume table.
	 * @param isEnable
	 */
	private void showRegion(boolean isEnable) {
		// The view column at index 4 is removed only when no column is already stored. Hiding
		// twice therefore does not remove a second, different column.
		if (!isEnable) {
			m_tableModel.setRegionSupported(false);
			if (regionTableColumn == null) {
				regionTableColumn = m_table.getColumnModel().getColumn(4);
				m_table.removeColumn(regionTableColumn);
			}
		} else {
			m_tableModel.setRegionSupported(true);
			if (regionTableColumn != null) {
				// addColumn appends the column, so a restored region column appears at the right
				// end of the view.
				m_table.addColumn(regionTableColumn);
				regionTableColumn = null;
			}
		}

	}

	/**
	 * @return Object
	 */
	public Object getNextArgument() {
		// Stores the checked volumes on the wizard info and returns that same stored array.
		getWizardInfo().setSelectedDiskVolumeList(getSelectedVolumes());
		return getWizardInfo().getSelectedDiskVolumeList();
	}

	@Override
	public void valueChanged(ListSelectionEvent lse) {
		updateTotalSizeLabels();
		setNextButtonState();
	}

	/**
	 * Calculates and updates the total raw and usable capacity labels.
	 */
	private void updateTotalSizeLabels() {
		// Sums usable and raw sizes over the checked rows. With nothing checked, both totals are 0
		// and are formatted as such.
		long usableSize = 0;
		long rawSize = 0;
		boolean isUnKnownCapacity = false;

		for (int row = 0; row < m_checkBoxMap.getRowCount(); row++)  {

			if (m_checkBoxMap.isSelected(row)) {
				DiskVolumeInfo dvObj =
					(DiskVolumeInfo)m_tableModel.getRowObject(row);
				usableSize += dvObj.getUsableSize();
				rawSize += dvObj.getRawSize();
				// The flag is overwritten on each checked row, but the break on the first
				// unknown-capacity volume keeps it true, and both labels then show "---".
				isUnKnownCapacity = dvObj.isUnKnownCapacity();
				if (isUnKnownCapacity) {
					break;
				}
			}
		}

		if (isUnKnownCapacity) {
			m_lblTotalUsableSize.setText("---");
		} else if (usableSize < 0) {
			m_lblTotalUsableSize.setText(LB_CTS_Wizard_Unlimited);
		} else {
			m_lblTotalUsableSize.setText(SharedUtil.sizeToString(usableSize));
		}

		if (isUnKnownCapacity) {
			m_lblTotalRawSize.setText("---");
		} else if (rawSize < 0) {
			m_lblTotalRawSize.setText(LB_CTS_Wizard_Unlimited);
		} else {
			// The raw total is formatted in the unit that getSizeUnit picks for the usable total,
			// so both labels use one unit.
			m_lblTotalRawSize.setText(SharedUtil.sizeToStringInReqUnit(rawSize,
						SharedUtil.getSizeUnit(usableSize)));
		}
	}

	/**
	 * Clears the data in the table.
	 */
	private void resetTable() {
		// A null or empty model is left alone; otherwise the rows are replaced with an empty array
		// and the checks are cleared.
		if (m_tableModel.getData() != null && m_tableModel.getData().length > 0) {
			m_tableModel.setData(new DiskVolumeInfo[0]);
			resetCheckBoxMap();
		}
	}

	/**
	 * Set the state of Next button as per current selection.
	 */
	private void setNextButtonState() {
		nextButton.setEnabled(false);

		// Next ends up enabled only if at least one row is checked; with zero rows it stays
		// disabled.
		for (int i = 0; i < m_checkBoxMap.getRowCount(); i++) {
			if (m_checkBoxMap.isSelected(i)) {
				nextButton.setEnabled(true);
				break;
			}
			nextButton.setEnabled(false);
		}
		//set Default button on the wizard
		getWizard().setDefaultButton();
	}

	/**
	 * Method getNextPanel.
	 * @return int
	 */
	public int getNextPanel() {
		// Always returns panel id 11, whatever was selected.
		return 11;
	}

	/**
	 * Method getPreviousPanel.
	 * @return int
	 */
	@Override
	public int getPreviousPanel() {
		// A shared panel returns -1. Otherwise the previous panel is 8 when several storage
		// servers are allowed and 9 when not.
		if (isSharedPanel()) {
			return -1;
		}
		if (getWizardInfo().isMultipleStorageServersAllowed()) {
			return 8;
		} else {
			return 9;
		}
		
	}

	private void fetchVolumeList() {
		// Disables the wizard controls first. The results or an error come back through this
		// panel's listener methods, which call showNotBusy.
		showBusy();
		if (getWizardInfo().isMultipleStorageServersAllowed()) {
			// With several servers allowed, volumes are fetched for every server in the wizard
			// info; otherwise only for the selected one.
			getWizardInfo().getDiskGroupPortal().fetchDiskVolumesForStorageServers(getWizardInfo().getStorageServers(), this);
		} else {
			getWizardInfo().getDiskGroupPortal().fetchOpenStorageServerVolumeList(getWizardInfo().getSelectedOpenStorageServer(), this);
		}

	}

	@Override
	public void openStorageServerListFetched(StorageServerInfo[] ssiList) {
		// Nothing to do here.
	}

	/**
	 * Invoked when the disk volumes have been fetched.
	 * 
	 * @param dvList	the list of disk volumes
	 */
	@Override
	public void openStorageServerVolumesFetched(DiskVolumeInfo[] dvList) {
		// A null or empty list hides the totals and shows the no-volumes label. resetCheckBoxMap
		// then applies the default checks to the new rows.
		m_diskVolumes = dvList;
		m_tableModel.setData(m_diskVolumes);
		if (dvList != null && dvList.length > 0) {
			totalSizePanel.setVisible(true);
			lblNoVolumesFound.setVisible(false);
		} else {
			totalSizePanel.setVisible(false);
			lblNoVolumesFound.setVisible(true);
		}
		resetCheckBoxMap();
		showNotBusy();
		setNextButtonState();
	}

	@Override
	public void portalException(PortalExceptionEvent pee) {
		// Reports the portal's message, drops the table data and shows the no-volumes label.
		// showNotBusy re-enables the controls and recomputes Next.
		AttentionDialog.showMessageDialog(getParent(), pee.getPortalException().getMessage(), LB_NBDG_Wizard_MediaServers);
		m_tableModel.setData(null);
		totalSizePanel.setVisible(false);
		lblNoVolumesFound.setVisible(true);
		showNotBusy();
	}

	private void showBusy() {
		getWizard().startProgressStatus(LB_NBDG_Wizard_FetchingDiskVolumeList);
		// Disables the three wizard controls with these ids during the fetch. showNotBusy
		// re-enables 8101, and re-enables 8103 only for a panel that is not shared.
		setEnabled(8102, false);
		setEnabled(8101, false);
		setEnabled(8103, false);
	}

	private void showNotBusy() {
		getWizard().stopProgressStatus();
		if (isSharedPanel()) {
			setEnabled(8103, false);
		} else {
			setEnabled(8103, true);
		}
		setEnabled(8101, true);
		setNextButtonState();
	}

	/**
	 * Returns the disk volume objects for the selected volumes (user input)
	 */
	private DiskVolumeInfo[] getSelectedVolumes() {
		// Collects the checked rows in table order. With nothing checked the result is an empty
		// array, not null.
		DiskVolumeInfo[] dvList = null;
		ArrayList<DiskVolumeInfo> volList = new ArrayList<DiskVolumeInfo>();
		for (int row = 0; row < m_checkBoxMap.getRowCount(); row++)  {
			if (m_checkBoxMap.isSelected(row)) {
				volList.add((DiskVolumeInfo)m_tableModel.getRowObject(row));
			}
		}
		dvList = new DiskVolumeInfo[volList.size()];
		volList.toArray(dvList);
		return dvList;
	}

	/**
	 * Creates and returns the panel showing total raw and total usable space.
	 * 
	 * @return	the instance of panel 
	 */
	private JPanel getTotalSizePanel() {

		JPanel pnl = new JPanel(new GridBagLayout());

		pnl.setBorder(BorderFactory.createTitledBorder(
					LB_NBDG_Wizard_DiskPoolSize));
		JVLabel lblTotalRawSize = new JVLabel(LBc_TotalRawSize);
		JVLabel lblTotalUsabableSize = new JVLabel(LBc_Total_Available_Space);

		m_lblTotalRawSize = new JVLabel();
		m_lblTotalUsableSize = new JVLabel();

		// Both value labels get a plain-style copy of the default label font.
		Font font = m_lblTotalRawSize.getFont();
		m_lblTotalRawSize.setFont(font.deriveFont(Font.PLAIN));
		m_lblTotalUsableSize.setFont(font.deriveFont(Font.PLAIN));

		// Usable space goes in grid row 0 and raw size in row 1, with each value stretching
		// horizontally in column 1.
		GUIHelper.addTo(pnl, lblTotalUsabableSize, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0, 0, 10, 20), 0d, 0d, 1, 1);

		GUIHelper.addTo(pnl, m_lblTotalUsableSize, 1, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 10, 20), 1d, 0d, 1, 1);

		GUIHelper.addTo(pnl, lblTotalRawSize, 0, 1,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0, 0, 10, 20), 0d, 0d, 1, 1);

		GUIHelper.addTo(pnl, m_lblTotalRawSize, 1, 1,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 10, 20), 1d, 0d, 1, 1);
		return pnl;
	}

	
	// Help Topic Info implementation
	/**
	  * <B>Description: </B> returns the help topic info for the panel
	  *
	  * @return HelpTopicInfo the help topic for the panel
	  */
	@Override
	public HelpTopicInfo getHelpTopicInfo() {
		// Built on the first call and cached in the inherited field, so later calls return the
		// same object.
		if (m_helpTopicInfo == null) {
			m_helpTopicInfo = new HelpTopicInfo("Wizard",
					"HSIDD_NBDG_SELECT_OPENSTORAGE_VOLUMES");
		}
		return m_helpTopicInfo;
	}
	
	// Help Topic Info implementation - ends  ------------------------------

	
	@Override
	public boolean validatePage() {
		// Types other than AdvancedDisk and PureDisk need exactly one checked volume. Zero or
		// several shows an error and keeps the page.
		if (!getWizardInfo().getSelectedSTSType().equals("AdvancedDisk") 
				&& !getWizardInfo().getSelectedSTSType().equals("PureDisk") ) {
			if(getSelectedVolumes().length != 1) {
				AttentionDialog.showMessageDialog(this, ERR_SelectOneVolume, DG_NBDG_wizard, 0);
				return false;
			} else if (getWizardInfo().getSelectedOpenStorageServer().isCryptType()
					|| getWizardInfo().getSelectedOpenStorageServer().isDedupType()) {

				// For crypt or dedup servers, KMS service info is requested with a flag telling
				// whether the first media server's version is at least
				// EXTERNAL_KMS_SUPPORTED_VERSION.
				String[] info = getWizardInfo().getServerPortal().getKMSPortal().getKMSServiceInfo(getWizardInfo().getServerObjectPortal().fetchMediaServerVersion(getWizardInfo().getSelectedOpenStorageServer().getMediaServerList()[0]) >= vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.CloudConstants.EXTERNAL_KMS_SUPPORTED_VERSION);
				// A non-null second element opens the key creation dialog for the selected volume.
				// Result 0 lets the wizard advance; any other result keeps the page.
				if (info[1] != null) {
					KeyCreationDialog keyDiag = new KeyCreationDialog((JDialog) getWizardInfo().getDialog(this), getWizardInfo(), getSelectedVolumes());
					keyDiag.setLocationRelativeTo(this);
					keyDiag.setVisible(true);
					if (keyDiag.getResult() == 0) {
						return true; 
					}  
					return false;
				} else {
					// Without that element the KMS error is shown and the page is kept.
					AttentionDialog.showMessageDialog(getParent(),
							vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_KMS,
							LB_NBDG_wizard_SelectVolumes_MH);
				}
				return false;
			} 
			// Other single-volume servers clear the wizard's stored volume and pass.
			getWizardInfo().setVolume(null);
			return true;
		} else {
			// AdvancedDisk and PureDisk pass with no check on how many volumes are checked.
			getWizardInfo().setVolume(null);
			return true;
		}
	}

	/*
	 * This function is used to remove the action listeners on it
	 */
	public void removeButtonActionListeners() {
		// Removes every listener on the add-volume button, including any added by earlier shows.
		ActionListener[] listenersBefore =
			createCloudStorageVolumeButton.getActionListeners();
		if (listenersBefore != null) {
			for(int i=0; i<listenersBefore.length;i++) {
				createCloudStorageVolumeButton.removeActionListener(
						listenersBefore[i]);
			}
		}
	}

	/**
	 * Opens the volume-creation dialog for a cloud provider. The dialog class is taken from a
	 * configuration file and built and driven through reflection, so it needs no compile-time
	 * type.
	 */
	private class CreateVolumeAction implements ActionListener {
		private ServerPortal serverPortal_ = null;
		private JDialog parent_ = null;
		private Object createVolumeDialog_ = null;
		private CloudConnectConfigFile cfile;
		private StorageServerInfo storageServerInfo = null;

		public CreateVolumeAction(ServerPortal serverPortal_,
				JDialog parent_, DiskVolumeInfo[] existingVolumeList,
				StorageServerInfo selectedOpenStorageServer) {
			this.serverPortal_ = serverPortal_;
			this.parent_ = parent_;
			// A configuration file that cannot be loaded is reported with an error dialog, and
			// cfile is left unset.
			try {
				cfile = new CloudConnectConfigFile("cloudstorejava.conf");
			} catch (Exception e1) {
				AttentionDialog.showMessageDialog(getParent(),
						vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_LoadingCloudFile,
						LocalizedConstants.LB_NBDG_wizard_SelectVolumes_MH);
			}
		}
		@Override
		public void actionPerformed(ActionEvent e) {
			ArrayList cloudProviders = (ArrayList) cfile.getSections();
			String cloudProviderName = getWizardInfo().getSelectedOpenStorageServer().getCloudProviderName(); 
			// S3 and Azure providers use the Amazon volume dialog, Swift providers the Rackspace one
			String apiType = "";
			if (StorageServerInfo.getCloudstore() != null) {
			 apiType = StorageServerInfo.getCloudstore().getAPITypeOfServiceProvider(getWizardInfo().getSelectedOpenStorageServer().getCloudProviderShortName());
			}
			// For example, an S3 or Azure server looks for a configuration section whose
			// CLOUD_PROVIDER_NAME is Amazon, a Swift server one named Rackspace, and any other
			// server uses its own provider name.
			if(("S3").equalsIgnoreCase(apiType) || ("Azure").equalsIgnoreCase(apiType)) {
				cloudProviderName = "Amazon";
			} else {
				if (CloudStorageServerWizardInfo.isSwift(apiType)) {
					cloudProviderName = "Rackspace"; 
				}
			}
			String createVolumeClass = "";
			// The first section whose provider name matches, ignoring case, supplies
			// VOLUME_PANEL_CLASS.
			for (int i = 0; i < cloudProviders.size(); i++) {
				String sectionName = (String) cloudProviders.get(i);
				if (cfile != null
						&& getWizardInfo()
								.getSelectedOpenStorageServer() != null
                        && cfile.get(sectionName,
								"CLOUD_PROVIDER_NAME").equalsIgnoreCase(
								cloudProviderName)) {
					createVolumeClass = cfile.get(sectionName, "VOLUME_PANEL_CLASS");
					break;
				}
			}

			try {
				// When no section matched, the class name is empty, Class.forName throws, and the
				// catch below shows the loading error.
				Class volumePanelClass = Class.forName(createVolumeClass);
				
				Constructor[] ctor = volumePanelClass
						.getDeclaredConstructors();
				// Cloud-enabled servers get a new dialog on every click. Otherwise one is built
				// only when none exists or the cached one is of another class.
				if (getWizardInfo()
						.getSelectedOpenStorageServer().isCloudEnabled()
						|| createVolumeDialog_ == null
						|| !(volumePanelClass
								.isInstance(createVolumeDialog_))) {
					Object[] arglist = new Object[4];
					arglist[0] = serverPortal_;
					arglist[1] = parent_;
					arglist[2] = m_tableModel.getData();
					arglist[3] = getWizardInfo()
							.getSelectedOpenStorageServer();
					// Uses the first declared constructor with portal, parent dialog, current
					// table data and server, in that order.
					createVolumeDialog_ = ctor[0].newInstance(arglist);
				}
				
				// If the dialog is already visible, nothing more is done. Otherwise initialize,
				// setExistingVolumeList with the current rows and setVisible(true) are called on
				// it, in that order.
				Method meth = volumePanelClass.getMethod("isVisible", null);
				Object retobj = meth.invoke(createVolumeDialog_, null);
				Boolean retval = (Boolean) retobj;
				if (retval == false) {
					meth = volumePanelClass.getMethod("initialize", null);
					retobj = meth.invoke(createVolumeDialog_, null);
					
					
					Class[] parametertypes = new Class[1];
					parametertypes[0] = DiskVolumeInfo[].class;
					meth = volumePanelClass.getMethod("setExistingVolumeList", parametertypes);
					Object[] arglistSetExistingVolumeList = new Object[1];
					arglistSetExistingVolumeList[0] = m_tableModel.getData();
					retobj = meth.invoke(createVolumeDialog_,
							arglistSetExistingVolumeList);
					
					
					Class[] partypes = new Class[1];
					partypes[0] = boolean.class;
					meth = volumePanelClass.getMethod("setVisible", partypes);
					Object[] arglist = new Object[1];
					arglist[0] = true;
					retobj = meth.invoke(createVolumeDialog_, arglist);
					
					
				}
			} catch (Exception ee) {
				// Any reflection or dialog failure is reported with the same cloud-file loading
				// message.
				AttentionDialog.showMessageDialog(getParent(),
						vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_LoadingCloudFile,
						LocalizedConstants.LB_NBDG_wizard_SelectVolumes_MH);
			}
		}
	}

}
