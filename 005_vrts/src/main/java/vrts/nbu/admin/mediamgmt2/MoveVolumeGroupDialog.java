/*
 * Moves a whole volume group either from standalone into a robot or from a robot to standalone.
 * initialize shows the group and its current robot in read-only fields and decides whether the
 * group is standalone from its robot number. It then sets the direction checkboxes and enables the
 * robot list only for standalone groups. getMoveVolumeGroupInfo returns the group name with the
 * selected robot, or with null for a group leaving its robot, so initialize must run before it.
 */
package vrts.nbu.admin.mediamgmt2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.StackLayout;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.common.RobotSelectionPanel;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.mediadevices.dto.VolumePortalInfo;
import vrts.nbu.admin.icache.misc.dto.HostInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeGroupInfo;

final class MoveVolumeGroupDialog extends CommonBaseDialog implements

        LocalizedConstants {

    private MediaManagerPanel mediaManagerPanel_;

    private RobotSelectionPanel robotSelectionPanel_;

    private VolumeGroupInfo volumeGroup_;

    private CommonTextField volumeGroupTextField_;

    private CommonTextField robotTextField_;

    /**
     * Set by initialize and read by getRobot and initializeRobotList; it decides the move
     * direction.
     */
    private boolean standaloneVolumeGroup_ = false;

    /**
     * Index 0 is standalone and index 1 is robot, joined in one ButtonGroup. They only display the
     * direction, and getRobot does not read them.
     */
    private JCheckBox[] cboxVolumeGroup_;

    private Frame frame_ = null;

    private ActionListener actionListener_ = null;
    private DeviceMgmtInf deviceMgmtInf_ = null;
    private ServerPortal serverPortal_ = null;

    static final int DEF_WIDTH = 20;

    public MoveVolumeGroupDialog(ServerPortal serverPortal,
            DeviceMgmtInf deviceMgmtInf,
            Frame frame,
            ActionListener listener) {

        super(frame, DG_MOVE_VOLUME_GROUP, false, listener);
        setParentModal(false);

        frame_ = frame;
        actionListener_ = listener;
        deviceMgmtInf_ = deviceMgmtInf;
        serverPortal_ = serverPortal;

        int preferredHeight = 350;
        int preferredWidth = 470;
        // Sizes the dialog to 470 by 350 plus its insets.
        setSize(getInsets().left + getInsets().right + preferredWidth, getInsets().top + getInsets().bottom
                + preferredHeight);

        JPanel mainPanel = new JPanel(new BorderLayout(0, 8));
        mainPanel.setBorder(new EmptyBorder(8, 8, 8, 8));

        mainPanel.add(createMainPanel(), "Center");
        mainPanel.add(createButtonPanel(), "South");

        setContentPane(mainPanel);
        setHelpTopicInfo("MMVolGroupMoveHelp");

        robotSelectionPanel_.setRobotFilter(null);
    }

    public void initialize(HostInfo[] hostInfo, VolumeGroupInfo volumeGroup) {
        // The group must be set before getRobotDisplayName runs below, because that method reads
        // volumeGroup_.
        volumeGroup_ = volumeGroup;

        mediaManagerPanel_.initialize(serverPortal_.getServerName());
        debugPrint("initialize(): Media Manager: " + serverPortal_.getServerName());

        // Set the Volume Group.
        volumeGroupTextField_.setText(volumeGroup.getVolumeGroupName());

        // Set the robot.
        if (volumeGroup.getRobotNumber().equals("")) {
            robotTextField_.setText(LB_Standalone);
            standaloneVolumeGroup_ = true;
        } else {
            robotTextField_.setText(getRobotDisplayName());
            standaloneVolumeGroup_ = false;
        }

        // Initialize the check boxes and the robot list.
        initializeRobotList(hostInfo);
    }

    private Component createMainPanel() {
        mediaManagerPanel_ = new MediaManagerPanel();

        // The robot selection panel gets a server delegate built from the portal's subject and
        // server name.
        ServerDelegate serverDelegate = DelegateControl.getServerDelegate(serverPortal_.getSubject(),
                serverPortal_.getServerName());
        robotSelectionPanel_ = new RobotSelectionPanel(serverDelegate);

        // Create the volume group and robot text fields.
        volumeGroupTextField_ = new CommonTextField(DEF_WIDTH);
        volumeGroupTextField_.setEditable(false);
        robotTextField_ = new CommonTextField(DEF_WIDTH);
        robotTextField_.setEditable(false);

        // Create the panel and layout containing the
        // label text fields for Volume Group and Robot
        JPanel p1 = new JPanel();
        GridBagLayout gridbag = new GridBagLayout();
        // Two equal columns holding the volume group field and the robot field side by side.
        p1.setLayout(new GridLayout(1, 2, 2, 0));

        // Create the volume group and robot label-textfield sets.
        p1.add(GUIHelper.createLabelWidgetPanel(LBc_Volume_group, volumeGroupTextField_));
        p1.add(GUIHelper.createLabelWidgetPanel(LBc_Robot, robotTextField_));

        JPanel p2 = new JPanel();

        Border b = new TitledBorder(new EtchedBorder(), LB_Destination);
        p2.setBorder(b);

        // The checkboxes must exist before the layout code below indexes cboxVolumeGroup_.
        createCheckboxes();

        GridBagLayout gridbag2 = new GridBagLayout();
        p2.setLayout(gridbag2);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 10.0;
        // Both checkboxes share one constraints object, so they sit on a single row anchored west.
        gridbag2.setConstraints(cboxVolumeGroup_[0], gbc);
        p2.add(cboxVolumeGroup_[0]);

        gridbag2.setConstraints(cboxVolumeGroup_[1], gbc);
        p2.add(cboxVolumeGroup_[1]);

        // stack the panels
        JPanel panel = new JPanel();
        panel.setLayout(new StackLayout(1));

        // add the panels
        panel.add(mediaManagerPanel_, "Top Left Wide");
        panel.add(p1, "Top Left Wide");
        panel.add(p2, "Top Left Wide");
        panel.add(robotSelectionPanel_, "Top Left Wide");
        return panel;
    }

    private void createCheckboxes() {
        ButtonGroup group = new ButtonGroup();

        cboxVolumeGroup_ = new JCheckBox[2];

        cboxVolumeGroup_[0] = new JCheckBox(LB_Standalone, true);
        group.add(cboxVolumeGroup_[0]);

        cboxVolumeGroup_[1] = new JCheckBox(LB_Robot, false);
        group.add(cboxVolumeGroup_[1]);
    }

    private String getVolumeGroupName() {
        return (volumeGroup_.getVolumeGroupName());
    }

    private RobotInfo getRobot() {
        // A standalone group moves into the selected robot; a robotic group
        // moves to standalone, which is returned as null.
        if (standaloneVolumeGroup_)
            return robotSelectionPanel_.getSelectedRobot();
        else
            return null;
    }

    /**
     * For a standalone group "G" with robot R selected, this returns (G, R). For a robotic group,
     * it returns (G, null).
     */
    public VolumePortalInfo getMoveVolumeGroupInfo() {
        VolumePortalInfo info = new VolumePortalInfo(getVolumeGroupName(), getRobot());
        return (info);
    }

    public void initializeRobotList(HostInfo[] hostInfo) {
        // A standalone group can only be moved to a robot,
        // a robotic group only to standalone.
        if (standaloneVolumeGroup_) {
            cboxVolumeGroup_[0].setEnabled(false);

            cboxVolumeGroup_[1].setEnabled(true);

            cboxVolumeGroup_[1].setSelected(true);
        } else {
            cboxVolumeGroup_[0].setEnabled(true);
            cboxVolumeGroup_[0].setSelected(true);
            cboxVolumeGroup_[1].setEnabled(false);
        }

        // The robot list is initialized with no preselected robot and is usable only for
        // standalone groups.
        robotSelectionPanel_.initialize(serverPortal_.getServerName(), hostInfo, null);
        robotSelectionPanel_.setEnabled(standaloneVolumeGroup_);
    }

    /**
     * Builds "type(number) - host". For example, type TLD, number 0 and host h1 give "TLD(0) -
     * h1". The host part is left out for types acs and tlm, compared without case.
     */
    public String getRobotDisplayName() {
        StringBuffer s = new StringBuffer(30);

        // Condition the robot description.
        s.append(volumeGroup_.getRobotType());
        s.append("(");
        s.append(volumeGroup_.getRobotNumber());
        s.append(")");

        if (!volumeGroup_.getRobotType().equalsIgnoreCase("acs")
                && !volumeGroup_.getRobotType().equalsIgnoreCase("tlm")) {
            s.append(" - ");
            s.append(volumeGroup_.getRobotHost());
        }
        return s.toString();
    }

    /**
     * Forwards OK to the base dialog's listeners, which then read getMoveVolumeGroupInfo.
     */
    public void okButton_clicked() {
        fireOkButtonClicked();
    }
}
