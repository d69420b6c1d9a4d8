/*
 * Loads BaseInfo arrays from the server through the inherited ServerDataLoader steps and keeps the
 * latest result in info_, which each getBaseInfoObject(s) call reads back once the load returns.
 * loadServerPacket fills info_ in one of two ways: for the two host types it builds a one-element
 * array from a GlobalInfo fetched by the host delegate, and for any other type it casts the
 * packet's objects. getCompleteDeviceInfo puts the requested device in deviceInfo_ for the length
 * of one load so that the private lookup can pick the matching drive or robot record, then clears
 * it. Results read through getLoadedBaseInfoObjects are withheld when the last load failed or was
 * interrupted.
 */
package vrts.nbu.admin.common;

import java.awt.Window;
import java.util.Arrays;
import java.util.BitSet;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.common.adapter.HostDelegate;
import vrts.nbu.admin.icache.misc.dto.DriveInfo;
import vrts.nbu.admin.icache.misc.dto.GlobalDeviceInfo;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;
import vrts.nbu.admin.icache.misc.dto.HostInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.framework.BaseInfo;

public class BaseInfoLoader extends ServerDataLoader
{
	/**
	 * Type key asking for one host's HostInfo. It and COMPLETE_DEVICE_INFO are sent to agent 1 and
	 * loaded by loadHostInfo instead of the superclass.
	 */
	public static final String DEVICE_HOST_INFO = "device_host_info";
    /**
     * Type key asking for a completed drive or robot record, resolved from the GlobalInfo with the
     * help of deviceInfo_.
     */
    public static final String COMPLETE_DEVICE_INFO = "complete_device_info";

	private static final String DEBUG_HEADER = "ADMIN.COMMON.BaseInfoLoader-> ";
	/**
	 * Debug level at which loadServerPacket prints its summary and up to ten of the loaded
	 * objects.
	 */
	private static final int DEBUG_LEVEL_HIGH = 16;
	
    /**
     * Device being completed. It is set only while getCompleteDeviceInfo's load runs, so the
     * private lookup can read it, and is null at all other times.
     */
    private GlobalDeviceInfo deviceInfo_ = null;
    /**
     * Result of the most recent load. It is reset to null at the start of each getServerDataPacket
     * call, then set by loadServerPacket or setBaseInfoObjects.
     */
    private BaseInfo[] info_ = null;


    public BaseInfoLoader(UIArgumentSupplier uiArgSupplier, Window defaultParent,
        String errDialogTitle)
    {
        this(uiArgSupplier, defaultParent, (ServerDataLoaderListener) null, errDialogTitle);
    }
    public BaseInfoLoader(UIArgumentSupplier uiArgSupplier, 
        Window defaultParent, ServerDataLoaderListener listener,
        String errDialogTitle)
    {
        this(uiArgSupplier, defaultParent, listener,
            (AgentProvider) null, errDialogTitle);
    }

    public BaseInfoLoader(UIArgumentSupplier uiArgSupplier, 
        Window defaultParent, ServerDataLoaderListener listener,
        AgentProvider agentProvider, String errDialogTitle)
    {
        super(uiArgSupplier, defaultParent, listener, agentProvider,
            errDialogTitle);
        // Gives the superclass's debug output this class's prefix.
        debugHeader_ = DEBUG_HEADER;
    }


    public BaseInfo getBaseInfoObject(String type, String hostname,
        boolean refresh, boolean showErrorMsg, boolean showInterruptBtn)
    {
        return getBaseInfoObject(getDefaultParent(), type, hostname, refresh, showErrorMsg,
            showInterruptBtn);
    }

    public BaseInfo getBaseInfoObject(Window parent, String type, String hostname,
        boolean refresh, boolean showErrorMsg, boolean showInterruptBtn)
    {
        BaseInfo[] info = getBaseInfoObjects(parent, type, hostname, refresh, showErrorMsg,
            showInterruptBtn);
        // Only the first object is returned, and null is returned when isEmpty reports nothing was
        // loaded.
        return (isEmpty(info) ? null : info[0]);
    }


    public BaseInfo[] getBaseInfoObjects(String type, String hostname,
        boolean refresh, boolean showErrorMsg, boolean showInterruptBtn)
    {
        return getBaseInfoObjects(getDefaultParent(), type, hostname, refresh, showErrorMsg,
            showInterruptBtn);
    }

    public BaseInfo[] getBaseInfoObjects(Window parent, String type,
        String hostname, boolean refresh, boolean showErrorMsg,
        boolean showInterruptBtn)
    {
        // The packet is discarded and the objects are read from info_, which the load fills in.
        getServerDataPacket(parent, type, hostname, refresh, showErrorMsg,
            showInterruptBtn);
        return info_;
    }

    public BaseInfo getLoadedBaseInfoObject()
    {
        BaseInfo[] info = getLoadedBaseInfoObjects();
        // A null or empty result gives null.
        return (info == null || info.length <= 0 ? null : info[0]);
    }
    public BaseInfo[] getLoadedBaseInfoObjects()
    {
        // Hides info_ after a failed or interrupted load, so callers get null instead of a partial
        // array.
        return (getErrorOccurred() || isLoadInterrupted() ? null : info_);
    }

    public HostInfo getCompleteDeviceHostInfo(String deviceHostname,
        boolean refresh, boolean showErrorMsg, boolean showInterruptBtn)
    {
        return getCompleteDeviceHostInfo(getDefaultParent(), deviceHostname, refresh,
            showErrorMsg, showInterruptBtn);
    }

    public HostInfo getCompleteDeviceHostInfo(Window parent, String deviceHostname,
        boolean refresh, boolean showErrorMsg, boolean showInterruptBtn)
    {
        // The cast holds because the DEVICE_HOST_INFO path in loadHostInfo stores
        // globalInfo.getHostInfo(hostname) as the only element.
        return (HostInfo) getBaseInfoObject(parent, DEVICE_HOST_INFO, deviceHostname, refresh,
            showErrorMsg, showInterruptBtn);
    }

    public GlobalDeviceInfo getCompleteDeviceInfo(Window parent, 
        GlobalDeviceInfo deviceInfo, boolean refresh, boolean showErrorMsg,
        boolean showInterruptBtn)
    {
        // An already complete record is returned unchanged, with no server call, unless refresh is
        // set.
        if (!refresh && deviceInfo.isInfoComplete())
            return deviceInfo;
        // This must be set before the load, because the private getCompleteDeviceInfo(String,
        // GlobalInfo) reads it from inside loadHostInfo.
        deviceInfo_ = deviceInfo;
        String deviceHost = deviceInfo_.getDeviceHostname();
        GlobalDeviceInfo devInfo = (GlobalDeviceInfo) getBaseInfoObject(parent,
            COMPLETE_DEVICE_INFO, deviceHost, refresh, showErrorMsg, showInterruptBtn);

        // Cleared afterwards so that a later load of another type does not see this device.
        deviceInfo_ = null;

        return devInfo;
    }

    public GlobalInfo getGlobalInfo(boolean refresh, boolean showErrorMsg,
        boolean showInterruptBtn)
    {
        return getGlobalInfo(getDefaultParent(), refresh, showErrorMsg, showInterruptBtn);
    }

    public GlobalInfo getGlobalInfo(Window parent, boolean refresh, boolean showErrorMsg,
        boolean showInterruptBtn)
    {
        // Global device info is fetched for the server named by the argument supplier, not for a
        // device host.
        return (GlobalInfo) getBaseInfoObject(parent, "global_device_info", 
            getArgSupplier().getServerName(), refresh, showErrorMsg, 
            showInterruptBtn);
    }


    public void setCompleteDeviceHostInfo(String deviceHostname,
        boolean refresh, boolean showErrorMsg, boolean showInterruptBtn)
    {
        setCompleteDeviceHostInfo(getDefaultParent(), deviceHostname, refresh, showErrorMsg,
            showInterruptBtn);
    }

    public void setCompleteDeviceHostInfo(Window parent, String deviceHostname,
        boolean refresh, boolean showErrorMsg, boolean showInterruptBtn)
    {
        // Runs the same load as getCompleteDeviceHostInfo but drops the returned HostInfo. The
        // loaded array stays readable through getLoadedBaseInfoObjects.
        getCompleteDeviceHostInfo(parent, deviceHostname, refresh, showErrorMsg,
            showInterruptBtn);
    }

    //convenience method to avoid printing out label
    //individually
    protected static void sDebugPrint(int debugLevel, String text)
    {
        Debug.println(debugLevel, DEBUG_HEADER + text);
    }



    protected AgentIntf getAgent(String type)
    {
        // Both host-based types go to agent number 1, which loadServerPacket later casts to
        // HostDelegate.
        if (type.equals(DEVICE_HOST_INFO) || type.equals(COMPLETE_DEVICE_INFO))
        {
            return (getAgent(1));
        }
        return (super.getAgent(type));
    }

    protected ServerPacket getServerDataPacket(Window parent, String type, String hostname,
        boolean refresh, boolean showErrorMsg, boolean showInterruptBtn, BitSet options)
    {
        // Clearing first means a failed or interrupted load does not leave the previous result in
        // info_.
        info_ = null;
        return (super.getServerDataPacket(parent, type, hostname, refresh, showErrorMsg,
            showInterruptBtn, options));
    }

    protected boolean isMMType(String type)
    {
        // A null type gives false and the two host types give true; every other type is left to
        // the superclass.
        if (type == null)
            return (false);
        if (type.equals(DEVICE_HOST_INFO) || type.equals(COMPLETE_DEVICE_INFO))
            return (true);
        return (super.isMMType(type));
    }


    protected ServerPacket loadServerPacket(AgentIntf agent, String hostname, boolean refresh)
    {
        ServerPacket servPacket = null;

        String type = getType();
        // The host types bypass the superclass loader, and loadHostInfo sets info_ itself.
        if (type.equals(DEVICE_HOST_INFO) || type.equals(COMPLETE_DEVICE_INFO))
        {
            servPacket = loadHostInfo((HostDelegate) agent, type, hostname, refresh);
        }
        else
        {
            servPacket = super.loadServerPacket(agent, hostname, refresh);
            // Objects are copied into info_ only after a load that neither failed nor was
            // interrupted.
            if (!getErrorOccurred() && !isLoadInterrupted())
            {
                try
                {
                    // This array cast needs the packet's array to really be a BaseInfo array at
                    // runtime. Otherwise the catch below logs the contents and marks the load as
                    // failed.
                    info_ = (BaseInfo[]) servPacket.getObjects();
                }
                catch (ClassCastException cce)
                {
                    errorPrint("loadServerPacket(): ERROR - "
                        + "server data is not in the form of a BaseInfo array; "
                        + "packet.getObjects() returned: " + Arrays.toString(servPacket
                        .getObjects()));
                    setErrorOccurred(true);
                }
            }
        }

        if (Debug.doDebug(DEBUG_LEVEL_HIGH))
        {
            debugPrint(DEBUG_LEVEL_HIGH, "loadServerPacket(): interrupted = "
                + isLoadInterrupted() + ", error = " + getErrorOccurred()
                + ", # info objects: " + (info_ == null ? "null" : ("" + info_.length)));
            if (info_ != null)
            {
            	// Caps the dump at ten entries, so 250 objects print only info[0] through info[9].
            	int numToPrint = Math.min(info_.length, 10);
            	for (int i = 0; i < numToPrint; i++)
            		debugPrint(DEBUG_LEVEL_HIGH, "\tinfo[" + i + "]:" + info_[i]);
            }
        }
        return (servPacket);
    }

    /**
     * Lets subclasses store a result directly, without a load.
     */
    protected void setBaseInfoObjects(BaseInfo[] info)
    {
        info_ = info;
    }


    /**
     * Looks up the full record on this host from globalInfo: a drive by its device name, or a
     * robot by its robot number string. Any other type, or any exception, sets the error flag and
     * returns null.
     */
    private GlobalDeviceInfo getCompleteDeviceInfo(String hostname, GlobalInfo globalInfo)
    {
        try
        {
            if (deviceInfo_ instanceof DriveInfo)
            {
                return (globalInfo.getDriveInfo(deviceInfo_.getDeviceName(), hostname));
            }
            if (deviceInfo_ instanceof RobotInfo)
            {
                return (globalInfo.getRobotInfo(deviceInfo_.getRobotNumberString(), hostname));
            }
            else
            {
                errorPrint("getCompleteDeviceInfo(" + hostname + "): ERROR - "
                    + "unknown GlobalDeviceInfo type: " + deviceInfo_);
            }
        }
        catch (Exception e)
        {
            errorPrint("getCompleteDeviceInfo(" + hostname + "): ERROR - "
                + "unable to get complete info for " + (deviceInfo_ == null ? "null"
                : deviceInfo_.getDeviceName()));
            e.printStackTrace(Debug.out);
        }

        // Reached only when neither branch returned a record, so the load is marked as failed.
        setErrorOccurred(true);
        return (null);
    }

    /**
     * Fetches global info without a refresh, then calls setHostInfo only when refresh is asked for
     * or the host's info is incomplete. On success it builds info_ for the requested type. It
     * returns the last packet, an error packet it built itself, or null when the load was
     * interrupted or the device lookup failed.
     */
    private ServerPacket loadHostInfo(HostDelegate hostAgent, String type, String hostname,
        boolean refresh)
    {
        GlobalInfo globalInfo = null;
        boolean error = false;
        ServerPacket servPacket = null;

        //this returns the global info for all hosts

        try 
        {
            // false means no reload of the global info is forced here; the caller's refresh is
            // applied to the single host below.
            servPacket = hostAgent.getGlobalInfo(false);
            globalInfo = (GlobalInfo)(servPacket.getObjects())[0];
        }
        catch (PortalException pe) 
        {
            //will be handled below
            errorPrint("loadHostInfo(" + hostname + "): ERROR - null globalInfo");
        }
        
        // An interrupt drops the packet and skips all further work, while error stays false, so
        // the load reads as interrupted, not failed.
        if (isLoadInterrupted())
        {
            servPacket = null;
        }

        if (!isLoadInterrupted())
        {
            // Also reached when getGlobalInfo threw a PortalException, because globalInfo is then
            // still null.
            if (globalInfo == null)
            {
                errorPrint("loadHostInfo(" + hostname + "): ERROR - null globalInfo");
                error = true;
            }
            else
            {
                HostInfo hostInfo = null;
                try
                {
                    hostInfo = globalInfo.getHostInfo(hostname);
                    if (doDebug_)
                    {
                        debugPrint("loadHostInfo(" + hostname + "): refresh = "
                            + refresh + ", hostInfo.isInfoComplete() = " + hostInfo
                            .isInfoComplete());
                    }
                    // Note: We are setting the Host info only when the hostInfo is not complete
                    // or user wants to load it forcefully.
                    if ((refresh || !hostInfo.isInfoComplete()) && !isLoadInterrupted())
                    {
                        // Reached only when refresh is set or the host info was incomplete.
                        // Otherwise servPacket stays the getGlobalInfo packet, which the status
                        // check below still validates.
                        servPacket = hostAgent.setHostInfo(hostname, refresh);

                        if (isLoadInterrupted())
                        {
                            servPacket = null;
                        }
                        else
                        {
                            // error is set from the inherited isLoadSuccessful check of this
                            // packet.
                            error = !isLoadSuccessful(servPacket, hostname, DEVICE_HOST_INFO);
                        }
                    }
                }
                catch (PortalException se)
                {
                    //setHostInfo() failed, so the info for this host
                    //remains incomplete
                    error = true;
                    errorPrint("loadHostInfo(" + hostname + "): "
                        + "ERROR - unable to set host info");
                    // Wraps the exception in a packet with status -1, so the status check below
                    // sees a failure.
                    servPacket = new ServerPacket(-1, se, null, null);
                }
                catch (Exception e)
                {
                    // error is not set in this branch, but the status -1 packet built here makes
                    // the check below set it.
                    errorPrint("loadHostInfo(" + hostname + "): "
                        + "ERROR - unable to retrieve host info");
                    e.printStackTrace(Debug.out);

                    //error new servPacket
                    servPacket = new ServerPacket(-1, e, null, null);
                }
            }
        }


        // A null packet, a nonzero status or an attached exception each count as failure. For
        // example, a catch packet with status -1 makes error true.
        if (!isLoadInterrupted() && (servPacket == null || servPacket.getStatusCode() != 0
            || servPacket.getException() != null))
        {
            error = true;
        }
        if (doDebug_)
            debugPrint("loadHostInfo(" + hostname + "): type = " + type + ", interrupted = "
                + isLoadInterrupted() + ", error = " + error + ", packet: " + servPacket);

        if (!error && !isLoadInterrupted())
        {
            if (type.equals(DEVICE_HOST_INFO))
            {
                // Reads the host record from the same globalInfo instance fetched above.
                info_ = new BaseInfo[] { globalInfo.getHostInfo(hostname) };
            }
            else if (type.equals(COMPLETE_DEVICE_INFO))
            {
                GlobalDeviceInfo devInfo = getCompleteDeviceInfo(hostname, globalInfo);
                if (devInfo == null)
                {
                    // The error flag was already set inside getCompleteDeviceInfo, so only info_
                    // and the returned packet are cleared here.
                    info_ = null;
                    return (null);
                }
                else
                    info_ = new BaseInfo[] { devInfo };
            }
        }

        return (servPacket);
    }
}
