/*
 * Constants for the audit REST calls: resource paths for audit logs and login details, query
 * parameter names for domain, category, locale, data limit and time range, and an error code
 * meaning no data was found.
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
    public static final String START_TIME = "starttime";
    public static final String END_TIME = "endtime";
    public static final String LAST_LOGIN ="lastlogin";
}
