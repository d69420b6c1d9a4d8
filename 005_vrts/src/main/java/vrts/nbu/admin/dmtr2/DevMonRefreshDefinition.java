/*
 * Describes one device-monitor refresh operation by type and host, plus a drive name for property
 * and sharing-host refreshes, so that matching requests can be recognised and copied. Host names
 * are trimmed, and equality compares hosts through HostnameValidator rather than as plain text.
 */
package vrts.nbu.admin.dmtr2;

import vrts.common.utilities.multitask.OperationDefinition;
import vrts.shared.admin.DeviceMonitorConstants;
import vrts.shared.utilities.HostnameValidator;

public class DevMonRefreshDefinition
		implements OperationDefinition, DeviceMonitorConstants 
{

	public static final String DRIVE_STATUS_INFO = "status";
	public static final String DRIVE_PROPERTIES = "properties";
	public static final String SHARING_HOSTS_STATUS = "hosts";

	private final String driveName_;
	private final String hostName_;
	private final String type_;
	private final String string_;

	/**
	 * A status refresh has no drive, so the drive name stays null and toString gives, for example,
	 * "status(hostA)".
	 */
	public DevMonRefreshDefinition(String hostname) 
	{
		type_ = DRIVE_STATUS_INFO;
		hostName_ = nullToBlank(hostname).trim();
		driveName_ = null;
		string_ = type_ + "(" + hostName_ + ")";
	}

	/**
	 * Only the properties and hosts types are accepted here, and a null type throws
	 * NullPointerException from type.equals. For example, (" hostA ", "d1", "hosts") gives the
	 * host "hostA" and the string "hosts(d1, hostA)"; the drive name is not trimmed.
	 */
	public DevMonRefreshDefinition(String hostname, String driveName,
									String type) 
	{
		if (!type.equals(DRIVE_PROPERTIES) && !type.equals(SHARING_HOSTS_STATUS)) 
		{
			throw new IllegalArgumentException("invalid type argument: " + type);
		}
		type_ = type;
		hostName_ = nullToBlank(hostname).trim();
		driveName_ = nullToBlank(driveName);
		string_ = type_ + "(" + driveName_ + ", " + hostName_ + ")";
	}

	public String getDriveName() 
	{
		return driveName_;
	}

	public String getHostname() 
	{
		return hostName_;
	}

	public String getType() 
	{
		return type_;
	}

	public String nullToBlank(String s) 
	{
		return s == null ? "" : s;
	}

	/**
	 * Two definitions are equal when they have the same type and refer to 
	 * the same host; for non-status types the drive names must match too.
	 */
	public boolean equals(OperationDefinition definition) 
	{
		if (definition != null && definition instanceof DevMonRefreshDefinition) 
		{
			DevMonRefreshDefinition def = (DevMonRefreshDefinition)definition;
			String hName = def.getHostname();
			String type = def.getType();
			if (hName == null || hostName_ == null || type == null
						|| type_ == null)
				return false;
			if (!type.equals(type_))
				return false;
			if (!HostnameValidator.isSameHost(hName, hostName_))
				return false;
			// Status refreshes match on host alone; the other types also need equal, non-null
			// drive names.
			if (type_.equals(DRIVE_STATUS_INFO)) 
			{
				return true;
			} 
			else 
			{
				String dName = def.getDriveName();
				if (dName != null && driveName_ != null)
					return driveName_.equals(dName);
				else
					return false;
			}
		}
		return false;
	}

	/**
	 * cloneIt picks the constructor that matches the type, because the three-argument constructor
	 * rejects the status type.
	 */
	public OperationDefinition cloneIt() 
	{
		if (type_.equals(DRIVE_STATUS_INFO)) 
		{
			return new DevMonRefreshDefinition(hostName_);
		} 
		else 
		{
			return new DevMonRefreshDefinition(hostName_, driveName_, type_);
		}
	}

	public String toString() 
	{
		return string_;
	}
}
