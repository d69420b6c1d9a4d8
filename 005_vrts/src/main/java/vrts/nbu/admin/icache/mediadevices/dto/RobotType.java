package vrts.nbu.admin.icache.mediadevices.dto;

import vrts.shared.admin.RobotTypeProvider;
import vrts.shared.utilities.AlphaNumericComparator;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.framework.ConfigTypeInf;

/**
 *  The RobotType provides access to information describing a particular
 *  robot type.  Instances of the RobotType are capable of describing any
 *  robot type.
 */
public class RobotType implements Cloneable, ConfigTypeInf, Comparable<RobotType>
{

    /** The error level debug print flag. */
    public static final int DEBUG_LEVEL_ERRORS = 3;

    /** The hostname_ field is the nbu server for this host data. */
    public String hostname_;

    /** The name_ field is the display name of this robot. */
    public String name_;

    /** The fullName_ field is the long display name of this robot. */
    public String fullName_;

    /** The identifier_ field is the command identifier for this robot type. */
    public String identifier_;

    /** The validDriveTypes_ field is a bitmask of valid drive types to
     *  be used in conjunction with this robot. */
    public int validDriveTypes_;

    /**  The validMediaTypes_ field is a bitmask of valid media types to
     *   be used in conjunction with this robot. */
    public int validMediaTypes_;

    /** The defaultMediaType field is the default media type to be used in
     *  conjunction with this robot's default drive type. */
    public int defaultMediaType_;

    /** The defaultDensityType field is the default density type to be used in
     *  conjunction with this robot's default drive type. */
    public int defaultDensityType_;

    /** The minslot_ field is the minimum robot slot number. */
    public int minslot_;

    /** The maxslot_ field is the maximum robot slot number. */
    public int maxslot_;

    /** The maxvols_ field is the maximum robot volumes. */
    public int maxvols_;

    /** The maxdrive_ field is the maximum number of drives for the robot */
    public int maxdrive_;

    /** The flags_ field contains flags for the robot. */
    public int flags_;

    /** The validVendorMedia field is a bitmask of valid vendor media
	that can be used in conjunction with robot. */
    public long validVendorMedia_;

    /** The reserved_ field is reserved for future use. */
    public String reserved_;

    /** The ordinal_ field provides a unique ordinal value for this type. */
    public int ordinal_;

    /** The ordinalI_ field provides the unique ordinal value for this type
     *  as an Integer. */
    public Integer ordinalI_;

    private static final int DEBUG_HIGH = 64;

    public RobotType() {
	init();
    }

    /**
     * init() is called first, so every String field other than hostname_ is empty and every int
     * field is 0 apart from the ordinal.
     */
    public RobotType(int ordinal, Integer ordinalI) {
	this.init();
	this.ordinal_ = ordinal;
	this.ordinalI_ = ordinalI;
    }

    /**
     * Constructor for the RobotType object
     *
     * @param  ordinal       The field ordinal.
     * @param  short_name    The field shortName.
     * @param  full_name     The field fullName.
     * @param  identifier    The field identifier.
     */
    public RobotType(int ordinal, String short_name, String full_name, String identifier) {
	this.init();
	this.ordinal_ = ordinal;
	// Both ordinal forms hold the same number. The names-only constructor leaves the ordinal at -1
	// and ordinalI_ null.
	this.ordinalI_ = new Integer(ordinal);
	this.name_ = short_name;
	this.fullName_ = full_name;
	this.identifier_ = identifier;
    }
    
    /**
     * Builds a RobotType object from its names only; the ordinal
     * keeps its default value.
     *
     * @param   short_name    Robot type short name.
     * @param   full_name     Robot type full name.
     * @param   identifier    Robot type cmd identifier
     */
    public RobotType(String short_name, String full_name, String identifier) {
	// Ordinal keeps the init() value of -1 and ordinalI_ stays null.
	this.init();
	this.name_ = short_name;
	this.fullName_ = full_name;
	this.identifier_ = identifier;
    }

	@Override
	public int hashCode() {
		// Uses exactly the eight fields equals() compares. Hostname, slot and volume limits, max
		// drives, flags, vendor media and reserved are ignored. The fields are public, so changing
		// one of the eight after storing the object in a hash collection changes its hash.
		final int prime = 31;
		int result = 1;
		result = prime * result + defaultDensityType_;
		result = prime * result + defaultMediaType_;
		result = prime * result + ((fullName_ == null) ? 0 : fullName_.hashCode());
		result = prime * result + ((identifier_ == null) ? 0 : identifier_.hashCode());
		result = prime * result + ((name_ == null) ? 0 : name_.hashCode());
		result = prime * result + ordinal_;
		result = prime * result + validDriveTypes_;
		result = prime * result + validMediaTypes_;
		return result;
	}

	/**
     * Sets all the data fields in this object to default values.
     */
    public void init() {
	// hostname_ is not reset, so an object keeps its server across re-initialisation.
	this.ordinal_   = -1;
	this.ordinalI_  = null;
	this.identifier_ = "";
	this.name_ = "";
	this.validMediaTypes_ = 0;
	this.validDriveTypes_ = 0;
	this.defaultDensityType_ = 0;
	this.defaultMediaType_ = 0;
	this.minslot_ = 0;
	this.maxslot_ = 0;
	this.maxvols_ = 0;
	this.maxdrive_ = 0;
	this.flags_ = 0;
	this.validVendorMedia_ = 0;
	this.reserved_ = "";
	this.fullName_ = "";

    }

    /**
     * Returns the maximum number of slots that a robot can support.
     * The differs from the number of defined slots and the total number of slots
     * that are available on the library.
     *
     * @return  The RobotType.maxslot field
     */
    public int getMaxSlot() {
	return this.maxslot_;
    }

    /**
     * Returns the minumum number of slots that a robot can support.
     *
     * @return  The RobotType.minslot field
     */
    public int getMinSlot() {
	return this.minslot_;
    }

    /**
     * Returns the maximum number of volumes that a robot can support. This
     * differs from the number of volumes in the robot and the available slots
     * for volumes.
     *
     * @return  The RobotType.maxvols field
     */
    public int getMaxVols() {
	return this.maxvols_;
    }

    /**
     * Returns the maximum number of drives that a robot can support. This
     * differs from the number of drives in the robot.
     *
     * @return  The RobotType.maxdrive field
     */
    public int getMaxDrive() {
	return this.maxdrive_;
    }

    /**
     * Gets the debugName attribute of the RobotType object
     *
     * @return    The debugName value
     */
    public String getDebugName() {
	return getCommandIdentifier();
    }


    /**
     * Getter for the displayName field.
     *
     * @return the value of the field.
     */
    public String getDisplayName() {
	return name_;
    }

    /**
     * Getter for the fullDisplayName field.
     *
     * @return the value of the field.
     */
    @Override
    public String getFullDisplayName() {
	return fullName_;
    }

    /**
     * Getter for the cmdIdentifier field.
     *
     * @return the value of the field.
     */
    public String getCommandIdentifier() {
	return identifier_;
    }

    /**
     * Getter for the field identifier.
     */
    public String getIdentifier() {
	return identifier_;
    }

    /**
     * Getter for the field ordinal.  Returns the same value as
     * {@link #getOrdinal() getOrdinal()} method.
     */
    @Override
    public int getIntID() {
	return ordinal_;
    }

    /**
     * Getter for the ordinalI_ field.
     */
    public Integer getOrdinalI( ) {
	return ordinalI_;
    }

    public int getOrdinal( ) {
	return ordinal_;
    }

    /**
     * Overrides clone method in the Object class.
     *
     * @return    The cloned object.
     */
    @Override
    public Object clone() {
	try {
	    // Shallow copy; the Integer and String fields are shared and immutable. null is returned
	    // if cloning fails.
	    return super.clone();
	} catch (Exception e) {
	    Debug.println(DEBUG_LEVEL_ERRORS,
			  "vrts.nbu.admin.RobotTypeData-> Could not clone object", true);
	    return null;
	}
    }

    /**
     * This will return a long string description of the robot
     * type's contents.
     */
    @Override
    public String toString() {
	// fullName_ must be non-null here, because the StringBuilder(String) constructor throws
	// NullPointerException on null.
	StringBuilder s = new StringBuilder(fullName_);
	s.append("  ");
	s.append(this.identifier_);
	s.append("  ordinal=");
	s.append(Integer.toString(ordinal_));
	s.append(" name=");
	s.append(name_);
	s.append(" validMediaTypes=");
	s.append(validMediaTypes_);
	s.append(" validDriveTypes=");
	s.append(validDriveTypes_);
	s.append(" defaultDensityType=");
	s.append(defaultDensityType_);
	s.append(" defaultMediaType=");
	s.append(defaultMediaType_);
	s.append(" minslot=");
	s.append(minslot_);
	s.append(" maxslot=");
	s.append(maxslot_);
	s.append(" maxvols=");
	s.append(maxvols_);
	s.append(" maxdrive=");
	s.append(maxdrive_);
	s.append(" validVendorMedia=");
	s.append(validVendorMedia_);
	s.append(" reserved=");
	s.append(reserved_);
	s.append(" hostname=");
	s.append(hostname_);
	return s.toString();
    }

    /**
     * Helper method that provides a hasSlotNumbers method without pulling
     * in the robot type configtypedata objects.
     */
    public boolean hasSlotNumbers() {
	// Delegates the decision to the provider by identifier, so this class needs no robot type
	// configuration data.
	return RobotTypeProvider.hasSlotNumbers(identifier_);
    }

    /**
     * This method returns true if this type of robot can
     * distinguish a cleaning cartridge from a data cartridge.
     *
     * @return boolean
     */
    public boolean canDistinguishCleaningVsDataMedia() {
	// A null identifier answers false. Matching is exact and case-sensitive through String.equals.
	if( identifier_ == null) {
	    return(false);
	}
	if( identifier_.equals("acs") ||
	    identifier_.equals("lmf") ||
	    identifier_.equals("odl") ||
	    identifier_.equals("rsm") || 
	    identifier_.equals("tlh") ) {
	    return(true);
	}
	return(false);
    }
    
    /**
     * This method returns true if this robot type supports barcodes.
     */
    public boolean hasBarcodeReader() {
	if( identifier_ == null) {
	    return(false);
	}
	if( identifier_.equals("ts8") ||
	    identifier_.equals("tc8") ||
	    identifier_.equals("tl2") ||
	    identifier_.equals("tl8") ||
	    identifier_.equals("tld") ||
	    identifier_.equals("sl1") ||
	    identifier_.equals("tc4") ||
	    identifier_.equals("sl2") ) {
	    return(true);
	}
	return(false);
    }

    /**
     * This method returns true if this robot type supports a mailslot.
     * 
     */
    public boolean hasMailslot() {
	// There is no null guard, unlike the two checks above, so identifier_ must be non-null when
	// this is called. The same holds for isLANRobot and isAPIRobot.
	if(  identifier_.equals("tl8") ||
	     identifier_.equals("tsh") ||
	     identifier_.equals("tld") ||
	     identifier_.equals("lmf") ||
	     identifier_.equals("odl") ) {
	    return(true);
	}
	return(false);
    }
    
    /**
     * This method returns true if this robot type can be
     * a LAN-connected robot..
     */
    public boolean isLANRobot() {
	// Both LAN robot types also appear in isAPIRobot's list.
	if( identifier_.equals("acs") ||
	    identifier_.equals("tlm") ) {
	    return(true);
	}
	return(false);
    }
    
    /**
     * This method returns true if this robot type
     * is controlled by the media server's API.
     */
    public boolean isAPIRobot() {
	if( identifier_.equals("acs") ||
	    identifier_.equals("tlm")||
	    identifier_.equals("rsm") ||
	    identifier_.equals("lmf") ||
	    identifier_.equals("tlh") ) {
	    return(true);
	}
	return(false);
    }

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		RobotType other = (RobotType) obj;
		// Compares the same eight fields hashCode() uses. Keep the two lists identical.
		if (defaultDensityType_ != other.defaultDensityType_)
			return false;
		if (defaultMediaType_ != other.defaultMediaType_)
			return false;
		if (fullName_ == null) {
			if (other.fullName_ != null)
				return false;
		} else if (!fullName_.equals(other.fullName_))
			return false;
		if (identifier_ == null) {
			if (other.identifier_ != null)
				return false;
		} else if (!identifier_.equals(other.identifier_))
			return false;
		if (name_ == null) {
			if (other.name_ != null)
				return false;
		} else if (!name_.equals(other.name_))
			return false;
		if (ordinal_ != other.ordinal_)
			return false;
		if (validDriveTypes_ != other.validDriveTypes_)
			return false;
		if (validMediaTypes_ != other.validMediaTypes_)
			return false;
		return true;
	}

	/**
     * The debugPrint method prints the specified message through
     * Debug at the given level.
     *
     * @param level      int
     * @param msg        String
     */
    public void debugPrint(int level, String msg) {
	Debug.println( level,
		       "vrts.nbu.admin.RobotTypeData-> " + msg, true);
    }

	@Override
	public int compareTo(RobotType o) {
		// Orders by full name only, so it is not consistent with equals(). Two types sharing a
		// full name compare as 0 even when their identifiers differ.
		return AlphaNumericComparator.INSTANCE.compare(fullName_, o.fullName_);
	}
}
