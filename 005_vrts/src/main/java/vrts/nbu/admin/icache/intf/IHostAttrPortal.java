/*
 * Declares lookups for a named server of media, robot, drive and density types, license checks,
 * external attributes and release data. Most type lookups come in groups: a list of valid types,
 * optionally with a forGUI flag, and a single type found by name or by int number. Every method
 * declares PortalException.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.mediadevices.dto.DensityType;
import vrts.nbu.admin.icache.mediadevices.dto.DriveType;
import vrts.nbu.admin.icache.mediadevices.dto.MediaType;
import vrts.nbu.admin.icache.mediadevices.dto.RobotType;
import vrts.shared.admin.ExternalAttributes;

public abstract interface IHostAttrPortal {

    public MediaType[] getValidMediaTypes(final String serverName) throws PortalException;
    
    public MediaType[] getValidMediaTypes(final String serverName,
                                          final boolean forGUI) throws PortalException;
    
    public MediaType getMediaType(final String serverName,
                                  final String name) throws PortalException;
    
    public MediaType getMediaType(final String server,
                                  final int type) throws PortalException;
    
    public RobotType[] getValidRobotTypes(final String serverName) throws PortalException;
    
    public RobotType[] getValidRobotTypes(final String serverName,
                                          final boolean forGUI) throws PortalException;
    
    public RobotType getRobotType(final String serverName,
                                  final String name) throws PortalException;
    
    public RobotType getRobotType(final String server,
                                  final int type) throws PortalException;
    
    /**
     * Returns a single RobotType without any name or number to select it.
     */
    public RobotType getNonRoboticType(final String serverName) throws PortalException;
    
    public RobotType[] getFailSafeRobotTypes(final String serverName,
                                             final String scsiType) throws PortalException;
    
    /**
     * Three-String overload that resolves a robot type from scsiType and inquiry rather than a
     * name.
     */
    public RobotType getRobotType(final String serverName,
                                  final String scsiType,
                                  final String inquiry) throws PortalException;
    
    /**
     * Takes userAgent where the other lookups take a server name.
     */
    public DriveType[] getFailSafeDriveTypes(final String userAgent,
                                             final String inquiry) throws PortalException;
    
    public DriveType getDriveType(final String server,
                                  final int type) throws PortalException;
    
    public DriveType[] getValidDriveTypes(final String serverName) throws PortalException;
    
    /**
     * This three-argument form looks up by inquiry and lom; the two-argument form above looks up
     * by int type.
     */
    public DriveType getDriveType(final String server,
                                  final String inquiry,
                                  final int lom) throws PortalException;
    
    /**
     * Boolean checks on the named server, like the has-license methods below.
     */
    public boolean isBS(final String serverName) throws PortalException;
    
    public boolean isDC(final String serverName) throws PortalException;
    
    public boolean hasDriveSharingLicense(final String serverName) throws PortalException;
    
    public boolean hasNDMPLicense(final String serverName) throws PortalException;
    
    public boolean hasDeviceQualLicense(final String serverName) throws PortalException;
    
    public boolean hasDiskOptimizationLicense(final String serverName) throws PortalException;
    
    public boolean hasSnapVaultSupportLicense(final String serverName) throws PortalException;
    
    public ExternalAttributes getExternalAttributes(final String serverName) throws PortalException;
    
    /**
     * The release is available as an int here and as a String through getReleaseString.
     */
    public int getReleaseNumber(final String serverName) throws PortalException;
    
    public Integer getHostTypeInteger(final String serverName) throws PortalException;
    
    public String getHostTypeString(final String serverName) throws PortalException;

    public DensityType[] getValidDensityTypes(String serverName) throws PortalException;

    /**
     * Takes no server name, unlike the other single-type lookups.
     */
    public DensityType getDensityType(String name, int densityNum) throws PortalException;

    /**
     * Same signature as getPBXPort in IHostAttrAgent.
     */
    public int getPBXPort(String server) throws PortalException;

    public String getReleaseString(String serverName) throws PortalException;
}
