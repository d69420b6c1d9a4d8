/*
 * Shows one dialog that both creates and edits a vault, chosen by the mode string "new" or
 * "change". The constructor marks the owning management object as selected, builds two tabs (vault
 * attributes at index 0, retention mappings at index 1) and then fills them; in change mode it
 * first refetches the selected vault through the vault portal. OK validates the attribute tab,
 * collects the panel values and calls createVault or updateVault, then hides the dialog and
 * reinitializes the owner's view; on a PortalException the dialog stays open with a message.
 */
package vrts.nbu.admin.bpvault;

import java.awt.BorderLayout;
import java.awt.Cursor;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.vault.dto.VaultInfo;
import vrts.shared.admin.VaultConstants;
import vrts.shared.utilities.SharedUtil;

/**
 * This is a common dialog for change and new operations 
 */

public class VaultDialog
    extends CommonBaseDialog
    implements VaultConstants, LocalizedConstants
{

    /**
     * Compared with equals against "new" and "change" in initialize and okButton_clicked.
     */
    String                   mode_;
    VaultBaseMgmt               vaultBaseMgmt_ = null;
    /**
     * Cleared by initialize when either panel reports invalid data after loading, at the same
     * moment OK is disabled.
     */
    boolean                  isDialogValid = true;
    VaultDialog                 myself_ = null;
    CommonTabbedPane            tabbedPane_ = null;
    VaultAttributePanel         vaultAttributePanel_ = null;
    MappingsPanel            mappingsPanel_ = null;        
    /**
     * Set only in change mode: the vault fetched from the portal, or the selected object itself if
     * the fetch threw; it is passed back to updateVault.
     */
    VaultInfo               vi_ = null;
    /*
     * Constructor creates all the panels
     * @param String dialog title
     * @param VaultBaseMgmt
     * @param String vault operation
     */
    public VaultDialog (String title, VaultBaseMgmt VaultBaseMgmt, String mode)
    {
        super(VaultBaseMgmt.getFrame(), title, false, null);
        myself_ = this;
        mode_ = mode;
        vaultBaseMgmt_ = VaultBaseMgmt;
        // Registers the owner with the shared VaultMgmtInfo before the panels are built, since
        // several management objects can exist for one view.
        vaultBaseMgmt_.setSelectedMgmtObject();
        // The components must exist before initialize runs, because initialize fills the panels
        // created here.
        addComponents();
        initialize();
    }

    /*
     * Method to add the components to the general dialog
     * Adds the vault attributes panel and the mappings panel to the dialog
     */
    private void addComponents () {
        tabbedPane_ = new CommonTabbedPane();

        vaultAttributePanel_ = new VaultAttributePanel (this, vaultBaseMgmt_, 
                                                        mode_);
        // Tab order matters: validateDialog jumps back to index 0, and helpButton_clicked maps
        // indexes 0 and 1 to help topics.
        tabbedPane_.addTab (LB_VAULT_ATTRIBUTES, vaultAttributePanel_);
        mappingsPanel_ = new MappingsPanel ("VAULT", vaultBaseMgmt_);
        tabbedPane_.addTab(LB_RETENTION_MAPPINGS, mappingsPanel_);
        
        setLayout(new BorderLayout());
        JPanel buttonPanel = createButtonPanel();
        buttonPanel.setBorder (BorderFactory.createEmptyBorder(10, 10, 10, 10));
        
        tabbedPane_.setBorder (BorderFactory.createEmptyBorder(10, 10, 0, 10));
        
        add(buttonPanel, BorderLayout.SOUTH);
        setDefaultButton (getButton("OK"));
        
        add(tabbedPane_, BorderLayout.CENTER);
        pack();
        
    }

    /**
     * initialize the components in the dialog
     * for change mode, the values are taken from the selected object
     * for new mode, the mappingsPanel is initialized with default values
     */
    private void initialize () {
        if ( mode_.equals("new") ) {
            mappingsPanel_.initialize ( null);
        } else if (mode_.equals("change")) {
            Object       selObj = vaultBaseMgmt_.getSelectedObject();
            vi_ = (VaultInfo)selObj;         
            // Refetches the vault so the dialog works from the server's data rather than the
            // table's copy; on a PortalException the message is shown, vi_ keeps the selected
            // object, and that object's retention maps are used.
            try{
                vi_ = vaultBaseMgmt_.getVaultPortal().fetchVault(vi_);
            }
            catch(PortalException pe){
                displayErrorMessage(pe.toString());
            }
            mappingsPanel_.initialize( vi_.getRetentionMaps() );
        }
        vaultAttributePanel_.initialize();
        // Both panels are checked once after loading; if either fails, OK is disabled and an error
        // is shown.
        if ( !vaultAttributePanel_.isDataValid() ||
            !mappingsPanel_.isDataValid() ) {
            isDialogValid = false;
            displayErrorMessage(ST_ERROR_PROBLEM_LOADING_DATA);
            getButton("OK").setEnabled(false);
        }
    }
        
    /** 
     * Action for pressing OK.
     * get all the attribute values and sends them to the method for creating a 
     * new vault (or) a change data depending on the opeartion 
     */
    public void okButton_clicked () {
        if ( validateDialog() ) {
            // The wait cursor is reset only in the catch blocks; on success the dialog is hidden
            // instead.
            setCursor( Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR) );
            // Slots 1 to 8 mean the same in both modes; slot 0 differs, an Integer robot number in
            // new mode and a String vault name in change mode, so each branch below reads it
            // itself.
            Object [] vaultAttributes = vaultAttributePanel_.getVaultAttributes();
            int [] maps = mappingsPanel_.getMAPS();
            String vltName = (String)vaultAttributes[1];
            String vltVendor = (String)vaultAttributes[2];
            String roboticVolGrp = (String)vaultAttributes[3];
            String vltOffsiteVolGrp = (String)vaultAttributes[4];
            int vltOffsiteSlotSeed = (Integer)vaultAttributes[5];
            String vltCustomerId = (String)vaultAttributes[6];
            boolean vltContainers = (Boolean)vaultAttributes[7];
            String [] notifyScripts = (String [])vaultAttributes[8];
            if ( mode_.equals("new") ) {
                int robnum = (Integer)vaultAttributes[0];
                try {
                    vaultBaseMgmt_.getVaultPortal().createVault 
                        (robnum, vltName, vltVendor, roboticVolGrp, vltOffsiteVolGrp,
                            vltOffsiteSlotSeed, vltCustomerId, vltContainers,notifyScripts, maps);
                    // The dialog is hidden only after the portal call returns; on a
                    // PortalException it stays open showing the message.
                    setVisible(false);
                    vaultBaseMgmt_.initializeView();
                }
                catch(PortalException pe){
                    // 344: vault already exists
                    if( pe.getStatusCode() == 344 ) {
                        // The server's message is followed by a localized note that names the
                        // vault the user typed.
                        displayErrorMessage 
                            (pe.getMessage() + 
                                      SharedUtil.format(FMT_VAULT_ALREADY_EXISTS, 
                                                        vltName));
                    }
                    else {
                        displayErrorMessage 
                            (pe.getMessage() + ST_GENERAL_ERROR);
                    }
                    setCursor( Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR) );
                }
                

            }
            if ( mode_.equals("change") ) {
                // Slot 0 carries the vault's name before editing, so a rename is sent as old and
                // new names together with vi_.
                String oldvltname = (String)vaultAttributes[0];

                try {
                    vaultBaseMgmt_.getVaultPortal().updateVault (oldvltname,
                                     vltName, vltVendor, roboticVolGrp, vltOffsiteVolGrp, 
                                     vltOffsiteSlotSeed, vltCustomerId, 
                                     vltContainers, notifyScripts, maps, vi_);
                    setVisible(false);
                    vaultBaseMgmt_.initializeView();
                }
                catch(PortalException pe){
                    // 344: vault already exists, 342: stale view, 322: vault not found
                    if( pe.getStatusCode() == 344 ) {
                        displayErrorMessage
                            (pe.getMessage() + 
                                 SharedUtil.format(FMT_VAULT_ALREADY_EXISTS,
                                                       vltName));
                    }
                    else if( pe.getStatusCode() == 342 ) {
                        displayErrorMessage
                            (pe.getMessage() + 
                                  SharedUtil.format(FMT_STALE_VIEW, 
                                                        new String[] {ST_VAULT, 
                                                        vltName}));
                    }
                    else if( pe.getStatusCode() == 322 ) {
                        displayErrorMessage
                            (pe.getMessage() + 
                                 SharedUtil.format(FMT_VAULT_NOT_EXISTS,
                                                       vltName));
                    }
                    else { 
                        displayErrorMessage 
                            (pe.getMessage() + ST_GENERAL_ERROR);
                    }
                    setCursor( Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR) );
                };
            }
        }
    }

    /**
     * calls the validateData method of the vault attribute panel
     * @return boolean true if the attribute panel data is valid
     */
    boolean validateDialog () {
        // Only the attributes tab is validated here; the mappings panel was checked once in
        // initialize. Selecting tab 0 brings the invalid fields into view.
        if ( !vaultAttributePanel_.validateData () ) {
            tabbedPane_.setSelectedIndex(0);
            return false;
        }
        return true;
    }

    /**
     * display the help topic based on the current tabbed pane
     */
    public void helpButton_clicked() {
        int index = tabbedPane_.getSelectedIndex();
        String helpTopicID = "HVIDD_VAULT";
        // Index 0 and any unexpected index use the vault topic; index 1 is the retention mappings
        // tab.
        switch (index) {
            case 0 : helpTopicID = "HVIDD_VAULT";
                     break;
           case 1 : helpTopicID = "HVIDD_VAULT_RETENTION";
                    break;
		   default: break;
        }
        String helpSet = "Vault";
        Util.showHelpTopic(helpSet, helpTopicID, Util.getWindow(this));
    }
}
