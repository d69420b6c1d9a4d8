/*
 * Availability-group status report. It fills the result dialog with one row per SQL result: the
 * instance name, its host, and the result's localized message in the status column.
 */
package vrts.nbu.admin.applications.sql;

import java.awt.Dialog;
import java.awt.Frame;

import vrts.nbu.admin.applications.LocalizedConstants;
import vrts.nbu.admin.icache.applications.sql.dto.SqlResultRecord;

public class SqlAGStatusReport extends ASqlAGStatusDialog implements LocalizedConstants {

    /**
     * The order here must match the cell order that makeRow produces.
     */
    private static final String[] headers = { CH_Sql_Instance_Name, CH_Sql_Host, LB_AG_Status, };

    protected SqlAGStatusReport(final Dialog parent, final String title, final String msg, final SqlResultRecord rr) {
        // Both constructors give an empty right-hand text and the same help topic, and pass msg as
        // the table header.
        super(parent, title, msg, "", "HSIDD_APP_SQL_VALIDATION_REPORT", headers, rr);
    }

    protected SqlAGStatusReport(final Frame parent, final String title, final String msg, final SqlResultRecord rr) {
        super(parent, title, msg, "", "HSIDD_APP_SQL_VALIDATION_REPORT", headers, rr);
    }

    @Override
    protected String[] makeRow(final int row, final SqlResultRecord.SqlResult result) {

        // The row index is not used. Each cell comes only from the result, whose SqlInstanceInfo
        // must be non-null.
        String[] res = new String[3];
        res[0] = result.getSqlInstanceInfo().getName();
        res[1] = result.getSqlInstanceInfo().getClient();
        res[2] = result.getLocalizedErrMsg();
        return res;
    }
}
