/*
 * Declares what a class-configuration check must offer: a server-side validate call returning a
 * status code, plus the texts and code used to report failure.
 */
package vrts.nbu.admin.policymgmt.util;

import javax.security.auth.Subject;

import vrts.shared.server.ServerException;

public interface ClassConfigurationValidationProvider { 
	public int validate(Subject subject, String nbuServerName, String className) throws ServerException;
	public String getErrorReportTitle();
	public String[] getErrorMessage();
	public int getStatusCode();
	public String getErrorHeadline();
	public String getConfirmationQuestion();
}
