/*
 * Read-only table model with three columns (robot name, device host and robot type display name)
 * over a robot array fixed at construction.
 */
package vrts.nbu.admin.devicemgmt;

import javax.swing.table.AbstractTableModel;

import vrts.nbu.admin.icache.misc.dto.RobotInfo;

/**
 * Defines the Table Model for Robot summaries.
 * 
 * 
 */
public class RobotSummaryTableModel extends AbstractTableModel
{
    private static final int COL_ID_CH_ROBOT_NAME = 0;
    private static final int COL_ID_CH_DEVICE_HOST = 1;
    private static final int COL_ID_CH_ROBOT_TYPE = 2;

    /**
     * The column constants are also indexes into `columnHeaders`, so both arrays must keep the
     * same order.
     */
    private int[] columnIDs =
        { COL_ID_CH_ROBOT_NAME, COL_ID_CH_DEVICE_HOST, COL_ID_CH_ROBOT_TYPE };
    private String[] columnHeaders =
        {
            LocalizedConstants.CH_Robot_Name,
            LocalizedConstants.CH_Device_Host,
            LocalizedConstants.CH_Robot_Type };
    private RobotInfo[] m_robots;

    public RobotSummaryTableModel(RobotInfo[] robots)
    {
        m_robots = robots;
    }

    public int getColumnCount()
    {
        return columnIDs.length;
    }

    public int getRowCount()
    {
        // A null array gives an empty table.
        if (m_robots == null)
            return 0;
        else
            return m_robots.length;
    }

    public Object getValueAt(int row, int col)
    {
        switch (col)
        {
            case COL_ID_CH_ROBOT_NAME :
                return m_robots[row].getViewDisplayName();
            case COL_ID_CH_DEVICE_HOST :
                return m_robots[row].getDeviceHostname();
            case COL_ID_CH_ROBOT_TYPE :
                return m_robots[row].getRobotTypeDisplayName();
        }
        // Any column other than 0 to 2 gets an empty string.
        return "";
    }

    public String getColumnName(int col)
    {
        return columnHeaders[col];
    }
}
