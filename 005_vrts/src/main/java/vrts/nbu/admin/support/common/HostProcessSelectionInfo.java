/*
 * Builds a multi-line text summary of the hosts and log categories chosen for a support case, with
 * one block each for the master, media and client selections. For each host type it turns the
 * selected category keys into display text through the ProblemCategoryProcessObject lookups. It
 * also joins the host list and the extra process list, then passes them through
 * getLogsDisplayString and formatHostInfo. Only blocks whose selection has logs enabled are
 * written, separated by single newlines.
 */
package vrts.nbu.admin.support.common;

import vrts.nbu.admin.icache.support.dto.HostProblemCategory;
import vrts.nbu.admin.icache.support.dto.HostProcessSelection;
import vrts.nbu.admin.icache.support.dto.SupportCaseDetail;
import vrts.nbu.admin.support.LocalizedConstants;

public class HostProcessSelectionInfo implements LocalizedConstants
{
	/**
	 * The case being summarised and the category source; both must be non-null, or
	 * getHostProcessDetails returns its fixed error text.
	 */
	SupportCaseDetail caseDetail;

	ProblemCategoryProcessObject category;

	public HostProcessSelectionInfo(SupportCaseDetail case_Detail, ProblemCategoryProcessObject problemCategory) {
		this.caseDetail = case_Detail;
		this.category = problemCategory;
	}// end of constructor

	public String getHostProcessDetails()
	{
		if (caseDetail != null && category != null) {
			HostProcessSelection masterSelection = caseDetail.getMasterSelection();
			String master_hostList = Utilities.getCommaSeperatedStringFromArray(masterSelection.getHostList());
			String master_logs = null;
			String[] masterCategoryKeyList = masterSelection.getCategory();
			// This list refers to the same array as the keys. Each key that has a matching master
			// category is replaced in place by that category's text, and a key with no match is
			// shown as the raw key.
			String[] masterCategoryList = masterCategoryKeyList;
			for (int i = 0; i < masterCategoryKeyList.length; i++) {
				HostProblemCategory obj = category.getMasterCategoryObject(masterCategoryKeyList[i]);
				if (obj != null)
					masterCategoryList[i] = obj.getCategoryWithProcessNames();
			}
			master_logs = getLogsDisplayString(masterCategoryList, Utilities.getCommaSeperatedStringFromArray(masterSelection
					.getProcessList()));

			HostProcessSelection mediaSelection = caseDetail.getMediaSelection();
			String media_hostList = Utilities.getCommaSeperatedStringFromArray(mediaSelection.getHostList());
			String media_logs = null;

			String[] mediaCategoryKeyList = mediaSelection.getCategory();
			String[] mediaCategoryList = mediaCategoryKeyList;
			for (int i = 0; i < mediaCategoryKeyList.length; i++) {
				// Media keys are looked up only among the media categories, so a key known only
				// for master or client stays as the raw key here.
				HostProblemCategory obj = category.getMediaCategoryObject(mediaCategoryKeyList[i]);
				if (obj != null)
					mediaCategoryList[i] = obj.getCategoryWithProcessNames();
			}
			media_logs = getLogsDisplayString(mediaCategoryList, Utilities.getCommaSeperatedStringFromArray(mediaSelection
					.getProcessList()));

			HostProcessSelection clientSelection = caseDetail.getClientSelection();
			String client_hostList = Utilities.getCommaSeperatedStringFromArray(clientSelection.getHostList());
			String client_logs = null;

			String[] clientCategoryKeyList = clientSelection.getCategory();
			String[] clientCategoryList = clientCategoryKeyList;
			for (int i = 0; i < clientCategoryKeyList.length; i++) {
				HostProblemCategory obj = category.getClientCategoryObject(clientCategoryKeyList[i]);
				if (obj != null)
					clientCategoryList[i] = obj.getCategoryWithProcessNames();
			}
			client_logs = getLogsDisplayString(clientCategoryList, Utilities.getCommaSeperatedStringFromArray(clientSelection
					.getProcessList()));

			// The newline checks below put a separator only between written blocks. With master
			// off and media and client on, media is written first with no leading newline, and
			// client gets one newline before it. With all three off, the result is an empty
			// string.
			StringBuffer sb = new StringBuffer();

			if (masterSelection.isEnableLogs())
				sb.append(formatHostInfo(LBc_MasterServer, master_hostList, master_logs));
			if (mediaSelection.isEnableLogs()) {
				if (masterSelection.isEnableLogs())
					sb.append("\n");
				sb.append(formatHostInfo(LBc_MediaServer, media_hostList, media_logs));
			}
			if (clientSelection.isEnableLogs()) {
				if (masterSelection.isEnableLogs() || mediaSelection.isEnableLogs())
					sb.append("\n");
				sb.append(formatHostInfo(LBc_Client, client_hostList, client_logs));
			}
			return sb.toString();
		}
		return "Error while getting case details. Cannot display host & process selections.";
	}// end of getHostProcessDetails method

	/**
	 * Builds the Logs text. The categories are joined with "\n\t" as separator and given a leading
	 * newline and tab, and the extra process text gets its own newline and tab. A null or empty
	 * category array and null or empty process text together give an empty string.
	 */
	private String getLogsDisplayString(String[] categoryList, String addnalProcessNames)
	{
		String logsString = "";
		if (categoryList != null && categoryList.length > 0)
			logsString = "\n\t" + Utilities.getSeparatorSpecifiedStringFromArray(categoryList, "\n\t");

		if (addnalProcessNames != null && !addnalProcessNames.equals("")) {
			logsString = logsString + "\n\t" + addnalProcessNames;
		}
		return logsString;
	}

	/**
	 * Writes the host type label, then an indented Hosts: label with the host list on a
	 * tab-indented line, then an indented Logs: label. hostLogs follows the label directly and
	 * supplies its own leading newlines.
	 */
	private String formatHostInfo(String hostType, String hostList, String hostLogs)
	{
		StringBuffer sb = new StringBuffer();
		sb.append(hostType);
		sb.append("\n    ");
		sb.append("Hosts:");
		sb.append("\n\t");
		sb.append(hostList);
		sb.append("\n    ");
		sb.append("Logs:");
		sb.append(hostLogs);
		return sb.toString();
	}

}
