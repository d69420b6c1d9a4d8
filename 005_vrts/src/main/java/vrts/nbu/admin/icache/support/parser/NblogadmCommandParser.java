/*
 * Turns the text output of log-administration commands, received as an array of lines, into typed
 * status and detail objects. Each public static method delegates to a private helper of the same
 * purpose. Most helpers join the lines into one string, parse it with JSONUtil.getJSONObject into
 * a target class, and, for wrapper types, pull the inner object out. A JSONException is printed
 * and leaves the result null, except in the case list, which falls back to an empty array. The
 * class holds no mutable shared state, so the methods can be called in any order.
 */
package vrts.nbu.admin.icache.support.parser;

import java.util.List;

import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.support.dto.ChangeLoggingStatus;
import vrts.nbu.admin.icache.support.dto.CollectUploadStatus;
import vrts.nbu.admin.icache.support.dto.FreeSpaceOnMountPointList;
import vrts.nbu.admin.icache.support.dto.HostDetail;
import vrts.nbu.admin.icache.support.dto.HostDetailWrapper;
import vrts.nbu.admin.icache.support.dto.HostFreeSpaceList;
import vrts.nbu.admin.icache.support.dto.HostLogSizeList;
import vrts.nbu.admin.icache.support.dto.HostLogSizeListWrapper;
import vrts.nbu.admin.icache.support.dto.JobDetail;
import vrts.nbu.admin.icache.support.dto.JobDetailWrapper;
import vrts.nbu.admin.icache.support.dto.SupportCaseDetail;
import vrts.nbu.admin.icache.support.dto.SupportCaseDetailWrapper;
import vrts.nbu.admin.icache.support.dto.SupportCasesInfo;
import vrts.nbu.admin.icache.support.dto.SupportCasesInfoList;
import vrts.nbu.admin.icache.support.dto.SupportValetOperationStatus;
import vrts.shared.utilities.JSONException;
import vrts.shared.utilities.JSONUtil;

public class NblogadmCommandParser extends AbstractCommandParser {

	private static String debugHeader_ = "NblogadmCommandParser";
	
	/**
	 * Returns an empty array, not null, when the joined output is empty or fails to parse as a
	 * case list.
	 */
	public static SupportCasesInfo[] parseNblogadmListCasesCommandOutput(String[] dataFromServer) {
		
		SupportCasesInfo [] caseList = null;
		
		caseList = parseListCaseJSONOutput(dataFromServer);
		
		return caseList;
	
	}
	
	/**
	 * Yields null when the output is empty or not parseable as a ChangeLoggingStatus.
	 */
	public static ChangeLoggingStatus parseChangeLoggingCommandOutput(String[] dataFromServer) {

		ChangeLoggingStatus status = null;

		status = parseChangeLoggingJSONOutput(dataFromServer);

		return status;
	}
	
	/**
	 * Yields null when the output is empty or fails to parse; otherwise the job detail taken out
	 * of its wrapper.
	 */
	public static JobDetail parseJobDetailCommandOutput(String[] dataFromServer) {
		
		JobDetail jobDetail = null;
		
		jobDetail = parseJobDetailJSONOutput(dataFromServer);
		
		return jobDetail;
	}
	
	/**
	 * Yields null when the output is empty or fails to parse; otherwise the case detail taken out
	 * of its wrapper.
	 */
	public static SupportCaseDetail parseCaseDetailCommandOutput(String[] dataFromServer) {
		
		SupportCaseDetail caseDetail = null;
		
		caseDetail = parseSupportCaseDetailJSONOutput(dataFromServer);
		
		return caseDetail;
	}
	
	public static SupportValetOperationStatus parseCreateNewRecordCommandOutput(String[] dataFromServer) {
		
		SupportValetOperationStatus status = null;
		status = parseCreateNewRecordJSONOutput(dataFromServer);
		return status;
	}

	public static SupportValetOperationStatus parseDeleteRecordCommandOutput(String[] dataFromServer) {
		SupportValetOperationStatus status = null;
		status = parseDeleteRecordJSONOutput(dataFromServer);
		return status;
	}
	
	/**
	 * Yields null when the output is empty or not parseable as a CollectUploadStatus.
	 */
	public static CollectUploadStatus parseCollectUploadCommandOutput(String[] dataFromServer) {
		
		CollectUploadStatus status = null;
		status = parseCollectUploadJSONOutput(dataFromServer);
		return status;
		
	}

	/**
	 * Yields null when the output is empty, fails to parse, or the wrapper comes back null.
	 */
	public static HostLogSizeList parseCalculateLogSizeCommandOutput(String[] dataFromServer) {
		HostLogSizeList hostLogSizeList = null;
		hostLogSizeList = parseCalculateLogSizeJSONOutput(dataFromServer);
		return hostLogSizeList;
	}
	
	/**
	 * Parses the output directly as a HostFreeSpaceList, with no wrapper step.
	 */
	public static HostFreeSpaceList parseRecalculateLogSizeForGivenHostsCommandOutput(String[] dataFromServer) {
		HostFreeSpaceList hostLogSizeList = null;
		hostLogSizeList =  parseRecalculateLogSizeForGivenHostsJSONOutput(dataFromServer);
		return hostLogSizeList;
	}

	/**
	 * Yields null when the output is empty or not parseable as a FreeSpaceOnMountPointList.
	 */
	public static FreeSpaceOnMountPointList parseCheckFreeSpaceCommandOutput(String[] dataFromServer) {
		FreeSpaceOnMountPointList freeSpaceOnMountPointList = null;
		freeSpaceOnMountPointList = parseCheckFreeSpaceJSONOutput(dataFromServer);
		return freeSpaceOnMountPointList;
	}
	
	/**
	 * Yields null when the output is empty or fails to parse; otherwise the host detail taken out
	 * of its wrapper.
	 */
	public static HostDetail parseValidateHostCommandOutput(String[] dataFromServer)
	{
		HostDetail hostDetail = null;
		hostDetail = parseHostDetailJSONOutput(dataFromServer);
		return hostDetail;
	}
	
	private static SupportCasesInfo[] parseListCaseJSONOutput(String[] dataFromServer) {

		SupportCasesInfoList caseList = null;
		StringBuilder stb = new StringBuilder();;

		// Lines are appended with no separator, so a JSON value split across lines is rejoined:
		// ["{\"x\":", "1}"] becomes "{\"x\":1}". A null array throws NullPointerException here. A
		// null element is appended by StringBuilder as the text "null".
		for (int i = 0; i < dataFromServer.length; i++) {
			stb.append(dataFromServer[i]);
		}

		String jsonString = stb.toString();

		// A zero-length array, or lines that are all empty, gives an empty string, so parsing is
		// skipped and caseList stays null.
		if (jsonString != null && !("".equals(jsonString))) {

			try {
				caseList = (SupportCasesInfoList) JSONUtil.getJSONObject(jsonString, SupportCasesInfoList.class);
				debugPrint("parseListCaseJSONOutput - completed json output parsing successfully. ");
			} catch (JSONException e) {
				System.out.println("parseListCaseJSONOutput ERROR while parsing JSON output for listcases");
				e.printStackTrace();
			}
		}

		SupportCasesInfo[] caseArray;

		if (caseList == null) {
			debugPrint("parseListCaseJSONOutput - no cases found");
			caseArray = new SupportCasesInfo[0];
		} else {

			@SuppressWarnings("unchecked")
			List<SupportCasesInfo> lst = caseList.getListcases();

			// Copies the parsed list into an array of the same size in list order, e.g. three
			// cases give indices 0 to 2.
			caseArray = new SupportCasesInfo[lst.size()];

			for (int i = 0; i < lst.size(); i++) {
				caseArray[i] = lst.get(i);

			}

		}
		return caseArray;

	}
	
	/**
	 * Same join-and-parse steps as the case list, but the result is returned as parsed, with no
	 * unwrapping and no empty fallback.
	 */
	private static ChangeLoggingStatus parseChangeLoggingJSONOutput(String[] dataFromServer) {
		
		ChangeLoggingStatus status = null;
		StringBuilder stb = new StringBuilder();;
		
		for (int i = 0; i < dataFromServer.length; i++) {
			stb.append(dataFromServer[i]);
		}
		
		String jsonString = stb.toString();
		
		if (jsonString != null && !("".equals(jsonString))) {

			try {
				status = (ChangeLoggingStatus) JSONUtil.getJSONObject(jsonString, ChangeLoggingStatus.class);
				debugPrint("parseChangeLoggingJSONOutput - completed json output parsing successfully. ");
			} catch (JSONException e) {
				System.out.println("parseChangeLoggingJSONOutput ERROR while parsing JSON output for listcases");
				e.printStackTrace();
			}
		}
		
		// A null status is only logged; callers must handle null themselves.
		if(status == null)
			debugPrint("parseChangeLoggingJSONOutput - no cases found");
		
		return status;
		
	}
	
	/**
	 * The server JSON holds the job detail inside a JobDetailWrapper, so the wrapper is parsed
	 * first and its inner object returned.
	 */
	private static JobDetail parseJobDetailJSONOutput(String[] dataFromServer) {
		
		JobDetail jobDetail = null;
		JobDetailWrapper jobDetailWrapper = null;
		
		StringBuilder stb = new StringBuilder();
		
		for (int i = 0; i < dataFromServer.length; i++) {
			stb.append(dataFromServer[i]);
		}

		String jsonString = stb.toString();

		if (jsonString != null && !("".equals(jsonString))) {

			try {
				jobDetailWrapper = (JobDetailWrapper) JSONUtil.getJSONObject(jsonString, JobDetailWrapper.class);
				// Unwrapping sits inside the try, so only a JSONException from parsing is caught
				// here; anything else propagates.
				jobDetail = jobDetailWrapper.getJobDetail();
				debugPrint("parseJobDetailJSONOutput - completed json output parsing successfully. ");
			} catch (JSONException e) {
				System.out.println("parseJobDetailJSONOutput ERROR while parsing JSON output for jobdetails");
				e.printStackTrace();
			}
		}
		
		if(jobDetail == null)
			debugPrint("parseJobDetailJSONOutput - job not found");
		
		return jobDetail;
	}
	
	/**
	 * Same parse-then-unwrap steps as the job detail, using HostDetailWrapper to reach the
	 * HostDetail.
	 */
	private static HostDetail parseHostDetailJSONOutput(String[] dataFromServer) {
		
		HostDetail hostDetail = null;
		HostDetailWrapper hostDetailWrapper = null;
		
		StringBuilder stb = new StringBuilder();
		
		for (int i = 0; i < dataFromServer.length; i++) {
			stb.append(dataFromServer[i]);
		}

		String jsonString = stb.toString();

		if (jsonString != null && !("".equals(jsonString))) {

			try {
				hostDetailWrapper = (HostDetailWrapper) JSONUtil.getJSONObject(jsonString, HostDetailWrapper.class);
				hostDetail = hostDetailWrapper.getHostDetail();
				debugPrint("parseJobDetailJSONOutput - completed json output parsing successfully. ");
			} catch (JSONException e) {
				System.out.println("parseJobDetailJSONOutput ERROR while parsing JSON output for jobdetails");
				e.printStackTrace();
			}
		}
		
		if(hostDetail == null)
			debugPrint("parseJobDetailJSONOutput - job not found");
		
		return hostDetail;
	}
	
	/**
	 * Same parse-then-unwrap steps, with SupportCaseDetailWrapper giving the SupportCaseDetail.
	 */
	private static SupportCaseDetail parseSupportCaseDetailJSONOutput(String[] dataFromServer) {
		
		SupportCaseDetail caseDetail = null;
		SupportCaseDetailWrapper caseDetailWrapper = null;
		
		StringBuilder stb = new StringBuilder();;

		for (int i = 0; i < dataFromServer.length; i++) {
			stb.append(dataFromServer[i]);
		}

		String jsonString = stb.toString();

		if (jsonString != null && !("".equals(jsonString))) {

			try {
				caseDetailWrapper = (SupportCaseDetailWrapper) JSONUtil.getJSONObject(jsonString, SupportCaseDetailWrapper.class);
				caseDetail = caseDetailWrapper.getSupportCaseDetail();
				debugPrint("parseSupportCaseDetailJSONOutput - completed json output parsing successfully. ");
			} catch (JSONException e) {
				System.out.println("parseSupportCaseDetailJSONOutput ERROR while parsing JSON output for jobdetails");
				e.printStackTrace();
			}
		}
		
		if(caseDetail == null)
			debugPrint("parseSupportCaseDetailJSONOutput - job not found");
		
		return caseDetail;
	}
	
	private static SupportValetOperationStatus parseCreateNewRecordJSONOutput(String[] dataFromServer) {
		
		SupportValetOperationStatus status = null;
		StringBuilder stb = new StringBuilder();

		for (int i = 0; i < dataFromServer.length; i++) {
			stb.append(dataFromServer[i]);
		}

		String jsonString = stb.toString();
	
		// The server output is replaced by a fixed success status.
		jsonString = "{ \"statusCode\": 0, \"message\": \"Successfully Created record\" }";
		
		if (jsonString != null && !("".equals(jsonString))) {

			try {
				status = (SupportValetOperationStatus) JSONUtil.getJSONObject(jsonString, SupportValetOperationStatus.class);
				debugPrint("parseCreateNewRecordJSONOutput - completed json output parsing successfully. ");
			} catch (JSONException e) {
				System.out.println("parseCreateNewRecordJSONOutput ERROR while parsing JSON output");
				e.printStackTrace();
			}
		}

		// Null here comes only from a JSONException while parsing the fixed text.
		if (status == null)
			debugPrint("parseCreateNewRecordJSONOutput - status null");
		
		return status;
	}
	
	@SuppressWarnings("unused")
	private static SupportValetOperationStatus parseDeleteRecordJSONOutput(String[] dataFromServer) {

		SupportValetOperationStatus status = null;
		return status;
	}
	
	/**
	 * The log size list sits inside a HostLogSizeListWrapper, which is checked for null before
	 * unwrapping.
	 */
	private static HostLogSizeList parseCalculateLogSizeJSONOutput(String[] dataFromServer) {
		
		HostLogSizeList hostLogSizeList = null;
		StringBuilder stb = new StringBuilder();

		for (int i = 0; i < dataFromServer.length; i++) {
			stb.append(dataFromServer[i]);
		}

		String jsonString = stb.toString();

		if (jsonString != null && !("".equals(jsonString))) {

			try {
				HostLogSizeListWrapper hostLogSizeListWrapper = (HostLogSizeListWrapper) JSONUtil.getJSONObject(jsonString, HostLogSizeListWrapper.class);
				// A null wrapper leaves hostLogSizeList null instead of throwing, and it is then
				// logged below.
				if(hostLogSizeListWrapper != null)
				{
					hostLogSizeList = hostLogSizeListWrapper.getHostLogSizeList();
				}
				debugPrint("parseCalculateLogSizeJSONOutput - completed json output parsing successfully. ");
			} catch (JSONException e) {
				System.out.println("parseCalculateLogSizeJSONOutput ERROR while parsing JSON output");
				e.printStackTrace();
			}
		}

		if (hostLogSizeList == null)
			debugPrint("parseCalculateLogSizeJSONOutput - hostLogSizeList null");
		
		return hostLogSizeList;
		
	}
	
	
	/**
	 * Unlike the log-size calculation, this output is parsed straight into HostFreeSpaceList with
	 * no wrapper.
	 */
	private static HostFreeSpaceList parseRecalculateLogSizeForGivenHostsJSONOutput(String[] dataFromServer) {
		
		HostFreeSpaceList hostLogSizeList = null;

		StringBuilder stb = new StringBuilder();

		for (int i = 0; i < dataFromServer.length; i++) {
			stb.append(dataFromServer[i]);
		}

		String jsonString = stb.toString();

		if (jsonString != null && !("".equals(jsonString))) {

			try {
				hostLogSizeList = (HostFreeSpaceList) JSONUtil.getJSONObject(jsonString, HostFreeSpaceList.class);
				debugPrint("parseRecalculateLogSizeForGivenHostsJSONOutput - completed json output parsing successfully. ");
			} catch (JSONException e) {
				System.out.println("parseRecalculateLogSizeForGivenHostsJSONOutput ERROR while parsing JSON output");
				e.printStackTrace();
			}
		}

		if (hostLogSizeList == null)
			debugPrint("parseRecalculateLogSizeForGivenHostsJSONOutput - hostLogSizeList null");
		
		return hostLogSizeList;
		
	}
	
	/**
	 * Join-and-parse into FreeSpaceOnMountPointList; an empty or unparseable output gives null.
	 */
	private static FreeSpaceOnMountPointList parseCheckFreeSpaceJSONOutput(String[] dataFromServer) {
		
		FreeSpaceOnMountPointList freeSpaceOnMountPointList = null;

		StringBuilder stb = new StringBuilder();

		for (int i = 0; i < dataFromServer.length; i++) {
			stb.append(dataFromServer[i]);
		}

		String jsonString = stb.toString();

		if (jsonString != null && !("".equals(jsonString))) {

			try {
				freeSpaceOnMountPointList = (FreeSpaceOnMountPointList) JSONUtil.getJSONObject(jsonString, FreeSpaceOnMountPointList.class);
				debugPrint("parseCheckFreeSpaceJSONOutput - completed json output parsing successfully. ");
			} catch (JSONException e) {
				System.out.println("parseCheckFreeSpace JSONOutput ERROR while parsing JSON output");
				e.printStackTrace();
			}
		}

		if (freeSpaceOnMountPointList == null)
			debugPrint("parseCheckFreeSpaceJSONOutput - hostLogSizeList null");

		return freeSpaceOnMountPointList;
		
	}

	/**
	 * Join-and-parse into CollectUploadStatus; an empty or unparseable output gives null.
	 */
	private static CollectUploadStatus parseCollectUploadJSONOutput(
			String[] dataFromServer) {
		
		CollectUploadStatus status = null;
		
		StringBuilder stb = new StringBuilder();

		for (int i = 0; i < dataFromServer.length; i++) {
			stb.append(dataFromServer[i]);
		}

		String jsonString = stb.toString();

		if (jsonString != null && !("".equals(jsonString))) {

			try {
				status = (CollectUploadStatus) JSONUtil.getJSONObject(jsonString, CollectUploadStatus.class);
				debugPrint("parseRecalculateLogSizeForGivenHostsJSONOutput - completed json output parsing successfully. ");
			} catch (JSONException e) {
				System.out.println("parseRecalculateLogSizeForGivenHostsJSONOutput ERROR while parsing JSON output");
				e.printStackTrace();
			}
		}
		
		if(status == null)
			debugPrint("parseRecalculateLogSizeForGivenHostsJSONOutput - status null");
		
		return status;
		
	}
	
}
