/*
 * Turns the text lines a server request returned into a preview table: each line whose first token
 * is Profile opens a row, and the run of lines right after it that start with Media supplies that
 * row's media ids. Each row holds the profile name, an id and the media count, paired with its id
 * list, and every distinct media id across all profiles is also gathered in first-seen order. An
 * empty reply yields null rather than an empty result.
 */
package vrts.nbu.admin.icache.vault.parser;

import java.util.StringTokenizer;
import java.util.Vector;

import vrts.nbu.admin.icache.vault.dto.PreviewOutputParamData;
import vrts.nbu.admin.icache.vault.dto.PreviewOutputParameter;
import vrts.shared.server.ServerRequestPacket;

public class VaultBpcdOutputParser
{

    public static PreviewOutputParameter parseVaultPreviewCommandOutput(ServerRequestPacket srp)
    {
    	
    	String[] lines = srp.dataFromServer;

	    if (lines.length > 0)
	    {
		   	Vector tableData = new Vector();
	   		Vector UniqueMediaIds = new Vector();
	        for (int i = 0; i < lines.length; i++)
	        {
	        	String line = lines[i].trim();
	
	            if (line.length() > 0)
	            {
	                // Space and colon both split tokens, so a line with tokens Profile, P1, X, 12
	                // gives name P1 and id 12, with the third token skipped.
	                StringTokenizer st = new StringTokenizer(line, " :");
	                String token = st.nextToken();
	
	                if (token.equals("Profile"))
	                {   // start of a new profile entry
	                    String pname = st.nextToken();
	                    st.nextToken();
	                    String sid = st.nextToken();
	                    Vector mediaIds = new Vector();
	                    if ((i + 1) < lines.length)
	                       line = lines[i + 1].trim();
	                    
	                    // get mediaids
	                    while (line.startsWith("Media"))
	                    {
	                        st = new StringTokenizer(line, " :");
	                        st.nextToken();
	                        String mID = st.nextToken();
	                        mediaIds.add(mID);
	                        if (!UniqueMediaIds.contains(mID))
	                        	UniqueMediaIds.add(mID);
	                        	
	                        // Advancing i here consumes each Media line, so the outer loop resumes
	                        // after the last one instead of reading it again.
	                        i++;
	
	                        if ((i + 1) < lines.length)
	                            line = lines[i + 1].trim();
	                        else
	                            break;
	                    }
	
	                    int num = mediaIds.size();
	                    Vector row = new Vector();
	                    row.add(pname);
	                    row.add(sid);
	                    row.add(new Integer(num));
				        tableData.add (new PreviewOutputParamData (row, mediaIds));
	                }
	            }
	        } 
		    return (new PreviewOutputParameter(tableData, UniqueMediaIds));
	    }
	    else
	        return null;
    }
}
