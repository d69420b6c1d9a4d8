package vrts.nbu.admin.icache.slp;

import java.util.ArrayList;

import vrts.nbu.admin.icache.AbstractIterator;
import vrts.nbu.admin.icache.slp.dto.StorageServiceDestinationInfo;

/**
 * This class extends AbstractIterator to iterate through StorageServiceDestinationInfo objects
 */
public class StorageServiceDestinationIterator extends AbstractIterator
{
	/**
	 * Default Constructor
	 */
	protected StorageServiceDestinationIterator()
	{
		// No-argument form for subclasses. What the iterator then holds is up to AbstractIterator.
		super();		
	}
	
	/**
	 * Constructor
	 * @param list
	 */
	public StorageServiceDestinationIterator(ArrayList list)
	{
		super(list);
	}
	
	/**
	 * Constructor
	 * @param array
	 */
	
	public StorageServiceDestinationIterator(Object array[])
	{
		super(array);
	}
	/**
	 * returns next StorageServiceDestinationInfo
	 *  
	 * @return
	 */
	public StorageServiceDestinationInfo nextStorageServiceDestinationInfo()
	{				
		// Casts whatever next() returns. An element of any other type throws ClassCastException,
		// so the list or array must hold only StorageServiceDestinationInfo.
		return (StorageServiceDestinationInfo)next();					
	}
}
