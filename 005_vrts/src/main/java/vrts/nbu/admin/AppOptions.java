package vrts.nbu.admin;

import java.util.EventListener;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.JPanel;
import javax.swing.event.EventListenerList;

/**
 * <p>This is abstract class based on AbstractAppPreferences for managing preferences options
 * not mentioned in GeneralAppPreferences class.
 * Enhancements in this class ensures timely notification to any class
 * about user changes to global options.
 * On an average, each seperate function of preferences must be managed using each class
 * of its type.
 * Each class of this type must be extending this abstract class and must implement all methods.
 * 
  */

public abstract class AppOptions extends AbstractAppPreferences implements
		PreferenceChangeListener {

	/**
	 * Stays null until setGlobalOptions is called, and dispose() clears it again.
	 */
	private GlobalOptions globalOptions = null;
	
	//to hold all classes listening for global option change events
	private EventListenerList listenerList = new EventListenerList();

	/**
	 * constructor for this class
	 */
	public AppOptions() {
		//adding preferenceListener to this class on create
		addPreferenceChangeListener(this);
	}//end of constructor

	/**
	 * disposes any resources held by this method....sub-classes must
	 * override this method to clean up any additional resources
	 * that they might allocate
	 *
	 */
	public void dispose()
	{
		// After this, listenerList is null, so addGOChangeListener and removeGOChangeListener must
		// not be called.
		removeAllListeners();
		// Stops this object from receiving further preference events.
		removePreferenceChangeListener(this);
		globalOptions = null;
	}//end of dispose

	/**
	 * This method will differ for each instance of the implementing classes
	 * Imp. classes has to return different JPanel objects.
	 * @return JPanel associated with modifying its own global options
	 */
	public abstract JPanel getOptionsDisplayPanel() ;

	/**
	 * method returns application name for the class extending this class
	 */
	public abstract String getAppName();

	/**
	 * method returns application ID for the class extending this class
	 */
	public abstract String getAppID();

	/**
	 * Called to save the options in the panel which this class is holding
	 */
	public abstract void saveOptions();

	/**
	 * Each implementation of this method in the sub class will have to restore
	 * its own options. This method must be called on occur of each preference change event on this
	 * class.
	 */
	public abstract void restoreOptions();
				
	/**
	 * This method will call immediately after restore options of specific implementation of subclass
	 * during preferenceChange event;
	 * In each implementation of subclass, each class will have to perform its own requirement to
	 * apply user's changes.
	 */
	public abstract void applyOptions();
	
	/**
	 * This method will initialize global option object reference of this object
	 */
	public void initGlobalOptions() {
		// Requires setGlobalOptions to have been called first.
		globalOptions.init();
	}
	
	/**
	 * This method will show option tab on global options dialog
	 */
	public void showOptionsTab() {
		initGlobalOptions();
		globalOptions.showDialog(true, getOptionsDisplayPanel());	
	}

	/**
	 * This method will set the globalOptions reference, which this class must call 
	 * when ever it is showing the options tab on GlobalOptions dialog 
	 */
	public void setGlobalOptions(GlobalOptions go) {
		this.globalOptions = go;
	}
	
	/**
	 * This method will return globalOption object of this class
	 * @return globalOption object
	 */
	public GlobalOptions getGlobalOptions() {
		return globalOptions;
	}
	
	/**
	 * This method will be called
	 * as soon as when user clicks ok on global options dialog.
	 * We are saving only the particular JFC panel preferences by invoking
	 * saveOptions() method
	 */
	public void okButtonClickedInDialog() {
		// Only this option set's panel is saved, not the whole dialog.
		saveOptions();
	}//end of okButtonClickedInDialog
	
	/**
	 * This method will be called
	 * as soon as when user clicks apply on global options dialog.
	 * This method can be implemented by the class that uses this method 
	 */
	public void applyButtonClickedInDialog() {
	}//end of applyButtonClickedInDialog
	
	/**
	 * This method will be called
	 * as soon as when user clicks reset on global options dialog.
	 * This method must be implemented by the class that uses this method 
	 */
	public void resetButtonClickedInDialog() {
	}//end of resetButtonClickedInDialog
	
	/**
	 * This method will be called
	 * as soon as when user clicks cancel on global options dialog.
	 * This method can be implemented by the class that uses this method 
	 */
	public void canelButtonClickedInDialog() {
	}//end of canelButtonClickedInDialog
	
	/**
	 * This method will be called when user click on Help
	 * on global Options button
	 * This method can be implemented by the class that uses this method 
	 */
	public void helpButtonClickedInDialog() {
	}//end of helpButtonClickedInDialog
	
	/***************** Interface methods below this *************************/
	/**
	 * Adds a change listener object to listen for any global options change
	 * @param gListener
	 */
	public void addGOChangeListener (GOChangeListener gListener) 
	{
		listenerList.add(GOChangeListener.class, gListener);
	}//end of addGOChangeListener

	/**
	 * Removes the change listener object which added earlier to listen for any global options change
	 * @param gListener
	 */
	public void removeGOChangeListener (GOChangeListener gListener)
	{
		listenerList.remove(GOChangeListener.class, gListener);
	}//end of removeGOChangeListener

	/**
	 * Generates a global option change event object
	 * @param pe
	 * @return the global option change event
	 */
	private GOChangeEvent generateGOChangeEvent (PreferenceChangeEvent pe) 
	{
		// The new value is null when the preference was removed.
		GOChangeEvent goEvnt = new GOChangeEvent(this, pe.getKey(), pe.getNewValue());
		return goEvnt;		
	}//end of generateGOChangeEvent

	/**
	 * Each time any change made to global option of this class,
	 * this method will be called by the Java interface implementation of Preferences and
	 * any other objects listening to this action event will be called in each preferenceChanged method.
	 * related object.<P>
	 * @param pe
	 */
	public void preferenceChange(PreferenceChangeEvent pe) {
		//resetting the displayed preferences on the our JFC panel
		restoreOptions();
		// Order matters: the panel is refreshed and the change applied before any listener is
		// told.
		applyOptions();
		//this means there are no listeners
		if (listenerList == null) return;
    
		// The array holds (class, listener) pairs. Walking backward in steps of 2 notifies the
		// most recently added listener first, and each listener gets its own event object.
		Object [] listeners = listenerList.getListenerList();		
	      for (int i=listeners.length-2; i>=0; i-=2) {
	        if (listeners[i]==GOChangeListener.class) {
	          //lets add this change event to all the listeners for global options change event
	          ((GOChangeListener)listeners[i+1]).globalOptionChanged(generateGOChangeEvent(pe));	          
	        }
	      }
	   }//end of preferenceChange
	
	/**
	 * This method will be called from this class dispose method.
	 * Removes all listeners which where once added to listenerList 
	 * to listens the global option change events
	 *
	 */
	private void removeAllListeners() {
		//this means there are no listeners
		if (listenerList == null) return;
		// getListeners returns a new array, so removing entries while looping over it is fine.
		EventListener [] listeners = listenerList.getListeners(GOChangeListener.class);
		for (int i=listeners.length-1; i>=0; i--) {
			removeGOChangeListener((GOChangeListener)listeners[i]);
		}//end of for
		//They will automatically removed, even we force them to null
		listeners = null;
		// preferenceChange and this method check for null after dispose.
		listenerList = null;
	}//end of removeAllListeners

}//end of AppOptions
