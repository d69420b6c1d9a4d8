/*
 * Extends ConfigInfoInf with a storage unit's data type, given both as an object and as an int id,
 * its disk type, role flags and master server name; only the label and the snapshot flag have
 * setters.
 */
package vrts.nbu.admin.icache.intf;

import vrts.shared.utilities.framework.ConfigInfoInf;

public interface IStorageUnitData extends ConfigInfoInf {

	public IStorageUnitDataType getSUDataType ();
	public int getSUDataTypeID();
	public int getSUDiskType ();
	public boolean isPrimary ();
	public boolean isMirror ();
	public boolean isIndependent ();
	public String getLabel();
	public void setLabel(String label);
	public boolean isSnapshotEnabled();
	public void setSnapshotEnabled(boolean value);
	
	public String getMasterServerName ();


}
