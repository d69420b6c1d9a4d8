/*
 * User variant of the user-or-group record. It passes every field to RbacUserOrGroupInfo and
 * reports its record type as "User".
 */
package vrts.nbu.admin.icache.rbac.dto;

public class RbacUserInfo extends RbacUserOrGroupInfo {

	public RbacUserInfo(String name, String domain, IDomainType domainType, String createdDateTime,
			String lastModifiedDateTime) {
		super(name, domain, domainType, createdDateTime, lastModifiedDateTime);

	}

	@Override
	public String getRecordType() {
		return "User";
	}

}
