/*
 * Leaf tree node for security events. It builds a SecurityEventsManager the first time its display
 * component is asked for, then forwards menu, toolbar, help, print and export queries to it. Every
 * forwarding method except getDisplayComponent uses the manager directly, so the node must be
 * displayed before those calls are made.
 */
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

import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.audit.securityevents.SecurityEventsManager;

public class NBESecurityEventsObject 
    extends NBEObject 
    implements PrintCapable, Exportable, vrts.nbu.admin.audit.LocalizedConstants {

    /**
     * Created lazily in getDisplayComponent and reused after that.
     */
    private SecurityEventsManager manager;
    /**
     * This class's own copy of the supplier, used only to build the manager.
     */
    private UIArgumentSupplier argumentSupplier;
    
    public NBESecurityEventsObject(final UIArgumentSupplier argumentSupplier) {
        super(argumentSupplier);
        this.argumentSupplier = argumentSupplier;
    }

    public Component getDisplayComponent() {
        if (manager == null) 
            manager = new SecurityEventsManager(argumentSupplier);
        return manager.getDisplayComponent();
    }
    

    public boolean isAuthorized() {
        return argumentSupplier_.isAppAuthorized(17);
    }

    public boolean hasChildren() {
	// No children, so the node stays a leaf in the tree.
	return false;
    }

    public boolean allowNewWindow() {
	return true;
    }
    
    public Icon getIcon() {
        if (icon_ == null) {
            try{
                icon_ = new ImageIcon(URL_PNG_Security_Events);
            }catch(Exception ex){
                return null;
            }
        }
        return icon_;
    }
    
    public String getDisplayName() {
        return TR_SECURITY_EVENTS;
    }
    
    public UIObject makeCopy(UIArgumentSupplier argSup) {
        return new NBESecurityEventsObject(argSup);
    }
    
    public boolean allowServerChange() {
        return true;
    }
    
    /**
     * No action codes are handled, including refresh.
     */
    public void doAction(int action) {}

    public JMenuBar getAppMenuBar(){
        return manager.getAppMenuBar();
    }

    public JToolBar getAppToolBar(){
        return manager.getAppToolBar();
    }
    
    public void showHelpTopic(String helpSet, Window window) {
        manager.showHelpTopic(helpSet, window);
    }

    public boolean isPrintCapable() {
        // Print and export capability come from the manager here, not from fixed values.
        return manager.isPrintCapable();
    }

    public DocFlavor getDocFlavor() {
        return manager.getDocFlavor();
    }

    public Object getPrintData(PageFormat pFormat) {
        return manager.getPrintData(pFormat);
    }

    public boolean isExportable() {
        return manager.isExportable();
    }

    public Transferable getTransferable() {
        return manager.getTransferable();
    }
}
