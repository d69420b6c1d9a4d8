package vrts.nbe;

import java.awt.Component;
import java.awt.Image;
import java.awt.Window;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.Util;
import vrts.common.utilities.WindowIconProvider;
import vrts.common.utilities.WindowTitleProvider;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.reports2.ReportListTemplate;
import vrts.nbu.admin.reports2.ReportsManager;
import vrts.nbu.admin.reports2.StdReportList;
import vrts.shared.utilities.SharedUtil;

/**
 * This class is the main Reports tree-node.
 * Its child objects are the child reports.
 *
 * Messages are passed to the sub-components as necessary.
 */
public class NBERepObject extends NBEAbstractParentNode
                          implements WindowIconProvider,
                                     WindowTitleProvider {

    //Member Vars
    private ReportsManager reportsManager = new ReportsManager(this, argumentSupplier_);
    private Image windowIcon;
    private String windowTitle;

    private StdReportList reportList;
    private ReportListTemplate reportListTemplate;
        
    
    
    //Constructors
    public NBERepObject(UIArgumentSupplier argumentSupplier) {
        // The reportsManager field initializer runs only after this super call returns. So the
        // manager is built with argumentSupplier_ as the superclass leaves it, not with the
        // argument directly.
        super(argumentSupplier);
    }

    //Child Management
    
    /**
     * This object always has 9 children.
     */
    @Override
    public boolean hasChildren() {
        // This has to stay consistent with getChildren, which always builds exactly nine nodes.
        return true;
    }
    
    /**
     * Construct and aggregate the child nodes.
     */
    @Override
    public UIObject[] getChildren() {
        if(children_ == null) {
            // The size must equal the number of nodes added below. One more would overflow the
            // array, and one fewer would leave a null slot that close() would dereference.
            children_ = new UIObject[9]; 
                       
            // Each node is stored at idx, and idx++ on the setParent line moves to the next slot.
            // The order here is the order the children appear in. All children share this node's
            // ReportsManager.
            int idx = 0;
            children_[idx] = new NBERepStatusOfBackups(reportsManager, argumentSupplier_);
            children_[idx++].setParent(this);
            children_[idx] = new NBERepClientBackups(reportsManager, argumentSupplier_ );
            children_[idx++].setParent(this);
            children_[idx] = new NBERepProblems(reportsManager, argumentSupplier_ );
            children_[idx++].setParent(this);
            children_[idx] = new NBERepAllLogEntries(reportsManager, argumentSupplier_ );
            children_[idx++].setParent(this);
            children_[idx] = new NBERepImagesOnMedia(reportsManager, argumentSupplier_ );
            children_[idx++].setParent(this);
            children_[idx] = new NBERepMediaLogs(reportsManager, argumentSupplier_ );
            children_[idx++].setParent(this);
            children_[idx] = new NBERepTapeObject(reportsManager, argumentSupplier_ );
            children_[idx++].setParent(this);
            children_[idx] = new NBERepDiskObject(reportsManager, argumentSupplier_ );
            children_[idx++].setParent(this);
            children_[idx] = new NBERepVltObject(reportsManager, argumentSupplier_ );
            children_[idx++].setParent(this);
        }
        return children_;
    }
    
        
    //Window Management    
    
    /**
     * This panel displays the list of reports.
     */
    @Override
    public Component getDisplayComponent() {
        if(reportList == null) {
            reportList = new StdReportList(reportsManager);
        }
        // This runs on every call, not only when the list is first built, so each display
        // re-points the manager at this node and its list.
        reportsManager.setReportNodeObject(this,reportList);
        return reportList.getDisplayPane();
    }
    
    /**
     * The icon used to Represent this object.
     * It is cached and only loaded one time.  Fall back to
     * null if we have problems getting to it.
     */
    @Override
    public Icon getIcon() {
        if(icon_ == null) {
            try {
                icon_ = new ImageIcon(URL_GF_REPORTSMenuIcon); 
            }
            catch(Exception e) {
                return null;
            }
        }
        return icon_;
    }
    
    /**
     * Used for the object's label and for its window title.
     */
    @Override
    public String getDisplayName() {
        return TR_Reports;
    }
    
    
    /**
     * Construct a node to represent this object, use the
     * passed UIArgumentSupplier in the non-default constructor.
     */
    @Override
    public UIObject makeCopy(UIArgumentSupplier argSup) {
        // The copy builds its own ReportsManager through its field initializer instead of sharing
        // this one.
        NBERepObject nbeReportObject = new NBERepObject(argSup);
        return nbeReportObject;        
    }
    
    //Menu/Toolbar Management
    /**
     * Return the toolbar from StdReportList.
     */
    @Override
    public JToolBar getAppToolBar() {
        // reportList is set only by getDisplayComponent, so this, getAppMenuBar and activate need
        // that call first.
        return reportList.getToolBar();
    }
    
    /**
     * Return the menubar from StdReportList.
     */
    @Override
    public JMenuBar getAppMenuBar() {
        return reportList.getMenuBar();
    }
    
    /**
     * Allow changing the server.
     */
    @Override
    public boolean allowServerChange() {
        return true;
    }
    
    /**
     * Allow multiple windows.
     */
    @Override
    public boolean allowNewWindow() {
        return true;
    }

    /**
     * NBERepObject ignores actions.
     */
    @Override
    public void doAction(int action) {
        return;
    }
    
   
    /**
     * Activates the report list when b is true.
     */
    @Override
    public void activate(boolean b) {
        // Only activation is forwarded. activate(false) does nothing.
        if(b) {
            reportList.activate(true);
        }
    }
       
    /**
     * NBERepObject does not forward this event.
     */
    @Override
    public void deactivate(boolean b) {
        // The report list itself is not deactivated. Only the status line is cleared.
        argumentSupplier_.showStatus("");
    }
        
    /**
     * This message needs to be forwarded to all of the child nodes
     * so they can clean themselves up.
     */
    @Override
    public void close() {
        // The shared manager is shut down before the children close. Children are closed only if
        // getChildren has already built them.
        reportsManager.closeDown();
        if(children_ != null) {
            for(int i=0; i < children_.length; i++) {
                children_[i].close();
            }
        }
    }

    @Override
    public boolean isAuthorized() {
        return argumentSupplier_.isAppAuthorized(4);
    }
    
    @Override
    public void showHelpTopic(String helpSet, Window window) {
       Util.showHelpTopic(helpSet, "ReportsMainHelp", window);
    }
    
    @Override
    public boolean supportsHostType(int hostType) {
        return (0 == hostType);
    }
    
    //implement WindowIconProvider

    /**
     * Get the windows Icon.
     */
    @Override
    public Image getWindowIcon() {
        if ( windowIcon == null )  {
            try {
                ImageIcon icon = 
                    new ImageIcon(vrts.nbu.LocalizedConstants.URL_GF_IconREPORTS);
                // A failed load leaves windowIcon null. That null is returned, and the load is
                // retried on the next call.
                windowIcon = icon.getImage();
            } catch ( Exception e ) {
            }
        }
        return windowIcon;
    }
    
    //implement WindowTitleProvider
    
    /**
     * Compute the displayed title of the window.
     */
    @Override
    public String getWindowTitle() {
        // The title is built once and cached. Later calls return the first title unchanged, even
        // if getServerName would now return a different server.
        if ( windowTitle == null ) {
            String[] args = new String[3];
            args[0] = getDisplayName();
            args[1] = argumentSupplier_.getServerName();
            // This assumes argumentSupplier_ is an NBEMain. Any other supplier throws
            // ClassCastException here.
            args[2] = ((NBEMain)argumentSupplier_).getApplicationTitle();
            windowTitle = SharedUtil.format(FMT_Application_Title , args);
        }
        return windowTitle;        
    }
 
}
