package vrts.nbu.admin.devicemgmt.diskgroup;

import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JPanel;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.DeviceMgmtInf;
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
 * Dialog for changing one disk group. Exactly one of advPanel or openStoragePanel is created,
 * chosen by isThirdPartyOSType(). Every method branches on that same test, so the flag must not
 * change while the dialog is open.
 */
public class ChangeOpenStorageDGDlg extends BaseDialog implements LocalizedConstants {

    private NBDiskGroupInfo m_diskGroupObj;
    private IDiskGroupDelegate m_dgPortal;
    private UIArgumentSupplier m_uiArgSup;
    private HostGenderDelegate m_hostGenderPortal;
    private ChangeAdvancedDGPanel advPanel;
    private ChangeOpenStoragePanel openStoragePanel;
    private Frame parent;
    
    DeviceMgmtInf deviceMgmtInf;

    /**
     * Constructor
     */
    public ChangeOpenStorageDGDlg(UIArgumentSupplier uiArgSup, DeviceMgmtInf deviceMgmtInf,
            HostGenderDelegate m_hostGenderPortal, IDiskGroupDelegate dgPortal, NBDiskGroupInfo dgObj) {
        super(deviceMgmtInf.getFrame(), DG_Change_Disk_Group, false, null);
        m_dgPortal = dgPortal;
        m_diskGroupObj = dgObj;
        m_uiArgSup = uiArgSup;
        this.m_hostGenderPortal = m_hostGenderPortal;
        parent = deviceMgmtInf.getFrame();
        this.deviceMgmtInf = deviceMgmtInf;
        // initialize() reads the disk group, portals and parent frame, so all fields must be
        // assigned before this call.
        initialize();
        setLocationRelativeTo(parent);
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setResizable(false);
        pack();
    }

    /**
     * Overriding dispose() so as to remove the Dialog object from ChangeDGDialogManager list
     */
    public void dispose() {
        // Deregistration is keyed by disk group name and runs on every close path: OK, Cancel, the
        // window close button (DISPOSE_ON_CLOSE) and both DiskGroupListener outcomes.
        // m_diskGroupObj must be non-null here.
        ChangeDGDialogManager.removeChangeOpenStorageDGDialog(m_diskGroupObj.getName());
        super.dispose();
    }

    /**
     * OK Button click action.
     */
    public void okButton_clicked() {
        // With nothing changed, the dialog closes without any portal call. With invalid input, the
        // dialog stays open and nothing is sent.
        if (havePropertiesChanged()) {
            if (isValidInput()) {
                // The wait cursor is cleared by DiskGroupListener on both success and failure.
                setWaitCursor(true);
                if (m_diskGroupObj.isThirdPartyOSType()) {
                    // The trailing flags differ per panel type. Keep each pair with the panel
                    // whose properties are being sent.
                    m_dgPortal.updateNBDGProperties(advPanel.getNBDGEditableProperties(), new DiskGroupListener(),
                            true, false);//updating all panel properties
                } else {
                    m_dgPortal.updateNBDGProperties(openStoragePanel.getNBDGEditableProperties(), new DiskGroupListener(), false,
                            m_diskGroupObj.isSnapShotEnabled());
                }
            }
        } else {
            // no modifications to save.  just dismiss panel
            dispose();
        }
    }

    /**
     * Cancel Button click action.
     */
    public void cancelButton_clicked() {
        dispose();
    }

    /**
     * Validate User input.
     *
     * @return true - for Valid user inputs.
     */
    private boolean isValidInput() {
        if (m_diskGroupObj.isThirdPartyOSType()) {
            return advPanel.isValidInput();
        }
        return openStoragePanel.isValidInput();
    }

    /**
     * Any changes done to Pool properties will be recorded and will return true to specify properties were modified.
     *
     * @return true - for modification
     */
    private boolean havePropertiesChanged() {
        if (m_diskGroupObj.isThirdPartyOSType()) {
            return advPanel.havePropertiesChanged();
        }
        return openStoragePanel.havePropertiesChanged();
    }

    /**
     * Help Button click action.
     */
    public void helpButton_clicked() {
        String helpTopicId = null;
        if (m_diskGroupObj.isThirdPartyOSType()) {
            helpTopicId = "HSIDD_CHANGE_OPENSTORAGE_DISK_GROUP";
        } else {
            helpTopicId = "HSIDD_CHANGE_OSTFIM_DISK_GROUP";
        }

        String helpSet = "Main";

        Util.showHelpTopic(helpSet, helpTopicId, Util.getWindow(this));
    }

    protected void initialize() {
        // create main panel
        JPanel mainPanel = new JPanel(new GridBagLayout());

        // global dialog vars
        int gridy = 0;

        if (m_diskGroupObj.isThirdPartyOSType()) {
            // create the Advanced Disk Group Panel
            advPanel = new ChangeAdvancedDGPanel(m_uiArgSup, parent, m_hostGenderPortal, m_dgPortal, m_diskGroupObj, this);
            // add panel to main panel.  one time ever.
            GUIHelper
                    .addTo(mainPanel, advPanel, 0, gridy++, 18, 1, new Insets(2, 0, 10, 0), 1.0, 1.0, 0, 1);
        } else {
            // create the Open Storage Disk Group Panel
            openStoragePanel = new ChangeOpenStoragePanel(m_uiArgSup, m_hostGenderPortal, m_dgPortal, m_diskGroupObj, this);
            // Only the open storage panel has an update-replication button. Its action refetches
            // the volume list for this disk group.
            openStoragePanel.getBtnUpdateReplication().addActionListener(new UpdateReplicationAction());
            // add panel to main panel.  one time ever.
            GUIHelper
                    .addTo(mainPanel, openStoragePanel, 0, gridy++, 18, 1, new Insets(2, 0, 10, 0), 1.0, 1.0, 0, 1);
        }
        // add button panel
        GUIHelper
                .addTo(mainPanel, createButtonPanel(), 0, gridy++, 13, 0, new Insets(0, 0, 10, 10), 1.0, 0.0, 0, 1);

        // set ok button as default
        setDefaultButton(getButton("OK"));

        // get the content pane for base dialog
        Container pane = getContentPane();
        // now set layout of the dialog
        pane.setLayout(new GridBagLayout());
        // add main panel to content pane
        GUIHelper.addTo(pane, mainPanel, 0, 0, 18, 1, new Insets(2, 10, 0, 0), 1.0, 1.0);

        pack();
    }

    private class UpdateReplicationAction implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            // Both RefreshDiskVolumeListListener callbacks clear this wait cursor.
            setWaitCursor(true);
            m_dgPortal.fetchRefreshedDiskVolumeList(m_diskGroupObj, new RefreshDiskVolumeListListener());
        }
    }

    /**
     * Only the volume and exception callbacks act here. The server-list callback does nothing.
     */
    private class RefreshDiskVolumeListListener implements OpenStorageFetchListener {

        @Override
        public void openStorageServerListFetched(StorageServerInfo[] servers) {
            
        }

        @Override
        public void openStorageServerVolumesFetched(DiskVolumeInfo[] volumes) {
            setWaitCursor(false);
            // A null result leaves the panel's volumes unchanged, but pack() still runs.
            if (volumes != null) {
                openStoragePanel.setUpdatedVolume(volumes);
            }
            // Re-pack because the refreshed volume list can change the panel's preferred size.
            pack();
        }

        @Override
        public void portalException(PortalExceptionEvent event) {
            setWaitCursor(false);
            CommonBaseDialog.displayNBUErrorMessage(parent, parent.getTitle(), event.getPortalException().getStatusCode(), event.getPortalException().getMessages());
        }
    }

    class DiskGroupListener extends NBDGModelAdapter {

        /**
         * When Disk Group is saved successfully dispose the panel.
         *
         * @param event DiskGroup model event
         */
        public void diskGroupUpdated(NBDGModelEvent event) {
            setWaitCursor(false);
            // Hide first, then dispose; the dispose() override also removes this dialog from
            // ChangeDGDialogManager.
            setVisible(false);
            allowInput();
            dispose();
        }

        /**
         * PortalExceptionEvent.
         * Portal exception - display messages to the user.
         *
         * @param event exception event holding the messages to be displayed.
         */
        public void portalException(PortalExceptionEvent event) {
            allowInput();
            setWaitCursor(false);
            CommonBaseDialog.displayNBUErrorMessage(parent,
                    parent.getTitle(), event.getPortalException().getStatusCode(),
                    event.getPortalException().getMessages());
            // On failure the dialog still closes after showing the error, so unsaved edits are
            // discarded.
            dispose();
        }

    }
}
