/*
 * Backs a certificate table: each row is one CertificateInfo from a list, and getValueAt turns it
 * into a localized state or host-type label, dates, days remaining, ids, serial number and
 * revocation reason text. Column ids double as column indexes, so columnIDs, columnHeaders and
 * columnClasses are all read with the same index. The no-argument constructor also writes a
 * default column order into user preferences when none is stored yet, while setData swaps in a new
 * list. Revocation reason ids are resolved against the reason list kept by RevocationReasonDialog.
 */
package vrts.nbu.admin.securitymgmt.certificatemgmt;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.prefs.Preferences;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.certificatemgmt.dto.CertificateInfo;
import vrts.nbu.admin.icache.certificatemgmt.dto.CertificateStateEnum;
import vrts.nbu.admin.icache.certificatemgmt.dto.HostTypeEnum;
import vrts.shared.utilities.SharedUtil;

public class CertificateMgmtTableModel extends BaseInfoTableModel implements LocalizedConstants
{
    private static final long serialVersionUID = 1L;
    /**
     * Sentinel from getDaysRemaining meaning no value could be set; getValueAt shows it as an
     * empty (null) cell instead of -1.
     */
    private static final long ERROR_SETTING_DAYS_REMAINING = -1;
    /**
     * Placeholder stored in defaultColumns in place of a column id.
     */
    private static final int HIDE_COLUMN = -1;

    /**
     * Shared by every row; getSmallIcon picks one of these three by certificate state.
     */
    public final static ImageIcon activeStateIcon = new ImageIcon(SharedUtil.getImage(SharedUtil.getURL(PNG_Active_Certificate)));
    public final static ImageIcon revokedStateIcon = new ImageIcon(SharedUtil.getImage(SharedUtil.getURL(PNG_Revoked_Certificate)));
    public final static ImageIcon expiredStateIcon = new ImageIcon(SharedUtil.getImage(SharedUtil.getURL(PNG_Expired_Certificate)));

    /**
     * Each id equals its position in columnIDs, columnHeaders and columnClasses, and getValueAt
     * switches on the raw column index, so changing one of these without the others mismatches
     * cells, headers and classes.
     */
    private final static int COL_ID_HOST_CERTIFICATE_STATE = 0;
    private final static int COL_ID_HOST_NAME = 1;
    private final static int COL_ID_HOST_TYPE = 2;
    private final static int COL_ID_HOST_CERTIFICATE_ISSUED_ON = 3;
    private final static int COL_ID_CERTIFICATE_VALID_FROM = 4;
    private final static int COL_ID_CERTIFICATE_VALID_UNTILL = 5;
    protected final static int COL_ID_DAYS_REMAINING_UNTIL_EXPIRY = 6;
    private final static int COL_ID_CYVIRA_HOST_ID = 7;
    private final static int COL_ID_SERIAL_NO = 8;
    private final static int COL_ID_REASON_FOR_REVOCATION = 9;
    private final static int COL_ID_LAST_UPDATED_ON = 10;
    private final static int NUM_COLUMNS = 11;

    private int[] columnIDs = {
        COL_ID_HOST_CERTIFICATE_STATE,
        COL_ID_HOST_NAME,
        COL_ID_HOST_TYPE,
        COL_ID_HOST_CERTIFICATE_ISSUED_ON,
        COL_ID_CERTIFICATE_VALID_FROM,
        COL_ID_CERTIFICATE_VALID_UNTILL,
        COL_ID_DAYS_REMAINING_UNTIL_EXPIRY,
        COL_ID_CYVIRA_HOST_ID,
        COL_ID_SERIAL_NO,
        COL_ID_REASON_FOR_REVOCATION,
        COL_ID_LAST_UPDATED_ON
    };

    private String[] columnHeaders = {
        CERTIFICATE_STATE,
        HOST_NAME,
        HOST_TYPE,
        HOST_CERTIFICATE_ISSUED_ON,
        HOST_CERTIFICATE_VALID_FROM,
        HOST_CERTIFICATE_VALID_TILL,
        HOST_DAYS_REMAINING_UNTIL_EXPIRY,
        CYVIRA_HOST_ID,
        SERIAL_NO,
        HOST_CERTIFICATE_REVOKE_REASON,
        HOST_CERTIFICATE_LAST_UPDATE_TIME
    };

    /**
     * Indexed by column id and filled once in the static block; NUM_COLUMNS must cover the highest
     * id or an assignment there throws ArrayIndexOutOfBoundsException.
     */
    private static Class[] columnClasses = new Class[NUM_COLUMNS];
    private ArrayList<CertificateInfo> m_certInfo = null;
    private Preferences tableRootPrefs;
    private static final String EMPTY_STRING = "";
    private static final String COL_ORDER_DELIMITER = " ";
    /**
     * Default order saved to preferences: the first seven ids in order, then four HIDE_COLUMN
     * slots, so ids 7 to 10 do not appear in it.
     */
    private int defaultColumns[] =
            {
                COL_ID_HOST_CERTIFICATE_STATE,
                COL_ID_HOST_NAME,
                COL_ID_HOST_TYPE,
                COL_ID_HOST_CERTIFICATE_ISSUED_ON,
                COL_ID_CERTIFICATE_VALID_FROM,
                COL_ID_CERTIFICATE_VALID_UNTILL,
                COL_ID_DAYS_REMAINING_UNTIL_EXPIRY,
                HIDE_COLUMN,
                HIDE_COLUMN,
                HIDE_COLUMN,
                HIDE_COLUMN
            };

    static
    {
        columnClasses[COL_ID_HOST_NAME] = String.class;
        columnClasses[COL_ID_HOST_TYPE] = String.class;
        columnClasses[COL_ID_CYVIRA_HOST_ID] = String.class;
        columnClasses[COL_ID_HOST_CERTIFICATE_STATE] = String.class;
        columnClasses[COL_ID_HOST_CERTIFICATE_ISSUED_ON] = Date.class;
        columnClasses[COL_ID_CERTIFICATE_VALID_FROM] = Date.class;
        columnClasses[COL_ID_CERTIFICATE_VALID_UNTILL] = Date.class;
        columnClasses[COL_ID_DAYS_REMAINING_UNTIL_EXPIRY] = Long.class;
        columnClasses[COL_ID_SERIAL_NO] = String.class;
        columnClasses[COL_ID_REASON_FOR_REVOCATION] = String.class;
        columnClasses[COL_ID_LAST_UPDATED_ON] = Date.class;
    }

    public CertificateMgmtTableModel()
    {
        // Only this constructor records the default order; the list constructor leaves
        // tableRootPrefs unset.
        saveDefaultColumnOrderPreferences(defaultColumns);
        m_certInfo = new ArrayList<>();
    }

    public CertificateMgmtTableModel(ArrayList<CertificateInfo> certInfoList)
    {
        // Keeps a reference to the given list as backing data; a null list gives zero rows through
        // getRowCount.
        setData(certInfoList);
    }

    public void setData(ArrayList<CertificateInfo> certInfo)
    {
        m_certInfo = certInfo;
        fireTableDataChanged();
    }

    public void clearTableData()
    {
        // Empties the current list in place, so a list passed to setData is emptied for its owner
        // too.
        m_certInfo.clear();
        fireTableDataChanged();
    }

    public Icon getSmallIcon(int rowIndex)
    {
        CertificateInfo certificateInfo = m_certInfo.get(rowIndex);
        int state = certificateInfo.getState();
        // Any state other than active or revoked falls back to the expired icon.
        if (state == CertificateStateEnum.ACTIVE.getValue())
        {
            return activeStateIcon;
        }
        else if(state == CertificateStateEnum.REVOKED.getValue())
        {
            return revokedStateIcon;
        }
        else
        {
            return expiredStateIcon;
        }
    }

    public Icon getLargeIcon(int rowIndex)
    {
        // Both sizes return the same icon.
        return getSmallIcon(rowIndex);
    }

    public Object getRowKey(int row)
    {
        return m_certInfo.get(row).getKey();
    }

    @Override
    public Object getRowObject(int row)
    {
        return m_certInfo.get(row);
    }

    public String getModelIdentifier()
    {
        return CertificateMgmtTableModel.class.getName();
    }

    public String getColumnIdentifier(int columnIndex)
    {
        // Turns the id at that position into text, e.g. position 6 gives "6".
        return String.valueOf(columnIDs[columnIndex]);
    }

    @Override
    public Class<?> getColumnClass(int column)
    {
        return columnClasses[column];
    }

    @Override
    public int getRowCount()
    {
        int rowCount = 0;
        // Covers a model built with a null list.
        if(null != m_certInfo)
            rowCount = m_certInfo.size();
        return rowCount;
    }

    @Override
    public int getColumnCount()
    {
        return columnIDs.length;
    }

    @Override
    public String getColumnName(int column)
    {
        return columnHeaders[column];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        Object value = null;
        // No bounds check: a row outside the list throws IndexOutOfBoundsException.
        CertificateInfo certInfo = m_certInfo.get(rowIndex);

        switch (columnIndex)
        {
            case COL_ID_HOST_CERTIFICATE_STATE:
                // Same three-way test as getSmallIcon, so a row's label and icon agree; any other
                // state reads as expired.
                if (certInfo.getState() == CertificateStateEnum.ACTIVE.getValue())
                    value = getCollatableString(LB_Active_Certificate_State);
                else if(certInfo.getState() == CertificateStateEnum.REVOKED.getValue())
                    value = getCollatableString(LB_Revoked_Certificate_State);
                else
                    value = getCollatableString(LB_Expired_Certificate_State);
                break;
            case COL_ID_HOST_NAME:
                value = getCollatableString(certInfo.getHostName());
                break;
            case COL_ID_HOST_TYPE:
                if (certInfo.getHostType() == HostTypeEnum.SERVER.getValue())
                    value = getCollatableString(LB_Host_Type_Server);
                else if (certInfo.getHostType() == HostTypeEnum.CLIENT.getValue())
                    value = getCollatableString(LB_Host_Type_Client);
                else
                    value = getCollatableString(LB_Host_Type_Unknown);
                break;
            case COL_ID_HOST_CERTIFICATE_ISSUED_ON:
                // Stored times are read as epoch milliseconds by Date(long).
                value = new Date(certInfo.getCreateOn());
                break;
            case COL_ID_CERTIFICATE_VALID_FROM:
                value = new Date(certInfo.getNotBefore());
                break;
            case COL_ID_CERTIFICATE_VALID_UNTILL:
                value = new Date(certInfo.getNotAfter());
                break;
            case COL_ID_DAYS_REMAINING_UNTIL_EXPIRY:
                // Example: -1 becomes null, so the cell is blank; 30 stays a Long 30, matching
                // columnClasses.
                value = certInfo.getDaysRemaining() != ERROR_SETTING_DAYS_REMAINING ? certInfo.getDaysRemaining() : null;
                break;
            case COL_ID_CYVIRA_HOST_ID:
                value = getCollatableString(certInfo.getHostId());
                break;
            case COL_ID_SERIAL_NO:
                value = getCollatableString(certInfo.getSerialNumber());
                break;
            case COL_ID_REASON_FOR_REVOCATION:
                // Null when no reason is set or the id is not in the list.
                value = getRevokeReason(certInfo.getRevocationReason());
                break;
            case COL_ID_LAST_UPDATED_ON:
                value = new Date(certInfo.getUpdatedOn());
                 break;
             // Not reached for indexes below getColumnCount, since every id 0 to 10 has a case.
             default:
                 value = null;
        }
        return value;
    }

    /**
     * Linear search over the shared reason list; e.g. id 4 returns the superseded label, and an id
     * outside 0 to 5 returns null.
     */
    private static String getRevokeReason(Integer id)
    {
        if (id == null)
        {
            return null;
        }

        Iterator<RevocationReasons> itr = RevocationReasonDialog.revokeReasons.iterator();
        while (itr.hasNext())
        {
            RevocationReasons revoke = itr.next();
            if (id == revoke.getId())
            {
                return revoke.getReason();
            }
        }
        return null;
    }

    /* save default column order preference if not already saved*/
    private void saveDefaultColumnOrderPreferences(int[] columns)
    {
        // Node is resolved once and cached in tableRootPrefs.
        if(tableRootPrefs == null)
        {
            tableRootPrefs = Preferences.userNodeForPackage(this.getClass());
            // Refuses models whose package node lies under /vrts/common; this class's node is
            // under /vrts/nbu, so it passes.
            if (tableRootPrefs.absolutePath().startsWith("/vrts/common"))
            {
                throw new IllegalArgumentException("JVTable VTableModel implementation defined in /vrts/common or sub-directory, not allowed");
            }
            // Path becomes package node, then JVTable, then the fully qualified class name, giving
            // each model its own node.
            tableRootPrefs = tableRootPrefs.node("JVTable");
            tableRootPrefs = tableRootPrefs.node(getModelIdentifier());
        }

        String value = tableRootPrefs.get("columnOrders", EMPTY_STRING);
        // An existing non-empty order is left untouched, so a stored order survives creating a new
        // model.
        if (value.equals(EMPTY_STRING))
        {
            // Capacity is only a starting size; each -1 entry needs three characters and the
            // buffer grows as needed. The default array yields "0 1 2 3 4 5 6 -1 -1 -1 -1 " with a
            // trailing space.
            StringBuffer buffer = new StringBuffer(columns.length * 2);
            for (int i = 0; i < columns.length; i++)
            {
                buffer.append(columns[i]);
                buffer.append(COL_ORDER_DELIMITER);
            }
            tableRootPrefs.put("columnOrders", buffer.toString());
        }
    }
}
