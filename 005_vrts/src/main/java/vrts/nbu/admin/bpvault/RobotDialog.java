/*
 * Edits which tape robot Vault uses, in one of three modes held in mode_: "new", "change" or
 * "delete". The constructor builds the widgets first, then initialize fills them, either from the
 * selected VaultRobotInfo (delete mode) or from a filtered robot list kept in robotdata_. In that
 * list mode, the combo box items and the robotdata_ rows share one index, which actionPerformed
 * uses to refill the read-only name and type fields. okButton_clicked reads the chosen robot
 * number and the eject-notification choice, then calls the vault portal's delete, create or update
 * method; on success it hides the dialog and refreshes the view.
 */
package vrts.nbu.admin.bpvault;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineCheckBox;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.nbu.admin.icache.vault.dto.VaultRobotInfo;
import vrts.shared.admin.VaultConstants;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;

// This is one of the dialogs for Configure Vault.
public class RobotDialog extends CommonBaseDialog implements VaultConstants, LocalizedConstants, ActionListener  {

    /**
     * Expected to be "new", "change" or "delete". It decides how initialize fills the fields and
     * which portal call okButton_clicked makes.
     */
    String mode_;

    CommonLabel robotNumLabel_;
    LightComboBox robotComboBox_;

    CommonLabel robotNameLabel_;
    CommonTextField robotName_;

    CommonLabel robotTypeLabel_;
    CommonTextField robotType_;

    CommonLabel robotControlLabel_;
    CommonTextField robotControl_;

    JCheckBox ejectNotificationCB_;
    CommonTextField ejectNotification_;

    /**
     * One row per eligible robot, in combo box order: column 0 is the robot number string, 1 the
     * display name, 2 the robot type and 3 the control host. It stays null in delete mode and when
     * no robots are found.
     */
    String[][] robotdata_ = null;

    VaultBaseMgmt vaultBaseMgmt_;
    /**
     * The robot number as loaded in change mode. updateVaultRobot gets it as the key, so the user
     * can switch to another robot number. It stays -1 in the other modes.
     */
    int oldRobotNumber_ = -1;

    /**
     * Cleared when no eligible robot data exists, which makes setVisible ignore every request.
     */
    boolean isDialogValid = true;

    /**
     * Set only outside delete mode; checkMapRobot skips the MAP query while it is null.
     */
    VaultDataManager vdm_ = null;

    //Constructor
    public RobotDialog(String title, VaultBaseMgmt vaultBaseMgmt, String mode) {
        super(vaultBaseMgmt.getFrame(), title, false, null);

        mode_ = mode;
        vaultBaseMgmt_ = vaultBaseMgmt;
        // Runs before initialize, which reads vaultBaseMgmt_.getSelectedObject() in change and
        // delete mode.
        vaultBaseMgmt_.setSelectedMgmtObject();

        // The widgets must exist before initialize writes robot data and selections into them.
        addComponents();
        initialize();
    }

    private void addComponents() {
        setLayout(new BorderLayout());

        JPanel buttonPanel = createButtonPanel();
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
        JPanel pannel = new JPanel();
        // A 150 by 1 pixel empty panel is appended after the buttons in the button panel.
        pannel.setPreferredSize(new Dimension(150, 1));
        buttonPanel.add(pannel);

        add(buttonPanel, BorderLayout.SOUTH);
        setDefaultButton(getButton("OK"));

        robotNumLabel_ = new CommonLabel(LBc_ROBOT_NUMBER);
        robotComboBox_ = new LightComboBox();

        robotNameLabel_ = new CommonLabel(LBc_ROBOT_NAME);
        robotName_ = new CommonTextField(80);
        robotName_.setMargin(new Insets(2, 3, 2, 3));
        // Name and type come only from robot data, so the user cannot edit them.
        robotName_.setEditable(false);

        robotTypeLabel_ = new CommonLabel(LBc_ROBOT_TYPE);
        robotType_ = new CommonTextField(80);
        robotType_.setMargin(new Insets(2, 3, 2, 3));
        robotType_.setEditable(false);

        robotControlLabel_ = new CommonLabel(LBc_ROBOT_CONTROL);
        robotControl_ = new CommonTextField(80);
        robotControl_.setMargin(new Insets(2, 3, 2, 3));
        HostnameValidator validator = new HostnameValidator();
        // The control host is the one robot field the user can edit, and its text is checked by a
        // HostnameValidator.
        robotControl_.addValidator(validator);

        ejectNotificationCB_ = new MultilineCheckBox(CB_EJECT_NOTIFICATION, 350);
        // Ticking or clearing this box enables or disables the address field through
        // actionPerformed.
        ejectNotificationCB_.addActionListener(this);

        ejectNotification_ = new CommonTextField(80);
        ejectNotification_.setMargin(new Insets(2, 3, 2, 3));

        JPanel centerPanel = new JPanel();
        centerPanel.setLayout(new StackLayout(1));
        centerPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        JPanel panel1 = new JPanel();
        panel1.setLayout(new StackLayout(1));
        panel1.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        panel1.add(robotNumLabel_, "Top Left");
        panel1.add(robotComboBox_, "Top Left Width=100 ");

        JPanel panel2 = new JPanel();
        panel2.setLayout(new StackLayout(1));
        panel2.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        panel2.add(robotNameLabel_, "Top Left");
        panel2.add(robotName_, "Top Wide");
        panel2.add(Box.createRigidArea(new Dimension(1, 3)));

        JPanel panel3 = new JPanel();
        panel3.setLayout(new StackLayout(1));
        panel3.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        panel3.add(robotTypeLabel_, "Top Left");
        panel3.add(robotType_, "Top Wide");
        panel3.add(Box.createRigidArea(new Dimension(1, 3)));

        JPanel panel4 = new JPanel();
        panel4.setLayout(new StackLayout(1));
        panel4.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        panel4.add(robotControlLabel_, "Top Left");
        panel4.add(robotControl_, "Top Wide ");

        // Puts the name and type panels side by side in two equal columns with a 5 pixel gap.
        JPanel panel5 = new JPanel(new GridLayout(1, 2, 5, 0));
        panel5.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        panel5.add(panel2);
        panel5.add(panel3);

        JPanel panel6 = new JPanel();
        panel6.setLayout(new StackLayout(1));
        CompoundBorder border1 = BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(0, 0, 0, 5));
        panel6.setBorder(border1);
        panel6.add(ejectNotificationCB_, "Top Wide");
        panel6.add(ejectNotification_, "Top Wide");

        JPanel panel7 = new JPanel();
        panel7.setLayout(new StackLayout(1));
        // The titled group stacks the robot number, then the name and type row, then the control
        // host; the eject notification group goes below it.
        CompoundBorder border2 = BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), LBc_ROBOT_PROPERTIES), BorderFactory.createEmptyBorder(0, 0, 0, 5));
        panel7.setBorder(border2);
        panel7.add(panel1, "Top Wide");
        panel7.add(panel5, "Top Wide");
        panel7.add(panel4, "Top Wide");

        centerPanel.add(panel7, "Top Wide");
        centerPanel.add(panel6, "Top Wide");
        add(centerPanel, BorderLayout.CENTER);

        pack();

    }

    private void initialize() {

        // Delete mode shows only the selected robot. It loads no robot list and no preferences, so
        // vdm_ and robotdata_ stay null.
        if (mode_.equals("delete")) {
            initalizeDelete();
            return;
        }

        //Initialize robotdata
        vdm_ = vaultBaseMgmt_.getVaultDataManager();

        RobotInfo[] robotInfo = null;

        // retrieve the robot information used to determine which robots are
        // eligible for configuring in this dialog
        robotInfo = vdm_.getCondensedRobotInfo(false);

        // An interrupted load returns at once, with no error shown, OK left enabled and no combo
        // box listener attached.
        if (vdm_.getLoadInterrupted()) {
            return;
        }

        // With no robots, isDialogValid is cleared, so the check at the end of this method shows a
        // second message and disables OK.
        if (robotInfo == null || robotInfo.length <= 0) {
            displayErrorMessage(vrts.nbu.admin.bpvault.LocalizedConstants.ST_NO_ROBOTS);
            isDialogValid = false;
        } else {
            // pull out the entries that can be added from the list
            int configuredValidCount = 0;
            // The first pass only counts the eligible robots so the array can be sized exactly.
            // For example, three robots of which one is PCR and one is not configured give a
            // one-row array.
            for (int i = 0; i < robotInfo.length; i++) {
                if (robotInfo[i].isRobotConfigured() && isValidRobotType(robotInfo[i].getPrimaryRobotTypeDisplayName())) {
                    configuredValidCount++;
                }
            }

            robotdata_ = new String[configuredValidCount][5];
            configuredValidCount = 0;

            for (int i = 0; i < robotInfo.length; i++) {
                if (robotInfo[i].isRobotConfigured() && isValidRobotType(robotInfo[i].getPrimaryRobotTypeDisplayName())) {
                    robotdata_[configuredValidCount][0] = robotInfo[i].getRobotNumberString();
                    robotdata_[configuredValidCount][1] = robotInfo[i].getPrimaryViewDisplayName();
                    robotdata_[configuredValidCount][2] = robotInfo[i].getPrimaryRobotTypeDisplayName();

                    // Items are added in row order, so combo index i always names robotdata_[i].
                    robotComboBox_.addItem(robotdata_[configuredValidCount][0]);
                    robotdata_[configuredValidCount][3] = robotInfo[i].getRobotControlHost();

                    configuredValidCount++;
                }
            }
            // Stays empty if the preferences fetch fails; the error is shown and setup goes on.
            String txt = "";
            try {
                txt = vaultBaseMgmt_.getVaultPortal().fetchVaultPreferences().getEjectNotificationEmailAddress();
            } catch (PortalException e) {
                displayErrorMessage(e.toString());
            }

            // A new robot starts with the fields of the first eligible row, and with the
            // vault-wide notification address shown read-only.
            if (mode_.equals("new")) {
                if (robotdata_.length > 0) {
                    robotName_.setText(robotdata_[0][1]);
                    robotType_.setText(robotdata_[0][2]);
                    robotControl_.setText(robotdata_[0][3]);
                }

                ejectNotificationCB_.setSelected(true);
                ejectNotification_.setEnabled(false);
                ejectNotification_.setText(txt);

            } else if (mode_.equals("change")) {
                // The selected object must be a VaultRobotInfo. It is fetched again from the
                // portal so the fields show current values.
                Object object = (Object) vaultBaseMgmt_.getSelectedObject();
                VaultRobotInfo ri = (VaultRobotInfo) object;
                try {
                    ri = vaultBaseMgmt_.getVaultPortal().fetchVaultRobot(ri);
                } catch (PortalException e) {
                    displayErrorMessage(e.toString());
                }
                oldRobotNumber_ = ri.getRobotNumber();

                // Finds the row whose number matches the stored robot, selects it, and fills the
                // fields from the fetched robot rather than from the list. If no row matches, the
                // fields stay empty.
                for (int i = 0; i < robotdata_.length; i++) {
                    if (ri.getRobotNumber() == Integer.parseInt(robotdata_[i][0])) {
                        robotComboBox_.setSelectedIndex(i);
                        robotName_.setText(ri.getRobotName());
                        robotType_.setText(ri.getRobotType());
                        robotControl_.setText(ri.getRobotControlHost());
                    }
                }

                // When the robot uses the vault properties address, the box is ticked and the
                // vault-wide address is shown disabled. Otherwise the box is left as constructed
                // and the robot's own address is shown.
                if (ri.useVaultPropertiesENE()) {
                    ejectNotificationCB_.setSelected(true);
                    ejectNotification_.setEnabled(false);
                    ejectNotification_.setText(txt);
                } else {
                    ejectNotification_.setText(ri.getEjectNotificationEmail());
                }
            }
            pack();
            // the listener is added after the list contents are set so that
            // selecting the initial robot doesn't overwrite the fields
            robotComboBox_.addActionListener(this);
        }

        // Reached both when no robots were found and after normal setup, so OK is disabled only in
        // the first case.
        if (!isDialogValid) {
            displayErrorMessage(vrts.nbu.admin.bpvault.LocalizedConstants.ST_ERROR_NOT_ENOUGH_INFO);
            getButton("OK").setEnabled(false);
        }
    } // initialize


    /**
     * This method determines if a given robot type may be configured as a vault robot.
     * Robots that are not eligible do not appear in the dialog for selecting a robot to configure.
     *
     * @param robotType The name of the robot type to be used for eligibility screening.
     *
     * @return          True if the <b>robotType</b> parameter is eligible to be configured as a robot.
     *                  False otherwise.
     */
    private boolean isValidRobotType(String robotType) {
        // Only the type "PCR" is rejected, in any letter case. For example, "pcr" gives false and
        // "TLD" gives true.
        boolean valid = false;

        // PCR types are not valid robots.
        if (!robotType.equalsIgnoreCase("PCR")) {
            valid = true;
        }
        return valid;
    } // isValidRobotType(String robotType)

    public void actionPerformed(ActionEvent ae) {

        // The combo index is used straight as a row of robotdata_. This listener is attached only
        // after the list is loaded, and never in delete mode, where robotdata_ is null.
        if (ae.getSource() == robotComboBox_) {
            int index = robotComboBox_.getSelectedIndex();
            robotName_.setText(robotdata_[index][1]);
            robotType_.setText(robotdata_[index][2]);
            robotControl_.setText(robotdata_[index][3]);
        }

        // A ticked box means the vault-wide address is used, so the custom address field is
        // disabled.
        if (ae.getSource() == ejectNotificationCB_) {
            if (ejectNotificationCB_.isSelected()) {
                ejectNotification_.setEnabled(false);
            } else {
                ejectNotification_.setEnabled(true);
            }
        }
    }

    public void okButton_clicked() {

        // A blank selection, as when no robots were listed, makes OK do nothing.
        String robotNumberString = (String) robotComboBox_.getSelectedItem();

        if (SharedUtil.isBlank(robotNumberString)) {
            return;
        }
        int robotNumber = Integer.parseInt(robotNumberString);

        // On success the dialog hides and the view reloads. On failure the error is shown and the
        // dialog stays open.
        if (mode_.equals("delete")) {
            try {
                vaultBaseMgmt_.getVaultPortal().deleteVaultRobot(robotNumber);
                setVisible(false);

                vaultBaseMgmt_.initializeView();
            } catch (PortalException e) {
                displayErrorMessage(e.toString());
            }
            return;
        }

        // validateDialog always returns true; the MAP checks it runs can only show warnings.
        if (validateDialog(robotNumber, robotNumberString)) {

            // With the box ticked, an empty address and use_vp_ene true are sent. Otherwise the
            // typed address is sent with false.
            String notif = "";
            boolean use_vp_ene = true;
            if (!ejectNotificationCB_.isSelected()) {
                use_vp_ene = false;
                notif = ejectNotification_.getText();
            }

            // The cursor is set back to default only in the failure branches below, which leave
            // the dialog open for another try.
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            if (mode_.equals("new")) {
                try {
                    vaultBaseMgmt_.getVaultPortal().createVaultRobot(robotNumber,
                                                                    robotName_.getText(),
                                                                    robotType_.getText(),
                                                                    robotControl_.getText(), notif, use_vp_ene);
                    setVisible(false);
                    vaultBaseMgmt_.initializeView();
                } catch (PortalException e) {
                    // Status 343 gets the FMT_ROBOT_ALREADY_EXISTS text, formatted with the robot
                    // name, appended to the portal message.
                    if (e.getStatusCode() == 343) {
                        displayErrorMessage(e.getMessage() + SharedUtil.format(LocalizedConstants.FMT_ROBOT_ALREADY_EXISTS, robotName_.getText()));
                    } else {
                        displayErrorMessage(e.getMessage());
                    }
                    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }
            }

            if (mode_.equals("change")) {
                try {
                    // The update is keyed by oldRobotNumber_, while robotNumber carries the newly
                    // selected number.
                    vaultBaseMgmt_.getVaultPortal().updateVaultRobot(oldRobotNumber_,
                                                                    robotNumber,
                                                                    robotName_.getText(), robotType_.getText(),
                                                                    robotControl_.getText(), notif, use_vp_ene);
                    setVisible(false);
                    vaultBaseMgmt_.initializeView();
                } catch (PortalException e) {
                    // Statuses 343, 342 and 323 each append their own formatted text; 342 fills
                    // FMT_STALE_VIEW with ST_ROBOT and the robot name. Any other status appends
                    // ST_GENERAL_ERROR.
                    if (e.getStatusCode() == 343) {
                        displayErrorMessage(e.getMessage() + SharedUtil.format(LocalizedConstants.FMT_ROBOT_ALREADY_EXISTS, robotName_.getText()));
                    } else if (e.getStatusCode() == 342) {
                        String[] arr = new String[2];
                        arr[0] = ST_ROBOT;
                        arr[1] = robotName_.getText();
                        displayErrorMessage(e.getMessage() + SharedUtil.format(LocalizedConstants.FMT_STALE_VIEW, arr));
                    } else if (e.getStatusCode() == 323) {
                        displayErrorMessage(e.getMessage() + SharedUtil.format(LocalizedConstants.FMT_ROBOT_NOT_EXISTS, robotName_.getText()));
                    } else {
                        displayErrorMessage(e.getMessage() + ST_GENERAL_ERROR);
                    }
                    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }
            }
        }
    } // okButton_clicked

    /**
     * In new mode the MAPs are always checked. In change mode they are checked only when the robot
     * number differs from oldRobotNumber_.
     */
    private boolean validateDialog(int robotNumber, String robotNumberString) {
        // for NEW mode, check the MAPs of the selected robot
        if (mode_.equals("new")) {
            checkMapRobot(robotNumberString);
        } else if (mode_.equals("change")) {
            // for CHANGE mode only do the following if you have actually changed the
            // robot number.
            if (oldRobotNumber_ == robotNumber) {
                // this is a change op but you didn't change the robot number
            } else {
                checkMapRobot(robotNumberString);
            }
        }
        return true;
    }

    ///////////////////////////////////////////////////////////////////////
    //  checkMapRobot
    ///////////////////////////////////////////////////////////////////////
    private void checkMapRobot(String robotNumber) {

        //
        // No MAPS message
        //
        String robotType = robotType_.getText();
        // A type outside TLD, TL8, TLM, ACS and TLH gets the no-MAP warning at once. TLM, ACS and
        // TLH pass without any query; for example, "TLH" shows nothing.
        if (!robotType.equalsIgnoreCase("TLD") &&
            !robotType.equalsIgnoreCase("TL8") &&
            !robotType.equalsIgnoreCase("TLM") &&
            !robotType.equalsIgnoreCase("ACS") &&
            !robotType.equalsIgnoreCase("TLH")) {
            displayErrorMessage(vrts.nbu.admin.bpvault.LocalizedConstants.ST_NOMAP_WARNING);
            return;
        }
        // MAPs are only queried for TLD or TL8 robot types.
        if ((robotType.equalsIgnoreCase("TLD") ||
             robotType.equalsIgnoreCase("TL8")) && vdm_ != null) {
            //  check for MAP
            int map = vdm_.hasMAPs(false, robotNumber);
            // The interrupted message is shown both when the query is interrupted and when hasMAPs
            // returns -1. A result of 1 shows the no-MAP warning, and any other result shows
            // nothing.
            if (vdm_.getLoadInterrupted()) {
                displayErrorMessage(vrts.nbu.admin.bpvault.LocalizedConstants.ST_VMCHANGE_INTRUPTED);
                return;
            }
            if (map == -1) {
                displayErrorMessage(vrts.nbu.admin.bpvault.LocalizedConstants.ST_VMCHANGE_INTRUPTED);
            } else if (map == 1) {
                displayErrorMessage(vrts.nbu.admin.bpvault.LocalizedConstants.ST_NOMAP_WARNING);
            }
        }
    }

    /**
     * The combo box gets only the selected robot's number and is disabled, so okButton_clicked
     * deletes exactly that robot.
     */
    void initalizeDelete() {
        Object object = (Object) vaultBaseMgmt_.getSelectedObject();
        VaultRobotInfo ri = (VaultRobotInfo) object;

        robotComboBox_.addItem(Integer.toString(ri.getRobotNumber()));
        robotComboBox_.setEnabled(false);

        robotName_.setText(ri.getRobotName());
        robotType_.setText(ri.getRobotType());
        robotControl_.setText(ri.getRobotControlHost());
        pack();
    }

    /**
     * Opens the HVIDD_ROBOT topic in the Vault help set.
     */
    public void helpButton_clicked() {
        String id = "HVIDD_ROBOT";
        String helpSet = "Vault";
        Util.showHelpTopic(helpSet, id, Util.getWindow(this));
    }

    /**
     * While isDialogValid is false, both showing and hiding are ignored.
     */
    public void setVisible(boolean state) {
        if (isDialogValid) {
            super.setVisible(state);
        }
    }
}
