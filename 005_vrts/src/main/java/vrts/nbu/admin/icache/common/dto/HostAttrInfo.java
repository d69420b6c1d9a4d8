/*
 * Holds one host's name together with its ExternalInfo and HostType, both of which are set after
 * construction.
 */
package vrts.nbu.admin.icache.common.dto;

import java.net.InetAddress;

import vrts.shared.admin.HostType;
import vrts.shared.utilities.framework.BaseInfo;

public class HostAttrInfo extends BaseInfo {
	private String hostname_;
	private ExternalInfo externalInfo_;
	private HostType hostType_;

	public HostAttrInfo(String hostname) {
		init();
		hostname_ = hostname;
	}

	public String getHostname() {
		return hostname_;
	}

	private void init() {
		hostname_ = null;
		externalInfo_ = null;
		hostType_ = null;
		debugHeader_ = "HostAttrInfo";
	}

	public ExternalInfo getExternalInfo() {
		return externalInfo_;
	}

	public void setExternalInfo(ExternalInfo eTypes) {
		externalInfo_ = eTypes;
	}

	public HostType getHostType() {
		return hostType_;
	}

	public void setHostType(HostType hostType) {
		hostType_ = hostType;
	}

	/**
	 * Resolves the hostname to an IP address string, which may need a name lookup on each call.
	 * Any failure returns null, and a null hostname resolves to the loopback address.
	 */
	public String getKey() {
		String return_string = null;
		try {
			return_string = InetAddress.getByName(hostname_).getHostAddress();
		} catch (Exception e) {
		}
		return return_string;
	}
}
