/*
 * Provides a modal Swing dialog that edits one deployment policy's class node in a tabbed pane
 * with an attributes tab and a schedules tab, plus a security tab that can be added or removed at
 * run time. Every tab change goes through ExtendedTabbedPane and processTabSelectionEvent, which
 * commit changed attributes before the attributes tab is left and veto the switch if the commit
 * fails. After each selection, stateChanged sets the OK and default buttons for the selected
 * panel. While a class node is shown, the dialog listens to that node's policy model and passes
 * node additions, inserts, changes and removals to the matching tab panel. When a class collection
 * loses children, input is blocked until nodeStructureChanged finds the policy again by name or
 * closes the dialog.
 */
package vrts.nbu.admin.deploymentmgmt.dialogs;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.swing.HiddenFrame;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.deploymentmgmt.DeploymentPoliciesManager;
import vrts.nbu.admin.deploymentmgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.deploymentmgmt.common.ClassVariableBaseEditPanel;
import vrts.nbu.admin.deploymentmgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.deploymentmgmt.common.EditClassTabPanel;
import vrts.nbu.admin.deploymentmgmt.common.node.AttributesNode;
import vrts.nbu.admin.deploymentmgmt.common.node.ClassCollection;
import vrts.nbu.admin.deploymentmgmt.common.node.ClassNode;
import vrts.nbu.admin.deploymentmgmt.common.node.DeploymentPolicyLeafNode;
import vrts.nbu.admin.deploymentmgmt.common.node.DeploymentPolicyNode;
import vrts.nbu.admin.deploymentmgmt.common.node.DeploymentPolicyParentNode;
import vrts.nbu.admin.deploymentmgmt.common.node.DeploymentPolicyTabPanelNode;
import vrts.nbu.admin.deploymentmgmt.common.node.OperationDelegate;
import vrts.nbu.admin.deploymentmgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.deploymentmgmt.common.policymodel.DeploymentPoliciesModel;
import vrts.nbu.admin.deploymentmgmt.common.policymodel.DeploymentPoliciesModelEvent;
import vrts.nbu.admin.deploymentmgmt.common.policymodel.DeploymentPoliciesModelListener;
import vrts.nbu.admin.deploymentmgmt.dialogs.attributes.EditAttributesPanel;
import vrts.nbu.admin.deploymentmgmt.dialogs.policy.ClassNodeProvider;
import vrts.nbu.admin.deploymentmgmt.dialogs.policy.EditClassElementsPanel;
import vrts.nbu.admin.deploymentmgmt.dialogs.policy.EditClassSchedulesPanel;
import vrts.nbu.admin.deploymentmgmt.dialogs.security.SecurityPanel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.ClassConfigurationValidatorListener;
import vrts.nbu.admin.policymgmt.util.SavePolicyDataListener;
import vrts.nbu.admin.policymgmt.util.ViewTreeNode;
import vrts.shared.NBUConstants;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

public class EditClassDialog extends vrts.nbu.admin.deploymentmgmt.dialogs.AbstractAttributesEditorDialog
		implements ChangeListener, DeploymentPoliciesModelListener, BackupPoliciesView, ClassNodeProvider,
		NBUConstants {

	private static final long serialVersionUID = 1L;
	public static final int DEBUG_LEVEL = 16;
	/**
	 * Lock shared with attributesPanel's attribute data fetch; stateChanged holds it while it
	 * shows and clears the panel's error list.
	 */
	private final Object attributeDataFetchLock;
	/**
	 * Default sizes reported by getMinimumWidth and getMinimumHeight; nothing in this class
	 * changes them.
	 */
	private int minimumWidth = 750;
	private int minimumHeight = 300;

	/**
	 * Ordinals match tab indices, because the constructor adds attributes (0) then schedules (1),
	 * and enableSecurityTab appends security (2) after them.
	 */
	private enum TABS {
		ATTRIBUTES, SCHEDULES,
		SECURITY
	}

	private ExtendedTabbedPane tabbedPane = new ExtendedTabbedPane();

	private EditAttributesPanel attributesPanel;

	private EditClassSchedulesPanel schedulesPanel;
	private SecurityPanel securityPanel;
	private OperationDelegate opDelegate = null;
	private AttributesEditorAgent attributesEditorAgent = null;
	private BackupPoliciesView parentView = null;
	/**
	 * Replaced by changeClassNode and nodeStructureChanged, and set to null by nodeChildrenRemoved
	 * while a policy refresh is pending.
	 */
	ClassNode classNode = null;

	// this flag is set to 'true' when dialog is blocked and the attribute
	// request
	// to the
	// server is yet to complete
	private boolean refreshInProgress_ = false;
	/**
	 * Taken from the class node at construction and kept when classNode changes, so the policy can
	 * be found again by name after a refresh and used for the OK-pressed check.
	 */
	private String policyName_ = null;

	/**
	 * ClassNodeProvider
	 * 
	 * @return the class node currently edited by this dialog
	 */
	public ClassNode getCurrentClassNode() {
		return classNode;
	}

	/**
	 * Set here without adding this dialog as a listener; changeClassNode adds the listener when
	 * the dialog is shown and removes it again.
	 */
	DeploymentPoliciesModel dataModel = null;
	/**
	 * The name of the media server corresponding to this dialog instance.
	 */
	private String serverName = null;

	/**
	 * True when the location has been set using the owner frame that was passed in
	 * to the dialog
	 */
	private boolean locationSet = false;


	public EditClassDialog(Frame parent, OperationDelegate operationDelegate,
			AttributesEditorAgent attributesEditorAgent, BackupPoliciesView parentView,
			ClassNode classNode) {
		// The real parent is wrapped in a HiddenFrame owned by this dialog; dispose closes that
		// frame and setLocation centres on its pseudo parent.
		super(new HiddenFrame(parent), parentView, true, 0);
		opDelegate = operationDelegate;
		this.attributesEditorAgent = attributesEditorAgent;
		this.parentView = parentView;
		this.classNode = classNode;
		policyName_ = classNode.getPolicyName();

		DefaultPolicyResources policyResources = (DefaultPolicyResources) classNode.getPolicyResources();
		dataModel = policyResources.getPolicyModel();
		// This dialog has no add button; createAddButton returns an apply button instead.
		innerButtonPanel.remove(addButton);

		attributesPanel = new EditAttributesPanel(this);
		attributeDataFetchLock = new Object();
		// The panel and stateChanged must use the same lock object, so it is handed over before
		// any tab can be selected.
		attributesPanel.setAttributeDataFetchLock(attributeDataFetchLock);
		setEditor(attributesPanel);
		// The lambda ties attribute edits to attributesChanged, which updates isTabSwitch and
		// resets a selection that has left the pane.
		attributesPanel.addChangeListener(e -> attributesChanged());
		securityPanel = new SecurityPanel(this);
		schedulesPanel = new EditClassSchedulesPanel(opDelegate, this, this);

		JPanel outerPanel = new JPanel();
		outerPanel.setLayout(new GridBagLayout());

		// Only attributes and schedules are added here; the security panel is built but appears
		// only after enableSecurityTab(true).
		tabbedPane.addTab(TAB_ATTRIBUTES,new ImageIcon(AttributesNode.smallImage), attributesPanel);
		tabbedPane.addTab(TAB_SCHEDULES, new ImageIcon(ScheduleCollection.smallImage),schedulesPanel);
		tabbedPane.addChangeListener(this);

		GUIHelper.addTo(outerPanel, tabbedPane, 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);
		setPanel(outerPanel);
		
	}

  public void enableSecurityTab ( boolean enable ) {
		if ( enable ) {
			//	Add it  only if Security Tab is not there. 
			if (tabbedPane.indexOfTab(TAB_SECURITY) == -1) {
				tabbedPane.addTab( 	TAB_SECURITY, 
						new ImageIcon ( SharedUtil.getImage(URL_Gs_Attr) ), 
						securityPanel );
			}
		} else {
			//Delete the Security Tab 
			//Additional check to avoid the exception. 
			if ( tabbedPane.indexOfTab ( TAB_SECURITY ) != -1 )
				tabbedPane.remove( TABS.SECURITY.ordinal() );	
		}
	}
	
	private boolean disposed = false;

	/**
	 * The disposed flag makes this run once; the parent is read before super.dispose so the
	 * HiddenFrame made in the constructor can be disposed after it.
	 */
	public void dispose() {
		if (!disposed) {
			Component parent = this.getParent();
			super.dispose();
			disposed = true;
			if (parent instanceof HiddenFrame) {
				((HiddenFrame) parent).dispose();
			}
		}
	}

	/**
	 * Positions the dialog only on its first call; an explicit setLocation(Point) also sets
	 * locationSet, so a position chosen by the caller is kept.
	 */
	protected void setLocation() {
		if (!locationSet) {
			Component parent = this.getParent();
			if (parent instanceof HiddenFrame) {
				// A HiddenFrame has no useful screen position of its own, so the dialog is centred
				// on the frame it wraps.
				setLocationRelativeTo(((HiddenFrame) parent).getPseudoParent());
			} else {
				super.setLocationRelativeTo(parent);
			}
			locationSet = true;
		}
	}

	public void setLocation(Point location) {
		locationSet = true;
		super.setLocation(location);
	}
	
	public int getMinimumWidth() {
		if ( Debug.doDebug(DEBUG_LEVEL) ) {
			debugPrintln ( DEBUG_LEVEL, "getMinimumWidth(): returning " + minimumWidth );
		}
		return minimumWidth;
	}
	public int getMinimumHeight() {
		if ( Debug.doDebug(DEBUG_LEVEL) ) {
			debugPrintln ( DEBUG_LEVEL, "getMinimumHeight(): returning " + minimumHeight );
		}
		return minimumHeight;
	}
	public	OperationDelegate getOperationDelegate() { return opDelegate; }

	// *****************************************************************************
	// BackupPoliciesView interface methods
	// *****************************************************************************
	public void selectNode( ViewTreeNode node ) { }
	public void expandNode( ViewTreeNode node ) { }
	public Window getParentWindow() { return this; }
	public UIArgumentSupplier getUIArgumentSupplier() { 
		return parentView.getUIArgumentSupplier();
	}
	public BackupPoliciesMessageLogger getMessageLogger() { return this; }
	public void showBusy ( boolean busy ) { }
	
	public void setClassVariables(AttributesNode node) {
		super.setClassVariables(node);
	}
	/**
	 * Validates the input and reports the result to the listener.
	 * @return always true
	 */
	public boolean validateInput(ClassConfigurationValidatorListener validationListener) {
		// The outcome reaches the caller only through the listener; the return value is true
		// whether validation passes or fails.
		boolean valid = validateInput();
		if ( valid )
			validationListener.validationSucceeded();
		else
			validationListener.validationFailed();
		return true;
	}
	
	public EditAttributesPanel getAttributesPanel() { 
		return attributesPanel != null ? attributesPanel : null; 
	}
	public  SecurityPanel getSecurityPanel() { return securityPanel; }
	// ***************************************************************
	// BackupPoliciesView interface implementation END
	// ***************************************************************

	public boolean savePolicyData(SavePolicyDataListener listener) {
		return false;
	}


	/**
	 * Detaches from the current model before switching, so events from a previous policy model
	 * stop reaching this dialog; passing null only detaches.
	 */
	private void changeClassNode(ClassNode newClassNode) {
		if (dataModel != null) {
			dataModel.removeModelListener(this);
			dataModel = null;
		}

		classNode = newClassNode;

		if (newClassNode != null) {
			DefaultPolicyResources policyResources = (DefaultPolicyResources) newClassNode.getPolicyResources();
			dataModel = policyResources.getPolicyModel();
			dataModel.addModelListener(this);
		}
	}


	/**
	 * Each tab is cast to EditClassTabPanel, so every component added to the pane must implement
	 * it; the model listener is removed before the superclass cleanup runs.
	 */
	protected void doCleanup() {
		int tabCount = tabbedPane.getTabCount();

		for (int i = 0; i < tabCount; i++) {
			EditClassTabPanel panel = (EditClassTabPanel) tabbedPane.getComponentAt(i);
			panel.cleanupTab();
		}


		changeClassNode(null);
		super.doCleanup();
	}


	private void show(Component panel, DeploymentPolicyLeafNode node) {

		changeClassNode(node.getClassNode());
		// Clearing the selection first means that choosing the target tab below is a real
		// selection change, so stateChanged fires and buttons are refreshed even when that tab was
		// already selected.
		tabbedPane.setSelectedIndex(-1);

		int idx = tabbedPane.indexOfComponent(panel);

		// A panel that is not in the pane gives -1, e.g. the security panel while its tab is
		// disabled, and the attributes tab (0) is selected instead.
		if (idx >= TABS.ATTRIBUTES.ordinal())
			tabbedPane.setSelectedIndex(idx);
		else
			tabbedPane.setSelectedIndex(TABS.ATTRIBUTES.ordinal());

		this.setVisible(true);
	}


	/**
	 * Set the name of the media server corresponding to this dialog instance.
	 */
	 public void setServerName(String name) {
		serverName = name;
		super.setServerName(name);
	}


	public void setVisible(boolean vis) {


		// The registry key is title plus server name, e.g. title "P1" and server "srv" give
		// "P1srv", and a null server name gives "P1null"; both values must stay the same between
		// show and hide or removal misses the entry.
		if (vis)
			PolicyDialogManager.addEditClassDialog(getTitle() + serverName, this);
		else
			PolicyDialogManager.removeEditClassDialog(getTitle() + serverName);

		super.setVisible(vis);
	}

	 public void show(DeploymentPolicyTabPanelNode node) {

		int tabType = node.getTabType();

		// Tab type 0, 1 and 2 map to attributes, schedules and security, the same order as TABS;
		// any other value is logged and nothing is shown.
		switch (tabType) {

		case 0: // attributes
			show(attributesPanel, node);

			break;

		case 1: // schedules
			show(schedulesPanel, node);

			break;

		case 2: // security
			show(securityPanel, node);

			break;

		default:
			Debug.print(DEBUG_LEVEL, "show() called.  Node doesn't support EditClassDialog:"
					+ node.getClass().getName());

			break;
		}

		return;
	}


	 public void selectPanel(DeploymentPolicyTabPanelNode node) {
		int tabType = node.getTabType();

		// Unlike show, this leaves the dialog's visibility and class node unchanged and ignores a
		// panel whose tab is not in the pane.
		switch (tabType) {
		case 0: // attributes
			selectPanelIfVisible(attributesPanel);

			break;

		case 1: // schedules
			selectPanelIfVisible(schedulesPanel);

			break;

		case 2: // security
			selectPanelIfVisible(securityPanel);

			break;

		default:
			Debug.print(DEBUG_LEVEL, "selectPanel() called.  Node doesn't support EditClassDialog:"
					+ node.getClass().getName());

			break;
		}

		return;
	}

	private void selectPanelIfVisible(Component component) {
		if (tabbedPane.indexOfComponent(component) >= 0)
			tabbedPane.setSelectedComponent(component);
	}


	 public EditClassTabPanel getTabPanel(DeploymentPolicyTabPanelNode node) {
		int tabType = node.getTabType();
		EditClassTabPanel panel = null;

		switch (tabType) {
		case 0: // attributes
			panel = attributesPanel;
			break;

		case 1: // schedules
			panel = schedulesPanel;
			break;

		case 2: // security
			panel = securityPanel;
			break;

		// An unknown tab type still yields the attributes panel, so callers never receive null.
		default:
			panel = attributesPanel;
			Debug.print(DEBUG_LEVEL, "getTabPanel() called.  Node doesn't support EditClassDialog:"
					+ node.getClass().getName());
			break;
		}

		return panel;
	}


	// Routes every tab selection through processTabSelectionEvent so that
	// changed attributes are saved before leaving the attributes tab.
	private class ExtendedTabbedPane extends CommonTabbedPane {
		private static final long serialVersionUID = 1L;

		/**
		 * Every programmatic or user tab change passes through here; a -1 from
		 * processTabSelectionEvent, meaning the attributes save failed, leaves the current tab
		 * selected. Only an explicit request for -1 clears the selection.
		 */
		public void setSelectedIndex(int index) {
			int selectedIndex = processTabSelectionEvent(index);

			if (index == -1 || selectedIndex >= TABS.ATTRIBUTES.ordinal())
				super.setSelectedIndex(selectedIndex);
		}
	}


	/**
	 * Set true on each tab selection request; attributesChanged then sets it to whether the
	 * attributes panel holds unsaved changes.
	 */
	public boolean isTabSwitch = false;
	private boolean active = true;

	public int processTabSelectionEvent(int requestedIndex) {
		int index = requestedIndex;

		// Set before any check, so it is true even when no save happens and the switch goes ahead
		// directly.
		isTabSwitch = true;
		// A save is tried only when moving from the attributes tab to another tab; -1 requests and
		// reselecting the attributes tab skip it.
		if (index >= 0 && (tabbedPane.getSelectedComponent() == attributesPanel)
				&& tabbedPane.getComponentAt(index) != attributesPanel) {
			
			// Changed attributes are committed when either the attributes or the security panel is
			// enabled; if the commit fails, -1 cancels the switch.
			if ((attributesPanel.isEnabled() || securityPanel.isEnabled())&&attributesPanel.haveAttributesChanged()) {
				if (!conditionalSaveAttributes())
					return -1;
				Component requestedTab = tabbedPane.getComponentAt(index);
				// Saving can change the pane's contents; if the requested tab is no longer found,
				// the switch falls back to tab 0 and the buttons are set for that tab.
				if (tabbedPane.indexOfComponent(requestedTab) < 0) {
					index = 0;
					changeButtonOptions(tabbedPane.getComponentAt(index));
				}
			}
		}

		if (index >= 0) {
			EditClassTabPanel panel = (EditClassTabPanel) tabbedPane.getComponentAt(index);

			// The target panel gets its showTab call before the pane actually changes selection.
			prepareTab(panel);
		}

		return index;
	}

	private boolean conditionalSaveAttributes() {
		// Validation runs only when the policy manager reports OK pressed for this policy;
		// otherwise changed attributes are committed without validating them first.
		if (DeploymentPoliciesManager.sharedInstance().isOkPressed(policyName_) && !validateInput())
			return false;

		if (!saveAttributes())
			return false;

		return true;
	}


	private boolean saveAttributes() {
		// The agent's boolean result decides whether a tab switch away from attributes may go
		// ahead.
		return attributesEditorAgent.commitChangedAttributes(getAttributesNode(), this, this, this);		
	}

	protected CommonImageButton createAddButton() {
		return createApplyButton();
	}

	public void stateChanged(ChangeEvent e) {
		Component selectedComponent = tabbedPane.getSelectedComponent();

		changeButtonOptions(selectedComponent);

		// Runs once per opening, and not when the dialog was opened from the schedules node: the
		// error list gathered during the attribute fetch is shown, then cleared, and the opened
		// flag blocks later repeats.
		if (tabbedPane.getSelectedIndex() == TABS.ATTRIBUTES.ordinal() && (!attributesPanel.hasAttributesTabOpened())) {
			// Holding the shared lock keeps the error list from changing under a background
			// attribute fetch while it is shown and cleared.
			synchronized (attributeDataFetchLock) {
				attributesPanel.showErrorList();
				attributesPanel.clearErrorList();
				attributesPanel.setHasAttributesTabOpened(true);
			}
		}

	}

	private static void prepareTab(EditClassTabPanel tabPanel) {
		tabPanel.showTab();

	}


	private void changeButtonOptions(Component selectedComponent) {
		
		// this method updates the current state of the dialog buttons.
		boolean applyButtonAllowed= false;
		
		// Only ClassVariableBaseEditPanel tabs can allow the OK button; for any other tab, or
		// none, OK is hidden and disabled.
		if (selectedComponent instanceof ClassVariableBaseEditPanel){
			ClassVariableBaseEditPanel panel = (ClassVariableBaseEditPanel) selectedComponent;
			
			applyButtonAllowed =panel.isApplyButtonAllowed();
					
		}
		// OK is enabled only when a panel is selected, that panel is enabled and it allows apply;
		// visibility depends on the apply flag alone.
		boolean buttonsEnabled = (selectedComponent != null) && selectedComponent.isEnabled()&&applyButtonAllowed;

		changeButtonState(okButton, buttonsEnabled, applyButtonAllowed);

		CommonImageButton defaultButton = cancelCloseButton;

		// With OK disabled, Enter falls back to the cancel/close button, so pressing Enter never
		// triggers a disabled button.
		if (applyButtonAllowed&&buttonsEnabled)
					defaultButton = okButton;
		
		primaryDefaultButton = defaultButton;

		setDefaultButton(defaultButton);
		// Focus moves only when the tab strip lacks it, so keyboard navigation between tabs is not
		// interrupted.
		if ( !tabbedPane.hasFocus() )
			defaultButton.requestFocusInWindow();
	}

	private static void changeButtonState(CommonImageButton button, boolean buttonEnabled, boolean buttonVisible) {
		button.setEnabled(buttonEnabled);
		button.setVisible(buttonVisible);
	}

	protected void applyActionDone() {
		// Passing null recomputes the buttons after an apply; stateChanged does not use its event.
		stateChanged(null);

		if (okButton == primaryDefaultButton)
			okButton.requestFocus();
	}

	private void attributesChanged() {
		// isTabSwitch is updated only while the enabled attributes tab is visible and selected.
		if (isVisible() && (tabbedPane.getSelectedComponent() == attributesPanel) && attributesPanel.isEnabled())
			isTabSwitch = haveAttributesChanged();

		if (isVisible()) {
			Component component = tabbedPane.getSelectedComponent();

			// If the selected component has left the pane, e.g. after the security tab was
			// removed, the selection resets to the attributes tab.
			if (tabbedPane.indexOfComponent(component) < 0)
				tabbedPane.setSelectedIndex(TABS.ATTRIBUTES.ordinal());
		}

	}


	private void changeNodesInView(DeploymentPolicyNode[] nodes) {
		if (nodes != null && nodes.length > 0) {
			// Only the first node's parent is looked at, so all nodes in one event are taken to
			// share that parent.
			DeploymentPolicyParentNode parent = nodes[0].getParent();

			if (parent != null) {
				if (parent instanceof DeploymentPolicyTabPanelNode) {
					EditClassTabPanel panel = getTabPanel((DeploymentPolicyTabPanelNode) parent);

					if (panel instanceof EditClassElementsPanel)
						((EditClassElementsPanel) panel).changeNodes(nodes);
				}
			}
		}
	}


	private void addNodesToView(DeploymentPolicyTabPanelNode parent) {
		EditClassTabPanel panel = getTabPanel(parent);

		if (panel instanceof EditClassElementsPanel)
			((EditClassElementsPanel) panel).addNodes(parent);
	}


	private void insertNodesInView(DeploymentPolicyTabPanelNode parent) {
		// The result is cast without a type check; a panel that is not an EditClassElementsPanel
		// throws ClassCastException, which endNodesInserted catches and logs.
		EditClassTabPanel panel = (EditClassTabPanel) getTabPanel(parent);

		((EditClassElementsPanel) panel).insertNodes(parent);
	}


	private void removeNodesFromView(DeploymentPolicyParentNode[] nodes) {
		if (nodes != null) {

			// only the class node senses the deletion of a policy node,
			// so each element panel is notified that its class node has been removed
			for (int i = 0; i < nodes.length; ++i) {
				// A null classNode, as set by nodeChildrenRemoved during a refresh, also counts as
				// removal; element panels are told once, then the loop stops.
				if (nodes[i].equals(classNode) || classNode == null) {
					int tabCount = tabbedPane.getTabCount();

					for (int tabIndex = 0; tabIndex < tabCount; tabIndex++) {
						Component panel = tabbedPane.getComponentAt(tabIndex);

						if (panel instanceof EditClassElementsPanel)
							((EditClassElementsPanel) panel).classNodeRemoved();
					}

					break;
				}
			}
		}
	}


	private void removeNodesFromView(DeploymentPolicyTabPanelNode parent) {
		EditClassTabPanel panel = getTabPanel(parent);

		if (panel instanceof EditClassElementsPanel)
			((EditClassElementsPanel) panel).removeNodes(parent);
	}


	/** DeploymentPoliciesModelListener */

	public void setRoot(DeploymentPoliciesModelEvent event) { }

	public void nodeStructureChanged(DeploymentPoliciesModelEvent event) {
		// Acts only on the refresh started by nodeChildrenRemoved. A policy that is not found
		// again was deleted, and the dialog ends.
		if (!refreshInProgress_)
			return;

		// The flag is cleared and input unblocked before the lookup, so the dialog responds again
		// whichever way the lookup ends.
		refreshInProgress_ = false;

		allowInput();

		// The event parent is taken to be the class collection that nodeChildrenRemoved saw, and
		// the policy is looked up by the name kept in policyName_.
		ClassCollection classCollection = (ClassCollection) event.getParent();
		ClassNode foundClassNode = classCollection.findClass(policyName_);
		if (foundClassNode == null) {
			// The policy was not found again, so the dialog ends with result code 6 through the
			// same path as the edited node being removed.
			setResult(6);
			processActionEvent(null);
			return;
		}

		classNode = foundClassNode;

		vrts.nbu.admin.deploymentmgmt.common.node.AttributesNode attributesNode = foundClassNode.getAttributes();
		// the EditClassDialog attributesPanel must be updated as well
		// in that way it is refreshed with attributes from server
		int tabCount = tabbedPane.getTabCount();

		// The attributes panel reloads from the new node's attributes, and each element panel
		// refreshes its table from the model.
		for (int i = 0; i < tabCount; i++) {
			Component panel = tabbedPane.getComponentAt(i);

			if (panel instanceof EditAttributesPanel) {
				((EditAttributesPanel) panel).setClassVariables(attributesNode);
			}

			else if (panel instanceof EditClassElementsPanel)
				((EditClassElementsPanel) panel).tableModelRefreshed();
		}
	}

	public void nodesChanged(DeploymentPoliciesModelEvent event) {
		if (Debug.doDebug(DEBUG_LEVEL))
			debugPrintln(DEBUG_LEVEL, "nodesChanged: " + event);

		// Cast failures on unexpected node types are logged, not thrown, so one bad event does not
		// break the model's listener dispatch.
		try {
			changeNodesInView(event.getNodes());
		} catch (ClassCastException cce) {
			debugPrintln(DEBUG_LEVEL, "changeNodesInView failed: " + cce.getLocalizedMessage());
		}
	}

	public void compositeNodeAdded(DeploymentPoliciesModelEvent event) {
	}

	public void classNodeAdded(DeploymentPoliciesModelEvent event) {
	}

	public void attributesNodeAdded(DeploymentPoliciesModelEvent event) {
	}

	public void scheduleCollectionAdded(DeploymentPoliciesModelEvent event) {
	}

	public void clientCollectionAdded(DeploymentPoliciesModelEvent event) {
	}

	public void endNodesAdded(DeploymentPoliciesModelEvent event) {
		if (Debug.doDebug(DEBUG_LEVEL))
			debugPrintln(DEBUG_LEVEL, "endNodesAdded: " + event);

		try {
			addNodesToView((DeploymentPolicyTabPanelNode) event.getParent());
		}

		catch (ClassCastException cce) {
			cce.printStackTrace();
		}
	}

	public void parentNodesInserted(DeploymentPoliciesModelEvent event) {
	}

	public void endNodesInserted(DeploymentPoliciesModelEvent event) {
		if (Debug.doDebug(DEBUG_LEVEL))
			debugPrintln(DEBUG_LEVEL, "endNodesInserted: " + event);

		try {
			insertNodesInView((DeploymentPolicyTabPanelNode) event.getParent());
		} catch (ClassCastException cce) {
			Debug.println(cce.getLocalizedMessage());
		}
	}


	public void parentNodesRemoved(DeploymentPoliciesModelEvent event) {
		if (Debug.doDebug(DEBUG_LEVEL))
			debugPrintln(DEBUG_LEVEL, "parentNodesRemoved: " + event);

		try {
			removeNodesFromView(((DeploymentPolicyParentNode[]) (DeploymentPolicyParentNode[]) event.getNodes()));
		} catch (ClassCastException cce) {
			Debug.println(cce.getLocalizedMessage());
		}
	}

	public void endNodesRemoved(DeploymentPoliciesModelEvent event) {
		if (Debug.doDebug(DEBUG_LEVEL))
			debugPrintln(DEBUG_LEVEL, "endNodesRemoved: " + event);

		try {
			removeNodesFromView((DeploymentPolicyTabPanelNode) event.getParent());
		} catch (ClassCastException cce) {
			Debug.println(cce.getLocalizedMessage());
		}
	}


	public void nodeChildrenRemoved(DeploymentPoliciesModelEvent event) {
		// Removing children from a class collection starts a refresh: classNode is cleared and
		// input blocked until nodeStructureChanged either finds the policy again or closes the
		// dialog.
		DeploymentPolicyParentNode parentNode = event.getParent();

		if (parentNode instanceof ClassCollection) {
			classNode = null;
			refreshInProgress_ = true;
			blockInput(true);

		}

		// Runs with classNode possibly null just above, so in the collection case every element
		// panel is told its class node was removed.
		removeNodesFromView(new DeploymentPolicyParentNode[] { parentNode });

		// In the collection case classNode is now null and the check fails, so the dialog closes
		// here only when the removed parent is the edited class node itself.
		if (parentNode == classNode) {
			// the edited class node has been deleted
			setResult(6);
			processActionEvent(null);
		}
	}

	public String getHelpID() {
		// The selected tab's panel supplies the help ID, so the help topic follows the current
		// tab.
		return ((EditClassTabPanel) tabbedPane.getSelectedComponent()).getHelpID();
	}

	public boolean getActive() {
		return active;
	}

	/**
	 * These getters pass through to the editor that the constructor set to attributesPanel, so
	 * they report that panel's current values.
	 */
	public String getPackageName() { return editor.getPackageName(); }

	@Override
	public int getNumberOfSimultaneousUpgrades() {  return editor.getNumberOfSimultaneousUpgrades(); }

	public String getMediaServerName() { return editor.getMediaServerName();  }
	

	public void setActive(boolean active) { this.active = active; }

	public void loadAttributesTabDataInBackground() {
		// Starts the attributes panel's data load; the attribute data fetch lock is shared with
		// stateChanged.
		attributesPanel.loadAttributesData();
	}
	
	/**
	 * Indicate whether attributes tab has been opened. Used primarily to avoid
	 * triggering attribute checks at startup.
	 * 
	 * @param openedFromSchedulesNode
	 */
	public void setOpenedFromSchedulesNode(boolean openedFromSchedulesNode) {
		// Setting true makes stateChanged skip its first-open error display for the attributes
		// tab.
		attributesPanel.setHasAttributesTabOpened(openedFromSchedulesNode);
	}
	
	public void revertToOldPolicy() {
		attributesPanel.revertToOldPolicy();
	}
	
	public String getUnixEcaCertPath() { return editor.getUnixEcaCertPath(); }
	public String getUnixEcaTrustStorePath() { return editor.getUnixEcaTrustStorePath();  }
	public String getUnixEcaPrivateKeyPath(){ return editor.getUnixEcaPrivateKeyPath();  }
	public String getUnixEcaKeyPassphrasefile () { return editor.getUnixEcaKeyPassphrasefile(); }
	public String getUnixEcaCrlPath() { return editor.getUnixEcaCrlPath(); }
	public String getWinEcaCertPath() { return editor.getWinEcaCertPath(); }
	public String getWinEcaTrustStorePath() { return editor.getWinEcaTrustStorePath();  }
	public String getWinEcaPrivateKeyPath(){ return editor.getWinEcaPrivateKeyPath();  }
	public String getWinEcaKeyPassphrasefile () { return editor.getWinEcaKeyPassphrasefile(); }
	public String getWinEcaCrlPath() { return editor.getWinEcaCrlPath(); }
	public boolean isDeploymentUseExistingCerts() { 
		return editor.isDeploymentUseExistingCerts(); 
	}
	public String getDeploymentCertSource() {
		return editor.getDeploymentCertSource();
	}
	public String getWinEcaCrlCheckLevel() { 
		return editor.getWinEcaCrlCheckLevel(); 
	}
	public String getUnixEcaCrlCheckLevel() { 
		return editor.getUnixEcaCrlCheckLevel(); 
	}
	public String getWinEcaCertStore() { 
		return editor.getWinEcaCertStore(); 
	}
	public String getDeploymentOptions() {
		return editor.getDeploymentOptions();
	}
}
