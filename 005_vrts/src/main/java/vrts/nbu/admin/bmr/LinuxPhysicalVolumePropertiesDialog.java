package vrts.nbu.admin.bmr;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;
import java.util.Vector;

import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.LinuxDisk;
import vrts.nbu.admin.bmr.db.LinuxMultiDevice;
import vrts.nbu.admin.bmr.db.LinuxPartition;
import vrts.nbu.admin.bmr.db.LinuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.LinuxVolumeGroup;

/**
 * Linux physical volume properties dialog.
 */
public class LinuxPhysicalVolumePropertiesDialog extends BaseDDRPropertiesDialog
implements LocalizedConstants
{
	private LinuxPhysicalVolume m_linuxPV;
	private Insets	m_labelInsets;	// insets to use for labels in general panel
	private Insets	m_valueInsets;	// insets to use for attribute values in general panel
	private double	m_weightx;		// column weight
	private double	m_weighty;		// row weight

	/**
	 * Constructor
	 */
	LinuxPhysicalVolumePropertiesDialog (DDRPropertiesArgsSupplier propArgs)
	{
		super (propArgs);
	}

	/**
	 * Override for common initialization
	 */
	protected void initialize()
	{
		// The cast assumes the caller passed a LinuxPhysicalVolume as bmrObject. Any other type
		// throws ClassCastException here. Every later method reads m_linuxPV, so this must run
		// before them.
		m_linuxPV = (LinuxPhysicalVolume)m_propArgs.bmrObject;
		m_DG_Title = DG_PhysicalVolume_Properties;
		m_weightx = 1.0;
		m_weighty = 1.0;
		m_labelInsets = new Insets (10, 0, 0, 0);
		m_valueInsets = new Insets (0, 0, 0, 0);
	}

	/**
	 * Override for entity name to return
	 */
	protected String getEntityName()
	{
		return m_linuxPV.getName();
	}

	/**
	 * Override for icon to return
	 */
	protected URL getIconURL()
	{
		URL iconURL = null;

		// The parent is cast to EditConfigurationDialog only when pane is 0, because && stops
		// evaluating early. A PV with a mapped target in the parent's configuration gets the gray
		// disk icon; every other case gets the normal one.
		if (m_propArgs.pane == 0 &&
			VolFind.findMappedTarget(
				m_linuxPV.getId(),
				((EditConfigurationDialog)m_propArgs.parent).
					getBmrObject().m_vLinuxPhysicalVolume) != null)
		{
			iconURL = URL_GF_DiskGray;
		} else
		{
			iconURL = URL_GF_Disk;
		}
		return iconURL;
	}

	/**
	 * Override to show appropriate help screen
	 */
	protected void showHelpTopic()
	{
		Util.showHelpTopic ("Bmr", "BMRLinuxPhysicalVolumeProperties", Util.getWindow (this));
	}

	/**
	 * Get the general properties panel for the dialog
	 * @return JPanel containing the panel
	 */
	protected JPanel getPropertiesPanel()
	{
		JPanel generalPanel = new JPanel (new GridBagLayout());

		int		gridx = 0;		// x location for grid position
		int		gridy = 0;		// y location for grid position

		// add the labels and attributes for the panel
		// we put both the labels and the values in the same column
		// because we want the labels and their associated values
		// to be close together instead of spread apart
		// All labels in the dialog are the same length so there is no need
		// to right justify the names. The name in this field is
		// variable length so force it to the left (WEST)

		///////////////  General information ////////////////////
		CommonLabel clVolumeGroupName = new CommonLabel (LBc_VolumeGroupName);
		// set the prefered width
		Dimension prefSize = new Dimension (clVolumeGroupName.getPreferredSize());
		// Labels are forced to 200 wide so both columns line up. The same prefSize is reused for
		// the host device label in the second column.
		prefSize.width = 200;
		clVolumeGroupName.setPreferredSize (prefSize);
		Utilities.constrain (
			clVolumeGroupName,
			generalPanel,
			gridx,
			gridy,
			GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			m_labelInsets,
			m_weightx,
			m_weighty,
			1,
			1);

		// The volume group may not be found. The field is then left empty instead of failing.
		LinuxVolumeGroup linuxVG =
		  (LinuxVolumeGroup)Bmr.getObjectById (m_propArgs.bmr.m_vLinuxVolumeGroup, m_linuxPV.getLinuxVolumeGroupId());
		DefaultTextField txtVolumeGroupName = new DefaultTextField();
		if (linuxVG != null)
			txtVolumeGroupName.setText(linuxVG.getName());
		txtVolumeGroupName.setEditable(false);
		Utilities.constrain (
			txtVolumeGroupName,
			generalPanel,
			gridx,
			++gridy,
			GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,
			m_valueInsets,
			m_weightx,
			m_weighty,
			1,
			1);

		CommonLabel clLogicalVolumes = new CommonLabel (LBc_Logical_Volumes);
		Utilities.constrain (
			clLogicalVolumes,
			generalPanel,
			gridx,
			++gridy,
			GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			m_labelInsets,
			m_weightx,
			m_weighty,
			1,
			1);

		// A null result from the finder is shown as 0 logical volumes.
		int countLVs = 0;
		Vector lvs = VolFind.findLinuxLogicalVolumes (m_linuxPV, m_propArgs.bmr);
		if (lvs != null)
			countLVs = lvs.size();
		DefaultTextField txtLogicalVolumes = new DefaultTextField (
			new Integer(countLVs).toString());
		txtLogicalVolumes.setEditable (false);
		Utilities.constrain (
			txtLogicalVolumes,
			generalPanel,
			gridx,
			++gridy,
			GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,
			m_valueInsets,
			m_weightx,
			m_weighty,
			1,
			1);

		CommonLabel clFreeSpace = new CommonLabel (LBc_Free_Space);
		Utilities.constrain (
			clFreeSpace,
			generalPanel,
			gridx,
			++gridy,
			GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			m_labelInsets,
			m_weightx,
			m_weighty,
			1,
			1);

		// The field is created empty here and filled after the host device lookup below.
		DefaultTextField txtFreeSpace = new DefaultTextField();
		txtFreeSpace.setEditable (false);
		Utilities.constrain (
			txtFreeSpace,
			generalPanel,
			gridx,
			++gridy,
			GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,
			m_valueInsets,
			m_weightx,
			m_weighty,
			1,
			1);

		// capacity column
		gridx = 1;
		// The second column starts again at row 0. Each label sits one row above its value, so
		// both columns keep the same row pairing.
		gridy = 0;

		CommonLabel clHostDevice = new CommonLabel (LBc_HostDevice);
		clHostDevice.setPreferredSize (prefSize);
		Utilities.constrain (
			clHostDevice,
			generalPanel,
			gridx,
			gridy,
			GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			new Insets (10, 20, 0, 0),
			m_weightx,
			m_weighty,
			1,
			1);

		DefaultTextField txtHostDevice = new DefaultTextField();
		// set the value for free space too
		String strHostDevice = LB_None;
		LinuxPartition lpartition = VolFind.findLinuxPartition (m_linuxPV, m_propArgs.bmr);
		if (lpartition != null)
		{
			strHostDevice = lpartition.getName();
		} else
		{
			LinuxDisk ldisk = VolFind.findLinuxDisk(m_linuxPV, m_propArgs.bmr);
			if (ldisk != null)
			{
				strHostDevice = ldisk.getName();
			} else
			{
				LinuxMultiDevice md =
				  VolFind.findLinuxMultiDevice(m_linuxPV, m_propArgs.bmr);
				if (md != null)
				{
					strHostDevice = md.getName();
				}
			}
		}

		txtFreeSpace.setText (Utilities.sizeToString (VolCalculations.getFreeSpaceInVolume (m_propArgs.bmr, m_linuxPV)));
		txtHostDevice.setText (strHostDevice);
		txtHostDevice.setEditable (false);
		Utilities.constrain (
			txtHostDevice,
			generalPanel,
			gridx,
			++gridy,
			GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,
			new Insets (0, 20, 0, 0),
			m_weightx,
			m_weighty,
			1,
			1);

		CommonLabel clSize = new CommonLabel (LBc_Size);
		Utilities.constrain (
			clSize,
			generalPanel,
			gridx,
			++gridy,
			GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			new Insets (10, 20, 0, 0),
			m_weightx,
			m_weighty,
			1,
			1);

		DefaultTextField txtSize = new DefaultTextField (Utilities.sizeToString (
			VolCalculations.getPhysicalVolumeSize (m_propArgs.bmr, m_linuxPV)));
		txtSize.setEditable (false);
		Utilities.constrain (
			txtSize,
			generalPanel,
			gridx,
			++gridy,
			GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,
			new Insets (0, 20, 0, 0),
			m_weightx,
			m_weighty,
			1,
			1);
		return generalPanel;
	}
}
