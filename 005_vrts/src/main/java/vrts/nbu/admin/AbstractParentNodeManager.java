/*
 * Manages a parent tree node that owns an array of child node managers, builds one menu bar and
 * toolbar from entries the children supply, and routes selection, popup menus and commands either
 * to itself or to the selected child. setChildNodes links each child back to this manager and
 * clears the cached menu bar, so it needs to run before the menus are built for child entries to
 * appear. The flag m_currentlySelectedNode picks the route: when set, the parent handles refresh
 * and its default buttons, otherwise the work goes to the selected child. Building the menus and
 * toolbar fills the item, button and delegating-action fields that the enable setters and
 * initDelegations read later, and the toolbar's filter buttons wrap actions that only the View
 * menu creates.
 */
package vrts.nbu.admin;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.datatransfer.Transferable;
import java.util.BitSet;

import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.border.EtchedBorder;

import vrts.common.swing.ClearFilterDelegatingAction;
import vrts.common.swing.ColumnLayoutDelegatingAction;
import vrts.common.swing.FilterDelegatingAction;
import vrts.common.swing.FindDelegatingAction;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVMenu;
import vrts.common.swing.JVMenuItem;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.SizetoDataDelegatingAction;
import vrts.common.swing.SortDelegatingAction;
import vrts.common.utilities.CommonAnimateImageButton;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbe.AbstractChildNode;
import vrts.nbu.admin.common.CommonBaseMgmt;
import vrts.shared.utilities.Debug;

public abstract class AbstractParentNodeManager extends CommonBaseMgmt
{
    /**
     * Parallel to m_childNodes: index i holds the manager of child node i, filled by
     * setChildNodes.
     */
    protected AbstractChildNodeManager m_childNodeManagers[];
    protected AbstractChildNode m_childNodes[];
    protected JMenuBar m_menuBar;
    protected JToolBar m_toolbar;
    protected CommonImageButton m_toolBarButton_NEW;
    protected CommonImageButton m_toolBarButton_CHANGE;
    protected CommonImageButton m_toolBarButton_DELETE;
    protected CommonImageButton m_toolBarButton_REFRESH;
    protected JVButton m_toolBarButton_FILTER;  //Filter button
    protected JVButton m_toolBarButton_CLEAR_FILTER;
    protected CommonAnimateImageButton animationImage_;
    /**
     * True while this parent node, rather than one of its children, is the selected node; it
     * decides where commands, popups and widget resets go.
     */
    protected boolean m_currentlySelectedNode = false;
    /**
     * These three items are assigned only when the Edit and View menus are built, so they stay
     * null until getMenuBar has run; the enable setters check for that.
     */
    private CommonMenuItem m_changeMenuItem;
    private CommonMenuItem m_deleteMenuItem;
    private CommonMenuItem m_refreshMenuItem;

	// delegated actions
    private FindDelegatingAction findDelegatingAction_;
	/**
	 * The view-related actions are created in getViewMenuEntries and the find action in
	 * getEditMenu, so all six are null until the menu bar has been built.
	 */
	private ColumnLayoutDelegatingAction columnLayoutDelegatingAction_;
	private SortDelegatingAction	sortDelegatingAction_;
	private FilterDelegatingAction filterDelegatingAction_;
	private ClearFilterDelegatingAction clearFilterDelegatingAction_;
	private SizetoDataDelegatingAction sizedataDelegatingAction_;

    public AbstractParentNodeManager(UIArgumentSupplier argSupplier)
    {
        super(argSupplier);
    }

    /**
     * A null array sets m_childNodes to null but leaves the earlier manager array and menu bar in
     * place. Otherwise the manager array is rebuilt, each child gets this object as its parent,
     * and the menu bar is dropped so getMenuBar rebuilds it with the new children's entries; the
     * cached toolbar is not dropped.
     */
    public void setChildNodes(AbstractChildNode nodes[])
    {
        m_childNodes = nodes;
        if(nodes != null)
        {
            m_childNodeManagers = new AbstractChildNodeManager[nodes.length];
            for(int curNode = 0; curNode < nodes.length; curNode++)
                m_childNodeManagers[curNode] = nodes[curNode].getChildNodeManager();

            initChildNodeManagers();
            m_menuBar = null;
        }
    }

	//Sets up the delegating actions on the given pane
	public void initDelegations( JVMultiViewPane mgr ) {
		// Passes the same action objects the menus hold, so a pane wired here is driven by this
		// node's Find, Columns, Sort and Filter entries; before the menu bar exists every argument
		// is null.
		mgr.delegateActions( findDelegatingAction_,
							 columnLayoutDelegatingAction_,
							 sizedataDelegatingAction_, sortDelegatingAction_,
							 filterDelegatingAction_,
							 clearFilterDelegatingAction_ );
	}

    /**
     * When the parent is selected, only New, Change and Delete are disabled. Otherwise the reset
     * is forwarded with its flag to the selected child, and nothing happens if no child is
     * selected.
     */
    public void resetMenuAndToolbarWidgets(boolean displayComponentChanged)
    {
        if(isCurrentlySelectedNode())
        {
            resetDefaultToolBarButtons();
        } else
        {
            AbstractChildNodeManager activeNode = getCurrentSelectedChildNode();
            if(activeNode != null)
                activeNode.resetMenuAndToolbarWidgets(displayComponentChanged);
        }
    }

    public void clearNodeSelected()
    {
        m_currentlySelectedNode = false;
    }

    public void setNodeSelected()
    {
        m_currentlySelectedNode = true;
    }

    /**
     * Clears the flag on this node and on every child manager, so after the call
     * getCurrentSelectedChildNode finds no child until one is selected again.
     */
    public void clearNodeSelection()
    {
        clearNodeSelected();
        if(m_childNodeManagers != null)
        {
            for(int curNode = 0; curNode < m_childNodeManagers.length; curNode++)
                m_childNodeManagers[curNode].clearNodeSelected();

        }
    }

    /**
     * Because the flag is set just before the reset, resetMenuAndToolbarWidgets always takes the
     * parent branch here, so the argument has no effect.
     */
    public void activated(boolean displayComponentChanged)
    {
        m_currentlySelectedNode = true;
        resetMenuAndToolbarWidgets(false);
    }

    public void deactivated(boolean displayComponentChanged)
    {
        m_currentlySelectedNode = false;
    }

    /**
     * Does nothing at this level.
     */
    public void refreshDisplay(BitSet bitset, boolean flag, boolean flag1)
    {
    }

    public boolean isCurrentlySelectedNode()
    {
        return m_currentlySelectedNode;
    }

    public abstract Component getDisplayComponent();

    /**
     * The New button has no matching menu item, so only the toolbar button is touched; the null
     * check covers calls made before getToolBar.
     */
    public void setNewEnabled(boolean enabled)
    {
        if(m_toolBarButton_NEW != null)
            m_toolBarButton_NEW.setEnabled(enabled);
    }

    public void setChangeEnabled(boolean enabled)
    {
        if(m_toolBarButton_CHANGE != null)
            m_toolBarButton_CHANGE.setEnabled(enabled);
        if(m_changeMenuItem != null)
            m_changeMenuItem.setEnabled(enabled);
    }

    public void setDeleteEnabled(boolean enabled)
    {
        if(m_toolBarButton_DELETE != null)
            m_toolBarButton_DELETE.setEnabled(enabled);
        if(m_deleteMenuItem != null)
            m_deleteMenuItem.setEnabled(enabled);
    }

    public void setRefreshEnabled(boolean enabled)
    {
        if(m_toolBarButton_REFRESH != null)
            m_toolBarButton_REFRESH.setEnabled(enabled);
        if(m_refreshMenuItem != null)
            m_refreshMenuItem.setEnabled(enabled);
    }

    /**
     * Only the toolbar button is toggled; the Clear Filter menu entry is the delegating action
     * itself and is not reached here.
     */
    public void setClearFilterEnabled(boolean enabled) {
		if(m_toolBarButton_CLEAR_FILTER != null)
      		m_toolBarButton_CLEAR_FILTER.setEnabled(enabled);
	}

    /**
     * Built once and cached; setChildNodes resets the cache so the next call rebuilds it with the
     * current children.
     */
    public JMenuBar getMenuBar()
    {
        if(m_menuBar == null)
            m_menuBar = createMenuBar();
        return m_menuBar;
    }

    public JToolBar getToolBar()
    {
        if(m_toolbar == null)
            m_toolbar = createToolBar();
        return m_toolbar;
    }

    /**
     * Returns null when neither this node nor any child is selected, and also when the parent is
     * selected, since getNodePopupMenu returns null here.
     */
    public CommonPopupMenu getPopupMenu()
    {
        if(isCurrentlySelectedNode())
            return getNodePopupMenu();
        else
            return getCurrentSelectedChildPopupMenu();
    }

    /**
     * cmd must not be null because equals is called on it. With the parent selected, only
     * "refresh" does anything, and it refreshes every child; with a child selected, "new",
     * "change", "delete" and "refresh" are forwarded.
     */
    public void doAction(String cmd)
    {
        if(isCurrentlySelectedNode())
        {
            if(cmd.equals("refresh"))
                refreshAllChildNodes();
        } else
        {
            AbstractChildNodeManager curChild = getCurrentSelectedChildNode();
            if(curChild != null)
                delegateToChild(curChild, cmd);
        }
    }

    /**
     * No drag-and-drop data is offered for this node.
     */
    public Transferable getTransferable()
    {
        return null;
    }

    protected UIObject[] getChildNodes()
    {
        return m_childNodes;
    }

    /**
     * Refresh and the filter buttons are left as they are; only the three child-specific actions
     * are disabled.
     */
    protected void resetDefaultToolBarButtons()
    {
        setNewEnabled(false);
        setChangeEnabled(false);
        setDeleteEnabled(false);
    }

    protected CommonPopupMenu getNodePopupMenu()
    {
        return null;
    }

    /**
     * The Actions menu lists the New submenu (if any child offers entries), then each child's
     * submenus, then each child's plain entries, in child array order; Edit and View follow.
     */
    protected JMenuBar createMenuBar()
    {
        JMenuBar menubar = new JMenuBar();
        JVMenu actionMenu = new JVMenu((LocalizedConstants.MN_Actions));

        JVMenu newMenu = getActionsNewSubMenu();
        if(newMenu != null)
            actionMenu.add(newMenu);
        addActionSubMenus(actionMenu);
        addActionMenuEntries(actionMenu);
        menubar.add(actionMenu);
        menubar.add(getEditMenu());
        menubar.add(getViewMenuEntries());
        return menubar;
    }

    /**
     * Each call creates new delegating action objects and replaces the fields, so initDelegations
     * and addFilterButtons use whichever set was built most recently.
     */
    protected JVMenu getViewMenuEntries()
    {
        JVMenu menu = null;
        menu = new JVMenu(LocalizedConstants.MN_View);
        m_refreshMenuItem = createMenuItem("refresh", LocalizedConstants.MN_Refresh, LocalizedConstants.URL_Gs_Refresh);
        menu.add(m_refreshMenuItem);
        columnLayoutDelegatingAction_ = new ColumnLayoutDelegatingAction( );
		sortDelegatingAction_ = new SortDelegatingAction();
        filterDelegatingAction_ = new FilterDelegatingAction();
        clearFilterDelegatingAction_ = new ClearFilterDelegatingAction();
		sizedataDelegatingAction_ = new SizetoDataDelegatingAction();

        menu.addSeparator();
		menu.add( createColumnMenu( columnLayoutDelegatingAction_, sizedataDelegatingAction_ ) );
		menu.add( sortDelegatingAction_ );
		menu.addSeparator();
		menu.add( filterDelegatingAction_ );
		menu.add( clearFilterDelegatingAction_ );

        return menu;
    }

	/** Create a "Columns" menu for use in a View menu */
	public static JVMenu createColumnMenu( ColumnLayoutDelegatingAction columnLayout,
										   SizetoDataDelegatingAction  sizedata ) {
		JVMenu layoutMenu = new JVMenu( vrts.common.swing.LocalizedConstants.MNe_Columns );
		layoutMenu.add( new JVMenuItem( columnLayout ) );
		layoutMenu.add( new JVMenuItem( sizedata ) );
		return layoutMenu;
	}

	/**
	 * Same menu as the action overload, but for callers that have already built the two menu
	 * items.
	 */
	public static JVMenu createColumnMenu( JVMenuItem columnLayout,
										   JVMenuItem sizedata ) {
		JVMenu layoutMenu = new JVMenu( vrts.common.swing.LocalizedConstants.MNe_Columns );
		layoutMenu.add( columnLayout );
		layoutMenu.add( sizedata );
		return layoutMenu;
	}

    protected JVMenu getEditMenu()
    {
        JVMenu editMenu = new JVMenu((LocalizedConstants.MN_Edit));
        m_changeMenuItem = createMenuItem("change", LocalizedConstants.MNe_Change,
                                          LocalizedConstants.URL_Gs_Change);
        editMenu.add(m_changeMenuItem);
        m_deleteMenuItem = createMenuItem("delete", LocalizedConstants.MN_Delete,
                                          LocalizedConstants.URL_Gs_Delete);
        editMenu.add(m_deleteMenuItem);

        findDelegatingAction_ = new FindDelegatingAction();
        editMenu.add( findDelegatingAction_ );

        return editMenu;
    }

    /**
     * Button order is New, Change, Delete, then each child's buttons, then Refresh, Filter and
     * Clear Filter; the inner toolbar is placed in a panel so an animation panel can sit beside
     * it.
     */
    protected JToolBar createToolBar()
    {
        JToolBar toolBar = new JToolBar();
        JToolBar childToolBar = getDefaultToolBar();
        addChildNodeToolBarButtons(childToolBar);
        addRefreshButton(childToolBar);
        addFilterButtons(childToolBar);  //Add the Filter buttons now
        JPanel toolBarPanel = createToolBarPanel(childToolBar);
        toolBar.add(toolBarPanel);
        return toolBar;
    }

    protected JPanel createToolBarPanel(JToolBar toolBar)
    {
        JPanel tbPanel = new JPanel();
        tbPanel.setLayout(new GridBagLayout());
        GUIHelper.addTo(tbPanel, toolBar, 0, 0, 17, 2, new Insets(0, 0, 0, 5), 1.0D, 1.0D);
        // When showAnimationPanel is false, createAnimationPanel is never called, so
        // animationImage_ stays null.
        if(showAnimationPanel())
        {
            JPanel iPanel = createAnimationPanel();
            GUIHelper.addTo(tbPanel, iPanel, 1, 0, 13, 0, new Insets(0, 0, 0, 0), 1.0D, 1.0D);
        }
        return tbPanel;
    }

    protected void addRefreshButton(JToolBar bar)
    {
        m_toolBarButton_REFRESH = createImageButton("refresh", MMLocalizedConstants.TT_Refresh_Display,
                LocalizedConstants.URL_Gs_Refresh);
        bar.add(m_toolBarButton_REFRESH);
    }

    /**
 	 * Create the Filter Buttons
 	 *
 	 */

	protected void addFilterButtons(JToolBar toolBar){

		//Create the buttons
		m_toolBarButton_FILTER = JVButton.createToolBarButton( filterDelegatingAction_ );
		m_toolBarButton_CLEAR_FILTER = JVButton.createToolBarButton( clearFilterDelegatingAction_ );

		//Add the buttons to the toolbar
		toolBar.add(m_toolBarButton_FILTER );
		toolBar.add(m_toolBarButton_CLEAR_FILTER );

	}

    // default
    protected boolean showAnimationPanel()
    {
        return false;
    }

    public void startToolBarAnimation()
    {
        if(showAnimationPanel() && animationImage_ != null)
            animationImage_.start();
    }
    public void stopToolBarAnimation()
    {
        if(showAnimationPanel() && animationImage_ != null)
            animationImage_.stop();
    }

    protected JPanel createAnimationPanel()
    {
        // The button made here is the one startToolBarAnimation and stopToolBarAnimation drive.
        animationImage_ = new CommonAnimateImageButton(vrts.nbu.admin.common.LocalizedConstants.GF_ActiveThreadAnim, "", 16, 16, 23, 5);
        JPanel animationImagePanel = new JPanel(new BorderLayout(8, 5));
        animationImagePanel.setBorder(new EtchedBorder());
        animationImagePanel.add(animationImage_, "Center");
        return animationImagePanel;
    }

    /**
     * Children are visited in array order; a child returning null contributes no buttons.
     */
    protected void addChildNodeToolBarButtons(JToolBar bar)
    {
        if(m_childNodeManagers != null && m_childNodeManagers.length > 0)
        {
            for(int curNode = 0; curNode < m_childNodeManagers.length; curNode++)
            {
                CommonImageButton toolButtons[] = m_childNodeManagers[curNode].getToolBarButtons();
                if(toolButtons != null)
                {
                    for(int button = 0; button < toolButtons.length; button++)
                        bar.add(toolButtons[button]);

                }
            }
        }
    }

    protected JToolBar getDefaultToolBar()
    {
        JToolBar chToolBar = new JToolBar();
        chToolBar.setBorder(null);
        chToolBar.setRollover(true);
        m_toolBarButton_NEW = createImageButton("new", LocalizedConstants.TT_New, vrts.nbu.admin.common.LocalizedConstants.URL_GFs_New);
        m_toolBarButton_CHANGE = createImageButton("change", LocalizedConstants.TT_Change, LocalizedConstants.URL_Gs_Change);
        m_toolBarButton_DELETE = createImageButton("delete", LocalizedConstants.TT_Delete, LocalizedConstants.URL_Gs_Delete);
        chToolBar.add(m_toolBarButton_NEW);
        chToolBar.add(m_toolBarButton_CHANGE);
        chToolBar.add(m_toolBarButton_DELETE);
        return chToolBar;
    }

    protected void addActionSubMenus(JVMenu actionMenu)
    {
        if(m_childNodeManagers != null && m_childNodeManagers.length > 0)
        {
            for(int curNode = 0; curNode < m_childNodeManagers.length; curNode++)
            {
                JVMenu subMenuEntries[] = m_childNodeManagers[curNode].getActionSubMenuEntries();
                if(subMenuEntries != null)
                {
                    for(int item = 0; item < subMenuEntries.length; item++)
                        actionMenu.add(subMenuEntries[item]);

                }
            }
        }
    }

    protected void addActionMenuEntries(JVMenu actionMenu)
    {
        if(m_childNodeManagers != null && m_childNodeManagers.length > 0)
        {
            for(int curNode = 0; curNode < m_childNodeManagers.length; curNode++)
            {
                CommonMenuItem items[] = m_childNodeManagers[curNode].getActionMenuEntries();
                if(items != null)
                {
                    for(int item = 0; item < items.length; item++)
                        actionMenu.add(items[item]);

                }
            }
        }
    }

    /**
     * Returns null when no child offers a New entry, so createMenuBar leaves the empty submenu out
     * of the Actions menu.
     */
    protected JVMenu getActionsNewSubMenu()
    {
        JVMenu subMenu = new JVMenu((LocalizedConstants.MN_New));
        if(m_childNodeManagers != null)
        {
            for(int curNode = 0; curNode < m_childNodeManagers.length; curNode++)
            {
                CommonMenuItem items[] = m_childNodeManagers[curNode].getActionMenuNewEntries();
                if(items != null)
                {
                    for(int item = 0; item < items.length; item++)
                        subMenu.add(items[item]);

                }
            }
        }
        if(subMenu.getMenuComponentCount() == 0)
            subMenu = null;
        return subMenu;
    }

    protected CommonPopupMenu getCurrentSelectedChildPopupMenu()
    {
        CommonPopupMenu popupMenu = null;
        AbstractChildNodeManager activeNode = getCurrentSelectedChildNode();
        if(activeNode != null)
        {
            popupMenu = activeNode.getTreePopupMenu();
            return popupMenu;
        } else
        {
            return null;
        }
    }

    /**
     * Returns null when the parent itself is selected. The loop does not stop at the first match,
     * so if several children are flagged, the last one in the array wins: with children 0 and 2
     * both selected, child 2 is returned.
     */
    protected AbstractChildNodeManager getCurrentSelectedChildNode()
    {
        AbstractChildNodeManager activeNode = null;
        if(!isCurrentlySelectedNode() && m_childNodeManagers != null)
        {
            for(int curNode = 0; curNode < m_childNodeManagers.length; curNode++)
                if(m_childNodeManagers[curNode].isCurrentlySelectedNode())
                    activeNode = m_childNodeManagers[curNode];

        }
        return activeNode;
    }

    private void refreshAllChildNodes()
    {
        if(m_childNodeManagers != null)
        {
            for(int curNode = 0; curNode < m_childNodeManagers.length; curNode++)
                m_childNodeManagers[curNode].doRefreshAction();

        }
    }

    /**
     * Gives each child a back-reference to this manager; called from setChildNodes right after the
     * array is filled.
     */
    private void initChildNodeManagers()
    {
        if(m_childNodeManagers != null)
        {
            for(int curNode = 0; curNode < m_childNodeManagers.length; curNode++)
                m_childNodeManagers[curNode].setParentNodeManager(this);

        }
    }

    /**
     * Maps the four command strings to the child's matching actions; any other string is only
     * written to the debug log.
     */
    protected void delegateToChild(AbstractChildNodeManager curChild, String cmd)
    {
        if(cmd.equals("new"))
            curChild.doNewAction();
        else
        if(cmd.equals("change"))
            curChild.doChangeAction();
        else
        if(cmd.equals("delete"))
            curChild.doDeleteAction();
        else
        if(cmd.equals("refresh"))
            curChild.doRefreshAction();
        else
            Debug.println("Couldn't Delegate" + cmd);
    }
}
