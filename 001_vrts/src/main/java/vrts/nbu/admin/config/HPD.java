/*
 * Runs a dialog that edits configuration properties of one or more hosts of one of three types,
 * showing a tree of property pages beside the selected page's component. show checks its arguments
 * and calls init, which drops unreachable hosts, starts HPLoadIPWorker through the UI component's
 * busy-worker call and builds the tree; the worker fetches each host's configuration in doWork,
 * then installs the selected page. Leaving a page validates it first, and each page shown joins
 * visitedSet. OK and Apply run HPUpdateWorker, whose updateChanges validates the visited pages and
 * writes changes through PropertyManager; shared flags carry cancellation and the restart-daemon
 * notice between workers and buttons.
 */
package vrts.nbu.admin.config;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import vrts.common.swing.BusyWorker;
import vrts.common.swing.HiddenFrame;
import vrts.common.swing.JVTree;
import vrts.common.swing.JVTreePane;
import vrts.common.swing.MessageDisplayer;
import vrts.common.swing.tree.DefaultVTreeCellRenderer;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonAnimateImageButton;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.FeatureToggle;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIComponent;
import vrts.nbu.admin.icache.PortalException;
import vrts.shared.server.ServerException;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.FrameworkConstants;

/**
 * The dialog is its own tree selection listener, so every page switch goes through valueChanged,
 * and its own action listener, so the four bottom buttons are told apart in actionPerformed by
 * comparing the event source.
 */
public class HPD extends CommonDialog implements TreeSelectionListener, ActionListener, LocalizedConstants, HPConstants, FrameworkConstants {
    private HostsPanel hostsPanel;
    private UIArgumentSupplier uiArgSup;
    private MasterRootComponent masterRootComponent;
    private DefaultMutableTreeNode rootNode;
    private ConfigObject currentObject;
    /**
     * Node selected when the dialog is shown: the selection HPDManager remembered from the
     * previous opening, or the tree root when there is none.
     */
    private DefaultMutableTreeNode lastNode_ = null;
    private DataManager dataManager_ = null;
    private PropertyManager propertyManager_ = null;
    private UIComponent uiComp_;
    private MessageDisplayer msgDisplayer;
    private HPLoadIPWorker loadWorker_;
    private HPUpdateWorker updateWorker_;
    private JVTreePane hostTreePane = null;
    private JVTree hostTree = null;
    private DefaultTreeModel model = null;
    private JSplitPane spl = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
    private JScrollPane rightSegScrollPane = null;
    private JPanel outerMostPanel;
    private JPanel rightSegPanel;
    private JPanel bottomButtonPanel;
    private JPanel upperPanel;
    private JPanel blankPanel;
    private JPanel errorPanel;
    private JPanel leftTreePanel;
    private JPanel rightTopPanel;
    private MultilineLabel errorMsg;
    private CommonLabel clStatus;
    private CommonAnimateImageButton animationImage_;
    CommonImageButton okButton;
    CommonImageButton cancelButton;
    CommonImageButton applyButton;
    CommonImageButton helpButton;
    /**
     * Host type passed to show; the private show accepts only 1, 2 or 3. Type 2 triggers the
     * upgrade check on the hosts, and type 3 never needs the restart-daemon notice.
     */
    private int hostType;
    private boolean showStatusText = true;  // true or false to display Status messages
    /**
     * Set by loadChildren when a new tree node matches the remembered selection; createTree clears
     * it before rebuilding so a stale match from an earlier load cannot keep the remembered node.
     */
    private boolean bNodePresent = false;
    private int fetchDataState;   // One of FETCH_STARTED, FETCH_SUCCESS or ERROR_COULD_NOT_CONNECT
    /**
     * Read through isAlreadyOpen; show treats any non-zero value as an open dialog and brings it
     * forward instead of rebuilding it, and the value 1 also raises a warning.
     */
    private int alreadyOpen = 0;
    /**
     * Cancellation flag shared by both workers: each startWork clears it, each workInterrupted
     * sets it, and doWork checks it before and after every host fetch.
     */
    boolean abortConnect;
    /**
     * Becomes true when an update finds changed properties; it stays true across later Apply runs
     * until a failed Apply or a fresh init resets it, and together with hostType decides whether
     * the restart notice is shown.
     */
    private boolean valueChanged = false;
    private boolean onlyServerChanged = false;
    /**
     * Created on the first update that finds changes and handed to PropertyManager.updateSettings;
     * showRestartDaemonDlg reads its entries as host-name strings, and Cancel or a successful OK
     * clears it.
     */
    private HashSet hostsUpdated;
    /**
     * Monitor shared by doWork and init: when init starts loading without showing, its thread
     * waits here until doWork's notifyAll at the end of the fetch loop.
     */
    private Object lockObj = new Object();
    /**
     * ConfigObjects whose page has been shown in the right pane; updateChanges collects edits only
     * from these, so pages never opened are not validated or written back.
     */
    private HashSet visitedSet;
    /**
     * Guard for the re-entrant selection event caused when valueChanged itself puts the selection
     * back after a failed page validation.
     */
    private boolean switchNode = true;
    /**
     * Static, so every dialog instance shares one table from node ID (as Integer) to help topic
     * ID; each call to the private show replaces it with the table of its own root component.
     */
    private static Hashtable helpHash;
    private static final int HIGHEST_WIDTH = 670;
    private static final int DIALOG_WIDTH = 850;
    private static final int DIALOG_HEIGHT = 701;
    private static final int NORMAL_DIALOG_WIDTH = 670;
    private static final int NORMAL_DIALOG_HEIGHT = 520;
    /**
     * The four values stored in fetchDataState; ERROR_COULD_NOT_CONNECT is also init's failure
     * return value and the connect state set on a host whose fetch failed.
     */
    private static final int FETCH_STARTED = 0;
    private static final int FETCH_SUCCESS = 1;  // getAllHostProperties Fetched
    private static final int FETCH_INTERRUPTED = -1; // getAllHostProperties Stopped
    private static final int ERROR_COULD_NOT_CONNECT = 2;
    /**
     * Debug header
     */
    protected String debugHeader_ = "Config.HPD-> ";
    /**
     * Default debug level
     */
    protected final int DEFAULT_DEBUG_LEVEL = 8;
    /**
     * False while any type 2 host reports isUndergoingUpgrade; it keeps OK and Apply disabled and
     * makes setStatusText show the upgrade label in red in place of an empty status.
     */
    private boolean showButton = true;  
    /**
     * Label foreground saved before the upgrade warning turns it red, so a later status update can
     * restore it.
     */
    private Color statusColor;
    private String indexServerName = "";

    /**
     * Method show
     *
     * @param argSup
     * @param hostNames
     * @param hostTp
     */
    public void show(UIArgumentSupplier argSup, String[] hostNames, int hostTp) {
        // Wraps each host name in a ConfigArgsSupplier with the other two arguments null; for
        // {"a", "b"} two suppliers are built and passed on. A null or empty array throws Error.
        if (hostNames != null && hostNames.length != 0) {
            ConfigArgsSupplier[] cas = new ConfigArgsSupplier[hostNames.length];
            int idx = 0;
            for (; idx < hostNames.length; ++idx) {
                cas[idx] = new ConfigArgsSupplier(hostNames[idx], null, null);
            }
            show(argSup, cas, hostTp);
        } else {
            throw new Error("Invalid arguments to constructor");
        }
    }

    /**
     * Method show
     *
     * @param argSup
     * @param cas
     * @param hostTp
     */
    public void show(UIArgumentSupplier argSup, ConfigArgsSupplier[] cas, int hostTp) {
        // A dialog already open is not rebuilt; it only gets its OK and Apply state recomputed and
        // is brought to the front.
        int status = isAlreadyOpen();
        if (status != 0) {
            if (status == 1) {
		 AttentionDialog.showMessageDialog(this, WARNING_InstanceAlreadyOpen, DG_Warning, JOptionPane.ERROR_MESSAGE);
            }
            showButton = true;
            // For type 2, one host undergoing upgrade is enough to keep OK and Apply disabled; for
            // types 1 and 3 they are enabled.
            if (hostType == 2) {
                ConfigArgsSupplier[] casList = propertyManager_.getHosts();
                for (int idx = 0; idx < casList.length; ++idx) {
                    if (casList[idx].isUndergoingUpgrade()) {
                        showButton = false;
                        break;
                    }
                }
            }
	    enableButtons(showButton);
            requestFocus();
            toFront();
        } else {
            // First opening: build everything and show it (show flag true).
            show(argSup, cas, hostTp, true);
        }
    }

    /**
     * Method getExportData
     *
     * @param argSup
     * @param cas
     * @param hostTp
     */
    public Hashtable getExportData(UIArgumentSupplier argSup, ConfigArgsSupplier[] cas, int hostTp) {
        // Builds export data without opening the dialog: host list, type and argument supplier are
        // stored, then getTransferable fetches every host's properties on the calling thread and
        // asks each page for its data before the export table is read. init and the tree are not
        // involved here.
        propertyManager_.setHosts(cas);
        hostType = hostTp;
        uiArgSup = argSup;
	getTransferable();
	return propertyManager_.getExportData();
    }

    /**
     * Method show
     *
     * @param argSup
     * @param cas
     * @param hostTp
     * @param show   do windows or not
     */
    private void show(UIArgumentSupplier argSup, ConfigArgsSupplier[] cas, int hostTp, boolean show) {
        // Because && binds tighter than ||, the type test is hostTp not 1, not 2 and not 3; for
        // example hostTp 4, a null supplier or an empty host array throws Error.
        if (argSup == null || cas == null || cas.length == 0 || hostTp != 1 && hostTp != 2 && hostTp != 3) {
            throw new Error("Invalid arguments to constructor");
        }
        uiArgSup = argSup;
        debugPrint(16, "Creating Host Properties Dialog..");
        // The animation is created once per dialog and reused; it must exist before
        // createBottomButtonPanel adds it to the status panel and before init calls
        // startAnimation.
        if (animationImage_ == null) {
	    animationImage_ = new CommonAnimateImageButton(vrts.nbu.admin.common.LocalizedConstants.GF_ActiveThreadAnim, "", 16, 16, 23, 5);
        }
        // Makes sure loadWorker_ exists, because init hands it to startBusyWorker.
        loadData();
        // init returns 1 on success and ERROR_COULD_NOT_CONNECT (2) when no host was reachable; in
        // that case nothing is added to the dialog and it is not shown.
        if (init(cas, hostTp, show) != 1) {
            return;
        }
        // The outer panel is created lazily, which needs hostTreePane from createTree in init; on
        // later openings the same panel object is returned.
        add(getOuterMostPanel());
        // Closing the window through its frame control runs the same path as the Cancel button.
        addListener();
        HPDManager.fillDefaultHashProps();
        // The help table is taken from the root component after the tree has been built from it.
        helpHash = masterRootComponent.getHelpTable();
        setLocationRelativeTo(uiArgSup.getFrame());
        if (show) {
            // HPDManager holds the node recorded when a dialog was last hidden, and loadChildren
            // replaces it with the matching node of the rebuilt tree, so the same page reopens.
            lastNode_ = HPDManager.getLastSelectedNode();
            if (lastNode_ == null) {
                lastNode_ = (DefaultMutableTreeNode)hostTree.getRoot();
            }
            hostTree.setSelectedNode(lastNode_);
	    // Forced so the right pane is installed even if the component is unchanged; while
	    // fetchDataState is still FETCH_STARTED this installs blankPanel, and
	    // HPLoadIPWorker.workFinished later reselects the node with force to show the real page.
	    handleNodeSelection(lastNode_, true);
            getRootPane().setDefaultButton(okButton);
	    // OK and Apply stay disabled until the load worker finishes and enables them through
	    // enableButtons.
	    enableButtons(false);
            setVisible(true);
        }
    }

    /**
     * the only constructor
     */
    public HPD(Frame parent, UIComponent comp, HostsPanel hostsPanel) {
        // The dialog is owned by a HiddenFrame built around the given parent frame.
        super(new HiddenFrame(parent));
        this.hostsPanel = hostsPanel;
        setSize(DIALOG_WIDTH, DIALOG_HEIGHT);
        propertyManager_ = new PropertyManager();
        // DataManager receives this dialog; doWork later calls its getHostConfig and mergeHTable
        // for each host.
        dataManager_ = new DataManager(this);
        uiComp_ = comp;
        msgDisplayer = uiComp_.getMessageDisplayer();
        visitedSet = new HashSet(16);
    }

    /**
     */
    public HostsPanel getHostsPanel() {
        return hostsPanel;
    }

    /**
     * Method init
     *
     * @param cas
     * @param hostTp
     * @param bShow
     */
    private int init(ConfigArgsSupplier[] cas, int hostTp, boolean bShow) {
        // Cleared on each opening so changes applied in an earlier opening do not trigger the
        // restart notice.
        valueChanged = false;
        propertyManager_.setHosts(cas);
        hostType = hostTp;
        setStatusText("Initializing Host Properties Dialog..");
        debugPrint(16, "Initializing Host Properties Dialog..");
        // The root node and its MasterRootComponent are created once per dialog and reused when
        // the dialog is opened again.
        if (rootNode == null) {
            rootNode = new DefaultMutableTreeNode();
            masterRootComponent = new MasterRootComponent(this);
            rootNode.setUserObject(masterRootComponent);
        }
        /*
         * Drop the hosts that could not be connected to and report them.
         */
	int failed = 0;
	StringBuffer sb = new StringBuffer();
	StringBuffer sb2 = new StringBuffer();
	String cantConnectMsg = null;
        String pre45Msg = null;
        // Names of hosts PropertyManager could not connect to, joined with SS_CommaSpace; an empty
        // string means every host connected.
        String strHostsFailedToConnect = propertyManager_.getHostsIfFailedToConnect();
        if (strHostsFailedToConnect.length() > 0) {
            sb.append(strHostsFailedToConnect);
        }
        debugPrint(16,"Hosts those failed to connect:" + strHostsFailedToConnect);
        int trail = SS_CommaSpace.length();
        // The last SS_CommaSpace-length characters are cut off before formatting the message, so
        // the text is only trimmed when it is longer than one separator.
        if (sb.length() > trail) {
            sb.setLength(sb.length() - trail);
            cantConnectMsg = SharedUtil.format(ERROR_Therewasaproblemobtaininginformationaboutfollowinghosts, sb);
        }
        if (sb2.length() > trail) {
            sb2.setLength(sb2.length() - trail);
            pre45Msg = SharedUtil.format(ERROR_Pre45Hosts, sb2);
        }
        if(strHostsFailedToConnect.length() > 0) {
	 // The failed count is the number of pieces split returns; split takes SS_CommaSpace as a
	 // regular expression and drops trailing empty pieces, so a trailing separator does not add to
	 // the count.
	 failed = strHostsFailedToConnect.split(SS_CommaSpace).length;
	} else {
          failed = 0;
        }
        // When every host failed, the message is shown, the host list is emptied and
        // ERROR_COULD_NOT_CONNECT is returned, so show stops before building the window.
        if (failed == propertyManager_.getHostCount()) {
            String strMsg = ERROR_Noneoftheselectedhostscouldbecontacted;
            if(pre45Msg != null) {
             strMsg = ERROR_Noneoftheselectedhostscouldbecontacted + "\n\n" + pre45Msg;
            } 	
	 msgDisplayer.showMessage(strMsg, ERROR_Problemaccessinghosts);
            propertyManager_.setHosts(new ConfigArgsSupplier[0]);
            return ERROR_COULD_NOT_CONNECT;
	}
	// With some failures, the host array is compacted to its non-null entries; newArr is sized to
	// host count minus failed, so the loop relies on exactly that many non-null entries.
	if (failed > 0) {
            ConfigArgsSupplier[] hosts = propertyManager_.getHosts();
            ConfigArgsSupplier[] newArr = new ConfigArgsSupplier[propertyManager_.getHostCount() - failed];
            int destIdx = 0;
            for (int srcIdx = 0; srcIdx < propertyManager_.getHostCount(); ++srcIdx) {
                if (hosts[srcIdx] != null) {
                    newArr[destIdx++] = hosts[srcIdx];
                }
            }
            propertyManager_.setHosts(newArr);
	    if (cantConnectMsg == null) {
		cantConnectMsg = pre45Msg;
            } else if (pre45Msg != null) {
                cantConnectMsg += pre45Msg;
            }
	    msgDisplayer.showMessage(cantConnectMsg, ERROR_Problemaccessinghosts);
	}
	// The animation runs and the state is FETCH_STARTED before the worker starts, so any page
	// selected meanwhile shows blankPanel.
	startAnimation();
	setFetchStatus(FETCH_STARTED);
	// Without showing, the worker is started from a separate thread and this thread waits on
	// lockObj until doWork calls notifyAll, so the title and tree are built after the fetch loop
	// has finished.
	if (bShow == false) {
	    Thread t  = new Thread(new Runnable() {
		public void run() {
		    uiComp_.startBusyWorker(loadWorker_, new Boolean(false));
		}
	    });
	    t.start();
	    synchronized (lockObj) {
		try {
		    lockObj.wait();
		} catch(InterruptedException ie) {
		    debugPrint("---interrupted, ignored.");
		}
	    }
	} else {
	    // When showing, the worker runs in the background and init continues at once;
	    // Boolean(true) becomes bShowDialog, which lets workFinished mark success, repaint the
	    // page and enable buttons.
	    uiComp_.startBusyWorker(loadWorker_, new Boolean(bShow));
	}
        // Title by host type: one host uses its name, several hosts use a count, so three type 3
        // hosts get SS_ClientProperties1 filled with LB_TitleString formatted with "3".
        if (hostType == 1) {
            setTitle(SharedUtil.format(SS_MasterServerProperties, propertyManager_.getHostNames()));
        } else if (hostType == 2) {
            if (propertyManager_.getHostCount() == 1) {
                setTitle(SharedUtil.format(SS_MediaServerProperties, propertyManager_.getHostNames()));
            } else {
                setTitle(SharedUtil.format(SS_MediaServerProperties1, SharedUtil.format(LB_TitleString, Integer.toString(propertyManager_.getHostCount()))));
            }
        } else if (hostType == 3) {
            if (propertyManager_.getHostCount() == 1) {
                setTitle(SharedUtil.format(SS_ClientProperties, propertyManager_.getHostNames()));
            } else {
                setTitle(SharedUtil.format(SS_ClientProperties1, SharedUtil.format(LB_TitleString, Integer.toString(propertyManager_.getHostCount()))));
            }
        }
	// The license table is cleared and active features are fetched for the supplier's server name
	// before the tree, whose pages come from the root component, is built.
	propertyManager_.clearLicenseTable();
        propertyManager_.getActiveFeatures(uiArgSup.getServerName());
	createTree();
        return 1;
    }

    /**
     */
    int getHostType() {
        return hostType;
    }

    /**
     */
    UIArgumentSupplier getUIArgumentSupplier() {
        return uiArgSup;
    }

    /**
     */
    DataManager getDataManager() {
        return dataManager_;
    }

    /**
     */
    PropertyManager getPropertyManager() {
        return propertyManager_;
    }

    /**
     */
    HPD getCurrentInstance() {
        return this;
    }

    /**
     * @return Hosts
     */
    ConfigArgsSupplier[] getHosts() {
        return propertyManager_.getHosts();
    }

    /**
     * Method getOuterMostPanel 
     * @return outermost panel
     */
    protected JPanel getOuterMostPanel() {
        if (outerMostPanel == null) {
            outerMostPanel = createOuterMostPanel();
        }
        return outerMostPanel;
    }

    /**
     * Method getBottomButtonPanel 
     * @return button panel
     */
    protected JPanel getBottomButtonPanel() {
        if (bottomButtonPanel == null) {
            bottomButtonPanel = createBottomButtonPanel();
        }
        return bottomButtonPanel;
    }

    /**
     * Method getUpperPanel 
     * @return uppper Panel
     */
    protected JPanel getUpperPanel() {
        if (upperPanel == null) {
            upperPanel = createUpperPanel();
        }
        return upperPanel;
    }

    /**
     * Method getLeftTreePanel 
     * @return left tree panel
     */
    protected JPanel getLeftTreePanel() {
        if (leftTreePanel == null) {
            leftTreePanel = createLeftTreePanel();
        }
        return leftTreePanel;
    }

    /**
     * Method getRightComponent
     * @return right tree panel if not return null
     */
    protected Component getRightComponent() {
        return rightTopPanel;
    }

    /**
     * Method setRightComponent
     */
    private void setRightComponent(Component rightComponent) {
        // The first call creates the right panel and its wheel-enabled scroll pane; later calls
        // empty the panel so it holds only one page component at a time.
        if (rightTopPanel == null) {
            rightTopPanel = new JPanel(new BorderLayout());
            rightSegScrollPane = new JScrollPane(rightTopPanel);
            rightSegScrollPane.setWheelScrollingEnabled(true);
        } else {
            rightTopPanel.removeAll();
        }
        rightTopPanel.add(rightComponent, BorderLayout.CENTER);
        rightTopPanel.setBorder(new EtchedBorder());
        rightTopPanel.validate();
        // The same scroll pane is re-added to the CENTER of the right segment panel each time; a
        // Swing component already in a container is removed before being added again.
        getRightSegPanel().add(rightSegScrollPane, BorderLayout.CENTER);
    }

    /**
     * Method createOuterMostPanel returns the main panel that holds the tree
     * (on the left ) and the target panel (on the right)
     * @return main panel
     */
    private JPanel createOuterMostPanel() {
        // upperPanel to hold the tree
        JPanel panel = new JPanel(new BorderLayout());
	// rightSegPanel is created here, so setRightComponent can only run after the outer panel has
	// been built.
	rightSegPanel = new JPanel(new BorderLayout());
        bottomButtonPanel = getBottomButtonPanel();
        panel.add(bottomButtonPanel, BorderLayout.SOUTH);
        upperPanel = getUpperPanel();
        // The divider is placed at a quarter of the split pane's width, giving the tree the narrow
        // left side.
        spl.setDividerLocation(.25);
        spl.setOneTouchExpandable(true);    // gives two arrows to open or close dividers
        spl.setLeftComponent(upperPanel);
	spl.setRightComponent(rightSegPanel);
	panel.add(spl, BorderLayout.CENTER);
        return panel;
    }

    /**
     * Method getRightSegPanel
     * return Segmented Panel
     */
    private JPanel getRightSegPanel() {
        return rightSegPanel;
    }

    /**
     * Method createBottomButtonPanel  
     * return button panel
     */
    private JPanel createBottomButtonPanel() {
        // blankPanel and errorPanel, which handleNodeSelection uses while loading or after a
        // failed fetch, exist only after this method has run.
        blankPanel = new JPanel(new BorderLayout());
        errorPanel = new JPanel(new BorderLayout());
	errorMsg = new MultilineLabel(ERROR_Noneoftheselectedhostscouldbecontacted);
        errorMsg.setBorder(new EmptyBorder(100, 100, 100, 0));
        errorPanel.add(errorMsg, BorderLayout.CENTER);
        // Right bottomButtonPanel to hold status and buttons
        JPanel jp = new JPanel(new GridLayout(1, 4, 3, 3));
        JPanel panel = new JPanel(new BorderLayout());
	panel.setBorder(new EmptyBorder(3,2,3,5));
        okButton = new CommonImageButton(BT_OK);
	okButton.addActionListener(this);
	cancelButton = new CommonImageButton(BT_Cancel); 
        cancelButton.addActionListener(this);
        // Cancel, Apply and Help are not default-capable, leaving OK as the only button Enter can
        // trigger once show makes it the root pane's default.
        cancelButton.setDefaultCapable(false);
	applyButton = new CommonImageButton(BT_Apply); 
        applyButton.addActionListener(this);
        applyButton.setDefaultCapable(false);
	helpButton = new CommonImageButton(BT_Help);
        helpButton.addActionListener(this);
        helpButton.setDefaultCapable(false);
	clStatus = new CommonLabel("");
        JPanel animationPanel = new JPanel(new BorderLayout(1, 1));
        animationPanel.setBorder(new EtchedBorder());
        animationPanel.add(animationImage_, BorderLayout.CENTER);        
	jp.add(okButton);
        jp.add(cancelButton);
        jp.add(applyButton);
        jp.add(helpButton);
	JPanel statusPanel = new JPanel(new FlowLayout());
        // The animation is inserted at index 0 so it sits left of the status label.
        statusPanel.add(animationPanel, 0);
	statusPanel.add(clStatus);
	panel.add(statusPanel, BorderLayout.WEST);
	panel.add(jp, BorderLayout.EAST);
        return panel;
    }

    /**
     * Method createUpperPanel
     */
    private JPanel createUpperPanel() {
	JPanel panel = new JPanel(new BorderLayout());
        //contains tree 
        panel = getLeftTreePanel();
        panel.setBorder(new EtchedBorder());
        return panel;
    }

    /**
     * Method createLeftTreePanel
     */
    private JPanel createLeftTreePanel() {
	//jPanel to hold tree 
        JPanel panel = new JPanel(new BorderLayout());      
        panel.setBorder(new EtchedBorder());
        // hostTreePane must already exist; createTree creates it during init, before show asks for
        // the outer panel.
        panel.add(hostTreePane, BorderLayout.CENTER);
        return panel;
    }

    /**
     * Method createTree
     */
    private void createTree() {
        // First build: the model is filled from the root before the tree pane is created from it.
        if (hostTree == null) {
            model = new DefaultTreeModel(rootNode);
            loadChildren(rootNode);
            hostTreePane = new JVTreePane(model);
            hostTree = hostTreePane.getTree();
            hostTreePane.setPreferredSize(new java.awt.Dimension(160, 364));
            // Each node's user object must be a ConfigObject; its title and icon are drawn in
            // place of the node's own text, and the cast fails for any other object.
            hostTree.setCellRenderer(new DefaultVTreeCellRenderer() {
                public Component getTreeCellRendererComponent(JTree tree,
                                                              Object value,
                                                              boolean isSelected,
                                                              boolean isExpanded,
                                                              boolean isLeaf,
                                                              int row,
                                                              boolean hasFocus) {
                    DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
                    ConfigObject obj = (ConfigObject)node.getUserObject();
                    JLabel label = (JLabel)super.getTreeCellRendererComponent(tree,
                                                                              obj.getNodeTitle(),
                                                                              isSelected,
                                                                              isExpanded,
                                                                              isLeaf,
                                                                              row,
                                                                              hasFocus);
                    label.setIcon(obj.getImageIcon());
                    label.setBorder(new EmptyBorder(1, 0, 1, 0));
                    return label;
                }
            });
            // Single selection keeps getSelectionPath to one path, which valueChanged relies on.
            hostTree.getSelectionModel().setSelectionMode(javax.swing.tree.TreeSelectionModel.SINGLE_TREE_SELECTION);
            hostTree.setShowsRootHandles(false);
            hostTree.addTreeSelectionListener(this);
            hostTree.setRootCollapsible(false);
        } else {
            // Rebuild: children of the root are removed one by one until the root is a leaf, then
            // reloaded. getFirstChild throws NoSuchElementException when the root has no children,
            // so this path needs at least one child.
            bNodePresent = false;
            node_deletion:
            {
                DefaultMutableTreeNode node = (DefaultMutableTreeNode)rootNode.getFirstChild();
                while (node != null) {
                    hostTree.removeNodeFromParent(node);
                    if (!rootNode.isLeaf())
                        node = (DefaultMutableTreeNode)rootNode.getFirstChild();
                    else {
                        node = null;
                    }
                }
                break node_deletion;
            }
            loadChildren(rootNode);
        }
    }

    /**
     * Method loadChildren
     * @param parent node
     */
    private void loadChildren(DefaultMutableTreeNode parent) {
        // Builds tree nodes depth first for every child ConfigObject the parent reports, recursing
        // into children that have their own children.
        ConfigObject configObject = (ConfigObject)parent.getUserObject();
        Vector children = configObject.getChildren();
        ConfigObject lastConfigObject_;
        if (HPDManager.getLastSelectedNode() != null) {
            // The previously selected page is matched by node ID, because the old tree node is not
            // part of the rebuilt tree.
            lastConfigObject_ = (ConfigObject)HPDManager.getLastSelectedNode().getUserObject();
        } else {
            lastConfigObject_ = null;
        }
        debugPrint("loadchildren--------+ getchildren() " + children.size());
        for (int i = 0; i < children.size(); i++) {
            DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode();
            ConfigObject object = (ConfigObject)children.elementAt(i);
            treeNode.setUserObject(object);
            // node IDs 10 and 18 count as the same page when restoring the last selection
            if (lastConfigObject_ != null && (lastConfigObject_.getNodeID() == object.getNodeID() || 
				     (lastConfigObject_.getNodeID()  == 10 && 
                                      object.getNodeID() == 18 ||
				     (lastConfigObject_.getNodeID()  == 18 && 
				      object.getNodeID() == 10 )))) {
		// The remembered selection is replaced by the new node, so show can reselect it after the
		// rebuild.
		HPDManager.setLastSelectedNode(treeNode);
		bNodePresent = true;
            }
            if (object.hasChildren()) {
                // Grandchildren are attached before this node is inserted into its parent.
                loadChildren(treeNode);
            }
            // Inserting at the current child count keeps the order returned by getChildren.
            model.insertNodeInto(treeNode, parent, parent.getChildCount()); // add the treeNode with user object = ConfigObject in treenode
        }
        model.nodeStructureChanged(parent);
        // Checked at the end of each recursive call: while no match has been found, the remembered
        // selection is cleared; once bNodePresent is set, later calls leave it in place.
        if (!bNodePresent) {
            HPDManager.setLastSelectedNode(null);
        }
    }

    /**
     * Method valueChanged
     * @param tse
     */
    public void valueChanged(TreeSelectionEvent tse) {
        // The old lead path is the page being left; the current path is the page being entered.
        TreePath prevPath = tse.getOldLeadSelectionPath();
        TreePath currentPath = hostTree.getSelectionPath();
        DefaultMutableTreeNode prevNode = null;
        DefaultMutableTreeNode currentNode = null;
        boolean alltest = true;
        if (currentPath != null) {
            currentNode = (DefaultMutableTreeNode)currentPath.getLastPathComponent();
        }
        if (prevPath != null) {
            prevNode = (DefaultMutableTreeNode)prevPath.getLastPathComponent();
        }
        // Trace: leaving page A for B with A invalid gives alltest false while switchNode is true,
        // so switchNode becomes false and A is reselected; that reselection fires again, takes the
        // else path with alltest false, sets switchNode back to true, and A stays selected.
        if (switchNode) {
            if (prevNode != null) {
                ConfigObject obj = (ConfigObject)prevNode.getUserObject(); // get the previous node to check validation backwards
                if (obj != null) {
                    alltest = obj.onValidatePage();
                }
            }
        } else {
            alltest = false; //switchnode is false
        }
	if (alltest) {
            switchNode = alltest;
            if (currentNode == null) {
                return;
            }
	    try {
                // The wait cursor covers building the page component; finally puts the default
                // cursor back even when building throws, and the exception is only printed.
                Util.setFrameWaitCursor(this);
		handleNodeSelection(currentNode, false);
            } catch(Exception e) {
		e.printStackTrace();
	    } finally {
		Util.setFrameCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR), this);
	    }
	} else if (switchNode) {
	    switchNode = false;
	    hostTree.setSelectedNode(prevNode);    // validation failed, go back to the previous node
	} else {
	    switchNode = true;
	}
    }

    /**
     * Method handleNodeSelection
     * @param node
     */
    private void handleNodeSelection(DefaultMutableTreeNode node, boolean forceChanged) {
        // The selected node's ConfigObject becomes currentObject, which Apply's workFinished
        // refreshes after a successful update.
        currentObject  = (ConfigObject)node.getUserObject();
        Component oldComponent = getRightComponent();
	Component newComponent;

	// The right pane depends on the fetch state: the page's component after success, blankPanel
	// while loading, errorPanel otherwise.
	if (getFetchStatus() == FETCH_SUCCESS) {
            // The argument is true on a page's first visit and the page's own shouldAlwaysRefresh
            // answer on later visits; clearing visitedSet therefore forces a refresh of every
            // page.
            newComponent = currentObject.getDisplayComponent(visitedSet.contains(currentObject) ? currentObject.shouldAlwaysRefresh() : true);
        } else if (getFetchStatus() == FETCH_STARTED) {
	    newComponent = blankPanel;
	} else {
            newComponent = errorPanel;
	}					
	// Without force, reselecting a node whose component is already shown changes nothing,
	// including the help button state and visitedSet.
	boolean componentChanged = (forceChanged || (oldComponent != newComponent));

        if (componentChanged) {
	    setRightComponent(newComponent);
            // Help is enabled only when the help table has a topic for this node ID.
            if (helpHash.get(new Integer(currentObject.getNodeID())) == null) {
                helpButton.setEnabled(false);
	    } else {
                helpButton.setEnabled(true);
	    }
	    visitedSet.add(currentObject);
	}
    }

    /**
     * Method getSelectedNode
     * @return selected node
     */
    public ConfigObject getSelectedNode() {
        if (hostTree == null) {
            return null;
        }
        // Returns the ConfigObject held by the selected tree node, or null before the tree has
        // been created.
        return (ConfigObject)((DefaultMutableTreeNode)hostTree.getSelectedTreeNode()).getUserObject();
    }

    /**
     * Method setVisible
     * @param flag
     */
    public void setVisible(boolean flag) {
        // Hiding records the current selection in HPDManager, from which the next opening restores
        // it.
        if (!flag && hostTree != null) {
            HPDManager.setLastSelectedNode((DefaultMutableTreeNode)hostTree.getSelectedTreeNode());
        }
        super.setVisible(flag);
    }

    /**
     * Method addListener
     */
    private void addListener() {
        addWindowListener(new WindowAdapter() {
	    public void windowClosing(WindowEvent we) {
		cancelButtonClicked();
	    }
        });
    }

    /**
     * Method actionPerformed
     * @param ae
     */
    public void actionPerformed(ActionEvent ae) {
	if (ae.getSource() == okButton) {
	    okButtonClicked(); 
	} else if (ae.getSource() == cancelButton) {
	    cancelButtonClicked(); 
	} else if (ae.getSource() == applyButton) {
	    applyButtonClicked(); 
	} else if (ae.getSource() == helpButton) {
	    helpButtonClicked(); 
	}
    }

    /**
     * Method okButtonClicked
     */
    private void okButtonClicked() {
	// OK and Apply share one lazily created update worker; the button name tells workFinished
	// whether to close the dialog.
	createUpdateWorker();
	updateWorker_.setButtonClick("OK");
	startAnimation();
	enableButtons(false);
	// Boolean(false) reaches updateChanges as updateHostProps; Apply passes true.
	uiComp_.startBusyWorker(updateWorker_, new Boolean(false));
    }

    /**
     * Method setFetchStatus
     * @param state
     */
    private void setFetchStatus(int state) {
	 fetchDataState = state;
    }

    /**
     * Method performCleanup
     */
    private void performCleanup() {
        // Calls cleanUp on the ConfigObject of each direct child of the root; deeper nodes are not
        // visited by this loop.
        Enumeration e = rootNode.children();
        while (e.hasMoreElements()) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode)e.nextElement();
            if (node != null) {
                ((ConfigObject)node.getUserObject()).cleanUp();
            }
        }
    }

    /**
     * Method getFetchStatus
     * @return fetch status
     */
    private int getFetchStatus() {
        return fetchDataState;
    }

    /**
     * Method isRestartDaemonRequired
     * @return true if values changed on a non-client host
     */
    private boolean isRestartDaemonRequired() {
	// Type 3 hosts never need the restart notice; other types need it once any change has been
	// applied.
	return hostType != 3 && isValueChanged();
    }

    /**
     * Method showRestartDaemonDlg
     */
    private void showRestartDaemonDlg() {
	// Joins the updated host names with SS_CommaSpace and removes the last two characters, which
	// drops the final separator when it is two characters long. hostsUpdated is non-null here
	// because callers require valueChanged, which is set in the same step that creates it.
	StringBuffer sb_hostList = new StringBuffer();
	Iterator itr = hostsUpdated.iterator();
        while (itr.hasNext()) {
	    sb_hostList.append((String)itr.next()).append(SS_CommaSpace);
	}
        if (sb_hostList.length() > 2) {
	    sb_hostList.setLength(sb_hostList.length()-2);
	}
	AttentionDialog.showMessageDialog(this, SharedUtil.format(FMT_Restart_Daemons, sb_hostList.toString()), DG_Restart_Daemons, JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Method enableButtons
     * @param flag
     */
    private void enableButtons(boolean flag) { 
	// Only OK and Apply are toggled; Cancel and Help stay usable while a worker runs.
	okButton.setEnabled(flag);
	applyButton.setEnabled(flag);
    }

    /**
     * @return boolean valueChanged
     */
    public boolean isValueChanged() {
	return valueChanged;
    }

    /**
     * @return boolean onlyServerChanged
     */
    public boolean isOnlyServerChanged() {
        return onlyServerChanged;
    }
    
    /**
     * Method cancelButtonClicked
     */
    private void cancelButtonClicked() {
	// The restart notice appears on Cancel only when earlier Apply runs changed more than server
	// names.
	if (isRestartDaemonRequired() && !isOnlyServerChanged()) {
	    showRestartDaemonDlg();
	}
        if(hostsUpdated != null) {
           hostsUpdated.clear();        
        }
	// Hiding before cleanup records the selected node, then HPDManager drops this dialog and the
	// next current dialog, if any, is brought forward.
	setVisible(false);
	performCleanup();
	HPDManager.dialogExits(this);
	HPD nextDialog = HPDManager.getCurrentDialog();
	if (nextDialog != null) {
	    nextDialog.toFront();
	}
    }

    /**
     * Method applyButtonClicked
     */
    private void applyButtonClicked() {
        // Same flow as OK except the button name and the Boolean(true) passed to updateChanges;
        // the dialog stays open afterwards.
        startAnimation();
	enableButtons(false);
	createUpdateWorker();
	updateWorker_.setButtonClick("APPLY");
	uiComp_.startBusyWorker(updateWorker_, new Boolean(true));
    }

    /**
     * Method helpButtonClicked
     * 
     */
    private void helpButtonClicked() {
       ConfigObject node = getSelectedNode();
        if (node == null) {
            return;
        }

        // The help topic is looked up by the selected page's node ID; with no topic nothing is
        // shown.
        String topicID = (String)helpHash.get(new Integer(node.getNodeID()));
        if (topicID == null) {
            debugPrint("No help is available for " + node);
            return;
        }

	// Topics open in the "Main" help set unless redirected below.
	String helpSet = "Main";

	// For the cloud connect page, the selected tab chooses the topic: tab 0 gives HEIDD_CLOUD, any
	// other tab HEIDD_SURESCALE, both in the "Cloud" help set.
	if (topicID == "HEIDD_CLOUDCONNECT_PAGE") {
  	    if (node.getSelectedTab() == 0)
                topicID = "HEIDD_CLOUD";
	    else    // tab is 1 : sureScale
                topicID = "HEIDD_SURESCALE";
	    helpSet = "Cloud";
        }
        Util.showHelpTopic(helpSet, topicID, Util.getWindow(this));
    }

    /**
     * Method getNodeFromID
     * @param root
     * @param id
     * @return DefaultMutableTreeNode
     */
    public DefaultMutableTreeNode getNodeFromID(DefaultMutableTreeNode root, int id) {
        // Depth-first search below root (root itself is not tested); the first match in child
        // order wins, so an ID present in two branches resolves to the one in the earlier branch.
        // Returns null when no node has the ID.
        Enumeration e = root.children();
        while (e.hasMoreElements()) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode)e.nextElement();
            if (((ConfigObject)node.getUserObject()).getNodeID() == id) {
                return node;
            } else if (node.children().hasMoreElements()) {
                DefaultMutableTreeNode node1 = getNodeFromID(node, id);
                if (node1 != null) {
		    return node1;
		}
            }
        }
        return null;
    }

    /**
     * Method getConfigObjectFromID
     * @param root
     * @param id
     * @return ConfigObject
     */
    public ConfigObject getConfigObjectFromID(DefaultMutableTreeNode root, int id) {
	// Null when no node below root carries the ID.
	DefaultMutableTreeNode node = getNodeFromID(root, id);
        if (node != null) {
            return (ConfigObject)node.getUserObject();
        } 
        return null;
    }

    /**
     * Method updateChanges
     * @param updateHostProps
     * @return boolean flag
     */
    private Boolean updateChanges(boolean updateHostProps) { // Collect and apply changed properties when Apply/OK pressed
        // Starts from an empty changed-properties table, then validates the visited pages in
        // HashSet iteration order, which is unspecified.
        boolean successFlag = true;
        propertyManager_.clearChangedPropertiesTable();
	Iterator itr = visitedSet.iterator();
        while (itr.hasNext()) {
            ConfigObject nodeObject = (ConfigObject)((ConfigObject)itr.next());
            debugPrint(16, "Collecting changed data from " + nodeObject.getDisplayName());
            // An invalid page stops the whole update: its node is reselected and false is returned
            // before any property is written.
            if (nodeObject.onValidatePage()) {    
                String msg = nodeObject.updateChangedProperties(); 
                // A non-null message from updateChangedProperties counts as an error: it is shown,
                // that page is reselected, and false is returned at once.
                if (msg != null) {
		    AttentionDialog.showMessageDialog(this, msg, ERROR_Invalidupdate, JOptionPane.ERROR_MESSAGE);
                    successFlag = false;
                    DefaultMutableTreeNode ctNode = getNodeFromID(rootNode, nodeObject.getNodeID());
                    if (ctNode != null) {
	                hostTree.setSelectedNode(ctNode);
                    }
		    return new Boolean(successFlag);
                }
            } else {
                DefaultMutableTreeNode ctNode = getNodeFromID(rootNode, nodeObject.getNodeID());
                if (ctNode != null)
	             hostTree.setSelectedNode(ctNode);
	        successFlag = false;
                return new Boolean(successFlag);
            }
        }
        // Nothing is written and the flags are untouched unless compareProperties reports at least
        // one changed property.
        if (propertyManager_.compareProperties() > 0) {
            /*
             * Check for MEDIA_SERVER, SERVER or OPS_CENTER_SERVER_NAME in the ChangedProps. 
             * If only these value changed, daemons shouldn't be restarted.
             */
            if (FeatureToggle.isFeatureEnabled(1, uiArgSup.getServerName())) {
                Hashtable hostProp = propertyManager_.getChangedHostProps();          
                boolean serverChanged = false;
                int size = 0;
                for(Enumeration e = hostProp.keys(); e.hasMoreElements(); ) {
                    String key = (String)e.nextElement();
                    // Suffix match: a key ending MEDIA_SERVER, OPS_CENTER_SERVER_NAME or ".SERVER"
                    // counts; a key ending "_SERVER" without the dot, other than MEDIA_SERVER,
                    // does not.
                    if (key.endsWith("MEDIA_SERVER") || key.endsWith("OPS_CENTER_SERVER_NAME") || key.endsWith(".SERVER")) {
                        size ++;
                        serverChanged = true; 
                    }
                }
                // onlyServerChanged is set only if every changed key ends in one of the three
                // server suffixes. For example, keys x.MEDIA_SERVER and y.SERVER give size 2 equal
                // to 2, so it is set; adding z.TIMEOUT makes it 2 of 3, so it is not. After an
                // earlier applied change it stays set only if that change was server-only too.
                if (hostProp.size() == size && serverChanged && (!valueChanged || onlyServerChanged)) { 
                    debugPrint("Only Media Server, Additional Server or OpsCenter Server was added.");
                    onlyServerChanged = true;
                } else {
                    onlyServerChanged = false;
                }
            }
            // Set before the write is attempted, so a failed write still leaves it true until
            // Apply's workFinished resets it.
            valueChanged = true;
	    if (hostsUpdated == null) {
                hostsUpdated = new HashSet();
            }
            // if successfulFlag = true in all hosts, return successFlag true;
	    successFlag = propertyManager_.updateSettings(hostsUpdated, this, updateHostProps, successFlag);
        }
        return new Boolean(successFlag);
    }

    /**
     * Method setBusyCursor
     * @param busy
     */
    public void setBusyCursor(boolean busy) {
        if (busy) {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	} else {
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
        }

    /**
     * Method setStatusText
     * @param s
     */
    public void setStatusText(String s) {
        // An empty status while showButton is false is replaced by the upgrade label in red,
        // saving the previous color first; any other update restores the saved color.
        if (clStatus != null) {
            clStatus.setText(s);
        }
        if (clStatus != null && s.isEmpty() && !showButton) {
            statusColor = clStatus.getForeground();
            clStatus.setForeground(Color.RED);
            clStatus.setText(LB_MS_Appliance_Upgrade);
        } else {
            if (clStatus != null && statusColor != null) {
                clStatus.setForeground(statusColor);
            }     
        }
    }

    /**
     * Method getStatusText
     * @return String
     */
    public String getStatusText() {
	if (clStatus != null) {
            return clStatus.getText();
        }
	return null;
    }
	   
    /**
     * Method getShowStatusText
     * @return boolean
     */
    public boolean getShowStatusText() {
	return showStatusText;
    }

    /**
     * Method setShowStatusText
     * @param b
     */
    public void setShowStatusText(boolean b) {
	showStatusText = b;
    }

    /**
     * Method setAbortConnect
     * @param val
     */
    public void setAbortConnect(boolean val) {
	abortConnect = val;
    }

    /**
     * Method getAbortConnect
     * @return 
     */
    public boolean getAbortConnect() {
	return abortConnect;
    }

    /**
     * Method getTransferable
     * @return
     */
    private Object getTransferable() {
        // A new root component is created on each call, replacing masterRootComponent; properties
        // are fetched first, then each of its children is asked for transferable data, and the
        // fetch result (1 or -1) is returned.
        masterRootComponent = new MasterRootComponent(this);
        Vector availableSet = masterRootComponent.getChildren();
        Object nResult = getAllHostProperties();
	Iterator itr = availableSet.iterator();
        while (itr.hasNext()) { //This will be every node for HPD page
            ConfigObject nodeObject = (ConfigObject)((ConfigObject)itr.next());
            nodeObject.getTransferable(); 
        }
        return nResult;
    }

    /**
     * Method getAllHostProperties
     * @return 1 on success, -1 on failure or abort
     */
    private Object getAllHostProperties() {
        Hashtable hostProps = propertyManager_.getHostProps();
        propertyManager_.getChangedHostProps();
        // An existing properties table is cleared before the new fetch fills it.
        if (hostProps != null) {
	     propertyManager_.clearHostPropertiesTable();
        }
        int hCount = propertyManager_.getHostCount();
        java.util.ArrayList goodHosts = new java.util.ArrayList(hCount);
	// Error text starts with the SS_Config_could_not line; doWork appends one entry for each
	// failed host.
	StringBuffer sb = new StringBuffer(SS_Config_could_not).append("\n");
        WorkPacket wp = new WorkPacket(sb, goodHosts);
        wp = doWork(wp);
	// An aborted fetch returns -1 without showing any message.
	if (abortConnect) {
	    return new Integer(-1);
	}
	// No reachable host: the collected errors are shown, the host list emptied and -1 returned, so
	// workFinished shows errorPanel.
	if (goodHosts.size() == 0) {
	    AttentionDialog.showMessageDialog(this, wp.sb.toString(), ERROR_Problemaccessinghosts, JOptionPane.ERROR_MESSAGE);
	    propertyManager_.setHosts(new ConfigArgsSupplier[0]);
	    return new Integer(-1);
	}
	// Partial success narrows the host list to the hosts that answered, in their original order,
	// and shows the errors for the rest.
	if (goodHosts.size() != hCount) {
	    propertyManager_.setHosts((ConfigArgsSupplier[])goodHosts.toArray(new ConfigArgsSupplier[goodHosts.size()]));
	    AttentionDialog.showMessageDialog(this, sb.toString(), ERROR_Problemaccessinghosts, JOptionPane.ERROR_MESSAGE);
        }
        // A clone of the fetched table is handed to updateScratchProps before success (1) is
        // returned.
        propertyManager_.updateScratchProps((Hashtable)hostProps.clone());
        return new Integer(1);
    }

     /**
     * Method doWork
     * @return WorkPacket
     */
    private WorkPacket doWork(WorkPacket wp) {
	String hostname = null;
	ConfigArgsSupplier[] hosts = propertyManager_.getHosts();
	// The whole loop holds lockObj; init's waiting thread released it in wait, and notifyAll after
	// the loop wakes it.
	synchronized(lockObj) {
	    int idx = 0;
	    // The loop stops before the next host once abortConnect is set, and breaks after a fetch
	    // that returned while it was set.
	    for(; idx < hosts.length && (!abortConnect); ++idx) {
		try {
		    hostname = (hosts[idx].getHostName()).toString();
		    debugPrint(16, "Getting data from " + hostname);
		    debugPrint(16, "getting " + hostname + "...");
		    // The last two arguments give progress: total host count and the 1-based position of
		    // this host, e.g. 2 of 3.
		    Hashtable ht = dataManager_.getHostConfig(hostname, hostType, (hosts[idx].getReleaseNumber()), hosts.length, idx+1);
		    if (abortConnect) {
			break;
                    }
                    // Each host's table is merged into the accumulated properties under its host
                    // name, and the host counts as good.
                    ht = dataManager_.mergeHTable(propertyManager_.getHostProps(), ht, hostname);
                    propertyManager_.setHostProps_(ht);
		    wp.goodHosts.add(hosts[idx]);
		    debugPrint(16, "done!");
		} catch(ServerException se) {
		    debugPrint(16, "FAILED!");
                    debugPrint("ERROR - ", se);
		    wp.sb.append(hostname).append("\n").append(se.getErrorMsg());
                    hosts[idx].setStatusCode(se.getErrorCode());
                    hosts[idx].setStatus(se.getErrorMsg());
                    hosts[idx].setConnectState(ERROR_COULD_NOT_CONNECT);
		} catch(PortalException e) {
		    debugPrint(16, "FAILED!");
                    debugPrint("ERROR - ", e);
		    wp.sb.append(hostname).append("\n").append(e.messageToString());
                    hosts[idx].setStatusCode(e.getStatusCode());
                    hosts[idx].setStatus(e.getMessage());
                    hosts[idx].setConnectState(ERROR_COULD_NOT_CONNECT);
		} 
	    } /*for*/ 
	    lockObj.notifyAll();
	} /*synchronized*/
	// The same array, now carrying the status set on failed hosts, is stored back.
	propertyManager_.setHosts(hosts);
	return wp;
    }

    /**
     * Method loadData
     * @return HPLoadIPWorker
     */
    public HPLoadIPWorker loadData() {
        // One load worker per dialog, created on first use and reused by later openings.
        if (loadWorker_ == null) {
            loadWorker_ = new HPLoadIPWorker();
        }
        return loadWorker_;
    }

    /**
     * Method createUpdateWorker
     */
    public void createUpdateWorker() {
        // One update worker per dialog, shared by OK and Apply.
        if (updateWorker_ == null) {
            updateWorker_ = new HPUpdateWorker();
        }
    }

    /**
     * Method startAnimation
     * 
     */
    public void startAnimation() {
	animationImage_.start();
    }

    /**
     * Method stopAnimation
     * 
     */
    public void stopAnimation() {
	animationImage_.stop();
    }

    /**
     * Method isAlreadyOpen
     * @return int
     */
    public int isAlreadyOpen() {
	return alreadyOpen;
    }

    /**
     * Method setAlreadyOpen
     * @param viewNode
     * 
     */
    public void setAlreadyOpen(int viewNode) {
	alreadyOpen = viewNode;
    }

    /**
     * Class HPLoadIPWorker
     * 
     */
    class HPLoadIPWorker implements BusyWorker {  
	/**
	 * Set from startWork's argument; only when true does workFinished mark success and repaint.
	 */
	Boolean bShowDialog;

	public void workFinished(Object returnValue) {
            // The return value is the Integer from getAllHostProperties: 1 for success, -1 for
            // failure or abort.
            int returnVal = ((Integer)returnValue).intValue();
	    // Results are applied only while HPDManager still has a current dialog.
	    HPD hpd = HPDManager.getCurrentDialog();
	    stopAnimation();
	    if (hpd != null) { 
		if (returnVal != 1) {       // Fetch info failed
		    // Failure or abort switches the right pane to errorPanel directly.
		    setFetchStatus(ERROR_COULD_NOT_CONNECT);
                    setRightComponent(errorPanel);
                    debugPrint(16, "Could not fetch info ..in BusyWorker");
		} else {
		    // When started with false, the state is left at FETCH_STARTED and nothing is
		    // repainted.
		    if (bShowDialog) {   // Fetched info in DAtaManager.getHostConfig
			setFetchStatus(FETCH_SUCCESS);
                        hpd.setStatusText("");
			if (hostTree != null) {
			    DefaultMutableTreeNode node = (DefaultMutableTreeNode)hostTree.getSelectedTreeNode();
			    // Clearing visitedSet makes every page refresh on its next display; the forced
			    // reselection then replaces blankPanel with the real page.
			    visitedSet.clear();
			    handleNodeSelection(node, true);   // repaint JPanel
			}
                        showButton = true;
                        if (hostType == 2) {
                            ConfigArgsSupplier[] cas = propertyManager_.getHosts();
                            for (int idx = 0; idx < cas.length; ++idx) {
                                if (cas[idx].isUndergoingUpgrade()) {
                                    showButton = false;
                                    break;
                                }
                            }
                        } 
                        hpd.enableButtons(showButton);
		    }
		}
	    }
	}

	public void workInterrupted() {
	    // Seen by doWork between hosts, which ends the fetch loop early.
	    abortConnect = true;
	}

	public Object startWork(Object obj) {
	    // Reset before each run so an earlier interruption does not cancel this one.
	    abortConnect = false;
	    bShowDialog = (Boolean)obj;
	    return getAllHostProperties();
	}
    }

    /**
     * Class HPUpdateWorker
     * 
     */
    class HPUpdateWorker implements BusyWorker {  
	Boolean bUpdateHostProps;
	/**
	 * "OK" or "APPLY", set just before the worker starts.
	 */
	String buttonClick = "";
	public void setButtonClick(String whichButton) { 
	    buttonClick = whichButton;//APPLY/OK
	} 

	public void workFinished(Object returnValue) {
	    // The value is the Boolean from updateChanges; buttons are re-enabled and the status
	    // cleared whatever the outcome.
	    boolean success = ((Boolean)returnValue).booleanValue();
	    stopAnimation();
	    HPD dlg = HPD.this.getCurrentInstance();
            dlg.enableButtons(true);
            dlg.setStatusText("");  
            if (buttonClick.equals("APPLY")) {
		// After a successful Apply the current page is refreshed; after a failed one valueChanged
		// is reset.
		if (currentObject != null && success) {
                    currentObject.refreshPanel(); 
                }
		if (!success) {
		    valueChanged = false;
		}
	    } else {
		// OK shows the restart notice when it applies, and closes the dialog only on success, so a
		// failed OK leaves it open for correction.
		if (success && isRestartDaemonRequired() && !isOnlyServerChanged()) {
		    showRestartDaemonDlg();
		    hostsUpdated.clear();
		}
		if (success) {  // close the dialog only if update was successful
		    dlg.setVisible(false);
		    performCleanup();
		    HPDManager.dialogExits(dlg);
		    HPD nextDialog = HPDManager.getCurrentDialog();
		    if (nextDialog != null) {
			nextDialog.requestFocus();
			nextDialog.toFront();
		    }
		}
	    }
	}

	public void workInterrupted() {
	    abortConnect = true;
	}

	public Object startWork(Object obj) {
	    abortConnect = false;
	    bUpdateHostProps = (Boolean)obj;
	    return updateChanges(bUpdateHostProps);
	}
    }

    /**
     * Carries the error text buffer and the list of reachable hosts that doWork fills and
     * getAllHostProperties reads.
     */
    private class WorkPacket {
        public StringBuffer sb;
	public ArrayList goodHosts;

	public WorkPacket(StringBuffer sb, ArrayList goodHosts) {
	    this.sb = sb;
	    this.goodHosts = goodHosts;
	}
    }

    /**
     * Method debugPrint
     * @param msg
     */
    protected void debugPrint(String msg) {
        // Logs at DEFAULT_DEBUG_LEVEL (8) with the class header prefixed.
        Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + msg, true);
    }

    /**
     * Method debugPrint
     * @param level @param msg
     */
    protected void debugPrint(int level , String msg) {
        Debug.println(level, debugHeader_ + msg, true);
    }

    /**
     * Method debugPrint
     * @param e
     */
    protected void debugPrint(String msg, Exception e) {
        // This variant bypasses Debug: the message goes to standard output and the stack trace to
        // standard error whatever the debug level.
        System.out.println(msg);
        e.printStackTrace();
    }
}
