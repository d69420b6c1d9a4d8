/*
 * Reads lines of listing output, given as a string array, and pulls single values out of them by
 * token position. isVssBackup reports whether the 54th token of the first line is nonzero.
 * parseDependentImages collects the sixth token of each line that starts with IMAGE.
 * getMediaIDList gathers distinct media IDs from FRAG lines. The methods share only the position
 * constants and keep no state.
 */
package vrts.nbu.admin.icache.bar.parser;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.OutputTokenizer;

public class BpimagelistCommandParser extends AbstractCommandParser {
    /**
     * isVssBackup and parseDependentImages count token positions from 1, but getMediaIDList
     * indexes a zero-based list, so MEDIA_ID_TOKEN 8 there is the ninth token.
     */
    private static final int SNAP_TIME_TOKEN = 54;

    private static final int MEDIA_ID_TOKEN = 8;
    private static final int MEDIA_SUBTYPE_TOKEN = 22;
    private static final int DATA_FORMAT_TOKEN = 26;

    private static final String FRAG_TEXT = "FRAG";
 
    private static final int DEPENDENT_IMAGE_TOKEN = 6;
	
	public static boolean isVssBackup(String dataFromServer[]) {
        boolean isVssBackup = false;
        String currToken;
        if (dataFromServer.length > 0) {
        	Debug.println("Inside isVssBackup()");
            OutputTokenizer tok = new OutputTokenizer(dataFromServer[0]);
            int tokenNo = 0;
            currToken = null;
            // The loop stops on token 54. A line with fewer tokens leaves currToken holding its
            // last token instead.
            while (tok.hasMoreTokens()) {
                ++tokenNo;
                currToken = tok.nextToken();
                Debug.println("Token no is " + tokenNo + " Token is " + currToken);
                if (tokenNo == SNAP_TIME_TOKEN)
                    break;
            }
            long snap_time = new Long(currToken);
            Debug.println("SnapInTime is " + snap_time);
            if (snap_time != 0) {
                isVssBackup = true;
            }

        } else {
            Debug.println(4,"isVssBackup(): bpimagelist retuned successfully, but output length 0");
        }
        Debug.println("Exiting isVssBackup()");
        return isVssBackup;
    }


	
	public static List<String> parseDependentImages(String dataFromServer[]){
    	List<String> dependentImages = new ArrayList<>();
        String currToken;
        if (dataFromServer.length > 0) {
       		for(int i=0; i<dataFromServer.length; i++){
       			if (dataFromServer[i] == null)
       				continue;
				// Only lines that begin with IMAGE after trimming count. Such a line with fewer
				// than six tokens adds nothing.
				if(dataFromServer[i].trim().startsWith("IMAGE")){
					OutputTokenizer tok = new OutputTokenizer(dataFromServer[i]);
		            int tokenNo = 0;
		            currToken = null;
		            while (tok.hasMoreTokens()) {
		                ++tokenNo;
		                currToken = tok.nextToken();
		                if (tokenNo == DEPENDENT_IMAGE_TOKEN){
		                	dependentImages.add(currToken);
		                	break;
		                }
		            }
				}
			}
		} else {
			Debug.println(4,"parseDependentImages(): bpimagelist retuned successfully, but output length 0");
		}
		return dependentImages;
	}
    
    public static List<String> getMediaIDList(String[] dataFromServer){
    	List<String> mediaIDList = new ArrayList<>();
    	for(int i = 0; i < dataFromServer.length; i++){
    		String outputline = dataFromServer[i];
			if (outputline.startsWith(FRAG_TEXT)) {
				StringTokenizer tokens = new StringTokenizer(outputline, " ");
				List<String> tokenList = new ArrayList<>();
				while (tokens.hasMoreTokens()) {
					tokenList.add(tokens.nextToken());
				}

				// A subtype token that fails to parse leaves 0 here, so that line adds no media
				// ID.
				int mediaSubType = 0;
				try {
					mediaSubType = Integer.parseInt(tokenList.get(MEDIA_SUBTYPE_TOKEN));
				} catch (NumberFormatException e) {
					System.out.println("Invalid token error: " + e.getLocalizedMessage());
				}

				// Only fragments whose subtype token equals 6 add an ID. For any other value the
				// data-format token is parsed and nothing is added.
				if (mediaSubType != 6) {
					int dataFormat = -1;
					try {
						dataFormat = Integer.parseInt(tokenList.get(DATA_FORMAT_TOKEN));
					} catch (NumberFormatException e) {
						System.out.println("Invalid token error: " + e.getLocalizedMessage());
					}
				} else {
					String mediaID = tokenList.get(MEDIA_ID_TOKEN);
					// The contains check keeps IDs unique in first-seen order; two FRAG lines with
					// the same ID add it once.
					if(!mediaIDList.contains(mediaID))
						mediaIDList.add(mediaID);
				}
			}
		}
		return mediaIDList;
    }
    
}
