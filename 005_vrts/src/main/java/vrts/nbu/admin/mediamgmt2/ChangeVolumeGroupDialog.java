/*
 * Lets the user move one or more volumes into another volume group. After construction, a caller
 * passes the volumes to initialize, which asks the volume delegate for the server's volume groups.
 * Only when that reply reaches the listener does fillVolumeGroups fill the media ID list and the
 * group combo, after which the wait cursor is cleared and the dialog is shown. On OK the typed or
 * chosen name is checked before the OK event is fired, and the caller then reads the result
 * through getChangeVolumeGroupInfo.
 */
package vrts.nbu.admin.mediamgmt2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.common.VolumeGroupNameValidator;
import vrts.nbu.admin.icache.mediadevices.adapter.IVolumeDelegate;
import vrts.nbu.admin.icache.mediadevices.dto.VolumePortalInfo;
import vrts.nbu.admin.icache.misc.adapter.VolumeModelAdapter;
import vrts.nbu.admin.icache.misc.adapter.VolumeModelEvent;
import vrts.nbu.admin.icache.misc.adapter.VolumeModelListener;
import vrts.nbu.admin.icache.misc.dto.VolumeGroupInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeInfo;
import vrts.shared.VMConstants;
import vrts.shared.admin.MediaTypeProvider;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;

final class ChangeVolumeGroupDialog extends CommonBaseDialog
                                    implements LocalizedConstants,
                                               VMConstants
{
    private MediaManagerPanel mediaManagerPanel_ = null;
    private JList volumeList_;
    private JVScrollPane volumeListScrollPane_;
    /**
     * Set from the listener's reply rather than in initialize, so it stays null until the group
     * info has arrived.
     */
    private VolumeInfo[] volumes_ = null;
    /**
     * Editable so the user can type a new group name as well as pick one of the offered groups.
     */
    private LightComboBox volumeGroupChoice_;
    private VolumeGroupNameValidator volumeGroupNameValidator_;
    private DeviceMgmtInf m_DeviceMgmtInf = null;
    private static int NROWS = 6;


    /**
     * Builds the widgets through createMainPanel here, so volumeList_ and volumeGroupChoice_ exist
     * before any group reply can call fillVolumeGroups.
     */
    public ChangeVolumeGroupDialog(DeviceMgmtInf deviceMgmt,
                                   ActionListener delegate)
    {
        super(deviceMgmt.getFrame(), null, false, delegate);
        m_DeviceMgmtInf = deviceMgmt;
        volumeGroupNameValidator_ = new VolumeGroupNameValidator();
        mediaManagerPanel_ = new MediaManagerPanel();

        JPanel mainPanel = new JPanel(new BorderLayout(0, 8));
        mainPanel.setBorder(new EmptyBorder(0, 0, 8, 0));
        mainPanel.add(createMainPanel(), BorderLayout.CENTER);
        mainPanel.add(createButtonPanel(true, false), BorderLayout.SOUTH);

        setContentPane(mainPanel);
        setHelpTopicInfo("MMVolGroupChangeHelp");
        pack();
    }


    /**
     * The title changes only when the delegate reports a server name; otherwise the dialog keeps
     * the empty title given to the base class.
     */
    public void initialize(IVolumeDelegate volDelegate, VolumeInfo[] volumes) {
        mediaManagerPanel_.initialize(volDelegate.getServerName());
        if( volDelegate.getServerName() != null)
        setTitle(SharedUtil.format(FMT_Media_Manager_arg, volDelegate.getServerName()));

        // The dialog is not shown here; setVisible is called from the listener once the group info
        // is delivered.
        volDelegate.getVolumeGroupInfo( createVolumeModelListener(volumes), true);
    }


    /**
     * Offers only the groups the first non-null volume could join, judged by that volume's base
     * media type, robot number, robot type and robot host. The other volumes are listed but not
     * checked.
     */
    private void fillVolumeGroups(VolumeInfo[] volumes, VolumeGroupInfo[] groups) {
        volumes_ = volumes;
        // Clearing both widgets first means a repeated reply replaces the old entries instead of
        // adding to them.
        volumeList_.setListData(new Vector());
        volumeGroupChoice_.removeAllItems();

        VolumeInfo firstVolume = null;
        String firstVolumeBaseType = null;
        String groupBaseType = null;

        if (volumes != null) {
            Vector vector = new Vector(volumes.length);
            for( int i = 0; i < volumes.length; i++) {
                if (volumes[i] != null) {
                    vector.add(volumes[i].getMediaID());
                    // Only the first non-null entry is kept for matching. For volumes {null, A,
                    // B}, the list shows A and B and groups are matched against A.
                    if (firstVolume == null) {
                        firstVolume = volumes[i];
                        firstVolumeBaseType = MediaTypeProvider.getBaseIdentifier(volumes[i].getMediaTypeIdentifier());
                    }
                }
            }
            volumeList_.setListData(vector);
       }

        // With no groups or no non-null volume, the list stays filled but the combo stays empty.
        if( groups == null || firstVolume == null)
            return;

        String robotType = firstVolume.getRobotType();
        for (int i = 0; i < groups.length; i++) {
            if (groups[i] != null) {
                String groupname = SharedUtil.nullToEmptyString(groups[i].getVolumeGroupName());
                if( groupname.length() <= 0) {
                    continue;
                } else if( SharedUtil.isBlank(groups[i].getMediaType())) {
                    volumeGroupChoice_.addItem(groupname);
                } else if( groupname.equals("---")) {
                    volumeGroupChoice_.addItem(groupname);
                } else {
                    groupBaseType = MediaTypeProvider.getBaseIdentifier(groups[i].getMediaType());
                    // A volume without a robot number only matches groups of the same base type
                    // that also have no robot number. For such a volume, a same-type group that
                    // does have a robot number is skipped.
                    if( SharedUtil.isBlank(firstVolume.getRobotNumber())) {
                        if( groupBaseType.equals(firstVolumeBaseType) && SharedUtil.isBlank(groups[i].getRobotNumber())) {
                            volumeGroupChoice_.addItem(groupname);
                        }
                    } else if( !groupBaseType.equals(firstVolumeBaseType)) {
                        continue;
                    } else if( !groups[i].getRobotNumber().equals(firstVolume.getRobotNumber())) {
                        continue;
                    } else if( !groups[i].getRobotType().equals(firstVolume.getRobotType())) {
				        continue;
				    } else if( robotType.equalsIgnoreCase("acs") || robotType.equalsIgnoreCase("tlm")) {
                        volumeGroupChoice_.addItem(groupname);
                    } else if( HostnameValidator.isSameHost(groups[i].getRobotHost(), firstVolume.getRobotHost())) {
                        volumeGroupChoice_.addItem(groupname);
                    }
                }
            }
        }

    }


    private VolumeModelListener createVolumeModelListener(final VolumeInfo[] volumes) {
    	return new VolumeModelAdapter() {
            public void volumeGroupInfoUpdate(VolumeModelEvent aEvt) {
                ChangeVolumeGroupDialog.this.fillVolumeGroups(volumes, aEvt.getVolumeGroupInfo());
                ChangeVolumeGroupDialog.this.m_DeviceMgmtInf.setWaitCursor(false);
                ChangeVolumeGroupDialog.this.setVisible(true);
            }

            // Only reports the error; the wait cursor and visibility are left unchanged on this
            // path.
            public void portalException(PortalExceptionEvent aEvent)
            {
                displayMMErrorMessage(ChangeVolumeGroupDialog.this.getParent(), MMLocalizedConstants.DG_Media_and_Device_Management_CyviRa,
                                    aEvent.getPortalException().getStatusCode(),
                                    aEvent.getPortalException().getMessages());
            }
        };
    }


    /**
     * The name is read from the editable combo, so a typed name is validated the same way as a
     * chosen one, and an invalid one keeps the dialog open.
     */
    public void okButton_clicked() {
        String groupname = (String) volumeGroupChoice_.getSelectedItem();
        if( volumeGroupNameValidator_.isValid(groupname))
            fireOkButtonClicked();
        else
            displayErrorMessage(ERRORMSG_INVALID_VOLUME_GROUP);
    }


    /**
     * Returns the volumes array as passed to initialize, null entries included, with the currently
     * selected group name.
     */
    public VolumePortalInfo getChangeVolumeGroupInfo() {
        return new VolumePortalInfo(volumes_, (String) volumeGroupChoice_.getSelectedItem());
    }


    private Component createMainPanel() {
        JPanel panel = new JPanel();
        panel.setBorder(new EmptyBorder(8, 8, 8, 8));

        MultilineLabel listLabel = new MultilineLabel(LBc_Change_volume_group_for_the_following_volumes);
        int width = 350;
        int height = 40;
        listLabel.setSize(width, height);

        JPanel p =  new JPanel();
        p.setLayout(new BorderLayout());
        p.add(mediaManagerPanel_, BorderLayout.CENTER);
        p.add(listLabel,          BorderLayout.SOUTH);

        volumeList_ = new JList();
        volumeList_.setVisibleRowCount(NROWS);
        volumeListScrollPane_ = new JVScrollPane(volumeList_);
        FocusedLineBorder fBorder = new FocusedLineBorder(getBackground(), volumeList_, volumeListScrollPane_);
        volumeListScrollPane_.setBorder(new CompoundBorder(fBorder, volumeListScrollPane_.getBorder()));

        volumeGroupChoice_ = new LightComboBox();
        volumeGroupChoice_.setEditable(true);
        JLabel volumeGroupLabel = new JLabel(LBc_New_volume_group_name, SwingConstants.LEFT);

        panel.setLayout(new BorderLayout());
        panel.add(p, BorderLayout.NORTH);
        panel.add(volumeListScrollPane_, BorderLayout.CENTER);
        panel.add(GUIHelper.createLabelWidgetPanel(volumeGroupLabel, volumeGroupChoice_), BorderLayout.SOUTH);
        
        return panel;
    }

}
