/*
 * A modal dialog that lets the user pick an ESX server or cluster, a folder, or a datastore from
 * an ESXTreePane, depending on the dialog type. The constructor stores the vSphere context and
 * builds the layout, and the tree pane gets a reference to this dialog. The current selection is
 * kept in fields that are filled through the public setters. When OK is clicked, validateSelection
 * checks those fields against the dialog type. The result is then written into the parent wizard's
 * current panel and the dialog closes. For the datastore type with a destination path, a checkbox
 * and a text field also let the user give a path inside the chosen datastore.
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
import vrts.nbu.common.RestoreVmdkWizard.RestoreVmdkWizard;
import vrts.nbu.common.RestoreVmdkWizard.StorageDestination.StorageDestinationPage;
import vrts.shared.utilities.SharedUtil;

/**
 * Dialog for selecting an ESX server, folder or datastore for a vSphere restore.
 */
public class SelectESXServerDlg extends CommonBaseDialog implements LocalizedConstants
{

    /**
     * Context passed unchanged to ESXTreePane; the dialog itself only stores these values.
     */
    private UIArgumentSupplier           m_argSupplier               = null;
    private String                       m_vmProxyServer             = null;
    private String                       virtualCenter               = null;
    private String                       dataCenter                  = null;
    private String                       esxServer                   = null;
    boolean                              m_useHyperV                 = false;
    private JPanel                       treePanel                   = null;
    private CommonImageButton            searchButton                = null;
    private CommonTextField              txtESXServerName            = null;
    private JVLabel                      lblSearchLabel              = null;
    private JVLabel                      additionalInfoLabel;
    private JVLabel                      availableSpaceLabel;
    /**
     * Owning wizard dialog; isBmrRestore, getGlobalRestoreToCluster and the OK handler inspect its
     * current panel through casts.
     */
    private Dialog                       parent                      = null;
    private String                       selectedEsxServer           = null;
    private String                       selectedDataCenter          = null;
    private String                       selectedFolder              = null;
    private String                       selectedFolderPath          = null;
    private ESXServerInfo.ChildNode      selectedDataStore           = null;
    /**
     * Dialog type codes. The value 4 is only accepted by the constructor, which turns it into 3
     * plus createDestination, so dialogType never holds 4 after construction.
     */
    public static final int              selectEsxServerDialog       = 1;
    public static final int              selectFolderDialog          = 2;
    public static final int              selectDataStoreDialog       = 3;
    public static final int              selectDataStoreandPathDialog= 4;
    /**
     * Drives which rows init adds, which help topic opens and which checks validateSelection
     * applies.
     */
    private int                          dialogType                  = selectEsxServerDialog;
    private String                       selectedMasterServer;
    /**
     * Node type code of the current tree selection, compared with fixed codes in
     * validateSelection: 3 and 5 for the server type, 6 and 7 for the datastore type.
     */
    private int                          selectedNodetype;
    private CommonCheckBox               destinationCheckbox         = null;
    private CommonTextField              destinationText             = null;
	/**
	 * True only when the constructor got type 4; it makes init add the destination path panel and
	 * lets selectDatastore and updateDestinationPath act.
	 */
	private boolean                      createDestination           = false;
	/**
	 * Raw datastore value stored by selectDataStore and parsed later by selectDatastore.
	 */
	private String                       currentDatastore            = null;

	/**
	 * Set only by validateSelection for the server type, then handed to the wizard panel in
	 * okButton_clicked.
	 */
	private boolean                      restoreToCluster            = false;
	   
    // Constructor for the select ESX server dialog
    public SelectESXServerDlg(Dialog parent, String dialogTitle, 
                               int dialogType,
                               UIArgumentSupplier argSupplier, 
                               String vmProxyServer,
                               String virtualCenter, 
                               String dataCenter,
                               String esxServer,
                               String masterServer)
    {
        // The true argument makes the dialog modal.
        super(parent, dialogTitle, true, null);
		this.dialogType = dialogType;
		// Type 4 is mapped onto the datastore type with the extra flag, so every later check only
		// needs to handle types 1 to 3.
		if (dialogType == selectDataStoreandPathDialog ) {
		    this.dialogType = selectDataStoreDialog;
		    this.createDestination = true;
		}
        // All fields, parent included, must be assigned before init, because init passes them to
        // ESXTreePane and isBmrRestore reads parent.
        m_argSupplier = argSupplier;
        m_vmProxyServer = vmProxyServer;
        this.virtualCenter = virtualCenter;
        this.dataCenter = dataCenter;
        this.esxServer = esxServer;
        this.parent = parent;
        this.selectedMasterServer = masterServer;
        // pack runs after init so the dialog is sized to the components init added.
        init();
        pack();
    }


    public void init( ) 
    {
        setResizable(true);
        setLayout(new GridBagLayout());
     	// The tree pane is given the type and context so it can fill itself, and it gets this
     	// dialog as a callback target.
     	treePanel = new ESXTreePane(m_argSupplier, this, m_vmProxyServer, virtualCenter, dialogType , dataCenter, esxServer, selectedMasterServer);
     	txtESXServerName = new CommonTextField(25);

     	if( dialogType == selectDataStoreDialog) {
     		lblSearchLabel = new JVLabel(Vsphere_specifyDataStoreLabel);
     	} else {
     	    // Outside a BMR restore the label also mentions clusters, which matches
     	    // validateSelection accepting node type 5 only when isBmrRestore is false.
     	    String dlgLabel = isBmrRestore()?Vsphere_specifyEsxServerLabel:Vsphere_specifyEsxServerClusterLabel;
     		lblSearchLabel = new JVLabel(dlgLabel);
     	}
     	searchButton = new CommonImageButton(Vsphere_searchEsxServerLabel);
     	
        // Every row is added at gridY and then advances it, so the rows stack in the order the
        // blocks below run.
        int gridY = 0;
        
	    // Only the server and datastore types get the search row; the folder type shows a label
	    // naming the data center instead.
	    if( dialogType == selectEsxServerDialog || dialogType == selectDataStoreDialog) {	        
            GUIHelper.addTo(this, buildSearchPanel(),0,gridY++,1,1,1.0,0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,new Insets(10,5,0,5),0,0);
	    }
	    
	    if( dialogType == selectDataStoreDialog) {
	        GUIHelper.addTo(this, new CommonLabel(Vsphere_SelectDataStoreLabel),0,gridY++,1,1,1.0,0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,new Insets(10,5,0,5),0,0);
	        GUIHelper.addTo(this, new CommonLabel(Vsphere_SelectDataStoreLabelNote),0,gridY++,1,1,1.0,0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,new Insets(5,5,10,5),0,0);
	    }
	    
	    if( dialogType == selectFolderDialog  ) {
	    	String foldersInDatacenterLabel = SharedUtil.format(Vsphere_foldersInDatacenterLabel, dataCenter);
	        GUIHelper.addTo(this, new CommonLabel(foldersInDatacenterLabel),0,gridY++,1,1,1.0,0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,new Insets(5,5,0,5),0,0);
	    }
	    
	    // This is the only row with weighty 1.0, so the tree takes all extra height when the
	    // resizable dialog grows.
	    GUIHelper.addTo(this, treePanel,0,gridY++,1,1,1.0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,new Insets(5,5,2,5),0,0);
	    
	    if (createDestination) {
		    GUIHelper.addTo(this, createDestinationPanel() ,0,gridY++,1,1,1.0,0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,new Insets(10,5,0,5),0,0);
        }    
	    
	    // The two info labels exist only for the datastore type, so updateDataStoreLabels and
	    // updateDataStoreClusterLabels rely on this dialog type.
	    if( dialogType == selectDataStoreDialog  ) {
	    	additionalInfoLabel = new JVLabel();
	    	availableSpaceLabel = new JVLabel();
	        GUIHelper.addTo(this, additionalInfoLabel,0,gridY++,1,1,1.0,0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets(15,5,0,5),0,0);
	        GUIHelper.addTo(this, availableSpaceLabel,0,gridY++,1,1,1.0,0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL, new Insets(5,5,5,5), 0,0);
	    }

	    // The separator and buttons are anchored SOUTHWEST so they stay at the bottom below the
	    // growing tree row.
	    GUIHelper.addTo(this, new JSeparator(),0,gridY++,1,1,1.0,0,GridBagConstraints.SOUTHWEST,GridBagConstraints.HORIZONTAL,new Insets(5,5,5,5),0,0);
	    GUIHelper.addTo(this, buildButtonsPanel(),0,gridY++,1,1,1.0,0,GridBagConstraints.SOUTHWEST,GridBagConstraints.HORIZONTAL,new Insets(5,5,5,5),0,0);
	   
    }
    
    /**
     * Builds the destination checkbox and path field; the field starts disabled and shows
     * placeholder text until the checkbox is ticked.
     */
    private JPanel createDestinationPanel()
	{
		JPanel destPanel = new JPanel();
		
		destPanel.setLayout( new GridBagLayout() );
		
		destinationCheckbox = new CommonCheckBox(Vsphere_DestinationVdiskPath);
		destinationpathListener destinationListener = new destinationpathListener();
		destinationCheckbox.addItemListener(destinationListener);
		destinationText = new CommonTextField(25);
		destinationText.setEnabled(false);
		GUIHelper.addTo(destPanel,destinationCheckbox,0,0,1,1,1.0,0,GridBagConstraints.NORTHWEST,GridBagConstraints.VERTICAL,new Insets(5,5,0,5),0,0);
		GUIHelper.addTo(destPanel,destinationText,0,1,1,1,1.0,0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,new Insets(5,5,5,5),0,0);
		destinationText.setPreferredSize(new Dimension(100, 30));
        destinationText.setText(Vsphere_DestinationTextbox);
        // Focus on the field clears the placeholder so the user types into an empty field.
        destinationText.addFocusListener(new destinationPathFocusListener());
		return destPanel;
	}

    /**
     * Only the text field has weightx 1.0, so it stretches while the label and the button keep
     * their preferred width.
     */
    public JPanel buildSearchPanel ()
    {
		JPanel searchPanel = new JPanel();
		searchPanel.setLayout( new GridBagLayout() );

		GUIHelper.addTo(searchPanel,lblSearchLabel,0,0,1,1,0,0,GridBagConstraints.NORTHWEST,GridBagConstraints.VERTICAL,new Insets(5,5,5,5),0,0);
		GUIHelper.addTo(searchPanel,txtESXServerName,1,0,1,1,1.0,0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,new Insets(5,5,5,5),0,0);
		GUIHelper.addTo(searchPanel,searchButton,2,0,1,1,0,0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,new Insets(5,5,5,5),0,0);
		
	    // Clicking the button searches the tree for whatever is typed; blank input is ignored in
	    // executeSearch.
	    searchButton.addActionListener(new ActionListener() {
    		public void actionPerformed(ActionEvent event) {
    			executeSearch(txtESXServerName.getText());			
    		}
    	});
	    
	    return searchPanel;
    }
    
    /**
     * Clears the field only when it still holds the exact placeholder, so text the user typed or
     * selectDatastore filled in is kept.
     */
    private   void checkDestinationText()
    {
    	String stext = destinationText.getText();
    	 if(stext.equals(Vsphere_DestinationTextbox))
          {  	 
          	 destinationText.setText("");
          }
    }
    
   
	private class destinationPathFocusListener implements FocusListener
	{
		public void focusGained(FocusEvent arg0) 
		{
			checkDestinationText();
		}
		
		public void focusLost(FocusEvent arg0) 
		{
			return;
		}
	}
	
	
	/**
	 * User-driven searches pass true, while the preselection in selectDatastore passes false.
	 */
	private void executeSearch(String text)
	{
	    if(SharedUtil.isBlank(text))
            return;
        ((ESXTreePane)treePanel).executeSearch(text, true);
	}
	
	/**
	 * Only records the value; call selectDatastore afterwards to apply it to the tree.
	 */
	public void selectDataStore(String dataStore)
	{
		currentDatastore = dataStore;
	}
	
    /*
     * Selects the previously set datastore in the tree. A value of the form
     * "[datastore] path" also fills in the destination path.
     */
	public void selectDatastore() 
	{
		if (currentDatastore!=null)
		{
			String datastore = currentDatastore;
			String destpath = null;
			// Example: "[ds1] vm/disk" has '[' at index 0 and ']' at index 4, which gives
			// datastore "ds1" and destpath " vm/disk", leading space included.
			int firstindex = currentDatastore.indexOf("[");
			if (firstindex == 0)
			{
				int datastoreindex = currentDatastore.indexOf("]", 1);
				// If ']' is missing, datastore keeps the whole raw value and destpath stays null,
				// so only a tree search follows.
				if( datastoreindex != -1 && currentDatastore.length()>2)
				{
					datastore = currentDatastore.substring(1, datastoreindex);
					destpath = currentDatastore.substring(datastoreindex+1);
				}
			}
			else
			{
				// No bracketed datastore name: search for the whole value
				if(!SharedUtil.isBlank(currentDatastore))
					((ESXTreePane)treePanel).executeSearch(datastore, false);
				return;
			}
			    
		    // Covers "[]" and similar values, whose bracketed name is empty.
		    if(SharedUtil.isBlank(datastore))
	            return;
		    
		    ((ESXTreePane)treePanel).executeSearch(datastore, false);
		 
	        // The path is filled in only when the destination panel exists and the bracket form
	        // gave a non-empty remainder; the checkbox is ticked so getDestinationPath returns it.
	        if( createDestination && destpath != null && !destpath.isEmpty() )
	    	{	
	    		destinationText.setEnabled(true);
	    		destinationCheckbox.setSelected(true);
	    		destinationText.setText(destpath);
	    	}
		}
	}
		
    /**
     * The destination panel has to be added before this row.
     */
    public JPanel buildButtonsPanel ()
    { 
       JPanel panel = createButtonPanel(true, false);
       return panel;
    }
    
    /**
     * Disabling also unticks the checkbox, and the text field then follows the checkbox state;
     * nothing happens when no destination panel was built.
     */
    public void updateDestinationPath(boolean enabled)
	{
		if( createDestination && destinationCheckbox != null)
		{		
			destinationCheckbox.setEnabled(enabled);
			if(!enabled)
				destinationCheckbox.setSelected(enabled);
			if(destinationCheckbox.isSelected()) 
	    		destinationText.setEnabled(true);
	    	else
	    		destinationText.setEnabled(false);
		}
	}
	
	private class destinationpathListener implements ItemListener {
		
		public void itemStateChanged(ItemEvent e) 
		{
			// Ticking enables the field and removes the placeholder; unticking only disables it
			// and keeps any typed path.
			if(e.getStateChange() == ItemEvent.SELECTED)
	    	{
	    		destinationText.setEnabled(true);
	    		checkDestinationText();
	    	}
	    	else if(e.getStateChange() == ItemEvent.DESELECTED)
	    	{
	    		destinationText.setEnabled(false);
	    	}
		}
	}
	
    /**
     * This method is called when the "Help" button on the 
     * dialog is clicked.
     */
    protected void helpButton_clicked() {

        // Type 4 was already mapped to the datastore type, so these three branches cover every
        // value dialogType can hold.
        if (dialogType == selectEsxServerDialog) {
            Util.showHelpTopic("Client", "IDD_VSPHERE_BROWSE_ESX_DLG", Util.getWindow(this));
        } else if (dialogType == selectFolderDialog) {
            Util.showHelpTopic("Client", "IDD_VSPHERE_BROWSE_FOLDER_DLG", Util.getWindow(this));
        }
        else if (dialogType == selectDataStoreDialog) {
            Util.showHelpTopic("Client", "IDD_VSPHERE_BROWSE_DATASTORES", Util.getWindow(this));
        }
    }

    /**
     * This method is called when the "Cancel" button on the 
     * dialog is clicked.
     */
    protected void cancelButton_clicked() {
        // The base handling runs first, then the window is released; okButton_clicked also closes
        // the dialog through this method.
        super.cancelButton_clicked();
        dispose();
    }    
    
    /**
     * This method is called when the "OK" button on the 
     * dialog is clicked.
     */
    protected void okButton_clicked() {


        // A failed check leaves the dialog open; validateSelection has already shown the error.
        if (validateSelection()) {
            if (dialogType == selectEsxServerDialog) {
            	// The casts require the parent to be a VsphereRestoreWizard whose current page is
            	// VsphereRestoreFullVMDifferentPanel when the server type is used.
            	VsphereRestoreWizard v = (VsphereRestoreWizard)parent;
                VsphereRestoreFullVMDifferentPanel panel = 
                    (VsphereRestoreFullVMDifferentPanel) v.getCurrentPanel();
                panel.setEsxServerName(selectedEsxServer);

                // Reset the datastore text field if the base ESX server changes
                panel.setDataStoreName("");
                // restoreToCluster was set by validateSelection just before, so it matches the
                // node type that was accepted.
                panel.setClusterSelected(restoreToCluster);
                // The cluster flag and the data center are set before populateResourcePool is
                // called.
                panel.setDataCenterName(selectedDataCenter);
                panel.populateResourcePool();
                //Enable the folder button unconditionally
                panel.enableBrowseFolderButton(true);
                panel.setFolder("None");
                //Show labels for selected Esx server.
                panel.showDefaultValues(false);
            } 
            else if (dialogType == selectFolderDialog) {
            	VsphereRestoreWizard v = (VsphereRestoreWizard)parent;
                VsphereRestoreFullVMDifferentPanel panel = 
                    (VsphereRestoreFullVMDifferentPanel) v.getCurrentPanel();
                panel.setFolder(getSelectedFolderPath());
            }
            else if (dialogType == selectDataStoreDialog) {
            	VsphereRestoreWizard v = (VsphereRestoreWizard)parent;
            	//This dialog can be used for different panels , set data in correct panels
            	//See the if the panel instance of VsphereRestoreFullVMDifferentPanel or not
            	if (v.getCurrentPanel() instanceof VsphereRestoreFullVMDifferentPanel)
            	{
	                VsphereRestoreFullVMDifferentPanel panel = 
	                    (VsphereRestoreFullVMDifferentPanel) v.getCurrentPanel();
	                panel.setDataStoreObject(getSelectedDataStoreOrCluster());
	                panel.setDataStoreName(getSelectedDataStoreOrCluster().getNodeName());

            	}
            	else
            	{
            		VmdkDataStoreMappingPanel panel = (VmdkDataStoreMappingPanel)v.getCurrentPanel();
	                panel.setSelectedDataStore(getSelectedDataStoreOrCluster());
            	}
				
            }
            // Closes the dialog only after the chosen values were written to the page.
            this.cancelButton_clicked();
        }
    }
    
    /**
     * Checks if valid selection is made before closing the dialog,
     * otherwise shows an error message.
     * @return  true if valid otherwise false
     */
    public boolean validateSelection() {
        String errorMessage  = null;
        
        // Example: server "esx1" with node type 5 outside a BMR restore sets restoreToCluster true
        // and passes; the same choice in a BMR restore falls through to the empty-server message.
        if (dialogType == selectEsxServerDialog) {
            if (selectedEsxServer == null || selectedEsxServer.trim().equals("")) {
                errorMessage = LB_Wizard_EMPTY_ESXMsg;
            } else if(getSelectedNodetype() ==  3){
                setRestoreToCluster(false);
                return true;
            } else if(getSelectedNodetype() ==  5) {
                // Restore to a cluster is not available for BMR restore
                if (!isBmrRestore()) { 
                	  setRestoreToCluster(true);
 	                  return true;
                }
                errorMessage = LB_Wizard_EMPTY_ESXMsg;
            } else {
                errorMessage = LB_Wizard_EMPTY_ESXMsg;
            }
        } else  if (dialogType == selectFolderDialog) {
            // Only the folder path is checked; selectedFolder is not used here or in the OK
            // handler.
            if (getSelectedFolderPath() == null || getSelectedFolderPath().trim().equals("")) {
                errorMessage = LB_Wizard_EMPTY_FOLDER_Msg;
            } else {
                return true;
            }
        } else if (dialogType == selectDataStoreDialog) {
            // Only datastore (6) and datastore cluster (7) nodes are valid
            if (getSelectedDataStoreOrCluster() == null || 
                       getSelectedDataStoreOrCluster().getNodeName().trim().equals("") ||
                       !(getSelectedNodetype() ==  6 ||
                       getSelectedNodetype() ==  7)) {
                // The null test comes first, so getNodeName is never called on a missing node,
                // thanks to short-circuit evaluation.
                errorMessage = LB_Wizard_EMPTY_DATASTORE_Msg;
            } else {
                return true;
            }
        } 
        // Only the failing paths reach this point; a single OK button dismisses the message.
        String[] buttonLabel = { BT_OK};
        AttentionDialog dialog = 
            new AttentionDialog(Util.getFrame(this),
                                errorMessage,
                                buttonLabel,
                                230,
                                115,
                                false);

        dialog.setTitle(Vsphere_popupDialogTitle);
        // The 230 by 115 size passed above is only a starting size before resizeDialog adjusts the
        // dialog.
        AttentionDialog.resizeDialog(dialog);
        dialog.setVisible(true);
        // Returning false keeps the selection dialog open so the user can choose again.
        return false;
    }

    /**
     * Fills the two info rows for a datastore node; the second row is an HTML table with type,
     * free space and block size cells.
     */
    public void updateDataStoreLabels(String selectedNode, long availableSpace, final String type, final long blockSize) {
        additionalInfoLabel.setText(SharedUtil.format(Vsphere_DataStoreLabelAdditionalLabel,new String[] {selectedNode}));
        
        StringBuffer buff = new StringBuffer();
        buff.append("<html><body><table><tr><td width='100'>");
        buff.append(Vsphere_DataStoreClusterType);
        // A null type is shown as "-" so the cell is never empty.
        buff.append(type==null?"-":type);
        buff.append("</td><td width='200'>");
        buff.append(Vsphere_DataStoreClusterAdditionalAvailiableSpace);
        buff.append(SharedUtil.sizeToString(availableSpace));
        buff.append("</td><td width='200'>");
        buff.append(Vsphere_DataStoreClusterAdditionalBlkSize);
        // The block size is printed as a raw number with the ST_MB suffix, so a blockSize of 8
        // shows as 8 followed by that suffix.
        buff.append(blockSize+LocalizedConstants.ST_MB);
        buff.append("</td></tr></body></html>");
        availableSpaceLabel.setText(buff.toString());
    }

    /**
     * Shows the same heading for a cluster node, with a two-cell table whose second cell shows
     * LB_Yes or LB_No from drsEnabled.
     */
    public void updateDataStoreClusterLabels(String selectedNode, long availableSpace, final boolean drsEnabled) {
		additionalInfoLabel.setText(SharedUtil.format(Vsphere_DataStoreLabelAdditionalLabel,new String[] {selectedNode}));
		
        StringBuffer buff = new StringBuffer();
        buff.append("<html><body><table><tr><td width='200'>");
        buff.append(Vsphere_DataStoreClusterAdditionalAvailiableSpace);
        buff.append(SharedUtil.sizeToString(availableSpace));
        buff.append("</td><td width='200'>");
        buff.append(Vsphere_DataStoreClusterAdditionalBlkSize);
        buff.append(drsEnabled?LB_Yes:LB_No);
        buff.append("</td></tr></body></html>");
        availableSpaceLabel.setText(buff.toString());
	}
    
	/**
	 * @param selectedEsxServer the selectedEsxServer to set
	 */
	public void setSelectedEsxServer(String selectedEsxServer) {
		this.selectedEsxServer = selectedEsxServer;
	}
	
	/**
	 * @param selectedDataCenter the selectedDataCenter to set
	 */
	public void setSelectedDataCenter(String selectedDataCenter) {
		this.selectedDataCenter = selectedDataCenter;
	}

	/**
	 * @return the selectedFolder
	 */
	public String getSelectedFolder()
	{
		return selectedFolder;
	}

	/**
	 * @param selectedFolder the selectedFolder to set
	 */
	public void setSelectedFolder(String selectedFolder)
	{
		this.selectedFolder = selectedFolder;
	}

	/**
	 * @return the selectedFolderPath
	 */
	public String getSelectedFolderPath()
	{
		return selectedFolderPath;
	}

	/**
	 * @param selectedFolderPath the selectedFolderPath to set
	 */
	public void setSelectedFolderPath(String selectedFolderPath)
	{
		this.selectedFolderPath = selectedFolderPath;
	}

	/**
	 * @param object the selectedDataStore to set
	 */
	public void setSelectedDataStoreOrCluster(ESXServerInfo.ChildNode object)
	{
		this.selectedDataStore = object;
	}

	/**
	 * @return the selectedDataStore
	 */
	public ESXServerInfo.ChildNode getSelectedDataStoreOrCluster()
	{
		return selectedDataStore;
	}

	/**
	 * @return the selectedNodetype
	 */
	public int getSelectedNodetype()
	{
		return selectedNodetype;
	}

	/**
	 * @param selectedNodetype the selectedNodetype to set
	 */
	public void setSelectedNodetype(int selectedNodetype)
	{
		this.selectedNodetype = selectedNodetype;
	}

	/**
	 * @return the selectedEsxServer
	 */
	public String getSelectedEsxServer() {
		return selectedEsxServer;
	}
	
	/**
	 * @return the selectedDataCenter
	 */
	public String getSelectedDataCenter() {
		return selectedDataCenter;
	}
	
	/**
	 * Returns null unless the destination panel was built and its checkbox is ticked.
	 */
	public String getDestinationPath()
	{
		String retstr = null;
		if (destinationCheckbox != null && destinationCheckbox.isSelected()) 
		{	
			retstr = destinationText.getText();
		}
		return retstr;
	}

	public void setRestoreToCluster(boolean restoreToCluster) {
		this.restoreToCluster = restoreToCluster;
	}

	public boolean getRestoreToCluster() {
		return restoreToCluster;
	}
	
	/**
	 * Reads the cluster choice from whichever known page is current in either wizard; any other
	 * parent or page gives false.
	 */
	public boolean getGlobalRestoreToCluster() {
	    boolean clusterSelected = false;
        if(parent instanceof VsphereRestoreWizard) {            
            VsphereRestoreWizard v = (VsphereRestoreWizard)parent; 
            if (v.getCurrentPanel() instanceof VsphereRestoreFullVMDifferentPanel) {
                VsphereRestoreFullVMDifferentPanel panel = 
                        (VsphereRestoreFullVMDifferentPanel) v.getCurrentPanel();
                clusterSelected = panel.getClusterSelected();
            } else if (v.getCurrentPanel() instanceof VmdkDataStoreMappingPanel) {
                VmdkDataStoreMappingPanel panel = 
                        (VmdkDataStoreMappingPanel) v.getCurrentPanel();
                clusterSelected = panel.getRestoreToCluster();
            }
        } else if(parent instanceof RestoreVmdkWizard) {
            RestoreVmdkWizard vmdkwiz = (RestoreVmdkWizard) parent;
            if  (vmdkwiz.getCurrentPanel() instanceof StorageDestinationPage)
            {                	
                StorageDestinationPage stdestpage = (StorageDestinationPage)vmdkwiz.getCurrentPanel();
                clusterSelected = stdestpage.getRestoreToCluster();
            }
        }
        return clusterSelected;
	}
	
	/**
	 * True only when the parent is a VsphereRestoreWizard on its
	 * VsphereRestoreFullVMDifferentPanel page and that page reports a BMR restore.
	 */
	public boolean isBmrRestore() {
        boolean bmr = false;
        if(parent instanceof VsphereRestoreWizard) {            
            VsphereRestoreWizard v = (VsphereRestoreWizard)parent; 
            if (v.getCurrentPanel() instanceof VsphereRestoreFullVMDifferentPanel) {
                VsphereRestoreFullVMDifferentPanel panel = 
                        (VsphereRestoreFullVMDifferentPanel) v.getCurrentPanel();
                bmr = panel.isBmrRestore();
            }
        }
        return bmr;
	}
	
	/**
	 * Asks the current full-VM page whether the named proxy supports cluster restore; the casts
	 * require that wizard and that page.
	 */
	private boolean checkProxyVersion(String proxyName) {
		VsphereRestoreWizard v = (VsphereRestoreWizard)parent; 
        VsphereRestoreFullVMDifferentPanel panel = 
            (VsphereRestoreFullVMDifferentPanel) v.getCurrentPanel();        
        
        return panel.proxySupportsClusterRestore(proxyName);
	}
}
