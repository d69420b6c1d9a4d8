/*
 * Oracle applications tree node that lazily creates an OracleApplicationMgmt manager and two or
 * three child nodes: instances, instance groups, and a RAC node when the configuration enables it.
 * The manager is wired into the children once, after both exist. From then on it supplies the
 * toolbar, menu bar, panels, and print and export data. The first display call builds the panel,
 * adds newly made children to the tree and passes them to the panel.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.Image;
import java.awt.datatransfer.Transferable;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.applications.oracle.OracleApplicationMgmt;
import vrts.nbu.admin.applications.oracle.OracleApplicationPanel;
import vrts.shared.NbjConfig;
import vrts.shared.utilities.SharedUtil;

/**
* This class represents the "Oracle" applications node of the CyviRa Management tree
*/
public class NBEOracleApplicationObject extends NBEAbstractParentNode implements LocalizedConstants, Exportable , PrintCapable
{
   //members
   private OracleApplicationPanel oracleAppPanel = null;
   /**
    * Null until init or constructMgmt runs; while it is unset, the toolbar and menu bar return
    * null.
    */
   private OracleApplicationMgmt m_oracleManager = null;
   /**
    * Set once the manager has been handed to the children, so the wiring happens only once per
    * node.
    */
   private boolean listenersSet_;

	public NBEOracleApplicationObject(UIArgumentSupplier argumentSupplier)
	{
		super(argumentSupplier);
	}


	public Component getDisplayComponent()
	{
		if(m_oracleManager == null)
			init();
		if (oracleAppPanel == null)
		{
			oracleAppPanel = new OracleApplicationPanel(argumentSupplier_);
			// Children made here are new, so the UI context is told to add them to the tree;
			// children that already existed are not added again.
			if (children_ == null)
			{
				getChildren();
				// add the new children to the tree
				argumentSupplier_.getUIContext().addChildrenToTree(this);
			}
			oracleAppPanel.setChildren(children_);
		}
		return oracleAppPanel;
	}

	private void init() {
		m_oracleManager = new OracleApplicationMgmt(argumentSupplier_, this);
		checkTheChildren();
	}

	private void checkTheChildren() {
		// Does nothing until children exist. On the first getChildren call, init runs while
		// children_ is still null; getChildren then builds the children and calls this again to do
		// the wiring. Slots follow getChildren's layout: 0 instances, 1 groups, 2 RAC.
		if (children_ != null && !listenersSet_)
		{
			NbjConfig nbjConfig = NbjConfig.getInstance();
			((NBEInstanceGroupsObject)children_[1]).setOracleMgmt(m_oracleManager);
			((NBEInstanceGroupsObject)children_[1]).setBaseInfoListener(m_oracleManager);
			((NBEInstancesObject)children_[0]).setOracleMgmt(m_oracleManager);

			if (nbjConfig.enableORCLRAC() == true)
			{
				((NBERacObject)children_[2]).setOracleMgmt(m_oracleManager);
			    ((NBERacObject)children_[2]).setBaseInfoListener(m_oracleManager);
			}
			listenersSet_ = true;
		}
	}

	public UIObject[] getChildren()
	{
		if(m_oracleManager == null)
			init();
		if(children_ == null)
		{

			NbjConfig nbjConfig = NbjConfig.getInstance();
			// With RAC enabled the array holds three nodes, otherwise two. Each child gets this
			// node as its parent.
			if (nbjConfig.enableORCLRAC() == true)
			{
				children_ = new UIObject[3];
				children_[2] = new NBERacObject(argumentSupplier_);
				children_[2].setParent(this);
			}
			else
				children_ = new UIObject[2];

			children_[0] = new NBEInstancesObject(argumentSupplier_);
			children_[0].setParent(this);
			children_[1] = new NBEInstanceGroupsObject(argumentSupplier_);
			children_[1].setParent(this);
	   }
	   if(m_oracleManager != null)
	   	checkTheChildren();
	   return children_;
	}

	public boolean hasChildren()
	{
		return true;
	}

	public Icon getIcon()
	{
		if (icon_ == null)
		{
			try
			{
				icon_ = new ImageIcon(vrts.nbu.admin.config.LocalizedConstants.URL_Applications_Oracle_Node);
			}
			catch (Exception e)
			{
				return null;
			}
		}
		return icon_;
	}

	public String getDisplayName()
	{
		return TR_App_Oracle;
	}

	public UIObject makeCopy(UIArgumentSupplier argSup)
	{
		NBEOracleApplicationObject nbeOracleApplicationObj = new NBEOracleApplicationObject(argSup);
		return nbeOracleApplicationObj;
	}

	public void close()
	{
		
	}

	public JToolBar getAppToolBar()
	{
		if(m_oracleManager != null)
			return m_oracleManager.getToolBar();
		return null;
	}

		public JMenuBar getAppMenuBar()
		{
		if(m_oracleManager != null)
			return m_oracleManager.getMenuBar();
		return null;
		}
	

	public void doAction(int action)
	{
		// Only action 1 is handled, and only once the manager exists; other codes are ignored.
		if ( action == 1 && m_oracleManager != null )
			m_oracleManager.instanceInfoTreeNodeSelected();
	}

    public void showHelpTopic(String helpSet, java.awt.Window window)
    {
	Util.showHelpTopic(helpSet,"HSIDD_APP_ORACLE_MAIN_HELP",window);
    }

	private Image windowIcon = null;
	public Image getWindowIcon()
	{
		if(windowIcon == null)
		{
			try
			{
				ImageIcon icon = new ImageIcon(vrts.nbu.admin.config.LocalizedConstants.URL_GF_HostProperties);
				windowIcon =  icon.getImage();
			}
			catch (Exception e)
			{
				return null;
			}
		}
		return windowIcon;
	}
   private String windowTitle = null;
   public String getWindowTitle()
   {
	  // The title is built once from the display name, server name and application title, then
	  // cached, so a later server change is not reflected. The cast requires the supplier to be an
	  // NBEMain.
	  if(windowTitle == null)
	  {
		  String[] args = new String[3];
		  args[0] = getDisplayName();
		  args[1] = argumentSupplier_.getServerName();
		  args[2] = ((NBEMain)argumentSupplier_).getApplicationTitle();
		  windowTitle = SharedUtil.format(FMT_Application_Title,args);
	  }
	  return windowTitle;
   }

   public boolean isPrintCapable() {
 	  return true;
   }

   public javax.print.DocFlavor getDocFlavor() {
 	  // Uses the manager without a null check, so the manager must already exist; the same holds
 	  // for print data, activation and the transferable.
 	  return m_oracleManager.getDocFlavor();


   }

   public Object getPrintData(java.awt.print.PageFormat userPageFormat) {
 	  return m_oracleManager.getPrintData(userPageFormat);
   
   }

   public boolean isAuthorized()
   {
	boolean bRetVal = argumentSupplier_.isAppAuthorized(14);
	return bRetVal;
   }

	public boolean supportsHostType(int hostType)
	{
		return 0 == hostType;
	}

	public boolean isExportable(){
		return true;
	}

	public void activate(boolean displayComponentChanged)
	{
		m_oracleManager.initializeView();
	}

	public Transferable getTransferable() {
		return m_oracleManager.getTransferable();
	}

	public Component getPanel(String which_one)
	{
		if(m_oracleManager == null)
			init();
		// The view name is set on the shared manager before its panel is fetched, so the returned
		// panel shows that view.
		m_oracleManager.setCurrentView(which_one);
		return m_oracleManager.getPanel();
	}

	public void constructMgmt() {
		// Does the same as init when no manager exists yet, letting callers create and wire it
		// before any view is shown. A second call does nothing.
		if(m_oracleManager == null)
		{
			m_oracleManager = new OracleApplicationMgmt(argumentSupplier_, this);
			checkTheChildren();
		}
	}




}
