/*
 * Carries a storage unit group array and an operation code to SUGroupModelListener callbacks;
 * SUGroupDelegate passes 0 as the operation in every event it builds.
 */
package vrts.nbu.admin.icache.storageunit.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.storageunit.dto.StorageUnitGroup;

public class SUGroupModelEvent extends EventObject
{
	StorageUnitGroup suGroupInfo_[] = null;
	int operation_ = 0;

	public SUGroupModelEvent(Object source, StorageUnitGroup suGroups[],
			int operation) {
		super(source);
		// The array is kept as given, not copied.
		suGroupInfo_ = suGroups;
		operation_ = operation;
	}

	public StorageUnitGroup[] getSUGroupInfo() {
		return suGroupInfo_;
	}

	public int getOperation() {
		return operation_;
	}
}
