/*
 * Parses one host allocation line into a name, availability, scan ability and drive counts. The
 * scanning flag is not in the line and is set afterwards through setScanning.
 */
package vrts.nbu.admin.icache.common.dto;

import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

public final class DeviceAllocationHostInfo extends DeviceAllocationInfo {

	private boolean available_;
	private boolean scanning_;
	private int scanAbility_;
	private int nRegDrives_;
	private int nRsvdDrives_;

	/**
	 * Expects six whitespace tokens led by DA_HOST_INFO. For example, "DA_HOST_INFO h1 1 2 5 3"
	 * gives name h1, available true, scan ability 2, 5 registered drives and 3 reserved drives.
	 */
	public DeviceAllocationHostInfo(String dahost, String line) {
		init();
		this.daHost_ = SharedUtil.nullToEmptyString(dahost);
		String[] token;
		token = tokenize(line, 6);

		if (token == null || !token[0].equals("DA_HOST_INFO")) {
			debugPrint("ERROR - invalid vmdareq line: " + line);
			return;
		}

		// On a short line the trailing tokens are null, so parsing throws at the first missing
		// one. Fields set before the failing token keep their values, and the rest keep their init
		// defaults.
		try {
			this.name_ = token[1];
			this.available_ = getBoolean10(token[2]);
			this.scanAbility_ = parseInt(token[3]);
			this.nRegDrives_ = parseInt(token[4]);
			this.nRsvdDrives_ = parseInt(token[5]);
		} catch (Exception e) {
			e.printStackTrace(Debug.out);
			debugPrint("ERROR - invalid vmdareq line: " + line);
			debugPrint("ERROR - " + e.getMessage());
		}
	}

	public boolean getAvailable() {
		return this.available_;
	}

	public boolean getScanning() {
		return this.scanning_;
	}

	public int getScanAbility() {
		return this.scanAbility_;
	}

	public int getNRegDrives() {
		return this.nRegDrives_;
	}

	public int getNRsvdDrives() {
		return this.nRsvdDrives_;
	}

	public void setScanning(boolean scanning) {
		this.scanning_ = scanning;
	}

	public String getKey() {
		return null;
	}

	/**
	 * scanAbility_ is not reset here and stays at Java's default of 0.
	 */
	private void init() {
		this.name_ = "";
		this.daHost_ = "";
		this.available_ = false;
		this.scanning_ = false;
		this.nRegDrives_ = 0;
		this.nRsvdDrives_ = 0;
	}
}
