package vrts.nbu.admin.icache.common.parser;

import java.util.StringTokenizer;
import java.util.Vector;

import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

public class VmoprcmdCommandParser extends AbstractCommandParser {

    /**
     * Parses the host type status info output by the vmoprcmd -hosttype command. The first line of the output looks something like
     * "HOSTTYPE 2W1 1 2". A third token of 1 means "ready".
     * 
     * @param packet
     *            output from the vmoprcmd command request
     * @return 
     *          status code (0 == "ready", 7 - bad/unknown state), or the packet status code if the output cannot be parsed
     */
    public static int parseLTIDStatusOutput(ServerRequestPacket packet) {
        // A missing packet gives 0, the same result as "ready".
        if (packet == null) {
            return 0;
        }

        String[] dataFromServer = packet.dataFromServer;

        if (dataFromServer == null || dataFromServer.length < 1 || dataFromServer[0] == null) {
            Debug.println("parseLTIDStatus(): WARNING - packet contains no output data; returning packet status code");

            // Every case that cannot be parsed falls back to the packet's own status code.
            return packet.statusCode;
        }

        String output = dataFromServer[0]; // first line of the output

        // Tokenize the output string according to the spaces between tokens
        String[] token = tokenize(output);

        if (token == null || token.length < 3) {
            Debug.println("parseLTIDStatus(): WARNING - vmoprcmd output from -hosttype option does not contain at least 3 tokens.");

            return packet.statusCode;
        }

        // Now, the parseable contents of the above is in token[0] and token[2]:
        String robotStatusIndicator = token[0]; // should be HOSTTYPE

        if (!robotStatusIndicator.equals("HOSTTYPE") || SharedUtil.isBlank(token[2])) {
            Debug.println("parseLTIDStatus(): ERROR - vmoprcmd -hosttype output does not fit parsing format. output=" + output);

            return packet.statusCode;
        }

        try {
            int mode = Integer.parseInt(token[2]);

            // Only mode 1 maps to 0. Any other number maps to 7. For "HOSTTYPE 2W1 1 2", token[2]
            // is "1", so the result is 0.
            return (mode == 1 ? 0 : 7);
        } catch (Exception e) {
            e.printStackTrace(Debug.out);
            Debug.println("parseLTIDStatus(): ERROR - 3rd token in vmoprcmd output is unparseable.");

            return packet.statusCode;
        }
    }

    /**
     * Given a string of tokens delimited by spaces, produce an array that stores individual tokens as Strings.
     */
    protected static String[] tokenize(String line) {
        Vector temp = new Vector(10);
        StringTokenizer stok = new StringTokenizer(line);

        int field = 1;

        try {
            while (stok.hasMoreElements()) {
                temp.addElement(stok.nextToken());
                field++;
            }
        } catch (Exception e) {
        }

        String[] tokens = new String[temp.size()];

        temp.copyInto(tokens);

        return tokens;
    }
}
