/*
 * Builds a modal dialog for entering or changing a backup policy client: a host name plus a
 * hardware/OS pair or, when policyType is 19, a choice from the known NDMP hosts. Every
 * constructor ends in initialize, either directly or through initializeGUI, which first takes its
 * defaults from a map of client-node lists and may switch to multi-client mode. initialize stacks
 * rows into mainPanel with a GridBagLayout, passing a row counter through helper methods that each
 * return the next free row. Getters read the name back from the field or combo, and hardware and
 * OS by looking up the combo's selected index in hardwareOSList. As a DeviceModelListener, the
 * dialog refreshes the NDMP host combo and selects any host that has just appeared.
 */
package vrts.nbu.admin.policymgmt.dialogs;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

import vrts.common.swing.ClientBrowseDialog;
import vrts.common.swing.IClientBrowse;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.LocalizedConstants;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.devicemgmt.credentials.ndmp.NDMPHostCredentialsManager;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.misc.adapter.DeviceModelEvent;
import vrts.nbu.admin.icache.misc.adapter.DeviceModelListener;
import vrts.nbu.admin.icache.misc.dto.NDMPServerInfo;
import vrts.nbu.admin.policymgmt.common.ClientNameValidator;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.NodeNameException;
import vrts.nbu.admin.policymgmt.common.node.ClientCollection;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.util.BackupPolicyEditDialog;
import vrts.nbu.admin.policymgmt.wizard.policywiz.BackupPoliciesWizard;
import vrts.shared.admin.HardwareOSList;
import vrts.shared.admin.HardwareOSListItem;

public class
EditClientDialog
    extends BackupPolicyEditDialog
    implements DeviceModelListener, IClientBrowse
{
    /**
     * Level passed to debugPrintln in focusGained.
     */
    public static final int DEBUG_LEVEL = 16;
    /**
     * Blank combo entry used in multi-client mode; when it is selected, getHardware and getOS both
     * return an empty string.
     */
    public static final String EMPTY_HARDWARE_OS = "";

    /**
     * Applied by initialize through getMinimumWidth and getMinimumHeight as the starting dialog
     * size.
     */
    private static final int minimumWidth = 450;
    private static final int minimumHeight = 190;

    /**
     * Horizontal insets used only when the name field is placed without a browse button, which
     * happens when the GUI is not running on Windows.
     */
    private static final int leftIndent = 10;
    private static final int rightIndent = 0;
       
    public
	EditClientDialog(Dialog parent, String clientName, String hardware,
			 String os, HardwareOSList hardwareOSList,
			 int dialogMode)
    {
	// Delegates with an empty server name.
	this(parent, clientName, hardware, os, hardwareOSList, dialogMode, "");
    }

    public
	EditClientDialog(Dialog parent, String clientName, String hardware,
			 String os, HardwareOSList hardwareOSList,
			 int dialogMode, 
			 String serverName)
    {
	super(parent, true /* modal */, dialogMode, 0, serverName);

	// policyType is never assigned on this path, so it keeps its default of 0 and initialize
	// builds the text-field layout rather than the NDMP one.
	initialize(clientName, hardware, os, hardwareOSList);	
    }

    /**
     * Callers must set policyType, uiArgumentSupplier and clientCount_ before calling, because the
     * row builders branch on them. The name-label row always comes first, then one set of
     * controls, then the starting size.
     */
    void
	initialize(String clientName, String hardware, String os,
		   HardwareOSList hardwareOSList)
    {
	this.hardwareOSList = hardwareOSList;

	GridBagLayout gridBagLayout = new GridBagLayout();
	int gridy = 0;
	mainPanel.setLayout(gridBagLayout);

	//
	// Client name label.
	//
	gridy = createClientNameLabel(gridy);
	//
	// Controls for dialog; NDMP policies choose from the known NDMP hosts.
	//
	if (policyType == 19){
	    // NDMP clients are picked from a host combo, so no hardware/OS controls are created on
	    // this path.
	    gridy = createNDMPControls(gridy);
	}
	else {
	    gridy = createControls(gridy, clientName, hardware, os);
	}
	setSize(new Dimension(getMinimumWidth(), getMinimumHeight()));
	setResizable(true);	
    }  
    
    /**
     * Returns gridy unchanged when several clients are edited at once, so detectOSCheckBox stays
     * null; isDetectOSChecked then answers false and setHWOSCheckbox does nothing.
     */
    private int createHWOSDetectControls(int gridy){
 
        if(clientCount_ > 1){
        	return gridy;
        }

     	detectOSCheckBox = new JVCheckBox(DETECT_CLIENT_OS);
    	// OS detection is offered but greyed out for policy types 16 and 44.
    	if (policyType == 16){
    		detectOSCheckBox.setEnabled(false);
    	}
    	if (policyType == 44){
    		detectOSCheckBox.setEnabled(false);
    	}
    	GridBagConstraints gbc = new GridBagConstraints();

        //  1st. row :: Detect-OS Option.
    	gbc.gridx = 0;
        // Post-increment places the box on the current row and hands the next row back to the
        // caller.
        gbc.gridy = gridy++;
        gbc.weightx  = 0.0;
        gbc.weighty = 0.0;
        gbc.anchor   = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, 7, 0, 20);

        ( (GridBagLayout) mainPanel.getLayout()).setConstraints(detectOSCheckBox, gbc);
        mainPanel.add( detectOSCheckBox );

        //Listener for disable HWOS combo, once Detect-OS is selected.
        detectOSCheckBox.addActionListener(new java.awt.event.ActionListener() {
	      // hwAndOsComboBox is created by createControls only after this method returns, but it
	      // exists before any user click can reach this handler.
	      public void actionPerformed(ActionEvent actionEvent) {
	    	 AbstractButton aButton = (AbstractButton)actionEvent.getSource();
	    	 boolean isSelected = aButton.getModel().isSelected();
	    	 hwAndOsComboBox.setEnabled(!isSelected);
	      }
        });

        return gridy;
    }

    /**
     * Builds the standard client rows in order: name field, optional detect-OS box, hardware/OS
     * label, then the combo. The combo is filled from hardwareOSList and the matching entry is
     * selected.
     */
    private int
	createControls(int gridy, String clientName, String hardware, String os)
    {
    	
	clientNameField = new DefaultTextField();
	
	if (Util.isGUIRunningOnWindows()) {
		// On Windows the name field shares its row with a browse button, and createClientBrowse
		// advances gridy itself.
		gridy = createClientBrowse(gridy);
         } else {
		GUIHelper.addTo(mainPanel, clientNameField, 0, gridy++,
			new Insets(0, leftIndent, 10, rightIndent), 1, 1.0, 1.0);
       }

	// setClientName writes the field only when policyType is not 19, which always holds in this
	// branch.
	setClientName(clientName);
   setWantsFocusOnOpen(clientNameField);
	//
	// Add OS narration section to dialog.
	//
    
	gridy = createHWOSDetectControls(gridy);

	hwAndOsLabel = new JLabel(HARDWARE_OS_LABEL);
	GUIHelper.addTo(mainPanel, hwAndOsLabel, 0, gridy++,
			GridBagConstraints.WEST, 
			GridBagConstraints.HORIZONTAL,
			new Insets(5, 10, 0, 0), 1.0, 0.0,
			GridBagConstraints.NONE, 1);

        // Constructors that take a title call setTitle after initialize, which replaces this
        // placeholder.
        setTitle(" ");

	hwAndOsComboBox = new LightComboBox();
	hwAndOsComboBox.setEditable(false);
	GUIHelper.addTo(mainPanel, hwAndOsComboBox, 0, gridy++,
			GridBagConstraints.WEST, 
			GridBagConstraints.HORIZONTAL,
			new Insets(0, 10, 5, 0), 1.0, 0.0,
			GridBagConstraints.NONE, 1);

	// Must follow creation of the combo, because setHardwareOSList writes into it. With a null
	// list the combo is left empty.
	setHardwareOSList(hardwareOSList);

	//
	// Initialize the indicated text field with a value.
	//
	clientNameField.setText(clientName);
	// Registers the dialog so that focusGained selects the whole name when the field receives
	// focus.
	clientNameField.addFocusListener(this);
  clientNameField.requestFocus();

	if(policyType == 16){
            // Policy type 16 ignores the hardware and OS passed in and always preselects
            // Windows-x64 / Windows.
            setSelectedHardwareOS(WINDOWS_64_HARDWARE,
          			WINDOWS_OS);
	} else {
            setSelectedHardwareOS(hardware, os);
         }

	setWantsFocusOnOpen(clientNameField);

	return gridy;
    }
    
    /**
     * Places the text field in column 0 and the browse button in column 1 of the same row; only
     * the button's call advances gridy.
     */
    private int createClientBrowse(int gridy)
    {
    	

    	GUIHelper.addTo(mainPanel, clientNameField, 0, gridy,
 			GridBagConstraints.WEST, 
 			GridBagConstraints.BOTH,
 			new Insets( 0, 10, 10, 0), 1.0, 0.0);

       newbrowseClientButton = 
		    new JVButton(LocalizedConstants.CH_BrowseClientButtonText);
    	newbrowseClientButton.setToolTipText(LocalizedConstants.TT_BrowseClientText);
    	newbrowseClientButton.setMargin(new Insets(1,1,1,1));
    	    	
    	GUIHelper.addTo(mainPanel, newbrowseClientButton, 1, gridy++,
			GridBagConstraints.EAST, 
			GridBagConstraints.NONE,
			new Insets(0, 5, 10, 0),
			0.0, 0.0);

    	// Static flag set by initializeGUI before initialize runs. It is cleared here, so only the
    	// dialog being built sees it.
    	if(MULTIPLECLIENTS)
    	  {
    		newbrowseClientButton.setEnabled(false);
    		MULTIPLECLIENTS = false;
    	  }
    	  
    	  
    	
        if(44 == policyType)
          newbrowseClientButton.setEnabled(false);
        

    	newbrowseClientButton.addActionListener(new java.awt.event.ActionListener() {
    		public void actionPerformed(ActionEvent event) {
    			// A wait cursor is shown while the browse dialog is built. The dialog is shown
    			// only if construction reported no error, and because it is modal, show() blocks
    			// until it closes; it is then disposed and the reference dropped.
    			EditClientDialog.this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
    			  browsemanager = new ClientBrowseDialog(EditClientDialog.this, EditClientDialog.this,
						true /* modal */);
		
		          if(!browsemanager.isError()) {
			         browsemanager.show();
		          }   		   	
		          EditClientDialog.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

                  browsemanager.dispose();
                  browsemanager = null;
    		}
    	});
    	
    	return gridy;
    }

    /**
     * Creates the host combo and its model, fills them from the credentials manager and adds a
     * button for defining a new host. Creating manager here means getNDMPHostList finds it already
     * set. globalInfoUpdate later replaces the contents of the same model.
     */
    private int createNDMPControls(int gridy)
    {
    	m_ndmpHostsModel = new DefaultArrayComboBoxModel();
		clientNameCombo = new LightComboBox(m_ndmpHostsModel);
		manager = new NDMPHostCredentialsManager(uiArgumentSupplier, this);

		m_ndmpHostsModel.changeModel(getNDMPHostList());
		// With no known hosts nothing is selected, and getClientName then returns an empty string.
		if (clientNameCombo.getItemCount() > 0) {
		    clientNameCombo.setSelectedIndex(0);
		}
			    
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = gridy++;
		gbc.weightx  = 1.0;
		gbc.weighty = 0.0;
		gbc.anchor   = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(0, 10, 0, 0);
		((GridBagLayout)mainPanel.getLayout()).setConstraints(clientNameCombo, gbc);
		mainPanel.add(clientNameCombo);
		
		newNDMPHostButton = new JVButton(vrts.nbu.admin.LocalizedConstants.LBc_New_ndmp_host_name);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = gridy++;
		gbc.weightx  = 1.0;
		gbc.weighty = 0.0;
		gbc.anchor   = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(10, 10, 5, 0);
		((GridBagLayout)mainPanel.getLayout()).setConstraints(newNDMPHostButton, gbc);
		mainPanel.add(newNDMPHostButton);

		newNDMPHostButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// Delegates host creation to the manager, which was given this dialog when it was
				// constructed.
				manager.doNewAction();
			}
		});
		
		setWantsFocusOnOpen(clientNameCombo);
		return gridy;
    }
    
    /**
     * Adds the name label alone in column 0 of the given row and returns the next row.
     */
    private int createClientNameLabel(int gridy) 
    {
	clientNameLabel = new JLabel(CLIENT_HOST_LABEL);
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.gridx = 0;
	gbc.gridy = gridy++;
	gbc.weightx  = 0.0;
	gbc.weighty = 0.0;
	gbc.anchor   = GridBagConstraints.WEST;
	gbc.fill = GridBagConstraints.NONE;
	gbc.insets = new Insets(0, 10, 0, 20);
	
	((GridBagLayout)mainPanel.getLayout()).setConstraints(clientNameLabel, gbc);
	mainPanel.add(clientNameLabel);
	return gridy;
    }	


    public
	EditClientDialog(Dialog parent, String title, String clientName,
			 String hardware, String os, 
			 HardwareOSList hardwareOSList,
			 int dialogMode)
    {
	this(parent, clientName, hardware, os, hardwareOSList, dialogMode);
	// Runs after initialize so it replaces the placeholder title set by createControls.
	setTitle(title);
    }

    public EditClientDialog(Frame parent, String title,
			 String clientName, String hardware, String os,
			 HardwareOSList hardwareOSList,
			 int dialogMode, UIArgumentSupplier uiSupplier,int policyType)
    {
		super(parent, true /* modal */, dialogMode, 0, "");
		// Both fields are assigned before initialize because it branches on policyType and the
		// NDMP path passes uiArgumentSupplier to the credentials manager.
		uiArgumentSupplier = uiSupplier;
		this.policyType = policyType;
    	initialize(clientName, hardware, os, hardwareOSList);
    	setTitle(title);
    }
    
    /**
     * Multi-node form; initializeGUI derives the name, hardware, OS and client count from
     * mapNodes.
     */
    public EditClientDialog(Frame parent, String title,
    		HashMap	<String, ArrayList<ClientNode>> mapNodes,
			 int dialogMode,UIArgumentSupplier uiSupplier,int policyType)
    {
		super(parent, true /* modal */, dialogMode, 0, "");
		initializeGUI(mapNodes,dialogMode,uiSupplier,policyType);
		setTitle(title);
	}
    
    public EditClientDialog(Dialog parent, String title,
    		HashMap	<String, ArrayList<ClientNode>> mapNodes,
			 int dialogMode,UIArgumentSupplier uiSupplier,int policyType)
    {
	super(parent, true /* modal */, dialogMode, 0, "");
	initializeGUI(mapNodes,dialogMode,uiSupplier,policyType);
    setTitle(title);
    }
    
    
    public EditClientDialog(Dialog parent, String title, 
			 String clientName, String hardware, String os,
			 HardwareOSList hardwareOSList,
             int dialogMode,UIArgumentSupplier uiArgumentSupplier,int policyType)
    {
	super(parent, true, dialogMode, 0, "");
	this.uiArgumentSupplier = uiArgumentSupplier;
	this.policyType = policyType;
	// Unlike the Frame form, this one also takes the server name from the supplier.
	setServerName(uiArgumentSupplier.getServerName());
	initialize(clientName, hardware, os, hardwareOSList);
	setTitle(title);
    }
    
    /**
     * Mode 0 with a null hardware/OS list, so the hardware/OS combo stays empty until
     * setHardwareOSList is called. The help button is removed for use inside the wizard.
     */
    public static EditClientDialog getWizardAddClientDialog(BackupPoliciesWizard parent)
    {
    	EditClientDialog dialog = new EditClientDialog(
    					    parent,
    			    		"",
    			    		"",
    			    		"",
    			    		"",
    			    		(HardwareOSList)null,
    			    		0,
    			    		parent.getUIArgumentSupplier(), parent.getPolicyType());

    	dialog.removeHelpButton();
        
    	return dialog;
    }
    
    public static EditClientDialog getWizardChangeClientDialog(BackupPoliciesWizard parent)
    {
    	// Same as the add variant, except that it passes mode 1.
    	EditClientDialog dialog = new EditClientDialog(
    					parent,
    			    		"",
    			    		"",
    			    		"",
    			    		"",
    			    		(HardwareOSList)null,
    			    		1,
    			    		parent.getUIArgumentSupplier(), parent.getPolicyType());

    	dialog.removeHelpButton(); 
    	
    	return dialog;
    }    
    
    private void removeHelpButton()
    {
    	innerButtonPanel.remove(helpButton);
    }
    
    public int getMinimumWidth()
    {
	return minimumWidth;
    }
    
    public int getMinimumHeight()
    {
	return minimumHeight;
    }
    
    /**
     * Has no effect on NDMP dialogs, which have a host combo and no name field.
     */
    public void setEnabledClientNameField(boolean arg)
    {
     if(policyType != 19){
     	clientNameField.setEditable(arg);
     	clientNameField.setEnabled(arg);
     }
    }
    
    public boolean isDetectOSChecked(){
    	
 	   if(null != detectOSCheckBox){
 		  return detectOSCheckBox.isSelected();
 	   } else {
 		  return false;
 	   }
    }
    
    public void setHWOSCheckbox (boolean check) {
 	   if(null != detectOSCheckBox){
		    detectOSCheckBox.setSelected(check);
 		    if(null != hwAndOsComboBox)
            hwAndOsComboBox.setEnabled(!check);
 	   }
    }

    
    /**
     * Creates the manager on first use; createNDMPControls has normally already set it.
     */
    private NDMPServerInfo[] getNDMPHostList()
    {
	if(manager == null){
	    manager = new NDMPHostCredentialsManager(uiArgumentSupplier, this);
	}
	return manager.getNDMPServerInfo();
    }
          
    public void setClientName(String clientName) {
	if(policyType != 19){
	    clientNameField.setText(clientName);
	}
    }
    /**
     * The text field value comes back untrimmed, while the NDMP combo value is trimmed, and a
     * missing selection gives an empty string.
     */
    public String getClientName() {
		if(policyType != 19) {
	    	return clientNameField.getText();
		} else {
	    	if (clientNameCombo.getSelectedItem() == null) 
				return "";
	    	else 
			return clientNameCombo.getSelectedItem().toString().trim();
		}
    }
    
    public void requestClientNameFocus() {
    	
    	// NDMP dialogs have no name field, so focus falls through to the host combo.
    	if(null!=clientNameField) {
    	   clientNameField.requestFocus();
    	}else if(null!=clientNameCombo){
    	   clientNameCombo.requestFocus();
       }
    }
    
    /**
     * Rebuilds the combo in the order the list enumerates its items, so combo index i refers to
     * list item i, which getHardware and getOS depend on. A null list is stored without touching
     * the combo.
     */
    public void setHardwareOSList(HardwareOSList hardwareOSList) {
		this.hardwareOSList = hardwareOSList;
		if (hardwareOSList != null) {
	    	hwAndOsComboBox.removeAllItems();
	    	Enumeration e = hardwareOSList.listHardwareOSItems();
	    	while (e.hasMoreElements()) {
		    	HardwareOSListItem  nextOne = 
				(HardwareOSListItem )e.nextElement();
				hwAndOsComboBox.addItem(nextOne.hardwareOS);
			}
		}
    }
    
    /**
     * For example, with combo index 2 selected, this returns
     * hardwareOSList.getHardwareStringFromList(2). It returns an empty string when the blank entry
     * is selected or when no list is set.
     */
    public String getHardware() {
    	String hwName = "";
    	if (policyType == 19) {
	   	   hwName = "NDMP";
    	} else {
    		if (!hwAndOsComboBox.getSelectedItem().equals(EMPTY_HARDWARE_OS)) {
				int index = hwAndOsComboBox.getSelectedIndex();
			
				if (hardwareOSList != null) {
					hwName = hardwareOSList.getHardwareStringFromList(index);
				}
    		}
    	}
		return hwName;
    }
    
    public String getOS() {
		String osName = "";
		if (policyType == 19) {
	  	   osName = "NDMP";
		} else {
			String emptyString = EMPTY_HARDWARE_OS;
			// Same index lookup as getHardware, but for the OS string.
			if (emptyString.equals(hwAndOsComboBox.getSelectedItem())) {
		   	   return osName;
			}
	   
			int index = hwAndOsComboBox.getSelectedIndex();
				
			if (hardwareOSList != null) {
			   osName = hardwareOSList.getOSStringFromList(index);
			}
		}
		return osName;
		
    }
    
    /**
     * Pair preselected by createControls for policy type 16.
     */
    public final static String WINDOWS_64_HARDWARE = "Windows-x64";
    public final static String WINDOWS_OS = "Windows";
    public void setSelectedHardwareOS(String hardware, String os) {
    
    	// Multi-client mode adds and selects the blank entry, so hardware and OS read back as
    	// empty; this entry is not added to hardwareOSList.
    	if (clientCount_ > 1) {
	   	   hwAndOsComboBox.addItem( EMPTY_HARDWARE_OS );
	   	   hwAndOsComboBox.setSelectedItem( EMPTY_HARDWARE_OS );
	   	   return;
    	}

		if (hardwareOSList != null) {
			String val =
		    		hardwareOSList.getNearestHardwareOSString(hardware, os);

			// When the list finds no near match and both values are non-blank, the pair is added
			// to the list and to the combo before being selected. A blank value simply selects
			// whatever val is.
			if ( EMPTY_HARDWARE_OS.equals(val) && !hardware.trim().isEmpty() && !os.trim().isEmpty() ) {
				/*
				 * Create the new name and add to combo box.
				 */
				val = HardwareOSList.getHardwareOSString(hardware, os);
				hardwareOSList.addItem(hardware, os);
				hwAndOsComboBox.addItem(val);
			}
			hwAndOsComboBox.setSelectedItem(val);
		}
    }
    
    /*
     * Interface FocusListener.
     */
    public void
	focusGained(FocusEvent e)
    {
	debugPrintln(DEBUG_LEVEL,"focusGained(): " + e);
	// Moving the caret to the start and selecting all lets typing replace the whole name.
	if (clientNameField.equals(e.getSource())) {
	    debugPrintln(DEBUG_LEVEL,"focusGained(): setting caret position");
	    clientNameField.setCaretPosition(0);
	    clientNameField.selectAll();
	}
     
    }
    
    /**
     * Checks the entered name against the parent collection. On failure it moves focus back to the
     * name control and rethrows the same exception.
     */
    public void
    validateClientNameForAdd(ClientCollection parentNode)
    throws NodeNameException
	{
		try {
			nameValidator.validate(getClientName(), parentNode);
		} catch (NodeNameException e) {
			requestClientNameFocus();
			throw e;
		}
	}

    public void validateClientName(ClientCollection parentNode, ClientNode changedNode) throws NodeNameException {
		String newName = getClientName();
		
		/* Remove leading and trailing space */
		if (newName != null)
			newName = newName.trim();
		
		// An unchanged name, compared after trimming, is accepted without validation. Any other
		// name is checked like a new one.
		if ( changedNode.nameEquals(newName) ) {
			//Name was not changed by user. Just return.
			return;
		}
		
		try {
			nameValidator.validate(getClientName(), parentNode);
		} catch (NodeNameException e) {
			requestClientNameFocus();			
			throw e;
		}
    }

     /**
      * One validator instance is shared by every dialog.
      */
     private static ClientNameValidator nameValidator = new ClientNameValidator();
     
     /**
      * Static, so it crosses from initializeGUI to the createClientBrowse call that disables the
      * browse button.
      */
     static private boolean MULTIPLECLIENTS = false;
     /**
      * More than one means several clients are edited together: the detect-OS row is omitted and
      * hardware/OS show the blank entry.
      */
     private int clientCount_ = 1;
     private JLabel clientNameLabel;
     private DefaultTextField clientNameField;    
     private JLabel hwAndOsLabel;
     private LightComboBox hwAndOsComboBox;
     private HardwareOSList hardwareOSList = null;
     private UIArgumentSupplier uiArgumentSupplier;
     private JVCheckBox detectOSCheckBox;
     private NDMPHostCredentialsManager manager = null;
     private ClientBrowseDialog browsemanager = null;
     private LightComboBox clientNameCombo;
     private JVButton newNDMPHostButton;
     private JVButton newbrowseClientButton;
     private DefaultArrayComboBoxModel m_ndmpHostsModel;
     private int policyType;

     public void portalException(PortalExceptionEvent e)
	{
	   	 // Shows the failure message in a dialog using the media and device management title.
	   	 AttentionDialog.showMessageDialog(this, e.getPortalException().getMessage(),
	   	 		MMLocalizedConstants.DG_Media_and_Device_Management_CyviRa);
	}
	
     /* (non-Javadoc)
     * @see vrts.nbu.admin.icache.misc.adapter.DeviceModelListener#globalInfoUpdate(vrts.nbu.admin.icache.misc.adapter.DeviceModelEvent)
	 */
	public void globalInfoUpdate(DeviceModelEvent event)
	{

	   // Each incoming host whose name is not already in the model counts as new, and the last new
	   // one found is selected after the model is replaced. For example, if the combo holds A and
	   // B and the event brings A, B and C, then C is selected.
	   NDMPServerInfo[] ndmpServers = event.getGlobalInfo().getNDMPHostInfo();//reads all NDMP hosts
	   boolean isNew = true;
	   NDMPServerInfo selectedElement =null;
		
	   for(NDMPServerInfo ndmpHost: ndmpServers){
           isNew = true;
           for(int i=0;i<m_ndmpHostsModel.getSize();i++){
               //ndmp host is already present in combobox
   	           if(ndmpHost.getNDMPServerName().equals(((NDMPServerInfo)m_ndmpHostsModel.getElementAt(i)).getNDMPServerName())){
   	        	   isNew = false;
    	           break;
    	        }
    	   }
           if(isNew){
        	   //this ndmp host was added recently; select it in the combo box
        	   selectedElement = ndmpHost;
           }
	   }

	   m_ndmpHostsModel.changeModel(ndmpServers);
	   if(selectedElement != null){
		   m_ndmpHostsModel.setSelectedItem(selectedElement);
	   }
	}
	
	/**
	 * Restart requests are ignored by this dialog.
	 */
	public void askDaemonRestart(DeviceModelEvent e){}
	
	/**
	 * Takes the client name, hardware, OS and hardware/OS list from the first client of the first
	 * map entry, in the map's iteration order. It then sets multi-client mode when the selection
	 * covers more than one client, and finally calls initialize.
	 */
	private void initializeGUI(HashMap <String, ArrayList<ClientNode>>mapNodes, 
		  int dialogMode,UIArgumentSupplier uiSupplier,int policyType){
		ClientNode client = null;
        uiArgumentSupplier = uiSupplier;
        this.policyType = policyType;
        DefaultPolicyResources policyResources = null;
        HardwareOSList hardwareOSList = null;
        Iterator <Map.Entry<String, ArrayList<ClientNode>>> policyIterator = null;
		Map.Entry<String, ArrayList<ClientNode>> pairs = null;
		String clientName = null;
		String hardware = null;
		String os = null;
		ArrayList<ClientNode> clients = null;
		
		policyIterator = mapNodes.entrySet().iterator();
		if(policyIterator.hasNext()){
			pairs = policyIterator.next();
			clients = pairs.getValue();
			client = (ClientNode)clients.get(0);
			policyResources = (DefaultPolicyResources)client.getPolicyResources();
			hardwareOSList = policyResources.getHardwareOSList();
			clientName = client.toString();
			hardware = client.getHardware();
			os = client.getOS();
			this.policyType = policyType;
		}
		//check if only 1 policy is selected
		if(mapNodes.size() == 1){
			if(clients != null){
				if(clients.size() > 1){
					clientName = "";
					MULTIPLECLIENTS=true;
					clientCount_ = clients.size();
				}
			}
		} else if (mapNodes.size() > 1){
			boolean showClientName = true;
			String nodeString = null;

			// Starts a fresh iterator so the comparison begins again from the first entry.
			policyIterator = mapNodes.entrySet().iterator();
			if(policyIterator.hasNext()){
				pairs = policyIterator.next();
				clients = pairs.getValue();
				if (clients.size() > 1){//multiple clients for a policy
					showClientName = false;
				}

				nodeString = ((ClientNode)clients.get(0)).getNodeString();
			}
			if(showClientName){
				while(policyIterator.hasNext()){
					pairs = policyIterator.next();
					clients = pairs.getValue();
					if (clients.size() > 1 || !nodeString.equalsIgnoreCase(((ClientNode)clients.get(0)).getNodeString())){//multiple clients or a different client
						showClientName = false;
						break;
					}
				}
			}
								
			if(!showClientName){
				clientName = "";
				MULTIPLECLIENTS=true;
			    clientCount_ = mapNodes.size();
			}
		}

		initialize(clientName, hardware, os, hardwareOSList);
	}
}
