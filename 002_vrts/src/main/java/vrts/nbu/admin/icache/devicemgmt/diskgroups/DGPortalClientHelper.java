/*
 * Static helpers that scan arrays of storage-server, disk-group and disk-volume records to build
 * name lists, filter by storage-server type and find single matches. No state is kept between
 * calls. Each method walks its input array from start to end, so result order follows input order,
 * and several list builders skip repeats with a linear contains check. Name and type comparisons
 * ignore case except in the two filter methods, which use exact equals. The array-returning
 * methods give null for a null input array, which lets callers tell "no input" apart from "no
 * match".
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups;

import java.util.ArrayList;

import vrts.nbu.admin.LocalizedConstants;
import vrts.nbu.admin.StorageServerType;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.shared.utilities.Debug;

public class DGPortalClientHelper {
    /**
     * Returns the distinct type labels, in first-seen order, for servers whose sub type equals
     * diskType, or for every server when diskType is 0. A null stsList gives null, and an empty
     * one gives an empty array.
     */
    public static String[] listStorageSTSTypesOfType(StorageServerInfo[] stsList, int diskType) {
        String[] stsNames = null;
        if(stsList != null) {
            ArrayList stsNamesAL = new ArrayList();
            for(int index = 0;index < stsList.length;index++) {
                // With a non-zero diskType, servers named cloud_global (any case) are skipped, and
                // cloud-enabled servers are labelled "Cloud Storage (<type>)" instead of the bare
                // type. Example: matching servers of type X, first a cloud-enabled one and then a
                // plain one, give {"Cloud Storage (X)", "X"}.
                if(diskType != 0) {
                    if(stsList[index].getStuSubType() == diskType &&
                            !stsList[index].getName().equalsIgnoreCase("cloud_global")) {
                       if(stsList[index].isCloudEnabled()&& !stsNamesAL.contains( "Cloud Storage (" + stsList[index].getStsType() + ")" )) {
                         stsNamesAL.add("Cloud Storage (" + stsList[index].getStsType() + ")");
                       } // if cloud enabled
                       else {
                         if(!stsList[index].isCloudEnabled() &&  !stsNamesAL.contains(stsList[index].getStsType()) ) {
                            stsNamesAL.add(stsList[index].getStsType());
                         }  // if not contain
                       }
                    }   // if subtype
                }    // if of diskType
                  else {
                     // The diskType 0 branch applies no sub-type, name or cloud check, so
                     // cloud_global's type is listed and cloud servers keep the bare type label.
                     if(!stsNamesAL.contains(stsList[index].getStsType() ) ) {
                        stsNamesAL.add(stsList[index].getStsType());
                     }
                  } // else of diskType
            }  // for each index
            stsNames = (String[]) stsNamesAL.toArray(new String[0]);
        }      // if the list
        return stsNames;
    }          // func end

    /**
     * Builds OpenStorage entries for servers other than cloud_global and never returns null; a
     * null stsList yields an empty list. Each entry carries the type label, wrapped as "Cloud
     * Storage (...)" for cloud-enabled servers, together with the server's WORM flag.
     */
    public static ArrayList<StorageServerType> listOpenStorageSTSTypes(StorageServerInfo[] stsList) {
       StorageServerType styType = null;
       ArrayList<StorageServerType> stsTypesAL = new ArrayList<StorageServerType>();
       if(stsList != null) {
           for(int index = 0;index < stsList.length;index++) {
               // sub type 6 is OpenStorage
               if(stsList[index].getStuSubType() ==  6 &&
                       !stsList[index].getName().equalsIgnoreCase("cloud_global")) {
                  if(stsList[index].isCloudEnabled())
                  {
                    styType = new StorageServerType( LocalizedConstants.LB_OpenStorage,
                            6,
                            "Cloud Storage (" +  stsList[index].getStsType() + ")",
                            stsList[index].isWormCapable());
                  }
                  else {
                    styType = new StorageServerType( LocalizedConstants.LB_OpenStorage,
                            6,
                            stsList[index].getStsType(),
                            stsList[index].isWormCapable());

                  }
                  // Repeats are detected through StorageServerType's equals. When a repeat comes
                  // from a WORM-capable server, the equal entry is removed and the new one is
                  // appended at the end.
                  if(!stsTypesAL.contains(styType)) {
                    stsTypesAL.add(styType);
                  }
                  else if (stsList[index].isWormCapable()){
                    stsTypesAL.remove(styType);
                    stsTypesAL.add(styType);
                  }
               }   // if subtype
           } // for each index
       }      // if the list
       return stsTypesAL;
    }          // func end



    /**
     * Keeps the groups whose server type equals stsType case-sensitively, preserving order. It
     * returns null when stsType is null or actualList is null or empty, and an empty array when
     * nothing matches.
     */
    public static NBDiskGroupInfo[] filterNBDGsBySTSType(NBDiskGroupInfo[] actualList, String stsType) {
        NBDiskGroupInfo[] dgList = null;
        if((stsType != null) && (actualList!= null) && (actualList.length != 0)) {
            ArrayList filteredList = new ArrayList();
            for(int index = 0;index < actualList.length;index++) {
                if(actualList[index].getServerType().equals( stsType ) ) {
                    filteredList.add(actualList[index]);
                } // if
            } // for
            dgList = (NBDiskGroupInfo[]) filteredList.toArray(new NBDiskGroupInfo[0]);
        } // outer if
        return dgList;
    } // func end


    /**
     * Gives the same filtering for storage servers by STS type, with the same null results for a
     * null stsType or a null or empty list.
     */
    public static StorageServerInfo[] filterStorageServersBySTSType(StorageServerInfo[] stsList, String stsType) {
        StorageServerInfo[] serverList = null;
        if((stsType != null) && (stsList!= null) && (stsList.length != 0)) {
            ArrayList filteredList = new ArrayList();
            for(int index = 0;index < stsList.length;index++) {
                if(stsList[index].getStsType().equals( stsType ) ) {
                    filteredList.add(stsList[index]);
                } // if
            } // for
            serverList = (StorageServerInfo[]) filteredList.toArray(new StorageServerInfo[0]);
        } // outer if
        return serverList;
    } // func end

    /**
     * Lists names without removing repeats. A non-zero diskType keeps only cloud-enabled servers
     * of that sub type, while 0 keeps every server; both cases drop cloud_global.
     */
    public static String[] listStorageServerNames(StorageServerInfo[] stsList, int diskType) {
        String[] stsNames = null;
        if(stsList != null) {
            ArrayList stsNamesAL = new ArrayList();
            for(int index = 0;index < stsList.length;index++) {
                if(diskType != 0) {
                    if(stsList[index].getStuSubType() == diskType &&
                    !stsList[index].getName().equalsIgnoreCase("cloud_global") && stsList[index].isCloudEnabled()) {
                        stsNamesAL.add(stsList[index].getName());
                    }   // if subtype
                }    // if of diskType
                else {
                   if(!stsList[index].getName().equalsIgnoreCase("cloud_global") ) {
                       stsNamesAL.add(stsList[index].getName());
                   }
                }  // else of diskType
            }  // for each index
            stsNames = (String[]) stsNamesAL.toArray(new String[0]);
        }      // if the list
        return stsNames;
    }          // func end



    /**
     * Collects, once each, the types of all servers whose name matches storageServerName ignoring
     * case, so a name listed under several types yields each of them.
     */
    public static String[] listStorageSTSTypesOfType(StorageServerInfo[] stsList, String storageServerName) {
        String[] stsNames = null;
        if(stsList != null) {
            ArrayList stsNamesAL = new ArrayList();
            for(int index = 0;index < stsList.length;index++) {
                if (stsList[index].getName().equalsIgnoreCase(storageServerName) &&
                  ! stsNamesAL.contains(stsList[index].getStsType())) {
                  stsNamesAL.add(stsList[index].getStsType());
                }    // if to add
            }    // for to find
            stsNames = (String[]) stsNamesAL.toArray(new String[0]);
        }      // if the list
        return stsNames;
    }          // func end




    /**
     * Merges the media-server lists of every server matching both name and type into one list
     * without repeats, and a null media list adds nothing. stsNames holds each server's list only
     * until the loop ends, so a null stsList is the only case that returns null.
     */
    public static String[] listMediaServerNames(StorageServerInfo[] stsList,  String storageServerName, String storageServerType) {
        String[] stsNames = null;
        if(stsList != null) {
            ArrayList stsNamesAL = new ArrayList();
            for(int index = 0; index < stsList.length; index++) {
                if (stsList[index].getName().equalsIgnoreCase(storageServerName) &&
                    stsList[index].getStsType().equalsIgnoreCase(storageServerType))
                {
                    stsNames = stsList[index].getMediaServerList();
                    if(stsNames != null ) {
                    for( int indexmediaServer = 0; indexmediaServer < stsNames.length; indexmediaServer ++)
                    {
                      if(!stsNamesAL.contains(stsNames[indexmediaServer]))
                         stsNamesAL.add(stsNames[indexmediaServer]);
                    }
                    }
               }    // if to add
            }    // for to find
            stsNames = (String[]) stsNamesAL.toArray(new String[0]);
        }      // if the list
        return stsNames;
    }          // func end

    /**
     * Returns the first server whose name matches ignoring case. A null storageServerType accepts
     * any type; otherwise the type must match too, and the loop moves on if it does not. Returns
     * null when there is no match.
     */
    public static StorageServerInfo findStorageServer(StorageServerInfo[] stsList, String storageServerName, String storageServerType) {
        StorageServerInfo stsNames = null;
        if(stsList != null) {
            for(int index = 0;index < stsList.length;index++) {
                if (stsList[index].getName().equalsIgnoreCase(storageServerName)) {
                  if(storageServerType == null) {
                     stsNames = stsList[index];
                     break;
                  }
                  if(stsList[index].getStsType().equalsIgnoreCase(storageServerType)) {
                   stsNames = stsList[index];
                   break;
                  }
                }

            }    // for
        }      // if the list
        return stsNames;
    }          // func end

    /**
     * Copies each volume's name in order, keeping repeats; a null input gives null.
     */
    public static String[] listDiskVolumeNames(DiskVolumeInfo[] stsList) {
        String[] stsNames = null;


        if(stsList != null) {
            ArrayList stsNamesAL = new ArrayList();
            for(int index = 0;index < stsList.length;index++) {

                    stsNamesAL.add(stsList[index].getName());

            }  // for each index
            stsNames = (String[]) stsNamesAL.toArray(new String[0]);
        }      // if the list
        return stsNames;
    }          // func end


    /**
     * True when mediaServerName appears, ignoring case, in any cloud-enabled server's media list.
     * The flag is never reset after a hit, so the later outer iterations cannot clear it;
     * non-cloud servers are not examined.
     */
    public static boolean isMediaServerNameCloudEnabled(StorageServerInfo[] stsList, String mediaServerName) {
        String[] stsNames = null;
        boolean flag = false;
        if(stsList != null) {

            for(int index = 0; index < stsList.length; index++) {
                if((stsList[index].isCloudEnabled())) {
                    stsNames = stsList[index].getMediaServerList();
                    if (stsNames != null) {
                        for ( int indexmediaServer = 0; indexmediaServer < stsNames.length; indexmediaServer ++) {
                      if (mediaServerName.equalsIgnoreCase(stsNames[indexmediaServer])) {
                            flag = true;
                            break;
                      }
                        }

                    }
               }
            }
      }
      Debug.println("In isMediaServerNameCloudEnabled flag" + flag);

      return flag;
    }








    /**
     * Returns a group holding a storage server that matches both name and type ignoring case, or
     * null. Every group scanned must have a non-null server list for the enhanced for loop.
     */
    public static NBDiskGroupInfo findDiskGroup(NBDiskGroupInfo[] dgList, String storageServerName, String storageServerType) {
        NBDiskGroupInfo dgName = null;
        if(dgList != null) {
            for(int index = 0;index < dgList.length;index++) {
                StorageServerInfo[] destStorageServerInfoList = dgList[index].getStorageServerList();
                for(StorageServerInfo storageServerInfo : destStorageServerInfoList) {
                    if( storageServerInfo.getName().equalsIgnoreCase( storageServerName )
                            && storageServerInfo.getStsType().equalsIgnoreCase( storageServerType ) ) {
                        dgName = dgList[index];
                        break;
                    }   // if for the object
                }      // for the store object
            } //for dg list
        }  // if for dglist
        return dgName;
    }
} // class
