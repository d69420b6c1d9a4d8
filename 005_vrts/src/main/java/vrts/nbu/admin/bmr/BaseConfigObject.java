package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRClientConfigurationModelAdapter;
import vrts.nbu.admin.icache.bmr.adapter.BMRClientConfigurationModelListener;
import vrts.nbu.admin.icache.bmr.adapter.BMRConfigDetailsModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.IBMRClientConfigurationDelegate;

/**
 * Each object shown in the J tree has to be derived from this class.
 * All the info for that object like for which object this Object is,
 * the display component for that Object.
 */
abstract class BaseConfigObject implements LocalizedConstants
{
    /**
     * The title panel with a lable.
     */
    private JPanel               m_leftTitlePanel = null;
    
    /**
     * The image icon for the object.
     */
    protected ImageIcon          imageIcon;
    /**
     * The name fir the display.
     */
    protected String             displayName;
    /**
     * The title label for left title panel.
     */
    protected CommonLabel        lb_title = new CommonLabel();

    /**
     * The display component.
     */
    protected JPanel             displayComponent;

    /**
     * The main diaplay component.
     */
    protected JPanel             myDisplayComponent;

    /**
     * The string to show as the debug header.
     */
    protected String             debugHeader_ = "bmr.BaseConfigObject-> ";


    /**
     * The title font.
     */
    static Font                  titleFont;

    /**
     * The hint font.
     */
    static Font                  hintFont;

    /**
     * The background color for title.
     */
    static Color                 titleBackground;

    /**
     * The foreground color of the title.
     */
    static Color                 titleForeground;

	private BMRClientConfigurationModelAdapter configChangeListener;

     /**
     * The Configuration Dialog object to which an instance of this BMR
     * Config object is attached.
     */
    protected EditConfigurationDialog m_editConf = null;
    BaseConfigObject(EditConfigurationDialog config )
    {
    	this.m_editConf = config;
        // Fonts and colors are static and set by the first instance. The titleFont check stops
        // later instances from creating them again.
        if (titleFont == null)
        {
            titleFont           = new Font( "Dialog" ,Font.BOLD, 16      );
            hintFont            = new Font( "Dialog" ,Font.PLAIN, 10     );
            titleBackground     = Color.darkGray;
            titleForeground     = Color.white;
        }
	}
    
    /**
	 * return the edit configuration dialog that this objects.
	 */ 
	protected CommonDialog getDialog() {
		return m_editConf;
	}
	
	/**
     * The icon for the object.
     */
    ImageIcon getImageIcon()
    {
        return (ImageIcon)null;
    }

    /**
     * The setting panel for the node.
     */
    final Component getDisplayComponent()
    {
        // The wrapper and main component are built once. The cached title panel is added to NORTH
        // on every call, which just places the same panel again.
        if(displayComponent == null)
        {
            displayComponent = new JPanel(new BorderLayout());
            myDisplayComponent = getMainDisplayComponent();
            displayComponent.add(myDisplayComponent,BorderLayout.CENTER); 
            
        }
        displayComponent.add(getLeftTitlePanel(getDisplayName()),BorderLayout.NORTH);
        return displayComponent;
    }
    /**
     * This will display the main Display Panel this has to be implemented by 
     * all the derived class
     */
    protected abstract JPanel getMainDisplayComponent();
    /**For the given object it will get the unique nodeId for the help
     * system
     */
    protected abstract int getNodeID();
    
    /**
     * Called when the OK button has been clicked.
     * This can be over written if needed.
     */
    protected void okClicked()
    {
    	//do nothing
    }
     /**
     * This should be displayed to show the help for this current node.
     *
     */
    protected abstract void helpClicked();
    /** 
     * This function will generate the display panel of the left for the object. 
     * Unless it needs to be overwritten you don't overwrite it.  
     */
    private JPanel getLeftTitlePanel(String title)
    {
        // The title text is set only when the panel is first built. Later name changes must go
        // through setTitleText. The leading space keeps the text off the panel edge.
        if(m_leftTitlePanel == null)
        {
			m_leftTitlePanel = new JPanel(new BorderLayout());
			m_leftTitlePanel.setBackground(titleBackground);
			lb_title.setForeground(titleForeground);
			lb_title.setFont(titleFont);
			lb_title.setText(" " + title);
			m_leftTitlePanel.add(lb_title);
        }
        return m_leftTitlePanel;
    }
/**
 * This can be used if someone wants to change the text on the title 
 * panel for this node.
 * @param text - Text to be displayed on the title Panel.
 */
public void setTitleText(String text)
{
    lb_title.setText(" " + text); 
        
}
    /**
     * The displayed name for this object.
     * @return The displayed name for this object.
     */
    String getDisplayName()
    {
        return displayName;
    }

    /**
     * The string to use as the displayed name for this object.
     * @return No value.
     * @param str The string to use as the displayed name for this object.
     */
    void setDisplayName(String str)
    {
        displayName = str;
    }

	/**
	 * Return the title of this node, should be overriden by subclasses
	 */
	protected String getNodeTitle() {
		return getDisplayName();
	}

	/**
	 * A small wrapper to get the config we are verifying.
	 */
	 protected Config getConfig()
	 {
	 	// Requires the owning dialog passed to the constructor to be non-null.
	 	return m_editConf.getConfig();
	 }

	/**
	 * Sets the most current values into the current view.
	 *
	 * The default implementation does nothing, it may be overriden by subclasses.
	 */
	protected void updateCurrentView() {
	}

    /**
     * This provides the tree node with the chance to cleanly handle its
     * selection and deselection.
     */
    protected void nodeSelectionChange()
    {
    	 updateChangeProperties();         
    }

	/**
	 * These are the default implementations of this method whichever the nodes
	 * should implement if there is any processing that needs to done when this
	 * is selected and deselected. 
	 */
	protected void updateChangeProperties()
	{
    	 // When both are needed, saving runs before refreshing. In this class both checks return
    	 // false, so nothing happens unless a subclass overrides them.
    	 if(isUpdateNeeded())
         {          	
         	saveSettings();
         }
	     if(isRefreshNeeded())
         {          	
         	refreshData();
         }		
	}
	
	/**
	 * The subclasses should fire this as true whichever they do any processing that needs to be save for the node.
	 * then the subclass has to implement save setting and perhaps also this.
	 */
	protected void setUpdateNeeded(boolean update)
	{		
	}
	/**
	 * The subclasses should fire this as true whichever they want to refresh data
	 * when the node selection changes.  then the subclass has to implement refresh data and perhaps also this.
	 */
	protected void setRefreshNeeded(boolean update)
	{
	}	
	/**
	 * retrun true if the node needs to update data when the node selection changes.
	 */
	protected boolean isUpdateNeeded()
	{
		// Subclasses that override setUpdateNeeded must override this too, since the base ignores
		// the flag.
		return false;
	}
	/**
	 * retrun true if the node needs to refresh data when the node selection changes.
	 */
	protected boolean isRefreshNeeded()
	{
		return false;
	}
	/**
	 * The sub classes should implements the following if they have anything to 
	 * be saved when the node selection changes.
	 */
	protected void saveSettings()
	{		
	}
	/**
	 * The sub classes should implements the following if they want to refresh the data
	 * when they become selected.
	 */
	protected void refreshData()
	{
		// A new one-shot listener is registered on every refresh. It removes itself in either
		// callback, and the field keeps the latest one so it can be removed.
		final IBMRClientConfigurationDelegate portal = getClientConfigPortal();
		configChangeListener = new RefreshBMRClientConfigModelAdapter();
		portal.addClientConfigurationModelListener(configChangeListener);
		getDialog().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		refreshData(portal,configChangeListener);
	}
	/**
	 * this refresh the choosen config for this object
	 */
	protected void refreshData(IBMRClientConfigurationDelegate portal, BMRClientConfigurationModelListener listener) {
		// Reloads details for the config this dialog edits. The reply goes to the given listener.
		portal.refreshConfigDetails(getConfig().getId(), listener,true);
	}
	/**
	 * This can be implemented by the derived class if something needs
	 * to be cleaned up; the default implementation does nothing.
	 */
	protected void cleanup() 
	{	
	}
	/**
	 * Returns the config portal of the edit configuration dialog.
	 */
	IBMRClientConfigurationDelegate getClientConfigPortal() {
		return m_editConf.getConfigPortal();
		
	}

	/**
	 * The Refresh Client Configuration Model adapter to handle the various
	 * method callback when the refresh is requested if required.
	 */
	class RefreshBMRClientConfigModelAdapter extends BMRClientConfigurationModelAdapter {
		/**
		 * Refresh call back for the clicent configuration details
		 * @param event the model Event
		 */
		public void clientConfigDetailsRefreshed(BMRConfigDetailsModelEvent event) {
			// In this class this call does nothing. Subclasses use it to stop refreshing on every
			// selection change.
			setRefreshNeeded(false);
			getClientConfigPortal().removeClientConfigurationModelListener(configChangeListener);
		}
		/**
		 * portal exception on refresh
		 * @param event event object
		 */
		public void portalException(PortalExceptionEvent event) {
			// On failure the error is shown on the dialog and the wait cursor set in refreshData
			// is reset.
			Utilities.handlePortalException(event,getDialog());            
			getDialog().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			getClientConfigPortal().removeClientConfigurationModelListener(configChangeListener);
		}
	}    
}
