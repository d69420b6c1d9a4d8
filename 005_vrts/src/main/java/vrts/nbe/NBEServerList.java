/*
 * Keeps one process-wide list of server names. The list is loaded from the user Preferences node
 * on first use and written back as a single string after each add or remove. Every public method
 * takes lockObject and calls init first.
 */
package vrts.nbe;

import java.util.StringTokenizer;
import java.util.Vector;
import java.util.prefs.Preferences;


class NBEServerList
{
    private static Vector serverList = null;

    private static Object lockObject = new Object();

    private static boolean initialized = false;

    
    private static final String	NAME = "vrts/nbe/NBEServerList";
    private static final String	SERVERS_KEY = "servers";
    
    private static Preferences preferences;
                   
    
    private static void init()
    {
      if ( ! initialized ) {
          
        // The flag is set before loading, so a failed load leaves an empty list and is not
        // retried.
        initialized = true;
        serverList = new Vector();
	  
        try {
            
	    preferences = Preferences.userRoot().node(NAME);
	    String servers = preferences.get (SERVERS_KEY, "");
	    
	    // Names are separated by "|", and the tokenizer skips empty tokens: "a|b|" yields a and b.
	    StringTokenizer st = new StringTokenizer (servers, "|");
	    
	    while (st.hasMoreTokens() == true) {
		serverList.addElement(st.nextToken());
            }
	} catch (Exception e) {
	    e.printStackTrace();
	}
      }
    }
    
    
    
    public static Vector getServerList()
    {
      synchronized(lockObject) {init();}
      // Returns the shared Vector itself, after the lock is released.
      return serverList;
    }
    
    public static void addServer(String newServer)
    {
      synchronized(lockObject) {
        init();
        // A duplicate name is ignored, and no save happens.
        if (! serverList.contains(newServer)) {
	    serverList.addElement(newServer);
            savePreferences();
        }
      }
    }
    
    
    public static void removeServer(Object server)
    {
        synchronized(lockObject)
	{
            init();
            serverList.removeElement(server);
            // Saves even when the server was not in the list.
            savePreferences();
        }
    }

    
    public static String serverAt(int index)
    {
        String value = null;
        synchronized(lockObject)
	{
	    init();
	    // An index out of range makes Vector.elementAt throw ArrayIndexOutOfBoundsException.
	    value = (String) serverList.elementAt(index);
        }
        return value;
    }

    
    private static void savePreferences()
    {
      StringBuffer sb = new StringBuffer( 128 );
      
      // Each name is followed by "|", so the list a, b is stored as "a|b|", which init reads back
      // the same way.
      for (int i = 0 ; i < serverList.size() ; i++)
	sb.append( (String) serverList.elementAt(i) ).append( "|" );

      preferences.put( SERVERS_KEY, sb.toString());
      sb = null;
      
    }
    
    
}
