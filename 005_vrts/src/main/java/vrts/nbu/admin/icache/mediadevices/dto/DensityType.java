package vrts.nbu.admin.icache.mediadevices.dto;

import vrts.shared.utilities.AlphaNumericComparator;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.framework.ConfigTypeInf;

/**
 * Ordering is by name_ alone, while equals also checks ordinal, host, identifier and the int
 * fields. Unequal densities with the same name therefore compare as 0.
 */
public class DensityType implements Cloneable, ConfigTypeInf, Comparable<DensityType> {

	/** The value which indicates to print the debug stmts for Errors*/
	public static final int DEBUG_LEVEL_ERRORS = 3;

	/** the host name */
	public String hostname_;

	/** the density string, for example "HCART3"  */
	public String name_;

	/** the identifier for the NBU command line, for example "hcart3"  */
	public String identifier_;

	/** the valid robot types for this density */
	public int validRobots_;

	/** the equivalent media type of this density */
	public int equivalentMediaType_;

	/** the numeric id of this density */
	public int ordinal_;

	/** reserved, for future use */
	public String reserved1_;
	/** reserved, for future use */
	public String reserved2_;



	/**
	 * 
	 * @param validRobots
	 * @param equivalentMediaType
	 * @param ordinal
	 */
	public DensityType(int validRobots, int equivalentMediaType, int ordinal) {
		// Skips init(), so name_, identifier_ and the reserved strings stay null. While they are
		// null, equals returns false for this object, even against itself.
		validRobots_ = validRobots;
		equivalentMediaType_ = equivalentMediaType;
		ordinal_ = ordinal;
	}


	public DensityType() {
		init();
	}

	public DensityType(int ordinal, String identifier, String displayName) {
		init();
		ordinal_ = ordinal;
		identifier_ = identifier;
		name_ = displayName;
	}

	public void init() {
		// hostname_ is set by no constructor and stays null until assigned. equals is false while
		// it is null.
		ordinal_ = -1;
		identifier_ = "";
		validRobots_ = 0;
		equivalentMediaType_ = -1;
		reserved1_ = "";
		reserved2_ = "";
		name_ = "";
	}


	/**
	 * Returns the user friendly name of the density, for example "HCART3".
	 */
	public String getDisplayName() {
		return name_;
	}

	@Override
	public String getFullDisplayName() {
		return name_;
	}


	/**
	 * Returns the name that will be used in the command line.
	 */
	public String getCommandIdentifier() {
		return identifier_;
	}

	public String getDebugName() {
		return getCommandIdentifier();		
	}

	public String getIdentifier() {
		return identifier_;
	}

	/** Returns the equivalent media type, see 'equivalentMediaType_' member for more info. */
	public int getEquivalentMediaTypeInt() {
		return equivalentMediaType_;
	}

	/** Returns the numeric id of this density.
	 * @see ConfigTypeInf#getIntID() */
	@Override
	public int getIntID() {
		return ordinal_;
	}
	
	public int getOrdinal() {
		return ordinal_;
	}


	@Override
	public String toString() {
		StringBuilder s = new StringBuilder(100);
		s.append(getDisplayName());
		s.append(" ");
		s.append(identifier_);
		s.append(" ordinal=");
		s.append(ordinal_);
		s.append(" validRobots=");
		s.append(validRobots_);
		s.append(" equivalentMediaType=");
		s.append(equivalentMediaType_);
		s.append(" host=");
		s.append(hostname_);
		return s.toString();
	}


	/**
	 * Compares ordinal, host, name, identifier, valid robots and equivalent media type.
	 */
	public boolean equals(DensityType densityType) {
		boolean areEqual = false;
		// Every string field of this object must be non-null for a match. A null densityType gives
		// false.
		if ((densityType != null) && (ordinal_ == densityType.ordinal_) && (hostname_ != null) && (HostnameValidator.isSameHost(hostname_, densityType.hostname_)) && (name_ != null)
				&& (name_.equals(densityType.name_)) && (identifier_ != null) && (identifier_.equals(densityType.identifier_))
				&& (validRobots_ == densityType.validRobots_) && (equivalentMediaType_ == densityType.equivalentMediaType_)) {
			areEqual = true;
		}
		return areEqual;
	}


	@Override
	public Object clone() {
		Object o = null;
		try {
			// Object.clone copies the fields as they are. All of them are ints or Strings, so the
			// copy shares no mutable state. Returns null if cloning fails.
			o = super.clone();
		} catch (Exception e) {
			debugPrint("Could not clone object");
		}
		return o;
	}


	public static void debugPrint(String msg) {
		Debug.println(DEBUG_LEVEL_ERRORS, "vrts.nbu.admin.DensityTypeInfo-> " + msg, true);
	}

	@Override
	public boolean equals(Object object) {
		boolean match = false;
		try {
			// A null argument casts without error and yields false. Any other type throws
			// ClassCastException, which is caught and logged here.
			match = equals((DensityType) object);
		} catch (ClassCastException cce) {
			debugPrint("equals(Object): object is not a DensityType object; , object = " + object);
			match = false;
		}
		return match;
	}

	@Override
	public int compareTo(DensityType o) {
		// o must not be null.
		return AlphaNumericComparator.INSTANCE.compare(name_, o.name_);
	}

}
