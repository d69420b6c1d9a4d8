/*
 * Builds the same error report as SqlErrInstanceReport, except that makeRow returns null instead
 * of a row for the first result (row 0).
 */
package vrts.nbu.admin.applications.sql;

import java.awt.Dialog;

import vrts.nbu.admin.icache.applications.sql.dto.SqlResultRecord;

public class SqlErrAddGroup extends SqlErrInstanceReport {

	protected SqlErrAddGroup(Dialog parent, String title, String msg, SqlResultRecord rr) {
		super(parent, title, msg, rr);
	}

	@Override
	protected String[] makeRow(int row, SqlResultRecord.SqlResult sqlr) {
		// skip the first row in the results
		if (row == 0) return null;
		else return super.makeRow(row, sqlr);
	}

}
