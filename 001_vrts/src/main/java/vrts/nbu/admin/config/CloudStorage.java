package vrts.nbu.admin.config;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;
import javax.xml.bind.JAXBException;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.CSOperationStatusEvent;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.CloudConnectConfigFile;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.CloudStorageServerWizardInfo;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.GenericS3AddCloudStorageDialog;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.CloudstoreParserHelper;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore.CloudInstance;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore.CloudInstanceAliasList;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore.CloudPlatformProvider;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore.CloudPlatformProvider.ServiceProvider;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.StorageServerEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.nbu.admin.icache.hostproperties.listener.ICloudStorageModelListener;

/**
 * 
 * This class provides implementation for displaying available Cloud Instances.
 * 
 */
public class CloudStorage extends ConfigObject
        implements ListSelectionListener, ActionListener, LocalizedConstants {
    /**
     * Page title returned by getDisplayName.
     */
    private String title = SS_PrivateCloudStorage;
    private CloudInstanceTableModel cloudInstanceModel = null;
    private CloudStorageTableModel cloudStorageModel = null;
    private JVTablePane cloudInstanceTablePane = null;
    private JVTablePane cloudStorageTablePane = null;
    private JVTable cloudInstanceTable = null;
    private JVTable cloudStorageTable = null;
    private CommonLabel clHeaderServiceHost = null;
    private CommonLabel clHeaderStorage = null;
    private CommonLabel clServiceHostName = null;
    private JPanel jPanel = null;
    private JVButton btnAdd = null;
    private JVButton btnChange = null;
    private JVButton btnRemove = null;
    private JVButton btnChangeStorage = null;
    private GenericS3AddCloudStorageDialog addChangeInstanceDialog = null;
    private CloudServerEditSettingsDialog editSettingsDialog = null;
    private CloudStorageServerWizardInfo cloudStorageServerWizardInfo = null;
    private ServerPortal serverPortal = null;
    private StorageServerInfo[] storageServers = null;
    private UIArgumentSupplier uiArgSup = null;
    /**
     * Provider settings read by populateInformation for Swift providers; stays null if the
     * constructor cannot open the file.
     */
    private CloudConnectConfigFile cFile = null;
    private CloudStorageContentProvider contentProvider = null;
    private CloudStorageStateListenerImpl cloudStateListener = null;
    private CloudInstanceTableListener listSelectionListener = null;
    /**
     * One parser instance shared by the provider-list and instance-list handlers.
     */
    private CloudstoreParserHelper cloudStoreParser = new CloudstoreParserHelper();
    /**
     * Set by CloudInstanceTableListener each time a row is selected, and used by add, edit,
     * storage edit and remove; it keeps its last value when the selection becomes empty.
     */
    private CloudPlatformProvider.ServiceProvider selectedServiceProvider = null;
    /**
     * View row saved by editClicked and removeClicked and restored by selectCloudInstance after
     * the table reloads; starting at 0 makes the first load select the top row.
     */
    private int lastSelectedIndex = 0;
    /**
     * Copied into every failure event that portalException builds.
     */
    private int operationID = 0;
    /**
     * True when at least one alias of the selected instance matches a name in storageServers;
     * removeClicked refuses to remove the instance while it is set.
     */
    private boolean selectedInstanceHasCloudSts = false;
    
    /**
     * Creating contentProvider here also sets serverPortal as a side effect of its initialize
     * step, so the wizard info built later by the click handlers receives a portal.
     */
    CloudStorage(HPD hpd) {
	super(hpd);
	uiArgSup = hpd.getUIArgumentSupplier();
	contentProvider = new CloudStorageContentProvider();
	cloudStateListener = new CloudStorageStateListenerImpl();
	try {
	    // A failure to open the config file is only logged, so the page still opens.
	    cFile = new CloudConnectConfigFile("cloudstorejava.conf");
	} catch (Exception e) {
	    debugPrint("Error opening file: " + "cloudstorejava.conf" + " "
		    + e.getMessage());
	}
    }

    protected int getNodeID() {
	return 63;
    }

    String getDisplayName() {
	return title;
    }

    ImageIcon getImageIcon() {
	return new ImageIcon(URL_GF_PrivateCloudStorage);
    }

    /**
     * Does nothing when refreshAll is false. Otherwise it starts the busy cursor first and clears
     * both models and all buttons, then issues two independent asynchronous fetches. stopAnimation
     * is called by each reply handler, not here. The selection listener later reads
     * storageServers, which only the open storage server reply fills.
     */
    protected void refreshPanel(boolean refreshAll) {
	if (refreshAll) {
	    startAnimation();
	    cloudInstanceModel.reset();
	    cloudStorageModel.reset();
	    setHostServiceButtonState(null);
	    setStorageServerButtonState();
	    contentProvider.fetchCloudStorageList();
	    contentProvider.fetchOpenStorageServerList();
	}
    }

    /**
     * Uses jPanel, so getMyDisplayComponent must already have run.
     */
    public void startAnimation() {
	jPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	hpd.startAnimation();
	hpd.setStatusText(LBc_Loading_Cloud_Instances);
    }

    /**
     * The provider-list handler calls this right after queuing the per-provider instance fetches,
     * so the busy state ends before those replies arrive; each later reply calls it again.
     */
    public void stopAnimation() {
	jPanel.setCursor(Cursor.getDefaultCursor());
	hpd.stopAnimation();
	hpd.setStatusText("");

    }

    public void refreshPage() {
	refreshPanel(true);
    }

    public void refreshPage(boolean refreshAll) {
	refreshPanel(refreshAll);
    }

    protected void setBtnsState() {
	// cloud storage has no defaults, so the defaults button is disabled
	btn_defaults.setEnabled(false);
    }

    /**
     * Returns null; this page builds no changed-property text.
     */
    String updateChangedProperties() {
	return null;
    }

    /**
     * Builds the page on a GridBagLayout: row 0 holds the instance header, and row 1 holds the
     * instance table across two columns with its buttons in column 2. Row 2 holds the storage
     * header and the service host label, and row 3 holds the storage table with its Edit button.
     * The instance scroll pane gets weights 4.0 and 2.0 against 1.0 and 1.0 for the storage pane,
     * so the instance table takes the larger share of any extra space.
     */
    protected JPanel getMyDisplayComponent() {

	clHeaderServiceHost = new CommonLabel(LB_CloudStorage);
	clHeaderStorage = new CommonLabel(LB_StorageServerFor);
	clServiceHostName = new CommonLabel();
	btnAdd = new JVButton(BTe_Add);
	btnRemove = new JVButton(BT_Remove);
	btnChange = new JVButton(BT_Edit);
	btnChangeStorage = new JVButton(BT_Edit);

	cloudInstanceModel = new CloudInstanceTableModel();
	cloudInstanceTablePane = new JVTablePane(cloudInstanceModel);
	cloudInstanceTable = cloudInstanceTablePane.getTable();
	cloudInstanceTable.autoAdjustColumnsToViewportSize();
	cloudInstanceTable.setMultipleSelectionAllowed(false);
	cloudInstanceModel.setTable(cloudInstanceTable);

	cloudStorageModel = new CloudStorageTableModel();
	cloudStorageTablePane = new JVTablePane(cloudStorageModel);
	cloudStorageTable = cloudStorageTablePane.getTable();
	cloudStorageTable.autoAdjustColumnsToViewportSize();
	cloudStorageTable.setMultipleSelectionAllowed(false);

	// register listeners for instance buttons
	btnAdd.addActionListener(this);
	btnRemove.addActionListener(this);
	btnChange.addActionListener(this);
	// storage servers buttons
	btnChangeStorage.addActionListener(this);

	// With a non-zero row count GridLayout derives the column count itself: for three buttons and
	// four rows it uses (3 + 4 - 1) / 4 = 1 column, so the buttons stack vertically in equal
	// cells.
	JPanel jpButtons = new JPanel(new GridLayout(4, 3));
	jpButtons.add(btnAdd);
	jpButtons.add(btnChange);
	jpButtons.add(btnRemove);

	JPanel jpButtonGroup = new JPanel();
	jpButtonGroup.add(jpButtons);

	// Set panel vertical padding to Zero
	FlowLayout layout = (FlowLayout) jpButtonGroup.getLayout();
	layout.setVgap(0);

	// set the storage server buttons
	JPanel jpButtonsStorage = new JPanel(new GridLayout(4, 3));
	jpButtonsStorage.add(btnChangeStorage);

	JPanel jpButtonGroupStorage = new JPanel();
	jpButtonGroupStorage.add(jpButtonsStorage);

	layout = (FlowLayout) jpButtonGroupStorage.getLayout();
	layout.setVgap(0);

	/* top, left, bottom, right */
	Insets labelIS = new Insets(2, 5, 1, 1);

	jPanel = new JPanel(new GridBagLayout());
	jPanel.setBorder(new EmptyBorder(1, 1, 1, 1));
	GUIHelper.addTo(jPanel, clHeaderServiceHost, 0, 0, 2, 1, 0.0, 0.0,
		GridBagConstraints.WEST, GridBagConstraints.BOTH,
		new Insets(5, 5, 1, 1), 1, 1);
	// add table in a scroll pane
	JScrollPane cloudInstanceScrollPane = new JScrollPane(
		cloudInstanceTable, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
		ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	GUIHelper.addTo(jPanel, cloudInstanceScrollPane, 0, 1, 2, 1, 4.0,
		2.0, GridBagConstraints.WEST,
		GridBagConstraints.BOTH, labelIS, 1, 1);
	// add previously created panel
	GUIHelper.addTo(jPanel, jpButtonGroup, 2, 1, 1, 1, 0.0, 0.0,
		GridBagConstraints.WEST, GridBagConstraints.BOTH,
		labelIS, 1, 1);

	// add storage servers components
	GUIHelper.addTo(jPanel, clHeaderStorage, 0, 2, 1, 1, 0.0, 0.0,
		GridBagConstraints.WEST, GridBagConstraints.BOTH,
		labelIS, 1, 1);
	GUIHelper.addTo(jPanel, clServiceHostName, 1, 2, 1, 1, 0.0, 0.0,
		GridBagConstraints.WEST, GridBagConstraints.BOTH,
		labelIS, 1, 1);
	// add table in a scroll pane
	JScrollPane cloudStorageScrollPane = new JScrollPane(cloudStorageTable,
		ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
		ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	GUIHelper.addTo(jPanel, cloudStorageScrollPane, 0, 3, 2, 1, 1.0, 1.0,
		GridBagConstraints.WEST, GridBagConstraints.BOTH,
		new Insets(2, 5, 5, 1), 1, 1);
	// add previously created panel
	GUIHelper.addTo(jPanel, jpButtonGroupStorage, 2, 3, 1, 1, 0.0, 0.0,
		GridBagConstraints.WEST, GridBagConstraints.BOTH,
		labelIS, 1, 1);
	
	// selection listeners
	ListSelectionModel rowSM = cloudInstanceTable.getSelectionModel();
	// Kept in a field so the same listener instance stays registered on the instance table's
	// selection model.
	listSelectionListener = new CloudInstanceTableListener();
	rowSM.addListSelectionListener(listSelectionListener);
	// add storage table selection listener
	addStorageListListener();
	// add double-click listeners
	addInstanceDoubleClickListener();
	addStorageDoubleClickListener();
	// add delete key listener
	addDeleteKeyListener();

	// set the column widths as percentages of the table width
	setJTableColumnsWidth(cloudInstanceTable, 500, 40, 30, 30);
	setJTableColumnsWidth(cloudStorageTable, 500, 50, 50);

	// set the preferred sizes of the scroll panes
	cloudInstanceScrollPane.setPreferredSize(new Dimension(500,300));
	cloudStorageScrollPane.setPreferredSize(new Dimension(500,200));	
	cloudInstanceModel.fireTableStructureChanged();

	// Make the table sortable by clicking column header.
	cloudInstanceTablePane.setSortable(true);

	// Add a border to highlight focused JVTable
	FocusedLineBorder focusBorder = new FocusedLineBorder(
		jPanel.getBackground(), cloudInstanceTable,
		cloudInstanceTablePane);
	cloudInstanceTablePane.setBorder(new CompoundBorder(focusBorder,
		cloudInstanceTablePane.getBorder()));

	// Add focus border also to storage servers table
	focusBorder = new FocusedLineBorder(jPanel.getBackground(), cloudStorageTable, cloudStorageTablePane);
	cloudStorageTablePane.setBorder(new CompoundBorder(focusBorder,cloudStorageTablePane.getBorder()));

	return jPanel;
    }

    /**
     * Any change of storage row re-evaluates whether the storage Edit button may be enabled.
     */
    public void addStorageListListener() {
	ListSelectionModel rowSMStorage = cloudStorageTable.getSelectionModel();
	rowSMStorage.addListSelectionListener(new ListSelectionListener() {
	    public void valueChanged(ListSelectionEvent e) {
		setStorageServerButtonState();
	    }
	});
    }
    
    /**
     * editClicked checks that btnChange is enabled, so a double-click follows the same rules as
     * the Edit button and does nothing on a Swift or non-customizable instance.
     */
    public void addInstanceDoubleClickListener() {
	cloudInstanceTable.addMouseListener(new MouseAdapter() {
	    public void mouseClicked(MouseEvent e) {
		if (e.getClickCount() == 2) {
		    editClicked();
		}
	    }
	});
    }
    
    /**
     * Opens the storage settings dialog for the double-clicked storage row.
     */
    public void addStorageDoubleClickListener() {
	cloudStorageTable.addMouseListener(new MouseAdapter() {
	    public void mouseClicked(MouseEvent e) {
		if (e.getClickCount() == 2) {
		    editStorageClicked();
		}
	    }
	});
    }
    
    /**
     * The binding uses WHEN_IN_FOCUSED_WINDOW, so Delete fires whenever the window has focus, not
     * only the table; removeClicked therefore checks the Remove button state and the selection
     * itself.
     */
    public void addDeleteKeyListener() {
	InputMap inputMap = cloudInstanceTable
		.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
	ActionMap actionMap = cloudInstanceTable.getActionMap();
	inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), "delete");
	actionMap.put("delete", new AbstractAction() {
	    public void actionPerformed(ActionEvent e) {
		removeClicked();
	    }
	});
    }

    /**
     * Disables Edit and Remove first, then, if a row is selected, looks up that instance's service
     * provider and refills the storage table from its aliases. Any exception during the lookup is
     * printed and the storage table is left unchanged.
     */
    public class CloudInstanceTableListener implements ListSelectionListener {
	public void valueChanged(ListSelectionEvent e) {
	    setHostServiceButtonState(null);

	    if (cloudInstanceTable.getSelectedRowCount() > 0) {
		int row = cloudInstanceTable.getSelectedRow();
		CloudInstanceData cloudData;
		try {
		    cloudData = (CloudInstanceData) cloudInstanceModel
			    .getRowKey(cloudInstanceTable
			    .convertRowIndexToTableModel(row));
		    // ensure we have the correct service provider
		    selectedServiceProvider = null;
		    // Searches every platform and provider comparing identifiers without regard to case;
		    // the loop does not stop on a match, so the last match found is kept.
		    for (CloudPlatformProvider platformProvider : StorageServerInfo
			    .getCloudstore().getCloudPlatformProvider()) {
			for (ServiceProvider serviceProvider : platformProvider
				.getServiceProvider()) {
			    if (cloudData.getCloudInstance()
				    .getProviderIdentifier()
				    .equalsIgnoreCase(serviceProvider.getIdentifier())) {
				selectedServiceProvider = serviceProvider;
			    }
			}
		    }
		    // Re-enables Edit and Remove only when the resolved instance allows it.
		    setHostServiceButtonState(cloudData);
		} catch (Exception ex) {
		    ex.printStackTrace();
		    return;
		}
	
		// add appropriate cloud storage servers to the table
		cloudStorageModel.reset();
		btnChangeStorage.setEnabled(false);
		selectedInstanceHasCloudSts = false;
		// With no aliases the storage table stays empty and clServiceHostName keeps whatever text
		// it held before.
		if (cloudData.getAliasList() != null && 
			cloudData.getAliasList().size() > 0) {
		    List<CloudInstanceAliasList.Alias> aliasList = cloudData
			    .getAliasList();
		    // Each alias becomes one row; an alias gets a StorageServerInfo only if a fetched
		    // storage server has the same name ignoring case. For example, aliases "A" and "B"
		    // with fetched servers "a" and "c" give row A with a server and row B without one, and
		    // set the flag to true.
		    for (CloudInstanceAliasList.Alias cloudAlias : aliasList) {
			CloudStorageServerData storageData = new CloudStorageServerData();
			// need to determine if this is a vrts cloud storage server
			for (StorageServerInfo serverInfo : storageServers) {
			    if (serverInfo.getName().equalsIgnoreCase(
				    cloudAlias.getName())) {
				storageData.setStorageServer(serverInfo);
				selectedInstanceHasCloudSts = true;
				break;
			    }
			}
			storageData.setCloudInstanceAlias(cloudAlias);
			cloudStorageModel.addRow(storageData);
		    }
		    cloudStorageModel.fireTableDataChanged();
		    // display the service host of the instance
		    clServiceHostName.setText(cloudData.getCloudInstance()
			    .getServiceEndpoint().getServiceHost());
		}
	    }
	}
    }
    
    /**
     * A null argument or a Swift API type disables both buttons. A non-Swift instance enables them
     * only when its customizable value equals "true" ignoring case; otherwise the states are left
     * as they are, which the selection listener has already set to disabled.
     */
    public void setHostServiceButtonState(CloudInstanceData cloudData) {
	if (cloudData != null
		&& !CloudStorageServerWizardInfo.isSwift(cloudData
			.getCloudInstance().getAPIType())) {
	    if (cloudData.getCloudInstance().getCustomizable()
			.equalsIgnoreCase("true")) {
		btnChange.setEnabled(true);
		btnRemove.setEnabled(true);
	    }
	} else {
	    btnChange.setEnabled(false);
	    btnRemove.setEnabled(false);
	 }
    }
    
    /**
     * Starts from disabled and enables the storage Edit button only when an instance row and a
     * storage row are both selected and the instance's API type is not Swift.
     */
    public void setStorageServerButtonState() {
	btnChangeStorage.setEnabled(false);
	
	int row = cloudInstanceTable.getSelectedRow();
	if (row >= 0) {
	    CloudInstanceData cloudData = (CloudInstanceData) cloudInstanceModel
		    .getRowKey(cloudInstanceTable
		    .convertRowIndexToTableModel(row));
	    btnChangeStorage.setEnabled(cloudStorageTable.getSelectedRow() != -1 
		    && !CloudStorageServerWizardInfo.isSwift(cloudData.getCloudInstance().getAPIType()));	    
	}
    }
    
    /**
     * Method Name: static void setJTableColumnsWidth(JTable table, int tablePreferredWidth, double... percentages)
     * 
     * Description of method: This method sets the preferred width of a table column based on the percent
     * of the whole preferredTableWidth
     * 
     * @param table
     * @param tablePreferredWidth
     * @param percentages
     */
    public static void setJTableColumnsWidth(JTable table, 
	    int tablePreferredWidth, double... percentages) {		
	// The shares are normalized by their sum, so they need not add to 100: shares 2, 1 and 1 on
	// 500 pixels give 250, 125 and 125. The percentages array must have at least as many entries
	// as the table has columns, or indexing throws. Each width is truncated by the int cast.
	double total = 0;
	for (int i = 0; i < table.getColumnModel().getColumnCount(); i++) {
	    total += percentages[i];
	}
	for (int i = 0; i < table.getColumnModel().getColumnCount(); i++) {
	    // table column class object
	    TableColumn column = table.getColumnModel().getColumn(i);
	    // set the preferred width to the percentage of the full table
	    column.setPreferredWidth((int) 
		    (tablePreferredWidth * (percentages[i] / total)));
	}
	// With AUTO_RESIZE_LAST_COLUMN, any later width change is taken up by the last column only.
	table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
    }
    
    /**
     * Logs the message and shows it in a dialog titled with the cloud instance management header.
     */
    private void showErrorMessage(String message) {
	debugPrint(message);
	AttentionDialog.showMessageDialog(jPanel, message,
		LocalizedConstants.HP_CloudInstanceMgmt, 0);
    }

    /**
     * Routes button clicks by comparing the event source with each button reference.
     */
    public void actionPerformed(ActionEvent ae) {
	Object src = ae.getSource();
	if (src == btnAdd) {
	    addClicked();
	} else if (src == btnRemove) {
	    removeClicked();
	} else if (src == btnChange) {
	    editClicked();
	} else if (src == btnChangeStorage) {
	    editStorageClicked();
	}
    }

    // prepare the wizard information and show the add dialog
    private void addClicked() {
	// Drops the reference to any previous dialog so a new one is built for each add.
	if (addChangeInstanceDialog != null) {
	    addChangeInstanceDialog = null;
	}
	// The wizard info is created lazily once and then reused by add, edit and storage edit, so
	// values set by one of them remain until overwritten.
	if (cloudStorageServerWizardInfo == null) {
	    cloudStorageServerWizardInfo = new CloudStorageServerWizardInfo(
		    uiArgSup, serverPortal);
	}
	// If no instance has been selected yet, selectedServiceProvider is null, populateInformation
	// does nothing and the wizard info keeps its previous values.
	populateInformation(selectedServiceProvider);

	addChangeInstanceDialog = new GenericS3AddCloudStorageDialog(
		cloudStorageServerWizardInfo, hpd, this);
	addChangeInstanceDialog.initialize();
	addChangeInstanceDialog.setVisible(true);
    }

    /**
     * Method Name: void populateinformation(ServiceProvider selectedServiceProvider)
     * 
     * Description of method: This method extends the cloudStorageServerWizardInfo object with 
     * information not provided by the service 
     * 
     * @param selectedServiceProvider
     */
    public void populateInformation(
	    CloudPlatformProvider.ServiceProvider selectedServiceProvider) {
	// Does nothing when given null. The API type is looked up by provider identifier in the shared
	// Cloudstore. An S3 type maps to "Amazon", a Swift type to "Rackspace" and an Azure type to
	// "azure"; any other type leaves the identifier empty.
	if (selectedServiceProvider != null) {
	    // set apitype, if you can get it
	    String apiType = StorageServerInfo.getCloudstore()
		    .getAPITypeOfServiceProvider(selectedServiceProvider.getIdentifier());
	    String identifier = "";
	    cloudStorageServerWizardInfo.setServiceProvider(selectedServiceProvider);
	    if (apiType != null && CloudStorageServerWizardInfo.isS3(apiType)) {
		identifier = "Amazon";
	    } else if (apiType != null && CloudStorageServerWizardInfo.isSwift(apiType)) {
		identifier = "Rackspace";
	    } else if (apiType != null && CloudStorageServerWizardInfo.isAzure(apiType)) {
		identifier = "Azure".toLowerCase();
	    }
	    cloudStorageServerWizardInfo.setApiType(apiType);

	    // set parameters on cloudStorageServerWizardInfo object
	    if (identifier.equalsIgnoreCase("Rackspace")) {
		cloudStorageServerWizardInfo.setCloudProvider(cFile
			.get(identifier, "CLOUD_PROVIDER_NAME"));
		cloudStorageServerWizardInfo.setCloudProviderShortName(cFile
			.get(identifier, "CLOUD_PROVIDER_SHORT_NAME"));
		cloudStorageServerWizardInfo.setCloudProviderPrefix(cFile
			.get(identifier, "CLOUD_PROVIDER_PREFIX"));
		cloudStorageServerWizardInfo.setCloudProviderUrl(cFile.get(
			identifier, "CLOUD_PROVIDER_URL"));
		cloudStorageServerWizardInfo.setStorageServerName(cFile.get(
			identifier, "DEFAULT_STORAGE_SERVER_NAME"));
		cloudStorageServerWizardInfo.setDefaultStorageServerName(cFile
			.get(identifier, "DEFAULT_STORAGE_SERVER_NAME"));
		cloudStorageServerWizardInfo
			.setCloudProviderCredentialPanelClass(cFile.get(
				identifier, "CREDENTIAL_PANEL_CLASS"));
		cloudStorageServerWizardInfo.setPreferredColumnWidth(cFile.get(
			identifier, "PREFERRED_COLUMN_WIDTH"));
		cloudStorageServerWizardInfo
			.setCloudProviderAccountType(cFile.get(identifier,
				"CLOUD_PROVIDER_ACCOUNT_TYPE"));
		// Storage platform is true only when that section's TYPE equals STORAGE_PLATFORM ignoring
		// case.
		cloudStorageServerWizardInfo.setStoragePlatform("STORAGE_PLATFORM"
			.equalsIgnoreCase(cFile.get(identifier, "TYPE")));
	    } else {
		// Every other case, S3 and Azure included, takes the values from the service provider
		// object itself with a fixed credential panel class and a column width of "133".
		cloudStorageServerWizardInfo.setCloudProvider(selectedServiceProvider
			.getName());
		cloudStorageServerWizardInfo
			.setCloudProviderShortName(selectedServiceProvider
				.getIdentifier());
		cloudStorageServerWizardInfo
			.setCloudProviderPrefix(selectedServiceProvider
				.getPropertyPrefix());
		cloudStorageServerWizardInfo
			.setCloudProviderUrl(selectedServiceProvider
				.getProviderPortalURL());
		cloudStorageServerWizardInfo
			.setCloudProviderCredentialPanelClass("vrts.nbu.admin.devicemgmt.credentials.cloudconnect."
				+ "wizard.AmazonCredentialPanel");
		cloudStorageServerWizardInfo.setPreferredColumnWidth("133");
	    }
	    // Both values are cleared on every call so nothing carries over from an earlier storage
	    // server.
	    cloudStorageServerWizardInfo.setMaximumConnections(null);
	    cloudStorageServerWizardInfo.setExistingStorageServerName(null);
	}
    }
    
    /**
     * Reselects the saved row after a reload, or the last row when the table is now shorter: for a
     * saved index 5 and 3 rows, row 2 is selected. It runs after each provider's batch of
     * instances is added, so the selection is reapplied as each reply arrives. An empty table is
     * left without a selection.
     */
    public void selectCloudInstance() {
	int rowCount = cloudInstanceTable.getRowCount();
	int rowSelected = lastSelectedIndex;
	if (rowCount > 0) {
	    if (rowCount > lastSelectedIndex) {
		cloudInstanceTable.setRowSelectionInterval(rowSelected, rowSelected);
	    } else {
		if (rowCount <= rowSelected) {
		    cloudInstanceTable.setRowSelectionInterval(rowCount - 1, rowCount - 1);
		} else {
		    cloudInstanceTable.setRowSelectionInterval(0, 0);
		}
	    }
	    cloudInstanceTable.scrollRectToVisible(new Rectangle(cloudInstanceTable
		    .getCellRect(rowSelected, 0, true)));
	}
    }

    /**
     * Method Name: void editClicked()
     * 
     * Description of method: This method sets the appropriate parameters on the CloudStorageServerWizardInfo object
     * for the edit operation and shows the dialog
     * 
     */
    private void editClicked() {
	CloudInstanceData cloudData = null;
	// The btnChange check applies the same rules to a double-click as to the Edit button.
	if (btnChange.isEnabled() && cloudInstanceTable.getSelectedRowCount() > 0) {
	    // Get data from selected row
	    int row = cloudInstanceTable.getSelectedRow();
	    lastSelectedIndex = row;
	    cloudData = (CloudInstanceData) cloudInstanceModel.getRowKey(cloudInstanceTable
		    .convertRowIndexToTableModel(row));
	    if (cloudData != null) {
		if (cloudStorageServerWizardInfo == null) {
		    cloudStorageServerWizardInfo = new CloudStorageServerWizardInfo(uiArgSup,
			    serverPortal);
		}
		populateInformation(selectedServiceProvider);
		if (addChangeInstanceDialog != null) {
		    addChangeInstanceDialog = null;
		}
		// The selected instance and its alias list are passed in, and it is the alias list
		// constructor argument that separates this edit call from the add call.
		cloudStorageServerWizardInfo.setSelectedInstance(cloudData.getCloudInstance());
		addChangeInstanceDialog = new GenericS3AddCloudStorageDialog(
			cloudStorageServerWizardInfo, hpd, this, cloudData.getAliasList());
		addChangeInstanceDialog.initialize();
		addChangeInstanceDialog.setVisible(true);
	    }
	}
    }

    private void removeClicked() {
	CloudInstanceData cloudData = null;
	// The guard on btnRemove also covers the Delete key binding, which reaches this method
	// whatever the button state.
	if (btnRemove.isEnabled() && cloudInstanceTable.getSelectedRowCount() > 0) {
	    // check to see if cloud storage servers exist
	    if (selectedInstanceHasCloudSts) {
		AttentionDialog.showMessageDialog(jPanel,
			LB_CannotRemoveCloudStorage,
			LB_CannotRemoveCloudStorageHdr,
			1);
		return;
	    }
	    // Get data from selected row
	    int row = cloudInstanceTable.getSelectedRow();
	    lastSelectedIndex = row;
	    cloudData = (CloudInstanceData) cloudInstanceModel.getRowKey(cloudInstanceTable
		    .convertRowIndexToTableModel(row));
	    if (cloudData != null) {
		// Asks the user to confirm before the delete request is sent.
		boolean bDelete = AttentionDialog.showYesNoDialog(jPanel,
			LB_RemoveCloudStorage,
			LB_RemoveCloudStorageHdr,
			0,
			1);
		if (bDelete) {
		    // delete cloud instance
		    contentProvider.deleteCloudInstance(cloudData.getCloudInstance().getName(),
			    selectedServiceProvider.getName());
		}
	    }
	}
    }
    
    /**
     * Method Name: void editStorageClicked()
     * 
     * Description of method: This method sets the appropriate parameters on the CloudStorageServerWizardInfo object
     * for the selected cloud storage server and shows the edit settings dialog
     * 
     */
    private void editStorageClicked() {
	// Unlike editClicked, this does not check the Edit button state; it needs only a selected
	// storage row. It reads the instance from the instance table's current selection, since
	// storage rows exist only for the selected instance.
	if (cloudStorageTable.getSelectedRowCount() > 0) {
	    // Get data from selected row
	    int row = cloudStorageTable.getSelectedRow();
	    CloudStorageServerData cloudData;
	    try {
		// Any exception while reading the row is printed and the dialog is not opened.
		cloudData = (CloudStorageServerData) cloudStorageModel.getRowKey(
			cloudStorageTable.convertRowIndexToTableModel(row));
	    } catch (Exception ex) {
		ex.printStackTrace();
		return;
	    }
	    if (cloudData != null) {
		if (cloudStorageServerWizardInfo == null) {
		    cloudStorageServerWizardInfo = new CloudStorageServerWizardInfo(uiArgSup,
			    serverPortal);
		}
		// get the selected service provider, and get cloud information
		populateInformation(selectedServiceProvider);
		
		// update the cloudStorageServerWizardInfo parameters based on instance selected
		// get cloud instance from the selected instance table
		int rowInstance = cloudInstanceTable.getSelectedRow();
		CloudInstanceData cloudInstanceData = 
			(CloudInstanceData) cloudInstanceModel.getRowKey(cloudInstanceTable
			.convertRowIndexToTableModel(rowInstance));

		// The alias name becomes the storage server name, replacing the value populateInformation
		// may have just read from the config file.
		cloudStorageServerWizardInfo.setStorageServerName(cloudData
			.getCloudInstanceAlias().getName());
		// make changes for cloud store instance
		cloudStorageServerWizardInfo
			.setCloudStoreInstance(cloudInstanceData.getInstanceCloudStore());
		cloudStorageServerWizardInfo
			.setSelectedInstance(cloudInstanceData.getCloudInstance());
		cloudStorageServerWizardInfo
			.setSelectedAlias(cloudData.getCloudInstanceAlias());
		CloudInstanceAliasList.Alias alias = cloudData.getCloudInstanceAlias();
		// The auth method comes from the first auth entry of the alias, or is cleared when the
		// alias has none.
		if (alias != null && alias.getAuth() != null && alias.getAuth().size() > 0) {
		    cloudStorageServerWizardInfo.setSelectedAuthMethod(
			    alias.getAuth().get(0).getType());
		} else {
		    cloudStorageServerWizardInfo.setSelectedAuthMethod(null);
		}

		editSettingsDialog = new CloudServerEditSettingsDialog(
			cloudStorageServerWizardInfo, hpd);
		editSettingsDialog.initialize();
		editSettingsDialog.setVisible(true);
	    }
	}
    }

    /**
     * Defers the focus request by passing a Runnable to CommonUtil.invokeLater rather than calling
     * it directly.
     */
    public void setDefaultFocus(JComponent comp) {
	final JComponent jcomp = comp; // final copy for use in the anonymous class
	CommonUtil.invokeLater(new Runnable() {
	    public void run() {
		jcomp.requestFocus();
	    }
	});
    }
    
    /**
     * Method Name: void populateCloudProviders()
     * 
     * Description of method: This method simply extracts the list of cloud providers from the cloudstore
     * data returned from the nbcssc service and passes it into the loadCloudInstanceTable method
     * 
     */
    private void populateCloudProviders() {
	// Nothing is fetched until a provider list has been parsed and stored.
	if (StorageServerInfo.getCloudstore() != null) {
	    loadCloudInstanceTable(StorageServerInfo.getCloudstore().getCloudPlatformProvider());
	}
    }

    /**
     * Flattens all platforms' service providers into one list and sorts it, which needs
     * ServiceProvider to be Comparable. It then issues one instance fetch per provider in that
     * order; the rows are added in the order the replies are handled.
     */
    private void loadCloudInstanceTable(List<CloudPlatformProvider> cloudPlatformProviders) {
	// Make list for easy sorting
	List<CloudPlatformProvider.ServiceProvider> providersList = 
		new ArrayList<CloudPlatformProvider.ServiceProvider>();
	for (CloudPlatformProvider platformProviders : cloudPlatformProviders) {
	    providersList.addAll(platformProviders.getServiceProvider());
	}
	Collections.sort(providersList);

	// fetch the cloud instances of each provider
	for (CloudPlatformProvider.ServiceProvider provider : providersList) {
	    contentProvider
		    .fetchCloudInstanceList(provider.getIdentifier());
	}
    }
    
    /**
     * Method Name: void addCloudInstanceToTable(Cloudstore cloudStore)
     * 
     * Description of method: This method reads through the cloudstore object and populates the cloud instance
     * table with the newly found instances
     * 
     * @param cloudStore
     */
    public void addCloudInstanceToTable(Cloudstore cloudStore) {
	// getting the cloud instances from the cloudstore object
	List<CloudInstance> cloudInstanceList = cloudStore.getCloudInstance();
	// Checking for no cloud instance
	if (cloudInstanceList.size() > 0) {
	    for (CloudInstance cloudInstance : cloudInstanceList) {
		CloudInstanceData cloudData = new CloudInstanceData();
		cloudData.setInstanceCloudStore(cloudStore);
		cloudData.setCloudInstance(cloudInstance);	
		// Get the service provider object from the first platform with the instance's API type
		findService: for (CloudPlatformProvider platform : 
			cloudStore.getCloudPlatformProvider()) {
		    if (platform.getAPIType().equals(cloudInstance.getAPIType())) {
			for (ServiceProvider service : platform.getServiceProvider()) {
			    if (service.getIdentifier().equals(cloudInstance.getProviderIdentifier())) {
				cloudData.setServiceProvider(service);
				break findService;
			    }
			}
			break;
		    }
		}
		List<CloudInstanceAliasList> cloudAliasList = cloudStore.getCloudInstanceAliasList();
		// Set aliases for selected instance
		for (CloudInstanceAliasList cloudAlias : cloudAliasList) {
		    if (cloudAlias.getInstanceName().equalsIgnoreCase(cloudInstance.getName())) {
			List<CloudInstanceAliasList.Alias> aliasList = cloudAlias.getAlias();
			cloudData.setAliasList(aliasList);
			break;
		    }                  
		}
		// add the cloud instance data to the cloud instance table
		cloudInstanceModel.addRow(cloudData);
	    }
	    cloudInstanceModel.fireTableDataChanged();
	    setDefaultFocus(cloudInstanceTable);
	    // done inserting cloud instances, update selected index
	    selectCloudInstance();
	    // Passes the model's accumulated contents on after every batch, not only after the last
	    // one.
	    pm.setCldStParameters(cloudInstanceModel.getModel());
	}
    }

    /*
     * This method refreshes the page only.
     */
    protected void getTransferable() {
	// Fetches the provider list again without resetting the models or starting the busy cursor as
	// refreshPanel does.
	contentProvider.fetchCloudStorageList();
    }

    /*
     * This method deregisters the cloud storage model listener
     */
    protected void cleanUp() {
	// Removes the content provider from the delegate's listeners so no further replies reach this
	// page.
	contentProvider.deRegisterListener();
    }

    /**
     * Handles all the Cloud Instance calls to ServerPortal, handles response
     * from ServerPortal and handles communications to registered listeners
     */
    private class CloudStorageContentProvider implements
	    ICloudStorageModelListener {
	/**
	 * Set once in initialize; the null checks in each request method skip the call if it was never
	 * obtained.
	 */
	private IDiskGroupDelegate hpDelegate = null;

	/**
	 * Gets the disk group delegate from the server portal and registers
	 * this provider as its cloud storage model listener.
	 */
	public CloudStorageContentProvider() {
	    initialize();
	}

	private void initialize() {
	    // Setting the outer serverPortal here is what gives the wizard info created later its
	    // portal.
	    serverPortal = HPDManager.getServerPortal();
	    hpDelegate = serverPortal.getDiskGroupDelegate();
	    hpDelegate.addCloudStorageModelListener(this);
	}
	/**
	 * Each request passes this provider as the callback, so replies arrive through the methods
	 * below.
	 */
	public void fetchCloudStorageList() {
	    if (hpDelegate != null) {
		hpDelegate.fetchCloudProvidersList(this);
	    }
	}

	public void fetchOpenStorageServerList() {
	    if (hpDelegate != null) {
		hpDelegate.fetchOpenStorageServerList(this);
	    }
	    }
	
	public void fetchCloudInstanceList(String cloudProviderIndentifier) {
	    if (hpDelegate != null) {
		hpDelegate.fetchCloudInstances(cloudProviderIndentifier, this);
	    }
	}
	public void deleteCloudInstance(String cloudProviderIndentifier, String xmlBlob) {
	    if (hpDelegate != null) {
		hpDelegate.deleteCloudInstance(cloudProviderIndentifier, xmlBlob, this);
	    }
	}
	/**
	 * Successful replies are wrapped with success set and no error message, which sends them down
	 * the success branch of the state listener.
	 */
	@Override 
	public void cloudProvidersListFetched(String returnValue) {
	    CSOperationStatusEvent event = new CSOperationStatusEvent();
	    event.setInformation(returnValue);
	    event.setSuccess(true);
	    cloudStateListener.performCloudProviderAction(event);
	}
	@Override 
	public void cloudInstancesListFetched(String returnValue) {
	    CSOperationStatusEvent event = new CSOperationStatusEvent();
	    event.setInformation(returnValue);
	    event.setSuccess(true);
	    cloudStateListener.performCloudInstancesAction(event);
	}
	@Override 
	public void cloudInstanceDeleted(String returnValue) {
	    CSOperationStatusEvent event = new CSOperationStatusEvent();
	    event.setInformation(returnValue);
	    event.setSuccess(true);
	    cloudStateListener.performCloudInstanceDeleteAction(event);
	}
	
	@Override 
	public void openStorageServerListFetched(StorageServerInfo[] servers) {
	    storageServers = servers;
	}
	
	@Override
	public void portalException(PortalExceptionEvent e) {
	    CSOperationStatusEvent event = new CSOperationStatusEvent();
	    event.setSuccess(false);
	    event.setOperationId(operationID);
	    
	    if (e.getOperation() == StorageServerEvent.FETCH_CLOUD_PROVIDERS) {
		event.setOperationDescription(LocalizedConstants.LB_Fetching_Cloud_Providers);
		event.setErrorMessage(e.getPortalException().getLocalizedMessage());
		cloudStateListener.performCloudProviderAction(event);
	    } else if (e.getOperation() == StorageServerEvent.FETCH_CLOUD_INSTANCES) {
		event.setOperationDescription(LocalizedConstants.LB_Fetching_Cloud_Instances);
		event.setErrorMessage(e.getPortalException().getLocalizedMessage());
		cloudStateListener.performCloudInstancesAction(event);
	    } else {
		event.setOperationDescription(LocalizedConstants.LB_Deleting_Cloud_Instance);
		event.setErrorMessage(e.getPortalException().getLocalizedMessage());
		cloudStateListener.performCloudInstanceDeleteAction(event);	    
	    }
	}
	
	public void deRegisterListener() {
	    if (hpDelegate != null) {
		hpDelegate.removeCloudStorageModelListener(this);    
	    }
	}
	
    }

    /**
     * This is the impl of State Listener.
     */
    class CloudStorageStateListenerImpl implements ICloudStorageStateListener {

	@Override
	public void performCloudProviderAction(CSOperationStatusEvent event) {
	    if ((event.isSuccess() && event.getErrorMessage() == null)) {
		try {
		    // This check does not trim, so whitespace-only text reaches the parser and fails there
		    // with a JAXBException.
		    if (event.getInformation() != null
			    && event.getInformation().toString().length() > 0) {
			Cloudstore cloudstore = 
				cloudStoreParser.parseCloudstore((String) event.getInformation());
			if (cloudstore.getError() != null && cloudstore.getError().getValue() != null) {
			    showErrorMessage(cloudstore.getError().getValue());
			} else {
			    StorageServerInfo.setCloudstore(cloudstore);
			    populateCloudProviders();
			}
		    } else {
			showErrorMessage(LocalizedConstants.ERR_INVALID_RESPONSE_FROM_nbcssc);
			debugPrint("Error fecthing Cloud Provider List. "
				+ LocalizedConstants.ERR_INVALID_RESPONSE_FROM_nbcssc);
		    }
		} catch (JAXBException e) {
		    showErrorMessage(LocalizedConstants.ERR_INVALID_RESPONSE_FROM_nbcssc);
		    debugPrint("Error fecthing Cloud Provider List. "
			    + LocalizedConstants.ERR_INVALID_RESPONSE_FROM_nbcssc + " " + e.getMessage());
		}
	    } else {
		showErrorMessage(LocalizedConstants.ERR_Error_ServiceLayer + " " + event.getErrorMessage());
		debugPrint("Error fecthing Cloud Provider List. "
			+ LocalizedConstants.ERR_Error_ServiceLayer + " " + event.getErrorMessage());
	    }
	    stopAnimation();
	}

	@Override
	public void performCloudInstancesAction(CSOperationStatusEvent event) {
	    if ((event.isSuccess() && event.getErrorMessage() == null)) {
		try {
		    if (event.getInformation() != null
			    && event.getInformation().toString().trim().length() > 0) {
			String instanceInformation = (String) event.getInformation();
			Cloudstore instanceCloudstore = cloudStoreParser.parseCloudstore(instanceInformation);
			if (instanceCloudstore.getError() == null ||
				instanceCloudstore.getError().getValue() == null) {
			    // insert the cloud instance into the table
			    // there could be more than one cloud instance per provider
			    addCloudInstanceToTable(instanceCloudstore);
			}
		    } else {
			showErrorMessage(LocalizedConstants.ERR_INVALID_RESPONSE_FROM_nbcssc);
			debugPrint("Error fecthing Cloud Instance List. "
				+ LocalizedConstants.ERR_INVALID_RESPONSE_FROM_nbcssc);
		    }
		} catch (JAXBException e) {
		    showErrorMessage(LocalizedConstants.ERR_INVALID_RESPONSE_FROM_nbcssc);
		    debugPrint("Error fecthing Cloud Instance List. "
			    + LocalizedConstants.ERR_INVALID_RESPONSE_FROM_nbcssc + " " + e.getMessage());
		}
	    } else {
		showErrorMessage(LocalizedConstants.ERR_Error_ServiceLayer + " " + event.getErrorMessage());
		debugPrint("Error fecthing Cloud Instance List. "
			+ LocalizedConstants.ERR_Error_ServiceLayer + " " + event.getErrorMessage());
	    }
	    stopAnimation();
	}

	@Override
	public void performCloudInstanceDeleteAction(CSOperationStatusEvent event) {
	    // A non-empty success reply reloads the whole page; an empty one or a failure shows an
	    // error and leaves the tables as they are.
	    if ((event.isSuccess() && event.getErrorMessage() == null)) {
		if (event.getInformation() != null
			    && event.getInformation().toString().trim().length() > 0) {
		    // refresh the cloud storage panel with updated information
		    refreshPanel(true);
		} else {
		    showErrorMessage(LocalizedConstants.ERR_INVALID_RESPONSE_FROM_nbcssc);
		    debugPrint("Error deleting cloud storage. "
			    + LocalizedConstants.ERR_INVALID_RESPONSE_FROM_nbcssc); 
		}
	    } else {
		showErrorMessage(LocalizedConstants.ERR_Error_ServiceLayer + " " + event.getErrorMessage());
		debugPrint("Error deleting cloud storage. "
			+ LocalizedConstants.ERR_Error_ServiceLayer + " " + event.getErrorMessage());
	    }
	    stopAnimation();
	}
    }

    /**
     * Table selections are handled by CloudInstanceTableListener and the storage table listener;
     * this method is empty.
     */
    @Override
    public void valueChanged(ListSelectionEvent e) {
    }
}
