/*
 * Lets the user pick a storage server host and a disk array type in a modal dialog, then passes
 * the chosen type back to the parent dialog. The constructor titles the window with the given name
 * and builds the form. It fills the host combo at once from the server portal's storage server
 * list, then asks for the supported disk array list. That list arrives through the inner
 * DiskArrayHostListener, which replaces the type combo's entries. Both combos keep a prompt entry
 * at index 0. The listener callbacks show restart or error messages and restore input and the
 * normal cursor.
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
import javax.swing.WindowConstants;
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
 * Serves as the listener for its own buttons and combos, but only button actions have any effect;
 * the change and item handlers are empty.
 */
public class NewAddChgDiskArrHostsDlg extends CommonDialog implements ActionListener, ChangeListener, ItemListener {

    private ServerPortal m_serverPortal;

    private CommonLabel m_txtDiskArrayHostName;

    private CommonLabel m_txtStorageServer;

    private CommonLabel m_txtArrayType;

    private CommonImageButton m_cmdCancel;

    // For Disk Array Host Type
    private JComboBox m_cmbDiskArrayHostType;

    // For Disk Array Type
    private JComboBox m_cmbDiskArrayType;

    private CommonImageButton m_cmdHelp;

    private CommonImageButton m_cmdOk;

    /**
     * Despite its name, this model backs the storage server combo: a prompt string followed by one
     * host name per server.
     */
    private DefaultArrayComboBoxModel m_arrayTypeComboBoxModel;
    
    /**
     * Model of the disk array type combo; it starts with only the prompt entry and is refilled
     * when the supported list is fetched.
     */
    private DefaultArrayComboBoxModel marrayTypeComboBoxModel;
    
    /**
     * Set when OK is pressed to the selected type entry, which can be the prompt entry; it is then
     * handed to the parent through setArrayType.
     */
    public DiskArrayInfo arrayType = null;

    private DiskArrayHostListener m_diskArrayHostListener;

    /**
     * Key passed to ChangeDAHDialogManager when unregistering; it is only used while m_changeMode
     * is true.
     */
    private DiskArrayHostInfo m_origDAHInfo = null;

    /**
     * Both cursors are reset to the default one in the listener callbacks and in
     * closeChangeDialog.
     */
    private Cursor m_waitCursor = new Cursor(Cursor.WAIT_CURSOR);

    private Cursor m_defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);

    /**
     * Controls whether removeChangeDlgFromManager unregisters this dialog from
     * ChangeDAHDialogManager.
     */
    private boolean m_changeMode = false;

    private boolean m_dataChanged = false;
    
    /** 
     *Parent Dialog;
     */
    public Dialog parent = null;

    // Constructor
    public NewAddChgDiskArrHostsDlg( Dialog parent ,String daName , ServerPortal serverPortal ) {
       // Passing true makes the dialog modal to its parent; the parent is kept as well because OK
       // calls back into it.
       super ( parent, true );
       this.parent = parent;
       m_serverPortal = serverPortal; 
       init(daName);
       
    }

  

    /**
     * Any exception is printed and swallowed, so the constructor still returns a possibly
     * half-built dialog.
     */
    private void init( String daName ) {
    	try
        {

            // The window title is the localized format filled in with the name passed to the
            // constructor.
            setTitle(SharedUtil.format(LocalizedConstants.FMT_New_Disk_Array_Host,daName));
            initComponents();
            // The listener is created only after initComponents, because its fetch callback writes
            // to marrayTypeComboBoxModel and m_cmbDiskArrayType, which must already exist.
            m_diskArrayHostListener = new DiskArrayHostListener();
            // The result is not returned here; it is delivered to the listener's
            // supportedDiskArrayListFetched.
            m_serverPortal.getDiskArrayHostDelegate().getSupportedDiskArrayList(m_diskArrayHostListener);
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }

   
    private void initComponents() {
    	
    	 // Credentials Panel
        CommonLabel lblStorageServer = new CommonLabel(LocalizedConstants.LBc_Storage_server);
        CommonLabel lblArrayType = new CommonLabel(LocalizedConstants.LBc_Array_Type);
        JPanel credentialsPanel = new JPanel();
        m_cmbDiskArrayHostType = new JComboBox();
        m_cmbDiskArrayType = new JComboBox();
        lblStorageServer.setLabelFor(m_cmbDiskArrayHostType);
        lblArrayType.setLabelFor(m_cmbDiskArrayType);
        // Center Panel
        JPanel filler = new JPanel();

        // Button Panel
        JPanel buttonPanel = new JPanel();
        m_cmdHelp = new CommonImageButton(LocalizedConstants.BT_Help);
        m_cmdHelp.setActionCommand(LocalizedConstants.BT_Help);
        m_cmdCancel = new CommonImageButton(LocalizedConstants.BT_Cancel);
        m_cmdCancel.setActionCommand(LocalizedConstants.BT_Cancel);
        m_cmdOk = new CommonImageButton(LocalizedConstants.BT_OK);
        m_cmdOk.setActionCommand(LocalizedConstants.BT_OK);
        // OK starts disabled, and setDefaultButton binds it to Enter once it is enabled.
        m_cmdOk.setEnabled(false);
        m_cmdOk.addActionListener(this);
        m_cmdCancel.addActionListener(this);
        m_cmdHelp.addActionListener(this);
        getContentPane().setLayout(new GridBagLayout());
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 5, 10);
        credentialsPanel.setLayout(new GridBagLayout());
        credentialsPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), LocalizedConstants.LB_Credentials));
        lblStorageServer.setLabelFor(m_cmbDiskArrayHostType);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 2, 0);
        credentialsPanel.add(lblStorageServer, gridBagConstraints);
        // get storage server list
        ArrayDiskStorageServerInfo[] storageServerObjects = null;
        String[] hostName = null;
        try {
            // Fetched directly from the delegate, unlike the array type list. If the result is
            // null, the host combo keeps its default empty model and gets no item listener.
            storageServerObjects = m_serverPortal.getDiskArrayHostDelegate().getStorageServerList();
            if (storageServerObjects != null) {
                // One slot more than the number of servers, leaving index 0 for the prompt: with 2
                // servers the array holds 3 entries, the prompt followed by both host names.
                hostName = new String[storageServerObjects.length+ 1];
                hostName[0] = LocalizedConstants.ST_Select_a_Disk_Array_Host_Type;
                for (int i = 0; i < storageServerObjects.length; i++) {
                     hostName[i + 1] = storageServerObjects[i].getHostName();
                }
                m_arrayTypeComboBoxModel = new DefaultArrayComboBoxModel();
                m_arrayTypeComboBoxModel.changeModel(hostName);
                m_cmbDiskArrayHostType.setModel(m_arrayTypeComboBoxModel);
                // The prompt entry is selected before the item listener is attached.
                m_cmbDiskArrayHostType.setSelectedIndex(0);
                m_cmbDiskArrayHostType.addItemListener(this);
            }
        } catch (Exception e) {
            // A failure here is only printed; the rest of the form is still laid out.
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 10, 5, 10);
        credentialsPanel.add(m_cmbDiskArrayHostType, gridBagConstraints);

        lblArrayType.setLabelFor(m_cmbDiskArrayType);

        DiskArrayInfo[] comboBoxEntries = new DiskArrayInfo[1];
        // The prompt is wrapped in a DiskArrayInfo whose two constructor arguments are both the
        // prompt text, so every entry in this combo has the same type and OK's cast succeeds.
        comboBoxEntries[0] = new DiskArrayInfo(LocalizedConstants.ST_Select_a_Disk_Array_Type, LocalizedConstants.ST_Select_a_Disk_Array_Type);
        marrayTypeComboBoxModel = new DefaultArrayComboBoxModel();
        marrayTypeComboBoxModel.changeModel(comboBoxEntries);
        m_cmbDiskArrayType.setModel(marrayTypeComboBoxModel);
        m_cmbDiskArrayType.setSelectedIndex(0);
        m_cmbDiskArrayType.addItemListener(this);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 10, 2, 0);
        credentialsPanel.add(lblArrayType, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 10, 5, 10);
        credentialsPanel.add(m_cmbDiskArrayType, gridBagConstraints);

        filler.setLayout(new GridBagLayout());
        filler.setRequestFocusEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        // Row 9 is below all the credential rows; with weightx 1.0 the filler takes up the spare
        // width.
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        credentialsPanel.add(filler, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 10, 5, 10);
        // The credentials panel goes in row 1 and the buttons in row 2 of the content pane; row 0
        // holds nothing.
        getContentPane().add(credentialsPanel, gridBagConstraints);

        buttonPanel.setLayout(new GridBagLayout());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(10, 5, 10, 10);
        buttonPanel.add(m_cmdHelp, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(10, 5, 10, 5);
        buttonPanel.add(m_cmdCancel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 5);
        // Buttons run left to right as OK, Cancel, Help at grid columns 0, 1 and 2.
        buttonPanel.add(m_cmdOk, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(5, 10, 10, 10);
        getContentPane().add(buttonPanel, gridBagConstraints);
        setDefaultButton(m_cmdOk);
        pack();
        Dimension dim = getPreferredSize();
        // Widens a packed dialog that is taller than it is wide: a preferred size of 300x400
        // becomes 420x400.
        if (dim.width < dim.height)
            setSize(dim.height + 20, dim.height);
    }

    
	/**
	 * Dispatches on the action command each button was given in initComponents.
	 */
	public void actionPerformed(ActionEvent event) {
		if (event.getActionCommand().equals(LocalizedConstants.BT_OK)) {
			// The selection is read before closeChangeDialog disposes the dialog, and the field
			// keeps it after disposal so it can be passed on.
			arrayType = (DiskArrayInfo)m_cmbDiskArrayType.getSelectedItem();
			// The parent must be an AddChgDiskArrHostsDlg, or the cast in the next call throws
			// ClassCastException. The parent is updated and refreshed only after this dialog is
			// closed.
			closeChangeDialog();
			((AddChgDiskArrHostsDlg)parent).setArrayType(arrayType);
			((AddChgDiskArrHostsDlg)parent).refresh();
        } else if (event.getActionCommand().equals(LocalizedConstants.BT_Cancel)) {
            // Cancel unregisters and disposes the dialog directly. Unlike closeChangeDialog, it
            // leaves the input state and cursor alone.
            removeChangeDlgFromManager();
            setVisible(false);
            dispose();
        } else if (event.getActionCommand().equals(LocalizedConstants.BT_Help)) {
            // Opens the help topic for adding or changing a disk array host, shown relative to
            // this dialog.
            Util.showHelpTopic("Main", "DAH_ADD_CHANGE_DISK_ARRAY_HOST", this);
        }
    }

    private void removeChangeDlgFromManager() {
        // Has an effect only in change mode; otherwise nothing was registered under m_origDAHInfo.
        if (m_changeMode)
            ChangeDAHDialogManager.removeChangeDialog(m_origDAHInfo);
    }

    private void validateAndCommit() {
    
    }

    private boolean validateData() {
        boolean result = true;
        return result;
    }

    /**
     * Receives the callbacks from the disk array host delegate for this dialog and updates the
     * form or closes it.
     */
    class DiskArrayHostListener extends DiskArrayHostModelAdapter {
        public void supportedDiskArrayListFetched(DiskArrayListFetchedEvent event) {
            DiskArrayInfo[] diskArrayTypes = event.getDiskArrayList();
            // The list is assumed to be non-null. It grows by one slot for the prompt: 3 fetched
            // types give 4 combo entries, with the fetched types at indices 1 to 3.
            DiskArrayInfo[] comboBoxEntries = new DiskArrayInfo[diskArrayTypes.length + 1];
            comboBoxEntries[0] = new DiskArrayInfo(LocalizedConstants.ST_Select_a_Disk_Array_Type, LocalizedConstants.ST_Select_a_Disk_Array_Type);
            for (int i = 0; i < diskArrayTypes.length; i++)
                comboBoxEntries[i + 1] = diskArrayTypes[i];
            // Replaces the placeholder-only model contents, and selecting index 0 puts the prompt
            // back in front of the user.
            marrayTypeComboBoxModel.changeModel(comboBoxEntries);
            m_cmbDiskArrayType.setSelectedIndex(0);
        }

        /**
         * After an add, the user is told to restart services, input and the cursor are restored,
         * and the dialog is disposed without unregistering from the change manager.
         */
        public void diskArrayHostAdded(DiskArrayHostEvent event) {
             showRestartServicesMessage();
             allowInput();
             setCursor(m_defaultCursor);
             dispose();
        }

        private void showRestartServicesMessage()
        {
            // The 0 argument and the one-element message array are forwarded unchanged to the
            // shared info-message helper.
            CommonBaseDialog.displayNBUInfoMessage(NewAddChgDiskArrHostsDlg.this, MMLocalizedConstants.DG_Media_and_Device_Management_CyviRa, 0, new String[] {LocalizedConstants.ST_RESTART_SERVICES_REQUIRED});
        }

        public void diskArrayHostChanged(DiskArrayHostEvent event) {
            showRestartServicesMessage();
            // A change follows the same message, then closes through closeChangeDialog so the
            // change manager entry is also removed.
            closeChangeDialog();
        }

        public void portalException(PortalExceptionEvent e) {
            // Shows the portal's status code and messages, then re-enables input. The dialog stays
            // open so the user can retry or cancel.
            CommonBaseDialog.displayMMErrorMessage(NewAddChgDiskArrHostsDlg.this, MMLocalizedConstants.DG_Media_and_Device_Management_CyviRa, e.getPortalException().getStatusCode(), e.getPortalException().getMessages());
            allowInput();
            setCursor(m_defaultCursor);
        }
    }

	/**
	 * Part of the ChangeListener interface; it does nothing.
	 */
	public void stateChanged(ChangeEvent event) {
	}

	/**
	 * Both combos register this handler, so every selection change lands here and is ignored.
	 */
	public void itemStateChanged(ItemEvent event) {
	}
	
	/**
	 * Shared closing path for OK and a successful change: it restores input and the cursor,
	 * unregisters in change mode, and disposes the dialog.
	 */
	private void closeChangeDialog()
    {
        allowInput();
        setCursor(m_defaultCursor);
        removeChangeDlgFromManager();
        dispose();
    }
}
