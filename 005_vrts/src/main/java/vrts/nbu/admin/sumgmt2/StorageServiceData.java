/*
 * Wraps a StorageServiceInfo as an IStorageUnitData so that storage services can be listed
 * alongside storage units, reporting the fixed type id -4 through a shared type object. The label
 * comes from the info's name at construction and can be replaced with setLabel. Property access
 * stores and returns nothing, the primary, mirror and independent flags are always false, and the
 * suspended state is asked of the wrapped info on every call.
 */
package vrts.nbu.admin.sumgmt2;

import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.intf.IStorageUnitDataType;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.ConfigTypeInf;

public class StorageServiceData implements IStorageUnitData,
		vrts.nbu.admin.icache.LocalizedConstants {

	private String m_masterServer;
	private StorageServiceInfo m_SSInfo;
	private String m_ssLabel;
	private boolean isSnapshotEnabled;

	/**
	 * Stays -1 with an empty error string until setErrorCode and setErrorString are called.
	 */
	private int errorCode = -1;
	private String errorString = ""; // a localized message to indicate error

	public StorageServiceData(StorageServiceInfo ssInfo, String masterServer) {
		super();
		m_masterServer = masterServer;
		m_SSInfo = ssInfo;
		// ssInfo must be non-null, because its name is read here.
		setLabel(m_SSInfo.getName());
	}

	@Override
	public String getLabel() {
		return m_ssLabel;
	}

	@Override
	public String getMasterServerName() {
		return m_masterServer;
	}

	@Override
	public IStorageUnitDataType getSUDataType() {
		return typeObject_;
	}

	@Override
	public int getSUDataTypeID() {
		// Always -4, taken from typeObject_; StorageIconUtility.getSmallImageIcon uses this id to
		// pick the service icons and to cast to this class.
		return getSUDataType().getIntID();
	}

	@Override
	public int getSUDiskType() {
		return 0;
	}

	@Override
	public void setLabel(String label) {
		m_ssLabel = label;
	}

	public String getDebugName(int propertyKey) {
		return StorageServiceData.class.getName();
	}

	@Override
	public Object getPropertyValue(int propertyKey) {
		// Returns null for every key, and setPropertyValue stores nothing, so properties are never
		// kept.
		return null;
	}

	public ConfigTypeInf getType() {
		return getSUDataType();
	}

	public void setPropertyValue(int propertyKey, Object newValue) {
	}

	@Override
	public String toString() {
		return getLabel();
	}

	@Override
	public boolean equals(Object other) {
		boolean isEqual = (other == this);
		if (isEqual == false && other instanceof StorageServiceData) {
			StorageServiceData that = (StorageServiceData) other;
			// Every instance reports -4, so two StorageServiceData objects are equal exactly when
			// their labels match. m_ssLabel must be non-null here.
			isEqual = this.m_ssLabel.equals(that.m_ssLabel)
					&& this.getSUDataTypeID() == that.getSUDataTypeID();
		}
		return isEqual;
	}

	public StorageServiceInfo getStorageServiceInfo() {

		return m_SSInfo;

	}

	/**
	 * Singleton instance of IStorageUnitDataType for this class.
	 */
	private static final IStorageUnitDataType typeObject_ = new IStorageUnitDataType() {
		public String getCommandIdentifier() {
			return null;
		}

		public String getDebugName() {
			return IStorageUnitDataType.class.getName();
		}

		public String getDisplayName() {
			return vrts.nbu.admin.icache.LocalizedConstants.LB_Service;
		}

		@Override
		public String getDisplayNameInParens() {
			// Places getDisplayName into the parenthesized pattern LB_SU_Type_Parens.
			return SharedUtil.format(vrts.nbu.admin.icache.LocalizedConstants.LB_SU_Type_Parens, getDisplayName());
		}

		@Override
		public String getFullDisplayName() {
			return vrts.nbu.admin.icache.LocalizedConstants.ST_Storage_Service;
		}

		@Override
		public int getIntID() {
			// storage service type id
			return -4;
		}
	};

	@Override
	public boolean isSnapshotEnabled() {
		return isSnapshotEnabled;
	}

	@Override
	public void setSnapshotEnabled(boolean flag) {
		isSnapshotEnabled = flag;
	}

	public int getErrorCode() {

		return errorCode;

	}

	public String getErrorString() {

		return errorString;

	}
	
	public void setErrorCode(int error) {

		errorCode = error;

	}
	
	public void setErrorString(String error) {

		errorString = error;

	}

    public boolean isSuspended() {
	// Asks the wrapped info each time rather than caching the value.
	return m_SSInfo.isSuspended();
    }

	@Override
	public boolean isPrimary() {
		return false;
	}

	@Override
	public boolean isMirror() {
		return false;
	}

	@Override
	public boolean isIndependent() {
		return false;
	}

}
