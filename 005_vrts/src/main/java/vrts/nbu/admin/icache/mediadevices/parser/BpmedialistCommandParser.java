/*
 * Turns bpmedialist output lines into MediaInfo objects, each built from the given server name and
 * one first-token string.
 */
package vrts.nbu.admin.icache.mediadevices.parser;

import java.util.StringTokenizer;
import java.util.Vector;

import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.misc.dto.MediaInfo;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.VectorSorter;

/**
 * Parses the output of the 'bpmedialist' CLI.
 */
public class BpmedialistCommandParser extends AbstractCommandParser {

    public static MediaInfo[] parseGetMediaIdsResponse(String serverName, ServerRequestPacket srp, Vector vTemp) {
        StringTokenizer st;
        for (int i = 0; i < srp.dataFromServer.length; i++) {
            if (srp.dataFromServer[i] != null) {
                st = new StringTokenizer(srp.dataFromServer[i]);
                // Only lines that split into exactly 26 whitespace-separated tokens are used, and
                // just their first token is passed to VectorSorter.addSortedElement on vTemp.
                if (st.countTokens() == 26) {
                    VectorSorter.addSortedElement(vTemp, st.nextToken(), true, false);
                }
            }
        }
        // The array is sized from all of vTemp, so any entries the caller already put in the
        // vector become MediaInfo objects as well.
        MediaInfo[] mediaInfo = new MediaInfo[vTemp.size()];
        for (int i = 0; i < mediaInfo.length; i++) {
            mediaInfo[i] = new MediaInfo(serverName, (String) vTemp.elementAt(i));
        }
        return mediaInfo;
    }
}
