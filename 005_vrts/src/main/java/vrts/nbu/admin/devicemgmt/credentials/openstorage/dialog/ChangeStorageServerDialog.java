package vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.event.ChangeListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.devicemgmt.credentials.openstorage.ChangeSTSDialogManager;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

/*
 * This is the main dialog for changing storage server properties. It has a
 * Media Servers tab, a Properties tab and, for some storage server types, a
 * Replication tab. This class has the UI details of the main dialog
 * components. For UI details of the different tabs refer to the corresponding
 * panel classes.
 */
public class ChangeStorageServerDialog extends BaseDialog {



    /**
     * The header labels and read-only fields are built in getServerNameServerTypePanel.
     */
    private JVLabel severName;
    private JVLabel severType;
    private CommonTextField txtServerType;
    private CommonTextField txtServerName;


    /**
     * Read only once, when getServerNameServerTypePanel builds the header, so
     * setStorageServerNameAndType must run before initComponents. Later changes do not reach the
     * text fields.
     */
    private String serverName = null;
    private String serverType = null;
    private JVButton btnOk;
    private JVButton btnCancel;
    private JVButton btnHelp;
    private JVButton btnApply;
    private CommonTabbedPane tabbedPane;
    private StorageServerInfo storageServerInfo;
    private UIArgumentSupplier uIArgumentSupplier;

    /**
     * These are action command strings compared in ChangeStorageServerPresenter.OkCancelListener,
     * not the visible button text, which is localized.
     */
    public static final String BTN_CANCEL = "Cancel";
    public static final String BTN_OK = "Ok";
    public static final String BTN_HELP = "Help";
    public static final String BTN_APPLY = "Apply";
    // This panel is only created for PureDisk or scalable dedup storage
    // servers that are not snapshot enabled
    private STSReplicationPanel  replicationPanel = null;

    /**
     * Creates a new modal dialog used to change the media servers and
     * properties of a storage server.
     * @param frame the Frame in which this dialog is shown
     * @param stsInfo the storage server to change
     * @param argSup the argument supplier
     */
    public ChangeStorageServerDialog(java.awt.Frame frame,
            StorageServerInfo stsInfo, UIArgumentSupplier argSup) {
        super(frame, LocalizedConstants.DG_Change_Storage_Server, true, null);
        storageServerInfo = stsInfo;
        uIArgumentSupplier = argSup;

    }

    /**
     * Only builds the components. ChangeStorageServerPresenter.init calls setVisible afterwards.
     */
    public void initAndShow() {
        initComponents();
    }

    /**
     * This method lays out the GUI components along with the different tabs
     * in them.
     */
    public void initComponents() {
        setLayout(new GridBagLayout());

        // Must exist before addChangeListener or enablePropertiesTab is called, since both use it
        // directly.
        tabbedPane = new CommonTabbedPane();

        // OK and Apply are created here, while Cancel and Help are created only in
        // createOkCancelButtonPanel. So addActionListener must not run before initComponents.
        btnOk = new JVButton(LocalizedConstants.BT_OK);
        btnApply = new JVButton(LocalizedConstants.BT_Apply);

        // Presenters are cached per storage server name. Reopening the dialog for the same server
        // reuses the cached presenter and its view, and init runs only on a newly created one.
        STSCredentialPanelPresenter credentialPanel = ChangeSTSDialogManager
                .getSTSCredentialPanelPresenter(storageServerInfo.getName());
        if (credentialPanel == null) {
            credentialPanel = new STSCredentialPanelPresenter(
                    storageServerInfo, uIArgumentSupplier);
            credentialPanel.init(storageServerInfo);
            ChangeSTSDialogManager.addSTSCredentialPanelPresenter(
                    storageServerInfo.getName(), credentialPanel);
        }
        JPanel stsCredentialPanel = credentialPanel.getView();

        tabbedPane.add(LocalizedConstants.CH_Media_Servers, stsCredentialPanel);

        // The properties presenter is not initialized here. Its init runs when the Properties tab
        // is selected.
        STSPropertiesPanelPresenter propertiesPanel = ChangeSTSDialogManager
                .getSTSPropertiesPanelPresenter(storageServerInfo.getName());
        if (propertiesPanel == null) {
            propertiesPanel = new STSPropertiesPanelPresenter(
                    storageServerInfo, uIArgumentSupplier);
            ChangeSTSDialogManager.addSTSPropertiesPanelPresenter(
                    storageServerInfo.getName(), propertiesPanel);
        }
        JPanel stsPropertiesPanel = propertiesPanel.getView();
        tabbedPane.add(LocalizedConstants.DG_Properties_tab_title,
                stsPropertiesPanel);

        // Add the Replication tab only for PureDisk or scalable dedup types
        // that are not snapshot enabled
        if ((storageServerInfo.getStsType().equals("PureDisk") ||
              storageServerInfo.isScalableDedupType()) && ! storageServerInfo.isSnapshotEnabled()) {
            // Kept in a field for fetchReplicationTargets. That method is reached only from tab
            // index 2, which exists only when this panel is added.
            replicationPanel = new STSReplicationPanel(storageServerInfo,
                    uIArgumentSupplier);
            tabbedPane.add(LocalizedConstants.DG_Replication_tab_title, replicationPanel);
        }
         
        // Disables "PROPERTIES" tab
        tabbedPane.setEnabledAt(1, false);

        //In first row of change Server dialog, we add label and text boxes for serverName and Server Type fields.
        GUIHelper.addTo(this, getServerNameServerTypePanel(), 0,
                0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 0, 5, 0), 1.0, 0, 1, 1);     
        // With both weights at 1.0, the tab row takes most of any extra space on resize. The
        // header row has no vertical weight.
        GUIHelper.addTo(this, tabbedPane, 0, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(0, 10, 10, 10), 1.0, 1.0,
                1, 1);
        GUIHelper.addTo(this, createOkCancelButtonPanel(), 0, 2,
                GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
                new Insets(10, 10, 10, 10), 0.5, 0.1, 1, 1);
        // Must come after all components are added so the dialog is sized to their preferred
        // sizes.
        pack();

    }

    /**
     * Create ok, cancel, help & apply buttons and add it to the end of the
     * dialog.
     */
    private Component createOkCancelButtonPanel() {

        JPanel panel = new JPanel(new GridBagLayout());
        btnOk.setActionCommand(BTN_OK);
        btnCancel = new JVButton(LocalizedConstants.BT_Cancel);
        btnCancel.setActionCommand(BTN_CANCEL);
        btnHelp = new JVButton(LocalizedConstants.BT_Help);
        btnHelp.setActionCommand(BTN_HELP);
        btnApply.setActionCommand(BTN_APPLY);

        // Copies OK's preferred size and forces only the width to 80, keeping the look-and-feel
        // height.
        Dimension prefSize = new Dimension(btnOk.getPreferredSize());
        prefSize.width = 80;
        btnOk.setPreferredSize(prefSize);
        btnOk.setPreferredSize(prefSize);

        // Visual order comes from gridx, not from the order of the add calls: OK 0, Cancel 1,
        // Apply 2, Help 3.
        GUIHelper.addTo(panel, btnOk, 0, 0, GridBagConstraints.NORTHEAST,
                GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0, 1, 1);
        GUIHelper.addTo(panel, btnCancel, 1, 0, GridBagConstraints.NORTHEAST,
                GridBagConstraints.NONE, new Insets(0, 10, 5, 0), 0, 0, 1, 1);
        GUIHelper.addTo(panel, btnHelp, 3, 0, GridBagConstraints.NORTHEAST,
                GridBagConstraints.NONE, new Insets(0, 10, 5, 0), 0, 0, 1, 1);
        GUIHelper.addTo(panel, btnApply, 2, 0, GridBagConstraints.NORTHEAST,
                GridBagConstraints.NONE, new Insets(0, 10, 5, 0), 0, 0, 1, 1);
        return panel;
    }

    private JPanel getServerNameServerTypePanel() {
        JPanel serverNameServerTypePanel = new JPanel(new GridBagLayout());

        severName = new JVLabel(LocalizedConstants.LBc_Server_Name);
        severType = new JVLabel(LocalizedConstants.LBc_Server_Type);
        // A name or type that was never set shows as an empty field.
        if (serverName != null){
            txtServerName = new CommonTextField(serverName);
        } else {
           txtServerName = new CommonTextField("");
        }
        // Read-only and borderless, so the values look like labels but can still be selected.
        txtServerName.setEditable(false);
        txtServerName.setBorder(BorderFactory.createEmptyBorder());
        if (serverType != null){
            txtServerType = new CommonTextField(serverType);
        } else {
            txtServerType = new CommonTextField("");
        }
        txtServerType.setEditable(false);
        txtServerType.setBorder(BorderFactory.createEmptyBorder());       
        GUIHelper.addTo(serverNameServerTypePanel, severName, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 5, 0, 0), 0, 0, 1, 1);
        // Both text fields get weightx 1, so they share any extra width equally. The labels keep
        // their preferred width.
        GUIHelper.addTo(serverNameServerTypePanel, txtServerName, 1, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 1, 0, 1, 1);
        GUIHelper.addTo(serverNameServerTypePanel, severType, 2, 0,
                GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 15, 0, 0), 0, 0, 1, 1);
        GUIHelper.addTo(serverNameServerTypePanel, txtServerType, 3, 0,
                GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 5), 1, 0, 1, 1);
        return serverNameServerTypePanel;
    }


    /**
     * Call before initAndShow so the header fields pick up the values. Each call appends to the
     * title again: a title of T and a name of dd01 give "T- dd01".
     */
    public void setStorageServerNameAndType(String storageServerName,
            String storageServerType) {

        setServerType(storageServerType);
        setServerName(storageServerName);
        setTitle(getTitle() + "- "+storageServerName);

    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setServerType(String serverType) {
        this.serverType = serverType;

    }

    /**
     * Adds action listeners to Ok, cancel, help and apply buttons.
     * 
     * @param listener
     */
    @Override
    public void addActionListener(ActionListener listener) {
        // Cancel and Help exist only after initComponents, so this must be called after it.
        btnCancel.addActionListener(listener);
        btnOk.addActionListener(listener);
        btnHelp.addActionListener(listener);
        btnApply.addActionListener(listener);

    }

    public void addChangeListener(ChangeListener listener) {
        tabbedPane.addChangeListener(listener);
    }

    /**
     * Changes text on Ok button from "Ok" to "Save"
     * 
     * @param isSaveLabel -
     *            if true, text will be changed to "Save", if false, text will
     *            be changed to "Ok"
     */

    public void setSaveLabelOnButton(boolean isSaveLabel) {
        if (isSaveLabel) {
            btnOk.setText(LocalizedConstants.BT_Save);
        } else {
            btnOk.setText(LocalizedConstants.BT_OK);
        }

    }

    /**
     * Enables/disables Ok and Apply buttons depending on the parameter
     * @param state - whether to enable the buttons or not
     */
    public void enableOkButton(boolean state) {
        // The null checks let this be called before the buttons are created.
        if (btnOk != null)
            btnOk.setEnabled(state);
        if (btnApply != null)
            btnApply.setEnabled(state);
    }

    /*
     *Enables/disables Apply button depending on the parameter
     * @param state - whether to enable Apply button or not
     */
    public void enableApplyButton(boolean state) {

        if (btnApply != null)
            btnApply.setEnabled(state);

    }

    /**
     * Index 1 is Properties because Media Servers is always added first. initComponents disables
     * it until this is called.
     */
    public void enablePropertiesTab() {
        tabbedPane.setEnabledAt(1, true);
    }

    /**
     * Only valid when the Replication tab was added.
     */
    public void fetchReplicationTargets() {
        replicationPanel.fetchReplicationTargets();

    }
}
