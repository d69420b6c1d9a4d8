package vrts.nbu.admin.icache.slp.dto;

/**
 * Holds one policy's impact report for SLP changes. Arrays passed to the setters are stored by
 * reference, and the getters return that same array.
 */
public class ImpactReportInfo {
    
    /**
     ** Variable for  the policy names are impacted by SLP changes
     **/
    private String policy;
    
    /**
     ** Variable for  hold the impacted attributes names of the policy are impacted by SLP changes
     **/
    private String[]  currentAttributes;
    
    
    /**
     * Attribute values before the SLP change, kept beside the current ones returned by
     * getNewAttributes.
     */
    private String[] oldAttributes;
    
    /**
     ** Variable for  hold the impacted attributes corresponds error codes  of the policy are impacted by SLP changes
     **/
    private int[] errorcodes = null;
    
    /**
     ** Variable for  holds the list of the error messages  corresponding to impacted attributes of the impacted policy
     **/
    private String[] ConflictStatement;
    
    
    public String[] getOldAttributes() {
        return oldAttributes;
    }

    public void setOldAttributes(String[] oldAttributes) {
        this.oldAttributes = oldAttributes;
    }

    /**
     * @param policy the policy to set
     */
    public void setPolicy(String policy) {
        this.policy = policy;
    }


    /**
     * @return the policy
     */
    public String getPolicy() {
        return policy;
    }


    /**
     * @return the attributes
     */
    public String[] getNewAttributes() {
        return currentAttributes;
    }


    /**
     * @param attributes the attributes to set
     */
    public void setNewAttributes(String[] attributes) {
        this.currentAttributes = attributes;
    }


    /**
     * @return the conflictStatement
     */
    public String[] getConflictStatement() {
        return ConflictStatement;
    }


    /**
     * @param conflictStatement the conflictStatement to set
     */
    public void setConflictStatement(String[] conflictStatement) {
        ConflictStatement = conflictStatement;
    }


    /**
     * @return the errorcodes
     */
    public int[] getErrorcodes() {
        return errorcodes;
    }


    /**
     * @param errorcodes the errorcodes to set
     */
    public void setErrorcodes(int[] errorcodes) {
        this.errorcodes = errorcodes;
    }
}
