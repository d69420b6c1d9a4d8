/*
 * Builds a read-only properties dialog for one Linux disk. initialize takes the disk from the
 * supplied arguments and sets the title, insets and weights, which the panel builders then read,
 * so it has to run before them. getPropertiesPanel stacks a top panel of disk geometry over a
 * middle panel of SCSI address and disk label. Each value is a non-editable text field placed
 * under its caption in a GridBagLayout. The icon turns gray only in pane 0, and only when a mapped
 * target for the disk exists in the parent dialog's configuration.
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
import vrts.nbu.admin.bmr.db.LinuxDisk;

public class LinuxDiskPropertiesDialog extends BaseDDRPropertiesDialog implements LocalizedConstants {

	/**
	 * Disk being shown. It is set only in initialize, so it stays null until then, and every
	 * builder below dereferences it.
	 */
	private LinuxDisk m_linuxDisk;
	/**
	 * Used by the first column of each panel: captions get 10 px above them and values get none,
	 * so each caption is spaced from the field above while its own value sits directly under it.
	 */
	private Insets m_labelInsets;
	private Insets m_valueInsets;
	/**
	 * Both weights are 1.0 and are shared by the two stacked sub-panels and the first column of
	 * the middle panel.
	 */
	private double m_weightx;
	private double m_weighty;

	/**
	 * The constructor only forwards the arguments; all field setup is left to initialize.
	 */
	LinuxDiskPropertiesDialog(DDRPropertiesArgsSupplier propArgs) {
		super(propArgs);
	}

    protected void initialize() {
        // The cast assumes the argument object is a LinuxDisk; any other type throws
        // ClassCastException here.
        m_linuxDisk = (LinuxDisk) m_propArgs.bmrObject;
        m_DG_Title = DG_Disk_Properties;

        //default values
        m_weightx = 1.0;
        m_weighty = 1.0;
        m_labelInsets = new Insets(10, 0, 0, 0);
        m_valueInsets = new Insets(0, 0, 0, 0);
    }

    protected String getEntityName() {
        return m_linuxDisk.getName();
    }

    protected URL getIconURL() {
    	// Only pane 0 checks for a mapping; every other pane returns the colored disk icon.
    	if(m_propArgs.pane == 0) {
	    	// The parent is cast to EditConfigurationDialog, and that dialog's Linux disks are
	    	// searched for a target mapped to this disk's id. A non-null result selects the grayed
	    	// icon.
	    	if(VolFind.findMappedTarget(m_linuxDisk.getId(), 
	    					((EditConfigurationDialog)m_propArgs.parent)
	    					                     .getBmrObject().m_vLinuxDisk)
	    					                     != null) {
	    		return URL_GF_DiskGray;
	    	}
    	}
    	return URL_GF_Disk;
    }

    protected void showHelpTopic() {
        // Opens the "BMRLinuxDiskProperties" topic of the "Bmr" help, owned by the window that
        // contains this dialog.
        Util.showHelpTopic("Bmr", "BMRLinuxDiskProperties", Util.getWindow(this));
    }

    protected JPanel getPropertiesPanel() {
        JPanel generalPanel = new JPanel(new GridBagLayout());

        //top panel
        int gridx = 0;
        int gridy = 0;
        // The top panel goes in row 0 and the middle panel in row 1. Both anchor west and fill
        // horizontally, and the middle panel gets 20 px above it and 10 px below.
        Utilities.constrain(getTopPanel(), generalPanel, gridx, gridy,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL,
                            new Insets(10, 0, 0, 0),
                            m_weightx, m_weighty, 1, 1);

        //middle panel
        JPanel middlePanel = getMiddlePanel();
        gridy++;
        Utilities.constrain(middlePanel, generalPanel, gridx, gridy,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, new Insets(20, 0, 10, 0),
                            m_weightx, m_weighty, 1, 1);

        return generalPanel;
    }

    protected JPanel getTopPanel() {
    	// top panel
        JPanel topPanel = new JPanel(new GridBagLayout());

        //left column
        //	label : disk type
        //	value : LinuxDisk.getDiskType()
        int gridx = 0;
        // The top panel is a three-column grid in which each column alternates caption and value
        // rows. For example, column 0 holds disk type in rows 0 and 1, bytes per sector in rows 2
        // and 3, and sectors per cylinder in rows 4 and 5.
        int gridy = 0;
        CommonLabel clDiskType = new CommonLabel(LBc_DiskType);
        Dimension prefSize = new Dimension(clDiskType.getPreferredSize());
        // The caption keeps its natural height but its width is fixed at 150, so the captions that
        // carry it line up regardless of text length.
        prefSize.width = 150;
        clDiskType.setPreferredSize(prefSize);
        Utilities.constrain(clDiskType, topPanel, gridx, gridy,
                            GridBagConstraints.WEST,
                            GridBagConstraints.NONE, m_labelInsets, 1.0, 1.0,
                            1, 1);

        // BMRConstants turns the numeric disk type into display text.
        DefaultTextField txtDiskType =
            new DefaultTextField(BMRConstants.getDiskTypeString(
                m_linuxDisk.getDiskType()));
        txtDiskType.setEditable(false);
        gridy++;
        Utilities.constrain(txtDiskType, topPanel, gridx, gridy,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, m_valueInsets, 1.0,
                            1.0, 1, 1);

        //	label : Bytes per Sector
        //	value : LinuxDisk.getBytesPerSector()
        CommonLabel clBytesPerSector = new CommonLabel(LBc_BytesPerSector);
        gridy++;
        Utilities.constrain(clBytesPerSector, topPanel, gridx, gridy,
                            GridBagConstraints.WEST,
                            GridBagConstraints.NONE, m_labelInsets, 1.0, 1.0,
                            1, 1);

        DefaultTextField txtBytesPerSector =
            new DefaultTextField(new Integer(
                m_linuxDisk.getBytesPerSector()).toString());
        txtBytesPerSector.setEditable(false);
        gridy++;
        Utilities.constrain(txtBytesPerSector, topPanel, gridx, gridy,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, m_valueInsets, 1.0,
                            1.0, 1, 1);

        //	label : Sectors Per Cylinder
        //	value : LinuxDisk.getSectorsPerCylinder()
        CommonLabel clSectorsPerCylinder = new CommonLabel(LBc_SectorsPerCylinder);
        gridy++;
        Utilities.constrain(clSectorsPerCylinder, topPanel, gridx, gridy,
                            GridBagConstraints.WEST,
                            GridBagConstraints.NONE, m_labelInsets, 1.0, 1.0,
                            1, 1);

        DefaultTextField txtSectorsPerCylinder =
            new DefaultTextField(new Integer(
                m_linuxDisk.getSectorsPerCylinder()).toString());
       txtSectorsPerCylinder.setEditable(false);
        gridy++;
        Utilities.constrain(txtSectorsPerCylinder, topPanel, gridx, gridy,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, m_valueInsets, 1.0,
                            1.0, 1, 1);

        //second column of the top panel
        //	label : size
        //	value : LinuxDisk.getLength()
        gridx = 1;
        // The row resets to 0 for column 1. This column holds only two pairs (size and sectors per
        // track), so its rows 4 and 5 stay empty.
        gridy = 0;
        CommonLabel clSize = new CommonLabel(LBc_Size);
        prefSize = new Dimension(clSize.getPreferredSize());
        prefSize.width = 150;
        clSize.setPreferredSize(prefSize);

        // Columns 1 and 2 add a 20 px left inset to separate them from the column to their left,
        // and their captions keep the 10 px top gap.
        Utilities.constrain(clSize, topPanel, gridx, gridy,
                            GridBagConstraints.WEST,
                            GridBagConstraints.NONE, new Insets(10, 20, 0, 0),
                            1.0, 1.0, 1, 1);

        DefaultTextField txtSize =
            new DefaultTextField(new SizeInUnits(m_linuxDisk.getLength()).toString());
        txtSize.setEditable(false);
        gridy++;
        Utilities.constrain(txtSize, topPanel, gridx, gridy,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, new Insets(0, 20, 0, 0),
                            1.0, 1.0, 1, 1);

        //	label : Sectors Per Track
        //	value : LinuxDisk.getSectorsPerTrack()
        CommonLabel clSectorsPerTrack = new CommonLabel(LBc_SectorsPerTrack);
        gridy++;
        Utilities.constrain(clSectorsPerTrack, topPanel, gridx, gridy,
                            GridBagConstraints.WEST,
                            GridBagConstraints.NONE, new Insets(10, 20, 0, 0),
                            1.0, 1.0, 1, 1);

        DefaultTextField txtSectorsPerTrack =
            new DefaultTextField(new Integer(
                m_linuxDisk.getSectorsPerTrack()).toString());
        txtSectorsPerTrack.setEditable(false);
        gridy++;
        Utilities.constrain(txtSectorsPerTrack, topPanel, gridx, gridy,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, new Insets(0, 20, 0, 0),
                            1.0, 1.0, 1, 1);

        //third column of the top panel
        //	label : Heads
        //	value : LinuxDisk.getHeads()
        gridx = 2;
        gridy = 0;
        CommonLabel clHeads = new CommonLabel(LBc_Heads);
        // This reuses the Dimension last built from clSize, so Heads and Cylinders get the 150 px
        // width with clSize's natural height. The sectors-per-track caption gets no fixed size.
        clHeads.setPreferredSize(prefSize);

        Utilities.constrain(clHeads, topPanel, gridx, gridy,
                            GridBagConstraints.WEST,
                            GridBagConstraints.NONE, new Insets(10, 20, 0, 0),
                            1.0, 1.0, 1, 1);

        DefaultTextField txtHeads =
            new DefaultTextField(new Integer(m_linuxDisk.getHeads()).toString());
        txtHeads.setEditable(false);
        gridy++;
        Utilities.constrain(txtHeads, topPanel, gridx, gridy,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL,
                            new Insets(0, 20, 0, 0), 1.0, 1.0, 1, 1);

        //	label : Cylinders
        //	value : LinuxDisk.getCylinders()
        CommonLabel clCylinders = new CommonLabel(LBc_Cylinders);
        clCylinders.setPreferredSize(prefSize);
        gridy++;
        Utilities.constrain(clCylinders, topPanel, gridx, gridy,
                            GridBagConstraints.WEST,
                            GridBagConstraints.NONE, new Insets(10, 20, 0, 0),
                            1.0, 1.0, 1, 1);

        DefaultTextField txtCylinders =
            new DefaultTextField(new Integer(
                m_linuxDisk.getCylinders()).toString());
        txtCylinders.setEditable(false);
        gridy++;
        Utilities.constrain(txtCylinders, topPanel, gridx, gridy,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, new Insets(0, 20, 0, 0),
                            1.0, 1.0, 1, 1);

        return topPanel;
    }

    protected JPanel getMiddlePanel() {
        JPanel middlePanel = new JPanel(new GridBagLayout());
        int gridx = 0;
        int gridy = 0;
        CommonLabel clSCSIHost = new CommonLabel(LBc_SCSI_Host);
        Dimension prefSize = new Dimension(clSCSIHost.getPreferredSize());
        prefSize.width = 150;
        clSCSIHost.setPreferredSize(prefSize);
        // The middle panel's row 0 holds the host, ID and channel captions across columns 0 to 2,
        // and row 1 holds their values. LUN and the disk label span all three columns below them.
        Utilities.constrain(clSCSIHost, middlePanel, gridx, gridy, GridBagConstraints.WEST,
                            GridBagConstraints.NONE, m_labelInsets,
                        m_weightx, m_weighty, 1, 1);

        DefaultTextField txtSCSIHost =
            new DefaultTextField(m_linuxDisk.getScsiHost());
        txtSCSIHost.setEditable(false);
        gridy++;
        Utilities.constrain(txtSCSIHost, middlePanel, gridx, gridy,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, m_valueInsets,
                            m_weightx, m_weighty, 1, 1);

        CommonLabel clSCSI_Id = new CommonLabel(LBc_SCSI_ID);
        clSCSI_Id.setPreferredSize(prefSize);
        // ID and channel are placed at fixed grid cells (1,0)/(1,1) and (2,0)/(2,1), so gridy
        // stays at 1 after the host value. The next gridy++ therefore puts LUN in row 2.
        Utilities.constrain(clSCSI_Id, middlePanel, 1, 0, GridBagConstraints.WEST,
                            GridBagConstraints.NONE, new Insets(10, 20, 0, 0),
                            1.0, 1.0, 1, 1);
        
        DefaultTextField txtSCSI_Id =
            new DefaultTextField(m_linuxDisk.getScsiId());
        txtSCSI_Id.setEditable(false);
        Utilities.constrain(txtSCSI_Id, middlePanel, 1, 1, GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, new Insets(0, 20, 0, 0),
                            1.0, 1.0, 1, 1);
        
        CommonLabel clSCSI_Channel = new CommonLabel(LBc_SCSI_Channel);
        clSCSI_Channel.setPreferredSize(prefSize);
        Utilities.constrain(clSCSI_Channel, middlePanel, 2, 0, GridBagConstraints.WEST,
                            GridBagConstraints.NONE, new Insets(10, 20, 0, 0),
                            1.0, 1.0, 1, 1);
        
        DefaultTextField txtSCSI_Channel =
            new DefaultTextField(m_linuxDisk.getScsiChannel());
        txtSCSI_Channel.setEditable(false);
        Utilities.constrain(txtSCSI_Channel, middlePanel, 2, 1, GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, new Insets(0, 20, 0, 0),
                            1.0, 1.0, 1, 1);
        
        CommonLabel clSCSI_LUN = new CommonLabel(LBc_SCSI_LUN);
        gridy++;
        // A gridwidth of 3 lets the LUN caption and value, in rows 2 and 3, stretch under all
        // three columns above.
        Utilities.constrain(clSCSI_LUN, middlePanel, gridx, gridy, GridBagConstraints.WEST,
                            GridBagConstraints.NONE, m_labelInsets, m_weightx, 
                            m_weighty, 3, 1);

        DefaultTextField txtSCSI_LUN =
            new DefaultTextField(m_linuxDisk.getScsiLun());
        txtSCSI_LUN.setEditable(false);
        gridy++;
        Utilities.constrain(txtSCSI_LUN, middlePanel, gridx, gridy,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, m_valueInsets,
                            m_weightx, m_weighty, 3, 1);
        
        CommonLabel clLabel = new CommonLabel(LBc_Label);
        gridy++;
        // Unlike the other captions, the disk-label caption fills horizontally and has a 30 px top
        // gap. It and its value take rows 4 and 5.
        Utilities.constrain(clLabel, middlePanel, gridx, gridy, GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, new Insets(30, 0, 0, 0),
                        m_weightx, m_weighty, 3, 1);

        DefaultTextField txtLabel =
            new DefaultTextField(m_linuxDisk.getLabel());
        txtLabel.setEditable(false);
        gridy++;
        Utilities.constrain(txtLabel, middlePanel, gridx, gridy,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, m_valueInsets,
                            m_weightx, m_weighty, 3, 1);
 
        return middlePanel;
    }
}
