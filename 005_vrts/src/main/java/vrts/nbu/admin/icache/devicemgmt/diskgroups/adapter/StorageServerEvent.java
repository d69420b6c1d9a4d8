/*
 * Event taken by IStorageServerListener.refreshDataModel, carrying an optional storage server
 * array and an operation code. With the source-only constructor, the array stays null and the
 * operation stays 0.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

public class StorageServerEvent extends EventObject {
	private static final long serialVersionUID = 2729606733507541894L;

	private StorageServerInfo[] m_storageServerInfo;

    /**
     * The two code pairs overlap: ADD_SS and FETCH_CLOUD_PROVIDERS are both 0, and DEL_SS and
     * FETCH_CLOUD_INSTANCES are both 1. getOperation alone therefore cannot tell them apart, and
     * an operation that was never set also reads as 0.
     */
    public static int ADD_SS = 0;
    public static int DEL_SS = 1;
    private int operation;
    public static int FETCH_CLOUD_PROVIDERS = 0;
    public static int FETCH_CLOUD_INSTANCES = 1;

	public StorageServerEvent(Object source, StorageServerInfo[] storageServerInfo) 
	{
	    super(source);
	    m_storageServerInfo=storageServerInfo;
	}
	
    public StorageServerEvent(Object source) 
    {
        super(source);
    }

	public StorageServerInfo[] getStorageerverHostModel() {
		return m_storageServerInfo;
	}

    /**
     * @return the operation
     */
    public int getOperation()
    {
        return operation;
    }

    /**
     * @param operation the operation to set
     */
    public void setOperation(int operation)
    {
        this.operation = operation;
    }

}
