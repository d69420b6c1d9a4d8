/*
 * Builds the bperror command that fetches every problem log entry for one job ID, from a fixed
 * early start time up to now. It passes the results to its data model.
 */
package vrts.nbu.admin.amtr2.nbdblogs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import vrts.shared.server.ServerRequest;

public class NbJobDbLogFetcher extends NbdbLogFetcher {
	/**
	 * Static, so the first constructor computes it once and every instance shares it.
	 */
	private static long earliestTime = 0;
	private int jobId;
	private NbdbLogsDataModel dataModel;

	public NbJobDbLogFetcher(String serverName, int jobId, NbdbLogsDataModel dataModel) {
		super(serverName);
		this.jobId = jobId;
		this.dataModel = dataModel;

		if (earliestTime == 0) {
			Calendar cal = Calendar.getInstance();
			// Calendar months are zero-based and day 0 rolls back a day, so this is 31 March 1970,
			// 00:00:00 local time. Milliseconds are not reset, but the division by 1000 below
			// drops them.
			cal.set(1970, 3, 0, 0, 0, 0);
			earliestTime  = cal.getTimeInMillis() / 1000L;				
		}
	}

	public String getDataFetcherCmd(ServerRequest sr) {

		StringBuffer sbCmd = new StringBuffer();
		sbCmd.append("\"").append(sr.getNBAdmincmdPath());
		sbCmd.append("bperror\" -l -problems");		
		sbCmd.append(" -X");
		sbCmd.append(" -d ").append(earliestTime);
		sbCmd.append(" -e ").append((new Date()).getTime() / 1000L);
		// Unlike Nb24HrDbLogsFetcher, there is no -s type filter, so all problem types for the job
		// are returned.
		sbCmd.append(" -jobid ").append(jobId);
		sbCmd.append(" -M ");
		sbCmd.append(getServerName());

		return sbCmd.toString();
	}

	public void reloadData(ArrayList<NbdbLogsData> newData) {
		if (this.dataModel != null)
			this.dataModel.reloadData(newData);
	}
}
