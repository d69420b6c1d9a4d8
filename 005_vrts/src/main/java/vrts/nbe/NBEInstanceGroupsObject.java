package vrts.nbe;

import java.awt.Component;
import java.awt.Window;
import java.awt.datatransfer.Transferable;
import java.awt.print.PageFormat;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Vector;

import javax.print.DocFlavor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.applications.oracle.InstanceGroupTreeNodeWrapper;
import vrts.nbu.admin.applications.oracle.OracleApplicationMgmt;
import vrts.nbu.admin.common.BaseInfoSelectionListener;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener;
import vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppDelegate;
import vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppEvent;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.shared.NbjConfig;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * Tree node listing Oracle instance groups. It listens to the Oracle adapter and keeps children_
 * as one InstanceGroupTreeNodeWrapper per group from the last refresh. Printing, export and the
 * popup menu are delegated to m_oracleAppMgmt.
 */
public class NBEInstanceGroupsObject
    extends NBEObject
    implements Exportable, PrintCapable, Troubleshooter.NotSupported,
                   LocalizedConstants, IOracleInstanceListener
{
    private BaseInfoSelectionListener    baseInfoListener_ = null;
    private OracleApplicationMgmt              m_oracleAppMgmt = null;
    /**
     * Group list from the last refresh, which updateChildren diffs each new list against. It is
     * null until the first refresh arrives.
     */
    private OracleInstanceGroupsInfo m_instanceGroups_[] = null;
    private OracleAppDelegate        m_oracleAdapter     = null;
    
    /**
     * constructor for NBEInstanceGroupsObject
     */
    public NBEInstanceGroupsObject(UIArgumentSupplier argumentSupplier) 
    {
        super(argumentSupplier);
         
        ServerPortal portal= PortalControl.getServerPortal(argumentSupplier);
        
        m_oracleAdapter   = portal.getOracleAppAdapter();
        // Registered before the fetch is queued, so the refresh event from that fetch reaches
        // oracleInstanceGroupsRefreshed.
        m_oracleAdapter.addOracleAppModelListener(this);
        
        // The fetch runs inside a Runnable handed to CommonUtil.invokeLater. If that call defers
        // it, this catch sees only scheduling failures, not exceptions thrown by the fetch itself.
        try {
    	    // fetch all instance groups
	        CommonUtil.invokeLater(
	               new Runnable() {
	    	              	public void run() {
	    		     	      // Passes the node itself, not the anonymous Runnable, as the
	    		     	      // requester.
	    		     	      m_oracleAdapter.fetchAllInstanceGroups(NBEInstanceGroupsObject.this, true);
	    			    }
	               }
	          );
	    			
        } catch (Exception ex) {
    	    ex.printStackTrace();
        }
    
    }
       
    /**
     * Gets the display component.
     */
    public Component getDisplayComponent(){
        // Requires the parent to be an NBEOracleApplicationObject; any other parent fails the cast
        // with ClassCastException.
        return ((NBEOracleApplicationObject)getParent()).getPanel("oracle-instance-groups-display");
    }
    
    /**
     * Gets the popup menu.
     */
    public CommonPopupMenu getPopupMenu(){
        // Stays null until setOracleMgmt supplies a manager, and callers then get no menu.
        CommonPopupMenu popupMenu = null;
        if( m_oracleAppMgmt != null )
        	popupMenu = m_oracleAppMgmt.getTreePopupMenu("oracle-instance-groups-display");
        
        return popupMenu;
    }
    
    /**
     * The listener is kept for wrappers created later, since wrapInstanceGroups passes it on, and
     * is pushed to every existing child now.
     */
    public void setBaseInfoListener(BaseInfoSelectionListener l) {
        baseInfoListener_ = l;
        if(children_ != null) {
            for (int i = 0; i < children_.length; i++)
                ((InstanceGroupTreeNodeWrapper)children_[i]).setBaseInfoListener(baseInfoListener_);
        }
    }
    
    /**
     * Maps each group to the first child whose wrapped group equals it. Groups with no wrapper are
     * skipped, so the result can be shorter than the input. For example, groups {A, C} against
     * children wrapping {A, B, C} give {wA, wC}. Requires children_ to be non-null.
     */
    private InstanceGroupTreeNodeWrapper[] getDelWrapper(OracleInstanceGroupsInfo[] suGroups)
    {
      Vector tmp = new Vector();    
  	  for(int i = 0; i < suGroups.length; i++) {
	      for(int j = 0; j < children_.length; j++) {
		      if(suGroups[i].equals( ((InstanceGroupTreeNodeWrapper)children_[j]).getInstanceGroup()) ) {
		          tmp.addElement(children_[j]);
		          break;
		      }
	      }
        }
	 
	    InstanceGroupTreeNodeWrapper delChildren[] = new InstanceGroupTreeNodeWrapper[tmp.size()];
	    tmp.copyInto(delChildren);
	    return delChildren;
    }
    /**
     * 
     * @param newChildren
     */
    private void addToChildren(InstanceGroupTreeNodeWrapper[] newChildren) 
    {
      // With no children yet, the given array itself becomes children_, even when it is null.
      if (children_ == null) {
        children_ = newChildren;
        return;
      }
      
      if (newChildren == null) {
        return;
      }
      
      // Existing children stay first, in order, and new ones follow. For example, 2 existing plus
      // 3 new give 5.
      Vector tmp = new Vector(children_.length + newChildren.length);
      for (int i = 0; i < children_.length; i++) {
        tmp.addElement(children_[i]);
      }
      
      for (int i = 0; i < newChildren.length; i++) {
        tmp.addElement(newChildren[i]);
      }
        
      children_ = new InstanceGroupTreeNodeWrapper[tmp.size()];
      // The array is presized to tmp.size(), so toArray fills and returns that same array.
      children_ = (InstanceGroupTreeNodeWrapper[])((InstanceGroupTreeNodeWrapper[]) tmp.toArray(children_));
    }
    
    /**
     * Keeps every child that equals none of removedChildren, preserving order. A null or empty
     * list, or no children, leaves children_ unchanged.
     */
    private void removeFromChildren(InstanceGroupTreeNodeWrapper[] removedChildren)
    {
      if ((removedChildren == null) || (removedChildren.length == 0) ||
          (children_ == null)) {
        return;
      }
      
      Vector tmp = new Vector(children_.length - removedChildren.length);
      boolean found = false;
      for (int i = 0; i < children_.length; i++) {
        found = false;
        for (int j = 0; j < removedChildren.length; j++) {
          if (removedChildren[j].equals(children_[i])) {
            found = true;
            break;
          }
        }
        
        if (found == false) {
          tmp.addElement(children_[i]);
        }
      }
      
      children_ = new InstanceGroupTreeNodeWrapper[tmp.size()];
      children_ = (InstanceGroupTreeNodeWrapper[])((InstanceGroupTreeNodeWrapper[]) tmp.toArray(children_));
    }
    
    /**
     * Reconciles children_ with newGroups: add wrappers for new groups, remove wrappers for
     * vanished ones, then refresh the rest. Each property change is fired before children_ is
     * changed. For example, old {A, B} and new {B', C}, with B' equal to B, adds C, removes A and
     * gives B's wrapper the object B'.
     */
    private void updateChildren(ArrayList<OracleInstanceGroupsInfo> newGroups)
    {
        Vector tmp = null;
        // convert the ArrayList to an array of OracleInstanceGroupsInfo
        OracleInstanceGroupsInfo[] tmpGroups = new OracleInstanceGroupsInfo[newGroups.size()];
        tmpGroups = newGroups.toArray(tmpGroups);
        // get different groups
        tmp = BaseInfo.diffArray(m_instanceGroups_, tmpGroups);
        // if no groupInfo to be added, do not create the groups
        if (tmp != null && tmp.size() > 0) {
            // for notification purpose
            OracleInstanceGroupsInfo tmpInstanceGroupsToAdd[] = new OracleInstanceGroupsInfo[tmp.size()];
            tmp.copyInto(tmpInstanceGroupsToAdd);
            // instantiate only the wrapped objects
            
            InstanceGroupTreeNodeWrapper tmpInstanceGroup[] = wrapInstanceGroups(tmpInstanceGroupsToAdd);
            argumentSupplier_.propertyChange(new PropertyChangeEvent(this, "add_children", null, tmpInstanceGroup));
            // add the wrapped objects to the list of children
            addToChildren(tmpInstanceGroup);
        }
        
        // check to see if there were any groups to be deleted
        if (m_instanceGroups_ != null && m_instanceGroups_.length > 0) {
            tmp = BaseInfo.diffArray(tmpGroups, m_instanceGroups_);
            if (tmp != null && tmp.size() > 0) {
                // for notification purpose
                OracleInstanceGroupsInfo tmpInstanceGroupsToDel[] = new OracleInstanceGroupsInfo[tmp.size()];
                tmp.copyInto(tmpInstanceGroupsToDel);
                // find the existing wrapped objects
                InstanceGroupTreeNodeWrapper tmpInstanceGroup[] = getDelWrapper(tmpInstanceGroupsToDel);
                // notify that groups are to be deleted.
                argumentSupplier_.propertyChange(new PropertyChangeEvent(this, "delete_children", null, tmpInstanceGroup));
                // delete groups
                removeFromChildren(tmpInstanceGroup);
            }
        }
        
        // Must come after both diffs, which compare against the previous list.
        m_instanceGroups_ = tmpGroups;
        // update the groups which are in the list
        for (int i = 0; i < newGroups.size(); i++) {
            for (int j = 0; j < children_.length; j++) {
                
                InstanceGroupTreeNodeWrapper wrapper = (InstanceGroupTreeNodeWrapper)children_[j];
                OracleInstanceGroupsInfo newGrp = newGroups.get(i);
                OracleInstanceGroupsInfo oldGrp = wrapper.getInstanceGroup();
                if (newGrp.equals(oldGrp))
                {
                    wrapper.setOracleInstanceGroup(newGroups.get(i));
                }
            }
        }
    }
    
    
    /**
     * If no manager is set, the parent is asked to construct one, and wrappers get whatever
     * m_oracleAppMgmt holds afterwards. Each wrapper is parented to this node and given the
     * current selection listener. Null input yields an empty array.
     */
    private InstanceGroupTreeNodeWrapper[] wrapInstanceGroups(OracleInstanceGroupsInfo[] instanceGroups)
    {
        // set the reference to the Oracle application object
        if(m_oracleAppMgmt == null) ((NBEOracleApplicationObject)getParent()).constructMgmt();
        InstanceGroupTreeNodeWrapper tmp[] = null;
        if (instanceGroups != null) {
            tmp = new InstanceGroupTreeNodeWrapper[instanceGroups.length];
            for (int i = 0; i < instanceGroups.length; i++) {
                tmp[i] = new InstanceGroupTreeNodeWrapper(instanceGroups[i], m_oracleAppMgmt);
                tmp[i].setParent(this);
                tmp[i].setBaseInfoListener(baseInfoListener_);
            }
        } else {
            tmp = new InstanceGroupTreeNodeWrapper[0];
        }
        return tmp;
    }    
    
    /** Returns an image to be used to display this object.
    */
    public Icon getIcon(){
        // Loaded once and cached. If loading throws, null is returned and icon_ stays null, so the
        // next call tries again.
        if ( icon_ == null ) {
            try {
                icon_ = new ImageIcon(vrts.nbu.admin.LocalizedConstants.URL_Create_Group_Instances);
            } catch ( Exception e ) {
                return null;
            }
        }
        return icon_;
    }
    /** Gets a displayable name of the object.
    */
    public String getDisplayName(){
		// The caption depends on whether RAC support is enabled in the configuration.
		if(NbjConfig.getInstance().enableORCLRAC()) 
			return TR_App_Single_Instance_Groups;
		else
        	return TR_App_Instance_Groups;
    }

    /** Make a copy of me.
        @return a copy of this UI Object.
    */
    public UIObject makeCopy( UIArgumentSupplier argSup ){
        // The copy is a new node that registers its own adapter listener and queues its own fetch,
        // as the constructor does.
        return (UIObject)
        (new NBEInstanceGroupsObject(argSup));
    }

    public JToolBar getAppToolBar()
    {
        return parent_.getAppToolBar();
    }

    public JMenuBar getAppMenuBar()
    {
        return parent_.getAppMenuBar();
    }

    // tree selections
    public void doAction(int action) {
       // Action 1 is the tree selection. It is ignored until a manager is set.
       if (action ==  1 && 
           m_oracleAppMgmt != null) {
          m_oracleAppMgmt.instanceGroupInfoTreeNodeSelected();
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
	   // Always reports true, even before a manager is set.
	   return true; 
   }
	
  /**
	* get the DocFlavor associated with the print data
	*
	* @return DocFlavor
   	*/
   public DocFlavor getDocFlavor(){
       // Requires setOracleMgmt to have been called first; the manager is used without a null
       // check, as in getPrintData and getTransferable.
       return m_oracleAppMgmt.getDocFlavor();   
   }

 /**
 * Gets the data to print for a particular page format.
 *
 * @param       userPageFormat the page format selected by the user, null if user cancels
 * @return      Either a Printable or a Pageable or null depending on the implementations from getDocFlavor().
 */
    public Object getPrintData(PageFormat userPageFormat) {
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
     * Sets the Oracle application management object for this node and its children.
     */
	public void setOracleMgmt(OracleApplicationMgmt m_oracleManager)
	{
		// Pushes the manager to existing children. Children created later receive it through
		// wrapInstanceGroups.
		m_oracleAppMgmt = m_oracleManager;
        if(children_ != null) {
            for (int i = 0; i < children_.length; i++)
                ((InstanceGroupTreeNodeWrapper)children_[i]).setOracleApplicationMgmt(m_oracleAppMgmt);
        }
	}
   
   public UIObject[] getChildren() {
      
      // Returns the internal array itself, which is null before the first refresh has added
      // children.
      return children_;
   }
   
   /**
    * An exception has occured in the portal layer.
    * @param ee The event containing the throwable.
    */
    public void portalException(PortalExceptionEvent ee){
        ;
    }
	
	/**
	 * These listener callbacks do nothing. Only the two refresh callbacks below change this node's
	 * children.
	 */
	public void oracleInstanceCreated(OracleAppEvent oae)
	 {
		 ;
	 }

	 /**
	  * A Oracle Instance has been deleted
	  *	
	  */
	 public void oracleInstanceDeleted(OracleAppEvent oae)
	 {
		 ;		 
	 }

	 /**
	  * A Oracle Instance has been modified
	  *	
	  */
	 public void oracleInstanceModified(OracleAppEvent oae)
	 {
		 ;		 
	 }
	 /**
	  * A Oracle Instances has been Refreshed
	  * @param oae The Event
	  */
	 public void oracleInstancesRefreshed( OracleAppEvent oae)
	 {
		// Instance refreshes also carry group data. An event without group data leaves the
		// children unchanged.
		if (oae.getInstanceGroupsInfo() != null) 		 
		  updateChildren(oae.getInstanceGroupsInfo());
	 }

	 /**
	  * A Oracle Instance Groups have been Refreshed
	  * @param oae The Event
	  */
	 public void oracleInstanceGroupsRefreshed( OracleAppEvent oae)
	 {
		if (oae.getInstanceGroupsInfo() != null) 		 
		  updateChildren(oae.getInstanceGroupsInfo());
	 }	
    /**
     * A Oracle instance group has been deleted 
     * @param oae The Event
     */
    public void oracleInstanceGroupsDeleted( OracleAppEvent oae)
    {
        ;
    }
        
    /**
     * A Oracle instance group has been created 
     * @param oae The Event
     */
    public void oracleInstanceGroupCreated( OracleAppEvent oae)
    {
        ;
    }

	 /**
	  * A Oracle RAC has been deleted 
	  * @param oae The Event
	  */
	 public void oracleRacDeleted( OracleAppEvent oae)
	 {
		 ;
	 }

	 /**
	  * A Oracle RAC has been created 
	  * @param oae The Event
	  */
	 public void oracleRacCreated( OracleAppEvent oae)
	 {
		 ;
	 }	 

	 /**
	  * A Oracle RAC has been modified 
	  * @param oae The Event
	  */
	 public void oracleRacModified( OracleAppEvent oae)
	 {
		 ;			 
     }
     
     /**
	  * A Oracle RAC has been refreshed 
	  * @param oae The Event
	  */
	 public void oracleRacsRefreshed( OracleAppEvent oae)
	 {
		 ;			 
     }

    /**
     * Credentials for a list of Oracle instances have been fetched  
     * @param oae The Event
     */
    public void oracleCredentialsFetched( OracleAppEvent oae)
    {
    }
    
    public void oracleCredentialsValidated(OracleAppEvent oae) {
        ;
    }

    /**
     * Oracle RAC Instances have been refreshed 
     * @param oae The Event
     */
    public void oracleRacInstancesRefreshed(OracleAppEvent oae)
    {
        ;
    }
    
	public void oracleRacInstanceCreated(OracleAppEvent oae)
	{
		;
	}
	/**
	 * A Oracle RAC Instance has been deleted
	 *	
	 */
	public void oracleRacInstanceDeleted(OracleAppEvent oae)
	{		
		;		 
	}

	/**
	 * A Oracle RAC Instance has been modified
	 *	
	 */
	public void oracleRacInstanceModified(OracleAppEvent oae)
	{	
		;		 
	}

   public void showHelpTopic( String id, Window hbOwner ) 
   {
      // The fallback help topic is fixed for this node.
      Util.showHelpTopic(id,
          "HSIDD_APP_ORACLE_INSTANCE_GROUPS_MAIN_HELP", hbOwner);
   }
       
    public void oracleInstanceTablespaceRefreshed(OracleAppEvent ae)
	{
	    ;
	}
	
	public void oracleInstanceDatafilesRefreshed(OracleAppEvent ae)
	{
	    ;
	}
	
	public void oracleInstanceDumpAreaRefreshed(OracleAppEvent ae)
	{
	    ;
	}
	
	public void oracleInstanceDFCopyAreaRefreshed(OracleAppEvent ae)
	{
	    ;
	}
	
	public void oracleInstanceDatabasesRefreshed(OracleAppEvent ae)
	{
	    ;
	}    
}
