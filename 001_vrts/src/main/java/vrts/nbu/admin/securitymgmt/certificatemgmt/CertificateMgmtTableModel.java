/*
 * Feeds a Swing table of host certificates, one row per CertificateInfo in m_certInfo. getValueAt
 * turns each row's fields into text, dates, a day count or a version depending on the column
 * index. That index also serves as column id, header position and class slot, so the columnIDs,
 * columnHeaders and columnClasses arrays must stay in the same order as the COL_ID constants. A
 * row's certificate state picks both its icon and its state text. The no-argument constructor also
 * stores a default column order in user preferences if none is saved yet.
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

public class CertificateMgmtTableModel extends BaseInfoTableModel
        implements LocalizedConstants
{

    private static final long serialVersionUID = 1L;

    /**
     * Sentinel days-remaining value: getValueAt shows a row carrying -1 as an empty (null) cell
     * instead of a number.
     */
    private static final long ERROR_SETTING_DAYS_REMAINING = - 1;
    /**
     * Marks a hidden slot in defaultColumns; it is written into the stored column order as -1.
     */
    private static final int HIDE_COLUMN = - 1;

    /*
     * Certificate state icons
     */
    public static final ImageIcon activeStateIcon = new ImageIcon(
            SharedUtil.getImage(SharedUtil.getURL(CertificateMgmtTableModel.PNG_Active_Certificate)));

    public static final ImageIcon revokedStateIcon = new ImageIcon(
            SharedUtil.getImage(SharedUtil.getURL(CertificateMgmtTableModel.PNG_Revoked_Certificate)));

    /**
     * Loaded once at class initialization, like the two icons above; getSmallIcon also returns
     * this icon for any state that is neither active nor revoked.
     */
    public static final ImageIcon expiredStateIcon = new ImageIcon(
            SharedUtil.getImage(SharedUtil.getURL(CertificateMgmtTableModel.PNG_Expired_Certificate)));

    /*
     * Column ID
     */
    private static final int COL_ID_HOST_CERTIFICATE_STATE = 0;
    private static final int COL_ID_HOST_NAME = 1;
    private static final int COL_ID_HOST_TYPE = 2;
    private static final int COL_ID_HOST_CERTIFICATE_ISSUED_ON = 3;
    private static final int COL_ID_CERTIFICATE_VALID_FROM = 4;
    private static final int COL_ID_CERTIFICATE_VALID_UNTILL = 5;
    /**
     * Protected rather than private, so subclasses in the package hierarchy can refer to the
     * days-remaining column.
     */
    protected static final int COL_ID_DAYS_REMAINING_UNTIL_EXPIRY = 6;
    private static final int COL_ID_CYVIRA_HOST_ID = 7;
    private static final int COL_ID_SERIAL_NO = 8;
    private static final int COL_ID_REASON_FOR_REVOCATION = 9;
    private static final int COL_ID_LAST_UPDATED_ON = 10;
    private static final int COL_ID_CERT_VERSION = 11;

    /**
     * Must equal the count of COL_ID constants, since it sizes columnClasses and every id is used
     * as an index into it.
     */
    private static final int NUM_COLUMNS = 12;

    /**
     * Each entry equals its position, so getColumnIdentifier(3) returns "3"; getColumnCount
     * reports this array's length, 12.
     */
    private int columnIDs[] =
    { COL_ID_HOST_CERTIFICATE_STATE, COL_ID_HOST_NAME, COL_ID_HOST_TYPE,
            COL_ID_HOST_CERTIFICATE_ISSUED_ON, COL_ID_CERTIFICATE_VALID_FROM,
            COL_ID_CERTIFICATE_VALID_UNTILL, COL_ID_DAYS_REMAINING_UNTIL_EXPIRY,
            COL_ID_CYVIRA_HOST_ID, COL_ID_SERIAL_NO, COL_ID_REASON_FOR_REVOCATION,
            COL_ID_LAST_UPDATED_ON, COL_ID_CERT_VERSION };

    /**
     * Same order as the COL_ID values, because getColumnName indexes it directly with the column
     * number.
     */
    private String[] columnHeaders =
    { CERTIFICATE_STATE, HOST_NAME, HOST_TYPE, HOST_CERTIFICATE_ISSUED_ON,
            HOST_CERTIFICATE_VALID_FROM, HOST_CERTIFICATE_VALID_TILL,
            HOST_DAYS_REMAINING_UNTIL_EXPIRY, CYVIRA_HOST_ID, SERIAL_NO,
            HOST_CERTIFICATE_REVOKE_REASON, HOST_CERTIFICATE_LAST_UPDATE_TIME,
            HOST_CERTIFICATE_VERSION };

    /*
     * Column Data Types
     */
    private static Class[] columnClasses = new Class[NUM_COLUMNS];

    /**
     * Fills one class per column id to match the object type getValueAt returns there (Date for
     * timestamps, Long for days remaining), so renderers and sorters treat the values
     * consistently.
     */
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
        columnClasses[COL_ID_CERT_VERSION] = Integer.class;
    }

    /*
     * Data used in table
     */
    private ArrayList<CertificateInfo> m_certInfo = null;

    /**
     * Created lazily by saveDefaultColumnOrderPreferences as <package node>/JVTable/<model
     * identifier>.
     */
    private Preferences tableRootPrefs;
    private static final String EMPTY_STRING = "";
    /**
     * Written after every entry, so the stored default ends with a space: "0 1 2 3 4 5 6 -1 -1 -1
     * -1 -1 ".
     */
    private static final String COL_ORDER_DELIMITER = " ";

    // Initial showing 7 columns, order is 0,1,2,3,4,5,6
    private int[] defaultColumns =
    { 0, 1, 2, 3, 4, 5, 6, HIDE_COLUMN, HIDE_COLUMN, HIDE_COLUMN, HIDE_COLUMN,
            HIDE_COLUMN };

    /*
     * Default Constructor
     */
    public CertificateMgmtTableModel()
    {
        // Runs before the list is created; it writes only when no order is stored, so an order the
        // user saved earlier is kept.
        saveDefaultColumnOrderPreferences(defaultColumns);
        // The table starts with no entries.
        m_certInfo = new ArrayList<CertificateInfo>();
    }

    public CertificateMgmtTableModel(ArrayList<CertificateInfo> certInfoList)
    {
        // Only assigns the list and fires a change; column-order preferences are seeded only by
        // the no-argument constructor.
        setData(certInfoList);
    }

    public void setData(ArrayList<CertificateInfo> certInfo)
    {
        // The list is kept by reference, so later edits by the caller become visible once another
        // table event is fired.
        this.m_certInfo = certInfo;
        fireTableDataChanged();
    }

    public void clearTableData()
    {
        // Empties the held list in place, which also empties the list the caller passed to
        // setData.
        this.m_certInfo.clear();
        fireTableDataChanged();
    }

    public Icon getSmallIcon(int rowIndex)
    {
        CertificateInfo certificateInfo = (CertificateInfo) m_certInfo.get(rowIndex);

        // ACTIVE gives the active icon, REVOKED the revoked icon, and every other state value the
        // expired icon.
        int state = certificateInfo.getState();
        if (state == CertificateStateEnum.ACTIVE.getValue())
        {
            return activeStateIcon;
        }
        else if (state == CertificateStateEnum.REVOKED.getValue())
        {
            return revokedStateIcon;
        }
        else
            return expiredStateIcon;
    }

    public Icon getLargeIcon(int rowIndex)
    {
        // No separate large image exists; both sizes return the same state icon.
        return getSmallIcon(rowIndex);
    }

    public Object getRowKey(int row)
    {
        // Identifies the row by the certificate's own key, while getRowObject returns the whole
        // CertificateInfo.
        return ((CertificateInfo) m_certInfo.get(row)).getKey();
    }

    @Override
    public Object getRowObject(int row)
    {
        return m_certInfo.get(row);
    }

    public String getModelIdentifier()
    {
        // Also used as the preference node name, so renaming or moving this class loses the stored
        // column order.
        return CertificateMgmtTableModel.class.getName();
    }

    public String getColumnIdentifier(int columnIndex)
    {
        return String.valueOf(columnIDs[columnIndex]);
    }

    @Override
    public Class<?> getColumnClass(int column)
    {
        return columnClasses[column];
    }

	@Override
	public int getRowCount() {
		int rowCount = 0;
		// Reports 0 rows while the list is null, for example after setData(null), so the table can
		// still paint.
		if (null != m_certInfo) {
			rowCount = m_certInfo.size();
		}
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
    	CertificateInfo certInfo = m_certInfo.get(rowIndex);

        // The column index is read directly as a COL_ID value; an index matching no case returns
        // null.
        switch (columnIndex)
        {
        case COL_ID_HOST_NAME:
            return getCollatableString(certInfo.getHostName());

        case COL_ID_HOST_TYPE:
            // Any host type other than SERVER or CLIENT is shown as the Unknown label.
            if (certInfo.getHostType() == HostTypeEnum.SERVER.getValue())
                return getCollatableString(LB_Host_Type_Server);
            else if (certInfo.getHostType() == HostTypeEnum.CLIENT
                    .getValue())
                return getCollatableString(LB_Host_Type_Client);
            else
                return getCollatableString(LB_Host_Type_Unknown);

        case COL_ID_CYVIRA_HOST_ID:
            return getCollatableString(certInfo.getHostId());

        case COL_ID_SERIAL_NO:
            return getCollatableString(certInfo.getSerialNumber());

        case COL_ID_HOST_CERTIFICATE_STATE:
            if (certInfo.getState() == CertificateStateEnum.ACTIVE
                    .getValue())
                return getCollatableString(LB_Active_Certificate_State);
            else if (certInfo.getState() == CertificateStateEnum.REVOKED
                    .getValue())
                return getCollatableString(LB_Revoked_Certificate_State);
            else
                return getCollatableString(LB_Expired_Certificate_State);

        case COL_ID_HOST_CERTIFICATE_ISSUED_ON:
            // The long values are passed to new Date(long), i.e. read as milliseconds since the
            // epoch.
            return new Date(certInfo.getCreateOn());

        case COL_ID_CERTIFICATE_VALID_FROM:
            return new Date(certInfo.getNotBefore());

        case COL_ID_CERTIFICATE_VALID_UNTILL:
            return new Date(certInfo.getNotAfter());

        case COL_ID_DAYS_REMAINING_UNTIL_EXPIRY:
            // A count of 30 gives Long 30; the sentinel -1 gives null and an empty cell.
            return ((CertificateInfo) m_certInfo.get(rowIndex))
                    .getDaysRemaining() != ERROR_SETTING_DAYS_REMAINING
                            ? Long.valueOf(certInfo.getDaysRemaining()) : null;

        case COL_ID_REASON_FOR_REVOCATION:
            // A null reason id, or an id that no known revocation reason matches, yields an empty
            // cell.
            return getRevokeReason(certInfo.getRevocationReason());

        case COL_ID_LAST_UPDATED_ON:
            return new Date(certInfo.getUpdatedOn());

        case COL_ID_CERT_VERSION:
            return certInfo.getCertVersion();

        }
        return null;
    }

    private static String getRevokeReason(Integer id)
    {
        if (id == null)
        {
            return null;
        }

        // Linear scan of the list kept by RevocationReasonDialog; the first entry with a matching
        // id supplies the text.
        Iterator<RevocationReasons> itr = RevocationReasonDialog.revokeReasons
                .iterator();
        while (itr.hasNext())
        {
            RevocationReasons revoke = (RevocationReasons) itr.next();
            if (id.intValue() == revoke.getId())
            {
                return revoke.getReason();
            }
        }

        return null;
    }

    private void saveDefaultColumnOrderPreferences(int icolumns[])
    {
        if (tableRootPrefs == null)
        {
            // The node path comes from this class's package; packages under /vrts/common make this
            // throw IllegalArgumentException, so construction fails there.
            tableRootPrefs = Preferences.userNodeForPackage(this.getClass());
            if (tableRootPrefs.absolutePath().startsWith("/vrts/common"))
            {
                throw new IllegalArgumentException("JVTable VTableModel "
                        + "implementation defined in /vrts/common "
                        + "or sub-directory, not allowed");

            }
            tableRootPrefs = tableRootPrefs.node("JVTable");
            tableRootPrefs = tableRootPrefs.node(getModelIdentifier());
        }

        // An empty default marks a missing key, which is the only case in which the default order
        // is written.
        String value = tableRootPrefs.get("columnOrders", "");
        if (value.equals(EMPTY_STRING))
        {
            // The capacity assumes two characters per entry; "-1 " entries need three, and
            // StringBuffer simply grows.
            StringBuffer buffer = new StringBuffer(icolumns.length * 2);
            for (int i = 0; i < icolumns.length; i++)
            {
                buffer.append(icolumns[i]);
                buffer.append(COL_ORDER_DELIMITER);
            }

            tableRootPrefs.put("columnOrders", buffer.toString());
        }
    }
}
