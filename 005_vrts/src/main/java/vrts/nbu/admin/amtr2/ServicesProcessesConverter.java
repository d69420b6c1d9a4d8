package vrts.nbu.admin.amtr2;

import Symantec.NetBackup.SL.ServiceProcessInfov1;

import java.util.Vector;

/**
 * Synchronizes the vectors of DaemonData and ProcessData objects with the
 * service and process information received from the server.  The vectors
 * passed in are trimmed or extended to the length of the new data and the
 * existing entries are updated in place, so no new data structure is built.
 */

public class ServicesProcessesConverter
{
    /**
     * Updates the vector parameter which is passed to the method with a new
     * updated list of services.  The Contents of the vector parameter is 
     * built into a vector of DaemonData objects which are then updated with 
     * the contents of each ServiceProcessInfov1 objects
     *
     * @param serviceInfoSeq sequence (i.e. array) of service information 
     *                        objects to be updated into the oldDaemonData vector.
     * @param oldDaemonData existing vector containing previously updated 
     *                      DaemonData objects
     * @return the merged Vector of DaemonData objects
     * @see #ServiceProcessInfov1
     * @see #DaemonData
     */
    public static synchronized Vector<DaemonData> convertServiceProcessInfov1ToServiceRecord(ServiceProcessInfov1[] serviceInfoSeq,
    						   Vector<DaemonData> oldDaemonData) 
    {
    	//
    	// Get current counts of both old daemon data and the sequence of 
    	//    service information received
    	//
    	int oldDaemonDataSize = oldDaemonData.size();

		// Entries are reused by position: entry i always takes serviceInfoSeq[i], whatever service
		// it held before.
		int serviceInfoSeqLen = serviceInfoSeq.length;

		//
		// We will know that we have to go through the entire table once
		//    and either trim its length, or add list items to it
		//
		int index = 0;

		//
		// First test to see if the old data was longer than the new data -
		//    and if so, just shorten the list
		//
		if (serviceInfoSeqLen < oldDaemonDataSize) 
		{
	    	//
	    	// NetBackup services list has shrunk
			//
	    	for (index = oldDaemonDataSize - 1; index >= serviceInfoSeqLen; index--) 
	    	{
				// Removing from the end keeps lower indexes in place.
				oldDaemonData.remove(index);
	    	}
	    	//
	    	// Reset the size of the old data - we will now be comparing
	    	//    incoming service data with the updated edition of old data
	    	//
	    	oldDaemonDataSize = serviceInfoSeqLen;
		}
		//
		// Otherwise if service data is longer - add all additional DaemonData
		// to the list
		//
		else if (serviceInfoSeqLen > oldDaemonDataSize) 
		{
	    	for (index = oldDaemonDataSize; index < serviceInfoSeqLen; index++) 
	    	{
				// Appended entries are built from their info, so the update loop covers only
				// indexes below the old size. Example: 3 old and 5 new gives 2 appended and 3
				// updated.
				oldDaemonData.add(new DaemonData(serviceInfoSeq[index]));
	    	}
		}
		//
		// At this point the old daemon data vector is the same length - now we
		//    go ahead and update the values.
    	for (index = 0; index < oldDaemonDataSize; index++)
    	{
			(oldDaemonData.get(index)).setDaemonData(serviceInfoSeq[index]);
     	} 

		// The same Vector is returned, changed in place. Both methods are static synchronized and
		// share the class lock.
		return oldDaemonData;
    }

    /**
     * Updates the vector parameter which is passed to the method with a new
     * updated list of processes.  The Contents of the vector parameter is
     * built into a vector of ProcessData objects which are then updated with
     * the contents of each ServiceProcessInfov1 objects.
     *
     * @param processInfoSeq sequence (i.e. array) of process information
     *        objects to be updated into the oldProcessData vector.
     * @param oldProcessData existing vector containing previously updated
     *        ProcessData objects
     * @return the merged Vector of ProcessData objects
     * @see #ServiceProcessInfov1
     * @see #ProcessData
     */
    public static synchronized Vector<ProcessData> convertServiceProcessInfov1ToProcessRecord(ServiceProcessInfov1[] processInfoSeq,
    							   Vector<ProcessData> oldProcessData) 
    {
		//
		// Get current counts of both old process data and the sequence of 
		//    process information received
		//
		int oldProcessDataSize = oldProcessData.size();

		// Entries are reused by position: entry i always takes processInfoSeq[i].
		int processInfoSeqLen = processInfoSeq.length;

		//
		// We will know that we have to go through the entire table once
		//    and either trim its length, or add list items to it
		//
		int index = 0;
		//
		// First test to see if the old data was longer than the new data -
		//    and if so, just shorten the list
		//
		if (processInfoSeqLen < oldProcessDataSize) 
		{
	    	//
	    	// NetBackup process list has shrunk
	    	//
	    	for (index = oldProcessDataSize - 1; index >= processInfoSeqLen; index--) 
	    	{
				// Removing from the end keeps lower indexes in place.
				oldProcessData.remove(index);
	    	}
	    	//
	    	// Reset the size of the old data - we will now be comparing
	    	//    incoming process data with the updated edition of old data
	    	//
	    	oldProcessDataSize = processInfoSeqLen;
		}
		//
		// Otherwise if process data is longer - add all additional ProcessData
		// to the list
		//
		else if (processInfoSeqLen > oldProcessDataSize) 
		{
	    	for (index = oldProcessDataSize; index < processInfoSeqLen; index++) 
	    	{
				// Appended entries are already filled from their info, so the loop below updates
				// only the older ones.
				oldProcessData.add(new ProcessData(processInfoSeq[index]));
	    	}
		}
		//
		// At this point the old process data vector is the same length - now we
		//    go ahead and update the values.
		for (index = 0; index < oldProcessDataSize; index++)
		{
	    	(oldProcessData.get(index)).setProcessData(processInfoSeq[index]);
		} 

    	// The same Vector is returned, changed in place.
    	return oldProcessData;
    }
}
