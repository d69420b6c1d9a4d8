/*
 * Shows a read-only properties dialog for one HP-UX physical volume partition by filling in the
 * hooks of BaseDDRPropertiesDialog. initialize() casts the object carried in the property
 * arguments and stores it along with the dialog title. getEntityName() and getPropertiesPanel()
 * then read that stored partition, so both rely on initialize() having run first. getIconURL()
 * picks a gray or a normal icon depending on whether the partition is already mapped.
 * getPropertiesPanel() lays out four label and value pairs in one column: persistent name,
 * partition number, type and length.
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
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.HPUX_PARTITION_TYPE;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolumePartition;

/**
 * This class is used to create a dialog that display HPUX Physical Volume Partition Properties.
 *
 */
public class HpuxPhysicalVolumePartitionPropertiesDialog extends BaseDDRPropertiesDialog implements LocalizedConstants {

    /**
     * Partition whose properties are shown. It stays null until initialize() casts
     * m_propArgs.bmrObject, which must be an HpuxPhysicalVolumePartition or the cast throws
     * ClassCastException.
     */
    private HpuxPhysicalVolumePartition m_hpuxPhysicalVolumePart;

    HpuxPhysicalVolumePartitionPropertiesDialog(DDRPropertiesArgsSupplier propArgs) {
	super (propArgs);
    }

    protected void initialize() {
        m_hpuxPhysicalVolumePart = (HpuxPhysicalVolumePartition)m_propArgs.bmrObject;
        m_DG_Title = DG_HpuxPhysicalVolumePartition_Properties;
    }

   protected String getEntityName() {
	return m_hpuxPhysicalVolumePart.getName();
    }

    /**
     * Only pane 0 can get the gray icon, and only when VolFind.findMappedTarget returns a non-null
     * match for this partition's id among the partitions of the parent dialog's configuration.
     * Every other case gives the normal volume icon. The parent must be an EditConfigurationDialog
     * for the cast to succeed.
     */
    protected URL getIconURL() {
        // gray icon when the partition on the left pane is already mapped
        if (m_propArgs.pane == 0 && 
	    VolFind.findMappedTarget (m_hpuxPhysicalVolumePart.getId(), 
			      ((EditConfigurationDialog)m_propArgs.parent).getBmrObject().
			      m_vHpuxPhysicalVolumePartition) != null) {
          return (URL_GF_VolumeGray);
        }else {
          return (URL_GF_Volumes);
	}
    }

    protected void showHelpTopic() {
        Util.showHelpTopic("Bmr", "BMRDialogForHpuxIA64NativePartitionProperties", 
						Util.getWindow(this));
    }

    /**
     * Builds a single-column GridBagLayout panel in which each label sits on its own row directly
     * above its read-only value field. Label rows get a 10-pixel top inset to separate the pairs;
     * value rows get none. gridy starts at -1 and each component pre-increments it, so the rows
     * run 0 through 7: name label 0 and value 1, number 2 and 3, type 4 and 5, length 6 and 7.
     */
    protected JPanel getPropertiesPanel() {
        JPanel generalPanel = new JPanel();
        generalPanel.setLayout(new GridBagLayout());
        Insets labelInsets = new Insets(10, 0, 0, 0);
        Insets valueInsets = new Insets(0, 0, 0, 0);
        int gridx = 0;
        int gridy = -1;
	double weightx = 0.5;
	double weighty = 1;
        
	// Persistent name
	CommonLabel lblPersistentName = new CommonLabel(LBc_PersistentName);
        Utilities.constrain( lblPersistentName, generalPanel,
                                        gridx,
                                        ++gridy,
                                        GridBagConstraints.WEST,
                                        GridBagConstraints.NONE,
                                        labelInsets,
                                        weightx, weighty, 1, 1);


        DefaultTextField txtPersistentName = new DefaultTextField(m_hpuxPhysicalVolumePart.getPersistentName());
        txtPersistentName.setEditable(false);
        Utilities.constrain( txtPersistentName, generalPanel,
                                        0,
                                        ++gridy,
                                        GridBagConstraints.WEST,
                                        GridBagConstraints.HORIZONTAL,
                                        valueInsets,
                                        weightx, weighty, 1, 1);

	// Partition Number 
        CommonLabel lblPartitionNumber = new CommonLabel(LBc_PartitionNumber);
        Utilities.constrain( lblPartitionNumber, generalPanel,
                                        gridx,
                                        ++gridy,
                                        GridBagConstraints.WEST,
                                        GridBagConstraints.NONE,
                                        labelInsets,
                                        weightx, weighty, 1, 1);


        // The int partition number is boxed and turned into decimal text; for example, 3 becomes
        // "3".
        DefaultTextField txtPartitionNumber = new DefaultTextField(new Integer(
						m_hpuxPhysicalVolumePart.getNumber()).toString());
        txtPartitionNumber.setEditable(false);
        Utilities.constrain( txtPartitionNumber, generalPanel,
                                        0,
                                        ++gridy,
                                        GridBagConstraints.WEST,
                                        GridBagConstraints.HORIZONTAL,
                                        valueInsets,
                                        weightx, weighty, 1, 1);

	// Partition type
        CommonLabel lblPartId = new CommonLabel(LBc_PartitionType);
        // Copies the type label's preferred size and widens it to 250 pixels while keeping the
        // label's own height, so the single column is laid out at least that wide.
        Dimension prefSize = new Dimension(lblPartId.getPreferredSize()); 
        prefSize.width =  250;
        lblPartId.setPreferredSize(prefSize);
        Utilities.constrain( lblPartId, generalPanel,
                                        gridx,
                                        ++gridy,
                                        GridBagConstraints.WEST,
                                        GridBagConstraints.NONE,
                                        labelInsets,
                                        weightx, weighty, 1, 1);


        // The numeric type code is converted to display text through
        // HPUX_PARTITION_TYPE.getStringVal.
        DefaultTextField txtPartId = new DefaultTextField(HPUX_PARTITION_TYPE.getStringVal(
							m_hpuxPhysicalVolumePart.getType()));
        txtPartId.setEditable(false);
        Utilities.constrain( txtPartId, generalPanel,
                                        gridx,
                                        ++gridy,
                                        GridBagConstraints.WEST,
                                        GridBagConstraints.HORIZONTAL,
                                        valueInsets,
                                        weightx, weighty, 1, 1);


	// Length
	CommonLabel lblLength = new CommonLabel(LBc_Length);
        Utilities.constrain( lblLength, generalPanel,
                                        gridx,
                                        ++gridy,
                                        GridBagConstraints.WEST,
                                        GridBagConstraints.NONE,
                                        labelInsets,
                                        weightx, weighty, 1, 1);


        // The raw length is formatted with Utilities.sizeToString instead of being shown as a bare
        // number.
        DefaultTextField txtLength = new DefaultTextField(Utilities.sizeToString(
                                                            m_hpuxPhysicalVolumePart.getLength()));
        txtLength.setEditable(false);
        Utilities.constrain( txtLength, generalPanel,
                                        0,
                                        ++gridy,
                                        GridBagConstraints.WEST,
                                        GridBagConstraints.HORIZONTAL,
                                        valueInsets,
                                        weightx, weighty, 1, 1);

        return generalPanel;
    }
}
