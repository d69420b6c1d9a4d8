/*
 * Drive-side device allocation record that adds a reservation flag and time, a scan host, a
 * reserved host and a registered host count to the parent's name and host.
 */
package vrts.nbu.admin.icache.common.dto;

public final class DeviceAllocationDriveInfo
		extends DeviceAllocationInfo {

	public boolean reserved_;
	public String reservedDateTime_;

	private String scanHost_;
	private String resvdHost_;
	private int nRegHosts_;

	public DeviceAllocationDriveInfo() {
		init();
	}

	public boolean getReserved() {
		return this.reserved_;
	}

	public String getReservedDateTime() {
		return this.reservedDateTime_;
	}

	public String getScanHost() {
		return this.scanHost_;
	}

	public String getReservedHost() {
		return this.resvdHost_;
	}

	public int getNRegHosts() {
		return this.nRegHosts_;
	}

	public void setReservedHost(final String host) {
		this.resvdHost_ = host;
	}

	public void setScanHost(final String host) {
		this.scanHost_ = host;
	}

	public void setNRegHosts(final int hosts) {
		this.nRegHosts_ = hosts;
	}

	public String getKey() {
		return null;
	}

	/**
	 * Gives every field an empty, false or zero value, so the getters return "" rather than null
	 * until a setter or a write to a public field stores null.
	 */
	private void init() {
		this.name_ = "";
		this.daHost_ = "";
		this.reserved_ = false;
		this.reservedDateTime_ = "";
		this.scanHost_ = "";
		this.resvdHost_ = "";
		this.nRegHosts_ = 0;
	}

}
