/*
 * Answers host attribute queries by forwarding every call to one HostAttrPortal. These cover
 * media, robot, drive and density types, license checks, release and host type details, and the
 * PBX port. The PortalImpl superclass holds the subject and server name, and the constructor
 * builds the portal from them once super has stored them. Results and any PortalException come
 * straight from the portal, with no caching or conversion in this class.
 */
package vrts.nbu.admin.icache.common.adapter;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.common.HostAttrPortal;
import vrts.nbu.admin.icache.intf.IHostAttrPortal;
import vrts.nbu.admin.icache.mediadevices.dto.DensityType;
import vrts.nbu.admin.icache.mediadevices.dto.DriveType;
import vrts.nbu.admin.icache.mediadevices.dto.MediaType;
import vrts.nbu.admin.icache.mediadevices.dto.RobotType;
import vrts.shared.VMConstants;
import vrts.shared.admin.ExternalAttributes;

public final class HostAttrDelegate extends PortalImpl implements VMConstants, IHostAttrPortal {

	/**
	 * Public and not final, so reassigning it changes the target of every method here; it is null
	 * only until the constructor finishes.
	 */
	public HostAttrPortal hostAttrPortal= null;

	public HostAttrDelegate(Subject subject, String serverName) {
		super(subject, serverName);
		// Must come after super, since getSubject and getServerName read what the superclass
		// constructor stored.
		hostAttrPortal= new HostAttrPortal(getSubject(), getServerName());
		// Replaces the inherited debugHeader_ value for this instance.
		debugHeader_ = "ICACHE.HostAttrDelegate-> ";
	}

	@Override
	public MediaType[] getValidMediaTypes(String hostname) throws PortalException {
		return hostAttrPortal.getValidMediaTypes(hostname);
	}

	@Override
	public MediaType[] getValidMediaTypes(String hostname, boolean include_default_entry) throws PortalException {
		return hostAttrPortal.getValidMediaTypes(hostname, include_default_entry);
	}

	@Override
	public MediaType getMediaType(String hostname, String identifier) throws PortalException {
		return hostAttrPortal.getMediaType(hostname, identifier);
	}

	/**
	 * Lookup by ordinal rather than by identifier string; each overload goes to the portal method
	 * with the same parameters.
	 */
	@Override
	public MediaType getMediaType(String hostname, int ordinal) throws PortalException {
		return hostAttrPortal.getMediaType(hostname, ordinal);
	}

	@Override
	public RobotType[] getValidRobotTypes(String hostname) throws PortalException {
		return hostAttrPortal.getValidRobotTypes(hostname);
	}

	@Override
	public RobotType[] getValidRobotTypes(String hostname, boolean include_nonrobotic_entry) throws PortalException {
		return hostAttrPortal.getValidRobotTypes(hostname, include_nonrobotic_entry);
	}

	@Override
	public RobotType getRobotType(String hostname, String identifier) throws PortalException {
		return hostAttrPortal.getRobotType(hostname, identifier);
	}

	@Override
	public RobotType getRobotType(String hostname, int ordinal) throws PortalException {
		return hostAttrPortal.getRobotType(hostname, ordinal);
	}

	@Override
	public RobotType getNonRoboticType(String hostname) throws PortalException {
		return hostAttrPortal.getNonRoboticType(hostname);
	}

	/**
	 * The altServer overloads pass the extra server name unchanged alongside the host name.
	 */
	@Override
	public RobotType[] getFailSafeRobotTypes(String hostname, String altServer) throws PortalException {
		return hostAttrPortal.getFailSafeRobotTypes(hostname, altServer);
	}

	@Override
	public RobotType getRobotType(String hostname, String altServer, String identifier) throws PortalException {
		return hostAttrPortal.getRobotType(hostname, altServer, identifier);
	}

	@Override
	public DriveType[] getFailSafeDriveTypes(String hostname, String altServer) throws PortalException {
		return hostAttrPortal.getFailSafeDriveTypes(hostname, altServer);
	}

	@Override
	public DriveType getDriveType(String hostname, int ordinal) throws PortalException {
		return hostAttrPortal.getDriveType(hostname, ordinal);
	}

	@Override
	public DriveType[] getValidDriveTypes(String hostname) throws PortalException {
		return hostAttrPortal.getValidDriveTypes(hostname);
	}

	@Override
	public DriveType getDriveType(String hostname, String altServer, int ordinal) throws PortalException {
		return hostAttrPortal.getDriveType(hostname, altServer, ordinal);
	}

	/**
	 * The boolean queries from here through hasSnapVaultSupportLicense each return the portal's
	 * answer for the given host.
	 */
	@Override
	public boolean isBS(String hostname) throws PortalException {
		return hostAttrPortal.isBS(hostname);
	}

	@Override
	public boolean isDC(String hostname) throws PortalException {
		return hostAttrPortal.isDC(hostname);
	}

	@Override
	public boolean hasDriveSharingLicense(String hostname) throws PortalException {
		return hostAttrPortal.hasDriveSharingLicense(hostname);
	}

	@Override
	public boolean hasNDMPLicense(String hostname) throws PortalException {
		return hostAttrPortal.hasNDMPLicense(hostname);
	}

	@Override
	public boolean hasDeviceQualLicense(String hostname) throws PortalException {
		return hostAttrPortal.hasDeviceQualLicense(hostname);
	}

	@Override
	public boolean hasDiskOptimizationLicense(String hostname) throws PortalException {
		return hostAttrPortal.hasDiskOptimizationLicense(hostname);
	}

	@Override
	public boolean hasSnapVaultSupportLicense(String hostname) throws PortalException {
		return hostAttrPortal.hasSnapVaultSupportLicense(hostname);
	}

	@Override
	public ExternalAttributes getExternalAttributes(String hostname) throws PortalException {
		return hostAttrPortal.getExternalAttributes(hostname);
	}

	/**
	 * Release number and release string, and host type as Integer or String, are separate portal
	 * calls, so asking for both forms makes two requests.
	 */
	@Override
	public int getReleaseNumber(String hostname) throws PortalException {
		return hostAttrPortal.getReleaseNumber(hostname);
	}

	@Override
	public Integer getHostTypeInteger(String hostname) throws PortalException {
		return hostAttrPortal.getHostTypeInteger(hostname);
	}

	@Override
	public String getHostTypeString(String hostname) throws PortalException {
		return hostAttrPortal.getHostTypeString(hostname);
	}

	@Override
	public DensityType[] getValidDensityTypes(String hostname) throws PortalException {
		return hostAttrPortal.getValidDensityTypes(hostname);
	}

	@Override
	public DensityType getDensityType(String hostname, int ordinal) throws PortalException {
		return hostAttrPortal.getDensityType(hostname, ordinal);
	}

	/**
	 * Returns the portal's PBX port for the host unchanged as an int.
	 */
	@Override
	public int getPBXPort(String hostname) throws PortalException {
		return hostAttrPortal.getPBXPort(hostname);
	}

	@Override
	public String getReleaseString(String hostname) throws PortalException {
		return hostAttrPortal.getReleaseString(hostname);
	}

}
