package vrts.nbu.admin.icache.mediadevices.dto;

import vrts.shared.utilities.AlphaNumericComparator;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.framework.ConfigTypeInf;

/** Utility class for containing drive type information.
 */
public class DriveType implements Cloneable, ConfigTypeInf, Comparable<DriveType> {

	/** The value which indicates to print the debug stmts for Errors */
	public static final int DEBUG_LEVEL_ERRORS = 3;

	/** the host name */
	public String hostname_;

	/** the user visible name of the drive type */
	public String name_;

	/** the identifier corresponding to a command, for example "odisk" */
	public String identifier_;
	
	/**
	 * Does not call init(), so name_ and identifier_ stay null. isOptical and the drive name
	 * checks can throw NullPointerException until identifier_ is set.
	 */
	public DriveType(int ordinal, int defaultDensityTypeOrdinal, int defaultMediaTypeOrdinal,
			DensityType defaultDensityType, MediaType defaultMediaType) {
		super();
		ordinal_ = ordinal;
		defaultDensityTypeOrdinal_ = defaultDensityTypeOrdinal;
		defaultMediaTypeOrdinal_ = defaultMediaTypeOrdinal;
		defaultDensityType_ = defaultDensityType;
		defaultMediaType_ = defaultMediaType;
	}

	public DriveType(int ordinal, String identifier, String fullName) {
		init();
		ordinal_ = ordinal;
		identifier_ = identifier;
		name_ = fullName;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + defaultDensityTypeOrdinal_;
		result = prime * result
				+ ((defaultDensityType_ == null) ? 0 : defaultDensityType_.hashCode());
		result = prime * result + defaultMediaTypeOrdinal_;
		result = prime * result + ((defaultMediaType_ == null) ? 0 : defaultMediaType_.hashCode());
		result = prime * result + ((identifier_ == null) ? 0 : identifier_.hashCode());
		result = prime * result + ((name_ == null) ? 0 : name_.hashCode());
		result = prime * result + ordinal_;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		DriveType other = (DriveType) obj;
		// The default density and media types are compared through their own equals.
		// DensityType.equals is false while its hostname_ is null.
		if (defaultDensityTypeOrdinal_ != other.defaultDensityTypeOrdinal_)
			return false;
		if (defaultDensityType_ == null) {
			if (other.defaultDensityType_ != null)
				return false;
		} else if (!defaultDensityType_.equals(other.defaultDensityType_))
			return false;
		if (defaultMediaTypeOrdinal_ != other.defaultMediaTypeOrdinal_)
			return false;
		if (defaultMediaType_ == null) {
			if (other.defaultMediaType_ != null)
				return false;
		} else if (!defaultMediaType_.equals(other.defaultMediaType_))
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
		return true;
	}
	
	/** For a given drive type this is the default density type ordinal */
	public int defaultDensityTypeOrdinal_;
	/** For a given drive type this is the default media type ordinal */
	public int defaultMediaTypeOrdinal_;

	/** the numeric id of this drive type */
	public int ordinal_;

	/** the default density type */
	public DensityType defaultDensityType_;

	/** the default media type */
	public MediaType defaultMediaType_;

	public DriveType() {
		init();
	}

	public void init() {
		// Ordinals start at -1 and the default density and media types at null until assigned.
		ordinal_ = -1;
		identifier_ = "";
		defaultDensityTypeOrdinal_ = -1;
		defaultMediaTypeOrdinal_ = -1;

		name_ = "";
		defaultDensityType_ = null;
		defaultMediaType_ = null;
	}

	/**
	 * Prints clean output to the logs and command lines.
	 * @return the command identifier
	 */
	public String getDebugName() {
		return getCommandIdentifier();
	}


	/** Returns the display name of this drive type */
	public String getDisplayName() {
		return name_;
	}
	
	@Override
	public String getFullDisplayName() {
		return name_;
	}

	
	/** Returns the name which identifies this drivetype to an NBU command */
	public String getCommandIdentifier() {
		return identifier_;
	}

	
	/** Returns the name which identifies this drivetype to an NBU command */
	public String getIdentifier() {
		return identifier_;
	}
	
	/** Returns the numeric id of this drive type.
	 * @see ConfigTypeInf#getIntID() */
	@Override
	public int getIntID() {
		return ordinal_;
	}
	
	public int getOrdinal() {
		return ordinal_;
	}

	
	@Override
	public Object clone() {
		Object o = null;
		try {
			// Shallow copy: the copy shares defaultDensityType_ and defaultMediaType_ with this
			// object, so changes made through one show in the other.
			o = super.clone();
		} catch (Exception e) {
			debugPrint("Could not clone object");
		}
		return o;
	}
	
	@Override
	public String toString() {
		StringBuilder s = new StringBuilder(100);
		s.append(getDisplayName());
		s.append("  ");
	    s.append(identifier_);
	    s.append(" ordinal=");
	    s.append(Integer.toString(ordinal_));
		s.append(" host=");
		s.append(hostname_);		
		return s.toString();
	}


	public void debugPrint(String msg) {
		Debug.println(DEBUG_LEVEL_ERRORS,
				"vrts.nbu.admin.DriveTypeData-> " + msg, true);
	}

	
	/**
	 * @return true if this drive type is an optical drive. 
	 */
	public boolean isOptical() {
		// Exact, case-sensitive match on the command identifier.
		return identifier_.equals("odisk");		
	}

	

	/** Will be false for Opticals and for host type 11.
	 * @return whether an alternate drive name applies */
	public boolean hasAltDriveName( int hosttype ) {
		// hasAltDriveName and hasDriveName return opposite results for every host type. Change
		// their conditions together.
		if ( (hosttype == 11) || (isOptical()) ) {
			return ( false );
		}
		return (true );
	}

	/** returns if there can ever be a drive name.
	 * @return true for Opticals and for host type 11
	 */
	public boolean hasDriveName( int hosttype ) {
		if ( (hosttype == 11) || (isOptical()) ) {
			return ( true );
		}
		return ( false );		
	}
	/**
	 * @param o Non-null DriveType
	 */
	@Override
	public int compareTo(DriveType o) {
		// Orders by name_ only, so types that are unequal under equals can compare as 0.
		return AlphaNumericComparator.INSTANCE.compare(this.name_, o.name_);
	}
	
}
