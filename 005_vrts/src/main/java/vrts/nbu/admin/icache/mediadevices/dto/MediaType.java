package vrts.nbu.admin.icache.mediadevices.dto;

import vrts.shared.admin.MediaTypeProvider;
import vrts.shared.utilities.AlphaNumericComparator;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.ConfigTypeInf;

/**
 * The MediaType class describes media capabilities on a
 * per-host basis.
 */
public class MediaType implements Cloneable, ConfigTypeInf, Comparable<MediaType>
{
    public static final int DEBUG_LEVEL_ERRORS = 3;

    /** The hostname for this MediaType object. */
    private String hostname_;

    /** The short name for this MediaType object. */
    private String name_;

    /** The full name for this MediaType object. */
    private String fullName_;

    /** The media type identifier for this MediaType object. */
    private String identifier_;

    /** The base media type identifier for this MediaType object, does NOT
	include density information. */
    private String baseIdentifier_;

    /** The bit mask of valid drive type identifiers for this media
        type.  */
    private int validDrives_;

    /** The integer ordinal for this MediaType object. */
    private int ordinal_ = -1;

    /** Reserved for future use. */
    private String reserved2_;

    /**
     * Only the four given values are set after init(). The hostname stays null and validDrives_
     * stays 0. baseIdentifier_ stays empty, so getBaseIdentifier() derives it on first use.
     */
    public MediaType(int ordinal, String identifier, String short_name, String full_name) {
    	this.init();
    	identifier_ = identifier;
    	name_ = short_name;
    	fullName_ = full_name;
    	ordinal_ = ordinal;
    	validDrives_ = 0;
    	baseIdentifier_ = "";
    }

	@Override
	public int hashCode() {
		// Built from the same three fields that equals() compares, so equal objects hash alike.
		// Name, hostname, valid drives and reserved value play no part, and the two methods must
		// change together.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((fullName_ == null) ? 0 : fullName_.hashCode());
		result = prime * result + ((identifier_ == null) ? 0 : identifier_.hashCode());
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
		MediaType other = (MediaType) obj;
		// Null-safe comparison: two null full names count as equal, but null never equals a
		// non-null name.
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
		if (ordinal_ != other.ordinal_)
			return false;
		return true;
	}

	/**
     * Constructor for the MediaType object.
     */
    public MediaType() {
	this.init();
    }

    // Create a method to initialize all the data in this object.
    // Constructors and "factory" type methods would call this method.
    public void init() {
	// hostname_ is left alone, so re-initialising keeps the object tied to its host. Strings reset
	// to "" rather than null.
	this.name_ = "";
	this.fullName_ = "";
	this.identifier_ = "";
	this.ordinal_ = -1;
	this.reserved2_ = "";
	this.validDrives_ = 0;
	this.baseIdentifier_ = "";
    }

    /**
     * Getter for the hostname field.
     *
     * @return the value of the field.
     */
    public String getHostname_() {
	return hostname_;
    }

    /**
     * Setter for the hostname_ field.
     *
     * @param p the new value for the field.
     */
    public void setHostname_(String p) {
	hostname_ = p;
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
     * Setter for the displayName_ field.
     *
     * @param p the new value for the field.
     */
    public void setDisplayName(String p) {
	name_ = p;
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
     * Setter for the fullDisplayName_ field.
     *
     * @param p the new value for the field.
     */
    public void setFullDisplayName(String p) {
	fullName_ = p;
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
     * Setter for the cmdIdentifier_ field.
     *
     * @param p the new value for the field.
     */
    public void setCommandIdentifier(String p) {
	identifier_ = p;
    }

    /**
     * The validDrives_ field is a bitmask with one location per possible
     * drive type.  This value has the bit set for each valid drive at a
     * given location in the bitmask.  Applications can read these bits
     * to determine if a particular type of drive is valid for this media
     * type.
     *
     * @return the value of the field.
     */
    public int getValidDrives_() {
	return validDrives_;
    }

    /**
     * Setter for the validDrives_ field.
     *
     * @param p the new value for the field.
     */
    public void setValidDrives_(int p) {
	validDrives_ = p;
    }

    /**
     * Getter for the ordinal_ field.
     *
     * @return the value of the field.
     */
    public int getOrdinal_() {
	return ordinal_;
    }

    /**
     * Setter for the ordinal_ field.
     *
     * @param p the new value for the field.
     */
    public void setOrdinal_(int p) {
	ordinal_ = p;
    }

    /**
     * Getter for the reserved2_ field.
     *
     * @return the value of the field.
     */
    public String getReserved2_() {
	return reserved2_;
    }

    /**
     * Setter for the reserved2_ field.
     *
     * @param p the new value for the field.
     */
    public void setReserved2_(String p) {
	reserved2_ = p;
    }


    /**
     * Getter for the baseIdentifier_ field.  This field is the clipped
     * media type identifier, the density information is excluded.
     * This method obtains the value of the identifier on demand.
     *
     * @return the value of the field.
     */
    public String getBaseIdentifier() {
	// Lazy cache: a blank value is filled from the identifier on first call and kept. Changing the
	// identifier later does not refresh it. Setting a blank base identifier makes the next call
	// derive it again.
	if (SharedUtil.isBlank(baseIdentifier_)) {
	    baseIdentifier_ = MediaTypeProvider.getBaseIdentifier(identifier_);
	}
	return baseIdentifier_;
    }


    /**
     * Getter for the field identifier.
     */
    public String getIdentifier() {
	return identifier_;
    }

    @Override
    public String toString() {
	// 100 is only the starting capacity; longer output still grows the builder.
	StringBuilder s = new StringBuilder(100);
	s.append(getFullDisplayName());
	s.append(" ");
	s.append(getDisplayName());
	s.append(" ");
	s.append(identifier_);
	s.append(" ordinal=");
	s.append(ordinal_);
	s.append(" validDrives=");
	s.append(validDrives_);
	s.append(" reserved2=");
	s.append(reserved2_);
	s.append(" hostname=");
	s.append(hostname_);
	s.append(" baseIdentifier=");
	s.append(baseIdentifier_);
	return s.toString();
    }

    /**
     * Getter for the field ordinal.  Returns the same value as
     * {@link #getOrdinal_() getOrdinal_()} method.
     */
    public int getOrdinal() {
	return ordinal_;
    }

    @Override
    public int getIntID() {
	// Same value as the ordinal, so an object never given an ordinal reports -1.
	return ordinal_;
    }

    /**
     * Getter for the field debugName.
     */
    public String getDebugName() {
	return getCommandIdentifier();
    }


    /**
     * Overrides the clone method in Object.
     */
    @Override
    public Object clone() {
	try {
	    // Shallow copy: the clone shares the String references, which are immutable. On failure
	    // null is returned, so callers must check the result.
	    return super.clone();
	} catch (Exception e) {
	    debugPrint("Could not clone object");
	    return null;
	}
    }


    /**
     * Prints the message at the error debug level.
     */
    public static void debugPrint(String msg) {
	Debug.println(DEBUG_LEVEL_ERRORS,
		      "vrts.nbu.admin.MediaType-> " + msg, true);
    }

    /**
     * Setter for the field identifier_.
     */
    public void setIdentifier(String p) {
	identifier_ = p;
    }

    /**
     * Setter for the field baseIdentifier_.
     */
    public void setBaseIdentifier(String p) {
	baseIdentifier_ = p;
    }

	@Override
	public int compareTo(MediaType o) {
		// Orders by full name alone through the alphanumeric comparator. It is not consistent with
		// equals(): two types with the same full name but different identifiers or ordinals
		// compare as 0. A sorted set would keep only one of them.
		return AlphaNumericComparator.INSTANCE.compare(fullName_, o.fullName_);
	}
}
