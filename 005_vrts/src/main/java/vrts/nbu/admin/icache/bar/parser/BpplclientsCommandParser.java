package vrts.nbu.admin.icache.bar.parser;

import java.util.StringTokenizer;
import java.util.Vector;

import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.bar.dto.Client;
import vrts.shared.utilities.VectorSorter;

/**
 * Parser class for bpplclients output.
 */
public class BpplclientsCommandParser extends AbstractCommandParser {
	
	public static final String COMMAND_BPPLCLIENTS = "bpplclients";
	private static final String CLIENT = "CLIENT";
	
	/**
     * Parses the output of bpplclients and places the clients found
     * in a sorted Vector.
     * @param dataFromServer output from bpplclients in array
     * @return Vector containing all the clients
     */
    public static Vector<Client> parseOutput(String[] dataFromServer) {
    	// Initial capacity 50 is only a sizing hint.
    	Vector<Client> vector = new Vector<Client>(50);
    	int MIN_CLIENT_TOKENS = 8;
        for (int i = 0; i < dataFromServer.length; ++i) {
        	if (dataFromServer[i] != null){ 
	        	StringTokenizer st = new StringTokenizer(dataFromServer[i]);
	        	// A line counts only with at least 8 tokens and a first token exactly CLIENT; the
	        	// next token is the client name. Elements are inserted in sorted position.
	        	if (st.countTokens() >= MIN_CLIENT_TOKENS && st.nextToken().equals(CLIENT)) {
	        		VectorSorter.addSortedElement(vector, new Client(st.nextToken(), false), true, false);
	        	}
        	}
        }
        return vector;
    }
}
