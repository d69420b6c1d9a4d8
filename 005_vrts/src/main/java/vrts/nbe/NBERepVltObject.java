/*
 * Parent tree node that groups the seven Vault reports, builds their leaf nodes once on demand,
 * and shows a VltReportList as its own view. getDisplayComponent lazily creates that list, and the
 * toolbar and menu getters read it, so display must come first. isAuthorized gates the node in
 * three steps: two application authorizations, then the Vault license flag from the server's
 * global attributes, then the server's release number. Each step runs only if the previous one
 * passed. close passes through to each child that has been built.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.Window;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.common.HostGenderPortal;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.icache.misc.GlobalAttrPortal;
import vrts.nbu.admin.icache.misc.dto.GlobalAttrInfo;
import vrts.nbu.admin.reports2.ReportsManager;
import vrts.nbu.admin.reports2.VltReportList;

/**
  * Container node for the Vault reports
  *
  */

public class NBERepVltObject extends NBEAbstractParentNode {
    
    private ReportsManager reportsManager;
    /**
     * Null until getDisplayComponent first runs; getAppToolBar and getAppMenuBar depend on it.
     */
    private VltReportList vltReportList;
    /**
     * Created on the first isLicensed call from the supplier's subject and current server, then
     * reused by later calls.
     */
    private GlobalAttrPortal globalAttrPortal_ = null;
    
    /** Create instance
      * @param rm ReportsManager Calling reportsManager
      * @param argumentSupplier UIArgumentSupplier Calling argumentSupplier
      */
	public NBERepVltObject(ReportsManager rm, UIArgumentSupplier argumentSupplier) {
		super(argumentSupplier );
		reportsManager = rm;
	}

    /** hasChildren
      * @return boolean
      */                 
	public boolean hasChildren() {
		return true;
	}

    /** getChildren
      * @return UIObject[]
      */         
	public UIObject[] getChildren() {
        
		// Children are built only once; the order stored here is the order returned to the caller.
		if (children_ == null) {
            
			int idx = 0;
			// Sized exactly for the seven reports below, so adding a report means enlarging the
			// array.
			children_ = new UIObject[7];
            
			children_[idx]  =  new NBERepVltOutgoing(reportsManager,argumentSupplier_);
            // idx++ moves on only after setParent has linked the node just stored, so slots 0
            // through 6 are each filled with no gaps.
            children_[idx++].setParent(this);
            children_[idx]  =  new NBERepVltIncoming(reportsManager,argumentSupplier_);
            children_[idx++].setParent(this);
            children_[idx]  =  new NBERepVltInventory(reportsManager,argumentSupplier_);
            children_[idx++].setParent(this);
            children_[idx]  =  new NBERepVltConInventory(reportsManager,argumentSupplier_);
            children_[idx++].setParent(this);
            children_[idx]  =  new NBERepVltRecovery(reportsManager,argumentSupplier_);
            children_[idx++].setParent(this);
            children_[idx]  =  new NBERepVltLostMedia(reportsManager,argumentSupplier_);
            children_[idx++].setParent(this);
            children_[idx] =  new NBERepVltNonVaulted(reportsManager,argumentSupplier_);
			children_[idx++].setParent(this);
            
		}
		return children_;
	}

    /** getDisplayComponent
      * @return Component
      */             
	public Component getDisplayComponent() {

        // The list is built once and reused, with no cross-reference registration, unlike the leaf
        // reports.
        if (vltReportList == null) {
            vltReportList = new VltReportList(reportsManager);
        }
        
		return vltReportList.getDisplayPane();
	}

    /** overrides getIcon
      * @return Icon
      */
    public Icon getIcon() {
        if (icon_ == null) {
            try {
                icon_ = new ImageIcon(
                NBEAbstractParentNode.URL_GF_VLT_REPORTSMenuIcon);
            } catch(Exception exception) {
                return null;
            }
        }
        return icon_;
    }


    /** getDisplayName
      * @return String
      */
	public String getDisplayName() {
		return vrts.nbu.admin.reports2.LocalizedConstants.LB_VaultReports;
	}

    /**
      * Used by Container to overcome Containment problem
      * @param argSup Argument supplier
      * @return Return copy
      */ 
	public UIObject makeCopy(UIArgumentSupplier argSup) {
        
		NBERepVltObject nbeRepVltObject = new NBERepVltObject(reportsManager, argSup);
		return nbeRepVltObject;
	}

    /** getAppToolBar
      * @return Returns the report list toolbar
      */ 
	public JToolBar getAppToolBar (){
        return vltReportList.getToolBar();
    }
    
    /** Returns menu bar
      * @return Returns the report list menu bar
      */ 
    public JMenuBar getAppMenuBar (){
        return vltReportList.getMenuBar();
    }

    /** allowServerChange always Returns true
      * @return True
      */ 
    public boolean allowServerChange() {
        return true;
    }

    /** allowNewWindow always returns false
      * @return False      
      */ 
    public boolean allowNewWindow() {
		return false;
	}
    
	public void doAction(int action) {
            
    }
    
    public void activate(boolean stat) {
    }
    
    public void deactivate(boolean stat) {
	    // Clears the shared status area; there is no report of its own to deactivate.
	    argumentSupplier_.showStatus("");
    }
    
    public void close() {
	    // Children that were never requested are not created here just to be closed.
	    if(children_ != null) {
    		for( int i = 0; i < children_.length; i++) {
	    		children_[i].close();
            }
        }
        
    }

    /** isAuthorized
      * @return Results true if user is Authorized, Vault is licensed
      * and the server release is supported
      */
    public boolean isAuthorized() {
        boolean isLicensed = false;
        boolean isValidRelease = false;
        // Both application checks must pass before any server call, because && stops at the first
        // false.
        boolean retVal =
        argumentSupplier_.isAppAuthorized(9) &&
        argumentSupplier_.isAppAuthorized(4);
        if (retVal) {
            String serverName = argumentSupplier_.getServerName();
            // The license is looked up for the supplier's current server name.
            isLicensed = isLicensed(serverName);
            retVal = retVal && isLicensed;
            if (retVal) { 
                // The release is checked only for a licensed server; the result is true only when
                // all three checks pass.
                isValidRelease = isCorrectRelease(argumentSupplier_);
                retVal = retVal && isValidRelease;
            }
        }
        return retVal;
    }
    
    /** Shows the context sensitive help topic for the Vault reports.
      *
      *	@param frame
      */ 
    public void showHelpTopic(String helpSet, Window frame) {
        helpSet   = "Vault";
        // The help set argument is ignored and "Vault" is used instead.
        Util.showHelpTopic(helpSet , "VaultReportMainHelp" , frame);
    }
    
    public boolean supportsHostType(int hostType) {
        // Only host type 0 is supported; any other value gives false.
        return (0 == hostType);
    }

    public boolean isLicensed(String servername) {
        boolean isLicensed = false;
        GlobalAttrInfo globalAttrInfo = null;
        if ( globalAttrPortal_ == null ){
            // Built once from the supplier's subject and server name; later calls reuse this
            // portal.
            ServerDelegate serverDelegate = DelegateControl.getServerDelegate(argumentSupplier_.getSubject(),argumentSupplier_.getServerName());
            globalAttrPortal_ = serverDelegate.getGlobalAttrPortal();
        }
        try {
            globalAttrInfo = globalAttrPortal_.getGlobalAttributes(servername);
            // A PortalException leaves isLicensed false, so a failed lookup counts as unlicensed,
            // and the exception is printed to standard output.
            isLicensed = globalAttrInfo.allowVault;
        } catch ( PortalException e ) {
            System.out.println( e );
        }
        return isLicensed;
        
    }
    
    private boolean isCorrectRelease(UIArgumentSupplier argumentSupplier) {
        ServerDelegate serverDelegate =
        DelegateControl.getServerDelegate(argumentSupplier_.getSubject(),
            argumentSupplier_.getServerName());
        boolean  correctRelease = false;
        HostGenderPortal hostGenderPortal =
            serverDelegate.getHostGenderDelegate();
            
        try {
        
            HostGenderInfo genderInfo =
                hostGenderPortal.getHostGenderInfo(
                    serverDelegate.getServerName(), true);                                            
        
            int releaseNumber = genderInfo.getReleaseNumber();
            
            // Any release number below 451000 is rejected; for example, 450999 returns false while
            // 451000 goes on to return true.
            if (releaseNumber < 451000) {
                return false;
            }
        } catch (PortalException e) {
            // A failed host lookup is treated as an unsupported release.
            return false;
		}

        correctRelease = true;
        return correctRelease;
    }

    private boolean isStringFound(String [] arrayOfStrings, String givenString) {

        // Matching is by suffix, not equality: "abc" matches a given "bc". An empty array returns
        // false.
        for (int i = 0; i < arrayOfStrings.length; i++) {
            if (arrayOfStrings[i].endsWith(givenString)) {
                return true;
            }            
        }
        return false;  
    }

}
