package vrts.nbu.admin.amtr2;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

import vrts.nbu.Troubleshooter;

/**
 * Tracks detail windows and troubleshooter handles in one Vector, so they can be brought to front,
 * refreshed, counted against the max-details preference and closed together. Every entry is either
 * a Window or a TroubleshooterInstance.
 */
public class WindowTracker extends WindowAdapter 
    						implements ActivityMonitorConstants {
    
    
    /**
     * A vector to contain high level windows
     * such as detail frames, troubleshooters.
     **/
    
    private Vector  tracker = new Vector();
    
    /**
     * A buffer for customer options.
     **/
    
    private ActivityMonitorOptions options = null;
    
    
    // Private inner class for formatted troubleshooter context objects. 
    // We need to keep the instance so that we can close the troubleshooter
    // when the 'Close all windows' method is called, and we need to keep
    // the job id so that we can find it if the details frame for the job
    // is closed.
    
    private class TroubleshooterInstance {
        /**
         * Pairs a job id with a troubleshooter instance handle. Both are unboxed in
         * contains(Integer), so neither may be null.
         */
        public Integer jobID  = null;
        public Integer instance = null;
        
        public TroubleshooterInstance (Integer jobID, Integer instance) {
            this.jobID = jobID;
            this.instance = instance;
        }
    }   
    
    /**
     * To set the customer options.
     *   
     * @param options <code>ActivityMonitorOptions</code>
     **/
    
    public void setOptions(ActivityMonitorOptions options) {
        this.options = options;
    }
        
    /**
     * Window Closed event handler. It removes the specified window from
     * the tracker.
     * 
     * @param event WindowListener close event, the window that is being closed.
     **/
    
    public void windowClosed( WindowEvent event ) {       
        
        
        Window window = event.getWindow();
        // Removing the listener stops further events from this window. Vector.remove uses equals
        // and drops only the first matching entry.
        window.removeWindowListener(this);
        tracker.remove(window);
         
    }
    
    /**
     * Adds a window to the list of tracked windows, register a close event
     * listener for the added window.
     * 
     * @param window Window to be tracked, e.g. DataDetailsFrame
     **/
    
    public void addWindow(Window window) {
        
        // The listener lets windowClosed drop the entry automatically when the window closes.
        window.addWindowListener(this);
        tracker.addElement(window);
    }

    /**
     * Addes a troubleshooter instance to the list of tracked objects.
     * 
     * @param jobID Job id of the troubleshooter.
     * @param instance Formatted troubleshooter INSTANCE.
     **/
     
    public void addTroubleshooter(Integer jobID, Integer instance) {
        
        // Troubleshooters have no close listener. Stale entries are recognised later through
        // Troubleshooter.validInstance.
        tracker.addElement(new TroubleshooterInstance (jobID, instance));
    }
    
    /**
     * Checks to see if the tracker contains the given object.
     * 
     * @param object Window or troubleshooter context to check for.
     **/
    
    public int contains(Object object) {
        
        // Returns the index, or -1 when absent, not a boolean; the result is meant for
        // promoteToFront.
        return tracker.indexOf(object);
    }
    
    /**
     * Checks to see if the tracker contains a valid troubleshooter for
     * the specified job.
     * 
     * @param jobID the job id used to compere with troubleshooter's job id.
     * @return Tracker position
     **/
    
    public int contains(Integer jobID) {
      
      Object temp = null;
      
      // Only troubleshooter entries whose instance is still valid can match, and the first match
      // wins. Window entries are never matched by job id.
      for ( int i = 0; i < tracker.size(); ++i) {
          
          temp = (Object)tracker.elementAt(i);
          
          if ( temp != null && temp instanceof TroubleshooterInstance ) {
              
             TroubleshooterInstance details =  (TroubleshooterInstance) temp;
             
             if ( Troubleshooter.validInstance(details.instance)) {
                 
                 if ( jobID.intValue() == details.jobID.intValue() )
                     return i;
             }
          }
      }
      return -1; // not found
    }
    
    /**
     * Promote a tracked object to the front.
     * 
     * @param position Tracker position
     **/
    
    public void promoteToFront(int position) {
        
        // Out-of-range positions, including -1 from contains, are ignored silently.
        if ( ( position >=0) && (position < tracker.size()) ) {
            
            if ( tracker.elementAt(position) instanceof Window ) {
                
                Window window = (Window)tracker.elementAt(position);
                //promote to front
                window.setVisible(true);
                // setVisible comes first so that a hidden window is shown before it is raised.
                // setState(NORMAL) below restores a minimized frame.
                window.toFront();
                //de-iconify
                if ( window instanceof Frame) {
                            ((Frame)window).setState(Frame.NORMAL);
                }
                
            } // end of window 
            
            else if ( tracker.elementAt(position) instanceof TroubleshooterInstance ) {
                
                TroubleshooterInstance info = (TroubleshooterInstance)tracker.elementAt(position);
                
                Troubleshooter.toFront(info.instance);
                
            } // end of troublehsooter instance
            
        }
    }
    
    /**
     * Closes all tracked objects. 
     **/
    
    public void closeAllWindows() {
        // Windows are disposed and troubleshooter instances deleted. The list is then emptied in
        // every case.
        Enumeration eObject = ((Vector)tracker).elements();
        Object object = null;

        while(eObject.hasMoreElements()) {
            object = eObject.nextElement();
            if ( object instanceof Window) {
                
            
                Window window = (Window)object;
                
                window.dispose();
            }
            else if ( object instanceof TroubleshooterInstance) {
                
                TroubleshooterInstance info = (TroubleshooterInstance)object;
                Troubleshooter.deleteInstance(info.instance);
            }
        }
        tracker.clear();
    }

    
    /**
     * Calls the details frame's refresh method so that they
     * can update their details.
     **/
    
    public void refresh() {
        // Only the three details-frame types are refreshed; other windows and troubleshooters are
        // skipped.
        Enumeration eObject = ((Vector)tracker).elements();
        Object object = null;
        
        while(eObject.hasMoreElements()) {
            object = eObject.nextElement();
            
            if ( object instanceof JobDetailsFrame) {
                JobDetailsFrame detailsFrame = (JobDetailsFrame)object;
                detailsFrame.refresh();
            }
            else if ( object instanceof DaemonDetailsFrame) {
                DaemonDetailsFrame detailsFrame = (DaemonDetailsFrame)object;
                detailsFrame.refresh();
            }
            else if ( object instanceof ProcessDetailsFrame ) {
                    
                ProcessDetailsFrame detailsFrame = (ProcessDetailsFrame)object;
                detailsFrame.refresh();
            }
        }
    }
    
    /**
     * Get all tracked windows and valid troubleshooters.
     * 
     * @return Number of windows and troubleshooters valid.
     **/
    
    public int getWindowCount() {
        
        // Windows always count. A troubleshooter counts only while Troubleshooter.validInstance
        // accepts it.
        int nWins = 0;
        Enumeration eObject = ((Vector)tracker).elements();
        Object object = null;
        
        while(eObject.hasMoreElements()) {
            object = eObject.nextElement();
            if ( object instanceof Window ) {
                nWins++;
            }
            else if ( object instanceof TroubleshooterInstance ) {
                
                TroubleshooterInstance info = (TroubleshooterInstance) object;
                
                if ( Troubleshooter.validInstance(info.instance)) {
                
                    nWins++;
                }
                else {
                    
                    tracker.remove(info.instance);
                }            
            }
        }
        
        return nWins;
    }

    /**
     * Checks to see if we can create another window. Does this
     * by comparing to the maximum number of windows preference.
     * 
     * @return true if we can create another window
     *         otherwise, return false
     **/
    
    public boolean allowNewWindow() {
        
        // Without options there is no limit. Otherwise the count must be strictly below the
        // preference: with a maximum of 5 and 5 open, no new window is allowed.
        boolean okToCreate = true;
        
        if ( options != null ) {
            int count = getWindowCount();
        	okToCreate = (count < options.getMaxDetailsPreference() );
        }
        
        return okToCreate;
    }
    
    public int getMaxDetailsPreference() {
        
        // setOptions must have been called first; options starts as null.
        return options.getMaxDetailsPreference();
    }
    
    
    /**
     * Get the window in tracker according to window sequence
     * number.
     * @return window: window in the tracked list.
     **/
    
    public Window getWindow(int num)
    {
    	// num must be in range and its entry must be a Window. A troubleshooter entry fails this
    	// cast.
    	Window window = (Window) tracker.elementAt(num);
        return window;
    }
    
}
