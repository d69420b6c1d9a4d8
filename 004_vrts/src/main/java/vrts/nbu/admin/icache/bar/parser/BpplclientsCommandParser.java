package vrts.nbu.admin.icache.bar.parser;

import java.util.StringTokenizer;
import java.util.Vector;

import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.bar.dto.Client;
import vrts.shared.utilities.VectorSorter;

public class BpplclientsCommandParser extends AbstractCommandParser {
	private static final String CLIENT = "CLIENT";

	public static final String COMMAND_BPPLCLIENTS = "bpplclients";

	
    /**
	 * This method parses the reply (clients list) obtained from the master 
	 * server, filters out the unwanted part of the reply and the clients are 
     * added in sorted order.
	 * 
	 * @param dataFromServer holds the master server's reply lines
	 * @return Vector containing all the clients on success an empty 
	 * Vector on failure.
	*/
    public static Vector<Client> parseOutput (String[] dataFromServer) {		
		// Clients are collected in a Vector with room for 50 before it grows.
		Vector<Client> vector = new Vector<Client>(50);
		final int MIN_CLIENT_TOKENS = 8;
				
		int i = 0;
		
		for ( ; i < dataFromServer.length; i++) {
			if (dataFromServer[i] == null) continue;
	        StringTokenizer st = new StringTokenizer(dataFromServer[i]);
	        // Null lines and lines with fewer than eight whitespace-separated tokens are skipped,
	        // even if they start with CLIENT.
	        if (st.countTokens() < MIN_CLIENT_TOKENS) continue;	        
	        String firstToken = st.nextToken();
	        if(firstToken.equals(CLIENT))
	        {
	        	// Only tokens two to four are used; the rest are ignored.
	        	final String clientName = st.nextToken();
	        	final String hardwareType = st.nextToken();
	        	final String OS = st.nextToken();  
	        	
	            Client client = new Client(clientName,false,hardwareType,OS);	        
	            VectorSorter.addSortedElement(vector, client, true, false);
	        }
		}

		// Empty when no CLIENT line qualifies.
		return vector;
	}

}
