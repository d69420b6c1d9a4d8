/*
 * Pairs a host record with whether the host is already mapped, and holds the text for its removal
 * cell. That text is empty when the host is mapped and REMOVE_CLUSTER_NODE_UNDERLINE when it is
 * not.
 */
package vrts.nbu.admin.securitymgmt.hostmgmt;

import vrts.nbu.admin.icache.client.HostDBInfo;

class ClusterHostDBInfo implements LocalizedConstants {
	private HostDBInfo host = null;
	private boolean isAlreadyMapped = false;
	/**
	 * Derived from the mapped flag only by setText and the constructor. setButton overwrites it
	 * with any text, and setAlreadyMapped leaves it unchanged.
	 */
	private String removeCellText = "";

	public void setText(boolean isMapped) {
		if (isMapped == true) {
			removeCellText = "";
		} else {
			removeCellText = REMOVE_CLUSTER_NODE_UNDERLINE;
		}
	}

	public String getText() {
		return removeCellText;
	}

	public void setButton(String button) {
		removeCellText = button;
	}

	public HostDBInfo getHost() {
		return host;
	}

	public void setHost(HostDBInfo host) {
		this.host = host;
	}

	public boolean isAlreadyMapped() {
		return isAlreadyMapped;
	}

	public void setAlreadyMapped(boolean isAlreadyMapped) {
		this.isAlreadyMapped = isAlreadyMapped;
	}

	ClusterHostDBInfo(HostDBInfo host, boolean isMapped) {
		isAlreadyMapped = isMapped;
		this.host = host;
		setText(isMapped);
	}
}
