/*
 * Collects the path segments, parameter names and codes used when requesting audit data over REST,
 * adding to those inherited from RestServiceConstants.
 */
package vrts.nbu.admin.audit;

import vrts.nbu.admin.icache.common.constants.RestServiceConstants;

public interface AuditRestConstants extends RestServiceConstants {

	public static final int ERROR_CODE_NO_DATA_FOUND = 9001;
	public static final String AUDIT_LOGS = "/auditlogs";
	public static final String LOGIN_DETAILS = "/logindetails";
	public static final String DOMAIN_NAME = "domain";
	public static final String CATEGORY = "category";
	public static final String LOCALE = "locale";
	public static final String DATA_LIMIT = "datalimit";
	public static final String LAST_LOGIN = "lastlogin";
	/**
	 * Category codes as decimal strings for use as request values; TOKEN's code 14 becomes "14",
	 * CERT gives "15" and LOGIN gives "16".
	 */
	public static final String CATEGORY_TOKEN = String.valueOf(AuditCategoryEnum.TOKEN.getAuditCategory());
	public static final String CATEGORY_CERT = String.valueOf(AuditCategoryEnum.CERT.getAuditCategory());
	public static final String CATEGORY_LOGIN = String.valueOf(AuditCategoryEnum.LOGIN.getAuditCategory());
	
}
