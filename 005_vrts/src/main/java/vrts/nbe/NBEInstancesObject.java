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

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.applications.oracle.OracleApplicationMgmt;
import vrts.shared.NbjConfig;

/**
 * Tree node for Oracle instances. It has no children and listens to no adapter; all printing,
 * export and menu work goes through the manager set by setOracleMgmt.
 */
public class NBEInstancesObject
    extends NBEObject
    implements Exportable, PrintCapable, Troubleshooter.NotSupported, LocalizedConstants
{
    private OracleApplicationMgmt  m_oracleAppMgmt      = null;
    
    /**
     * Default constructor for NBEInstancesObject
     * @param is the UIArgumentSupplier that is passed
     * to this object.
     */
    public NBEInstancesObject(UIArgumentSupplier is){
        super(is);
    }
       
    /**
     * Gets the display component.
     */
    public Component getDisplayComponent()
    {
        // Requires the parent to be an NBEOracleApplicationObject, or the cast fails.
        return ((NBEOracleApplicationObject)getParent()).getPanel("oracle-instances-display");
    }    
    
    /**
     * Gets the popup menu.
     */
    public CommonPopupMenu getPopupMenu()
    {
        CommonPopupMenu popupMenu = null;
        // Returns null until setOracleMgmt has supplied a manager.
        if( m_oracleAppMgmt != null )
        	popupMenu = m_oracleAppMgmt.getTreePopupMenu("oracle-instances-display");
        
        return popupMenu;
    }    

    
    /** Returns an image to be used to display this object.
    */
    public Icon getIcon(){
        if ( icon_ == null ) {
            try {
                icon_ = new ImageIcon(vrts.nbu.admin.config.LocalizedConstants.URL_Oracle_Instance);
            } catch ( Exception e ) {
                return null;
            }
        }
        return icon_;
    }
    /** Gets a displayable name of the object.
    */
    public String getDisplayName(){
        //if the single RAC instance is enabled
        //change the caption for the node
        //else show the caption as "All instances"
        NbjConfig nbConfig = NbjConfig.getInstance();
        // The caption switches with the RAC setting, as in the instance groups node.
        if(nbConfig.enableORCLRAC()) 
            return TR_App_Single_Instances;
        else
            return TR_App_All_Instances;
    }

    /** Make a copy of me.
        @return a copy of this UI Object.
    */
    public UIObject makeCopy( UIArgumentSupplier argSup ){
        // The copy starts without a manager; setOracleMgmt must be called on it before printing or
        // export.
        return (UIObject)
            (new NBEInstancesObject(argSup));
    }

    public JToolBar getAppToolBar()
    {
        return parent_.getAppToolBar();
    }

    public JMenuBar getAppMenuBar()
    {
        return parent_.getAppMenuBar();
    }

    /*
     * @param action Action that was performed on this object.
    */
    @Override
    public void doAction(int action) {
       // tree selections
       if (action ==  1 && 
           m_oracleAppMgmt != null)
       {
        	// Action 1 is the tree selection. It is ignored while no manager is set.
        	m_oracleAppMgmt.instanceInfoTreeNodeSelected();
       }
    }
    
   ////////////////////////////////////////////////////////////////////////////////////
   // implement printing, it will delegate to ApplicationMgmt object below
   ///////////////////////////////////////////////////////////////////////////////////

  /**
	* Check if this object supports printing.
  	*
  	* @return true if printing is supported
    */
   public boolean isPrintCapable() 
   {
	   return true; 
   }
	
  /**
	* get the DocFlavor associated with the print data
	*
	* @return DocFlavor
   	*/
   public DocFlavor getDocFlavor()
   {
		// Requires a manager; none is checked for here, in getPrintData or in getTransferable.
		return m_oracleAppMgmt.getDocFlavor();   
   }

 /**
 * Gets the data to print for a particular page format.
 *
 * @param       userPageFormat the page format selected by the user, null if user cancels
 * @return      Either a Printable or a Pageable or null depending on the implementations from getDocFlavor().
 */
    public Object getPrintData(PageFormat userPageFormat) 
    {
        return m_oracleAppMgmt.getPrintData(userPageFormat);   
    }
   
   
   ////////////////////////////////////////////////////////////////////////////////////
   // implement transferable, it will delegate to ApplicationMgmt object below
   ///////////////////////////////////////////////////////////////////////////////////

  /**
	* Check if this object supports export as transferable.
   	*
  	* @return true if export is supported
   	*/
   public boolean isExportable() 
   {
       return true;
   }
	
  /**
	* Returns an object which implements the Transferable interface, for this object.
   	* @return Transferable 
   	*/
   public Transferable getTransferable() 
   {
       return m_oracleAppMgmt.getTransferable();
   }
   
  /**
     * Notification from Main Panel when this object is activated.
     */
   public void activate( boolean displayComponentChanged ){
   	    //initialize the display only if the selected component have changed
        if(displayComponentChanged && null != m_oracleAppMgmt)
			m_oracleAppMgmt.initializeView();	 	 
    }
	
	/**
     * Sets the Oracle application management object for this node.
     */
	public void setOracleMgmt(OracleApplicationMgmt m_oracleManager)
	{
		 // No children to propagate to, unlike the instance groups node.
		 m_oracleAppMgmt = m_oracleManager;
	}

    public void showHelpTopic( String id, Window hbOwner ) {
        
      Util.showHelpTopic(id,
          "HSIDD_APP_ORACLE_INSTANCES_MAIN_HELP", hbOwner);
   }

}
