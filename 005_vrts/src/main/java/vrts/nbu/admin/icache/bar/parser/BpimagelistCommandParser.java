/*
 * Reads fields by position from bpimagelist output lines. The first line's snapshot time decides
 * whether an image is a VSS backup, each IMAGE line yields its dependent image token, and FRAG
 * lines yield media IDs. Each method is static and independent of the others. isVssBackup and
 * parseDependentImages count OutputTokenizer tokens from 1, while getMediaIDList splits on spaces
 * into a zero-based list.
 */
package vrts.nbu.admin.icache.bar.parser;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.OutputTokenizer;

public class BpimagelistCommandParser extends AbstractCommandParser {

	private static final int SNAP_TIME_TOKEN = 54;

	/**
	 * This and the two indexes that follow are zero-based positions in the list built from a FRAG
	 * line, so 8 is the ninth token.
	 */
	private static final int MEDIA_ID_TOKEN = 8;

	private static final int MEDIA_SUBTYPE_TOKEN = 22;

	private static final int DATA_FORMAT_TOKEN = 26;

	private static final String FRAG_TEXT = "FRAG";

	/**
	 * Counted from 1, like SNAP_TIME_TOKEN, so this is the sixth token of an IMAGE line.
	 */
	private static final int DEPENDENT_IMAGE_TOKEN = 6;

	/**
	 * This method checks wether the backup image chosen is a VSS backup or not.
	 * 
	 * @param dataFromServer The output from the bpimagelist command.
	 * 
	 * @return <code>true</code> or <code>false</code>
	 */
	public static boolean isVssBackup(String[] dataFromServer) {
		boolean isVssBackup = false;
		if (dataFromServer.length > 0) {
			Debug.println("Inside isVssBackup()");

			// Only the first output line is examined.
			OutputTokenizer tok = new OutputTokenizer(dataFromServer[0]);
			String currToken = null;
			int tokenNo = 0;
			while (tok.hasMoreTokens()) {
				tokenNo++;
				currToken = tok.nextToken();
				Debug.println("Token no is " + tokenNo + " Token is "
						+ currToken);
				// Breaking here leaves currToken at token 54; a line with fewer tokens leaves it
				// at its last token.
				if (tokenNo == SNAP_TIME_TOKEN) {
					break;
				}
			}
			long snap_time = new Long(currToken).longValue();
			Debug.println("SnapInTime is " + snap_time);
			// Any nonzero snapshot time, negative included, marks the image as VSS.
			if (snap_time != 0) {
				isVssBackup = true;
			}
		} else {
			Debug.println(4,
					"isVssBackup(): bpimagelist retuned successfully, but output length 0");
		}
		Debug.println("Exiting isVssBackup()");
		return isVssBackup;
	}

	/**
	 * Collects the dependent image token of every IMAGE line.
	 * 
	 * @param dataFromServer the output from the bpimagelist command.
	 * 
	 * @return the dependent images found.
	 */
	public static List<String> parseDependentImages(String[] dataFromServer) {
		List<String> dependentImages = new ArrayList<String>();
		if (dataFromServer.length > 0) {
			for (int i = 0; i < dataFromServer.length; i++) {
				// Null entries are skipped, and so are lines that do not start with IMAGE after
				// trimming; the tokenizer still gets the untrimmed line.
				if (dataFromServer[i] == null || !dataFromServer[i].trim().startsWith("IMAGE")) {
					continue;
				}
				OutputTokenizer tok = new OutputTokenizer(dataFromServer[i]);
				String currToken = null;
				int tokenNo = 0;
				while (tok.hasMoreTokens()) {
					++tokenNo;
					currToken = tok.nextToken();
					// One token is taken per IMAGE line; a line with fewer than six tokens adds
					// nothing.
					if (tokenNo == DEPENDENT_IMAGE_TOKEN) {
						dependentImages.add(currToken);
						break;
					}
				}
			}
		} else {
			Debug.println(4,
					"parseDependentImages(): bpimagelist retuned successfully, but output length 0");
		}
		return dependentImages;
	}

	public static List<String> getMediaIDList(String[] dataFromServer) {
		List<String> mediaIDList = new ArrayList<String>();
		List<String> tokenList = null;
		for (int i = 0; i < dataFromServer.length; i++) {
			String outputline = dataFromServer[i];
			if (outputline.startsWith(FRAG_TEXT)) {
				StringTokenizer tokens = new StringTokenizer(outputline, " ");
				tokenList = new ArrayList<String>();
				while (tokens.hasMoreTokens()) {
					tokenList.add(tokens.nextToken());
				}
				// A subtype that fails to parse is printed and stays 0, so that line takes the
				// data-format branch.
				int mediaSubType = 0;
				try {
					mediaSubType = Integer.parseInt(tokenList
							.get(MEDIA_SUBTYPE_TOKEN));
				} catch (NumberFormatException e) {
					System.out.println("Invalid token error: "
							+ e.getLocalizedMessage());
				}
				// Subtype 6 lines contribute their media ID once each, in first-seen order.
				if (mediaSubType == 6) {
					String mediaID = tokenList.get(MEDIA_ID_TOKEN);
					if (!mediaIDList.contains(mediaID)) {
						mediaIDList.add(mediaID);
					}

				} else {
					// An unparsable data format stays -1 and so fails the check below.
					int dataFormat = -1;
					try {
						dataFormat = Integer.parseInt(tokenList
								.get(DATA_FORMAT_TOKEN));
					} catch (NumberFormatException e) {
						System.out.println("Invalid token error: "
								+ e.getLocalizedMessage());
					}
					// A single FRAG line with a subtype other than 6 and a data format other than
					// 2 makes the method return null and discards the IDs already collected, so
					// callers must handle null.
					if (dataFormat != 2) {
						return null;
					}
				}

			}

		}
		// With no FRAG lines the list is empty, not null.
		return mediaIDList;
	}
	
}
