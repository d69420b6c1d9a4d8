package vrts.nbu.admin.icache.bar.parser;

import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.bar.dto.ProgressEntry;
import vrts.shared.utilities.VectorSorter;

/**
 * To parse Progress Entries
 *
 */
public class ProgressEntryListParser extends AbstractCommandParser {
	
	
	/**
	 * Parses a file listing into a sorted list of progress entries
	 */
	public static Vector parseProgressEntryList(String[] fileList) {
		// get the filenames in vector
		Vector vector = null;
		// A null listing returns null, not an empty Vector.
		if (fileList != null) {
			vector = new Vector(fileList.length);
			for (int i = 0; i < fileList.length; i++) {
				// Only entries whose mode field starts with '-' are considered, as with regular
				// files in an ls-style listing.
				if (fileList[i].startsWith("-")) {
					Date rawDate = null;
					String fileName = null;
					int jobType=0;
					int jobStatus=0;
					int jobId=0;
					// new style
					// save the time, filename
					StringTokenizer st = new StringTokenizer(fileList[i]);
					// Only six-token entries are read: mode, link count, user, group, time and
					// file name. Other entries keep a null date and name and zero ids.
					if (st.countTokens() == 6) {
						// string tokenizing scheme
						st.nextToken(); // skip rwx
						st.nextToken(); // skip numLinks
						st.nextToken(); // skip user
						st.nextToken(); // skip group
						// The time token is taken as milliseconds since the epoch. A non-numeric
						// token throws NumberFormatException out of this method.
						rawDate = new Date(Long.parseLong(st.nextToken()));
						fileName = st.nextToken();
						// Entries built from a listing carry -1 for job type, status and id, since
						// the listing has no job data.
						jobType=-1;
						jobStatus=-1;
						jobId=-1;
					}

					ProgressEntry pe = new ProgressEntry(rawDate, fileName, jobType, jobStatus, jobId);
					// Only names ending in ".j" are kept. Each is inserted in sorted position, so
					// the returned Vector needs no later sort.
					if (fileName != null && pe.getFileName().endsWith(".j")) {
						VectorSorter.addComparableSortedElement(vector, pe, true, true);
					}
				}
			}
		}

		return vector;
	}
}
