/*
 * Builds a read-only properties dialog for a Linux multi-device volume and lays out all of its
 * details in one panel. initialize() sets the volume, its file system, the title, the weights and
 * the insets, and the panel builders read these fields, so it has to run before
 * getPropertiesPanel(). getPropertiesPanel() stacks four rows in one column of a GridBagLayout:
 * device attributes, level and device count, a table of member partitions and disks, and then
 * size, free space and file-system and mount details. Every value field is made non-editable.
 */
package vrts.nbu.admin.bmr;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;
import java.util.Vector;

import javax.swing.JPanel;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.SizeInUnits;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.LinuxFileSystem;
import vrts.nbu.admin.bmr.db.LinuxMountPoint;
import vrts.nbu.admin.bmr.db.LinuxMultiDevice;

public class MultiDeviceVolumePropertiesDialog extends BaseDDRPropertiesDialog
                                               implements LocalizedConstants
{

    /**
     * Volume shown by the dialog, cast from m_propArgs.bmrObject in initialize(); every panel
     * builder reads its attributes.
     */
    private LinuxMultiDevice m_linuxMultiDevice;

    /**
     * File system found for the volume; it may be null, in which case file system type, inodes,
     * free inodes, mount options and mount point all show LB_None.
     */
    private LinuxFileSystem  m_linuxFS;

    /**
     * Label insets leave a 10-pixel gap above each label, which separates it from the value field
     * of the pair above.
     */
    private Insets           m_labelInsets;

    /**
     * Zero insets keep each value field directly under its label.
     */
    private Insets           m_valueInsets;

    /**
     * Weights shared by the outer rows and the middle-panel cells; both are set to 1.0 in
     * initialize().
     */
    private double           m_weightx;

    private double           m_weighty;

    /**
     * Only stores the arguments through the base class; the fields stay unset until initialize()
     * runs.
     */
    MultiDeviceVolumePropertiesDialog(DDRPropertiesArgsSupplier propArgs)
    {
        super(propArgs);
    }

    /**
     * The cast throws ClassCastException if bmrObject is not a LinuxMultiDevice, and the
     * file-system lookup may yield null, which the panel builders check for.
     */
    protected void initialize()
    {
        m_linuxMultiDevice = (LinuxMultiDevice) m_propArgs.bmrObject;
        m_linuxFS = VolFind.findLinuxFileSystem(m_propArgs.bmr, m_linuxMultiDevice);
        m_DG_Title = DG_MultiDeviceVolume_Properties;
        m_weightx = 1.0;
        m_weighty = 1.0;
        m_labelInsets = new Insets(10, 0, 0, 0);
        m_valueInsets = new Insets(0, 0, 0, 0);
    }

    protected String getEntityName()
    {
        return m_linuxMultiDevice.getName();
    }

    /**
     * Only pane 0 checks whether the volume's id has a mapped target among the parent dialog's
     * multi-devices; a match gives the gray icon. Any other pane, or no match, gives the normal
     * volume icon, so the parent is cast to EditConfigurationDialog only on pane 0.
     */
    protected URL getIconURL()
    {
        if (m_propArgs.pane == 0)
        {
            Object mappedTgt = VolFind
                    .findMappedTarget(m_linuxMultiDevice.getId(),
                                      ((EditConfigurationDialog) m_propArgs.parent)
                                              .getBmrObject().m_vLinuxMultiDevice);
            if (mappedTgt != null)
            {
                return URL_GF_VolumeGray;
            }
        }

        return URL_GF_Volumes;
    }

    /**
     * Opens the multi-device volume help topic, attached to the window that holds this dialog.
     */
    protected void showHelpTopic()
    {
        Util.showHelpTopic("Bmr", "BMRLinuxMultiDeviceVolumeProperties",
                           Util.getWindow(this));
    }

    /**
     * Each section after the first is added with ++gridy, so the sections land in rows 0 to 3 of
     * column 0, in this order.
     */
    protected JPanel getPropertiesPanel()
    {
        // Variable to hold grid position
       
        int gridx = 0, gridy = 0;
        
        JPanel generalPanel = new JPanel();
        generalPanel.setLayout(new GridBagLayout());

        /*
         * TOP LABEL AND VALUE PAIRS SECTION
         */
        Utilities.constrain(getTopPanel(), generalPanel, gridx, gridy, GridBagConstraints.WEST,
                            GridBagConstraints.BOTH, new Insets(0, 0, 10, 0),
                            m_weightx, m_weighty, 1, 1);
        /*
         * TOP ROW 2. LABEL AND VALUE PAIRS SECTION
         */
        JPanel secondTopPanel = getSecondTopPanel();
        Utilities.constrain(secondTopPanel, generalPanel, gridx, ++gridy, GridBagConstraints.WEST,
                            GridBagConstraints.BOTH, new Insets(0, 0, 10, 0),
                            m_weightx, m_weighty, 1, 1);

        /*
         * PARTITIONS TABLE SECTION
         */
        Vector partitions = VolFind.getPartitions(m_propArgs.bmr, m_linuxMultiDevice);
        // Disks that belong to the multi-device are listed in the same table as its partitions.
        Vector disks = VolFind.getMultiDeviceDisks(m_propArgs.bmr, m_linuxMultiDevice);

        // Partitions come before disks in the table; a null result from either lookup is skipped,
        // so the table is empty when both are null.
        Vector devicesForMD = new Vector();

        if (partitions != null)
        {
            devicesForMD.addAll(partitions);
        }
        if (disks != null)
        {
            devicesForMD.addAll(disks);
        }

        MDVolProp_PartitionsTableModel parttableModel = new MDVolProp_PartitionsTableModel();
        parttableModel.updateModel(devicesForMD);

        JVTablePane jtpPartitions = new JVTablePane(parttableModel);
        JVTable partitionsTable = jtpPartitions.getTable();
        // All selection is turned off because the table only displays the devices.
        partitionsTable.setMultipleSelectionAllowed(false);
        partitionsTable.setRowSelectionAllowed(false);
        partitionsTable.setColumnSelectionAllowed(false);

        partitionsTable.setShowGrid(false);
        partitionsTable.autoAdjustColumnsToViewportSize();

        jtpPartitions.setTableTitleText(LocalizedConstants.TA_Devices);
        Utilities.setColumnRendererRightAlign(jtpPartitions, parttableModel);
        // The preferred size is copied before its height is fixed at 100 pixels; the width the
        // pane computed is kept.
        Dimension prefSizeForTable = new Dimension(jtpPartitions.getPreferredSize());
        prefSizeForTable.height = 100;
        jtpPartitions.setPreferredSize(prefSizeForTable);
        // The table takes row 2, with 10-pixel gaps above and below it.
        Utilities.constrain(jtpPartitions, generalPanel, gridx, ++gridy, GridBagConstraints.WEST,
                            GridBagConstraints.BOTH, new Insets(10, 0, 10, 0),
                            1.0, 1.0, 1, 1);
                        
        
        /*
         * MIDDLE LABEL AND VALUE PAIRS SECTION (columnswise)
         */
        JPanel middlePanel = getMiddlePanel();
       
        Utilities.constrain(middlePanel, generalPanel, gridx, ++gridy, GridBagConstraints.WEST,
                            GridBagConstraints.BOTH, new Insets(0, 0, 0, 0),
                            m_weightx, m_weighty, 1, 1);
        
        return generalPanel;
    }
    
    /**
     * Lays out three columns of two label and value pairs each. Labels sit in rows 0 and 2 and
     * values in rows 1 and 3. Column 0 holds major and minor numbers, column 1 device superblock
     * and rounding, and column 2 spare devices and writable. Columns 1 and 2 add a 20-pixel left
     * inset to set them apart from the column before.
     */
    protected JPanel getTopPanel()
    {
        JPanel topPanel = new JPanel(new GridBagLayout());
        int gridx = 0, gridy = 0;

        /*
         * C_1 SECTION FOR TOP PANEL 
         */        
        /* LABEL */
        CommonLabel clMajorNumber = new CommonLabel(LocalizedConstants.LBc_MajorNumber);
        Utilities.constrain(clMajorNumber, topPanel, gridx, gridy, GridBagConstraints.WEST,
                            GridBagConstraints.NONE, m_labelInsets, 1.0, 1.0, 1, 1);
        
        /* VALUE */
        DefaultTextField txtMajorNumber = new DefaultTextField(new Integer(m_linuxMultiDevice
                .getMajor()).toString());
        // Major and minor numbers are shown as decimal text from Integer.toString.
        txtMajorNumber.setEditable(false);
               
        Utilities.constrain(txtMajorNumber, topPanel, gridx, ++gridy, GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, m_valueInsets, 1.0, 1.0, 1, 1);
        
        CommonLabel clMinorNumber = new CommonLabel(LocalizedConstants.LBc_MinorNumber);
        
        Utilities.constrain(clMinorNumber, topPanel, gridx, ++gridy, GridBagConstraints.WEST,
                GridBagConstraints.NONE, m_labelInsets, 1.0, 1.0, 1, 1);


        DefaultTextField txtMinorNumber = new DefaultTextField(new Integer(m_linuxMultiDevice.getMinor()).toString());
        txtMinorNumber.setEditable(false);
        
        Utilities.constrain(txtMinorNumber, topPanel, gridx, ++gridy, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, m_valueInsets, 1.0, 1.0, 1, 1);

        /*
         * C_2 SECTION FOR TOP PANEL 
         */
        gridx = 1; gridy = 0;
        
        /* LABEL */
        CommonLabel clDeviceSuperblock = new CommonLabel(LocalizedConstants.LBc_DeviceSuperBlock);
        // Column 1 restarts at row 0 so its pairs line up with those of column 0.
        Utilities.constrain(clDeviceSuperblock, topPanel, gridx, gridy, GridBagConstraints.WEST,
                            GridBagConstraints.NONE, new Insets(10, 20, 0, 0), 1.0, 1.0, 1, 1);
        
        /* VALUE */
        DefaultTextField txtDeviceSuperblock = new DefaultTextField(m_linuxMultiDevice
                .getHasDeviceSuperBlock() ? LB_True : LB_False);
        // The superblock flag is shown as the localized LB_True or LB_False text.
        txtDeviceSuperblock.setEditable(false);
        
        Utilities.constrain(txtDeviceSuperblock, topPanel, gridx, ++gridy,
                            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                            new Insets(0, 20, 0, 0), 1.0, 1.0, 1, 1);

        /* LABEL */
        CommonLabel clRounding = new CommonLabel(LocalizedConstants.LBc_Rounding);
        
        Utilities.constrain(clRounding, topPanel, gridx, ++gridy, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(10, 20, 0, 0), 1.0, 1.0, 1, 1);

        /* VALUE */
        DefaultTextField txtRounding = new DefaultTextField(new Integer(m_linuxMultiDevice
                .getRounding()).toString());
        txtRounding.setEditable(false);
        
        Utilities.constrain(txtRounding, topPanel, gridx, ++gridy, GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, new Insets(0, 20, 0, 0), 1.0, 1.0,
                            1, 1);
        
        /*
         * C_3 SECTION FOR TOP PANEL 
         */
        gridx = 2;
        // Resetting gridy puts column 2 back at the top row, beside the other two columns.
        gridy = 0;
        
        /* LABEL */
        CommonLabel clSpareDevices = new CommonLabel(LocalizedConstants.LBc_SpareDevices);
        Utilities.constrain(clSpareDevices, topPanel, gridx, gridy, GridBagConstraints.WEST,
                            GridBagConstraints.NONE, new Insets(10, 20, 0, 0), 1.0, 1.0, 1, 1);
        
        /* VALUE */
        DefaultTextField txtSpareDevices = new DefaultTextField(new Long(m_linuxMultiDevice
                .getSpareDevices()).toString());
        // The spare device count is converted with Long, so it is read as a long value.
        txtSpareDevices.setEditable(false);
        
        Utilities.constrain(txtSpareDevices, topPanel, gridx, ++gridy, GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, new Insets(0, 20, 0, 0), 1.0, 1.0, 1,
                            1);

        /* LABEL */
        CommonLabel clWritable = new CommonLabel(LocalizedConstants.LBc_Writable);
        
        Utilities.constrain(clWritable, topPanel, gridx, ++gridy, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(10, 20, 0, 0), 1.0, 1.0, 1, 1);

        /* VALUE */
        DefaultTextField txtWritable = new DefaultTextField(m_linuxMultiDevice.getWriteable()
                ? LB_True
                : LB_False);
        txtWritable.setEditable(false);
        
        Utilities.constrain(txtWritable, topPanel, gridx, ++gridy, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 20, 0, 0), 1.0, 1.0, 1, 1);
        
        return topPanel;
    }

    /**
     * Lays out two label and value pairs side by side: the RAID level text in column 0 and the
     * number of devices in column 1. Both labels are given a fixed preferred width of 200 pixels
     * so the two columns keep a steady width.
     */
    protected JPanel getSecondTopPanel()
    {
        JPanel secondTopPanel = new JPanel(new GridBagLayout());
        
        // Variable to hold grid position
        int gridx = 0, gridy = 0;

        /*
         * C_1 SECTION 
         */
        
        /* LABEL */
        CommonLabel clLevel = new CommonLabel(LocalizedConstants.LBc_Level);

        // The label's preferred size is copied, and only the copy's width is changed to 200, so
        // the label keeps its natural height.
        Dimension prefSize = new Dimension(clLevel.getPreferredSize());
        prefSize.width = 200;
        clLevel.setPreferredSize(prefSize);
        
        Utilities.constrain(clLevel, secondTopPanel, gridx, gridy, GridBagConstraints.WEST,
                            GridBagConstraints.NONE, m_labelInsets, 1.0, 1.0, 1, 1);
        
        /* VALUE */
        DefaultTextField txtLevel = new DefaultTextField(BMRConstants.getMultiDeviceLevelString(m_linuxMultiDevice.getLevel()));
        txtLevel.setEditable(false);
        
        // The numeric level is turned into display text by BMRConstants.getMultiDeviceLevelString.
        Utilities.constrain(txtLevel, secondTopPanel, gridx, ++gridy, GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, m_valueInsets, 1.0, 1.0, 1, 1);
        
        /*
         * C_2 SECTION 
         */
        gridx = 1; gridy = 0;
        
        /* LABEL */
        CommonLabel clNumberOfDevices = new CommonLabel(
                LocalizedConstants.LBc_NumberOfDevices);

        prefSize = new Dimension(clNumberOfDevices.getPreferredSize());
        prefSize.width = 200;
        clNumberOfDevices.setPreferredSize(prefSize);
        
        // Column 1 starts at row 0 with a 20-pixel left inset, beside the level pair.
        Utilities.constrain(clNumberOfDevices, secondTopPanel, gridx, gridy,
                            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10,
                                                                                              20,
                                                                                              0, 0),
                            1.0, 1.0, 1, 1);
        
        /* VALUE */
        DefaultTextField txtNumberOfDevices = new DefaultTextField(new Integer(m_linuxMultiDevice
                .getNumberOfDevices()).toString());
        txtNumberOfDevices.setEditable(false);
        
        Utilities.constrain(txtNumberOfDevices, secondTopPanel, gridx, ++gridy,
                            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(
                                                                                                    0,
                                                                                                    20,
                                                                                                    0,
                                                                                                    0),
                            1.0, 1.0, 1, 1);
        return secondTopPanel;
    }
    
    /**
     * Column 0 uses rows 0 to 9: UUID (0 and 1), size (2 and 3), free space (4 and 5), mount
     * options (6 and 7) and mount point (8 and 9). The UUID and mount-point pairs span both
     * columns, so column 1 can use only rows 2 to 7, for file system type, inodes and free inodes.
     */
    protected JPanel getMiddlePanel()
    {
        JPanel middlePanel = new JPanel(new GridBagLayout());

        // Variable to hold grid position
        int gridx = 0, gridy = 0;
        
        /*
         * C_1 SECTION 
         */
        
        /* UUID */
        CommonLabel clUuid = new CommonLabel(LocalizedConstants.LBc_Uuid);
        // The UUID spans two columns, which keeps column 1 empty in rows 0 and 1.
        Utilities.constrain(clUuid, middlePanel, gridx, gridy, GridBagConstraints.WEST,
                            GridBagConstraints.NONE, m_labelInsets, m_weightx, m_weighty, 2, 1);
        DefaultTextField txtUuid = new DefaultTextField(m_linuxMultiDevice.getUuid());
        txtUuid.setEditable(false);
        Utilities.constrain(txtUuid, middlePanel, gridx, ++gridy, GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, m_valueInsets, m_weightx, m_weighty, 2, 1);
        
        /* SIZE */
        CommonLabel clSize = new CommonLabel(LocalizedConstants.LBc_Size);

        // The size label gets the same fixed 200-pixel width used by the labels of the second top
        // panel.
        Dimension prefSize = new Dimension(clSize.getPreferredSize());
        prefSize.width = 200;
        clSize.setPreferredSize(prefSize);

        Utilities.constrain(clSize, middlePanel, gridx, ++gridy, GridBagConstraints.WEST,
                            GridBagConstraints.NONE, m_labelInsets, m_weightx, m_weighty, 1, 1);
        // The volume length is shown through SizeInUnits rather than as a raw number.
        DefaultTextField txtSize = new DefaultTextField(new SizeInUnits(m_linuxMultiDevice
                .getLength()).toString());
        txtSize.setEditable(false);
        Utilities.constrain(txtSize, middlePanel, gridx, ++gridy, GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, m_valueInsets, m_weightx, m_weighty, 1, 1);

        /* FREE SPACE */
        CommonLabel clFreeSpace = new CommonLabel(LocalizedConstants.LBc_Free_Space);
        Utilities.constrain(clFreeSpace, middlePanel, gridx, ++gridy, GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, m_labelInsets, m_weightx, m_weighty, 1, 1);
        // Free space is computed from the whole configuration by VolCalculations, not read from
        // the volume object.
        DefaultTextField txtFreeSpace = new DefaultTextField(new SizeInUnits(VolCalculations
                .getFreeSpaceInVolume(m_propArgs.bmr, m_linuxMultiDevice)).toString());
        txtFreeSpace.setEditable(false);
        Utilities.constrain(txtFreeSpace, middlePanel, gridx, ++gridy, GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, m_valueInsets, m_weightx, m_weighty, 1, 1);

        /* MOUNT OPTIONS */
        CommonLabel clMountOptions = new CommonLabel(LocalizedConstants.LBc_MountOptions);
        Utilities.constrain(clMountOptions, middlePanel, gridx, ++gridy,
                            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                            m_labelInsets, m_weightx, m_weighty, 1, 1);

        // A mount point is looked up only when a file system was found; otherwise mp stays null
        // and both mount fields fall back to LB_None.
        LinuxMountPoint mp = null;
        if (m_linuxFS != null)
        {
            mp = VolFind.findMountPoint(m_propArgs.bmr, m_linuxFS);
        }

        String strMountOptions = LB_None;
        if (mp != null)
        {
            strMountOptions = mp.getMountOptions();
        }
        DefaultTextField txtMountOptions = new DefaultTextField(strMountOptions);
        txtMountOptions.setEditable(false);
        Utilities.constrain(txtMountOptions, middlePanel, gridx, ++gridy,
                            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                            m_valueInsets, m_weightx, m_weighty, 1, 1);

        /* MOUNT POINT */
        CommonLabel clMountPoint = new CommonLabel(LocalizedConstants.LBc_Mount_Point);
        // The mount point spans two columns like the UUID, so column 1 must end before row 8.
        Utilities.constrain(clMountPoint, middlePanel, gridx, ++gridy, GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, m_labelInsets, m_weightx, m_weighty, 2, 1);
        
        String strMountPoint = LB_None;
        if (mp != null)
        {
            strMountPoint = mp.getName();
        }
        DefaultTextField txtMountPoint = new DefaultTextField(strMountPoint);
        txtMountPoint.setEditable(false);
        Utilities.constrain(txtMountPoint, middlePanel, gridx, ++gridy,
                            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                            m_valueInsets, m_weightx, m_weighty, 2, 1);
        
        /*
         * C_2 SECTION 
         */
        
        /* FILE SYSTEM TYPE */
        gridx = 1; gridy = 2;
        // Column 1 starts at row 2, just below the UUID pair that spans both columns, and ends at
        // row 7.
        CommonLabel clFileSystemType = new CommonLabel(LocalizedConstants.LBc_File_System_Type);
        
        prefSize = new Dimension(clFileSystemType.getPreferredSize());
        prefSize.width = 200;
        clFileSystemType.setPreferredSize(prefSize);
        
        Utilities.constrain(clFileSystemType, middlePanel, gridx, gridy,
                            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10,
                                                                                              20,
                                                                                              2, 0),
                            1.0, 1.0, 1, 1);
        // The file-system type code is converted to display text by BMRConstants; with no file
        // system the field shows LB_None.
        String strFSType = LB_None;
        if (m_linuxFS != null)
        {
            strFSType = BMRConstants.getFSTypeString(m_linuxFS.getType());
        }
        DefaultTextField txtFileSystemType = new DefaultTextField(strFSType);
        txtFileSystemType.setEditable(false);
        Utilities.constrain(txtFileSystemType, middlePanel, gridx, ++gridy,
                            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(
                                                                                                    0,
                                                                                                    20,
                                                                                                    0,
                                                                                                    0),
                            1.0, 1.0, 1, 1);
        
        /* INODES */
        CommonLabel clInodes = new CommonLabel(LocalizedConstants.LBc_Inodes);
        Utilities
                .constrain(clInodes, middlePanel, gridx, ++gridy, GridBagConstraints.WEST,
                           GridBagConstraints.NONE, new Insets(10, 20, 2, 0), 1.0, 1.0, 1, 1);
        String strInodes = LB_None;
        
        if (m_linuxFS != null)
        {
            // Inode counts are converted with Long, so they are read as long values.
            strInodes = new Long(m_linuxFS.getInodes()).toString();
        }
        DefaultTextField txtInodes = new DefaultTextField(strInodes);
        txtInodes.setEditable(false);
        Utilities.constrain(txtInodes, middlePanel, gridx, ++gridy, GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, new Insets(0, 20, 0, 0), 1.0, 1.0, 1, 1);

        /* FREE INODES */
        CommonLabel clFreeInodes = new CommonLabel(LocalizedConstants.LBc_FreeInodes);
        Utilities.constrain(clFreeInodes, middlePanel, gridx, ++gridy,
                            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10,
                                                                                              20,
                                                                                              2, 0),
                            1.0, 1.0, 1, 1);
        String strFreeInodes = LB_None;
        
        if (m_linuxFS != null)
        {
            strFreeInodes = new Long(m_linuxFS.getFreeInodes()).toString();
        }
        DefaultTextField txtFreeInodes = new DefaultTextField(strFreeInodes);
        txtFreeInodes.setEditable(false);
        
        // The free-inodes value takes row 7, beside the mount options value in column 0.
        Utilities.constrain(txtFreeInodes, middlePanel, gridx, ++gridy, GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, new Insets(0, 20, 0, 0), 1.0, 1.0, 1, 1);

        return middlePanel;
    }
}
