/*
 * Serves job priority defaults from a static map filled once from the server's space-separated
 * priority list, each token keyed by its zero-based position as a string. All methods synchronize
 * on the class, so a fill, lookups and a reset never interleave. Until a reset clears the map,
 * calls return cached values whatever subject or serverName they pass.
 */
package vrts.nbu;

import java.util.HashMap;
import java.util.StringTokenizer;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.shared.utilities.Debug;

public class JobPriorityDefaultsProvider {
	private static HashMap jobMap = new HashMap();
	private static String debugHeader_ = "JobPriorityDefaultsProvider-> ";

    public static synchronized String getPriorityForJobType(Subject subject, String serverName, String attribute )
    {
	    String []attributes = new String[1];
	    attributes[0] = attribute;
	    String []priority = getPriorityForJobTypes(subject, serverName, attributes);
	    return priority[0];
    }

   public static synchronized String[] getPriorityForJobTypes(Subject subject, String serverName, String[] attributes)
   {
       ServerPortal serverPortal_;
       String prioritiesOutput = null;
       String []defPriorities = new String[attributes.length];
       
       // Priorities are fetched from the server once and cached until reset
       if(jobMap.isEmpty())
       {
    	   // If the fetch fails or yields no tokens the map stays empty, so the next call asks the
    	   // server again.
    	   try
    	   {
    		   serverPortal_ = PortalControl.getServerPortal(subject, serverName);
    		   prioritiesOutput = serverPortal_.getServerObjectDelegate().getJobPriority();
    		   int index=0;

    		   StringTokenizer st  = new StringTokenizer(prioritiesOutput, " ");
    		   while (st.hasMoreTokens()) 
    		   {
    			   String priority = st.nextToken();
    			   // Keys are strings, so an attribute matches only in this exact form: "1"
    			   // matches, "01" does not.
    			   jobMap.put(String.valueOf(index), priority);
    			   index++;
    		   }
    	   }
    	   catch(PortalException pe)
    	   {
    	      Debug.println(16, debugHeader_ + pe.getMessage());
    	   }
       }
      		   
       for(int i = 0; i < attributes.length; i++)
       {
    	   // Unmatched attributes stay null; with cached "10 20 30", {"2", "7"} gives {"30",
    	   // null}.
    	   if(jobMap.containsKey(attributes[i]))
    		   defPriorities[i] = (String)jobMap.get(attributes[i]);
       }
       return defPriorities;
   }


   public static synchronized void resetJobPriorityDefaults()
   {
	   jobMap.clear();
   }

}
