/*
 * Reads job priority defaults by position. The server's space-separated priority list is fetched
 * through the server portal, each token is keyed by its zero-based position, and each requested
 * attribute is read as a position. Nothing is cached, so every call asks the server again.
 */
package vrts.nbu;

import java.util.HashMap;
import java.util.StringTokenizer;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;

public class JobPriorityDefaults {


   public static String getPriorityForJobType(Subject subject, String serverName, String attribute )
   {
	   String []attributes = new String[1];
	   attributes[0] = attribute;
	   String []priority = getPriorityForJobTypes(subject, serverName, attributes);
	   return priority[0];
   }

   public static String[] getPriorityForJobTypes(Subject subject, String serverName, String[] attributes)
   {
       ServerPortal serverPortal_;
       HashMap jobMap = new HashMap();
       String prioritiesOutput = null;
       String []defPriorities = new String[attributes.length];
       
       try
       {
    	   serverPortal_ = PortalControl.getServerPortal(subject, serverName);
    	   prioritiesOutput = serverPortal_.getServerObjectDelegate().getJobPriority();
       }
       catch(PortalException e)
       {}
       int index=0;

       // A failed portal call leaves the output null, which is tokenized as empty, so every result
       // comes back null.
       StringTokenizer st  = new StringTokenizer(prioritiesOutput == null ? "" : prioritiesOutput, " ");
       while (st.hasMoreTokens()) {
          String priority = st.nextToken();
              jobMap.put(new Integer(index), priority);
              index++;
          }
              
       // Each attribute must be a decimal number or new Integer throws NumberFormatException; with
       // output "10 20 30", "1" gives "20" and "5" gives null.
       for(int i = 0; i < attributes.length; i++)
    	   defPriorities[i] = (String)jobMap.get(new Integer(attributes[i]));
       
       return defPriorities;
   }
}
