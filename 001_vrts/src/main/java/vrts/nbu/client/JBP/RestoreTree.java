/*
 * Builds and drives the restore browsing tree. doUpdate fetches a backup listing for the
 * configured client in a background worker, splits its lines into typed root nodes and merges them
 * with the roots already shown. addFiles and unselectFiles grow directory nodes along each
 * object's path and keep version chains of RestoreInfoObject (linked by m_olderVersion) in step
 * with node images and selection states. Selection events reach itemStateChanged, which loads the
 * clicked node into the shared table unless m_bIgnoreLoad is set during programmatic selection.
 * doRestore gathers the selected objects, works out the Exchange recovery flags and passes the
 * work to the first root node.
 */
package vrts.nbu.client.JBP;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeSupport;
import java.text.Collator;
import java.util.Date;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.swing.JVButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTreeItemEvent;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.CommonTreeNodeLoader;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.dbext.BROracleRootNode;
import vrts.dbext.db2.DB2RootNode;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.bar.adapter.BARDelegate;
import vrts.nbu.admin.icache.bar.dto.BplistCommandParams;
import vrts.nbu.admin.icache.bar.exception.BARPortalException;
import vrts.nbu.admin.icache.dbext.db2.adapter.DB2Delegate;
import vrts.nbu.admin.icache.dbext.oracle.OraclePortal;
import vrts.nbu.common.RestoreVmdkWizard.RestoreVmdkWizardInfo;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.VectorSorter;

public
class RestoreTree extends BaseTree
            implements ItemListener,
                       CommonTreeNodeLoader,
                       LocalizedConstants,
                       ClientConstants,
                       RestoreTreeNodeArgSupplier
{

    /**
     * Table that shows the contents of the selected node; set through setTable, and
     * clearAllSelections calls unmarkAll on it, so it must be set before that call.
     */
    private BaseTable baseTable = null;
    /**
     * Node whose contents the table is showing; replaced on user selection in itemStateChanged or
     * by selectNode, and reset to null by clearTree so the next click reloads the table.
     */
    private BRTreeNode currentNode = null;
    private BRTreeNode nodeInTable = null;
    private String m_directoryPath;
    private String m_rootDirectory;
    /**
     * While true, itemStateChanged ignores every event, so selections made by code (worker
     * completion, clearTree, doUpdate) do not trigger a second load; each such path resets it to
     * false afterwards.
     */
    private boolean m_bIgnoreLoad = false;
    /**
     * When set through setDoingTIR, root nodes and nodes created by buildTreeFromPath are made
     * unselectable.
     */
    private boolean m_bDoingTrueImage = false;
    /**
     * Flags set through the RestoreTreeNodeArgSupplier setters; doRestore resets all three to
     * false before a restore, and doCheckOnNodeSelectionForExchange resets the Exchange 2000 and
     * mailbox flags before re-evaluating the selection.
     */
    private boolean m_bDoingExchange2K = false;
    private boolean m_bDoingSharePoint2003 = false;

    private boolean m_bDoingExchangeMailboxes = false;

    /**
     * Button whose action is enabled or disabled by updateButtons, clearAllSelections and
     * clearTree; it must be set through setRestoreButton before any of those run.
     */
    private JVButton m_restoreButton = null;
    private PropertyChangeSupport propChgSupt = null;
    private RFOFactory m_RFOFactory = new RFOFactory();
    /**
     * Same object as this; used where the enclosing instance is passed as the child node loader or
     * as the dialog parent, including from the local worker class.
     */
    private RestoreTree myself = null;
    /**
     * Kinds passed to findRIO and findRIOIndex, so that a directory, a directory-date entry and a
     * file with the same name are looked up separately.
     */
    private static final int DIRECTORY_OBJECT = 0;
    private static final int DIRECTORY_DATE_OBJECT = 1;
    private static final int FILE_OBJECT = 2;
    private boolean m_bLoading = false;
    /**
     * Read once from the configuration in the constructor; with client type 25 it decides whether
     * showAsAPC treats the client as a PC.
     */
    private boolean m_bOnPC = false;

    private static final Collator m_collator = Collator.getInstance();
    private static final String HKEY_LOCAL_MACHINE = "HKEY_LOCAL_MACHINE";
    private static final String HKEY_USERS = "HKEY_USERS";
    private boolean     isRSG;
    private boolean isExchangeMailboxSelected = false;
    /**
     * Obtained lazily from the server portal the first time the list worker runs, then reused by
     * later fetches.
     */
    private BARDelegate barDelegate;
    /**
     * Created only in doUpdate when the client type is 40 and the backup type is 10 or 8;
     * otherwise it stays null, and doRestore passes it to the root node either way.
     */
    private RestoreVmdkWizardInfo restoreVmdkWizardInfo = null;

    /**
     * Reads the root directory and the PC flag from the configuration, then registers a mouse
     * adapter and this object as the tree's item listener, so selection and expansion events reach
     * itemStateChanged.
     */
    public RestoreTree( JBPConfig jbpConfig )
    {
        super(jbpConfig);

        m_rootDirectory = jbpConfig_.getRootDirectory( "" );

        myself = this;
        m_bOnPC = jbpConfig_.getPC();

        tree.addRawMouseListener( new MyMouseAdapter() );

        tree.addItemListener( this );
    }

    @Override
    public void setDoingExchange2K(boolean tf)
    {
        m_bDoingExchange2K = tf;
    }

    @Override
    public boolean getDoingExchange2K()
    {
        return(m_bDoingExchange2K);
    }


    @Override
    public void setDoingSharePoint2003(boolean tf)
    {
        m_bDoingSharePoint2003 = tf;
    }

    @Override
    public boolean getDoingSharePoint2003()
    {
        return(m_bDoingSharePoint2003);
    }


    @Override
    public void setDoingExchangeMailboxes(boolean tf)
    {
        m_bDoingExchangeMailboxes = tf;
    }

    @Override
    public boolean getDoingExchangeMailboxes()
    {
        return(m_bDoingExchangeMailboxes);
    }

    public void setTable( BaseTable bt )
    {
        baseTable = bt;
    }

    /**
     * Expansion and collapse arrive as CommonTreeItemEvent, plain selection as ItemEvent; both use
     * SELECTED and DESELECTED, and the flags below tell them apart so that expanding a node never
     * changes which node the table shows.
     */
    @Override
    public void itemStateChanged( ItemEvent ie )
    {
        boolean isExpansionEvent = false;
        boolean nodeExpanding = false;
        boolean nodeCollapsing = false;

        BRTreeNode trNode = (BRTreeNode)ie.getItem();

        // Do not try to load node contents from user selection if ignore flag is set,
        // or if node is currently in the process of being loaded by node loader

        if ( !m_bIgnoreLoad && !trNode.isBeingLoaded() )
        {
            // Only the CommonTreeItemEvent subclass marks a change as expansion or collapse; a
            // plain ItemEvent leaves both flags false and is treated as a selection change.
            if ( ie instanceof CommonTreeItemEvent )
            {
                isExpansionEvent = true;
                nodeExpanding = ( ie.getStateChange() == ItemEvent.SELECTED );
                nodeCollapsing = ( ie.getStateChange() == ItemEvent.DESELECTED );
            }

            if ( ie.getStateChange() == ItemEvent.SELECTED )
            {
                // On a real selection the previous node is told it is no longer in the table
                // before the clicked node becomes current; an expansion leaves currentNode
                // untouched.
                if ( !nodeExpanding )
                {
                    if ( currentNode != null )
                        currentNode.setInTable( false );

                    currentNode = trNode;
                }

                // An unloaded node with no STO array is loaded from scratch; one that already has
                // objects is only reloaded into the table when it was selected (not expanded) and
                // doUpdate reports a change. Exceptions from loading are dropped, leaving the node
                // as it was.
                if ( !trNode.isLoaded() )
                {
                    try
                    {
                        trNode.setExpansionLoad( isExpansionEvent );
                        if ( trNode.getNodeSTOArray() == null )
                        {
                            trNode.loadNode();
                        }
                        else if ( !nodeExpanding && trNode.doUpdate() )
                        {
                            trNode.loadInTable();  //an update of an already loaded node happened -
                        }                                     // table needs to be reloaded
                    }
                    catch ( Exception e ){}
                }
                else if ( !isExpansionEvent )
                {
                    // A loaded node that was selected rather than expanded only needs its contents
                    // redisplayed and the buttons refreshed for its selection state.
                    trNode.loadInTable();
                    updateButtons();
                }
            }
            else if ( ie.getStateChange() == ItemEvent.DESELECTED )
            {
                // A plain deselection takes the node out of the table; a collapse leaves the table
                // as it is.
                if ( !nodeCollapsing )
                    trNode.setInTable( false );
            }
        }
    }


    /**
     * With a current node and a tree selection, this only refreshes the table when the node
     * reports changes. Otherwise it rebuilds from the root type: type 22 and 24 add or reuse a
     * database root node and return at once, type 23 redirects the listing to the configured base
     * path, and the rest fetch the listing through the worker below. The buildTree argument is not
     * read.
     */
    public void doUpdate(String directoryName, boolean buildTree)
    {

        if (currentNode != null && tree.getSelectedNode() != null)
        {
            if ( currentNode.doUpdate() )
            {
                currentNode.loadInTable();
            }
        }
        else
        {
            // Full rebuild path: the root node type chosen by getRootNodeType decides whether a
            // listing is fetched at all.
            int clientType = jbpConfig_.getTypeOfClient();
            showAsAPC( clientType, m_bOnPC );
            int rootNodeType = getRootNodeType();
            switch ( rootNodeType )
            {
                // Root type 22 (client type 4) is only handled when OraclePortal reports it
                // installed; otherwise the method returns with the tree unchanged.
                case 22:
                {
                    if (OraclePortal.isInstalled())
                    {
                        BROracleRootNode node = null;
                        CommonTreeNode rootNode = tree.getRoot();
                        // Scans the top-level siblings so a second BROracleRootNode is never added
                        // on repeated updates.
                        while ( rootNode != null )
                        {
                            if ( rootNode instanceof BROracleRootNode)
                            {
                                node = (BROracleRootNode)rootNode;
                                break;
                            }
                            rootNode = rootNode.getNextSibling();
                        }
                        if ( node == null )
                        {
                            BROracleRootNode node1 =
                                new BROracleRootNode( LAB_ORACLE, -1, this);

                            tree.add( node1 );
                            node1.registerChildNodeLoader( this, tree, false);
                        }
                        try
                        {
                            // Only an existing current node is reloaded and reselected; when none
                            // exists the new root is just added and the wait cursor cleared.
                            if ( currentNode != null)
                            {
                                currentNode.loadNode();
                                selectNode( currentNode);
                            }
                            else
                            {
                                panel_.setWaitCursor(false);
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                            panel_.setWaitCursor(false);
                        }
                        finally
                        {
                            m_bIgnoreLoad = false;
                        }
                        return;
                     }
                     else
                     {
                        return;
                     }
                 }
                 // Root type 23 replaces the caller's directory with the configured base path plus
                 // a trailing '/', then falls through to the listing fetch below.
                 case 23:
                    directoryName = jbpConfig_.getAFSBasePath()+"/";
                    break;
                // Root type 24 mirrors the type 22 branch, except that the found or newly added
                // DB2RootNode is selected unconditionally.
                case 24:
                    if ( DB2Delegate.isInstalled() )
                    {
                        DB2RootNode node = null;
                        CommonTreeNode rootNode = tree.getRoot();

                        while ( rootNode != null )
                        {
                            if ( rootNode instanceof DB2RootNode)
                            {
                                node = (DB2RootNode)rootNode;
                                break;
                            }
                            rootNode = rootNode.getNextSibling();
                        }
                        if ( node == null )
                        {
                            node = new DB2RootNode( LAB_DB2, -1, this );
                            tree.add( node );
                            node.registerChildNodeLoader( this, tree, false);
                        }
                        try
                        {
                            selectNode( node );
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        finally
                        {
                            m_bIgnoreLoad = false;
                        }
                        return;
                    }
                    else
                    {
                        return;
                    }
            }

            // Fetch the restore list in the background and build the tree
            // from it once the list has arrived.
            class CheckListWorker extends SwingWorker {
                /**
                 * Filled in by doUpdate after construction; srp stays null when the fetch fails,
                 * which tells finished to skip building.
                 */
                boolean loadInterrupted = false;
                JBPConfig jbpConfig_;
                String m_directory;
                ServerRequestPacket srp;
                Date startDate;
                Date endDate;
                int backupType;
                String keyword;

                public CheckListWorker (JBPConfig jbpConfig, String directory) {
                    jbpConfig_ = jbpConfig;
                    m_directory = directory;
                }

                /**
                 * Runs the listing request with the dates, keyword and backup type copied from the
                 * panel; the boolean argument passed is true only when backupType is 2.
                 */
                public Object construct () {
                    if(barDelegate== null){
                        barDelegate = PortalControl.getServerPortal(jbpConfig_.getUIArgumentSupplier()).getBARDelegate();
                    }
                    BplistCommandParams commandParams = jbpConfig_.getRestoreListCommandParams(m_directory, 1, startDate, endDate, 0, (backupType == 2),false,keyword,backupType);

                    try {
                        srp = barDelegate.fetchRestoreListSRP(commandParams);
                    } catch(BARPortalException e) {
                        // Status 227 is handled by showing the no-files dialog and emptying tree
                        // and table; any other status shows the error text built from code and
                        // message.
                        if (e.getStatusCode() == 227) {
                            showNoFilesDialog();
                            ((RestorePanel)getPanel()).clearTreeAndTable();
                        }
                        else {
                            showErrorDlg(getErrorMessage(e.getStatusCode(), e.getLocalizedMessage()));
                        }
                    } catch (PortalException e1) {
                        // A plain PortalException is only printed, and the method returns a null
                        // packet.
                        e1.printStackTrace();
                    }

                    return srp;
                }

                /**
                 * Builds the tree from the fetched listing; the wait cursor is cleared at the end
                 * whether or not anything was built.
                 */
                public void finished () {
                    if ( !loadInterrupted && srp != null ) {
                        
                        // A directory other than "/" with nothing selected, for client types other
                        // than 22, 20 and 29, is opened directly: buildTreeFromPath creates the
                        // chain of nodes down to it and that deepest node is selected and shown.
                        if ( !m_directory.equals( "/" ) && 
                             tree.getSelectedNode() == null &&
                             jbpConfig_.getTypeOfClient() != 22 &&
                             jbpConfig_.getTypeOfClient() != 20 &&
                             jbpConfig_.getTypeOfClient() != 29 ) {
                            
                            RestoreTreeNode node = buildTreeFromPath( m_directory );
                            
                            try {
                                m_bIgnoreLoad = true;
                                selectNode( node );
                                node.loadInTable();
                            }
                            catch ( Exception e ) {
                                e.printStackTrace();
                            }
                            finally {
                                m_bIgnoreLoad = false;
                            }
                        }
                        else {
                            
                            // Otherwise one or more root nodes are made from the whole listing,
                            // typed by the current root node type.
                            RestoreTreeNode[] nodes = makeRootNodes( m_directory,
                                                                     srp,
                                                                     getRootNodeType() );
                            
                            // A new root is discarded in favour of an existing top-level node with
                            // the same text and the same class, so repeated updates reuse roots
                            // instead of duplicating them; only genuinely new roots are added.
                            for ( int j = 0; j < nodes.length; j++ ) {
                                boolean addThisNode = true;
                                RestoreTreeNode existingNode = (RestoreTreeNode)tree.getRoot();
                                while ( existingNode != null ) {
                                    if ( nodes[j].getText().equals( (String)existingNode.getText() ) &&
                                         nodes[j].getClass().equals( existingNode.getClass() ) ) 
                                    {
                                        nodes[j] = existingNode;
                                        addThisNode = false;
                                    }
                                    existingNode = (RestoreTreeNode)existingNode.getNextSibling();
                                }
                                
                                if ( addThisNode ) {
                                    tree.add( nodes[j] );
                                    // AFS roots get no child loader; all other new roots load
                                    // their children through this object.
                                    if (!(nodes[j] instanceof RestoreAFSRootNode )) {
                                        nodes[j].registerChildNodeLoader(myself, tree, false );
                                    }
                                }
                            }
                            
                            try {
                                // Selection is made with loading suppressed, and the first root's
                                // table is loaded explicitly instead.
                                m_bIgnoreLoad = true;
                                if ( nodes.length > 0 ) {
                                    selectNode( nodes[0] );
                                    nodes[0].loadInTable();
                                    }
                            }
                            catch ( Exception e ) {
                                e.printStackTrace();
                            }
                            finally {
                                m_bIgnoreLoad = false;
                            }
                        }
                    
                    }
                    // Clears the cursor set by doUpdate before start, on every outcome including a
                    // null packet.
                    panel_.setWaitCursor( false );
                }
            }

            // The date range, backup type and keyword must be assigned before start, since
            // construct reads them when building the command parameters.
            CheckListWorker worker = new CheckListWorker( jbpConfig_, directoryName);
            // Retrieve the start and end dates from the GUI
            worker.startDate = ((RestorePanel)panel_).getStartDate();
            worker.endDate   = ((RestorePanel)panel_).getEndDate();
            worker.backupType = ((RestorePanel)panel_).getBackupType();
            worker.keyword = ((RestorePanel)panel_).getKeyword();

            panel_.setWaitCursor( true );

            worker.start();

            // For client type 40 with backup type 10 or 8, restore specs are also fetched, with
            // the dates passed as whole seconds: getTime() in milliseconds divided by 1000.
            if(clientType == 40 && ((jbpConfig_.getBackupType() == 10 )|| jbpConfig_.getBackupType() == 8)){
                restoreVmdkWizardInfo = new RestoreVmdkWizardInfo(jbpConfig_.getUIArgumentSupplier(), jbpConfig_.getSourceClient(), jbpConfig_.getServerName());
                restoreVmdkWizardInfo.fetchRestoreSpecs(Long.toString(worker.startDate.getTime() / 1000), Long.toString(worker.endDate.getTime() / 1000), jbpConfig_.getPC());
            }
        }
    }

    public void addTreeListener( TreeListener tl )
    {
        treeListener = tl;
    }

    public BRTreeNode getCurrentNode()
    {
        return currentNode;
    }


    /**
     * Enable action for buttons.
     */
    @Override
    public void updateButtons()
    {
        boolean anySelected = anySelected();
        int clientType = jbpConfig_.getTypeOfClient();

        // The preview action, when the panel has one, follows the selection except for client
        // types 4 and 18, where it is left as is.
        if (((RestorePanel)panel_).getPreviewAction() != null &&
                clientType != 4 &&
                clientType != 18) {
                    ((RestorePanel)panel_).getPreviewAction().setEnabled(anySelected);
        }

        // The restore action is enabled exactly when some top-level node is marked, and it then
        // becomes the default button.
        m_restoreButton.getAction().setEnabled( anySelected );
        if ( anySelected )
        {
            jbpConfig_.setDefaultButton( m_restoreButton );
        }
    }

    /**
     * Checks the top-level RestoreTreeNode objects, and returns true if any
     * of them have marked children.
     *
     * @return true if any top-level nodes contain marked children
     */
    public boolean anySelected()
    {
        // Looks only at the top-level siblings; a cumulative state other than 0 means the root or
        // something beneath it is marked. An exception (for example a root that is not a
        // SelectableTreeNode) ends the scan with the result found so far.
        boolean bRetVal = false;

        try
        {
            CommonTreeNode treeRoots = tree.getRoot();

            while ( treeRoots != null )
            {
                SelectableTreeNode node = (SelectableTreeNode)treeRoots;

                if ( node.getSelectionState() != 0 )
                {
                    bRetVal = true;
                    break;
                }

                treeRoots = treeRoots.getNextSibling();
            }
        }
        catch(Exception e){}

        return bRetVal;
    }

    /* This method is called when clearing a checklist. Since the top-level
     * nodes, below the root node, may represent networks, objects, etc., we
     * need to walk through and alter the state of each child, since some may
     * be of class RestoreTreeNode, while some others are of class TreeNode.
     *
     */
    public void clearAllSelections()
    {
        // RestoreTreeNode roots are cleared through setNodeSelectionFromTree and any other root
        // through BRTreeNode.setNodeSelection, both with state 0.
        CommonTreeNode treeRoots = tree.getRoot();

        while ( treeRoots != null )
        {
            if ( treeRoots instanceof RestoreTreeNode )
            {
                ((RestoreTreeNode)treeRoots).setNodeSelectionFromTree( 0 );
            }
            else
                ((BRTreeNode)(treeRoots)).setNodeSelection( 0 );

            treeRoots = treeRoots.getNextSibling();
        }

        // After the tree, table marks are cleared and the preview and restore actions disabled,
        // since nothing is selected any longer.
        baseTable.unmarkAll();

        if (((RestorePanel)panel_).getPreviewAction() != null)
        {
            ((RestorePanel)panel_).getPreviewAction().setEnabled(false);
        }
        m_restoreButton.getAction().setEnabled( false );
    }

    /**
     * Follows m_olderVersion links from the given object until the end of the chain is reached.
     */
    private void dumpChain( RestoreInfoObject RIO )
    {
        RestoreInfoObject rio = RIO;

        while ( rio != null )
        {
            rio = rio.m_olderVersion;
        }
    }


    /*
     * Walks through the tree from root to bottom, checking for selected nodes
     * along the way. It gathers all of the selected leaf nodes as a result, and
     * returns them as a Vector
     *
     * @return A Vector of currently selected leaf nodes
     */
    public Vector getSelectedObjects()
    {
        // Collects selected leaf objects from top-level nodes with a non-zero state, but only from
        // roots of the same class as the first selected one. For example, a selected client root
        // followed by a selected registry root returns only the client root's objects.
        CommonTreeNode rootNode = tree.getRoot();
        CommonTreeNode lastNode = null;
        Vector vector = new Vector();

        while ( rootNode != null )
        {
            BRTreeNode rNode = (BRTreeNode)rootNode;

            if ( rNode.getSelectionState() != 0 )
            {
                // lastNode is set only once, to the first selected root, so every later selected
                // root is compared with that one.
                if ( lastNode != null )
                {
                    // Different object types cannot be restored together
                    if ( !lastNode.getClass().equals( rootNode.getClass() ) )
                    {
                        return vector;
                    }
                }
                else
                    lastNode = rootNode;

                rNode.getSelectedObjects( vector );
            }
            rootNode = rootNode.getNextSibling();
        }
        return vector;
    }

    /*
     * This is exclusively for debugging
     */
    public void walkTheTree()
    {
        CommonTreeNode node = tree.getRoot();

        while ( node != null )
        {
            System.out.println("Root node : " + node.getText());
            walkTheTree( node, 0 );

            node = node.getNextSibling();
            System.out.println(" ");
        }
    }

    /**
     * Prints the node's text and state indented by two spaces per depth level, then each object of
     * its STO array with all older versions, and recurses into the tree node of every directory
     * object with depth increased by one.
     */
    private void walkTheTree( CommonTreeNode ctn, int depth )
    {
        for(int j = 0; j < depth; j++)
        {
            System.out.print("  ");
        }

        BRTreeNode node = (BRTreeNode)ctn;

        System.out.println(node.getText() + " " +
              node.getSelectionState());

        // The node's STO array is expected to hold RestoreInfoObject entries and to be non-null.
        RestoreInfoObject[] array = (RestoreInfoObject[])(RestoreInfoObject[])
                node.getNodeSTOArray();

        for ( int i = 0; i < array.length; i++ )
        {
            RestoreInfoObject rio = array[i];

            while ( rio != null )
            {
                for ( int j = 0; j < depth; j++ )
                {
                    System.out.print("  ");
                }

                System.out.println(rio.m_fileName+" "+rio.m_rawBackedUp+" "+rio.m_selectionState);

                rio = rio.m_olderVersion;
            }

            // Only the head of each chain is checked for a directory, so recursion happens once
            // per name rather than once per version.
            rio = array[i];

            if ( rio instanceof RestoreDirectoryObject )
                walkTheTree( ((RestoreDirectoryObject)rio).m_treeNode, depth+1);
        }
    }

    /**
     * Returns the path of the tree's selected node, or null when nothing is selected.
     */
    public String getCurrentPath()
    {
        BRTreeNode selNode = (BRTreeNode)tree.getSelectedNode();

        if ( selNode != null )
        {
            return selNode.getPath();
        }

        return null;
    }

    /**
     * Enables or disables the restore action and, when enabling, makes the button the default.
     */
    private void enableRestoreButton( boolean enabled )
    {
        m_restoreButton.getAction().setEnabled( enabled );
        if ( enabled )
        {
            jbpConfig_.setDefaultButton( m_restoreButton );
        }
    }

    public void setRestoreButton( JVButton btn )
    {
        m_restoreButton = btn;
    }

    /**
     * The item listener is removed first so that removing nodes fires no selection handling; when
     * the tree is closing it is not re-attached and the buttons are left alone.
     */
    public void clearTree( boolean closing )
    {
        m_bIgnoreLoad = true;

        tree.removeItemListener( this );

        CommonTreeNode currentRoots = tree.getRoot();

        // The next sibling is saved before the node is removed, since removal breaks its sibling
        // link; each root's subtree is removed depth-first before the root itself.
        while (currentRoots != null)
        {
            CommonTreeNode node = currentRoots;
            currentRoots = node.getNextSibling();

            removeAllChildren(node);
            tree.remove(node);
        }

        if ( !closing )
        {
            if (((RestorePanel)panel_).getPreviewAction() != null)
            {
                ((RestorePanel)panel_).getPreviewAction().setEnabled(false);
            }
            m_restoreButton.getAction().setEnabled( false );

            currentNode = null; // Otherwise the next click on the selected node would
                            // cause the table to not be constructed because
                            // currentNode pointed to a non-existent node

            tree.addItemListener( this );
        }

        m_bIgnoreLoad = false;
    }

    /*
     Check each version in the chain to see if any of them is already selected.
    */
    public int getCumulativeState( RestoreInfoObject rio )
    {
        // Combines the states of one object's version chain into 0 or 1: 0 only when every version
        // is 0, 1 otherwise. For example, states 2 then 0 clear both flags on the second version,
        // the loop stops, and 1 is returned; 0 then 0 returns 0.
        int state = 0;
        boolean allSelected = true;
        boolean noneSelected = true;

        while ( rio != null )
        {
            // State 0 rules out "all selected", state 2 rules out "none selected", and any other
            // value rules out both and ends the scan.
            if ( 0 ==
                            rio.m_selectionState )
                    allSelected = false;
            else if ( 2 ==
                            rio.m_selectionState )
                    noneSelected = false;
            else
            {
                allSelected = false;
                noneSelected = false;
            }

            if (allSelected || noneSelected)
            {
                rio = rio.m_olderVersion;
            }
            else
                break;
        }

        if ( noneSelected )
            state = 0;
        else
            state = 1;

        return state;
    }

    public int getCumulativeNodeState( DirectoryDateObject ddo )
    {
        
        // Returns -1 for a null argument; otherwise combines the whole directory-date chain from
        // its first entry into 2 when every entry is 2, 0 when every entry is 0, and 1 otherwise.
        // For example, 2, 2, 0 gives 1.
        int state = -1;
        
        if (ddo != null)
        { 
            // Starts from the chain head returned by getFirst, so the result does not depend on
            // which version was passed.
            DirectoryDateObject firstDDO = (DirectoryDateObject) ddo.getFirst();
        
            boolean noneSelected = true;
            boolean allSelected = true;

            while (firstDDO != null)
            {        
                if ( 2 == firstDDO.m_selectionState )
                    noneSelected = false;
                else if ( 0 == firstDDO.m_selectionState )
                    allSelected = false;
                else
                {
                    allSelected = false;
                    noneSelected = false;
                }
                if ( allSelected || noneSelected )
                    firstDDO = (DirectoryDateObject) firstDDO.m_olderVersion;
                else
                    break;
            }  

            if ( allSelected )
            {
                state = 2;
            }
            else if (noneSelected)
            {
                state = 0;
            }
            else
            {
                state = 1;
            }   
        }
        
        return state;
    }

    public void clearSelection()
    {
        tree.clearNodeSelection();
    }

    /**
     * Must be set before nodes are built; it only affects roots and path nodes created afterwards.
     */
    public void setDoingTIR( boolean tf )
    {
        m_bDoingTrueImage = tf;
    }

    /**
     * Filled by getPreviewStartDate; getPreviewEndDate returns m_endDate, so it must be called
     * after getPreviewStartDate.
     */
    Date m_startDate = null;
    Date m_endDate = null;
    ServerRequestPacket returnSRP;

    // Traverse through each RestoreTreeNode in the top level of the tree.
    // From among those, find the earliest start date and the latest end date.

    public Date getPreviewStartDate()
    {
        // Has each root recompute its range, then keeps the smallest start and largest end, which
        // are in seconds and converted to milliseconds. For example, roots with starts 100 and 50
        // and ends 200 and 300 give Date(50000) and stores Date(300000) as the end.
        long startDate = Long.MAX_VALUE;
        long endDate = 0;
        long startVal = 0;
        long endVal = 0;

        RestoreTreeNode rootNode = (RestoreTreeNode)tree.getRoot();

        while (rootNode != null) {

            rootNode.calculateStartAndEndDates();

            startVal = rootNode.getStartDate();
            endVal = rootNode.getEndDate();

            if(startVal < startDate)
                startDate = startVal;
            if(endVal > endDate)
                endDate = endVal;
            rootNode = (RestoreTreeNode) rootNode.getNextSibling();
        }
        m_startDate = new Date(startDate*1000L);
        m_endDate   = new Date(endDate *1000L);

        return m_startDate;

    }

    /**
     * Returns the end date computed by the last getPreviewStartDate call, or null if it has not
     * run.
     */
    public Date getPreviewEndDate()
    {
        return m_endDate;
    }

    /**
     * Sets each given object's state to 0 and pushes the change into the tree. The array is
     * expected to be grouped by m_path, since the parent node is looked up only when the path
     * differs from the previous object's.
     */
    public void unselectFiles( RestoreInfoObject[] rfoArr )
    {
        // The parent node is only looked up again when the path changes.
        RestoreTreeNode parentNode = null;
        String lastPath = "";

        for ( int i = 0; i < rfoArr.length; i++ )
        {
            RestoreInfoObject currentRIO = rfoArr[i];

            if ( !lastPath.equals( currentRIO.m_path ) )
            {
                // For client type 22 the parent is the top-level node named by the path's second
                // segment. For example, "/vicepa/dir" gives firstSep 0, nextSep 7 and name
                // "vicepa"; the path needs at least two '/' characters.
                if ( jbpConfig_.getTypeOfClient() == 22 )
                {
                    int firstSep = currentRIO.m_path.indexOf( "/" );
                    int nextSep = currentRIO.m_path.indexOf( "/", firstSep + 1);
                    String nodeName = currentRIO.m_path.substring( firstSep + 1, nextSep );
                    CommonTreeNode afsRoot = tree.getRoot();
                    while ( afsRoot != null )
                    {
                        if ( nodeName.equals( afsRoot.getText() ) )
                        {
                            parentNode = (RestoreTreeNode)afsRoot;
                            break;
                        }
                        afsRoot = afsRoot.getNextSibling();
                    }
                }
                else
                {
                    String dirPath = currentRIO.m_path;

                    // Client type 25 paths are stored without the "/Lotus Notes" prefix that
                    // buildTreeFromPath expects, so it is added before the lookup.
                    if ( jbpConfig_.getTypeOfClient() == 25 )
                        dirPath = "/Lotus Notes"+dirPath;

                    parentNode = buildTreeFromPath( dirPath );
                }
                lastPath = currentRIO.m_path;
            }

            // A directory also has its own node image cleared and the unselection pushed to its
            // descendants; both object kinds refresh their directory-date object.
            currentRIO.m_selectionState = 0;

            if ( currentRIO instanceof RestoreDirectoryObject )
            {
                RestoreTreeNode node = (RestoreTreeNode)currentRIO.getTreeNode();
                ((RestoreDirectoryObject)currentRIO).m_DDO.updateState();
                node.setNodeImage( 0, currentRIO.m_rawBackedUp );
                node.propagateSelectionsDownward( 0, currentRIO.m_rawBackedUp );
            }
            else if ( currentRIO instanceof RestoreFileObject )
            {
                ((RestoreFileObject)currentRIO).m_DDO.updateState();
            }

            // The parent's state is recomputed from all its objects rather than set to 0, since
            // other entries may still be marked; processSTO and propagateSelectionsUpward then
            // carry it to ancestors.
            int state = parentNode.getCumulativeState();

            parentNode.setNodeImage( state );

            try
            {
                parentNode.processSTO( state, currentRIO.m_rawBackedUp );
                parentNode.propagateSelectionsUpward( state, currentRIO.m_rawBackedUp );
            }
            catch ( Exception e )
            {
                e.printStackTrace();
            }
        }
    }

    /*
     * Add each file in the list to the tree. This is probably more appropriate
     * somewhere besides the tree class, but not sure where.
     * NOTE: The parent node for each RIO issue is generated only when the
     *       new path is not the same as the previous path. Since files should
     *       always come in arrays pre-sorted by path, this should be optimal.
     *
     * @param rfoArr - Array of RestoreInfoObjects to add to the tree
     */
    public void addFiles( RestoreInfoObject[] rfoArr )
    {
        // parentNode and lastPath carry the looked-up parent between iterations, so consecutive
        // objects with the same path reuse one buildTreeFromPath call.
        RestoreTreeNode parentNode = null;
        String lastPath = "";
        int clientType = jbpConfig_.getTypeOfClient();
        showAsAPC( clientType, m_bOnPC );

        for ( int i = 0; i < rfoArr.length; i++ )
        {
            RestoreInfoObject currentRIO = rfoArr[i];

            if ( !lastPath.equals( currentRIO.m_path ) )
            {
                String dirPath = currentRIO.m_path;

                if ( clientType == 25 )
                    dirPath = "/Lotus Notes"+dirPath;

                // Note: the following line also add all of the ancestors up to the
                // root, if necessary, to the tree, in addition to adding the node
                // which we actually want to add.
                parentNode = buildTreeFromPath( dirPath );

                lastPath = currentRIO.m_path;
            }

            RestoreTreeNode node = null;

            // Directory objects and directory-date objects are matched by their own kind;
            // everything else is treated as a file.
            int typeOfRIO = FILE_OBJECT;
            if ( rfoArr[i] instanceof RestoreDirectoryObject )
                typeOfRIO = DIRECTORY_OBJECT;
            else if ( rfoArr[i] instanceof DirectoryDateObject )
                typeOfRIO = DIRECTORY_DATE_OBJECT;

            // A match means an object with the same name and kind already sits under the parent;
            // the three branches below handle a new object, a new backup version, and a repeat of
            // a known version.
            RestoreInfoObject rfo = parentNode.findRIO( currentRIO.getFileName(), typeOfRIO );

            if ( rfo == null ) // The object is brand new, so just create it
            {
                // A new directory also gets its own child tree node so it can be expanded and hold
                // further files.
                rfo = currentRIO;

                if (rfo instanceof RestoreDirectoryObject )
                {
                    try
                    {
                        node = (RestoreTreeNode)parentNode.createChildNode(rfo);
                        ((RestoreDirectoryObject)rfo).m_treeNode = node;

                        // Scans siblings until the first whose key is greater than the new
                        // object's, so equal keys stay after existing ones; tree.insert places the
                        // node at that sibling, and when none is greater it is appended to the
                        // parent.
                        CommonTreeNode child = parentNode.getFirstChild();

                        while (child != null)
                        {
                               if (rfo.getKey().compareTo(((RestoreTreeNode)child).getKey()) >= 0)
                                {
                                    child = child.getNextSibling();
                                 }
                                else
                                    break;

                        }
                        if (child != null)
                        {
                          tree.insert(node, child, 3);
                        }
                        else
                            tree.add(parentNode, node);

                        // The new node gets image 1, loads its children through this object, and
                        // keeps a link back to its directory object.
                        node.setNodeImage(1);
                        node.registerChildNodeLoader( myself, tree, false );
                        node.sto = rfo;
                    }
                    catch ( Exception e )
                    {
                        e.printStackTrace();
                    }
                }
                // Every new object, directory or file, is added to the parent's object array.
                parentNode.addRIOItem( rfo );
            }
            else if ( !currentRIO.m_rawBackedUp.equals( rfo.m_rawBackedUp ) )
            {
                // At this point, we know that an image of this RestoreInfoObject
                // is already displayed, so, we simply add another image to the chain,
                // so long as that edition doesn't already exist.

                RestoreInfoObject rio = rfo.m_olderVersion;

                // Looks through the older versions for one with the same backup time; rio ends
                // null when this backup time is new to the chain.
                while ( rio != null )
                {
                    if ( !rio.m_rawBackedUp.equals( currentRIO.m_rawBackedUp ) )
                        rio = rio.m_olderVersion;
                    else
                        break;
                }

                // addVersion links the new object into the chain and returns the newest version.
                // For a directory the existing tree node is pointed at that newest version and
                // shared with the new object.
                if ( rio == null ) // create new version
                {
                    RestoreInfoObject newestRIO = currentRIO.addVersion( rfo );

                    if ( currentRIO instanceof RestoreDirectoryObject )
                    {
                        RestoreTreeNode rfoTree = (RestoreTreeNode)rfo.getTreeNode();
                        rfoTree.sto = newestRIO;
                        currentRIO.setTreeNode( rfoTree );
                    }
                    // When the head of the chain changed, the parent's array slot found by name
                    // and kind is replaced, so the array always references the newest version.
                    if ( rfo != newestRIO )
                    {
                        int index = parentNode.findRIOIndex( (RestoreInfoObject[])(RestoreInfoObject[])parentNode.getNodeSTOArray(), currentRIO.getFileName(), typeOfRIO );
                        parentNode.setSTOByIndex(newestRIO,index);
                    }
                }
                else
                {
                    // An already known version keeps its identity; it takes the incoming selection
                    // state and listing data, and processing continues with it instead of the
                    // incoming duplicate.
                    rio.setSelectionState( currentRIO.m_selectionState );
                    fillInFromCurrent(rio, currentRIO);
                    currentRIO = rio;
                }
            }
            else
            {
                // Same backup time as the chain head: the head is refreshed in place and used from
                // here on.
                rfo.m_selectionState = currentRIO.m_selectionState;
                fillInFromCurrent(rfo, currentRIO);
                currentRIO = rfo;
            }

            // A directory's node shows image 1 for this version and state 2 is pushed down to its
            // contents for that backup time; a directory-date object is associated when missing
            // and its state refreshed.
            if ( DIRECTORY_OBJECT == typeOfRIO )
            {
                RestoreTreeNode rtn = (RestoreTreeNode)currentRIO.getTreeNode();
                rtn.setNodeImage( 1, currentRIO.m_rawBackedUp );
                rtn.propagateSelectionsDownward( 2,
                                                        currentRIO.m_rawBackedUp );
                if ( ((RestoreDirectoryObject)currentRIO).m_DDO == null )
                    parentNode.associateDDO( currentRIO, currentRIO.m_rawBackedUp );

                ((RestoreDirectoryObject)currentRIO).m_DDO.updateState();
            }
            else if ( FILE_OBJECT == typeOfRIO )
            {
                // Files need a directory-date object for their backup time too, associated on
                // first use, so its state reflects the newly added file.
                if ( ((RestoreFileObject)currentRIO).m_DDO == null )
                    parentNode.associateDDO( currentRIO, currentRIO.m_rawBackedUp );

                ((RestoreFileObject)currentRIO).m_DDO.updateState();
            }

            // Now, the parent node should also be set to partial if necessary
            parentNode.setNodeImage( 1 );
            try
            {
                parentNode.processSTO( 1,
                                       currentRIO.m_rawBackedUp );
                parentNode.propagateSelectionsUpward( 1,
                                                       currentRIO.m_rawBackedUp );
            }
            catch ( Exception e )
            {
                e.printStackTrace();
            }
        }

        // Buttons are refreshed once after the whole array, since adding files changes whether
        // anything is selected.
        updateButtons();
    }

    /**
     * Copies the listing fields of a newly received object into the object kept in the tree, so
     * chains, array slots and tree links stay intact while sizes, positions and dates are
     * refreshed. Name, backup time and selection state are not copied here.
     */
    private void fillInFromCurrent( RestoreInfoObject rioObject,
                                    RestoreInfoObject currentRIOObject )
    {
        rioObject.m_path =          currentRIOObject.m_path;
        rioObject.m_lengthField =   currentRIOObject.m_lengthField;
        rioObject.m_gbMaskField =   currentRIOObject.m_gbMaskField;
        rioObject.m_rawPartField =  currentRIOObject.m_rawPartField;
        rioObject.m_gbShiftField =  currentRIOObject.m_gbShiftField;
        rioObject.m_fileSize =      currentRIOObject.m_fileSize;
        rioObject.m_fileNumField =  currentRIOObject.m_fileNumField;
        rioObject.m_blkNumField =   currentRIOObject.m_blkNumField;
        rioObject.m_devNumField =   currentRIOObject.m_devNumField;
        rioObject.m_inImageField =  currentRIOObject.m_inImageField;
        rioObject.m_pathLength =    currentRIOObject.m_pathLength;
        rioObject.m_rawModified =   currentRIOObject.m_rawModified;
        rioObject.m_startDate  =    currentRIOObject.m_startDate;
        rioObject.m_endDate    =    currentRIOObject.m_endDate;
    }

    /**
     * True for client types 13, 16, 8, 10 and 14, and for type 25 only when connected to a PC.
     */
    private boolean showAsAPC( int clientType, boolean connectedToPC )
    {
        boolean onAPC = clientType == 13 ||
                    clientType == 16 ||
                    clientType == 8 ||
                    clientType == 10 ||
                    clientType == 14 ||
                    (clientType == 25 && connectedToPC);
        return onAPC;
    }


    /**
     * Maps the client type to a root node type: PC-style clients give 1, type 25 otherwise 20,
     * type 4 gives 22, type 22 gives 23, type 18 gives 24, and any other type -1, which the
     * builders treat as a plain "/" root.
     */
    private int getRootNodeType()
    {
        int nodeType = -1;
        int clientType = jbpConfig_.getTypeOfClient();
        boolean isPC = showAsAPC( clientType, m_bOnPC );

        if ( isPC )
        {
            nodeType = 1;
        }
        else if ( clientType == 25 )
        {
            nodeType = 20;
        }
        else if ( clientType == 4 )
        {
            nodeType = 22;
        }
        else if ( clientType == 22 )
        {
            nodeType = 23;
        }
        else if ( clientType == 18 )
        {
            nodeType = 24;
        }
        return nodeType;
    }

    /*
     * Since we aren't always sure of what type of root node is needed, especially
     * during non-incremental restores, this has to be handled with a minimal amount
     * of hardcoding. Therefore, if a node needs to be built for a special client
     * type it is expected to have a JBPConfig method to decide which type it is,
     * and that there will be overriding classes for the restore and restorelist
     * BataObjects specific to that class.
     */
    private RestoreTreeNode buildTreeFromPath( String dirPath )
    {
        // Returns the node for the directory path, creating the matching root and each missing
        // directory node along the way. For example "/usr/lib/" finds or makes the "/" root, then
        // "usr" under it, then "lib", and returns the "lib" node. Any exception is printed and the
        // node reached so far, possibly null, is returned.
        RestoreTreeNode childNode = null;

        boolean lastOne = false;
        int nodeType = -1;
        int clientType = jbpConfig_.getTypeOfClient();
        showAsAPC( clientType, m_bOnPC );

        try
        {
            String nodeName = null;

            // For client type 22 everything before "vicep" is dropped, so "/base/vicepa/dir/"
            // becomes "vicepa/dir/" and the first segment, "vicepa", names the root.
            if ( clientType == 22 )
            {
                int vicepIndex = dirPath.indexOf( "vicep" );
                if ( vicepIndex != -1 )
                {
                    dirPath = dirPath.substring( vicepIndex, dirPath.length() );
                }
            }

            // With a leading '/' the first segment is empty, so the name is taken from the next
            // segment instead: "/usr/lib/" gives "usr". A path with only one '/' leaves the name
            // empty.
            int firstSep = dirPath.indexOf( "/" );
            nodeName = dirPath.substring( 0, firstSep );
            String path = null;

            try
            {
                if ( nodeName.equals( "" ) )
                {
                    String tempPath = dirPath.substring( firstSep + 1 );
                    int tempSep = tempPath.indexOf( "/" );

                    // If not the last one in the path
                    if ( tempSep != -1 )
                        nodeName = tempPath.substring( 0, tempSep );
                }
            }
            catch (Exception e){}

            int rootNodeType = getRootNodeType();

            // Looks for an existing top-level node that fits the root type: a PC client root for
            // 1, a Lotus root for 20, an AFS root with the same name for 23, and any
            // RestoreTreeNode for the default.
            RestoreTreeNode parentNode = (RestoreTreeNode)tree.getRoot();
            boolean wrongParent = false;

            while ( parentNode != null )
            {
                wrongParent = false;
                switch ( rootNodeType )
                {
                    case 1:
                        if (!(parentNode instanceof RestorePCClientRootNode))
                            wrongParent = true;
                        break;
                    case 20:
                        if (!(parentNode instanceof RestoreLotusRootNode))
                            wrongParent = true;

                        break;
                    case 23:

                        if ( (parentNode instanceof RestoreAFSRootNode) &&
                             (parentNode.nodeName.compareTo( nodeName ) == 0) )
                        {
                            wrongParent = false;
                        }
                        else
                            wrongParent = true;
                        break;
                    // Types 24 and 22 never match an existing root here, so a new root is made for
                    // each call.
                    case 24:
                        wrongParent = true;
                        break;
                    case 22:
                        wrongParent = true;
                        break;
                    default:
                        if (!(parentNode instanceof RestoreTreeNode))
                            wrongParent = true;
                        break;
                }

                if (wrongParent)
                {
                    parentNode = (RestoreTreeNode)parentNode.getNextSibling();
                }
                else
                    break;
            }

            // makeRootNode returns null on failure, which makes the steps below throw and end the
            // method through the outer catch.
            if ( parentNode == null )
            {
                // No matching root node exists, so create one
                parentNode = makeRootNode( nodeName, rootNodeType );

                // For client type 22 the new root is placed among the roots in key order, using
                // the same scan as child insertion; other roots are appended.
                if (clientType == 22)
                {
                    RestoreTreeNode rootNode = (RestoreTreeNode)tree.getRoot();
                    while (rootNode != null)
                    {
                        if (parentNode.getKey().compareTo(rootNode.getKey()) >= 0)
                         {
                            rootNode = (RestoreTreeNode)rootNode.getNextSibling();
                         }
                        else
                            break;

                    } //while

                    if (rootNode != null)
                    {
                       tree.insert(parentNode, rootNode, 3);
                    }
                    else
                        tree.add( parentNode );
                }
                else
                    tree.add( parentNode );
            }

            if (m_bDoingTrueImage)
                parentNode.setSelectable(false);

            // Client type 22 stops at the root, which stands for the whole mount; deeper segments
            // are not turned into nodes.
            if ( clientType == 22 )
            {
                return (RestoreTreeNode)parentNode;
            }
            else if ( dirPath.length() > 1 )
            {
                // Strips one leading and one trailing character: with firstSep 0, "/usr/lib/"
                // becomes "usr/lib". A path of length 1, such as "/", returns the root itself.
                path = dirPath.substring( firstSep + 1, dirPath.length() - (firstSep + 1));
            }
            else
            {
                lastOne = true;
                childNode = parentNode;
            }

            // Each pass takes the next segment, reuses or creates its node, then moves down one
            // level; the last segment is the one without a further '/'.
            while (!lastOne)
            {
                int nextSep = path.indexOf( "/" );

                if ( nextSep == -1 )
                    lastOne = true;

                if ( lastOne )
                {
                    nodeName = path;
                }
                else
                    nodeName = path.substring( 0, nextSep );

                boolean nodeExists = false;
                // An existing child is found through the parent's objects by display name, and
                // only counts if that object has a tree node.
                SelectableTableObject[] stoArray  = parentNode.getNodeSTOArray();
                if ( stoArray != null )
                {
                    for ( int i = 0; i < stoArray.length; i++ )
                    {
                        if ( nodeName.equals( stoArray[i].getDisplayName() ) )
                        {
                            childNode = (RestoreTreeNode)stoArray[i].getTreeNode();
                            if ( (CommonTreeNode)childNode != null )
                                nodeExists = true;
                        }
                    }
                }

                // New path nodes hold a directory object without file data; later loading or
                // addFiles fills in the rest.
                if ( !nodeExists )
                {
                    // Create a bare-bones node, since the call to loadNode() on our
                    // root will load up the rest.
                    childNode = (RestoreTreeNode)parentNode.createChildNode( nodeName );

                    if (m_bDoingTrueImage)
                        childNode.setSelectable(false);

                    RestoreDirectoryObject rdo = new RestoreDirectoryObject( nodeName,
                                                                        0, childNode  );

                    // The new directory takes the backup time of the parent's first object, which
                    // is expected to be a directory-date object.
                    if ( (parentNode != null) && (parentNode.stoArray != null) )
                    {
                        DirectoryDateObject ddo = (DirectoryDateObject)(parentNode.stoArray[0]);

                        if ( ddo != null )
                        {
                            rdo.m_rawBackedUp = ddo.m_rawBackedUp;
                        }
                    }

                    RestoreTreeNode node = (RestoreTreeNode)rdo.getTreeNode();
                    rdo.setKey( node.getKey() );
                    rdo.m_path = node.getRIOPath();

                    // A child created under a fully selected parent (state 2) is marked fully
                    // selected as well, keeping the tree consistent.
                    if(parentNode.getSelectionState() == 2)
                    {
                                    childNode.setSelectionState(2);
                                    rdo.setSelectionState(2);
                        }
                    parentNode.addRIOItem( rdo );

                    childNode.setSTO( rdo );

                    // Insert the new node among its siblings in sorted order
                    RestoreTreeNode child = (RestoreTreeNode)parentNode.getFirstChild();

                    while (child != null)
                    {
                           if (childNode.getKey().compareTo(child.getKey()) >= 0)
                            {
                                child = (RestoreTreeNode)child.getNextSibling();
                             }
                            else
                                break;

                    } // while

                    if (child != null)
                    {

                        tree.insert(childNode, child, 3);


                    }
                    else
                        tree.add(parentNode,childNode);

                     // Once a child has been added by hand, the parent's child node loader is
                     // unregistered.
                     parentNode.unregisterChildNodeLoader();
                }

                // When the last segment is consumed nextSep is -1, so substring(0) leaves the path
                // unchanged and the loop ends on lastOne.
                path = path.substring( nextSep+1, path.length() );
                parentNode = childNode;
             }
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }

        return childNode;
    }

    /**
     * Removes only the direct children of the node, saving each next sibling before removal.
     */
    private void removeChildren( CommonTreeNode ctn )
    {
        CommonTreeNode node = ctn.getFirstChild();

        while (node != null)
        {
            CommonTreeNode nextNode = node.getNextSibling();

            tree.remove( node );

            node = nextNode;
        }
    }

    @Override
    public void selectNode( BRTreeNode node )
    {
        selectNode( node, false );
    }

    /**
     * Does nothing for null or for the node already current. A selection coming from the table
     * moves the tree highlight without changing currentNode.
     */
    @Override
    public void selectNode( BRTreeNode node, boolean fromTable )
    {
        if (node != null && (currentNode != node))
        {
            if ( !fromTable )
                currentNode = node;

            tree.selectNode( node );
        }
    }

    /**
     * Removes the subtree below the node depth-first, so each node's descendants go before the
     * node itself.
     */
    private void removeAllChildren( CommonTreeNode parentNode )
    {
        if ( parentNode != null )
        {
            CommonTreeNode node = parentNode.getFirstChild();

            while (node != null)
            {
                CommonTreeNode nextNode = node.getNextSibling();

                removeAllChildren( node );
                tree.remove( node );
                node = nextNode;
            }
        }
    }

    /**
     * Returns the first direct child whose node name equals childName, or null; every child must
     * be a JBPTreeNode.
     */
    private CommonTreeNode findChild( CommonTreeNode parent, String childName )
    {
        CommonTreeNode node = parent.getFirstChild();
        CommonTreeNode childNode = null;

        while ( node != null )
        {
            if ( childName.equals( ((JBPTreeNode)node).getNodeName() ) )
            {
                childNode = node;
                break;
            }
            node = node.getNextSibling();
        }
        return childNode;
    }

    /**
     * Creates one root node of the given type. Type 1 picks by name: a name starting with two
     * backslashes gives the network root, "HKEY_" the registry root, and anything else the client
     * root named after the configured client with the panel's rollback setting.
     */
    private RestoreTreeNode makeRootNode( String name, int nodeType )
                                    throws Exception
    {
        RestoreTreeNode node = null;

        try
        {
            switch ( nodeType )
            {
                case 1:
                {
                    if (name.startsWith("\\\\"))
                    {
                        node = new RestorePCNetworkRootNode( "Network", -1, this );
                    }
                    else if ( name.startsWith("HKEY_"))
                    {
                        node = new RestorePCRegistryRootNode( "Registry", -1, this,
                                                        false );
                    }
                    else
                    {
                        RestorePanel restorePanel = (RestorePanel)getPanel();
                        node = new RestorePCClientRootNode( jbpConfig_.getClient(), -1,
                                                            restorePanel.isRollback(), this);
                    }
                    break;
                }
                case 20:
                    node = new RestoreLotusRootNode( LAB_LOTUS_NOTES, -1, this );
                    break;
                case 23:
                    node = new RestoreAFSRootNode( name, -1, this );
                    break;
                default:
                    node = new RestoreTreeNode( "/", -1, this );
                    break;
            }
        }
        catch ( Exception e )
        {
        }
        // Any exception while creating the node is dropped and null is returned.
        return node;
    }

    /**
     * Generates a root node of the correct type, and places all of the
     * data from the list into it.
     *
     */
    private RestoreTreeNode[] makeRootNodes( String directoryName, ServerRequestPacket srp,
                                             int nodeType )
    {
        RestoreTreeNode node = null;
        RestoreTreeNode[] nodes = null;
        Vector vector = new Vector();
        ServerRequestPacket tempSRP = null;
        int clientType = jbpConfig_.getTypeOfClient();
        showAsAPC(clientType, m_bOnPC);

        try
        {
            Vector regularVector  = new Vector();
            Vector registryVector = new Vector();
            Vector networkVector  = new Vector();

            /* Split the list up front into drive, registry and network entries,
             * so that the matching root nodes can be built from them below.
             */
            Vector completeVector  = new Vector();

            for ( int i = 0; i < srp.dataFromServer.length; i++ )
            {
                // Each list line is classified by the token after its first '/'. For example, "x
                // /C/dir" gives "C", a regular entry. A line with no such token counts as "/". Any
                // exception in this method returns an empty array.
                StringTokenizer st = new StringTokenizer( srp.dataFromServer[i], "/" );
                st.nextToken(); // Skips the text before the first '/'
                String data = null;

                try
                {
                    data = st.nextToken();
                }
                catch (Exception e)
                {
                    data = "/";
                }

                completeVector.addElement( srp.dataFromServer[i] );

                // A first token starting with two backslashes marks a network entry and one
                // starting with "HKEY_" a registry entry; the rest are drive entries.
                if ( data.startsWith("\\\\") )
                {
                    networkVector.addElement( srp.dataFromServer[i] );
                }
                else if ( data.startsWith("HKEY_"))
                {
                    registryVector.addElement( srp.dataFromServer[i] );
                }
                else
                {
                    regularVector.addElement( srp.dataFromServer[i] );
                }
            }

            String[] completeArray  = new String[completeVector.size()];
            String[] regularArray   = new String[regularVector.size()];
            String[] registryArray  = new String[registryVector.size()];
            String[] networkArray   = new String[networkVector.size()];

            completeVector.copyInto( completeArray );
            regularVector.copyInto( regularArray );
            registryVector.copyInto( registryArray );
            networkVector.copyInto( networkArray );

            switch ( nodeType )
            {
                // Empty groups produce no root, so a listing without registry lines has no
                // registry root.
                case 1:

                    if ( regularArray.length > 0 )
                    {
                        RestorePanel restorePanel = (RestorePanel)getPanel();
                        node = new RestorePCClientRootNode( jbpConfig_.getClient(), -1,
                                                            restorePanel.isRollback(), this);
                        tempSRP = new ServerRequestPacket();
                        tempSRP.dataFromServer = regularArray;

                        node.setSRP( tempSRP );
                        VectorSorter.addSortedElement( vector, node, true, true );
                    }

                    if ( registryArray.length > 0 )
                    {
                        node = new RestorePCRegistryRootNode( "Registry", -1, this,
                                                              false );
                        tempSRP = new ServerRequestPacket();
                        tempSRP.dataFromServer = registryArray;

                        node.setSRP( tempSRP );
                        VectorSorter.addSortedElement( vector, node, true, true );
                    }

                    if ( networkArray.length > 0 )
                    {
                        node = new RestorePCNetworkRootNode( "Network", -1, this );
                        tempSRP = new ServerRequestPacket();
                        tempSRP.dataFromServer = networkArray;

                        node.setSRP( tempSRP );
                        VectorSorter.addSortedElement( vector, node, true, true );
                    }

                    break;

                case 20:
                    node = new RestoreLotusRootNode( LAB_LOTUS_NOTES, -1, this );
                    tempSRP = new ServerRequestPacket();
                    tempSRP.dataFromServer = completeArray;

                    node.setSRP( tempSRP );
                    VectorSorter.addSortedElement( vector, node, true, true );
                    break;

                // Each line under the base path ending in a mount gives a root named from "vicep"
                // up to the character before the last. For example "x /base/vicepa/" with base
                // "/base" gives "vicepa". These roots get no packet.
                case 23:

                    /*
                     * Create a new root node for each vicep mount found
                     * under the AFS base path.
                     */

                    for (int i = 0; i < completeArray.length; i++)
                    {
                        int pathIndex = completeArray[i].indexOf("/");
                        String pathName = completeArray[i].substring(pathIndex);
                        String afsBase = jbpConfig_.getAFSBasePath();
                        if (pathName.startsWith(afsBase)) {

                            int vicepIndex = pathName.indexOf("vicep");
                            if (vicepIndex != -1) {

                                pathName = pathName.substring(vicepIndex,pathName.length() - 1);
                                node = new RestoreAFSRootNode(pathName, -1, this);
                                VectorSorter.addSortedElement(vector, node, true, true);
                            }
                        }
                    }
                    break;
                // The default root is "/", unselectable during true image restore.
                default:
                    node = new RestoreTreeNode( "/", -1, this );

                    if (m_bDoingTrueImage)
                        node.setSelectable(false);
                           // For a VM image-level backup the root cannot be expanded or collapsed,
                           // shows the computer image, and is labelled with the source client name
                           // with "%20" turned into spaces.
                           if (JBPConfig.isVmImageLevelRestore(jbpConfig_.getBackupType()))
                           {
                               node.setExpandable(false);
                               node.setCollapsible(false);
                               node.setImage(SharedUtil.getImage(URL_TR_DIR_COMPUTER));
                               node.setText(jbpConfig_.getSourceClient().replaceAll("%20", " "));
                           }
                    boolean notInImage = false;
                    // For client type 19, the ninth space-separated field of the "/" entry is
                    // read, after skipping eight. A value of "0" makes the root unselectable. An
                    // entry with fewer fields throws, and an empty array is returned.
                    if (clientType == 19) {
                        /*
                        * If the root entry is not in the image, the root node cannot be selected.
                        */
                        for (int i = 0 ; i < completeArray.length; i ++) {
                            int pathIndex = completeArray[i].indexOf("/");
                            String pathName = completeArray[i].substring(pathIndex);
                            if ("/".equals(pathName)) {
                                String bpListString = completeArray[i];
                                StringTokenizer tokenizer = new StringTokenizer(bpListString, " ");
                                String notInImageValue = "0";
                                for (int j = 0; j < 8; j ++) {
                                    tokenizer.nextToken();
                                }
                                String inImageToken = tokenizer.nextToken();
                                if (inImageToken.equals("0")) {
                                    notInImage = true;
                                }
                                break;
                            }
                        }
                        if (notInImage) {
                            node.setSelectable(false);
                        }
                    }
                    tempSRP = new ServerRequestPacket();
                    tempSRP.dataFromServer = completeArray;

                    node.setSRP( tempSRP );
                    VectorSorter.addSortedElement( vector, node, true, true );
                    break;
            }

            // The vector is filled through VectorSorter, so the array follows its order.
            vector.trimToSize();
            nodes = new RestoreTreeNode[vector.size()];
            vector.copyInto( nodes );
        }
        catch( Exception e )
        {
            nodes = new RestoreTreeNode[0];
        }
        return nodes;
    }

    @Override
    public BaseTable getTable() {
        return baseTable;
    }

    /**
     * Collects selected dates from every top-level node with a non-zero state; unlike
     * getSelectedObjects, roots of different classes are not filtered out.
     */
    public Vector getSelectedDates()
    {
        CommonTreeNode rootNode = tree.getRoot();
        CommonTreeNode lastNode = null;
        Vector vector = new Vector();

        while ( rootNode != null )
        {
            RestoreTreeNode node = (RestoreTreeNode)rootNode;

            if ( node.getSelectionState() != 0 )
            {
                lastNode = rootNode;
                node.getSelectedDates( vector );
            }
            rootNode = rootNode.getNextSibling();
        }
        return vector;
    }

    /**
     * Only the first top-level node is walked to build the preview range, and the tree is expected
     * to have a root.
     */
    public Vector getPreviewRangeVector()
    {
        Vector previewVector = new Vector();
        CommonTreeNode rootNode = tree.getRoot();
                RestoreTreeNode node = (RestoreTreeNode)rootNode;
        node.walkTheNodeToFindPreviewRange( previewVector );

        return previewVector;
    }

    /**
     * Resets the Exchange and SharePoint flags, gathers the selected objects from every selected
     * root, computes the recovery flags, then asks the first root to run the restore and shows the
     * result.
     */
    public void doRestore()
    {
        int requestNbr = 1;
        m_bDoingExchange2K = false;
        m_bDoingSharePoint2003 = false;
        m_bDoingExchangeMailboxes = false;

        CommonTreeNode rootNode = tree.getRoot();
        CommonTreeNode lastNode = null;
        int requestNumber = 0;

		 if ( requestNbr == 1 )
        {
                    requestNumber-=1;
        }

        Vector vector = new Vector();
        String[] opStrArr = new String[requestNbr];
        int opCount = 0;
        String opString = null;
        
        // Gather the selected objects from every selected top-level node.
        while ( rootNode != null )
        {
            BRTreeNode node = (BRTreeNode)rootNode;

            if ( node.getSelectionState() != 0 )
            {
                lastNode = rootNode;
                node.getSelectedObjects( vector );
            }
            rootNode = rootNode.getNextSibling();
        }
        
        // The first root is the one that performs the restore, so it must implement
        // RestoreActions.
        BRTreeNode restoreNode = (BRTreeNode)tree.getRoot();
        isRSGApplicable(restoreNode);
        // This check must follow isRSGApplicable, which resets isExchangeMailboxSelected to false.
        // The flag is set when the current node holds an Exchange 2000 directory object and is not
        // a server, storage group or storage group sub node.
        if(getCurrentNode() instanceof RestoreTreeNode){
            RestoreTreeNode node1 = (RestoreTreeNode) getCurrentNode();
            if(node1.sto instanceof ExchangeDirectoryObject && ((ExchangeDirectoryObject)node1.sto).m_Exchange2000
                            && !(node1 instanceof RestoreExch2000ServerNode)
                            && !(node1 instanceof RestoreExch2000StorageGrpNode)
                            && !(node1 instanceof RestoreExch2000StorageGrpSubNode)){
                isExchangeMailboxSelected = true;
            }
        }

                // The root receives the recovery flag and the wizard info before its doRestore
                // reads them.
                restoreNode.setRSG(isRSG);
                restoreNode.setRestoreWizardInfo(restoreVmdkWizardInfo);
            opString = ((RestoreActions)restoreNode).doRestore( vector );

        String fmtStr = OPERATION_INITIATED;

        // A null operation string means nothing was started, so no dialog is shown.
        if ( opString != null )
        {
            showOpInitDlg( fmtStr, opString );
        }
    }

   /**
     * Iterates over all of the first level nodes and looks into all of the
     * objects. If the object is of the type ExchangeDirectoryObject, then we
     * find the treenode, and iterate over all of the nodes looking for objects
     * of type RestoreExch2000StorageGrpNode, then we check whether that object's
     * selection status is set or not.
     * If the whole server node is selected, or more than one
     * RestoreExch2000StorageGrpNode is selected, the isRSG flag is set to false.
     * @param restoreNode
     */
    public void isRSGApplicable(BRTreeNode restoreNode) {
        // Starts with isRSG true and no mailbox selected, then looks only at the first-level
        // objects of the given node.
        isRSG = true;
        isExchangeMailboxSelected = false;
        boolean isBreakForExchange = false;
        boolean isDBSelected = false;
        
        if(restoreNode != null && restoreNode.getNodeSTOArray() instanceof RestoreInfoObject[]){
            RestoreInfoObject[] outerRIO = (RestoreInfoObject[])(RestoreInfoObject[]) restoreNode.getNodeSTOArray();
            RestoreInfoObject[] innerRIO = null;
            for(int i=0;i<outerRIO.length;i++){
                int selectionCount = 0;
                // For the database availability group entry, the second object of its array leads
                // to the DAG node, and that node's second object replaces the entry; any exception
                // keeps the original entry.
                if(outerRIO[i] != null && outerRIO[i] instanceof ExchangeDirectoryObject){
                    ExchangeDirectoryObject mInfoExch = (ExchangeDirectoryObject)outerRIO[i];

                    // For the 'Microsoft Exchange Database Availability Groups' node,
                    // descend through its DAG node to the server object below it.
                    try {
                        if (mInfoExch.m_fileName != null
                                && mInfoExch.m_fileName
                                        .equals("Microsoft Exchange Database Availability Groups")
                                && mInfoExch.getTreeNode() != null) {
                            RestoreTreeNode exchangeDatabaseAvailabilityGroupNode = (RestoreTreeNode) mInfoExch
                                    .getTreeNode();
                            RestoreInfoObject[] dagSTOArray = (RestoreInfoObject[]) (RestoreInfoObject[]) exchangeDatabaseAvailabilityGroupNode
                                    .getNodeSTOArray();
                            if (dagSTOArray != null && dagSTOArray.length >= 2) {

                                ExchangeDAGNode exchangeDAGNode = (ExchangeDAGNode) dagSTOArray[1]
                                        .getTreeNode();
                                if (exchangeDAGNode != null) {
                                    RestoreInfoObject[] stoArray = (RestoreInfoObject[]) (RestoreInfoObject[]) exchangeDAGNode
                                            .getNodeSTOArray();

                                    if (exchangeDAGNode.getNodeSTOArray() != null
                                            && dagSTOArray.length >= 2) {
                                        mInfoExch = (ExchangeDirectoryObject) stoArray[1];
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {}

                    if(mInfoExch != null && mInfoExch.getTreeNode() instanceof RestoreExch2000ServerNode){
                        RestoreTreeNode exch2000TreeNode = (RestoreTreeNode)mInfoExch.getTreeNode();
                        RestoreInfoObject[] exch2000innerRIO = (RestoreInfoObject[])(RestoreInfoObject[])exch2000TreeNode.getNodeSTOArray();
                        
                        // A fully selected server node (state 2), or one without objects, rules
                        // out the recovery option at once.
                        if(exch2000TreeNode.getSelectionState() == 2 ||  exch2000innerRIO == null){
                            isRSG = false;
                            return;
                        }
                        
                        if(exch2000innerRIO != null){
                            for(int j =0; j < exch2000innerRIO.length; j++){
                                if(exch2000innerRIO[j] != null && exch2000innerRIO[j] instanceof ExchangeDirectoryObject){
                                    ExchangeDirectoryObject obj2 = (ExchangeDirectoryObject)exch2000innerRIO[j];
                                    if(obj2 != null && obj2.getTreeNode() instanceof RestoreExch2000StorageGrpNode){
                                        RestoreTreeNode storageGrtreeNode = (RestoreTreeNode)obj2.getTreeNode();
                                        // Only storage groups with a non-zero state are
                                        // considered; a fully selected group marks a break and no
                                        // mailbox.
                                        if(storageGrtreeNode != null && storageGrtreeNode.getSelectionState() != 0){
                                            if(storageGrtreeNode.getSelectionState() == 2){
                                                isBreakForExchange = true;
                                                isExchangeMailboxSelected = false;
                                            }
                                            else{
                                                // A partly selected group with more than one object
                                                // is scanned: any fully selected directory or
                                                // message object means a database is selected and no
                                                // mailbox; otherwise a mailbox counts as selected.
                                                // One or no object leaves the mailbox flag false.
                                                innerRIO = (RestoreInfoObject[])(RestoreInfoObject[]) storageGrtreeNode.getNodeSTOArray();
                                                if(innerRIO != null && innerRIO.length > 1){
                                                    for(int k =0; k < innerRIO.length;k++){
                                                        if(innerRIO[k] != null && (innerRIO[k] instanceof ExchangeDirectoryObject ||  innerRIO[k] instanceof ExchangeMessageObject)){
                                                            RestoreInfoObject obj3 = (RestoreInfoObject)innerRIO[k];
                                                            if(obj3 != null && obj3.getSelectionState() == 2){
                                                                isBreakForExchange = true;
                                                                isExchangeMailboxSelected = false;
                                                                isDBSelected = true;
                                                                break;
                                                            }
                                                        }
                                                    }
                                                    if(!isDBSelected){
                                                        isExchangeMailboxSelected = true;
                                                    }
                                                }
                                                else{
                                                    // Only the database is selected, so no mailbox is selected
                                                    isExchangeMailboxSelected = false;
                                                }
                                            }
                                            // selectionCount is per first-level object; a second
                                            // selected storage group under the same server sets
                                            // isRSG to false. For example, two partly selected
                                            // groups give a count of 2.
                                            if(++selectionCount > 1){
                                                isRSG = false;
                                            }
                                            // Scanning of the groups stops once isRSG is false and
                                            // a full group or selected database has been seen.
                                            if(!isRSG && isBreakForExchange) {
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    
        /**
         * Support used by showOpInitDlg to fire "showTask" when the user asks to see progress.
         */
        public void setPropertyChangeSupport( PropertyChangeSupport pcs )
    {
        propChgSupt = pcs;
    }

    /**
     * Shows the formatted "operation initiated" message with Yes and No buttons; choosing Yes
     * (index 0) fires "showTask" when property change support has been set.
     */
    private void showOpInitDlg( String fmtStr, String opType )
    {
        AttentionDialog opInitDlg = null;

        String opMsg = SharedUtil.format( fmtStr, opType );

        if ( opInitDlg == null ) {
            String[] btnStrings = new String[2];
            btnStrings[0] = BT_Yes;
            btnStrings[1] = BT_No;

            opInitDlg = new AttentionDialog( Util.getFrame(myself), opMsg, INFO_IMAGE,
                                    btnStrings, 425, 125, false );
        }
        else
            opInitDlg.setText( opMsg );

        opInitDlg.setTitle(LAB_VIEW_PROGRESS);
        opInitDlg.setVisible( true );

        if ( opInitDlg.getSelectedButtonIndex() == 0 )
        {
            // Show the progress GUI
            if ( propChgSupt != null )
            {
                propChgSupt.firePropertyChange( "showTask", null, null);
            }
        }
    }

    /**
     * Nothing is done here when a node disappears.
     */
    @Override
    public void updateNodeGoneAwol( BRTreeNode node )
    {
    }

    /**
     * Only client type 16 runs the Exchange selection check.
     */
    public void doCheckOnNodeSelection( RestoreTreeNode node )
    {
        if (jbpConfig_.getTypeOfClient() == 16)
        {
            doCheckOnNodeSelectionForExchange(node);
        }
    }

    /**
     * Clears the Exchange 2000 and mailbox flags, then lets each selected child of the first root
     * do its extra selection processing before the flags are read.
     */
    private void doCheckOnNodeSelectionForExchange( RestoreTreeNode treeNode )
    {
        setDoingExchange2K(false);
        setDoingExchangeMailboxes(false);

        if (tree != null && tree.getRoot() != null)
        {
            // The flags are read after processing: Exchange 2000 set while the node is under a
            // mailbox category, or mailboxes set while it is not, clears every selection.
            CommonTreeNode root = tree.getRoot();
            Enumeration e = root.getChildren();
            RestoreTreeNode node = null;

            while (e.hasMoreElements() )
            {
                node = (RestoreTreeNode)e.nextElement();

                // Ignore node unless it is selected from a cumulative perspective
                if (node.getSelectionState() != 0)
                {
                    node.extraSelectionProcessing();
                }
            }

            // Now check to see if there's a problem with our new selections

            if (getDoingExchange2K() && isExchangeMailboxNodeDescendent(treeNode))
            {
                clearAllSelections();
            }

            if (getDoingExchangeMailboxes() && !isExchangeMailboxNodeDescendent(treeNode))
            {
                clearAllSelections();
            }
        }
    }

    /**
     * Walks from the node itself up through its parents and returns true at the first mailbox
     * category node, or false after passing the top.
     */
    private boolean isExchangeMailboxNodeDescendent(RestoreTreeNode node)
    {
        while (node != null)
        {
            if (node.isExchangeMailboxCategoryNode())
            {
                return true;
            }

            node = (RestoreTreeNode)node.getParent();
        }
        return false;
    }

    /**
     * @return Returns the isRSG.
     */
    public boolean isRSG() {
        return isRSG;
    }
    /**
     * @param isRSG The isRSG to set.
     */
    public void setRSG(boolean isRSG) {
        this.isRSG = isRSG;
    }
    /**
     * @return Returns the isExchangeMailboxSelected.
     */
    @Override
    public boolean isExchangeMailboxSelected() {
        return isExchangeMailboxSelected;
    }
    /**
     * @param isExchangeMailboxSelected The isExchangeMailboxSelected to set.
     */
    @Override
    public void setExchangeMailboxSelected(boolean isExchangeMailboxSelected) {
        this.isExchangeMailboxSelected = isExchangeMailboxSelected;
    }
}
