package vrts.nbu.admin.devicemgmt.diskgroup;

import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.WindowConstants;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.devicemgmt.DeviceMgmt;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.common.adapter.HostGenderDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.OpenStorageFetchListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

/**
 * Edits one disk group and builds exactly one panel, chosen by isThirdPartyOSType(): advPanel for
 * third-party types, openStoragePanel otherwise. The other panel stays null, so every method here
 * must repeat the same test before touching a panel.
 */
public class ChangeOpenStorageDGDlg extends BaseDialog implements LocalizedConstants {

    /* NBDG info */
    private NBDiskGroupInfo m_diskGroupObj;

    //dgPortal
    private IDiskGroupDelegate m_dgPortal;

    // argument supplier
    private UIArgumentSupplier m_uiArgSup;

    //hostGender portal
    private HostGenderDelegate m_hostGenderPortal;

    private ChangeAdvancedDGPanel advPanel;
    private ChangeOpenStoragePanel openStoragePanel;
    private Frame parent;
    DeviceMgmtInf deviceMgmtInf;

    public ChangeOpenStorageDGDlg(UIArgumentSupplier uiArgSup, DeviceMgmtInf deviceMgmtInf,
            HostGenderDelegate m_hostGenderPortal, IDiskGroupDelegate dgPortal, NBDiskGroupInfo dgObj) {
        super(deviceMgmtInf.getFrame(), DG_Change_Disk_Group, false, null);
        m_dgPortal = dgPortal;
        m_diskGroupObj = dgObj;
        m_uiArgSup = uiArgSup;
        this.m_hostGenderPortal = m_hostGenderPortal;
        // The owner frame is also the parent for error messages, and its title is used as their
        // caption.
        this.parent = deviceMgmtInf.getFrame();
        this.deviceMgmtInf = deviceMgmtInf;
        // Must run after the fields above are set, because initialize() passes them to the panel
        // constructors.
        initialize();
        setLocationRelativeTo(parent);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);
        pack();

    } //ChangeOpenStorageDGDlg

    /**
     * To remove the dialog entry from the 
     * Manager
     *
     */
    public void dispose() {
        // Unregisters this dialog under its disk group name and refreshes the table. Close,
        // Cancel, unchanged OK and both update callbacks all end here. deviceMgmtInf must be a
        // DeviceMgmt or the cast throws.
        ChangeDGDialogManager.removeChangeOpenStorageDGDialog(m_diskGroupObj.getName());
        ((DeviceMgmt) deviceMgmtInf).updateNBDGTable();
        super.dispose();
    }

    /**
     * Performs the update operation.
     */
    public void okButton_clicked() {

        // Nothing edited means no request is sent and the dialog just closes.
        if (this.havePropertiesChanged()) {
            // update only if the user has
            // edited properties
            if (isValidInput()) {
                // Cleared again by DiskGroupListener on either success or failure. Invalid input
                // sets no wait cursor and keeps the dialog open.
                setWaitCursor(true);
                // The two branches send different panel properties and flags. The snapshot flag
                // comes from the disk group itself, not from the panel.
                if (m_diskGroupObj.isThirdPartyOSType()) {
                    m_dgPortal.updateNBDGProperties(advPanel.getNBDGEditableProperties(),
                            new ChangeOpenStorageDGDlg.DiskGroupListener(), true, false);

                } else {
                    m_dgPortal.updateNBDGProperties(
                            openStoragePanel.getNBDGEditableProperties(),
                            new ChangeOpenStorageDGDlg.DiskGroupListener(), false, m_diskGroupObj.isSnapShotEnabled());

                }
            }
        } else {
            //in case nothing was changed by the user
            dispose();
        }
    }

    public void cancelButton_clicked() {
        dispose();
    }

    /**
     * Checks for a valid input
     * @return boolean
     *         true if all valid
     *         otherwise false
     */
    private boolean isValidInput() {
        // Must follow the same test as initialize(), since only that panel exists.
        if (m_diskGroupObj.isThirdPartyOSType()) {
            return advPanel.isValidInput();
        } else {
            return openStoragePanel.isValidInput();
        }
    }

    /**
     * Checks has any properties have
     * been changed
     * @return boolean
     *         true if properties have been changed
     */
    private boolean havePropertiesChanged() {
        if (m_diskGroupObj.isThirdPartyOSType()) {
            return advPanel.havePropertiesChanged();
        } else {
            return openStoragePanel.havePropertiesChanged();
        }
    }

    /**
     * Load the help file for this dialog.
     */
    public void helpButton_clicked() {
        String helpTopicId = null;
        // The help topic follows the same type test as the panel choice.
        if (m_diskGroupObj.isThirdPartyOSType())
            helpTopicId = "HSIDD_CHANGE_OPENSTORAGE_DISK_GROUP";
        else
            helpTopicId = "HSIDD_CHANGE_OSTFIM_DISK_GROUP";
        String helpSet = "Main";
        Util.showHelpTopic(helpSet, helpTopicId, Util.getWindow(this));

    } //helpButton_clicked    

    /**
     * Initializes the Change Storage Server Disk Group dialog GUI objects.
     */
    protected void initialize() {
        JPanel mainPanel = new JPanel(new GridBagLayout());
        int gridy = 0;

        // gridy++ puts the chosen panel in row 0 and the button panel in row 1.
        if (m_diskGroupObj.isThirdPartyOSType()) {
            advPanel = new ChangeAdvancedDGPanel(m_uiArgSup, parent, m_hostGenderPortal, m_dgPortal, m_diskGroupObj,
                    this);

            GUIHelper.addTo(mainPanel, advPanel, 0, gridy++, 18 /*NORTHWEST*/, 1, new Insets(2, 0, 10, 0), 1.0, 1.0,
                    0, 1);

        } else {
            openStoragePanel = new ChangeOpenStoragePanel(m_uiArgSup, m_hostGenderPortal, m_dgPortal, m_diskGroupObj,
                    this);
            // Only the open storage panel has the Update Replication button. That is why
            // RefreshDiskVolumeListListener can use openStoragePanel without a null check.
            openStoragePanel.getBtnUpdateReplication().addActionListener(new UpdateReplicationAction());
            GUIHelper.addTo(mainPanel, openStoragePanel, 0, gridy++, 18 /*NORTHWEST*/, 1, new Insets(2, 0, 10, 0), 1.0,
                    1.0, 0, 1);

        }

        // button panel 
        GUIHelper.addTo(mainPanel, createButtonPanel(), 0, gridy++, 13, 0, new Insets(0, 0, 10, 10), 1.0, 0.0,
                0, 1);

        this.setDefaultButton(getButton("OK"));

        // content pane       
        Container pane = getContentPane();
        pane.setLayout(new GridBagLayout());
        GUIHelper.addTo(pane, mainPanel, 0, 0, 18 /*NORTHWEST*/, 1, new Insets(2, 10, 0, 0), 1.0, 1.0);
        pack();

    } //initialize 

    /**
     * Listener for the disk group update request sent
     * to the disk group delegate.
     * 
     */
    class DiskGroupListener extends NBDGModelAdapter {

        /**
         * This is the model listeners method to know
         * if the update of the DG has succeeded at the remote
         * server.
         * @param event
         */
        public void diskGroupUpdated(NBDGModelEvent event) {
            // Success hides, re-enables input and disposes. dispose() also unregisters the dialog
            // and refreshes the table.
            setWaitCursor(false);
            setVisible(false);
            allowInput();
            dispose();
        } //diskGroupUpdated

        /**
         * This is the model listener method which is notified
         * if any errors/exceptions happend during the request.
         * @param event PortalExceptionEvent.
         */
        public void portalException(PortalExceptionEvent event) {
            // On failure the error is shown and the dialog still closes, so the user's edits are
            // not kept for another try.
            allowInput();
            setWaitCursor(false);
            CommonBaseDialog.displayNBUErrorMessage(parent, parent.getTitle(), event.getPortalException()
                    .getStatusCode(), event.getPortalException().getMessages());
            dispose();
        } //portalException

    } //DiskGroupListener

    /*
     * Button handler that enables "Update Replication" button press
     */
    private class UpdateReplicationAction implements ActionListener {

        /**
         * For the buttons being clicked inside the panel. This is
         * independent of the buttons in the dialog.
         * @param evt
         */
        public void actionPerformed(ActionEvent evt) {
            // Cleared in either callback of RefreshDiskVolumeListListener.
            setWaitCursor(true);
            m_dgPortal.fetchRefreshedDiskVolumeList(m_diskGroupObj, new RefreshDiskVolumeListListener());

        }

    }

    /**
     * This is General Listener for the DISK VOLUME LIST RETRIEVAL
     * 
     */
    private class RefreshDiskVolumeListListener implements OpenStorageFetchListener {

        /**
         * Method handling server list retrieval (not used)
         * @param sList
         */
        public void openStorageServerListFetched(StorageServerInfo[] sList) {
        }

        /**
         * Method handling disk volume list retrieval
         * @param dList the refreshed disk volumes
         */
        public void openStorageServerVolumesFetched(DiskVolumeInfo[] dList) {
            setWaitCursor(false);
            // A null list leaves the panel's volumes unchanged. pack() runs either way so the
            // dialog fits its current content.
            if (dList != null)
                openStoragePanel.setUpdatedVolume(dList);
            pack();
        }

        /**
         * Method notified if any errors/exceptions happend
         * @param event PortalExceptionEvent
         */
        public void portalException(PortalExceptionEvent event) {
            // Unlike an update failure, a failed volume fetch leaves the dialog open.
            setWaitCursor(false);
            CommonBaseDialog.displayNBUErrorMessage(parent, parent.getTitle(), event.getPortalException()
                    .getStatusCode(), event.getPortalException().getMessages());
        }

    }
}
