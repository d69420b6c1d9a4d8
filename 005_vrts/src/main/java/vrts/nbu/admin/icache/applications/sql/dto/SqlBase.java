package vrts.nbu.admin.icache.applications.sql.dto;

import vrts.shared.utilities.framework.BaseInfo;

/** 
 * Base class for all SQL objects
 */
public class SqlBase extends BaseInfo
{
	/**
	 * Replacement string for null strings
	 */
	protected static final String EMPTY = "";
	
	/*
	 * Is this entity read-only? With some entities like NB Disks/Tapes, we will
	 * let the user manage the cache objects, so they need to be read-write.
	 * It's only the other entities like NB Policies that are stored in the
	 * cache, but are managed through the policy wizard. So we only need to
	 * make those entities read-only.
	 */
	private boolean m_rdo;
	
	/*
	 * Here to check whether or not the read-only flag has been set.
	 */
	public void chkrdo()
	throws UnsupportedOperationException
	{
	    // Setters call this first, so a read-only object throws before any field changes; m_rdo is
	    // private and only ever set to true.
	    if(m_rdo) {
	    	throw new UnsupportedOperationException("cached object members are read-only");
	    }
	}
	
	/*
	 * Set the read-only flag on this object.
	 * Since this addtitional storage, these three routines are implemented to 
	 * provide a consistent approach to managing read-only-ness outside of modifying
	 * each getXXX and adding a chkrdo() call to each setXXX method. Keep in mind that
	 * not all setXXX methods require controls, so the methods are optional, though
	 * it is still recommended to add them.
	 */
	public void setrdo()
	{
	    m_rdo = true;
	}
	
	/**
	 * 
	 * @return boolean tell whether or not this is read-only
	 */
	public boolean isrdo()
	{
	    return m_rdo;
	}

    /**
     * Takes a string that may be null and either return it if not or the Empty string if null.
     *
     * @param str incoming string
     * @return incoming string or the empty string
     */
    public static String notNull(String str) {
        // Subclass setters pass names through this so equals, hashCode and compareTo can use those
        // fields without null checks.
        return (str != null) ? str: EMPTY;
    }
        
	@Override
	public String getKey() {
		// Null here; each subclass that needs a key supplies its own.
		return null;
	}
}
