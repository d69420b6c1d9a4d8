/*
 * Declares the LDAP and AD domain type ids (1 and 2), their localized labels and one shared
 * DomainType for each id. DomainType.from_DomainType returns these instances for those ids.
 */
package vrts.nbu.admin.icache.rbac.dto;

import vrts.nbu.admin.icache.IName;
import vrts.nbu.admin.icache.LocalizedConstants;

public interface IDomainType extends IName {
	
	public static final int LDAP_DOMAIN_ID = 1; 
	public static final int AD_DOMAIN_ID = 2;
	
	public static final String LDAP_DOMAIN_LABEL = LocalizedConstants.LB_RBAC_DOMAINTYPE_LDAP;
	public static final String AD_DOMAIN_LABEL = LocalizedConstants.LB_RBAC_DOMAINTYPE_AD;
	
	public static final IDomainType LDAP_DOMAIN = new DomainType(LDAP_DOMAIN_ID, LDAP_DOMAIN_LABEL);
	public static final IDomainType AD_DOMAIN = new DomainType(AD_DOMAIN_ID, AD_DOMAIN_LABEL);
}
