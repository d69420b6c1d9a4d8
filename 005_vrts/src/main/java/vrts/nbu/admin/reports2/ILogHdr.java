/*
 * Holds the cells of one parsed log report row, including a date, job and status numbers, and
 * collatable host, policy, schedule and process text. clear sets every field to null so that one
 * instance can be reused.
 */
package vrts.nbu.admin.reports2;

import java.util.Date;

import vrts.shared.utilities.CollatableString;

// Represents a single report row
// Also, a simple log row cell cache.

class ILogHdr {
    Date date;
    CollatableString client;
    CollatableString host;
    CollatableString severity;
    CollatableString policy;
    CollatableString schedule;
    CollatableString process;
    Integer jobID;
    Integer status;
    String desc;
    String type;
    String disktype;

    public ILogHdr() {
    }

    public void clear() {
	client = null;
	host = null;
	severity = null;
	desc = null;
	policy = null;
	schedule = null;
	process = null;
	date = null;
	jobID = null;
	status = null;
	type = null;
	disktype = null;
	date = null;
    }
}
