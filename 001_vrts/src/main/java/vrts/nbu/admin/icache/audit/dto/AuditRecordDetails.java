/*
 * Serializable bean for one audit record: a category id, display strings for category, operation
 * and message, a reason, a time, key-value pairs, attributes and the acting user's identity. Every
 * field is reached only through a plain getter and setter pair, with no checks. The array setters
 * store the given array itself, and the getters hand back that same array, so a change made
 * through any reference shows in the record.
 */
package vrts.nbu.admin.icache.audit.dto;

import java.io.Serializable;

/**
 * This class defines the audit record event structure 
 * that GUI framework provides.
 */
public class AuditRecordDetails implements Serializable {
  
	/**
	 * Fixed so that records serialized earlier still deserialize while the fields stay compatible;
	 * change it only when the serialized form must break.
	 */
	private static final long serialVersionUID = -5962216544567246925L;
	
	private int categoryId;
	/**
	 * The display strings and reason start as empty strings, so their getters return "" rather
	 * than null until a setter stores something else.
	 */
	private String categoryIdDisplayString = "";
    private String operationIdDisplayString = "";
    private String messageIdDisplayString = "";
    private String reason = "";
    /**
     * Boxed, so it stays null until set; unboxing getAuditTime to long before setAuditTime has run
     * throws a NullPointerException.
     */
    private Long auditTime;

    // Key - value pairs
    private AuditRecordKey[] auditKeyList;

    // list of attributes
    private AuditRecordAttribute[] auditRecordAttributeList;

    // audit user information
    private AuditUserInfoDetails auditUserIdentity;

	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryIdDisplayString() {
		return categoryIdDisplayString;
	}

	public void setCategoryIdDisplayString(String _categoryIdDisplayString) {
		categoryIdDisplayString = _categoryIdDisplayString;
	}

	public String getOperationIdDisplayString() {
		return operationIdDisplayString;
	}

	public void setOperationIdDisplayString(String _operationIdDisplayString) {
		operationIdDisplayString = _operationIdDisplayString;
	}

	public String getMessageIdDisplayString() {
		return messageIdDisplayString;
	}

	public void setMessageIdDisplayString(String _messageIdDisplayString) {
		messageIdDisplayString = _messageIdDisplayString;
	}

	public Long getAuditTime() {
		return auditTime;
	}

	public void setAuditTime(Long _auditTime) {
		auditTime = _auditTime;
	}

	/**
	 * Returns null until setAuditKeyList has been called.
	 */
	public AuditRecordKey[] getAuditKeyList() {
		return auditKeyList;
	}

	public void setAuditKeyList(AuditRecordKey[] _auditKeyList) {
		auditKeyList = _auditKeyList;
	}

	public AuditRecordAttribute[] getAuditRecordAttributeList() {
		return auditRecordAttributeList;
	}

	public void setAuditRecordAttributeList(
			AuditRecordAttribute[] _auditRecordAttributeList) {
		auditRecordAttributeList = _auditRecordAttributeList;
	}

	public AuditUserInfoDetails getAuditUserIdentity() {
		return auditUserIdentity;
	}

	public void setAuditUserIdentity(AuditUserInfoDetails _auditUserIdentity) {
		auditUserIdentity = _auditUserIdentity;
	}

    /**
     * Get method for reason string associated with this audit record.
     * @return reason string.
     */
    public String getReason() {
        return reason;
    }

    /**
     * Set method for reason string associated with this audit record.
     * @param reason string. 
     */
    public void setReason(String reason) {
        this.reason = reason;
    }

}
