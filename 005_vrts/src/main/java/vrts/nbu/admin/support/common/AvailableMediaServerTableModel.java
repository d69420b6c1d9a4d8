/*
 * Supplies the single column heading CH_Available_MediaServers; column 0 is the only index
 * getColumnName accepts.
 */
package vrts.nbu.admin.support.common;

public class AvailableMediaServerTableModel extends HostTableModel {

    private static final String[] COLUMN_NAMES = new String[] {
            CH_Available_MediaServers
    };
    
    public String getColumnName(int col) {
        return COLUMN_NAMES[col];
    }

}
