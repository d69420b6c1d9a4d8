/*
 * Abstract base for BMR management panels that gets a server portal when built, lets subclasses
 * supply the UI component, tables, menus and toolbar, and loads server data on a background
 * thread. getDisplayPane builds the UI component once, then the menu bar and toolbar, applies the
 * menu state from shouldEnable, and starts a load while m_bFirstTime is true. Selection, printing
 * and export all read from the pane that getCurrentPane returns, so subclasses must have that pane
 * ready before these calls.
 */
package vrts.nbu.admin.bmr;

import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.util.BitSet;

import javax.print.DocFlavor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.event.ListSelectionEvent;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.VMultiViewModel;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.framework.ExportSelectionProvider;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIComponent;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.common.CommonBaseMgmt;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.ServerPortal;

public abstract class BMRBasePanel 
    extends  CommonBaseMgmt
    implements LocalizedConstants,
               ExportSelectionProvider,
               Exportable {

    protected UIComponent    m_uicComp;
	protected CommonMenu     m_menuAction;
	protected CommonMenu     m_menuView;
	protected CommonMenu     m_menuEdit;    
	protected CommonMenuItem m_menuItemRefresh;
	protected RefreshAction  m_refreshAction;
    protected boolean        m_bFirstTime     = true;
    
    /**
     * Set while a load thread runs getResourcesFromServer; any load thread that starts while it is
     * set returns at once without loading.
     */
    private boolean          m_gettingResources;
    protected ServerPortal   m_serverPortal;
    
    protected abstract UIComponent     createUIComp();
    protected abstract void            initTables();
    protected abstract JVMultiViewPane getCurrentPane();
    protected abstract void            getResourcesFromServer(boolean bManualRefresh);

    public BMRBasePanel(UIArgumentSupplier argumentSup, UIObject uiparent) {
    
    	super(argumentSup, uiparent);    	    
        debugHeader_ = "bmr.BMRBasePanel-> ";
        // If getServerPortal throws a RuntimeException, a new portal is created from the
        // supplier's subject and server name instead.
        try {
            m_serverPortal = PortalControl.getServerPortal(argumentSupplier_);
        } catch (RuntimeException re) {
            m_serverPortal = PortalControl.createServerPortal(argumentSupplier_, 
                                                            argumentSupplier_.getSubject(),
                                                            argumentSupplier_.getServerName());
        }
        // Runs after m_serverPortal is assigned, so subclass table setup can already use the
        // portal.
        initTables();
    }
    
    public JPanel getDisplayPane() {
    
        JPanel jpReturn = new JPanel();
        // The UI component is created only on the first call; later calls reuse it and only
        // rebuild the menus and toolbar.
        if (m_uicComp == null) {
            m_uicComp = createUIComp();
        }
        jpReturn = m_uicComp;
        createMenuBar();
        createToolBar();
        // With the default shouldEnable this passes null, and the default setMenuState ignores it;
        // subclasses that override one should override both.
        setMenuState( shouldEnable() );
        if ( m_bFirstTime ) {
            fireGetResourcesFromServer( true, false ); // Use background thread
        }
        return jpReturn;
    }
    
    public void processSelectionChanged(ListSelectionEvent lse) {

    	setMenuState( shouldEnable() );
    }
    
        
    
    /**
     * flag is passed on to getResourcesFromServer as bManualRefresh. With bBlock false the caller
     * returns right after start; with true it waits in join until the load ends, for example
     * (true, true) gives a manual refresh that finishes before the method returns.
     */
    protected void fireGetResourcesFromServer( final boolean flag, boolean bBlock ) {
        Thread t = new Thread(new Runnable() {
            public void run() {
                if ( m_gettingResources ) {
                    return;
                }
                m_gettingResources = true;
                getResourcesFromServer(flag);
                m_gettingResources = false;
            }
        });
        t.start();
        
        if ( !bBlock ) {
            return;
        }
        
        try {
            t.join();
        } catch (InterruptedException ie) {
            debugPrint("Interrupted while waiting for load to finish");
        }
    }

    protected UIComponent getCurrentUIComp() {
        return m_uicComp;
    }
    
    public void activate(boolean printDisplay) {}

	public void deactivate(boolean printDisplay) {}
    
	public void close() {

	}

            
	/* reimplement this, any adding or removing menu items will be done here */
	protected void setMenuState(BitSet stateBS) {
		
	}
    
	/* reimplement this, any adding or removing should return Bitset */
	protected BitSet shouldEnable() {
		return null;
	} 
	
	public javax.swing.JToolBar getToolBar() {
 		return toolbar_;
	}

	public javax.swing.JMenuBar getMenuBar() {
		return menubar_;
	}
       
	protected JToolBar createToolBar() {
		return null;
	}
	
	protected JMenuBar createMenuBar() {
		return null;
	}
	
	protected void resetMenuAndToolbarWidgets(boolean bEnable) {
		setMenuState( shouldEnable() );
	}
		
	/**
	 * Selected view rows are first mapped to data model rows, so sorting does not change which
	 * objects are returned; selected model rows {2, 5} give an array of those two row objects.
	 * With no selection the result is null, not an empty array.
	 */
	public Object[] getSelectedObjects() {
	    JVTable table = getCurrentPane().getTable();
	    VMultiViewModel model = (VMultiViewModel) table.getDataModel();
	    int [] rowI = table.getSelectedDataModelRows();	    
	    Object[] returnInfo = null;
	    if(rowI.length > 0){
		returnInfo = new Object [rowI.length];
		for(int i=0; i < rowI.length; i++){
		 	returnInfo[i] = model.getRowObject(rowI[i]);
		}
	    }
	    return returnInfo;
	}

    /**
     * Returns the first selected object, or null when getSelectedObjects gives null or nothing.
     */
    public Object getSelectedObject() {
        Object[] objArr = getSelectedObjects();
        if ( objArr != null && objArr.length > 0 ) {
            return objArr[0];
        }
        return null;
    }

	public void refreshDisplay(BitSet objectTypeBS, boolean bManualRefresh, boolean bScroll) {		
	}
		
	protected void doAction(String s) {}

	abstract class BMRBasePanelAction 
        extends CommonAbstractAction {
	
		public BMRBasePanelAction(){}
		public BMRBasePanelAction(String name) {
			super(name);
		}
		public BMRBasePanelAction(String name, Icon icon) {
			super(name, icon);
		}
		public void setState() {
			this.setEnabled(isEnabled());
		}				
	}   
	class RefreshAction
        extends BMRBasePanelAction {
        
		/**
		 * Starts disabled; it is enabled only where subclass menu state code turns it on.
		 */
		public RefreshAction() {
			super(vrts.shared.LocalizedConstants.MN_Refresh, new ImageIcon(vrts.nbu.LocalizedConstants.URL_Gs_Refresh));
			setEnabled(false);
		}
		public void actionPerformed(ActionEvent evt) {
		    // A manual refresh on a background thread that does not wait for the load to finish.
		    fireGetResourcesFromServer( true, false ); // Use background thread;
		}
	}
    
    ///////////////////////////////////////////////////////////////////////////////
    //// ExportSelectionProvider implementation
    ///////////////////////////////////////////////////////////////////////////////
    public Object getTarget() {
        // The panel itself is the export target, as it is also the export selection below.
        return this;
    }

    ///////////////////////////////////////////////////////////////////////////////
    //// Printable implementation
    ///////////////////////////////////////////////////////////////////////////////

    public boolean isPrintCapable() {
        return true;
    }
    

	/**
	 * PrintService
	 */
	public DocFlavor getDocFlavor() {
	    // Print data, the doc flavor and the transferable all come from the current pane, so they
	    // follow whichever view is shown.
	    return getCurrentPane().getDocFlavor();
	}

	public Object getPrintData(PageFormat userPageFormat) {
	    return getCurrentPane().getPrintData(userPageFormat);
	}
	
    /**
     * Exportable implementation
     */
	public boolean isExportable() {
	    return true;
	}
	public Transferable getTransferable() {
	    return getCurrentPane().getTransferable();
	}


    public Object getExportSelection() {
        return this;
    }
	
}
