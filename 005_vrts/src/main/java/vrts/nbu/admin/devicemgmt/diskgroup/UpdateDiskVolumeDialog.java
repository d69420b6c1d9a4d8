/*
 * Shows one DiskVolumePanel for a single disk group. The constructor stores the argument supplier,
 * portal delegate and group, builds the panel from them with this dialog as its owner, loads the
 * group's disk volume list into the panel's table, then positions, packs and shows the dialog. All
 * of this happens inside the constructor, so the dialog is already visible once construction
 * returns.
 */
package vrts.nbu.admin.devicemgmt.diskgroup;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;

public class UpdateDiskVolumeDialog extends BaseDialog
{
	private NBDiskGroupInfo m_diskGroupObj;
	private IDiskGroupDelegate m_dgPortal;
	private UIArgumentSupplier m_uiArgSup;
	private DiskVolumePanel diskVolPanel = null;

	public UpdateDiskVolumeDialog(Frame parent, UIArgumentSupplier uiArgSup, NBDiskGroupInfo diskGroupObj,
								  IDiskGroupDelegate dgPortal)
	{
		super(parent, LocalizedConstants.DG_Update_Disk_Volume, true, null);

		this.m_uiArgSup = uiArgSup;
		this.m_dgPortal = dgPortal;
		this.m_diskGroupObj = diskGroupObj;

		// Must run before setData, because setData dereferences diskVolPanel, which is null until
		// this call creates it.
		createTablePanel();
		setData(diskGroupObj);

		setLocationRelativeTo(parent);

		pack();

		setVisible(true);
	}

	// This method creates the table panel.
	private void createTablePanel()
	{
		this.setLayout(new GridBagLayout());

		diskVolPanel = new DiskVolumePanel(m_uiArgSup, m_diskGroupObj, m_dgPortal, this, true);

		// The panel sits in the only grid cell with both weights at 1.0, so this 450 by 300 size
		// is what pack() sizes the dialog from.
		diskVolPanel.setPreferredSize(new Dimension(450, 300));

		GUIHelper.addTo(this, diskVolPanel, 0, 0, GridBagConstraints.NORTHWEST,
						GridBagConstraints.BOTH, new Insets(0, 0, 0, 0),
						1.0, 1.0, 1, 1);

	}

	// This method sets data on
	// the table.
	private void setData(NBDiskGroupInfo diskGroupObj)
	{
		diskVolPanel.setTableModelData(diskGroupObj.getDiskVolumeInfoList());
	}

}
