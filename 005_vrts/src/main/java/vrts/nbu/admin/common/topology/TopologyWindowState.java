/*
 * Handles mouse, keyboard and focus input for the device topology graph, turning presses and keys
 * into node selection, focus movement, edge highlighting and context menus. Selection state is
 * split between the inherited graph (selected list, edge flags) and this class, where focusedNode,
 * selectedType, preSelectedType and isSameType decide whether a Ctrl action may add a node, so a
 * multi-selection stays within one node type. Selection changes re-render the node's edges through
 * renderEdges and usually report the node's info, or null, through fireBaseInfoEvent. Popup menus
 * are built lazily per node type and share the refresh, zoom, highlight and find items created in
 * the constructor.
 */
package vrts.nbu.admin.common.topology;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.LinkedList;

import javax.swing.ImageIcon;

import vrts.common.swing.JVCheckBoxMenuItem;
import vrts.common.utilities.ActionMenuItem;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.topology.VEdge;
import vrts.common.utilities.topology.VNode;
import vrts.common.utilities.topology.VWindowState;
import vrts.nbu.admin.common.BaseInfoSelectionEvent;
import vrts.nbu.admin.common.BaseInfoSelectionListener;
import vrts.shared.utilities.framework.BaseInfo;

public class TopologyWindowState extends VWindowState	implements LocalizedConstants, TopologyConstants, ActionListener
{

    public static final int ONE_SECOND = 1000;

    public static final int TWO_SECOND = 2000;

    public static final int FIVE_SECOND = 5000;

    /**
     * Hides the HiLiteColor inherited from TopologyConstants; unqualified uses inside this class
     * resolve to this static, mutable field.
     */
    public static Color HiLiteColor = Color.blue;

    public static Color DefaultColor = Color.gray;

    /**
     * Owning view; it supplies zoom, find, neighbour lookup by direction and the showHiLiteOnly
     * flag that decides whether edges of unselected nodes stay visible.
     */
    Topology		    topology = null;

    /**
     * Scratch field that renderEdges reuses for each edge it visits.
     */
    VEdge edge = null;

    CommonPopupMenu	    hostPopupMenu = null;

    CommonPopupMenu	    robotPopupMenu = null;

    CommonPopupMenu	    drivePopupMenu = null;

    CommonPopupMenu	    bgPopupMenu = null;

    /**
     * The popup most recently chosen by showPopup; actionPerformed hides it and disarmPopup
     * disables it, so both rely on a popup having been shown first.
     */
    CommonPopupMenu	    popupMenu = null;

    CommonMenu	    	    zoomMenu = null;

    CommonMenuItem	    refresh = null;

    JVCheckBoxMenuItem 	    highlight = null;

    CommonMenuItem	    find = null;

    /**
     * Node carrying the keyboard focus ring; keyboard actions start from it and fall back to
     * topology.getFirstFocusedNode() while it is null.
     */
    VNode		    focusedNode = null;

    /**
     * Result of the last Ctrl-press type comparison; when false, that press leaves the selection
     * unchanged.
     */
    boolean			isSameType = true;
    
    /**
     * Type of the node picked by the last plain press, which Ctrl-presses must match; -1 means no
     * plain press yet.
     */
    int             preSelectedType = -1;
    
    /**
     * Type of the current selection; Ctrl+Space may only add nodes of this type, and -1 lets the
     * next Ctrl+Space set it.
     */
    int			selectedType = -1;

    public TopologyWindowState( Topology topology ) 
    {
	// Must be assigned before createCommonMenuItems, which reads the topology's device management
	// and showHiLiteOnly flag.
	this.topology = topology;
	createCommonMenuItems();
    }

    /**
     * A plain press on a node replaces the selection with that node; a Ctrl-press toggles it only
     * if its type equals preSelectedType. Example: a plain press on a ROBOT sets preSelectedType
     * to 1; a Ctrl-press on a DRIVE (2) sets isSameType false and changes nothing; a Ctrl-press on
     * another ROBOT adds it. Before any plain press the comparison is skipped and the previous
     * isSameType decides.
     */
    public void onMousePressed( MouseEvent me )
    {
	// Popup handling runs first, and a popup-trigger press then goes on to change the selection
	// like any other press.
	showPopup( me );
	// Takes keyboard focus so that onKeyPressed receives the following arrow and space keys.
	getGraphWindow().requestFocus();
	
	VNode node = getNodeAt( me.getX(), me.getY() );
	int curSelectedType = -1;
	
	if ( node != null && node.getType() != TEXT)
	{
	    curSelectedType = node.getType();
	    if ( me.isControlDown() == true )
	    {
		if ( ( curSelectedType != -1 ) && ( preSelectedType != -1 ) ) 
        {
            if ( curSelectedType == preSelectedType )
            {
                isSameType = true;
            }
            else
            {
                isSameType = false;
            }
            
            if ( preSelectedType == -1 )
            {
                preSelectedType = node.getType();
            }
        }
	    }
	    else
	    {
		// Plain press: reset the graph to no selection, with edges visible or hidden according to
		// showHiLiteOnly, then record this node's type as the one Ctrl-presses must match.
		graph.clearSelectedList();
		graph.setAllEdgesVisible( !topology.showHiLiteOnly );
		graph.deHiLiteAllEdges();
		graph.deselectAllNodes();
        preSelectedType = node.getType();
        isSameType = true;
	    }
	
        if ( isSameType == true )
        {
    	    selectedType = node.getType();
    	    setNodeFocused( node );
    	    
    	    // Pressing an already selected node deselects it: its edges return to the default
    	    // visibility, unhighlighted, and the whole hiLiteEdgeList is emptied, not just this
    	    // node's edges.
    	    if ( node.isSelected() ) 
    	    {
        		node.setSelected( false );
        		graph.removeFromSelectedList( node );
        		// rerender edges
        		renderEdges( node, !topology.showHiLiteOnly, false );
        		hiLiteEdgeList.clear();
        		fireBaseInfoEvent(null);
    	    } 
    	    else 
    	    {
        		node.setSelected( true );
        		graph.addToSelectedList( node );
        		renderEdges( node, true, true );
        		// The node's tag must be a Device; its BaseInfo is what listeners receive.
        		fireBaseInfoEvent(((Device)(node.getTag())).getInfo());
    	    }	    
    	    topology.repaint();
        }
    } 
    else 
    {
    	// A press on empty space or on a TEXT node clears focus, selection and highlighting and
    	// reports that nothing is selected.
    	if ( focusedNode != null )
    		focusedNode.setFocused( false );
    	graph.setAllEdgesVisible( !topology.showHiLiteOnly );
    	graph.deHiLiteAllEdges();
    	graph.deselectAllNodes();
    	topology.repaint();
	    graph.clearSelectedList();
    	fireBaseInfoEvent(null);
    }
}
    
    /**
     * Some platforms report the popup trigger on press and others on release, so both handlers
     * pass the event to showPopup.
     */
    public void onMouseReleased( MouseEvent me )
    {
	showPopup( me );
    }

    // render all the edges connected to the selected node as visible/HiLited
    void renderEdges( VNode selectedNode, boolean visible, boolean hiLited ) 
    {
	// Both incoming and outgoing edges get the flags, and each is appended to hiLiteEdgeList even
	// when it is being un-highlighted; the callers that deselect clear that list right afterwards.
	if ( selectedNode != null )
	{
	    LinkedList edgeList = selectedNode.inEdges();
	    int size = edgeList.size();
	    for( int i = 0; i < size; i++ ) 
	    {
	    edge = (VEdge)edgeList.get(i);
                edge.setVisible( visible );
                edge.setHiLited( hiLited );
                hiLiteEdgeList.add(edge);
	    }
		
	    edgeList = selectedNode.outEdges();
	    size = edgeList.size();
	    for( int j = 0; j < size; j++) 
	    {
	    edge = (VEdge)edgeList.get(j);
	    edge.setVisible( visible );
	    edge.setHiLited( hiLited );
	    hiLiteEdgeList.add(edge);
	    }
	}
    }

    /**
     * Items whose command has an action object in device management are built as ActionMenuItems
     * without this listener, so only the remaining menu items send their commands here.
     */
    public void actionPerformed(ActionEvent ae)
    {
	String command = ae.getActionCommand();
	if ( command == MN_ZOOM_IN )
	    topology.zoomIn();
	else if ( command == MN_ZOOM_OUT )
	    topology.zoomOut();
	else if ( command.equals( MN_FIT_TO_WINDOW ) )
	    topology.fitInWindow();
	else if ( command.equals( MN_OV_WINDOW ) )
	    topology.createOverviewWindow();
	else if ( command.equals( MNe_FIND ) )
	    topology.showFindDialog();
	
	// Runs for every command, so the popup is hidden even when no branch matched.
	popupMenu.setVisible( false );
    }

    /**
     * Ctrl+Space toggles the focused node in or out of a same-type selection, Ctrl+arrow moves the
     * focus ring, plain Space makes the focused node the only selection, and plain arrows scroll
     * the view by 10 in that direction.
     */
    public void onKeyPressed( KeyEvent ke )
    {
		int keyCode = ke.getKeyCode();
		
		if (ke.isControlDown()) 
		{
			if ( keyCode == KeyEvent.VK_SPACE ) 
			{
			    if (focusedNode == null )
			    {
			    	focusedNode = topology.getFirstFocusedNode();
			    }
			    if (focusedNode != null) 
			    {
    		    	// With no selection type yet, the node is added without a BaseInfo event, and
    		    	// its type becomes the one later Ctrl+Space presses must match; a node of any
    		    	// other type is ignored.
    		    	if (selectedType == -1) 
    		    	{
        				selectedType = focusedNode.getType();
        				focusedNode.setSelected(true);
        				graph.addToSelectedList(focusedNode);
        				renderEdges( focusedNode, true, true );//Restrike the pressed node
    		    	} 
    		    	else if ( focusedNode.getType() == selectedType ) 
    		    	{
            		   	if ( focusedNode.isSelected() )
            		   	{
                			focusedNode.setSelected(false);
                			graph.removeFromSelectedList(focusedNode);
                			renderEdges( focusedNode, !topology.showHiLiteOnly, false );//Restrike the pressed node
                			hiLiteEdgeList.clear();
                			fireBaseInfoEvent(null);
            		    }
        				else 
        				{
                			focusedNode.setSelected(true);
                			graph.addToSelectedList(focusedNode);
                			renderEdges( focusedNode, true, true );
                			fireBaseInfoEvent(((Device)(focusedNode.getTag())).getInfo());	
            			}
        			}			
			    	topology.repaint();
			    }
			} 
			else if ((keyCode <= DOWN) && (keyCode >= LEFT)) 
			{
			    if (focusedNode == null) 
			    {
			    	focusedNode = topology.getFirstFocusedNode();
			    }
			    if ( focusedNode != null ) 
			    {
			    	// The key code is passed on unchanged, since LEFT through DOWN match the VK
			    	// arrow constants that moveFocus switches on.
			    	moveFocus( focusedNode, ke.getKeyCode() );
			    }
			}	
		} 
		else if (keyCode == KeyEvent.VK_SPACE) 
		{
		    if (focusedNode == null) 
		    {
		    	focusedNode = topology.getFirstFocusedNode();
		    }
		    if (focusedNode != null) 
		    {
    			// Plain Space discards any selection, selects only the focused node and records
    			// its type for later Ctrl+Space presses.
    			graph.clearSelectedList();
    			graph.setAllEdgesVisible( !topology.showHiLiteOnly );
    			graph.deHiLiteAllEdges();
    			graph.deselectAllNodes();
    			focusedNode.setSelected(true);
    			graph.addToSelectedList(focusedNode);
    			fireBaseInfoEvent(((Device)(focusedNode.getTag())).getInfo());
    			selectedType = focusedNode.getType();
    			renderEdges( focusedNode, true, true );//Restrike the pressed node
    			topology.repaint();
		    }
		} 
		else 
		{
		    // scroll the window
		    switch ( keyCode ) 
		    {
		    	// Only these four keys scroll; any other key without Ctrl is ignored.
		    	case KeyEvent.VK_UP:
					graphWindow.scrollBy(0, -10, true);
					break;
				case KeyEvent.VK_DOWN:
					graphWindow.scrollBy(0, 10, true);
					break;
				case KeyEvent.VK_LEFT:
					graphWindow.scrollBy(-10, 0 , true);
					break;
				case KeyEvent.VK_RIGHT:
					graphWindow.scrollBy(10, 0, true);
					break;
		    }
		}
    }

    private void moveFocus( VNode fNode, int direction )
    {
	VNode newNode = null;

	switch ( direction )
	{
	    case LEFT:
		newNode = (VNode)fNode.getLeftNode();
		break;
	    case UP:
		newNode = (VNode)fNode.getUpNode();
		break;
	    case RIGHT:
		newNode = (VNode)fNode.getRightNode();
		break;
	    case DOWN:
		newNode = (VNode)fNode.getDownNode();
		break;
	}
	// The node's own neighbour link is tried first, and the topology searches by direction only
	// when that link is null; if both yield nothing the focus stays where it is.
	if ( newNode == null )
	    newNode = topology.getNodeForDirection( fNode, direction );
	
	if ( newNode != null )
	{
	    // move the focus
	    setNodeFocused( newNode );
	    showNodeInWindow( newNode );
	    topology.repaint();
	}
    }
    
    public void setNodeFocused( VNode fNode )
    {
        // The ring is cleared on the previous node before it moves; fNode must not be null,
        // because it is dereferenced at once.
        if ( focusedNode != null )
        {
            focusedNode.setFocused( false );
        }
        focusedNode = fNode;
        focusedNode.setFocused( true );
    }
    
    public void clearFocusedNode()
    {
        // Only drops the reference and leaves that node's focused flag as it is; the next key
        // press starts again from getFirstFocusedNode().
        focusedNode = null;
    }

    public void setHighlightPopup( boolean selected )
    {
	highlight.setSelected( selected );
    }

    private void showPopup( MouseEvent me )
    {
        // treat an Alt+Ctrl mouse press as a popup trigger as well
        int mods = me.getModifiers();
        // Limited to MOUSE_PRESSED so that the release, which onMouseReleased also passes here,
        // does not open the menu a second time.
        boolean pseudoTrigger = (mods & InputEvent.ALT_MASK) != 0 &&
            (mods & InputEvent.CTRL_MASK) != 0 &&
            me.getID() == MouseEvent.MOUSE_PRESSED;

        if (me.isPopupTrigger() || pseudoTrigger)
        {
            Component c = me.getComponent();
            if (c.isShowing()) 
            {
        		pointToGraphWindow(new Point(me.getX(), me.getY()));
        		VNode node = getNodeAt( me.getX(), me.getY() );
        		if ( node != null ) 
        		{
    		    	int type = node.getType();
    		    	// HOST, ROBOT and DRIVE nodes get their own menus; MEDIA, TEXT and any other
    		    	// type fall through to the background menu, as does empty space.
    		    	switch ( type ) 
    		    	{
    		    		case HOST:
    		    			popupMenu = createHostPopupMenu();
    		    			break;
    		    		case ROBOT:
    		    			popupMenu = createRobotPopupMenu();
    		    			break;
    		    		case DRIVE:
    		    			popupMenu = createDrivePopupMenu();
    		    			break;
    		    		default: 
    		    			popupMenu = createBackGroundPopupMenu();
    		    			break;
					}
				} 
				else
	    			popupMenu = createBackGroundPopupMenu();
	    		
                if (popupMenu != null) 
                {
                    Point translatePoint = CommonPopupMenu.getPopupMenuLocation(popupMenu, c, me);
                    popupMenu.show(c, translatePoint.x, translatePoint.y);
                }
			}
	    }
    }

    private CommonMenuItem createMenuItem( String cmd, String text, URL url )
    {
	CommonAbstractAction action = getTopology().getDeviceMgmt().getActionObject( cmd );
	return createMenuItem( this, cmd, text, url, action );
    }

    private CommonMenuItem createMenuItem( ActionListener listener, String cmd, String text, URL url )
    {
	return createMenuItem( listener, cmd, text, url, null );
    }

    private CommonMenuItem createMenuItem( ActionListener listener, String cmd, String text, URL url, CommonAbstractAction action )
    {
	CommonMenuItem item = null;
	// An action is used only together with an icon URL; with no URL the item ignores any action
	// and reports to the listener instead.
	if ( action != null && url != null )
	{
	    item = new ActionMenuItem( text, url, action );
	    item.setEnabled( action.isEnabled() );
	}
	else if ( url != null )
	{
	    item = new CommonMenuItem( text, url );
	    item.addActionListener( listener );
	}
	else
	{
	    item = new CommonMenuItem( text );
	    item.addActionListener( listener );
	}
	if ( ( cmd != null ) )
	    item.setActionCommand( cmd );

	return item;
    }

    private void createCommonMenuItems()
    {
	// Each shared item exists once and every popup reuses it, so addCommonMenuItems can move it
	// from menu to menu.
	refresh = createMenuItem( "refresh", MN_Refresh, URL_Gs_Refresh );
	find = createMenuItem( MNe_FIND, MNe_FIND, URL_GFs_Find);

	zoomMenu = new CommonMenu( MN_ZOOM );
    zoomMenu.setIcon( new ImageIcon( URL_GFs_ZOOM ) );

	zoomMenu.add( createMenuItem( MN_ZOOM_IN, MN_ZOOM_IN, URL_GFs_Zoom_In ) );
	zoomMenu.add( createMenuItem( MN_ZOOM_OUT, MN_ZOOM_OUT, URL_GFs_Zoom_Out ) );
	zoomMenu.add( createMenuItem( MN_FIT_TO_WINDOW, MN_FIT_TO_WINDOW, URL_GFs_Fit_To_Window ) );
	zoomMenu.add( createMenuItem( MN_OV_WINDOW, MN_OV_WINDOW, URL_GFs_Display_Overview ) );

	// Starts checked when the topology is already in highlight-only mode.
	highlight = new JVCheckBoxMenuItem( getTopology().getDeviceMgmt().getHighlightAction(), topology.showHiLiteOnly );
    }

    private CommonPopupMenu createBackGroundPopupMenu()
    {
	if ( bgPopupMenu == null )
	{
	    bgPopupMenu = new CommonPopupMenu();
	    bgPopupMenu.addSeparator();
	}
	// A count of 1 means the menu holds only its placeholder separator, which happens on first use
	// or after the shared items have been put into another popup; they are then added back here.
	if (bgPopupMenu.getComponentCount() == 1)
	    addCommonMenuItems( bgPopupMenu );
	
	return bgPopupMenu;
    }
    
    private CommonPopupMenu createHostPopupMenu()
    {
	if ( hostPopupMenu == null )
	{
	    hostPopupMenu = new CommonPopupMenu();
	    CommonMenuItem toggleDeviceDaemon = createMenuItem(  
		"start-stop-daemon", 
		    MNe_Start_Stop_Media_Manager_Device_Daemon,  
		    URL_GFs_STOP_RESTART_DEVICE_SERVICE );
	    hostPopupMenu.add( toggleDeviceDaemon );
	    hostPopupMenu.addSeparator();
	    hostPopupMenu.addSeparator();
	}
	// The host menu holds the daemon item and two separators, so 3 means the shared items are
	// absent; after addCommonMenuItems it has 2 + 5 = 7 components.
	if (hostPopupMenu.getComponentCount() == 3)
	    addCommonMenuItems( hostPopupMenu );
        
	return hostPopupMenu;
    }

    private CommonPopupMenu createRobotPopupMenu()
    {
    if ( robotPopupMenu == null )
    {
        robotPopupMenu = new CommonPopupMenu();
        robotPopupMenu.addSeparator();
    }
    if (robotPopupMenu.getComponentCount() == 1)
        addCommonMenuItems( robotPopupMenu );

    return robotPopupMenu;
    }

    private CommonPopupMenu createDrivePopupMenu()
    {
    if ( drivePopupMenu == null )
    {
        drivePopupMenu = new CommonPopupMenu();
        drivePopupMenu.addSeparator();
    }
    if (drivePopupMenu.getComponentCount() == 1)
        addCommonMenuItems( drivePopupMenu );

    return drivePopupMenu;
    }

    private void addCommonMenuItems( CommonPopupMenu cpMenu ) 
    { 
        // Removes the trailing placeholder separator before appending the five shared components,
        // so the menu must hold at least one component when called.
        cpMenu.remove( cpMenu.getComponentCount() - 1 );
        
	cpMenu.add( refresh );    
	cpMenu.addSeparator();
	cpMenu.add( zoomMenu );
	cpMenu.add( highlight ); 
	cpMenu.add( find );
    }
    
    public void find( int type, String name )
    {
	// A null name or a graph not yet set leaves the focus untouched; if no node matches, the old
	// focus is cleared and focusedNode becomes null.
	if ( name == null ) return;
	if ( graph == null ) return;

	// get the node for the name
	if ( focusedNode != null )
	    focusedNode.setFocused( false );
	focusedNode = getTopology().getNodeForName( type, name );
	if ( focusedNode != null )
	{
	    focusedNode.setFocused( true );
	    showNodeInWindow( focusedNode );
	    getGraphWindow().requestFocus();
	}
	
    }

    void showNodeInWindow( VNode node )
    {
	graphWindow.showNodeInWindow( node );
    }

    public void onFocusGained( FocusEvent fe ) 
    { 
        getTopology().deviceMgmt.resetTopologyWidgets(true); 
    }
    
    public void onFocusLost( FocusEvent fe )
    {
    }

    public void disarmPopup()
    {
	popupMenu.setEnabled( false );
    }

    Topology getTopology()
    {
	return topology;
    }

    void fireBaseInfoEvent(BaseInfo info)
    {
    	// The topology is the event source, and a null info means nothing is selected; the
    	// device-management widgets are reset even when no listener is registered.
    	BaseInfoSelectionListener baseInfoListener = getTopology().getBaseInfoListener();
    	if (baseInfoListener != null)
    	{
	    	baseInfoListener.baseInfoSelected(new BaseInfoSelectionEvent(getTopology(), info));
    	}
        getTopology().deviceMgmt.resetTopologyWidgets(true); 
    }
}
