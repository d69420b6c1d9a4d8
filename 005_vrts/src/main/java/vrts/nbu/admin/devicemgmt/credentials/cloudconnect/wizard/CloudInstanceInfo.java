package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import vrts.common.swing.JVButton;

/**
 * One row of the regions table of a cloud instance: the region name, its location constraint,
 * its service host (region endpoint) and the button that deletes the row.
 */
public class CloudInstanceInfo {

	private String regionName;

	private String locationConstraint;

	private String serviceHost;

	private JVButton deleteButton;

	/**
	 * @param regionName the region name
	 * @param locationConstraint the location constraint; null is kept as an empty string
	 * @param serviceHost the region endpoint
	 * @param deleteButton the button that deletes this row
	 */
	public CloudInstanceInfo(String regionName, String locationConstraint, String serviceHost,
			JVButton deleteButton) {
		this.regionName = regionName;
		this.locationConstraint = (locationConstraint == null) ? "" : locationConstraint;
		this.serviceHost = serviceHost;
		this.deleteButton = deleteButton;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public String getLocationConstraint() {
		return locationConstraint;
	}

	public void setLocationConstraint(String locationConstraint) {
		this.locationConstraint = locationConstraint;
	}

	public String getServiceHost() {
		return serviceHost;
	}

	public void setServiceHost(String serviceHost) {
		this.serviceHost = serviceHost;
	}

	public JVButton getDeleteButton() {
		return deleteButton;
	}

	public void setDeleteButton(JVButton deleteButton) {
		this.deleteButton = deleteButton;
	}
}
