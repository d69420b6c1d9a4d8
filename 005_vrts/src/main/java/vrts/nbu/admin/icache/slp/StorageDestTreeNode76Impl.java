package vrts.nbu.admin.icache.slp;

/**
 * The concrete destination tree node of a storage lifecycle policy that
 * SLPAgent sends to an NBSL of version 7.6 or later; its child arrays are
 * created with this element type.
 */
class StorageDestTreeNode76Impl extends Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceDestTreeNode {
}
