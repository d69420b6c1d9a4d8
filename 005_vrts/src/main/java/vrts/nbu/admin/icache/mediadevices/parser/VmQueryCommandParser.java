/*
 * Turns lines of server command output into media ID prefixes, media ID generation rule fields and
 * VolumeInfo records. The two packet methods walk dataFromServer line by line and store results by
 * line index. parseVolumeInfo sends each VOLUME line through parseVolumeInfoOutput, which picks
 * parse50Format for lines starting VOLUME5.0 and parse32Format for all others. Both formats read
 * whitespace tokens in a fixed order, with "-" meaning no value. The methods share no state and
 * work only on their arguments.
 */
package vrts.nbu.admin.icache.mediadevices.parser;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.mediadevices.RobotInventoryAgent;
import vrts.nbu.admin.icache.misc.dto.VolumeInfo;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.InputStringParser;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BaseInfo;

public class VmQueryCommandParser extends AbstractCommandParser {

	/**
	 * Returns an array indexed by output line number, so the slot for a blank or malformed line
	 * stays null. With no output it returns a one-element array holding null. A first token other
	 * than MEDIA_ID_PREFIX on any line aborts the whole parse with null and discards prefixes
	 * already read.
	 */
	public static String[] parseGetMediaIdPrefixesCommandOutput(ServerRequestPacket packet) {
		String line;
		String[] tokens;
		int nlines = packet.dataFromServer == null ? 0 : packet.dataFromServer.length;
		int type = 0;
		String[] prefixes = new String[Math.max(1, nlines)];
outer: for (int i = 0; i < nlines; i++) {
			line = packet.dataFromServer[i];
			Debug.print("Line[" + i + "]: " + line);
			// skip blank lines
			if (SharedUtil.isBlank(line))
				continue;
			// parse out the media id prefix and the field that precedes it
			tokens = BaseInfo.tokenize(line, -1);
			// A line with any other token count, more or fewer, is logged and leaves a null slot;
			// the loop goes on with the next line.
			if (tokens == null || tokens.length != RobotInventoryAgent.NUM_TOKENS_MEDIA_ID_PREFIX) {
				errorPrint("getMediaIdPrefix(): ERROR - not enough tokens in LINE: " + line);
				continue outer;
			}
			// make sure the tokens in the line are in the expected order
			// line = [MEDIA_ID_PREFIX, <MediaIDPrefix>]
			if (!tokens[0].equals("MEDIA_ID_PREFIX")) {
				errorPrint("CONSTRUCTOR ERROR - vmquery_output does not begin with expected initial token `"
						+ ("MEDIA_ID_PREFIX") + "'");
				return null;
			}
			if (type == 0)
				prefixes[i] = new String(tokens[RobotInventoryAgent.TOKEN_MEDIA_ID_PREFIX]);
		}
		return prefixes;
	}

	/**
	 * Parses the output of ListMediaGenRulesCmd
	 * 
	 * @param packet packet holding the output obtained from EMM by executing
	 *               ListMediaGenRulesCmd; each line yields the robot number, barcode
	 *               length and barcode characters of a Media ID Generation Rule
	 * @return one entry per output line, or null if there was no output
	 */
	public static String[][] parseGetListMediaGenRuleCmdOutput(ServerRequestPacket packet) {
		String line;
		String[] tokens;
		int nlines = packet.dataFromServer == null ? 0 : packet.dataFromServer.length;
		// Rows are indexed by line number as in the prefix method, so a blank line leaves its row
		// null just like a malformed one.
		String[][] barcodeChars = new String[Math.max(1, nlines)][];
outer: for (int i = 0; i < nlines; i++) {
			line = packet.dataFromServer[i];
			Debug.println("Line[" + i + "]: " + line);
			// skip blank lines
			if (SharedUtil.isBlank(line))
				continue outer;
			// parse out the barcode chars string and field values that precede it
			tokens = BaseInfo.tokenize(line, -1);
			if (tokens == null || tokens.length != RobotInventoryAgent.NUM_TOKENS_MEDIA_BARCODE_CHARS) {
				errorPrint("getListMediaGenRule(): ERROR - not enough tokens in LINE: " + line);
				barcodeChars[i] = null;
				continue outer;
			}
			// Each row is sized from the expected token count minus two. Its first three slots
			// take robot number, barcode length and barcode characters, in that order.
			barcodeChars[i] = new String[RobotInventoryAgent.NUM_TOKENS_MEDIA_BARCODE_CHARS - 2];
			barcodeChars[i][0] = tokens[RobotInventoryAgent.TOKEN_ROBOT_NUMBER];
			barcodeChars[i][1] = tokens[RobotInventoryAgent.TOKEN_BARCODE_LENGTH];
			barcodeChars[i][2] = tokens[RobotInventoryAgent.TOKEN_BARCODE_CHARS];
		} // for

		// With no output, the one-row placeholder created through Math.max is replaced by null, so
		// callers get null rather than an array holding a null row.
		if (nlines == 0)
			barcodeChars = null;

		return barcodeChars;
	}

	/**
	 * Keeps only lines starting with VOLUME, a prefix that covers both VOLUME3.2 and VOLUME5.0
	 * records. HEADER lines are skipped quietly and other lines are logged at debug level 8.
	 * fromServer must be non-null, because its length is read outside the null-guarded debug
	 * message.
	 */
	public static VolumeInfo[] parseVolumeInfo(final String[] fromServer, long lastQueryTime) {

		if (Debug.doDebug(8)) {
			debugPrint("parseVolumeInfo(): #lines returned by server including 3 line header) is "
					+ (fromServer == null ? 0 : fromServer.length));
		}

		final Vector volumesVector = new Vector(fromServer.length);
		VolumeInfo[] volumes = null;
		String line;
		String[] tokens;
		for (int i = 0; i < fromServer.length; i++) {
			line = fromServer[i];

			if (line == null) {
				debugPrint("parseVolumeInfo(): NULL LINE:  #" + i);
				continue;
			}

			if (line.startsWith("VOLUME"))
				volumesVector.addElement(parseVolumeInfoOutput(line));

			else if (line.startsWith("SERVERTIME5.0")) {
				// The server time is the second whitespace token and must fit in an int; otherwise
				// NumberFormatException leaves this method.
				tokens = BaseInfo.tokenize(line);
				Integer time = new Integer(tokens[1]);
				lastQueryTime = time.longValue();
			}

			else if (!line.startsWith("HEADER"))
				if (Debug.doDebug(8))
					debugPrint("parseVolumeInfo(): INVALID LINE (#" + i + "): [" + line + "]\n");
		}

		// Returns null, not an empty array, when no VOLUME line was found.
		if (volumesVector.size() > 0) {
			volumes = new VolumeInfo[volumesVector.size()];
			volumesVector.copyInto(volumes);
		}

		if (Debug.doDebug(8))
			debugPrint("parseVolumeInfo(): DONE.");

		return volumes;
	}

	/**
	 * A null line yields a VolumeInfo with default field values rather than null.
	 */
	private static VolumeInfo parseVolumeInfoOutput(final String vmquery_output) {

		VolumeInfo volumeInfo = new VolumeInfo();

		if (vmquery_output == null) {

			final String debugHeader_ = "VolumeInfo";

			Debug.println(4, debugHeader_ + "CONSTRUCTOR ERROR - null vmquery_output string");

			return (volumeInfo);
		}

		// Every line not starting with VOLUME5.0 goes to parse32Format, which logs an error and
		// returns a default VolumeInfo unless the first token is VOLUME3.2.
		if (vmquery_output.startsWith("VOLUME5.0"))
			volumeInfo = parse50Format(vmquery_output);
		else
			volumeInfo = parse32Format(vmquery_output);

		return (volumeInfo);
	}

	/**
	 * Reads 30 tokens in fixed order, VOLUME3.2 included, then takes the remainder as the
	 * description. A text field of "-" becomes null, and a numeric field of "-" keeps its
	 * VolumeInfo default.
	 */
	private static VolumeInfo parse32Format(final String vmquery_output) {

		VolumeInfo volumeInfo = new VolumeInfo();

		final InputStringParser tokens = new InputStringParser(vmquery_output);

		final String debugHeader_ = "VolumeInfo";
		try { // catch NoSuchElementException

			String token = tokens.nextToken();

			if (!token.equals("VOLUME3.2"))
				Debug.println(4, new StringBuilder()
						.append(debugHeader_).append("parse32Format(): ERROR - vmquery_output does ")
						.append("not begin an expected initial token `").append("VOLUME3.2")
						.append("'").toString(), true);
			else {
				token = tokens.nextToken();
				volumeInfo.mediaID_ = (token.equals("-") ? null : token);

				token = tokens.nextToken();
				volumeInfo.mediaIDPartner_ = (token.equals("-") ? null : token);

				token = tokens.nextToken();
				volumeInfo.mediaTypeName_ = (token.equals("-") ? null : token);

				token = tokens.nextToken();
				volumeInfo.barcode_ = (token.equals("-") ? null : token);

				// The sixth token, after the barcode, is read only to move past it; the VOLUME5.0
				// layout has no such field.
				token = tokens.nextToken(); // ignored

				token = tokens.nextToken();
				volumeInfo.robotHost_ = (token.equals("-") ? null : token);

				token = tokens.nextToken();
				volumeInfo.robotType_ = (token.equals("-") ? null : token);

				token = tokens.nextToken();
				if (!token.equals("-"))
					volumeInfo.robotNumber_ = Integer.parseInt(token);

				token = tokens.nextToken();
				if (!token.equals("-"))
					volumeInfo.slot_ = Integer.parseInt(token);

				token = tokens.nextToken();
				volumeInfo.side_ = (token.equals("-") ? null : token);

				token = tokens.nextToken();
				volumeInfo.volumeGroup_ = (token.equals("-") ? null : token);

				token = tokens.nextToken();
				volumeInfo.pool_ = (token.equals("-") ? null : token);

				// two fields that are not used
				token = tokens.nextToken();
				// Tokens 14 and 15, after the pool, are skipped; the VOLUME5.0 layout lacks them
				// too.
				token = tokens.nextToken();

				token = tokens.nextToken();
				if (!token.equals("-"))
					volumeInfo.nmounts_ = Integer.parseInt(token);

				token = tokens.nextToken();
				if (!token.equals("-"))
					volumeInfo.maxMounts_ = Integer.parseInt(token);

				token = tokens.nextToken();
				if (!token.equals("-"))
					volumeInfo.cleaningCount_ = Integer.parseInt(token);

				token = tokens.nextToken();
				// Dates arrive in seconds and are scaled to milliseconds, e.g. 1000000000 becomes
				// 1000000000000. These fields have no "-" check, so a non-numeric token throws
				// NumberFormatException, which the catch below does not handle.
				volumeInfo.unixDate_created_ = Long.parseLong(token)
						* 1000L;

				token = tokens.nextToken();
				volumeInfo.unixDate_assigned_ = Long.parseLong(token)
						* 1000L;

				token = tokens.nextToken();
				volumeInfo.unixDate_firstMount_ = Long.parseLong(token)
						* 1000L;

				token = tokens.nextToken();
				volumeInfo.unixDate_lastMount_ = Long.parseLong(token)
						* 1000L;

				token = tokens.nextToken();
				volumeInfo.unixDate_volumeExpiration_ = Long.parseLong(token)
						* 1000L;

				volumeInfo.status_ = tokens.nextToken();

				// Status codes 0 to 3 map to label constants; any other code is kept as its raw
				// text in statusAppString_.
				if (volumeInfo.status_.equals("0"))
					volumeInfo.statusAppString_ = VolumeInfo.STATUS_CYVIRA;
				else if (volumeInfo.status_.equals("1"))
					volumeInfo.statusAppString_ = VolumeInfo.STATUS_CATALOG;
				else if (volumeInfo.status_.equals("2"))
					volumeInfo.statusAppString_ = VolumeInfo.STATUS_STORAGE_MIGRATOR;
				else if (volumeInfo.status_.equals("3"))
					volumeInfo.statusAppString_ = VolumeInfo.STATUS_DATA_LIFECYCLE_MANAGER;
				else
					volumeInfo.statusAppString_ = volumeInfo.status_;

				volumeInfo.offsiteLocation_ = tokens.nextToken();

				token = tokens.nextToken();
				volumeInfo.unixDate_offsiteSentDate_ = Long.parseLong(token)
						* 1000L;

				token = tokens.nextToken();
				volumeInfo.unixDate_offsiteReturnDate_ = Long.parseLong(token)
						* 1000L;

				token = tokens.nextToken();
				if (!token.equals("-"))
					volumeInfo.offsiteSlot_ = Integer.parseInt(token);

				token = tokens.nextToken();
				if (!token.equals("-"))
					volumeInfo.offsiteSessionID_ = Integer.parseInt(token);

				volumeInfo.version_ = tokens.nextToken();

				// Read last because the description may hold spaces; it is the trimmed remainder
				// after the 30th token.
				volumeInfo.description_ = tokens.getRemainder().trim();
			}
		}

		catch (NoSuchElementException e) {
			// Running out of tokens keeps every field read so far and leaves the rest at defaults;
			// the partly filled object is still returned. The logged count uses StringTokenizer's
			// default delimiters.
			Debug.println(4,
					new StringBuilder().append(debugHeader_)
							.append("parse32Format(): ERROR - vmquery_output does not have ")
							.append("expected number of tokens.  #tokens=")
							.append(new StringTokenizer(vmquery_output).countTokens())
							.append(" #expected=").append(30)
							.append(" vmquery_output=").append(vmquery_output).toString(),
					true);
		}

		return volumeInfo;
	}

	/**
	 * Follows the same scheme as parse32Format with 28 tokens. It skips no field after the barcode
	 * and none after the pool, and it reads a vault container id just before the description.
	 */
	private static VolumeInfo parse50Format(final String vmquery_output) {

		VolumeInfo volumeInfo = new VolumeInfo();

		final InputStringParser tokens = new InputStringParser(vmquery_output);

		final String debugHeader_ = "VolumeInfo";
		try { // catch NoSuchElementException

			String token = tokens.nextToken();

			if (!token.equals("VOLUME5.0"))
				Debug.println(4, new StringBuilder()
						.append(debugHeader_).append("parse50Format(): ERROR - vmquery_output does ")
						.append("not begin an expected initial token `").append("VOLUME5.0")
						.append("'").toString(), true);
			else {
				token = tokens.nextToken();
				volumeInfo.mediaID_ = (token.equals("-") ? null : token);

				token = tokens.nextToken();
				volumeInfo.mediaIDPartner_ = (token.equals("-") ? null : token);

				token = tokens.nextToken();
				volumeInfo.mediaTypeName_ = (token.equals("-") ? null : token);

				token = tokens.nextToken();
				volumeInfo.barcode_ = (token.equals("-") ? null : token);

				token = tokens.nextToken();
				volumeInfo.robotHost_ = (token.equals("-") ? null : token);

				token = tokens.nextToken();
				volumeInfo.robotType_ = (token.equals("-") ? null : token);

				token = tokens.nextToken();
				if (!token.equals("-"))
					volumeInfo.robotNumber_ = Integer.parseInt(token);

				token = tokens.nextToken();
				if (!token.equals("-"))
					volumeInfo.slot_ = Integer.parseInt(token);

				token = tokens.nextToken();
				volumeInfo.side_ = (token.equals("-") ? null : token);

				token = tokens.nextToken();
				volumeInfo.volumeGroup_ = (token.equals("-") ? null : token);

				token = tokens.nextToken();
				volumeInfo.pool_ = (token.equals("-") ? null : token);

				token = tokens.nextToken();
				if (!token.equals("-"))
					volumeInfo.nmounts_ = Integer.parseInt(token);

				token = tokens.nextToken();
				if (!token.equals("-"))
					volumeInfo.maxMounts_ = Integer.parseInt(token);

				token = tokens.nextToken();
				if (!token.equals("-"))
					volumeInfo.cleaningCount_ = Integer.parseInt(token);

				token = tokens.nextToken();
				volumeInfo.unixDate_created_ = Long.parseLong(token)
						* 1000L;

				token = tokens.nextToken();
				volumeInfo.unixDate_assigned_ = Long.parseLong(token)
						* 1000L;

				token = tokens.nextToken();
				volumeInfo.unixDate_firstMount_ = Long.parseLong(token)
						* 1000L;

				token = tokens.nextToken();
				volumeInfo.unixDate_lastMount_ = Long.parseLong(token)
						* 1000L;

				token = tokens.nextToken();
				volumeInfo.unixDate_volumeExpiration_ = Long.parseLong(token)
						* 1000L;

				volumeInfo.status_ = tokens.nextToken();

				if (volumeInfo.status_.equals("0"))
					volumeInfo.statusAppString_ = VolumeInfo.STATUS_CYVIRA;
				else if (volumeInfo.status_.equals("1"))
					volumeInfo.statusAppString_ = VolumeInfo.STATUS_CATALOG;
				else if (volumeInfo.status_.equals("2"))
					volumeInfo.statusAppString_ = VolumeInfo.STATUS_STORAGE_MIGRATOR;
				else if (volumeInfo.status_.equals("3"))
					volumeInfo.statusAppString_ = VolumeInfo.STATUS_DATA_LIFECYCLE_MANAGER;
				else
					volumeInfo.statusAppString_ = volumeInfo.status_;

				volumeInfo.offsiteLocation_ = tokens.nextToken();

				token = tokens.nextToken();
				volumeInfo.unixDate_offsiteSentDate_ = Long.parseLong(token)
						* 1000L;

				token = tokens.nextToken();
				volumeInfo.unixDate_offsiteReturnDate_ = Long.parseLong(token)
						* 1000L;

				token = tokens.nextToken();
				if (!token.equals("-"))
					volumeInfo.offsiteSlot_ = Integer.parseInt(token);

				token = tokens.nextToken();
				if (!token.equals("-"))
					volumeInfo.offsiteSessionID_ = Integer.parseInt(token);

				volumeInfo.version_ = tokens.nextToken();

				// Stored as read, so a "-" here stays "-" rather than becoming null.
				volumeInfo.vaultContainerId_ = tokens.nextToken();

				volumeInfo.description_ = tokens.getRemainder().trim();
			}
		}

		catch (NoSuchElementException e) {
			// As in parse32Format, the partly filled object is still returned; 28 is the number of
			// tokens read before the description.
			Debug.println(4,
					new StringBuilder().append(debugHeader_)
							.append("parse50Format(): ERROR - vmquery_output does not have ")
							.append("expected number of tokens.  #tokens=")
							.append(new StringTokenizer(vmquery_output).countTokens())
							.append(" #expected=").append(28)
							.append(" vmquery_output=").append(vmquery_output).toString(),
					true);
		}

		return volumeInfo;
	}

}
