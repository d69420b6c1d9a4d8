/*
 * Shows the storage servers of the storage server type chosen earlier and lets the user pick
 * exactly one. Next is enabled only while a row is selected. validatePage also requires that
 * server to have media servers. getNextArgument stores the choice in the wizard info and hands it
 * to the next panel. The next panel depends on whether the type starts with "PureDisk" or the
 * chosen server is cloud-enabled.
 */
package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonFormattedWizard;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.DGPortalClientHelper;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

public class SelectStorageServerPanel extends NBDGWizardPanel implements
        LocalizedConstants, NBDGWizardConstants, ListSelectionListener {

    private JVTable m_table;
    /**
     * Servers of the selected type, kept from the last initialize call.
     */
    private StorageServerInfo m_StorageServers[];
    private StorageServersTableModel m_model;

    public SelectStorageServerPanel(CommonFormattedWizard wizard,
            NBDGWizardInfo info) {
        this(wizard, info, false);
    }

    public SelectStorageServerPanel(CommonFormattedWizard wizard,
            NBDGWizardInfo info, boolean isSharedPanel) {
        super(9, wizard, info,
                LB_NBDG_wizard_SelectStsType_SH,
                LB_NBDG_wizard_SelectStorageServers, isSharedPanel);
    }

    /**
     * obj must be a StorageServerInfo[]. It is filtered down to the selected type before display,
     * and a single remaining match is selected automatically.
     */
    public void initialize(Object obj) {
        StorageServerInfo servers[] = (StorageServerInfo[]) obj;
        m_StorageServers = DGPortalClientHelper.filterStorageServersBySTSType(
                servers, getWizardInfo().getSelectedSTSType());
        m_model.setData(m_StorageServers);
        // A null or empty filter result leaves no row selected, so setNextButtonState below
        // disables Next.
        if (m_StorageServers != null && m_StorageServers.length == 1) {
            m_table.setSelectedDataModelRows(new int[] { 0 });
        }
        backButton.setVisible(true);
        setNextButtonState();
    }

    protected Component createMainPanel() {
        JVLabel lblStorageServer = new JVLabel(LBc_StorageServer);
        JVTablePane tablePane = new JVTablePane();
        MultilineLabel footerNote = new MultilineLabel(
                LB_NBDG_Wizard_Server_Selection_Panel_Note);
        m_table = tablePane.getTable();
        setTableProperties();

        // Fixes the table area at 400 by 250 as both preferred and maximum size.
        Dimension dim = new Dimension(400, 250);
        tablePane.setPreferredSize(dim);
        tablePane.setMaximumSize(dim);

        JPanel panel = new JPanel(new GridBagLayout());

        GUIHelper.addTo(panel, lblStorageServer, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(10, 0, 0, 20), 0.0, 0.0, 1,
                1);

        GUIHelper.addTo(panel, tablePane, 0, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(5, 0, 0, 5), 1.0, 1.0, 1, 1);

        GUIHelper.addTo(panel, footerNote, 0, 2, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 20, 40), 1.0,
                0.25, 1, 1);

        return panel;
    }

    /**
     * Single selection keeps getSelectedRowObjects()[0] unambiguous. The panel itself listens for
     * selection changes.
     */
    private void setTableProperties() {
        m_model = new StorageServersTableModel();
        m_table.setModel(m_model);
        m_table.setMultipleSelectionAllowed(false);
        m_table.addListSelectionListener(this);
        m_table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
    }

    public void valueChanged(ListSelectionEvent e) {
        if (e.getSource() == m_table) {
            setNextButtonState();
        }
    }

    /**
     * Returns 7 when the type starts with "PureDisk" or the selected server is cloud-enabled,
     * otherwise 10. For example, a non-PureDisk type with a cloud server gives 7, and one with no
     * selection gives 10.
     */
    public int getNextPanel() {
        if (!(getWizardInfo().getSelectedSTSType()
                .startsWith("PureDisk")
                || m_table.getSelectedRowCount() > 0 && ((StorageServerInfo) m_table
                .getSelectedRowObjects()[0]).isCloudEnabled())) {
            // all ost plugins - except cloud
            // exclude cloud storage server
            return 10;
        }
        return 7;
    }

    /**
     * A shared panel returns -1; otherwise the previous panel is 6.
     */
    public int getPreviousPanel() {
        if (this.isSharedPanel()) {
            return -1;
        }
        return 6;
    }

    /**
     * Reads the first selected row, relying on Next being enabled only with a selection. The
     * choice is saved in the wizard info so later panels can read it.
     */
    public Object getNextArgument() {
        getWizardInfo().setSelectedOpenStorageServer(
                (StorageServerInfo) m_table.getSelectedRowObjects()[0]);
        return getWizardInfo().getSelectedOpenStorageServer();
    }

    public HelpTopicInfo getHelpTopicInfo() {
        if (m_helpTopicInfo == null) {
            m_helpTopicInfo = new HelpTopicInfo("Wizard",
                    "HSIDD_NBDG_SELECT_OPENSTORAGE_SERVER");
        }
        return m_helpTopicInfo;
    }

    /**
     * Enables Next exactly when a row is selected, then refreshes the wizard's default button.
     */
    private void setNextButtonState() {
        if (m_table.getSelectedRow() != -1) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
        getWizard().setDefaultButton();
    }

    /**
     * Returns false silently when nothing is selected. Also returns false, with a dialog, when the
     * selected server's media server list is null or empty.
     */
    public boolean validatePage() {
        boolean validated = false;
        if (m_table.getSelectedRowCount() != 0) {
            StorageServerInfo selectedSts = (StorageServerInfo) m_table
                    .getSelectedRowObjects()[0];
            if (selectedSts.getMediaServerList() != null
                    && selectedSts.getMediaServerList().length != 0) {
                validated = true;
            } else {
                AttentionDialog
                        .showMessageDialog(this, ERROR_No_Data_Movers,
                                DG_NBDG_wizard, 0);
            }
        }
        return validated;
    }

}
