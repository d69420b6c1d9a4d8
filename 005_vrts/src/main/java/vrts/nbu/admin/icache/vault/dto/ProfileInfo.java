package vrts.nbu.admin.icache.vault.dto;

import Veritas.NetBackup.Vault.ProfileData;
import Veritas.NetBackup.Vault.ProfileKey;

import org.omg.CORBA.Any;

import vrts.nbu.admin.LocalizedConstants;
import vrts.shared.admin.ScheduleTypeStrings;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * Class is a wrapper for the IDL structure ProfileData
 * 
 */
public class ProfileInfo extends BaseInfo implements LocalizedConstants
{
    /**
     * Profile data
     */
    private ProfileData profileData_ = null;
    
    /**
     * Profile Selection information
     */
    private ProfileSelectionInfo profileSelectionInfo_ = null;

    /**
     * Profile Duplication information
     */
    private ProfileDuplicationInfo profileDuplicationInfo_ = null;

    /**
     * Profile Catalog information
     */
    private ProfileCatalogInfo profileCatalogInfo_ = null;

    /**
     * Profile Eject information
     */
    private ProfileEjectInfo profileEjectInfo_ = null;

    /**
     * Profile Reports information
     */
    private ProfileReportsInfo profileReportsInfo_ = null;
    
    /**
     * Robot Name for a profile
     */
    private String robotName_ = null;

    /**
     * Vault Name for a profile
     */
    private String vaultName_ = null;

    /**
     *  Comma String
     */
    private static final String COMMA = ", ";
    
    /**
     * Constructor
     * @param profileData The ProfileData structure to use in the object
     */
    public ProfileInfo(ProfileData profileData)
    {
        // profileData_ must be set before the wrappers, since each one wraps a section of it. Each
        // section gets a new wrapper, so earlier wrapper caches are not carried over.
        profileData_ = profileData;
        profileSelectionInfo_ = new ProfileSelectionInfo(profileData_.slctn_info);
        profileDuplicationInfo_ = new ProfileDuplicationInfo(profileData_.dplctn_info);
        profileCatalogInfo_ = new ProfileCatalogInfo(profileData_.ctlg_bkup_info);
        profileEjectInfo_ = new ProfileEjectInfo(profileData_.ejct_info);
        profileReportsInfo_ = new ProfileReportsInfo(profileData_.rpts_info);
    }



    /**
     * Constructor
     * @param profileName Profile name to be added
     * @param vinfo Vault of the profile, supplying the vault and robot ids
     */
    public ProfileInfo(String profileName, VaultInfo vinfo)
    {
        // Builds a new profile with id and et of 0 and every section null. No section wrappers are
        // made here. The getters return null, and the summary methods below that read selection
        // info cannot be used until the matching add method runs.
        int id = 0;
        int vltid = vinfo.getVaultID();
        // The robot id comes from the vault's parent, so vinfo must have one.
        int rbtid = vinfo.getParent().getRobotID();
        long et = 0;
        Any[] extra_info = new Any[0];
        
        ProfileKey key = new ProfileKey(id, vltid, rbtid, profileName, extra_info);

        // The same empty extra_info array serves both the key and the profile data.
        profileData_ = new ProfileData(key, et, null, null, null, null, null, extra_info);
    }


    /**
     * Get the Robot id that is associated with this profile
     * @return The Robot ID to which the vault is associated
     */
    public int getRobotID()
    {
        return profileData_.key.rbt_id;
    }

    /**
     * Get the profile name
     * @return The profile name
     */
    public String getProfileName()
    {
        return profileData_.key.name;
    }
    
    /**
     * Get the profile selection information
     * @return The ProfileSelectionInfo object
     */
    public ProfileSelectionInfo getProfileSelectionInfo()
    {
        return profileSelectionInfo_;
    }

    /**
     * Add selection information 
     * @param profileSelectionInfo selection information to be added
     */
    public void addProfileSelectionInfo(ProfileSelectionInfo profileSelectionInfo)
    {
        // Update the idl structure
        profileData_.slctn_info = profileSelectionInfo.getProfileSelectionElement();
        // The IDL field and the wrapper are updated together, so getProfileData and the wrapper
        // getters stay in step. The other add methods follow the same rule.
        profileSelectionInfo_ = profileSelectionInfo;
    }


    /**
     * Get the profile duplication information
     * @return The ProfileDuplicationInfo object
     */
    public ProfileDuplicationInfo getProfileDuplicationInfo()
    {
        return profileDuplicationInfo_;
    }
    
    /** 
     * Add duplication information
     * @param profileDuplicationInfo duplication information to be added
     */
    public void addProfileDuplicationInfo(ProfileDuplicationInfo profileDuplicationInfo)
    {
        // Update the idl structure
        profileData_.dplctn_info = profileDuplicationInfo.getProfileDuplicationElement();
        profileDuplicationInfo_ = profileDuplicationInfo;
    }


    /**
     * Get the profile catalog information
     * @return The ProfileCatalogInfo object
     */
    public ProfileCatalogInfo getProfileCatalogInfo()
    {
        return profileCatalogInfo_;
    }

    /**
     * Add catalog information
     * @param profileCatalogInfo catalog information to be added
     */
    public void addProfileCatalogInfo(ProfileCatalogInfo profileCatalogInfo)
    {
        // Update the idl structure
        profileData_.ctlg_bkup_info = profileCatalogInfo.getProfileCatalogElement();
        profileCatalogInfo_ = profileCatalogInfo;
    }


    /**
     * Get the profile eject information
     * @return The ProfileEjectInfo object
     */
    public ProfileEjectInfo getProfileEjectInfo()
    {
        return profileEjectInfo_;
    }
    
    /**
     * Add eject information
     * @param profileEjectInfo eject information to be added
     */
    public void addProfileEjectInfo(ProfileEjectInfo profileEjectInfo)
    {
        // Update the idl structure
        profileData_.ejct_info = profileEjectInfo.getProfileEjectElement();
        profileEjectInfo_ = profileEjectInfo;
    }


    /**
     * Get the profile reports information
     * @return The ProfileReportsInfo object
     */
    public ProfileReportsInfo getProfileReportsInfo()
    {
        return profileReportsInfo_;
    }

    /**
     * Add report information
     * @param profileReportsInfo report information to be added
     */
    public void addProfileReportsInfo(ProfileReportsInfo profileReportsInfo)
    {
        // Update the idl structure
        profileData_.rpts_info = profileReportsInfo.getProfileReportsElement();
        profileReportsInfo_ = profileReportsInfo;
    }

    /**
     * Get the profile element. 
     * Used to get exact data from wrapper class
     * @return The ProfileData object
     */
    public ProfileData getProfileData()
    {
        return profileData_;
    }

    /**
     * Get the backup type
     * @return backup type string
     */
    public String getBackupType()
    {
        // Example: codes [1, 3] give FULL_BACKUP + ", " + CUMULATIVE_INCREMENTAL_BACKUP.
        int temp[] = profileSelectionInfo_.getBackupType();
        // If backup type is null or the array length is 0
        // return the default string
        if (temp == null || temp.length == 0)
            return ST_BACKUP_TYPE_DEFAULT;
        
        // Strings for the possible backup type values
        String fullBackup = ScheduleTypeStrings.FULL_BACKUP;
        String differentialIncremental = ScheduleTypeStrings.DIFFERENTIAL_INCREMENTAL_BACKUP;
        String cumulativeIncremental = ScheduleTypeStrings.CUMULATIVE_INCREMENTAL_BACKUP;
        String userBackup = ScheduleTypeStrings.USER_BACKUP;
        String userArchive = ScheduleTypeStrings.USER_ARCHIVE;
        String dbApplicationBackup = ScheduleTypeStrings.DB_APPLICATION_BACKUP;
        String dbArchiveRedoLogBackup = ScheduleTypeStrings.DB_ARCHIVE_REDO_LOG_BACKUP;
        String dbTransactionLogBackup = ScheduleTypeStrings.DB_TRANSACTION_LOG_BACKUP;
        
        // Append the relavent strings and return the buffer
        StringBuilder retStringBuilder  = new StringBuilder();
        for (int i = 0; i < temp.length; i++)
        {
            // The separator goes before every entry but the first. A code outside 0..8 adds only
            // that separator, e.g. [1, 9] gives FULL_BACKUP followed by ", ".
            if (i > 0) 
                retStringBuilder.append(COMMA);
            switch(temp[i])
            {
            // Code 0 is shown with the same text as an empty or null list.
            case 0:
                retStringBuilder.append(ST_BACKUP_TYPE_DEFAULT);
                break;
            case 1:
                retStringBuilder.append(fullBackup);
                break;
            case 2:
                retStringBuilder.append(differentialIncremental);
                break;
            case 3:
                retStringBuilder.append(cumulativeIncremental);
                break;
            case 4:
                retStringBuilder.append(userBackup);
                break;
            case 5:
            	retStringBuilder.append(userArchive);
            	break;
            case 6:
                retStringBuilder.append(dbApplicationBackup);
                break;
            case 7:
                retStringBuilder.append(dbArchiveRedoLogBackup);
                break;
            case 8:
                retStringBuilder.append(dbTransactionLogBackup);
                break;
            default:
            }
        }
        return (retStringBuilder.toString());
    }


    /**
     * Get the source volume group
     * @return source volume group string
     */
    public String getSourceVolumeGroup()
    {
        // Each list getter below returns its own default text for a null or empty array, and
        // otherwise the comma-joined list.
        String volumeGroups[] = profileSelectionInfo_.getSourceVolGrp();
        // If volumeGroups is null or the length of the array is 0,
        // return the default string
        if (volumeGroups == null || volumeGroups.length == 0)
            return ST_VOLUME_GROUPS_DEFAULT;
            
        return getString(volumeGroups);
    }

    
    /**
     * Get the clients
     * @return clients string
     */
    public String getClients()
    {
        String clients[] = profileSelectionInfo_.getClients();
        // If clients is null or the length of the array is 0,
        // return the default string
        if (clients == null || clients.length == 0)
            return ST_CLIENTS_DEFAULT;
            
        return getString(clients);
    }


    /**
     * Get the media servers
     * @return media servers string
     */
    public String getMediaServers()
    {
        String mediaServers[] = profileSelectionInfo_.getMediaServers();
        // If mediaServers is null or the length of the array is 0,
        // return the default string
        if (mediaServers == null || mediaServers.length == 0)
            return ST_MEDIA_SERVERS_DEFAULT;
            
        return getString(mediaServers);
    }


    /**
     * Get the backup policies
     * @return backup policies string
     */
    public String getBackupPolicies()
    {
        String policies[] = profileSelectionInfo_.getPolicies();
        // If policies is null or the length of the array is 0,
        // return the default string
        if (policies == null || policies.length == 0)
            return ST_BACKUP_POLICIES_DEFAULT;
            
        return getString(policies);
    }


    /**
     * Get the schedules
     * @return schedules string
     */
    public String getSchedules()
    {
        String schedules[] = profileSelectionInfo_.getSchedules();
        // If schedules is null or the length of the array is 0,
        // return the default string
        if (schedules == null || schedules.length == 0)
            return ST_SCHEDULES_DEFAULT;
            
        return getString(schedules);
    }



    /**
     * Get the volume pools
     * @return volume pools string
     */
    public String getVolumePools()
    {
        String volumePools[] = profileSelectionInfo_.getVolumePools();
        // If volumePools is null or the length of the array is 0,
        // return the default string
        if (volumePools == null || volumePools.length == 0)
            return ST_VOLUME_POOLS_DEFAULT;
            
        return getString(volumePools);
    }

    
    /**
     * Reset the IDL structure for the profile info
     * @param ipd IDL structure to use to reset
     */
    public void resetValues(ProfileData ipd)
    {
        // Replaces the IDL structure and rebuilds every wrapper, so cached item and report arrays
        // in the old wrappers are dropped.
        profileData_ = ipd;
        profileSelectionInfo_ = new ProfileSelectionInfo(profileData_.slctn_info);
        profileDuplicationInfo_ = new ProfileDuplicationInfo(profileData_.dplctn_info);
        profileCatalogInfo_ = new ProfileCatalogInfo(profileData_.ctlg_bkup_info);
        profileEjectInfo_ = new ProfileEjectInfo(profileData_.ejct_info);
        profileReportsInfo_ = new ProfileReportsInfo(profileData_.rpts_info);
    }


    /**************** Private Methods *****************************/

    /**
     * A method to convert a string array contents to a comma delimited string.
     * @param strArray string array to convert
     * @return comma delimited string
     */
    private String getString(String[] strArray)
    {
        // Example: {"a", "b", "c"} gives "a, b, c". A null or empty array gives "". A null element
        // is appended as "null".
        String returnString = new String("");
        // if strArray is not null and non empty, append and return
        if (strArray != null && strArray.length > 0)
        {
            StringBuffer srtBuffer = new StringBuffer();
            srtBuffer = srtBuffer.append(strArray[0]);
            for (int i = 1; i < strArray.length; i++)
            {
                srtBuffer = srtBuffer.append(COMMA).append(strArray[i]);
            }
            returnString = new String(srtBuffer);
        }
        return returnString;
    }


    /**
    * Compare this object to the input BaseInfo object by profile name.
    * @param info BaseInfo object to test
    * @return <B>true</B> if the input object has the same profile name
    */
    public boolean equals(BaseInfo info)
    {  
        // This overloads rather than overrides Object.equals, so collections that call
        // equals(Object) do not use it. Only names are compared. The argument is cast, so passing
        // any other BaseInfo throws ClassCastException.
        if (profileData_.key.name.equals(((ProfileInfo) info).getProfileName()))
            return true;
        return false;
    }

    
    /**
     * Returns the profile name for the node.
     * @return String representation of this object
     */
    public String toString()
    {
        return getProfileName();
    }


    /**
     * Return a unique key for this class
     * @return The unique key for this class
     */
    public String getKey()
    {
        return null;
    }

    /**
     * Gets the Robot Name
     * @return Robot Name
     */
    public String getRobotName()
    {
        return robotName_;
    }

    /**
     * Sets the Robot name
     * @param robotName Robot name string
     * @see #getRobotName
    */
    public  void setRobotName(String robotName)
    {
        robotName_ = robotName;
    }
    
    /**
     * Returns Vault Name of this profile
     * @return Vault Name of this profile
     */
    public String getVaultName()
    {
        return vaultName_;
    }
    
    /**
     * Sets Vault Name of this profile
     * @param vaultName name of the vault
     * @see #getVaultName
     */
    public void setVaultName(String vaultName)
    {
        vaultName_ = vaultName;
    }
}
