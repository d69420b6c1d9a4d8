package vrts.nbu.admin.icache.mediadevices.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.misc.dto.BarcodeRuleInfo;
import vrts.shared.VMConstants;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.DefaultLabelValidator;
import vrts.shared.utilities.SharedUtil;

/**
 * This class is responsible for constructing commands related to vmrule.
 */
public class VmRuleCommandBuilder extends AbstractCommandBuilder implements VMConstants {	

	/**
	 * Builds the vmrule command that lists all barcode rules of the given volume database host.
	 */
    public static StringBuffer buildGetBarCodeRulesCommand(String volumeDatabaseHost) {
		StringBuffer cmdline = new StringBuffer(200);
		cmdline.append("\"");
		cmdline.append(getNbVmAdminCmdPath());
		cmdline.append("vmrule\" -h ");
		cmdline.append(SharedUtil.getShellSafeString(volumeDatabaseHost, isPC()));
		cmdline.append(" -listall -b");
		return cmdline;
    }

	/**
	 * Builds the vmrule command that adds (type 1) or changes (type 2) a barcode rule.
	 * The first element holds the command and host, the second the rule arguments.
	 *
	 * @throws IllegalArgumentException if the host or the tag is empty or the tag is invalid
	 */
	public static String[] buildAddChangeBarCodeCommand(String hostname, BarcodeRuleInfo rule,
		int type, boolean pc)
		throws IllegalArgumentException {

		String	tag = SharedUtil.nullToEmptyString(rule.getTag());
		String	poolname = SharedUtil.nullToEmptyString(rule.getVolumePool());
		String	mtype = rule.getMediaTypeIdentifier();
		String	max_mounts = rule.getMaxMountsCleanings();
		String	description = SharedUtil.nullToEmptyString(rule.getDescription());
		String	mmhost = SharedUtil.nullToEmptyString(hostname).trim();

		if (mmhost.length() < 1) {
			Debug.println("createBarcodeCommandLine(): Empty mm hostname.");
			throw new IllegalArgumentException(LocalizedConstants.ERRORMSG_NO_HOST);
		}

		tag = tag.trim();

		if (tag.length() < 1) {
			Debug.println("createBarcodeCommandLine(): Invalid barcode tag.");
			throw new IllegalArgumentException(LocalizedConstants.ERRORMSG_INVALID_BARCODE_RULE_TAG);
		}
		// The special NONE and DEFAULT tags are not validated as labels when adding
		if ((type == 1) && !(tag.equals("<NONE>")) &&
			!(tag.equals("NONE"))	&& !(tag.equals("<DEFAULT>")) &&
			!(tag.equals("DEFAULT"))) {

			DefaultLabelValidator validator = new DefaultLabelValidator();
			if (!validator.isValid(tag)) {
				throw new IllegalArgumentException(LocalizedConstants.ERRORMSG_INVALID_BARCODE_RULE_TAG);
			}
		}

		if (poolname.length() < 1) {
			poolname = "CyviRa";
		}

		if (description.length() < 1) {
			description = "---";
		}

		StringBuffer cmdline1	= new StringBuffer(200);
		StringBuffer cmdline2	= new StringBuffer(100);
		String[]	 cmdlines	= new String[2];

		cmdline1.append("\"");
		cmdline1.append(getNbVmAdminCmdPath());
		cmdline1.append("vmrule\" -h ");
		cmdline1.append(SharedUtil.getShellSafeString(hostname, pc));
		cmdline1.append(" -verbose ");

		cmdline2.append((type == 2) ? " -change " : " -add ");
		cmdline2.append(SharedUtil.getShellSafeString(tag, pc));
		cmdline2.append(" ");
		cmdline2.append(shellArg(mtype, pc));
		cmdline2.append(" ");
		cmdline2.append(SharedUtil.getShellSafeString(poolname, pc));
		cmdline2.append(" ");
		cmdline2.append(shellArg(max_mounts, pc));
		cmdline2.append(" ");
		cmdline2.append(SharedUtil.getShellSafeString(description, pc));

		cmdlines[0] = cmdline1.toString();
		cmdlines[1] = cmdline2.toString();

		return (cmdlines);
	}

	/**
	 * Builds the vmrule command that deletes the given barcode rule.
	 * The first element holds the command and host, the second the delete arguments.
	 * Both elements are null if no rule is given.
	 */
	public static String[] buildDeleteBarCodeRulesCommand(BarcodeRuleInfo rule,
		String serverName_, boolean pc) {
		String[] cmdlines = new String[2];

		if (rule == null) {
			return cmdlines;
		}

		StringBuffer cmdLine1 = new StringBuffer(200);
		StringBuffer cmdline2 = new StringBuffer(100);

		cmdLine1.append("\"");
		cmdLine1.append(getNbVmAdminCmdPath());
		cmdLine1.append("vmrule\" -h ");
		cmdLine1.append(shellArg(serverName_, pc));
		cmdLine1.append(" -verbose ");

		cmdline2.append(" -delete ");

		cmdlines[0] = cmdLine1.toString();

		String tag = SharedUtil.nullToEmptyString(rule.getTag()).trim();

		if (tag.length() < 1) {
			Debug.println("deleteBarcodeRules(): WARNING - null/empty tag.");
		}
		cmdlines[1] = cmdline2.toString() + SharedUtil.getShellSafeString(tag, pc);

		return cmdlines;
	}

	private static String shellArg(String value, boolean pc) {
		return (value == null) ? null : SharedUtil.getShellSafeString(value, pc);
	}

}
