/*
 * Holds one query URI with a validity flag and an empty-query flag. The two-argument constructor
 * leaves emptyQuery false, and the protected accessors limit that flag to this package and
 * subclasses.
 */
package vrts.nbu.admin.policymgmt.common.querybuilder;

public class QueryObject {

    private String queryURI;
    private boolean isValidURI;
    private boolean emptyQuery;
    
    
    public QueryObject() {	
    }
    
    public QueryObject(String queryURI,  boolean isValidURI) {
		this.queryURI = queryURI;
		this.isValidURI = isValidURI;
    } 

    public String getQueryURI() {
		return queryURI;
    }
    
    public void setQueryURI(String queryURI) {
		this.queryURI = queryURI;
    }  
    
    public boolean isValidURI() {
		return isValidURI;
    }
    
    public void setValidURI(boolean isValidURI) {
		this.isValidURI = isValidURI;
    }

	/**
	 * @return the emptyQuery
	 */
	protected boolean isEmptyQuery() {
		return emptyQuery;
	}

	/**
	 * @param emptyQuery the emptyQuery to set
	 */
	protected void setEmptyQuery(boolean emptyQuery) {
		this.emptyQuery = emptyQuery;
	}
    
    
    
}
