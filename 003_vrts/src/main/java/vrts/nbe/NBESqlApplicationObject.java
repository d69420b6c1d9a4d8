package vrts.nbe;

import java.awt.Component;
import java.awt.Image;
import java.awt.Window;
import java.awt.datatransfer.Transferable;
import java.awt.print.PageFormat;

import javax.print.DocFlavor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.FeatureToggle;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.applications.sql.SqlApplicationMgmt;
import vrts.nbu.admin.applications.sql.SqlApplicationPanel;

/**
 * Tree node for the SQL Server application. Its children, panel, toolbar, menus, printing and
 * export all share one SqlApplicationMgmt, which is created on first use.
 */
public class NBESqlApplicationObject extends NBEAbstractParentNode
                    implements LocalizedConstants, Exportable, PrintCapable {

	private SqlApplicationMgmt m_sqlManager;
    private SqlApplicationPanel m_sqlAppPanel;
    private Image windowIcon;
    private String windowTitle;
	
    public NBESqlApplicationObject(UIArgumentSupplier argumentSupplier){
		super(argumentSupplier);
	}
	
	private void _init_manager(){
		if (m_sqlManager==null){
			// Every public entry point that touches m_sqlManager calls this first, so the manager
			// is never null when used.
			m_sqlManager = new SqlApplicationMgmt(argumentSupplier_, this);
		}
	}

	private void _init_children(){
		if (children_==null){
			// tree children
			_init_manager();
            // availability groups node only when feature 1 is enabled on the server
            if (FeatureToggle.isFeatureEnabled(1, argumentSupplier_.getServerName())) {
                // The feature check runs only when children are first built. Enabling or disabling
                // the feature later does not change the children until children_ is reset.
                children_ = new UIObject[3];
                children_[0] = new NBESqlInstancesObject(argumentSupplier_, m_sqlManager, this);
                children_[1] = new NBESqlInstanceGroupsObject(argumentSupplier_, m_sqlManager, this);
                children_[2] = new NBESqlAvailabilityGroupsObject(argumentSupplier_, m_sqlManager, this);
            } else {
                children_ = new UIObject[2];
                children_[0] = new NBESqlInstancesObject(argumentSupplier_, m_sqlManager, this);
                children_[1] = new NBESqlInstanceGroupsObject(argumentSupplier_, m_sqlManager, this);
            }			
        }
    }

	private void _init_appPanel(){
        if (m_sqlAppPanel == null) {

            _init_manager();

			// Children must exist before the panel is constructed, because the panel receives the
			// children_ array. They are added to the tree only if they were built here rather than
			// through getChildren.
			if (children_==null){
                _init_children();
                argumentSupplier_.getUIContext().addChildrenToTree(this);
            }

            m_sqlAppPanel = new SqlApplicationPanel(argumentSupplier_,
                                                    children_);
        }
    }
	
	/**
	 * Returns the UI component to be displayed in the main. 
	 */
    public Component getDisplayComponent() {
        _init_appPanel();
        return m_sqlAppPanel;
    }

    public UIObject[] getChildren() {
        _init_children();
        return children_;
    }

	public boolean hasChildren(){
        return true;
    }

	/**
	 * Returns an icon which represents this UIObject.  
	 */
   public Icon getIcon() {
		if (icon_ == null) {
			try {
				// Failures are ignored. icon_ stays null and is retried on the next call.
				icon_ = new ImageIcon(vrts.nbu.admin.config.LocalizedConstants.URL_Apps_Sql_Node);
			} catch (Exception e) {
			}
		}
		return icon_;
	}

	/**
	 * Returns a string representing this UIObject.  
	 */
	public String getDisplayName() {
		return TR_App_Sql;
	}

	/**
	 * Returns copy of this UIObject. 
	 * Contains same information as original UIObject but different name. 
	 */
	public UIObject makeCopy(UIArgumentSupplier argSup) { 
		return new NBESqlApplicationObject(argSup);
	}

	/**
	 * Nothing is released on close. The manager, panel and children are all kept.
	 */
	public void close(){
	}

	/**
	 * Returns a JToolBar object to display corresponding toolbar.
	 */
	public JToolBar getAppToolBar() {
		_init_manager();
		return m_sqlManager.getToolBar();
    }
	
	/**
     * Returns a JMenuBar object to display.
	 */
    public JMenuBar getAppMenuBar() { 
		_init_manager();
		return m_sqlManager.getMenuBar();
	}

	public void doAction(int action){
		// action 1 selects the SQL Server mode
		if (action == 1) {
			_init_manager();
            // Any other action value is ignored.
            m_sqlManager.setModeSelected(SqlApplicationMgmt.selMode.SQLSERVER);
		}
	}

	/*
	 * We need to override this method, to display the SQL Server application help topic.
	 */
	public void showHelpTopic (String helpSet, Window window) {
		Util.showHelpTopic (helpSet, "HSIDD_APP_SQL_MAIN_HELP", window);
    }

	/**
	 * Returns the window icon
	 */
	public Image getWindowIcon() {
		if (windowIcon == null) {
			try {
				ImageIcon icon = new ImageIcon(vrts.nbu.admin.config.LocalizedConstants.URL_GF_HostProperties);
				windowIcon = icon.getImage();
			} catch (Exception e) {
			}
		}
		return windowIcon;
	}
	
	/**
	 * Returns the window title
	 */
	public String getWindowTitle() {
		if (windowTitle == null) {
			String[] args = new String[3];
			args[0] = getDisplayName();
			args[1] = argumentSupplier_.getServerName();
			args[2] = ((NBEMain)argumentSupplier_).getApplicationTitle();
			// argumentSupplier_ must be an NBEMain here, or this throws ClassCastException.
			windowTitle = Util.format(FMT_Application_Title, args);
		}
		return windowTitle;
	}
	
	/**
	 * Returns whether the object is printable
	 */
	public boolean isPrintCapable() {
		// This always returns true, even before the panel exists, because print data comes from
		// the manager, not the panel.
		return true;
	}


	/**
	 * Returns the docflavor
	 */
	public DocFlavor getDocFlavor() {
		 _init_manager();
		 return m_sqlManager.getDocFlavor();
	}

	/**
	 * Returns the object for printing
	 */
	public Object getPrintData(PageFormat userPageFormat) {
		 _init_manager();
		 return m_sqlManager.getPrintData(userPageFormat);
	}
	

	/**
	 * Returns true if user is authorized to view nodes 
	 * and perform operations on it.
	 */ 
	@Override
	public boolean isAuthorized() {
        return (argumentSupplier_.isAppAuthorized(15));
    }
	
	/**
	 * Checks whether the  given object is supported for given hosttype
	 * @param hostType
	 * @return true if supports else false
	 */
	@Override
	public boolean supportsHostType(int hostType) {
                
		return (0 == hostType);
	}
	
	/**
	 * Returns whether the object is exportable
	 */
	public boolean isExportable() {
		return true;
	}
	
    @Override
    public void activate(boolean displayComponentChanged) {
        _init_manager();
        // This runs on every activation, not just the first.
        m_sqlManager.initializeView();
    }

	/**
	 * Transfers the selected rows
	 */
	public Transferable getTransferable() {
		_init_manager();
		return m_sqlManager.getTransferable();
	}

}
