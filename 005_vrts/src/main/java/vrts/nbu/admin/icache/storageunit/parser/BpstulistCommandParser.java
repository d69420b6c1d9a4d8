/*
 * Turns the text lines returned for storage unit data into one array that holds the storage units
 * followed by the storage unit groups. parseListData dispatches on the data type. parseSUData
 * splits the lines at the "__GROUPS__" marker, parses the part before it with StorageUnitParser
 * and the rest with StorageUnitGroupParser, then joins both results. Units are parsed first
 * because each group looks its member labels up in the parsed unit list. Parse failures are
 * rethrown as PortalException with code -1.
 */
package vrts.nbu.admin.icache.storageunit.parser;

import java.util.Vector;

import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitGroup;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.shared.utilities.Debug;

/**
 *  Data parser for bpstulist command.
 */
public class BpstulistCommandParser extends AbstractCommandParser {

    /**
     * Parse data returned from server based on type.
     *
     * @param	dataTypeID int	- type of data CMD object represents.
     * 		      
     * @param  dataFromServer String[] - the data to parse.
     *	      
     * @return IStorageUnitData[] - parsed data.
     *
     */
    public static IStorageUnitData[] parseListData(int dataTypeID, String[] dataFromServer, String serverName) throws PortalException {

        // Type 12 is the one data type handled here; any other ID returns null rather than
        // throwing.
        if( dataTypeID == 12 ) {
            return parseSUData(dataFromServer, serverName);
        }

        return null;
    }

    /**
     * Parses all Storage Unit data returned from the server.
     */
    private static IStorageUnitData[] parseSUData(String[] fromServer, String serverName) throws PortalException
    {
        // Null or empty output returns null, not an empty array, so callers must check for null.
        if( fromServer == null || fromServer.length == 0 )
        {
            return null;
        }
        
        Vector rawStoUnitsV = new Vector(fromServer.length);
        Vector rawSUGroupsV = new Vector(fromServer.length);
        
        // Becomes true at the first marker line and stays true, so every later line goes to the
        // group list, including any further markers.
        boolean delimiterFound = false;
        
        //separate storage units info from storage unit groups info
        for( int i = 0; i < fromServer.length; i++ )
        {
        	String lineOfOutput = fromServer[i];
        	
        	if( lineOfOutput.equals("__GROUPS__") )
        	{
        		// The marker itself is kept as the first group line because parseSUGroupData
        		// rejects input whose first line is not the marker.
        		rawSUGroupsV.add(lineOfOutput);
        		delimiterFound = true;
        	}
        	else if( delimiterFound == false )
        	{
        		rawStoUnitsV.add(lineOfOutput);
        	}
        	else
        	{
        		rawSUGroupsV.add(lineOfOutput);
        	}
        }
        
        String[] rawStoUnits = new String[rawStoUnitsV.size()];
        rawStoUnits = (String[])(String[])rawStoUnitsV.toArray(rawStoUnits);

        //parse storage unit info
        StorageUnitInfo[] suInfoList = parseStorageUnitInfo( rawStoUnits, serverName );
        
        String[] rawSUGroups = new String[rawSUGroupsV.size()];
        rawSUGroups = (String[])(String[])rawSUGroupsV.toArray(rawSUGroups);
        
        //parse storage unit groups info
        StorageUnitGroup[] suGroupsList = parseSUGroupData( rawSUGroups, suInfoList, serverName );
        
        // Each parser returns null when it found nothing, so a null list counts as zero entries.
        int unitsCount = (suInfoList == null) ? 0 : suInfoList.length;
        int groupsCount = (suGroupsList == null) ? 0 : suGroupsList.length;
        int dataCount = unitsCount + groupsCount;

        // Units fill the front of the array and groups follow them; with 3 units and 2 groups,
        // dataCount is 5 and the groups land at indexes 3 and 4.
        IStorageUnitData[] suDataList = new IStorageUnitData[dataCount];
        
        //copy object references in the storage unit list
        for( int i = 0; i < unitsCount; i++ )
        {
        	suDataList[i] = suInfoList[i];
        }
        
        int groupsIndex = 0;
        
        //copy object refrences in the storage unit group list
        for( int dataIndex = unitsCount; dataIndex < dataCount; dataIndex++ )
        {
        	suDataList[dataIndex] = suGroupsList[groupsIndex];
        	groupsIndex++;
        }
        
        return suDataList;
    }

    /**
     * Parses storage unit info data from the server
     */
    private static StorageUnitInfo[] parseStorageUnitInfo( String[] fromServer, String serverName ) throws PortalException
    {
        Vector storageUnitVector = new Vector();
        StorageUnitInfo[] storageUnits = null;
        StorageUnitInfo storageUnit = null;
        
        //create StorageUnitInfo for admin object
        for (int i = 0; i < fromServer.length; i++)
        {
        	String line = fromServer[i];
        	
        	if(line != null) 
        	{
	            try 
	            {
	                // Null lines are skipped; every other line yields one StorageUnitInfo, which
	                // then passes through the disk-type filter below.
	                storageUnit = StorageUnitParser.createStorageUnitInfo(serverName, fromServer[i]);
	            } 
	            catch (Exception e)
	            {
	            	Debug.println("parseStorageUnitInfo(): exception thrown: ");
	                // Any exception from a single line aborts the whole parse, and only its
	                // message is passed on, with code -1.
	                throw new PortalException(-1,new String[] {e.getMessage()});
	            }
	            
	            //Skip disk storage units whose disk type is 0; keep all others
	            if( !storageUnit.isDiskType() || (storageUnit.getSUDiskType() != 0) )
	            {
	            	storageUnitVector.addElement(storageUnit);
	            }
        	}
        }
        
        // An empty result stays null instead of becoming a zero-length array.
        if (storageUnitVector.size() > 0)
        {
            storageUnits = new StorageUnitInfo[storageUnitVector.size()];
            storageUnitVector.copyInto(storageUnits);
        }
        
        return storageUnits;
    }

    /**
     * Parses "Storage Unit Group" data from the server.
     */
    private static StorageUnitGroup[] parseSUGroupData( String[] fromServer, StorageUnitInfo[] suInfoList, String serverName ) throws PortalException
    {
        Vector groupVector = new Vector();
        StorageUnitGroup[] suGroups = null;
        StorageUnitGroup suGroup = null;
        
        // Output with no marker line leaves this array empty, so the result is simply no groups.
        if( fromServer == null || fromServer.length == 0 )
        {
            return null;
        }
        
        String line = fromServer[0];
        
        // A first line other than the marker is logged and treated as no groups, not as an error.
        if( line == null || line.equals("__GROUPS__") == false )
        {
        	Debug.println("parseSUGroupData(): ERROR - invalid command output; line #0 = " + line);
        	return null;
        }
        
        // Starts at 1 to skip the marker line.
        for( int i = 1; i < fromServer.length; i++ )
        {
        	line = fromServer[i];
        	
        	if( line != null )
        	{
	        	try
	            {
	                suGroup = StorageUnitGroupParser.createStorageUnitGroup( serverName, suInfoList, fromServer[i] );
	            }
	            catch( IllegalArgumentException e ) 
	            {
	            	Debug.println("parseSUGroupData(): exception thrown: ");
	                throw new PortalException(-1, e.getLocalizedMessage());
	            }
	        	
	        	groupVector.addElement(suGroup);
	        }
        }
        
        if( groupVector.size() > 0 )
        {
        	suGroups = new StorageUnitGroup[groupVector.size()];
        	suGroups = (StorageUnitGroup[])(StorageUnitGroup[])groupVector.toArray(suGroups);
        }
        
        return suGroups; 
    }
}
