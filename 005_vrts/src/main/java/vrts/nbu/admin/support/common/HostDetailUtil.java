/*
 * Builds a text report of the hosts in a HostDetail whose status is non-zero, grouped under
 * master, media and client headings. getFailedHosts filters one role's array and formatHostInfo
 * renders it. getFailedHostFormattedString chains the three roles in that order.
 */
package vrts.nbu.admin.support.common;

import java.util.ArrayList;

import vrts.nbu.admin.icache.support.dto.HostDetail;
import vrts.nbu.admin.icache.support.dto.HostStatus;
import vrts.nbu.admin.support.LocalizedConstants;

public class HostDetailUtil implements LocalizedConstants {
    HostDetail m_hostDetail;
    
    public HostDetailUtil(HostDetail hostDetail) {
        m_hostDetail = hostDetail;
    } 


    /**
     * Returns null, not an empty array, both for null or empty input and when no host has a
     * non-zero status; each element must be non-null.
     */
    public HostStatus[] getFailedHosts(HostStatus[] hostStatus) {
        ArrayList<HostStatus> failedHost = new ArrayList<HostStatus>();
        HostStatus[] failedHostStatus = null;
        
		if ((hostStatus == null) || (hostStatus.length == 0))
		{
			return null;
		}
		else
		{
			for(int i = 0; i < hostStatus.length; i++)
			{
				if(hostStatus[i].getStatus() != 0)
				{
					failedHost.add(hostStatus[i]);
				}
			}
		}       
        int failedHostLength = failedHost.size();
        if (failedHostLength > 0)
        {
			failedHostStatus = new HostStatus[failedHostLength];
			for (int i = 0; i < failedHostLength; i++)
			{
				failedHostStatus[i] = failedHost.get(i);
			}    
        }
        return failedHostStatus;
        
    }


/**
 * Empty when there is no HostDetail or its overall status is 0, even if individual hosts carry
 * errors.
 */
public String getFailedHostFormattedString() {
    if (m_hostDetail == null) return "";

    if(m_hostDetail.getStatus() == 0)
    	return "";
    	
	StringBuffer sb = new StringBuffer();

    HostStatus[] masterStatus = getFailedHosts(m_hostDetail.getMaster());
    sb.append(formatHostInfo(LBc_MasterServer,masterStatus));
    HostStatus[] mediaStatus = getFailedHosts(m_hostDetail.getMedia());
    sb.append(formatHostInfo(LBc_MediaServer,mediaStatus));
    HostStatus[] clientStatus = getFailedHosts(m_hostDetail.getClient());
    sb.append(formatHostInfo(LBc_Client,clientStatus));    
    
    // Every non-empty section starts with a newline, so dropping the first character removes the
    // leading one; with no failed hosts the buffer is empty and is returned as is.
    if (sb.length() > 1)
        return sb.substring(1);
    else
        return sb.toString();
}

/**
 * @param hostType
 * @param hostStatus
 * @return
 */
private String formatHostInfo(String hostType, HostStatus[] hostStatus) 
{
    // Writes nothing for a null or empty array, which is what getFailedHosts returns when a role
    // has no failures.
    StringBuffer sb = new StringBuffer();
    
    if ( (hostStatus != null) && (hostStatus.length > 0) )
    {
        sb.append("\n");
        sb.append(hostType);

        for (int i=0; i < hostStatus.length; i++)
        {
            sb.append("\n    ");
            sb.append(hostStatus[i].getHostName());
            sb.append(" (");
            // The version must be non-null. When it is "", the entry is just "host (error)";
            // otherwise "host (" + LBc_CyviRaVersion + version + " - error)".
            String nbuversion = hostStatus[i].getNbuVersion();
            if (!nbuversion.equals(""))
            {
                sb.append(LBc_CyviRaVersion);
                sb.append(nbuversion);
                sb.append(" - ");
            }
            sb.append(hostStatus[i].getErrorMessage());
            sb.append(")");            
        }
    }
    return sb.toString();
}

    


}
