package vrts.nbu.admin;

import java.awt.Component;
import java.awt.datatransfer.Transferable;
import java.awt.print.PageFormat;
import java.util.BitSet;

import javax.print.DocFlavor;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.swing.JVMenu;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.CommonBaseMgmt;

    /**
     * A child node that forwards New, Change and Delete enabling to its parent node manager and
     * tracks whether it is the currently selected node.
     */
    public abstract class AbstractChildNodeManager extends CommonBaseMgmt
    {
    	
	    // Provides access to this panel through the given argument
	    // supplier.  The argument supplier may contain information specific
	    // to a data viewing panel implementation required to access
	    // application data required for the panel implementation.
    	public AbstractChildNodeManager( UIArgumentSupplier argsSupplier )
    	{
    		super ( argsSupplier );
    	}
    	
	    // Methods to allow adding and removing menu entries from the parent node
	    // manager. Currently New, Change and Delete as provided.
	    public void setParentNodeManager( AbstractParentNodeManager parentNodeManager )
	    {
	    	// Accepts null. The enable setters below then do nothing.
	    	m_parentNodeManager = parentNodeManager;
	    }
	    
	    public void setNewEnabled( boolean enabled )
	    {
	    	// Does nothing until a non-null parent has been set, and the same holds for the two
	    	// setters below.
	    	if( m_parentNodeManager != null )
	    	{
	    		m_parentNodeManager.setNewEnabled( enabled );
			}
	    }
	    
	    public void setChangeEnabled( boolean enabled )
	    {
	    	if( m_parentNodeManager != null )
	    	{
	    		m_parentNodeManager.setChangeEnabled( enabled );
			}
	    }
	    
	    public void setDeleteEnabled( boolean enabled )
	    {
	    	if( m_parentNodeManager != null )
	    	{
	    		m_parentNodeManager.setDeleteEnabled( enabled );
			}
    	}
    	
    	public void setNodeSelected()
    	{
    		// Only sets the flag. Unlike activated, it does not touch the menu or toolbar widgets.
    		m_currentlySelectedNode = true;
    	}
    	
    	public void clearNodeSelected()
    	{
    		m_currentlySelectedNode = false;
    	}
    	
		/** Supplies a Component to be displayed within this panel.
		  * @return The Component to display.
		  */
    	public abstract Component getDisplayComponent();
    	
		/** Provides access to a Transferable object formed from the data
		  * associated with the given view component.
		  * @return The data to be put to the clipboard in the form
		  * of a java.awt.datatransfer.Transferable. The value
		  * <CODE>null</CODE> indicates that data is unavailable
		  * from the given component, not that there is a problem
		  * transfering the data for the panel.
		  */
    	public abstract Transferable getTransferable();
    	
        /** Provides the DocFlavor to use when printing the data displayed by
          * this object.
          * @return The DocFlavor.
          */
    	public abstract DocFlavor getDocFlavor();
    	
		/** Provides the object to pass to the PrintJob.
		  * @return The object to print.
		  */
    	public abstract Object getPrintData( PageFormat pageFormat );

		//////////////////////////////////////////
		// begin GUI-related support for ChildNodes
		//////////////////////////////////////////
		
		// Supplies parent node managers with menu items to be placed in a menu
		public abstract CommonMenuItem[] getActionMenuNewEntries();
		
		/** Supplies submenus to be placed into the Action menu along with
		  * other action menu entries.
		  * @return The array of submenus to be added to the action menu;
		  * null by default.
		  */
		public JVMenu[] getActionSubMenuEntries()
		{
			return null;
		}
		
		/** Supplies parents with particular menu items when a node
		  * implementation is active.
		  * @return The array of menu entries that need to be
		  * added to the action menu when the node becomes active;
		  * null by default.
		  */
		public CommonMenuItem[] getActionMenuEntries()
		{
			return null;
		}
		
		/** Supplies parents with particular toolbar image buttons when a
		  * node implementation is active.
		  * @return The set of <CODE>ImageButton</CODE>s necessary for the
		  * toolbar portion of the view implementation; null by default.
		  */
		public CommonImageButton[] getToolBarButtons()
		{
			return null;
		}
		
		/** Implementations must implement this method to change any default
		  * settings that may need integrating into the menu and toolbar widgets.  
		  * This method is invoked on activation and deactivation of the node.
		  * In all implementations, the following setting should occur:
		  * <li>addButton.setEnabled( enable ) </li>
		  * <li>addMenuItem.setEnabled( enable ) </li>
		  * <li>deleteButton.setEnabled( enable ) </li>
		  * <li>deleteMenuItem.setEnabled( enable ) </li>
		  * @param enable true if the node has become active and false for deactivation.
	 	  */
		public abstract void resetMenuAndToolbarWidgets( boolean enable );
		
		public void activated( boolean newToolBar )
		{
			// The flag is set before the reset, so isCurrentlySelectedNode already reports true
			// inside resetMenuAndToolbarWidgets. newToolBar is ignored.
			m_currentlySelectedNode = true;
			resetMenuAndToolbarWidgets( true );
		}
		
		/** Performs required operations on deactivation.
		  * In particular, it: <BR>
		  * <LI>1  deselects all rows,
			* 2  resets action menu and tool bar widgets enabled state to false.
			* @param newToolBar True if the display component changed.
			* @see #deSelectAllRows
		  */
		public void deactivated( boolean newToolBar )
		{
			// Cleared before the reset, so implementations see false during it. Rows are
			// deselected before the widgets are disabled.
			m_currentlySelectedNode = false;
			deSelectAllRows();
			resetMenuAndToolbarWidgets( false );
		}
		
		public abstract void deSelectAllRows();
		
		/** Used by the parent node to determine whether this child
		  * node is currently selected.
		  */
		public boolean isCurrentlySelectedNode()
		{
			return m_currentlySelectedNode;
		}
	
	    public void initDelegations( JVMultiViewPane multiViewPane )
	    {
	    	// Unlike the enable setters, there is no null check here: calling this before
	    	// setParentNodeManager throws NullPointerException.
	    	m_parentNodeManager.initDelegations( multiViewPane );
	    }
	    
		public abstract void doNewAction();
		public abstract void doChangeAction();
		public abstract void doDeleteAction();
		public abstract void doRefreshAction();
		/**
		 * Final and empty, so subclasses cannot react to refresh requests through this path;
		 * doRefreshAction is separate.
		 */
		public final void refreshDisplay( BitSet changedObjects, boolean fromClock, boolean reloadData ) {}
		public abstract CommonPopupMenu getTreePopupMenu();
		
		/**
		 * Final and always null, so a child node never supplies its own menu bar.
		 */
		final public JMenuBar getMenuBar()
		{
			return null;
		}
	
		// Provides the default toolbar of global application toolbar buttons.
		// A return value of <CODE>null</CODE> will cause the implementation to default
		//  to the global application button set.
		public final JToolBar getToolBar()
		{
			// Final, so every child node uses the global application toolbar.
			return null;
		}
		
		/**
		 * Set only through setParentNodeManager and may be null.
		 */
		protected AbstractParentNodeManager m_parentNodeManager;
		// Boolean to indicate if we are currently processing a selected node event
		protected boolean m_currentlySelectedNode = false;
	}
