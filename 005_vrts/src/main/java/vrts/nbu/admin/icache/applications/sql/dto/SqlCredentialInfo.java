/*
 * Holds a login for SQL access: a use-local flag plus user, domain, password and group strings.
 * Fields start as empty strings and every setter maps null to empty, so equals and hashCode can
 * call string methods without null checks. copyFrom and the copy constructor carry those values
 * across field by field.
 */
package vrts.nbu.admin.icache.applications.sql.dto;

public class SqlCredentialInfo {

    private static final String EMPTY_STRING="";
    private boolean m_useLocal;
    private String m_user = EMPTY_STRING;
    private String m_domain = EMPTY_STRING;
    private String m_passwd  = EMPTY_STRING;
    private String m_group = EMPTY_STRING;

    public SqlCredentialInfo()
    {}

    /**
     * Needs a non-null source, since copyFrom dereferences it.
     */
    public SqlCredentialInfo(SqlCredentialInfo other)
    {
        copyFrom(other);
    }

    public void copyFrom(SqlCredentialInfo from)
    {
        m_useLocal = from.m_useLocal;
        m_user = from.m_user;
        m_domain = from.m_domain;
        m_passwd = from.m_passwd;
        m_group =  from.m_group;
    }


    public void setUseLocal(boolean useLocal)
    {
        m_useLocal = useLocal;
    }

    public void setUser (String user)
    {
        m_user = user != null ? user : EMPTY_STRING;
    }

    public void setDomain (String domain)
    {
        m_domain = domain != null ? domain : EMPTY_STRING;
    }

    public void setPasswd (String pwd)
    {
        m_passwd = pwd != null ? pwd: EMPTY_STRING;
    }

    public void setGroup (String group)
    {
        m_group = group != null ? group: EMPTY_STRING;
    }

    public boolean getUseLocal()
    {
        return m_useLocal;
    }

    public String getUser ()
    {
        return m_user;
    }

    public String getDomain ()
    {
        return m_domain;
    }

    public String getPasswd ()
    {
        return m_passwd;
    }

    public String getGroup ()
    {
        return m_group;
    }

    @Override
    public String toString()
    {
        // The password value is never printed; only the marker <passwd> appears.
        return
           (new StringBuilder())
              .append("SqlCredentialInfo {")
              .append(" uselocal=").append(m_useLocal)
              .append(" user=").append(m_user)
              .append(" domain=").append(m_domain)
              .append(" <passwd>")
              .append(" group=").append(m_group)
              .append(" }")
           .toString();
    }
    
    
    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
    	if (this == obj) {
    		return true;
    	}
    	if( null == obj) {
    		return false;
    	}
    	if ( getClass() != obj.getClass() ){
    		return false;
    	}
    	SqlCredentialInfo other = (SqlCredentialInfo) obj;
    	// All five fields must match, and strings compare by content.
    	if ( (m_useLocal == other.m_useLocal) &&
    			(m_user.equals(other.m_user)) &&
    			(m_domain.equals(other.m_domain)) &&
    			(m_passwd.equals(other.m_passwd)) &&
    			(m_group.equals(other.m_group)) ){
    		return true;
    	}else{
    		return false;
    	}
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
    	// Folds the flag and four strings with prime 31; with useLocal true and all strings empty,
    	// r goes 1, 31, 961, 29791, 923521.
    	final int prime = 31;
    	int r = m_useLocal ? 1 : 0;
		r = r * prime + m_user.hashCode();
		r = r * prime + m_domain.hashCode();
		r = r * prime + m_passwd.hashCode();
		r = r * prime + m_group.hashCode();
    	return r;
    }
}
