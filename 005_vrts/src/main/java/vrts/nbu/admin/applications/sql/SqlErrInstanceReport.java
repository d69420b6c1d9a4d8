/*
 * Builds a three-column error report for SQL instance validation, with host, instance name and
 * error details. Both constructors pass the same column headers, help topic ID and result record
 * to ASqlErrDialog. makeRow turns one SqlResult into a row whose cells follow the order of
 * headers.
 */
package vrts.nbu.admin.applications.sql;

import java.awt.Dialog;
import java.awt.Frame;

import vrts.nbu.admin.applications.LocalizedConstants;
import vrts.nbu.admin.icache.applications.sql.dto.SqlResultRecord;

public class SqlErrInstanceReport extends ASqlErrDialog implements LocalizedConstants {
    private final static String[] headers = {CH_Sql_Host, CH_Sql_Instance_Name, CH_Error_Details};

    protected SqlErrInstanceReport(Dialog parent, String title, String msg, SqlResultRecord rr) {
        super(parent, title, msg, "", "HSIDD_APP_SQL_VALIDATION_REPORT", headers, rr);
    }

    protected SqlErrInstanceReport(Frame parent, String title, String msg, SqlResultRecord rr) {
        super(parent, title, msg, "", "HSIDD_APP_SQL_VALIDATION_REPORT", headers, rr);
    }

    /**
     * The row index is not used. The cells come from the result's instance info and its localized
     * error text, so a result for client A and instance B gives {A, B, message}.
     */
    protected String[] makeRow(int row, SqlResultRecord.SqlResult result) {
        String[] res = new String[3];
        res[0] = result.getSqlInstanceInfo().getClient();
        res[1] = result.getSqlInstanceInfo().getName();
        res[2] = result.getLocalizedErrMsg();
        return res;
    }

}
