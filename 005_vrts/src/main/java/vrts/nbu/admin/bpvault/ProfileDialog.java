/*
 * Builds and runs a non-modal, five-tab editor for a vault profile, with tabs for search criteria,
 * duplication, catalog backup, eject and reports. The ProfileInfo is either passed in, created
 * empty in "new" mode, or fetched from the vault portal in "change" mode. Each tab panel is built
 * from its matching part of that ProfileInfo. Leaving a tab validates that tab first; OK
 * re-validates every tab on a background thread, copies each panel's result back into the
 * ProfileInfo, creates or updates it through the portal and then refreshes the management view.
 * Skip flags for duplication, catalog and eject are set at construction and can be read back by
 * package code.
 */
package vrts.nbu.admin.bpvault;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.vault.dto.ProfileCatalogInfo;
import vrts.nbu.admin.icache.vault.dto.ProfileDuplicationInfo;
import vrts.nbu.admin.icache.vault.dto.ProfileEjectInfo;
import vrts.nbu.admin.icache.vault.dto.ProfileInfo;
import vrts.nbu.admin.icache.vault.dto.ProfileReportsInfo;
import vrts.nbu.admin.icache.vault.dto.ProfileSelectionInfo;
import vrts.nbu.admin.icache.vault.dto.VaultInfo;
import vrts.shared.admin.VaultConstants;
import vrts.shared.utilities.SharedUtil;

class ProfileDialog extends CommonBaseDialog implements VaultConstants, LocalizedConstants {
    /* Mode is either "new" or "change" */
    String mode_;
    VaultBaseMgmt vaultBaseMgmt_ = null;
    /**
     * Index of the tab that last passed validation; the tab listener validates this tab before
     * letting the selection move, and restores it when validation fails.
     */
    private int m_SelectedIndex;
    CommonTabbedPane tabbedPane_;
    SelectionPanel selectionPanel_;
    DuplicationPanel duplicationPanel_;
    CatalogBackupPanel catalogPanel_;
    EjectPanel ejectPanel_;
    ReportsPanel reportsPanel_;
    /**
     * Set from the ProfileInfo, the title or the name argument depending on the constructor; the
     * new-mode uniqueness check and the media server prompt use it.
     */
    String profileName_ = "";
    /**
     * The profile being edited; the panels take their starting data from it, and OK writes their
     * results back into it before sending it to the portal.
     */
    ProfileInfo profileInfo_;
    VaultInfo vi_;
    private boolean skipDuplication_ = true; // by default skipped
    private boolean skipCatalog_ = true; // by default skipped
    private boolean skipEject_ = true; // by default skipped
    /**
     * Cleared when the change-mode fetch fails or a panel reports invalid loaded data; once it is
     * false, addComponents disables OK.
     */
    boolean isDialogValid = true;

    /**
     * Uses a ready ProfileInfo and VaultInfo directly, so unlike the other constructors it does
     * not call initialize; mode is fixed to "new", so OK creates rather than updates.
     */
    public ProfileDialog(VaultBaseMgmt vaultBaseMgmt, VaultInfo vInfo,
            ProfileInfo pInfo) {
        super(vaultBaseMgmt.getFrame(), pInfo.getProfileName(), false, null);
        mode_ = "new";
        vaultBaseMgmt_ = vaultBaseMgmt;
        vaultBaseMgmt_.setSelectedMgmtObject();
        this.profileName_ = pInfo.getProfileName();
        this.profileInfo_ = pInfo;
        this.vi_ = vInfo;
        addComponents();
    }

    /**
     * The title also serves as the profile name, and the skip flags keep their defaults, so all
     * three steps start as skipped.
     */
    public ProfileDialog(String title, VaultBaseMgmt vaultBaseMgmt, String mode) {
        super(vaultBaseMgmt.getFrame(), title, false, null);
        mode_ = mode;
        vaultBaseMgmt_ = vaultBaseMgmt;
        vaultBaseMgmt_.setSelectedMgmtObject();
        profileName_ = title;
        initialize();
        addComponents();
    }

    /**
     * Called by ProfileNameDialog in "new" mode; skip holds the duplication, catalog and eject
     * flags in that order, and they are recorded before the panels are built.
     */
    public ProfileDialog(String profileName, VaultBaseMgmt vaultBaseMgmt, String mode, boolean[] skip) {
        super(vaultBaseMgmt.getFrame(), profileName, false, null);
        mode_ = mode;
        vaultBaseMgmt_ = vaultBaseMgmt;
        vaultBaseMgmt_.setSelectedMgmtObject();
        profileName_ = profileName;
        setSkipFlags(skip);
        initialize();
        addComponents();
    }

    /**
     * The panels are added in a fixed order, and that order defines tab indexes 0 to 4, which the
     * tab listener, validateDialog and helpButton_clicked all switch on; reordering the tabs means
     * updating all three. The interrupted-load returns happen before any layout or pack, which
     * leaves the dialog unfinished; ProfileNameDialog checks the same flag and then does not show
     * the dialog.
     */
    protected void addComponents() {
        JPanel contentPane = (JPanel) getContentPane();
        tabbedPane_ = new CommonTabbedPane();
        VaultDataManager vdm = vaultBaseMgmt_.getVaultDataManager();
        selectionPanel_ = new SelectionPanel(this, vaultBaseMgmt_, profileInfo_
                .getProfileSelectionInfo());
        if (vdm.getLoadInterrupted()) // if load interrupted, return
            return;
        tabbedPane_.addTab(LB_SEARCH_CRITERIA, selectionPanel_);
        duplicationPanel_ = new DuplicationPanel(this, vaultBaseMgmt_,
                profileInfo_.getProfileDuplicationInfo());
        if (vdm.getLoadInterrupted()) // if load interrupted, return
            return;
        tabbedPane_.addTab(LB_DUPLICATION, duplicationPanel_);
        catalogPanel_ = new CatalogBackupPanel(this, vaultBaseMgmt_,
                profileInfo_.getProfileCatalogInfo());
        if (vdm.getLoadInterrupted()) // if load interrupted, return
            return;
        tabbedPane_.addTab(LB_CATALOG_BACKUP, catalogPanel_);
        ejectPanel_ = new EjectPanel(this, vaultBaseMgmt_, profileInfo_
                .getProfileEjectInfo());
        tabbedPane_.addTab(LB_EJECT, ejectPanel_);
        reportsPanel_ = new ReportsPanel(this, vaultBaseMgmt_, profileInfo_
                .getProfileReportsInfo());
        tabbedPane_.addTab(LB_REPORTS, reportsPanel_);

        if (vdm.getLoadInterrupted()) // if load interrupted, return
            return;
        // If the profile fetch failed or any panel loaded invalid data, OK stays disabled so this
        // profile cannot be saved, and isDialogValid records the failure.
        if (!isDialogValid || !selectionPanel_.isDataValid() || !catalogPanel_.isDataValid()
                || !duplicationPanel_.isDataValid()
                || !ejectPanel_.isDataValid() || !reportsPanel_.isDataValid()) {
            isDialogValid = false;
            displayErrorMessage(ST_ERROR_PROBLEM_LOADING_DATA);
            getButton("OK").setEnabled(false);
        }
        this.setLayout(new BorderLayout());
        JPanel buttonPanel = createButtonPanel();
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        tabbedPane_.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        this.add(buttonPanel, BorderLayout.SOUTH);
        setDefaultButton(getButton("OK"));
        this.add(tabbedPane_, BorderLayout.CENTER);
        // Seeded with the first shown tab before the listener is attached, so the first tab change
        // validates the tab the user actually saw.
        m_SelectedIndex = tabbedPane_.getSelectedIndex();
        tabbedPane_.addChangeListener(createTabChangeListener());
        pack();
    }

    private ChangeListener createTabChangeListener() {
        return new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                // This guard is needed because the snap-back below calls setSelectedIndex, which
                // fires this listener again; on that second call the index already equals
                // m_SelectedIndex, so nothing more happens.
                if (((CommonTabbedPane) e.getSource()).getSelectedIndex() != m_SelectedIndex) {
                    boolean isValid = true;
                    // Validates the tab being left, not the one being entered. Example: moving
                    // from Duplication (1) to Eject (3) runs duplicationPanel_.validateData(); on
                    // success m_SelectedIndex becomes 3, and on failure the pane goes back to 1.
                    switch (m_SelectedIndex) {
                    case 0:
                        isValid = selectionPanel_.validateData();
                        break;
                    case 1:
                        isValid = duplicationPanel_.validateData();
                        break;
                    case 2:
                        isValid = catalogPanel_.validateData();
                        break;
                    case 3:
                        isValid = ejectPanel_.validateData();
                        break;
                    case 4:
                        isValid = reportsPanel_.validateData();
                        break;
                    default:
                        isValid = selectionPanel_.validateData();
                        break;
                    }
                    if (isValid)
                        m_SelectedIndex = ((CommonTabbedPane) e.getSource())
                                .getSelectedIndex();
                    else ((CommonTabbedPane) e.getSource())
                            .setSelectedIndex(m_SelectedIndex);
                }
            }
        };
    }

    /**
     * vaultBaseMgmt_ must be a VaultProfileMgmt and mode_ must be "new" or "change", or
     * profileInfo_ stays null. If the fetch fails in "change" mode, the selected object is kept,
     * the error is shown and the dialog is marked invalid so it cannot be saved.
     */
    private void initialize() {
        VaultProfileMgmt vaultProfileMgmt = (VaultProfileMgmt) vaultBaseMgmt_;
        vi_ = vaultProfileMgmt.getVaultInfo();
        if (mode_.equals("new")) {
            profileInfo_ = new ProfileInfo(profileName_, vi_);// empty
            // profileInfo
        }
        if (mode_.equals("change")) {
            profileInfo_ = (ProfileInfo) vaultBaseMgmt_.getSelectedObject();
            try {
                profileInfo_ = vaultBaseMgmt_.getVaultPortal().fetchProfile(
                        profileInfo_);
            }
            catch (PortalException e) {
                isDialogValid = false;
                displayErrorMessage(e.toString());
            }
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure. First comes name uniqueness, in
     * new mode only, through the portal; a portal error here also counts as a failure. Then each
     * panel is checked in tab order, switching to the failing tab. Then at least one of
     * duplication, catalog and eject must not be skipped. Media servers are checked last.
     */
    private boolean validateDialog() {
        try {
            if (mode_.equals("new")
                    && !vaultBaseMgmt_.getVaultPortal().isProfileUnique(
                            vi_.getVaultName(), profileName_)) {
                displayErrorMessage(ST_PROFILE_ALREADY_EXISTS);
                return false;
            }
        }
        catch (PortalException e) {
            displayErrorMessage(e.toString());
            return false;
        }
        if (!selectionPanel_.validateData()) {
            tabbedPane_.setSelectedIndex(0);
            return false;
        }
        if (!duplicationPanel_.validateData()) {
            tabbedPane_.setSelectedIndex(1);
            return false;
        }
        if (!catalogPanel_.validateData()) {
            tabbedPane_.setSelectedIndex(2);
            return false;
        }
        if (!ejectPanel_.validateData()) {
            tabbedPane_.setSelectedIndex(3);
            return false;
        }
        if (!reportsPanel_.validateData()) {
            tabbedPane_.setSelectedIndex(4);
            return false;
        }
        // The reports tab does not count toward this rule, so a profile whose only active step is
        // reports is rejected.
        if ((duplicationPanel_.isSkiped() && catalogPanel_.isSkiped() && ejectPanel_
                .isSkiped())) {
            displayErrorMessage(ST_NO_STEP_CONFIGURED_MSG);
            return false;
        }

        // A refused media server mismatch concerns the duplication settings, so the pane goes back
        // to tab 1.
        if (!validateMediaServers()) {
            tabbedPane_.setSelectedIndex(1);
            return false;
        }

        return true;
    }

    /**
     * Collects the selection media servers that do not appear among the duplication media servers,
     * and asks the user to confirm if any exist; yes passes, no fails. Example: selection {a, b}
     * with duplication {a} leaves {b}, so the prompt appears. There is no check when duplication
     * is skipped or either list is null.
     */
    private boolean validateMediaServers() {
        if (!duplicationPanel_.isSkiped()) {
            String[] selMediaServers = selectionPanel_.getMediaServers();
            String[] dupMediaServers = duplicationPanel_.getMediaServers();
            if (selMediaServers == null || dupMediaServers == null)
                return true;
            boolean found = false;
            Vector mediaServers = new Vector();
            for (int i = 0; i < selMediaServers.length; i++) {
                for (int j = 0; j < dupMediaServers.length; j++) {
                    if (selMediaServers[i].equals(dupMediaServers[j])) {
                        found = true;
                    }
                }
                if (!found)
                    mediaServers.add(selMediaServers[i]);
                // Reset on each outer pass, so a match for one server does not mark later servers
                // as found.
                found = false;
            }
            int size = mediaServers.size();
            if (size >= 1) {
                if (displayYesNoMessage(profileName_, ST_MEDIA_SERVER_VALIDATION1
                        + ST_MEDIA_SERVER_VALIDATION2, 1)) {
                    return true;
                }
                else return false;
            }
        }
        return true;
    }

    /**
     * Runs off the event thread (see okButton_clicked). Each panel's info is attached to
     * profileInfo_ only after validation passes, and the profile is then created or updated
     * according to mode. The listener is dropped and the dialog hidden only after the portal call
     * succeeds, so on an error the dialog stays open for correction. The wait cursor is reset on
     * both paths.
     */
    private void processOkButton() {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        if (validateDialog()) {
            ProfileSelectionInfo profileSelectionInfo = selectionPanel_
                    .getProfileSelectionInfo();
            profileInfo_.addProfileSelectionInfo(profileSelectionInfo);
            ProfileDuplicationInfo profileDuplicationInfo = duplicationPanel_
                    .getProfileDuplicationInfo();
            profileInfo_.addProfileDuplicationInfo(profileDuplicationInfo);
            ProfileCatalogInfo profileCatalogInfo = catalogPanel_
                    .getProfileCatalogInfo();
            profileInfo_.addProfileCatalogInfo(profileCatalogInfo);
            ProfileEjectInfo profileEjectInfo = ejectPanel_.getProfileEjectInfo();
            profileInfo_.addProfileEjectInfo(profileEjectInfo);
            ProfileReportsInfo profileReportsInfo = reportsPanel_
                    .getProfileReportsInfo();
            profileInfo_.addProfileReportsInfo(profileReportsInfo);
            try {
                if (mode_.equals("new"))
                    vaultBaseMgmt_.getVaultPortal().createProfile(profileInfo_);
                if (mode_.equals("change")) {
                    String pr = profileInfo_.getProfileName();
                    vaultBaseMgmt_.getVaultPortal().updateProfile(profileInfo_);
                }
                unsetMediaOwnerListener();

                setVisible(false);
                vaultBaseMgmt_.initializeView();
            }
            catch (PortalException e) {
                // Each recognised portal status code adds its own formatted message after the
                // portal's text, filled with the profile name and either the vault name or the
                // profile label; any other code adds the general error string.
                if (e.getStatusCode() == 345) {
                    String[] arr = new String[2];
                    arr[0] = profileInfo_.getProfileName();
                    arr[1] = vi_.getVaultName();
                    displayErrorMessage(e.getMessage()
                            + SharedUtil.format(FMT_PROFILE_ALREADY_EXISTS, arr));
                }
                else if (e.getStatusCode() == 342) {
                    String[] arr = new String[2];
                    arr[0] = ST_PROFILE;
                    arr[1] = profileInfo_.getProfileName();
                    displayErrorMessage(e.getMessage()
                            + SharedUtil.format(FMT_STALE_VIEW, arr));
                }
                else if (e.getStatusCode() == 304) {
                    displayErrorMessage(e.getMessage()
                            + SharedUtil.format(FMT_PROFILE_NOT_EXISTS, profileInfo_
                                    .getProfileName()));
                }
                else {
                    displayErrorMessage(e.getMessage() + ST_GENERAL_ERROR);
                }
            }
        }
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Runs the save on a new thread so that portal calls do not block the UI while the wait cursor
     * shows; each click starts its own thread.
     */
    public void okButton_clicked() {
        Thread okProcess = new Thread() {
            public void run() {
                processOkButton();
            }
        };
        okProcess.start();
    }

    /**
     * Cancelling drops the duplication panel's media owner listener, just as a successful save
     * does.
     */
    protected void cancelButton_clicked() {
        super.cancelButton_clicked();
        unsetMediaOwnerListener();
    }

    private void unsetMediaOwnerListener() {
        duplicationPanel_.unsetMediaOwnerListener();
    }

    /**
     * Maps the current tab index to its help topic in tab order; any other index keeps the search
     * criteria topic.
     */
    protected void helpButton_clicked() {
        int index = tabbedPane_.getSelectedIndex();
        String helpTopicId = "HVIDD_PROFILE_SELECTION";
        switch (index) {
        case 0:
            helpTopicId = "HVIDD_PROFILE_SELECTION";
            break;
        case 1:
            helpTopicId = "HVIDD_PROFILE_DUPLICATION";
            break;
        case 2:
            helpTopicId = "HVIDD_PROFILE_CATALOG";
            break;
        case 3:
            helpTopicId = "HVIDD_PROFILE_EJECT";
            break;
        case 4:
            helpTopicId = "HVIDD_PROFILE_REPORT";
            break;
        default:
            break;
        }
        String helpSet = "Vault";
        Util.showHelpTopic(helpSet, helpTopicId, Util.getWindow(this));
    }

    /**
     * Expects at least three entries: index 0 is duplication, 1 is catalog and 2 is eject,
     * matching ProfileNameDialog.getSkipStatus; true means the step is skipped.
     */
    private void setSkipFlags(boolean[] skip) {
        skipDuplication_ = skip[0];
        skipCatalog_ = skip[1];
        skipEject_ = skip[2];
    }

    boolean getSkipDuplication() {
        return skipDuplication_;
    }

    boolean getSkipCatalog() {
        return skipCatalog_;
    }

    boolean getSkipEject() {
        return skipEject_;
    }

    /**
     * Of the three flags, only duplication has a setter for changes after construction.
     */
    void setSkipDuplication(boolean state) {
        skipDuplication_ = state;
    }
}
