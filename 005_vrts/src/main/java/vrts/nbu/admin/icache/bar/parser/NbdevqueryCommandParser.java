package vrts.nbu.admin.icache.bar.parser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;

import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.shared.utilities.AlphaNumericComparator;
import vrts.shared.utilities.Debug;

/**
 * To parse output from nbdevquery
 * 
 * From command output:
 * - 1st run 288970832 3 31 0 65535 67108864 0 65536 1 1 1072693296 100 1074906006 64 64 0 
 *  "host0" 1 0 rel1
 *   - 1st run 0 "host1" 1 0 host1
 *   - 2nd run -1 "host0" "host1" 1 0 host1
 * Output from nbdevquery seperated into lines,
 * each line contains pieces of information seperated by a space
 * From pieces of information extract list of MediaServers that
 * are common to all storage server
 */
public class NbdevqueryCommandParser extends AbstractCommandParser {

	/**
	 * Zero-based index of the token that holds how many media server names follow on an output
	 * line. For a count of 2, the names are tokens 15 and 16.
	 */
	private static final int MEDIA_SERVER_COUNT_TOKEN = 14;

	/**
	 * To parse output from nbdevquery
	 * 
	 * From command output:
	 * - 1st run 288970832 3 31 0 65535 67108864 0 65536 1 1 1072693296 100 1074906006 64 64 0 
	 *  "host0" 1 0 rel1
	 *   - 1st run 0 "host1" 1 0 host1
	 *   - 2nd run -1 "host0" "host1" 1 0 host1
	 * Output from nbdevquery seperated into lines,
	 * each line contains pieces of information seperated by a space
	 * From pieces of information extract list of MediaServers that
	 * are common to all storage server
	 * 
	 * @param dataFromServer is the nbdevquery output as string array
	 * @return list of common media servers, null if there is no output data
	 */
public static List<String> parseNbdevqueryOutput (String[] dataFromServer) {

	List<String> mediaServerList = new ArrayList<String>();;

	// Missing or empty output returns null rather than an empty list, so callers can tell "no
	// data" apart from "no common media servers". Only the first element is null-checked here.
	if ((dataFromServer == null) || (dataFromServer.length < 1) ||
			(dataFromServer[0] == null)) {
		Debug.println("parseNbdevqueryOutput(): WARNING - packet contains no output data; returning packet status code");
		
		return null;
	}

	// Each element is one storage server's line. The first line seeds the result, and each later
	// line narrows it to the names both have in common.
	for (int i = 0; i < dataFromServer.length; i++) {
		List<String> tmpList = new ArrayList<String>();
		String outputline = (String) dataFromServer[i];
		// Splits on single spaces only, so quoted names keep their quote characters, e.g. the
		// token is "host0" with the quotes.
		StringTokenizer tokens = new StringTokenizer (outputline, " ");
		List<String> tokenlist = new ArrayList<String>();
		while (tokens.hasMoreTokens()) {
			tokenlist.add(tokens.nextToken());
		}

		// If the count token is absent or not an integer, count stays 0 and the line adds no
		// names.
		int count = 0;
		try {
			count = Integer.parseInt (tokenlist.get(MEDIA_SERVER_COUNT_TOKEN));
		} catch (Exception e) {
			System.out.println ("Invalid token error: "  + e.getLocalizedMessage());
		}

		// Names sit directly after the count token, at indexes 15 through 14 + count.
		for (int j = MEDIA_SERVER_COUNT_TOKEN + 1; j <= MEDIA_SERVER_COUNT_TOKEN + count; j++) {
			// check if media server is already in main list or in tem list
			// if it is then move on to next entry
			if (i == 0) {
				if (!mediaServerList.contains (tokenlist.get(j))) {
					mediaServerList.add(tokenlist.get(j));
				}
			}
			else {
				if (!tmpList.contains (tokenlist.get(j))) {
					tmpList.add(tokenlist.get(j));
				}
			}
		}

		// A later line that yielded no names is skipped, so it never empties the result. Otherwise
		// only names present on every line survive. Example: "host0" "host1" then "host1" gives
		// ["host1"].
		if (tmpList.size() > 0) {
			// clean up main list to get intersection of lists
			// so that we have families that are valid for
			// all storage servers
			mediaServerList.retainAll (tmpList);
		}
	}   

	// sort the list
	Collections.sort(mediaServerList, AlphaNumericComparator.INSTANCE);
	return mediaServerList;
}
}
