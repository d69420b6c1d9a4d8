/*
 * Identifies the user behind an audit record by user name, domain name and numeric domain type,
 * all of them null until set.
 */
package vrts.nbu.admin.icache.audit.dto;

import java.io.Serializable;

public class AuditUserInfoDetails implements Serializable {
    private static final long serialVersionUID = 118200412099785481L;
    private String userName;
    private String domainName;
    private Integer domainType;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String _userName) {
        this.userName = _userName;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String _domainName) {
        this.domainName = _domainName;
    }

    public Integer getDomainType() {
        return domainType;
    }

    public void setDomainType(Integer _domainType) {
        this.domainType = _domainType;
    }

    /**
     * Converts the boxed domain type through String.valueOf(Object): a type of 3 gives "3", and an
     * unset type gives the text "null", not a null reference.
     */
    public String getDomainTypeUniqueId() {
        return String.valueOf(domainType);
    }


}
