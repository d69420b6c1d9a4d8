/*
 * Builds a panel for one storage server that lists its replication targets and, for scalable dedup
 * servers, its optimized duplication targets, with add, delete, refresh and password-edit actions.
 * Every server call goes through the portal delegates from PortalControl, and results come back
 * through listener objects that update the table models, clear the busy animation and show errors.
 * Adding a replication target happens in the nested AddRepDialog, which fills a target-master
 * combo and then fetches storage server lists per master, caching them in replicationTargetInfoMap
 * before it submits properties. Adding an optimized duplication target chains three asynchronous
 * steps, a storage server fetch, a server group fetch and displayComponent, before AddOptDupDialog
 * opens. fetchReplicationTargets must run first, because it creates that cache and fills both
 * tables.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog;

import Symantec.NetBackup.SL.InterDomainMgmt.STORAGE_SERVER_TYPE;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.Document;

import vrts.common.server.VMangle;
import vrts.common.swing.BusyAnimation;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.TrustedMasterHandler;
import vrts.nbu.admin.config.InterDomainAddRemoveDlg;
import vrts.nbu.admin.config.ListTableEntry;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.icache.common.dto.ReplicationTargetInfo;
import vrts.nbu.admin.icache.common.dto.STSDedupReplicationTargetsInfo;
import vrts.nbu.admin.icache.common.dto.STSOptimizedDuplicationTargetsInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.DGPortalClientHelper;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.ISTSPropertiesActionListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.OpenStorageFetchListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.ReplicationVolumeListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.STSCredentialActionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.ValidateReplicationTopologyListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerProperty;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.IServerGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupModelEvent;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupServerInfo;
import vrts.nbu.admin.icache.hostproperties.adapter.ITargetMasterReplicationInfo;
import vrts.nbu.admin.icache.hostproperties.adapter.ITrustedMasterServerAddRemoveListener;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.NbjConfig;
import vrts.shared.server.HostConnectionsMgr;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;

/*
 * Contains the component which displays Storage Credentials Replication Target
 * table and Dedup Optimized Duplication target table.
 */
public class STSReplicationPanel extends JPanel implements TrustedMasterHandler {

    /**
     * Busy overlay for the panel itself. showBusy creates it only when none exists and showNotBusy
     * hides and drops it, so the panel shows at most one at a time; the two nested dialogs keep
     * their own overlays in fields of the same name.
     */
    private BusyAnimation     busyAnimation_    = null;
    private UIArgumentSupplier uiargSupplier    = null;
    /**
     * Server whose targets are shown. Its type decides in the constructor whether any components
     * are built at all, and in init and createTable whether the optimized duplication table and
     * its buttons exist.
     */
    private StorageServerInfo storageServerInfo = null;

    private JVTable                        jvTableReplicationTargets;
    private ReplicationTargetsTableModel   replicationTargetsTableModel;
    private JVTablePane                    repTablePane;
    private JVButton                       addRepButton;
    private JVButton                       editRepButton;
    private JVButton                       deleteRepButton;
    private JPanel                         repHelpPanel;

    /**
     * Guards fetchReplicationTargets against repeated loads. Only a full load that reaches
     * dedupReplicationTopologyFetched sets it to true, and every failed fetch, including failures
     * inside AddRepDialog, sets it back to false, so the next call loads again.
     */
    private boolean                        hasFetchedReplicationTargets = false;
    /**
     * Storage server entries of the target master most recently chosen in AddRepDialog, either
     * fetched or taken from replicationTargetInfoMap; setReplicationParameters searches it for
     * credentials already stored for a chosen server.
     */
    private ReplicationTargetInfo[]        replicationTargetInfos;
    /**
     * Cache of fetched storage server entries keyed by target master name. fetchReplicationTargets
     * replaces it with an empty map and AddRepDialog reads and fills it, so that load must have
     * run before a target master is picked in the dialog.
     */
    private HashMap<String, ReplicationTargetInfo[]> replicationTargetInfoMap = null;
    /**
     * Latest replication add dialog. AddAction replaces it on each Add click; resetDialog,
     * isTargetMasterPresent and StorageServerPropertyListener all work on whichever instance is
     * held here.
     */
    private AddRepDialog                   addRepDialog = null;

    private JVTable                        jvTableOptDuplicationTargets;
    private OptimizedDuplicationTargetsTableModel optimizedDuplicationTargetsTableModel;
    private JVTablePane                    optTablePane;
    private JVButton                       addOptButton;
    private JVButton                       deleteOptButton;
    private JVButton                       refreshOptButton;
    private JPanel                         optHelpPanel;
    /**
     * Latest optimized duplication dialog, created in displayComponent. Its own OK handler and
     * StorageServerPropertyListener dispose it through this field, so it must refer to the dialog
     * that is showing.
     */
    private AddOptDupDialog                addOptDupDialog = null;
    
    /**
     * Action commands for the buttons, reused as the operation tags given to
     * StorageServerPropertyListener and DedupeReplicationVolumeListener, which pick the table to
     * update and the message to show from them.
     */
    private static final String DELETE_REPLICATION = "DELETE_REPLICATION";
    private static final String DELETE_OPTDUPLICATION = "DELETE_OPTDUPLICATION";
    private static final String ADD_REPLICATION = "ADD_REPLICATION";
    private static final String EDIT_REPLICATION = "EDIT_REPLICATION";
    private static final String ADD_OPTDUPLICATION = "ADD_OPTDUPLICATION";
    private static final String REFRESH_OPTDUPLICATION = "REFRESH_OPTDUPLICATION";

    /**
     * Property name and values used for the default-type delete request built in DeleteAction;
     * AddRepDialog adds its own keys for the add request.
     */
    private static final String OPERATION_KEY     = "operation";
    private static final String DELETE_REPLICATION_OPERATION = "delete-replication";
    private static final String REPHOSTNAME_KEY             = "rephostname";

    /**
     * Property carrying a tuple of fields joined by DELIMETER for replication targets that are not
     * of the default type. The add sends the tuple ending in 1, and the delete sends the stored
     * tuple with that last field changed to 2.
     */
    private static final String PROPERTY_DEDUP_REP_TARGET ="DEDUP:REP_TARGET";
    
    /**
     * Property name used with the same tuple form when deleting an optimized duplication target.
     */
    private static final String PROPERTY_DEDUP_OPTDUPLICATION_TARGET =
        "DEDUP:DUP_TARGET";

    /**
     * Field separator for the tuples built in getDedupReplicationTargetToAdd and cut in
     * getDedupReplicationTargetToDelete.
     */
    private static final String DELIMETER = "##";
    /**
     * Candidate targets for an optimized duplication add, keyed by server name.
     * OpenStorageServersListener fills it and strips the source and the existing targets,
     * ServerGroupListener strips the source's group peers, and displayComponent copies what
     * remains into StsModel.
     */
    private HashMap<String, StorageServerInfo> addtargetStorageServerInfoList = new HashMap<>();
    /**
     * Combo of candidate servers. AddAction creates it, together with StsModel, on each optimized
     * duplication add click, and AddOptDupDialog lays it out and reads its selection on OK.
     */
    private LightComboBox cmbStsName;
    /**
     * Maps each server of a matched server group to that group's full server list.
     * ServerGroupListener rebuilds it, and AddOptDupDialog reads it to choose the message for a
     * multi-server target. It stays null until the first successful group fetch.
     */
    private HashMap<String, List> serverGroupNames = null;
    private DefaultArrayComboBoxModel StsModel;
    /**
     * Server group delegate taken once in the constructor; ServerGroupListener deregisters itself
     * from it on both outcomes.
     */
    private IServerGroupDelegate serverGroupDelegate = null;
    /**
     * One listener object reused for every fetch of the open storage server list started by
     * AddAction.
     */
    private OpenStorageServersListener m_listener;
    /**
     * Dialog for adding a trusted target master, opened when the last entry of AddRepDialog's
     * target master combo is chosen.
     */
    private BaseDialog addDialog;
    private JDialog parent = null;



    /**
     * Stores its arguments and builds the tables and buttons only when the server type equals the
     * literal that AddRepDialog also uses as its default stsType (called the default type in the
     * comments below), or the server is a scalable dedup type, and snapshots are off for it. For
     * any other server the panel stays empty and its models, tables and buttons stay null, so
     * methods that use them would fail.
     */
    public STSReplicationPanel(JDialog parent,StorageServerInfo storageServerInfo, UIArgumentSupplier uiargSupplier) {
        this.storageServerInfo = storageServerInfo;
        this.uiargSupplier     = uiargSupplier;
        this.parent = parent;
        m_listener = new OpenStorageServersListener();
        // Fetched before the type check, so it is set even when the panel builds no components.
        serverGroupDelegate = PortalControl.getServerPortal(uiargSupplier).getServerGroupDelegate();
        if (("PureDisk".equals(storageServerInfo.getStsType()) || storageServerInfo.isScalableDedupType())&& !storageServerInfo.isSnapshotEnabled()) {
            init();
            addComponents();
        }
    }

    // Dialog for adding the optimized duplication targets
    private class AddOptDupDialog extends BaseDialog {

        /**
         * Modal form with a note and a single storage server combo; the combo is the outer
         * cmbStsName, so AddAction must create it and displayComponent must fill it before this
         * dialog is constructed.
         */
        private MultilineLabel lblHeaderNote;
        private JVLabel        lblInfo;
        private JVLabel        lblStsName;
        private JPanel         infoPanel;

        /**
         * Source server, shadowing the outer field of the same name. addStorageServerInfo holds
         * the chosen target while the asynchronous add runs, so the listeners below can name it in
         * messages.
         */
        private StorageServerInfo storageServerInfo = null;
        private StorageServerInfo addStorageServerInfo = null;
        private BusyAnimation busyAnimation_ = null;

        /**
         * Called only from displayComponent, after the candidate list has been copied into
         * StsModel.
         */
        public  AddOptDupDialog(StorageServerInfo storageServerInfo, UIArgumentSupplier uiargSupplier) {
            super(uiargSupplier.getFrame(),
                    LocalizedConstants.LB_Add_Optimized_duplication_Target,
                    true, null);

            this.storageServerInfo = storageServerInfo;
            init();
            addComponents();
        }
        
        /**
         * Called by displayComponent just before the dialog is shown, so the OK button holds focus
         * when it opens.
         */
        private void focus(){
        	getButton("OK").requestFocus();
        }

        private void init() {
            lblHeaderNote = new MultilineLabel(LocalizedConstants.LB_Optimized_duplication_AddNote);
            Font font = lblHeaderNote.getFont();
            lblHeaderNote.setFont(font.deriveFont(Font.PLAIN));

            Dimension prefSize = new Dimension(300,1);
            lblHeaderNote.setSize(prefSize);

            lblInfo = new JVLabel(" ",
                    new ImageIcon(SharedUtil.getImage(LocalizedConstants.URL_GF_infobubble)),
                    SwingConstants.LEFT);

            lblStsName = new JVLabel(LocalizedConstants.LB_StorageServer_Name);
            // cmbStsName here is the outer combo created by AddAction; the label is tied to it for
            // keyboard access.
            lblStsName.setLabelFor(cmbStsName);
        }

        private void addComponents() {
            setLayout(new GridBagLayout());

            JPanel mainPanel = new JPanel(new GridBagLayout());
            mainPanel.setBorder(new TitledBorder(new EtchedBorder(),
                        LocalizedConstants.LB_Frame_Optimized_duplication_Target));

            infoPanel = new JPanel(new BorderLayout(10,10));
            infoPanel.setBorder(BorderFactory.createCompoundBorder( 
                BorderFactory.createLineBorder(Color.gray),
                BorderFactory.createEmptyBorder(5,5,5,5)));
            infoPanel.add(lblInfo, "West");
            infoPanel.add(lblHeaderNote,"Center");

            GUIHelper.addTo(mainPanel, infoPanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10,5,0,5), (double)0, 0.0 ,1,1);
            GUIHelper.addTo(mainPanel, createStorageServerPanel(), 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10,5,5,5), 1.0, 0.0 ,1,1);

            // OK can start enabled because displayComponent shows this dialog only when the combo
            // has entries and has already selected the first one.
            getButton("OK").setEnabled(true);
            getButton("OK").requestFocus();
            GUIHelper.addTo(this, mainPanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10,10,10,10), 1.0, 1.0 ,1,1);
            GUIHelper.addTo(this, createButtonPanel(), 0, 1, GridBagConstraints.NORTHEAST,0, new Insets(0,10,10,10),0.5,0.1,1,1);
            // Pressing Enter activates the OK button.
            getRootPane().setDefaultButton(getButton("OK"));
            setHelp();
            pack();
        }

        private void setHelp() {
            HelpTopicInfo helpTopicInfo = new HelpTopicInfo("Main", "HSIDD_STS_ADD_DUPLICATION_HELP");
            setHelpTopicInfo(helpTopicInfo);
        }

        private JPanel createStorageServerPanel() {
            JPanel panel = new JPanel(new GridBagLayout());

            GUIHelper.addTo(panel, lblStsName, 0, 0, GridBagConstraints.NORTHWEST, 0, new Insets(5,5,5,5), 0.5, 0.0 ,1,1);
            GUIHelper.addTo(panel,cmbStsName, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0,5,5,5), 1.0, 0.0 ,1,1);
            return panel;
        }

        private void showNotBusy() {
            setCursor(Cursor.getDefaultCursor());
            if (busyAnimation_ != null) {
                busyAnimation_.hidePane();
                busyAnimation_ = null;
            }
        }

        /**
         * Unlike the outer showBusy, a second call while an animation is up leaves the old text in
         * place.
         */
        private void showBusy(String displayMessage) {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            if (busyAnimation_ == null) {
                busyAnimation_ = new BusyAnimation();
                busyAnimation_.setText(displayMessage);
                busyAnimation_.setLableSize(240, 1);
                busyAnimation_.showPane(this);
            }
        }

        /**
         * Adds the selected server as an optimized duplication target of the source. The add call
         * takes disk group names, so the disk group list is refreshed first and both groups are
         * looked up in the fresh model; then the target is added, this dialog closes and the
         * targets are fetched again so the table gains the new row. A null selection does nothing.
         */
        protected void okButton_clicked() {

            addStorageServerInfo = (StorageServerInfo)cmbStsName.getSelectedItem();
            if (addStorageServerInfo != null) {
                // Example: adding target T to source S gives the single-target message naming T
                // and S; if serverGroupNames maps T to a list of two or more servers, the
                // multiple-server message is used instead and it names only S.
                String message = SharedUtil.format(
                        LocalizedConstants.LB_Adding_Optimized_duplication_Target,
                        new String[] {addStorageServerInfo.getName(), storageServerInfo.getName()});
                if (serverGroupNames != null) {
                    List serverList = (List) serverGroupNames.get(addStorageServerInfo.getName());
                    if (serverList != null && serverList.size() > 1) {
                        message = SharedUtil.format(
                                LocalizedConstants.LB_Adding_Optimized_duplication_Target_Multiple,
                                storageServerInfo.getName());
                    }
                }
                // The overlay goes on this dialog through the outer field, which holds this same
                // instance once displayComponent has run.
                addOptDupDialog.showBusy(message);
                PortalControl.getServerPortal(STSReplicationPanel.this.uiargSupplier)
                    .getDiskGroupDelegate()
                    .refreshNBDGList(new NBDGModelAdapter() {

                        public void diskGroupModelUpdated(NBDGModelEvent event) {
                            NBDiskGroupInfo targetNBDiskGroupInfo = null;
                            NBDiskGroupInfo srcNBDiskGroupInfo = null;

                            try {
                                // findDiskGroup matches by server name and type in the refreshed
                                // model. If either lookup returns null, the block below is skipped
                                // and no add call is made.
                                targetNBDiskGroupInfo =
                                    DGPortalClientHelper.findDiskGroup(event.getNBDGModel(),
                                            addStorageServerInfo.getName(),
                                            addStorageServerInfo.getStsType());
                                srcNBDiskGroupInfo =
                                    DGPortalClientHelper.findDiskGroup(event.getNBDGModel(),
                                            storageServerInfo.getName(),
                                            storageServerInfo.getStsType());
                                if (srcNBDiskGroupInfo != null &&
                                    targetNBDiskGroupInfo != null) {
                                    // This add call returns synchronously; a PortalException from
                                    // it lands in the catch below, which clears this dialog's
                                    // overlay and reports the failure with both server names.
                                    PortalControl.getServerPortal(STSReplicationPanel.this.uiargSupplier)
                                        .getDiskGroupDelegate()
                                        .addOptimizedDuplicationTarget(new String[] {srcNBDiskGroupInfo.getName()},
                                                                       new String[] {targetNBDiskGroupInfo.getName()});
                                    // Successfully added duplication target
                                    addOptDupDialog.dispose();

                                    // The refetch is asynchronous. DedupeReplicationVolumeListener
                                    // with the ADD_OPTDUPLICATION tag then replaces only the
                                    // optimized duplication rows and clears the panel's overlay.
                                    STSReplicationPanel.this.showBusy(LocalizedConstants.LB_Fetching_SS_DuplicationTargets);
                                    PortalControl.getServerPortal(STSReplicationPanel.this.uiargSupplier)
                                        .getDiskGroupDelegate()
                                        .fetchDedupReplicationTargets(storageServerInfo,
                                                new DedupeReplicationVolumeListener("ADD_OPTDUPLICATION"));
                                }
                            }
                            catch (PortalException e) {
                                addOptDupDialog.showNotBusy();
                                StringBuffer errorMessage = new StringBuffer(SharedUtil.format(
                                    LocalizedConstants.StsOptimized_DuplicationTargetAddOperationFailed,
                                    new String[] {addStorageServerInfo.getName(),storageServerInfo.getName()}));
                                errorMessage.append(e.getLocalizedMessage());
                                AttentionDialog.showMessageDialog(AddOptDupDialog.this.getParent(), errorMessage.toString(),
                                                                  LocalizedConstants.DG_Duplication_tab_title,
                                                                  JOptionPane.ERROR_MESSAGE);
                            }
                            catch (RuntimeException e) {
                                // RuntimeException is caught as well, so an unexpected failure
                                // inside this callback still clears the overlay and is shown to
                                // the user instead of leaving the dialog busy.
                                addOptDupDialog.showNotBusy();
                                StringBuffer errorMessage = new StringBuffer(SharedUtil.format(
                                    LocalizedConstants.StsOptimized_DuplicationTargetAddOperationFailed,
                                    new String[] {addStorageServerInfo.getName(),storageServerInfo.getName()}));
                                errorMessage.append(e.getLocalizedMessage());
                                AttentionDialog.showMessageDialog(AddOptDupDialog.this.getParent(), errorMessage.toString(),
                                                                  LocalizedConstants.DG_Duplication_tab_title,
                                                                  JOptionPane.ERROR_MESSAGE);
                            }
                        }

                        public void portalException(PortalExceptionEvent e) {
                            // Reached when the disk group refresh itself fails, before any add has
                            // been attempted.
                            addOptDupDialog.showNotBusy();
                            StringBuffer errorMessage = new StringBuffer(SharedUtil.format(
                                LocalizedConstants.StsOptimized_DuplicationTargetAddOperationFailed,
                                new String[] {addStorageServerInfo.getName(),storageServerInfo.getName()}));
                            errorMessage.append(e.getPortalException().getLocalizedMessage());
                            AttentionDialog.showMessageDialog(AddOptDupDialog.this.getParent(), errorMessage.toString(),
                                                              LocalizedConstants.DG_Duplication_tab_title,
                                                              JOptionPane.ERROR_MESSAGE);
                        }
                    });
            }
        }
    }
    

    /**
     * First step of the optimized duplication add chain started by AddAction. It narrows the
     * fetched servers to eligible targets and then starts the server group fetch, whose listener
     * opens the dialog.
     */
    private class OpenStorageServersListener implements OpenStorageFetchListener {

        public void openStorageServerListFetched(StorageServerInfo[] servers) {
            // With no servers the chain stops here, so displayComponent is never reached and no
            // dialog opens.
            if (servers == null  || servers.length == 0) {
                return;
            }
            StorageServerInfo[] listServers = servers;

            for (int curRow = 0; curRow< listServers.length; curRow++) {
                // Only scalable dedup servers are candidates; a later server with the same name
                // replaces an earlier one in the map.
                if (listServers[curRow].isScalableDedupType()) {
                    addtargetStorageServerInfoList.put(listServers[curRow].getName(), listServers[curRow]);
                }
            }
            // remove the current storage server
            addtargetStorageServerInfoList.remove(storageServerInfo.getName());

            // remove all the existing duplication targets for this storage server
            
            ArrayList<STSOptimizedDuplicationTargetsInfo> targets = optimizedDuplicationTargetsTableModel.getData();
            // Servers already shown in the optimized duplication table are dropped by name, so the
            // same target is not offered twice. Example: candidates A, B and C with source A and a
            // table row for B leave only C.
            if (targets != null) {
                for (int index = 0; index < targets.size(); index++) {
                    addtargetStorageServerInfoList.remove(targets.get(index).getTargetStorageServerInfo().getName());

                }
            }
            // A new group listener is made per add; it is both registered on the delegate and
            // passed to getServerGroups, and serverGroupRefreshed and portalException each remove
            // it again.
            ServerGroupListener m_ServerGroupListener;
            m_ServerGroupListener =  new ServerGroupListener();
            IServerGroupDelegate serverGroupDelegate = PortalControl.getServerPortal(uiargSupplier).getServerGroupDelegate();
            serverGroupDelegate.addServerGroupModelListener(m_ServerGroupListener);
            serverGroupDelegate.getServerGroups(m_ServerGroupListener);
        }

        public void openStorageServerVolumesFetched(DiskVolumeInfo[] volumes) {
            // do nothing
        }

        public void portalException(PortalExceptionEvent event){
            // A failed server list fetch clears the overlay set by AddAction and reports the
            // error; the dialog is not opened.
            showNotBusy();
            StringBuffer errorMessage = new StringBuffer(LocalizedConstants.StsOptimized_DuplicationTargetAddFetchOperationFailed);
            errorMessage.append(event.getPortalException().getLocalizedMessage());
            AttentionDialog.showMessageDialog(STSReplicationPanel.this.getParent(),errorMessage.toString(),
                    LocalizedConstants.DG_Duplication_tab_title, JOptionPane.ERROR_MESSAGE);
        }
    }
    
    /**
     * Second step of the add chain: it learns which servers share a group, drops the source's
     * group peers from the candidates and then calls displayComponent, on success and on failure
     * alike.
     */
    class ServerGroupListener extends ServerGroupModelAdapter {

        // Maps every appliance server to the server list of its group
        public void serverGroupRefreshed(ServerGroupModelEvent event) {
            // Rebuilt from scratch on every refresh, so groups from an earlier fetch do not
            // linger.
            serverGroupNames = new HashMap<String, List>();
            serverGroupDelegate.removeServerGroupModelListener(this);
            ServerGroupInfo[] serverGroupInfos = event.getCompleteServerGroupInfo();

            for (int i = 0; i < serverGroupInfos.length; i++) {
                // Only groups whose type equals one of these two literals are mapped; members of
                // other groups are neither mapped nor excluded below.
                if ("5".equals(serverGroupInfos[i].getServerGroupType())
                        || "HAAppliance".equals(serverGroupInfos[i].getServerGroupType())) {

                    List serverList = serverGroupInfos[i].getServers();

                    // Every member maps to the same shared list object. Example: a matched group
                    // of A and B gives A mapped to [A, B] and B mapped to [A, B].
                    for (int j = 0; j < serverList.size(); j++) {
                        ServerGroupServerInfo serverGroupServerInfo = (ServerGroupServerInfo) serverList
                                .get(j);
                        String stsServerName = serverGroupServerInfo.getServerName();
                        serverGroupNames.put(stsServerName,serverList);
                    }
                }
            }
            // Removes every member of the source's own group, the source included. Continuing the
            // example, with source A both A and B leave the candidate map, so neither can become a
            // target.
            if(storageServerInfo !=null) {
                List serverList = (List) serverGroupNames.get(storageServerInfo.getName());
                if (serverList != null) {
                    for (int j = 0; j < serverList.size(); j++) {
                        ServerGroupServerInfo serverGroupServerInfo = (ServerGroupServerInfo) serverList
                                .get(j);
                        addtargetStorageServerInfoList.remove(serverGroupServerInfo.getServerName());
                    }
                }
            }
            displayComponent(); // show the dialog box
        }

        public void portalException(PortalExceptionEvent e) {
            // On failure serverGroupNames keeps its previous value, null before the first success,
            // and the dialog still opens without the group filtering.
            serverGroupDelegate.removeServerGroupModelListener(this);
            displayComponent();
        }
        
    }
    
    /**
     * Last step of the add chain. It copies the remaining candidates into StsModel in HashMap
     * iteration order, which is unsorted, builds a new AddOptDupDialog, clears the overlay and
     * then either opens the dialog or explains that no candidate is left.
     */
    private void displayComponent() {
    	ArrayList<StorageServerInfo> targetStorageServerInfoList = new ArrayList<>();
    	Set<Map.Entry<String, StorageServerInfo>> set = addtargetStorageServerInfoList.entrySet();
    	for (Map.Entry<String, StorageServerInfo> me : set) {
    		targetStorageServerInfoList.add(me.getValue());
    	}
    	StorageServerInfo[] servers = (StorageServerInfo[]) targetStorageServerInfoList.toArray(new StorageServerInfo[0]);
    	StsModel.changeModel(servers);
    	// A new dialog per add; the field always points at the one about to be shown, which the
    	// add listeners rely on.
    	addOptDupDialog = new AddOptDupDialog(storageServerInfo,uiargSupplier);
    	showNotBusy();
        // An empty combo means every candidate was filtered out. The _Exists message is chosen
        // when the table already holds targets and the _Empty message otherwise, both naming the
        // source server.
        if (cmbStsName != null && cmbStsName.getItemCount() == 0) {
            String errorMessage="";
            ArrayList<STSOptimizedDuplicationTargetsInfo> targets = optimizedDuplicationTargetsTableModel.getData();
            if (targets != null && targets.size() > 0) {
                errorMessage = SharedUtil.format(LocalizedConstants.LB_Optimized_duplication_Add_Exists, storageServerInfo.getName());
            }
            else {
                errorMessage = SharedUtil.format(LocalizedConstants.LB_Optimized_duplication_Add_Empty, storageServerInfo.getName());
            }
            AttentionDialog.showMessageDialog(getParent(), errorMessage.toString(),
                    LocalizedConstants.DG_Duplication_tab_title, JOptionPane.ERROR_MESSAGE);
        }
        else {
            // Selecting index 0 guarantees that okButton_clicked sees a non-null selection when
            // the user accepts at once.
            cmbStsName.setSelectedIndex(0);
        	addOptDupDialog.focus();
        	addOptDupDialog.setVisible(true);
        }
    }

    /**
     * TrustedMasterHandler callback that puts the target master combo of the current AddRepDialog
     * back on its first entry, the prompt; addRepDialog must exist when it is called.
     */
    @Override
    public void resetDialog() {
        addRepDialog.cmbTargetMasterServers.setSelectedIndex(0);
    }

    /* Dialog to accept the replication target and its credentials */
    private class AddRepDialog extends BaseDialog {
        /**
         * Case value for showHideGUIComponents; it equals TXTUSERNAME, so both values select the
         * same switch case.
         */
        private  static final int ADD_MODE=0;
        private StorageServerInfo storageServerInfo = null;

        private JVLabel lblTargetMasterName;
        private LightComboBox cmbTargetMasterServers;
        private JVLabel lblStsName;
        private JVLabel lblStsType;
        private LightComboBox cmbTargetStorageServers;
        private CommonTextField txtTargetStorageServerType;
        private CommonTextField txtTargetStorageServer;
        private JSeparator separator;
        private MultilineLabel lblHelpText;
        private JVLabel lblDedupServerName;
        private CommonTextField txtDedupServerName;
        private JVLabel lblUserName;
        private JVLabel lblPassword;
        private MultilineLabel lblCredentialsHeader1;
        private MultilineLabel lblCredentialsHeader2;

        private CommonTextField txtUserName;
        private JPasswordField txtPassword;

        /**
         * Local master name from setMasterServerName. okButton_clicked compares the chosen target
         * master with it and the add tuple embeds it; it stays null if that fetch failed.
         */
        private String masterServerName;
        /**
         * Target master for the add. populateStorageServerList, the storage server focus handler
         * and setReplicationParameters set it, and TargetMasterReplicationInfoImpl uses it as the
         * cache key.
         */
        private String targetMasterServerName;
        /**
         * stsName and stsType describe the chosen target storage server; stsType starts as the
         * default type in init and several handlers set it back to that value.
         */
        private String stsName;
        private String stsType;
        /**
         * Name of the source server's first disk volume, filled asynchronously by
         * STSOpenStorageFetchListener; it is null until that answer arrives.
         */
        private String sourceVolume;
        private String targetVolume;
        /**
         * isSecure, port and targetVolume are tuple fields. The focus handler and
         * setReplicationParameters reset them to not secure, the port from getNbsdsPort and the
         * default pool name before each new target.
         */
        private boolean isSecure;
        private long port;
        /**
         * Target masters known to the dialog: the fetched list plus any added through
         * InterDomainAddRemoveDlg. populateStorageServerList treats any name outside it as a typed
         * host.
         */
        private ArrayList<String> targetMasterServers;
        /**
         * isPDDO and isPureDiskLessThan76 are recomputed in init from the source's media server
         * list; isPDDO decides which storage type is requested from a target master.
         */
        boolean isPDDO = true;
        boolean isPureDiskLessThan76 = true;

        /**
         * Target volume name used whenever a target is typed or picked from the list.
         */
        private static final String DEFAULT_SURESCALE_VOLUME = "SureScale-Pool";
        /**
         * Property keys and the operation value for the default-type add built in
         * okButton_clicked.
         */
        private static final String REPPASSWD_KEY = "reppasswd";
        private static final String REPLOGIN_KEY= "replogin";
        private static final String SET_REPLICATION_OPERATION="set-replication";
        private static final String REMANGLEKEY_KEY = "reppasswd_VKey";

        private BusyAnimation busyAnimation_ = null;
        /**
         * One document listener shared by all four text fields; each document carries a NAME
         * property telling updateLog which field changed.
         */
        private MyDocumentListener myDocumentListener;

        /**
         * Tags stored on the documents and read by updateLog; TXTDEDUPSERVERNAME and
         * TXTSTORAGESERVERNAME are also showHideGUIComponents cases.
         */
        public final static int TXTUSERNAME=0;
        public final static int TXTPASSWORD=1;
        public final static int TXTDEDUPSERVERNAME=2;
        public final static int TXTSTORAGESERVERNAME=3;
        
        /**
         * Value the VALIDATE_REPLICATION_TOPOLOGY option must have, after trimming, for an add of
         * a non-default type to validate the topology first.
         */
        private static final String VALIDATE_REPLICATION = "1"; 

        private final String NAME = "name";
        /**
         * Rows of the replication table when the dialog opened; init only tests it for null before
         * filtering the storage server combo.
         */
        private ArrayList<STSDedupReplicationTargetsInfo> targets;

        private MultilineLabel lblHeaderNote;
        private JVLabel        lblInfo;
        private MultilineLabel lblStorageServerNote;
        private JVLabel        lblStorageServerNoteIcon; 

        /**
         * Built by AddAction on each Add click. init makes blocking calls for the local master
         * name and the target master list, so the constructor returns only after both finish, and
         * it also starts the asynchronous source volume fetch.
         */
        public  AddRepDialog(StorageServerInfo storageServerInfo, UIArgumentSupplier uiargSupplier, ArrayList<STSDedupReplicationTargetsInfo> targets) {
            super(uiargSupplier.getFrame(), LocalizedConstants.LB_Add_ReplicationTarget_Credentials, true, null);
            this.storageServerInfo = storageServerInfo;
            this.targets = targets;
            init();
            addComponents();
        }

        private void showNotBusy() {
            setCursor(Cursor.getDefaultCursor());
            if (busyAnimation_ != null) {
                busyAnimation_.hidePane();
                busyAnimation_ = null;
            }
        }

        /**
         * A second call while the animation is up only replaces its text, so successive steps can
         * update one overlay.
         */
        private void showBusy(String displayMessage) {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            if (busyAnimation_ == null) {
                busyAnimation_ = new BusyAnimation();
                busyAnimation_.setText(displayMessage);
                busyAnimation_.setLableSize(240, 1);
                busyAnimation_.showPane(this);
            }
            else {
                busyAnimation_.setText(displayMessage); // show the dialog box with updated text
            }
        }

        /**
         * Shows an error and returns false when the user lacks admin rights; the caller then puts
         * the combo back on its first entry.
         */
        private boolean hasAccessPermissions() {
            if (!hasAccessAuthority()) {
                // tell user does not have permissions
                AttentionDialog.showMessageDialog(getParent(), LocalizedConstants.MESSAGE_INSUFFCIENT_PERMISSIONS,
                                 LocalizedConstants.LB_AddMasterServerName,
                                 JOptionPane.ERROR_MESSAGE);
                return false;
            } else {
                return true;
            }
        }
            
        // Returns true if the logged-in user is an administrator of some kind.
        private boolean hasAccessAuthority() {
            // Any one of the three admin checks on the logged-in connection is enough.
            return 
                (   
                HostConnectionsMgr.getInstance().getLoggedInHostConnection().isAdminUser() || 
                HostConnectionsMgr.getInstance().getLoggedInHostConnection().isAuthAliasUser() ||
                HostConnectionsMgr.getInstance().getLoggedInHostConnection().isAuthAdminAllUser()
                ); 
        }

        /**
         * Creates the controls and wires their listeners, then makes the server calls. The text
         * fields are created before populateTargetMasters fills the combo, because the combo's
         * action listener reads them.
         */
        private void init() {
            lblTargetMasterName = new JVLabel(LocalizedConstants.LB_TargetMasterName);
            cmbTargetMasterServers  = new LightComboBox();
            lblTargetMasterName.setLabelFor(cmbTargetMasterServers);
            cmbTargetMasterServers.setBackground(Color.WHITE);
            // Editable, so the user can type a master name; a typed value leaves the selected
            // index at -1.
            cmbTargetMasterServers.setEditable(true);

            lblHeaderNote = new MultilineLabel(LocalizedConstants.LB_Replication_AddNote_PureDisk);
            Font font = lblHeaderNote.getFont();
            lblHeaderNote.setFont(font.deriveFont(Font.PLAIN));

            lblInfo = new JVLabel(" ",
                    new ImageIcon(SharedUtil.getImage(LocalizedConstants.URL_GF_infobubble)),
                    SwingConstants.LEFT);
            lblCredentialsHeader1 = new MultilineLabel(LocalizedConstants.LB_ReplicationTarget_Credential_Note1);
            lblCredentialsHeader2 = new MultilineLabel(LocalizedConstants.LB_ReplicationTarget_Credential_Note2);

            font = lblCredentialsHeader1.getFont();
            lblCredentialsHeader1.setFont(font.deriveFont(Font.PLAIN));
            lblCredentialsHeader2.setFont(font.deriveFont(Font.PLAIN));

            Dimension prefSize = new Dimension(300,25);
            cmbTargetMasterServers.setPreferredSize(prefSize);
                
            // Runs on each selection in the target master combo. Index 0 is the prompt, indexes 1
            // to count-2 are known masters, count-1 is the add entry and -1 is typed text; with
            // fewer than two items nothing happens.
            cmbTargetMasterServers.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent action) {
                    if ((cmbTargetMasterServers.getSelectedItem() != null) &&
                            (cmbTargetMasterServers.getItemCount() >= 2)) {
                                
                        // OK is enabled only when user name and password are set, each visible one
                        // of the dedup server and storage server text fields is non-empty, and the
                        // master is typed text or a real entry. Example: with four items, indexes
                        // 1 and 2 qualify, 0 and 3 do not.
                        if (txtUserName.getText().trim().length() > 0 &&
                                 (!txtDedupServerName.isVisible() || (txtDedupServerName.getText().length() > 0)) &&
                                 (!txtTargetStorageServer.isVisible() || (txtTargetStorageServer.getText().length() > 0)) &&
                                  new String(txtPassword.getPassword()).length() > 0 &&
                                  ((cmbTargetMasterServers.getSelectedIndex() == -1 && cmbTargetMasterServers.getSelectedItem().toString().trim().length() > 0) ||
                                   (cmbTargetMasterServers.getSelectedIndex() > 0 && (cmbTargetMasterServers.getSelectedIndex()  < (cmbTargetMasterServers.getItemCount() - 1))))) {
                            getButton("OK").setEnabled(true);
                        }
                        else {
                            getButton("OK").setEnabled(false);
                        }
                        // The user has chosen to add a new master server
                        if(cmbTargetMasterServers.getSelectedIndex() == (cmbTargetMasterServers.getItemCount() - 1)){
                            if (!hasAccessPermissions()) {
                                //Reset to default entry as the user can not perform the add operation.
                                cmbTargetMasterServers.setSelectedIndex(0);
                                return;
                            }

                            // The panel is passed as the TrustedMasterHandler and
                            // StorageTrustedMasterAddRemoveListener as the result listener, whose
                            // handleSuccess adds the new master to this combo.
                            addDialog = new InterDomainAddRemoveDlg(STSReplicationPanel.this.parent, STSReplicationPanel.this, new StorageTrustedMasterAddRemoveListener(), STSReplicationPanel.this.uiargSupplier, 0);
                            addDialog.setVisible(true); // show the dialog box
                        }
                        else {
                            // A known master loads its storage servers and the prompt entry resets
                            // the form; typed text at index -1 is taken up when the storage server
                            // field loses focus.
                            if (cmbTargetMasterServers.getSelectedIndex() > 0) {
                                populateStorageServerList((String)cmbTargetMasterServers.getSelectedItem());
                            }
                            else if(cmbTargetMasterServers.getSelectedIndex()==0){
                                showHideGUIComponents(AddRepDialog.TXTSTORAGESERVERNAME);
                            }
                        }
                    }
                }
            });
            lblStsName = new JVLabel(LocalizedConstants.LB_TargetStorageServer_Name);

            cmbTargetStorageServers = new LightComboBox();
            cmbTargetStorageServers.setPreferredSize(prefSize);
            lblStsName.setLabelFor(cmbTargetStorageServers);

            lblStorageServerNote = new MultilineLabel(LocalizedConstants.LB_Replication_TrustedMasterNote);
            lblStorageServerNote.setFont(font.deriveFont(Font.PLAIN));

            lblStorageServerNoteIcon = new JVLabel("",
                    new ImageIcon(SharedUtil.getImage(vrts.shared.LocalizedConstants.URL_GF_info)),
                    SwingConstants.LEFT);

            txtTargetStorageServer = new CommonTextField();
            // When the target storage server is typed by hand, leaving the field resets the tuple
            // defaults, takes the master from the combo and lets case 5 of showHideGUIComponents
            // choose the next field.
            txtTargetStorageServer.addFocusListener(new FocusAdapter() {
                public void focusLost(FocusEvent event) {
                    if (txtTargetStorageServer.isVisible()) {
                        isSecure = false;
                        port = NbjConfig.getInstance().getNbsdsPort();
                        targetVolume = DEFAULT_SURESCALE_VOLUME;
                                    
                        // Same master test as the OK check above: typed non-empty text or a real
                        // list entry. Otherwise targetMasterServerName keeps its earlier value.
                        if (cmbTargetMasterServers.isEnabled() && ((cmbTargetMasterServers.getSelectedIndex() == -1 &&
                             cmbTargetMasterServers.getSelectedItem().toString().trim().length() > 0) ||
                              (cmbTargetMasterServers.getSelectedIndex() > 0 &&
                               (cmbTargetMasterServers.getSelectedIndex()  < (cmbTargetMasterServers.getItemCount() - 1))))) {
                            targetMasterServerName = cmbTargetMasterServers.getSelectedItem().toString();
                        }

                        if (txtTargetStorageServer.getText().trim().length() > 0) {
                            stsName = txtTargetStorageServer.getText().trim();
                            lblHelpText.setText(SharedUtil.format(LocalizedConstants.LB_Dedup_Server_Name_Help_Text,
                                        stsName));
                        }
                        else {
                            lblHelpText.setText(SharedUtil.format(LocalizedConstants.LB_Dedup_Server_Name_Help_Text,
                                        ""));
                        }
                        // Typed targets are always treated as the default type.
                        stsType = "PureDisk";
                        showHideGUIComponents(5);
                    }
                }
            });

            cmbTargetStorageServers.setBackground(Color.WHITE);
            cmbTargetStorageServers.setEditable(true);
            // Selecting a storage server from the list calls setReplicationParameters through
            // TargetSTSAction.
            cmbTargetStorageServers.addActionListener(new TargetSTSAction());

            txtTargetStorageServerType = new CommonTextField();
            txtTargetStorageServerType.setPreferredSize(prefSize);
            lblStsType = new JVLabel(LocalizedConstants.LB_TargetStorageServerType);
            lblStsType.setLabelFor(txtTargetStorageServerType);
            txtTargetStorageServerType.setBackground(Color.WHITE);
            txtTargetStorageServerType.setEditable(false);
            // Read-only; the target type shown in this dialog is fixed to the default type.
            txtTargetStorageServerType.setText("PureDisk");
            stsType = "PureDisk";

            lblDedupServerName = new JVLabel(LocalizedConstants.LB_Dedup_Server_Name);
            txtDedupServerName = new CommonTextField();
            lblDedupServerName.setLabelFor(txtDedupServerName);

            lblHelpText = new MultilineLabel(SharedUtil.format(LocalizedConstants.LB_Dedup_Server_Name_Help_Text,
                        ""));
            separator = new JSeparator(SwingConstants.HORIZONTAL);

            lblUserName = new JVLabel(LocalizedConstants.LBc_User_Name);
            lblPassword = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.LocalizedConstants.LBc_Password_P);

            txtUserName = new CommonTextField();
            txtPassword = new JPasswordField();

            lblUserName.setLabelFor(txtUserName);
            lblPassword.setLabelFor(txtPassword);

            // Each document gets the shared listener plus a NAME tag so updateLog can tell the
            // four fields apart.
            myDocumentListener = new MyDocumentListener();

            txtTargetStorageServer.getDocument().addDocumentListener(myDocumentListener);
            txtTargetStorageServer.getDocument().putProperty(NAME, new Integer(AddRepDialog.TXTSTORAGESERVERNAME));
                
            txtDedupServerName.getDocument().addDocumentListener(myDocumentListener);
            txtDedupServerName.getDocument().putProperty(NAME, new Integer(AddRepDialog.TXTDEDUPSERVERNAME));
            txtDedupServerName.setEditable(true);

            txtUserName.getDocument().addDocumentListener(myDocumentListener);
            txtUserName.getDocument().putProperty(NAME, new Integer(AddRepDialog.TXTUSERNAME));
            txtUserName.setMaximumLength(50);
            txtUserName.setEditable(true);

            txtPassword.getDocument().addDocumentListener(myDocumentListener);
            txtPassword.getDocument().putProperty(NAME, new Integer(AddRepDialog.TXTPASSWORD));
            txtPassword.setEditable(true);

            // Asynchronous; sourceVolume stays null until STSOpenStorageFetchListener receives the
            // volumes, and a tuple built before then carries the text null in that field.
            PortalControl.getServerPortal(STSReplicationPanel.this.uiargSupplier)
                .getDiskGroupDelegate()
                .fetchDiskVolumesForStorageServers(new StorageServerInfo[] { storageServerInfo }, 
                                               new STSOpenStorageFetchListener());

            // Get the hostname of the master server to filter out the master name from Target Master Server list
            setMasterServerName();
            // Both calls block. The local master name is fetched first so okButton_clicked can
            // compare against it, then the target master combo is filled.
            populateTargetMasters();

            // Filter out the already configured entries for PureDisk
            if (targets != null) {
            // Removes from the storage server combo the column 1 value of each table row whose
            // column 2 equals stsType.
            for (int curRow = 0; curRow < replicationTargetsTableModel.getRowCount(); curRow++) {
                if (stsType.equals(replicationTargetsTableModel.getValueAt(curRow, 2))) {
                    cmbTargetStorageServers.removeItem(replicationTargetsTableModel.getValueAt(curRow, 1));
                    }
                }
             }
            isPDDO = true;
            isPureDiskLessThan76 = true;
            // For a default-type source, isPDDO stays true unless the source's own name is in its
            // media server list. Example: name S with media servers M1 and S gives isPDDO false
            // and starts the host check below.
            if ("PureDisk".equals(storageServerInfo.getStsType())) {
                if (storageServerInfo.getMediaServerList() != null) {
                  for (int k = 0; k < storageServerInfo.getMediaServerList().length; k++) { 
                    if (storageServerInfo.getName().equals(storageServerInfo.getMediaServerList()[k])) {
                      // If this server is a media server then it is PDDO others are Puredisk Computedevice flow
                      isPDDO = false;
                      try {
                        // Blocking host lookup. isPureDiskLessThan76 is cleared only when the OS
                        // type prefix, the hardware type and the release check against the given
                        // version string all pass.
                        HostGenderInfo hgInfo = 
                           PortalControl.getServerPortal(STSReplicationPanel.this.uiargSupplier)
                            .getHostGenderPortal()
                            .getHostGenderInfo(storageServerInfo.getName(), false);
                            if (hgInfo.getOSType().startsWith("SuSE") && "linux".equalsIgnoreCase(hgInfo.getHWType())) {
                               //Checking if the Media Server NetBackup version is 7.6 or more.
                                if(HostGenderInfoProvider.isReleaseVersionCompatible(hgInfo.getReleaseString(), "7.6.0")){
                                    isPureDiskLessThan76 = false;
                                }
                             }
                        // The scan stops at the first matching media server whatever the outcome,
                        // and an exception leaves both flags as they are.
                        break;
                      }
                      catch (PortalException p) {
                            break;
                      }
                        catch (RuntimeException r) {
                            break;
                        }
                    }
                  }
                }
                // All three branches enable the master combo and show the trusted master note;
                // they differ only in the header text.
                if (isPDDO) {
                    cmbTargetMasterServers.setEnabled(true);
                    lblStorageServerNoteIcon.setVisible(true);
                    lblStorageServerNote.setVisible(true);
                    lblHeaderNote.setText(LocalizedConstants.LB_Replication_AddNote_PDDO);
                }
                else {  // add for Puredisk that is not PDDO
                    cmbTargetMasterServers.setEnabled(true);
                    lblStorageServerNoteIcon.setVisible(true);
                    lblStorageServerNote.setVisible(true);
                    lblHeaderNote.setText(LocalizedConstants.LB_Replication_AddNote_PureDisk);
                }
            } else { // add for SureScale
                cmbTargetMasterServers.setEnabled(true);
                lblStorageServerNoteIcon.setVisible(true);
                lblStorageServerNote.setVisible(true);
                lblHeaderNote.setText(LocalizedConstants.LB_Replication_AddNote_SureScale);
            }
        }
            
        /**
         * OK starts disabled; the document and combo listeners enable it once the required fields
         * are filled. ADD_MODE then clears the fields and chooses which controls show, and pack
         * sizes the dialog to them.
         */
        private void addComponents() {
            setLayout(new GridBagLayout());
            GUIHelper.addTo(this, createReplicationPanel(), 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10,10,10,10), 1.0, 1.0 ,1,16);
            GUIHelper.addTo(this, createButtonPanel(), 0, 16,
                    GridBagConstraints.NORTHEAST, 0,
                    new Insets(0, 10, 10, 10),
                    0.5, 0.1, 1, 1);

            getButton("OK").setEnabled(false);
            getRootPane().setDefaultButton(getButton("OK"));
            setHelp();
            showHideGUIComponents(AddRepDialog.ADD_MODE);
            pack();
        }

        private void setHelp() {
            HelpTopicInfo helpTopicInfo = new HelpTopicInfo("Main", "HSIDD_STS_ADD_REPLICATION_HELP");
            setHelpTopicInfo(helpTopicInfo);
        }
            
        /**
         * Fills the combo with the prompt entry, each target master from a blocking fetch and the
         * add entry last. On failure the combo holds only those two fixed entries,
         * targetMasterServers is empty and the outer fetch flag is cleared.
         */
        private void populateTargetMasters() {
            String[] targetMasterServerList = null;
            try{
                showBusy(LocalizedConstants.LB_Fetching_SS_Master_info);
                targetMasterServerList = PortalControl.getServerPortal(STSReplicationPanel.this.uiargSupplier).getHostPropertiesDelegate().getAllTargetMasterServers();
                showNotBusy();
            } catch (PortalException e) {
                hasFetchedReplicationTargets = false;
                showNotBusy();
                StringBuffer errorMessage = new StringBuffer(LocalizedConstants.StsRepTargetFetchOperationFailed);
                errorMessage.append(e.getLocalizedMessage());
                AttentionDialog.showMessageDialog(this.getParent(),errorMessage.toString(),
                            LocalizedConstants.DG_Replication_tab_title, JOptionPane.ERROR_MESSAGE);
            }
                
            // Now set the values in the TargetMaster dropdown
            cmbTargetMasterServers.removeAllItems();
            targetMasterServers = new ArrayList<>();
            cmbTargetMasterServers.addItem(LocalizedConstants.Default_Target_Master_String);
            if (targetMasterServerList != null && targetMasterServerList.length > 0) {
                for (int i = 0; i < targetMasterServerList.length; i++ ) {
                    targetMasterServers.add(targetMasterServerList[i]);
                    cmbTargetMasterServers.addItem(targetMasterServerList[i]);
                }
            }
            cmbTargetMasterServers.addItem(LocalizedConstants.Add_Target_Master_String);
        }

        /**
         * Called when a storage server is picked from the list. It resets the tuple defaults,
         * records master, name and type and clears the credential fields; if
         * replicationTargetInfos holds an entry with that name and type and a non-empty user name,
         * the user name is filled and locked so only the password is needed.
         */
        protected void setReplicationParameters(String selectedSTS) {
            lblHelpText.setText(SharedUtil.format(LocalizedConstants.LB_Dedup_Server_Name_Help_Text,
                        ""));
            if (selectedSTS != null) {
                isSecure = false;
                port = NbjConfig.getInstance().getNbsdsPort();
                targetMasterServerName = cmbTargetMasterServers.getSelectedItem().toString();
                stsName = selectedSTS;
                stsType = "PureDisk";
                targetVolume = DEFAULT_SURESCALE_VOLUME;
                txtDedupServerName.setText("");
                txtUserName.setText("");
                txtPassword.setText("");
                txtDedupServerName.setEditable(true);
                txtUserName.setEditable(true);
                    
                lblHelpText.setText(SharedUtil.format(LocalizedConstants.LB_Dedup_Server_Name_Help_Text,
                          selectedSTS));
                    
                // Searches replicationTargetInfos for the first entry matching both name and type;
                // the loop stops there whether or not a user name was found.
                if (stsType.equals("PureDisk")) {
                    for (int i = 0; i < replicationTargetInfos.length; i++) {
                         if (stsName.equals(replicationTargetInfos[i].getStsInfo().getStorageServerName()) && stsType.equals(replicationTargetInfos[i].getStsInfo().getStorageServerType())) {
                                 if (((replicationTargetInfos[i].getStsInfo().getUserName() != null)&&replicationTargetInfos[i].getStsInfo().getUserName().length() > 0)){
                                     txtUserName.setText(replicationTargetInfos[i].getStsInfo().getUserName());
                                     txtUserName.setEditable(false);
                                 }
                                 break;
                                }
                    }
                } else { 
                    if (stsType.startsWith("SureScale")) { 
                         for (int i = 0; i < replicationTargetInfos.length; i++) {
                              if (stsName.equals(replicationTargetInfos[i].getStsInfo().getStorageServerName()) && stsType.equals(replicationTargetInfos[i].getStsInfo().getStorageServerType())) {
                                     targetVolume = replicationTargetInfos[i].getStsInfo().getVolumes()[0];
                                     txtDedupServerName.setText(replicationTargetInfos[i].getDedupServer().getServerName());
                                     txtUserName.setText(replicationTargetInfos[i].getDedupServer().getUserName());
                                     isSecure = replicationTargetInfos[i].getDedupServer().isSecure();
                                         port = replicationTargetInfos[i].getDedupServer().getPort();
                                     txtDedupServerName.setEditable(false);
                                     txtUserName.setEditable(false);
                                     break;
                              }
                         }
                    }
                }
                // Case 4 then hides the dedup server controls and focuses the user name or the
                // password, depending on whether the user name was filled.
                showHideGUIComponents(4);
            }
        }

        /**
         * Handles a chosen or newly added target master. A known master switches to the storage
         * server combo and fills it from the cache, or fetches it asynchronously when nothing
         * non-empty is cached. An unknown name, such as text typed into the combo, switches to the
         * free-text field and clears the form.
         */
        protected void populateStorageServerList(String targetServer) {
            boolean isValidTM = false;
            // User has chosen one of the existing Target Masters, update the Storage Server list
            targetMasterServerName = targetServer;
            if (targetMasterServers != null && targetMasterServers.contains(targetServer)) {
                isValidTM = true;
            }
            if (isValidTM) {
                // Add the TS names as default selection items
                cmbTargetStorageServers.setVisible(true);
                lblStsName.setLabelFor(cmbTargetStorageServers);
                txtTargetStorageServer.setVisible(false);
                replicationTargetInfos = (ReplicationTargetInfo[])replicationTargetInfoMap.get(targetServer);
                // An empty cached array counts as missing, so a master that has no storage servers
                // is fetched again on each selection.
                if ((replicationTargetInfos == null) || (replicationTargetInfos != null && replicationTargetInfos.length == 0)) {
                    showBusy(SharedUtil.format(LocalizedConstants.LB_Fetching_SS_StorageServer_info, targetServer));
                    // The requested storage type depends on the source: the default type with
                    // isPDDO false asks for ST_MSDP, a scalable dedup source for ST_TITAN, and
                    // otherwise isPDDO asks for ST_PDDO. The answer arrives in
                    // TargetMasterReplicationInfoImpl.
                    if (storageServerInfo.getStsType().equals("PureDisk") && (isPDDO == false)) {
                        PortalControl.getServerPortal(STSReplicationPanel.this.uiargSupplier).getHostPropertiesDelegate().getReplicationTargetInfoFromTargetMaster(targetServer,
                         STORAGE_SERVER_TYPE.ST_MSDP, new TargetMasterReplicationInfoImpl());
                    }
                    else if (storageServerInfo.isScalableDedupType()) {
                        PortalControl.getServerPortal(STSReplicationPanel.this.uiargSupplier).getHostPropertiesDelegate().getReplicationTargetInfoFromTargetMaster(targetServer,
                         STORAGE_SERVER_TYPE.ST_TITAN, new TargetMasterReplicationInfoImpl());
                    }
                    else if (isPDDO) {
                        PortalControl.getServerPortal(STSReplicationPanel.this.uiargSupplier).getHostPropertiesDelegate().getReplicationTargetInfoFromTargetMaster(targetServer,
                         STORAGE_SERVER_TYPE.ST_PDDO, new TargetMasterReplicationInfoImpl());
                    }
                }
                else {
                    // Cached path, filled the same way as TargetMasterReplicationInfoImpl: only
                    // entries of stsType are listed, then names already in the replication table
                    // for that type are removed.
                    cmbTargetStorageServers.removeAllItems();
                    if (replicationTargetInfos != null && replicationTargetInfos.length > 0) {
                        txtPassword.setEnabled(true);
                        for (int i = 0; i < replicationTargetInfos.length; i++) {
                             if (replicationTargetInfos[i].getStsInfo() != null && stsType.equals(replicationTargetInfos[i].getStsInfo().getStorageServerType())) {
                                 cmbTargetStorageServers.addItem(replicationTargetInfos[i].getStsInfo().getStorageServerName());
                                } 
                            }
                        if (replicationTargetsTableModel != null) { // If some targets are already configured earlier then filter them out. for PureDisk
                            for (int curRow = 0; curRow < replicationTargetsTableModel.getRowCount(); curRow++) {
                                if (stsType.equals(replicationTargetsTableModel.getValueAt(curRow, 2))) {
                                    cmbTargetStorageServers.removeItem(replicationTargetsTableModel.getValueAt(curRow, 1));
                                   }
                               }
                            }
                    }
                    // TXTDEDUPSERVERNAME then shows the combo and focuses the password if names
                    // remain, or falls back to the free-text field.
                    showHideGUIComponents(AddRepDialog.TXTDEDUPSERVERNAME);
                }
            } else {
                // Unknown master: the user types the storage server, and leaving that field runs
                // the focus handler that sets the tuple defaults.
                cmbTargetStorageServers.setVisible(false);
                txtTargetStorageServer.setVisible(true);
                lblStsName.setLabelFor(txtTargetStorageServer);
                txtDedupServerName.setText("");
                txtUserName.setText("");
                txtPassword.setText("");
                txtTargetStorageServer.setText("");
                txtTargetStorageServer.requestFocus();
            }
        }

        /*
         * Fetches the name of the master server.
         */
        private void setMasterServerName() {
        	// Blocking fetch. On failure masterServerName stays null, the outer fetch flag is
        	// cleared and an error is shown.
        	try {
                masterServerName = PortalControl.getServerPortal(STSReplicationPanel.this.uiargSupplier).getServerObjectDelegate().getMasterServerName();
            } catch (PortalException e) {
                hasFetchedReplicationTargets = false;
                showNotBusy();
                String errorMessage = LocalizedConstants.StsRepTargetFetchOperationFailed;
                AttentionDialog.showMessageDialog(this.getParent(), errorMessage.toString(),
                                    LocalizedConstants.DG_Replication_tab_title, JOptionPane.ERROR_MESSAGE);
            }
        }

        //Builds the replication panel
        private JPanel createReplicationPanel() {
            // Grid rows: header note 0, target master 5, type 6, storage server 7, trusted master
            // note 8, separator 10, help text or credential notes 11 to 12, dedup server 13, user
            // 14, password 15. The storage server combo and text field share one cell and the help
            // text shares row 11 with the first credential note, so showHideGUIComponents keeps
            // only one of each pair visible.
            JPanel panel = new JPanel(new GridBagLayout());
            panel.setBorder(new TitledBorder(new EtchedBorder(),
                        LocalizedConstants.LB_Add_ReplicationTarget_FRAME));
            JPanel innerPanel = new JPanel(new GridBagLayout());
            
            innerPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
            // The value 10 in the anchor position is GridBagConstraints.CENTER.
            GUIHelper.addTo(innerPanel, lblInfo, 0, 0, 10, 0, new Insets(10,5,10,5), 0, 0.0 ,1,5);
            GUIHelper.addTo(innerPanel, lblHeaderNote, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10,5,10,5), 1, 0.0 ,1,5);
            
            GUIHelper.addTo(panel, innerPanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5,5,5,5), 0, 0.0 ,0,5);
            
            GUIHelper.addTo(panel, lblTargetMasterName, 0, 5, GridBagConstraints.NORTHEAST,0, new Insets(5,10,5,5),0.5,0.0,1,1);
            GUIHelper.addTo(panel, cmbTargetMasterServers, 1, 5, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5,5,5,5), 1, 0.0 ,1,1);
            
            GUIHelper.addTo(panel, lblStsType, 0, 6, GridBagConstraints.NORTHEAST,0, new Insets(5,10,5,5),0.5,0.0,1,1);
            GUIHelper.addTo(panel, txtTargetStorageServerType, 1, 6, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5,5,5,5), 1, 0.0 ,1,1);
                
            GUIHelper.addTo(panel, lblStsName, 0, 7, GridBagConstraints.NORTHEAST,0, new Insets(5,10,5,5),0.5,0.0,1,1);
            
            GUIHelper.addTo(panel, cmbTargetStorageServers, 1, 7, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5,5,5,5), 1, 0.0 ,1,1);
            GUIHelper.addTo(panel, txtTargetStorageServer, 1, 7, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5,5,5,5), 1, 0.0 ,1,1);
                
            JPanel helpPanel_ = new JPanel(new GridBagLayout());
            GUIHelper.addTo(helpPanel_, lblStorageServerNoteIcon, 0, 0, 10, 0, new Insets(5,5,5,5), 0, 0.0 ,1,2);
            GUIHelper.addTo(helpPanel_, lblStorageServerNote, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5,5,5,5), 1, 0.0 ,1,2);
            GUIHelper.addTo(panel, helpPanel_, 0, 8, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5,10,5,10), 1.0, 0.0 ,2,2);
            
            GUIHelper.addTo(panel, separator, 0, 10, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5,10,5,10), 1.0, 0.0 ,2,1);
            
            Font font = panel.getFont();
            lblHelpText.setFont(font.deriveFont(Font.PLAIN));
            GUIHelper.addTo(panel, lblHelpText, 0, 11, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5,10,5,10), 1.0, 0.0 ,2,2);
            
            GUIHelper.addTo(panel, lblDedupServerName, 0, 13, GridBagConstraints.NORTHEAST,0, new Insets(5,10,5,5),0.5,0.0,1,1);
            GUIHelper.addTo(panel, txtDedupServerName, 1, 13, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5,5,5,5), 1, 0.0 ,1,1);
            
            GUIHelper.addTo(panel, lblCredentialsHeader1, 0, 11, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5,5,0,5), 0.0, 0.0 ,2,1);
            GUIHelper.addTo(panel, lblCredentialsHeader2, 0, 12, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0,5,5,5), 0.0, 0.0 ,2,2);

            GUIHelper.addTo(panel, lblUserName, 0, 14, GridBagConstraints.NORTHEAST,0, new Insets(5,10,5,5),0.0,0.0,1,1);
            GUIHelper.addTo(panel, txtUserName, 1, 14, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5,5,5,5), 0.5, 0.0 ,1,1);
            
            GUIHelper.addTo(panel, lblPassword, 0, 15, GridBagConstraints.NORTHEAST,0, new Insets(5,10,5,5),0.5,0.0,1,1);
            GUIHelper.addTo(panel, txtPassword, 1, 15, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5,5,5,5), 0.5, 0.0 ,1,1);

            return panel;
        }

        /**
         * Decides which of the paired controls show, which fields are cleared or locked and where
         * focus goes; every path ends with pack so the dialog resizes to the visible controls.
         * Cases: ADD_MODE for a new dialog, TXTPASSWORD, TXTDEDUPSERVERNAME after a storage server
         * list loads, TXTSTORAGESERVERNAME to reset to typing, 4 for a listed server and 5 for a
         * typed one; any other value only repacks.
         */
        private void showHideGUIComponents(int options) {
            switch (options) {

               case ADD_MODE:
                    //user adds a new replication target .. So reset all the fields
                    txtTargetStorageServer.setText(""); 
                    txtDedupServerName.setText("");
                    txtUserName.setText("");
                    txtPassword.setText("");
                    cmbTargetStorageServers.setVisible(false);
                    txtTargetStorageServer.setVisible(true);
                    lblStsName.setLabelFor(txtTargetStorageServer);
                    // Scalable dedup sources show the dedup server field and help text instead of
                    // the credential notes, which share their row.
                    if (!storageServerInfo.isScalableDedupType()) {
                        lblDedupServerName.setVisible(false);
                        txtDedupServerName.setVisible(false);
                        lblHelpText.setVisible(false);
                        lblCredentialsHeader1.setVisible(true);
                        lblCredentialsHeader2.setVisible(true);
                        txtTargetStorageServer.requestFocus();
                    }
                    else {
                        lblDedupServerName.setVisible(true);
                        txtDedupServerName.setVisible(true);
                        lblHelpText.setVisible(true);
                        lblCredentialsHeader1.setVisible(false);
                        lblCredentialsHeader2.setVisible(false);
                        cmbTargetMasterServers.requestFocus();
                    }
                    break;

               case TXTPASSWORD:
                    txtTargetStorageServer.setText(""); 
                    txtDedupServerName.setText("");
                    txtUserName.setText("");
                    txtPassword.setText("");
                    txtUserName.setEditable(true);
                    txtDedupServerName.setEditable(true);
                    if("PureDisk".equals(stsType)) {
                        lblDedupServerName.setVisible(false);
                        txtDedupServerName.setVisible(false);
                        lblHelpText.setVisible(false);
                        lblCredentialsHeader1.setVisible(true);
                        lblCredentialsHeader2.setVisible(true);
                    } else {
                        lblDedupServerName.setVisible(true);
                        txtDedupServerName.setVisible(true);
                        lblHelpText.setVisible(true);
                        lblCredentialsHeader1.setVisible(false);
                        lblCredentialsHeader2.setVisible(false);
                    }
                    // The master is no usable list entry when nothing is selected, the prompt or
                    // add entry is selected, or the text is blank; then the storage server must be
                    // typed. Focus goes to that field only when typed master text exists,
                    // otherwise back to the combo.
                    if (cmbTargetMasterServers.getSelectedIndex() == -1 || cmbTargetMasterServers.getSelectedIndex() == 0 || 
                     cmbTargetMasterServers.getSelectedIndex()  == cmbTargetMasterServers.getItemCount() - 1 ||
                      cmbTargetMasterServers.getSelectedItem() == null || cmbTargetMasterServers.getSelectedItem().toString().trim().length()== 0) {
                            cmbTargetStorageServers.setVisible(false);
                            txtTargetStorageServer.setVisible(true);
                            lblStsName.setLabelFor(txtTargetStorageServer);
                            if (cmbTargetMasterServers.getSelectedIndex() == -1 && cmbTargetMasterServers.getSelectedItem() != null &&
                                 cmbTargetMasterServers.getSelectedItem().toString().trim().length() > 0) {
                                    txtTargetStorageServer.requestFocus();
                             }
                             else {
                                    cmbTargetMasterServers.requestFocus();
                             }
                     }
                    else {
                            // The user has chosen one of the options
                            // Check if there are items in the stsName dropdown
                            if (cmbTargetStorageServers.getItemCount() == 0) {
                                //stsName dropdown is empty.. just set user text area
                                cmbTargetStorageServers.setVisible(false);
                                txtTargetStorageServer.setVisible(true);
                                lblStsName.setLabelFor(txtTargetStorageServer);
                                txtTargetStorageServer.requestFocus();
                            }
                            else {
                                // get the username and password from the selection
                                cmbTargetStorageServers.setVisible(true);
                                txtTargetStorageServer.setVisible(false);
                                lblStsName.setLabelFor(cmbTargetStorageServers);
                                // A listed server was chosen: user and dedup server are locked and
                                // focus goes to the password.
                                txtUserName.setEditable(false);
                                txtDedupServerName.setEditable(false);
                                txtPassword.requestFocus();
                            }
                     }
                    break;
                case TXTDEDUPSERVERNAME:
                    // Same unusable-master test as the case above; with a real master, the combo
                    // is shown only if it still holds names after filtering.
                    if (cmbTargetMasterServers.getSelectedIndex() == -1 || cmbTargetMasterServers.getSelectedIndex() == 0 || 
                     cmbTargetMasterServers.getSelectedIndex()  == cmbTargetMasterServers.getItemCount() - 1 ||
                      cmbTargetMasterServers.getSelectedItem() == null || cmbTargetMasterServers.getSelectedItem().toString().trim().length()== 0) {
                            cmbTargetStorageServers.setVisible(false);
                            txtTargetStorageServer.setVisible(true);
                            lblStsName.setLabelFor(txtTargetStorageServer);
                            if (cmbTargetMasterServers.getSelectedIndex() == -1 && cmbTargetMasterServers.getSelectedItem() != null &&
                                 cmbTargetMasterServers.getSelectedItem().toString().trim().length() > 0) {
                                    txtTargetStorageServer.requestFocus();
                             }
                             else {
                                    cmbTargetMasterServers.requestFocus();
                             }
                     }
                    else {
                            // The user has chosen one of the options
                            // Check if there are items in the stsName dropdown
                            if (cmbTargetStorageServers.getItemCount() > 0) {
                                cmbTargetStorageServers.setVisible(true);
                                lblStsName.setLabelFor(cmbTargetStorageServers);
                                txtTargetStorageServer.setVisible(false);
                                txtPassword.requestFocus();
                            }
                            else {
                                // Nothing left to pick, so the form is cleared and unlocked for a
                                // typed server.
                                txtUserName.setEditable(true);
                                cmbTargetStorageServers.setVisible(false);
                                txtTargetStorageServer.setVisible(true);
                                lblStsName.setLabelFor(txtTargetStorageServer);
                                txtTargetStorageServer.setText("");
                                txtDedupServerName.setText("");
                                txtUserName.setText("");
                                txtPassword.setText("");
                                txtTargetStorageServer.requestFocus();
                            }
                     }
                    break;
                 case TXTSTORAGESERVERNAME:
                    // Enable all entries
                    txtUserName.setEditable(true);
                    txtDedupServerName.setEditable(true);
                    txtTargetStorageServer.setText(""); 
                    txtDedupServerName.setText("");
                    txtUserName.setText("");
                    txtPassword.setText("");
                    cmbTargetStorageServers.setVisible(false);
                    txtTargetStorageServer.setVisible(true);
                    lblStsName.setLabelFor(txtTargetStorageServer);
                    stsType = "PureDisk";
                    if (stsType.equals("PureDisk")) {
                            lblDedupServerName.setVisible(false);
                            txtDedupServerName.setVisible(false);
                            lblHelpText.setVisible(false);
                            lblCredentialsHeader1.setVisible(true);
                            lblCredentialsHeader2.setVisible(true);
                            txtTargetStorageServer.requestFocus();
                        } else { // SureScale 
                            lblDedupServerName.setVisible(true);
                            txtDedupServerName.setVisible(true);
                            lblHelpText.setVisible(true);
                            lblCredentialsHeader1.setVisible(false);
                            lblCredentialsHeader2.setVisible(false);
                            cmbTargetMasterServers.requestFocus();
                        }
                    break;
                // Focus goes to the first credential still missing: the user name when
                // setReplicationParameters found none, otherwise the password.
                case 4:
                    // A target storage server was picked from the list
                    if (stsType.equals("PureDisk")) {
                            lblDedupServerName.setVisible(false);
                            txtDedupServerName.setVisible(false);
                            lblHelpText.setVisible(false);
                            lblCredentialsHeader1.setVisible(true);
                            lblCredentialsHeader2.setVisible(true);
                            if (txtUserName.getText().length() == 0) {
                                txtUserName.requestFocus();
                            }
                            else {
                                txtPassword.requestFocus();
                            }
                        } else { 
                            if (stsType.startsWith("SureScale")) { //SureScale
                                lblCredentialsHeader1.setVisible(false);
                                lblCredentialsHeader2.setVisible(false);
                                lblDedupServerName.setVisible(true);
                                txtDedupServerName.setVisible(true);
                                lblHelpText.setVisible(true);
                                if (txtDedupServerName.getText().length() == 0) {
                                    txtDedupServerName.requestFocus();
                                }
                                else {
                                    txtPassword.requestFocus();
                                }
                            }
                        }
                    break;
                case 5:
                    // A target storage server name was typed in
                    if (txtTargetStorageServer.getText().length() > 0) {
                        txtUserName.setEditable(true);
                        txtDedupServerName.setEditable(true);
                        if (stsType.equals("PureDisk")) {
                            lblDedupServerName.setVisible(false);
                            txtDedupServerName.setVisible(false);
                            lblHelpText.setVisible(false);
                            lblCredentialsHeader1.setVisible(true);
                            lblCredentialsHeader2.setVisible(true);
                            if (txtUserName.isEditable() || txtUserName.getText().length() == 0) {
                                txtUserName.requestFocus();
                            }
                            else {
                                txtPassword.requestFocus();
                            }
                        }
                        else {
                            //SureScale 

                            lblCredentialsHeader1.setVisible(false);
                            lblCredentialsHeader2.setVisible(false);
                            lblDedupServerName.setVisible(true);
                            txtDedupServerName.setVisible(true);
                            lblHelpText.setVisible(true);
                            if (txtDedupServerName.isEditable() || txtDedupServerName.getText().length() == 0) {
                                txtDedupServerName.requestFocus();
                            }
                            else {
                                if ((!txtUserName.isEditable()) && (txtUserName.getText().length() != 0)) {
                                    txtPassword.requestFocus();
                                } else {
                                    txtUserName.requestFocus();
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
            pack();
        }

        // Fills the target storage server list from the replication info of the target master
        private final class TargetMasterReplicationInfoImpl implements ITargetMasterReplicationInfo {
            /**
             * Caches the fetched entries under targetMasterServerName as it is when the answer
             * arrives, so a selection changed meanwhile stores them under the newer name. It then
             * fills the storage server combo with entries of stsType minus those already in the
             * table, updates the layout and clears the overlay. A null answer is cached too and
             * counts as missing next time.
             */
            public  void targetMasterReplicationInfoFetched(ReplicationTargetInfo[] targetInfos) {
                // Clearing the outer flag makes the next fetchReplicationTargets call load the
                // tables again.
                hasFetchedReplicationTargets = false;
                replicationTargetInfos = targetInfos;
                replicationTargetInfoMap.put(targetMasterServerName, targetInfos);

                cmbTargetStorageServers.removeAllItems();
                if (replicationTargetInfos != null && replicationTargetInfos.length > 0) {
                    txtPassword.setEnabled(true);
                    for (int i = 0; i < replicationTargetInfos.length; i++) {
                        if (replicationTargetInfos[i].getStsInfo() != null && stsType.equals(replicationTargetInfos[i].getStsInfo().getStorageServerType())) {
                            cmbTargetStorageServers.addItem(replicationTargetInfos[i].getStsInfo().getStorageServerName());
                        } 
                    }
                    if (replicationTargetsTableModel != null) { // If some targets are already configured earlier then filter them out. for PureDisk
                        for (int curRow = 0; curRow < replicationTargetsTableModel.getRowCount(); curRow++) {
                            if (stsType.equals(replicationTargetsTableModel.getValueAt(curRow, 2))) {
                                cmbTargetStorageServers.removeItem(replicationTargetsTableModel.getValueAt(curRow, 1));
                            }
                        }
                    }
                }
                showHideGUIComponents(AddRepDialog.TXTDEDUPSERVERNAME);
                showNotBusy();
            }

            public void portalException(PortalExceptionEvent e){
                hasFetchedReplicationTargets = false;
                // On failure the dialog returns to free typing of the storage server, and the
                // message names the target master.
                showHideGUIComponents(AddRepDialog.TXTSTORAGESERVERNAME);
                showNotBusy();
                StringBuffer errorMessage = new StringBuffer(SharedUtil.format(LocalizedConstants.StsRepTargetAddFetchOperationFailed,
                     targetMasterServerName));
                errorMessage.append(e.getPortalException().getLocalizedMessage());
                AttentionDialog.showMessageDialog(AddRepDialog.this.getParent(),errorMessage.toString(),
                                    LocalizedConstants.DG_Replication_tab_title, JOptionPane.ERROR_MESSAGE);
            }
        }

        /**
         * Receives the source volumes requested in init; only the first volume's name is kept, and
         * a null or empty answer leaves sourceVolume null. Errors are reported but the dialog
         * stays usable.
         */
        private final class STSOpenStorageFetchListener implements OpenStorageFetchListener {
             public void openStorageServerListFetched(StorageServerInfo[] servers) {
                // do nothing
             }

             public void openStorageServerVolumesFetched(DiskVolumeInfo[] volumes) {
                if (volumes != null && volumes.length > 0) {
                    sourceVolume = volumes[0].getName();
                }
             }

             public void portalException(PortalExceptionEvent e){
            StringBuffer errorMessage = new StringBuffer(LocalizedConstants.StsRepTargetFetchOperationFailed);
            errorMessage.append(e.getPortalException().getLocalizedMessage());
            AttentionDialog.showMessageDialog(AddRepDialog.this.getParent(),errorMessage.toString(), 
                                    LocalizedConstants.DG_Replication_tab_title, JOptionPane.ERROR_MESSAGE);
            }
        }
        /**
         * Relays storage server selections to setReplicationParameters, which ignores a null
         * selection.
         */
        private class TargetSTSAction implements ActionListener {
            public void actionPerformed(ActionEvent event){
                 setReplicationParameters((String)cmbTargetStorageServers.getSelectedItem());
            }
        }

        /**
         * Re-evaluates whether OK may be enabled after each insert or removal in any of the four
         * text fields.
         */
        class MyDocumentListener implements DocumentListener {
              public void insertUpdate(DocumentEvent e) {
                  updateLog(e);
              }

              public void removeUpdate(DocumentEvent e) {
                  updateLog(e);
              }

              public void changedUpdate(DocumentEvent e) {
                  //Plain text components do not fire these events
              }

              public void updateLog(DocumentEvent e) {
                // Guard: OK is disabled when a non-default type lacks a usable target master, or
                // when the storage server combo is shown with nothing selected. Otherwise the
                // changed field's length comes from its document and the other required fields
                // from their components, a hidden dedup server or storage server field counting as
                // filled.
                if ((!"PureDisk".equals(stsType) &&
                     ((cmbTargetMasterServers.getSelectedIndex() == 0 || cmbTargetMasterServers.getSelectedIndex() == cmbTargetMasterServers.getItemCount() - 1) ||
                      (cmbTargetMasterServers.getSelectedItem() == null || cmbTargetMasterServers.getSelectedItem().toString().trim().length()== 0))) ||
                    (cmbTargetStorageServers.isVisible() && (cmbTargetStorageServers.getSelectedItem() == null || cmbTargetStorageServers.getSelectedItem().toString().trim().length() == 0))) {
                    getButton("OK").setEnabled(false);
                    return;
                }

                  Document doc = (Document)e.getDocument();
                  int length = doc.getLength();
                  // Reads back the NAME tag set in init to know which field changed.
                  int componentName = Integer.parseInt(doc.getProperty(NAME).toString());
                  switch(componentName) {
                      case TXTUSERNAME:
                                    // Example: typing into the user name with the password set,
                                    // the dedup field hidden and the storage server text filled
                                    // enables OK; clearing the password later disables it.
                                    if (length > 0 && (!txtDedupServerName.isVisible() || (txtDedupServerName.getText().length() > 0)) &&
                                            (!txtTargetStorageServer.isVisible() || (txtTargetStorageServer.getText().length() > 0)) && new String(txtPassword.getPassword()).length() > 0) {
                                            getButton("OK").setEnabled(true);
                                        }
                                        else {
                                            getButton("OK").setEnabled(false);
                                        }                            
                           break;
                      case TXTPASSWORD: 
                                    if (length > 0 && (!txtDedupServerName.isVisible() || (txtDedupServerName.getText().length() > 0)) &&
                                          (!txtTargetStorageServer.isVisible() || (txtTargetStorageServer.getText().length() > 0)) && txtUserName.getText().length() > 0) {
                                            getButton("OK").setEnabled(true);
                                        }
                                        else {
                                            getButton("OK").setEnabled(false);
                                        }
                           break;
                      case TXTDEDUPSERVERNAME: 
                                    // Here the user name and password are required and the storage
                                    // server text only when visible.
                                    if (length > 0 && (txtUserName.getText().length() > 0) &&
                                         (!txtTargetStorageServer.isVisible() || (txtTargetStorageServer.getText().length() > 0)) &&  new String(txtPassword.getPassword()).length() > 0) {
                                            getButton("OK").setEnabled(true);
                                      }
                                        else {
                                            getButton("OK").setEnabled(false);
                                        }                    
                           break;
                      case TXTSTORAGESERVERNAME: 
                                  // Emptying the storage server name also clears the credentials
                                  // and resets the help text; those setText calls fire this
                                  // listener for their own fields, which then leave OK disabled.
                                  if (length == 0) {
                                    txtUserName.setText("");
                                    txtDedupServerName.setText("");
                                    txtPassword.setText("");
                                    lblHelpText.setText(SharedUtil.format(LocalizedConstants.LB_Dedup_Server_Name_Help_Text, ""));
                                  }
                                  if (length > 0 && txtUserName.getText().length() > 0 && 
                                   (!txtDedupServerName.isVisible() || (txtDedupServerName.getText().length() > 0)) &&
                                    new String(txtPassword.getPassword()).length() > 0) {
                                        getButton("OK").setEnabled(true);
                                      }
                                    else {
                                        getButton("OK").setEnabled(false);
                                      }
                            break;
                  }
             }
        }

        /**
         * Rejects a target whose stsType and stsName already appear in the replication table,
         * compared exactly against column 2 and column 1. Example: a row with name s1 and that
         * type blocks adding s1, while S1 passes.
         */
        private boolean isValidInput() {
            boolean isOK = true;

            if (replicationTargetsTableModel != null) {
                for (int curRow = 0; curRow < replicationTargetsTableModel.getRowCount(); curRow++) {
                    if (stsType.equals(replicationTargetsTableModel.getValueAt(curRow, 2))) {
                        if (stsName.equals(replicationTargetsTableModel.getValueAt(curRow, 1))) {
                            isOK = false;
                            break;
                        }
                    }
                }
            }
            return isOK;
        }

        /**
         * Checks run in order: the target master is the local master, no target master is set and
         * the target is the source itself, then a duplicate in the table. Only after all three
         * pass is the add sent: the default type as five key-value properties with the password
         * mangled, other types as one tuple property, optionally after validating the topology.
         */
        protected void okButton_clicked() {
            // masterServerName comes from setMasterServerName; a null target master skips this
            // check.
            if( ((targetMasterServerName != null) && (HostnameValidator.isSameHost(masterServerName, targetMasterServerName))) ){
                AttentionDialog.showMessageDialog(this.getParent(), LocalizedConstants.Error_master_Server_same,
                                    LocalizedConstants.DG_Replication_tab_title, JOptionPane.WARNING_MESSAGE);
            }
            else {
                if ( (targetMasterServerName == null || targetMasterServerName.equals("")) && stsType.equals(storageServerInfo.getStsType()) && stsName.equals(storageServerInfo.getName())) {
                    AttentionDialog.showMessageDialog(this.getParent(), SharedUtil.format(LocalizedConstants.Error_Storage_Server_same, new String[] { stsName, stsName }),
                                    LocalizedConstants.DG_Replication_tab_title, JOptionPane.WARNING_MESSAGE);
                }
                else {
                    if (!isValidInput()) {
                        StringBuffer errMsg = new StringBuffer(SharedUtil.format(LocalizedConstants.Error_storage_Server_duplicate, stsName));
                        AttentionDialog.showMessageDialog(this.getParent(), errMsg.toString(),
                                        LocalizedConstants.DG_Replication_tab_title, JOptionPane.WARNING_MESSAGE);
                        // After a duplicate warning the form is cleared and focus goes to
                        // whichever storage server control is showing.
                        txtTargetStorageServer.setText("");
                        txtDedupServerName.setText("");
                        txtUserName.setText("");
                        txtPassword.setText("");
                        if (txtTargetStorageServer.isVisible()) {
                            txtTargetStorageServer.requestFocus();
                        }
                        else {
                            cmbTargetStorageServers.requestFocus();
                        }
                    }
                    else {
                        // The overlay stays until StorageServerPropertyListener or
                        // ValidateReplicationTopology reports back.
                        showBusy(SharedUtil.format(LocalizedConstants.LB_Adding_Replication_Target,
                                new String[] {stsName, storageServerInfo.getName()}));

                        // Compared ignoring case, unlike the other stsType checks in this class.
                        if ("PureDisk".equalsIgnoreCase(stsType)) {
                            StorageServerProperty[] storageServerProperty = new StorageServerProperty[5];
                            StorageServerProperty storageServerProperty1 = new StorageServerProperty();
                            storageServerProperty1.setName(OPERATION_KEY);
                            storageServerProperty1.setValue(SET_REPLICATION_OPERATION);
                            storageServerProperty1.setIntDataType(StorageServerProperty.CDT_STRING);
                            storageServerProperty[0] = storageServerProperty1;

                            StorageServerProperty storageServerProperty2 = new StorageServerProperty();
                            storageServerProperty2.setName(REPHOSTNAME_KEY);
                            storageServerProperty2.setValue(stsName);
                            storageServerProperty2.setIntDataType(StorageServerProperty.CDT_STRING);
                            storageServerProperty[1] = storageServerProperty2;
                            
                            StorageServerProperty storageServerProperty3 = new StorageServerProperty();
                            storageServerProperty3.setName(REPLOGIN_KEY);
                            storageServerProperty3.setValue(txtUserName.getText());
                            storageServerProperty3.setIntDataType(StorageServerProperty.CDT_STRING);
                            storageServerProperty[2] = storageServerProperty3;
                            
                            String mangledPasswd = null;
                            // A new random hex key per add; the password is mangled with it and
                            // the key is sent alongside under REMANGLEKEY_KEY, so both properties
                            // must travel together.
                            String guiKey = SharedUtil.generateRandomNumInHex();
                            mangledPasswd = VMangle.mangle("<MANGLE_KEY>", guiKey, new String(txtPassword.getPassword()));
                            StorageServerProperty storageServerProperty4 = new StorageServerProperty();
                            storageServerProperty4.setName(REPPASSWD_KEY);
                            storageServerProperty4.setValue(mangledPasswd);
                            storageServerProperty4.setIntDataType(StorageServerProperty.CDT_STRING);
                            storageServerProperty[3] = storageServerProperty4;
                            StorageServerProperty storageServerProperty5 = new StorageServerProperty();
                            storageServerProperty5.setName(REMANGLEKEY_KEY);
                            storageServerProperty5.setValue(guiKey);
                            storageServerProperty5.setIntDataType(StorageServerProperty.CDT_STRING);
                            storageServerProperty[4] = storageServerProperty5;

                            // Row object handed to the listener, which adds it to the table only
                            // after the save succeeds.
                            STSDedupReplicationTargetsInfo stsDedupReplicationTargetsInfo =
                            new STSDedupReplicationTargetsInfo(sourceVolume, vrts.nbu.admin.LocalizedConstants.LB_Puredisk_disk_type,
                                                                            stsName, true);
                            ServerPortal serverPortal = PortalControl.getServerPortal(STSReplicationPanel.this.uiargSupplier);
                            serverPortal.getStorageServerPortalAdapter().addReplicationTarget(storageServerProperty, storageServerInfo, true,
                                              new StorageServerPropertyListener(ADD_REPLICATION, stsDedupReplicationTargetsInfo));
                        }                                  
                        else {
                            // Topology validation runs only when the option, trimmed, equals
                            // VALIDATE_REPLICATION; any other value adds directly.
                            String isToValidate = NbjConfig.getOptionValue("VALIDATE_REPLICATION_TOPOLOGY").trim();
                                        
                            if (AddRepDialog.VALIDATE_REPLICATION.equals(isToValidate)) {
                                // Validation sends the dedup server, user, password and port. On
                                // success ValidateReplicationTopology builds and sends the same
                                // tuple property as the else branch below, so both paths must stay
                                // in step.
                                PortalControl.getServerPortal(STSReplicationPanel.this.uiargSupplier)
                                    .getDiskGroupDelegate()
                                    .validateReplicationTopology(storageServerInfo.getName(),
                                                                 txtDedupServerName.getText(),
                                                                 txtUserName.getText(),
                                                                 new String(txtPassword.getPassword()),
                                                                 Long.toString(port),
                                                                 new ValidateReplicationTopology());
                            }      
                            else {      
                                StorageServerProperty[] storageServerProperty = new StorageServerProperty[1];
                                storageServerProperty[0] = new StorageServerProperty();
                                storageServerProperty[0].setName(PROPERTY_DEDUP_REP_TARGET);
                                String tuple = getDedupReplicationTargetToAdd();
                                storageServerProperty[0].setValue(tuple);
                                storageServerProperty[0].setIntDataType(StorageServerProperty.CDT_STRING);

                                STSDedupReplicationTargetsInfo stsDedupReplicationTargetsInfo =
                                   new STSDedupReplicationTargetsInfo(sourceVolume, targetMasterServerName, stsType, stsName, targetVolume, false);
                                // The tuple is stored on the row so a later delete can send it
                                // back with its last field changed.
                                stsDedupReplicationTargetsInfo.setTuple(tuple);
                                ServerPortal serverPortal = PortalControl.getServerPortal(STSReplicationPanel.this.uiargSupplier);
                                serverPortal.getStorageServerPortalAdapter().addReplicationTarget(storageServerProperty, storageServerInfo, false,
                                              new StorageServerPropertyListener(ADD_REPLICATION, stsDedupReplicationTargetsInfo));
                            }      
                        }        
                    }            
                }                
            }                    
        }                        

        /**
         * Second half of the validated add: a failure clears the dialog's overlay and warns with
         * both server names, and a success sends the tuple add exactly as the unvalidated path
         * does.
         */
        private class ValidateReplicationTopology implements ValidateReplicationTopologyListener {
            public void portalException(PortalExceptionEvent e){
                StringBuffer errorMessage = new StringBuffer();
                errorMessage.append(SharedUtil.format(LocalizedConstants.StsRepTargetValidateOperationFailed,
                                       new String[] { stsName, storageServerInfo.getName()}));
                AddRepDialog.this.showNotBusy();
                errorMessage.append(e.getPortalException().getLocalizedMessage());
                AttentionDialog.showMessageDialog(AddRepDialog.this.getParent(),errorMessage.toString(),
                                    LocalizedConstants.DG_Replication_tab_title, JOptionPane.WARNING_MESSAGE);
            }
            public void replicationTopologyValidated() {
                StorageServerProperty[] storageServerProperty = new StorageServerProperty[1];
                storageServerProperty[0] = new StorageServerProperty();
                storageServerProperty[0].setName(PROPERTY_DEDUP_REP_TARGET);
                String tuple = getDedupReplicationTargetToAdd();
                storageServerProperty[0].setValue(tuple);
                storageServerProperty[0].setIntDataType(StorageServerProperty.CDT_STRING);

                STSDedupReplicationTargetsInfo stsDedupReplicationTargetsInfo =
                   new STSDedupReplicationTargetsInfo(sourceVolume, targetMasterServerName, stsType, stsName, targetVolume, false);
                stsDedupReplicationTargetsInfo.setTuple(tuple);
                ServerPortal serverPortal = PortalControl.getServerPortal(STSReplicationPanel.this.uiargSupplier);
                serverPortal.getStorageServerPortalAdapter().addReplicationTarget(storageServerProperty, storageServerInfo, false,
                          new StorageServerPropertyListener(ADD_REPLICATION, stsDedupReplicationTargetsInfo));
            }
        }

        /**
         * Joins 14 fields with ##: source volume, target volume, source type:name:local master,
         * dedup server, port, user, password, secure flag 1 or 0, target master, target type,
         * target name, two empty fields and a final 1. Example: v1, pool, T:src:lm, d, 1234, u, p,
         * not secure, m, T2, s gives v1##pool##T:src:lm##d##1234##u##p##0##m##T2##s######1; a null
         * field is written as the text null.
         */
        private String getDedupReplicationTargetToAdd() {
            String replicationTargetValue = sourceVolume + DELIMETER;

            replicationTargetValue += targetVolume + DELIMETER;
            replicationTargetValue += storageServerInfo.getStsType() + ":" + storageServerInfo.getName() + ":" + masterServerName + DELIMETER;
            replicationTargetValue += txtDedupServerName.getText() + DELIMETER ;
            replicationTargetValue += port + DELIMETER;
            replicationTargetValue += txtUserName.getText() + DELIMETER;
            replicationTargetValue += new String(txtPassword.getPassword()) + DELIMETER ;
                
            if (isSecure) {
                replicationTargetValue += "1" + DELIMETER ;
            }
            else {
                replicationTargetValue += "0" +  DELIMETER; 
            }
            replicationTargetValue += targetMasterServerName + DELIMETER;
            replicationTargetValue += stsType + DELIMETER;
            replicationTargetValue += stsName + DELIMETER;
            replicationTargetValue += "" + DELIMETER;
            replicationTargetValue += "" + DELIMETER;
            replicationTargetValue += "1";
            
            return replicationTargetValue;

        }

        /**
         * Result listener for InterDomainAddRemoveDlg: success inserts the new master before the
         * add entry, selects it and loads its storage servers; failure shows the server's message.
         */
        private class StorageTrustedMasterAddRemoveListener implements ITrustedMasterServerAddRemoveListener {
        
            public void handleSuccess(ListTableEntry le) {
                String masterServerName = ((ListTableEntry)le).getItemName().trim();
                // Inserting at the add entry's index keeps that entry last. Example: prompt, m1,
                // add (count 3) places the new name at index 2 and moves the add entry to 3.
                int position = cmbTargetMasterServers.getItemCount() - 1;  
                cmbTargetMasterServers.insertItemAt(masterServerName, position);
                // Recorded so populateStorageServerList treats the new name as a known master.
                targetMasterServers.add(masterServerName.trim());
                cmbTargetMasterServers.setSelectedIndex(position);
                populateStorageServerList((String)cmbTargetMasterServers.getSelectedItem());
              }

            public void handleException(PortalExceptionEvent e1) {
                String[] errorMessages = e1.getPortalException().getMessages();
                String errorMessage = null;
                // Each non-empty message replaces the previous one, so the last non-empty message
                // is shown followed by a newline; with none, getMessage is used.
                for(int i = 0; i < errorMessages.length; i++) {
                    if(errorMessages[i] != null && !errorMessages[i].equals("")) {
                        errorMessage = errorMessages[i] + "\n";
                    }
                }

                if(errorMessage == null){
                    errorMessage = e1.getPortalException().getMessage();
                }

                AddRepDialog.this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

                // Status codes 5680 to 5699 inclusive are shown with the error icon, all others as
                // warnings.
                if(e1.getPortalException().getStatusCode() >= 5680 && e1.getPortalException().getStatusCode() <= 5699){
                    AttentionDialog.showMessageDialog(AddRepDialog.this.getParent(), errorMessage,
                                      LocalizedConstants.LB_AddMasterServerName,
                                      JOptionPane.ERROR_MESSAGE);
                } else {
                    AttentionDialog.showMessageDialog(AddRepDialog.this.getParent(), errorMessage,
                                      LocalizedConstants.LB_AddMasterServerName,
                                      JOptionPane.WARNING_MESSAGE);
                }
            }
        }
     }

    /**
     * Returns false, after showing an error, when hostName matches a known target master ignoring
     * case, and true when the host may be added. It reads the current addRepDialog, which must
     * exist.
     */
    public boolean isTargetMasterPresent(String hostName) {
        ArrayList<String> targetMasterServers = addRepDialog.targetMasterServers;
        if (targetMasterServers != null && targetMasterServers.stream().anyMatch(hostName::equalsIgnoreCase)) {
            AttentionDialog.showMessageDialog(STSReplicationPanel.this, LocalizedConstants.ERROR_EntryExists,
                                    LocalizedConstants.LB_AddMasterServerName, JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }
    
    // Creates the tables and the buttons of the panel
    private void init() {
        // Create replication table.
        createTable();
        // One DeleteAction and one AddAction serve both tables; they tell the buttons apart by
        // action command.
        DeleteAction deleteAction = new DeleteAction();
        AddAction addAction = new AddAction();
        deleteRepButton = new JVButton(LocalizedConstants.BT_Delete_Replication_Target);
        deleteRepButton.setActionCommand(DELETE_REPLICATION);
        deleteRepButton.addActionListener(deleteAction);
        editRepButton =  new JVButton(LocalizedConstants.BT_Edit);
        // The edit button starts hidden and disabled; the replication table's selection listener
        // only toggles whether it is enabled.
        editRepButton.setVisible(false);        
        editRepButton.addActionListener(new EditAction(uiargSupplier.getFrame()));
        addRepButton = new JVButton(LocalizedConstants.BT_Add);
        addRepButton.setActionCommand(ADD_REPLICATION);
        addRepButton.addActionListener(addAction);
        addRepButton.setEnabled(true);
        editRepButton.setEnabled(false);
        deleteRepButton.setEnabled(false);

        // Optimized duplication buttons exist only for scalable dedup servers and stay null
        // elsewhere.
        if (storageServerInfo.isScalableDedupType()) {
            deleteOptButton = new JVButton(LocalizedConstants.BT_Delete_Optimized_duplication_Target);
            deleteOptButton.addActionListener(deleteAction);
            deleteOptButton.setActionCommand(DELETE_OPTDUPLICATION);
            refreshOptButton = new JVButton(LocalizedConstants.BT_Refresh_Optimized_duplication_Target);
            refreshOptButton.addActionListener(new RefreshAction());
            addOptButton = new JVButton(LocalizedConstants.BT_Add_Optimized_duplication_Target);
            addOptButton.setActionCommand(ADD_OPTDUPLICATION);
            addOptButton.addActionListener(addAction);
            addOptButton.setEnabled(true);
            refreshOptButton.setEnabled(false);
            deleteOptButton.setEnabled(false);
        }
    }
    
    /**
     * Builds the replication table and, for scalable dedup servers, the optimized duplication
     * table, each in a pane 160 pixels tall with a note panel and a selection listener that
     * enables its buttons.
     */
    private void createTable() {
        replicationTargetsTableModel = new ReplicationTargetsTableModel();
        repTablePane = new JVTablePane(replicationTargetsTableModel);
        Dimension prefSize = repTablePane.getPreferredSize();
        prefSize.height = 160;
        repTablePane.setPreferredSize(prefSize);
        jvTableReplicationTargets = repTablePane.getTable();
        String stsType = storageServerInfo.getStsType();
        if (!stsType.equals("SureScale") && !stsType.equals("SureScale_crypt")){
            // The target master column is removed from the view unless the type is one of the two
            // literals checked; the model keeps the column, so model indexes used elsewhere are
            // unchanged.
            jvTableReplicationTargets.removeColumn(jvTableReplicationTargets.getColumn(replicationTargetsTableModel.getColumnIdentifier(replicationTargetsTableModel.getColumnIndexByName(LocalizedConstants.CH_Target_MasterServer))));

        }
        FocusedLineBorder focusedBorder = new FocusedLineBorder(this.getBackground(),
                jvTableReplicationTargets,repTablePane);
        repTablePane.setBorder(new CompoundBorder(focusedBorder, repTablePane.getBorder()));

        repHelpPanel = new JPanel(new GridBagLayout());
        repHelpPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));

        // The value 18 in the anchor position is GridBagConstraints.NORTHWEST.
        GUIHelper.addTo(repHelpPanel, new JVLabel("",
                new ImageIcon(SharedUtil.getImage(LocalizedConstants.URL_GF_infobubble)),
                SwingConstants.LEFT), 0, 0, 18, 0, new Insets(5,5,0,5), 0.0 , 0.0, 1, 1);
        MultilineLabel labelRep = new MultilineLabel(LocalizedConstants.LB_Replication_Note);
        Font font = labelRep.getFont();
        labelRep.setFont(font.deriveFont(Font.PLAIN));
        GUIHelper.addTo(repHelpPanel, labelRep, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5,5,0,5), 1.0, 1.0, 0, 0);
        jvTableReplicationTargets.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        jvTableReplicationTargets.setMultipleSelectionAllowed(false);
        repTablePane.setSortable(false);
        // Depending on whether the selected row can be edited
        // allow or disallow editing via the button
        jvTableReplicationTargets.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if (jvTableReplicationTargets.getSelectedRowCount() > 0) {
                    deleteRepButton.setEnabled(true);
                    // Edit is enabled only when the selected row is not a default-type target;
                    // with multiple selection off, element 0 is the only selected row.
                    if (((STSDedupReplicationTargetsInfo)jvTableReplicationTargets.getSelectedRowObjects()[0]).isPureDiskTarget() == false) {
                        editRepButton.setEnabled(true);
                    }
                    else { 
                        editRepButton.setEnabled(false);
                    }
                }
                else {
                    deleteRepButton.setEnabled(false);
                    editRepButton.setEnabled(false);
                }
            }
        });

        // Below code is to display a new table for Optimized Duplication targets
        // 1. The below table is created only if the given STS of scalable type
        // 2. This table is shown only if the STS is of type scalable
        if (storageServerInfo.isScalableDedupType()) {
            optimizedDuplicationTargetsTableModel = new OptimizedDuplicationTargetsTableModel();
            optTablePane = new JVTablePane(optimizedDuplicationTargetsTableModel);
            prefSize = optTablePane.getPreferredSize();
            prefSize.height = 160;
            optTablePane.setPreferredSize(prefSize);
            jvTableOptDuplicationTargets = optTablePane.getTable();
            focusedBorder = new FocusedLineBorder(this.getBackground(),
                jvTableOptDuplicationTargets,optTablePane);
            optTablePane.setBorder(new CompoundBorder(focusedBorder, optTablePane.getBorder()));

            optHelpPanel = new JPanel(new GridBagLayout());
            optHelpPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));

            GUIHelper.addTo(optHelpPanel, new JVLabel("",
                    new ImageIcon(SharedUtil.getImage(vrts.shared.LocalizedConstants.URL_GF_infobubble)),
                    SwingConstants.LEFT), 0, 0, 18, 0, new Insets(5,5,0,5), 0.0 , 0.0, 1, 1);
            MultilineLabel label = new MultilineLabel(LocalizedConstants.LB_Optimized_duplication_Note);
            font = label.getFont();
            label.setFont(font.deriveFont(Font.PLAIN));
            GUIHelper.addTo(optHelpPanel, label, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5,5,0,5), 1.0, 1.0,0 ,0);
            jvTableOptDuplicationTargets.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
            jvTableOptDuplicationTargets.setMultipleSelectionAllowed(false);
            optTablePane.setSortable(false);
            // Depending on whether a row is selected
            // allow or disallow deleting via the button
            jvTableOptDuplicationTargets.addListSelectionListener(new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent e) {
                    // Delete and refresh both act on the selected row, so they are enabled and
                    // disabled together.
                    if (jvTableOptDuplicationTargets.getSelectedRowCount() > 0) { 
                        deleteOptButton.setEnabled(true);
                        refreshOptButton.setEnabled(true);
                    }
                    else {
                        deleteOptButton.setEnabled(false);
                        refreshOptButton.setEnabled(false);
                    }
                }
            });
        }
    }

    /**
     * Returns the selected rows, found through their model indexes, as replication rows for delete
     * or edit and as optimized duplication rows for that delete. It returns null when nothing is
     * selected or the operation type is unknown.
     */
    public Object[] getSelectedObjects(String operationType) {
        if (DELETE_REPLICATION.equals(operationType) || EDIT_REPLICATION.equals(operationType)) {
            if (jvTableReplicationTargets.getSelectedRowCount() == 0) {
                return null;
            }
            // View rows are mapped to model rows, so the right objects come back even if the table
            // is sorted.
            int[] selectedModelRows = jvTableReplicationTargets.getSelectedDataModelRows();
            STSDedupReplicationTargetsInfo selectedRows[] = new STSDedupReplicationTargetsInfo[jvTableReplicationTargets.getSelectedRowCount()];

            for (int curRow=0; curRow < selectedModelRows.length; curRow++) {
                selectedRows[curRow] = (STSDedupReplicationTargetsInfo)replicationTargetsTableModel.getRowObject(selectedModelRows[curRow]);
            }
            return selectedRows;
        }
        else {
            if (DELETE_OPTDUPLICATION.equals(operationType)) {
                if (jvTableOptDuplicationTargets.getSelectedRowCount() > 0) {
                    int[] selectedModelRows = jvTableOptDuplicationTargets.getSelectedDataModelRows();
                    STSOptimizedDuplicationTargetsInfo selectedRows[] = new STSOptimizedDuplicationTargetsInfo[jvTableOptDuplicationTargets.getSelectedRowCount()];
                    for (int curRow=0; curRow < selectedModelRows.length; curRow++) {
                        selectedRows[curRow] = (STSOptimizedDuplicationTargetsInfo)optimizedDuplicationTargetsTableModel.getRowObject(selectedModelRows[curRow]);
                    }
                    return selectedRows;
                }
            }
        }
        return null;
    }
            
    // GUI panel
    private void addComponents() {
        // Stacks the replication section and, for scalable dedup servers, the optimized
        // duplication section, each with its note, table and button row. The result goes at the
        // BorderLayout position "First", which is PAGE_START, so it keeps its preferred height at
        // the top.
        setLayout(new GridBagLayout());
        JPanel panel = new JPanel(new GridBagLayout());
        JPanel jpReplication = new JPanel(new GridBagLayout());
        jpReplication.setBorder(new TitledBorder(LocalizedConstants.DG_Replicationtarget_table_title));
        GUIHelper.addTo(panel, jpReplication, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5,5,0,5), 1.0, 1.0 ,1,1);
        // Add the comments above the table
        GUIHelper.addTo(jpReplication, repHelpPanel, 0, 0, 18, GridBagConstraints.HORIZONTAL, new Insets(5,5,5,5), 1.0, 0.0, 0, 1);
        GUIHelper.addTo(jpReplication, repTablePane, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5,5,5,5), 1.0, 1.0, 0, 1);
        GUIHelper.addTo(jpReplication, addRepButton, 0, 2, GridBagConstraints.NORTHWEST, 0, new Insets(0,5,5,5), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(jpReplication, editRepButton, 1, 2, GridBagConstraints.NORTHWEST, 0, new Insets(0,5,5,5), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(jpReplication, deleteRepButton, 2, 2, GridBagConstraints.NORTHWEST, 0, new Insets(0,5,5,5), 0.0, 0.0, 1, 1);

         // Add optimized duplication targets table
        if (storageServerInfo.isScalableDedupType()) {

            JPanel jpOptimizedDuplication = new JPanel(new GridBagLayout());
            jpOptimizedDuplication.setBorder(new TitledBorder(LocalizedConstants.DG_Optimized_Duplicationtarget_table_title));
            GUIHelper.addTo(panel, jpOptimizedDuplication, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5,5,0,5), 1.0, 1.0 ,1,1);

            GUIHelper.addTo(jpOptimizedDuplication, optHelpPanel, 0, 0, 18, GridBagConstraints.HORIZONTAL, new Insets(5,5,5,5), 1.0, 0.0, 0, 1);
            GUIHelper.addTo(jpOptimizedDuplication, optTablePane, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5,5,5,5), 1.0, 1.0, 0, 1);
            GUIHelper.addTo(jpOptimizedDuplication, addOptButton, 0, 2, GridBagConstraints.NORTHWEST, 0, new Insets(0,5,5,5), 0.0, 0.0, 1, 1);
            GUIHelper.addTo(jpOptimizedDuplication, deleteOptButton, 1, 2, GridBagConstraints.NORTHWEST, 0, new Insets(0,5,5,5), 0.0, 0.0, 1, 1);
            GUIHelper.addTo(jpOptimizedDuplication, refreshOptButton, 2, 2, GridBagConstraints.NORTHWEST, 0, new Insets(0,5,5,5), 0.0, 0.0, 1, 1);
        }
        // Replaces the GridBagLayout set at the start of this method, so the panel ends with a
        // BorderLayout.
        this.setLayout(new BorderLayout());
        this.add(panel, "First");

    }
    
    private void showNotBusy() {
        setCursor(Cursor.getDefaultCursor());
        if (busyAnimation_ != null) {
            busyAnimation_.hidePane();
            busyAnimation_ = null;
        }
    }

    /**
     * Reuses an animation that is already up and only changes its text, so chained steps such as
     * an add followed by a refetch keep one overlay.
     */
    private void showBusy(String displayMessage) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        if (busyAnimation_ == null) {
            busyAnimation_ = new BusyAnimation();
            busyAnimation_.setText(displayMessage);
            busyAnimation_.setLableSize(240, 1);
            busyAnimation_.showPane(this);
        }
        else {
            busyAnimation_.setText(displayMessage); // show the dialog box with updated text
        }
    }
	

    /**
     * Loads both tables once; while hasFetchedReplicationTargets is true, calls do nothing, and
     * any failed fetch clears it so the next call retries. It first replaces
     * replicationTargetInfoMap, dropping storage server lists cached by earlier add dialogs.
     */
    public void fetchReplicationTargets() {

        ServerPortal serverPortal = PortalControl.getServerPortal(uiargSupplier);
        if (!hasFetchedReplicationTargets) {
            showBusy(LocalizedConstants.LB_Fetching_SS_ReplicationTargets);

            replicationTargetInfoMap = new HashMap<>();
            // OPERATION_KEY is only a tag here; any tag other than the two optimized duplication
            // ones makes DedupeReplicationVolumeListener treat the result as a full load.
            serverPortal.getDiskGroupDelegate()
                        .fetchDedupReplicationTargets(storageServerInfo,
                                                      new DedupeReplicationVolumeListener(OPERATION_KEY));
        }
    }

    /**
     * Shared by both delete buttons. After confirmation it sends one asynchronous delete per
     * selected row, each with its own StorageServerPropertyListener that removes that row on
     * success.
     */
    private class DeleteAction implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            // Confirm user deletion and post asynch. request
            if (DELETE_REPLICATION.equals(e.getActionCommand())) {
                // replication
                STSDedupReplicationTargetsInfo[] replicationTargets =
                             (STSDedupReplicationTargetsInfo[]) getSelectedObjects(e.getActionCommand());
                // The prompt names the first selected target, so a selection must exist when this
                // runs.
                if (AttentionDialog.showYesNoDialog(STSReplicationPanel.this.getParent(),
                              SharedUtil.format(LocalizedConstants.LB_Delete_Replication_Target,
                                           new String[] {replicationTargets[0].getTargetStorageServerName(),
                                                        storageServerInfo.getName()}),
                               LocalizedConstants.DG_Replication_tab_title,
                               JOptionPane.YES_NO_OPTION, 0)) {

                    showBusy(SharedUtil.format(LocalizedConstants.LB_Deleting_Replication_Target, 
                                new String[] {replicationTargets[0].getTargetStorageServerName(),
                                              storageServerInfo.getName()}));

                    ArrayList<STSDedupReplicationTargetsInfo> listRepTargetsToDelete = new ArrayList<>();
                    for (int i = 0, len = replicationTargets.length; i < len; i++) {
                         listRepTargetsToDelete.add(replicationTargets[i]);
                    }

                    StorageServerProperty[] storageServerProperty = new StorageServerProperty[0];
                    String replicationTarget = "";
                    boolean isPureDiskTarget = true;

                    for (int i = 0; i < listRepTargetsToDelete.size(); i++) {
                        // Default-type targets are deleted by host name with two properties; other
                        // targets send their stored tuple with the last field changed to 2.
                        if (listRepTargetsToDelete.get(i).getTargetStorageServerType().equals("PureDisk")) {
                            isPureDiskTarget = true;
                            replicationTarget = listRepTargetsToDelete.get(i).getTargetStorageServerName();
                            storageServerProperty = new StorageServerProperty[2];

                            StorageServerProperty storageServerProperty1 = new StorageServerProperty();
                            storageServerProperty1.setName(OPERATION_KEY);
                            storageServerProperty1.setValue(DELETE_REPLICATION_OPERATION);
                            storageServerProperty1.setIntDataType(StorageServerProperty.CDT_STRING);
                            storageServerProperty[0] = storageServerProperty1;

                            StorageServerProperty storageServerProperty2 = new StorageServerProperty();
                            storageServerProperty2.setName(REPHOSTNAME_KEY);
                            storageServerProperty2.setValue(replicationTarget);
                            storageServerProperty2.setIntDataType(StorageServerProperty.CDT_STRING);
                            storageServerProperty[1] = storageServerProperty2;
                       }
                       else {
                            // Allow the delete transaction for scalable dedup type of STS
                            isPureDiskTarget = false;
                            storageServerProperty = new StorageServerProperty[1];
                            storageServerProperty[0] = new StorageServerProperty();
                            storageServerProperty[0].setName(PROPERTY_DEDUP_REP_TARGET);
                            storageServerProperty[0].setValue(getDedupReplicationTargetToDelete(listRepTargetsToDelete.get(i).getTuple()));
                            storageServerProperty[0].setIntDataType(StorageServerProperty.CDT_STRING);
                       }
                       ServerPortal serverPortal = PortalControl.getServerPortal(STSReplicationPanel.this.uiargSupplier);
                       // isPureDiskTarget follows the branch taken for this row, and the row
                       // itself goes to the listener for removal.
                       serverPortal.getStorageServerPortalAdapter().deleteReplicationTarget(storageServerProperty, storageServerInfo, isPureDiskTarget,
                                 new StorageServerPropertyListener(DELETE_REPLICATION, listRepTargetsToDelete.get(i)));
                      }
                }
            }
            else {
                // optimized duplication targets
                STSOptimizedDuplicationTargetsInfo[] optimizedDuplicationTargets =
                      (STSOptimizedDuplicationTargetsInfo[]) getSelectedObjects(e.getActionCommand());
                if (AttentionDialog.showYesNoDialog(STSReplicationPanel.this.getParent(),
                              SharedUtil.format(LocalizedConstants.LB_Delete_Optimized_duplication_Target,
                                         new String[] {optimizedDuplicationTargets[0].getTargetStorageServerInfo().getName(),storageServerInfo.getName()}),
                              LocalizedConstants.DG_Duplication_tab_title,
                              JOptionPane.YES_NO_OPTION, 0) &&
                      optimizedDuplicationTargets != null) {

                    ArrayList<STSOptimizedDuplicationTargetsInfo> listRepTargetsToDelete = new ArrayList<>();
                    for (int i = 0, len = optimizedDuplicationTargets.length; i < len; i++) {
                        listRepTargetsToDelete.add(optimizedDuplicationTargets[i]);
                    }
                    showBusy(SharedUtil.format(LocalizedConstants.LB_Deleting_Optimized_duplication_Targets, 
                                                 new String[] {optimizedDuplicationTargets[0].getTargetStorageServerInfo().getName(),storageServerInfo.getName()}));
                    StorageServerProperty[] storageServerProperty = new StorageServerProperty[0];
                    // Every optimized duplication delete sends the same property name with the
                    // row's tuple, last field changed to 2.
                    for (int i = 0; i < listRepTargetsToDelete.size(); i++) {
                        storageServerProperty = new StorageServerProperty[1];
                        storageServerProperty[0] = new StorageServerProperty();
                        storageServerProperty[0].setName(PROPERTY_DEDUP_OPTDUPLICATION_TARGET);
                        storageServerProperty[0].setValue(getDedupReplicationTargetToDelete(listRepTargetsToDelete.get(i).getTupple()));
                        storageServerProperty[0].setIntDataType(StorageServerProperty.CDT_STRING);

                        ServerPortal serverPortal = PortalControl.getServerPortal(STSReplicationPanel.this.uiargSupplier);
                        serverPortal.getStorageServerPortalAdapter().deleteReplicationTarget(storageServerProperty, storageServerInfo, false,
                                new StorageServerPropertyListener(DELETE_OPTDUPLICATION, listRepTargetsToDelete.get(i)));
                    }
                }
            }
        }

        /**
         * Drops the text after the last ## and appends ##2. Example: a##b##1 becomes a##b##2. The
         * tuple must contain ##, otherwise lastIndexOf gives -1 and substring throws.
         */
        private String getDedupReplicationTargetToDelete(String tuple) {
            String modifiedTuple = tuple.substring(0, tuple.lastIndexOf(DELIMETER));
            modifiedTuple += DELIMETER + "2";
            return modifiedTuple;
        }
        
    }
     
    /**
     * Opens the change password dialog for the selected replication row. One dialog is created
     * lazily per EditAction and reused, and a click while it is visible does nothing.
     */
    private class EditAction implements ActionListener {
        private Frame parent_ = null;
        private ChangePasswordReplicationDialog changePasswordReplicationDialog_ = null;

        public EditAction(Frame parent) {
            this.parent_ = parent;
        }

        public void actionPerformed(ActionEvent e) {
            // Launch the change password dialog, reusing it when possible.
            if (changePasswordReplicationDialog_ == null) {
                changePasswordReplicationDialog_ = new ChangePasswordReplicationDialog(parent_, uiargSupplier, storageServerInfo);
            }
            if (!changePasswordReplicationDialog_.isVisible()) {
                changePasswordReplicationDialog_.initialize(
                     ((STSDedupReplicationTargetsInfo[]) getSelectedObjects(EDIT_REPLICATION))[0], null);
                changePasswordReplicationDialog_.setVisible(true);
            }
        }
    }

    private class AddAction implements ActionListener {

        /**
         * Replication add builds AddRepDialog synchronously between busy calls and then shows it.
         * Optimized duplication add makes a fresh combo and model, then starts the asynchronous
         * chain OpenStorageServersListener, ServerGroupListener, displayComponent, which clears
         * the overlay and opens the dialog.
         */
        public void actionPerformed(ActionEvent e) {
            if (ADD_REPLICATION.equals(e.getActionCommand())) {
                showBusy(LocalizedConstants.LB_Fetching_SS_Master_info);
                // The table data is passed so the dialog can filter entries; the overlay is
                // cleared after the constructor's blocking fetches and before the dialog is shown.
                addRepDialog = new AddRepDialog(storageServerInfo, uiargSupplier, replicationTargetsTableModel.getData());
                showNotBusy();
                addRepDialog.setVisible(true);
            }
            else {
                if (ADD_OPTDUPLICATION.equals(e.getActionCommand())) {
                    showBusy(LocalizedConstants.LB_Fetching_Optimized_duplication_Targets);

                    // The combo must exist before displayComponent builds AddOptDupDialog, whose
                    // init and layout use it.
                    StsModel = new DefaultArrayComboBoxModel();
                    cmbStsName = new LightComboBox(StsModel);
                    cmbStsName.setBackground(Color.WHITE);
                    cmbStsName.setEnabled(true);
                    PortalControl.getServerPortal(uiargSupplier).getDiskGroupDelegate().fetchOpenStorageServerList(m_listener);
                }
            }
        }
    }

    /**
     * Carries one operation tag and one row object for a single save or delete. On success it
     * updates the matching table and clears the panel's overlay; on failure it reports with a
     * tag-specific message.
     */
    private class StorageServerPropertyListener implements ISTSPropertiesActionListener {

        private Object replicationTarget;
        String operationType = null;

        public StorageServerPropertyListener(String operationType,
                                             Object replicationTarget) {
            this.replicationTarget = replicationTarget;
            this.operationType = operationType;
        }

        public  void stsPropertiesFetched(STSCredentialActionEvent credentialActionEvent) {
        }

        public void  stsPropertiesSaved(STSCredentialActionEvent event) {
            // A successful add disposes the dialog before adding the row; the row object must be
            // of the type the tag implies for the cast to work.
            if (ADD_REPLICATION.equals(operationType)) {
                //  Successfully added replication target
                addRepDialog.dispose();
                replicationTargetsTableModel.addRows(new STSDedupReplicationTargetsInfo[]{
                                                     (STSDedupReplicationTargetsInfo)replicationTarget});
            }
            else {
                if (ADD_OPTDUPLICATION.equals(operationType)) {
                    // Successfully added duplication target
                    addOptDupDialog.dispose();
                    optimizedDuplicationTargetsTableModel.addRows(new STSOptimizedDuplicationTargetsInfo[] {
                        (STSOptimizedDuplicationTargetsInfo)replicationTarget});
                }
                else {
                    if (DELETE_REPLICATION.equals(operationType)) {
                        replicationTargetsTableModel.removeRows(new STSDedupReplicationTargetsInfo[] {
                                (STSDedupReplicationTargetsInfo)replicationTarget});
                    }
                    else {
                        if (DELETE_OPTDUPLICATION.equals(operationType)) {
                            optimizedDuplicationTargetsTableModel.removeRows(new STSOptimizedDuplicationTargetsInfo[] {
                            (STSOptimizedDuplicationTargetsInfo)replicationTarget});
                        }
                    }
                }
            }
            showNotBusy();
        }

        /**
         * A failed replication add keeps the dialog open with the password cleared and focused so
         * the user can retry; delete failures report against the panel's parent. A tag with no
         * branch here, such as ADD_OPTDUPLICATION, leaves the parent null and the title empty.
         */
        public void portalException(PortalExceptionEvent e){
            StringBuffer errorMessage = new StringBuffer();
            Component parent =  null;
            String messageTitle ="";
            if (ADD_REPLICATION.equals(operationType)) {
                addRepDialog.showNotBusy();
                addRepDialog.txtPassword.setText("");
                addRepDialog.txtPassword.requestFocus();
                parent = addRepDialog;
                STSDedupReplicationTargetsInfo target;
                target = (STSDedupReplicationTargetsInfo)replicationTarget;
                errorMessage.append(SharedUtil.format(LocalizedConstants.StsRepTargetAddOperationFailed,
                        new String[] {target.getTargetStorageServerName(),storageServerInfo.getName()}));
                        messageTitle = LocalizedConstants.DG_Replication_tab_title;
            }
            else {
                if (DELETE_REPLICATION.equals(operationType)) {
                    parent = getParent();
                    STSDedupReplicationTargetsInfo target;
                    target = (STSDedupReplicationTargetsInfo)replicationTarget;
                    errorMessage.append(SharedUtil.format(LocalizedConstants.StsRepTargetDeleteOperationFailedColon,
                                  new String[] {target.getTargetStorageServerName(),storageServerInfo.getName()}));
                    messageTitle = LocalizedConstants.DG_Replication_tab_title;
                }
                else {
                    if (DELETE_OPTDUPLICATION.equals(operationType)) {
                        parent = getParent();
                        STSOptimizedDuplicationTargetsInfo target;
                        target = (STSOptimizedDuplicationTargetsInfo)replicationTarget;
                        errorMessage.append(SharedUtil.format(LocalizedConstants.StsOptimized_DuplicationTargetDeleteOperationFailedColon,
                                   new String[] {target.getTargetStorageServerInfo().getName(), storageServerInfo.getName()}));
                        messageTitle = LocalizedConstants.DG_Duplication_tab_title;
                    }
                }
            }
            // The panel's overlay is cleared on every failure; for an add, the dialog's own
            // overlay was cleared above.
            showNotBusy();
            errorMessage.append(e.getPortalException().getLocalizedMessage());
            AttentionDialog.showMessageDialog(parent, errorMessage.toString(), messageTitle, JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
	 * Register as a AsynchRequest's listener to be able to inform the user of
	 * the result of the operation.
	 */
    private final class DedupeReplicationVolumeListener implements ReplicationVolumeListener {
        private String operationType;

        public DedupeReplicationVolumeListener(String operationType) {
            this.operationType = operationType;
        }

        /**
         * targets holds three lists: replication rows at 0, optimized duplication rows at 1 and
         * PortalExceptions at 2. Optimized duplication tags update only list 1; any other tag
         * marks the load done and updates the replication table, plus the optimized duplication
         * table for scalable dedup servers.
         */
        public void dedupReplicationTopologyFetched(ArrayList targets) {
            if (!(REFRESH_OPTDUPLICATION.equals(operationType) || ADD_OPTDUPLICATION.equals(operationType))) {
                hasFetchedReplicationTargets = true;
                replicationTargetsTableModel.updateModel((ArrayList)targets.get(0));
                if (storageServerInfo.isScalableDedupType()) {
                    optimizedDuplicationTargetsTableModel.updateModel((ArrayList)targets.get(1));
                }
            }
            else {
                if (storageServerInfo.isScalableDedupType()) {
                    optimizedDuplicationTargetsTableModel.updateModel((ArrayList)targets.get(1));
                }
            }
            showNotBusy();

            // Exceptions
            if (targets.get(2) != null && ((ArrayList)targets.get(2)).size() > 0) {
                // Rows already applied stay even when list 2 holds errors; for a full load the
                // flag is cleared again so the next call refetches. Each exception message is
                // appended after the heading.
                StringBuffer errorMessage = new StringBuffer();
                String messageTitle = "";
                if (REFRESH_OPTDUPLICATION.equals(operationType) || ADD_OPTDUPLICATION.equals(operationType)) {
                    errorMessage.append(LocalizedConstants.StsOptDupTargetFetchOperationFailed);
                    messageTitle = LocalizedConstants.DG_Duplication_tab_title;
                }
                else {
                    hasFetchedReplicationTargets = false;
                    errorMessage.append(LocalizedConstants.StsRepTargetFetchOperationFailed);
                    messageTitle = LocalizedConstants.DG_Replication_tab_title;

                }
                for (PortalException e : (ArrayList<PortalException>)targets.get(2)) {
                    errorMessage.append(e.getLocalizedMessage());
                }
                AttentionDialog.showMessageDialog(STSReplicationPanel.this.getParent(), errorMessage.toString(), messageTitle, JOptionPane.ERROR_MESSAGE);
            }
        }


        /**
         * The whole request failed: the overlay is cleared and, for a full load, the fetch flag
         * too, so fetchReplicationTargets can retry.
         */
        public void portalException(PortalExceptionEvent e){
            showNotBusy();
            StringBuffer errorMessage = new StringBuffer();
            String messageTitle = "";
            if (REFRESH_OPTDUPLICATION.equals(operationType) || ADD_OPTDUPLICATION.equals(operationType)) {
                errorMessage.append(LocalizedConstants.StsOptDupTargetFetchOperationFailed);
                messageTitle = LocalizedConstants.DG_Duplication_tab_title;
            }
            else {
                hasFetchedReplicationTargets = false;
                errorMessage.append(LocalizedConstants.StsRepTargetFetchOperationFailed);
                messageTitle = LocalizedConstants.DG_Replication_tab_title;

            }
            errorMessage.append(e.getPortalException().getLocalizedMessage());
            AttentionDialog.showMessageDialog(STSReplicationPanel.this.getParent(), errorMessage.toString(), messageTitle, JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Re-adds each selected optimized duplication target and fetches again, so that new members of
     * the target's disk group appear. For a multi-server group, a member not yet in the table
     * gives the _New_Multiple message and all members present give _Multiple; a single-server
     * group gets the message naming the target.
     */
    private class RefreshAction implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            // for optimized duplication targets
            if (jvTableOptDuplicationTargets.getSelectedRowCount() > 0) {
                int[] selectedModelRows = jvTableOptDuplicationTargets.getSelectedDataModelRows();
                for (int curRow = 0; curRow < selectedModelRows.length; curRow++) {
                    final STSOptimizedDuplicationTargetsInfo refreshSTSOptimizedDuplicationTargetsInfo = (STSOptimizedDuplicationTargetsInfo) optimizedDuplicationTargetsTableModel.getRowObject(selectedModelRows[curRow]);
                    final StorageServerInfo refreshStorageServerInfo = refreshSTSOptimizedDuplicationTargetsInfo.getTargetStorageServerInfo();
                    final NBDiskGroupInfo refreshDiskGroupInfo = refreshSTSOptimizedDuplicationTargetsInfo.getDiskGroupInfo();
                    if (refreshStorageServerInfo != null && refreshDiskGroupInfo != null) {
                        // Example: group A and B with only A in the table; B is not found, flag
                        // stays false, the new-multiple message shows and the loop stops. With
                        // both present the loop ends with flag true.
                        if (refreshDiskGroupInfo.getStorageServerList() != null && refreshDiskGroupInfo.getStorageServerList().length > 1) {
                            boolean flag = false;
                            if (optimizedDuplicationTargetsTableModel != null) {
                                for (int ss  = 0; ss < refreshDiskGroupInfo.getStorageServerList().length; ss++) {
                                    StorageServerInfo selectedStorageServer = refreshDiskGroupInfo.getStorageServerList()[ss];
                                    flag = false;
                                    for (int row = 0; row < optimizedDuplicationTargetsTableModel.getRowCount(); row++) {
                                        if (selectedStorageServer.getName().equalsIgnoreCase(((STSOptimizedDuplicationTargetsInfo)optimizedDuplicationTargetsTableModel.getRowObject(row)).getTargetStorageServerInfo().getName())) {
                                            flag = true;
                                            break;
                                        }
                                    }
                                    if (!flag) {
                                        // New entry showed up in the table
                                        showBusy(SharedUtil.format (LocalizedConstants.LB_Refreshing_Optimized_duplication_Targets_New_Multiple,
                                           storageServerInfo.getName()));
                                        break;
                                    }
                                }
                            }
                            if (flag) {
                                showBusy(SharedUtil.format (LocalizedConstants.LB_Refreshing_Optimized_duplication_Targets_Multiple,
                                      storageServerInfo.getName()));
                            }
                        }
                        else {
                            showBusy(SharedUtil.format (LocalizedConstants.LB_Refreshing_Optimized_duplication_Targets,
                                      refreshStorageServerInfo.getName()));
                        }

                        // As in the add dialog, both disk groups are looked up by server name and
                        // type in a freshly refreshed model, because the add call needs their
                        // names.
                        PortalControl.getServerPortal(STSReplicationPanel.this.uiargSupplier)
                                      .getDiskGroupDelegate()
                                      .refreshNBDGList(new NBDGModelAdapter() {

                            public void diskGroupModelUpdated(NBDGModelEvent event) {
                                  NBDiskGroupInfo targetNBDiskGroupInfo = null;
                                  NBDiskGroupInfo srcNBDiskGroupInfo = null;
                                  try {
                                        targetNBDiskGroupInfo =
                                            DGPortalClientHelper.findDiskGroup(event.getNBDGModel(),
                                                refreshStorageServerInfo.getName(),
                                                refreshStorageServerInfo.getStsType());
                                        srcNBDiskGroupInfo =
                                            DGPortalClientHelper.findDiskGroup(event.getNBDGModel(),
                                                storageServerInfo.getName(),
                                                storageServerInfo.getStsType());
                                    if (srcNBDiskGroupInfo != null &&
                                        targetNBDiskGroupInfo != null) {
                                        // Synchronous re-add; the follow-up fetch with
                                        // REFRESH_OPTDUPLICATION updates only the optimized
                                        // duplication table and clears the overlay.
                                        PortalControl.getServerPortal(STSReplicationPanel.this.uiargSupplier)
                                                     .getDiskGroupDelegate()
                                                      .addOptimizedDuplicationTarget(new String[] {srcNBDiskGroupInfo.getName()},
                                                                                        new String[] {targetNBDiskGroupInfo.getName()});
                                        PortalControl.getServerPortal(STSReplicationPanel.this.uiargSupplier).getDiskGroupDelegate()
                                                .fetchDedupReplicationTargets(storageServerInfo,
                                                        new DedupeReplicationVolumeListener(REFRESH_OPTDUPLICATION));
                                        }
                                  }
                                  catch (PortalException e) {
                                     showNotBusy();
                                     StringBuffer  errorMessage = new StringBuffer(SharedUtil.format(LocalizedConstants.StsOptimized_DuplicationTargetRefreshOperationFailedColon,
                                                                    new String[] {refreshStorageServerInfo.getName(),storageServerInfo.getName()}));
                                     errorMessage.append(e.getLocalizedMessage());
                                     AttentionDialog.showMessageDialog(STSReplicationPanel.this.getParent(), errorMessage.toString(),
                                                                       LocalizedConstants.DG_Duplication_tab_title, JOptionPane.ERROR_MESSAGE);
                                    }
                                    catch (RuntimeException e) {
                                      showNotBusy();
                                      StringBuffer  errorMessage = new StringBuffer(SharedUtil.format(LocalizedConstants.StsOptimized_DuplicationTargetRefreshOperationFailedColon,
                                                                    new String[] {refreshStorageServerInfo.getName(),storageServerInfo.getName()}));
                                      errorMessage.append(e.getLocalizedMessage());
                                      AttentionDialog.showMessageDialog(STSReplicationPanel.this.getParent(), errorMessage.toString(),
                                                                        LocalizedConstants.DG_Duplication_tab_title, JOptionPane.ERROR_MESSAGE);
                                    }
                                }
                                public void portalException(PortalExceptionEvent e){
                                       showNotBusy();
                                       StringBuffer errorMessage = new StringBuffer(SharedUtil.format(LocalizedConstants.StsOptimized_DuplicationTargetRefreshOperationFailedColon,
                                           new String[] {refreshStorageServerInfo.getName(),storageServerInfo.getName()}));
                                       errorMessage.append(e.getPortalException().getLocalizedMessage());
                                       AttentionDialog.showMessageDialog(STSReplicationPanel.this.getParent(), errorMessage.toString(),
                                                                         LocalizedConstants.DG_Duplication_tab_title, JOptionPane.ERROR_MESSAGE);
                                }
                            });
                    }
                }
            }
        }
    }
	
	/**
	 * Value and label pair for combo entries; toString returns the label, which a combo box's
	 * default renderer displays.
	 */
	public class ComboItem {
	    private String value;
	    private String label;
	    
	    /**
	     * Creates a new ComboBox item
	     * @param value
	     * @param label
	     */
	    public ComboItem(String value, String label) {
	        this.value = value;
	        this.label = label;
	    }
	    
	    /**
	     * Gets the item value
	     * @return value
	     */
	    public String getValue() {
	        return this.value;
	    }
	    
	    /**
	     * Gets the item label
	     * @return label
	     */
	    public String getLabel() {
	        return this.label;
	    }

	    /**
	     * Gets the item label
	     * @return label
	     */	    
	    public String toString() {
	    	return this.label;
	    }
	}
}
