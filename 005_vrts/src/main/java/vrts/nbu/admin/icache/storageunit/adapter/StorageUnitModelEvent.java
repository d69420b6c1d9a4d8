/*
 * Carries storage units, storage unit groups, an operation code or a failure to storage unit
 * listeners. Each constructor fills only its own fields, and the others keep their null or 0
 * defaults, so a receiver must know which form it got.
 */
package vrts.nbu.admin.icache.storageunit.adapter;

import java.util.EventObject;
import java.util.Vector;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitGroup;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;

public class StorageUnitModelEvent extends EventObject
{
	StorageUnitInfo suInfo_[] = null;
	StorageUnitGroup suGroups_[] = null;
	int operation_ = 0;
	PortalException spException_ = null;

	public StorageUnitModelEvent(Object source, StorageUnitInfo suInfo[],
			int operation) {
		super(source);
		suInfo_ = suInfo;
		operation_ = operation;
	}

	/**
	 * Mixed input is split by runtime type into the two arrays, so both getters return non-null
	 * arrays for this form.
	 */
	public StorageUnitModelEvent(Object source, IStorageUnitData suUnitAndGroups[],
		int operation)
	{
		super(source);
		operation_ = operation;
		populateStorageUnitsAndGroups(suUnitAndGroups);
	}

	/**
	 * Failure form: both arrays stay null and the operation stays 0.
	 */
	public StorageUnitModelEvent(Object source, PortalException e) {
		super(source);
		spException_ = e;
	}

	public StorageUnitInfo[] getStorageUnitInfo() {
		return suInfo_;
	}

	public StorageUnitGroup[] getStorageGroups()
	{
		return suGroups_;
	}

	public int getOperation() {
		return operation_;
	}

	public PortalException getPortalException() {
		return spException_;
	}

	private void populateStorageUnitsAndGroups(IStorageUnitData[] suUnitsAndGroups)
	{
		Vector suVector 	= new Vector();
		Vector suGroupVector = new Vector();
		// Split the array to individual storage units & storage groups
		if(suUnitsAndGroups != null)
		{
			for(int i = 0; i < suUnitsAndGroups.length; i ++)
			{
				// Elements of neither type, null entries included, are dropped: for [unit, group,
				// null, unit] the result is two units and one group.
				if(suUnitsAndGroups[i] instanceof StorageUnitInfo)
					suVector.add(suUnitsAndGroups[i]);
				else if(suUnitsAndGroups[i] instanceof StorageUnitGroup)
					suGroupVector.add(suUnitsAndGroups[i]);
			}
		}

		// Arrays are sized from the vectors, so a null or empty input gives two empty arrays
		// rather than null.
		suInfo_ = new StorageUnitInfo[suVector.size()];
		suGroups_ = new StorageUnitGroup[suGroupVector.size()];

		suVector.copyInto(suInfo_);
		suGroupVector.copyInto(suGroups_);
	}
}
