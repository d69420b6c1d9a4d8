/*
 * Shows a read-only properties dialog for one Linux partition of a BMR configuration, with no
 * editable fields. initialize() takes the partition from the supplied arguments and looks up its
 * file system once. The panel builders below read those fields, so they rely on initialize()
 * having run first. getPropertiesPanel() stacks two grids: device facts of the partition on top,
 * and file-system and mount facts below. getIconURL() grays the icon for a source-pane partition
 * that some target partition is already mapped from.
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
import vrts.nbu.admin.bmr.db.LinuxMountPoint;
import vrts.nbu.admin.bmr.db.LinuxPartition;

/*
 * This dialog displays properties of a Linux Partition
 * 
 */
@SuppressWarnings("serial")
public class LinuxPartitionPropertiesDialog extends BaseDDRPropertiesDialog
    implements LocalizedConstants
{
    /**
     * Comes from m_propArgs.bmrObject in initialize(); the cast there throws ClassCastException if
     * that object is not a LinuxPartition.
     */
    private LinuxPartition m_linuxPartition; // Contains information about
                                             // partition.
    private LinuxFileSystem m_linuxFS; // Contains information regarding
                                         // file system.

    private Insets m_labelInsets;
    /**
     * Zero insets place each value field right under its label, while m_labelInsets gives 10
     * pixels above each label and 2 below it.
     */
    private Insets m_valueInsets;
    /**
     * These weights are used only by first-column cells; cells in the other columns pass 1.0
     * directly.
     */
    private double m_weightx;
    private double m_weighty;

    /**
     * Only hands the arguments to the base class, so the partition, file system, insets and
     * weights stay unset until initialize() runs.
     */
    LinuxPartitionPropertiesDialog(DDRPropertiesArgsSupplier propArgs)
    {
        super(propArgs);
    } // LinuxPartitionPropertiesDialog()

    @Override
    protected void initialize()
    {
        // Every getter used later (name, type, ids, sectors) reads from this partition, so it must
        // not be null.
        m_linuxPartition = (LinuxPartition) m_propArgs.bmrObject;

        // Null when no file system is linked to the partition. The middle panel then shows LB_None
        // for UUID, file system type, inode counts and both mount fields.
        m_linuxFS = VolFind.findLinuxFileSystem(m_propArgs.bmr, m_linuxPartition);

        m_DG_Title = DG_LinuxPartition_Properties;
        m_weightx = 1.0;
        m_weighty = 1.0;
        // A 10-pixel top inset separates each label from the value field of the row above it.
        m_labelInsets = new Insets(10, 0, 2, 0);
        m_valueInsets = new Insets(0, 0, 0, 0);

    } // end initialize()

    @Override
    protected String getEntityName()
    {
        return m_linuxPartition.getName();
    } // end getEntityName()

    /**
     * If this is a Source Linux Partition and if it is mapped to a Target
     * Linux Partition then return a "Gray" Partition Icon else return a
     * "Colored" Partition Icon
     */
    @Override
    protected URL getIconURL()
    {
        // Pane 0 is the source pane. Only source partitions can get the gray icon; target
        // partitions always get the colored one.
        if (m_propArgs.pane == 0) {
            long partnId = m_linuxPartition.getId();
            Object mappedPartn = null;
            // The parent must be an EditConfigurationDialog, because the target configuration
            // comes from it. The source partition's id is then searched for among the target's
            // Linux partitions.
            Bmr bmrTar = ((EditConfigurationDialog) m_propArgs.parent).getBmrObject();
            // A non-null result means a target partition was mapped from this source id.
            mappedPartn = VolFind.findMappedTarget(partnId, bmrTar.m_vLinuxPartition);
            if (mappedPartn != null) {
                return URL_GF_VolumeGray; // This Source Linux Partition has
                                            // been mapped to Target
                                            // Linux Partition
            }
        }
        return URL_GF_Volumes; // This is a Source Linux Partition
                                 // that is not mapped to any Target
                                 // Linux Partition OR this is a
                                 // Target Linux Partition
    } // getIconURL

    @Override
    protected void showHelpTopic()
    {
        // Opens the Linux partition help topic, using the window that contains this dialog.
        Util.showHelpTopic("Bmr", "BMRLinuxPartitionProperties",
            Util.getWindow(this));
    }

    @Override
    protected JPanel getPropertiesPanel()
    {
        // Has two rows in one column: the top panel at gridy 0, then the middle panel at gridy 1
        // with a larger 20-pixel top gap.
        JPanel generalPanel = new JPanel();
        generalPanel.setLayout(new GridBagLayout());

        int gridx = 0;
        int gridy = 0;
        Utilities.constrain(getTopPanel(), generalPanel, gridx, gridy,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(10, 0, 0, 0), m_weightx, m_weighty, 1, 1);

        JPanel middlePanel = getMiddlePanel();

        gridy++;
        Utilities.constrain(middlePanel, generalPanel, gridx, gridy,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(20, 0, 10, 0), m_weightx, m_weighty, 1, 1);

        return generalPanel;
    } // getPropertiesPanel

    protected JPanel getTopPanel()
    {
        // Holds three columns of label/value pairs, four rows each. Column 0 has type and
        // identifier, column 1 has major and minor number, and column 2 has start and end sector.
        // Columns 1 and 2 get a 20-pixel left inset so they stand apart.
        JPanel topPanel = new JPanel(new GridBagLayout());

        int gridx = 0;
        int gridy = 0;
        CommonLabel clType = new CommonLabel(LBc_Type);
        Utilities.constrain(clType, topPanel, gridx, gridy,
            GridBagConstraints.WEST, GridBagConstraints.NONE, m_labelInsets,
            m_weightx, m_weighty, 1, 1);

        // BMRConstants turns the numeric partition type code into display text.
        DefaultTextField txtType = new DefaultTextField(BMRConstants.getPartitionTypeString(m_linuxPartition.getType()));
        txtType.setEditable(false);
        gridy++;
        Utilities.constrain(txtType, topPanel, gridx, gridy,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_valueInsets,
            m_weightx, m_weighty, 1, 1);

        CommonLabel clIdentifier = new CommonLabel(LBc_Identifier);
        gridy++;
        Utilities.constrain(clIdentifier, topPanel, gridx, gridy, 
            GridBagConstraints.WEST, GridBagConstraints.NONE, m_labelInsets,
            m_weightx, m_weighty, 1, 1);
        
        // Identifier, major and minor are int values. Start and end sectors further down are long
        // values and are turned into text the same way.
        DefaultTextField txtIdentifier = new DefaultTextField(new Integer(m_linuxPartition.getPartitionIdentifier()).toString());
        txtIdentifier.setEditable(false);
        gridy++;
        Utilities.constrain(txtIdentifier, topPanel, gridx, gridy,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_valueInsets,
            m_weightx, m_weighty, 1, 1);
        

        // gridy goes back to 0 so the second column lines up with the first, row for row.
        gridx = 1;
        gridy = 0;
        CommonLabel clMajorNumber = new CommonLabel(LBc_MajorNumber);

        Utilities.constrain(clMajorNumber, topPanel, gridx, gridy,
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(10, 20, 2, 0), 1.0, 1.0, 1, 1);

        DefaultTextField txtMajorNumber = new DefaultTextField(new Integer(m_linuxPartition.getMajor()).toString());
        txtMajorNumber.setEditable(false);
        gridy++;
        Utilities.constrain(txtMajorNumber, topPanel, gridx, gridy,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(0, 20, 0, 0), 1.0, 1.0, 1, 1);

        CommonLabel clMinorNumber = new CommonLabel(LBc_MinorNumber);
        gridy++;
        Utilities.constrain(clMinorNumber, topPanel, gridx, gridy,
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(10, 20, 2, 0), 1.0, 1.0, 1, 1);

        DefaultTextField txtMinorNumber = new DefaultTextField(new Integer(m_linuxPartition.getMinor()).toString());
        txtMinorNumber.setEditable(false);
        gridy++;
        Utilities.constrain(txtMinorNumber, topPanel, gridx, gridy,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(0, 20, 0, 0), 1.0, 1.0, 1, 1);

        gridx = 2;
        gridy = 0;
        CommonLabel clStartSector = new CommonLabel(LBc_StartSector);
        Utilities.constrain(clStartSector, topPanel, gridx, gridy,
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(10, 20, 2, 0), 1.0, 1.0, 1, 1);

        // The start and end sectors are shown as raw sector numbers. The middle panel shows the
        // size in units.
        DefaultTextField txtStartSector = new DefaultTextField(new Long(m_linuxPartition.getStartP()).toString());
        txtStartSector.setEditable(false);
        gridy++;
        Utilities.constrain(txtStartSector, topPanel, gridx, gridy,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(0, 20, 0, 0), 1.0, 1.0, 1, 1);
        
        CommonLabel clEndSector = new CommonLabel(LBc_EndSector);
        gridy++;
        Utilities.constrain(clEndSector, topPanel, gridx, gridy,
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(10, 20, 2, 0), 1.0, 1.0, 1, 1);
        
        DefaultTextField txtEndSector = new DefaultTextField(new Long(m_linuxPartition.getEndP()).toString());
        txtEndSector.setEditable(false);
        gridy++;
        Utilities.constrain(txtEndSector, topPanel, gridx, gridy,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(0, 20, 0, 0), 1.0, 1.0, 1, 1);        

        return topPanel;
    }

    protected JPanel getMiddlePanel()
    {
        // Column 0 rows: 0 UUID label, 1 UUID value, 2–3 size, 4–5 free space, 6–7 mount options,
        // 8–9 mount point. UUID and mount point span two columns. Column 1 fills rows 2–7 with
        // file system type, inodes and free inodes, so no cell overlaps another.
        JPanel middlePanel = new JPanel(new GridBagLayout());

        int gridx = 0;
        int gridy = 0;

        // Reused for the Size and File System Type labels to give both columns the same starting
        // width.
        Dimension prefSize = null;

        CommonLabel clUuid = new CommonLabel(LBc_Uuid);
        Utilities.constrain(clUuid, middlePanel, gridx, gridy,
            GridBagConstraints.WEST, GridBagConstraints.NONE, m_labelInsets,
            m_weightx, m_weighty, 2, 1);

        // LB_None is shown when there is no file system; otherwise the file system's own UUID
        // string is used.
        String strUuid = LB_None;
        if (m_linuxFS != null) {
            strUuid = m_linuxFS.getUuid();
        }
        DefaultTextField txtUuid = new DefaultTextField(strUuid);
        txtUuid.setEditable(false);
        gridy++;
        Utilities.constrain(txtUuid, middlePanel, gridx, gridy,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_valueInsets,
            m_weightx, m_weighty, 2, 1);

        CommonLabel clSize = new CommonLabel(LBc_Size);
        // Copies the label's preferred size and changes only the width to 200, keeping the label's
        // own height.
        prefSize = new Dimension(clSize.getPreferredSize());
        prefSize.width = 200;
        clSize.setPreferredSize(prefSize);
        gridy++;
        Utilities.constrain(clSize, middlePanel, gridx, gridy,
            GridBagConstraints.WEST, GridBagConstraints.NONE, m_labelInsets,
            m_weightx, m_weighty, 1, 1);

        // The size comes from VolCalculations' partition length. SizeInUnits formats that number
        // for display.
        DefaultTextField txtSize = new DefaultTextField(
            new SizeInUnits(VolCalculations.getPartitionLength(m_linuxPartition)).toString());
        txtSize.setEditable(false);
        gridy++;
        Utilities.constrain(txtSize, middlePanel, gridx, gridy,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_valueInsets,
            m_weightx, m_weighty, 1, 1);

        CommonLabel clFreeSpace = new CommonLabel(LBc_Free_Space);
        gridy++;
        Utilities.constrain(clFreeSpace, middlePanel, gridx, gridy,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_labelInsets,
            m_weightx, m_weighty, 1, 1);

        // Free space is worked out against the whole configuration in m_propArgs.bmr, not from the
        // partition alone.
        DefaultTextField txtFreeSpace = new DefaultTextField(
            new SizeInUnits(VolCalculations.getFreeSpaceInVolume(m_propArgs.bmr, m_linuxPartition)).toString());
        txtFreeSpace.setEditable(false);
        gridy++;
        Utilities.constrain(txtFreeSpace, middlePanel, gridx, gridy,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_valueInsets,
            m_weightx, m_weighty, 1, 1);

        CommonLabel clMountOptions = new CommonLabel(LBc_MountOptions);
        gridy++;
        Utilities.constrain(clMountOptions, middlePanel, gridx, gridy,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_labelInsets,
            m_weightx, m_weighty, 1, 1);

        // The mount point is looked up only when a file system exists. If either lookup finds
        // nothing, mount options and mount point both stay LB_None.
        LinuxMountPoint mp = null;
        if (m_linuxFS != null) {
            mp = VolFind.findMountPoint(m_propArgs.bmr, m_linuxFS);
        }
        String strMountOptions = LB_None;
        if (mp != null) {
            strMountOptions = mp.getMountOptions();
        }
        DefaultTextField txtMountOptions = new DefaultTextField(strMountOptions);
        txtMountOptions.setEditable(false);
        gridy++;
        Utilities.constrain(txtMountOptions, middlePanel, gridx, gridy,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_valueInsets,
            m_weightx, m_weighty, 1, 1);

        CommonLabel clMountPoint = new CommonLabel(LBc_Mount_Point);
        gridy++;
        Utilities.constrain(clMountPoint, middlePanel, gridx, gridy,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_labelInsets,
            m_weightx, m_weighty, 2, 1);

        String strMountPoint = LB_None;
        if (mp != null) {
            strMountPoint = mp.getName();
        }
        DefaultTextField txtMountPoint = new DefaultTextField(strMountPoint);
        txtMountPoint.setEditable(false);
        gridy++;
        Utilities.constrain(txtMountPoint, middlePanel, gridx, gridy,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_valueInsets,
            m_weightx, m_weighty, 2, 1);

        // 2nd column
        gridx = 1;
        // Starting at row 2 puts the second column beside Size, under the UUID row that spans both
        // columns.
        gridy = 2;
        CommonLabel clFileSystemType = new CommonLabel(LBc_File_System_Type);
        // Same 200-pixel width as the Size label, so both middle-panel columns start with equal
        // width.
        prefSize = new Dimension(clFileSystemType.getPreferredSize());
        prefSize.width = 200;
        clFileSystemType.setPreferredSize(prefSize);
        Utilities.constrain(clFileSystemType, middlePanel, gridx, gridy,
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(10, 20, 2, 0), 1.0, 1.0, 1, 1);

        String strFSType = LB_None;
        if (m_linuxFS != null) {
            // BMRConstants turns the file system's numeric type code into display text.
            strFSType = BMRConstants.getFSTypeString(m_linuxFS.getType());
        }
        DefaultTextField txtFileSystemType = new DefaultTextField(strFSType);
        txtFileSystemType.setEditable(false);
        gridy++;
        Utilities.constrain(txtFileSystemType, middlePanel, gridx, gridy,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(0, 20, 0, 0), 1.0, 1.0, 1, 1);

        CommonLabel clInodes = new CommonLabel(LBc_Inodes);
        gridy++;
        Utilities.constrain(clInodes, middlePanel, gridx, gridy,
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(10, 20, 2, 0), 1.0, 1.0, 1, 1);

        String strInodes = LB_None;
        if (m_linuxFS != null) {
            // Inode counts are long values and show LB_None when there is no file system.
            strInodes = new Long(m_linuxFS.getInodes()).toString();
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
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(10, 20, 2, 0), 1.0, 1.0, 1, 1);

        String strFreeInodes = LB_None;
        if (m_linuxFS != null) {
            strFreeInodes = new Long(m_linuxFS.getFreeInodes()).toString();
        }
        DefaultTextField txtFreeInodes = new DefaultTextField(strFreeInodes);
        txtFreeInodes.setEditable(false);
        gridy++;
        Utilities.constrain(txtFreeInodes, middlePanel, gridx, gridy,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(0, 20, 0, 0), 1.0, 1.0, 1, 1);

        return middlePanel;
    }
} // class LinuxPartitionPropertiesDialog
