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

public class NBERacInstancesObject
extends NBEObject
implements Exportable, PrintCapable, Troubleshooter.NotSupported, LocalizedConstants {

	private OracleApplicationMgmt m_oracleAppMgmt = null;

	public NBERacInstancesObject(UIArgumentSupplier argSup)
	{
		super( argSup );
	}

    /**
     * Gets the display component.
     * @return the display component
     */
    public Component getDisplayComponent()
    {
	// The parent must be an NBEOracleApplicationObject, or the cast throws ClassCastException.
	NBEOracleApplicationObject parentNBE = (NBEOracleApplicationObject)getParent();
	// The panel belongs to the parent and is looked up by key. The key must match the one the
	// parent uses for RAC instances.
	return parentNBE.getPanel("oracle-RAC-instances-display");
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
				icon_ = new ImageIcon( vrts.nbu.admin.config.LocalizedConstants.URL_Oracle_Instance);
			}
			catch(Exception e)
			{
				return null;
			}
		}
		return icon_;
	}

	/**
	 * Get the popup menu associated with this that must be shown.</p>
	 * The popup menu is actually the one we have from <code>OracleAppMgmt</code>
	 * @return the popup menu
	 */
	public CommonPopupMenu getPopupMenu() {
		CommonPopupMenu popupMenu = null;
		// m_oracleAppMgmt stays null until setOracleMgmt is called. Until then no popup menu is
		// offered.
		if (m_oracleAppMgmt != null)
			popupMenu = m_oracleAppMgmt.getTreePopupMenu("oracle-RAC-instances-display");
        return popupMenu;
    }

    /**
     * Gets the name associated with the object
     * @return the name
     */
    public String getDisplayName()
    {
		return TR_App_RAC_Instances;
    }

    /**
    * Make a copy of the object
    * @param argSup UIArgumentSupplier
    * @return the copy
    */
    public UIObject makeCopy(UIArgumentSupplier argSup)
    {
		// The copy starts without m_oracleAppMgmt. setOracleMgmt must be called on it before the
		// print and export methods are used.
		NBERacInstancesObject instanceObject = new NBERacInstancesObject(argSup);
	    return instanceObject;
    }

    /**
     * Gets the tool bar associated with the object
     * @return the toolbar
     */
    public JToolBar getAppToolBar() {
	// This delegates to parent_, which must be set before the frame asks for the toolbar.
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
		// Only mode 1 triggers selection handling, and only once a manager has been set. Other
		// modes are ignored.
		if (mode == 1) {
			if (m_oracleAppMgmt != null) {
				m_oracleAppMgmt.racInstanceInfoTreeNodeSelected();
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
			// The view is reinitialized only when the display component changed, and only if a
			// manager is set.
			if( displayComponentChanged)
		{
				if( null != m_oracleAppMgmt) {
						m_oracleAppMgmt.initializeView();
				}
		}
    }

	public void setOracleMgmt(OracleApplicationMgmt m_oracleManager) {
		m_oracleAppMgmt = m_oracleManager;
	}


	/**
     * This shows help
	 * @param helpSet the help set to use
	 * @param window parent for this action
	 */
	public void showHelpTopic(String helpSet, Window window) {
		Util.showHelpTopic(helpSet, "HSIDD_APP_ORACLE_RAC_INSTANCES_MAIN_HELP", window );
   	}
}
