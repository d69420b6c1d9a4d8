package vrts.nbe;

import java.awt.Component;
import java.awt.Window;
import java.awt.datatransfer.Transferable;
import java.awt.print.PageFormat;

import javax.print.DocFlavor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.Troubleshooter;

/**
 * Master server properties node.
 */
public class NBEMasterServerPropertiesObject
extends NBEObject
implements
LocalizedConstants,
Exportable,
PrintCapable,
Troubleshooter.ContextSensitiveSupported
{
	/**
	 * Master servers node under the host properties node. Display, activation, printing and export
	 * all go to pane 1 of the parent's hosts panel.
	 */
	public NBEMasterServerPropertiesObject(UIArgumentSupplier is){
        super(is);
        
    }

    /**
     * Gets the display component.
     */
    public Component getDisplayComponent(){
        // Pane index 1 is the same index used by activate and deactivate, so the three must change
        // together.
        return ((NBEHostPropertiesObject)getParent()).getHostsPanel().getDisplayPane(1);
    }

    /** Returns an image to be used to display this object.
    */

    public Icon getIcon(){
        if ( icon_ == null ) {
            try {
                icon_ = new ImageIcon(vrts.nbu.admin.config.LocalizedConstants.URL_GF_Masters);
            } catch ( Exception e ) {
                return null;
            }
        }
        return icon_;
    }
    /** Gets a displayable name of the object.
    */
    public String getDisplayName(){
        return TR_MasterServers;
    }


    /** Make a copy of me.
    @return a copy of this UI Object.
    */
    public UIObject makeCopy( UIArgumentSupplier argSup ){
        // Delegates to the parent, so the copy is a copy of the parent node, not of this class.
        return getParent().makeCopy(argSup);
    }

    public JToolBar getAppToolBar()
    {
        return getParent().getAppToolBar();
    }

    public JMenuBar getAppMenuBar(){
        return getParent().getAppMenuBar();
    }


    /**
  	 * Present help for the context sensitive help (F1) request
  	 */
    public void showHelpTopic( String id, Window hbOwner ) {

    	Util.showHelpTopic(id, "HostMasterMainHelp",  hbOwner );
    }


    /*
     * @param action Action that was performed on this object.
     */
    public void doAction(int action){
    }

    /**
     * Notification from Main Panel when this object is activated.
     */
    public void activate( boolean b )
    {
    	((NBEHostPropertiesObject)getParent()).getHostsPanel().activate(1, b);
    }


    /**
     * Notification from Main Panel when another object is selected.
     */
    public void deactivate( boolean b ){
    	((NBEHostPropertiesObject)getParent()).getHostsPanel().deactivate(1, b);
    }

    /**
     * Starts the Troubleshooter.
     */
    public void showTroubleshooter(){
    	((NBEHostPropertiesObject)getParent()).getHostsPanel().showTroubleshooter();
    }


    /**
     * check if this object supports printing.
     * @return true if printing is supported
     */
    public boolean isPrintCapable()
    {
    	// A NullPointerException from a missing parent, a missing hosts panel or the panel's own
    	// call is reported as not printable.
    	try
    	{
    		return ((NBEHostPropertiesObject)getParent()).getHostsPanel().isPrintCapable();
    	}
    	catch(NullPointerException npe)
    	{
    		return false;
    	} 
    }

    /**
     * get the DocFlavor that this object supports. See javax.print.DocFlavor for legal values.
     * @return the DocFlavor, or null if unavailable.
     */
    public DocFlavor getDocFlavor()
    {
    	// Any NullPointerException on the way to the panel yields null, as in getPrintData and
    	// getTransferable.
    	try
    	{
    		return  ((NBEHostPropertiesObject)getParent()).getHostsPanel().getDocFlavor();        	
    	}
    	catch(NullPointerException npe)
    	{
    		return null;
    	}        
    }

    /**
    * @param userPageFormat java.awt.print.PageFormat
    * @return java.lang.Object
    */
    public Object getPrintData(PageFormat userPageFormat) 
    {
    	try{
    		return ((NBEHostPropertiesObject)getParent()).getHostsPanel().getPrintData(userPageFormat);        	
    	}
    	catch(NullPointerException npe)
    	{
    		return null;
    	} 
    }
    
    /**
	* Check if this object supports export as transferable.
	*
	* @return true if export is supported
	*/
	public boolean isExportable() 
	{
		// A NullPointerException anywhere on the delegation path is reported as not exportable.
		try
    	{
    		return ((NBEHostPropertiesObject)getParent()).getHostsPanel().isExportable();
    	}
    	catch(NullPointerException npe)
    	{
    		return false;
    	} 
	}
	
	/**
	* Returns an object which implements the Transferable interface, for this object.
	* @return Transferable 
	*/
	public Transferable getTransferable() 
	{
    	try
    	{
    		return  ((NBEHostPropertiesObject)getParent()).getHostsPanel().getTransferable();
    	}
    	catch(NullPointerException npe)
    	{
    		return null;
    	} 
	}

}
