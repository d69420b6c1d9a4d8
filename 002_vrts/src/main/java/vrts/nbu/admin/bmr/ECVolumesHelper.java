/*
 * Builds the Swing tree of volume-manager branches for a client configuration and handles the
 * actions a user takes on a selected storage object. The instance methods read the Bmr model
 * stored at construction. Each one appends a manager node under a caller-supplied parent and fills
 * its group and volume sub-nodes from the model's vectors. The static methods take the
 * EditConfigurationDialog and read either its read-only or its editable Bmr and Config. They open
 * properties dialogs or map wizards picked by the object's runtime type. Actions that change the
 * configuration first start the dialog's progress status, then pass an argument object and the
 * dialog's config listener to the config portal.
 */
package vrts.nbu.admin.bmr;

import java.awt.Cursor;
import java.util.Collections;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import vrts.common.utilities.AttentionDialog;
import vrts.nbu.admin.bmr.db.AixLogicalVolume;
import vrts.nbu.admin.bmr.db.AixPhysicalVolume;
import vrts.nbu.admin.bmr.db.AixVolumeGroup;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.HpuxLogicalVolume;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolumePartition;
import vrts.nbu.admin.bmr.db.HpuxVolumeGroup;
import vrts.nbu.admin.bmr.db.IDbId;
import vrts.nbu.admin.bmr.db.LinuxDisk;
import vrts.nbu.admin.bmr.db.LinuxLogicalVolume;
import vrts.nbu.admin.bmr.db.LinuxMultiDevice;
import vrts.nbu.admin.bmr.db.LinuxPartition;
import vrts.nbu.admin.bmr.db.LinuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.LinuxVolumeGroup;
import vrts.nbu.admin.bmr.db.SfwDisk;
import vrts.nbu.admin.bmr.db.SfwDiskGroup;
import vrts.nbu.admin.bmr.db.SfwVolume;
import vrts.nbu.admin.bmr.db.SolarisDisk;
import vrts.nbu.admin.bmr.db.SolarisNativeDisk;
import vrts.nbu.admin.bmr.db.SolarisNativePartition;
import vrts.nbu.admin.bmr.db.SolarisSlice;
import vrts.nbu.admin.bmr.db.SvmDiskSet;
import vrts.nbu.admin.bmr.db.SvmHotSpareUsage;
import vrts.nbu.admin.bmr.db.SvmVolume;
import vrts.nbu.admin.bmr.db.Volume;
import vrts.nbu.admin.bmr.db.VolumeInfo;
import vrts.nbu.admin.bmr.db.VxvmDisk;
import vrts.nbu.admin.bmr.db.VxvmDiskGroup;
import vrts.nbu.admin.bmr.db.VxvmVolume;
import vrts.nbu.admin.bmr.db.WindowsDisk;
import vrts.nbu.admin.bmr.db.WindowsVolume;
import vrts.nbu.admin.bmr.db.ZfsFileSystem;
import vrts.nbu.admin.bmr.db.ZfsStoragePool;
import vrts.nbu.admin.bmr.db.ZfsVolume;
import vrts.shared.utilities.Debug;

/**
 * Tree-building half of the helper: every add*InTree method reads its object vectors from m_bmr,
 * so the instance must be built with the Bmr whose contents the tree should show.
 */
class ECVolumesHelper
implements LocalizedConstants
{

/**
 * Only the Bmr argument is kept; the tree builders read every vector they display from it.
 */
ECVolumesHelper(Bmr bmr, Client client)
{
    m_bmr = null;
    m_bmr = bmr;
}

/**
 * Adds a manager node with two children, disk groups at index 0 and volumes at index 1, both
 * filled in sorted name order by addNodesInTree.
 */
public void addVxvmNodesInTree(DefaultTreeModel treeModel, DefaultMutableTreeNode volNode)
{
    // The string passed to each VolumesSubNode is a help identifier, stored with the node;
    // container nodes here pass true as the third argument.
    VolumesSubNode vxvmNode = new VolumesSubNode(TR_SymantecVolumeManager, "BMRChangeConfig_VVM_NodeSelected", true);
    // Inserting at the parent's current child count appends, so the order in which the caller
    // invokes the add*InTree methods decides the order of manager branches under volNode.
    treeModel.insertNodeInto(vxvmNode, volNode, volNode.getChildCount());
    // childIdx is the slot under the manager node for the next container child; it is incremented
    // before each insert after the first so children keep a fixed order.
    int childIdx = 0;
    VolumesSubNode child = new VolumesSubNode(TR_DiskGroups, "BMRChangeConfig_VVM_DiskGroups_NodeSelected", true);
    treeModel.insertNodeInto(child, vxvmNode, childIdx);
    // The disk-group vector is passed directly, so addNodesInTree sorts m_bmr.m_vVxvmDiskGroup
    // itself in place by name.
    addNodesInTree(m_bmr.m_vVxvmDiskGroup, treeModel, child, "BMRChangeConfig_VVM_DiskGroup_NodeSelected");
    child = new VolumesSubNode(TR_Volumes, "BMRChangeConfig_VVM_Volumes_NodeSelected", true);
    childIdx++;
    treeModel.insertNodeInto(child, vxvmNode, childIdx);
    // Only the volumes that VolFind.filterVxvmVolumes returns become leaves; the sort is applied
    // to that returned vector.
    addNodesInTree(VolFind.filterVxvmVolumes(m_bmr.m_vVxvmVolume), treeModel, child, "BMRChangeConfig_VVM_Volume_NodeSelected");
}

/**
 * Each ZFS container child is inserted at index 0 under the manager node, so every insert pushes
 * the earlier ones down. Traced: Volume goes in, then FileSystem goes above it, then Pools goes
 * above both. The final order is Pools, FileSystems, Volume.
 */
public void addZfsNodesInTree(DefaultTreeModel treeModel, DefaultMutableTreeNode volNode)
{
    VolumesSubNode zfsNode = new VolumesSubNode(ZFS_Manager, "BMRChangeConfig_ZFS_NodeSelected", true);
    treeModel.insertNodeInto(zfsNode, volNode, volNode.getChildCount());
    int childIdx = 0;
    // First insert at index 0; it ends up last once the two later inserts at index 0 go in.
    VolumesSubNode child = new VolumesSubNode(ZFS_Volume, "BMRChangeConfig_ZFS_Volumes_NodeSelected", true);
    treeModel.insertNodeInto(child, zfsNode, childIdx);
    addNodesInTree(m_bmr.m_vZfsVolume, treeModel, child, "BMRChangeConfig_ZFS_Volume_NodeSelected");
    child = new VolumesSubNode(ZFS_FileSystem, "BMRChangeConfig_ZFS_FileSystems_NodeSelected", true);
    // Goes in at index 0 as well, so it sits ahead of the volume container.
    treeModel.insertNodeInto(child, zfsNode, childIdx);
    addNodesInTree(m_bmr.m_vZfsFileSystem, treeModel, child, "BMRChangeConfig_ZFS_FileSystem_NodeSelected");
    // The last container inserted at index 0, so it becomes the first child of the ZFS manager
    // node.
    child = new VolumesSubNode(ZFS_Pools, "BMRChangeConfig_ZFS_Pools_NodeSelected", true);
    treeModel.insertNodeInto(child, zfsNode, childIdx);
    // Each container is filled right after its own insert, so later containers moving it down do
    // not disturb its already-added leaf nodes.
    addNodesInTree(m_bmr.m_vZfsStoragePool, treeModel, child, "BMRChangeConfig_ZFS_Pool_NodeSelected");
}

/**
 * Adds the SVM branch with three containers in order: disk sets, volumes and state database
 * replicas.
 */
public void addSvmNodesInTree(DefaultTreeModel treeModel, DefaultMutableTreeNode volNode)
{
    VolumesSubNode svmNode = new VolumesSubNode(TR_SolarisVolumeManager, "BMRChangeConfig_SVM_NodeSelected", true);
    treeModel.insertNodeInto(svmNode, volNode, volNode.getChildCount());
    int childIdx = 0;
    VolumesSubNode child = new VolumesSubNode(TR_DiskSets, "BMRChangeConfig_SVM_DiskSets_NodeSelected", true);
    treeModel.insertNodeInto(child, svmNode, childIdx);
    // The disk sets shown are the ones VolFind.getDiskSets selects from the model's disk-set
    // vector, sorted by name.
    addNodesInTree(VolFind.getDiskSets(m_bmr.m_vSvmDiskSet), treeModel, child, "BMRChangeConfig_SVM_DiskSet_NodeSelected");
    child = new VolumesSubNode(TR_Volumes, "BMRChangeConfig_SVM_Volumes_NodeSelected", true);
    childIdx++;
    treeModel.insertNodeInto(child, svmNode, childIdx);
    // The volume list comes from VolFind.getSvmVolumes over the whole model and is sorted by
    // addNodesInTree before insertion.
    addNodesInTree(VolFind.getSvmVolumes(m_bmr), treeModel, child, "BMRChangeConfig_SVM_Volume_NodeSelected");
    // This replica container is inserted with no leaf nodes added here; replica objects are told
    // apart from ordinary SVM volumes elsewhere through VolFind.isSvmDbReplica.
    child = new VolumesSubNode(TR_StateDatabaseReplicas, "BMRChangeConfig_SVM_StateDatabaseReplicas_NodeSelected", true);
    childIdx++;
    treeModel.insertNodeInto(child, svmNode, childIdx);
}

/**
 * Adds the AIX LVM branch: volume groups at index 0 and logical volumes at index 1.
 */
public void addAixLvmNodesInTree(DefaultTreeModel treeModel, DefaultMutableTreeNode volNode)
{
    VolumesSubNode lvmNode = new VolumesSubNode(TR_LogicalVolumeManager, "BMRChangeConfig_AIX_LVM_NodeSelected", true);
    treeModel.insertNodeInto(lvmNode, volNode, volNode.getChildCount());
    int childIdx = 0;
    VolumesSubNode child = new VolumesSubNode(TR_VolumeGroups, "BMRChangeConfig_AIX_LVM_VolumeGroups_NodeSelected", true);
    treeModel.insertNodeInto(child, lvmNode, childIdx);
    // Volume groups come from VolFind.getAixLdmVolumeGroups, while the logical volumes below are
    // taken straight from the model vector and so are sorted in place.
    addNodesInTree(VolFind.getAixLdmVolumeGroups(m_bmr), treeModel, child, "BMRChangeConfig_AIX_LVM_VolumeGroup_NodeSelected");
    child = new VolumesSubNode(TR_Volumes, "BMRChangeConfig_AIX_LVM_Volumes_NodeSelected", true);
    childIdx++;
    treeModel.insertNodeInto(child, lvmNode, childIdx);
    addNodesInTree(m_bmr.m_vAixLogicalVolume, treeModel, child, "BMRChangeConfig_AIX_LVM_Volume_NodeSelected");
}

/**
 * Same shape as the AIX branch, but over the HP-UX volume-group and logical-volume data.
 */
public void addHpuxLvmNodesInTree(DefaultTreeModel treeModel, DefaultMutableTreeNode volNode)
{
    VolumesSubNode lvmNode = new VolumesSubNode(TR_LogicalVolumeManager, "BMRChangeConfig_HPUX_LVM_NodeSelected", true);
    treeModel.insertNodeInto(lvmNode, volNode, volNode.getChildCount());
    int childIdx = 0;
    VolumesSubNode child = new VolumesSubNode(TR_VolumeGroups, "BMRChangeConfig_HPUX_LVM_VolumeGroups_NodeSelected", true);
    treeModel.insertNodeInto(child, lvmNode, childIdx);
    // HP-UX volume groups come from VolFind.getHpuxLdmVolumeGroups, sorted by name.
    addNodesInTree(VolFind.getHpuxLdmVolumeGroups(m_bmr), treeModel, child, "BMRChangeConfig_HPUX_LVM_VolumeGroup_NodeSelected");
    child = new VolumesSubNode(TR_Volumes, "BMRChangeConfig_HPUX_LVM_Volumes_NodeSelected", true);
    childIdx++;
    treeModel.insertNodeInto(child, lvmNode, childIdx);
    addNodesInTree(m_bmr.m_vHpuxLogicalVolume, treeModel, child, "BMRChangeConfig_HPUX_LVM_Volume_NodeSelected");
}

/**
 * Adds the Windows LDM branch. The Disks container gets no leaves here, and the Volumes container
 * is filled by its own loop rather than by addNodesInTree.
 */
public void addLdmNodesInTree(DefaultTreeModel treeModel, DefaultMutableTreeNode volNode)
{
    VolumesSubNode ldmNode = new VolumesSubNode(TR_LogicalDiskManager, "BMRChangeConfig_LDM_NodeSelected", true);
    treeModel.insertNodeInto(ldmNode, volNode, volNode.getChildCount());
    int childIdx = 0;
    // Unlike most containers, the Disks node passes false as its third argument.
    VolumesSubNode child = new VolumesSubNode(TR_Disks, "BMRChangeConfig_LDM_Disks_NodeSelected", false);
    treeModel.insertNodeInto(child, ldmNode, childIdx);
    child = new VolumesSubNode(TR_Volumes, "BMRChangeConfig_LDM_Volumes_NodeSelected", true);
    childIdx++;
    treeModel.insertNodeInto(child, ldmNode, childIdx);
    // pos counts only the volumes actually inserted, so the children stay at contiguous indexes
    // even when volumes are skipped. Example: of three volumes where the second is filtered out,
    // the others land at 0 and 1.
    int pos = 0;
    // Sorts the model's Windows volume vector in place, using a comparator that is given the Bmr,
    // before the loop reads it by index.
    Collections.sort(m_bmr.m_vWindowsVolume, new WinVolNameComparator(m_bmr));
    for(int i = 0; i < m_bmr.m_vWindowsVolume.size(); i++)
    {
        WindowsVolume winVol = (WindowsVolume)m_bmr.m_vWindowsVolume.get(i);
        // A volume is left out if VolFind places it on a removable disk or if its member count is
        // zero.
        if(!VolFind.isVolumeOnRemovableDisk(m_bmr, winVol) && winVol.getMemberCount() != 0L)
        {
            VolumesSubNode node = new VolumesSubNode(winVol, "BMRChangeConfig_LDM_Volume_NodeSelected", false);
            // Inserted under the Volumes container, which still holds the child variable at this
            // point.
            treeModel.insertNodeInto(node, child, pos++);
        }
    }

}

/**
 * Adds the SFW branch. The disk-group container always gets a BasicGroup entry first, either from
 * the model or as a placeholder.
 */
public void addSfwNodesInTree(DefaultTreeModel treeModel, DefaultMutableTreeNode volNode)
{
    VolumesSubNode sfwNode = new VolumesSubNode(TR_SymantecVolumeManager, "BMRChangeConfig_SFW_NodeSelected", true);
    treeModel.insertNodeInto(sfwNode, volNode, volNode.getChildCount());
    int childIdx = 0;
    VolumesSubNode child = new VolumesSubNode(TR_DiskGroups, "BMRChangeConfig_SFW_DiskGroups_NodeSelected", true);
    treeModel.insertNodeInto(child, sfwNode, childIdx);
    // Looks for a disk group named BasicGroup among the model's SFW disk groups; null means the
    // model has none.
    Object basicGroupDG = Bmr.getObjectByName(m_bmr.m_vSfwDiskGroup, "BasicGroup");
    if(basicGroupDG == null)
    {
        // The placeholder's user object is the plain string BasicGroup, not a disk-group object,
        // yet it shares the disk-group help identifier.
        VolumesSubNode basicDgNode = new VolumesSubNode("BasicGroup", "BMRChangeConfig_SFW_DiskGroup_NodeSelected", false);
        treeModel.insertNodeInto(basicDgNode, child, 0);
    }
    // addNodesInTree appends after any existing child. When the placeholder was added, pos starts
    // at 1, so it stays first instead of being sorted with the real groups.
    addNodesInTree(m_bmr.m_vSfwDiskGroup, treeModel, child, "BMRChangeConfig_SFW_DiskGroup_NodeSelected");
    child = new VolumesSubNode(TR_Volumes, "BMRChangeConfig_SFW_Volumes_NodeSelected", true);
    childIdx++;
    treeModel.insertNodeInto(child, sfwNode, childIdx);
    // SFW volumes are added unfiltered, in name order.
    addNodesInTree(m_bmr.m_vSfwVolume, treeModel, child, "BMRChangeConfig_SFW_Volume_NodeSelected");
}

/**
 * Adds a Solaris non-managed branch holding two empty containers, Disks and Slices, both with
 * false as the third argument.
 */
public void addSolarisNodesInTree(DefaultTreeModel treeModel, DefaultMutableTreeNode volNode)
{
    VolumesSubNode nonManagedNode = new VolumesSubNode(TR_NonManaged, "BMRChangeConfig_NonManaged_SOLARIS_NodeSelected", true);
    treeModel.insertNodeInto(nonManagedNode, volNode, volNode.getChildCount());
    int childIdx = 0;
    // No leaves are added to these containers in this method.
    VolumesSubNode child = new VolumesSubNode(TR_Disks, "BMRChangeConfig_NonManaged_Disks_NodeSelected", false);
    treeModel.insertNodeInto(child, nonManagedNode, childIdx);
    child = new VolumesSubNode(TR_Slices, "BMRChangeConfig_NonManaged_Slices_NodeSelected", false);
    childIdx++;
    treeModel.insertNodeInto(child, nonManagedNode, childIdx);
}

/**
 * Same shape as the Solaris non-managed branch, with Disks and Partitions containers under a
 * native-disks node.
 */
public void addNativeDisksNodeInTree(DefaultTreeModel treeModel, DefaultMutableTreeNode volNode)
{
    VolumesSubNode nativeDisksNode = new VolumesSubNode(TR_NativeDisks, "BMRChangeConfig_NativeDisks_SOLARIS_NodeSelected", true);
    treeModel.insertNodeInto(nativeDisksNode, volNode, volNode.getChildCount());
    int childIdx = 0;
    VolumesSubNode child = new VolumesSubNode(TR_Disks, "BMRChangeConfig_NativeDisks_Disks_NodeSelected", false);
    treeModel.insertNodeInto(child, nativeDisksNode, childIdx);
    child = new VolumesSubNode(TR_Partitions, "BMRChangeConfig_NativeDisks_Partitions_NodeSelected", false);
    childIdx++;
    treeModel.insertNodeInto(child, nativeDisksNode, childIdx);
}

/**
 * Builds a physical-volumes node with empty Disks and Partitions containers, using HP-UX ia64 help
 * identifiers.
 */
public void addHpuxIA64DisksNodeInTree(DefaultTreeModel treeModel, DefaultMutableTreeNode volNode)
{
    VolumesSubNode nativeDisksNode = new VolumesSubNode(TR_Physical_Volumes, "BMRChangeConfig_HPUXIA64Disks_NodeSelected", true);
    treeModel.insertNodeInto(nativeDisksNode, volNode, volNode.getChildCount());
    int childIdx = 0;
    VolumesSubNode child = new VolumesSubNode(TR_Disks, "BMRChangeConfig_HPUXIA64Disks_Disks_NodeSelected", false);
    treeModel.insertNodeInto(child, nativeDisksNode, childIdx);
    child = new VolumesSubNode(TR_Partitions, "BMRChangeConfig_HPUXIA64Disks_Partitions_NodeSelected", false);
    childIdx++;
    treeModel.insertNodeInto(child, nativeDisksNode, childIdx);
}

/**
 * Adds the Linux LVM branch. Volume groups are filled from VolFind.getLinuxLdmVolumeGroups; the
 * Volumes container is left without leaves here.
 */
public void addLinuxLvmNodesInTree(DefaultTreeModel treeModel, DefaultMutableTreeNode volNode)
{
    VolumesSubNode lvmNode = new VolumesSubNode(TR_LogicalVolumeManager, "BMRChangeConfig_LINUX_LVM_NodeSelected", true);
    treeModel.insertNodeInto(lvmNode, volNode, volNode.getChildCount());
    int childIdx = 0;
    VolumesSubNode child = new VolumesSubNode(TR_VolumeGroups, "BMRChangeConfig_LINUX_LVM_VolumeGroups_NodeSelected", true);
    treeModel.insertNodeInto(child, lvmNode, childIdx);
    addNodesInTree(VolFind.getLinuxLdmVolumeGroups(m_bmr), treeModel, child, "BMRChangeConfig_LINUX_LVM_VolumeGroup_NodeSelected");
    // Unlike the other managers' volume containers, this one passes false as the third argument.
    child = new VolumesSubNode(TR_Volumes, "BMRChangeConfig_LINUX_LVM_Volumes_NodeSelected", false);
    childIdx++;
    treeModel.insertNodeInto(child, lvmNode, childIdx);
}

/**
 * Adds a Linux non-managed branch with empty Partitions and multi-device volume containers.
 */
public void addLinuxNonManagedNodesInTree(DefaultTreeModel treeModel, DefaultMutableTreeNode volNode)
{
    VolumesSubNode nonManagedNode = new VolumesSubNode(TR_NonManaged, "BMRChangeConfig_NonManaged_LINUX_NodeSelected", true);
    treeModel.insertNodeInto(nonManagedNode, volNode, volNode.getChildCount());
    int childIdx = 0;
    VolumesSubNode child = new VolumesSubNode(TR_Partitions, "BMRChangeConfig_NonManaged_Partitions_NodeSelected", false);
    treeModel.insertNodeInto(child, nonManagedNode, childIdx);
    child = new VolumesSubNode(TR_MultiDeviceVolumes, "BMRChangeConfig_NonManaged_MultDeviceVolumes_NodeSelected", false);
    childIdx++;
    treeModel.insertNodeInto(child, nonManagedNode, childIdx);
}

/**
 * Appends a single Empty Disks node with no children; the disks themselves are worked out by
 * getEmptyDisks.
 */
public void addEmptyDisksNodeInTree(DefaultTreeModel treeModel, DefaultMutableTreeNode volNode)
{
    // This is a leaf-style node built with false, although it is labelled as a container.
    VolumesSubNode emptyDisksNode = new VolumesSubNode(TR_EmptyDisks, "BMRChangeConfig_EmptyDisks_NodeSelected", false);
    treeModel.insertNodeInto(emptyDisksNode, volNode, volNode.getChildCount());
}

/**
 * Shared filler for the container nodes. It appends one VolumesSubNode per object, all carrying
 * the same help identifier.
 */
private void addNodesInTree(Vector objects, DefaultTreeModel treeModel, DefaultMutableTreeNode parent, String helpId)
{
    // A null vector adds nothing; an empty vector falls through and the loop simply does not run.
    if(objects == null)
        return;
    // Sorts the caller's vector in place. Vectors passed straight from m_bmr therefore stay
    // reordered by name after the tree is built.
    Collections.sort(objects, new NameComparator());
    // Starting from the current child count appends after any node already there, such as the SFW
    // BasicGroup placeholder.
    int pos = parent.getChildCount();
    for(int i = 0; i < objects.size(); i++)
    {
        VolumesSubNode node = new VolumesSubNode(objects.get(i), helpId, false);
        // Indexes pos, pos+1 and so on are contiguous because every object in the vector is
        // inserted.
        treeModel.insertNodeInto(node, parent, pos + i);
    }

}

/**
 * Opens the properties dialog that matches the selected object's runtime type. panelId 0 reads the
 * read-only Bmr and Config; panelId 1 reads the editable ones.
 */
static void showDiskPropertiesDialog(EditConfigurationDialog editConf, Object selObj, int panelId)
{
    Bmr bmr = null;
    Config config = null;
    int configType = 0;
    String configName = "";
    BaseDDRPropertiesDialog dlg = null;
    // A null selection opens nothing.
    if(selObj == null)
        return;
    // For a panelId other than 0 or 1, config and bmr stay null, so configType stays 0 and
    // configName stays empty.
    if(panelId == 0)
    {
        config = editConf.getReadOnlyBmrConfigObject();
        bmr = editConf.getReadOnlyBmrObject();
    } else
    if(panelId == 1)
    {
        config = editConf.getConfig();
        bmr = editConf.getBmrObject();
    }
    // Type and name are copied only when a Config was found, so a missing Config leaves the
    // defaults above in the arguments.
    if(config != null)
    {
        configType = config.getType();
        configName = config.getName();
    }
    // propArgs carries the UI arguments, parent, client host, config identity, model, pane and
    // editability into whichever dialog is chosen below.
    DDRPropertiesArgsSupplier propArgs = new DDRPropertiesArgsSupplier();
    propArgs.uiArgs = editConf.getArgSup();
    propArgs.parent = editConf;
    propArgs.client = editConf.getClient().getHostName();
    propArgs.configName = configName;
    propArgs.configType = configType;
    propArgs.bmr = bmr;
    propArgs.pane = panelId;
    // Read-only by default. Only some branches below switch it to true, and only when panelId is
    // 1: AIX logical volumes and volume groups, HP-UX logical volumes, SFW volumes, Solaris disks,
    // non-replica SVM volumes and Windows volumes.
    propArgs.editable = false;
    if(selObj instanceof AixPhysicalVolume)
    {
        propArgs.bmrObject = (AixPhysicalVolume)selObj;
        propArgs.bmrObjectId = ((AixPhysicalVolume)selObj).getId();
        dlg = new AixDiskPropertiesDialog(propArgs);
    } else
    if(selObj instanceof AixLogicalVolume)
    {
        propArgs.bmrObject = (AixLogicalVolume)selObj;
        propArgs.bmrObjectId = ((AixLogicalVolume)selObj).getId();
        // On the editable pane this volume's dialog opens editable; on pane 0 it stays read-only.
        if(panelId == 1)
            propArgs.editable = true;
        dlg = new AixVolumePropertiesDialog(propArgs);
    } else
    if(selObj instanceof AixVolumeGroup)
    {
        propArgs.bmrObject = (AixVolumeGroup)selObj;
        propArgs.bmrObjectId = ((AixVolumeGroup)selObj).getId();
        if(panelId == 1)
            propArgs.editable = true;
        dlg = new AixVolumeGroupPropertiesDialog(propArgs);
    } else
    if(selObj instanceof HpuxPhysicalVolume)
    {
        propArgs.bmrObject = (HpuxPhysicalVolume)selObj;
        propArgs.bmrObjectId = ((HpuxPhysicalVolume)selObj).getId();
        dlg = new HpuxDiskPropertiesDialog(propArgs);
    } else
    if(selObj instanceof HpuxPhysicalVolumePartition)
    {
        // These branches reach the id through the IDbId interface instead of the concrete class,
        // and store the selection uncast.
        propArgs.bmrObject = selObj;
        propArgs.bmrObjectId = ((IDbId)selObj).getId();
        dlg = new HpuxPhysicalVolumePartitionPropertiesDialog(propArgs);
    } else
    if(selObj instanceof HpuxLogicalVolume)
    {
        propArgs.bmrObject = (HpuxLogicalVolume)selObj;
        propArgs.bmrObjectId = ((HpuxLogicalVolume)selObj).getId();
        if(panelId == 1)
            propArgs.editable = true;
        dlg = new HpuxVolumePropertiesDialog(propArgs);
    } else
    if(selObj instanceof HpuxVolumeGroup)
    {
        propArgs.bmrObject = (HpuxVolumeGroup)selObj;
        propArgs.bmrObjectId = ((HpuxVolumeGroup)selObj).getId();
        dlg = new HpuxVolumeGroupPropertiesDialog(propArgs);
    } else
    if(selObj instanceof SfwDisk)
    {
        propArgs.bmrObject = (SfwDisk)selObj;
        propArgs.bmrObjectId = ((SfwDisk)selObj).getId();
        dlg = new SfwDiskPropertiesDialog(propArgs);
    } else
    if(selObj instanceof SfwDiskGroup)
    {
        propArgs.bmrObject = (SfwDiskGroup)selObj;
        propArgs.bmrObjectId = ((SfwDiskGroup)selObj).getId();
        dlg = new SfwDiskGroupPropertiesDialog(propArgs);
    } else
    if(selObj instanceof SfwVolume)
    {
        propArgs.bmrObject = (SfwVolume)selObj;
        propArgs.bmrObjectId = ((SfwVolume)selObj).getId();
        if(panelId == 1)
            propArgs.editable = true;
        dlg = new SfwVolumePropertiesDialog(propArgs);
    } else
    if(selObj instanceof SolarisDisk)
    {
        propArgs.bmrObject = (SolarisDisk)selObj;
        propArgs.bmrObjectId = ((SolarisDisk)selObj).getId();
        if(panelId == 1)
            propArgs.editable = true;
        dlg = new SolarisDiskPropertiesDialog(propArgs);
    } else
    if(selObj instanceof SolarisSlice)
    {
        propArgs.bmrObject = (SolarisSlice)selObj;
        propArgs.bmrObjectId = ((SolarisSlice)selObj).getId();
        dlg = new SolarisSlicePropertiesDialog(propArgs);
    } else
    if(selObj instanceof SvmDiskSet)
    {
        propArgs.bmrObject = (SvmDiskSet)selObj;
        propArgs.bmrObjectId = ((SvmDiskSet)selObj).getId();
        dlg = new SvmDiskSetPropertiesDialog(propArgs);
    } else
    if(selObj instanceof SvmHotSpareUsage)
    {
        propArgs.bmrObject = (SvmHotSpareUsage)selObj;
        propArgs.bmrObjectId = ((SvmHotSpareUsage)selObj).getId();
        dlg = new SvmHotSparePoolPropertiesDialog(propArgs);
    } else
    if(selObj instanceof SvmVolume)
    {
        propArgs.bmrObject = (SvmVolume)selObj;
        propArgs.bmrObjectId = ((SvmVolume)selObj).getId();
        // Decides between the replica dialog and the volume dialog by looking the volume's id up
        // in the model's SVM plex vector. This reads propArgs.bmr, so it needs panelId to be 0 or
        // 1.
        if(VolFind.isSvmDbReplica(propArgs.bmr.m_vSvmPlex, ((SvmVolume)selObj).getId()))
        {
            dlg = new SvmDbReplicaPropertiesDialog(propArgs);
        } else
        {
            // Only a non-replica SVM volume can be editable; the replica dialog always keeps
            // editable false.
            if(panelId == 1)
                propArgs.editable = true;
            dlg = new SvmVolumePropertiesDialog(propArgs);
        }
    } else
    if(selObj instanceof WindowsDisk)
    {
        propArgs.bmrObject = (WindowsDisk)selObj;
        propArgs.bmrObjectId = ((WindowsDisk)selObj).getId();
        dlg = new WindowsLdmDiskPropertiesDialog(propArgs);
    } else
    if(selObj instanceof WindowsVolume)
    {
        propArgs.bmrObject = (WindowsVolume)selObj;
        propArgs.bmrObjectId = ((WindowsVolume)selObj).getId();
        if(panelId == 1)
            propArgs.editable = true;
        dlg = new WindowsLdmVolumePropertiesDialog(propArgs);
    } else
    if(selObj instanceof VxvmDisk)
    {
        propArgs.bmrObject = (VxvmDisk)selObj;
        propArgs.bmrObjectId = ((VxvmDisk)selObj).getId();
        dlg = new VxvmDiskPropertiesDialog(propArgs);
    } else
    if(selObj instanceof VxvmVolume)
    {
        propArgs.bmrObject = (VxvmVolume)selObj;
        propArgs.bmrObjectId = ((VxvmVolume)selObj).getId();
        dlg = new VxvmVolumePropertiesDialog(propArgs);
    } else
    if(selObj instanceof VxvmDiskGroup)
    {
        propArgs.bmrObject = (VxvmDiskGroup)selObj;
        propArgs.bmrObjectId = ((VxvmDiskGroup)selObj).getId();
        dlg = new VxvmDiskGroupPropertiesDialog(propArgs);
    } else
    if(selObj instanceof LinuxPartition)
    {
        propArgs.bmrObject = (LinuxPartition)selObj;
        propArgs.bmrObjectId = ((LinuxPartition)selObj).getId();
        dlg = new LinuxPartitionPropertiesDialog(propArgs);
    } else
    if(selObj instanceof LinuxMultiDevice)
    {
        propArgs.bmrObject = (LinuxMultiDevice)selObj;
        propArgs.bmrObjectId = ((LinuxMultiDevice)selObj).getId();
        dlg = new MultiDeviceVolumePropertiesDialog(propArgs);
    } else
    if(selObj instanceof LinuxLogicalVolume)
    {
        propArgs.bmrObject = (LinuxLogicalVolume)selObj;
        propArgs.bmrObjectId = ((LinuxLogicalVolume)selObj).getId();
        dlg = new LinuxLogicalVolumePropertiesDialog(propArgs);
    } else
    if(selObj instanceof LinuxVolumeGroup)
    {
        propArgs.bmrObject = (LinuxVolumeGroup)selObj;
        propArgs.bmrObjectId = ((LinuxVolumeGroup)selObj).getId();
        dlg = new LinuxVolumeGroupPropertiesDialog(propArgs);
    } else
    if(selObj instanceof LinuxPhysicalVolume)
    {
        propArgs.bmrObject = (LinuxPhysicalVolume)selObj;
        propArgs.bmrObjectId = ((LinuxPhysicalVolume)selObj).getId();
        dlg = new LinuxPhysicalVolumePropertiesDialog(propArgs);
    } else
    if(selObj instanceof LinuxDisk)
    {
        propArgs.bmrObject = (LinuxDisk)selObj;
        propArgs.bmrObjectId = ((LinuxDisk)selObj).getId();
        dlg = new LinuxDiskPropertiesDialog(propArgs);
    } else
    if(selObj instanceof SolarisNativePartition)
    {
        propArgs.bmrObject = selObj;
        propArgs.bmrObjectId = ((IDbId)selObj).getId();
        dlg = new SolNativePartitionPropertiesDialog(propArgs);
    } else
    if(selObj instanceof SolarisNativeDisk)
    {
        propArgs.bmrObject = selObj;
        propArgs.bmrObjectId = ((IDbId)selObj).getId();
        dlg = new SolNativeDiskPropertiesDialog(propArgs);
    }
    // dlg stays null for any type not matched above, and then nothing is shown.
    if(dlg != null)
    {
        dlg.setLocationRelativeTo(editConf);
        dlg.setVisible(true);
    }
}

/**
 * ZFS counterpart of showDiskPropertiesDialog. The panelId rules for choosing the read-only or
 * editable model and Config are the same.
 */
static void showPoolPropertiesDialog(EditConfigurationDialog editConf, Object selObj, int panelId)
{
    Bmr bmr = null;
    Config config = null;
    int configType = 0;
    String configName = "";
    BaseDDRPropertiesDialog propertiesDialog = null;
    if(selObj == null)
        return;
    if(panelId == 0)
    {
        config = editConf.getReadOnlyBmrConfigObject();
        bmr = editConf.getReadOnlyBmrObject();
    } else
    if(panelId == 1)
    {
        config = editConf.getConfig();
        bmr = editConf.getBmrObject();
    }
    if(config != null)
    {
        configType = config.getType();
        configName = config.getName();
    }
    DDRPropertiesArgsSupplier propArgs = new DDRPropertiesArgsSupplier();
    propArgs.uiArgs = editConf.getArgSup();
    propArgs.parent = editConf;
    propArgs.client = editConf.getClient().getHostName();
    propArgs.configName = configName;
    propArgs.configType = configType;
    propArgs.bmr = bmr;
    propArgs.pane = panelId;
    // Here pane 1 makes the dialog editable by default, unlike the disk variant, which starts from
    // false.
    if(panelId == 1)
        propArgs.editable = true;
    else
        propArgs.editable = false;
    if(selObj instanceof ZfsStoragePool)
    {
        propArgs.bmrObject = (ZfsStoragePool)selObj;
        propArgs.bmrObjectId = ((ZfsStoragePool)selObj).getId();
        // A storage pool is always read-only, even on the editable pane, because this overrides
        // the value set above.
        propArgs.editable = false;
        propertiesDialog = new ZfsStoragePoolPropertiesDialog(propArgs);
    } else
    if(selObj instanceof ZfsVolume)
    {
        propArgs.bmrObject = (ZfsVolume)selObj;
        propArgs.bmrObjectId = ((ZfsVolume)selObj).getId();
        // The volume and file-system dialogs receive false as an extra constructor argument here,
        // while showPoolMapWizard passes true.
        propertiesDialog = new ZfsVolumePropertiesDialog(propArgs, false);
    } else
    if(selObj instanceof ZfsFileSystem)
    {
        propArgs.bmrObject = (ZfsFileSystem)selObj;
        propArgs.bmrObjectId = ((ZfsFileSystem)selObj).getId();
        propertiesDialog = new ZfsFileSystemPropertiesDialog(propArgs, false);
    }
    if(propertiesDialog != null)
    {
        propertiesDialog.setLocationRelativeTo(editConf);
        propertiesDialog.setVisible(true);
    }
}

/**
 * Opens the map wizard for the selected object's type, with a wait cursor shown while it is built.
 * Every path after the cursor change restores the default cursor, including the early return for a
 * Solaris disk.
 */
static void showDiskMapWizard(EditConfigurationDialog editConf, Object selObj)
{
    if(selObj == null)
        return;
    // Predefined cursor 3 is Cursor.WAIT_CURSOR; predefined cursor 0, used at each exit, is
    // Cursor.DEFAULT_CURSOR.
    editConf.setCursor(Cursor.getPredefinedCursor(3));
    BMRBaseFormattedWizard wiz = null;
    if(selObj instanceof SvmVolume)
    {
        // The replica test uses the read-only model's SVM plex vector to choose the replica wizard
        // over the volume wizard.
        if(VolFind.isSvmDbReplica(editConf.getReadOnlyBmrObject().m_vSvmPlex, ((SvmVolume)selObj).getId()))
            wiz = new SvmDbReplicaMapWizard(editConf, (SvmVolume)selObj);
        else
            wiz = new SvmVolumeMapWizard(editConf, (SvmVolume)selObj);
    } else
    if(selObj instanceof AixLogicalVolume)
        wiz = new AixVolMapWizard(editConf, (AixLogicalVolume)selObj);
    else
    if(selObj instanceof HpuxLogicalVolume)
        wiz = new HpuxVolMapWizard(editConf, (HpuxLogicalVolume)selObj);
    else
    if(selObj instanceof HpuxPhysicalVolume)
    {
        // An HP-UX physical volume gets a wizard only when the first System in the read-only model
        // is HP-UX ia64; otherwise wiz stays null and nothing opens.
        if(Utilities.isHPUXia64((vrts.nbu.admin.bmr.db.System)Utilities.findFirstinVector(editConf.getReadOnlyBmrObject().m_vSystem)))
            wiz = new HpuxPhysicalVolumeMapWizard(editConf, (HpuxPhysicalVolume)selObj);
    } else
    if(selObj instanceof HpuxPhysicalVolumePartition)
        wiz = new HpuxIA64PartitionMapWizard(editConf, (HpuxPhysicalVolumePartition)selObj);
    else
    if(selObj instanceof VxvmVolume)
        wiz = new VxvmVolumeMapWizard(editConf, (VxvmVolume)selObj);
    else
    if(selObj instanceof WindowsVolume)
        wiz = new WinVolMapWizard(editConf, (WindowsVolume)selObj);
    else
    if(selObj instanceof WindowsDisk)
        wiz = new WindowsDiskMapWizard(editConf, (WindowsDisk)selObj);
    else
    if(selObj instanceof HpuxVolumeGroup)
        wiz = new HpVolGroupMapWizard(editConf, (HpuxVolumeGroup)selObj);
    else
    if(selObj instanceof AixVolumeGroup)
        wiz = new AixVolGroupMapWizard(editConf, (AixVolumeGroup)selObj);
    else
    if(selObj instanceof SolarisSlice)
        wiz = new SolarisSliceMapWizard(editConf, (SolarisSlice)selObj);
    else
    if(selObj instanceof SolarisDisk)
    {
        // A Solaris disk that VolFind reports as carrying a VxVM slice is not mapped. The user
        // sees an information message, and the cursor is reset before returning because the shared
        // reset at the end is skipped.
        if(VolFind.diskHasVxvmSlice(editConf.getReadOnlyBmrObject(), (SolarisDisk)selObj))
        {
            // The final argument is the AttentionDialog message type passed through unchanged.
            AttentionDialog.showMessageDialog(editConf, INFO_VxvmDGOnSlice, DG_BMRMgt, 1);
            editConf.setCursor(Cursor.getPredefinedCursor(0));
            return;
        }
        wiz = new SolarisDiskMapWizard(editConf, (SolarisDisk)selObj);
    } else
    if(selObj instanceof SolarisNativeDisk)
        wiz = new SolariNativeDiskMapWizard(editConf, (SolarisNativeDisk)selObj);
    else
    if(selObj instanceof SolarisNativePartition)
        wiz = new SolarisNativePartitionMapWizard(editConf, (SolarisNativePartition)selObj);
    else
    if(selObj instanceof SfwVolume)
        wiz = new SfwVolMapWizard(editConf, (SfwVolume)selObj);
    else
    if(selObj instanceof VxvmDiskGroup)
        wiz = new VxvmDGMapWizard(editConf, (VxvmDiskGroup)selObj);
    else
    if(selObj instanceof SfwDiskGroup)
        wiz = new SfwDGMapWizard(editConf, (SfwDiskGroup)selObj);
    else
    if(selObj instanceof SvmDiskSet)
        wiz = new SvmDiskSetMapWizard(editConf, (SvmDiskSet)selObj);
    else
    if(selObj instanceof LinuxPartition)
        wiz = new LinuxPartitionMapWizard(editConf, (LinuxPartition)selObj);
    else
    if(selObj instanceof LinuxMultiDevice)
        wiz = new LinuxMDMapWizard(editConf, (LinuxMultiDevice)selObj);
    else
    if(selObj instanceof SfwDisk)
        wiz = new SfwDiskMapWizard(editConf, (SfwDisk)selObj);
    else
    if(selObj instanceof LinuxLogicalVolume)
        wiz = new LinuxLogicalVolumeMapWizard(editConf, (LinuxLogicalVolume)selObj);
    else
    if(selObj instanceof LinuxVolumeGroup)
        wiz = new LinuxVGMapWizard(editConf, (LinuxVolumeGroup)selObj);
    else
        Debug.println((new StringBuilder()).append("showMapWizard(): Do not know which wizard to show for this object type ").append(selObj.getClass().getName()).toString());
    // wiz is null for unknown types, for the debug-print branch and for a non-ia64 HP-UX physical
    // volume.
    if(wiz != null)
        wiz.showWizard();
    // Runs after showWizard returns, restoring the cursor set at entry.
    editConf.setCursor(Cursor.getPredefinedCursor(0));
}

/**
 * Handles mapping for ZFS objects. A storage pool opens its map wizard, while a ZFS volume or file
 * system opens its properties dialog in map mode against the read-only model.
 */
static void showPoolMapWizard(EditConfigurationDialog editConf, Object selObj)
{
    // setPaintOnShow(true) is called only after showWizard has returned.
    if(selObj instanceof ZfsStoragePool)
    {
        BMRBaseFormattedWizard wiz = new ZfsStoragePoolMapWizard(editConf, (ZfsStoragePool)selObj);
        if(wiz != null)
        {
            wiz.showWizard();
            wiz.setPaintOnShow(true);
        }
    }
    // ZFS volumes and file systems are mapped through an editable properties dialog rather than a
    // wizard.
    if((selObj instanceof ZfsFileSystem) || (selObj instanceof ZfsVolume))
    {
        BaseDDRPropertiesDialog propertiesDialog = null;
        Config config = editConf.getReadOnlyBmrConfigObject();
        DDRPropertiesArgsSupplier propArgs = new DDRPropertiesArgsSupplier();
        propArgs.uiArgs = editConf.getArgSup();
        propArgs.parent = editConf;
        propArgs.client = editConf.getClient().getHostName();
        propArgs.configName = config.getName();
        propArgs.configType = config.getType();
        propArgs.bmr = editConf.getReadOnlyBmrObject();
        // Pane 0 with editable true: the dialog works from the read-only model and Config, but its
        // fields may be changed.
        propArgs.pane = 0;
        // Read here without a null check, so the read-only Config must exist before this path
        // runs.
        propArgs.editable = true;
        if(selObj instanceof ZfsVolume)
        {
            propArgs.bmrObject = (ZfsVolume)selObj;
            propArgs.bmrObjectId = ((ZfsVolume)selObj).getId();
            // The true second argument is what separates this map-mode use from the read-only
            // properties view, which passes false.
            propertiesDialog = new ZfsVolumePropertiesDialog(propArgs, true);
        } else
        if(selObj instanceof ZfsFileSystem)
        {
            propArgs.bmrObject = (ZfsFileSystem)selObj;
            propArgs.bmrObjectId = ((ZfsFileSystem)selObj).getId();
            propertiesDialog = new ZfsFileSystemPropertiesDialog(propArgs, true);
        }
        if(propertiesDialog != null)
        {
            propertiesDialog.setLocationRelativeTo(editConf);
            propertiesDialog.setVisible(true);
        }
    } else
    {
        // Any selection that is neither a ZFS volume nor a ZFS file system reaches this debug
        // line, including a storage pool after its wizard closes.
        Debug.println((new StringBuilder()).append("showpoolWizard(): Do not know which wizard to show for this object type ").append(selObj.getClass().getName()).toString());
    }
    // Resets the cursor to the default on every path, although this method does not set the wait
    // cursor itself.
    editConf.setCursor(Cursor.getPredefinedCursor(0));
}

/**
 * Builds a remove request for the selected resource and sends it to the config portal. All lookups
 * here use the editable model.
 */
static void doDiskUnmapAction(EditConfigurationDialog editConf, Object selObj)
{
    // Same VxVM-slice check as the map wizard, but against the editable model. The message is
    // shown and nothing is removed.
    if((selObj instanceof SolarisDisk) && VolFind.diskHasVxvmSlice(editConf.getBmrObject(), (SolarisDisk)selObj))
    {
        AttentionDialog.showMessageDialog(editConf, INFO_VxvmDGOnSlice, DG_BMRMgt, 1);
        editConf.setCursor(Cursor.getPredefinedCursor(0));
        return;
    }
    // Stays false unless the user confirms the question below, and is passed to removeResource as
    // its second argument.
    boolean boolRemoveDisk = false;
    DDRRemoveActionArgSup argSup = new DDRRemoveActionArgSup();
    // Force is explicitly cleared only for Disk selections; other resources keep whatever default
    // DDRRemoveActionArgSup has.
    if(selObj instanceof Disk)
        argSup.setForce(false);
    argSup.setResource(selObj);
    // The label comes from VolFind using the editable model, and the resource name comes from the
    // selection's toString.
    argSup.setResourceLabel(VolFind.getResourceLabel(selObj, editConf.getBmrObject()));
    argSup.setEditableConfigObj(editConf.getConfig());
    argSup.setResourceName(selObj.toString());
    // For a VxVM volume the owning disk group is looked up by id. Its name is recorded only if the
    // group is found.
    if(selObj instanceof VxvmVolume)
    {
        VxvmDiskGroup vxvmdg = (VxvmDiskGroup)Bmr.getObjectById(editConf.getBmrObject().m_vVxvmDiskGroup, ((VxvmVolume)selObj).getVxvmDiskGroupId());
        if(vxvmdg != null)
            argSup.setDisk_VolGroupName(vxvmdg.getName());
    }
    // Disk selections also carry the clearAll operation label.
    if(selObj instanceof Disk)
        argSup.setOperationLabel("clearAll");
    argSup.setEditableConfigBmrObj(editConf.getBmrObject());
    // Only HP-UX and AIX physical volumes, SFW disks and VxVM disks get a yes/no question. For
    // every other type boolRemoveDisk stays false.
    if((selObj instanceof HpuxPhysicalVolume) || (selObj instanceof AixPhysicalVolume) || (selObj instanceof SfwDisk) || (selObj instanceof VxvmDisk))
    {
        String message;
        // HP-UX and AIX physical volumes get the physical-volume wording; SFW and VxVM disks get
        // the disk wording.
        if(!(selObj instanceof HpuxPhysicalVolume) && !(selObj instanceof AixPhysicalVolume))
            message = FMTq_UnmapDisk;
        else
            message = FMTq_UnmapPhysicalVolume;
        // Answering no does not stop the request: removeResource is still called below, only with
        // false.
        if(AttentionDialog.showYesNoDialog(editConf, message, DG_BMRMgt, 0, 0))
            boolRemoveDisk = true;
    }
    // Progress starts before the portal call. The config listener passed along is what receives
    // the outcome.
    editConf.startProgressStatus(LB_Saving_Changes);
    editConf.getConfigPortal().removeResource(argSup, boolRemoveDisk, editConf.getConfigListener());
}

/**
 * Pool objects go through exactly the disk unmap path, including its type-specific handling.
 */
static void doPoolUnmapAction(EditConfigurationDialog editConf, Object selObj)
{
    doDiskUnmapAction(editConf, selObj);
}

/**
 * Sends disk attribute code 1 for the selected disk against the editable Config. Each sibling
 * method below sends its own distinct code.
 */
static void restrictDisk(EditConfigurationDialog editConf, Disk selObj)
{
    // The parameter is already typed Disk, so this only returns early when selObj is null.
    if(!(selObj instanceof Disk))
    {
        return;
    } else
    {
        editConf.startProgressStatus(LB_Saving_Changes);
        // The portal call receives the code, the disk, the editable Config and the dialog's
        // listener, in that order.
        editConf.getConfigPortal().modifyDiskAttributes(1, selObj, editConf.getConfig(), editConf.getConfigListener());
        return;
    }
}

/**
 * Same flow as restrictDisk, with attribute code 2.
 */
static void unrestrictDisk(EditConfigurationDialog editConf, Disk selObj)
{
    if(!(selObj instanceof Disk))
    {
        return;
    } else
    {
        editConf.startProgressStatus(LB_Saving_Changes);
        editConf.getConfigPortal().modifyDiskAttributes(2, selObj, editConf.getConfig(), editConf.getConfigListener());
        return;
    }
}

/**
 * Applies only to Windows disks and sends attribute code 3; any other disk type, or null, does
 * nothing.
 */
static void promoteDiskToDynamic(EditConfigurationDialog editConf, Disk selObj)
{
    if(!(selObj instanceof WindowsDisk))
    {
        return;
    } else
    {
        editConf.startProgressStatus(LB_Saving_Changes);
        editConf.getConfigPortal().modifyDiskAttributes(3, selObj, editConf.getConfig(), editConf.getConfigListener());
        return;
    }
}

/**
 * Windows disks only, attribute code 5. Other types fall through without starting progress.
 */
static void convertDiskToMBR(EditConfigurationDialog editConf, Disk selObj)
{
    if(selObj instanceof WindowsDisk)
    {
        editConf.startProgressStatus(LB_Saving_Changes);
        editConf.getConfigPortal().modifyDiskAttributes(5, selObj, editConf.getConfig(), editConf.getConfigListener());
    }
}

/**
 * Windows disks only, attribute code 6.
 */
static void convertDiskToGPT(EditConfigurationDialog editConf, Disk selObj)
{
    if(selObj instanceof WindowsDisk)
    {
        editConf.startProgressStatus(LB_Saving_Changes);
        editConf.getConfigPortal().modifyDiskAttributes(6, selObj, editConf.getConfig(), editConf.getConfigListener());
    }
}

/**
 * Windows disks only, attribute code 4.
 */
static void revertDiskToBasic(EditConfigurationDialog editConf, Disk selObj)
{
    if(!(selObj instanceof WindowsDisk))
    {
        return;
    } else
    {
        editConf.startProgressStatus(LB_Saving_Changes);
        editConf.getConfigPortal().modifyDiskAttributes(4, selObj, editConf.getConfig(), editConf.getConfigListener());
        return;
    }
}

/**
 * For an SFW disk this opens the same add-to-group dialog as doAddToVGAction, which picks its SFW
 * variant. Other disk types are ignored.
 */
static void promoteDiskgroupToDynamicDG(EditConfigurationDialog editConf, Disk selObj)
{
    if(!(selObj instanceof SfwDisk))
        return;
    // The dialog handles the group choice itself, so no progress status is started here.
    doAddToVGAction(editConf, selObj);
}

/**
 * Moves an SFW disk into the disk group named BasicGroup through a forced attribute change; other
 * types are ignored.
 */
static void demoteToBasicgroup(EditConfigurationDialog editConf, Disk selObj)
{
    if(!(selObj instanceof SfwDisk))
        return;
    editConf.startProgressStatus(LB_Saving_Changes);
    DDRChangePropertiesArgSupplier changePropArgSupplier = new DDRChangePropertiesArgSupplier();
    changePropArgSupplier.setEditableConfig(editConf.getConfig());
    changePropArgSupplier.setResource(selObj);
    changePropArgSupplier.setResourceName(selObj.getName());
    // Passing null as the model makes the resource label depend on the disk object alone.
    changePropArgSupplier.setResourceType(VolFind.getResourceLabel(selObj, null));
    // This change request is marked as needing force, unlike the mirror removal below.
    changePropArgSupplier.setForceNeeded(true);
    Vector vecAttributes = new Vector();
    // The attribute is a quoted key=value pair with surrounding spaces, passed as one element of
    // the attribute vector.
    vecAttributes.add(new String(" \"diskgroup=BasicGroup\" "));
    changePropArgSupplier.setAttributes(vecAttributes);
    editConf.getConfigPortal().changeResourceAttributes(changePropArgSupplier, editConf.getConfigListener());
}

/**
 * Only Windows and SFW volumes can be resized. The wait cursor stays on while the dialog is built
 * and shown, and is reset once setVisible returns.
 */
public static void doChangeSizeAction(EditConfigurationDialog editConf, Volume vol)
{
    if(!(vol instanceof WindowsVolume) && !(vol instanceof SfwVolume))
        return;
    editConf.setCursor(Cursor.getPredefinedCursor(3));
    VolumeSizeChangeDialog volumeSizeChangeDialog = new VolumeSizeChangeDialog(editConf, vol);
    volumeSizeChangeDialog.setVisible(true);
    editConf.setCursor(Cursor.getPredefinedCursor(0));
}

/**
 * Same type gate and cursor handling as the size change, using AddMirrorDialog.
 */
public static void doAddMirrorAction(EditConfigurationDialog editConf, Volume vol)
{
    if(!(vol instanceof WindowsVolume) && !(vol instanceof SfwVolume))
        return;
    editConf.setCursor(Cursor.getPredefinedCursor(3));
    AddMirrorDialog dlg = new AddMirrorDialog(editConf, vol);
    dlg.show();
    editConf.setCursor(Cursor.getPredefinedCursor(0));
}

/**
 * Removes a mirror from a Windows or SFW volume by requesting that its layout be set to simple.
 */
public static void doRemoveMirrorAction(EditConfigurationDialog editConf, Volume vol)
{
    if(!(vol instanceof WindowsVolume) && !(vol instanceof SfwVolume))
    {
        return;
    } else
    {
        // The arguments are built in full before progress starts, so an early type rejection
        // leaves the status untouched.
        DDRChangePropertiesArgSupplier changePropArgSupplier = new DDRChangePropertiesArgSupplier();
        changePropArgSupplier.setEditableConfig(editConf.getConfig());
        changePropArgSupplier.setResource(vol);
        changePropArgSupplier.setResourceName(vol.getName());
        // Unlike demoteToBasicgroup, the resource type here is the fixed string volume rather than
        // a label from VolFind.
        changePropArgSupplier.setResourceType("volume");
        Vector vecAttributes = new Vector();
        // Mirror removal is expressed as this single layout attribute; no force flag is set.
        vecAttributes.add(new String(" \"layout=simple\" "));
        changePropArgSupplier.setAttributes(vecAttributes);
        // Progress starts just before the portal call, and the listener receives the result.
        editConf.startProgressStatus(LB_Saving_Changes);
        editConf.getConfigPortal().changeResourceAttributes(changePropArgSupplier, editConf.getConfigListener());
        return;
    }
}

/**
 * Picks the add-to-group dialog for the disk's platform: AIX, HP-UX, SFW or Solaris. Any other
 * type shows nothing.
 */
public static void doAddToVGAction(EditConfigurationDialog editConf, Disk disk)
{
    editConf.setCursor(Cursor.getPredefinedCursor(3));
    AddToVGDialog dlg = null;
    if(disk instanceof AixPhysicalVolume)
        dlg = new AddToVGDialogForAIX(editConf, disk);
    else
    if(disk instanceof HpuxPhysicalVolume)
        dlg = new AddToVGDialogForHP(editConf, disk);
    else
    if(disk instanceof SfwDisk)
        dlg = new AddToVGDialogForSFW(editConf, disk);
    else
    if(disk instanceof SolarisDisk)
        dlg = new AddToVGDialogForSolaris(editConf, disk);
    // Both paths reset the wait cursor; for an unsupported disk type this happens without a dialog
    // ever being created.
    if(dlg == null)
    {
        editConf.setCursor(Cursor.getPredefinedCursor(0));
        return;
    } else
    {
        dlg.setLocationRelativeTo(editConf);
        dlg.setVisible(true);
        // toFront runs after setVisible returns, then the cursor is reset.
        dlg.toFront();
        editConf.setCursor(Cursor.getPredefinedCursor(0));
        return;
    }
}

/**
 * Decides whether add-to-group should be enabled. It needs at least one target group on the disk's
 * platform, and the disk must not be a restricted disk with a DMP name.
 */
public static boolean canEnableAddToVG(Bmr bmr, Disk disk)
{
    // Example for AIX: no AIX volume groups and no VxVM disk groups gives false. If either list
    // has at least one entry, the check moves on to the restriction test.
    if(disk instanceof AixPhysicalVolume)
    {
        Vector aixvgs = AddToVGDialogForAIX.getAixVGs(bmr);
        Vector vxvmdgs = AddToVGDialogForAIX.getVxvmDGs(bmr);
        if((aixvgs == null || aixvgs.size() == 0) && (vxvmdgs == null || vxvmdgs.size() == 0))
            return false;
    } else
    if(disk instanceof HpuxPhysicalVolume)
    {
        Vector hpvgs = AddToVGDialogForHP.getHPVGs(bmr);
        Vector vxvmdgs = AddToVGDialogForHP.getVxvmDGs(bmr);
        if((hpvgs == null || hpvgs.size() == 0) && (vxvmdgs == null || vxvmdgs.size() == 0))
            return false;
    } else
    if(disk instanceof SfwDisk)
    {
        Vector dgs = AddToVGDialogForSFW.getSFWDGs(bmr);
        if(dgs == null || dgs.size() == 0)
            return false;
    } else
    if(disk instanceof SolarisDisk)
    {
        Vector disksets = AddToVGDialogForSolaris.getSVMDiskSets(bmr);
        Vector vxvmdgs = AddToVGDialogForSolaris.getVxvmDGs(bmr);
        if((disksets == null || disksets.size() == 0) && (vxvmdgs == null || vxvmdgs.size() == 0))
            return false;
    } else
    if(disk instanceof SolarisNativeDisk)
    {
        return false;
    }
    // Example: a restricted disk whose DMP name is dmp0 gives false. A restricted disk with a null
    // or empty DMP name still passes, and disk types not matched above reach only this test.
    if(disk.getRestricted() && disk.getDMPName() != null && !disk.getDMPName().equals(""))
        return false;
    return true;
}

/**
 * True only for a system volume, Windows or SFW, whose layout equals 1 and for which VolFind finds
 * at least one disk to add a mirror on.
 */
public static boolean canEnableAddMirror(Bmr bmr, Volume vol)
{
    // A non-system volume, or any other volume type, returns false without looking up disks.
    if((vol instanceof WindowsVolume) && ((WindowsVolume)vol).getIsSystem() || (vol instanceof SfwVolume) && ((SfwVolume)vol).getIsSystem())
    {
        Vector finaldisks = VolFind.getDiskDataForAddMirror(bmr, vol);
        // A null or empty disk list also gives false.
        if(vol.getLayout() == 1 && finaldisks != null && finaldisks.size() > 0)
            return true;
    }
    return false;
}

/**
 * Returns the disks shown as empty for the managers whose bits are set in volInfo.getManagers().
 * The bits are tested in a fixed order and the first match decides the result. Example: managers 6
 * has bits 2 and 4, so only the SFW branch runs. Any path may return null when nothing qualifies.
 */
public static Vector getEmptyDisks(VolumeInfo volInfo, Bmr bmr)
{
    // A disk counts as empty here when its group is missing or unmanaged, no volumes are found on
    // it, its bytes per sector is nonzero and its device type is not 2.
    if((volInfo.getManagers() & 2L) != 0L)
    {
        Vector empty = null;
        for(int i = 0; i < bmr.m_vSfwDisk.size(); i++)
        {
            SfwDisk d = (SfwDisk)bmr.m_vSfwDisk.get(i);
            Object dg = Bmr.getObjectById(bmr.m_vSfwDiskGroup, d.getSfwDiskGroupId());
            // A disk whose group id resolves to nothing is treated the same as one in an unmanaged
            // group.
            if(dg == null || !((SfwDiskGroup)dg).getManaged())
            {
                Vector vols = VolFind.findVolumes(bmr, d);
                // A zero bytes-per-sector value excludes the disk, as does device type 2, even
                // when it holds no volumes.
                if((vols == null || vols.size() == 0) && d.getBytesPerSector() != 0L && d.getDeviceType() != 2L)
                {
                    // The vector is created only on the first match, so the caller gets null
                    // rather than an empty vector when no disk qualifies.
                    if(empty == null)
                        empty = new Vector();
                    empty.add(d);
                }
            }
        }

        return empty;
    }
    // Reached only when bit 2 is clear. AIX and HP-UX results come straight from VolFind, and the
    // HP-UX list is also passed through skipCdRom.
    if((volInfo.getManagers() & 4L) != 0L)
        return VolFind.getUnmanagedAixDisks(bmr);
    if((volInfo.getManagers() & 8L) != 0L)
        return VolFind.skipCdRom(VolFind.getUnmanagedHpDisks(bmr));
    // Bit 16 must be set, but managers exactly equal to 16 skips this branch. Example: 16 falls
    // through to the last test and returns null, while 48 (16 plus 32) enters this branch.
    if(((volInfo.getManagers() & 16L) != 0L) && volInfo.getManagers() != 16L)
    {
        vrts.nbu.admin.bmr.db.System system = (vrts.nbu.admin.bmr.db.System)Utilities.findFirstinVector(bmr.m_vSystem);
        Vector empty = getEmptySolarisDisks(bmr);
        // On x64 Solaris, native disks with no partitions are appended after the empty Solaris
        // disks.
        if(Utilities.isSolx64(system))
        {
            Vector nativedisks = VolFind.skipCdRom(bmr.m_vSolarisNativeDisk);
            if(nativedisks != null)
            {
                for(int i = 0; i < nativedisks.size(); i++)
                {
                    SolarisNativeDisk d = (SolarisNativeDisk)nativedisks.get(i);
                    Vector partitions = VolFind.getPartitions(bmr, d);
                    // A null or empty partition list marks the native disk as empty. The vector is
                    // created lazily if the Solaris pass found nothing.
                    if(partitions == null || partitions.size() == 0)
                    {
                        if(empty == null)
                            empty = new Vector();
                        empty.add(d);
                    }
                }

            }
        }
        return empty;
    }
    // Either bit 128 or bit 256 delegates to VolFind.getEmptyDisks. Managers with none of the
    // tested bits get null.
    if(((volInfo.getManagers() & 128L) != 0L) || (volInfo.getManagers() & 256L) != 0L)
        return VolFind.getEmptyDisks(bmr);
    else
        return null;
}

/**
 * Collects unmanaged Solaris disks that isSolarisDiskEmpty accepts, returning null when none do.
 */
private static Vector getEmptySolarisDisks(Bmr bmr)
{
    Vector solarisDisks = null;
    vrts.nbu.admin.bmr.db.System system = (vrts.nbu.admin.bmr.db.System)Utilities.findFirstinVector(bmr.m_vSystem);
    // The true argument is passed unchanged to VolFind.getUnmanagedSolarisDisks, and the result is
    // filtered through skipCdRom before the loop.
    Vector disks = VolFind.skipCdRom(VolFind.getUnmanagedSolarisDisks(bmr, true));
    if(disks != null)
    {
        for(int i = 0; i < disks.size(); i++)
        {
            SolarisDisk d = (SolarisDisk)disks.get(i);
            // The x64 test on the first System in the model is worked out on every pass and
            // decides which slice tags count as empty.
            if(isSolarisDiskEmpty(bmr, d, Utilities.isSolx64(system)))
            {
                if(solarisDisks == null)
                    solarisDisks = new Vector();
                solarisDisks.add(d);
            }
        }

    }
    return solarisDisks;
}

/**
 * A disk with no slices is empty. A single slice makes it empty only when the slice's tag is on an
 * allowed list. With two or more slices it is empty unless some slice is in use.
 */
private static boolean isSolarisDiskEmpty(Bmr bmrEditable, SolarisDisk d, boolean isX64Solaris)
{
    Vector slices = VolFind.findSlices(bmrEditable, d);
    boolean isEmpty = true;
    // Null and zero-size slice lists both leave isEmpty true.
    if(slices != null && slices.size() > 0)
        if(slices.size() == 1)
        {
            SolarisSlice slice = (SolarisSlice)slices.get(0);
            // Example: a single slice with tag 9 leaves an x64 disk empty, but makes a non-x64
            // disk non-empty, because only tag 5 is allowed there.
            if(isX64Solaris)
            {
                // On x64, tags 5, 1 and 9 are all tolerated for a lone slice.
                if(slice.getTag() != 5 && slice.getTag() != 1 && slice.getTag() != 9)
                    isEmpty = false;
            } else
            if(slice.getTag() != 5)
                isEmpty = false;
        } else
        {
            // With several slices the tags are ignored. The first slice VolFind reports in use
            // makes the disk non-empty and stops the loop.
            for(int i = 0; i < slices.size(); i++)
            {
                SolarisSlice slice = (SolarisSlice)slices.get(i);
                if(VolFind.isSliceInUse(bmrEditable, slice))
                {
                    isEmpty = false;
                    break;
                }
            }

        }
    return isEmpty;
}

/**
 * Model read by every instance tree builder; set once by the constructor.
 */
private Bmr m_bmr;
}
