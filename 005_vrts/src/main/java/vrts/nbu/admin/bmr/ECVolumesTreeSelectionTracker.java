/*
 * Responds to a selection in the volumes tree of the configuration editor by filling the ECVolumes
 * panel: its title, one or two tables, their context menus, and the disk and pool views. The
 * caller picks a handler by the depth of the selected path. Depths 2 and 3 list child node names
 * or show the empty-disk table. Depths 4 and 5 test the manager bits of a VolumeInfo and dispatch
 * to per-manager trackFor methods, which match the node by its text (depth 4) or by the class of
 * its user object (depth 5) and build a table model from the read-only Bmr and another from the
 * editable Bmr. Private helpers collect the disks, physical volumes or pool groupings that feed
 * the disk and pool views, and the manager value chosen during dispatch is kept for
 * getSelVolumeManager.
 */
package vrts.nbu.admin.bmr;

import java.util.Iterator;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

import vrts.nbu.admin.bmr.db.AixLogicalVolume;
import vrts.nbu.admin.bmr.db.AixVolumeGroup;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.HpuxLogicalVolume;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolumePartition;
import vrts.nbu.admin.bmr.db.HpuxVolumeGroup;
import vrts.nbu.admin.bmr.db.LinuxVolumeGroup;
import vrts.nbu.admin.bmr.db.SfwDiskGroup;
import vrts.nbu.admin.bmr.db.SfwVolume;
import vrts.nbu.admin.bmr.db.SolarisDisk;
import vrts.nbu.admin.bmr.db.SolarisNativeDisk;
import vrts.nbu.admin.bmr.db.SolarisNativePartition;
import vrts.nbu.admin.bmr.db.SolarisSlice;
import vrts.nbu.admin.bmr.db.SvmDiskSet;
import vrts.nbu.admin.bmr.db.SvmVolume;
import vrts.nbu.admin.bmr.db.VolumeInfo;
import vrts.nbu.admin.bmr.db.VxvmDiskGroup;
import vrts.nbu.admin.bmr.db.VxvmVolume;
import vrts.nbu.admin.bmr.db.WindowsVolume;
import vrts.nbu.admin.bmr.db.ZfsDeviceToStoragePool;
import vrts.nbu.admin.bmr.db.ZfsFileSystem;
import vrts.nbu.admin.bmr.db.ZfsStoragePool;
import vrts.nbu.admin.bmr.db.ZfsStoragePoolDevice;
import vrts.nbu.admin.bmr.db.ZfsVolume;
import vrts.shared.utilities.SharedUtil;

/**
 * This class handles all methods involved in handle the associated events for a NodeClicked
 * action on the Volumes tree for the EditConfiguration dialog 
 */
class ECVolumesTreeSelectionTracker implements LocalizedConstants
{
	/**
	 * The containing EditConfiguration dialog.
	 */
	EditConfigurationDialog m_editConf = null;
	
	/**
	 * The containing ECVolumes half of the dialog.
	 */
	ECVolumes m_ecVol = null;
	
	/**
	 * Manager value recorded by the latest handlePathCount call. It is 0 after depths 2 and 3, and
	 * at depths 4 and 5 when no branch matched. It is assigned before the per-manager handler
	 * checks the node text, so it follows the manager bits even when that handler finds no
	 * matching entry and leaves the panel untouched.
	 */
	private int m_intSelVolumeManager = 0;
									 
    /**
     * Captures the dialog's ECVolumes object once, so getECVolumesObject must already return the
     * panel when the tracker is built; every later update goes to that captured instance.
     */
    ECVolumesTreeSelectionTracker(EditConfigurationDialog editConf)
    {
    	m_editConf = editConf;
    	m_ecVol = editConf.getECVolumesObject();
    }
    
	/**
	 * Path count of 2 is the Volumes node
	 * @param selNode
	 */
	void handlePathCount2(DefaultMutableTreeNode selNode)
	{
	    // Reset before anything else, so getSelVolumeManager does not go on reporting the manager
	    // of an earlier, deeper selection.
	    m_intSelVolumeManager = 0;
		// Any other node at this depth falls through and leaves the panel as it was, apart from
		// the reset field.
		if (selNode.toString().equals(TR_Volumes))
	    {
	    	m_ecVol.setTitleText(TR_Volumes);
	    	
			// The table holds the display text of each direct child in tree order; a node with no
			// children gives a zero-length array and so an empty table.
			DDRSubNodesTableModel model = new DDRSubNodesTableModel();
	    	int cnt = selNode.getChildCount();
	    	String[] arr = new String[cnt];
	    	for (int i = 0; i < cnt; ++i)
	    	{
	    		arr[i] = selNode.getChildAt(i).toString();
	    	}
			model.updateModel(arr);
	    	
			m_ecVol.setSingleTableViewFromModel(model, selNode.toString());
			// A plain list of child names has no disks to draw, so the disk view tab is switched
			// off.
			m_ecVol.disableDiskViewTab();
	    }
	}
	
	/**
	 * Path count of 3 is the Empty Disks node or another node whose children are listed
	 * @param selNode The currently selected node
	 */
	void handlePathCount3(DefaultMutableTreeNode selNode)
	{
	    m_intSelVolumeManager = 0;
		m_ecVol.setTitleText(selNode.toString());
	    
		// The Empty Disks node gets a single table of unused disks; any other node at this depth
		// is shown as a list of its child names, like the depth-2 Volumes node.
		if (selNode.toString().equals(TR_EmptyDisks))
		{   
		    // Only the first VolumeInfo of the read-only configuration is used; it is passed on to
		    // build the context menu of the empty-disk table.
		    VolumeInfo volInfo = (VolumeInfo) Utilities.findFirstinVector(m_editConf.getReadOnlyBmrObject().m_vVolumeInfo);
			BMRBaseTableModel model = null;
			// The first System record of the read-only configuration picks the model: when
			// Utilities.isSolx64 accepts it, the native-disk model is used, otherwise the generic
			// empty-disk model. Both models receive the read-only and the editable Bmr.
			if (Utilities.isSolx64(
					(vrts.nbu.admin.bmr.db.System) Utilities.findFirstinVector(m_editConf.getReadOnlyBmrObject().m_vSystem)))
			{
			    model = new EmptySolarisNativeDisksTableModel(
			    		m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject());
			}
			else
			{
			    model = new EmptyDisksTableModel(
			    		m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject());
			}
			// Unlike the manager handlers, this shows one table rather than a read-only and an
			// editable pair, titled with TA_NewVolumeLayout formatted with the client host name,
			// and with the menu built from volInfo.
			m_ecVol.setSingleTableViewFromModel(
			        model, 
			        SharedUtil.format(TA_NewVolumeLayout, 
								m_editConf.getClient().getHostName()),
					m_ecVol.getEmptyDisksMenu(volInfo));
			// The disk view is drawn from the same rows the table holds, paired with the editable
			// Bmr alone, matching the single-table layout above.
			m_ecVol.setDiskView(model.getAllRows(), m_editConf.getBmrObject());
		}
	    else
	    {
	    	// A list of child names has nothing to draw, so the tab is disabled before the table
	    	// is filled.
	    	m_ecVol.disableDiskViewTab();
	    	
			DDRSubNodesTableModel model = new DDRSubNodesTableModel();
	    	int cnt = selNode.getChildCount();
	    	String[] arr = new String[cnt];
	    	for (int i = 0; i < cnt; ++i)
	    	{
	    		arr[i] = selNode.getChildAt(i).toString();
	    	}
			model.updateModel(arr);
	    	
			m_ecVol.setSingleTableViewFromModel(model, selNode.toString());
	    }
	}
	
	void handlePathCount4(DefaultMutableTreeNode selNode, VolumeInfo volInfo)
	{
		m_intSelVolumeManager = 0;

		// The tests below are separate ifs, not an else-if chain, so a VolumeInfo with several
		// bits runs several handlers in this order, and the field and the panel keep what the last
		// matching branch set. For example, managers 0x22 runs the Vxvm handler and sets 32, then
		// the Sfw handler and sets 2, leaving 2.
		if ((volInfo.getManagers() & 0x20L) != 0L)
		{
		    m_intSelVolumeManager = 32;
			trackForVxvmPathCount4(selNode);
		}
		if ((volInfo.getManagers() & 0x400L) != 0L)
		{
			m_intSelVolumeManager = 1024;
			trackForZfsPathCount4(selNode);
		}
		
		if ((volInfo.getManagers() & 2L) != 0L)
		{
		    m_intSelVolumeManager = 2;
			trackForSfwPathCount4(selNode);
		}
		if ((volInfo.getManagers() & 0x40L) != 0L)
		{
		    m_intSelVolumeManager = 64;
			trackForSvmPathCount4(selNode);
		}
		if ((volInfo.getManagers() & 0x10L) != 0L)
		{
		    m_intSelVolumeManager = 16;
			trackForSolPathCount4(selNode);
		}
		
		// This branch ignores the manager bits: whenever the first System record passes
		// Utilities.isSolx64, the field becomes 512 and the native-disk handler runs, replacing
		// any value an earlier branch stored.
		if (Utilities.isSolx64(
				(vrts.nbu.admin.bmr.db.System) Utilities.findFirstinVector(m_editConf.getReadOnlyBmrObject().m_vSystem)))
		{
		    m_intSelVolumeManager = 512;
			trackForSolx64PathCount4(selNode);
		}
		if ((volInfo.getManagers() & 0x80L) != 0L)
		{
		    m_intSelVolumeManager = 128;
			trackForLinuxPathCount4(selNode);
		}
		
		if ((volInfo.getManagers() & 4L) != 0L)
		{
		    m_intSelVolumeManager = 4;
			trackForAixLvmPathCount4(selNode);
		}
		if ((volInfo.getManagers() & 8L) != 0L)
		{
		    m_intSelVolumeManager = 8;
			trackForHpuxLvmPathCount4(selNode);
		}
		// The IA64 check also ignores the bits and leaves the field alone here;
		// trackForHpuxIA64PathCount4 sets 528 itself, and only when the node is one of its two
		// entries.
		if (Utilities.isHPUXia64(
				(vrts.nbu.admin.bmr.db.System) Utilities.findFirstinVector(m_editConf.getReadOnlyBmrObject().m_vSystem)))
		{
			trackForHpuxIA64PathCount4(selNode);
		}
		
		// Bits 1 and 0x200 both reach the same Windows handler and differ only in the value
		// stored, 1 or 512; with both set the handler runs twice and 512 remains.
		if ((volInfo.getManagers() & 1L) != 0L)
		{
		    m_intSelVolumeManager = 1;
			trackForWinLdmPathCount4(selNode);
		}
		if ((volInfo.getManagers() & 0x200L) != 0L)
		{
		    m_intSelVolumeManager = 512;
			trackForWinLdmPathCount4(selNode);
		}
		
		// Tested last, so when bit 0x100 is set its value 256 overrides whatever an earlier branch
		// stored.
		if ((volInfo.getManagers() & 0x100L) != 0L)
		{
		    m_intSelVolumeManager = 256;
			trackForLinuxLvmPathCount4(selNode);
		}
	}

	/**
	 * Uses the same independent bit tests as depth 4, but calls the user-object handlers. Bits
	 * 0x10 and 0x80 and the two system checks are not tested here, so such a selection leaves the
	 * field at 0 unless another tested bit is set.
	 */
	void handlePathCount5(DefaultMutableTreeNode selNode, VolumeInfo volInfo)
	{
		m_intSelVolumeManager = 0;

		if ((volInfo.getManagers() & 0x20L) != 0L)
		{
			m_intSelVolumeManager = 32;
			trackForVxvmPathCount5(selNode);
		}
		if ((volInfo.getManagers() & 0x400L) != 0L)
		{
			m_intSelVolumeManager = 1024;
			trackForZfsPathCount5(selNode);
		}
		if ((volInfo.getManagers() & 2L) != 0L)
		{
		    m_intSelVolumeManager = 2;
			trackForSfwPathCount5(selNode);
		}
		if ((volInfo.getManagers() & 0x40L) != 0L)
		{
		    m_intSelVolumeManager = 64;
			trackForSvmPathCount5(selNode);
		}
		
		if ((volInfo.getManagers() & 4L) != 0L)
		{
		    m_intSelVolumeManager = 4;
			trackForAixLvmPathCount5(selNode);
		}
		if ((volInfo.getManagers() & 8L) != 0L)
		{
		    m_intSelVolumeManager = 8;
			trackForHpuxLvmPathCount5(selNode);
		}
		
		if ((volInfo.getManagers() & 1L) != 0L)
		{
		    m_intSelVolumeManager = 1;
			trackForWinLdmPathCount5(selNode);
		}
		if ((volInfo.getManagers() & 0x200L) != 0L)
		{
		    m_intSelVolumeManager = 512;
			trackForWinLdmPathCount5(selNode);
		}
		if ((volInfo.getManagers() & 0x100L) != 0L)
		{
		    m_intSelVolumeManager = 256;
			trackForLinuxLvmPathCount5(selNode);
		}
	}

	/**
	 * Returns the value left by the latest handlePathCount call; when several bits are set it is
	 * the value of the last branch that ran.
	 */
	public int getSelVolumeManager() 
	{
	    return m_intSelVolumeManager;
	}
	
	/**
	 * Acts only when the parent node reads TR_SymantecVolumeManager. Both the disk-groups and the
	 * volumes entries fill the disk view with every Vxvm disk of every disk group, once for the
	 * read-only and once for the editable configuration.
	 */
	void trackForVxvmPathCount4(DefaultMutableTreeNode selNode)
	{
		String selNodeStr = selNode.toString();
		if (selNode.getParent().toString().equals(TR_SymantecVolumeManager))
		{
			if (selNodeStr.equals(TR_DiskGroups))
			{
				m_ecVol.setTitleText(TA_VxvmDGs);
				
				// Each view builds two models over the same pair of Bmr objects; only the last
				// argument differs, 0 for the read-only table and 1 for the editable one, and
				// setTableViewFromModel takes them in that order.
				VxvmDiskGroupsTableModel roModel = 
					new VxvmDiskGroupsTableModel(
							m_editConf.getReadOnlyBmrObject(),
							m_editConf.getBmrObject(), 
							0);
				VxvmDiskGroupsTableModel editableModel = 
					new VxvmDiskGroupsTableModel(
							m_editConf.getReadOnlyBmrObject(), 
							m_editConf.getBmrObject(), 
							1);
				m_ecVol.setTableViewFromModel(roModel, editableModel);
				
				// getVxvmDisksForAllDGs returns null when no disk group yields disks, and that
				// null goes straight to setDiskView.
				m_ecVol.setDiskView(
						getVxvmDisksForAllDGs(
								m_editConf.getReadOnlyBmrObject()), 
								m_editConf.getReadOnlyBmrObject(),
								getVxvmDisksForAllDGs(m_editConf.getBmrObject()),
								m_editConf.getBmrObject());
			}
			else if (selNodeStr.equals(TR_Volumes))
			{
				m_ecVol.setTitleText(TA_VxvmVolumes);
				
				VxvmVolumesTableModel roModel = 
					new VxvmVolumesTableModel(
							m_editConf.getReadOnlyBmrObject(), 
							m_editConf.getBmrObject(), 
							0);
				VxvmVolumesTableModel editableModel = 
					new VxvmVolumesTableModel(
							m_editConf.getReadOnlyBmrObject(), 
							m_editConf.getBmrObject(), 
							1);
				m_ecVol.setTableViewFromModel(roModel, editableModel);
				
				m_ecVol.setDiskView(
						getVxvmDisksForAllDGs(
								m_editConf.getReadOnlyBmrObject()), 
								m_editConf.getReadOnlyBmrObject(),
								getVxvmDisksForAllDGs(m_editConf.getBmrObject()),
								m_editConf.getBmrObject());
			}
		}
	}
	
	/**
	 * Matches the node's user object as a file system, a volume or a storage pool, in that order.
	 * Each branch looks the object up by name in each configuration, wraps the result in a
	 * one-element Vector and passes it to the list-taking model constructor, so each table shows
	 * just that object. The pool view is then built from the rows the two models hold.
	 */
	void trackForZfsPathCount5(DefaultMutableTreeNode selNode)
	{
		Object selObj = selNode.getUserObject();
		if (selObj instanceof ZfsFileSystem)
		{
			m_ecVol.setTitleText(SharedUtil.format(TA_SingleZFS_FS, 
				((ZfsFileSystem) selObj).getName()));
			
			// File systems get no disk drawing, so the tab is hidden; only the pool branch below
			// shows it.
			m_ecVol.setDiskViewTabVisible(false);

			//read only bmr table view
			Vector fsList = new Vector();
			// Looked up by name in the read-only configuration, and below in the editable one, so
			// each table shows that configuration's own copy rather than the node's object.
			fsList.add(Bmr.getObjectByName(
					m_editConf.getReadOnlyBmrObject().m_vZfsFileSystem, 
					((ZfsFileSystem) selObj).getName()));
			
			ZfsFileSystemsTableModel roModel = 
				new ZfsFileSystemsTableModel(
						m_editConf.getReadOnlyBmrObject(), 
						m_editConf.getBmrObject(),
						fsList,
						0);
			
			//editable table view
			Vector fsListEditable = new Vector();
			fsListEditable.add(Bmr.getObjectByName(
					m_editConf.getBmrObject().m_vZfsFileSystem, 
					((ZfsFileSystem) selObj).getName()));
			ZfsFileSystemsTableModel editableModel = 
				new ZfsFileSystemsTableModel(
						m_editConf.getReadOnlyBmrObject(), 
						m_editConf.getBmrObject(), 
						fsListEditable,
						1);
			
			m_ecVol.setTableViewFromModel(
					roModel, 
					editableModel,
					m_ecVol.getDiskMenus());
			
			//set pool view
			m_ecVol.setPoolView(
					getZfsPoolViewObjects(m_editConf.getReadOnlyBmrObject(), roModel.getAllRows()), 
					m_editConf.getReadOnlyBmrObject(),
					getZfsPoolViewObjects(m_editConf.getBmrObject(), editableModel.getAllRows()),
					m_editConf.getBmrObject());
		}
		else if (selObj instanceof ZfsVolume)
		{
			// Same steps as the file system branch, using the volume vectors and the volume
			// models.
			m_ecVol.setTitleText(SharedUtil.format(TA_SingleZFS_Volume, 
					((ZfsVolume) selObj).getName()));
			
			// Volumes, like file systems, have no disk view here.
			m_ecVol.setDiskViewTabVisible(false);

			//read only bmr table view
			Vector fVolList = new Vector();
			fVolList.add(Bmr.getObjectByName(
					m_editConf.getReadOnlyBmrObject().m_vZfsVolume, 
					((ZfsVolume) selObj).getName()));
			ZfsVolumesTableModel roModel = 
				new ZfsVolumesTableModel(
						m_editConf.getReadOnlyBmrObject(), 
						m_editConf.getBmrObject(),
						fVolList,
						0);
			
			//editable table view
			Vector fsVolEditable = new Vector();
			fsVolEditable.add(Bmr.getObjectByName(
					m_editConf.getBmrObject().m_vZfsVolume, 
					((ZfsVolume) selObj).getName()));
			ZfsVolumesTableModel editableModel = 
				new ZfsVolumesTableModel(
						m_editConf.getReadOnlyBmrObject(), 
						m_editConf.getBmrObject(), 
						fsVolEditable,
						1);
			
			m_ecVol.setTableViewFromModel(
					roModel, 
					editableModel, 
					m_ecVol.getDiskMenus());
			
			//set pool view
			m_ecVol.setPoolView(
					getZfsPoolViewObjects(m_editConf.getReadOnlyBmrObject(), roModel.getAllRows()),
					m_editConf.getReadOnlyBmrObject(),
					getZfsPoolViewObjects(m_editConf.getBmrObject(), editableModel.getAllRows()),
					m_editConf.getBmrObject());
		}		
		else if (selObj instanceof ZfsStoragePool)
		{
			// Pools are the one ZFS case with a disk view, built by following each pool down to
			// its devices and disks.
			m_ecVol.setTitleText(SharedUtil.format(TA_SingleZFS_Pool, 
					((ZfsStoragePool) selObj).getName()));
			
			// Shown again here because the file system and volume branches hide it.
			m_ecVol.setDiskViewTabVisible(true);

			//read only bmr table view
			Vector poolList = new Vector();
			// poolList and the editable vector are reused below as the pools whose disks are
			// collected; getZfsDisksForAvailaiblePools skips any null entry in them.
			poolList.add(Bmr.getObjectByName(
					m_editConf.getReadOnlyBmrObject().m_vZfsStoragePool, 
					((ZfsStoragePool) selObj).getName()));
			ZfsPoolTableModel roModel = 
				new ZfsPoolTableModel(
						m_editConf.getReadOnlyBmrObject(), 
						m_editConf.getBmrObject(),
						poolList,
						0);
			
			//editable table view
			Vector fsVolEditable = new Vector();
			fsVolEditable.add(Bmr.getObjectByName(
					m_editConf.getBmrObject().m_vZfsStoragePool, 
					((ZfsStoragePool) selObj).getName()));
			ZfsPoolTableModel editableModel = 
				new ZfsPoolTableModel(
						m_editConf.getReadOnlyBmrObject(), 
						m_editConf.getBmrObject(), 
						fsVolEditable,
						1);
			
			m_ecVol.setTableViewFromModel(
					roModel, 
					editableModel, 
					m_ecVol.getDiskMenus());
			
			//set disk view		
			m_ecVol.setDiskView(
					getZfsDisksForAvailaiblePools(m_editConf.getReadOnlyBmrObject(), poolList), 
					m_editConf.getReadOnlyBmrObject(), 
					getZfsDisksForAvailaiblePools(m_editConf.getBmrObject(), fsVolEditable), 
					m_editConf.getBmrObject());
			
			//set pool view	
			m_ecVol.setPoolView(
					getZfsPoolViewObjects(m_editConf.getReadOnlyBmrObject(), roModel.getAllRows()),
					m_editConf.getReadOnlyBmrObject(),
					getZfsPoolViewObjects(m_editConf.getBmrObject(), editableModel.getAllRows()),
					m_editConf.getBmrObject());
		}
	}
	
	/**
	 * Matches the node text under the ZFS manager node. For file systems and volumes the pool view
	 * groups every file system or volume of each configuration by its pool. For pools it also
	 * fills the disk view from every pool and builds one pool view entry per pool with its file
	 * systems and volumes.
	 */
	private void trackForZfsPathCount4(DefaultMutableTreeNode selNode)
	{
		String selNodeStr = selNode.toString();

		if (selNode.getParent().toString().equals(LocalizedConstants.ZFS_Manager))
		{
			if (selNodeStr.equals(LocalizedConstants.ZFS_FileSystem))
			{
				m_ecVol.setTitleText(LocalizedConstants.ZFS_FileSystem);
				
				// Hidden for file systems and volumes; the pools entry below turns it back on.
				m_ecVol.setDiskViewTabVisible(false);

				// These constructors take no row list, unlike the depth-5 ones, so the models fill
				// themselves from the configurations they are given.
				ZfsFileSystemsTableModel roModel = 
						new ZfsFileSystemsTableModel(
								m_editConf.getReadOnlyBmrObject(), 
								m_editConf.getBmrObject(), 
								0);
				ZfsFileSystemsTableModel editableModel = 
						new ZfsFileSystemsTableModel(
								m_editConf.getReadOnlyBmrObject(), 
								m_editConf.getBmrObject(), 
								1);
				m_ecVol.setTableViewFromModel(roModel, editableModel);
				
				//set new pool view
				m_ecVol.setPoolView(getZfsPoolViewObjects(m_editConf.getReadOnlyBmrObject(), 
						m_editConf.getReadOnlyBmrObject().m_vZfsFileSystem),
						m_editConf.getReadOnlyBmrObject(),
						getZfsPoolViewObjects(m_editConf.getBmrObject(), 
						m_editConf.getBmrObject().m_vZfsFileSystem),
						m_editConf.getBmrObject());
			}
			else if (selNodeStr.equals(LocalizedConstants.ZFS_Volume))
			{
				m_ecVol.setTitleText(LocalizedConstants.ZFS_Volume);
				
				m_ecVol.setDiskViewTabVisible(false);

				ZfsVolumesTableModel roModel = 
					new ZfsVolumesTableModel(
							m_editConf.getReadOnlyBmrObject(), 
							m_editConf.getBmrObject(), 
							0);
				ZfsVolumesTableModel editableModel = 
					new ZfsVolumesTableModel(
							m_editConf.getReadOnlyBmrObject(), 
							m_editConf.getBmrObject(), 
							1);
				m_ecVol.setTableViewFromModel(roModel, editableModel);
			
				//set new pool view
				m_ecVol.setPoolView(getZfsPoolViewObjects(m_editConf.getReadOnlyBmrObject(), 
						m_editConf.getReadOnlyBmrObject().m_vZfsVolume),
						m_editConf.getReadOnlyBmrObject(),
						getZfsPoolViewObjects(m_editConf.getBmrObject(), 
						m_editConf.getBmrObject().m_vZfsVolume),
						m_editConf.getBmrObject());
			}
			else if (selNodeStr.equals(LocalizedConstants.ZFS_Pools))
			{
				// The pools entry is the only one at this depth that sets both a disk view and a
				// pool view.
				m_ecVol.setTitleText(LocalizedConstants.ZFS_Pools);
				
				m_ecVol.setDiskViewTabVisible(true);

				ZfsPoolTableModel roModel = 
					new ZfsPoolTableModel(
							m_editConf.getReadOnlyBmrObject(), 
							m_editConf.getBmrObject(), 
							0);
				ZfsPoolTableModel editableModel = 
					new ZfsPoolTableModel(
							m_editConf.getReadOnlyBmrObject(), 
							m_editConf.getBmrObject(), 
							1);
				m_ecVol.setTableViewFromModel(roModel, editableModel);
				
				//set disk view		
				m_ecVol.setDiskView(getZfsDisksForAllPools(m_editConf.getReadOnlyBmrObject()), 
						m_editConf.getReadOnlyBmrObject(),
						getZfsDisksForAllPools(m_editConf.getBmrObject()),
						m_editConf.getBmrObject());
				
				//set pool view
				m_ecVol.setPoolView(getZfsPoolViewObjects(m_editConf.getReadOnlyBmrObject(), 
						m_editConf.getReadOnlyBmrObject().m_vZfsStoragePool),
						m_editConf.getReadOnlyBmrObject(),
						getZfsPoolViewObjects(m_editConf.getBmrObject(), 
						m_editConf.getBmrObject().m_vZfsStoragePool),
						m_editConf.getBmrObject());
			}
		}
	}

	/**
	 * Same layout as the Vxvm handler under the same TR_SymantecVolumeManager parent text, but the
	 * disk lists pass through VolFind.skipRemovableSfwDisks before display, and the volumes table
	 * carries the Sfw volume menus.
	 */
	void trackForSfwPathCount4(DefaultMutableTreeNode selNode)
	{
		String selNodeStr = selNode.toString();
		if (selNode.getParent().toString().equals(TR_SymantecVolumeManager))
		{
			if (selNodeStr.equals(TR_DiskGroups))
			{
				m_ecVol.setTitleText(TA_VxvmDGs);
				
				SfwDiskGroupsTableModel roModel = 
					new SfwDiskGroupsTableModel(
							m_editConf.getReadOnlyBmrObject(),
							m_editConf.getBmrObject(), 
							0);
				SfwDiskGroupsTableModel editableModel = 
					new SfwDiskGroupsTableModel(
							m_editConf.getReadOnlyBmrObject(), 
							m_editConf.getBmrObject(), 
							1);
				m_ecVol.setTableViewFromModel(roModel, editableModel);
				
				m_ecVol.setDiskView(
						VolFind.skipRemovableSfwDisks(getSfwDisksForAllDGs(
								m_editConf.getReadOnlyBmrObject())), 
								m_editConf.getReadOnlyBmrObject(),
								VolFind.skipRemovableSfwDisks(getSfwDisksForAllDGs(m_editConf.getBmrObject())),
								m_editConf.getBmrObject());
			}
			else if (selNodeStr.equals(TR_Volumes))
			{
				m_ecVol.setTitleText(TA_VxvmVolumes);
				
				SfwVolumesTableModel roModel = 
					new SfwVolumesTableModel(
							m_editConf.getReadOnlyBmrObject(), 
							m_editConf.getBmrObject(), 
							0);
				SfwVolumesTableModel editableModel = 
					new SfwVolumesTableModel(
							m_editConf.getReadOnlyBmrObject(), 
							m_editConf.getBmrObject(), 
							1);
				// Only the volumes table gets a menu set; the disk-groups table above uses the
				// overload without menus.
				m_ecVol.setTableViewFromModel(roModel, editableModel, m_ecVol.getSfwVolMenus());
				
				m_ecVol.setDiskView(
						VolFind.skipRemovableSfwDisks(getSfwDisksForAllDGs(
							m_editConf.getReadOnlyBmrObject())), 
							m_editConf.getReadOnlyBmrObject(),
							VolFind.skipRemovableSfwDisks(getSfwDisksForAllDGs(m_editConf.getBmrObject())),
							m_editConf.getBmrObject());
			}
		}
	}
	
	/**
	 * Handles four entries under TR_SolarisVolumeManager: disk sets, volumes, hot spare pools and
	 * state database replicas, each with its own read-only and editable models.
	 */
	void trackForSvmPathCount4(DefaultMutableTreeNode selNode)
	{
		String selNodeStr = selNode.toString();
		if (selNode.getParent().toString().equals(TR_SolarisVolumeManager))
		{
			if (selNodeStr.equals(TR_DiskSets))
			{
				// The disk-set entry first narrows the disk-set list through VolFind.getDiskSets,
				// while the volumes entry below passes every disk set; both go through
				// getDisksForAllDiskSets, so the NONAME set is resolved by its own lookup.
				m_ecVol.setTitleText(TA_SvmDiskSets);
				
				SvmDiskSetsTableModel roModel = 
					new SvmDiskSetsTableModel(
							m_editConf.getReadOnlyBmrObject(), 
							m_editConf.getBmrObject(), 
							0);
				SvmDiskSetsTableModel editableModel = 
					new SvmDiskSetsTableModel(
							m_editConf.getReadOnlyBmrObject(), 
							m_editConf.getBmrObject(), 
							1);
				m_ecVol.setTableViewFromModel(roModel, editableModel);
				
				//disk view
				m_ecVol.setDiskView(
						getDisksForAllDiskSets(
								VolFind.getDiskSets(
										m_editConf.getReadOnlyBmrObject().m_vSvmDiskSet), 
								m_editConf.getReadOnlyBmrObject()), 
								m_editConf.getReadOnlyBmrObject(), 
								getDisksForAllDiskSets(
										VolFind.getDiskSets(
												m_editConf.getBmrObject().m_vSvmDiskSet), 
												m_editConf.getBmrObject()),
												m_editConf.getBmrObject());
			}
			else if (selNodeStr.equals(TR_Volumes))
			{
				m_ecVol.setTitleText(TA_SvmVolumes);
				
				SvmVolumesTableModel roModel = 
					new SvmVolumesTableModel(
							m_editConf.getReadOnlyBmrObject(), 
							m_editConf.getBmrObject(), 
							0);
				SvmVolumesTableModel editableModel = 
					new SvmVolumesTableModel(
							m_editConf.getReadOnlyBmrObject(), 
							m_editConf.getBmrObject(), 
							1);
				m_ecVol.setTableViewFromModel(roModel, editableModel);
				
				//disk view
				m_ecVol.setDiskView(
						getDisksForAllDiskSets(
								m_editConf.getReadOnlyBmrObject().m_vSvmDiskSet,
								m_editConf.getReadOnlyBmrObject()), 
								m_editConf.getReadOnlyBmrObject(), 
								getDisksForAllDiskSets(
										m_editConf.getBmrObject().m_vSvmDiskSet,
										m_editConf.getBmrObject()),
										m_editConf.getBmrObject());
			}
			else if (selNodeStr.equals(TR_HotSparePools))
			{
				m_ecVol.setTitleText(TA_SvmHSPs);
				
				// Hot spares use the no-argument model, filled through updateModel with one Bmr
				// each, and get no disk view.
				SvmHotSparesTableModel roModel = new SvmHotSparesTableModel();
				roModel.updateModel(m_editConf.getReadOnlyBmrObject());
				SvmHotSparesTableModel editableModel = new SvmHotSparesTableModel();
				editableModel.updateModel(m_editConf.getBmrObject());
				m_ecVol.setTableViewFromModel(roModel, editableModel);
				
				m_ecVol.disableDiskViewTab();
			}
			else if (selNodeStr.equals(TR_StateDatabaseReplicas))
			{
				m_ecVol.setTitleText(TA_SvmDbRep);
				
				SvmDbReplicasTableModel roModel = 
					new SvmDbReplicasTableModel(
							m_editConf.getReadOnlyBmrObject(), 
							m_editConf.getBmrObject(), 
							0);
				SvmDbReplicasTableModel editableModel = 
					new SvmDbReplicasTableModel(
							m_editConf.getReadOnlyBmrObject(), 
							m_editConf.getBmrObject(), 
							1);
				m_ecVol.setTableViewFromModel(roModel, editableModel);
				// Disks holding state database replicas are collected per disk set and
				// concatenated by getDisksForAllDbReplicas.
				m_ecVol.setDiskView(getDisksForAllDbReplicas(m_editConf.getReadOnlyBmrObject()), 
						m_editConf.getReadOnlyBmrObject(),
						getDisksForAllDbReplicas(m_editConf.getBmrObject()),
						m_editConf.getBmrObject());
			}
		}
	}

	/**
	 * Under TR_NonManaged, the disks entry feeds the disk view with the disk models' own rows,
	 * while the slices entry shows each disk that holds an unmanaged slice.
	 */
	void trackForSolPathCount4(DefaultMutableTreeNode selNode)
	{
		String selNodeStr = selNode.toString();
		// trackForLinuxPathCount4 tests the same parent text; each of the two acts only on its own
		// child names.
		if (selNode.getParent().toString().equals(TR_NonManaged))
		{
			if (selNodeStr.equals(TR_Disks))
			{
				m_ecVol.setTitleText(TA_NonManagedDisks);
				// These disk models are built empty and filled by updateModel with one Bmr each,
				// and the disk view reuses their rows.
				SolarisDisksTableModel roModel = new SolarisDisksTableModel();
				roModel.updateModel(m_editConf.getReadOnlyBmrObject());
				SolarisDisksTableModel editableModel = new SolarisDisksTableModel();
				editableModel.updateModel(m_editConf.getBmrObject());
				m_ecVol.setTableViewFromModel(roModel, editableModel, m_ecVol.getDiskMenus());
				m_ecVol.setDiskView(roModel.getAllRows(), m_editConf.getReadOnlyBmrObject(),
						editableModel.getAllRows(), m_editConf.getBmrObject());
			}
			else if (selNodeStr.equals(TR_Slices))
			{
				m_ecVol.setTitleText(TA_NonManagedSlices);
				SolarisSlicesTableModel roModel = 
					new SolarisSlicesTableModel(
							m_editConf.getReadOnlyBmrObject(), 
							m_editConf.getBmrObject(), 
							0);
				SolarisSlicesTableModel editableModel = 
					new SolarisSlicesTableModel(
							m_editConf.getReadOnlyBmrObject(), 
							m_editConf.getBmrObject(), 
							1);
				m_ecVol.setTableViewFromModel(roModel, editableModel);
				
				m_ecVol.setDiskView(
						getDisksForAllSlices(m_editConf.getReadOnlyBmrObject()),
						m_editConf.getReadOnlyBmrObject(),
						getDisksForAllSlices(m_editConf.getBmrObject()),
						m_editConf.getBmrObject());
			}
		}
	}
	
	/**
	 * Runs whenever handlePathCount4 finds an x64 Solaris system. Under TR_NativeDisks, the disks
	 * entry shows the models' rows and the partitions entry shows each native disk that holds a
	 * partition.
	 */
	void trackForSolx64PathCount4(DefaultMutableTreeNode selNode)
	{
		String selNodeStr = selNode.toString();
		if (selNode.getParent().toString().equals(TR_NativeDisks))
		{
			if (selNodeStr.equals(TR_Disks))
			{
				m_ecVol.setTitleText(TR_NativeDisks);
				SolNativeDisksTableModel roModel = new SolNativeDisksTableModel();
				roModel.updateModel(m_editConf.getReadOnlyBmrObject());
				SolNativeDisksTableModel editableModel = new SolNativeDisksTableModel();
				editableModel.updateModel(m_editConf.getBmrObject());
				m_ecVol.setTableViewFromModel(roModel, editableModel, m_ecVol.getDiskMenus());
				m_ecVol.setDiskView(roModel.getAllRows(), m_editConf.getReadOnlyBmrObject(), editableModel.getAllRows(),
						m_editConf.getBmrObject());
			}
			else if (selNodeStr.equals(TR_Partitions))
			{
				m_ecVol.setTitleText(TR_Partitions);
				SolNativePartitionsTableModel roModel = 
					new SolNativePartitionsTableModel(
							m_editConf.getReadOnlyBmrObject(), 
							m_editConf.getBmrObject(), 
							0);
				SolNativePartitionsTableModel editableModel = 
					new SolNativePartitionsTableModel(
							m_editConf.getReadOnlyBmrObject(), 
							m_editConf.getBmrObject(), 
							1);
				m_ecVol.setTableViewFromModel(roModel, editableModel);
				
				m_ecVol.setDiskView(
						getDisksForAllPartitions(m_editConf.getReadOnlyBmrObject()),
						m_editConf.getReadOnlyBmrObject(),
						getDisksForAllPartitions(m_editConf.getBmrObject()),
						m_editConf.getBmrObject());
			}
		}
	}
	
	/**
	 * Under TR_NonManaged, partitions and multi-device volumes each take their disk view from a
	 * VolFind search over the whole configuration rather than from table rows.
	 */
	void trackForLinuxPathCount4(DefaultMutableTreeNode selNode)
	{
		String selNodeStr = selNode.toString();
		if (selNode.getParent().toString().equals(TR_NonManaged))
		{
			if (selNodeStr.equals(TR_Partitions))
			{
				m_ecVol.setTitleText(TA_NonManagedPartitions);
				LinuxPartitionsTableModel roModel = 
					new LinuxPartitionsTableModel(
							m_editConf.getReadOnlyBmrObject(), 
							m_editConf.getBmrObject(),
							0);
				LinuxPartitionsTableModel editableModel = 
					new LinuxPartitionsTableModel(
							m_editConf.getReadOnlyBmrObject(),
							m_editConf.getBmrObject(),
							1);
				m_ecVol.setTableViewFromModel(roModel, editableModel);
				
				m_ecVol.setDiskView(
						VolFind.findLinuxUnmanagedDisks(m_editConf.getReadOnlyBmrObject()), 
						m_editConf.getReadOnlyBmrObject(),
						VolFind.findLinuxUnmanagedDisks(m_editConf.getBmrObject()),
						m_editConf.getBmrObject());
			}
			else if (selNodeStr.equals(TR_MultiDeviceVolumes))
			{
				m_ecVol.setTitleText(TA_NonManagedMDVols);
				LinuxMDVolsTableModel roModel = 
					new LinuxMDVolsTableModel(m_editConf.getReadOnlyBmrObject(),
							m_editConf.getBmrObject(),
							0);
				LinuxMDVolsTableModel editableModel = 
					new LinuxMDVolsTableModel(m_editConf.getReadOnlyBmrObject(),
							m_editConf.getBmrObject(),
							1);
				m_ecVol.setTableViewFromModel(roModel, editableModel);
				
				m_ecVol.setDiskView(
						VolFind.findLinuxMdVolumeDisks(m_editConf.getReadOnlyBmrObject()), 
						m_editConf.getReadOnlyBmrObject(),
						VolFind.findLinuxMdVolumeDisks(m_editConf.getBmrObject()),
						m_editConf.getBmrObject());
			}
		}
	}
	
	/**
	 * Both entries show the physical volumes of every volume group returned by
	 * VolFind.getAixLdmVolumeGroups, with duplicates removed, so the disk view is the same for
	 * groups and volumes.
	 */
	void trackForAixLvmPathCount4(DefaultMutableTreeNode selNode)
	{
		String selNodeStr = selNode.toString();
		// The HP-UX and Linux LVM handlers test the same parent text; only those whose bits are
		// set in handlePathCount4 get the chance to run.
		if (selNode.getParent().toString().equals(TR_LogicalVolumeManager))
		{
			if (selNodeStr.equals(TR_VolumeGroups))
			{
				m_ecVol.setTitleText(TA_LvmVGs);
				
				LvmVolumeGroupsTableModel roModel = 
					new LvmVolumeGroupsTableModel(m_editConf.getReadOnlyBmrObject(),
							m_editConf.getBmrObject(), 
							0);
				LvmVolumeGroupsTableModel editableModel = 
					new LvmVolumeGroupsTableModel(m_editConf.getReadOnlyBmrObject(),
							m_editConf.getBmrObject(), 
							1);
				m_ecVol.setTableViewFromModel(roModel, editableModel);
				
				m_ecVol.setDiskView(getAixPhyVolsForAllVGs(m_editConf.getReadOnlyBmrObject()),
						m_editConf.getReadOnlyBmrObject(),
						getAixPhyVolsForAllVGs(m_editConf.getBmrObject()),
						m_editConf.getBmrObject());
			}
			else if (selNodeStr.equals(TR_Volumes))
			{
				m_ecVol.setTitleText(TA_LvmVols);
				
				LvmVolumesTableModel roModel = 
					new LvmVolumesTableModel(m_editConf.getReadOnlyBmrObject(),
							m_editConf.getBmrObject(), 
							0);
				LvmVolumesTableModel editableModel = 
					new LvmVolumesTableModel(m_editConf.getReadOnlyBmrObject(),
							m_editConf.getBmrObject(), 
							1);
				m_ecVol.setTableViewFromModel(roModel, editableModel);
				
				m_ecVol.setDiskView(getAixPhyVolsForAllVGs(m_editConf.getReadOnlyBmrObject()),
						m_editConf.getReadOnlyBmrObject(),
						getAixPhyVolsForAllVGs(m_editConf.getBmrObject()),
						m_editConf.getBmrObject());
			}
		}
	}
	
	/**
	 * Runs whenever the first System record passes Utilities.isHPUXia64, and acts only under
	 * TR_Physical_Volumes.
	 */
	void trackForHpuxIA64PathCount4(DefaultMutableTreeNode selNode)
	{
		String selNodeStr = selNode.toString();
		if (selNode.getParent().toString().equals(TR_Physical_Volumes))
		{
			if (selNodeStr.equals(TR_Disks))
			{
				m_ecVol.setTitleText(TR_Physical_Volumes);
				// Set here rather than in handlePathCount4, so 528 replaces the earlier value only
				// when one of these two entries is selected.
				m_intSelVolumeManager = 528;
				HpuxIA64DisksTableModel roModel = new HpuxIA64DisksTableModel();
				roModel.updateModel(m_editConf.getReadOnlyBmrObject());
				HpuxIA64DisksTableModel editableModel = new HpuxIA64DisksTableModel();
				editableModel.updateModel(m_editConf.getBmrObject());
				m_ecVol.setTableViewFromModel(roModel, editableModel, m_ecVol.getDiskMenus());
				m_ecVol.setDiskView(roModel.getAllRows(), m_editConf.getReadOnlyBmrObject(), editableModel.getAllRows(),
						m_editConf.getBmrObject());
			}
			else if (selNodeStr.equals(TR_Partitions))
			{
				m_intSelVolumeManager = 528;
				m_ecVol.setTitleText(TR_Partitions);
				
				HpuxIA64PartitionsTableModel roModel = 
					new HpuxIA64PartitionsTableModel(m_editConf.getReadOnlyBmrObject(), 
							m_editConf.getBmrObject(),
							0);
				HpuxIA64PartitionsTableModel editableModel = 
					new HpuxIA64PartitionsTableModel(m_editConf.getReadOnlyBmrObject(), 
							m_editConf.getBmrObject(),
							1);
				m_ecVol.setTableViewFromModel(roModel, editableModel);
				
				// Shows each physical volume that holds at least one partition, once, as collected
				// by getHpuxIA64DisksForAllPartitions.
				m_ecVol.setDiskView(getHpuxIA64DisksForAllPartitions(m_editConf.getReadOnlyBmrObject()),
						m_editConf.getReadOnlyBmrObject(),
						getHpuxIA64DisksForAllPartitions(m_editConf.getBmrObject()),
						m_editConf.getBmrObject());
			}
		}
	}
	
	/**
	 * Same layout as the AIX handler; both entries show the HP-UX physical volumes of every group
	 * from VolFind.getHpuxLdmVolumeGroups.
	 */
	void trackForHpuxLvmPathCount4(DefaultMutableTreeNode selNode)
	{
		String selNodeStr = selNode.toString();
		if (selNode.getParent().toString().equals(TR_LogicalVolumeManager))
		{
			if (selNodeStr.equals(TR_VolumeGroups))
			{
				m_ecVol.setTitleText(TA_LvmVGs);
				
				HpuxLvmVGsTableModel roModel = 
					new HpuxLvmVGsTableModel(m_editConf.getReadOnlyBmrObject(),
							m_editConf.getBmrObject(), 
							0);
				HpuxLvmVGsTableModel editableModel = 
					new HpuxLvmVGsTableModel(m_editConf.getReadOnlyBmrObject(),
							m_editConf.getBmrObject(), 
							1);
				m_ecVol.setTableViewFromModel(roModel, editableModel);
				
				m_ecVol.setDiskView(getHpuxPhyVolsForAllVGs(m_editConf.getReadOnlyBmrObject()),
						m_editConf.getReadOnlyBmrObject(),
						getHpuxPhyVolsForAllVGs(m_editConf.getBmrObject()),
						m_editConf.getBmrObject());
			}
			else if (selNodeStr.equals(TR_Volumes))
			{
				m_ecVol.setTitleText(TA_LvmVols);
				
				HpuxLvmVolumesTableModel roModel = 
					new HpuxLvmVolumesTableModel(m_editConf.getReadOnlyBmrObject(),
							m_editConf.getBmrObject(), 
							0);
				HpuxLvmVolumesTableModel editableModel = 
					new HpuxLvmVolumesTableModel(m_editConf.getReadOnlyBmrObject(),
							m_editConf.getBmrObject(), 
							1);
				m_ecVol.setTableViewFromModel(roModel, editableModel);
				
				m_ecVol.setDiskView(getHpuxPhyVolsForAllVGs(m_editConf.getReadOnlyBmrObject()),
						m_editConf.getReadOnlyBmrObject(),
						getHpuxPhyVolsForAllVGs(m_editConf.getBmrObject()),
						m_editConf.getBmrObject());
			}
		}
	}
	
	/**
	 * Shared by bits 1 and 0x200 in handlePathCount4. The disks entry uses the Windows disk menus
	 * and its own rows for the disk view; the volumes entry uses the Windows volume menus and
	 * shows every Windows disk found by VolFind.getWindowsDisks.
	 */
	void trackForWinLdmPathCount4(DefaultMutableTreeNode selNode)
	{
		String selNodeStr = selNode.toString();
		if (selNode.getParent().toString().equals(TR_LogicalDiskManager))
		{
			if (selNodeStr.equals(TR_Disks))
			{
				m_ecVol.setTitleText(TA_WindowsDiskMgtDisks);
				LdmDisksTableModel roModel = new LdmDisksTableModel();
				roModel.updateModel(m_editConf.getReadOnlyBmrObject());
				LdmDisksTableModel editableModel = new LdmDisksTableModel();
				editableModel.updateModel(m_editConf.getBmrObject());
				m_ecVol.setTableViewFromModel(roModel, editableModel, m_ecVol.getWindowsDiskMenus());
				m_ecVol.setDiskView(roModel.getAllRows(), m_editConf.getReadOnlyBmrObject(), editableModel.getAllRows(),
						m_editConf.getBmrObject());
			}
			else if (selNodeStr.equals(TR_Volumes))
			{
				m_ecVol.setTitleText(TA_WindowsDiskMgtVolumes);
				LdmVolumesTableModel roModel = 
					new LdmVolumesTableModel(
							m_editConf.getReadOnlyBmrObject(), 
							m_editConf.getBmrObject(), 
							0);
				LdmVolumesTableModel editableModel = 
					new LdmVolumesTableModel(
							m_editConf.getReadOnlyBmrObject(), 
							m_editConf.getBmrObject(), 
							1);
				m_ecVol.setTableViewFromModel(roModel, editableModel, m_ecVol.getWinVolMenus());
				
				m_ecVol.setDiskView(VolFind.getWindowsDisks(m_editConf.getReadOnlyBmrObject().m_vWindowsDisk), 
						m_editConf.getReadOnlyBmrObject(),
						VolFind.getWindowsDisks(m_editConf.getBmrObject().m_vWindowsDisk),
						m_editConf.getBmrObject());
			}
		}
	}
	
	/**
	 * Both entries take their disk view from VolFind.findLinuxManagedDisks of each configuration,
	 * so groups and volumes show the same disks.
	 */
	void trackForLinuxLvmPathCount4(DefaultMutableTreeNode selNode)
	{
		String selNodeStr = selNode.toString();
		if (selNode.getParent().toString().equals(TR_LogicalVolumeManager))
		{
			if (selNodeStr.equals(TR_VolumeGroups))
			{
				m_ecVol.setTitleText(TA_LvmVGs);
				LinuxLvmVGsTableModel roModel = 
					new LinuxLvmVGsTableModel(
							m_editConf.getReadOnlyBmrObject(), 
							m_editConf.getBmrObject(), 
							0);
				LinuxLvmVGsTableModel editableModel = 
					new LinuxLvmVGsTableModel(
							m_editConf.getReadOnlyBmrObject(), 
							m_editConf.getBmrObject(), 
							1);
				m_ecVol.setTableViewFromModel(roModel, editableModel);
				
				m_ecVol.setDiskView(
						VolFind.findLinuxManagedDisks(m_editConf.getReadOnlyBmrObject()), 
						m_editConf.getReadOnlyBmrObject(), 
						VolFind.findLinuxManagedDisks(m_editConf.getBmrObject()),
						m_editConf.getBmrObject());
			}
			else if (selNodeStr.equals(TR_Volumes))
			{
				m_ecVol.setTitleText(TA_LvmVols);
				LinuxLvmVolumesTableModel roModel = 
					new LinuxLvmVolumesTableModel(
							m_editConf.getReadOnlyBmrObject(),
							m_editConf.getBmrObject(), 
							0);
				// This model is also given the full logical-volume vector after construction; the
				// depth-5 handler makes the same call with the volumes of one group.
				roModel.updateModel(m_editConf.getReadOnlyBmrObject().m_vLinuxLogicalVolume);
				LinuxLvmVolumesTableModel editableModel = 
					new LinuxLvmVolumesTableModel(
							m_editConf.getReadOnlyBmrObject(),
							m_editConf.getBmrObject(), 
							1);
				editableModel.updateModel(m_editConf.getBmrObject().m_vLinuxLogicalVolume);
				m_ecVol.setTableViewFromModel(roModel, editableModel);
				
				m_ecVol.setDiskView(
						VolFind.findLinuxManagedDisks(m_editConf.getReadOnlyBmrObject()), 
						m_editConf.getReadOnlyBmrObject(),
						VolFind.findLinuxManagedDisks(m_editConf.getBmrObject()),
						m_editConf.getBmrObject());
			}
		}
	}
	
	/**
	 * Depth 5 holds one disk group or one volume. The read-only table is queried with the selected
	 * object's own id; the editable side is first found by name in the editable Bmr and queried
	 * with that copy's id. When no copy is found, the editable model is left as constructed.
	 */
	void trackForVxvmPathCount5(DefaultMutableTreeNode selNode)
	{
		Object selObj = selNode.getUserObject();
		if (selObj instanceof VxvmDiskGroup)
		{
			m_ecVol.setTitleText(SharedUtil.format(TA_SingleVxvmDG, 
				((VxvmDiskGroup) selObj).getName()));
			
			VxvmDisksTableModel roModel = new VxvmDisksTableModel();
			roModel.updateModel(VolFind.findByVxvmDiskGroupId(
				m_editConf.getReadOnlyBmrObject().m_vVxvmDisk, ((VxvmDiskGroup) selObj).getId()), 
				m_editConf.getReadOnlyBmrObject());
			VxvmDisksTableModel editableModel = new VxvmDisksTableModel();
			
			Object objDg = Bmr.getObjectByName(
					m_editConf.getBmrObject().m_vVxvmDiskGroup,
					((VxvmDiskGroup) selObj).getName());
			if (objDg != null)
			{
			    editableModel.updateModel(VolFind.findByVxvmDiskGroupId(
			            m_editConf.getBmrObject().m_vVxvmDisk, ((VxvmDiskGroup) objDg).getId()), 
						m_editConf.getBmrObject());
			}
			// Both models are filled before setTableViewFromModel, and the disk view reads their
			// rows afterwards.
			m_ecVol.setTableViewFromModel(roModel, editableModel, m_ecVol.getDiskMenus());
			
			m_ecVol.setDiskView(roModel.getAllRows(), m_editConf.getReadOnlyBmrObject(), 
				editableModel.getAllRows(), m_editConf.getBmrObject());
		}
		else if (selObj instanceof VxvmVolume)
		{
			m_ecVol.setTitleText(SharedUtil.format(TA_SingleVxvmVol, 
				((VxvmVolume) selObj).getName()));
			
			VxvmDisksTableModel roModel = new VxvmDisksTableModel();
			roModel.updateModel(VolFind.findDisks(
				m_editConf.getReadOnlyBmrObject(), (VxvmVolume) selObj), 
				m_editConf.getReadOnlyBmrObject());
			VxvmDisksTableModel editableModel = new VxvmDisksTableModel();
			
			//get parent DiskGroup object from Read only
			Object sourceDG = Bmr.getObjectById(
					m_editConf.getReadOnlyBmrObject().m_vVxvmDiskGroup,
					((VxvmVolume) selObj).getVxvmDiskGroupId());			
			// The volume is located in the editable configuration by the text of its disk group
			// plus its own name; the group is resolved by id in the read-only configuration, and a
			// missing group becomes a null group name.
			Object objVol = VolFind.findVxvmVolume(m_editConf.getBmrObject(), 
					sourceDG == null ? null : sourceDG.toString(),
					((VxvmVolume) selObj).getName());
			if (objVol != null)
			{
			    editableModel.updateModel(VolFind.findDisks(
			    	m_editConf.getBmrObject(), (VxvmVolume)objVol), 
					m_editConf.getBmrObject());
			}
			m_ecVol.setTableViewFromModel(roModel, editableModel, m_ecVol.getDiskMenus());
			
			m_ecVol.setDiskView(roModel.getAllRows(), m_editConf.getReadOnlyBmrObject(), 
				editableModel.getAllRows(), m_editConf.getBmrObject());
		}
	}
		
	/**
	 * Handles a disk group, a volume, or the BasicGroup node matched by its text. Each disk list
	 * passes through VolFind.skipRemovableSfwDisks before it reaches a model, and the editable
	 * side is matched by name as in the Vxvm handler.
	 */
	void trackForSfwPathCount5(DefaultMutableTreeNode selNode)
	{
		Object selObj = selNode.getUserObject();
		if (selObj instanceof SfwDiskGroup)
		{
			m_ecVol.setTitleText(SharedUtil.format(TA_SingleVxvmDG, 
					((SfwDiskGroup) selObj).getName()));
			
			SfwDisksTableModel roModel = new SfwDisksTableModel();
			roModel.updateModel(VolFind.skipRemovableSfwDisks(VolFind.findBySfwDiskGroupId(
					m_editConf.getReadOnlyBmrObject().m_vSfwDisk, ((SfwDiskGroup) selObj).getId())),
					m_editConf.getReadOnlyBmrObject());
			SfwDisksTableModel editableModel = new SfwDisksTableModel();
			
			Object objDg = Bmr.getObjectByName(
					m_editConf.getBmrObject().m_vSfwDiskGroup,
					((SfwDiskGroup) selObj).getName());
			if (objDg != null)
			{
			    editableModel.updateModel(
			    		VolFind.skipRemovableSfwDisks(VolFind.findBySfwDiskGroupId(
			    				m_editConf.getBmrObject().m_vSfwDisk, 
			    				((SfwDiskGroup) objDg).getId())), 
			    				m_editConf.getBmrObject());
			}
			// The Sfw disk menus are used here and for a single volume; the BasicGroup branch uses
			// the general disk menus instead.
			m_ecVol.setTableViewFromModel(roModel, editableModel, m_ecVol.getSfwDiskMenus());
			
			m_ecVol.setDiskView(
					roModel.getAllRows(), m_editConf.getReadOnlyBmrObject(), 
					editableModel.getAllRows(), m_editConf.getBmrObject());
		}
		else if (selObj instanceof SfwVolume)
		{
			m_ecVol.setTitleText(SharedUtil.format(TA_SingleVxvmVol, 
					((SfwVolume) selObj).getName()));
			
			SfwDisksTableModel roModel = new SfwDisksTableModel();
			roModel.updateModel(VolFind.skipRemovableSfwDisks(VolFind.findDisks(
					m_editConf.getReadOnlyBmrObject(), (SfwVolume) selObj)), 
					m_editConf.getReadOnlyBmrObject());
			SfwDisksTableModel editableModel = new SfwDisksTableModel();
			
			Object objVol = Bmr.getObjectByName(m_editConf.getBmrObject().m_vSfwVolume, 
					((SfwVolume) selObj).getName());
			if (objVol != null)
			{
			    editableModel.updateModel(VolFind.skipRemovableSfwDisks(VolFind.findDisks(
			    		m_editConf.getBmrObject(), (SfwVolume)objVol)), 
						m_editConf.getBmrObject());
			}
			m_ecVol.setTableViewFromModel(roModel, editableModel, m_ecVol.getSfwDiskMenus());
			
			m_ecVol.setDiskView(
					roModel.getAllRows(), m_editConf.getReadOnlyBmrObject(), 
					editableModel.getAllRows(), m_editConf.getBmrObject());
		}
		else if (selNode.toString().equals("BasicGroup"))
		{
			// Reached only when the user object is neither an SfwDiskGroup nor an SfwVolume; the
			// read-only lookup uses disk group id 0 for this node.
			m_ecVol.setTitleText(SharedUtil.format(TA_SingleVxvmDG, selNode.toString()));
			
			int basicGroupId = 0; 
			
			SfwDisksTableModel roModel = new SfwDisksTableModel();
			roModel.updateModel(VolFind.skipRemovableSfwDisks(
					VolFind.findBySfwDiskGroupId(m_editConf.getReadOnlyBmrObject().m_vSfwDisk, basicGroupId)),
					m_editConf.getReadOnlyBmrObject());
			SfwDisksTableModel editableModel = new SfwDisksTableModel();

			Object objDg = Bmr.getObjectByName(
					m_editConf.getBmrObject().m_vSfwDiskGroup, "BasicGroup");
			
			// Defaults to 0, so without a BasicGroup in the editable configuration the editable
			// table is still filled, queried with id 0 like the read-only one, unlike the other
			// branches, which leave it empty.
			long newDGId = 0;
			if (objDg != null)
			{
				newDGId = ((SfwDiskGroup) objDg).getId();
			}
			
			editableModel.updateModel(
					VolFind.skipRemovableSfwDisks(VolFind.findBySfwDiskGroupId(
							m_editConf.getBmrObject().m_vSfwDisk, newDGId)), 
							m_editConf.getBmrObject());
		
			m_ecVol.setTableViewFromModel(roModel, editableModel, m_ecVol.getDiskMenus());
			
			m_ecVol.setDiskView(
					roModel.getAllRows(), m_editConf.getReadOnlyBmrObject(), 
					editableModel.getAllRows(), m_editConf.getBmrObject());
		}
	}
	
	/**
	 * Handles a single disk set or a single volume; the table rows are SvmDisksTableModel entries
	 * labelled with the disk-set name.
	 */
	void trackForSvmPathCount5(DefaultMutableTreeNode selNode)
	{
		Object selObj = selNode.getUserObject();
		if (selObj instanceof SvmDiskSet)
		{
			m_ecVol.setTitleText(SharedUtil.format(TA_SingleSvmDiskSet, 
				((SvmDiskSet) selObj).getName()));
			SvmDisksTableModel model = new SvmDisksTableModel();
			// The table rows come from VolFind.findDisksInDiskSet, while the read-only disk view
			// below uses the local findDisksInDiskSet, which sends a set named NONAME to a
			// different VolFind lookup.
			model.updateModel(((SvmDiskSet)selObj).getName(),
				VolFind.findDisksInDiskSet(
						m_editConf.getReadOnlyBmrObject(), (SvmDiskSet) selObj),
					m_editConf.getReadOnlyBmrObject());
			SvmDisksTableModel editableModel = new SvmDisksTableModel();
			
			Object objDs = Bmr.getObjectByName(
					m_editConf.getBmrObject().m_vSvmDiskSet,
					((SvmDiskSet) selObj).getName());
			
			if (objDs != null)
			{
			    editableModel.updateModel(((SvmDiskSet) objDs).getName(),
			    		VolFind.findDisksInDiskSet(m_editConf.getBmrObject(), 
							(SvmDiskSet)objDs),
							m_editConf.getBmrObject());
			}

			m_ecVol.setTableViewFromModel(model, editableModel, m_ecVol.getDiskMenus());
			
			// The editable half of the disk view reuses the editable model's rows, which stay as
			// constructed when the set has no editable copy.
			m_ecVol.setDiskView(findDisksInDiskSet(
					m_editConf.getReadOnlyBmrObject(), (SvmDiskSet) selObj), 
					m_editConf.getReadOnlyBmrObject(),
					editableModel.getAllRows(), 
					m_editConf.getBmrObject());
		}
		else if (selObj instanceof SvmVolume)
		{
			m_ecVol.setTitleText(SharedUtil.format(TA_SingleSvmVolume, 
				((SvmVolume) selObj).getName()));
			
			SvmDisksTableModel roModel = new SvmDisksTableModel();
			Vector roDisks = VolFind.findDisks(
					m_editConf.getReadOnlyBmrObject(), (SvmVolume) selObj);
			// The shown disk-set name falls back to LB_None both when the volume's set id is not
			// found and when the set prints as NONAME. For example, a volume in set ds1 shows ds1,
			// and one in the NONAME set shows LB_None.
			String dsName = LB_None;
			Object objDS = Bmr.getObjectById(
					m_editConf.getReadOnlyBmrObject().m_vSvmDiskSet, ((SvmVolume) selObj).getSvmDiskSetId());    
			if (objDS != null)
			{
				if(objDS.toString().equals("NONAME")){
					dsName = LB_None;
				}
				else
				{
					dsName = ((SvmDiskSet) objDS).getName();
				}
			}
			
			roModel.updateModel(dsName, roDisks, m_editConf.getReadOnlyBmrObject());
			
			SvmDisksTableModel editableModel = new SvmDisksTableModel();
			Object objVol = Bmr.getObjectByName(
					m_editConf.getBmrObject().m_vSvmVolume, 
					((SvmVolume) selObj).getName());
			
			// Stays null when the volume has no editable copy, and that null reaches setDiskView;
			// this branch passes the found disk vectors to the disk view rather than the models'
			// rows.
			Vector editableDisks = null;
			if (objVol != null)
			{
			    editableDisks = VolFind.findDisks(m_editConf.getBmrObject(), 
						(SvmVolume) objVol);
				String dsNameNew = LB_None;
				Object objDSNew = Bmr.getObjectById(
						m_editConf.getBmrObject().m_vSvmDiskSet, ((SvmVolume) objVol).getSvmDiskSetId());
				if (objDSNew != null)
				{
					if(objDSNew.toString().equals("NONAME")){
						dsNameNew = LB_None;
					}
					else
					{
						dsNameNew = ((SvmDiskSet) objDSNew).getName();
					}
				}
				editableModel.updateModel(dsNameNew, editableDisks, m_editConf.getBmrObject());
			}

			m_ecVol.setTableViewFromModel(roModel, editableModel, m_ecVol.getDiskMenus());
			
			m_ecVol.setDiskView(roDisks, m_editConf.getReadOnlyBmrObject(), 
				editableDisks, m_editConf.getBmrObject());
		}
	}
	
	/**
	 * Handles a single AIX volume group or logical volume; each shows its physical volumes, with
	 * the editable copy found by name.
	 */
	void trackForAixLvmPathCount5(DefaultMutableTreeNode selNode)
	{
		Object selObj = selNode.getUserObject();
		if (selObj instanceof AixVolumeGroup)
		{
			m_ecVol.setTitleText(SharedUtil.format(TA_SingleLvmVG, 
				((AixVolumeGroup) selObj).getName()));
			
			LvmDisksTableModel roModel = new LvmDisksTableModel();
			Vector disksROView = VolFind.findByAixVolumeGroupId(
				m_editConf.getReadOnlyBmrObject().m_vAixPhysicalVolume, ((AixVolumeGroup) selObj).getId());
			roModel.updateModel(disksROView, m_editConf.getReadOnlyBmrObject());
			
			LvmDisksTableModel editableModel = new LvmDisksTableModel();
			Object objVg = Bmr.getObjectByName(
					m_editConf.getBmrObject().m_vAixVolumeGroup, 
					((AixVolumeGroup) selObj).getName());
			
			if (objVg != null)
			{
			    editableModel.updateModel(VolFind.findByAixVolumeGroupId(
			            m_editConf.getBmrObject().m_vAixPhysicalVolume, ((AixVolumeGroup)objVg).getId()), 
						m_editConf.getBmrObject());
			}
			
			m_ecVol.setTableViewFromModel(roModel, editableModel, m_ecVol.getDiskMenus());
			
			m_ecVol.setDiskView(roModel.getAllRows(), m_editConf.getReadOnlyBmrObject(), 
				editableModel.getAllRows(), m_editConf.getBmrObject());
		}
		else if (selObj instanceof  AixLogicalVolume)
		{
			m_ecVol.setTitleText(SharedUtil.format(TA_SingleLvmVolume, 
				((AixLogicalVolume) selObj).getName()));
			
			LvmDisksTableModel roModel = new LvmDisksTableModel();
			// For a logical volume, the physical volumes are found through VolFind by the volume's
			// id within the read-only configuration.
			Vector roDisks = VolFind.findAixPhysicalVolumesInLogicalVolume(
				m_editConf.getReadOnlyBmrObject(), ((AixLogicalVolume) selObj).getId());
			roModel.updateModel(roDisks, m_editConf.getReadOnlyBmrObject());
			
			LvmDisksTableModel editableModel = new LvmDisksTableModel();
			Object objLv = Bmr.getObjectByName(
					m_editConf.getBmrObject().m_vAixLogicalVolume, 
					((AixLogicalVolume) selObj).getName());
			if (objLv != null)
			{
			    editableModel.updateModel(VolFind.findAixPhysicalVolumesInLogicalVolume(
			    		m_editConf.getBmrObject(), ((AixLogicalVolume)objLv).getId()), 
						m_editConf.getBmrObject());
			}
			
			m_ecVol.setTableViewFromModel(roModel, editableModel, m_ecVol.getDiskMenus());
			
			m_ecVol.setDiskView(roModel.getAllRows(), m_editConf.getReadOnlyBmrObject(), 
				editableModel.getAllRows(), m_editConf.getBmrObject());
		}
	}
	
	/**
	 * Same steps as the AIX handler, using the HP-UX group, logical volume and physical volume
	 * vectors.
	 */
	void trackForHpuxLvmPathCount5(DefaultMutableTreeNode selNode)
	{
		Object selObj = selNode.getUserObject();
		if (selObj instanceof HpuxVolumeGroup)
		{
			m_ecVol.setTitleText(SharedUtil.format(TA_SingleLvmVG, 
				((HpuxVolumeGroup) selObj).getName()));
			
			LvmDisksTableModel roModel = new LvmDisksTableModel();
			Vector roDisks = VolFind.findByHpuxVolumeGroupId(
				m_editConf.getReadOnlyBmrObject().m_vHpuxPhysicalVolume, ((HpuxVolumeGroup) selObj).getId());
			roModel.updateModel(roDisks, m_editConf.getReadOnlyBmrObject());
			
			LvmDisksTableModel editableModel = new LvmDisksTableModel();
			
			Object objVg = Bmr.getObjectByName(
					m_editConf.getBmrObject().m_vHpuxVolumeGroup, 
					((HpuxVolumeGroup) selObj).getName());
			if (objVg != null)
			{
				editableModel.updateModel(VolFind.findByHpuxVolumeGroupId(
						m_editConf.getBmrObject().m_vHpuxPhysicalVolume, ((HpuxVolumeGroup)objVg).getId()), 
						m_editConf.getBmrObject());
			}
			
			m_ecVol.setTableViewFromModel(roModel, editableModel, m_ecVol.getDiskMenus());
			
			m_ecVol.setDiskView(roModel.getAllRows(), m_editConf.getReadOnlyBmrObject(), 
				editableModel.getAllRows(), m_editConf.getBmrObject());
		}
		else if (selObj instanceof  HpuxLogicalVolume)
		{
			m_ecVol.setTitleText(SharedUtil.format(TA_SingleLvmVolume, 
				((HpuxLogicalVolume) selObj).getName()));
			LvmDisksTableModel roModel = new LvmDisksTableModel();
			Vector roDisks = VolFind.findHpuxPhysicalVolumesInLogicalVolume(
				m_editConf.getReadOnlyBmrObject(), ((HpuxLogicalVolume) selObj).getId());
			roModel.updateModel(roDisks, m_editConf.getReadOnlyBmrObject());
			
			LvmDisksTableModel editableModel = new LvmDisksTableModel();
			Object objLv = Bmr.getObjectByName(
					m_editConf.getBmrObject().m_vHpuxLogicalVolume, 
					((HpuxLogicalVolume) selObj).getName());
			if (objLv != null)
			{
			    editableModel.updateModel(VolFind.findHpuxPhysicalVolumesInLogicalVolume(
			            m_editConf.getBmrObject(), ((HpuxLogicalVolume)objLv).getId()), 
						m_editConf.getBmrObject());
			}
			
			m_ecVol.setTableViewFromModel(roModel, editableModel, m_ecVol.getDiskMenus());
			
			m_ecVol.setDiskView(roModel.getAllRows(), m_editConf.getReadOnlyBmrObject(), 
				editableModel.getAllRows(), m_editConf.getBmrObject());
		}
	}
	
	/**
	 * Only WindowsVolume user objects are handled. The title uses VolFind.getWinVolString over the
	 * read-only configuration, while the editable copy is matched by getName.
	 */
	void trackForWinLdmPathCount5(DefaultMutableTreeNode selNode)
	{
		Object selObj = selNode.getUserObject();
		if (selObj instanceof WindowsVolume)
		{
			m_ecVol.setTitleText(SharedUtil.format(TA_SingleWinLdmVolume, 
				VolFind.getWinVolString((WindowsVolume) selObj, m_editConf.getReadOnlyBmrObject())));
			
			LdmDisksTableModel roModel = new LdmDisksTableModel();
			Vector roDisks = VolFind.findDisks(
				m_editConf.getReadOnlyBmrObject(), (WindowsVolume) selObj);
			roModel.updateModel(roDisks, m_editConf.getReadOnlyBmrObject());
			
			LdmDisksTableModel editableModel = new LdmDisksTableModel();
			Object objVol = Bmr.getObjectByName(
					m_editConf.getBmrObject().m_vWindowsVolume, 
					((WindowsVolume) selObj).getName());
			if (objVol != null)
			{
			    editableModel.updateModel(VolFind.findDisks(
			            m_editConf.getBmrObject(), (WindowsVolume)objVol), 
						m_editConf.getBmrObject());
			}
			
			m_ecVol.setTableViewFromModel(roModel, editableModel, m_ecVol.getWindowsDiskMenus());
			
			m_ecVol.setDiskView(roModel.getAllRows(), m_editConf.getReadOnlyBmrObject(), 
				editableModel.getAllRows(), m_editConf.getBmrObject());
		}
	}

	/**
	 * For a volume group, the table lists its logical volumes rather than its disks, using the
	 * volumes model filled with filtered vectors; the disk view comes from
	 * VolFind.getDisksInVolumeGroup.
	 */
	void trackForLinuxLvmPathCount5(DefaultMutableTreeNode selNode)
	{
		Object selObj = selNode.getUserObject();
		if (selObj instanceof LinuxVolumeGroup)
		{
			m_ecVol.setTitleText(SharedUtil.format(TA_SingleLvmVG, 
				((LinuxVolumeGroup) selObj).getName()));
			
			LinuxLvmVolumesTableModel roModel = 
				new LinuxLvmVolumesTableModel(
						m_editConf.getReadOnlyBmrObject(), 
						m_editConf.getBmrObject(), 
						0);
			Vector roVols = VolFind.findByLinuxVolumeGroupId(
				m_editConf.getReadOnlyBmrObject().m_vLinuxLogicalVolume, ((LinuxVolumeGroup) selObj).getId());
			roModel.updateModel(roVols);
			
			LinuxLvmVolumesTableModel editableModel = 
				new LinuxLvmVolumesTableModel(
						m_editConf.getReadOnlyBmrObject(), 
						m_editConf.getBmrObject(), 
						1);
			Object objVg = Bmr.getObjectByName(
					m_editConf.getBmrObject().m_vLinuxVolumeGroup, 
					((LinuxVolumeGroup) selObj).getName());
			if (objVg != null)
			{
			    editableModel.updateModel(VolFind.findByLinuxVolumeGroupId(
						m_editConf.getBmrObject().m_vLinuxLogicalVolume, 
						((LinuxVolumeGroup)objVg).getId()));
			}
			
			m_ecVol.setTableViewFromModel(roModel, editableModel);
			
			// objVg is null when the group has no editable copy, and is then passed on as a null
			// LinuxVolumeGroup.
			m_ecVol.setDiskView(
					VolFind.getDisksInVolumeGroup(
							m_editConf.getReadOnlyBmrObject(),
							(LinuxVolumeGroup) selObj), 
							m_editConf.getReadOnlyBmrObject(),
							VolFind.getDisksInVolumeGroup(
									m_editConf.getBmrObject(),
									(LinuxVolumeGroup) objVg),
									m_editConf.getBmrObject());
		}
	}

	/**
	 * Concatenates the disks of each Sfw disk group in list order without removing duplicates.
	 * Returns null, not an empty Vector, when no group yields a result, including when there are
	 * no groups at all.
	 */
	private Vector getSfwDisksForAllDGs(Bmr bmr)
	{
		Vector allDisks = null;
		for (int i = 0; i < bmr.m_vSfwDiskGroup.size(); ++i)
		{
			SfwDiskGroup dg = (SfwDiskGroup) bmr.m_vSfwDiskGroup.get(i);
			Vector disks = VolFind.findBySfwDiskGroupId(bmr.m_vSfwDisk, dg.getId());
			if (disks != null)
			{
				if (allDisks == null)
				{
					allDisks = new Vector();
				}
				allDisks.addAll(disks);
			}
		}
		return allDisks;
	}
	
	/**
	 * Same as getSfwDisksForAllDGs over the Vxvm vectors: list-order concatenation, no
	 * de-duplication, and null when nothing is found.
	 */
	private Vector getVxvmDisksForAllDGs(Bmr bmr)
	{
		Vector allDisks = null;
		for (int i = 0; i < bmr.m_vVxvmDiskGroup.size(); ++i)
		{
			VxvmDiskGroup dg = (VxvmDiskGroup) bmr.m_vVxvmDiskGroup.get(i);
			Vector disks = VolFind.findByVxvmDiskGroupId(bmr.m_vVxvmDisk, dg.getId());
			if (disks != null)
			{
				if (allDisks == null)
				{
					allDisks = new Vector();
				}
				allDisks.addAll(disks);
			}
		}
		return allDisks;
	}
	
	/**
	 * Groups ZFS objects under pool view objects. The class of the first element picks the branch,
	 * so the vector must hold one kind; another kind fails its cast. Grouping uses indexOf, hence
	 * ZfsPoolViewObject.equals: if two wrappers of one pool compare equal, file systems fsA and
	 * fsB in P1 and fsC in P2 give [P1{fsA, fsB}, P2{fsC}].
	 */
	private Vector getZfsPoolViewObjects(Bmr bmr, Vector zfsSystem)
	{
		Vector zfsPoolObjects = new Vector();
		// Null or empty input returns the empty Vector created above, so callers get a non-null
		// result.
		if (zfsSystem != null && zfsSystem.size() > 0)
		{
			Object obj = zfsSystem.get(0);
			if (obj instanceof ZfsFileSystem)
			{
				for (Iterator iterator = zfsSystem.iterator(); iterator.hasNext();)
				{
					ZfsFileSystem object = (ZfsFileSystem) iterator.next();
					// The pool is resolved by id in the same configuration the list came from, so
					// each half of the pool view stays within its own Bmr.
					ZfsStoragePool pool = (ZfsStoragePool)Bmr.getObjectById(bmr.m_vZfsStoragePool, object.getZfsStoragePoolId());
					ZfsPoolViewObject poolViewObject = new ZfsPoolViewObject(pool);
					int index = zfsPoolObjects.indexOf(poolViewObject);
					
					if (index < 0)
					{
						poolViewObject.addZfsFileSystem(object);
						zfsPoolObjects.add(poolViewObject);
					}
					else
					{
						((ZfsPoolViewObject)zfsPoolObjects.get(index)).addZfsFileSystem(object);
					}
				}
			}
			else if (obj instanceof ZfsVolume)
			{
				for (Iterator iterator = zfsSystem.iterator(); iterator.hasNext();)
				{
					ZfsVolume object = (ZfsVolume) iterator.next();
					ZfsStoragePool pool = (ZfsStoragePool)Bmr.getObjectById(bmr.m_vZfsStoragePool, object.getZfsStoragePoolId());
					ZfsPoolViewObject poolViewObject = new ZfsPoolViewObject(pool);
					int index = zfsPoolObjects.indexOf(poolViewObject);
					
					if (index < 0)
					{
						poolViewObject.addZfsVolume(object);
						zfsPoolObjects.add(poolViewObject);
					}
					else
					{
						((ZfsPoolViewObject)zfsPoolObjects.get(index)).addZfsVolume(object);
					}
				}
			}
			else if (obj instanceof ZfsStoragePool)
			{
				// Pools are not grouped: each becomes one view object holding every file system
				// and volume VolFind finds for its id, so a pool listed twice appears twice.
				for (Iterator iterator = zfsSystem.iterator(); iterator.hasNext();)
				{
					ZfsStoragePool pool = (ZfsStoragePool) iterator.next();
					ZfsPoolViewObject poolViewObject = new ZfsPoolViewObject(pool);
					poolViewObject.addZfsFileSystem(VolFind.findZfsFileSystemByZfsStoragePoolId(bmr, pool.getId()));
					poolViewObject.addZfsVolume(VolFind.findZfsVolumeByZfsStoragePoolId(bmr, pool.getId()));
					zfsPoolObjects.add(poolViewObject);
				}
			}
		}
		return zfsPoolObjects;
	}
	
	/**
	 * Applies the pool walk to every storage pool of the configuration.
	 */
	private Vector getZfsDisksForAllPools(Bmr bmr)
	{
		return getZfsDisksForAvailaiblePools(bmr, bmr.m_vZfsStoragePool);
	}
	
	/**
	 * Walks each pool to its device-to-pool links, each link to its pool devices, and each device
	 * to a Disk through VolFind.findZfsDiskfromNative. Returns null when no disk is found; pools
	 * itself must not be null, since its size is read.
	 */
	private Vector getZfsDisksForAvailaiblePools(Bmr bmr, Vector pools)
	{
		Vector disks = null;
		for (int i = 0; i < pools.size(); i++)
		{
			ZfsStoragePool zfsStoragePool = (ZfsStoragePool)pools.get(i);
			
			// Null entries are skipped, so the one-element vectors built in trackForZfsPathCount5
			// can hold a null pool without failing here.
			if (zfsStoragePool == null)
			{
				continue;
			}
			
			Vector dspList = VolFind.findByZfsStoragePoolId(bmr.m_vZfsDeviceToStoragePool, zfsStoragePool.getId());
			
			if (dspList == null || dspList.isEmpty())
			{
				continue;
			}
			
			for (Iterator iterator = dspList.iterator(); iterator.hasNext();)
			{
				ZfsDeviceToStoragePool zfsDeviceToStoragePool = (ZfsDeviceToStoragePool) iterator.next();
				
				Vector spdList = VolFind.findByZfsDeviceToStoragePoolId(bmr.m_vZfsStoragePoolDevice, zfsDeviceToStoragePool.getId());
				
				if (spdList == null || spdList.isEmpty())
				{
					continue;
				}
				
				for (Iterator iterator2 = spdList.iterator(); iterator2.hasNext();)
				{
					ZfsStoragePoolDevice zfsStoragePoolDevice = (ZfsStoragePoolDevice) iterator2.next();
					Disk disk = VolFind.findZfsDiskfromNative(bmr, zfsStoragePoolDevice);
					if (disk != null)
					{
						if (disks == null)
						{
							disks = new Vector();
						}
						
						// Disks are compared by toString text, not by equals, so the same disk
						// reached through two pools or two devices is kept once; the scan runs to
						// the end even after a match.
						boolean found = false;
						for (Iterator diskItr = disks.iterator(); diskItr.hasNext();)
						{
							Disk contained = (Disk) diskItr.next();
							if (contained.toString().equals(disk.toString()))
							{
								found = true;
							}
						}
						
						if (!found)
						{
							disks.add(disk);
						}
					}
				}
			}
		}
		
		return disks;
	}
	
	/**
	 * For each unmanaged slice, adds the first SolarisDisk whose id equals the slice's disk id; a
	 * slice with no matching disk adds nothing. Returns null when nothing matched or VolFind
	 * returns no slices.
	 */
	private Vector getDisksForAllSlices(Bmr bmr)
	{
		Vector matching = null;
		Vector slices = VolFind.getUnmanagedSlices(bmr);
		if (slices != null)
		{
			for (int i = 0; i < slices.size(); ++i)
			{
				SolarisSlice sl = (SolarisSlice) slices.get(i);
				for (int j = 0; j < bmr.m_vSolarisDisk.size(); ++j)
				{
					SolarisDisk d = (SolarisDisk) bmr.m_vSolarisDisk.get(j);
					if (d.getId() == sl.getSolarisDiskId())
					{
						if (matching == null) matching = new Vector();
						// contains uses equals, so a disk holding several slices is added once;
						// break stops the inner scan at the first id match.
						if (!matching.contains(d)) matching.add(d);
						break;
					}
				}
			}
		}
		return matching;
	}

	/**
	 * Same pattern over native partitions: each partition contributes the first native disk with a
	 * matching id, each disk at most once, and null comes back when none match.
	 */
	private Vector getDisksForAllPartitions(Bmr bmr)
	{
		Vector matching = null;
		Vector partitions = bmr.m_vSolarisNativePartition;
		if (partitions != null)
		{
			for (int i = 0; i < partitions.size(); ++i)
			{
				SolarisNativePartition part = (SolarisNativePartition) partitions.get(i);
				for (int j = 0; j < bmr.m_vSolarisNativeDisk.size(); ++j)
				{
					SolarisNativeDisk d = (SolarisNativeDisk) bmr.m_vSolarisNativeDisk.get(j);
					if (d.getId() == part.getSolarisNativeDiskId())
					{
						if (matching == null) matching = new Vector();
						if (!matching.contains(d)) matching.add(d);
						break;
					}
				}
			}
		}
		return matching;
	}
	
	/**
	 * Same pattern again, mapping HP-UX physical volume partitions to the physical volumes that
	 * hold them.
	 */
	private Vector getHpuxIA64DisksForAllPartitions(Bmr bmr)
	{
		Vector matching = null;
		Vector partitions = bmr.m_vHpuxPhysicalVolumePartition;
		if (partitions != null)
		{
			for (int i = 0; i < partitions.size(); ++i)
			{
				HpuxPhysicalVolumePartition part = (HpuxPhysicalVolumePartition) partitions.get(i);
				for (int j = 0; j < bmr.m_vHpuxPhysicalVolume.size(); ++j)
				{
					HpuxPhysicalVolume d = (HpuxPhysicalVolume) bmr.m_vHpuxPhysicalVolume.get(j);
					if (d.getId() == part.getHpuxPhysicalVolumeId())
					{
						if (matching == null) matching = new Vector();
						if (!matching.contains(d)) matching.add(d);
						break;
					}
				}
			}
		}
		return matching;
	}
	
	/**
	 * Unlike the Sfw and Vxvm collectors, physical volumes are de-duplicated with contains. The
	 * result is null when VolFind returns no groups or every group lookup returns null.
	 */
	private Vector getAixPhyVolsForAllVGs(Bmr bmr)
	{
		Vector allDisks = null;
		Vector vgs = VolFind.getAixLdmVolumeGroups(bmr);
		if (vgs != null)
		{
			for (int i = 0; i < vgs.size(); ++i)
			{
				AixVolumeGroup vg = (AixVolumeGroup) vgs.get(i);
				Vector disks = VolFind.findByAixVolumeGroupId(bmr.m_vAixPhysicalVolume, vg.getId());
				if (disks != null)
				{
					if (allDisks == null)
					{
						allDisks = new Vector();
					}
					for (int j = 0; j < disks.size(); ++j)
					{
						if (!allDisks.contains(disks.get(j)))
						{
							allDisks.add(disks.get(j));
						}
					}
				}
			}
		}
		return allDisks;
	}
	
	/**
	 * HP-UX counterpart of getAixPhyVolsForAllVGs, with the same de-duplication and the same null
	 * result.
	 */
	private Vector getHpuxPhyVolsForAllVGs(Bmr bmr)
	{
		Vector allDisks = null;
		Vector vgs = VolFind.getHpuxLdmVolumeGroups(bmr);
		if (vgs != null)
		{
			for (int i = 0; i < vgs.size(); ++i)
			{
				HpuxVolumeGroup vg = (HpuxVolumeGroup) vgs.get(i);
				Vector disks = VolFind.findByHpuxVolumeGroupId(bmr.m_vHpuxPhysicalVolume, vg.getId());
				if (disks != null)
				{
					if (allDisks == null)
					{
						allDisks = new Vector();
					}
					for (int j = 0; j < disks.size(); ++j)
					{
						if (!allDisks.contains(disks.get(j)))
						{
							allDisks.add(disks.get(j));
						}
					}
				}
			}
		}
		return allDisks;
	}
	
	/**
	 * Concatenates the disks of each given disk set without de-duplication. Returns null at once
	 * when either argument is null, and also when no set yields disks.
	 */
	private Vector getDisksForAllDiskSets(Vector diskSets, Bmr bmr)
	{
		Vector disks = null;
		if (bmr == null || diskSets == null)
		{
			return null;
		}
		for (int i = 0; i < diskSets.size(); ++i)
		{
			SvmDiskSet ds = (SvmDiskSet) diskSets.get(i);
			Vector d = findDisksInDiskSet(bmr, ds);
			if (d != null)
			{
				if (disks == null) disks = new Vector();
				disks.addAll(d);
			}
		}
		return disks;
	}

	/**
	 * A set named NONAME is resolved with VolFind.findDisksinNoNameDiskSet and any other with
	 * VolFind.findDisksInDiskSet; ds must be non-null, since getName is called on it.
	 */
	private Vector findDisksInDiskSet(Bmr bmr, SvmDiskSet ds) {
		if(ds.getName().equals("NONAME")){
			return VolFind.findDisksinNoNameDiskSet(bmr, ds);
		}else{
			return VolFind.findDisksInDiskSet(bmr, ds);
		}
	}
	
	/**
	 * Walks every disk set of the configuration and concatenates the disks holding state database
	 * replicas; returns null when no set yields a result.
	 */
	private Vector getDisksForAllDbReplicas(Bmr bmr)
	{
		Vector disks = null;
		for (int i = 0; i < bmr.m_vSvmDiskSet.size(); ++i)
		{
			Vector d = VolFind.findDisksWithDbReplicas(bmr, (SvmDiskSet)bmr.m_vSvmDiskSet.get(i));
			if (d != null)
			{
				if (disks == null) disks = new Vector();
				disks.addAll(d);
			}
		}
		return disks;
	}

}
