/*
 * Holds installation-wide feature flags and numeric limits reported by a host, and converts them
 * from text into booleans and longs. The two-argument constructor reads one key per field from a
 * ParameterList, passes each value through parseBooleanParameter or parseLongParameter, and throws
 * NBUCommandOutputException on the first value that does not parse. After that the object is a
 * plain holder: public fields, getter/setter pairs and a few alias getters all read and write the
 * same state without cross-checks. isEvaluation derives a single answer from softwareExpiration,
 * and toString renders most fields for debugging.
 */
package vrts.nbu.admin.icache.misc.dto;

import vrts.shared.LocalizedConstants;
import vrts.shared.admin.NBUCommandOutputException;
import vrts.shared.utilities.ParameterList;

/**
 * This class represents the information that is reported
 * for the entire NBMS installation.
 */
public class GlobalAttrInfo implements LocalizedConstants {

	/**
	 * Default constructor.
	 */
	public GlobalAttrInfo() {
	}

	/**
	 * Builds the attributes from the parameters reported by the host.
	 * Flags default to "0" when missing; numeric limits default to ST_undefined.
	 */
	public GlobalAttrInfo(String hostname, ParameterList parameters)
		throws NBUCommandOutputException
	{
		// Field initializers have already run by this point, so each assignment below replaces an
		// initializer value; the true initializers (remote media servers, catalog backup wizard
		// and others) survive only when the no-argument constructor is used.
		hostname_ = hostname;
		// RMS has to be parsed before the branch below, because that branch reads the parsed value
		// to decide the isDC/isBS pair.
		allowRemoteMediaServers = parseBooleanParameter(parameters.getParameter("RMS", "0"));
		// without remote media servers the install is treated as BS, not DC
		if (!allowRemoteMediaServers) {
			// When RMS is 1 this block is skipped, and isDC and isBS keep their initializers (true
			// and false), so both outcomes leave exactly one of the two set.
			isDC = false;
			isBS = true;
		}
		// Every flag key falls back to "0" when absent, so a missing key yields false. This holds
		// even for fields whose initializer is true: with no VI key, allowVerifyImages ends up
		// false.
		allowVerifyImages = parseBooleanParameter(parameters.getParameter("VI", "0"));
		allowDuplicateImages = parseBooleanParameter(parameters.getParameter("DI", "0"));
		allowImportImages = parseBooleanParameter(parameters.getParameter("II", "0"));
		// Limit keys fall back to ST_undefined, a constant declared outside this file. A missing
		// key sends that constant through Long.parseLong, so the constructor succeeds only if it
		// parses as a long.
		maxClients = parseLongParameter(parameters.getParameter("MXCL", ST_undefined));
		maxStorageUnits = parseLongParameter(parameters.getParameter("MXST", ST_undefined));
		maxConcurrentJobsPerClient = parseLongParameter(parameters.getParameter("CNCJB", ST_undefined));
		maxStandAloneDrives = parseLongParameter(parameters.getParameter("MSADRV", ST_undefined));
		maxDrives = parseLongParameter(parameters.getParameter("MDSRV", ST_undefined));
		maxMultiplexingPerDrive = parseLongParameter(parameters.getParameter("MMPXDR", ST_undefined));
		maxJobsPerClient = parseLongParameter(parameters.getParameter("MJTCL", ST_undefined));
		maxRobotsPerServer = parseLongParameter(parameters.getParameter("MXRB", ST_undefined));
		// Unlike the other limits, MSC falls back to "0", so a missing key gives
		// maxSimultaneousCopies = 0. That matches its field initializer.
		maxSimultaneousCopies = parseLongParameter(parameters.getParameter("MSC", "0"));
		// This is the only value isEvaluation reads. A host that omits SWEXP gets whatever
		// ST_undefined parses to, not the 0x7FFFFFFF initializer.
		softwareExpiration = parseLongParameter(parameters.getParameter("SWEXP", ST_undefined));
		isGDM = parseBooleanParameter(parameters.getParameter("MOMOK", "0"));
		allowGettingStartedWizard = parseBooleanParameter(parameters.getParameter("START", "0"));
		allowCatalogBackupWizard = parseBooleanParameter(parameters.getParameter("DBBKUP", "0"));
		allowBackupPolicyWizard = parseBooleanParameter(parameters.getParameter("POLICY", "0"));
		allowMultihostedDriveWizard = parseBooleanParameter(parameters.getParameter("MULTIDRV", "0"));
		allowConfigureDeviceWizard = parseBooleanParameter(parameters.getParameter("DEVICE", "0"));
		allowTroubleshootingWizard = parseBooleanParameter(parameters.getParameter("TROUB", "0"));
		allowDataCenterDeviceWizard = parseBooleanParameter(parameters.getParameter("DCDEVICE", "0"));
		allowMediaWizard = parseBooleanParameter(parameters.getParameter("MEDIA", "0"));
		allowDataCenterGettingStartedWizard = parseBooleanParameter(parameters.getParameter("DCSTART", "0"));
		allowNDMP = parseBooleanParameter(parameters.getParameter("NDMPOK", "0"));
		allowSplitMirror = parseBooleanParameter(parameters.getParameter("SMOK", "0"));
		allowFlashBackup = parseBooleanParameter(parameters.getParameter("FBOK", "0"));
		allowBlockLevelIncrementals = parseBooleanParameter(parameters.getParameter("BIOK", "0"));
		allowEncryption = parseBooleanParameter(parameters.getParameter("ENCOK", "0"));
		allowCalendarSchedules = parseBooleanParameter(parameters.getParameter("CAL", "0"));
		allowInlineCloning = parseBooleanParameter(parameters.getParameter("ICOK", "0"));
		allowSSO = parseBooleanParameter(parameters.getParameter("SSOOK", "0"));
		allowExchange = parseBooleanParameter(parameters.getParameter("EXOK", "0"));
		allowLotusNotes = parseBooleanParameter(parameters.getParameter("LOOK", "0"));
		allowVault = parseBooleanParameter(parameters.getParameter("VLTOK", "0"));
		allowCoreFI = parseBooleanParameter(parameters.getParameter("FIOK", "0"));
		allowDQTS = parseBooleanParameter(parameters.getParameter("DEVQUAL", "0"));
		allowPerClientSnapshot = parseBooleanParameter(parameters.getParameter("PCSSC", "0"));
		allowNBAR = parseBooleanParameter(parameters.getParameter("NBAROK", "0"));
		allowBMR = parseBooleanParameter(parameters.getParameter("BMROK", "0"));
		allowSharePoint = parseBooleanParameter(parameters.getParameter("SPOK", "0"));
		allowDiskStaging = parseBooleanParameter(parameters.getParameter("DSTAGE", "0"));
		allowPersistentFrozenImage = parseBooleanParameter(parameters.getParameter("PFIOK", "0"));
		// The last five keys write to private m_ fields, which are reachable only through the
		// isM_/setM_ accessors and the *Allowed aliases further down.
		m_allowOpenStorageSTU = parseBooleanParameter(parameters.getParameter("STSENABLED", "0"));
		m_allowPureDiskSTU = parseBooleanParameter(parameters.getParameter("PDOO", "0"));
		m_allowAdvancedDisk = parseBooleanParameter(parameters.getParameter("ADVDISK", "0"));
		m_allowABO = parseBooleanParameter(parameters.getParameter("ABO", "0"));
		// Nothing in this constructor touches isIgnoreClientDirect or allowEnableAccelerator. Both
		// stay false unless a caller writes them through their setters or the public fields.
		m_allowSANClient = parseBooleanParameter(parameters.getParameter("SANCLIENT", "0"));
	}

	/**
	 * getHostname and getHostname_ return the same field. Only setHostname_ changes it, so either
	 * getter sees a value set there.
	 */
	public String getHostname() {
		return hostname_;
	}

	public String getHostname_() {
		return hostname_;
	}

	public void setHostname_(String hostname) {
		this.hostname_ = hostname;
	}

	public boolean isAllowRemoteMediaServers() {
		return this.allowRemoteMediaServers;
	}

	/**
	 * This setter writes the flag alone; isDC and isBS are not recomputed. The
	 * remote-media-servers/DC/BS link exists only inside the parameter constructor.
	 */
	public void setAllowRemoteMediaServers(boolean allowRemoteMediaServers) {
		this.allowRemoteMediaServers = allowRemoteMediaServers;
	}

	public boolean isAllowVerifyImages() {
		return this.allowVerifyImages;
	}

	public void setAllowVerifyImages(boolean allowVerifyImages) {
		this.allowVerifyImages = allowVerifyImages;
	}

	public boolean isAllowDuplicateImages() {
		return this.allowDuplicateImages;
	}

	public void setAllowDuplicateImages(boolean allowDuplicateImages) {
		this.allowDuplicateImages = allowDuplicateImages;
	}

	public boolean isAllowImportImages() {
		return this.allowImportImages;
	}

	public void setAllowImportImages(boolean allowImportImages) {
		this.allowImportImages = allowImportImages;
	}

	/**
	 * None of the limit setters check their argument. Negative values or values above 0x7FFFFFFF
	 * are stored as given.
	 */
	public long getMaxClients() {
		return this.maxClients;
	}

	public void setMaxClients(long maxClients) {
		this.maxClients = maxClients;
	}

	public long getMaxStorageUnits() {
		return this.maxStorageUnits;
	}

	public void setMaxStorageUnits(long maxStorageUnits) {
		this.maxStorageUnits = maxStorageUnits;
	}

	public long getMaxConcurrentJobsPerClient() {
		return this.maxConcurrentJobsPerClient;
	}

	public void setMaxConcurrentJobsPerClient(long maxConcurrentJobsPerClient) {
		this.maxConcurrentJobsPerClient = maxConcurrentJobsPerClient;
	}

	public long getMaxStandAloneDrives() {
		return this.maxStandAloneDrives;
	}

	public void setMaxStandAloneDrives(long maxStandAloneDrives) {
		this.maxStandAloneDrives = maxStandAloneDrives;
	}

	public long getMaxDrives() {
		return this.maxDrives;
	}

	public void setMaxDrives(long maxDrives) {
		this.maxDrives = maxDrives;
	}

	public long getMaxMultiplexingPerDrive() {
		return this.maxMultiplexingPerDrive;
	}

	public void setMaxMultiplexingPerDrive(long maxMultiplexingPerDrive) {
		this.maxMultiplexingPerDrive = maxMultiplexingPerDrive;
	}

	public long getMaxJobsPerClient() {
		return this.maxJobsPerClient;
	}

	public void setMaxJobsPerClient(long maxJobsPerClient) {
		this.maxJobsPerClient = maxJobsPerClient;
	}

	public long getMaxRobotsPerServer() {
		return maxRobotsPerServer;
	}

	public void setMaxRobotsPerServer(long maxRobotsPerServer) {
		this.maxRobotsPerServer = maxRobotsPerServer;
	}

	public long getMaxSimultaneousCopies() {
		return this.maxSimultaneousCopies;
	}

	public void setMaxSimultaneousCopies(long maxSimultaneousCopies) {
		this.maxSimultaneousCopies = maxSimultaneousCopies;
	}

	/**
	 * Changing softwareExpiration changes isEvaluation at once. For example,
	 * setSoftwareExpiration(0) makes isEvaluation return true.
	 */
	public long getSoftwareExpiration() {
		return this.softwareExpiration;
	}

	public void setSoftwareExpiration(long softwareExpiration) {
		this.softwareExpiration = softwareExpiration;
	}

	public boolean isGDM() {
		return this.isGDM;
	}

	public void setGDM(boolean isGDM) {
		this.isGDM = isGDM;
	}

	/**
	 * isDC and isBS are stored separately. Setting one through its setter leaves the other
	 * unchanged, so callers can produce both true or both false.
	 */
	public boolean isDC() {
		return this.isDC;
	}

	public void setDC(boolean isDC) {
		this.isDC = isDC;
	}

	public boolean isBS() {
		return this.isBS;
	}

	public void setBS(boolean isBS) {
		this.isBS = isBS;
	}
	
	public boolean isAllowGettingStartedWizard() {
		return this.allowGettingStartedWizard;
	}

	public void setAllowGettingStartedWizard(
			boolean allowGettingStartedWizard) {
		this.allowGettingStartedWizard = allowGettingStartedWizard;
	}

	public boolean isAllowDataCenterGettingStartedWizard() {
		return this.allowDataCenterGettingStartedWizard;
	}

	public void setAllowDataCenterGettingStartedWizard(
			boolean allowDataCenterGettingStartedWizard) {
		this.allowDataCenterGettingStartedWizard = allowDataCenterGettingStartedWizard;
	}

	public boolean isAllowCatalogBackupWizard() {
		return this.allowCatalogBackupWizard;
	}

	public void setAllowCatalogBackupWizard(
			boolean allowCatalogBackupWizard) {
		this.allowCatalogBackupWizard = allowCatalogBackupWizard;
	}

	public boolean isAllowBackupPolicyWizard() {
		return this.allowBackupPolicyWizard;
	}

	public void setAllowBackupPolicyWizard(boolean allowBackupPolicyWizard) {
		this.allowBackupPolicyWizard = allowBackupPolicyWizard;
	}

	public boolean isAllowMultihostedDriveWizard() {
		return this.allowMultihostedDriveWizard;
	}

	public void setAllowMultihostedDriveWizard(
			boolean allowMultidrvWizard) {
		this.allowMultihostedDriveWizard = allowMultidrvWizard;
	}

	public boolean isAllowConfigureDeviceWizard() {
		return this.allowConfigureDeviceWizard;
	}

	public void setAllowConfigureDeviceWizard(
			boolean allowConfigureDeviceWizard) {
		this.allowConfigureDeviceWizard = allowConfigureDeviceWizard;
	}
	
	public boolean isAllowDataCenterDeviceWizard() {
		return this.allowDataCenterDeviceWizard;
	}

	public void setAllowDataCenterDeviceWizard(
			boolean allowDcdeviceWizard) {
		this.allowDataCenterDeviceWizard = allowDcdeviceWizard;
	}

	public boolean isAllowMediaWizard() {
		return this.allowMediaWizard;
	}

	public void setAllowMediaWizard(boolean allowMediaWizard) {
		this.allowMediaWizard = allowMediaWizard;
	}
	
	public boolean isAllowTroubleshootingWizard() {
		return this.allowTroubleshootingWizard;
	}

	public void setAllowTroubleshootingWizard(
			boolean allowTroubleshootingWizard) {
		this.allowTroubleshootingWizard = allowTroubleshootingWizard;
	}

	public boolean isAllowNDMP() {
		return allowNDMP;
	}

	public void setAllowNDMP(boolean allowNDMP) {
		this.allowNDMP = allowNDMP;
	}

	public boolean isAllowSplitMirror() {
		return allowSplitMirror;
	}

	public void setAllowSplitMirror(boolean allowSplitMirror) {
		this.allowSplitMirror = allowSplitMirror;
	}

	public boolean isAllowFlashBackup() {
		return allowFlashBackup;
	}

	public void setAllowFlashBackup(boolean allowFlashBackup) {
		this.allowFlashBackup = allowFlashBackup;
	}

	public boolean isAllowBlockLevelIncrementals() {
		return allowBlockLevelIncrementals;
	}

	public void setAllowBlockLevelIncrementals(
			boolean allowBlockLevelIncrementals) {
		this.allowBlockLevelIncrementals = allowBlockLevelIncrementals;
	}

	public boolean isAllowEncryption() {
		return allowEncryption;
	}

	public void setAllowEncryption(boolean allowEncryption) {
		this.allowEncryption = allowEncryption;
	}

	public boolean isAllowCalendarSchedules() {
		return allowCalendarSchedules;
	}

	public void setAllowCalendarSchedules(boolean allowCalendarSchedules) {
		this.allowCalendarSchedules = allowCalendarSchedules;
	}

	public boolean isAllowInlineCloning() {
		return allowInlineCloning;
	}

	public void setAllowInlineCloning(boolean allowInlineCloning) {
		this.allowInlineCloning = allowInlineCloning;
	}
	
	public boolean isAllowSSO() {
		return allowSSO;
	}

	public void setAllowSSO(boolean allowSSO) {
		this.allowSSO = allowSSO;
	}
	
	public boolean isAllowExchange() {
		return allowExchange;
	}

	public void setAllowExchange(boolean allowExchange) {
		this.allowExchange = allowExchange;
	}
	
	public boolean isAllowLotusNotes() {
		return allowLotusNotes;
	}

	public void setAllowLotusNotes(boolean allowLotusNotes) {
		this.allowLotusNotes = allowLotusNotes;
	}
	public boolean isAllowVault() {
		return allowVault;
	}

	public void setAllowVault(boolean allowVault) {
		this.allowVault = allowVault;
	}
	
	public boolean isAllowCoreFI() {
		return allowCoreFI;
	}

	public void setAllowCoreFI(boolean allowCoreFI) {
		this.allowCoreFI = allowCoreFI;
	}

	public boolean isAllowDQTS() {
		return allowDQTS;
	}

	public void setAllowDQTS(boolean allowDQTS) {
		this.allowDQTS = allowDQTS;
	}
	
	public boolean isAllowPerClientSnapshot() {
		return allowPerClientSnapshot;
	}

	public void setAllowPerClientSnapshot(boolean allowPerClientSnapshot) {
		this.allowPerClientSnapshot = allowPerClientSnapshot;
	}
	
	public boolean isAllowNBAR() {
		return allowNBAR;
	}

	public void setAllowNBAR(boolean allowNBAR) {
		this.allowNBAR = allowNBAR;
	}
	
	public boolean isAllowSharePoint() {
		return allowSharePoint;
	}
	public void setAllowSharePoint(boolean allowSharePoint) {
		this.allowSharePoint = allowSharePoint;
	}
	
	public boolean isAllowDiskStaging() {
		return allowDiskStaging;
	}

	public void setAllowDiskStaging(boolean allowDiskStaging) {
		this.allowDiskStaging = allowDiskStaging;
	}
	
	public boolean isAllowPersistentFrozenImage() {
		return allowPersistentFrozenImage;
	}

	public void setAllowPersistentFrozenImage(boolean allowPersistentFrozenImage) {
		this.allowPersistentFrozenImage = allowPersistentFrozenImage;
	}
	
	public boolean isAllowBMR() {
		return allowBMR;
	}

	public void setAllowBMR(boolean allowBMR) {
		this.allowBMR = allowBMR;
	}

	/**
	 * The five m_ flags each have two getters: the isM_ form here and the is...Allowed form near
	 * the end of the class. Both read the same private field.
	 */
	public boolean isM_allowOpenStorageSTU() {
		return m_allowOpenStorageSTU;
	}

	public void setM_allowOpenStorageSTU(boolean openStorageSTU) {
		m_allowOpenStorageSTU = openStorageSTU;
	}

	public boolean isM_allowPureDiskSTU() {
		return m_allowPureDiskSTU;
	}

	public void setM_allowPureDiskSTU(boolean pureDiskSTU) {
		m_allowPureDiskSTU = pureDiskSTU;
	}

	public boolean isM_allowAdvancedDisk() {
		return m_allowAdvancedDisk;
	}

	public void setM_allowAdvancedDisk(boolean advancedDisk) {
		m_allowAdvancedDisk = advancedDisk;
	}

	public boolean isM_allowABO() {
		return m_allowABO;
	}

	public void setM_allowABO(boolean m_allowabo) {
		m_allowABO = m_allowabo;
	}

	public boolean isM_allowSANClient() {
		return m_allowSANClient;
	}

	public void setM_allowSANClient(boolean client) {
		m_allowSANClient = client;
	}

	/**
	 * allowEnableAccelerator has no key in the parameter constructor, so this getter reports false
	 * unless the setter or the public field was written.
	 */
	public boolean isAllowEnableAccelerator() {
		return allowEnableAccelerator;
	}

	public void setAllowEnableAccelerator(boolean allowEnableAccelerator) {
		this.allowEnableAccelerator = allowEnableAccelerator;
	}

	// helper routine to look for an evaluation or expiring install
	public boolean isEvaluation() {
	    // The threshold is 0x7FFFFFFF (2147483647), the same value as the field initializer, so a
	    // default-built object reports false. Any smaller value, including 0 or a negative number,
	    // reports true; for example, softwareExpiration = 1000 returns true, and 2147483647 or
	    // more returns false.
	    if (softwareExpiration >= 0x7FFFFFFF) {
	        return( false );
	    }
	    else {
	        return( true );
	    }
	}

	// support routine to wrap parsing of long integers
	private long parseLongParameter(String value)
		throws NBUCommandOutputException
	{
		// Long.parseLong trims nothing, so " 5" fails here even though parseBooleanParameter would
		// accept " 1 ". An empty string or null also raises NumberFormatException, and that
		// becomes an NBUCommandOutputException carrying the raw value.
		long result;
		try {
			// The full long range is accepted, so a reported value above 0x7FFFFFFF parses and is
			// stored without error.
			result = Long.parseLong(value);
		} catch (NumberFormatException ex) {
			throw (new NBUCommandOutputException(
				"invalid numeric input: " + value));
		}
		return(result);
	}

	// support routine to wrap parsing of boolean values
	// with the proper logic to throw exceptions if the
	// inputs are not valid
	private boolean parseBooleanParameter(String value)
		throws NBUCommandOutputException
	{
		boolean result;
		// Surrounding whitespace is removed first, so " 1\n" yields true. A null value would throw
		// NullPointerException here rather than the checked exception below.
		value = value.trim();
		// Only the exact strings "0" and "1" are accepted after trimming. "true", "yes", "2" and
		// the empty string all reach the throw, and the exception text includes the trimmed value.
		if (value.equals("0")) {
			result = false;
		} else if (value.equals("1")) {
			result = true;
		} else {
			throw (new NBUCommandOutputException(
				"invalid true/false input: " + value));
		}
		return(result);
	}

	// This routine is a debugging aid to print the contents
	// of this object in a legible form.
	public String toString() {
		// Each entry after the first starts with "; " so the output reads as one
		// semicolon-separated line. hostname_ and isIgnoreClientDirect are not included.
		StringBuffer buffer = new StringBuffer();

		buffer.append("allowRemoteMediaServers = "
			+ String.valueOf(allowRemoteMediaServers));
		buffer.append("; allowVerifyImages = "
			+ String.valueOf(allowVerifyImages));
		buffer.append("; allowDuplicateImages = "
			+ String.valueOf(allowDuplicateImages));
		buffer.append("; allowImportImages = "
			+ String.valueOf(allowImportImages));
		buffer.append("; maxClients = "
			+ String.valueOf(maxClients));
		buffer.append("; maxStorageUnits = "
			+ String.valueOf(maxStorageUnits));
		buffer.append("; maxConcurrentJobsPerClient = "
			+ String.valueOf(maxConcurrentJobsPerClient));
		buffer.append("; maxStandAloneDrives = "
			+ String.valueOf(maxStandAloneDrives));
		buffer.append("; maxDrives = "
			+ String.valueOf(maxDrives));
		buffer.append("; maxMultiplexingPerDrive = "
			+ String.valueOf(maxMultiplexingPerDrive));
		buffer.append("; maxJobsPerClient = "
			+ String.valueOf(maxJobsPerClient));
		buffer.append("; maxRobotsPerServer = "
			+ String.valueOf(maxRobotsPerServer));
		buffer.append("; maxSimultaneousCopies = "
			+ String.valueOf(maxSimultaneousCopies));
		buffer.append("; softwareExpiration = "
			+ String.valueOf(softwareExpiration));
		buffer.append("; isGDM = "
			+ String.valueOf(isGDM));

		// isDC and isBS are printed side by side, so one line shows which of the two the
		// constructor chose.
		buffer.append("; isDC = "
			+ String.valueOf(isDC));
		buffer.append("; isBS = "
			+ String.valueOf(isBS));
		buffer.append("; allowGettingStartedWizard = "
			+ String.valueOf(allowGettingStartedWizard));

		buffer.append("; allowDataCenterGettingStartedWizard = "
				+ String.valueOf(allowDataCenterGettingStartedWizard));

		buffer.append("; allowCatalogBackupWizard = "
			+ String.valueOf(allowCatalogBackupWizard));
		buffer.append("; allowBackupPolicyWizard = "
			+ String.valueOf(allowBackupPolicyWizard));
		buffer.append("; allowMultihostedDriveWizard = "
			+ String.valueOf(allowMultihostedDriveWizard));
		buffer.append("; allowConfigureDeviceWizard = "
			+ String.valueOf(allowConfigureDeviceWizard));

		buffer.append("; allowDataCenterDeviceWizard = "
				+ String.valueOf(allowDataCenterDeviceWizard));
		buffer.append("; allowMediaWizard = "
				+ String.valueOf(allowMediaWizard));

		buffer.append("; allowTroubleshootingWizard = "
			+ String.valueOf(allowTroubleshootingWizard));
		buffer.append("; allowNDMP = "
			+ String.valueOf(allowNDMP));
		buffer.append("; allowSplitMirror = "
			+ String.valueOf(allowSplitMirror));
		buffer.append("; allowFlashBackup = "
			+ String.valueOf(allowFlashBackup));
		buffer.append("; allowBlockLevelIncrementals = "
			+ String.valueOf(allowBlockLevelIncrementals));
		buffer.append("; allowEncryption = "
			+ String.valueOf(allowEncryption));
		buffer.append("; allowCalendarSchedules = "
			+ String.valueOf(allowCalendarSchedules));
		// These labels carry two spaces after the equals sign. Anything that splits this output on
		// " = " has to allow for the extra space.
		buffer.append("; allowInlineCloning =  "
			+ String.valueOf(allowInlineCloning));
		buffer.append("; allowSSO =  "
				+ String.valueOf(allowSSO));
		buffer.append("; allowExchange =  "
				+ String.valueOf(allowExchange));
		buffer.append("; allowLotusNotes =  "
				+ String.valueOf(allowLotusNotes));
				
		buffer.append("; allowVault =  "
				+ String.valueOf(allowVault));
		buffer.append("; allowCoreFI =  "
				+ String.valueOf(allowCoreFI));
		buffer.append("; allowDQTS =  "
				+ String.valueOf(allowDQTS));
		buffer.append("; allowPerClientSnapshot = "
			+ String.valueOf(allowPerClientSnapshot));
		buffer.append("; allowNBAR = "
			+ String.valueOf(allowNBAR));
		buffer.append("; allowBMR = "
			+ String.valueOf(allowBMR));
		buffer.append("; allowSharePoint = "
			+ String.valueOf(allowSharePoint));
		buffer.append("; allowDiskStaging = "
			+ String.valueOf(allowDiskStaging));
		buffer.append("; allowPersistentFrozenImage = "
				+ String.valueOf(allowPersistentFrozenImage));
		// Some labels differ from the field names: allowOpenStorageSTU has no spaces around "=",
		// and m_allowSANClient prints as allowSANCLIENT. Searches of logged output need these
		// exact labels.
		buffer.append("; m_allowAdvancedDisk = "
				+ String.valueOf(m_allowAdvancedDisk));
		buffer.append("; allowOpenStorageSTU="
				+ String.valueOf(m_allowOpenStorageSTU));
		buffer.append("; allowPureDiskSTU = "
				+ String.valueOf(m_allowPureDiskSTU));
		buffer.append("; m_allowABO = "
				+ String.valueOf(m_allowABO));
		buffer.append("; allowSANCLIENT = "
				+ String.valueOf(m_allowSANClient));
		
		// allowEnableAccelerator is printed even though the parameter constructor never sets it,
		// so it shows false for any object built from host parameters unless a setter ran.
		buffer.append("; allowEnableAccelerator = "
				+ String.valueOf(allowEnableAccelerator));

		// The result is a single line with no trailing separator, intended for logs.
		return(buffer.toString());
	}
    /**
     * Same value as isM_allowAdvancedDisk. The alias pairs have no logic of their own, so changing
     * one field affects both getters.
     */
    public boolean isAdvancedDiskAllowed() {
        return m_allowAdvancedDisk;
    }
    
    public boolean isOpenStorageSTUAllowed(){
    	return m_allowOpenStorageSTU;
    }
    
    public boolean isPureDiskSTUAllowed(){
    	return m_allowPureDiskSTU;
    }
    
    public boolean isABOAllowed() {
    	return m_allowABO;
    }
    
    public boolean isSANClientAllowed() {
    	return m_allowSANClient;
    }

    /**
     * Defaults to false and is set only through the setter or the public field. toString does not
     * print it.
     */
    public boolean isIgnoreClientDirect() {
		return isIgnoreClientDirect;
	}

	public void setIgnoreClientDirect(boolean isIgnoreClientDirect) {
		this.isIgnoreClientDirect = isIgnoreClientDirect;
	}

	// data members that contain the properties of the item
	private String hostname_;
	
	/**
	 * These fields are public and the setters assign them directly, so writes through either route
	 * are equivalent and neither validates. The four initializers of true apply only to objects
	 * made with the no-argument constructor.
	 */
	public boolean allowRemoteMediaServers = true;
	public boolean allowVerifyImages = true;
	public boolean allowDuplicateImages = true;
	public boolean allowImportImages = true;

	/**
	 * 0x7FFFFFFF is the largest int value. The limits start there for the no-argument constructor,
	 * and softwareExpiration starting at the same value is what makes isEvaluation return false by
	 * default.
	 */
	public long maxClients = 0x7FFFFFFF;
	public long maxStorageUnits = 0x7FFFFFFF;
	public long maxConcurrentJobsPerClient = 0x7FFFFFFF;
	public long maxStandAloneDrives = 0x7FFFFFFF;
	public long maxDrives = 0x7FFFFFFF;
	public long maxMultiplexingPerDrive = 0x7FFFFFFF;
	public long maxJobsPerClient = 0x7FFFFFFF;
	public long maxRobotsPerServer = 0x7FFFFFFF;
	/**
	 * Starts at 0 rather than 0x7FFFFFFF, matching the "0" fallback the parameter constructor uses
	 * for MSC.
	 */
	public long maxSimultaneousCopies = 0;
	/**
	 * isEvaluation compares this field against 0x7FFFFFFF, so this initializer decides its default
	 * answer.
	 */
	public long softwareExpiration = 0x7FFFFFFF;

	public boolean isGDM = false;

	/**
	 * isDC starts true and isBS false. The parameter constructor flips them only when RMS parses
	 * as 0.
	 */
	public boolean isDC = true;
	public boolean isBS = false;
	/**
	 * The wizard flags start as a mix of true and false here, but the parameter constructor
	 * overwrites every one with its parsed key and falls back to false when a key is absent.
	 */
	public boolean allowGettingStartedWizard = false;

	public boolean allowDataCenterGettingStartedWizard = false;

	public boolean allowCatalogBackupWizard = true;
	public boolean allowBackupPolicyWizard = true;
	public boolean allowMultihostedDriveWizard = true;
	public boolean allowConfigureDeviceWizard = false;
	public boolean allowDataCenterDeviceWizard = false;
	public boolean allowMediaWizard = false;
	public boolean allowTroubleshootingWizard = true;

	public boolean allowNDMP = false;
	public boolean allowSplitMirror = false;
	public boolean allowFlashBackup = false;
	public boolean allowBlockLevelIncrementals = false;
	public boolean allowEncryption = false;
	public boolean allowCalendarSchedules = false;
	public boolean allowInlineCloning = false;
	public boolean allowSSO = false;
	public boolean allowExchange = false;
	public boolean allowLotusNotes = false;

	public boolean allowVault = false;
	public boolean allowCoreFI = false;
	public boolean allowDQTS = false;

	public boolean allowPerClientSnapshot = false;
	
	public boolean allowNBAR = false;
	
	public boolean allowSharePoint = false;
	
	public boolean allowDiskStaging=false;
	
	public boolean allowPersistentFrozenImage= false;
	
	public boolean allowBMR = false;

    /**
     * Unlike the flags above, these are private and have no direct field access. They are reached
     * through the isM_/setM_ accessors or the *Allowed getters.
     */
    private boolean m_allowOpenStorageSTU=false;
    private boolean m_allowPureDiskSTU=false;
    
	private boolean m_allowAdvancedDisk = false;
	
	private boolean m_allowABO=false;

	private boolean m_allowSANClient=false;
	
	/**
	 * Public and outside the parameter constructor. It keeps false until a caller sets it.
	 */
	public boolean isIgnoreClientDirect = false;

	/**
	 * Not read from host parameters. It changes only through setAllowEnableAccelerator or a direct
	 * field write.
	 */
	public boolean allowEnableAccelerator = false;
}
