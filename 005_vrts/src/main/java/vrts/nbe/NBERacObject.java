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
import vrts.nbu.admin.applications.oracle.OracleApplicationMgmt;
import vrts.nbu.admin.applications.oracle.OracleRacTreeNodeWrapper;
import vrts.nbu.admin.common.BaseInfoSelectionListener;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener;
import vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppDelegate;
import vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppEvent;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleRacInfo;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * That which implements an Oracle RACs tree node for the 
 * Explorer Tree. 
 * this everything except the RAC instance objects
 */
public class NBERacObject
	extends NBEObject
	implements Exportable, PrintCapable, Troubleshooter.NotSupported, LocalizedConstants, IOracleInstanceListener {
	/**
	 * BaseSelectedListener must be set after construction. Needed by
	 * children when they are created.
	 */
	private BaseInfoSelectionListener baseInfoListener_ = null;


	/**
	 * The handle to the Oracle application Mgmt
	 */
	private OracleApplicationMgmt m_oracleAppMgmt = null;

	/** the list of rac that relates to the children  */
	private OracleRacInfo[] m_oracleRacs_ = null;

		/**
	 * the handle to the oracle application plugin adapter
	 */
	private OracleAppDelegate m_oracleAdapter = null;

	/**
	 * The constructor registers this object as an adapter listener and then queues a fetch of all
	 * RACs. The children arrive later through oracleRacsRefreshed.
	 */
	public NBERacObject(UIArgumentSupplier argumentSupplier)
	{
		super( argumentSupplier );
		// Add ourself as a listener for Oracle plugin events
	ServerPortal serverPortal = PortalControl.getServerPortal(argumentSupplier);
	m_oracleAdapter = serverPortal.getOracleAppAdapter();
	// The listener is registered before the fetch is queued.
	m_oracleAdapter.addOracleAppModelListener( this );
		//Start refreshing model
		try {
			// The fetch runs later through CommonUtil.invokeLater. An exception raised while
			// scheduling it is printed, and construction still completes.
			CommonUtil.invokeLater(
				new Runnable() {
					public void run() {
						// NBERacObject.this is required, because plain this would refer to the
						// Runnable.
						m_oracleAdapter.fetchAllOracleRacs(NBERacObject.this, true);
					}
				});
		} catch (Exception ex) {			
			ex.printStackTrace();
		}
	}

	/**
	 * Gets the display component from the parent Oracle application object.
	 */
	public Component getDisplayComponent()
	{
		NBEOracleApplicationObject parentNBE = (NBEOracleApplicationObject)getParent();
		return parentNBE.getPanel( "oracle-RAC-display" );
	}

	/**
	 * Get the popup menu associated with this that must be shown.</p>
	 * The popup menu is actually the one we have from <code>OracleAppMgmt</code>
	 * @return the popup menu
	 */
	public CommonPopupMenu getPopupMenu() {
		CommonPopupMenu popupMenu = null;
		if (m_oracleAppMgmt != null)
			popupMenu = m_oracleAppMgmt.getTreePopupMenu("oracle-RAC-display");
        return popupMenu;
    }

	/**
	 * Sets the selection listener and passes it on to all existing children.
	 * @param l the listener to set
	 */
	public void setBaseInfoListener(BaseInfoSelectionListener l) {
		//update the listener
		baseInfoListener_ = l;
		// children_ is null before the first refresh. Children wrapped later pick up
		// baseInfoListener_ in wrapOracleRacs.
		if (children_ != null) {
			for (int i = 0; i < children_.length; i++) {
				((OracleRacTreeNodeWrapper)children_[i]).setBaseInfoListener(
					baseInfoListener_);
			}
		}
	}

	/**
	 * This determines which of the children_ should be deleted
	 * The collection match is to be done à la baseInfo equals
	 */
	private OracleRacTreeNodeWrapper[] getDelWrapper(OracleRacInfo[] racs) {
		// For each RAC, this takes the first child whose wrapped RAC equals it. A RAC with no
		// matching child adds nothing, so the result can be shorter than racs. children_ must be
		// non-null.
		Vector tmp = new Vector();

		for (int i = 0; i < racs.length; i++) {
			for (int j = 0; j < children_.length; j++) {
				if (racs[i].equals(((OracleRacTreeNodeWrapper)children_[j]).getOracleRac())) {
					//add this element in case of match
					tmp.addElement(children_[j]);
					break; //quit the next loop
			}
			}
		}
		OracleRacTreeNodeWrapper[] delChildren = new OracleRacTreeNodeWrapper[tmp.size()];
		tmp.copyInto(delChildren);
		return delChildren;
	}

	/**
	 * Adds the newChildren to list of children_.</p>
	 * If there are no children yet, newChildren becomes the list; returns
	 * as is if newChildren is null.
	 */
	private void addToChildren(OracleRacTreeNodeWrapper[] newChildren) {
		// When there are no children yet, newChildren becomes the list as it is, even if it is
		// null.
		if (children_ == null) {
			children_ = newChildren;
			return;
		}

		if (newChildren == null) {
			return;
		}

		//do a dumb merge
		//add them all
		Vector tmp = new Vector(children_.length + newChildren.length);
		// Existing children come first, then the new ones, with no duplicate check. For example, 2
		// existing plus 1 new gives 3.
		for (int i = 0; i < children_.length; i++) {
			tmp.addElement(children_[i]);
		}

		for (int i = 0; i < newChildren.length; i++) {
			tmp.addElement(newChildren[i]);
		}
		children_ = new OracleRacTreeNodeWrapper[tmp.size()];
		children_ = (OracleRacTreeNodeWrapper[]) 
			tmp.toArray(children_);
	}



	/**
	 * Remove removedChildren from the list of children_</p>
	 * Returns as is if removedChildren is null or empty, or if there are
	 * no children.
	 */
	private void removeFromChildren(final OracleRacTreeNodeWrapper[] 
		removedChildren) {
		//ensure that we are not going any futther
		if ((removedChildren == null) || (removedChildren.length == 0)) {
			return;
		}

		if (children_ == null) {
			//no use removing something that is not there
			return;
		}

		// This sets only the initial capacity. removedChildren must not be longer than children_,
		// or the negative capacity makes Vector throw IllegalArgumentException.
		Vector tmp = new Vector(children_.length - removedChildren.length);
		boolean found = false;

		for (int i = 0; i < children_.length; i++) {

			found = false;

			for (int j = 0; j < removedChildren.length; j++) {
				// Matching uses the wrappers' equals.
				if (removedChildren[j].equals(children_[i])) {
					found = true;

					break; //get out of this inner loop
		}
			}

			//if we did not find this element add to tmp
			if (!found) {
				tmp.addElement(children_[i]);
			}

		}

		children_ = new OracleRacTreeNodeWrapper[tmp.size()];
		children_ = (OracleRacTreeNodeWrapper[]) 
			tmp.toArray(children_);
	}


   /**
	* Brings the children in line with the given list of RACs: wraps and adds
	* new RACs, removes the wrappers of RACs that are gone, and updates the
	* RAC info of the existing wrappers.
   */
	private void updateChildren(ArrayList<OracleRacInfo> newRacs) {
		// A snapshot of the new list is taken. It is diffed against the previous one and then
		// becomes the previous list.
		OracleRacInfo[] tmpRacs = (OracleRacInfo[]) newRacs.toArray(new OracleRacInfo[newRacs.size()]);
		//see if anything as to be added
		Vector tmp = BaseInfo.diffArray(m_oracleRacs_, tmpRacs);

		// The diff result is treated as the RACs to add. The "add_children" event is fired with
		// the new wrappers before they are added to children_.
		if ((tmp != null) && (tmp.size() > 0)) {
				//create a new array to hold the contents
				OracleRacInfo[] racsToAdd = new OracleRacInfo[tmp.size()];
				tmp.copyInto(racsToAdd);
				//generate the wrappers from this diff
				OracleRacTreeNodeWrapper[] tmpRac = wrapOracleRacs(racsToAdd);

				//fire new children
				argumentSupplier_.propertyChange(new 
					PropertyChangeEvent(this, "add_children", null, tmpRac));

				//add the wrapped nodes to the children_
				addToChildren(tmpRac);
			}

		//watch out for the null-ness of m_oracleRacs_
		if ((m_oracleRacs_ != null) && (m_oracleRacs_.length > 0)) {
			//first up, see if anything has to be removed
			tmp = BaseInfo.diffArray(tmpRacs, m_oracleRacs_);

			// The diff result is treated as the RACs to remove. This is skipped on the first
			// refresh, while m_oracleRacs_ is null or empty. "delete_children" is fired before the
			// wrappers leave children_.
			if ((tmp != null) && (tmp.size() > 0)) {
				//create a new array to hold the contents
				OracleRacInfo[] racsToRemove = new OracleRacInfo[tmp.size()];
				tmp.copyInto(racsToRemove);

				//find the wrappers to remove
				OracleRacTreeNodeWrapper[] tmpRac = getDelWrapper(racsToRemove);

				//fire deleted children
				argumentSupplier_.propertyChange(new 
					PropertyChangeEvent(this, "delete_children", 
						null, tmpRac));

				//remove the wrapped nodes from the children_
				removeFromChildren(tmpRac);
			}
		}

		// The next refresh diffs against this list, so it is replaced even when nothing was added
		// or removed.
		m_oracleRacs_ = tmpRacs;
		//Update the existing elements
		for (int i=0; i<newRacs.size(); i++) {
			// children_ is non-null whenever newRacs is non-empty here. On the first refresh the
			// additions above populate it.
			for (int j = 0; j < children_.length; j++) {
				OracleRacTreeNodeWrapper wrapper = (OracleRacTreeNodeWrapper) children_[j];
				if (newRacs.get(i).equals(wrapper.getOracleRac())) {
					// Wrappers whose RAC equals a new entry receive the new info object, so they
					// show the latest details.
					wrapper.setOracleRac(newRacs.get(i));
	}
			}
		}
	}

	/**
	 * Wrap an array of OracleRacInfo objects into tree node wrappers.</p>
	 * Thread Control: None.
	 * @param oracleRacs array of OracleRacInfo objects.
	 * @return an array of OracleRacTreeNodeWrappers, empty if oracleRacs is null.
	 */
	private OracleRacTreeNodeWrapper[] wrapOracleRacs(OracleRacInfo[] oracleRacs) {
	// The parent must be an NBEOracleApplicationObject. The wrappers below receive whatever
	// m_oracleAppMgmt holds after this call.
	if(m_oracleAppMgmt == null )
	{
		//creates a new instance
		((NBEOracleApplicationObject)getParent()).constructMgmt();
	}

		if ((oracleRacs != null)) {
			OracleRacTreeNodeWrapper[] tmp = 
				new OracleRacTreeNodeWrapper[oracleRacs.length];
			for (int i = 0; i < oracleRacs.length; i++) {
				tmp[i] = new OracleRacTreeNodeWrapper(oracleRacs[i], m_oracleAppMgmt);
			tmp[i].setParent(this);
			tmp[i].setBaseInfoListener(baseInfoListener_);
			}
			return tmp;
		}
		// A null input gives an empty array, never null.
		return new OracleRacTreeNodeWrapper[0];
	}

    /**
     * Gets the icon associated with the object
     * @return the icon
     */
	public Icon getIcon()
	{
		if( icon_ == null )
		{
			try
			{
				icon_ = new ImageIcon( vrts.nbu.admin.LocalizedConstants.URL_Create_Group_Instances);
			}
			catch(Exception e)
			{
				return null;
			}
		}
		return icon_;
	}

	/**
	 * Gets the name for the tree node
	 * @return the tree node name
	 */
    public String getDisplayName()
    {
			return TR_App_RAC;
    }

    /**
     * Make a copy of the object
     * @param argSup UIArgumentSupplier
     * @return the copy
     */
    public UIObject makeCopy(UIArgumentSupplier argSup)
    {
		// The copy registers its own listener and starts its own fetch. The manager and children
		// are not carried over.
		NBERacObject obj = new NBERacObject(argSup);
		return obj;
    }

    /**
     * Gets the tool bar associated with the object
     * @return the toolbar
     */
    public JToolBar getAppToolBar() {
	return parent_.getAppToolBar();
    }

    /**
     * Gets the menu bar associated with the object
     * @return the menu bar
     */
    public JMenuBar getAppMenuBar() {
	return parent_.getAppMenuBar();
    }

    /**
     * Executes an action for this object
     * @param mode int
     */
    public void doAction( int mode ) {
		if (mode == 1) {
			if (m_oracleAppMgmt != null) {
				m_oracleAppMgmt.racInfoTreeNodeSelected();
			}
		}
    }

	
	/**
	 * Must be implemented to support printing.
	 * Always returns true.
	 */
	public boolean isPrintCapable() {
	    return true;
	}

	/**
	 * This is for selective support. If a panel is print capable, but
	 * the data currently selected isn't, then you manipulate the flavor.
	 * Perhaps by having isPrintCapable check a flag you set.
	 * @return the DocFlavor (the type of doc)
	 */
	public DocFlavor getDocFlavor() {
	    // This needs setOracleMgmt to have been called with a non-null manager. The same holds for
	    // getPrintData and getTransferable.
	    return m_oracleAppMgmt.getDocFlavor();
	}

	/**
	 * Return whatever kind of Object is needed for the DocFlavor returned
	 * by getDocFlavor.
	 * This is for selective support. If a panel is print capable, but
	 * the data currently selected isn't, then you manipulate this sort of
	 * thing.
	 * Although the type windows deals with is Printable, this is up to 
	 * the implementing class.
	 * @return the printable object for windows/the spooling system.
	 */
	public Object getPrintData(PageFormat userPageFormat) {
	    return m_oracleAppMgmt.getPrintData(userPageFormat);
	}


	/**
	 * Always returns true: the current selection may be transferred.
	 */
	public boolean isExportable() {
	    return true;
	}

	/**
	 * allows for selective support of Transferability. if the data
	 * selected is exportable, then return a non-null Transferable.
	 * @return the transferable.
	 */
	public Transferable getTransferable() {
	    return m_oracleAppMgmt.getTransferable();
	}

    /**
     * Called whenever this object's display component is brought to the front.
     * Reinitializes the view if the display component changed.
     * @param displayComponentChanged boolean if the display component changed
     */
    public void activate(boolean displayComponentChanged )
    {
			if( displayComponentChanged)
		{
				if( null != m_oracleAppMgmt) {
						m_oracleAppMgmt.initializeView();
				}
		}
    }

	/**
	 * The manager is pushed to every existing child. Children wrapped later receive it in
	 * wrapOracleRacs.
	 */
	public void setOracleMgmt(OracleApplicationMgmt m_oracleManager) {
		m_oracleAppMgmt = m_oracleManager;
		if (children_ != null) {
			for( int i=0; i<children_.length ; i++) {
				((OracleRacTreeNodeWrapper) children_[i]).setOracleApplicationMgmt(m_oracleAppMgmt);
			}
		}
	}

    /**
     * This returns null until the first refresh with RACs has populated children_.
     */
    public UIObject[] getChildren() {
				return children_;
    }

	//IOracleInstanceListener callbacks.
	public void portalException(PortalExceptionEvent e) {}

	public void oracleInstanceCreated( OracleAppEvent e ) {}

	public void oracleInstanceDeleted( OracleAppEvent e ) {}

	public void oracleInstanceModified( OracleAppEvent e ) {}

	public void oracleInstancesRefreshed( OracleAppEvent e ) {}

	public void oracleInstanceGroupsRefreshed( OracleAppEvent e ) {}

	/**
	 * Only the RAC refresh and RAC-instance-created events rebuild the children. The other
	 * callbacks ignore their events.
	 */
	public void oracleRacsRefreshed( OracleAppEvent e ) {
    	if (e.getRacInfo() != null)
			updateChildren(e.getRacInfo());
	}
	
	public void oracleRacDeleted( OracleAppEvent e ) {}

	public void oracleRacCreated( OracleAppEvent e ) {}

	public void oracleRacModified( OracleAppEvent e ) {}

	public void oracleRacInstancesRefreshed( OracleAppEvent e ) {}

	/**
	 * This rebuilds the children from the RAC list carried by the event, in the same way as a
	 * refresh.
	 */
	public void oracleRacInstanceCreated( OracleAppEvent e )
	{
    	if (e.getRacInfo() != null)
			updateChildren(e.getRacInfo());
	}

	public void oracleRacInstanceDeleted( OracleAppEvent e ) {}

	public void oracleRacInstanceModified( OracleAppEvent e ) {}

	public void oracleCredentialsValidated( OracleAppEvent e ) {}

	public void oracleInstanceGroupsDeleted( OracleAppEvent event )
	{
	}

	public void oracleCredentialsFetched( OracleAppEvent event ) {}

	public void oracleInstanceGroupCreated( OracleAppEvent e ) {}

       /**
     * This shows help
	 * @param helpSet the help set to use
	 * @param window parent for this action
	 */
	public void showHelpTopic(String helpSet, Window window) {
		Util.showHelpTopic(helpSet, "HSIDD_APP_ORACLE_RACS_MAIN_HELP", window );
   	}

    public void oracleInstanceTablespaceRefreshed( OracleAppEvent e ) {}

	public void oracleInstanceDatafilesRefreshed( OracleAppEvent e ) {}

	public void oracleInstanceDumpAreaRefreshed( OracleAppEvent e ) {}

	public void oracleInstanceDFCopyAreaRefreshed( OracleAppEvent e ) {}
    
    
    public void oracleInstanceDatabasesRefreshed( OracleAppEvent event ) {}
}
