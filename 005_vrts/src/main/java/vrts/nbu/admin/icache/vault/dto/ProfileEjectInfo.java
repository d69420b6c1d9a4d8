package vrts.nbu.admin.icache.vault.dto;

import Veritas.NetBackup.Vault.Eject;
import Veritas.NetBackup.Vault.EjectInfo;
import Veritas.NetBackup.Vault.OptionalLong;
import Veritas.NetBackup.Vault.OptionalWstring;

import org.omg.CORBA.Any;

import vrts.shared.utilities.framework.BaseInfo;

/**
 * Class is a wrapper for the IDL structure EjectInfo
 */
public class ProfileEjectInfo extends BaseInfo
{
    /**
     * The EjectInfo object
     */
    private EjectInfo ejct_info_ = null;

    /**
     * Constructor
     * @param ejct_info The EjectInfo structure to use in the object
     */
    public ProfileEjectInfo(EjectInfo ejct_info)
    {
        ejct_info_ = ejct_info;
    }

    /**
     * Constructor
     * @param skip Whether it is skip ejection method
     * @param pools The list of volume pools
     * @param vsmpools The list of DLM volume pools
     * @param attributes Suspend start days, suspend end days and notification email
     * @param notifyeject Whether email address list is empty 
     * @param ejectmode The eject mode
     * @param sspndmode The suspension mode
     */
    public ProfileEjectInfo(boolean skip, String[] pools, String[] vsmpools, String[] attributes,
            boolean notifyeject, int ejectmode, int sspndmode)
    {
        // A new EjectInfo is always created; skip only decides which union branch is set.
        ejct_info_ = new EjectInfo();

        if (skip)
        {
            // The default branch holds no Eject. getSkip then returns true, and ejct() must not be
            // read.
            ejct_info_.__default();
        }
        else
        {
            OptionalLong olong1 = new OptionalLong();
            // attributes[0] is the suspend start days and attributes[1] the end days. A null
            // leaves the value unset: getStart or getEnd returns null, and getSuspend returns
            // false.
            if (attributes[0] == null)
                olong1.__default();
            else
                olong1.value(Integer.parseInt(attributes[0]));
            
            OptionalLong olong2 = new OptionalLong();
            if (attributes[1] == null)
                olong2.__default();
            else
                olong2.value(Integer.parseInt(attributes[1]));

            Any[] extra_info = new Any[0];
            OptionalWstring notifyEmail = new OptionalWstring();
            // notifyeject true leaves the email unset. getNotifyEject then returns true and
            // getNotificationEmail returns "". Otherwise attributes[2] is stored.
            if (notifyeject)
                notifyEmail.__default();
            else
                notifyEmail.value(attributes[2]);

            // Both pool arrays go into the Eject as given; attributes is not read on the skip
            // path.
            Eject ejct = new Eject(pools, vsmpools, olong1, olong2, ejectmode,
                    notifyEmail, sspndmode, extra_info);
            ejct_info_.ejct(ejct);
        }
    }

    /**
     * Get the ProfileEject element. 
     * Used to get exact data from wrapper class
     * @return The EjectInfo object
     */
    public EjectInfo getProfileEjectElement()
    {
        return ejct_info_;
    }

    /**
     * Whether it is skip ejection method
     * @return yes/no
     */
    public boolean getSkip()
    {
        return (!ejct_info_.discriminator());
    }

    /**
     * Get Eject mode
     * @return eject mode
     */
    public int getEjectMode()
    {
        // Valid only when getSkip is false, as for every ejct() read in this class.
        return ejct_info_.ejct().ejct_mode;
    }

    /**
     * Get the suspension mode
     * @return suspension mode
     */
    public int getSuspendMode()
    {
        return ejct_info_.ejct().sspnd_mode;
    }

    /**
     * Whether it needs suspension
     * @return yes/no
     */
    public boolean getSuspend()
    {
        return ejct_info_.ejct().suspend_start_days.discriminator();
    }

    /**
     * Number of days after backup to suspend
     * @return number of days to suspend
     */
    public String getStart()
    {
        if (!ejct_info_.ejct().suspend_start_days.discriminator())
            return null;
        else
            return Integer.toString(ejct_info_.
                    ejct().suspend_start_days.value());
    }

    /**
     * Number of days after backup to expire
     * @return number of days after backup to expire
     */
    public String getEnd()
    {
        if (!ejct_info_.ejct().suspend_end_days.discriminator())
            return null;
        else
            return Integer.toString(ejct_info_.
                    ejct().suspend_end_days.value());
    }

    /**
     * Get the list of volume pools
     * @return list of volume pools
     */
    public String[] getPools()
    {
        // On skip, returns a one-element array holding "" rather than an empty array, so callers
        // always get at least one entry.
        if (ejct_info_.discriminator())
        {
            return ejct_info_.ejct().vol_pool_list;
        }
        else
        {
            String[] arr = { "" };
            return arr;
        }
            
    }


    /**
     * Get the list of VSM volume pools
     * @return list of VSM volume pools
     */
    public String[] getVSMPools()
    {
        if (ejct_info_.discriminator())
        {
            return ejct_info_.ejct().dlm_vol_pool_list;
        }
        else
        {
            String[] arr = { "" };
            return arr;
        }
    }
    
    /**
     * Whether use default notification address
     * @return yes/no
     */
    public boolean getNotifyEject()
    {
        // True when no explicit email is stored, the inverse of getNotificationEmail returning a
        // value.
        if (!(ejct_info_.ejct().eject_notification_email.discriminator()))
            return true;
        else
            return false;
    }
    
    /**
     * Get the notification email
     * @return notification email
     */
    public String getNotificationEmail()
    {
        if (ejct_info_.ejct().eject_notification_email.discriminator())
            return ejct_info_.ejct().eject_notification_email.value();
        else
            return "";
    }

    /**
     * @see BaseInfo#getKey()
     */
    public String getKey()
    {
        return null;
    }
}
