package vrts.nbu.admin.policymgmt.common;

import java.awt.Dialog;
import java.awt.Frame;

import vrts.nbu.admin.applications.LocalizedConstants;
import vrts.nbu.admin.applications.sql.ASqlErrDialog;
import vrts.nbu.admin.icache.applications.sql.dto.SqlResultRecord;

/**
 * used to report an error when: validating managed host for SQL
 * the report will contain a table of the hosts with errors.
 */
public class SqlInstanceErrReport extends ASqlErrDialog implements LocalizedConstants {
	/**
	 * Column order must match the values makeRow fills: host, instance, version.
	 */
	private static final String [] headers = {
			CH_Sql_Host, 
			CH_Sql_Instance_Name,
			CH_Sql_Host_NbuVersion
	};
	
	public SqlInstanceErrReport(Dialog parent, String title, String msg, SqlResultRecord rr) {
		super(parent, title, msg, "","HSIDD_APP_SQL_VALIDATION_REPORT", headers, rr);
	}
	
	protected SqlInstanceErrReport(Frame parent, String title, String msg, SqlResultRecord rr) {
		super(parent, title,msg, "", "HSIDD_APP_SQL_VALIDATION_REPORT", headers, rr);
	}
	
	/**
	 * Creates the Array of objects that populates each row in the table.
	 * 
	 * @param row row to create data for
	 * @param result The SqlResult object that has the details necessary for creating the row
	 * @return the Array of objects that populates the table row given by <code>row</code>
	 */
	@Override
	protected String [] makeRow(int row, SqlResultRecord.SqlResult result) {
		// The row index is not used; each row comes only from the instance info in the result.
		String[] res = new String[3];
		res[0] = result.getSqlInstanceInfo().getClient();
		res[1] = result.getSqlInstanceInfo().getName();
		res[2] = result.getSqlInstanceInfo().getClientNbuVersion();
		return res;
	}
	
	
	
}
