/*
 * A properties dialog for one SVM disk set. It shows read-only counts of disks and volumes,
 * whether the set is an autotake disk set, and its size and free space. initialize sets
 * m_svmDiskSet from m_propArgs.bmrObject, and getEntityName and getPropertiesPanel read it.
 * getPropertiesPanel draws its figures from m_propArgs.bmr through VolCalculations and VolFind and
 * stacks them in one column. getIconURL returns the greyed disk-group icon in pane 0 when the disk
 * set already has a mapped target in the parent dialog's configuration.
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
import vrts.nbu.admin.bmr.db.SvmDiskSet;

/**
 * A class meant to display disk set properties.
 */
public class SvmDiskSetPropertiesDialog extends BaseDDRPropertiesDialog 
											implements LocalizedConstants {
	

  private SvmDiskSet m_svmDiskSet;

  SvmDiskSetPropertiesDialog(DDRPropertiesArgsSupplier propArgs) {
  	super(propArgs);
  }
  
  protected void initialize() {
	// The supplied object must be an SvmDiskSet, or this cast throws ClassCastException.
	m_svmDiskSet = (SvmDiskSet)m_propArgs.bmrObject;  
	m_DG_Title = DG_Disk_Set_Properties;
  }
  
  protected String getEntityName() {
  	return m_svmDiskSet.getName();
  }
  
  protected URL getIconURL() {
    // Only pane 0 can grey the icon; the parent is cast to EditConfigurationDialog and searched
    // for a mapped target among its disk sets.
    if (m_propArgs.pane == 0) {
	    EditConfigurationDialog configDlg = (EditConfigurationDialog)m_propArgs.parent;
	    Object objDisk = VolFind.findMappedTarget(m_svmDiskSet.getId(), configDlg.getBmrObject().m_vSvmDiskSet);
	    if (objDisk != null)
	    {
	  	  return(URL_GF_DiskGroupGray);
	    }
    }
    return(URL_GF_DiskGroup);
  }
  
  protected void showHelpTopic() {
  	Util.showHelpTopic("Bmr", "BMRSvmDiskSetProperties", Util.getWindow(this));
  }
	
  protected JPanel getPropertiesPanel() 
  {
    JPanel generalPanel = new JPanel();
	generalPanel.setLayout(new GridBagLayout());

   	// Labels get a 10 px top gap that separates each label and value pair; values sit flush under
   	// their labels.
   	Insets labelInsets = new Insets(10, 0, 0, 0);
  	Insets valueInsets = new Insets(0, 0, 0, 0);

    // Single column; gridy is pre-incremented before each later component, giving rows 0 to 6.
    int gridx = 0;
    int gridy = 0;
    double weightx = 1.0;
    double weighty = 1.0;

    /* No Of Disks */
	CommonLabel lblNoOfDisks = new CommonLabel(LBc_NumberOfDisks);
	// Widening the first label to 250 px sets the minimum width of the whole column.
	Dimension prefSize = new Dimension(lblNoOfDisks.getPreferredSize());
	prefSize.width = 250;
    lblNoOfDisks.setPreferredSize(prefSize);
    Utilities.constrain(lblNoOfDisks, generalPanel, gridx, gridy, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        labelInsets, weightx, weighty, 1, 1);

	// Disk count for this set within the dialog's configuration, shown as text.
	String strNoOfDisks = (new Integer(VolCalculations.getNumDisksInDiskGroup(m_propArgs.bmr, m_svmDiskSet))).toString();
	DefaultTextField txtDisks = new DefaultTextField(strNoOfDisks);
   	txtDisks.setEditable(false);
    Utilities.constrain(txtDisks, generalPanel, gridx, ++gridy, GridBagConstraints.WEST,  GridBagConstraints.HORIZONTAL,
                        valueInsets, weightx, weighty, 1, 1);

    /* No Of Volumes */
	CommonLabel lblNoOfVolumes = new CommonLabel(LBc_NumberOfVolumes);
    Utilities.constrain(lblNoOfVolumes, generalPanel, gridx, ++gridy, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        labelInsets, weightx, weighty, 1, 1);

	// Volumes are counted by matching the disk set id in the configuration's SVM volume list.
	String strNoOfVolumes = (new Integer(VolCalculations.getNumVolsInDiskGroup(m_propArgs.bmr.m_vSvmVolume, 
			                                                                   m_svmDiskSet.getId()))).toString();
	DefaultTextField txtVolumes = new DefaultTextField(strNoOfVolumes);
   	txtVolumes.setEditable(false);
    Utilities.constrain(txtVolumes, generalPanel, gridx, ++gridy, GridBagConstraints.WEST,  GridBagConstraints.HORIZONTAL,
                        valueInsets, weightx, weighty, 1, 1);

    /* AutotakeDiskSet */
	CommonLabel lblAutotakeDS = new CommonLabel(LBc_AutotakeDiskSet);
    Utilities.constrain(lblAutotakeDS, generalPanel, gridx, ++gridy, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        labelInsets, weightx, weighty, 1, 1);

	// Decided from the configuration's SVM host list, shown as LB_Yes or LB_No.
	boolean bAutotakeDS = VolFind.isAutotakeDiskSet(m_svmDiskSet, m_propArgs.bmr.m_vSvmHost);
	DefaultTextField txtAutotakeDS = new DefaultTextField((bAutotakeDS ? LB_Yes : LB_No));
   	txtAutotakeDS.setEditable(false);
    Utilities.constrain(txtAutotakeDS, generalPanel, gridx, ++gridy, GridBagConstraints.WEST,  GridBagConstraints.HORIZONTAL,
                        valueInsets, weightx, weighty, 1, 1);
    
    long size = VolCalculations.getSvmDiskSetSize(m_propArgs.bmr, m_svmDiskSet);
	long usedSpace = VolCalculations.getSvmDiskSetUsedSize(m_propArgs.bmr, m_svmDiskSet.getId());
    // A negative used size is treated as 0, so free space never exceeds the total.
    if (usedSpace < 0)
        usedSpace = 0;
 
    // Free space is size minus used, e.g. size 2048 with used 512 gives 1536, and with used -1
    // gives 2048.
    JPanel sizeFreeSpacePanel = getSizeFreeSpacePanel(size, size-usedSpace);
    Utilities.constrain(sizeFreeSpacePanel, generalPanel, gridx, ++gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                        valueInsets, weightx, weighty, 1, 1);

    return generalPanel;
  }
  
}
