/*
 * Presents an array of VaultInfo objects as a five-column table model: vault name, vendor, seed,
 * offsite volume group and robot volume group. setData replaces the whole array and notifies
 * listeners, and each row's key and row object are the VaultInfo itself.
 */
package vrts.nbu.admin.bpvault;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.vault.dto.VaultInfo;
import vrts.shared.admin.VaultConstants;
import vrts.shared.utilities.SharedUtil;

public class VaultInfoTableModel 
        extends BaseInfoTableModel 
        implements LocalizedConstants, VaultConstants 
{

    private VaultInfo [] vaultInfo_ = null;
    /**
     * columnIDs and columnHeaders are filled in the same index order, so column n finds both its
     * identifier and its localized header at index n.
     */
    private static String[] columnIDs = new String[5];
    private static String[] columnHeaders ; 


    static {
        columnIDs[0] = "CH_Vault_Name";
        columnIDs[1] = "CH_Vault_Vendor";
        columnIDs[2] = "CH_Vault_Seed";
        columnIDs[3] = "CH_Vault_Volgrp";
        columnIDs[4] = "CH_Robot_Volgrp";
	columnHeaders = new String[5];
	columnHeaders[0] = CH_Vault_Name;
	columnHeaders[1] = CH_Vault_Vendor;
	columnHeaders[2] = CH_Vault_Seed;
	columnHeaders[3] = CH_Vault_Volgrp;
	columnHeaders[4] = CH_Robot_Volgrp;
        
    }
    public void setData (VaultInfo [] vaultInfo) {
        vaultInfo_ = vaultInfo;
        fireTableDataChanged ();
    }

    /** 
     * Indicate with small icon to be used to indicate this row.
     * @param row   int
     * @return      Icon of the small icon.
     */
    public Icon getSmallIcon(int row) {
        // A null array yields no icon, and instanceof is false for a null element, so only real
        // VaultInfo rows get the vault image.
        if (vaultInfo_ != null) {
            if (vaultInfo_[row] instanceof VaultInfo)
                return new ImageIcon(SharedUtil.getImage(URL_GF_Vlt_Vlt));
        }
    return null;
    }
    /** 
     * Indicate with large icon to be used to indicate this row.
     * @param row   int
     * @return      Icon of the large icon.
     */
    public Icon getLargeIcon(int row) {
        return getSmallIcon(row);
    }

    public int getRowCount() {
        // Before the first setData, or after setData(null), the table has zero rows.
        if (vaultInfo_ == null)
            return 0;
        return vaultInfo_.length;
    }

    public int getColumnCount() {
        return 5;
    }

     public String getColumnName(int column) {
		return columnHeaders[column];
    }

    public Object getValueAt (int row, int column) {
        switch (column) {
            case 0:
                return getCollatableString(vaultInfo_[row].getVaultName());
            case 1:
                return getCollatableString(vaultInfo_[row].getVaultVendor());
            case 2:
                // Seed is the only numeric column and is boxed as Integer, matching
                // getColumnClass; the text columns go through getCollatableString.
                return new Integer(vaultInfo_[row].getVaultSeed());
            case 3:
                return getCollatableString(vaultInfo_[row].getOffsiteVolumeGroup());
            case 4:
                return getCollatableString(vaultInfo_[row].getRobotVolumeGroup());
        }
        // Reached only for column indexes outside 0 to 4.
        return "";
    }

    public String getModelIdentifier() {
        return "VaultInfoTableModel";
    }

    public String getColumnIdentifier(int column) {
        return columnIDs[column];
    }

    public Object getRowKey(int row) {
        return (vaultInfo_[row]);
    }

    public Object getRowObject(int row) {
        return (vaultInfo_[row]);
    }

    public Class getColumnClass (int column) {
        if ( column == 2 ) return Integer.class;
        return Object.class;
    }

}
