/*
 * Provides the SQL application tree node. Its children, panel, toolbar, menu bar, print data and
 * export data all come from one SqlApplicationMgmt created on demand. Three private initializers
 * run in order: _init_manager creates the manager, _init_children builds two or three child nodes
 * that share it, and _init_appPanel builds the panel from those children. If the tree had not yet
 * asked for the children, _init_appPanel also registers them with it. Each public method that uses
 * the manager calls _init_manager first, so callers need no set order of calls. The window icon
 * and title are cached after they are first built.
 */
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

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.applications.sql.SqlApplicationMgmt;
import vrts.nbu.admin.applications.sql.SqlApplicationPanel;
import vrts.shared.NbjConfig;

public class NBESqlApplicationObject extends NBEAbstractParentNode
	implements LocalizedConstants, Exportable, PrintCapable {

    /**
     * Created once and shared by every child node and the panel.
     */
    private SqlApplicationMgmt		m_sqlManager;
    private SqlApplicationPanel		m_sqlAppPanel;
    private Image					windowIcon;
	private String 					windowTitle;
    
    public NBESqlApplicationObject(UIArgumentSupplier argumentSupplier) {
        super(argumentSupplier);
    }
    
    private void _init_manager() {
	if (m_sqlManager == null) {
	    // Passes this node to the manager along with the supplier.
	    m_sqlManager = new SqlApplicationMgmt(argumentSupplier_, this);	
	}
    }

    private void _init_children() {
	if (children_ == null) {
	    _init_manager();

		NbjConfig nbjConfig = NbjConfig.getInstance();
	    // Example: with enableSQLAG true the children are instances, instance groups and
	    // availability groups; otherwise only the first two. They are built once, so a later
	    // change to the setting has no effect on this node.
	    if(nbjConfig.enableSQLAG()) {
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

    private void _init_appPanel() {
        if (m_sqlAppPanel==null) {
	    _init_manager();
	    // Registers the children with the tree only when they are built here, so the panel and the
	    // tree share the same objects.
	    if (children_ == null) {
	        _init_children();
		argumentSupplier_.getUIContext().addChildrenToTree(this);
	    }
	    m_sqlAppPanel = new SqlApplicationPanel(argumentSupplier_, children_);
	}
    }
    
    public Component getDisplayComponent() {
	_init_appPanel();
        return m_sqlAppPanel;
    }
    
    
    public vrts.common.utilities.framework.UIObject[] getChildren()
    {
        _init_children();
	return children_;
    }
   

    /**
     * Always true, whatever isAuthorized returns.
     */
    public boolean hasChildren()      { return true; }
    

    public Icon getIcon() {
        if (icon_ == null) {
            // A failure leaves icon_ null, so the next call tries again.
            try {icon_ = new ImageIcon(vrts.nbu.admin.config.LocalizedConstants.URL_Apps_Sql_Node);}
	    catch (Exception e) { };
        }
        return icon_;
    }
    public String getDisplayName()            { return TR_App_Sql; }
    
    public vrts.common.utilities.framework.UIObject makeCopy(UIArgumentSupplier argSup)
    {
        return new NBESqlApplicationObject(argSup);
    }


    public void close() {
        
    }


    public JToolBar getAppToolBar() {
	_init_manager();
        return m_sqlManager.getToolBar();
    }
    public JMenuBar getAppMenuBar()  {
	_init_manager();
        return m_sqlManager.getMenuBar();
    }
    
    public void doAction(int action) {
	// Only action 1 is handled; it switches the manager to SQL Server mode.
	if(action == 1) {
	    _init_manager();
            m_sqlManager.setModeSelected(SqlApplicationMgmt.selMode.SQLSERVER);
	}
    }
    public void showHelpTopic(String helpSetDir, Window parent)
    {
        Util.showHelpTopic(helpSetDir,"HSIDD_APP_SQL_MAIN_HELP", parent);
    }

    
    public Image getWindowIcon() {
	if (windowIcon == null) {
	    try  {
		ImageIcon ii = new ImageIcon(vrts.nbu.admin.config.LocalizedConstants.URL_GF_HostProperties);
		windowIcon = ii.getImage();
	    }
	    catch (Exception e)
	    {
	    }
	}
	return windowIcon;
    }
 
  
    public String getWindowTitle() {
	// Built once; the cast requires the supplier to be an NBEMain.
	if(windowTitle == null) {
		
	    String args[] = new String[3];
	    args[0] = getDisplayName();
	    args[1] = argumentSupplier_.getServerName();
	    args[2] = ((NBEMain)argumentSupplier_).getApplicationTitle();
	    windowTitle = Util.format(FMT_Application_Title, args);
	}
	return windowTitle;
    }
  
   
    public boolean isPrintCapable() {
		return true;
	}

	public DocFlavor getDocFlavor() {
		_init_manager();
    	return m_sqlManager.getDocFlavor();
	}

	public Object getPrintData(PageFormat userPageFormat) {
		_init_manager();
		return m_sqlManager.getPrintData(userPageFormat);
	}
    
   
      public boolean isAuthorized()
    {
        return  argumentSupplier_.isAppAuthorized(15);
    }
      

      public boolean supportsHostType(int requestedServerType)
	{
	    // Only type 0 hosts show this node.
	    return (0 == requestedServerType);
	}   

	public boolean isExportable() {
		return true;
	}

    /**
     * The view is initialized on every activation, whether or not the displayed component changed.
     */
    public void activate(boolean displayComponentChanged) {
		_init_manager();
        m_sqlManager.initializeView();
	}
	
	public Transferable getTransferable() {
		_init_manager();
		return m_sqlManager.getTransferable();
	}
    

}
