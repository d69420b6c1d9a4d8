package vrts.nbu.admin.icache;

/**
 * This class implements the basic accessors for id/name objects.
 *
**/
public class NameObject implements IName {
    
    /**
     * Defaults of -1 and "" hold until set, so equals and hashCode work on a default instance.
     */
    private int    m_id   = -1;
    private String m_name = new String("");
    
    /**
     *  Ctor that takes and sets name and id. 
     *
    **/
    public NameObject(int id, String name) {
    	setId(id);
    	setName(name);
    }

    public NameObject() {
    }

    /**
     * Objects are equal if their names and id's are equal.
     */
	public boolean equals(Object arg0) {
	    // Only NameObject instances compare by value; subclasses count as equal when id and name
	    // match.
	    boolean result = this == arg0;
	    if (!result && arg0 instanceof NameObject) {
	        NameObject that = (NameObject) arg0;
	        result = this.m_id == that.m_id &&
	        		this.m_name.equals(that.m_name);
	    }
		return result;
	}
	
    /**
     * The value is assembled from the name and id.
     */
	public int hashCode() {
		// Consistent with equals, since it uses the same two fields. For example, id 1 and name ""
		// give 1 + 37 * 0 = 1; overflow simply wraps.
		return this.m_id + 37 * this.m_name.hashCode();
	}
    
    /**
     * Accessor for id.
     * 
     * @return Returns the code.
     */
    public int getId() {
        return m_id;
    }
    
    /**
     * Accessor for name
     * 
     * @return Returns the name.
     */
    public String getName() {
        return m_name;
    }
    
    /**
     * Settor for id
     * 
     * @param code The code to set.
     */
    public void setId(int code) {
        m_id = code;
    }
    
    /**
     * Settor for name
     * 
     * @param name The name to set.
     */
    public void setName(String name) {
        // A null name makes equals, hashCode and clone throw NullPointerException.
        m_name = name;
    }


    /**
     * Return a copy of this NameObject.
     * 
    **/
    public Object clone()
        throws CloneNotSupportedException {
        
        Object cloned = null;
        
        try {
            cloned = super.clone();
        }
        catch( CloneNotSupportedException e ) {
            /* do nothing */
        }

        NameObject cn = (NameObject)cloned;
        
        cn.m_id = getId();
        // The clone gets its own String instance instead of sharing the source's.
        cn.m_name = new String(getName());

        return cloned;

    }
 

    // returns the name
    public String toString() {
        return m_name;
    }

}
