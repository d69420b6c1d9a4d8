package vrts.nbu.admin.icache.vault.dto;

import Veritas.NetBackup.Vault.Duplication;
import Veritas.NetBackup.Vault.DuplicationInfo;
import Veritas.NetBackup.Vault.DuplicationItem;
import Veritas.NetBackup.Vault.OptionalLong;

import org.omg.CORBA.Any;

import vrts.shared.utilities.framework.BaseInfo;

/**
 * Class is a wrapper for the IDL structure DuplicationInfo
 */
public class ProfileDuplicationInfo extends BaseInfo
{
    /**
     * The DuplicationInfo object
     */
    private DuplicationInfo dplctn_info_ = null;

    /**
     * Array of DuplicationItemInfo objects
     */
    private DuplicationItemInfo duplicationItemInfo_[] = null;

    /**
     * Constructor
     * @param dplctn_info The DuplicationInfo structure to use in the object
     */
    public ProfileDuplicationInfo(DuplicationInfo dplctn_info)
    {
        dplctn_info_ = dplctn_info;
    }

    /**
     * Constructor
     * @param attributes Flags; the first one tells whether it is skip duplication
     * @param deleteHours Delete duplicate backup after certain number of hours
     * @param deleteHoursTape Delete duplicate tape backup after certain number of hours
     * @param duplicationItemInfo List of duplication profiles
     * @param sortorder The sort order
     * @param dupPriority The duplication priority
     */
    public ProfileDuplicationInfo(boolean[] attributes,
            String deleteHours, String deleteHoursTape, DuplicationItemInfo[] duplicationItemInfo, int sortorder, int dupPriority)
    {
        // A new DuplicationInfo is always created, so a skipped profile still has a union to send;
        // only the chosen branch differs.
        dplctn_info_ = new DuplicationInfo();

        // attributes[0] true selects the union's default branch. getSkip reports a false
        // discriminator as skip. No Duplication is stored and duplicationItemInfo_ stays null.
        if (attributes[0])
        {
            dplctn_info_.__default();
        }
        else
        {
            OptionalLong olong = new OptionalLong();
            // A null hour count leaves the OptionalLong unset, and getDeleteHours then returns
            // null. Otherwise the text is parsed, e.g. "48" becomes 48. Non-numeric text throws
            // NumberFormatException.
            if (deleteHours == null)
                olong.__default();
            else
                olong.value(Integer.parseInt(deleteHours));

            OptionalLong tape_exp = new OptionalLong();
            if (deleteHoursTape == null)
                tape_exp.__default();
            else
                tape_exp.value(Integer.parseInt(deleteHoursTape));
                
            Any[] extra_info = new Any[0];
            // attributes[2] is passed before attributes[1]; keep this order if the flag array
            // changes.
            Duplication dplctn = new Duplication(olong, attributes[2], attributes[1],
                    getItems(duplicationItemInfo), sortorder, dupPriority, tape_exp, extra_info);

            dplctn_info_.dplctn(dplctn);
            // The caller's array is kept, so getDuplicationItemInfo returns it without rebuilding
            // from the IDL items.
            duplicationItemInfo_ = duplicationItemInfo;
        }
    }

    /**
     * Get the ProfileDuplication element. 
     * Used to get exact data from wrapper class
     * @return The DuplicationInfo object
     */
    public DuplicationInfo getProfileDuplicationElement()
    {
        return dplctn_info_;
    }

    /**
     * Whether is skip duplication
     * @return yes/no
     */
    public boolean getSkip()
    {
        // A true discriminator means a Duplication is present. The getters below read dplctn(), so
        // call them only when this returns false.
        return (!dplctn_info_.discriminator());
    }
    
    public boolean getSharedRobots()
    {
        return dplctn_info_.dplctn().use_alt_md_srvr;
    }

    public boolean getMultiplex()
    {
        return dplctn_info_.dplctn().preserve_mltplx;
    }
    
    public String getDeleteTapeHours()
    {
        // An unset tape expiry yields null, matching a null deleteHoursTape in the constructor.
        if (! dplctn_info_.dplctn().tape_bkup_expiry.discriminator())
            return null;
        else
            return Integer.toString(dplctn_info_.dplctn().tape_bkup_expiry.value());
    }
    
    /**
     * Delete duplicate backup after certain number of hours.
     * If not set, this will be null 
     * @return delete duplicate backup after x hours
     */
    public String getDeleteHours()
    {
        if (! dplctn_info_.dplctn().disk_bkup_expiry.discriminator())
            return null;
        else
            return Integer.toString(dplctn_info_.dplctn().disk_bkup_expiry.value());
    }

    public int getSortOrder()
    {
        return dplctn_info_.dplctn().sort_order;
    }
    
    public int getDupPriority()
    {
        return  dplctn_info_.dplctn().dup_priority;
    }
    
    /**
     * Array of duplication profiles
     * @return list of duplication profiles
     */
    public DuplicationItemInfo[] getDuplicationItemInfo()
    {
        // Built once from the IDL items and cached. Later calls return the same array even if the
        // IDL structure is replaced.
        if (duplicationItemInfo_ == null)
        {
            int len = dplctn_info_.dplctn().items.length;
            duplicationItemInfo_ = new DuplicationItemInfo[len];
            for (int i = 0; i < len; i++)
            {
                duplicationItemInfo_[i] = new DuplicationItemInfo(dplctn_info_.dplctn().items[i]);
            }
        }
        return duplicationItemInfo_;
    }
    
    /**
     * Reads duplicationItemInfo_ directly, so it must first be filled by the second constructor or
     * by getDuplicationItemInfo. True only for exactly one item whose backup server is "".
     */
    public boolean isSimple()
    { 
       // simple case is profile with empty backup server.
       if (duplicationItemInfo_.length ==1 && "".equals(duplicationItemInfo_[0].getBackupServer()))
       {
           return true;
       }
       return false;
    }

    /**
     * Return a unique key for this class
     * @return The unique key for this class
     */
    public String getKey()
    {
        return null;
    }


    /////////// Private methods ///////////////////

    /**
     * Convert from an array of DuplicationItemInfo objects to an 
     * array of DuplicationItem objects
     * @param duplicationItemInfo array of DuplicationItemInfo to convert
     * @return array of DuplicationItem objects converted
     */
    private DuplicationItem[] getItems(DuplicationItemInfo[] duplicationItemInfo)
    {
        // Element order is kept. An empty input gives an empty item array; a null input throws
        // NullPointerException.
        int len = duplicationItemInfo.length;
        DuplicationItem[] items = new DuplicationItem[len];
        for (int i = 0; i < len; i++)
        {
            items[i] = duplicationItemInfo[i].getDuplicationItemElement();
        }
        return items;
    }

}
