/*
 * Shows an array of vault profiles as an eight-column table: name, backup type, source volume
 * group, clients, media servers, backup policies, schedules and volume pools. setData replaces the
 * whole array and fires a full data change. Each row maps to one ProfileInfo, which also serves as
 * that row's key and row object.
 */
package vrts.nbu.admin.bpvault;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.vault.dto.ProfileInfo;
import vrts.shared.admin.VaultConstants;
import vrts.shared.utilities.SharedUtil;

public class ProfileInfoTableModel extends BaseInfoTableModel implements
        LocalizedConstants, VaultConstants {
    private ProfileInfo[] profileInfo_ = null;
    /**
     * Stable column identifiers, matched by index to columnHeaders; the fixed count of 8 in
     * getColumnCount must agree with both arrays.
     */
    private static String[] columnIDs = new String[8];
    static {
        columnIDs[0] = "CH_Profile_Name";
        columnIDs[1] = "CH_Backup_Type";
        columnIDs[2] = "CH_Source_Volume_Group";
        columnIDs[3] = "CH_Clients";
        columnIDs[4] = "CH_Media_Servers";
        columnIDs[5] = "CH_Backup_Policies";
        columnIDs[6] = "CH_Schedules";
        columnIDs[7] = "CH_Volume_Pools";
    }
    private static String[] columnHeaders = new String[8];
    static {
        columnHeaders[0] = CH_Profile_Name;
        columnHeaders[1] = CH_Backup_Type;
        columnHeaders[2] = CH_Source_Volume_Group;
        columnHeaders[3] = CH_Clients;
        columnHeaders[4] = CH_Media_Servers;
        columnHeaders[5] = CH_Backup_Policies;
        columnHeaders[6] = CH_Schedules;
        columnHeaders[7] = CH_Volume_Pools;
    }

    public void setData(ProfileInfo[] profileInfo) {
        profileInfo_ = profileInfo;
        fireTableDataChanged();
    }

    /**
     * Every non-null row gets the same profile icon; a null element fails the instanceof test and
     * gets no icon. The large icon is the same as the small one.
     */
    public Icon getSmallIcon(int row) {
        if (profileInfo_ != null && profileInfo_[row] instanceof ProfileInfo) {
            return new ImageIcon(SharedUtil.getImage(URL_GF_Vlt_Pfl));
        }
        else return null;
    }

    public Icon getLargeIcon(int row) {
        return getSmallIcon(row);
    }

    /**
     * A null array, as before the first setData call, gives an empty table.
     */
    public int getRowCount() {
        if (profileInfo_ == null)
            return 0;
        else return profileInfo_.length;
    }

    public int getColumnCount() {
        return 8;
    }

    public String getColumnName(int column) {
        return columnHeaders[column];
    }

    /**
     * Each cell value goes through the base model's getCollatableString; a column outside 0 to 7
     * yields an empty string.
     */
    public Object getValueAt(int row, int column) {
        switch (column) {
        case 0:
            return getCollatableString(profileInfo_[row].getProfileName());
        case 1:
            return getCollatableString(profileInfo_[row].getBackupType());
        case 2:
            return getCollatableString(profileInfo_[row]
                    .getSourceVolumeGroup());
        case 3:
            return getCollatableString(profileInfo_[row].getClients());
        case 4:
            return getCollatableString(profileInfo_[row].getMediaServers());
        case 5:
            return getCollatableString(profileInfo_[row].getBackupPolicies());
        case 6:
            return getCollatableString(profileInfo_[row].getSchedules());
        case 7:
            return getCollatableString(profileInfo_[row].getVolumePools());
        default:
            return "";
        }
    }

    public String getModelIdentifier() {
        return "ProfileInfoTableModel";
    }

    public String getColumnIdentifier(int column) {
        return columnIDs[column];
    }

    /**
     * The key and the row object are the same ProfileInfo instance.
     */
    public Object getRowKey(int row) {
        return profileInfo_[row];
    }

    public Object getRowObject(int row) {
        return profileInfo_[row];
    }

    public Class getColumnClass(int column) {
        return Object.class;
    }
}
