/*
 * Shows a read-only properties dialog for one Linux logical volume, on top of
 * BaseDDRPropertiesDialog. initialize takes the volume from the supplied arguments and looks up
 * its file system once. getPropertiesPanel then stacks the top panel (volume group, device
 * numbers, layout and flags) above the middle panel (size, free space, mount and file system
 * data). Every value sits in a non-editable text field placed by grid bag coordinates, with each
 * label on one row and its value on the row below. Fields that depend on the file system show
 * LB_None when none was found. getIconURL picks a grayed icon in the first pane when the volume
 * already has a mapped target.
 */
package vrts.nbu.admin.bmr;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;

import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.SizeInUnits;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.LinuxFileSystem;
import vrts.nbu.admin.bmr.db.LinuxLogicalVolume;
import vrts.nbu.admin.bmr.db.LinuxMountPoint;
import vrts.nbu.admin.bmr.db.LinuxVolumeGroup;

/**
 * Dialog which displays the properties of a Linux logical volume,
 * like volume group, size, file system etc.
 */

public class LinuxLogicalVolumePropertiesDialog extends BaseDDRPropertiesDialog
              implements LocalizedConstants {
    /**
     * The volume being shown, set in initialize from m_propArgs.bmrObject; the other methods
     * dereference it, so initialize must have run before any of them.
     */
    private LinuxLogicalVolume m_linuxLogicalVolume;

    //we have one-to-one correspondence, so just carry it to the end
    private LinuxFileSystem m_linuxFS;

    /**
     * Insets shared by the first-column rows of both panels: a label gets 10 pixels above it to
     * separate it from the previous pair, and a value gets none so it sits directly under its
     * label.
     */
    private Insets m_labelInsets;
    private Insets m_valueInsets;
    /**
     * Weights passed for the first-column cells; initialize sets both to 1.0, the same value the
     * other columns pass as literals.
     */
    private double m_weightx;
    private double m_weighty;

    LinuxLogicalVolumePropertiesDialog(DDRPropertiesArgsSupplier propArgs) {
        super(propArgs);
    }

    protected void initialize() {
        // The cast requires the supplied object to be a LinuxLogicalVolume; any other type throws
        // ClassCastException here.
        m_linuxLogicalVolume = (LinuxLogicalVolume)m_propArgs.bmrObject;
        // May yield null when the volume has no file system; getMiddlePanel checks for null before
        // every use and falls back to LB_None.
        m_linuxFS  = VolFind.findLinuxFileSystem(m_propArgs.bmr,
                                                m_linuxLogicalVolume);
        m_DG_Title = DG_Volume_Properties;
        m_weightx = 1.0;
        m_weighty = 1.0;
        m_labelInsets = new Insets(10, 0, 0, 0);
        m_valueInsets = new Insets(0, 0, 0, 0);
    }
    protected String getEntityName() {
        return m_linuxLogicalVolume.getName();
    }
    /**
     * In pane 0 the parent is cast to EditConfigurationDialog, and this volume's id is searched
     * among the logical volumes of that dialog's Bmr; a found target selects the gray icon.
     * Because of the short-circuit &&, the cast happens only in pane 0, and every other pane gets
     * the colored icon.
     */
    protected URL getIconURL() {
        //in the first pane, a volume already mapped to a target is shown grayed
        if (m_propArgs.pane == 0 &&
           VolFind.findMappedTarget(m_linuxLogicalVolume.getId(),
           ((EditConfigurationDialog)m_propArgs.parent).getBmrObject()
           .m_vLinuxLogicalVolume) != null) {
            //just find the available mapping target, no matter how many
            //targets although there should be only one target
            return URL_GF_VolumeGray;
        }
        return URL_GF_Volumes;
    }
    protected void showHelpTopic() {
        // Opens the help topic keyed "BMRLinuxLogicalVolumeProperties" in the "Bmr" help set,
        // using the window that holds this dialog.
        Util.showHelpTopic("Bmr", "BMRLinuxLogicalVolumeProperties", Util.getWindow(this));
    }

    /**
     * Lays out one column of two rows: the top panel at row 0 with 10 pixels above, and the middle
     * panel at row 1 with 20 pixels above and 10 below. Both stretch horizontally.
     */
    protected JPanel getPropertiesPanel() {
        JPanel genralPanel = new JPanel();
        genralPanel.setLayout(new GridBagLayout());

        int gridx = 0;
        int gridy = 0;

        //process top component
        Utilities.constrain(getTopPanel(), genralPanel, gridx, gridy,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(10, 0, 0, 0), m_weightx, m_weighty, 1, 1);

        //process middle components
        JPanel middlePanel = getMiddlePanel();
        // Moves to row 1 so the middle panel is placed below the top panel rather than over it.
        gridy++;
        Utilities.constrain(middlePanel, genralPanel, gridx, gridy,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(20, 0, 10, 0), m_weightx, m_weighty, 1, 1);

        return genralPanel;
    }

    //top panel in entire dialog
    protected JPanel getTopPanel() {
        // Builds three columns of label/value pairs. Each column restarts at gridy 0, so its rows
        // line up across columns: labels at rows 0, 2 and 4, values at rows 1, 3 and 5. Columns
        // two and three add a 20-pixel left inset to keep them apart from the column before.
        JPanel topPanel = new JPanel(new GridBagLayout());
        int gridx = 0;
        int gridy = 0;

        //column 1
        CommonLabel clVolumeGroupName = new CommonLabel(
                                            LBc_VolumeGroupName);
        Utilities.constrain(clVolumeGroupName, topPanel, gridx, gridy,
                    GridBagConstraints.WEST, 0, m_labelInsets,
                    m_weightx, m_weighty, 1, 1);
        // The volume stores only its group id, so the group name comes from finding that id in
        // m_propArgs.bmr's volume-group list. The group must be present there, because getName is
        // called on the result directly.
        LinuxVolumeGroup linuxVG = (LinuxVolumeGroup)Bmr.getObjectById(
                                      m_propArgs.bmr.m_vLinuxVolumeGroup,
                                      m_linuxLogicalVolume.
                                      getLinuxVolumeGroupId());
        DefaultTextField txtVolumeGroupName = new DefaultTextField(
                                                   linuxVG.getName());
        txtVolumeGroupName.setEditable(false);
        gridy++;
        Utilities.constrain(txtVolumeGroupName, topPanel, gridx, gridy,
                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                    m_valueInsets, m_weightx, m_weighty, 1, 1);

        CommonLabel clMajorNumber = new CommonLabel(LBc_MajorNumber);
        gridy++;
        Utilities.constrain(clMajorNumber, topPanel, gridx, gridy,
                    GridBagConstraints.WEST, 0, m_labelInsets,
                    1.0, 1.0, 1, 1);
        // Device numbers are ints and are shown as their decimal text through the Integer wrapper;
        // the minor number below works the same way.
        DefaultTextField txtMajorNumber = new DefaultTextField(
                    (new Integer(m_linuxLogicalVolume.getMajor()))
                            .toString());
        txtMajorNumber.setEditable(false);
        gridy++;
        Utilities.constrain(txtMajorNumber, topPanel, gridx, gridy,
                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                    m_valueInsets, 1.0, 1.0, 1, 1);

        CommonLabel clMinorNumber = new CommonLabel(LBc_MinorNumber);
        gridy++;
        Utilities.constrain(clMinorNumber, topPanel, gridx, gridy,
                    GridBagConstraints.WEST, 0, m_labelInsets,
                    1.0, 1.0, 1, 1);
        DefaultTextField txtMinorNumber = new DefaultTextField(
                    (new Integer(m_linuxLogicalVolume.getMinor()))
                            .toString());
        txtMinorNumber.setEditable(false);
        gridy++;
        Utilities.constrain(txtMinorNumber, topPanel, gridx, gridy,
                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                    m_valueInsets, 1.0, 1.0, 1, 1);

        //column 2
        gridx = 1;
        gridy = 0;
        CommonLabel clLayout = new CommonLabel(LBc_Layout);
        Utilities.constrain(clLayout, topPanel, gridx, gridy,
                    GridBagConstraints.WEST, 0, new Insets(10, 20, 0, 0),
                    1.0, 1.0, 1, 1);
        // The layout code is turned into display text by BMRConstants.getVolumeLayoutString.
        DefaultTextField txtLayout = new DefaultTextField(
    BMRConstants.getVolumeLayoutString(m_linuxLogicalVolume.getLayout(),
                    256));
        txtLayout.setEditable(false);
        gridy++;
        Utilities.constrain(txtLayout, topPanel, gridx, gridy,
                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 20, 0, 0), 1.0, 1.0, 1, 1);

        CommonLabel clReadAheadSectors = new CommonLabel(LBc_ReadAheadSectors);
        gridy++;
        Utilities.constrain(clReadAheadSectors, topPanel, gridx, gridy,
                    GridBagConstraints.WEST, 0, new Insets(10, 20, 0, 0),
                    1.0, 1.0, 1, 1);
        DefaultTextField txtReadAheadSectors = new DefaultTextField(
                    (new Integer(m_linuxLogicalVolume.getReadAhead()))
                            .toString());
        txtReadAheadSectors.setEditable(false);
        gridy++;
        Utilities.constrain(txtReadAheadSectors, topPanel, gridx, gridy,
                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 20, 0, 0), 1.0, 1.0, 1, 1);

        CommonLabel clAllocation = new CommonLabel(LBc_Allocation);
        gridy++;
        Utilities.constrain(clAllocation, topPanel, gridx, gridy,
                    GridBagConstraints.WEST, 0, new Insets(10, 20, 0, 0),
                    1.0, 1.0, 1, 1);
        // Each boolean flag, here and in the Available and Writable fields, is shown as LB_Yes
        // when true and LB_No when false.
        DefaultTextField txtAllocation = new DefaultTextField(
                    (m_linuxLogicalVolume.getAllocationPolicy() == true) ?
                         LB_Yes : LB_No);
        txtAllocation.setEditable(false);
        gridy++;
        Utilities.constrain(txtAllocation, topPanel, gridx, gridy,
                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 20, 0, 0), 1.0, 1.0, 1, 1);

        //column 3
        gridx = 2;
        gridy = 0;
        CommonLabel clNumber = new CommonLabel(LBc_Number);
        // The preferred size is copied into a new Dimension, so only the width changes to 150
        // while the label keeps its own preferred height.
        Dimension prefSize = new Dimension(clNumber.getPreferredSize());
        prefSize.width = 150;
        clNumber.setPreferredSize(prefSize);
        Utilities.constrain(clNumber, topPanel, gridx, gridy,
                    GridBagConstraints.WEST, 0, new Insets(10, 20, 0, 0),
                    1.0, 1.0, 1, 1);
        DefaultTextField txtNumber = new DefaultTextField(
                    (new Integer(m_linuxLogicalVolume.getNumber())).toString());
        txtNumber.setEditable(false);
        gridy++;
        Utilities.constrain(txtNumber, topPanel, gridx, gridy,
                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 20, 0, 0), 1.0, 1.0, 1, 1);

        CommonLabel clAvailable = new CommonLabel(LBc_Available);
        gridy++;
        Utilities.constrain(clAvailable, topPanel, gridx, gridy,
                    GridBagConstraints.WEST, 0, new Insets(10, 20, 0, 0),
                    1.0, 1.0, 1, 1);
        DefaultTextField txtAvailable = new DefaultTextField(
                    (m_linuxLogicalVolume.getAvailable() == true) ? 
                         LB_Yes : LB_No);
        txtAvailable.setEditable(false);
        gridy++;
        Utilities.constrain(txtAvailable, topPanel, gridx, gridy,
                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 20, 0, 0), 1.0, 1.0, 1, 1);

        CommonLabel clWritable = new CommonLabel(LBc_Writable);
        gridy++;
        Utilities.constrain(clWritable, topPanel, gridx, gridy,
                    GridBagConstraints.WEST, 0, new Insets(10, 20, 0, 0),
                    1.0, 1.0, 1, 1);
        DefaultTextField txtWritable = new DefaultTextField(
                    (m_linuxLogicalVolume.getWriteable() == true) ? 
                         LB_Yes : LB_No);
        txtWritable.setEditable(false);
        gridy++;
        Utilities.constrain(txtWritable, topPanel, gridx, gridy,
                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 20, 0, 0), 1.0, 1.0, 1, 1);

        return topPanel;
    }

    //size, mount and file system information
    protected JPanel getMiddlePanel() {
        // Column one holds size, free space, mount options and mount point; column two holds file
        // system type, inodes and free inodes. Most of these values come from the file system
        // found in initialize.
        JPanel middlePanel = new JPanel(new GridBagLayout());
        int gridx = 0;
        int gridy = 0;

        //column 1
        CommonLabel clSize = new CommonLabel(LBc_Size);
        Dimension prefSize = new Dimension(clSize.getPreferredSize());
        // Widens the Size label to 200 pixels, and the File System Type label below gets the same
        // width, so both label columns of this panel ask for the same preferred width.
        prefSize.width = 200;
        clSize.setPreferredSize(prefSize);
        Utilities.constrain(clSize, middlePanel, gridx, gridy,
            GridBagConstraints.WEST, 0, m_labelInsets,
            m_weightx, m_weighty, 1, 1);
        // The logical volume's length is formatted by SizeInUnits. This value does not depend on
        // the file system, so it is always shown.
        DefaultTextField txtSize = 
            new DefaultTextField(new SizeInUnits(m_linuxLogicalVolume.getLength()).toString());
        txtSize.setEditable(false);
        gridy++;
        Utilities.constrain(txtSize, middlePanel, gridx, gridy,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            m_valueInsets, m_weightx, m_weighty, 1, 1);

        CommonLabel clFreeSpace = new CommonLabel(LBc_Free_Space);
        gridy++;
        Utilities.constrain(clFreeSpace, middlePanel, gridx, gridy,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            m_labelInsets, m_weightx, m_weighty, 1, 1);
        // Free space is that of the file system, not of the volume, so it reads LB_None when no
        // file system was found.
        String strFreeSpace = LB_None;
        if (m_linuxFS != null) {
            strFreeSpace = new SizeInUnits(
                                        m_linuxFS.getAvailableSpace()).toString();
        }
        DefaultTextField txtFreeSpace = 
            new DefaultTextField(strFreeSpace);
        txtFreeSpace.setEditable(false);
        gridy++;
        Utilities.constrain(txtFreeSpace, middlePanel, gridx, gridy,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            m_valueInsets, m_weightx, m_weighty, 1, 1);

        CommonLabel clMountOptions = new CommonLabel(LBc_MountOptions);
        gridy++;
        Utilities.constrain(clMountOptions, middlePanel, gridx, gridy,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            m_labelInsets, m_weightx, m_weighty, 1, 1);

        // The mount point is looked up only when a file system exists. Mount options and mount
        // point therefore show LB_None in two cases: when there is no file system, or when the
        // file system has no mount point.
        LinuxMountPoint mp = null;
        if (m_linuxFS != null) {
            mp = VolFind.findMountPoint(m_propArgs.bmr, m_linuxFS);
        }

        String strMountOptions = LB_None;
        if (mp != null) {
            strMountOptions =  mp.getMountOptions();
        }
        DefaultTextField txtMountOptions = 
            new DefaultTextField(strMountOptions);
        txtMountOptions.setEditable(false);
        gridy++;
        Utilities.constrain(txtMountOptions, middlePanel, gridx, gridy,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            m_valueInsets, m_weightx, m_weighty, 1, 1);
        
        CommonLabel clMountPoint = new CommonLabel(LBc_Mount_Point);
        gridy++;
        // Gridwidth 2 lets the mount-point label (row 6) and its field (row 7) span both columns.
        // Column two only uses rows 0 to 5, so nothing in that column collides with them.
        Utilities.constrain(clMountPoint, middlePanel, gridx, gridy,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            m_labelInsets, m_weightx, m_weighty, 2, 1);

        String strMountPoint = LB_None;
        if (mp != null) {
            strMountPoint = mp.getName();
        }
        DefaultTextField txtMountPoint = 
            new DefaultTextField(strMountPoint);
        txtMountPoint.setEditable(false);
        gridy++;
        Utilities.constrain(txtMountPoint, middlePanel, gridx, gridy,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            m_valueInsets, m_weightx, m_weighty, 2, 1);

        //column 2
        gridx = 1;
        // Returns to row 0 so the file system fields line up with the size fields in column one.
        gridy = 0;
        CommonLabel clFileSystemType = new CommonLabel(LBc_File_System_Type);
        prefSize = new Dimension(clFileSystemType.getPreferredSize());
        prefSize.width = 200;
        clFileSystemType.setPreferredSize(prefSize);
        Utilities.constrain(clFileSystemType, middlePanel, gridx, gridy,
            GridBagConstraints.WEST, 0, new Insets(10, 20, 0, 0),
            1.0, 1.0, 1, 1);

        String strFSType = LB_None;
        if (m_linuxFS != null) {
            // The file system type code is turned into display text by
            // BMRConstants.getFSTypeString.
            strFSType = BMRConstants.getFSTypeString(m_linuxFS.getType());
        }

        DefaultTextField txtFileSystemType = 
                               new DefaultTextField(strFSType);
        txtFileSystemType.setEditable(false);
        gridy++;
        Utilities.constrain(txtFileSystemType, middlePanel, gridx, gridy,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(0, 20, 0, 0), 1.0, 1.0, 1, 1);

        CommonLabel clInodes = new CommonLabel(LBc_Inodes);
        gridy++;
        Utilities.constrain(clInodes, middlePanel, gridx, gridy,
            GridBagConstraints.WEST, 0, new Insets(10, 20, 0, 0),
            1.0, 1.0, 1, 1);

        String strInodes = LB_None;
        if (m_linuxFS != null) {
            // Inode counts are longs and are shown as their decimal text; free inodes below follow
            // the same pattern.
            strInodes = (new Long(m_linuxFS.getInodes())).toString();
        }

        DefaultTextField txtInodes = new DefaultTextField(strInodes);
        txtInodes.setEditable(false);
        gridy++;
        Utilities.constrain(txtInodes, middlePanel, gridx, gridy,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(0, 20, 0, 0), 1.0, 1.0, 1, 1);

        CommonLabel clFreeInodes = new CommonLabel(LBc_FreeInodes);
        gridy++;
        Utilities.constrain(clFreeInodes, middlePanel, gridx, gridy,
            GridBagConstraints.WEST, 0, new Insets(10, 20, 0, 0),
            1.0, 1.0, 1, 1);

        String strFreeInodes = LB_None;
        if (m_linuxFS != null) {
            strFreeInodes = (new Long(m_linuxFS.getFreeInodes())).toString();
        }

        DefaultTextField txtFreeInodes = 
                                  new DefaultTextField(strFreeInodes);
        txtFreeInodes.setEditable(false);
        gridy++;
        Utilities.constrain(txtFreeInodes, middlePanel, gridx, gridy,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(0, 20, 0, 0), 1.0, 1.0, 1, 1);

        return middlePanel;
    }
}
