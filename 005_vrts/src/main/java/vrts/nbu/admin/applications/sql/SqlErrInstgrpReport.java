/*
 * Builds a two-column error report for SQL instance groups, with group name and error details.
 * Both constructors hand the headers, help topic ID and result record to ASqlErrDialog. makeRow
 * fills one row per SqlResult in header order.
 */
package vrts.nbu.admin.applications.sql;

import java.awt.Dialog;
import java.awt.Frame;

import vrts.nbu.admin.applications.LocalizedConstants;
import vrts.nbu.admin.icache.applications.sql.dto.SqlResultRecord;

public class SqlErrInstgrpReport extends ASqlErrDialog implements LocalizedConstants {
    private final static String[] headers = {CH_Sql_Instance_Group, CH_Error_Details};

    protected SqlErrInstgrpReport(Dialog parent, String title, String msg, SqlResultRecord rr) {
        super(parent, title, msg, "", "HSIDD_APP_SQL_VALIDATION_REPORT", headers, rr);
    }

    protected SqlErrInstgrpReport(Frame parent, String title, String msg, SqlResultRecord rr) {
        super(parent, title, msg, "", "HSIDD_APP_SQL_VALIDATION_REPORT", headers, rr);
    }

    /**
     * The row index is ignored. The group name comes from the result's instance group info and the
     * second cell holds its localized error text.
     */
    protected String[] makeRow(int row, SqlResultRecord.SqlResult result) {
        String[] res = new String[2];
        res[0] = result.getSqlInstgrpInfo().getGroupName();
        res[1] = result.getLocalizedErrMsg();
        return res;
    }
}
