package vrts.nbu.admin.mediamgmt2.volwiz;

import java.awt.Component;
import java.awt.Dimension;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.icache.intf.IHostAttrPortal;
import vrts.nbu.admin.icache.misc.dto.DriveInfo;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;

/**
 * The "Select Device" page of the volume configuration wizard: it lists
 * the robots and, per device host, the supported standalone drive types, and
 * sends the user on to the robot inventory for a robot or to the standalone
 * volume page (with the drive type as its argument) for standalone drives.
 */
class PanelDevices extends VolumeWizardPanel implements ExecuteWizardPanel {

    private final DefaultListModel devicesModel_ = new DefaultListModel();
    private final JList devicesList_ = new JList(devicesModel_);

    private int previousPanelId_ = VOL_WIZ_PANEL_INTRO;

    protected HelpTopicInfo helpTopicInfo_ = null;

    /**
     * @param hostAttrDelegate the host attributes of the media manager host (the devices are
     *                         read through the wizard's loader)
     */
    public PanelDevices(IHostAttrPortal hostAttrDelegate) {
        super(VOL_WIZ_PANEL_DEVICES, LB_PanelDevices_Title, LB_PanelDevices_SubTitle, LB_PanelDevices_Text,
                VOL_WIZ_PANEL_ROBOT_INV, null, true);
        debugHeader_ = "VOLWIZ.PanelDevices-> ";

        devicesList_.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        devicesList_.setCellRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList list, Object value, int index,
                                                          boolean isSelected, boolean cellHasFocus) {
                Object text = value;
                if (value instanceof RobotInfo) {
                    text = ((RobotInfo) value).getViewDisplayName();
                } else if (value instanceof SADriveTypeInfo) {
                    text = ((SADriveTypeInfo) value).getDisplayName();
                }
                return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
            }
        });
        devicesList_.addListSelectionListener(e -> selectionChanged());
        JScrollPane scroll = new JScrollPane(devicesList_);
        scroll.setPreferredSize(new Dimension(getPreferredWidth(), 180));
        setBody(scroll);
    }

    public void cleanup() {
        devicesModel_.clear();
    }

    public void initialize(Object initObj) {
        selectionChanged();
    }

    /** The page the Back button goes to (the intro, or the end page when the wizard restarted). */
    public int getPreviousPanel() {
        return previousPanelId_;
    }

    public void setPreviousPanel(int panelId) {
        previousPanelId_ = panelId;
    }

    private Object getSelectedDevice() {
        return devicesList_.getSelectedValue();
    }

    public int getNextPanel() {
        return (getSelectedDevice() instanceof SADriveTypeInfo) ? VOL_WIZ_PANEL_STANDALONE : VOL_WIZ_PANEL_ROBOT_INV;
    }

    /** The standalone drive type for the standalone page; the robot page reads the current device. */
    public Object getNextArgument() {
        Object device = getSelectedDevice();
        return (device instanceof SADriveTypeInfo) ? device : null;
    }

    /**
     * Reads the robots and standalone drives of the media manager host; false (and a message)
     * when they could not be read or there are none.
     */
    public boolean startExecution() {
        Object selected = getSelectedDevice();
        GlobalInfo globalInfo = getGlobalInfo();
        if (globalInfo == null) {
            return false;
        }
        devicesModel_.clear();
        RobotInfo[] robots = globalInfo.getRobotInfo();
        if (robots != null) {
            for (RobotInfo robot : robots) {
                devicesModel_.addElement(robot);
            }
        }
        Map<String, SADriveTypeInfo> driveTypes = new LinkedHashMap<String, SADriveTypeInfo>();
        DriveInfo[] drives = globalInfo.getStandaloneDriveInfo();
        if (drives != null) {
            for (DriveInfo drive : drives) {
                String key = drive.getActiveHost() + "\t" + drive.getDriveTypeIdentifier();
                SADriveTypeInfo typeInfo = driveTypes.get(key);
                if (typeInfo != null) {
                    typeInfo.incrementDriveCount();
                    continue;
                }
                typeInfo = new SADriveTypeInfo(1, drive.getActiveHost(), drive.getDriveTypeIdentifier(),
                        drive.getDriveTypeOrdinal());
                typeInfo.setVolumeDBHost(getMMHost());
                if (isDriveTypeSupported(typeInfo)) {
                    driveTypes.put(key, typeInfo);
                }
            }
        }
        for (SADriveTypeInfo typeInfo : driveTypes.values()) {
            devicesModel_.addElement(typeInfo);
        }
        if (devicesModel_.isEmpty()) {
            return false;
        }
        int index = selected == null ? -1 : devicesModel_.indexOf(selected);
        devicesList_.setSelectedIndex(index >= 0 ? index : 0);
        devicesList_.requestFocus();
        return true;
    }

    /** Makes the selected robot the wizard's current device; a device must be selected. */
    public boolean nextClicked() {
        Object device = getSelectedDevice();
        if (device instanceof RobotInfo) {
            setCurrentDevice((RobotInfo) device);
            return true;
        }
        if (device instanceof SADriveTypeInfo) {
            setCurrentDevice((SADriveTypeInfo) device);
            return true;
        }
        return false;
    }

    private void selectionChanged() {
        Object device = getSelectedDevice();
        if (device instanceof RobotInfo) {
            setFooterText(format(FMT_PanelDevices_ClickNext_robot, ((RobotInfo) device).getViewDisplayName()));
        } else if (device instanceof SADriveTypeInfo) {
            SADriveTypeInfo typeInfo = (SADriveTypeInfo) device;
            if (isDC()) {
                setFooterText(format(FMT_PanelDevices_ClickNext_SA_DC,
                        new String[] { typeInfo.getDriveTypeDisplayName(), typeInfo.getDeviceHostname() }));
            } else {
                setFooterText(format(FMT_PanelDevices_ClickNext_SA_BS, typeInfo.getDriveTypeDisplayName()));
            }
        } else {
            setFooterText("");
        }
        setEnabled(BUTTON_NEXT, device != null);
    }

    public boolean helpPageAvailableHere() {
        return true;
    }

    public HelpTopicInfo getHelpTopicInfo() {
        if (helpTopicInfo_ == null) {
            helpTopicInfo_ = new HelpTopicInfo("Wizard", "MMVolWizSelectDevice");
        }
        return helpTopicInfo_;
    }
}
