/*
 * Resolves a domain type id to one of the two shared instances declared in IDomainType and throws
 * IllegalArgumentException for any other id. The constructors pass the id and label to NameObject.
 */
package vrts.nbu.admin.icache.rbac.dto;

import vrts.nbu.admin.icache.NameObject;

public class DomainType extends NameObject implements IDomainType {

	public DomainType(int id, String name) {
		super(id, name);
	}
	
	
	public DomainType() {
		super(); 
	}	
	
	static public IDomainType from_DomainType(int id)  {
        switch (id) {
            case IDomainType.LDAP_DOMAIN_ID: return IDomainType.LDAP_DOMAIN;
            case IDomainType.AD_DOMAIN_ID: return IDomainType.AD_DOMAIN;
            
            default:
            throw new IllegalArgumentException("Invalid id for DomainType:" + id);
        }
    }
	
	
	
}
