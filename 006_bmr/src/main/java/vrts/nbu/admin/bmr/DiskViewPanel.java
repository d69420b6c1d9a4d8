package vrts.nbu.admin.bmr;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonPopupMenu;
import vrts.nbu.admin.bmr.db.AixPhysicalVolume;
import vrts.nbu.admin.bmr.db.AixVolumeGroup;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.DiskGroup;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.HpuxVolumeGroup;
import vrts.nbu.admin.bmr.db.LinuxDisk;
import vrts.nbu.admin.bmr.db.SfwDisk;
import vrts.nbu.admin.bmr.db.SfwDiskGroup;
import vrts.nbu.admin.bmr.db.SolarisDisk;
import vrts.nbu.admin.bmr.db.SolarisNativeDisk;
import vrts.nbu.admin.bmr.db.VxvmDisk;
import vrts.nbu.admin.bmr.db.VxvmDiskGroup;
import vrts.nbu.admin.bmr.db.WindowsDisk;
import vrts.shared.utilities.SharedUtil;

// Specifies the contents of a disk in the physical view.
//
// It should be noted explicitly that this class is somewhat different
// from the other "Panel" classes that are derrived from ViewPanel. The
// other classes will be instantiated once for each class instance that
// they model. This is not the case with the DiskViewPanel class.
//
// In the case of this class, the model will be instantiated several
// times. Instances of this class (DiskViewPanel) will be created for
// each time that the disk is used.
//
//
class DiskViewPanel
        extends ViewPanel
        implements DiskViewSelectionListener {

    // the disk this class represents in the GUI
    private Object m_disk = null;

    // Disk Group
    private DiskGroup m_dg = null;

    // edit configuration dialog
    private EditConfigurationDialog m_editConf = null;

    // the pane this view is shown in (0 = left, 1 = right)
    private int m_pane = 0;

    // selected data manager
    private int m_selManager = 0;

    // Strings used in the menu (the disk Group Ones)
    private String m_strDiskGroupProp = "";
    /**
     * An empty group label means the matching group menu item is never added.
     */
    private String m_strDiskGroupMap = "";
    private String m_strDiskGroupUnmap = "";

    // Strings used in the menu (the disk ones)
    private String m_strDiskProp = MNe_Disk_Properties;
    private String m_strDiskMap = MNe_Map_Disk;
    private String m_strDiskUnmap = MN_Unmap_Disk;

    // a flag indicating if the DG is mapped
    private boolean m_flagDGMapped = false;

    // a flag indicating if the Disk is restricted
    private boolean m_flagDiskRestricted = false;

    //a flag used to indicate if this DiskViewPanel is located in the node Empty Disks
    private boolean m_emptyDisksNode = false;


    // Constructor of the class
    //
    // @param disk - the disk shown by this view
    // @param pane - the pane this view is shown in
    // @param innerBoxes - Objects of the InnerBoxes
    DiskViewPanel(EditConfigurationDialog editConf,
                  Object disk, int pane, Vector innerBoxes,
                  boolean emptyDisksNode, int manager) {

        // save the data
        m_editConf = editConf;
        m_disk = disk;
        m_pane = pane;
        m_emptyDisksNode = emptyDisksNode;
        m_selManager = manager;

        // The left pane (0) reads the read-only Bmr object and every other pane reads the editable
        // one. The mapped-group check inside initialize always uses the editable object, whichever
        // pane this is.
        if (m_pane == 0) {
            // left pane
            // initialize the disk
            initialize(m_disk, m_editConf.getReadOnlyBmrObject());
        } else {
            initialize(m_disk, m_editConf.getBmrObject());
        }

        // This flag must be set before createPopupMenu and setBackground below. The
        // restrict-related menu items and the background colour both read it.
        if (disk instanceof Disk) {
            if (((Disk) disk).getRestricted()) {
                m_flagDiskRestricted = true;
            }
        }

        setOpaque(false);
        // The title is built by initialize above, so the tooltip has to be set after it.
        setToolTipText(m_title);

        // create the menu on this view
        createPopupMenu();

        // if disk is restricted - set background color to light blue
        if (m_flagDiskRestricted) {
            // A restricted disk keeps this colour permanently, because the selection handlers
            // leave its background alone.
            setBackground(s_disableMapColor);
        } else {
            setBackground(s_bodyBkColor);
        }

        // when the focus (due to TAB keys ) comes on our
        // view make sure to select this view i.e. highlight
        // it, and make it the selected view. THis is for
        // accessibality (Tab Based Navigation).
        m_focusedBorderColor = m_titleBkColor;
        // The view must be focusable for Tab navigation to reach it. Gaining focus fires a disk
        // selection that every panel receives, and that callback is what highlights this one.
        setFocusable(true);

        addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent fe) {
                // let the event handler know that we are having our
                // status changed
                m_editConf.getECVolumesObject().getDVEventHandler().fireDiskSelected(m_disk);
            }

            public void focusLost(FocusEvent fe) {
                // Losing focus unselects this view directly, without firing any event to the other
                // views.
                showViewAsUnSelected();
            }
        });

        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                // the left button takes the focus, other buttons select the disk directly
                if (e.getButton() == MouseEvent.BUTTON1) {
                    // A left press only requests focus; the focus listener then fires the
                    // selection. Other buttons do not move focus, so they fire the selection
                    // themselves. Either way, this view only highlights once its own diskSelected
                    // callback arrives.
                    requestFocus();
                } else {
                    m_editConf.getECVolumesObject().getDVEventHandler().fireDiskSelected(m_disk);
                }
                //React only to doubleClick
                if (e.getClickCount() == 2) {
                    // A left double click also opens the properties dialog. The first press of
                    // that double click has already requested focus.
                    if (e.getButton() == MouseEvent.BUTTON1) {
                        if (m_disk != null) {
                            showPropertiesDialog();
                        }
                    }
                }
            }
        });
    }

    // show the view to be selected state
    protected void showViewAsSelected() {
        // change the border color (used when the parent paints us)
        m_focusedBorderColor = getForeground();

        // set the background color
        if (!m_flagDiskRestricted) {
            // A restricted disk keeps its disabled colour when selected; only the border colour
            // changes.
            setBackground(ViewHelper.s_selColor);
        }

        // repaint the view with the proper colors (if need be)
        repaint();
    }

    // show the view in the un-selected state
    protected void showViewAsUnSelected() {
        // set the background color
        if (!m_flagDiskRestricted) {
            // A restricted disk's background is never changed here, so it keeps the disabled
            // colour.
            setBackground(s_bodyBkColor);
        }

        // change the borderColor (used when the parent paints us)
        // to the same color, as that of what its painting
        m_focusedBorderColor = m_titleBkColor;

        // repaint the view with the proper colors (if need be)
        repaint();
    }

    // This is invoked when some disk has been selected (and
    // it may or may not be us )
    public void diskSelected(Object disk) {
        // check to see if the argument is NOT null and its type is the
        // same as what we are displaying- and there is something to display
        // this check is needed since we may have added an empty svm panel
        // at that too without any elements (and this is how we will do that
        // for the sake of uniformity)
        //
        // this is needed since there may be more than 1PVPanel in which the same
        // disk may be present
        //
        boolean samedisk = false;
        // Two objects count as the same disk only if their runtime class names match exactly, so a
        // subclass instance never matches its superclass. Several panels can show the same disk,
        // and each one highlights itself independently when that disk is selected.
        if (disk != null &&
                m_disk != null &&
                disk.getClass().getName().equals(m_disk.getClass().getName())) {
            // check for the equality depending on the type
            // of the disk to be displayed
            if (m_disk instanceof Disk) {
                // Disks are compared by id rather than by reference, because the same disk is
                // modelled by separate objects in different panels. Other kinds of objects fall
                // back to comparing their toString values.
                if (((Disk) disk).getId() == (((Disk) m_disk).getId()))
                    samedisk = true;
            } else if (disk.toString().equals(m_disk.toString()))
                samedisk = true;
        }

        if (samedisk)
            showViewAsSelected();
        else
            showViewAsUnSelected();
    }

    // This is invoked when some volume has been selected
    public void volumeSelected(Object obj) {
        // the disk just changes to un-selected state
        // if some volume is selected
        showViewAsUnSelected();
    }

    // create the popup menu items which will be
    // shown when the menu is instantiated using a right-click
    protected void createPopupMenu() {
        // A new popup menu replaces any earlier one and is attached to this view's mouse events.
        m_menu = new CommonPopupMenu();
        m_menu.armMouse(this);

        // Special menu for B2V Client "Mountpoint" tree.
        if (m_editConf.isB2VClientNode) {
            // For the B2V client node, only the right pane gets a menu, holding just the two
            // restrict items. The left pane's menu stays empty, with no properties item.
            if (m_pane == 1) {
                // Right pane
                m_menu.add(new RestrictDiskAction());
                m_menu.add(new RemoveRestrictAction());
            }
        } else {
            if (m_pane == 0) {
                // left pane
                // add the new volume action
                // if the node (EMPTY DISKS) is selected ,
                // then add/remove restriction action should be available
                // in the menu
                if (m_emptyDisksNode) {
                    // Linux disks don't get the Add To VG action
                    if (!(m_disk instanceof LinuxDisk)) {
                        // Add To VG is offered in the empty disks node for every disk type except
                        // Linux disks.
                        m_menu.add(new AddToVGAction());
                        m_menu.addSeparator();
                    }

                    m_menu.add(new RestrictDiskAction());
                    m_menu.add(new RemoveRestrictAction());
                    m_menu.addSeparator();
                } else {
                    // set the flag to indicate if separator is needed
                    boolean addSeparator = false;

                    // The Map Group item appears only when initialize set a group label and found
                    // a group. Its enabled state depends on m_flagDGMapped at creation time.
                    if (m_strDiskGroupMap.length() > 0 && m_dg != null) {
                        // add the map group action
                        m_menu.add(new DiskGroupMapAction(m_strDiskGroupMap));
                        addSeparator = true;
                    }

                    // Map Disk is left out for AIX physical volumes, VxVM disks and Linux disks.
                    // HP-UX physical volumes get it only when the manager value is 528.
                    if ((!(m_disk instanceof HpuxPhysicalVolume) || m_selManager == 528) &&
                            !(m_disk instanceof AixPhysicalVolume) && !(m_disk instanceof VxvmDisk) &&
                            !(m_disk instanceof LinuxDisk)) {
                        // The disk-specific label is used only when the disk has a group label and
                        // a group was found; otherwise the generic Map label is used. The unmap
                        // and properties items below follow the same rule.
                        if (!(m_strDiskGroupProp.length() == 0) && m_dg != null) {
                            m_menu.add
                                    (new ViewPanel.ViewMapAction
                                            (m_strDiskMap, m_flagDiskRestricted));
                        } else {
                            m_menu.add
                                    (new ViewPanel.ViewMapAction
                                            (MNe_Map, m_flagDiskRestricted));
                        }
                        addSeparator = true;
                    }

                    // add the separator if the menu already has something in it
                    if (addSeparator)
                        m_menu.addSeparator();
                }
            } else if (m_pane == 1) {
                // right pane
                // check if we need to enable UnMap binding
                if (m_strDiskGroupUnmap.length() > 0 && m_dg != null) {
                    // add the unMap group action
                    m_menu.add
                            (new DiskGroupUnmapAction
                                    (m_strDiskGroupUnmap));
                }
                //do not display unmap disk action for LinuDisk
                if (!(m_disk instanceof LinuxDisk)) {
                    if (!(m_strDiskGroupProp.length() == 0) && m_dg != null) {
                        // add the unmap action
                        m_menu.add
                                (new ViewPanel.ViewUnmapAction
                                        (m_strDiskUnmap, m_flagDiskRestricted));
                    } else {
                        // add the unmap action
                        m_menu.add
                                (new ViewPanel.ViewUnmapAction
                                        (MN_Unmap, m_flagDiskRestricted));
                    }
                }
                // add a seperator if required
                if (m_menu.getComponentCount() > 0) {
                    // A separator is added only if the menu already holds items, so the menu never
                    // starts with a separator.
                    m_menu.addSeparator();
                }

                // Partition style and basic/dynamic conversions are offered only for Windows
                // disks, and group promotion only for SFW disks. Each item decides its own enabled
                // state in its constructor.
                if (m_disk instanceof WindowsDisk) {
                    // partition style conversions
                    m_menu.add(new ConvertDiskMBRAction());
                    m_menu.add(new ConvertDiskGPTAction());
                    m_menu.addSeparator();
                    // basic / dynamic conversions
                    m_menu.add(new PromoteDiskAction());
                    m_menu.add(new DemoteDiskAction());
                    m_menu.addSeparator();
                } else if (m_disk instanceof SfwDisk) {
                    m_menu.add(new PromoteDiskgroupAction());
                    m_menu.add(new DemoteToBasicgroupAction());
                    m_menu.addSeparator();
                }
                // add the restrict disk menu
                m_menu.add(new RestrictDiskAction());

                m_menu.add(new RemoveRestrictAction());
                m_menu.addSeparator();
            }

            if (m_strDiskGroupProp.length() > 0 && m_dg != null) {
                // add the volume group properties action
                m_menu.add
                        (new DiskGroupPropertiesAction
                                (m_strDiskGroupProp));
            }

            // check which volume properties action needs
            // to be added
            if (!(m_strDiskGroupProp.length() == 0) && m_dg != null) {
                m_menu.add
                        (new ViewPanel.ViewPropertiesAction
                                (m_strDiskProp));
            } else {
                m_menu.add
                        (new ViewPanel.ViewPropertiesAction
                                (MNe_Properties));
            }
        }
    }

    // function to get the icon to use
    protected ImageIcon getIconToUse() {
        // A restricted disk is drawn with the grayed icon.
        if (m_flagDiskRestricted)
            return m_iconGrayed;
        else
            return m_iconColored;
    }

    // method to get a state String
    //
    // @return the state String
    private String getStateString() {
        // get the state of the disk
        if (((Disk) m_disk).getRestricted()) {
            // This casts m_disk to Disk, so the title builders assume the shown object is a Disk.
            // A restricted disk gets the localized Restricted state; any other disk gets an empty
            // state, which selects the "no state" formats.
            return LocalizedConstants.LB_Restricted;
        } else {
            // regular state
            return "";
        }
    }

    // method to get the Selected Disk
    //
    // @return the disk
    public Object getSelectedView() {
        // This always returns the disk, never its group. The group actions use
        // getSelectedDiskGroup instead.
        return m_disk;
    }

    // method to get the Selected disk group
    //
    // @return the disk group
    private DiskGroup getSelectedDiskGroup() {
        return m_dg;
    }

    // create the name and other information which will be
    // displayed in the GUI
    protected void initialize(Object disk, Bmr bmr) {
        // reset the title before proceeding further
        m_title = null;

        // reset the variable
        m_strDiskGroupProp = "";
        // Only the three group labels are reset here. The disk labels are overwritten only by the
        // AIX and HP-UX branches, and m_dg and m_flagDGMapped keep whatever values they had
        // before.
        m_strDiskGroupMap = "";
        m_strDiskGroupUnmap = "";

        // check what type of a disk is this
        if (disk instanceof VxvmDisk) {
            // a VxVm disk
            // get the disk group name
            String dgName = null;
            // The group is looked up in the Bmr passed in, which depends on the pane. If no group
            // is found, dgName stays null, the title falls back to the format without a group
            // name, and m_dg becomes null, which hides every group menu item.
            Object objDg = Bmr.getObjectById
                    (bmr.m_vVxvmDiskGroup, ((VxvmDisk) disk).getVxvmDiskGroupId());
            if (objDg != null)
                dgName = ((VxvmDiskGroup) objDg).getName();

            // get the size of the disk
            String size = Utilities.sizeToString
                    (((Disk) disk).getLength());

            // Free space is the length minus the used space, clamped at zero. For example, a
            // length of 100 with 120 used shows 0 rather than -20.
            long free = ((Disk) disk).getLength() -
                    VolCalculations.getVxvmDiskUsedSpace(bmr, ((Disk) disk).getId());
            if (free < 0)
                free = 0;
            String freeStr = Utilities.sizeToString(free);

            // prepare the name of the disk
            m_title = getDiskViewEltStringInternaName
                    (((VxvmDisk) disk).getName(),
                            ((VxvmDisk) disk).getLastDaName(),
                            dgName, size, freeStr);

            // set the strings for the menu
            m_strDiskGroupProp = MNe_Disk_Group_Properties;
            m_strDiskGroupMap = MNe_Map_Disk_Group;
            m_strDiskGroupUnmap = MN_Unmap_Disk_Group;

            // save the disk group
            m_dg = (VxvmDiskGroup) objDg;

            // Check if the Disk Group is mapped
            determineIfDGMapped(m_dg, m_editConf.getBmrObject().m_vVxvmDiskGroup);
        } else if (disk instanceof SfwDisk) {
            // a SFW disk
            // get the disk group name
            String dgName = null;
            Object objDg = Bmr.getObjectById
                    (bmr.m_vSfwDiskGroup, ((SfwDisk) disk).getSfwDiskGroupId());
            if (objDg != null)
                dgName = ((SfwDiskGroup) objDg).getName();

            // get the size of the disk
            String size = Utilities.sizeToString
                    (((Disk) disk).getLength());

            String freeStr = Utilities.sizeToString
                    (VolCalculations.calculateFreeSpace(bmr, (SfwDisk) disk));

            // prepare the name of the disk
            m_title = getDiskViewEltString
                    (((Disk) disk).getName(),
                            dgName, size, freeStr);

            // set the strings for the menu
            m_strDiskGroupProp = MNe_Disk_Group_Properties;
            m_strDiskGroupMap = MNe_Map_Disk_Group;
            m_strDiskGroupUnmap = MN_Unmap_Disk_Group;

            // save the disk group
            m_dg = (SfwDiskGroup) objDg;

            // Check if the Disk Group is mapped
            determineIfDGMapped(m_dg, m_editConf.getBmrObject().m_vSfwDiskGroup);
        } else if (disk instanceof AixPhysicalVolume) {
            // an AIX Physical Volume
            // get the disk group name
            String vgName = null;
            Object objDg = Bmr.getObjectById
                    (bmr.m_vAixVolumeGroup, ((AixPhysicalVolume) disk).getAixVolumeGroupId());
            if (objDg != null)
                vgName = ((AixVolumeGroup) objDg).getName();

            // get the size of the disk
            String size = Utilities.sizeToString
                    (((Disk) disk).getLength());

            long free = ((Disk) disk).getLength() -
                    VolCalculations.getAixPhysicalVolumeUsedSpace(bmr, ((Disk) disk).getId());
            if (free < 0)
                free = 0;
            String freeStr = Utilities.sizeToString(free);

            // prepare the name of the disk
            m_title = getDiskViewEltString(((Disk) disk).getName(),
                    vgName, size, freeStr);

            // set the strings for the menu
            m_strDiskGroupProp = MNe_Volume_Group_Properties;
            m_strDiskGroupMap = MNe_Map_Volume_Group;
            m_strDiskGroupUnmap = MN_Unmap_Volume_Group;
            m_strDiskUnmap = MN_Unmap_Physical_Volume;
            m_strDiskProp = MNe_Physical_Volume_Properties;

            // save the disk group
            m_dg = (AixVolumeGroup) objDg;

            // Check if the Disk Group is mapped
            determineIfDGMapped(m_dg, m_editConf.getBmrObject().m_vAixVolumeGroup);
        } else if (disk instanceof HpuxPhysicalVolume) {
            // With manager value 528 there is no volume group lookup and m_dg is not assigned.
            // Free space comes from calculateFreeSpace instead of length minus used.
            if (m_selManager == 528) {
                // a HPUX Physical Volume
                // no disk group information

                // get the size of the disk
                String size = Utilities.sizeToString
                        (((HpuxPhysicalVolume) disk).getLength());


                long free = VolCalculations.calculateFreeSpace(bmr, (HpuxPhysicalVolume) disk);
                if (free < 0)
                    free = 0;
                String freeStr = Utilities.sizeToString(free);

                m_title = getDiskViewEltString(((Disk) disk).getName(),
                        null, size, freeStr);

                // set the strings for the menu
                m_strDiskGroupProp = MNe_Volume_Group_Properties;
                m_strDiskGroupMap = MNe_Map_Volume_Group;
                m_strDiskGroupUnmap = MN_Unmap_Volume_Group;
                m_strDiskUnmap = MN_Unmap_Physical_Volume;
                m_strDiskProp = MNe_Physical_Volume_Properties;
            } else {
                // an HP UX Physical Volume
                // get the disk group name
                String vgName = null;
                Object objDg = Bmr.getObjectById
                        (bmr.m_vHpuxVolumeGroup,
                                ((HpuxPhysicalVolume) disk).getHpuxVolumeGroupId());
                if (objDg != null)
                    vgName = ((HpuxVolumeGroup) objDg).getName();

                // get the size of the disk
                String size = Utilities.sizeToString
                        (((Disk) disk).getLength());

                long free = ((Disk) disk).getLength() -
                        VolCalculations.getHpuxPhysicalVolumeUsedSpace(bmr, ((Disk) disk).getId());
                if (free < 0)
                    free = 0;
                String freeStr = Utilities.sizeToString(free);

                // prepare the name of the disk
                m_title = getDiskViewEltString(((Disk) disk).getName(),
                        vgName, size, freeStr);

                // set the strings for the menu
                m_strDiskGroupProp = MNe_Volume_Group_Properties;
                m_strDiskGroupMap = MNe_Map_Volume_Group;
                m_strDiskGroupUnmap = MN_Unmap_Volume_Group;
                m_strDiskUnmap = MN_Unmap_Physical_Volume;
                m_strDiskProp = MNe_Physical_Volume_Properties;

                // save the disk group
                m_dg = (HpuxVolumeGroup) objDg;

                // Check if the Disk Group is mapped
                determineIfDGMapped(m_dg, m_editConf.getBmrObject().m_vHpuxVolumeGroup);
            }
        } else if (disk instanceof WindowsDisk) {
            // get the size of the disk
            String size = Utilities.sizeToString
                    (((Disk) disk).getLength());

            // This uses the five-argument overload. The device type string fills the disk group
            // slot, so the "no group name" formats are used only when that string is null.
            long free = ((Disk) disk).getLength() -
                    VolCalculations.getWindowsDiskUsedSpace(bmr, ((Disk) disk).getId());
            if (free < 0)
                free = 0;
            String freeStr = Utilities.sizeToString(free);

            // prepare the name of the disk
            m_title = getDiskViewEltString
                    (((Disk) disk).getName(),
                            BMRConstants.getWindowsDiskPartitionStyle(((WindowsDisk) disk).getDeviceType()),
                            BMRConstants.getWindowsDiskDeviceTypeString(((WindowsDisk) disk).getDeviceType()),
                            size, freeStr);

            // set the strings for the menu
            m_strDiskGroupProp = "";
            m_strDiskGroupMap = "";
            m_strDiskGroupUnmap = "";
        } else if (disk instanceof SolarisDisk) {
            // get the size of the disk
            String size = Utilities.sizeToString
                    (((Disk) disk).getLength());

            long free = ((Disk) disk).getLength() -
                    VolCalculations.getSolarisDiskUsedSpace(bmr, ((Disk) disk).getId());
            if (free < 0)
                free = 0;
            String freeStr = Utilities.sizeToString(free);

            // A name ending in "s2" is shown without those two characters; for example, "c0t0d0s2"
            // becomes "c0t0d0". Any other name is shown unchanged.
            String diskName = ((Disk) disk).getName();
            // remove the trailing "s2" from the slice name if present
            if (diskName.endsWith("s2")) {
                diskName = diskName.substring(0, diskName.length() - 2);
            }
            // prepare the name of the disk
            // partition style is not displayed for SOLARIS
            m_title = getDiskViewEltString(diskName, null, size, freeStr);

            // set the strings for the menu
            m_strDiskGroupProp = MNe_Disk_Set_Properties;
            m_strDiskGroupMap = MNe_Map_Disk_Set;
            m_strDiskGroupUnmap = MN_Unmap_Disk_Set;

            // a disk used by ZFS is treated as mapped
            if (VolFind.isZfsDisk(m_editConf.getBmrObject(),
                    (SolarisDisk) disk)) {
                // Show the menu item disabled
                m_flagDGMapped = true;
            }
        } else if (disk instanceof LinuxDisk) {
            // get the physical size of the disk
            String size = Utilities.sizeToString
                    (((LinuxDisk) disk).getLength());

            long free = VolCalculations.calculateFreeSpace(bmr, (LinuxDisk) disk);
            if (free < 0)
                free = 0;
            String freeStr = Utilities.sizeToString(free);

            // prepare the name of the disk
            m_title = getDiskViewEltString
                    (((Disk) disk).getName(), null, size, freeStr);

            // set the strings for the menu
            m_strDiskGroupProp = "";
            m_strDiskGroupMap = "";
            m_strDiskGroupUnmap = "";
        } else if (disk instanceof SolarisNativeDisk) {
            // get the physical size of the disk
            String size = Utilities.sizeToString
                    (VolCalculations.getSolarisNativeDiskLength((SolarisNativeDisk) disk));

            // The length of a native disk comes from VolCalculations rather than getLength. The
            // three-argument overload is used, so no group or partition style is shown.
            long free = VolCalculations.getSolarisNativeDiskFreeLength(bmr, (SolarisNativeDisk) disk);
            if (free < 0)
                free = 0;
            String freeStr = Utilities.sizeToString(free);

            // prepare the name of the disk
            m_title = getDiskViewEltString
                    (((Disk) disk).getName(), size, freeStr);

            // set the strings for the menu
            m_strDiskGroupProp = "";
            m_strDiskGroupMap = "";
            m_strDiskGroupUnmap = "";
        }
    }

    // method to get the context String to be shown depending
    // on whether the disk group is available or not
    //
    //
    private String getDiskViewEltStringInternaName(String diskName, String internalName, String dgName,
                                                   String size, String freeStr) {
        // get the state
        String state = getStateString();

        // check if diskgroup is available
        if (dgName != null) {
            // check if state is blank
            if (state != null && state.length() > 0)
                return SharedUtil.format
                        (LocalizedConstants.FMT_DiskViewEltStringIntName, new String[]{diskName, internalName,
                                dgName, state, size, freeStr});
            else
                return SharedUtil.format
                        (LocalizedConstants.FMT_DiskViewEltStringNoStateIntName, new String[]{diskName,
                                internalName, dgName, size, freeStr});
        } else {
            // check if state is blank
            if (state != null && state.length() > 0)
                return SharedUtil.format
                        (LocalizedConstants.FMT_DiskViewEltStringNoDGNameIntName, new String[]{diskName, internalName,
                                state, size, freeStr});
            else
                return SharedUtil.format
                        (LocalizedConstants.FMT_DiskViewEltStringNoDGNameNoStateIntName, new String[]{diskName,
                                internalName, size, freeStr});
        }
    }

    // method to get the context String to be shown depending
    // on whether the disk group is available or not
    //
    //
    private String getDiskViewEltString(String diskName, String dgName,
                                        String size, String freeStr) {
        // get the state
        String state = getStateString();

        // check if diskgroup is available
        if (dgName != null) {
            // check if state is blank
            if (state != null && state.length() > 0)
                return SharedUtil.format
                        (LocalizedConstants.FMT_DiskViewEltString, new String[]{diskName, dgName,
                                state, size, freeStr});
            else
                return SharedUtil.format
                        (LocalizedConstants.FMT_DiskViewEltStringNoState, new String[]{diskName,
                                dgName, size, freeStr});
        } else {
            // check if state is blank
            if (state != null && state.length() > 0)
                return SharedUtil.format
                        (LocalizedConstants.FMT_DiskViewEltStringNoDGName, new String[]{diskName, state,
                                size, freeStr});
            else
                return SharedUtil.format
                        (LocalizedConstants.FMT_DiskViewEltStringNoDGNameNoState, new String[]{diskName,
                                size, freeStr});
        }
    }

    // method to get the context String to be shown depending
    // on whether the disk group is available or not
    //
    //
    private String getDiskViewEltString(String diskName, String partStyle, String dgName,
                                        String size, String freeStr) {
        // get the state
        String state = getStateString();

        // check if diskgroup is available
        if (dgName != null) {
            // check if state is blank
            if (state != null && state.length() > 0)
                return SharedUtil.format
                        (LocalizedConstants.FMT_DiskViewEltStringPartStyle,
                                new String[]{diskName, partStyle, dgName, state, size, freeStr});
            else
                return SharedUtil.format
                        (LocalizedConstants.FMT_DiskViewEltStringPartStyleNoState,
                                new String[]{diskName, partStyle, dgName, size, freeStr});
        } else {
            // check if state is blank
            if (state != null && state.length() > 0)
                return SharedUtil.format
                        (LocalizedConstants.FMT_DiskViewEltStringNoDGName,
                                new String[]{diskName, state, size, freeStr});
            else
                return SharedUtil.format
                        (LocalizedConstants.FMT_DiskViewEltStringNoDGNameNoState,
                                new String[]{diskName, size, freeStr});
        }
    }

    // method to get the context String to be shown for a native disk
    //
    //
    private String getDiskViewEltString(String diskName, String size, String freeStr) {
        // get the state
        String state = getStateString();

        // check if state is blank
        if (state != null && state.length() > 0)
            return SharedUtil.format
                    (LocalizedConstants.FMT_DiskViewEltStringNativeDisk, new String[]{diskName, state, size,
                            freeStr});
        else
            return SharedUtil.format
                    (LocalizedConstants.FMT_DiskViewEltStringNativeDiskNoState, new String[]{diskName, size,
                            freeStr});
    }

    // method to set the flag m_flagDGMapped
    //
    private void determineIfDGMapped(DiskGroup dg, Vector trgtVector) {
        // This only ever sets the flag to true. A group that is not found, or a null group, leaves
        // any earlier value unchanged.
        if (dg != null &&
                VolFind.findMappedTarget(dg, trgtVector) != null) {
            m_flagDGMapped = true;
        }
    }

    // The Action Listener implementation methods
    //
    // these methods are used to implement the pop-up menus

    // Unmap action (have to handle diskGroup as well besides disk)
    public void doUnmapAction() {
        // The helper receives the disk shown by this view; group unmapping goes through
        // DiskGroupUnmapAction.
        ECVolumesHelper.doDiskUnmapAction(m_editConf,
                this.getSelectedView());
    }

    // Map wizard (have to handle diskGroup as well besides disk)
    public void showMapWizard() {
        ECVolumesHelper.showDiskMapWizard(m_editConf,
                this.getSelectedView());
    }

    // Properties (have to handle diskGroup as well besides disk)
    public void showPropertiesDialog() {
        // The pane is passed along, so the dialog knows which pane this view is in.
        ECVolumesHelper.showDiskPropertiesDialog(m_editConf,
                this.getSelectedView(), m_pane);
    }

    // The class that is used to implement the Volume Group Properties
    // menu. Implemented locally here, since this menu is specific to
    // the Disk View pane.
    class DiskGroupPropertiesAction extends CommonAbstractAction {
        // the constructor
        DiskGroupPropertiesAction(String menuStr) {
            super(menuStr);
            // Group properties are always enabled whenever the item is shown.
            setEnabled(true);
        }

        // action listener method
        public void actionPerformed(ActionEvent e) {
            ECVolumesHelper.showDiskPropertiesDialog
                    (m_editConf, getSelectedDiskGroup(),
                            m_pane);
        }
    }

    // action to map disk group
    class DiskGroupMapAction extends CommonAbstractAction {
        // the constructor
        DiskGroupMapAction(String menuStr) {
            super(menuStr);
            // Map Group is disabled when the group already has a mapped target. The flag is read
            // once, when the item is created.
            setEnabled(!m_flagDGMapped);
        }

        // action listener method
        public void actionPerformed(ActionEvent e) {
            ECVolumesHelper.showDiskMapWizard(
                    m_editConf,
                    getSelectedDiskGroup());
        }
    }

    // action to unmap disk group
    class DiskGroupUnmapAction extends CommonAbstractAction {
        // the constructor
        DiskGroupUnmapAction(String menuStr) {
            // Unmap Group has no enabling condition of its own; it is added only in the right pane
            // when a group exists.
            super(menuStr);
        }

        // action listener method
        public void actionPerformed(ActionEvent e) {
            ECVolumesHelper.doDiskUnmapAction
                    (m_editConf, getSelectedDiskGroup());
        }
    }

    // the action listener class for the Restrict disk context sensitive menu
    // item
    class RestrictDiskAction extends CommonAbstractAction {
        // the constructor
        RestrictDiskAction() {
            // The enabled state is fixed when the item is created: only a Disk that is not yet
            // restricted can be restricted.
            super(LocalizedConstants.MN_Restrict);

            // check if the disk object
            if (m_disk instanceof Disk) {
                // only enable if still un-restricted
                setEnabled(!((Disk) m_disk).getRestricted());
            } else
                setEnabled(false);
        }

        // handle the onclick action
        public void actionPerformed(ActionEvent e) {
            // call the restrict disk method in Helper
            if (m_disk instanceof Disk)
                ECVolumesHelper.restrictDisk(
                        m_editConf, (Disk) m_disk);
        }
    }

    // the action listener class for the Remove Restriction context sensitive menu
    // item
    class RemoveRestrictAction extends CommonAbstractAction {
        // the constructor
        RemoveRestrictAction() {
            super(LocalizedConstants.MN_RemoveRestriction);

            // check for the disk type object
            if (m_disk instanceof Disk) {
                Disk disk = (Disk) m_disk;
                // only enable if already restricted
                setEnabled(disk.getRestricted());
                // Disable Remove Restriction menu item
                // if the DMP name of the Disk is set
                if (disk.getRestricted() == true && disk.getDMPName() != null
                        && disk.getDMPName().equals("") == false) {
                    // A restricted disk with a non-empty DMP name cannot have its restriction
                    // removed, so the item stays disabled for it.
                    setEnabled(false);
                }
            } else
                setEnabled(false);
        }

        // handle the onclick action
        public void actionPerformed(ActionEvent e) {
            // call the unrestrict disk method in Helper
            if (m_disk instanceof Disk)
                ECVolumesHelper.unrestrictDisk
                        (m_editConf, (Disk) m_disk);
        }
    }
    // add Windows menu items (begins)

    /**
     * action performed when user select Convert To MBR menu item
     */
    class ConvertDiskMBRAction extends CommonAbstractAction {
        ConvertDiskMBRAction() {
            super(LocalizedConstants.MN_ConvertDiskToMBR);

            if (m_disk instanceof WindowsDisk) {
                // enabled only for unrestricted disks that can be converted to MBR
                if ((!((Disk) m_disk).getRestricted()) && (VolFind.isDiskConvertableToMBR(m_editConf.getBmrObject(), (WindowsDisk) m_disk))) {
                    setEnabled(true);
                } else {
                    setEnabled(false);
                }
            } else {
                // Disable Convert To MBR for non windows disks.
                setEnabled(false);
            }
        }

        public void actionPerformed(ActionEvent e) {
            // This casts m_disk without checking its type. The item is enabled only for a
            // WindowsDisk, so it is expected to fire only for one.
            ECVolumesHelper.convertDiskToMBR
                    (m_editConf, (Disk) m_disk);
        }
    }

    /**
     * action performed when user select Convert To GPT menu item
     */
    class ConvertDiskGPTAction extends CommonAbstractAction {
        ConvertDiskGPTAction() {
            super(LocalizedConstants.MN_ConvertDiskToGPT);

            if (m_disk instanceof WindowsDisk) {

                // enabled only for unrestricted disks that can be converted to GPT
                if ((!((Disk) m_disk).getRestricted()) && (VolFind.isDiskConvertableToGPT(m_editConf.getBmrObject(), (WindowsDisk) m_disk))) {
                    setEnabled(true);
                } else {
                    setEnabled(false);
                }

            } else {
                // Disable Convert To GPT for non windows disks.
                setEnabled(false);
            }
        }

        public void actionPerformed(ActionEvent e) {
            ECVolumesHelper.convertDiskToGPT
                    (m_editConf, (Disk) m_disk);
        }
    }

    /**
     * action performed when user select Promote To Dyanmic Disk menu item (i.e, Promote Dynamic Card)
     */
    class PromoteDiskAction extends CommonAbstractAction {
        PromoteDiskAction() {
            super(LocalizedConstants.MN_PromoteToDynamicDisk);

            if (m_disk instanceof WindowsDisk) {
                // enabled only for unrestricted disks that can be promoted to dynamic
                if ((!((Disk) m_disk).getRestricted()) && (VolFind.isDiskPromotabletoDynamic(m_editConf.getBmrObject(), (WindowsDisk) m_disk))) {
                    setEnabled(true);
                } else {
                    setEnabled(false);
                }
            } else {
                // Disable Promote To Dynamic for non windows disks.
                setEnabled(false);
            }
        }

        public void actionPerformed(ActionEvent e) {
            ECVolumesHelper.promoteDiskToDynamic
                    (m_editConf, (Disk) m_disk);
        }
    }

    /**
     * action performed when user select Revert To Basic Disk Menu Item(i.e, Demote Dynamic Card)
     */
    class DemoteDiskAction extends CommonAbstractAction {
        DemoteDiskAction() {
            super(LocalizedConstants.MN_RevertToBasicDisk);
            if (m_disk instanceof WindowsDisk) {

                // enabled only for unrestricted disks that can be reverted to basic
                if ((!((Disk) m_disk).getRestricted()) && (VolFind.isDiskDemotabletoBasic(m_editConf.getBmrObject(), (WindowsDisk) m_disk))) {
                    setEnabled(true);
                } else {
                    setEnabled(false);
                }
            } else {
                // Disable Revert To Basic for non windows disks.
                setEnabled(false);
            }

        }

        public void actionPerformed(ActionEvent e) {
            ECVolumesHelper.revertDiskToBasic(m_editConf, (Disk) m_disk);
        }
    }

    /**
     * action performed when user select Promote To Dyanmic Diskgroup menu item
     */
    class PromoteDiskgroupAction extends CommonAbstractAction {
        public PromoteDiskgroupAction() {
            super(LocalizedConstants.MN_PromoteToDynamicDiskgroup);
            if (m_disk instanceof SfwDisk) {
                // Unlike the Windows conversions, SFW group promotion and demotion do not check
                // whether the disk is restricted.
                if (VolFind.isDiskPromotabletoDynamic(m_editConf.getBmrObject(), (SfwDisk) m_disk)) {
                    setEnabled(true);
                } else {
                    setEnabled(false);
                }
            } else {
                // Disable for non SFW disks.
                setEnabled(false);
            }
        }

        public void actionPerformed(ActionEvent e) {
            ECVolumesHelper.promoteDiskgroupToDynamicDG(m_editConf, (Disk) m_disk);

        }
    }

    /**
     * action performed when user select Demote To Basic Disk device type menu item
     */
    class DemoteToBasicgroupAction extends CommonAbstractAction {
        public DemoteToBasicgroupAction() {
            super(LocalizedConstants.MN_DemoteToBasicgroup);
            if (m_disk instanceof SfwDisk) {
                if (VolFind.isDiskDemotabletoBasic(m_editConf.getBmrObject(), (SfwDisk) m_disk)) {
                    setEnabled(true);
                } else {
                    setEnabled(false);
                }
            } else {
                // Disable for non SFW disks.
                setEnabled(false);
            }
        }

        public void actionPerformed(ActionEvent e) {
            ECVolumesHelper.demoteToBasicgroup(m_editConf, (Disk) m_disk);

        }
    }

    // add Windows menu items (ends)
    class AddToVGAction extends CommonAbstractAction {
        public AddToVGAction() {
            super(LocalizedConstants.MNe_AddToVolumeGroup);
            // This casts m_disk to Disk. The item is added only in the empty disks node, and the
            // helper decides whether it is enabled.
            if (!ECVolumesHelper.canEnableAddToVG(m_editConf.getBmrObject(), (Disk) m_disk)) {
                setEnabled(false);
                return;
            }
            setEnabled(true);
        }

        public void actionPerformed(ActionEvent e) {
            ECVolumesHelper.doAddToVGAction(m_editConf, (Disk) m_disk);
        }
    }
}
// end of class DisKViewPanel
