/*
 * Shows an editable dialog of vault preferences, split over four tabs: email settings, alternate
 * server names, retention mappings and reports. The constructor builds the tabs, then fetches the
 * current preferences once from the vault portal and loads each panel from them. OK reads every
 * panel back into one update request that also carries the fetched last-modified value, so the
 * server can reject the save if its data changed since the fetch. Help picks a topic from the
 * selected tab's position.
 */
package vrts.nbu.admin.bpvault;

import java.awt.BorderLayout;
import java.awt.Cursor;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.vault.dto.ReportInfo;
import vrts.nbu.admin.icache.vault.dto.VaultPreferencesParameter;
import vrts.nbu.admin.icache.vault.dto.VaultPropertiesInfo;
import vrts.shared.admin.VaultConstants;

class VaultPropertiesDialog
        extends CommonBaseDialog
        implements VaultConstants, LocalizedConstants {
    UIArgumentSupplier argumentSupplier_ = null;
    CommonTabbedPane tabbedPane_ = null;
    EmailPanel emailPanel_ = null;
    AltServerNamePanel altServerNamePanel_ = null;
    MappingsPanel mappingsPanel_ = null;
    ReportTablePanel reportPanel_ = null;


    VaultBaseMgmt vaultBaseMgmt_;

    private VaultPropertiesInfo vaultPropertiesInfo = null;

    /**
     * Builds the components before calling initialize, because initialize loads data into panels
     * that must already exist.
     */
    public VaultPropertiesDialog(String title, VaultBaseMgmt vaultBaseMgmt) {
        super(vaultBaseMgmt.getFrame(), title, false, null);
        vaultBaseMgmt_ = vaultBaseMgmt;
        vaultBaseMgmt_.setSelectedMgmtObject();
        argumentSupplier_ = vaultBaseMgmt_.getUIArgumentSupplier();
        addComponents();
        initialize();

    }

    /**
     * Tabs are added in a fixed order (general, alternate names, retention, reports), and
     * helpButton_clicked maps tab positions 0 to 3 to help topics in that same order, so a reorder
     * here must be matched there.
     */
    protected void addComponents() {
        JPanel contentPane = (JPanel) getContentPane();
        tabbedPane_ = new CommonTabbedPane();
        emailPanel_ = new EmailPanel();
        tabbedPane_.addTab(LB_GENERAL, emailPanel_);
        altServerNamePanel_ = new AltServerNamePanel(this);
        tabbedPane_.addTab(LB_ALTERNATE_SERVER_NAMES, altServerNamePanel_);
        mappingsPanel_ = new MappingsPanel("VLT_MGR", vaultBaseMgmt_);
        tabbedPane_.addTab(LB_RETENTION_MAPPINGS, mappingsPanel_);
        reportPanel_ = new ReportTablePanel(this, vaultBaseMgmt_);
        tabbedPane_.addTab(LB_REPORTS, reportPanel_);
        setLayout(new BorderLayout());
        JPanel buttonPanel = createButtonPanel();
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        tabbedPane_.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        add(buttonPanel, BorderLayout.SOUTH);
        setDefaultButton(getButton("OK"));
        add(tabbedPane_, BorderLayout.CENTER);
        pack();
    }

    /**
     * If the fetch fails, the error is shown and vaultPropertiesInfo stays null, so the panels
     * stay empty and okButton_clicked does nothing.
     */
    private void initialize() {
        try {
            vaultPropertiesInfo = vaultBaseMgmt_.getVaultPortal()
                    .fetchVaultPreferences();
        } catch (PortalException e) {
            displayErrorMessage(e.toString());
            return;
        }

        String[] aliases = vaultPropertiesInfo.getAliases();

        emailPanel_.initialize(vaultPropertiesInfo);
        altServerNamePanel_.initialize(aliases, vaultBaseMgmt_);
        mappingsPanel_.initialize(vaultPropertiesInfo.getMAPS());

        reportPanel_.initialize(vaultPropertiesInfo.getReportInfo());
    }

    /**
     * Only the reports tab is checked; the other panels' values go to the update request as they
     * are read.
     */
    private boolean validateDialog() {
        if (!reportPanel_.isReportsDataValid()) {
            displayErrorMessage(ST_SPECIFY_REPORT_DESTINATION);
            return false;
        }
        return true;
    }

    /**
     * Does nothing when the initial fetch failed (vaultPropertiesInfo is null) or when the report
     * validation fails, leaving the dialog open.
     */
    public void okButton_clicked() {
        if (vaultPropertiesInfo != null && validateDialog()) {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            String[] emailAddresses = emailPanel_.getEmailAddresses();
            int days = emailPanel_.getLookBackDays();
            boolean sort = emailPanel_.isEjectSortByDate();
            String[] aliases = altServerNamePanel_.getAliases();
            int[] retentionmap = mappingsPanel_.getMAPS();
            ReportInfo[] reports = reportPanel_.getReports();

            try {
                // The email panel's array is read as two entries, index 0 and 1, and the last_mod
                // value comes from the data fetched when the dialog opened, not from a fresh
                // fetch.
                vaultBaseMgmt_.getVaultPortal().updateVaultPreferences(
                        new VaultPreferencesParameter(emailAddresses[0],
                        emailAddresses[1], aliases, retentionmap, reports,
                        sort, days,

                        vaultPropertiesInfo
                        .getVaultPropertiesData().last_mod));

                // The dialog is hidden only after a successful update, so on failure the user's
                // edits stay in the panels.
                setVisible(false);
            } catch (PortalException e) {
                // Status 342 adds the stale-view text; any other status adds the general error
                // text to the exception message.
                if (e.getStatusCode() == 342) {            // view is stale
                    displayErrorMessage(e.getMessage() +
                            ST_VMP_STALE_VIEW);
                } else {
                    displayErrorMessage(e.getMessage() +
                            ST_GENERAL_ERROR);
                }
                // The cursor is set back to the default only on this failure path, before
                // returning with the dialog still shown.
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                return;
            }
        }
    }

    public void helpButton_clicked() {
        int index = tabbedPane_.getSelectedIndex();
        String helpTopicId = "HVIDD_VAULT_PROPERTIES2"; //topic id of the currently selected panel
        // An index outside 0 to 3 falls through and keeps the default topic set above.
        switch (index) {
        case 0:
            helpTopicId = "HVIDD_VAULT_PROPERTIES2";
            break;
        case 1:
            helpTopicId ="HVIDD_VAULT_PROPERTIES1";
            break;
        case 2:
            helpTopicId = "HVIDD_VAULT_PROPERTIES_RETENTION";
            break;
        case 3:
            helpTopicId = "HVIDD_VAULT_PROPERTIES_REPORTS";
            break;

        }

        String helpSet = "Vault"; //helpset id
        Util.showHelpTopic(helpSet, helpTopicId, Util.getWindow(this));
    }

}
