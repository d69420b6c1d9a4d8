package vrts.nbu.admin.icache.support.builder;

import java.text.SimpleDateFormat;
import java.util.Date;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.support.dto.CollectLogSummaryInfo;
import vrts.nbu.admin.icache.support.dto.HostLogLocation;
import vrts.nbu.admin.icache.support.dto.NbsuSummaryInfo;
import vrts.nbu.admin.icache.support.dto.SummaryInfo;
import vrts.nbu.admin.icache.support.dto.UploadEvidenceSummaryInfo;
import vrts.shared.utilities.SharedUtil;

public class NblogadmCommandBuilder extends AbstractCommandBuilder {

	private static final String COMMAND_NBLOGADM = "nblogadm";

	private static String debugHeader = "NblogadmCommandBuilder->";

	private static final String COMMAND_NBLOGADM_WITH_FULLPATH = "\""
			+ getBinSupportCmdPath() + COMMAND_NBLOGADM + "\" ";

	/*
	 * Get the list of records (cases).
	 */
	public static String buildNblogadmListCasesCommand(String hostName) {

		String cmd = COMMAND_NBLOGADM_WITH_FULLPATH + " -M " + hostName
				+ " --action listcases";
		return cmd;
	}

	/*
	 * Get the list of supported categories references to process
	 */
	public static String buildNblogadmListCategoriesCommand(String hostName) {

		String cmd = COMMAND_NBLOGADM_WITH_FULLPATH + " -M " + hostName
				+ " --action listcategories";
		return cmd;
	}

	/*
	 * Get the detail information of a given job id.
	 */
	public static String buildNblogadmJobDetailCommand(String hostName,
			int jobID) {

		String cmd = COMMAND_NBLOGADM_WITH_FULLPATH + " -M " + hostName
				+ " --action jobdetail --jobid " + jobID;
		return cmd;
	}

	/*
	 * Get the detail information of a given record ID.
	 */
	public static String buildNblogadmCaseDetailCommand(String hostName,
			String recid) {

		String cmd = COMMAND_NBLOGADM_WITH_FULLPATH + " -M " + hostName
				+ " --action casedetail --recid \"" + recid + "\"";
		return cmd;
	}

	/*
	 * Create a record ID along with its description. The description is only
	 * passed when it is not blank.
	 */
	public static String buildNblogadmCreateNewRecordCommand(String hostName,
			String recid, String desc) {

		StringBuffer sb_command = new StringBuffer();

		sb_command.append(COMMAND_NBLOGADM_WITH_FULLPATH + " -M " + hostName
				+ " --action createrecord --recid \"");
		sb_command.append(recid);
		sb_command.append("\"");

		if (desc.trim().length() > 0) {
			sb_command.append(" --desc "
					+ SharedUtil.getShellSafeString(desc));
		}
		return sb_command.toString();
	}

	/**
	 * This method will return command to delete record for given record ID.
	 * 
	 * @param recid
	 */
	public static String buildNblogadmDeleteRecordCommand(String hostName,
			String recid) {

		String cmd = COMMAND_NBLOGADM_WITH_FULLPATH + " -M " + hostName
				+ " --action removecase --recid \"" + recid + "\"";
		return cmd;
	}

	/*
	 * This method will return enable log command for given record. Specified by
	 * a record ID and enable logs on the specified server, hosts and given
	 * reference processes. Following are the parameters for Enable log -
	 *
	 * --recid --hostandlog
	 */
	public static String buildNblogadmEnableLogCommand(String hostName,
			SummaryInfo info) {
		StringBuffer sb_command = new StringBuffer();

		sb_command.append(COMMAND_NBLOGADM_WITH_FULLPATH + " -M " + hostName
				+ " --action enablelogging --recid \"");
		sb_command.append(info.getId());
		sb_command.append("\"");

		sb_command.append(getHostAndLogString(info));
		return sb_command.toString();
	}

	/*
	 * This method will return Reset Log command for given record, specified by
	 * a record ID. Following are the parameters for Reset log -
	 *
	 * --recid
	 */

	public static String buildNblogadmResetLogCommand(String hostName,
			String recordId) {
		StringBuffer sb_command = new StringBuffer();

		sb_command.append(COMMAND_NBLOGADM_WITH_FULLPATH + " -M " + hostName
				+ " --action resetlogging --recid \"");
		sb_command.append(recordId);
		sb_command.append("\"");

		return sb_command.toString();
	}

	/*
	 * buildNblogadmDisableLogCommand
	 *
	 * This method will return Disable Log command for given record, specified
	 * by a record ID. Following are the parameters for Disable log -
	 *
	 * --recid
	 */
	public static String buildNblogadmDisableLogCommand(String hostName,
			String recordId) {
		StringBuffer sb_command = new StringBuffer();

		sb_command.append(COMMAND_NBLOGADM_WITH_FULLPATH + " -M " + hostName
				+ " --action disablelogging --recid \"");
		sb_command.append(recordId);
		sb_command.append("\"");

		return sb_command.toString();
	}

	/*
	 * This method will collect logs for any specified records. Log collections
	 * can be restricted by using the --start, --end, --all-logs and --duration
	 * options.
	 *
	 * Following are the parameters for Collect UploadLog command:
	 *
	 * --recid
	 *
	 * --targetdir
	 *
	 * --runnbsu (optional)
	 *
	 * --start, --end (optional)
	 *
	 * --duration option
	 *
	 * --all-logs (optional)
	 *
	 * --collectdir (one per host log location)
	 *
	 * --upload (optional)
	 *
	 * --supportcase --location --removestagedir --comment
	 */

	public static String buildNblogadmCollectUploadLogCommand(String hostName,
			CollectLogSummaryInfo info) {

		StringBuffer sb_command = new StringBuffer();

		sb_command.append(COMMAND_NBLOGADM_WITH_FULLPATH + " -M " + hostName
				+ " --action collectlogs --recid \"");
		sb_command.append(info.getId());
		sb_command.append("\"");

		sb_command.append(" --targetdir \"");
		sb_command.append(getFormattedDirPath(info.getTargetDirPath()));
		sb_command.append("\"");

		if (info.isCollectNbsu()) {
			sb_command.append(" --runnbsu ");
		}

		// 0 = all logs, 1 = duration, 2 = start/end dates
		if (info.getLogDurationMode() == 0) {
			sb_command.append(" --all-logs ");
		} else if (info.getLogDurationMode() == 1) {
			sb_command.append(" --duration ");
			sb_command.append(info.getDuration());
		} else if (info.getLogDurationMode() == 2) {
			sb_command.append(" --start ");
			sb_command.append(getTimeInSecs(info.getStartDate()));//will go in seconds format
			sb_command.append(" --end ");
			sb_command.append(getTimeInSecs(info.getEndDate()));//will go in seconds format
		}

		HostLogLocation[] hostLogLocArr = info.getLogLocationList();
		if (hostLogLocArr != null && (hostLogLocArr.length > 0)) {
			for (int i = 0; i < hostLogLocArr.length; i++) {
				sb_command.append(getCollectDirForHost(hostLogLocArr[i]));
			}
		}

		if (info.isUploadLog()) {
			sb_command.append(" --upload --supportcase ");
			sb_command.append(info.getTitanCaseId());
			sb_command.append(" --location ");
			sb_command.append(info.getServerLocation());

			if (info.getUploadComment().length() > 0) {
				sb_command.append(" --comment ");
				sb_command.append(SharedUtil.getShellSafeString(info
						.getUploadComment()));

			}

			if (info.getRemoveStagingDir()) {
				sb_command.append(" --removestagedir ");
			}

		}

		return sb_command.toString();
	}

	/**
	 * This method would return the given date as seconds since the epoch.
	 *
	 * @return
	 */
	private static long getTimeInSecs(Date date1) {

		long timeInMilis = date1.getTime();
		return timeInMilis / 1000;

	}

	/*
	 * This method returns the command uploading the logs of a staging
	 * directory. The parameters for this method are given below.
	 *
	 * Following are the parameters for Upload LogsCommand:
	 *
	 * --recid
	 *
	 * --targetdir
	 *
	 * --supportcase --location
	 *
	 * --comment
	 */

	public static String buildNblogadmUploadLogCommand(String hostName,
			UploadEvidenceSummaryInfo info) {

		StringBuffer sb_command = new StringBuffer();

		sb_command.append(COMMAND_NBLOGADM_WITH_FULLPATH + " -M " + hostName
				+ " --action uploadlogs --recid \"");
		sb_command.append(info.getId());
		sb_command.append("\"");

		sb_command.append(" --targetdir \"");
		sb_command.append(getFormattedDirPath(info.getTargetDirPath()));
		sb_command.append("\"");

		sb_command.append(" --supportcase ");
		sb_command.append(info.getTitanCaseId());
		sb_command.append(" --location ");
		sb_command.append(info.getServerLocation());

		if (info.getUploadComment().length() > 0) {
			sb_command.append(" --comment ");
			sb_command.append(SharedUtil.getShellSafeString(info
					.getUploadComment()));

		}

		return sb_command.toString();
	}

	/*
	 * This method would return the validhosts command built from the Master,
	 * media and client host arrays, or an empty string when no host is given.
	 *
	 * @param masterhosts
	 *
	 * @param mediaHosts
	 *
	 * @param clientHosts
	 */
	public static String buildNblogadmValidateHostCommand(String hostName,
			String[] masterhosts, String[] mediaHosts, String[] clientHosts) {
		StringBuffer sb_command = new StringBuffer();
		String hostString = getHostAndLogString(masterhosts, mediaHosts,
				clientHosts);

		if (!hostString.equals("")) {
			sb_command.append(COMMAND_NBLOGADM_WITH_FULLPATH + " -M "
					+ hostName + " --action validhosts ");
			sb_command.append(hostString);

		}

		return sb_command.toString();

	}

	/**
	 * This method would return collect remote dir string for the given object
	 *
	 * @param hostObj
	 * @return
	 */
	private static String getCollectDirForHost(HostLogLocation hostObj) {

		StringBuffer sb = new StringBuffer();
		sb.append(" --collectdir \"");
		sb.append(hostObj.getHost());
		sb.append(":");
		sb.append(getFormattedDirPath(hostObj.getLogLocation()));
		sb.append("\"");

		return sb.toString();
	}

	/**
	 * This method would return the given dir without a trailing backslash
	 *
	 * @param path
	 * @return
	 */
	private static String getFormattedDirPath(String path) {
		String targetPath = path;

		if (targetPath.endsWith("\\"))
			targetPath = targetPath.substring(0, path.length() - 1);

		return targetPath;

	}

	/**
	 * This method would return string formatted for Date
	 *
	 * @return
	 */
	private static String getFormatedDateString(Date date) {

		StringBuffer sb = new StringBuffer();

		SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy-hh:mm:ss");
		sb.append(dateFormat.format(date));

		return sb.toString();

	}

	/*
	 * This method is responsible for creating a command to run NBSU on the
	 * hosts grouped by role. The parameters for this method are given below.
	 *
	 * Following are the parameters for Collect and Upload NBSU:
	 *
	 * --recid
	 *
	 * --hostandlog
	 *
	 * --targetdir
	 *
	 * --upload --supportcase --location
	 *
	 * --removestagedir --comment
	 */

	public static String buildNblogadmCollectUploadNbsuCommand(
			String hostName, NbsuSummaryInfo info) {
		StringBuffer sb_command = new StringBuffer();

		sb_command
				.append(COMMAND_NBLOGADM_WITH_FULLPATH
						+ " -M "
						+ hostName
						+ " --action collectnbsu --recid \"");
		sb_command.append(info.getId());
		sb_command.append("\"");

		sb_command.append(getHostAndLogStringForNbsu(info));

		sb_command.append(" --targetdir \"");
		sb_command.append(getFormattedDirPath(info.getTargetDirPath()));
		sb_command.append("\"");

		if (info.isUploadLog()) {
			sb_command.append(" --upload --supportcase ");
			sb_command.append(info.getTitanCaseId());
			sb_command.append(" --location ");
			sb_command.append(info.getServerLocation());

			if (info.getUploadComment().length() > 0) {
				sb_command.append(" --comment ");
				sb_command.append(SharedUtil.getShellSafeString(info
						.getUploadComment()));

			}

			if (info.getRemoveStagingDir()) {
				sb_command.append(" --removestagedir ");
			}

		}

		return sb_command.toString();
	}

	/*
	 * This method is responsible for calculating log size based on given
	 * record id and log duration. The parameters for this method are given
	 * below
	 * --recid --all-logs | --duration | --start --end
	 */
	public static String buildCalcLogSizeCommand(String hostName,
			CollectLogSummaryInfo info) {
		StringBuffer sb_command = new StringBuffer();

		sb_command.append(COMMAND_NBLOGADM_WITH_FULLPATH + " -M " + hostName
				+ " --action calclogsize --recid \"" + info.getId()
				+ "\"");

		// 0 = all logs, 1 = duration, 2 = start/end dates
		if (info.getLogDurationMode() == 0) {
			sb_command.append(" --all-logs ");
		} else if (info.getLogDurationMode() == 1) {
			sb_command.append(" --duration ");
			sb_command.append(info.getDuration());
		} else if (info.getLogDurationMode() == 2) {
			sb_command.append(" --start ");
			sb_command.append(getTimeInSecs(info.getStartDate()));//will go in seconds format
			sb_command.append(" --end ");
			sb_command.append(getTimeInSecs(info.getEndDate()));//will go in seconds format
		}
		return sb_command.toString();
	}

	/*
	 * Returns the calcfreespace command for the given host log locations, or
	 * an empty string when none are given.
	 */
	public static String buildRecalcLogSizeCommandForGivenHost_Location(
			String hostName, String recid,
			HostLogLocation[] arr_hostLogLocation) {

		StringBuffer sb = new StringBuffer();

		if (arr_hostLogLocation != null && arr_hostLogLocation.length > 0) {
			sb.append(COMMAND_NBLOGADM_WITH_FULLPATH + " -M " + hostName
					+ " --action calcfreespace --recid \"" + recid + "\"");

			for (int i = 0; i < arr_hostLogLocation.length; i++) {
				sb.append(" --collectdir \"");
				sb.append(arr_hostLogLocation[i].getHost());
				sb.append(":");
				sb.append(getFormattedDirPath(arr_hostLogLocation[i]
						.getLogLocation()));
				sb.append("\"");

			}
		}
		return sb.toString();
	}

	/**
	 * This method would return the command for cancel operation for the given
	 * record id. Parameters for the action are --
	 *
	 * recid
	 *
	 */
	public static String buildNblogadmCancelOperationCommand(String hostName, String recid) {

		String cmd = COMMAND_NBLOGADM_WITH_FULLPATH + " -M " + hostName
				+ " --action cancelrequest --recid \"" + recid + "\"";
		return cmd;

	}

	/*
	 * This method returns the command checking free disk space on the given
	 * host, using the action parameter showdiskspace.
	 */
	public static String buildCheckFreeSpaceCommand(String hostName) {
		String cmd = COMMAND_NBLOGADM_WITH_FULLPATH + " -M " + hostName
				+ " --action showdiskspace ";
		return cmd;
	}

	/**
	 * This method would get the hostandlog string from master, media, client
	 * hosts of nbsudata obj
	 *
	 * @param sumInfo
	 * @return
	 */
	private static String getHostAndLogStringForNbsu(NbsuSummaryInfo sumInfo) {

		StringBuffer sb = new StringBuffer();

		String masterString = getCommaSeperatedStringFromArray(sumInfo
				.getMasterList());

		// format the searchcriteria string for master server -- MASTER: string
		if (!masterString.equals("")) {

			sb.append(" --hostandlog ");
			sb.append("MASTER:");
			sb.append(masterString);
			sb.append("@nbsu");
		}

		String mediaString = getCommaSeperatedStringFromArray(sumInfo
				.getMediaList());
		// format the searchcriteria string for Media server -- MEDIA: string
		if (!mediaString.equals("")) {

			sb.append(" --hostandlog ");
			sb.append("MEDIA:");
			sb.append(mediaString);
			sb.append("@nbsu");

		}

		String clientString = getCommaSeperatedStringFromArray(sumInfo
				.getClientList());

		// format the searchcriteria string for clients -- CLIENT: string
		if (!clientString.equals("")) {

			sb.append(" --hostandlog ");
			sb.append("CLIENT:");
			sb.append(clientString);
			sb.append("@nbsu");

		}

		return sb.toString();

	}

	/**
	 * This method would get the hostandlog string from master, media, client
	 * hosts
	 *
	 * @param masterhosts
	 * @param mediaHosts
	 * @param clientHosts
	 * @return
	 */
	private static String getHostAndLogString(String[] masterhosts,
			String[] mediaHosts, String[] clientHosts) {

		StringBuffer sb = new StringBuffer();

		String masterString = getCommaSeperatedStringFromArray(masterhosts);

		// format the searchcriteria string for master server -- MASTER: string
		if (!masterString.equals("")) {

			sb.append(" --hostandlog ");
			sb.append("MASTER:");
			sb.append(masterString);
		}

		String mediaString = getCommaSeperatedStringFromArray(mediaHosts);

		// format the searchcriteria string for Media server -- MEDIA: string
		if (!mediaString.equals("")) {

			sb.append(" --hostandlog ");
			sb.append("MEDIA:");
			sb.append(mediaString);

		}

		String clientString = getCommaSeperatedStringFromArray(clientHosts);

		// format the searchcriteria string for clients -- CLIENT: string
		if (!clientString.equals("")) {

			sb.append(" --hostandlog ");
			sb.append("CLIENT:");
			sb.append(clientString);

		}

		return sb.toString();

	}

	/*
	 * Given information will return the hostandlog part of the enable log
	 * command: --hostandlog MASTER:<comma separated list of
	 * host>@"<categories>,<additional processes>" --hostandlog MEDIA:<comma
	 * separated list of host>@"<categories>,<additional processes>"
	 * --hostandlog CLIENT:<comma separated list of
	 * host>@"<categories>,<additional processes>"
	 *
	 * @param sumInfo
	 *
	 * @return
	 */
	private static String getHostAndLogString(SummaryInfo sumInfo) {

		StringBuffer sb = new StringBuffer();

		if (sumInfo.isMaster_enableLog()) {

			String masterString = getHostString(sumInfo.getMs_selHost(),
					sumInfo.getMs_SelCategoryKey(), sumInfo
							.getMs_selAddnProcesses());

			// format the searchcriteria string for master server -- MASTER:
			// string
			if (!masterString.equals("")) {

				sb.append(" --hostandlog ");
				sb.append("MASTER:");
				sb.append(masterString);
			}

		}

		if (sumInfo.isMedia_enableLog()) {

			String mediaString = getHostString(sumInfo.getMes_selHost(), sumInfo
					.getMes_SelCategoryKey(), sumInfo.getMes_selAddnProcesses());

			// format the searchcriteria string for Media server -- MEDIA: string
			if (!mediaString.equals("")) {

				sb.append(" --hostandlog ");
				sb.append(" MEDIA:");
				sb.append(mediaString);

			}

		}

		if (sumInfo.isClient_enableLog()) {

			String clientString = getHostString(sumInfo.getClient_selHost(),
					sumInfo.getClient_SelCategoryKey(), sumInfo
							.getClient_selAddnProcesses());

			// format the searchcriteria string for clients -- CLIENT: string
			if (!clientString.equals("")) {

				sb.append(" --hostandlog ");
				sb.append(" CLIENT:");
				sb.append(clientString);

			}

		}

		return sb.toString();

	}

	/**
	 * Returns <hosts>@"<category keys>,<additional processes>" for the given
	 * hosts, or an empty string when no host is given.
	 *
	 * @return
	 */
	private static String getHostString(String[] hostList,
			String[] categoryKeyList, String addnalProcess) {
		StringBuffer sb = new StringBuffer();
		if (hostList != null && hostList.length != 0) {
			sb.append(getCommaSeperatedStringFromArray(hostList));
			sb.append("@\"");

			String keyList = getCommaSeperatedStringFromArray(categoryKeyList);
			sb.append(keyList);
			if (addnalProcess != null && addnalProcess.length() > 0) {
				if ((!keyList.equals(""))) {
					sb.append(",");
				}
				sb.append(addnalProcess);
			}

			sb.append("\"");

			return sb.toString();
		}
		return "";
	}

	private static String getCommaSeperatedStringFromArray(String[] arr) {

		return getSeparatorSpecifiedStringFromArray(arr, ",");

	}

	private static String getSeparatorSpecifiedStringFromArray(String[] arr,
			String sep) {

		StringBuilder stb = new StringBuilder();
		if (arr == null) {
			return "";
		}

		int length = arr.length;
		for (int i = 0; i < length; i++) {
			stb.append(arr[i]);

			if (i != (length - 1)) {
				stb.append(sep);
			}
		}
		return stb.toString();
	}

}
