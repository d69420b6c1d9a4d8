/*
 * A tree node for catalog image management that creates one ImagesMain view on first display and
 * hands toolbar, menu, popup, refresh, export and print work to it. getDisplayComponent must run
 * before activate, deactivate, getAppToolBar, getAppMenuBar, getPopupMenu or the export and print
 * methods, because they use imagesMain without a null check. The window icon and title are built
 * on first request and cached.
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

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.Util;
import vrts.common.utilities.WindowIconProvider;
import vrts.common.utilities.WindowTitleProvider;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.utils.ImagesMain;
import vrts.shared.utilities.SharedUtil;

/**
 * A Catalog application object.
 *
 */
public class NBEImageObject extends NBEObject
	implements WindowIconProvider, WindowTitleProvider,
				Exportable, PrintCapable {
	/**
	 * Null until the first getDisplayComponent call, then reused for the life of this node.
	 */
	private ImagesMain imagesMain = null;
	private Image      windowIcon = null;
		
	public NBEImageObject( UIArgumentSupplier argumentSupplier ) {
		super(argumentSupplier);
	}
	
	public Component getDisplayComponent() {
		if (imagesMain == null) {
			imagesMain = new ImagesMain(argumentSupplier_);
		}

		// Runs on every display, not only when the view is first created.
		imagesMain.componentGettingDisplayed();
		return imagesMain;
	}

	public void activate(boolean displayComponentChanged) {
			// The flag is ignored, so the view is reinitialized on every activation.
			imagesMain.initializeView();
	}
	
	public void deactivate(boolean displayComponentChanged) {
		// Refreshing stops whenever another object is about to become active.
		imagesMain.stopRefreshing();
	}

	public Icon getIcon() {
		if (icon_ == null) {
			try {
				icon_ = new javax.swing.ImageIcon(SharedUtil.getURL("vrts/nbu/images/catalog_16.gif"));
			} catch ( Exception ie ) {
				// On failure icon_ stays null, so the next call tries to load it again.
				return null;
			}
		}
		return icon_;
	}
	
	public String getDisplayName() {
		return TR_Image_Management;
	}
	
	public UIObject makeCopy(UIArgumentSupplier argSup) {
			// The copy starts with no ImagesMain and builds its own on its first display.
			NBEImageObject nbeImageObject =
			new NBEImageObject(argSup);
		return nbeImageObject;
	}

	public JToolBar getAppToolBar() {
		return (imagesMain.getToolBar());
	}
	
	public JMenuBar getAppMenuBar() {
		return imagesMain.getMenuBar();
	}

	public boolean allowServerChange() { return true; }
	
	public boolean allowNewWindow() { return true; }
	
	public void doAction(int action) {}

	public boolean isAuthorized() {
		return argumentSupplier_.isAppAuthorized(8);
	}

	public CommonPopupMenu getPopupMenu() {
		return imagesMain.getPopupMenu();
	}

	public void showHelpTopic(String helpSet, Window window) {
		Util.showHelpTopic(helpSet, "CatMainHelp", window);
	}	

	public boolean supportsHostType(int hostType) {
			// Only host type 0 is supported.
			return(0 == hostType);
	}
	
	public Image getWindowIcon(){
		if(windowIcon == null) {
			try {
				ImageIcon icon = new ImageIcon(vrts.nbu.LocalizedConstants.URL_Gl_IconCATALOGBACKUP);
				// If loading throws, windowIcon stays null and is retried on the next call.
				windowIcon = icon.getImage();
			} catch ( Exception ie ) {
				// ignore
			}
		}
		return windowIcon;
	}
	
	private String windowTitle = null;
	public String getWindowTitle(){ 
		if(windowTitle == null) {
			String[] args = new String[3];
			args[0] = this.getDisplayName();
			args[1] = argumentSupplier_.getServerName();
			// Requires the argument supplier to be an NBEMain, or this cast throws
			// ClassCastException.
			args[2] = ((NBEMain) argumentSupplier_).getApplicationTitle();
			windowTitle = SharedUtil.format(FMT_Application_Title, args);
		}
		return windowTitle; 
	}

	/*
	* Dataflavors for this tree for export
	*/

	public boolean isExportable(){
		// Whether export and print are offered is decided by ImagesMain, not fixed by this node.
		return(imagesMain.isExportable());
	}

	public Transferable getTransferable(){
		return(this.imagesMain.getTransferable());        
	}   

	public boolean isPrintCapable(){
		return(imagesMain.isPrintCapable());
	}

	public DocFlavor getDocFlavor(){
		return(this.imagesMain.getDocFlavor());
	}

	public Object getPrintData(PageFormat userPageFormat){
		return(this.imagesMain.getPrintData(userPageFormat));
	}
}
