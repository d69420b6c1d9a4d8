package vrts.nbu.admin.dmtr2;

import java.util.Enumeration;
import java.util.Vector;

import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.multitask.RecurrenceEvent;
import vrts.common.utilities.multitask.RecurrenceListener;
import vrts.common.utilities.multitask.RecurrenceSystem;
import vrts.nbu.admin.icache.misc.adapter.DeviceMonitorModelListener;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;

/**
 * Controller for multitasking refresh requests of device monitor.
 */
public final class DevMonAutoRefresher {
    ////////////////////////////////////////////////////////////////////////
    ////////////////////// Static Class Members ////////////////////////////
    ///////////////////////////////////////////////////////////////////////
    private static final int DEFAULT_DEBUG_LEVEL = 8;
    
    ////////////////////////////////////////////////////////////////////////
    ////////////////////// Private Class Members ///////////////////////////
    ///////////////////////////////////////////////////////////////////////

    /** The recurrence system that will queue-up data retreival requests. */    
    private RecurrenceSystem autoRefresher_ = null;

    /** Listens for refresh requests. */
    private RecurrenceListenerWrapper listenerWrapper_
        = new RecurrenceListenerWrapper();
    
    /** List of listeners to receive data from the recurrence sytem. */
    private Vector recurrenceListeners_ = new Vector(4);
    
    /** Refresh definition for recurrence when viewing status only data. */
    private DevMonRefreshDefinition statusDef_ = null;
    
    /**
     * At most one drive-properties definition is active at a time; setAutoRefreshDriveProperties
     * replaces it.
     */
    private DevMonRefreshDefinition propertiesDef_ = null;
    
    /**
     * At most one hosts-status definition is active at a time; setAutoRefreshHostsStatus replaces
     * it.
     */
    private DevMonRefreshDefinition hostsStatusDef_ = null;
    
    /** the UIArgumentSupplier for this application */
    private UIArgumentSupplier uiArgSupplier_;

    ////////////////////////////////////////////////////////////////////////
    ////////////////////// Static Class Methods ////////////////////////////
    ///////////////////////////////////////////////////////////////////////
    
    ////////////////////////////////////////////////////////////////////
    /////////////////// CONSTRUCTORS
    ///////////////////////////////////////////////////////////////////    

    /**
     * Create a recurrence instance that operationally provides status update
     * for multiple (5) device hosts, every 1 minute (60000 milliseconds).
     * @param uiArgSupplier the argument supplier of this application.
     * @param listener the specific listener to receive the recurred data.
     */
    public DevMonAutoRefresher(UIArgumentSupplier uiArgSupplier, 
                                RecurrenceListener listener) {
        // 60000 ms is one minute between cycles, with up to 5 concurrent runnables.
        this(uiArgSupplier, listener, 60000, 5);
    }

    /**
     * Create a recurrence instance that operationally provides status update
     * for multiple device hosts at given intervals.
     * @param uiArgSupplier the argument supplier of this application.
     * @param listener the specific listener to receive the recurred data.
     * @param repeatMilliseconds the amount of time to wait between
     * cycles, in milliseconds.
     * @param maxThreads the maximum number of recurrence runnables to
     * allow to run at the same time (concurrent threads).
     * @see RecurrenceSystem
     * @see RecurrenceListener
     */
    public DevMonAutoRefresher(UIArgumentSupplier uiArgSupplier,
                                RecurrenceListener listener,
                                long   repeatMilliseconds,
                                int    maxThreads) {
                                
        uiArgSupplier_ = uiArgSupplier;
                    
        // The listener must also implement DeviceMonitorModelListener, or this cast throws
        // ClassCastException.
        DevMonDataRetriever dataRetriever =
            new DevMonDataRetriever(uiArgSupplier,
                                (DeviceMonitorModelListener ) listener);

        // Data will be returned to the listener asynchronously via events
        // (thread mode 2).
        autoRefresher_ = new RecurrenceSystem(listenerWrapper_,
                                            repeatMilliseconds, 
                                            dataRetriever, 
                                            2, 
                                            maxThreads);

        recurrenceListeners_.add(listener);
        // Refreshing starts stopped; it runs only after setEnabled(true).
        setEnabled(false);
    }
        
    /**
     * Releases resources to allow latent garbage collection.
     */
    public void dispose()
    {
        // After this, every method that touches autoRefresher_ or recurrenceListeners_ throws
        // NullPointerException, including the wrapper if a late event arrives.
        if (autoRefresher_ != null)
            autoRefresher_.stop();
        autoRefresher_ = null;
        recurrenceListeners_ = null;
    }

    /**
     * Add a new listener to receive refresh events. 
     * @param listener the listener to add.
     */ 
    public void addRecurrenceListener(RecurrenceListener listener) {
        // Duplicates are not checked, so a listener added twice receives every event twice.
        recurrenceListeners_.add(listener);
    }
    
    /**
     * Get the recurrence system for use by clients that want to register
     * different RecurrenceListeners.
     * If you add listeners to this RecurrenceSystem, YOU are responsible for
     * removing them.
     * @return RecurrenceSystem
     */
    public RecurrenceSystem getRecurrenceSystem() {
        return autoRefresher_;
    }
 
    /**
     * Check to see if the auto-refresh controller is still
     * processing automatic recurrence.
     * @return <CODE>true</CODE> if thread is (at least) still active.
     * @see RecurrenceSystem#isRunning()
     */
    public boolean isRunning() {
        return autoRefresher_.isRunning();
    }
        
    /** Setup automatic refresh data for the specific drive properties
     * of the given host. */
    public void setAutoRefreshDriveProperties(String host, String driveName) {
		boolean doDebug = Debug.doDebug(8);
        String h = "";

        if(doDebug) {
            h = "setAutoRefreshDriveProperties(" + host + "," 
                + driveName + "): ";

            debugPrint(h + "propertiesDef_ = " + propertiesDef_);
        }

        // When the drive matches and the host is the same by isSameHost, the running definition is
        // kept. Any other request first removes it.
        if (propertiesDef_ != null) {
        
            // If the def is the same as we had before, no point in
            // trying to add it.
            if (propertiesDef_.getDriveName().equals(driveName) &&
                HostnameValidator.isSameHost(
                    propertiesDef_.getHostname(), host)) {
            
                if(doDebug)
                    debugPrint(h + "already refreshing");
                    
                return;
            }
            
            removeDefinition(propertiesDef_);
            propertiesDef_ = null;
        }
    
        // The old definition is already removed at this point. Passing a blank host or drive name
        // therefore just stops the properties refresh.
        if (SharedUtil.isBlank(host) || SharedUtil.isBlank(driveName))
            return;
            
        String mode =  "properties";
        // addDefinition swallows failures, so this field can reference a definition that never got
        // added.
        propertiesDef_ = new DevMonRefreshDefinition(host, driveName, mode);
        
        addDefinition(propertiesDef_);
        
    } // end setAutoRefreshDriveProperties
    
    
    /** Setup automatic refresh data for the host status of the given host. */
    public void setAutoRefreshHostsStatus(String host, String driveName) {

    	boolean doDebug = Debug.doDebug(8);
    	                
    	if (doDebug)
    		debugPrint("setAutoRefreshHostsStatus(" + host + ","
    			+ driveName + "): hostsStatusDef_ = " + hostsStatusDef_);
    	
        if (hostsStatusDef_ != null) {
        
            // If the def is the same as we had before, no point in
            // trying to add it.
            if (hostsStatusDef_.getDriveName().equals(driveName) &&
                HostnameValidator.isSameHost(
                    hostsStatusDef_.getHostname(), host)) {
                
            	if (doDebug)
            		debugPrint("setAutoRefreshHostsStatus(): already refreshing "
                        + driveName);
            	
            	return;
            }
         
            // Same replace-or-keep rule as the drive-properties definition.
            removeDefinition(hostsStatusDef_);
            hostsStatusDef_ = null;
        }
    
        // Create refresh definition for a group of hosts.
        if (SharedUtil.isBlank(host) || SharedUtil.isBlank(driveName))
            return;
        
        String mode = "hosts";
        hostsStatusDef_ = new DevMonRefreshDefinition(host, driveName, mode);
        
        addDefinition(hostsStatusDef_);

    } // end setAutoRefreshHostsStatus
    
    /**
     * Setup automatic refresh data for the drive data of the
     * specified host.  The processing of the drive data will be
     * performed by the existing registered RecurrenceListeners.
     */
    public final void setAutoRefreshStatus(String newHost) {

        boolean doDebug = Debug.doDebug(8);
        
        if(doDebug) {
            debugPrint("setAutoRefreshStatus(" + newHost + "): " +
                "statusDef_ = " + statusDef_);
        }

        // Unlike the other two setters, the status definition is always removed and recreated,
        // even for the same host. removeDefinition ignores null.
        removeDefinition(statusDef_);
        statusDef_ = null;
            
        // Only generate recurrence request/data pump -- if a 
        // device monitor server was specified.
        
        if(!SharedUtil.isBlank(newHost)) {           
            statusDef_ = new DevMonRefreshDefinition(newHost);
            
            addDefinition(statusDef_);
        }
        
        // The interval is reset on every call, including when the host is blank and nothing is
        // added.
        autoRefresher_.resetInterval();
    }
    
    /** 
     * Enable automatic updates of model data in the DeviceMonitor UI.
     * @param enable   whether to allow auto-refresh.
     */ 
    public void setEnabled(boolean enable) {
        if (enable)
            autoRefresher_.start();
        else
            autoRefresher_.stop();
    }
    
    /**
     * Set refresh rate to given value.
     * @param refreshRate amount of seconds to wait between data
     * refresh cycles.
     */
    public void setRefreshRate(int refreshRate) {
        // Set recurrence time.
        long milliseconds = refreshRate * 1000;
        
        // For example, 60 s becomes 60000 ms. The product is computed in int before widening. The
        // panel maximum of 999999 s gives 999999000 ms, which fits. A value the system rejects is
        // only logged, and no exception reaches the caller.
        try {
            autoRefresher_.setInterval(milliseconds);
        }
        catch (IllegalArgumentException ex) {
            debugPrint("setRefreshRate(): WARNING - Unable to set new " +
                            "interval of " + milliseconds + "ms: " + ex.getMessage());
        }
    }

    ////////////////////////////////////////////////////////////////////////
    ////////////////////// Private Instance Methods ////////////////////////
    //////////////////////////////////////////////////////////////////////*/
    
    /**
     * Add refresh definition to auto-refresh threads.
     *  @param def  The refresh definition to add.
     */
    private void addDefinition(DevMonRefreshDefinition def) {

        boolean doDebug = Debug.doDebug(8);
        
        if(doDebug){
            debugPrint("addDefinition(): adding definition: " + def);
        }

        // The debug line above still prints for a null definition; nothing is added.
        if(def == null)
            return;

		try {
			autoRefresher_.add(def);
		} catch(Exception e) {
			// A failed add is only traced; the caller is not told.
			e.printStackTrace(Debug.out);
		}
            
    } // end addDefinition
    
    /** Print debug message. */
    private void debugPrint(String msg) {
        debugPrint(DEFAULT_DEBUG_LEVEL, msg);
    }

    /** Print debug message. */
    private void debugPrint(int debugLevel, String msg) { 
        Debug.println(debugLevel, "ADMIN.COMMON.DevMonAutoRefresher-> " 
            + msg);
    }
    
    private void errorPrint(String msg) {
        debugPrint(-1, msg);
    }
    
    /**
     * Remove refresh definition from auto-refresh threads.
     *  @param def  The refresh definition to remove.
     */
    private void removeDefinition(DevMonRefreshDefinition def) {

        boolean doDebug = Debug.doDebug(8);
        
        if(doDebug){
            debugPrint("removeDefinition(): removing definition: " + def);
        }

        if(def == null)
            return;

        try {           
            autoRefresher_.remove(def);
        }
        catch (Exception ex) {
            errorPrint("removeDefinition(): ERROR - exception thrown while " +
                       "disabling/deleting refresh def: " + def);
            // A failed removal is only traced. The caller still clears its field afterwards.
            ex.printStackTrace(Debug.out);
        }
            
    } // end removeDefinition
    
    /**
      * Runnable that erases the status bar message.
	  */
    private Runnable statusUpdator_ = new Runnable(){
        public void run() {
            if (Debug.doDebug(8))
                debugPrint("run(): Erasing status bar message...");
            // A single space replaces the status text at the end of every refresh cycle.
            uiArgSupplier_.showStatus(" ");
        }
    };

    ////////////////////////////////////////////////////////////////////////
    ////////////////////// Inner Classes ///////////////////////////////////
    ///////////////////////////////////////////////////////////////////////

    /**
     * RecurrenceListener which gets it's data through the auto-refresher
     * and routes it out further through a list of redirect endpoints..
     */    
    class RecurrenceListenerWrapper implements RecurrenceListener
    {
        /** Data item arriving from the recurrence. */
        public void recurrenceEventFinished(RecurrenceEvent e) {

            // Listeners receive a new event whose source is this wrapper, carrying the original
            // definition and result.
            RecurrenceEvent event = new RecurrenceEvent(this, 
                                                    e.getDefinition (),
                                                    e.getResult());
                                                                                                    
            Enumeration listeners = recurrenceListeners_.elements();
            
            if (Debug.doDebug(DEFAULT_DEBUG_LEVEL))
                debugPrint("recurrenceEventFinished(): listeners? " + 
                                listeners.hasMoreElements());
            // If multiple listeners, notify all of the listeners
            // of the data.
            while (listeners.hasMoreElements()) {
                ((RecurrenceListener) listeners.nextElement()).
                    recurrenceEventFinished(event);
            }
            
        }
        
        /** Auto-refresh cycle has completed. */
        public void recurrenceActivityFinished(long processTime) {   

            boolean doDebug = Debug.doDebug(8);

            Enumeration listeners = recurrenceListeners_.elements();

			// Clear the status bar.
			CommonUtil.invokeLater(statusUpdator_);

	    		if (doDebug)
		    {
        		debugPrint("recurrenceActivityFinished(): listeners? " + 
                                	listeners.hasMoreElements());
		    }
			
			// If multiple listeners, notify all of the listeners
            // of the data.
            while (listeners.hasMoreElements()) {                
                ((RecurrenceListener)listeners.nextElement()).
                    recurrenceActivityFinished(processTime);
            }
        }
        
    } // end class RecurrenceListenerWrapper   

} // end class DevMonAutoRefresher
