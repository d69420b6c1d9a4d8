/*
 * Collects a profile name, in one of two modes. In "new" mode it also offers duplication, catalog
 * and eject checkboxes. OK then checks the name and the steps, asks the vault portal whether the
 * name is unique, and passes the name and skip flags to a new ProfileDialog, which it shows. In
 * "delete" mode the name comes from the selected profile and cannot be edited; OK deletes that
 * profile through the portal and refreshes the view.
 */
package vrts.nbu.admin.bpvault;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.vault.dto.ProfileInfo;
import vrts.nbu.admin.icache.vault.dto.VaultInfo;
import vrts.shared.admin.VaultConstants;
import vrts.shared.utilities.CharValidator;
import vrts.shared.utilities.SharedUtil;

public class ProfileNameDialog extends CommonBaseDialog implements
        VaultConstants, LocalizedConstants {
    /* Mode is either "new" or "delete" */
    String mode_;
    CommonLabel profileNameLabel_;
    CommonTextField profileName_;
    JCheckBox duplication_ = null;
    JCheckBox catalog_ = null;
    JCheckBox eject_ = null;
    VaultBaseMgmt vaultBaseMgmt_;

    /**
     * addComponents runs before initialize because initialize writes into the name field that
     * addComponents creates.
     */
    public ProfileNameDialog(String title, VaultBaseMgmt vaultBaseMgmt,
            String mode) {
        super(vaultBaseMgmt.getFrame(), title, false, null);
        mode_ = mode;
        vaultBaseMgmt_ = vaultBaseMgmt;
        addComponents();
        initialize();
    }

    private void addComponents() {
        this.setLayout(new BorderLayout());
        JPanel buttonPanel = createButtonPanel();
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
        JPanel spacerPanel = new JPanel();
        spacerPanel.setPreferredSize(new Dimension(80, 1));
        buttonPanel.add(spacerPanel);
        this.add(buttonPanel, BorderLayout.SOUTH);
        setDefaultButton(getButton("OK"));
        profileNameLabel_ = new CommonLabel(LBc_PROFILE_NAME);
        profileName_ = new CommonTextField(80);
        // Input is limited to 128 characters and to the characters the validator accepts, with a
        // separate rule for the first character.
        profileName_.setMaximumLength(128);
        profileName_.addValidator(new CharValidator(VALID_CHAR_STRING,
                VALID_FIRST_CHAR_STRING));
        profileName_.setMargin(new Insets(2, 3, 2, 3));
        JPanel namePanel = new JPanel();
        namePanel.setLayout(new StackLayout(1));
        namePanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        namePanel.add(profileNameLabel_, "Top Left");
        namePanel.add(profileName_, "Top Wide");

        // The checkboxes exist only in new mode, so getSkipStatus and isDialogValid, which read
        // them, are reached only from the new-mode branch.
        if (mode_.equals("new")) {
            CommonLabel stepsLabel = new CommonLabel(LBc_PERFORM_STEPS);
            duplication_ = new JCheckBox(CB_DUPLICATION);
            catalog_ = new JCheckBox(CB_CATALOG);
            eject_ = new JCheckBox(CB_EJECT);

            Insets insetsCB = new Insets(0, 0, 0, 0);
            duplication_.setMargin(insetsCB);
            catalog_.setMargin(insetsCB);
            eject_.setMargin(insetsCB);

            namePanel.add(Box.createRigidArea(new Dimension(0, 5)));
            namePanel.add(stepsLabel, "Top Left");
            namePanel.add(duplication_, "Top Left");
            namePanel.add(catalog_, "Top Left");
            namePanel.add(eject_, "Top Left");

            // Catalog and eject start checked and duplication unchecked, so the default skip flags
            // are {true, false, false}.
            catalog_.setSelected(true);
            eject_.setSelected(true);
        }
        this.add(namePanel, BorderLayout.CENTER);
        pack();
    }

    private void initialize() {
        // Delete mode casts the management view's selected object to ProfileInfo, and disables the
        // field so the name to delete cannot be edited.
        if (mode_.equals("delete")) {
            Object object = vaultBaseMgmt_.getSelectedObject();
            ProfileInfo pi = (ProfileInfo) object;
            profileName_.setText(pi.getProfileName());
            profileName_.setEnabled(false);
        }
        else profileName_.setText(ST_DEFAULT_PROFILE_NAME);
    }

    /**
     * A checked box means the step runs, so each flag is the inverse of its checkbox; the order
     * duplication, catalog, eject matches ProfileDialog.setSkipFlags.
     */
    private boolean[] getSkipStatus() {
        boolean skips[] = new boolean[3];
        if (duplication_.isSelected()) skips[0] = false;
        else skips[0] = true;
        if (catalog_.isSelected()) skips[1] = false;
        else skips[1] = true;
        if (eject_.isSelected()) skips[2] = false;
        else skips[2] = true;
        return skips;
    }

    public void okButton_clicked() {

        VaultProfileMgmt vaultProfileMgmt = (VaultProfileMgmt) vaultBaseMgmt_;
        VaultInfo vi = vaultProfileMgmt.getVaultInfo();
        // The dialog is hidden and the view refreshed only after the delete succeeds; a portal
        // error shows its message and leaves the dialog open.
        if (mode_.equals("delete")) {
            try {
                vaultBaseMgmt_.getVaultPortal().deleteProfile(vi.getVaultName(),
                        profileName_.getText());
                setVisible(false);
                vaultBaseMgmt_.initializeView();
            }
            catch (PortalException e) {
                displayErrorMessage(e.toString());
            }
        }
        else if (mode_.equals("new")) {
            String profileName = profileName_.getText();
            // Trimmed before validation, so a name made only of spaces counts as empty.
            profileName = profileName.trim();

            if (isDialogValid(profileName)) {
                try {
                    if (vaultBaseMgmt_.getVaultPortal().isProfileUnique(vi
                            .getVaultName(), profileName)) {
                        this.setCursor(Cursor
                                .getPredefinedCursor(Cursor.WAIT_CURSOR));
                        // The ProfileDialog, including its panels' data loading, is fully built
                        // before this dialog is hidden.
                        boolean skipStatus[] = getSkipStatus();
                        ProfileDialog profileDialog = new ProfileDialog(
                                profileName, vaultBaseMgmt_, mode_, skipStatus);
                        setVisible(false);
                        // When the ProfileDialog's load was interrupted, its layout was never
                        // finished, so it is not shown.
                        if (!vaultBaseMgmt_.getVaultDataManager()
                                .getLoadInterrupted())
                            profileDialog.setVisible(true);
                    }
                    else {
                        String[] arr = new String[2];
                        arr[0] = profileName;
                        arr[1] = vi.getVaultName();
                        displayErrorMessage(SharedUtil.format(
                                FMT_PROFILE_ALREADY_EXISTS, arr));
                    }
                }
                catch (PortalException e) {
                    displayErrorMessage(e.getMessage() + ST_GENERAL_ERROR);
                }
            }
        }
    }

    /**
     * Checks for an empty name first, then requires at least one selected step; each failure shows
     * its own message and stops the OK.
     */
    private boolean isDialogValid(String profileName) {
        if (profileName.equals("")) {
            displayErrorMessage(STc_EMPTY_FIELD_MSG + CH_Profile_Name);
            return false;
        }
        else if (!duplication_.isSelected() && !catalog_.isSelected()
                && !eject_.isSelected()) {
            displayErrorMessage(ST_NO_STEP_CONFIGURED_MSG);
            return false;
        }
        return true;
    }

    /**
     * Delete mode has no help topic, so Help does nothing in that mode.
     */
    public void helpButton_clicked() {
        if (mode_.equals("new")) {
            String helpTopicId = "HVIDD_NEW_PROFILE";
            String helpSet = "Vault";
            Util.showHelpTopic(helpSet, helpTopicId, Util.getWindow(this));
        }
    }
}
