/*
 * Pairs one network interface with at most one of its network identities, so the table gets one
 * row per interface and identity; the identity stays null for an interface that has none.
 */
package vrts.nbu.admin.bmr;

import vrts.nbu.admin.bmr.db.NetworkIdentity;
import vrts.nbu.admin.bmr.db.NetworkInterface;

class NetworkInterfaceTableRow {

	private NetworkInterface m_netItf = null;
	private NetworkIdentity  m_netId  = null;

	NetworkInterfaceTableRow() {}

	NetworkInterfaceTableRow(NetworkInterface netItf, NetworkIdentity netId) {
		m_netItf = netItf;
		m_netId  = netId;
	}

	public NetworkInterface getNetItf() {
		return m_netItf;
	}

	public NetworkIdentity getNetId() {
		return m_netId;
	}

	public void setNetItf(NetworkInterface netItf) {
		m_netItf = netItf;
	}

	public void setNetId(NetworkIdentity netId) {
		m_netId = netId;
	}
}
