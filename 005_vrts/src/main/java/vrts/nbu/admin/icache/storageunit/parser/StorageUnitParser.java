/*
 * Turns one line of ';'-separated storage-unit command output into a StorageUnitInfo, and wraps
 * TargetStuInfo arrays as TargetStorageUnitInfo objects. createStorageUnitInfo walks the tokens in
 * step with a fixed table of property keys, so the nth token is handled by the switch case for the
 * nth key. Several cases read fields that earlier tokens set, such as the storage unit type and
 * the media server name, so the table order matters. Two private helpers turn the "*NULL*" marker
 * into null and split a comma list of media server names. Every method is static and keeps no
 * state between calls.
 */
package vrts.nbu.admin.icache.storageunit.parser;

import Symantec.NetBackup.SL.STUMgmt.TargetStuInfo;

import java.util.StringTokenizer;

import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitType;
import vrts.nbu.admin.icache.storageunit.dto.TargetStorageUnitInfo;
import vrts.shared.NBUConstants;
import vrts.shared.admin.StorageUnitConstants;

public class StorageUnitParser implements StorageUnitConstants, NBUConstants {

	/**
	 * 1 megabyte = 1024 * 1024 bytes
	 */
	private static final long megabyte = (1024 * 1024);
	
	/**
	 * Builds the result from the master server name first and then fills it token by token, so a
	 * short output still returns an object whose unfilled fields keep their defaults; a null
	 * output throws IllegalArgumentException, and a non-numeric token in any numeric field throws
	 * NumberFormatException to the caller.
	 */
	public static StorageUnitInfo createStorageUnitInfo(String masterServerName, final String commandOutput) {
		StorageUnitInfo storageUnitInfo = new StorageUnitInfo(masterServerName);

	    if(commandOutput == null)
	        throw new IllegalArgumentException("String argument for StorageUnitInfo was null");
	        
	    // StringTokenizer treats consecutive ';' as one delimiter and never returns an empty
	    // token, so an empty field shifts every later token onto the next key.
	    StringTokenizer stok = new StringTokenizer(commandOutput, ";");

	    // Order in which the ';'-separated fields appear in the command output
	    int properties[] = { 0, 1, 2, 3, 4, 5, 6, 8, 10, 11, 12, 13, 9, 
	    		15, 16, 17, 21, 22, 18, 19, 20, 26, 27, 28 };
	    // Keys 8 and 17 have no case, so their tokens are read and dropped; key 9 sits 13th in the
	    // table, so the NDMP attach host is the 13th token.
	    for(int i = 0; i < properties.length; i++)
	    {
	        int propertyKey = properties[i];
	        // Stops as soon as the tokens run out, leaving the remaining keys unset.
	        if(!stok.hasMoreTokens())
	            break;
	        
	        String token = stok.nextToken();
	        
	        switch(propertyKey)
	        {
	        case 0:
	            storageUnitInfo.setLabel(token);
	            break;

	        case 1:
	        	// The type set here must come before keys 6 and 10, which branch on getSUType().
	        	storageUnitInfo.setSUType(StorageUnitType.getSUType_int(token));
	            break;

	        case 2:
	            // Either marker stores null rather than a host name, which also stops key 16 from
	            // building a one-entry media server list.
	            if(token.equals("_STU_NO_DEV_HOST_") || 
	            		token.equals("STU_SUBSET_DEV_HOST"))
	            {
	                storageUnitInfo.setMediaServerName(null);
	                break;
	            }
	            storageUnitInfo.setMediaServerName(token);
	            break;

	        case 3:
	            storageUnitInfo.setRobotType(Integer.parseInt(token));
	            break;

	        case 4:
	            storageUnitInfo.setRobotNumber(Integer.parseInt(token));
	            break;

	        case 5:
	            storageUnitInfo.setDensityType(Integer.parseInt(token));
	            break;

	        case 6:
	            // Type 0 stores the value as the maximum concurrent jobs; every other type stores
	            // it as the maximum concurrent drives.
	            if(storageUnitInfo.getSUType() == 0)
	                storageUnitInfo.setMaxConcurrentJobs(Integer.parseInt(token));
	            else
	                storageUnitInfo.setMaxConcurrentDrives(Integer.parseInt(token));
	            break;

	        case 9:
	            // Here "*NULL*" becomes an empty string, unlike key 10, where parseStringToken
	            // turns it into null.
	            if(token.equals("*NULL*"))
	            {
	                storageUnitInfo.setNdmpAttachHost("");
	                break;
	            }
	            storageUnitInfo.setNdmpAttachHost(token);
	            break;

	        case 10:
	            // Only type 0 keeps a path name; for other types the token is consumed and
	            // ignored.
	            if(storageUnitInfo.getSUType() == 0)
	                storageUnitInfo.setPathName(parseStringToken(token));
	            break;

	        case 11:
	            // Only the exact text "1" gives true; "0", "true" or any other text gives false.
	            storageUnitInfo.setOnDemand(token.equals("1"));
	            break;

	        case 12:
	            storageUnitInfo.setMaxMpx(Integer.parseInt(token));
	            break;

	        case 13:
	            storageUnitInfo.setMaxFragmentSize(Integer.parseInt(token));
	            break;

	        case 15:
	        {
	            // Bit 0x1 sets disk staging, bit 0x2 or 0x8 sets block sharing, and bit 0x2 alone
	            // sets file system export; for example 10 (0xA) gives staging false, sharing true
	            // and export true, while 8 gives sharing true and export false.
	            int _dpFlags = Integer.parseInt(token);
	            storageUnitInfo.setDiskStaging((_dpFlags & 0x1) == 1);
	            if ((_dpFlags & 0x2) == 2 || (_dpFlags & 8) == 8)
	            	storageUnitInfo.setBlockSharing(true);
	            else
	            	storageUnitInfo.setBlockSharing(false);
	            storageUnitInfo.setFileSystemExport((_dpFlags & 0x2) == 2);
	            break;    
	        }
	        case 16:
	        	storageUnitInfo.setSUDiskType(Integer.parseInt(token));
	        	// Uses the name stored by key 2, so a null media server leaves the list untouched
	        	// here.
	        	if (storageUnitInfo.getMediaServerName() != null) {
	        		storageUnitInfo.setMediaServerList(new String[] {storageUnitInfo.getMediaServerName()});
	        	}
	            break;

	        case 18:
	            storageUnitInfo.setHighWaterMark(Integer.parseInt(token));
	            break;

	        case 19:
	            storageUnitInfo.setLowWaterMark(Integer.parseInt(token));
	            break;

	        case 20:
	            // Same test as key 11: only the text "1" counts as true.
	            storageUnitInfo.setOkOnRoot(token.equals(Integer.toString(1)));
	            break;

	        case 21:
	        	// Converts bytes to megabytes with integer division, so 3145728 gives 3 and
	        	// 1048575 gives 0.
	        	storageUnitInfo.setCapacity(Long.parseLong(token) / megabyte);
	            break;

	        case 22:
	        	storageUnitInfo.setAvailableSpace(Long.parseLong(token) / megabyte);
	            break;

	        case 26:
	        	// Relies on disk-type fields set by earlier tokens; non-disk units leave the group
	        	// name unset and basic disk units always get "-".
	        	if (storageUnitInfo.isDiskType()) {
	        		if (!storageUnitInfo.isBasicDiskType()) {
	        			storageUnitInfo.setDiskGroupName(token);
	        		} else {
	        			storageUnitInfo.setDiskGroupName("-");
	        		}
	        	}
	            break;
	            
	        case 27:
	        	// When it applies, this replaces any one-entry list built at key 16 with the full
	        	// comma-separated list.
	        	if (storageUnitInfo.isOpenStorageDiskType()
	        		&& !token.equals("*NULL*")) {
	            		storageUnitInfo.setMediaServerList(getMediaServerList(token));
	        		}
	        	break;
	        	
	        case 28:
	        {
	        	// Each bit sets one flag; for example 0x2400000 sets primary (0x400000) and
	        	// replication source (0x2000000) and clears the other four.
	        	int _dpFlags = Integer.parseInt(token);
	        	storageUnitInfo.setSnapshotEnabled((_dpFlags & 0x800000) == 0x800000);
	        	storageUnitInfo.setPrimary((_dpFlags & 0x400000) == 0x400000);
	        	storageUnitInfo.setReplicationSource((_dpFlags & 0x2000000) == 0x2000000);
	        	storageUnitInfo.setReplicationTarget((_dpFlags & 0x4000000) == 0x4000000);
	        	storageUnitInfo.setMirror((_dpFlags & 0x1000000) == 0x1000000);	        	
	        	storageUnitInfo.setIndependent((_dpFlags & 0x8000000) == 0x8000000);
	        	break;
	        }
	        
	        }
	    }

	    return storageUnitInfo;
	}

	/**
	 * Maps the "*NULL*" marker to null and returns any other token unchanged.
	 */
	private static String parseStringToken(final String token)
	{
	    if(token.equals("*NULL*"))
	        return null;
	    else
	        return token;
	}

	/**
	 * Sizes the array with countTokens before reading, so the loop never runs past the last name;
	 * "a,b" gives ["a", "b"].
	 */
	private static String[] getMediaServerList(final String token)
	{
	    String tmpMediaServerList[];
	    StringTokenizer st = new StringTokenizer(token, ",");
	    tmpMediaServerList = new String[st.countTokens()];
	    for(int i = 0; i < tmpMediaServerList.length; i++)
	        tmpMediaServerList[i] = st.nextToken();

	    return tmpMediaServerList;
	}

    /**
     * Returns null, not an empty array, for a null or empty input; otherwise wraps each element in
     * order into a new array of the same length.
     */
    public static TargetStorageUnitInfo[] parseTargetStuInfo(TargetStuInfo targetStuInfos[]) {
        if( targetStuInfos != null && targetStuInfos.length != 0 )
        {
        	TargetStorageUnitInfo targetStorageUnitInfos[] = new TargetStorageUnitInfo[targetStuInfos.length];
            for(int i = 0; i < targetStuInfos.length; i++)
            	targetStorageUnitInfos[i] = new TargetStorageUnitInfo(targetStuInfos[i]);

            return targetStorageUnitInfos;
        } else
        {
            return null;
        }
    }
	
	
}
