/*
 * Builds profile triplet lookup data from vault session records. Each record's robot number, vault
 * name and profile name are joined as "a / b / c" to form a key, and the session id with its
 * formatted timestamp is appended to that key's session list. Every record goes into the
 * all-sessions table, while records whose eject timestamp is zero also go into a second table and
 * contribute their vault name to a distinct vault list. The keys of both tables and the vault list
 * are then copied into string arrays on the result. Null or empty input only logs and returns the
 * fresh result object unfilled.
 */
package vrts.nbu.admin.icache.vault.parser;

import Veritas.NetBackup.Vault.VaultSessionData;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.vault.dto.VaultProfileTripletInfo;
import vrts.shared.utilities.ResourceTranslator;

public class VaultSessionDataParser extends AbstractCommandParser
{
	public static VaultProfileTripletInfo parseSessionData(VaultSessionData [] sessionData)
	{
		
        VaultProfileTripletInfo data = new VaultProfileTripletInfo();

		if (sessionData == null || sessionData.length == 0)
		{
           debugPrint("Unable to get Vault Session Data");
           if (sessionData == null)
              debugPrint("sessionData == null");
           else if (sessionData.length == 0)
              debugPrint("sessionData.length == 0");             
        } else {
                
           if (data.tripletsHash_ == null)
        	   data.tripletsHash_ = new Hashtable();
           else
        	   data.tripletsHash_.clear();

           if (data.defEjectTripletsHash_ == null)
        	   data.defEjectTripletsHash_ = new Hashtable();
           else
        	   data.defEjectTripletsHash_.clear();

           Vector vaults = new Vector();
           StringBuffer sb = new StringBuffer();
		   debugPrint("sessionData.length:"+sessionData.length);
           for (int idx = 0; idx < sessionData.length; idx++)
           {
              // One buffer is reused for every string built in the loop, so it is emptied before
              // each build.
              sb.setLength(0);
			  sb.append(sessionData[idx].pfn.rbt_number);
			  sb.append(" / ");
			  sb.append(sessionData[idx].pfn.vlt_name);
			  sb.append(" / ");
			  sb.append(sessionData[idx].pfn.prfl_name);
              String strTriplet = sb.toString();

              debugPrint("strTriplet:"+strTriplet);

				String strDate;
				try
				{
					// sess_ts is taken as seconds and multiplied by 1000 for the Date; if the
					// conversion throws, the epoch date built from 0 is shown instead.
					strDate = ResourceTranslator.formatDateTime(new Date(new Long(sessionData[idx].sess_ts).longValue() * 1000));
				} catch(Exception e) {
					strDate = ResourceTranslator.formatDateTime(new Date(0));
				}

              sb.setLength(0);
              sb.append(sessionData[idx].sess_id);
              sb.append(" (").append(strDate).append(")");
              String strSession = sb.toString();

              debugPrint("strSession:"+strSession);

              Object [] entry = null;
			  long ejectDone = sessionData[idx].ejct_ts;
			  // A zero eject timestamp routes the session into the second table as well, and
			  // records its vault name once.
			  if (ejectDone == 0L)
			  {
         
                 entry = (Object[])data.defEjectTripletsHash_.get(strTriplet);

                 if (entry == null)
                 {
                    // Only slot 0 of the two-element entry is filled, holding the session strings
                    // in the order the records arrive.
                    entry = new Object[2];                  
                    Vector sessions = new Vector();                             
                    sessions.addElement(strSession);
                    entry[0] = sessions;                                
                    data.defEjectTripletsHash_.put(strTriplet, entry);
                 }
                 else
                    ((Vector)entry[0]).addElement(strSession);

                 if (!vaults.contains(sessionData[idx].pfn.vlt_name))
                    vaults.add(sessionData[idx].pfn.vlt_name);
			  }

              entry = (Object[])data.tripletsHash_.get(strTriplet);
              if (entry == null)
              {
                 entry = new Object[2];                  
                 Vector sessions = new Vector();                             
                 sessions.addElement(strSession);
                 entry[0] = sessions;                                
                 data.tripletsHash_.put(strTriplet, entry);
              }
              else
                 ((Vector)entry[0]).addElement(strSession);
           } // for

           int size = data.tripletsHash_.size();
           data.triplets_ = new String[size];
           // The arrays follow Hashtable enumeration order, which need not match the order the
           // records arrived in.
           Enumeration keys = data.tripletsHash_.keys();
           for(int idx = 0; idx < size; idx++)
           {
              data.triplets_[idx] = (String)keys.nextElement();
           } 

           int defEjectSize = data.defEjectTripletsHash_.size();
           data.tripletsForDefEject_ = new String[defEjectSize];
           Enumeration defEjectKeys = data.defEjectTripletsHash_.keys();
           for(int idx = 0; idx < defEjectSize; idx++)
           {
              data.tripletsForDefEject_[idx] = (String)defEjectKeys.nextElement();
           } 

           // vaults holds each vault name once in first-seen order, taken only from sessions with
           // a zero eject timestamp.
           Object [] vaultArray = vaults.toArray();
           data.vaultNames_ = new String[vaultArray.length];
           for (int i = 0; i < vaultArray.length; i++)
              data.vaultNames_[i] = (String)vaultArray[i];

		debugPrint("triplets_.length:"+data.triplets_.length);
		debugPrint("tripletsForDefEject_.length:"+data.tripletsForDefEject_.length);
		debugPrint("vaultNames_.length:"+data.vaultNames_.length);

        }
        debugPrint("fetching Profile Triplets done:");
		return data;
	}

}
