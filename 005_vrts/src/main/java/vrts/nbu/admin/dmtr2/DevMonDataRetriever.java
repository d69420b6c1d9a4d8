package vrts.nbu.admin.dmtr2;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.multitask.OperationDefinition;
import vrts.common.utilities.multitask.OperationExecutor;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.HostDelegate;
import vrts.nbu.admin.icache.intf.IHostAttrPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.DeviceMonitorDelegate;
import vrts.nbu.admin.icache.mediadevices.dto.DeviceMonitorInfo;
import vrts.nbu.admin.icache.misc.adapter.DeviceMonitorModelListener;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;
import vrts.shared.admin.DeviceMonitorConstants;
import vrts.shared.utilities.Debug;

/**
 * Retrieves data for launch of Device Monitor.
 */
public class DevMonDataRetriever implements OperationExecutor, DeviceMonitorConstants, LocalizedConstants {
    ////////////////////////////////////////////////////////////////////////
    ////////////////////// Static Class Members ////////////////////////////
    ///////////////////////////////////////////////////////////////////////
    
    public static final int DEBUG_AUTOREFRESH = 8;
    
    // Counter used for generating identifiers for each DevMonDataRetriever instance. 
    private static int idCounter_ = 0;
    
    /** Unique identifier for THIS instance (distinguishes between cloned 
      * object instances). */
    private final int id_;    
    
    /**
     * A string representation of the object (used by <CODE>toString()</CODE>).
     */ 
    private String string_ = null;
    
    /** Argument supplier for this application. */
    private UIArgumentSupplier uiArgSupplier_;
    
    /**
     * The listener that receives the retrieved data.
     */
    private DeviceMonitorModelListener listener = null;
    
    /**
     * Cached after the first successful fetch and reused for every later execution of this
     * instance.
     */
    private GlobalInfo globInfo_ = null;
    
    private HostDelegate hostDelegate = null;
    
    private IHostAttrPortal hostAttrDelegate = null;
    
    private DeviceMonitorDelegate deviceMonitorDelegate = null;

    ////////////////////////////////////////////////////////////////////////
    ////////////////////// Static Class Methods ////////////////////////////
    ///////////////////////////////////////////////////////////////////////
    /** 
      * Construct an instance of the data retriever.
      * @param uiArgSupplier the argument supplier of this application.
      * @param listener the listener to receive the retrieved data.
      */
    public DevMonDataRetriever(UIArgumentSupplier uiArgSupplier, DeviceMonitorModelListener listener) {
        // The static counter gives ids 1, 2, 3 and so on in creation order. Every clone gets a new
        // id.
        id_ = (++idCounter_);
        uiArgSupplier_ = uiArgSupplier;
        
        this.listener = listener;
        
        // The delegates are obtained once per instance. cloneIt builds a new instance, so each
        // clone fetches its own delegates and starts with an empty cache.
        ServerPortal serverPortal = PortalControl.getServerPortal(uiArgSupplier);
        hostAttrDelegate = serverPortal.getHostAttrDelegate();
        hostDelegate = serverPortal.getHostDelegate();
        deviceMonitorDelegate = serverPortal.getDeviceMonitorPortal();
        
    }

    ////////////////////////////////////////////////////////////////////////
    ////////////////////// Public Instance Methods /////////////////////////
    ///////////////////////////////////////////////////////////////////////
    
    /**
     * If the operation is a "status" DevMonRefreshDefinition, refresh the
     * Device Monitor data model.  Always returns <CODE>null</CODE>.
     */
    public Object execute(OperationDefinition operDef) {

        // instanceof is already false for null; both cases are logged and yield null.
        if (operDef == null || !(operDef instanceof DevMonRefreshDefinition))
        {
          errorPrint("execute(): ERROR - null or unknown OperationDefinition");
          return null;
        }
    
        // Get mode information.
        DevMonRefreshDefinition def = (DevMonRefreshDefinition)operDef;
        String mode = def.getType ();
        
        
        try
		{
            // Only the "status" type does work. Any other type is logged and thrown, then caught
            // below, so execute returns null for every input.
            if (mode.equals ("status")) 
			{
				// getGlobalInfo can return null after a failed fetch. The getEmmServerName call
				// below then throws, and the catch turns that into a null result. The listener
				// must be a DeviceMonitorMgmt for the cast on the next line.
				globInfo_ = getGlobalInfo();
                ((DeviceMonitorMgmt)listener).updateTable(null, globInfo_);
                // A fresh info object is filled on each cycle.
                DeviceMonitorInfo deviceMonitorInfo = new DeviceMonitorInfo();
                deviceMonitorDelegate.refreshDataModel(listener, globInfo_.getEmmServerName(), deviceMonitorInfo);
				return null;
            } 
			else 
			{
                String msg = "execute(): ERROR - invalid mode: " + mode;
                errorPrint(msg);
                throw new IllegalArgumentException(msg);
            }
        }
		catch(Exception ex) 
		{
            // Failures are written to standard output, not to the debug log.
            System.out.println("DMDataRetriever.exe():exception= " + ex);
			return null;
        }
		
    } // end execute
    
    /**
     * Get  Global info
     */
    private GlobalInfo getGlobalInfo() {

        // While the cache is empty, each call retries the fetch. A PortalException leaves it
        // empty.
        if (globInfo_ == null) {
            try { 
                ServerPacket pkt = hostDelegate.getGlobalInfo(false);
                // The global info is the first object in the returned packet.
                globInfo_ = (GlobalInfo)pkt.getObjects()[0];            
            }
            catch (PortalException pEx) {
                // leave globInfo_ unset
            } 
        }
        return globInfo_;
    }
    
    
    /** Convenience method to check server packet for exceptions. */
    private boolean isError(ServerPacket sp) {
        // A packet counts as an error if it is null, if it carries an exception, or if its status
        // code is nonzero.
        return sp == null || sp.getException() != null || sp.getStatusCode() != 0;
    }

    /**
     * Create a copy of this runnable.
     * @return this instance as an operation executor for recurrence.
     */
    public OperationExecutor cloneIt()
    {
        // The clone shares the argument supplier and listener but gets its own id, delegates and
        // cache.
        return new DevMonDataRetriever(uiArgSupplier_, listener);
    }
    
    /**
     * String representation.
     */
    public String toString() {
        if (string_ == null) {
            // Built lazily once; for example, the first instance prints as
            // "1-DevMonDataRetriever".
            string_ = id_ + "-" + "DevMonDataRetriever";
        }

        return string_;
    }
    
    ////////////////////////////////////////////////////////////////////////
    ////////////////////// Private Instance Methods ////////////////////////
    ///////////////////////////////////////////////////////////////////////
    private void errorPrint(String msg) { 
        // Errors log at level 4 while debug messages use level 8, so errors appear at lower debug
        // settings.
        Debug.println(4, "DMTR.DevMonDataRetriever-> " + msg);
    }

    /** Print debug message. */
    private void debugPrint(String msg) { 
        Debug.println(DEBUG_AUTOREFRESH, "DMTR.DevMonDataRetriever-> " + msg);
    }    
        
} // end class DevMonDataRetriever
