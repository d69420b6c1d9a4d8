/*
 * Plain host and log-location pair without Jackson annotations; CollectLogSummaryInfo carries an
 * array of these in logLocationList.
 */
package vrts.nbu.admin.icache.support.dto;

public class HostLogLocation {
	private String host;
	private String logLocation;

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getLogLocation() {
		return logLocation;
	}

	public void setLogLocation(String logLocation) {
		this.logLocation = logLocation;
	}

}
