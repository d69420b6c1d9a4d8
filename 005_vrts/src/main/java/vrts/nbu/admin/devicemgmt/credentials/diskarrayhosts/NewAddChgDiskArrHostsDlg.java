/*
 * Modal dialog where the user picks a storage server and a supported disk array type, then hands
 * the chosen type back to the AddChgDiskArrHostsDlg that opened it. Construction builds the layout
 * and fills the storage server combo from the portal's getStorageServerList. It then requests the
 * supported array list with a DiskArrayHostListener, whose callback replaces the array type
 * combo's placeholder entry with the fetched types. OK stores the selected DiskArrayInfo in
 * arrayType, closes the dialog and calls setArrayType and refresh on the parent. The listener
 * closes the dialog after a restart notice on add or change events, and on a portal error it shows
 * the error and leaves the dialog open.
 */
package vrts.nbu.admin.devicemgmt.credentials.diskarrayhosts;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.ArrayDiskStorageServerInfo;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.adapter.DiskArrayHostEvent;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.adapter.DiskArrayHostModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.adapter.DiskArrayListFetchedEvent;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.dto.DiskArrayHostInfo;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.dto.DiskArrayInfo;
import vrts.shared.utilities.SharedUtil;

/**
 * New Disk Array Host dialog
 *
 * 
 */
public class NewAddChgDiskArrHostsDlg extends CommonDialog 
implements ActionListener, ChangeListener, ItemListener {

    /**
     * Source of both the storage server list and the supported array list; it must be set before
     * init runs.
     */
    private ServerPortal m_serverPortal;
    
    private CommonLabel m_txtDiskArrayHostName;
    private CommonLabel m_txtStorageServer;
    private CommonLabel m_txtArrayType;    
    private CommonImageButton m_cmdCancel;
    private JComboBox m_cmbDiskArrayHostType;
    private JComboBox m_cmbDiskArrayType;
    private CommonImageButton m_cmdHelp;
    private CommonImageButton m_cmdOk;
    /**
     * Backs m_cmbDiskArrayHostType: the placeholder at index 0, then one storage server host name
     * per entry.
     */
    private DefaultArrayComboBoxModel m_arrayTypeComboBoxModel;
    /**
     * Backs m_cmbDiskArrayType; it is kept as a field so the fetch callback can replace its
     * entries in place.
     */
    private DefaultArrayComboBoxModel marrayTypeComboBoxModel;
    private DiskArrayHostListener m_diskArrayHostListener;
    /**
     * Set on OK to the selected DiskArrayInfo and then pushed to the parent through setArrayType;
     * it is public, so it can also be read after the dialog closes.
     */
    public DiskArrayInfo arrayType = null;
    
    
  
    
    
    /**
     * Key passed to ChangeDAHDialogManager.removeChangeDialog when m_changeMode is true.
     */
    private DiskArrayHostInfo m_origDAHInfo = null;    
    
    /**
     * Kept as fields so the listener callbacks and closeChangeDialog can switch back to
     * m_defaultCursor.
     */
    private Cursor m_waitCursor = new Cursor(Cursor.WAIT_CURSOR);
    private Cursor m_defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);    
    
    
    
    /**
     * Gates removeChangeDlgFromManager; while it is false, closing the dialog leaves
     * ChangeDAHDialogManager untouched.
     */
    private boolean m_changeMode = false;
    private boolean m_dataChanged = false;
    /**
     * Cast to AddChgDiskArrHostsDlg on OK, so the owner passed to the constructor must be of that
     * type or the cast throws ClassCastException.
     */
    public Dialog parent = null; 
    
    
    /**
     * Creates new NewAddChgDiskArrHostsDlg dialog
     *
     * @param parent Parent dialog
     * @param daName Name shown in the dialog title
     * @param serverPortal Server portal used to fetch the data
     */
    public NewAddChgDiskArrHostsDlg(Dialog parent, String daName, ServerPortal serverPortal)
    {
        super(parent, true);
        this.parent = parent; 
        m_serverPortal = serverPortal;
        // init uses m_serverPortal, so the portal must be assigned first.
        init(daName);
    }


    private void init(String daName)
    {
        try {

            // daName is substituted into FMT_New_Disk_Array_Host to form the title.
            setTitle(SharedUtil.format(LocalizedConstants.FMT_New_Disk_Array_Host, daName));
            initComponents();
            // initComponents must run before this request, because the listener's callback writes
            // into marrayTypeComboBoxModel and m_cmbDiskArrayType, which initComponents creates.
            m_diskArrayHostListener = new DiskArrayHostListener();
            m_serverPortal.getDiskArrayHostDelegate().getSupportedDiskArrayList(m_diskArrayHostListener);
        } catch (Exception e) {
            // Any exception here, including one from initComponents, is printed and swallowed,
            // which can leave the dialog partly built.
            e.printStackTrace();            
        }
    }
    
    private void initComponents()
    {
        
        CommonLabel lblStorageServer      = new CommonLabel(LocalizedConstants.LBc_Storage_server);
        CommonLabel lblArrayType   	      = new CommonLabel(LocalizedConstants.LBc_Array_Type);
        JPanel credentialsPanel           = new JPanel(); 
        m_cmbDiskArrayHostType            = new JComboBox();
        m_cmbDiskArrayType                = new JComboBox();
        
        
        lblStorageServer.setLabelFor(m_cmbDiskArrayHostType);
        lblArrayType.setLabelFor(m_cmbDiskArrayType);
     
        
        
        JPanel filler                                    = new JPanel();
        JPanel buttonPanel                               = new JPanel();
        m_cmdHelp                                = new CommonImageButton(LocalizedConstants.BT_Help);   
        m_cmdHelp.setActionCommand(LocalizedConstants.BT_Help);
        m_cmdCancel                              = new CommonImageButton(LocalizedConstants.BT_Cancel);
        m_cmdCancel.setActionCommand(LocalizedConstants.BT_Cancel);
        m_cmdOk                                  = new CommonImageButton(LocalizedConstants.BT_OK);
        m_cmdOk.setActionCommand(LocalizedConstants.BT_OK);
        m_cmdOk.setEnabled(false);
        
     
        m_cmdOk.addActionListener(this);
        m_cmdCancel.addActionListener(this);
        m_cmdHelp.addActionListener(this);    

  
        getContentPane().setLayout(new GridBagLayout());
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        GridBagConstraints gridBagConstraints            = new GridBagConstraints();
        
        gridBagConstraints.gridx                         = 0;
        gridBagConstraints.gridy                         = 0;
        gridBagConstraints.fill                          = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor                        = GridBagConstraints.WEST;
        gridBagConstraints.weightx                       = 1.0;
        gridBagConstraints.insets                        = new Insets(10, 10, 5, 10);
        
        credentialsPanel.setLayout(new GridBagLayout());
        credentialsPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),LocalizedConstants.LB_Credentials));
        
        
        lblStorageServer.setLabelFor(m_cmbDiskArrayHostType);
        
        gridBagConstraints                               = new GridBagConstraints();
        gridBagConstraints.gridx                         = 0;
        gridBagConstraints.gridy                         = 0;
        gridBagConstraints.gridwidth                     = 2;        
        gridBagConstraints.anchor                        = GridBagConstraints.WEST;
        gridBagConstraints.insets                        = new Insets(10, 10, 2, 0);
        credentialsPanel.add(lblStorageServer, gridBagConstraints);
        
        ArrayDiskStorageServerInfo storageServerObjects[] = null;
        	
        String []hostName= null;
        try {
        	// Each ArrayDiskStorageServerInfo contributes its host name, listed after the
        	// placeholder.
        	storageServerObjects = m_serverPortal.getDiskArrayHostDelegate().getStorageServerList();
        	// One extra slot holds the placeholder at index 0; three servers give a four-entry
        	// array with the names at indices 1 to 3.
        	hostName = new String[storageServerObjects.length+1];
        	hostName[0] = LocalizedConstants.ST_Select_a_Disk_Array_Host_Type;
        	for (int i=0; i<storageServerObjects.length; i++)
        	{
        		hostName[i+1] = storageServerObjects[i].getHostName();
        	}

        	m_arrayTypeComboBoxModel = new DefaultArrayComboBoxModel();     	
        	m_arrayTypeComboBoxModel.changeModel(hostName);            	
        	m_cmbDiskArrayHostType.setModel(m_arrayTypeComboBoxModel);
        	// The placeholder is selected before the item listener is attached, so this initial
        	// selection reaches no listener.
        	m_cmbDiskArrayHostType.setSelectedIndex(0); 
        	
        	m_cmbDiskArrayHostType.addItemListener(this);
        	
        } catch (Exception e) {
            // If the server list cannot be fetched, the combo keeps its default model and gets no
            // item listener.
            e.printStackTrace();            
        }
        

        
        gridBagConstraints                        		 = new GridBagConstraints();
        gridBagConstraints.gridx                         = 0;
        gridBagConstraints.gridy                         = 1;
        gridBagConstraints.gridwidth                     = 3;
        gridBagConstraints.fill                          = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor                        = GridBagConstraints.WEST;
        gridBagConstraints.insets                        = new Insets(2, 10, 5, 10);
        credentialsPanel.add(m_cmbDiskArrayHostType, gridBagConstraints);
        
        lblArrayType.setLabelFor(m_cmbDiskArrayType);        
      
        DiskArrayInfo comboBoxEntries[] = null;
        comboBoxEntries = new DiskArrayInfo[1];
        // Until the fetch callback runs, the array type combo holds only this placeholder entry.
        comboBoxEntries[0]= new DiskArrayInfo(LocalizedConstants.ST_Select_a_Disk_Array_Type,LocalizedConstants.ST_Select_a_Disk_Array_Type);
        
      
        marrayTypeComboBoxModel = new DefaultArrayComboBoxModel();     	
        marrayTypeComboBoxModel.changeModel(comboBoxEntries);            	
        m_cmbDiskArrayType.setModel(marrayTypeComboBoxModel);
        m_cmbDiskArrayType.setSelectedIndex(0); 
        
        m_cmbDiskArrayType.addItemListener(this);
        
        gridBagConstraints                               = new GridBagConstraints();
        gridBagConstraints.gridx                         = 0;
        gridBagConstraints.gridy                         = 2;     
        gridBagConstraints.gridwidth                     = 2;        
        gridBagConstraints.anchor                        = GridBagConstraints.WEST;
        gridBagConstraints.insets                        = new Insets(10, 10, 2, 0);
        credentialsPanel.add(lblArrayType, gridBagConstraints);
        
        gridBagConstraints                               = new GridBagConstraints();
        gridBagConstraints.gridx                         = 0;
        gridBagConstraints.gridy                         = 3;
        gridBagConstraints.gridwidth                     = 3;
        gridBagConstraints.fill                          = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor                        = GridBagConstraints.WEST;
        gridBagConstraints.insets                        = new Insets(2, 10, 5, 10);
        credentialsPanel.add(m_cmbDiskArrayType, gridBagConstraints);
  
        
        filler.setLayout(new GridBagLayout());         
        filler.setRequestFocusEnabled(false);      
        // An empty panel at row 9, below the four used rows, with weightx 1 so it takes up spare
        // width in the credentials panel.
        gridBagConstraints                               = new GridBagConstraints();
        gridBagConstraints.gridx                         = 1;
        gridBagConstraints.gridy                         = 9;
        gridBagConstraints.fill                          = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor                        = GridBagConstraints.WEST;
        gridBagConstraints.weightx                       = 1.0;
        credentialsPanel.add(filler, gridBagConstraints);

       
    
        // In the content pane, credentialsPanel sits at row 1 and the buttons at row 2; row 0
        // stays empty.
        gridBagConstraints                               = new GridBagConstraints();
        gridBagConstraints.gridx                         = 0;
        gridBagConstraints.gridy                         = 1;
        gridBagConstraints.fill                          = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor                        = GridBagConstraints.WEST;
        gridBagConstraints.weightx                       = 1.0;
        gridBagConstraints.insets                        = new Insets(5, 10, 5, 10);
        getContentPane().add(credentialsPanel, gridBagConstraints);        
        
        buttonPanel.setLayout(new GridBagLayout());                 
        gridBagConstraints                               = new GridBagConstraints();
        // From left to right the buttons are OK (x 0), Cancel (x 1) and Help (x 2); they are added
        // here in reverse order.
        gridBagConstraints.gridx                         = 2;
        gridBagConstraints.gridy                         = 0;
        gridBagConstraints.anchor                        = GridBagConstraints.EAST;
        gridBagConstraints.insets                        = new Insets(10, 5, 10, 10);
        buttonPanel.add(m_cmdHelp, gridBagConstraints);
        
        gridBagConstraints                               = new GridBagConstraints();
        gridBagConstraints.gridx                         = 1;
        gridBagConstraints.gridy                         = 0;
        gridBagConstraints.anchor                        = GridBagConstraints.EAST;
        gridBagConstraints.insets                        = new Insets(10, 5, 10, 5);
        buttonPanel.add(m_cmdCancel, gridBagConstraints);
        
        gridBagConstraints                               = new GridBagConstraints();
        gridBagConstraints.gridx                         = 0;
        gridBagConstraints.gridy                         = 0;
        gridBagConstraints.anchor                        = GridBagConstraints.EAST;
        gridBagConstraints.insets                        = new Insets(10, 10, 10, 5);
        buttonPanel.add(m_cmdOk, gridBagConstraints);
        
        gridBagConstraints                               = new GridBagConstraints();
        gridBagConstraints.gridx                         = 0;
        gridBagConstraints.gridy                         = 2;
        gridBagConstraints.anchor                        = GridBagConstraints.EAST;
        gridBagConstraints.insets                        = new Insets(5, 10, 10, 10);
        getContentPane().add(buttonPanel, gridBagConstraints);
        
        
        setDefaultButton(m_cmdOk);
        
       
        pack();
        
        Dimension     dim = this.getPreferredSize();
        // Widens a dialog that is taller than it is wide to its height plus 20, so a preferred
        // 300x400 becomes 420x400; a dialog already at least as wide keeps its packed size.
        if (dim.width < dim.height) setSize((dim.height + 20), dim.height);
       
        
    }
    
    /**
     * Handler for help/ok/cancl buttons
     * @param event Action event passed in button.
     */
    public void actionPerformed( ActionEvent event )
    {
        // Action commands are the localized button labels set in initComponents, so each branch
        // matches on the same constant.
        if ( event.getActionCommand().equals( LocalizedConstants.BT_OK ) )
        {	
        	// The selection is read before closeChangeDialog disposes the dialog, and the parent's
        	// setArrayType and refresh run after that.
        	arrayType =  (DiskArrayInfo)m_cmbDiskArrayType.getSelectedItem();       	
            	closeChangeDialog();        	
            ((vrts.nbu.admin.devicemgmt.credentials.diskarrayhosts.AddChgDiskArrHostsDlg)parent).setArrayType(arrayType);
            ((vrts.nbu.admin.devicemgmt.credentials.diskarrayhosts.AddChgDiskArrHostsDlg)parent).refresh();            
            
        }
        else if ( event.getActionCommand().equals( LocalizedConstants.BT_Cancel ) )
        {
            // Unlike closeChangeDialog, Cancel skips allowInput and the cursor reset, and it hides
            // the dialog explicitly before disposing it.
            removeChangeDlgFromManager();
            setVisible(false);
            dispose();
        }
    else if (event.getActionCommand().equals(LocalizedConstants.BT_Help)) {
		Util.showHelpTopic("Main", "DAH_ADD_CHANGE_DISK_ARRAY_HOST", this);
	}
    }
    
    // Removes Dialog from the manager if we're in change-mode.
    private void removeChangeDlgFromManager() {
    	if (m_changeMode) {
    		ChangeDAHDialogManager.removeChangeDialog(m_origDAHInfo);
    	}
    }
 
    private void validateAndCommit()
    {
    }
    
    private boolean validateData() 
    {
        boolean result = true;
        return result;
    }

    
	/**
	 * DiskArrayHostListener handles CRUD events.
	 * 
	 *
	 */
	class DiskArrayHostListener extends DiskArrayHostModelAdapter {
		
        /**
         * Receives the list requested in init and rebuilds the entries as the placeholder plus
         * each fetched DiskArrayInfo. For example, two fetched types give three entries. The
         * selection is then reset to the placeholder.
         */
        public void supportedDiskArrayListFetched( DiskArrayListFetchedEvent event ) {
            DiskArrayInfo diskArrayTypes[] = event.getDiskArrayList();
            DiskArrayInfo comboBoxEntries[] = new DiskArrayInfo[diskArrayTypes.length+1];
            comboBoxEntries[0] = new DiskArrayInfo(LocalizedConstants.ST_Select_a_Disk_Array_Type,LocalizedConstants.ST_Select_a_Disk_Array_Type);
            for( int i =0 ; i < diskArrayTypes.length ; i++ ) {
            	comboBoxEntries[i+1] = diskArrayTypes[i];
            }
            // Replaces the entries of the model the combo already uses, so no setModel call is
            // needed.
            marrayTypeComboBoxModel.changeModel(comboBoxEntries);
            m_cmbDiskArrayType.setSelectedIndex(0);
        }
		
		
	    /**
	     * After a successful add, this shows the restart notice, calls allowInput, restores the
	     * cursor and disposes the dialog; unlike the change path, it does not call
	     * removeChangeDlgFromManager.
	     */
	    public void diskArrayHostAdded( DiskArrayHostEvent event ) {
	        showRestartServicesMessage();
	        allowInput();
	        setCursor(m_defaultCursor);
	        
	        dispose();
	        
	    }

		private void showRestartServicesMessage() {
			// The notice is owned by this dialog rather than the parent.
			CommonBaseDialog.displayNBUInfoMessage(
	        		NewAddChgDiskArrHostsDlg.this,
	                MMLocalizedConstants.DG_Media_and_Device_Management_CyviRa,
	                0,
	                new String[] {LocalizedConstants.ST_RESTART_SERVICES_REQUIRED} );			
		}


        /**
         * Goes through closeChangeDialog, so in change mode a change also removes the entry from
         * ChangeDAHDialogManager.
         */
        public void diskArrayHostChanged( DiskArrayHostEvent event ) {
	        showRestartServicesMessage();
	        closeChangeDialog();
        }

        
		public void portalException(PortalExceptionEvent e) 
		{
            // Shows the portal exception's status code and messages, then calls allowInput and
            // restores the cursor; the dialog stays open.
            CommonBaseDialog.displayMMErrorMessage(
            		NewAddChgDiskArrHostsDlg.this,
	                MMLocalizedConstants.DG_Media_and_Device_Management_CyviRa,
	                e.getPortalException().getStatusCode(),
	                e.getPortalException().getMessages() );            	
	        allowInput();
	        setCursor(m_defaultCursor);
		}

	}
	

	/**
	 * Registered as a ChangeListener, but it changes no state.
	 */
	public void stateChanged(ChangeEvent event) 
	{
	}
	
	/**
	 * Item events from both combos arrive here; none of them changes state.
	 */
	public void itemStateChanged(ItemEvent event) 
	{
	}
	/**
	 * Close the Change dialog
	 */
	private void closeChangeDialog() {
		// Used by OK and diskArrayHostChanged: it calls allowInput, restores the default cursor
		// and drops any change-mode manager entry before disposing the dialog.
		allowInput();
		setCursor(m_defaultCursor);
		removeChangeDlgFromManager();
		dispose();
	}
}
