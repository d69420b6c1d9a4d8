/*
 * Builds one storage unit group from a whitespace-separated line made of a label, an integer
 * selection type and then member labels, matching each member to a storage unit that was already
 * parsed.
 */
package vrts.nbu.admin.icache.storageunit.parser;

import java.util.StringTokenizer;

import vrts.nbu.admin.icache.storageunit.dto.StorageUnitGroup;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;

/*
 *  Builds a storage unit group from a line of command output
 */
public class StorageUnitGroupParser
{
	public static StorageUnitGroup createStorageUnitGroup( String masterServerName, StorageUnitInfo[] suInfoList, String commandOutput )
	{
		StringTokenizer tokenizer = new StringTokenizer(commandOutput);
		
		String label = tokenizer.nextToken();
		String temp = tokenizer.nextToken();
		
		// Throws NumberFormatException if the second token is not an integer; a line with fewer
		// than two tokens has already thrown NoSuchElementException above.
		int selectionType = Integer.parseInt(temp);
		
		StorageUnitInfo[] membersInfo = null;
		
		String[] members = null;
		
		//initialize members array if items exist		
		int total = tokenizer.countTokens();
		
		if( total > 0 )
		{
	        members = new String[total];

	        int count = 0;

	        //get member labels
	        while(tokenizer.hasMoreElements())
	        {
	            temp = tokenizer.nextToken();
	            members[count++] = temp;
	        }
	        
	        membersInfo = new StorageUnitInfo[members.length];
			
			int cntMembers = members.length;
			int memberCnt = 0;
			
			for( int cnt = 0; cnt < cntMembers; cnt++ )
			{
				int totalCnt = (suInfoList == null) ? 0 : suInfoList.length;
				
				for( int innercnt = 0; innercnt < totalCnt; innercnt++ )
				{
					// Matching ignores case and takes the first unit with that label; members with
					// no match are skipped, so for "g 1 a b" where only a is known, membersInfo is
					// [a's info, null].
					if( members[cnt].equalsIgnoreCase(suInfoList[innercnt].getLabel()) )
					{
						membersInfo[memberCnt] = suInfoList[innercnt];
						memberCnt++;
						break;
					}
				}
			}    
		}
		else
		{
			membersInfo = new StorageUnitInfo[0];
		}
		
		//return the created storage unit group
		return (new StorageUnitGroup(masterServerName, label, selectionType, membersInfo));
	}
}
