/*
 * Lays out a two-pane browser: a BrowseTree on the left of a CommonSplitterPane, and on the right
 * a panel with up-one-level and refresh buttons above a BrowseTable. The tree and table are
 * created together and linked to each other and to this panel. resetPanel unlinks and drops them,
 * and a later refreshPanel or refresh rebuilds them and loads the tree once, tracked by
 * treeLoaded. While work runs, setWaitCursor shows a busy animation and a wait cursor, and inside
 * a JDialog also a glass-pane input blocker.
 */
package vrts.nbu.admin.common.browse;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import vrts.common.swing.AbstractVAction;
import vrts.common.swing.BusyAnimation;
import vrts.common.swing.InputBlocker;
import vrts.common.swing.JVButton;
import vrts.common.utilities.CommonSplitterPane;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.GUIHelper;
import vrts.nbu.client.JBP.LocalizedConstants;

public class BrowsePanel extends JPanel implements LocalizedConstants {

	/**
	 * Set only while directoryTree.doUpdate runs, so a refresh that arrives during an update is
	 * skipped instead of nesting.
	 */
	private boolean m_bDoingUpdate = false;
	/**
	 * False until initTree has run for the current tree; resetPanel clears it so the next
	 * refreshPanel loads a rebuilt tree.
	 */
	boolean treeLoaded = false;

	private BrowseConfig browseConfig_;
	private RefreshAction refreshAction = null;
	private UpOneLevelAction upOneLevelAction = null;
	/**
	 * Lets addNotify shift children for insets only the first time the panel gets a peer.
	 */
	private boolean fComponentsAdjusted = false;
	private BrowseTree directoryTree;
	private JVButton m_updateButton;
	private JVButton m_upOneLevelButton;
	private BrowseTable fileTable;
	private CommonSplitterPane splitterPane;
	private BusyAnimation busyAnimation_ = null;
	private Component inputBlocker_ = null;
	private JPanel tablePanel_ = null;

	public BrowsePanel(BrowseConfig browseConfig)
	{

		JPanel topPanel;
		JPanel bottomPanel;
		JPanel rightPanel;

		browseConfig_ = browseConfig;
		setLayout(new GridBagLayout());

		try {
			splitterPane = CommonSplitterPane.getInstance(0, false);
		} catch(Exception e) {
			splitterPane = null;
		}

		// If the splitter cannot be created the constructor stops here, leaving the panel empty
		// and the tree, table, buttons and actions null.
		if (splitterPane == null) {
			return;
		}

		refreshAction = new RefreshAction();
		upOneLevelAction = new UpOneLevelAction();
		m_updateButton = new JVButton(refreshAction);
		// Text is cleared after construction so the button shows only the action's icon.
		m_updateButton.setText("");
		m_updateButton.setToolTipText(TT_Update_Contents);
		m_updateButton.setMargin(new Insets(1, 1, 1, 1));

		m_upOneLevelButton = new JVButton(upOneLevelAction);
		m_upOneLevelButton.setText("");
		m_upOneLevelButton.setToolTipText(vrts.nbe.LocalizedConstants.TT_Up_one_level);
		m_upOneLevelButton.setMargin(new Insets(1, 1, 1, 1));

		topPanel = new JPanel(new GridBagLayout());
		JPanel panel8a = new JPanel(new GridBagLayout());
		GUIHelper.addTo(topPanel, panel8a, 0, 0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
			new Insets(0,0,0,10), 1.0, 1.0);
		JPanel panel8b = new JPanel(new GridBagLayout());
		GUIHelper.addTo(topPanel, panel8b, 1, 0,
			GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE,
			new Insets(5,5,5,5), 1.0, 1.0);
		GUIHelper.addTo(panel8b, m_upOneLevelButton, 0, 0,
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			new Insets(0,0,0,0), 1.0, 1.0);
		GUIHelper.addTo(panel8b, m_updateButton, 1, 0,
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			new Insets(0,5,0,0), 1.0, 1.0);
		// Only the splitter is added to this panel; topPanel goes inside the right-hand panel
		// built below.
		GUIHelper.addTo(this, splitterPane.getPane(), 0, 1,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
			new Insets(0,0,0,0), 1.0, 1.0);

		// Must run before the right panel is filled, since fileTable and directoryTree are placed
		// into it.
		createTreeAndTable();

		bottomPanel = new JPanel(new GridBagLayout());
		rightPanel = new JPanel();
		// Kept so rebuildTreeAndTable can later swap the table in this panel's CENTER slot.
		tablePanel_ = rightPanel;
		rightPanel.setLayout(new BorderLayout(0,0));
		rightPanel.add(topPanel, BorderLayout.NORTH);
		rightPanel.add(fileTable, BorderLayout.CENTER);
		rightPanel.add(bottomPanel, BorderLayout.SOUTH);
		splitterPane.setLeftComponent(directoryTree);
		splitterPane.setRightComponent(rightPanel);

		// Enable the refresh button and the folder up button
		refreshAction.setEnabled(true);
		upOneLevelAction.setEnabled(true);
	}

	public void setWaitCursor(boolean set) {
		if (set) {
			showBusy(vrts.nbu.admin.icache.LocalizedConstants.ST_Loading);
		} else {
			showNotBusy();
		}
	}

	private void showNotBusy() {
		setCursor(Cursor.getDefaultCursor());
		if (busyAnimation_ != null) {
			busyAnimation_.hidePane();
			busyAnimation_ = null;
		}
		if (inputBlocker_ != null) {
			// The blocker is hidden but kept for reuse by the next showBusy.
			inputBlocker_.setVisible(false);
		}
	}

	private void showBusy(String displayMessage) {
		if (inputBlocker_ == null) {
			// Built on first use; it stays null when the panel is not inside a JDialog, and then
			// only the cursor and animation mark the busy state.
			inputBlocker_ = buildInputBlocker();
		}
		if (inputBlocker_ != null) {
			inputBlocker_.setVisible(true);
		}
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// An animation already showing is left alone, so a second showBusy keeps the first
		// message; showNotBusy drops it so the next call shows fresh text.
		if (busyAnimation_ == null) {
			busyAnimation_ = new BusyAnimation();
			busyAnimation_.setText(displayMessage);
			busyAnimation_.showPane(this);
		}
	}

	protected Component buildInputBlocker() {
		Window window = SwingUtilities.windowForComponent(this);
		Component retval = null;
		// Only a JDialog gets a glass-pane blocker; any other window, or none, yields null.
		if (window instanceof JDialog) {
			retval = new InputBlocker();
			((JDialog)window).setGlassPane(retval);
		}
		return retval;
	}

	public void addNotify()
	{
		// remember original size before addNotify
		Dimension d = getSize();

		// Add native peers onto each component
		super.addNotify();

		// Later addNotify calls, such as after the panel is removed and added again, return here
		// so children are not shifted twice.
		if (fComponentsAdjusted) {
			return;
		}

		Insets insets = getInsets();
		// Grows the panel by its insets and moves each child right and down by the left and top
		// insets; with insets of 5 on every side a 100 by 80 panel becomes 110 by 90 and a child
		// at 0,0 moves to 5,5.
		setSize(insets.left + insets.right + d.width, 
			insets.top + insets.bottom + d.height);
		Component[] components = getComponents();
		// account for any non-zero insets
		for (int i = 0; i < components.length; i++) {
			Point p = components[i].getLocation();
			p.translate(insets.left, insets.top);
			components[i].setLocation(p);
		}
		fComponentsAdjusted = true;
	}

	/**
	 * Refresh the current selected node
	 */
	public void refresh()
	{
		// After resetPanel the tree is gone, so refresh rebuilds and loads it instead of updating.
		if (directoryTree == null) {
			refreshPanel();
			return;
		}
		if (!m_bDoingUpdate) {
			m_bDoingUpdate = true;
			directoryTree.doUpdate();	
			m_bDoingUpdate = false;
		}
	}

	/**
	 * Select the parent of the current selected node
	 */
	public void upOneLevel()
	{
		// Does nothing when no node is selected or the selected node has no parent; parent nodes
		// are cast to BrowseTreeNode.
		CommonTreeNode currentSelectedNode = directoryTree.getSelectedNode();
		CommonTreeNode parentNode = null;
		if (currentSelectedNode != null) {
			parentNode = currentSelectedNode.getParent();
			if (parentNode != null) {
				directoryTree.selectNode((BrowseTreeNode)parentNode);
			}
		}
	}

	public void clearAllSelections()
	{
		directoryTree.clearAllSelections();
	}

	public Vector<String> getAllSelections()
	{
		return directoryTree.getSelectedObjects();
	}

	public void markDisplayed(boolean all)
	{
		fileTable.setSelection(all);
	}

	public int getDividerLocation()
	{
		return splitterPane.getDividerLocation();
	}

	public void setDividerLocation(int newLoc)
	{
		splitterPane.setDividerLocation(newLoc);
	}

	/**
	* Return the panel size
	*/
	public Dimension getPreferredSize() {
		return super.getPreferredSize();
	}

	public void resetPanel()
	{
		// Clears contents first, then breaks the links in both directions before dropping the
		// references, so the old tree and table no longer point at each other or at this panel.
		directoryTree.clearTree();
		fileTable.clearTable();
		treeLoaded = false;
		directoryTree.setTable(null);
		directoryTree.setPanel(null);
		fileTable.setTree(null);
		directoryTree = null;
		fileTable = null;
	}

	public void refreshPanel() {
		if (treeLoaded == false) {
			// Rebuild happens only after resetPanel nulled the tree; the tree made in the
			// constructor is reused as is.
			if (directoryTree == null) {
				rebuildTreeAndTable();
			}
			directoryTree.initTree();
			treeLoaded = true;
		}
	}

	private void createTreeAndTable() {
		directoryTree = new BrowseTree(browseConfig_);
		directoryTree.setPanel(this);
		fileTable = new BrowseTable();
		directoryTree.setTable(fileTable);
		fileTable.setTree(directoryTree);
	}

	/**
	 * Puts the new table in place of whatever sits in the right panel's CENTER, puts the new tree
	 * on the left, then revalidates so the layout takes in the swap.
	 */
	private void rebuildTreeAndTable() {
		createTreeAndTable();
		Component oldTable = ((BorderLayout)tablePanel_.getLayout()).getLayoutComponent(BorderLayout.CENTER);
		if (oldTable != null) {
			tablePanel_.remove(oldTable);
		}
		tablePanel_.add(fileTable, BorderLayout.CENTER);
		splitterPane.setLeftComponent(directoryTree);
		tablePanel_.revalidate();
	}

	/**
	 * Set default button.
	 */
	public boolean setDefaultButton() {
		// The result tells whether the tree had any selection; the refresh button is made the
		// default either way.
		boolean rv = directoryTree.anySelected();
		browseConfig_.setDefaultButton(m_updateButton);
		return rv;
	}

	public void enableActions(boolean enable) {
		// Only the refresh action is affected; up-one-level stays enabled as set in the
		// constructor.
		refreshAction.setEnabled(enable);
	}

	public BrowseTable getBrowseTable() {
		return fileTable;
	}

	public BrowseTree getBrowseTree() {
		return directoryTree;
	}

	//----------------------------
	// VACTION CLASSES

	class RefreshAction extends AbstractVAction
	{
		public RefreshAction()
		{
			putValue(SMALL_ICON, new ImageIcon(vrts.nbu.LocalizedConstants.URL_Gs_Refresh));
		}

		public void actionPerformed(ActionEvent ae)
		{
			refresh();
		}
	}

	private class UpOneLevelAction extends AbstractVAction
	{
		UpOneLevelAction()
		{
			putValue(SMALL_ICON, new ImageIcon(vrts.nbe.LocalizedConstants.URL_GF_Folder));
			putValue(SHORT_DESCRIPTION, vrts.nbe.LocalizedConstants.TT_Up_one_level);
		}
		public void actionPerformed(ActionEvent ae)
		{
			upOneLevel();
		}
	}
}
