/*
 * Reduces nbdevquery output to the media servers shared across its lines. Each line is split on
 * spaces, and the token at MEDIA_SERVER_COUNT_TOKEN says how many server names follow it. The
 * first line's names seed the result, each later line's names are intersected into it, and the
 * result is then sorted.
 */
package vrts.nbu.admin.icache.bar.parser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;

import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.shared.utilities.AlphaNumericComparator;
import vrts.shared.utilities.Debug;

/**
 * This class parses output of commands nbdevquery
 */
public class NbdevqueryCommandParser extends AbstractCommandParser {

    /**
     * This is the zero-based token index of the server count; the names occupy the next count
     * tokens.
     */
    private final static int MEDIA_SERVER_COUNT_TOKEN = 16;

    /**
     * Parses the media servers common to all lines of the nbdevquery output.
     *
     * @param dataFromServer output of nbdevquery
     *
     * @return sorted list of media servers, or null if there is no output
     */
    public static List<String> parseNbdevqueryOutput(String dataFromServer[]) {
        final List<String> mediaServerList = new ArrayList<>();

        // Only the array and its first line are checked; an empty array or a null first line
        // returns null rather than an empty list.
        if (dataFromServer == null || dataFromServer.length < 1 || dataFromServer[0] == null) {
            Debug.println("parseNbdevqueryOutput():" +
                    " WARNING - packet contains no output data; returning packet status code");
            return null;
        }
        for (int outerCounter = 0; outerCounter < dataFromServer.length; outerCounter++) {
            final List<String> tmpList = new ArrayList<>();
            final String outputline = dataFromServer[outerCounter];
            final StringTokenizer tokens = new StringTokenizer(outputline, " ");
            final List<String> tokenlist = new ArrayList<>();
            while (tokens.hasMoreTokens()) {
                tokenlist.add(tokens.nextToken());
            }
            int count = 0;
            // If the line has too few tokens or the token is not a number, the exception is caught
            // and count stays 0, so that line adds no names.
            try {
                count = Integer.parseInt(tokenlist.get(MEDIA_SERVER_COUNT_TOKEN));
            } catch (Exception e) {
                System.out.println("Invalid token error: " + e.getLocalizedMessage());
            }
            // Runs from index 17 to 16 + count inclusive; with count 2 it reads tokens 17 and 18.
            for (int innerCounter = MEDIA_SERVER_COUNT_TOKEN + 1; innerCounter <= MEDIA_SERVER_COUNT_TOKEN + count; innerCounter++) {
                if (outerCounter == 0) {
                    if (!mediaServerList.contains(tokenlist.get(innerCounter))) {
                        mediaServerList.add(tokenlist.get(innerCounter));
                    }
                } else {
                    if (!tmpList.contains(tokenlist.get(innerCounter))) {
                        tmpList.add(tokenlist.get(innerCounter));
                    }
                }
            }
            // An empty tmpList skips the intersection, so a later line with no names leaves the
            // result unchanged; for example, a first line with a b c followed by one with b c d
            // gives b c.
            if (tmpList.size() > 0) {
                mediaServerList.retainAll(tmpList);
            }
        }
        Collections.sort(mediaServerList, AlphaNumericComparator.INSTANCE);
        return mediaServerList;
    }
}
