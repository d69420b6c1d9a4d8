/*
 * Wraps a CORBA DuplicationItem together with a parallel CopyInfo array for its copies, converting
 * the struct's int drive counts to and from strings for editing. An item comes either from the
 * ORB, with one CopyInfo made per struct copy, or from form values, where the given CopyInfo
 * structs become the item's copies. Setters write into the wrapped struct, so
 * getDuplicationItemElement returns the edited data. The summary getters show a copy's value only
 * when there is exactly one copy.
 */
package vrts.nbu.admin.icache.vault.dto;

import Veritas.NetBackup.Vault.DuplicationCopy;
import Veritas.NetBackup.Vault.DuplicationItem;

import org.omg.CORBA.Any;

import vrts.nbu.admin.LocalizedConstants;
import vrts.shared.utilities.framework.FrameworkConstants;

public class DuplicationItemInfo implements LocalizedConstants, FrameworkConstants
{


    private DuplicationItem duplicationItem_ = null;
    private CopyInfo copyInfo_[] = null;

    public DuplicationItemInfo(DuplicationItem duplicationItem)
    {
        duplicationItem_ = duplicationItem;

        copyInfo_ = new CopyInfo[duplicationItem.copies.length];
        for(int idx = 0; idx < duplicationItem.copies.length; idx++)
            copyInfo_[idx] = new CopyInfo(duplicationItem.copies[idx]);
    }

    public DuplicationItemInfo(String backupServer, String readServer, String readDrives, String writeDrives, CopyInfo[] copyInfo)
    {
        int rd = 0;
        int wd = 0;
        try
        {
            // An empty read-drives string means 0; other non-numeric text is printed as an error
            // and also leaves 0.
            if("".equals(readDrives))
                rd = 0;
            else
                rd = Integer.parseInt(readDrives);
        }
        catch(NumberFormatException nfe)
        {
            nfe.printStackTrace();
        }

        try
        {
            // Write drives has no empty-string case, so "" fails to parse, is printed as an error,
            // and gives 0.
            wd = Integer.parseInt(writeDrives);
        }
        catch(NumberFormatException nfe)
        {
            nfe.printStackTrace();
        }

        Any extra_info[] = new Any[0];
        duplicationItem_ = new DuplicationItem(backupServer, readServer, rd, wd, getCopies(copyInfo), extra_info);
        // The struct receives the copy structs through getCopies while copyInfo_ keeps the given
        // wrappers, so both views hold the same DuplicationCopy objects.
        copyInfo_ = copyInfo;
    }

    public DuplicationItem getDuplicationItemElement()
    {
        return duplicationItem_;
    }

    public String getBackupServer()
    {
        return duplicationItem_.md_srvr;
    }

    public void setBackupServer(String str)
    {
        duplicationItem_.md_srvr = str;
    }

    public String getReadServer()
    {
        return duplicationItem_.alt_md_srvr;
    }

    public void setReadServer(String str)
    {
        duplicationItem_.alt_md_srvr = str;
    }

    /**
     * 0 is shown as an empty string and setReadDrives turns "" back into 0, so an unset count
     * round-trips as blank; write drives shows "0" instead.
     */
    public String getReadDrives()
    {
        if(duplicationItem_.rd_drives == 0)
            return "";
        else
            return Integer.toString(duplicationItem_.rd_drives);
    }

    public void setReadDrives(String str)
    {
        try
        {
            int rd;
            if("".equals(str))
                rd = 0;
            else
                rd = Integer.parseInt(str);

            duplicationItem_.rd_drives = rd;
        }
        catch(NumberFormatException nfe)
        {
            // On bad input the stored count is left unchanged.
            nfe.printStackTrace();
        }
    }

    public String getWriteDrives()
    {
        return Integer.toString(duplicationItem_.wr_drives);
    }

    public void setWriteDrives(String str)
    {
        try
        {
            duplicationItem_.wr_drives = Integer.parseInt(str);
        }
        catch(NumberFormatException nfe)
        {
            nfe.printStackTrace();
        }
    }

    /**
     * Returns the 1-based position of the first primary copy as text, or "0" if none is primary;
     * copies [secondary, primary] give "2".
     */
    public String getPrimary()
    {
        for(int i = 0; i < copyInfo_.length; i++)
            if(copyInfo_[i].isPCopy())
                return Integer.toString(i + 1);

        return Integer.toString(0);
    }

    /**
     * Creates wrappers from the struct's copies if copyInfo_ is null; otherwise returns the held
     * array itself, not a copy.
     */
    public CopyInfo[] getCopyInfo()
    {
        if(copyInfo_ == null)
        {
            int len = duplicationItem_.copies.length;
            copyInfo_ = new CopyInfo[len];
            for(int i = 0; i < len; i++)
                copyInfo_[i] = new CopyInfo(duplicationItem_.copies[i]);
        }
        return copyInfo_;
    }

    /**
     * With one copy, returns that copy's storage unit; with zero or several copies, returns the
     * ST_MULTIPLE label. The three getters below follow the same rule.
     */
    public String getStgUnit()
    {
        if(copyInfo_.length == 1)
            return copyInfo_[0].getStgUnit();
        else
            return ST_MULTIPLE;
    }

    public String getShareGroup()
    {
        if(copyInfo_.length == 1)
            return copyInfo_[0].getShareGroup();
        else
            return ST_MULTIPLE;
    }

    public String getVolPool()
    {
        if(copyInfo_.length == 1)
            return copyInfo_[0].getVolPool();
        else
            return ST_MULTIPLE;
    }

    public String getRetention()
    {
        if(copyInfo_.length == 1)
            return copyInfo_[0].getRetention();
        else
            return ST_MULTIPLE;
    }

    public int getNumCopies()
    {
        return copyInfo_.length;
    }

    public String getKey()
    {
        return null;
    }


    private DuplicationCopy[] getCopies(CopyInfo[] copyInfo)
    {
        int len = copyInfo.length;
        DuplicationCopy[] copies = new DuplicationCopy[len];
        for(int i = 0; i < len; i++)
            copies[i] = copyInfo[i].getCopyElement();

        return copies;
    }
}
