/*
 * Builds a Vector of Client objects from listing output. A line counts only if it has at least
 * eight whitespace-separated tokens and its first token is CLIENT; the second, third and fourth
 * tokens become the client name, hardware type and OS.
 */
package vrts.nbu.admin.icache.bar.parser;

import java.util.StringTokenizer;
import java.util.Vector;

import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.bar.dto.Client;
import vrts.shared.utilities.VectorSorter;

public class BpplclientsCommandParser extends AbstractCommandParser {
    private static final String CLIENT = "CLIENT";

    public static final String COMMAND_BPPLCLIENTS = "bpplclients";

    public static Vector<Client> parseOutput(String[] dataFromServer, boolean allowDuplicates) {
        Vector<Client> vector = new Vector<Client>(50);
        int MIN_CLIENT_TOKENS = 8;
        for (int i = 0; i < dataFromServer.length; i++) {
            if (dataFromServer[i] != null) {
                StringTokenizer st = new StringTokenizer(dataFromServer[i]);
                // countTokens is checked before the first nextToken, so the four nextToken calls
                // here always find a token.
                if (st.countTokens() >= MIN_CLIENT_TOKENS && st.nextToken().equals(CLIENT)) {
                    String clientName = st.nextToken();
                    String hardwareType = st.nextToken();
                    String OS = st.nextToken();

                    Client client = new Client(clientName, false, hardwareType, OS);
                    VectorSorter.addSortedElement(vector, client, true, allowDuplicates);
                }
            }
        }
        return vector;
    }

}
