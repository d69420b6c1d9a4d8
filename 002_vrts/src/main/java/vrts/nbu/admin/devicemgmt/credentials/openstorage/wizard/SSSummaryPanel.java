/*
 * Builds a summary page of the storage server wizard as a table of settings taken from the shared
 * StorageServerWizardInfo. createMainPanel lays out an intro text above a scroll pane holding the
 * table, and getDetailsPanel assigns tableView along the way. initialize therefore has to run
 * after createMainPanel. It picks one of three row builders by the wizard's storage type option,
 * installs the resulting SSSummaryTableModel with a bold renderer, and re-enables the navigation
 * buttons. getPreviousPanel and getHelpTopicInfo branch on the same storage type option, and
 * getNextPanel always moves on to panel 3.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.icache.kms.dto.KMSTypeEnum;
import vrts.shared.utilities.Debug;

public class SSSummaryPanel extends StorageServerWizardPanel implements
        LocalizedConstants {

    private SSSummaryTableModel m_tableModel;

    private JVTable tableView;

    private static String NONE = ST_none;

    public SSSummaryPanel(StorageServerWizard stsWizard,
            StorageServerWizardInfo storageServerInfo) {

        super(2, stsWizard, storageServerInfo,
                LB_SS_Summary_Header, LB_SS_Summary_SubHeader);
    }

    /**
     * Builds the intro text and the details panel. getDetailsPanel also assigns tableView, so this
     * must run before initialize touches the table.
     */
    protected Component createMainPanel() {
        JPanel panel = new JPanel(new GridBagLayout());

        JPanel textPanel = getTextPanel(LB_SS_Wizard_SummaryText);

        JPanel detailsPanel = getDetailsPanel();

        GUIHelper.addTo(panel, textPanel, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0.0, 0.0);

        GUIHelper.addTo(panel, detailsPanel, 0, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(10, 5, 20, 5), 1.0, 1.0, 2,
                1);
        return panel;
    }

    private JPanel getDetailsPanel() {
        JPanel panel = new JPanel(new GridBagLayout());

        // Subclassed so the table fills the viewport when it is narrower than it. When its columns
        // are wider, it keeps its own width and the horizontal scroll bar appears.
        tableView = new JVTable() {
            public boolean getScrollableTracksViewportWidth() {
                // True only while the table is narrower than its parent, which makes Swing stretch
                // it to the viewport width. Example: a 300 px table in a 500 px parent gives true;
                // a 600 px table gives false, so scrolling takes over.
                return getSize().width < getParent().getSize().width;
            }

            public void setSize(Dimension d) {
                // Never lets the table be sized below its parent's width, so no empty strip shows
                // to the right of the last column.
                if (d.width < getParent().getSize().width) {
                    d.width = getParent().getSize().width;
                }
                super.setSize(d);
            }
        };

        // With the header and every kind of selection switched off, the table is a plain display
        // of rows with no clickable state.
        tableView.setTableHeader(null);
        tableView.setRowSelectionAllowed(false);
        tableView.setColumnSelectionAllowed(false);
        tableView.setCellSelectionEnabled(false);
        tableView.setBackgroundAlternatingByRow(false);

        // set AutoResizeMode
        tableView.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

        // Put the table in a scroll pane
        JVScrollPane scrollPane = new JVScrollPane(tableView);
        scrollPane.setVerticalScrollBarPolicy(JVScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setHorizontalScrollBarPolicy(JVScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        GUIHelper.addTo(panel, scrollPane, 0, 0,
                GridBagConstraints.NORTH, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 1.0, 1.0);

        return panel;
    }

    /**
     * Always moves on to panel 3, whatever storage type was chosen.
     */
    public int getNextPanel() {
        return 3;
    }

    /**
     * Option 0 returns 0 when there are no media servers and 1 otherwise. Other options return 4
     * when media servers exist. With none, option 1 returns 16 if KMS is supported and 5 if not,
     * and any other option returns 1. Example: option 2 with an empty list gives 1.
     */
    public int getPreviousPanel() {

        if (getWizardInfo().getStorageTypeOption() == 0) {
            String mediaServers[] = getWizardInfo().getAllMediaServers();
            if ((mediaServers == null) || (mediaServers.length == 0)) {
                return 0;
            } else {
                return 1;
            }
        } else if (getWizardInfo().getAllMediaServers().length > 0) {
            return 4;
        } else {
            if (getWizardInfo().getStorageTypeOption() == 1) {

                if (getWizardInfo().isKMSSupported()) {
                    return 16;
                } else {
                    return 5;
                }
            } else {
                return 1;
            }
        }

    }

    /**
     * Writes into tableView, so it relies on createMainPanel having run. Option 0 uses
     * createAdvancedDiskSummary, option 1 uses createDeduplicationSUSummary, and every other value
     * uses createOpenStorageSummary.
     */
    public void initialize(Object cookieInfo) {
        if (getWizardInfo().getStorageTypeOption() == 0) {
            m_tableModel = createAdvancedDiskSummary();
        } else if (getWizardInfo().getStorageTypeOption() == 1) {
            m_tableModel = createDeduplicationSUSummary();
        } else {
            m_tableModel = createOpenStorageSummary();
        }
        tableView.setModel(m_tableModel);

        // Keeps the default rendering and only swaps in a bold 13-point version of the table's own
        // font.
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer() {
            public Component getTableCellRendererComponent(JTable table,
                    Object value, boolean isSelected, boolean hasFocus,
                    int row, int column) {
                super.getTableCellRendererComponent(table, value, isSelected,
                        hasFocus, row, column);
                setFont(table.getFont().deriveFont(Font.BOLD, 13.0f));
                return this;
            }

        };

        // Set after setModel, since JTable by default rebuilds its columns from a new model and a
        // renderer installed earlier would be lost. Only the first column gets the bold renderer.
        tableView.getColumnModel().getColumn(0).setCellRenderer(renderer);

        tableView.adjustColumnWidthsToPreferredSize();
        // Restores the button labels and enables Next, Back and Cancel each time the page is
        // initialised, whatever state an earlier page left them in.
        cancelButton.setText(vrts.shared.LocalizedConstants.BT_Cancel);
        nextButton.setText(vrts.shared.LocalizedConstants.BTw_Next);
        cancelButton.setEnabled(true);
        nextButton.setEnabled(true);
        backButton.setVisible(true);
        backButton.setEnabled(true);

    }

    /**
     * Rows keep insertion order: type, storage server name, media server, user name, then
     * optionally the extra media servers. If any step throws, the exception is logged and the
     * model is returned without setData, so none of the rows gathered are shown.
     */
    private SSSummaryTableModel createOpenStorageSummary() {
        SSSummaryTableModel model = new SSSummaryTableModel();
        ArrayList<SSSummaryInfo> data = new ArrayList<SSSummaryInfo>();
        try {
            SSSummaryInfo stsummary1 = new SSSummaryInfo(
                    LB_SS_Storage_Server_Type, getWizardInfo()
                            .getStorageServerType());
            data.add(stsummary1);
            SSSummaryInfo stsummary2 = new SSSummaryInfo(
                    LB_SS_Storage_Server_Name, getWizardInfo()
                            .getStorageServerName());
            data.add(stsummary2);
            SSSummaryInfo stsummary3 = new SSSummaryInfo(
                    LB_SS_Media_Server_Name, getWizardInfo().getMediaServer());
            data.add(stsummary3);
            SSSummaryInfo stsummary4 = new SSSummaryInfo(LB_User_Name,
                    getWizardInfo().getCredentialInformation().getUserName());
            data.add(stsummary4);

            String arrMediaServers[] = getWizardInfo().getMediaServerList();

            // Entry 0 is left out and only later entries are joined with ", ". Example:
            // {"m0","m1","m2"} gives "m1, m2". A list with one entry adds no row at all.
            if (arrMediaServers.length > 1) {
                StringBuilder mediaServers = new StringBuilder();
                for (int cnt = 1; cnt < arrMediaServers.length; cnt++) {
                    mediaServers.append(arrMediaServers[cnt]);
                    if (cnt < (arrMediaServers.length - 1))
                        mediaServers.append(", ");
                }
                SSSummaryInfo stsummary5 = new SSSummaryInfo(
                        LBc_Media_Server_Comm_With_SS, mediaServers.toString());
                data.add(stsummary5);
            }

            model.setData(data);

        } catch (Exception excp) {
            Debug.print(excp.getMessage());
        }
        return model;

    }

    /**
     * Starts with the same four rows as createOpenStorageSummary. It then adds storage path,
     * alternate path, network interface, extra media servers and, when KMS is supported, the
     * encryption rows. An exception anywhere skips setData, as in the other builders.
     */
    private SSSummaryTableModel createDeduplicationSUSummary() {
        SSSummaryTableModel model = new SSSummaryTableModel();
        ArrayList<SSSummaryInfo> data = new ArrayList<SSSummaryInfo>();
        try {
            SSSummaryInfo stsummary1 = new SSSummaryInfo(
                    LB_SS_Storage_Server_Type, getWizardInfo()
                            .getStorageServerType());
            data.add(stsummary1);
            SSSummaryInfo stsummary2 = new SSSummaryInfo(
                    LB_SS_Storage_Server_Name, getWizardInfo()
                            .getStorageServerName());
            data.add(stsummary2);
            SSSummaryInfo stsummary3 = new SSSummaryInfo(
                    LB_SS_Media_Server_Name, getWizardInfo().getMediaServer());
            data.add(stsummary3);
            SSSummaryInfo stsummary4 = new SSSummaryInfo(LB_User_Name,
                    getWizardInfo().getCredentialInformation().getUserName());
            data.add(stsummary4);
            SSSummaryInfo stsummary5 = new SSSummaryInfo(LB_Storage_Path,
                    getWizardInfo().getStoragePath());
            data.add(stsummary5);
            String altStoragePath = getWizardInfo().getDbPath();
            // A blank or whitespace-only path is shown with the LB_USE_DEFAULT_DB_PATH label
            // instead of as an empty cell.
            if (altStoragePath.trim().length() == 0)
                altStoragePath = LB_USE_DEFAULT_DB_PATH;
            SSSummaryInfo stsummary6 = new SSSummaryInfo(LB_Alt_Storage_Path,
                    altStoragePath);
            data.add(stsummary6);

            String netWorkInterface = getWizardInfo().getNetworkInterface();
            // A blank interface is likewise shown with LB_USE_DEFAULT_DB_PATH.
            if (netWorkInterface.trim().length() == 0)
                netWorkInterface = LB_USE_DEFAULT_DB_PATH;
            SSSummaryInfo stsummary7 = new SSSummaryInfo(LB_Network_Interface,
                    netWorkInterface);
            data.add(stsummary7);

            String[] arrMediaServers = getWizardInfo().getMediaServerList();

            // Joined from entry 1 onward, as in createOpenStorageSummary, but shown under the
            // fingerprinting label.
            if (arrMediaServers.length > 1) {
                StringBuilder addMediaServers = new StringBuilder();
                for (int cnt = 1; cnt < arrMediaServers.length; cnt++) {
                    addMediaServers.append(arrMediaServers[cnt]);
                    if (cnt < (arrMediaServers.length - 1))
                        addMediaServers.append(", ");
                }
                SSSummaryInfo stsummary8 = new SSSummaryInfo(
                        LBc_Media_Fingerprinting, addMediaServers.toString());
                data.add(stsummary8);
            }
            // When KMS is supported, the encryption and KMS-enabled rows are always added. The
            // server rows follow only when getKMSEnabled is exactly "Yes", compared
            // case-sensitively.
            if (getWizardInfo().isKMSSupported()) {
                SSSummaryInfo stsummary9 = new SSSummaryInfo(LB_STS_Wizard_Encryption, getWizardInfo().getEncryption());
                data.add(stsummary9);
                SSSummaryInfo stsummary10 = new SSSummaryInfo(LB_STS_Wizard_KMSEnabled, getWizardInfo().getKMSEnabled());
                data.add(stsummary10);
                if ("Yes".equals(getWizardInfo().getKMSEnabled())) {
                    // For a non-KMIP type this adds the server row, the two key IDs only when NBU
                    // KMS is not yet configured, and a key name row. For KMIP it adds a key group
                    // row only when NBU KMS is already configured; otherwise stsummary15 stays
                    // null and no key row is added.
                    if (WizardConfigConstants.KMS_SERVER_TYPE.NBU_KMS.equals(getWizardInfo().getKMSServerType())) {
                        SSSummaryInfo stsummary15 = null;
                        if (getWizardInfo().getKmsType() != KMSTypeEnum.KMIP) {
                            SSSummaryInfo stsummary11 = new SSSummaryInfo(LB_STS_Wizard_Select_KMSServer_1,
                                    LB_STS_Wizard_KMSServer_NBU);
                            data.add(stsummary11);
                            if (!getWizardInfo().isNBUKMSAlreadyConfigured()) {
                                SSSummaryInfo stsummary12 = new SSSummaryInfo(
                                        LB_STS_Wizard_HostMasterKeyID_1, getWizardInfo().getHostMasterKeyID());
                                data.add(stsummary12);
                                SSSummaryInfo stsummary13 = new SSSummaryInfo(
                                        LB_STS_Wizard_KeyProtectionKeyID_1, getWizardInfo().getKeyProtectionKeyID());
                                data.add(stsummary13);
                            }
                            stsummary15 = new SSSummaryInfo(LB_STS_Wizard_KMSKeyName_1, getWizardInfo().getKeyName());
                        } else if (getWizardInfo().isNBUKMSAlreadyConfigured() && getWizardInfo().getKmsType() == KMSTypeEnum.KMIP) {
                            stsummary15 = new SSSummaryInfo(LB_STS_Wizard_KMSKeyGroupName_1,
                                    getWizardInfo().getKeyName());
                        }
                        if (stsummary15 != null) {
                            data.add(stsummary15);
                        }
                    }
                    // For AWS_KMS this shows the server, region and access ID rows. The access key
                    // itself is not listed.
                    if (WizardConfigConstants.KMS_SERVER_TYPE.AWS_KMS.equals(getWizardInfo().getKMSServerType())) {
                        SSSummaryInfo stsummary16 = new SSSummaryInfo(LB_STS_Wizard_Select_KMSServer_1,
                                LB_STS_Wizard_KMSServer_AWS);
                        data.add(stsummary16);
                        SSSummaryInfo stsummary17 = new SSSummaryInfo(LB_STS_Wizard_AWS_Region, getWizardInfo().getAWSRegion());
                        data.add(stsummary17);
                        SSSummaryInfo stsummary18 = new SSSummaryInfo(LB_AccessID_Summary_1, getWizardInfo().getAWSAccessID());
                        data.add(stsummary18);
                    }
                }
            }
            
            model.setData(data);
        } catch (Exception excp) {
            Debug.print(excp.getMessage());
        }
        return model;

    }

    /**
     * Holds only the type, storage server name and media server name, with the same catch-and-log
     * handling as the other builders.
     */
    private SSSummaryTableModel createAdvancedDiskSummary() {
        SSSummaryTableModel model = new SSSummaryTableModel();
        ArrayList<SSSummaryInfo> data = new ArrayList<SSSummaryInfo>();
        try {
            SSSummaryInfo stsummary1 = new SSSummaryInfo(
                    LB_SS_Storage_Server_Type, getWizardInfo()
                            .getStorageServerType());
            data.add(stsummary1);
            SSSummaryInfo stsummary2 = new SSSummaryInfo(
                    LB_SS_Storage_Server_Name, getWizardInfo()
                            .getStorageServerName());
            data.add(stsummary2);
            SSSummaryInfo stsummary3 = new SSSummaryInfo(
                    LB_SS_Media_Server_Name, getWizardInfo().getMediaServer());
            data.add(stsummary3);
            model.setData(data);
        } catch (Exception excp) {
            Debug.print(excp.getMessage());
        }
        return model;

    }

    /**
     * Options 1, 2 and 3 each get their own topic ID, while 0 and any other value keep the
     * default. The result is also stored in the inherited m_helpTopicInfo field before being
     * returned.
     */
    public HelpTopicInfo getHelpTopicInfo() {

        String helpSet = "Wizard";
        int storageTypeOption = getWizardInfo().getStorageTypeOption();
        String helpTopicID = "HSIDD_STS_SUMMARY_AD_HELP";
        if (storageTypeOption == 1)
            helpTopicID = "HSIDD_STS_SUMMARY_PDDE_HELP";
        else if (storageTypeOption == 2)
            helpTopicID = "HSIDD_STS_SUMMARY_PDDO_HELP";
        else if (storageTypeOption == 3)
            helpTopicID = "HSIDD_STS_SUMMARY_OS_HELP";

        m_helpTopicInfo = new HelpTopicInfo(helpSet, helpTopicID);
        return m_helpTopicInfo;

    }

}
