/*
 * Builds the bperror command line that fetches problem logs of one type for the last duration
 * hours from a server. It hands the parsed rows back to a shared NbdbLogsDataModel through
 * reloadData.
 */
package vrts.nbu.admin.amtr2.nbdblogs;

import java.util.ArrayList;

import vrts.shared.server.ServerRequest;

public class Nb24HrDbLogsFetcher extends NbdbLogFetcher {
	private NbdbLogsDataModel dataModel;
	/**
	 * Holds epoch seconds and is set each time a command is built.
	 */
	private long currentFetchTime;
	/**
	 * Length of the time window, in hours.
	 */
	private int duration;
	private String type;

	public Nb24HrDbLogsFetcher(String serverName, NbdbLogsDataModel dataModel, int duration, String type) {
		super(serverName);
		this.dataModel = dataModel;
		this.duration = duration;
		this.type = type;
	}

	public String getDataFetcherCmd(ServerRequest sr) {
		this.currentFetchTime = System.currentTimeMillis() / 1000L;
		// For example, with the clock at 1,000,000 s and duration 24, the start is 1,000,000 -
		// 86,400 = 913,600. Both -d and -e then cover exactly that window.
		long time24HourB4 = this.currentFetchTime - duration * 60 * 60;

		StringBuffer sbCmd = new StringBuffer();
		// The opening quote wraps the admin path plus "bperror", so an install path with spaces
		// stays one token.
		sbCmd.append("\"").append(sr.getNBAdmincmdPath());
		sbCmd.append("bperror\" -l -problems -s ");
		sbCmd.append(type);		
		sbCmd.append(" -X");
		sbCmd.append(" -d " + time24HourB4);
		sbCmd.append(" -e ").append(this.currentFetchTime);
		// The flag is set through the static NbdbLogFetcher.setbNoJobLogs from the checkbox in
		// NbdbAllLogsPanel.
		if (isbNoJobLogs())
			sbCmd.append(" -jobid NONE");
		sbCmd.append(" -M ");
		sbCmd.append(getServerName());

		return sbCmd.toString();
	}

	public void reloadData(ArrayList<NbdbLogsData> newData) {
		if (this.dataModel != null)
			this.dataModel.reloadData(newData);
	}

	/**
	 * The new type only affects commands built after this call.
	 */
	public void setType(String type) {
		this.type = type;
	}
}
