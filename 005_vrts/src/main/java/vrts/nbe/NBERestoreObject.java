package vrts.nbe;

import java.awt.Component;
import java.awt.Image;
import java.awt.Window;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.Util;
import vrts.common.utilities.WindowIconProvider;
import vrts.common.utilities.WindowTitleProvider;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.AdministratorAppOptions;
import vrts.nbu.client.JBP.JBPMainPanel;
import vrts.shared.GUIInitializationException;
import vrts.shared.utilities.SharedUtil;

/**
 * This is the wrapper for the Restore Files application that makes 
 * it behave as a NodeObject within the CyviRaExplorer framework.
 */
public class NBERestoreObject extends NBEObject implements WindowIconProvider, WindowTitleProvider
{
    private JBPMainPanel jbp = null;
    private Image windowIcon = null;
    
    public NBERestoreObject(UIArgumentSupplier argumentSupplier)
    {
        super(argumentSupplier);
    }
    
    public NBERestoreObject (UIArgumentSupplier argumentSupplier, boolean init) throws GUIInitializationException{
        super(argumentSupplier);
        // Without init the panel is built on the first getDisplayComponent call instead.
        if (init) init();
    }
    
    /**
     * Return the display component to be put on top of the menus in 
     * the tree panel. If the panel cannot be initialized, a panel
     * showing the error message is returned instead.
     */
    public Component getDisplayComponent(){
        try{
  			init();
  		}catch(GUIInitializationException gie){
  			// jbp becomes an error panel showing the message. Because jbp is then non-null, init
  			// will not try again until close clears it.
  			jbp = new JBPMainPanel(gie.getMessage());
  		}
  		return jbp;
  	}

    private void init() throws GUIInitializationException{
        // The guard makes init run once per panel, so repeated display calls reuse the same panel.
        if (jbp == null) {
	        jbp = new JBPMainPanel(argumentSupplier_);	
	        jbp.setData(false, 0, null);
        }
    }

    /** 
     * Return the AdministratorAppOptions of the restore panel.
     */
    public AdministratorAppOptions getAdminOptions(){
      // Assumes the panel exists, i.e. init or getDisplayComponent has already run.
      return jbp.getAdminOptions();
    }
    
    /**
     * Return the icon.
     */
    public Icon getIcon() {
        if (icon_ == null) {
            try {
                icon_ = new ImageIcon( SharedUtil.getURL( GF_CLIENTMenuIcon ) );
      		} catch (Exception e) { }
      	}
      	return(icon_);
  	}
	
    /**
     * Return the display name.
     */
    public String getDisplayName() {
        return TR_Backup_Archive_and_Restore;
  	}
	
    /**
     * Make a copy of this object. 
     * @param argSup the argumentSuppler for the new NodeObject.
     */
    public UIObject makeCopy( UIArgumentSupplier argSup ){
        // The copy is made without init, so its panel is built on its own first display.
        NBERestoreObject nbeRestoreObject = new NBERestoreObject(argSup);
        return nbeRestoreObject;	
    }
	
    //Overide from NBEObject
  	/**
  	 * Return the toolbar associated with this node.
  	 * @return the toolbar.
  	 */
  	public JToolBar getAppToolBar(){
		  return null;
  	}
	
  	/**
  	 * Return the menu bar associated with this node.
  	 * @return the menu bar.
  	 */
  	public JMenuBar getAppMenuBar(){
		  return jbp.getMenuBar();
  	}
	
    public boolean allowServerChange(){
        return false;
    }
  
    public boolean allowNewWindow(){
        return true;
    }

    public void close() {
    	// The panels are reset before the reference is dropped. The next display then builds a
    	// fresh panel.
    	if (jbp != null) jbp.resetAllPanels();
        jbp = null;
    }


    /**
     * Called when explorer tells us that we're being deactivated.
     */
    public void deactivate(boolean displayComponentChanged) {
        // Assumes the panel exists. Calling this after close would dereference null.
        jbp.deactivate();
    }
  
    /**
     * Do the action.
     */
    public void doAction(int actionType) {
    }
  
    public boolean isAuthorized() {
        return argumentSupplier_.isAppAuthorized(3);
    }
  
    
    /** Show help for the panel.
     */
    public void showHelpTopic(String helpSet, Window window) {
        String vhelpSet = "Client";
        Util.showHelpTopic(vhelpSet,"BARMainHelp",window);
    }
    
    /**
     * get the icon for the top level window of this application
     * @return Image
     */
    public Image getWindowIcon()
    {
        if(windowIcon == null)
        {
            try
            {
                ImageIcon icon = new ImageIcon(vrts.shared.LocalizedConstants.URL_GF_IconCLIENT);
                windowIcon = icon.getImage();
            }
            catch (Exception e) { }
        }
        return windowIcon;
    }
    
    private String windowTitle = null;
    public String getWindowTitle()
    {
    	// The title is built once and cached. Later calls return the same text even if the display
    	// or server name changes.
    	if (windowTitle == null)
    	{
    		String[] args = new String[3];
    		args[0] = getDisplayName();
    		args[1] = argumentSupplier_.getServerName();
    		// This cast requires the argument supplier to be an NBEMain; any other supplier throws
    		// ClassCastException.
    		args[2] = ((NBEMain)argumentSupplier_).getApplicationTitle();
    		windowTitle = SharedUtil.format(FMT_Application_Title, args);
    	}
    	return windowTitle;
    }
}
