/*
 * Base for actions that need the device host names from the server's GlobalInfo, reached through a
 * HostDelegate passed to the constructor or fetched from the server portal on first use. Extra
 * names from callers are merged into the same sorted vector, with blank names and non-String
 * objects skipped. When no name is found at all, the list falls back to just the server name.
 */
package vrts.nbu.admin.common;

import java.util.Enumeration;
import java.util.Vector;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.HostDelegate;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.VectorSorter;

public abstract class BaseMMAction extends CommonBaseAction
{
    /**
     * Null until it is supplied or first needed. Once fetched from the portal it is kept for later
     * calls.
     */
    private HostDelegate hostAgent_ = null;
    private UIArgumentSupplier uiArgSupplier_;
    private ServerPortal serverPortal_;



    public BaseMMAction(UIArgumentSupplier uiArg, CommonBaseMgmtInf vPanel)
    {
        this(uiArg, vPanel, (HostDelegate) null);
    }

    public BaseMMAction(UIArgumentSupplier uiArg, CommonBaseMgmtInf vPanel,
        HostDelegate ha)
    {
        super(vPanel);
        hostAgent_ = ha;
        uiArgSupplier_ = uiArg;

        // The portal is looked up once per action, from the argument supplier.
        serverPortal_ = PortalControl.getServerPortal(uiArgSupplier_);
    }


    public String[] getAllDeviceHosts()
    {
        return (getAllDeviceHosts(false, (Vector) null));
    }

    public String[] getAllDeviceHosts(boolean refresh)
    {
        return (getAllDeviceHosts(refresh, (Vector) null));
    }

    /**
     * Merges one extra host into the list without refreshing it.
     */
    public String[] getAllDeviceHosts(String additionalHost)
    {
        Vector v = new Vector(1);
        v.add(additionalHost);
        return (getAllDeviceHosts(false, v));
    }

    public String[] getAllDeviceHosts(boolean refresh, Vector additionalHosts)
    {
        String[] hostList = null;

        //interacts with the portal directly to get the host names
        //from the GlobalInfo structure

        Vector hostsV = null;
        new VectorSorter();
        // Counted up front so the vector can be sized for the server names and the extras
        // together.
        int additionalHostsCount = additionalHosts == null ? 0 : additionalHosts
            .size();


        //get host names from the server (if we don't have a 
        //hostAgent, get one from the portal)
        if (hostAgent_ == null)
        {
            hostAgent_ = serverPortal_.getHostDelegate();
        }

        ServerPacket servPacket = null;
        try
        {
            servPacket = hostAgent_.getGlobalInfo(refresh);
            // The GlobalInfo is taken as the first object of the packet.
            GlobalInfo globalInfo = (GlobalInfo) servPacket.getObjects()[0];
            
            String[] tempList;
            if (globalInfo != null
                && (tempList = globalInfo.getHostnames()) != null)
            {
                String hostname = null;
                int num = tempList.length;

                hostsV = new Vector(num + additionalHostsCount);
                for (int i = 0; i < num; i++)
                {
                    hostname = tempList[i];
                    // Blank names are skipped.
                    if (!SharedUtil.isBlank(hostname))
                    {
                        VectorSorter.addSortedElement(hostsV, hostname, 
                            true, false);
                    }
                }
            }
        }
        catch (PortalException pe) 
        {
            // A portal failure leaves hostsV null, so only the extra hosts, or the server name,
            // are returned.
            pe.printStackTrace();
        }

        //append additional host names as needed
        if (additionalHostsCount > 0)
        {
            // Created here when the server gave no names.
            if (hostsV == null)
            {
                hostsV = new Vector(additionalHostsCount);
            }

            Enumeration addHosts = additionalHosts.elements();
            while (addHosts.hasMoreElements())
            {
                Object hostObj = null;
                try
                {
                    hostObj = addHosts.nextElement();
                    // A non-String element fails this cast. The catch logs it and the loop moves
                    // on to the next element.
                    String hname = (String) hostObj;
                    if (!SharedUtil.isBlank(hname))
                    {
                        VectorSorter.addSortedElement(hostsV, hname, 
                            true, false);
                    }
                }
                catch ( ClassCastException cce)
                {
                    errorPrint("getAllDeviceHosts(): ERROR - non-String "
                        + "object in additionalHosts array: " + hostObj);
                    cce.printStackTrace(Debug.out);
                }
            }
        }


        //create return string array
        if (hostsV != null && hostsV.size() > 0)
        {
            hostList = new String[hostsV.size()];
            hostList = (String[]) hostsV.toArray(hostList);
        }
        else
        {
            //return list containing only the server
            if (uiArgSupplier_ != null)
            {
                // With no names at all, for example after a portal failure with no extras, the
                // result is just the server name. Without an argument supplier the result stays
                // null.
                hostList = new String[] { uiArgSupplier_.getServerName() };
            }
        }

        return (hostList);
    }
}
