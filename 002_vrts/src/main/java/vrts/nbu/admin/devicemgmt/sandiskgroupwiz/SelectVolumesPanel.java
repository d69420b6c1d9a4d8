/*
 * Shows a wizard page that lists the disk volumes of the selected storage server or servers, lets
 * the user tick them, and keeps the raw and usable size totals and the Next button in step with
 * the ticks. Each time the page is shown, initialize clears the table and asks the disk group
 * portal for volumes with this panel as the listener. Results arrive through
 * openStorageServerVolumesFetched and failures through portalException, and both hand the controls
 * back through showNotBusy. The add-volume button is rewired on every display: cloud servers get
 * CreateVolumeAction, which opens a dialog class named in a config file through reflection, and
 * AdvancedDisk gets AddNewVolumeDialog. On Next, validatePage checks the selection and, for crypt
 * or dedup servers, the KMS setup, and getNextArgument stores the ticked volumes in the wizard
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
import javax.xml.bind.JAXBException;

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
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.CloudInstanceListener;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.CloudStorageServerWizardInfo;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.CloudstoreParserHelper;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.OpenStorageFetchListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.shared.utilities.SharedUtil;

/**
 * This class is to display list of disk volumes to select from for creating
 * disk pool
 */
public class SelectVolumesPanel extends NBDGWizardPanel implements
	ListSelectionListener, OpenStorageFetchListener,
	vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants {
    private static final long serialVersionUID = -6613727709595339531L;
    JVLabel m_lblStorageServerType;
    /**
     * Shown in place of totalSizePanel when a fetch returns no volumes or fails; the two are
     * always toggled opposite to each other.
     */
    JVLabel lblNoVolumesFound;
    JVLabel tableLabel;
    /**
     * Holds the fetched volumes; m_checkBoxMap wraps it, and selection code reads ticks from the
     * map and row objects from this model by the same row index.
     */
    private DiskVolumesTableModel m_tableModel;
    private CheckBoxTableMap m_checkBoxMap;
    private JVTable m_table;
    private JVTablePane m_tablePane;
    private JVLabel m_lblTotalRawSize;
    private JVLabel m_lblTotalUsableSize;
    private JVLabel m_lblStorageServer;
    private JVLabel m_lblStorageServerName; 
    private JVLabel addNewLabel;   
    private CommonImageButton createCloudStorageVolumeButton;
    /**
     * Built lazily on the first initialize for a cloud server and reused after that, so it keeps
     * the portal, dialog and server given that first time.
     */
    private CreateVolumeAction createVolumeAction_=null;
    /**
     * Created on the first click of the add button for AdvancedDisk and reused on later clicks.
     */
    private AddNewVolumeDialog addNewVolumeDialog = null;
    private JPanel totalSizePanel;
    private MultilineLabel footerNote ; 
    /**
     * Last array delivered by the volume fetch callback; may be null or empty.
     */
    private DiskVolumeInfo[] m_diskVolumes;    
    /**
     * Holds the region column while it is removed from the view; null while the column is shown,
     * which is how showRegion tells which state the table is in.
     */
    private TableColumn regionTableColumn;

    /**
     * Constructor
     * 
     * @param wizard
     *            - Wizard of this
     * @param wizardinfo
     *            - Wizard Data object
     */
    public SelectVolumesPanel(CommonFormattedWizard wizard,
	    NBDGWizardInfo wizardinfo) {
	// Delegates with isSharedPanel false, so getPreviousPanel returns a real panel and showNotBusy
	// re-enables control 8103.
	this(wizard, wizardinfo, false);
    }

    /**
     * Alternate Constructor
     * 
     * @param wizard
     *            - Wizard of this
     * @param wizardinfo
     *            - Wizard Data object
     * @param isSharedPanel
     *            - Whether STS and media server wizard using this panel
     */
    public SelectVolumesPanel(CommonFormattedWizard wizard,
	    NBDGWizardInfo wizardinfo, boolean isSharedPanel) {

	super(7, wizard,
		wizardinfo, LB_NBDG_wizard_SelectVolumes_MH,
		LB_NBDG_wizard_SelectVolumes, isSharedPanel);
    }

    /**
     * Runs on every display: clears old rows, restores the default footer note, requests the
     * volume list, then sets Next and the totals from the table as it stands. Rows arrive later
     * through the listener callbacks. The rest chooses which add-volume control to show from the
     * storage server type.
     */
    @Override
    public void initialize(Object obj) {
	m_lblStorageServerType.setText(getWizardInfo().getSelectedSTSType());
	resetTable();
	setFooterNote(true);
	fetchVolumeList();
	setNextButtonState();
	updateTotalSizeLabels();
	// On the first display only, every row is unticked, and row 0 is ticked for PureDisk.
	if (firstTimeShown) {
	    resetCheckBoxMap();
	    setFirstTimeShown(false);
	}
	
	// True only for a cloud-enabled server whose type is neither AdvancedDisk nor PureDisk. A
	// cloud-enabled AdvancedDisk server still takes the second branch. PureDisk and every other
	// type fall to the last branch.
	boolean showCreateVolumeButton = !getWizardInfo().getSelectedSTSType().equals("AdvancedDisk")
                && !getWizardInfo().getSelectedSTSType().equals("PureDisk")
                && getWizardInfo().getSelectedOpenStorageServer().isCloudEnabled();
	    
	if(showCreateVolumeButton){
	    //to show region column for configured cloud storage
	    showRegion(getWizardInfo().getSelectedOpenStorageServer().isRegionSupported());
	    
	    // Create the action only once
	    if (createVolumeAction_ == null) {
                createVolumeAction_ = new CreateVolumeAction(getWizardInfo()
                        .getServerPortal(), (JDialog) getWizardInfo().getDialog(
                        this), m_tableModel.getData(), getWizardInfo()
                        .getSelectedOpenStorageServer());
	    }
	    m_lblStorageServerName.setVisible(false);
	    m_lblStorageServer.setVisible(false);
	    // Drops listeners left by an earlier visit, including the AdvancedDisk handler, so a click
	    // fires exactly one action.
	    removeButtonActionListeners();
	    createCloudStorageVolumeButton.addActionListener(createVolumeAction_);
	    createCloudStorageVolumeButton.setVisible(true);
	    addNewLabel.setVisible(true);         
	    // Swift API types hide the add control again, overriding the two calls just above.
	    if (CloudStorageServerWizardInfo.isSwift(getWizardInfo().getSelectedOpenStorageServer().getAPIType())) {
	        createCloudStorageVolumeButton.setVisible(false);
                addNewLabel.setVisible(false);
            } else {
                createCloudStorageVolumeButton.setVisible(true);
                addNewLabel.setVisible(true);
            }
	} else if(getWizardInfo().getSelectedSTSType().equals("AdvancedDisk")) {
	    //if selected storage is advance disk
	    showRegion(false);
	    addNewLabel.setVisible(true);
	    createCloudStorageVolumeButton.setVisible(true);
	    // Restores the standard label text before wiring the AdvancedDisk handler.
	    addNewLabel.setText(LB_Add_New_Volume);
	    removeButtonActionListeners();
	    // A new anonymous listener is made on every initialize; the removal just above keeps only
	    // this one attached.
	    createCloudStorageVolumeButton.addActionListener(new ActionListener() {
	        public void actionPerformed(ActionEvent e) {
	            // The dialog is built once with the table's data array of that moment and then
	            // only shown again.
	            if (addNewVolumeDialog == null) {
	                addNewVolumeDialog = new AddNewVolumeDialog(
	                        (CommonDialog) getWizardInfo().getDialog(getWizard()),
	                        getWizardInfo(), m_tableModel.getData());
	            }
	            addNewVolumeDialog.showDialog(true);                
	        }
	    });         
	    m_lblStorageServerName.setVisible(false);
	    m_lblStorageServer.setVisible(false);
	} else {
	        // Non-cloud servers, including PureDisk, get no add control and no region column, and
	        // show the storage server name instead.
	        showRegion(false);
                addNewLabel.setVisible(false);
                createCloudStorageVolumeButton.setVisible(false);	
                m_lblStorageServerName.setText(getWizardInfo().
                        getSelectedOpenStorageServer().getName());
                m_lblStorageServerName.setVisible(true);
                m_lblStorageServer.setVisible(true);
	}
    }

    /**
     * Resets the check box map
     */
    private void resetCheckBoxMap() {
	// Unticks every row. For PureDisk it also ticks row 0 and refreshes the totals, so a PureDisk
	// server starts with exactly one volume selected whenever rows exist. For other types the
	// caller must update the totals.
	for (int row = 0; row < m_tableModel.getRowCount(); row++) {
	    m_checkBoxMap.setSelected(false, row);
	    // select only first row for PureDisk
	    if (getWizardInfo().getSelectedSTSType().equals("PureDisk")) {
		if (row == 0) {
		    m_checkBoxMap.setSelected(true, 0);
		}
		updateTotalSizeLabels();
	    }
	}
    }

    /**
     * Lays the page out top to bottom, with gridy as a running row counter: server name, server
     * type, table caption, table, add-volume row, size totals, no-volumes message and info note.
     * initializeTable runs first so that m_tablePane exists before it is placed.
     */
    @Override
    protected Component createMainPanel() {
	JPanel panel = new JPanel(new GridBagLayout());
	JPanel addNewPanel = new JPanel (new GridBagLayout());
	m_lblStorageServer = new JVLabel(LBc_StorageServer);
	JVLabel storageServerType = new JVLabel(LBc_StorageServerType);
	tableLabel = new JVLabel(LB_NBDG_Select_Volumes_mesg);
	addNewLabel = new JVLabel(LB_Add_New_Volume);
	m_lblStorageServerType = new JVLabel("");
	m_lblStorageServerName = new JVLabel("");
	createCloudStorageVolumeButton = new CommonImageButton(
	        LB_AddNewVolumeBtn);
	footerNote = new MultilineLabel(
	    LB_NBDG_Wizard_Volume_Selection_Panel_Note);

	initializeTable();

	int gridy = 0;
	// add main panel fields
	GUIHelper.addTo(panel, m_lblStorageServer, 0, gridy, GridBagConstraints.NORTHWEST,
		GridBagConstraints.NONE, new Insets(0, 0, 10, 10), 0, 0, 1, 1);

	// gridy advances only after the second column is placed, so each label and its value share a
	// row.
	GUIHelper.addTo(panel, m_lblStorageServerName, 1, gridy++,
	    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(
		0, 0, 10, 10), 0, 0, 1, 1);
	GUIHelper.addTo(panel, storageServerType, 0, gridy, GridBagConstraints.NORTHWEST,
		GridBagConstraints.NONE, new Insets(0, 0, 10, 10), 0, 0, 1, 1);
	GUIHelper.addTo(panel, m_lblStorageServerType, 1, gridy++,
		GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
		new Insets(0, 0, 10, 10), 1, 0, 1, 1);

	GUIHelper.addTo(panel, tableLabel, 0, gridy++, GridBagConstraints.NORTHWEST,
		GridBagConstraints.NONE, new Insets(0, 0, 5, 10), 0, 0, 0, 1);
	// Only the table pane fills in both directions.
	GUIHelper.addTo(panel, m_tablePane, 0, gridy++, GridBagConstraints.NORTHWEST,
		GridBagConstraints.BOTH, new Insets(5, 0, 10, 5), 1, 1, 0, 1);
	
	GUIHelper.addTo(addNewPanel, addNewLabel, 0, 0, GridBagConstraints.NORTHEAST,
                GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 1, 0, 1, 1);
	GUIHelper.addTo(addNewPanel, createCloudStorageVolumeButton, 1, 0,
                GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
                new Insets(0, 5, 0, 0), 1, 0, 1, 1);
	
	// The add-volume row is anchored NORTHEAST, keeping the label and button at the right edge.
	GUIHelper.addTo(panel, addNewPanel, 0, gridy++, GridBagConstraints.NORTHEAST,
            GridBagConstraints.NONE, new Insets(5, 0, 10, 5), 1, 0, 0, 1);

	// getTotalSizePanel also creates m_lblTotalRawSize and m_lblTotalUsableSize, so it must run
	// before updateTotalSizeLabels is first called.
	totalSizePanel = getTotalSizePanel();
	GUIHelper.addTo(panel, totalSizePanel, 0, gridy++, GridBagConstraints.NORTHWEST,
		GridBagConstraints.HORIZONTAL, new Insets(0, 0, 10, 5), 0, 1, 0, 1);
	
	lblNoVolumesFound = new JVLabel(LB_Novolumefound_Mesg);
        GUIHelper.addTo(panel, lblNoVolumesFound, 0, gridy++,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(
                        0, 0, 0, 0), 0, 1, 0, 1);
	
	// Info icon on the left and the footer note beside it; the note has weightx 1.0 and horizontal
	// fill, so it takes the spare width.
	JPanel infoPanel = new JPanel(new GridBagLayout());
	JVLabel infoIconLbl = new JVLabel(new ImageIcon(SharedUtil
                .getImage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.URL_GF_info)));
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.gridx = 0;
	gbc.gridy = 0;
	gbc.fill = GridBagConstraints.NONE;
	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.insets = new Insets(0, 0, 0, 5);
	infoPanel.add(infoIconLbl, gbc);
	gbc = new GridBagConstraints();
	gbc.gridx = 1;
	gbc.gridy = 0;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.weightx = 1.0;
	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.insets = new Insets(0, 0, 0, 10);
	infoPanel.add(footerNote, gbc);
	GUIHelper.addTo(panel, infoPanel, 0, gridy++, GridBagConstraints.NORTHWEST,
	    GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 10), 1, 0, 0, 1);

	return panel;
    }
    
    /**
     * Method to initialize table component along with associated labels
     */
    private void initializeTable() {
	// Region support starts on, so the model's region column exists until showRegion removes it
	// from the view.
	m_tableModel = new DiskVolumesTableModel();
	m_tableModel.setRegionSupported(true);
	m_checkBoxMap = new CheckBoxTableMap(m_tableModel);
	m_tablePane = new JVTablePane(m_checkBoxMap);
	m_table = m_tablePane.getTable();
	// Row selection is single, and it is separate from the check-box ticks; valueChanged refreshes
	// totals and Next on every selection change.
	m_table.setMultipleSelectionAllowed(false);
	m_table.addListSelectionListener(this);
	m_table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
	// The same 380 by 150 size is set as preferred, maximum and minimum, so the table pane keeps
	// that size.
	Dimension dim = new Dimension(380, 150);
	m_tablePane.setPreferredSize(dim);
	m_tablePane.setMaximumSize(dim);
	m_tablePane.setMinimumSize(dim);

	// Installs the check-box editor on view column 0, the tick column that the map adds.
	CheckBoxCellEditToolkit cbToolkit = new CheckBoxCellEditToolkit();
	// check box editor on the first column
	cbToolkit.install(m_table, 0);
    }
    
    /**
     * Method to remove/Add region column based on provider
     * @param isCloudType
     */
    private void showRegion(boolean isCloudType) {
	// Hiding removes view column 7 once and keeps it in regionTableColumn. Showing re-adds that
	// same column, which addColumn places at the end of the column model, and clears the field.
	// Repeated calls in the same state leave the view alone because of the null checks.
	if (isCloudType == false) {
	    m_tableModel.setRegionSupported(false);
	    if (regionTableColumn == null) {
		regionTableColumn = m_table.getColumnModel().getColumn(7);
		m_table.removeColumn(regionTableColumn);
	    }
	} else {
	    m_tableModel.setRegionSupported(true);
	    if (regionTableColumn != null) {
		m_table.addColumn(regionTableColumn);
		regionTableColumn = null;
	    }
	}
    }

    /**
     * Stores the ticked volumes in the wizard info and returns that same list to the wizard for
     * the next page.
     */
    public Object getNextArgument() {
	getWizardInfo().setSelectedDiskVolumeList(getSelectedVolumes());
	return getWizardInfo().getSelectedDiskVolumeList();
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.
     * event.ListSelectionEvent)
     */
    @Override
    public void valueChanged(ListSelectionEvent e) {
	updateTotalSizeLabels();
	setNextButtonState();
    }

    /*
     * Method to add up the selected disk volume sizes & show it in the
     * appropriate labels
     */
    private void updateTotalSizeLabels() {
	long usableSize = 0;
	long rawSize = 0;
	boolean isUnKnownCapacity = false;
	for (int row = 0; row < m_checkBoxMap.getRowCount(); row++) {
	    if (m_checkBoxMap.isSelected(row)) {
		DiskVolumeInfo dvObj = (DiskVolumeInfo) m_tableModel
			.getRowObject(row);
		usableSize += dvObj.getUsableSize();
		rawSize += dvObj.getRawSize();
		// Reassigned for each ticked row, but the break below keeps it true once a row sets it.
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
	    // for raw size express up to the unit of usable size selected
	    m_lblTotalRawSize.setText(SharedUtil.sizeToStringInReqUnit(rawSize,
		    SharedUtil.getSizeUnit(usableSize)));
	}
    }

    /*
     * Method to reset the disk volume list table to empty state
     */
    private void resetTable() {
	if (m_tableModel.getData() != null
		&& m_tableModel.getData().length > 0) {
	    m_tableModel.setData(new DiskVolumeInfo[0]);
	    resetCheckBoxMap();
	}
    }

    /*
     * Method to enable/disable Next button based on the selection of disk
     * volumes from the table
     */
    private void setNextButtonState() {
	nextButton.setEnabled(false);
	for (int i = 0; i < m_checkBoxMap.getRowCount(); i++) {
	    if (m_checkBoxMap.isSelected(i)) {
		nextButton.setEnabled(true);
		break;
	    } else {
		nextButton.setEnabled(false);
	    }
	}
	getWizard().setDefaultButton();
    }

    /**
     * Returns 11 whatever is selected.
     */
    public int getNextPanel() {
	return 11;
    }

    /**
     * Shared use returns -1; otherwise the result is 8 or 9, depending on whether multiple storage
     * servers are allowed.
     */
    @Override
    public int getPreviousPanel() {
	if (isSharedPanel()) {
	    return -1;
	}
	if (getWizardInfo().isMultipleStorageServersAllowed()) {
	    return 8;
	} else {
	    return 9;
	}
    }

    /*
     * Method to fetch the disk volume list from the storage server(s) selected.
     */
    private void fetchVolumeList() {
	showBusy();
	if (getWizardInfo().isMultipleStorageServersAllowed()) {
	    getWizardInfo()
		    .getDiskGroupPortal()
		    .fetchDiskVolumesForStorageServers(
			    getWizardInfo().getStorageServers(), this);
	} else {
	    getWizardInfo().getDiskGroupPortal().fetchOpenStorageServerVolumeList(
		    getWizardInfo().getSelectedOpenStorageServer(), this);
	}
    }

    /**
     * Required by the listener interface; the page asks only for volumes, so this stays empty.
     */
    @Override
    	public void openStorageServerListFetched(StorageServerInfo[] servers) {
    	}

    /**
     * Loads the volumes, which may be null or empty, into the model and swaps the size panel with
     * the no-volumes label. It then clears the ticks (ticking row 0 for PureDisk) and, for
     * providers that support vault, starts a cloud instance fetch before controls are restored.
     */
    @Override
    public void openStorageServerVolumesFetched(DiskVolumeInfo[] volumes) {
	m_diskVolumes = volumes;
	m_tableModel.setData(m_diskVolumes);
    if (volumes != null && volumes.length > 0) {
        totalSizePanel.setVisible(true);                
        lblNoVolumesFound.setVisible(false);
    } else{
        totalSizePanel.setVisible(false);   
        lblNoVolumesFound.setVisible(true);
      }          
	resetCheckBoxMap();
    if (getWizardInfo().getSelectedOpenStorageServer() != null && 
    					getWizardInfo().getSelectedOpenStorageServer().isCloudProviderSupportsVault()) {
        // fetch cloud instances for providers supporting vault
        fetchCloudInstances();
    }
    showNotBusy();
	setNextButtonState();
    }

    /**
     * Shows the portal error, empties the table with null data, hides the totals and shows the
     * no-volumes label before re-enabling controls.
     */
    @Override
    public void portalException(PortalExceptionEvent e) {
	AttentionDialog.showMessageDialog(getParent(),
		(e.getPortalException()).getMessage(),
		LB_NBDG_Wizard_MediaServers);

	m_tableModel.setData((DiskVolumeInfo[]) null);
	totalSizePanel.setVisible(false);
        lblNoVolumesFound.setVisible(true);
	showNotBusy();
    }

    /*
     * Method to disable other UI Components
     */
    private void showBusy() {
	getWizard().startProgressStatus(LB_NBDG_Wizard_FetchingDiskVolumeList);
	setEnabled(8102, false);
	setEnabled(8101, false);
	setEnabled(8103, false);
    }

    /*
     * Method to enable other UI Components
     */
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

    // helper methods
    /*
     * Method to get the selected disk volumes for user
     */
    private DiskVolumeInfo[] getSelectedVolumes() {
	DiskVolumeInfo[] diskVolumes = null;
	ArrayList<DiskVolumeInfo> list = new ArrayList<DiskVolumeInfo>();
	for (int i = 0; i < m_checkBoxMap.getRowCount(); i++) {
	    if (m_checkBoxMap.isSelected(i)) {
		list.add((DiskVolumeInfo) m_tableModel.getRowObject(i));
	    }
	}
	diskVolumes = new DiskVolumeInfo[list.size()];
	list.toArray(diskVolumes);
	return diskVolumes;
    }

    // create the panel to display the total size -raw & usable
    private JPanel getTotalSizePanel() {
	JPanel panel = new JPanel(new GridBagLayout());
	panel.setBorder(BorderFactory
		.createTitledBorder(LB_NBDG_Wizard_DiskPoolSize));
	JVLabel lblTotalRawSize = new JVLabel(LBc_TotalRawSize);
	JVLabel lblTotalUsabableSize = new JVLabel(
		LBc_Total_Available_Space);
	m_lblTotalRawSize = new JVLabel();
	m_lblTotalUsableSize = new JVLabel();
	Font font = m_lblTotalRawSize.getFont();
	m_lblTotalRawSize.setFont(font.deriveFont(Font.PLAIN));
	m_lblTotalUsableSize.setFont(font.deriveFont(Font.PLAIN));
	GUIHelper.addTo(panel, lblTotalUsabableSize, 0, 0,
		GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(
			0, 0, 10, 20), 0, 0, 1, 1);
	GUIHelper.addTo(panel, m_lblTotalUsableSize, 1, 0,
		GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
		new Insets(0, 0, 10, 20), 1, 0, 1, 1);
	GUIHelper.addTo(panel, lblTotalRawSize, 0, 1, GridBagConstraints.NORTHWEST,
		GridBagConstraints.NONE, new Insets(0, 0, 10, 20), 0, 0, 1, 1);
	GUIHelper.addTo(panel, m_lblTotalRawSize, 1, 1,
		GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
		new Insets(0, 0, 10, 20), 1, 0, 1, 1);
	return panel;
    }

    /**
     * Creates the help topic on first request and returns the same instance afterwards.
     */
    @Override
    public HelpTopicInfo getHelpTopicInfo() {
	if (m_helpTopicInfo == null) {
	    m_helpTopicInfo = new HelpTopicInfo("Wizard",
		    "HSIDD_NBDG_SELECT_OPENSTORAGE_VOLUMES");
	}
	return m_helpTopicInfo;
    }

    
    /**
     * Every type except AdvancedDisk needs exactly one ticked volume. Crypt or dedup servers then
     * need a configured KMS service: an enabled EKMS stores the volume name, otherwise
     * KeyCreationDialog must give result 0. Other servers, and AdvancedDisk with any number of
     * ticks, clear the volume name and pass.
     */
    @Override
    public boolean validatePage() {
	// can select only one volume
	if (!getWizardInfo().getSelectedSTSType().equals("AdvancedDisk")) {
	    if (getSelectedVolumes().length != 1) {
		AttentionDialog.showMessageDialog(this, ERR_SelectOneVolume,
		        DG_NBDG_wizard, 0);
		return false;
	    } else if (getWizardInfo().getSelectedOpenStorageServer().isCryptType()
	            || getWizardInfo().getSelectedOpenStorageServer().isDedupType()) {
	        // Uses the first media server of the selected server, so that list must have at least
	        // one entry.
	        long mediaServerVersion = getWizardInfo().getServerObjectPortal().
	                fetchMediaServerVersion(getWizardInfo().getSelectedOpenStorageServer()
	                        .getMediaServerList()[0]);
	        // The boolean argument is true when the media server version is at least 821000. Index
	        // 1 of the result decides whether the service is configured, and index 3 sets the EKMS
	        // flag.
	        String[] kmsDetails = getWizardInfo().getServerPortal().getKMSPortal()
	                            .getKMSServiceInfo((mediaServerVersion >=821000) ? true : false);
	        
	            // if kms service is configured
	            if(kmsDetails[1] != null){
	                getWizardInfo().setIsEkmsConfigured(kmsDetails[3]);
    	    	    if (getWizardInfo().getIsEkmsConfigured()) {
    	    		getWizardInfo().setVolume(getSelectedVolumes()[0]
    	    		        .getName());
    	    		return true;
    	    	    } else {
    	    	        KeyCreationDialog keyCreationDialog = new KeyCreationDialog(
    	    	                (JDialog) getWizardInfo().getDialog(this),
    	    	                getWizardInfo(), getSelectedVolumes());
    	    	        keyCreationDialog.setLocationRelativeTo(this);
    	    	        keyCreationDialog.setVisible(true);
    	    	        // The page passes only when the dialog's result is 0 after setVisible
    	    	        // returns.
    	    	        if (keyCreationDialog.getResult() == 0) {   	    	            
    	                    return true;
    	    	        } else {
    	    	            return false;
    	    	        }
    	    	    }
	    	    } else {
	    	        // No KMS service is configured, so the user is told and the page stays.
	    	        AttentionDialog.showMessageDialog(getParent(),
	    	                vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_KMS
	    	                ,LB_NBDG_wizard_SelectVolumes_MH);
	    	       	    	        
	    	        return false;
	    	    }
	        } else {
	    	    getWizardInfo().setVolume(null);
    	    	return true;
	    }
	} else {
	    getWizardInfo().setVolume(null);
	    return true;
	}
    }
    
    /**
     * Utility method for removing already registered listeners
     **/
    public void removeButtonActionListeners() {
	ActionListener[] listeners = createCloudStorageVolumeButton
		.getActionListeners();

	if (listeners != null) {
	    for (int i = 0; i < listeners.length; i++) {
		createCloudStorageVolumeButton.removeActionListener(listeners[i]);
	    }
	}
    }
    
    /**
     * Requests cloud instances for the provider's short name. The anonymous listener parses the
     * reply and merges its aliases, plus the instance whose alias equals the server name, into the
     * Cloudstore from StorageServerInfo.getCloudstore(). It then switches the footer to the
     * vault-aware note. showNotBusy also runs right after the request is issued.
     */
    public void fetchCloudInstances() {
    	showBusy();
    
    	getWizardInfo().getDiskGroupPortal().fetchCloudInstances(
    			getWizardInfo().getSelectedOpenStorageServer().
    			getCloudProviderShortName(), new CloudInstanceListener() {	
    		@Override
    		public void portalException(PortalExceptionEvent e) {
    			showNotBusy();
    			showErrorMessage(e.getPortalException().
    					getMessage());		
    		}
    		
    		@Override
    		public void cloudInstancesFetched(String response) {
    			// parse the response and populate
    			if (response != null) {
    				CloudstoreParserHelper cloudStoreParser;
    				Cloudstore cloudstore;
    				
    				try {
    					
    					cloudStoreParser = new CloudstoreParserHelper();
    					cloudstore = cloudStoreParser.parseCloudstore(response);
    					
    					StorageServerInfo storageServerInfo = getWizardInfo().
    							getSelectedOpenStorageServer();
    					
    					if (storageServerInfo != null) {
    						// getCloudstore is called on the class, so the merged data lands in
    						// one Cloudstore held by StorageServerInfo rather than in this server
    						// object.
    						StorageServerInfo.getCloudstore().getCloudInstanceAliasList().
    						addAll(cloudstore.getCloudInstanceAliasList());
    						
    						StorageServerInfo.getCloudstore().getCloudInstance().add(
    								cloudstore.getCloudInstanceByAliasName(storageServerInfo.getName()));
    					}
    					
    					//if cloud instances are fetched for the first time for selected instance
    					//modify the notes accordingly
    					
    					setFooterNote(false);
    					
    					showNotBusy();
    				} 
    				catch (JAXBException e) {
    					showNotBusy();
    					showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_INVALID_RESPONSE_FROM_nbcssc);
    					
    				} 
    				catch (Exception e) {
    					showNotBusy();
    					showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_INVALID_RESPONSE_FROM_nbcssc);
    				}
    			}
    		}

		@Override 
		public void addCloudInstance(String id) {} 
		
		@Override 
		public void updateCloudInstance(String id) {}  
    	});
    	
    	showNotBusy();
	}
    
    /**
     * True restores the default note. False appends the vault note after a blank line, but only
     * for vault servers; other servers get the default note.
     */
    private void setFooterNote(boolean showDefaultNote) {
	if (showDefaultNote) {
	    footerNote
		.setText(LB_NBDG_Wizard_Volume_Selection_Panel_Note.toString());
	}
	else {
	    if (getWizardInfo().getSelectedOpenStorageServer().isVault()) {
		footerNote
		    .setText(LB_NBDG_Wizard_Volume_Selection_Panel_Note
		            .toString()
		            + "\n\n"
		            + LB_NBDG_Wizard_Volume_Selection_Panel_VaultNote
		                    .toString());
	    }
	    else {
		footerNote
		.setText(LB_NBDG_Wizard_Volume_Selection_Panel_Note
		        .toString());
	    }
	}
    }
    
    /**
     * Shows an attention dialog over this panel with the cloud storage server wizard title.
     */
    private void showErrorMessage(String eString) {
    	AttentionDialog.showMessageDialog(this, eString, 
    			vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.DG_CloudStorageServer_wizard, 
    			0);
        }
        
    /**
     * Opens a provider-specific create-volume dialog chosen by the config file and driven entirely
     * through reflection. The loaded class must have a first declared constructor taking
     * (ServerPortal, JDialog, DiskVolumeInfo[], StorageServerInfo), plus the methods isVisible(),
     * initialize(), setExistingVolumeList(DiskVolumeInfo[]) and setVisible(boolean).
     */
    private class CreateVolumeAction implements ActionListener {
	private ServerPortal serverPortal_ = null;
        private JDialog parent_ = null;
        private Object createVolumeDialog_ = null;
        private CloudConnectConfigFile cfile;
        private StorageServerInfo storageServerInfo = null;
        
        /**
         * Only the portal and parent are kept. If the config file fails to load, a message is
         * shown and cfile stays null.
         */
        public CreateVolumeAction(ServerPortal serverPortal, JDialog parent, 
                DiskVolumeInfo[] existingVolumeList, StorageServerInfo storageServerInfo) {            
            serverPortal_ = serverPortal;
            parent_ = parent;  
            try {           
                cfile = new CloudConnectConfigFile("cloudstorejava.conf");
            } catch (Exception e) {
                AttentionDialog.showMessageDialog(getParent(),
                        vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_LoadingCloudFile,
                        LocalizedConstants.LB_NBDG_wizard_SelectVolumes_MH);
            }     
        } 
    
        public void actionPerformed(ActionEvent e) { 
            // Each section of the config file describes one cloud provider.
            ArrayList cloudProviders = (ArrayList) cfile.getSections();
            String cloudProviderName = getWizardInfo().getSelectedOpenStorageServer().getCloudProviderName();
            String apiType = "";           
            if (StorageServerInfo.getCloudstore() != null) {
                apiType = StorageServerInfo.getCloudstore().getAPITypeOfServiceProvider(getWizardInfo().
                        getSelectedOpenStorageServer().getCloudProviderShortName());
            }
            // The S3 and Azure API types are looked up under the provider name "Amazon".
            if ("S3".equalsIgnoreCase(apiType) || "Azure".equalsIgnoreCase(apiType)) {
                cloudProviderName = "Amazon";
            } 
            String createVolumeClass = "";
            // The first section whose CLOUD_PROVIDER_NAME matches, ignoring case, wins. With no
            // match the class name stays empty, Class.forName throws, and the catch below shows
            // the loading error.
            for(int i=0;i<cloudProviders.size();i++) {
                String sectionName = (String)cloudProviders.get(i);                
                if (cfile != null && getWizardInfo().getSelectedOpenStorageServer() != null && 
                        cfile.get(sectionName, "CLOUD_PROVIDER_NAME").equalsIgnoreCase(cloudProviderName)) {
                    createVolumeClass = cfile.get(sectionName,"VOLUME_PANEL_CLASS");
                    break;
                }
            }
            try {
                Class volumePanelClass = Class.forName(createVolumeClass);
                Constructor[] constructors = volumePanelClass.getDeclaredConstructors(); 
                // A new instance is built whenever the server is cloud-enabled, none exists yet,
                // or the existing one is of another class; otherwise the old dialog is reused.
                if (getWizardInfo().getSelectedOpenStorageServer().isCloudEnabled() || 
                        createVolumeDialog_ == null || !volumePanelClass.isInstance(createVolumeDialog_)) {
                    Object[] arglist = new Object[4];
                    arglist[0] = serverPortal_;
                    arglist[1] = parent_; 
                    arglist[2] = m_tableModel.getData();
                    arglist[3] = getWizardInfo().getSelectedOpenStorageServer();
                    createVolumeDialog_ = constructors[0].newInstance(arglist);                    
                }
                Method meth = volumePanelClass.getMethod("isVisible", null);
                Object retobj = meth.invoke(createVolumeDialog_, null);
                Boolean retval = (Boolean) retobj;
                // Only when the dialog is not already showing: initialize it, give it the current
                // table rows as existing volumes, then show it.
                if (!retval) {
                    meth = volumePanelClass.getMethod("initialize", null);
                    retobj = meth.invoke(createVolumeDialog_, null);
                    
                    Class[] parametertypes = new Class[1];
                    parametertypes[0] = DiskVolumeInfo[].class;

                    meth = volumePanelClass.getMethod("setExistingVolumeList", parametertypes);
                    Object[] arglistSetExistingVolumeList = new Object[1];
                    arglistSetExistingVolumeList[0] = m_tableModel.getData();
                    retobj = meth.invoke(createVolumeDialog_, arglistSetExistingVolumeList);                    

                    Class[] partypes = new Class[1];
                    partypes[0] = Boolean.TYPE;
                    meth = volumePanelClass.getMethod("setVisible", partypes);
    
                    Object[] arglist = new Object[1];
                    arglist[0] = true;
                    retobj = meth.invoke(createVolumeDialog_, arglist);                    
                }
                
            } catch (Exception ex) {
                AttentionDialog.showMessageDialog(getParent(),
                        vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_LoadingCloudFile,
                        LocalizedConstants.LB_NBDG_wizard_SelectVolumes_MH);
            }
        }              
    }
}
