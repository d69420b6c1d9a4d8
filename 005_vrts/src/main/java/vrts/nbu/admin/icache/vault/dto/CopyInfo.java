/*
 * Wraps a CORBA DuplicationCopy struct so callers can read one duplication copy's storage unit,
 * volume pool, retention level, fail flag, primary flag and share group. The struct is either
 * taken as received or built from form strings.
 */
package vrts.nbu.admin.icache.vault.dto;

import Veritas.NetBackup.Vault.DuplicationCopy;

import org.omg.CORBA.Any;

public class CopyInfo
{

    private DuplicationCopy copy_ = null;

    /**
     * Package-private. DuplicationItemInfo uses it to wrap each copy of a received item, keeping
     * the same struct object.
     */
    CopyInfo(DuplicationCopy copy)
    {
        copy_ = copy;
    }

    public CopyInfo(boolean ispcopy, String stgUnit, String volPool, String retention, boolean fail, String shareGrp)
    {
        int rt = 0;
        try
        {
            rt = Integer.parseInt(retention);
        }
        catch(NumberFormatException nfe)
        {
            // A non-numeric retention is printed to stderr and leaves the level at 0.
            nfe.printStackTrace();
        }
        Any extra_info[] = new Any[0];
        copy_ = new DuplicationCopy(ispcopy, stgUnit, volPool, rt, fail, shareGrp, extra_info);
    }

    public DuplicationCopy getCopyElement()
    {
        return copy_;
    }

    public String getStgUnit()
    {
        return copy_.stg_unit;
    }

    public String getVolPool()
    {
        return copy_.vol_pool;
    }

    public String getRetention()
    {
        return Integer.toString(copy_.rtntn_lvl);
    }

    public boolean getFail()
    {
        return copy_.fail_all;
    }

    public boolean isPCopy()
    {
        return copy_.is_primary_copy;
    }

    public String getShareGroup()
    {
        return copy_.share_grp;
    }

    public String getKey()
    {
        return null;
    }
}
