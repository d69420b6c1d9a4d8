/*
 * Implements IStorageUnitData with no data behind it: the label is always "", each setter ignores
 * its argument, and the getters return null, -1, 0 or false. toString returns the label, so it
 * prints as an empty string.
 */
package vrts.nbu.admin.icache.misc.dto;

import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.intf.IStorageUnitDataType;
import vrts.shared.utilities.framework.ConfigTypeInf;

public class EmptyStorageUnit implements IStorageUnitData {
       
    private String m_Label = "";
    
    @Override
    public String getLabel() {
        return m_Label;
    }
    @Override
    public String getMasterServerName() {
        return null;
    }
    @Override
    public IStorageUnitDataType getSUDataType() {
        return null;
    }
    @Override
    public int getSUDataTypeID() {
        return -1;
    }
    @Override
    public int getSUDiskType() {
       return 0;
    }
    /**
     * Ignores the argument; m_Label stays "", so getLabel and toString never change.
     */
    @Override
    public void setLabel(String label) {
    }

	public String getDebugName(int propertyKey) {
		return null;
	}
	
	@Override
	public Object getPropertyValue(int propertyKey) {
		return null;
	}

	public ConfigTypeInf getType() {
		return null;
	}
	
	public void setPropertyValue(int propertyKey, Object newValue) {
	}

	@Override
	public String toString() {
		return getLabel();
	}

	@Override
	public boolean isSnapshotEnabled() {
		return false;
	}

	@Override
	public void setSnapshotEnabled(boolean flag) {
	}
	@Override
	public boolean isPrimary() 
	{
		return false;
	}
	@Override
	public boolean isMirror() 
	{
		return false;
	}
	@Override
	public boolean isIndependent() 
	{
		return false;
	}
}
