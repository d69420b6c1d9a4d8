package vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EventObject;

import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;

/**
 * Event report NBDG model change happened
 * 
 */

public class NBDGModelEvent extends EventObject {
	private NBDiskGroupInfo []m_NBDGModel;
	private NBDiskGroupInfo []m_changedDGs;
	private NBDiskGroupInfo []m_openStorageDGList;
	
	/**
	 * Defaults to false until setMediaServerListChanged is called.
	 */
	private boolean m_mediaServerListChanged;
	
	/**
	 * Construct a disk group model change event which only has affected disk group
	 * as parameter
	 * @param source
	 * @param changedDiskGroup
	 * @param NBDGModel
	 */
	public NBDGModelEvent(Object source, NBDiskGroupInfo changedDiskGroup,
						NBDiskGroupInfo []NBDGModel) {
		super(source);
		// Wraps the single group in a one-element array so getChangedDGs has the same shape as
		// with the array constructor. A null group still gives length 1.
		m_changedDGs = new NBDiskGroupInfo[1];
		m_changedDGs[0] = changedDiskGroup;
		m_NBDGModel = NBDGModel;
	}
	
	/**
	 * Construct a disk group model change event which has multiple disk groups
	 * which have changed, I.e. Removed, Added or Edited
	 * @param source
	 * @param changedDiskGroups
	 * @param NBDGModel
	 */
	public NBDGModelEvent(Object source, NBDiskGroupInfo[] changedDiskGroups,
						NBDiskGroupInfo []NBDGModel) {
		super(source);
		m_changedDGs = changedDiskGroups;
		m_NBDGModel = NBDGModel;
	}
	
	/**
	 * Construct a disk group model change event which has complete model as parameter.
	 * Will be used for full model refresh.
	 * @param source
	 * @param NBDGModel
	 */
	public NBDGModelEvent(Object source, NBDiskGroupInfo[] NBDGModel) {
		// Full-refresh form, so getChangedDGs returns null for events built here.
		super(source);
		m_NBDGModel = NBDGModel;
	}
	
	/**
	 * Returns changed disk group information
	 * @return NBDiskGroupInfo[]
	 */
	public NBDiskGroupInfo[] getChangedDGs() {
		return m_changedDGs;
	}
	
	/**
	 * Returns complete disk group model
	 * @return NBDiskGroupInfo[]
	 */
	public NBDiskGroupInfo[] getNBDGModel() {
		return m_NBDGModel;
	}
	
	/**
	 * Get OpenStorage Disk Groups List
	 * @return NBDiskGroupInfo[]
	 */
	public NBDiskGroupInfo[] getOpenStorageDGList()
	{
		// Computed once and cached, so later changes to the model array are not reflected. A null
		// model gives null, and a model with no OpenStorage groups gives a zero-length array.
		if(m_openStorageDGList == null && m_NBDGModel != null)
		{
			//Get only OpenStorage Disk Groups List
			ArrayList<NBDiskGroupInfo> openStorageDGList = new ArrayList<NBDiskGroupInfo>();
			for(int i=0; i< m_NBDGModel.length; i++)
			{
				// Every model entry must be non-null, or this throws NullPointerException.
				if(m_NBDGModel[i].isOpenStorageType())
					openStorageDGList.add(m_NBDGModel[i]);
			}
			// Relies on NBDiskGroupInfo's natural ordering, so that type must stay Comparable.
			Collections.sort(openStorageDGList);
			m_openStorageDGList = openStorageDGList.toArray(new NBDiskGroupInfo[0]);
		}
		return m_openStorageDGList;
	}
	
	/**
	 * Returns Boolean flag to report whether media server list has change or not
	 * @return boolean
	 */
	public boolean isMediaServerListChanged() {
		return m_mediaServerListChanged;
	}
	
	/**
	 * Sets or resets the flag as per param
	 * @param flag
	 */
	public void setMediaServerListChanged(boolean flag) {
		this.m_mediaServerListChanged = flag;
	}
}
