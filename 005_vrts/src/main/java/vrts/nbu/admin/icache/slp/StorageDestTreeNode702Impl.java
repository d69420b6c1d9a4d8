package vrts.nbu.admin.icache.slp;

/**
 * The concrete destination tree node of a storage lifecycle policy that
 * SLPAgent sends to an NBSL of version 7.0.2 up to 7.6; its child arrays are
 * created with this element type.
 */
class StorageDestTreeNode702Impl extends Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceDestTreeNode {
}
