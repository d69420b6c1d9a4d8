package vrts.nbu.admin.icache.rbac.dto;

import java.util.Objects;

import vrts.shared.utilities.framework.BaseInfo;

/**
 * Base information class for user or group entities
 */
public class RbacUserOrGroupInfo extends BaseInfo implements Comparable<RbacUserOrGroupInfo> {

    private String name_;
    private String domain_;
    private IDomainType domainType_;
    private String createdDateTime_;
    private String lastModifiedDateTime_;
    
    /**
     * Creates an Info object representing the user/group information.
     * 
     * @param name user or group name
     * @param domain domain for user or group
     * @param domainType domain type
     * @param createdDateTime date created
     * @param lastModifiedDateTime last date modified
     */
    public RbacUserOrGroupInfo(String name, String domain, IDomainType domainType, String createdDateTime, String lastModifiedDateTime) {
        name_ = name;
        domain_ = domain;
        domainType_ = domainType;
        createdDateTime_ = createdDateTime;
        lastModifiedDateTime_ = lastModifiedDateTime;
    }

    /**
     * Constructs a unique string to identify the user or group object
     * @return unique string to identify the user or group
     */
    @Override
    public String getKey() {
        return getName() + getDomain() + getRecordType();
    }

    /**
     * Returns true if obj and 'this' have the same values for name, domain and record type
     * @param obj object to compare
     * @return true or false
     */
    @Override
    public boolean equals(Object obj) {

        boolean ret = false;
        if (this == obj) {
            ret = true;
        } else if (obj == null || obj.getClass() != this.getClass()) {
            ret = false;
        } else {
            RbacUserOrGroupInfo rhs = (RbacUserOrGroupInfo) obj;
            ret = Objects.equals(this.getName(), rhs.getName()) && Objects.equals(this.getDomain(), rhs.getDomain()) && Objects.equals(this.getRecordType(), rhs.getRecordType());
        }
        return ret;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 31 * hash + this.getName().hashCode();
        hash = 31 * hash + this.getDomain().hashCode();
        hash = 31 * hash + this.getRecordType().hashCode();
        return hash;
    }

    /**
     * Get name attribute
     *
     * @return user name
     */
    public String getName() {
        return name_;
    }
    
    /**
     * Set name attribute
     *
     * @param value user name
     */
    public void setName(String value) {
        name_ = value;
    }

    /**
     * Get domain attribute
     *
     * @return user domain
     */
    public String getDomain() {
        return domain_;
    }

    /**
     * Set domain attribute
     *
     * @param value user domain
     */
    public void setDomain(String value) {
        domain_ = value;
    }
    
    /**
     * Get domain type attribute.
     *
     * @return domain type
     */
    public IDomainType getDomainType() {
        return domainType_;
    }
    
    /**
     * Set domain type attribute.
     *
     * @param value domain type
     */
    public void setDomainType(IDomainType value) {
        domainType_ = value;
    }  

    /**
     * Get the creation date of the user details
     * @return The date for when the user details were created
     */
    public String getCreatedDateTime() {
        return createdDateTime_;
    }

    /**
     * Get the modified date of the user details
     * @return The date for when the user details were last updated
     */
    public String getLastModifiedDateTime() {
        return lastModifiedDateTime_;
    }

    /**
     * Get record type label
     * 
     * @return record type label, empty in this base class
     */
    public String getRecordType() {
        return "";
    }

    @Override
    public int compareTo(RbacUserOrGroupInfo o) {
        return this.getKey().compareTo(o.getKey());
    }

    
}
