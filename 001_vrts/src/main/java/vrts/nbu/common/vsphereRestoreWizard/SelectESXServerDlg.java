/*
 * Implements a modal dialog that lets the user pick an ESX server, a VM folder or a datastore from
 * an ESXTreePane. For datastore picks it can also take an optional destination disk path. The
 * constructor stores the connection values and the dialog type, then init builds only the rows
 * that type needs. The tree pane receives this dialog, and the selection fields are filled through
 * the public setters. On OK, validateSelection checks those fields, the choice is written into the
 * wizard's current panel, and the dialog closes through cancelButton_clicked.
 */
package vrts.nbu.common.vsphereRestoreWizard;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JPanel;
import javax.swing.JSeparator;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo;
import vrts.shared.utilities.SharedUtil;

public class SelectESXServerDlg extends CommonBaseDialog implements LocalizedConstants{

	/**
	 * Connection and scope values passed unchanged to the ESXTreePane built in init; they must be
	 * set before init runs.
	 */
	private UIArgumentSupplier m_argSupplier = null;
	private String m_vmProxyServer = null;
	private String virtualCenter = null;
	private String dataCenter = null;
	private String esxServer = null;
	boolean m_useHyperV = false;
	private JPanel treePanel = null; 
	private CommonImageButton searchButton = null;
	private CommonTextField txtESXServerName = null;
	private JVLabel lblSearchLabel = null; 
	private JVLabel additionalInfoLabel,availableSpaceLabel;
	private Dialog parent = null;
	/**
	 * Selection state filled through the setters below and read by validateSelection and
	 * okButton_clicked; each field stays null until its setter is called.
	 */
	private String selectedEsxServer = null;
	private String selectedDataCenter = null;
	private String selectedFolder = null;
	private String selectedFolderPath = null;
	private ESXServerInfo.ChildNode selectedDataStore = null;
	/**
	 * Dialog type codes; type 4 is never stored in dialogType, because the constructor turns it
	 * into type 3 with createDestination set.
	 */
	public static final int selectEsxServerDialog =1 ;
	public static final int selectFolderDialog =2 ;
	public static final int selectDataStoreDialog =3 ;
	public static final int selectDataStoreandPathDialog =4 ;
	private int dialogType = selectEsxServerDialog;
	private String selectedMasterServer;
	/**
	 * Node type of the current tree selection; validateSelection accepts only 3 for the ESX server
	 * dialog and only 6 or 7 for the datastore dialog.
	 */
	private int selectedNodetype;
	private CommonCheckBox destinationCheckbox = null;
	private CommonTextField destinationText = null;
	/**
	 * True only when constructed with type 4; it decides whether the destination panel is built,
	 * so destinationCheckbox and destinationText stay null otherwise.
	 */
	private boolean createDestination = false;
	/**
	 * Raw value stored by selectDataStore and parsed later by selectDatastore.
	 */
	private String currentDatastore = null;
	
	public SelectESXServerDlg(Dialog parent, String dialogTitle, int dialogType,
			UIArgumentSupplier argSupplier, 
			String vmProxyServer, String virtualCenter,
			String dataCenter, String esxServer,String masterServer)
	{
		// Always modal; init reads every field assigned below, so the assignments must come before
		// it, and pack sizes the window from the rows init added.
		super(parent, dialogTitle, true, null);
		this.dialogType = dialogType;
		// Folding type 4 into type 3 means init, the tree pane, the help button and validation
		// only need to handle three types.
		if (dialogType== selectDataStoreandPathDialog){
			this.dialogType = selectDataStoreDialog;
		    this.createDestination = true;
		}
		this.m_argSupplier = argSupplier;
		this.m_vmProxyServer = vmProxyServer;
		
		this.virtualCenter = virtualCenter;
		this.dataCenter = dataCenter;
		this.esxServer = esxServer;
		this.parent = parent;
		this.selectedMasterServer = masterServer;
		init();
		pack();
	}
	
	public void init() {

		setResizable(true);
		setLayout(new GridBagLayout());
		
		// Gets the already-folded dialogType, so the tree pane never sees type 4.
		treePanel = new ESXTreePane(m_argSupplier, this, m_vmProxyServer, 
				virtualCenter, dialogType, dataCenter, esxServer,selectedMasterServer);
		
		txtESXServerName = new CommonTextField(25);
		
		// lblSearchLabel must exist before buildSearchPanel is called below, since that method
		// places it.
		if(dialogType == selectDataStoreDialog)
			lblSearchLabel = new JVLabel(LocalizedConstants.Vsphere_specifyDataStoreLabel);
		else
			lblSearchLabel = new JVLabel(LocalizedConstants.Vsphere_specifyEsxServerLabel);
		
		searchButton = new CommonImageButton(LocalizedConstants.Vsphere_searchEsxServerLabel);
		// Row counter, bumped after each row so rows stack in call order; a datastore dialog with
		// a destination gets search 0, two notes 1 and 2, tree 3, destination 4, info labels 5 and
		// 6, separator 7, buttons 8.
		int gridY =0;
		// The folder dialog gets no search row; it shows the data center label instead.
		if ((dialogType == selectEsxServerDialog ) || (dialogType == selectDataStoreDialog)){
		GUIHelper.addTo(this,
				buildSearchPanel(),
				0, gridY++, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 5,
                                0, 5), 0, 0);
		}
		if(dialogType == selectDataStoreDialog) {
			GUIHelper.addTo(this,
					new CommonLabel(LocalizedConstants.Vsphere_SelectDataStoreLabel),
					0, gridY++, 1, 1, 1.0, 0.0,
					GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 5,
	                                0, 5), 0, 0);
			GUIHelper.addTo(this,
					new CommonLabel(LocalizedConstants.Vsphere_SelectDataStoreLabelNote),
					0, gridY++, 1, 1, 1.0, 0.0,
					GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5,
	                                10, 5), 0, 0);
		}
		
		if(dialogType == selectFolderDialog) {
			// The data center name is filled into the localized label through SharedUtil.format.
			String foldersInDatacenterLabel = SharedUtil.format(LocalizedConstants.Vsphere_foldersInDatacenterLabel,dataCenter);
			GUIHelper.addTo(this,
					new CommonLabel(foldersInDatacenterLabel),
					0, gridY++, 1, 1, 1.0, 0.0,
					GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5,
	                                0, 5), 0, 0);
		}
		// The tree is the only row with vertical weight 1.0, so it takes all extra height when the
		// resizable dialog grows.
		GUIHelper.addTo(this,
				treePanel,
				0, gridY++, 1, 1, 1.0, 1.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5,
                                2, 5), 0, 0);
		if (createDestination){
		GUIHelper.addTo(this,
				createDestinationPanel(),
				0, gridY++, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 5,
                                0, 5), 0, 0);
		}
		// These two labels are created only here, so updateDataStoreLabels and
		// updateDataStoreClusterLabels need a datastore-type dialog.
		if(dialogType == selectDataStoreDialog) {
			additionalInfoLabel = new JVLabel();
			availableSpaceLabel = new JVLabel();
			GUIHelper.addTo(this,
					additionalInfoLabel,
					0, gridY++, 1, 1, 1.0, 0.0,
					GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(15, 5,
	                                0, 5), 0, 0);
			GUIHelper.addTo(this,
					availableSpaceLabel,
					0, gridY++, 1, 1, 1.0, 0.0,
					GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5,
	                                5, 5), 0, 0);
		}
		GUIHelper.addTo(this,
				new JSeparator(),
                0, gridY++, 1, 1, 1.0, 0.0,
                GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, 
                new Insets(5, 5,5, 5), 0, 0);
		
		
		GUIHelper.addTo(this,
                buildButtonsPanel(),
                0, gridY++, 1, 1, 1.0, 0.0,
                GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, 
                new Insets(5, 5,5, 5), 0, 0);
	
		
	}
	
	/**
	 * Clears the placeholder text when the path field gains focus; losing focus does nothing.
	 */
	private class destinationPathFocusListener implements FocusListener {
		public void focusGained(FocusEvent ev) {
			checkDestinationText();

		}

		public void focusLost(FocusEvent ev) {

		}

	}
	
	/**
	 * Builds the checkbox and path field; the field starts disabled and showing the
	 * Vsphere_DestinationTextbox placeholder, and the checkbox listener enables it only while
	 * checked.
	 */
	private JPanel createDestinationPanel(){
	
		JPanel destPanel = new JPanel();
		destPanel.setLayout(new GridBagLayout());
		destinationCheckbox = new CommonCheckBox(Vsphere_DestinationVdiskPath);
		destinationpathListener destinationListener = new destinationpathListener();
		destinationCheckbox.addItemListener(destinationListener);
		
		destinationText = new CommonTextField(25);
		destinationText.setEnabled(false);
		
		GUIHelper.addTo(destPanel, destinationCheckbox,
				0, 0, 1,1,1.0,0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL,
				new Insets(5,5,0,5),0,0);
		
		GUIHelper.addTo(destPanel, destinationText,
				0, 1, 1,1,1.0,0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(5,5,5,5),0,0);
		
		destinationText.setPreferredSize(new Dimension(100,30));
		destinationText.setText(Vsphere_DestinationTextbox);
		destinationText.addFocusListener(new destinationPathFocusListener());
		return destPanel;
		
	}

	
	/**
	 * Creates{@link JPanel} for showing top section of the dialog.
	 * 
	 * This panel will contain components such as-
	 * 	lblSearchLabel,txtESXServerName,searchButton;
	 * 
	 */
	public JPanel buildSearchPanel() {

		JPanel searchPanel = new JPanel();
		searchPanel.setLayout(new GridBagLayout());

		GUIHelper.addTo(searchPanel, lblSearchLabel, 0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL,
				new Insets(5, 5, 5, 5), 0, 0);

		GUIHelper.addTo(searchPanel, txtESXServerName, 1, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(5, 5, 5, 5), 0, 0);

		GUIHelper.addTo(searchPanel, searchButton, 2, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(5, 5, 5, 5), 0, 0);

		// Searches with whatever is typed in the text field; blank input is dropped in
		// executeSearch.
		searchButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent event) {
				executeSearch(txtESXServerName.getText());
			}

		});

		return searchPanel;
	}
	
	private class destinationpathListener implements ItemListener {
		public destinationpathListener() {

		}

		/**
		 * Checking the box enables the field and removes the placeholder; unchecking only disables
		 * it and keeps the typed text.
		 */
		public void itemStateChanged(final ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				destinationText.setEnabled(true);
				checkDestinationText();
				
			} else if (e.getStateChange() == ItemEvent.DESELECTED) {
				destinationText.setEnabled(false);
			}

		}
	}
	
	/**
	 * Clears the field only when it exactly equals the placeholder, so a path the user typed is
	 * never wiped by focus or re-checking.
	 */
	private void checkDestinationText(){
		
		String stext = destinationText.getText();
		if( stext.equals(Vsphere_DestinationTextbox)){
			destinationText.setText("");
		}
		
	}
	
	private void executeSearch(String text) {
		
		// Blank or whitespace-only text never reaches the tree pane.
		if (SharedUtil.isBlank(text)) {
			return;
		}
		((ESXTreePane)treePanel).executeSearch(text, true);

	}
	
	/**
	 * Only stores the value; the similarly named selectDatastore does the parsing and searching.
	 */
	public void selectDataStore (String dataStore){
		
		currentDatastore = dataStore;
	}
	
	/**
	 * Parses currentDatastore and searches the tree for the datastore name. For "[ds1] vm/a.vmdk",
	 * "[" is at 0 and "]" at 4, so datastore becomes "ds1" and destpath " vm/a.vmdk", leading
	 * space included.
	 */
	public void selectDatastore(){

		if (currentDatastore != null) {
			String datastore = currentDatastore;
			String destpath = null;
			int firstindex = currentDatastore.indexOf("[");
			// A value not starting with "[" (for example "ds1") is searched whole and never fills
			// the destination path.
			if ( firstindex != 0){
				if (!SharedUtil.isBlank(currentDatastore)) {
					((ESXTreePane)treePanel).executeSearch(datastore, false);
					}
				return;
				}
			// Value has the form "[datastore] path"
			int datastoreindex = currentDatastore.indexOf("]",1);
			// Without a closing "]", or for the two-character "[]", datastore keeps the full
			// bracketed string and destpath stays null.
			if ( datastoreindex != -1 && currentDatastore.length() > 2){
				datastore = currentDatastore.substring(1,datastoreindex);
					
				destpath = currentDatastore.substring(datastoreindex+1);
						
				}
			
			// "[] x" yields an empty name and stops here without searching.
			if (SharedUtil.isBlank(datastore)) {
				return;
			}
			((ESXTreePane)treePanel).executeSearch(datastore, false);
			// setSelected fires the item listener, which enables the field and clears the
			// placeholder before setText writes the parsed path.
			if (createDestination){
				if (destpath != null && !destpath.isEmpty()){
					destinationText.setEnabled(true);
					destinationCheckbox.setSelected(true);
					destinationText.setText(destpath);
					
				}
			}
		}
		
	}
	
	/**
	 * Creates {@link JPanel} for showing bottom section of the dialog.  
	 * 
	 * This will place the dialog buttons.
	 */
	public JPanel buildButtonsPanel() {
		JPanel panel = createButtonPanel(true, false);
		return panel;
	}
	
	/**
	 * Turning the option off also unchecks the box. Turning it on leaves the box as it was, and
	 * the field's enabled state always follows the box. This does nothing when the dialog has no
	 * destination panel.
	 */
	public void updateDestinationPath(boolean enabled){
		
		if ((createDestination) && (destinationCheckbox != null)){
			
			destinationCheckbox.setEnabled(enabled);
			if (!enabled)
				destinationCheckbox.setSelected(enabled);
			if (destinationCheckbox.isSelected()){
				destinationText.setEnabled(true);
				
			}
			else{
				destinationText.setEnabled(false);
				
			}
		}
	}
	
	@Override
	protected void helpButton_clicked() {
		// Each dialog type opens its own help topic.
		if (dialogType == selectEsxServerDialog){
			Util.showHelpTopic("Client", "IDD_VSPHERE_BROWSE_ESX_DLG", Util.getWindow(this));
		}else if(dialogType == selectFolderDialog){
			Util.showHelpTopic("Client", "IDD_VSPHERE_BROWSE_FOLDER_DLG", Util.getWindow(this));
		}else if(dialogType == selectDataStoreDialog){
			Util.showHelpTopic("Client", "IDD_VSPHERE_BROWSE_DATASTORES", Util.getWindow(this));
		}
		
		
	}
	
	@Override
	protected void cancelButton_clicked(){
		super.cancelButton_clicked();
		dispose();
	}
	@Override
	protected void okButton_clicked(){
		// A failed check has already shown an error, and the dialog stays open for another pick.
		if (validateSelection()){

			if (dialogType == selectEsxServerDialog){
				// Assumes the parent is the VsphereRestoreWizard and its current panel is the
				// full-VM panel. With the new server it clears the datastore name, sets the folder
				// to "None" and reloads resource pools.
				VsphereRestoreWizard v  = (VsphereRestoreWizard)parent;
				VsphereRestoreFullVMDifferentPanel panel = (VsphereRestoreFullVMDifferentPanel)v.getCurrentPanel();
				panel.setEsxServerName(selectedEsxServer);
				panel.setDataStoreName("");
				panel.populateResourcePool();
				panel.enableBrowseFolderButton(true);
				panel.setFolder("None");
				panel.setDataCenterName(selectedDataCenter);
				panel.showDefaultValues(false);
			}else if(dialogType == selectFolderDialog)
			{
				VsphereRestoreWizard v  = (VsphereRestoreWizard)parent;
				VsphereRestoreFullVMDifferentPanel panel = (VsphereRestoreFullVMDifferentPanel)v.getCurrentPanel();
				panel.setFolder(getSelectedFolderPath());
			}else if(dialogType == selectDataStoreDialog)
			{
				VsphereRestoreWizard v  = (VsphereRestoreWizard)parent;

				// The datastore dialog serves two wizard pages; any current panel that is not the
				// full-VM panel is cast to VmdkDataStoreMappingPanel.
				if (v.getCurrentPanel() instanceof VsphereRestoreFullVMDifferentPanel){
					VsphereRestoreFullVMDifferentPanel panel = (VsphereRestoreFullVMDifferentPanel)v.getCurrentPanel();
					panel.setDataStoreObject( getSelectedDataStoreOrCluster());
					// getSelectedDataStoreOrCluster is non-null here because validateSelection
					// rejected null.
					panel.setDataStoreName(getSelectedDataStoreOrCluster().getNodeName());
				}else {
					VmdkDataStoreMappingPanel panel = (VmdkDataStoreMappingPanel)v.getCurrentPanel();
					panel.setSelectedDataStore( getSelectedDataStoreOrCluster());

				}
			}
			
			cancelButton_clicked();

		}
	}
	
	/**
	 * Returns true when the current selection fits the dialog type; otherwise it shows a modal
	 * error with one OK button and returns false.
	 */
	public boolean validateSelection() {
		String errorMessage = null;
		if (dialogType == selectEsxServerDialog){
			// Rejects a null or whitespace-only server name, or any node type other than 3.
			if(selectedEsxServer == null || selectedEsxServer.trim().equals("") || (getSelectedNodetype() != 3))
				errorMessage = LB_Wizard_EMPTY_ESXMsg;
			else
				return true;
		}else if(dialogType == selectFolderDialog){
			if(getSelectedFolderPath() == null || getSelectedFolderPath().trim().equals(""))
				errorMessage = LB_Wizard_EMPTY_FOLDER_Msg;
			else 
				return true;
		}else if(dialogType == selectDataStoreDialog){
			// Needs a non-null node with a non-blank name whose type is 6 or 7.
			if(getSelectedDataStoreOrCluster() == null || getSelectedDataStoreOrCluster().getNodeName().trim().equals("") || ((getSelectedNodetype() != 6) && (getSelectedNodetype() != 7)) )
				errorMessage = LB_Wizard_EMPTY_DATASTORE_Msg;
			else
				return true;
		}
			
		String buttonLabel[] = {BT_OK};
	    AttentionDialog dialog = new AttentionDialog(Util.getFrame(this), errorMessage, buttonLabel , 230,115, false);
	    dialog.setTitle(Vsphere_popupDialogTitle);
	    AttentionDialog.resizeDialog(dialog);
	    dialog.setVisible(true);
	    return false;
	}
	
	/**
	 * Fills the two datastore labels: the node name goes into the caption, and an HTML table gets
	 * three cells. Those cells hold the type ("-" when null), the free space formatted by
	 * SharedUtil.sizeToString, and the block size plus ST_MB, so a blockSize of 8 prints as "8"
	 * followed by that suffix.
	 */
	public void updateDataStoreLabels(String selectedNode, long availableSpace, String type, long blockSize) {
		additionalInfoLabel.setText(SharedUtil.format(LocalizedConstants.Vsphere_DataStoreLabelAdditionalLabel, new String[]{selectedNode}));
		
		StringBuffer buff = new StringBuffer();
		buff.append("<html><body><table><tr><td width='100'>");
		buff.append(LocalizedConstants.Vsphere_DataStoreClusterType).append(type == null ? "-" : type);
		buff.append("</td><td width='200'>");
		buff.append(LocalizedConstants.Vsphere_DataStoreClusterAdditionalAvailiableSpace).append(SharedUtil.sizeToString(availableSpace));
		buff.append("</td><td width='200'>");
		buff.append(LocalizedConstants.Vsphere_DataStoreClusterAdditionalBlkSize).append(blockSize + LocalizedConstants.ST_MB);
		buff.append("</td></tr></body></html>");
		availableSpaceLabel.setText(buff.toString());
	}
	
	/**
	 * Cluster variant with two cells: free space, then LB_Yes or LB_No taken from drsEnabled.
	 */
	public void updateDataStoreClusterLabels(String selectedNode, long availableSpace, boolean drsEnabled) {
		additionalInfoLabel.setText(SharedUtil.format(LocalizedConstants.Vsphere_DataStoreLabelAdditionalLabel, new String[]{selectedNode}));
		
		StringBuffer buff = new StringBuffer();
		buff.append("<html><body><table><tr>");
		buff.append("<td width='200'>").append(LocalizedConstants.Vsphere_DataStoreClusterAdditionalAvailiableSpace).append(SharedUtil.sizeToString(availableSpace));
		buff.append("</td><td width='200'>").append(LocalizedConstants.Vsphere_DataStoreClusterAdditionalBlkSize).append( drsEnabled ? LocalizedConstants.LB_Yes : LocalizedConstants.LB_No);
		buff.append("</td></tr></body></html>");
		availableSpaceLabel.setText(buff.toString());
	}
	
	/******************Getters & Setters ****************************/
	
	public void setSelectedEsxServer(String selectedEsxServer) {
		this.selectedEsxServer = selectedEsxServer;
	}

	public void setSelectedDataCenter(String selectedDataCenter) {
		this.selectedDataCenter = selectedDataCenter;
	}

	public String getSelectedFolder() {
		return selectedFolder;
	}

	public void setSelectedFolder(String selectedFolder) {
		this.selectedFolder = selectedFolder;
	}
	
	public String getSelectedFolderPath() {
		return selectedFolderPath;
	}

	public void setSelectedFolderPath(String selectedFolderPath) {
		this.selectedFolderPath = selectedFolderPath;
	}

	/**
	 * Stores the node as given; validation happens only on OK.
	 */
	public void setSelectedDataStoreOrCluster(ESXServerInfo.ChildNode object) {
		this.selectedDataStore = object;
	}
	
	public ESXServerInfo.ChildNode getSelectedDataStoreOrCluster() {
		return this.selectedDataStore;
	}

	public int getSelectedNodetype() {
		return selectedNodetype;
	}

	public void setSelectedNodetype(int selectedNodetype) {
		this.selectedNodetype = selectedNodetype;
	}

	public String getSelectedEsxServer() {
		return selectedEsxServer;
	}

	public String getSelectedDataCenter() {
		return selectedDataCenter;
	}
    /**
     * Returns null when there is no destination panel or the box is unchecked; otherwise returns
     * the field text as is, which may be empty.
     */
    public String getDestinationPath(){
    	String retstr = null;
    	if(( destinationCheckbox != null) && (destinationCheckbox.isSelected()))
    	{
    		retstr = destinationText.getText();
    	}
		return retstr;
    	
    }

}
