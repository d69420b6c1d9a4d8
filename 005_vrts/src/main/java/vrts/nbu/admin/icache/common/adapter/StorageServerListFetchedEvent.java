/*
 * Holds the storage server array passed to the constructor, and the getter returns that same
 * reference, null included. Unlike the other events here, it does not extend EventObject, so it
 * carries no source.
 */
package vrts.nbu.admin.icache.common.adapter;

import vrts.nbu.admin.icache.common.ArrayDiskStorageServerInfo;

public class StorageServerListFetchedEvent {
    private ArrayDiskStorageServerInfo[] m_storageServerList = null;
	/**
    * Constructs a StorageServerListFetchedEvent object.
    *
    * @param serverList the fetched storage servers
    */
	
	public StorageServerListFetchedEvent(ArrayDiskStorageServerInfo[] serverList){
        m_storageServerList = serverList;
    }
	
	public ArrayDiskStorageServerInfo[] getStorageServerList()
    {
        return m_storageServerList; 
    }
}
