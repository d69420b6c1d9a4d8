/*
 * Turns the server's policy impact records into ImpactReportInfo beans, one bean per record, in
 * input order. Each bean gets the policy name plus three parallel arrays holding the current
 * value, new value and error string of every entry in that record's error list.
 */
package vrts.nbu.admin.icache.slp.parser;

import Symantec.NetBackup.SL.StorageServiceMgmt.SSPolicyImpactInfo;

import vrts.nbu.admin.icache.slp.dto.ImpactReportInfo;

/**
 * This class parses the result informations begin from server and
 * translates each of results into a Bean.
 */

public class SLPImpactReportParser {

	/**
	 * Method parseImpactReportResult.
	 * @param impactInfo results from server
	 * @return ImpactReportInfo[]
	 */
	public static ImpactReportInfo[] parseImpactReportResult(SSPolicyImpactInfo[] impactInfo) {
		// The output has the same length as the input, so an empty input gives an empty array.
		ImpactReportInfo[] impactReportBeanArray = new ImpactReportInfo[impactInfo.length];

		for(int i = 0; i < impactInfo.length; i++) {
			impactReportBeanArray[i] = new ImpactReportInfo();
			impactReportBeanArray[i].setPolicy(impactInfo[i].policyName);

			// All three arrays take the error list's length, so index j in each describes the same
			// error; a policy with 2 errors gets three 2-element arrays.
			String[] newAttributes = new String[impactInfo[i].policyImpactErrorList.length];
			String[] oldAttributes = new String[impactInfo[i].policyImpactErrorList.length];
			String[] ConflictStatement = new String[impactInfo[i].policyImpactErrorList.length];

			for(int j = 0; j < impactInfo[i].policyImpactErrorList.length; j++) {
				oldAttributes[j] = impactInfo[i].policyImpactErrorList[j].currentValue;
				newAttributes[j] = impactInfo[i].policyImpactErrorList[j].newValue;
				ConflictStatement[j] = impactInfo[i].policyImpactErrorList[j].errorString;
			}
			impactReportBeanArray[i].setNewAttributes(newAttributes);
			impactReportBeanArray[i].setOldAttributes(oldAttributes);
			impactReportBeanArray[i].setConflictStatement(ConflictStatement);
		}
		return(impactReportBeanArray);
	}
}
