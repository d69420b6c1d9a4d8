/*
 * Wraps a CORBA CatalogBackupInfo union that either takes its default branch or holds a
 * CatalogBackup with a catalog policy and a schedule. getSkip reports the negated boolean
 * discriminator.
 */
package vrts.nbu.admin.icache.vault.dto;

import Veritas.NetBackup.Vault.CatalogBackup;
import Veritas.NetBackup.Vault.CatalogBackupInfo;

import org.omg.CORBA.Any;

import vrts.shared.utilities.framework.BaseInfo;

public class ProfileCatalogInfo extends BaseInfo
{

    private CatalogBackupInfo ctlg_bkup_info_ = null;

    public ProfileCatalogInfo(CatalogBackupInfo ctlg_bkup_info)
    {
        ctlg_bkup_info_ = ctlg_bkup_info;
    }

    public ProfileCatalogInfo(boolean skip, String attributes[])
    {
        ctlg_bkup_info_ = new CatalogBackupInfo();
        // When skip is false, attributes must have at least two entries: index 0 is the policy and
        // index 1 the schedule.
        if(skip == true)
            ctlg_bkup_info_.__default();
        else
        {
            Any extra_info[] = new Any[0];
            CatalogBackup ctlg_bkup = new CatalogBackup(attributes[0], attributes[1], extra_info);
            ctlg_bkup_info_.ctlg_bkup(ctlg_bkup);
        }
    }

    public CatalogBackupInfo getProfileCatalogElement()
    {
        return ctlg_bkup_info_;
    }

    public boolean getSkip()
    {
        return !ctlg_bkup_info_.discriminator();
    }

    /**
     * Reads through the union's ctlg_bkup accessor, which under the IDL-to-Java mapping throws
     * BAD_OPERATION when the union holds a different branch. The same holds for
     * getVaultCatalogSchedule.
     */
    public String getCatalogPolicy()
    {
        return ctlg_bkup_info_.ctlg_bkup().ctlg_bkup_plcy;
    }

    public String getVaultCatalogSchedule()
    {
        return ctlg_bkup_info_.ctlg_bkup().vlt_ctlg_bkup_scdl;
    }

    public String getKey()
    {
        return null;
    }
}
