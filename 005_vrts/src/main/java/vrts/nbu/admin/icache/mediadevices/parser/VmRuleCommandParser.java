/*
 * Turns a barcode rule listing into BarcodeRuleInfo objects tagged with the server name.
 * parseGetBarCodeRulesCmdOutput skips header lines and passes each remaining line to
 * parseEachRuleOutput. That method splits the line into five fields and reports a bad line with
 * IllegalArgumentException, so the caller drops only that line.
 */
package vrts.nbu.admin.icache.mediadevices.parser;

import java.util.Vector;

import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.misc.dto.BarcodeRuleInfo;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

public class VmRuleCommandParser extends AbstractCommandParser {

	// fields: tag, mediatype , volume pool, min mounts/min cleanings, description
	public static final int NUM_VMRULE_TOKENS = 5;

	/**
	 * Parses the output of get_bar_code_rules command on EMM server.
	 * 
	 * @return BarcodeRuleInfo[]
	 */
	public static BarcodeRuleInfo[] parseGetBarCodeRulesCmdOutput(ServerRequestPacket packet, String serverName_) {
		// dataFromServer must be non-null, since its length is read without a guard.
		int nlines = packet.dataFromServer.length;
		BarcodeRuleInfo[] rules = null;

		final int HEADER_LENGTH = 3;
		String line;
		Vector tmpRules = new Vector(30);

		for (int i = 0; i < nlines; i++) {
			// The first three lines count as header whatever they hold, so output of three lines
			// or fewer yields null.
			if (i < HEADER_LENGTH)
				continue;
			line = packet.dataFromServer[i];
			if (line != null) {
				line = line.trim();
				try {
					BarcodeRuleInfo rule = parseEachRuleOutput(serverName_, line);
					tmpRules.addElement(rule);
				} catch (IllegalArgumentException e) {
					Debug.println("Invalid line of barcode rule data: " + line);
					continue;
				}
			}
		}

		if (tmpRules.size() > 0) {
			rules = new BarcodeRuleInfo[tmpRules.size()];
			tmpRules.copyInto(rules);
		}

		return rules;
	}

	/**
	 * Parses the output of vmrule command for an assigned rule. Tokenizing the
	 * output of vmrule
	 * <p>
	 * 
	 * @return BarcodeRuleInfo.
	 */
	private static BarcodeRuleInfo parseEachRuleOutput(String serverName_, String vmrule_output) {
		final String[] token = parseStringIntoTokens(vmrule_output, NUM_VMRULE_TOKENS);
		if (token == null) {
			String msg = "vmrule_output does not tokenize.";
			debugPrint(msg);
			throw new IllegalArgumentException(msg);
		}

		String description_;
		int nmounts_cleanings_;
		String tag_, mediaType_, volumePool_;
		try {
			tag_ = SharedUtil.nullToEmptyString(token[0]);

			mediaType_ = dashToEmptyString(token[1]);
			volumePool_ = dashToEmptyString(token[2]);
			// A mount or cleaning count that does not parse as an int is logged and left at 0, so
			// the rule is still built.
			nmounts_cleanings_ = 0;
			try {
				nmounts_cleanings_ = Integer.parseInt(token[3]);
			} catch (NumberFormatException e) {
				debugPrint(
						"CONSTRUCTOR ERROR: WARNING - unable to parse NumMounts/Cleanings value (4th field) in input string: "
								+ vmrule_output);
			}
			description_ = dashToEmptyString(token[4]);
			description_ = description_.trim(); // strip leading and trailing spaces

			return new BarcodeRuleInfo(serverName_, tag_, mediaType_, volumePool_, nmounts_cleanings_, description_);
		} catch (ArrayIndexOutOfBoundsException e) {
			String msg = new StringBuilder()
					.append("CONSTRUCTOR ERROR - vmrule_output does not have expected number of tokens."
							+ "  #tokens=")
					.append(token.length).append(" #expected=").append(NUM_VMRULE_TOKENS).append(" vmrule_output=")
					.append(vmrule_output).toString();
			debugPrint(msg);
			throw new IllegalArgumentException(msg);
		}
	}

}
