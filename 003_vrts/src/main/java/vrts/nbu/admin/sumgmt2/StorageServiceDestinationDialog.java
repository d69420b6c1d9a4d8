/*
 * Edits one storage service destination in a dialog with two tabs: a properties panel and a window
 * panel. The constructor builds both tabs around an internal policy that it looks up by name
 * through a policy portal, which is created on first use and then reused. Callers construct the
 * dialog, may pass in a storage service list, and then call packAndShow. displayTabs later adds or
 * removes each tab according to its panel's isTabAllowed. OK fires the "OK" action only after
 * validation passes. saveSLPWindow and updateSLPWindow copy the window panel's days, exclude dates
 * and start windows into an internal schedule and send it to the portal.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IPolicyPortal;
import vrts.nbu.admin.icache.policy.PolicyPortal;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleWindowInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceDestinationInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.shared.admin.StorageUnitConstants;

@SuppressWarnings("serial")
public class StorageServiceDestinationDialog
        extends CommonBaseDialog
        implements StorageUnitConstants, LocalizedConstants {
    /**
     * Name passed to the portal lookup in fetchSLPInternalPolicy; the first policy returned
     * becomes slpInternalPolicy.
     */
    final String SLP_Internal_Policy_Name = "SLP_Internal_Policy";
    /**
     * Values for the mode argument, which is handed unchanged to the properties panel.
     */
    public static final int NEW_MODE = 0;
    public static final int CHANGE_MODE = 1;

    private UIArgumentSupplier m_argSupplier = null;

    StorageServicePropertiesPanel propertiesPanel = null;
    StorageServiceWindowPanel windowPanel = null;
    TabDisplayer propertiesPanelTabDisplayer = null;
    TabDisplayer windowPanelTabDisplayer = null;
    private Container pane;
    private JTabbedPane tabPane;
    /**
     * Shared with the window panel at construction and replaced through setInternalPolicy; it
     * stays null if the lookup failed, and both save methods read its policy name.
     */
    private                                          PolicyInfo slpInternalPolicy = null;
    private                                          IPolicyPortal policyDelegate = null;
    private                                          StorageServiceInfo[] storageServiceList = null;

    /** For callers without cloud snapshot replication: the same dialog with that flag off. */
    public StorageServiceDestinationDialog(final java.awt.Dialog parent, final String title, final boolean modal,
            final UIArgumentSupplier argSupplier, final boolean isSnapshotParent,
            final boolean isParentSnapshotDestination, final boolean doesSLPStartWithImport, final boolean doesSLPStartWithSnapshot,
            final StorageServiceDestinationInfo parentSSDestinationInfo, final String selectedDataClassififcation, final int mode) {
        this(parent, title, modal, argSupplier, isSnapshotParent, isParentSnapshotDestination, doesSLPStartWithImport,
                doesSLPStartWithSnapshot, parentSSDestinationInfo, selectedDataClassififcation, mode, false);
    }

    public StorageServiceDestinationDialog(final java.awt.Dialog parent, final String title, final boolean modal,
            final UIArgumentSupplier argSupplier, final boolean isSnapshotParent,
            final boolean isParentSnapshotDestination, final boolean doesSLPStartWithImport, final boolean doesSLPStartWithSnapshot,
            final StorageServiceDestinationInfo parentSSDestinationInfo, final String selectedDataClassififcation, final int mode, final boolean isCloudSnapshotReplication) {
        // Passes null as the last base-dialog argument, then sizes the dialog to 850 by 700 plus
        // the current insets.
        super(parent, title, modal, null);
        m_argSupplier = argSupplier;
        final int preferredWidth = 850;
        final int preferredHeight = 700;
        setSize(this.getInsets().left + this.getInsets().right + preferredWidth, this.getInsets().top + this.getInsets().bottom + preferredHeight);

        // Fetched before the panels are built because the window panel receives it; a failed
        // lookup shows a message and leaves it null.
        slpInternalPolicy = fetchSLPInternalPolicy();
        tabPane = new JTabbedPane();
        propertiesPanel = new StorageServicePropertiesPanel(this, parentSSDestinationInfo, m_argSupplier, selectedDataClassififcation, mode, isCloudSnapshotReplication);
	// The parent must be a StorageServiceDialog, or this cast throws ClassCastException; its
	// selected index seeds the properties panel.
	propertiesPanel.setInitialValues(isSnapshotParent, isParentSnapshotDestination, doesSLPStartWithImport, 
			doesSLPStartWithSnapshot, ((StorageServiceDialog) parent).getSelectedIndex());
        windowPanel = new StorageServiceWindowPanel(this, propertiesPanel, slpInternalPolicy);

	// Both tabs are added up front, with properties first at index 0, which is the tab removeTab
	// falls back to.
	propertiesPanelTabDisplayer = new TabDisplayer(tabPane, LBc_SLP_Properties, propertiesPanel);
	propertiesPanelTabDisplayer.addTab();
        windowPanelTabDisplayer = new TabDisplayer(tabPane, LBc_SLP_Window, windowPanel);
	windowPanelTabDisplayer.addTab();
    }

    public StorageServicePropertiesPanel getPropertiesPanel() {
        return propertiesPanel;
    }

    public StorageServiceWindowPanel getWindowPanel() {
        return windowPanel;
    }

    /**
     * The preferred size of 750 by 700 overrides the constructor's setSize once pack runs. If the
     * dialog was built modal, setVisible blocks until it closes.
     */
    public void packAndShow() {
        addComponents();
        setPreferredSize(new Dimension(750, 700));
        pack();
        setVisible(true);
    }

    public void handleUseForSelection() {
        propertiesPanel.handleUseForSelection();
    }

    private void addComponents() {
        pane = getContentPane();
        pane.setLayout(new GridBagLayout());

        // The tab pane in row 0 takes all extra space; the button panel in row 1 only stretches
        // horizontally.
        GUIHelper.addTo(pane, tabPane, 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0);
        GUIHelper.addTo(pane, createButtonPanel(), 0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);

        setDefaultButton(getButton("OK"));
    }

    public void helpButton_clicked() {
        // Assumes every tab component is an EditStorageServiceDestinationPanel, as both panels are
        // also cast that way in display.
        String helpTopicId = ((EditStorageServiceDestinationPanel) tabPane.getSelectedComponent()).getHelpID();
        String helpSet = "Main";
        Util.showHelpTopic(helpSet, helpTopicId, Util.getWindow(this));
    }

    public void displayTabs() {
	propertiesPanelTabDisplayer.display();
	windowPanelTabDisplayer.display();
    }

    /**
     * Releases each panel before the base dialog is disposed.
     */
    public void dispose() {
	propertiesPanel.dispose();
	windowPanel.dispose();
        super.dispose();
    }
    /**
     * Only the properties panel is validated here; when validation fails, the dialog stays open
     * and no action fires.
     */
    protected void okButton_clicked() {
        if (!isValidInput())
            return;
        fireActionPerformed("OK");
    }
    protected void cancelButton_clicked() {
        dispose();
        super.dispose();
    }
    public UIArgumentSupplier getUIArgumentSupplier() {
        return m_argSupplier;
    }

    private boolean isValidInput() {
        return propertiesPanel.isValidInput();
    }

    /**
     * Keeps a tab's title and component so the same panel can be removed and later re-added
     * without rebuilding it.
     */
    private class TabDisplayer {
	private JTabbedPane tabbedPane = null;
	private String name = null;
	private Component component = null;
	private JPanel tab = null;

	public TabDisplayer(JTabbedPane tabbedPane, String name, Component component) {
	    this.tabbedPane = tabbedPane;
	    this.name = name;
	    this.component = component;

	    // tab is set only for the two known panel types; any other component leaves it null, and
	    // display then treats that tab as not allowed.
	    if (component instanceof StorageServicePropertiesPanel) {
		this.tab = (StorageServicePropertiesPanel) component;
	    }
	    else if (component instanceof StorageServiceWindowPanel) {
		this.tab = (StorageServiceWindowPanel) component;
	    }
	}

	public void addTab() {
	    tabbedPane.addTab(name, component);
	}

	public void removeTab() {
	    // Moves the selection to index 0 before removing the selected tab.
	    if (tabbedPane.getSelectedComponent() == component) {
		tabbedPane.setSelectedIndex(0);
	    }
	    tabbedPane.remove(component);
	}

	// Shows or hides the tab depending on whether its panel currently allows it.
	public void display() {
	    boolean allowed = false;

	    if (tab != null) {
		allowed = ((EditStorageServiceDestinationPanel) tab).isTabAllowed();
	    }

	    // indexOfComponent returns -1 when the panel is not in the pane. A panel that is allowed
	    // but absent is appended at the end, so a removed properties tab that comes back lands
	    // after the window tab.
	    int idx = tabbedPane.indexOfComponent(component);

	    if (allowed && idx < 0) {
		addTab();
	    }
	    else if (!allowed && idx >= 0) {
		removeTab();
	    }
	}
    }

    public PolicyInfo getSLPPolicyInfo() {
	return slpInternalPolicy;
    }

    public void setInternalPolicy(PolicyInfo info) {
	this.slpInternalPolicy = info;
    }

    public boolean isCreateNewWindow() {
	return windowPanel.isNewWindowBtnSelected();
    }

    public boolean hasWindowParameterChanged() {
	return windowPanel.hasWindowParameterChanged();
    }

    public boolean isWindowChanged() {
	return windowPanel.isWindowChanged();
    }

    /**
     * Returns true unless the portal throws a PortalException, which is reported to the user.
     * Schedule slots 1 and 2 each get days of month plus days of week converted by
     * BackupPoliciesUtil. Start times go only into the ScheduleWindowInfo, not into the schedule
     * itself.
     */
    public boolean saveSLPWindow() {
	boolean success = true;
	Cursor defaultCursor = getCursor();
	setCursor(WAIT_CURSOR);

	try {
	    ScheduleInfo scheduleInfo = new ScheduleInfo();
	    scheduleInfo.setIsSLPScheduleInfo(true);
	    scheduleInfo.setScheduleName(windowPanel.getSLPWindowName());
	    scheduleInfo.setInternal(true);
	    scheduleInfo.setCalendarSelected(false);
	    scheduleInfo.setCopyCount((int) 0);
	    scheduleInfo.setMaxMediaMultiplexing((int) 1);
	    scheduleInfo.setRetentionLevels(new int[] { 1 });
	    scheduleInfo.setAfterEachBackupSession(false);
	    scheduleInfo.setScheduleType(2);
	    scheduleInfo.setExcludeDates(BackupPoliciesUtil.convertDateToLong( windowPanel.getExcludeDates()));
	    scheduleInfo.setDaysOfMonth((short) 1, windowPanel.getDaysOfMonth((short) 1));
	    scheduleInfo.setDaysOfWeek((short) 1, BackupPoliciesUtil.convertShortToDayOfWeek(windowPanel.getDaysOfWeek((short) 1)));
	    scheduleInfo.setDaysOfMonth((short) 2, windowPanel.getDaysOfMonth((short) 2));
	    scheduleInfo.setDaysOfWeek((short) 2, BackupPoliciesUtil.convertShortToDayOfWeek(windowPanel.getDaysOfWeek((short) 2)));

	    // The schedule is created or updated first, so the window change that follows can name it
	    // by policy name and window name.
	    getPolicyDelegate(m_argSupplier).createOrUpdateScheduleForInternalPolicy(slpInternalPolicy, scheduleInfo);

	    ScheduleWindowInfo windowInfo = new ScheduleWindowInfo(m_argSupplier.getServerName(), slpInternalPolicy.getPolicyName(), windowPanel.getSLPWindowName(), windowPanel.getScheduleStartTimes(), windowPanel.getScheduleDurations(), true);
	    getPolicyDelegate(m_argSupplier).changeScheduleWindow(slpInternalPolicy, windowInfo);
	}
	catch (vrts.nbu.admin.icache.PortalException e) {
	    CommonBaseDialog.displayNBUErrorMessage(this, getTitle(), 0, new String[]{e.getLocalizedMessage()});
	    success = false;
	    setCursor(defaultCursor);
	}

	setCursor(defaultCursor);
	return success;
    }

    /**
     * Starts as false and takes the portal's update result, so the schedule window is changed only
     * when that update reports success. A PortalException is reported to the user and returns
     * false.
     */
    public boolean updateSLPWindow() {
	boolean success = false;
	Cursor defaultCursor = getCursor();
	setCursor(WAIT_CURSOR);

	ScheduleInfo scheduleInfo = new ScheduleInfo();
	scheduleInfo.setIsSLPScheduleInfo(true);
	scheduleInfo.setScheduleName(windowPanel.getSLPWindowName());
	scheduleInfo.setInternal(true);
	scheduleInfo.setCalendarSelected(false);
	scheduleInfo.setCopyCount((int) 0);
	scheduleInfo.setMaxMediaMultiplexing((int) 1);
	scheduleInfo.setRetentionLevels(new int[] { 1 });
	scheduleInfo.setAfterEachBackupSession(false);
	scheduleInfo.setScheduleType(2);
	scheduleInfo.setExcludeDates(BackupPoliciesUtil.convertDateToLong( windowPanel.getExcludeDates()));
	scheduleInfo.setDaysOfMonth((short) 1, windowPanel.getDaysOfMonth((short) 1));
	scheduleInfo.setDaysOfWeek((short) 1, BackupPoliciesUtil.convertShortToDayOfWeek(windowPanel.getDaysOfWeek((short) 1)));
	scheduleInfo.setDaysOfMonth((short) 2, windowPanel.getDaysOfMonth((short) 2));
	scheduleInfo.setDaysOfWeek((short) 2, BackupPoliciesUtil.convertShortToDayOfWeek(windowPanel.getDaysOfWeek((short) 2)));

	// The array is sized by the start times and paired index by index with durations, so durations
	// must be at least as long. For example, starts [t0, t1] and durations [d0, d1] give
	// StartWindow(t0, d0) and StartWindow(t1, d1).
	ScheduleInfo.StartWindow[] startWindows = new ScheduleInfo.StartWindow[windowPanel.getScheduleStartTimes().length];
	long[] startTimes = windowPanel.getScheduleStartTimes();
	long[] durations = windowPanel.getScheduleDurations();

	for (int i = 0; i < startWindows.length; i++) {
	    startWindows[i] = new ScheduleInfo.StartWindow(startTimes[i], durations[i]);
	}

	scheduleInfo.setStartWindows(startWindows);

	try {
	    success = getPolicyDelegate(m_argSupplier).updateScheduleForInternalPolicy(slpInternalPolicy, scheduleInfo);

	    if (success) {
		ScheduleWindowInfo windowInfo = new ScheduleWindowInfo(m_argSupplier.getServerName(), slpInternalPolicy.getPolicyName(), scheduleInfo.getScheduleName(), startTimes, durations, true);
		getPolicyDelegate(m_argSupplier).changeScheduleWindow(slpInternalPolicy, windowInfo);
	    }
	}
	catch (vrts.nbu.admin.icache.PortalException e) {
	    CommonBaseDialog.displayNBUErrorMessage(this, getTitle(), 0, new String[]{e.getLocalizedMessage()});
	    success = false;
	    setCursor(defaultCursor);
	}

	setCursor(defaultCursor);
	return success;
    }

    /**
     * A null portal result becomes a PortalException so that it takes the same path as portal
     * failures: an attention dialog over this window and a null return. It runs from the
     * constructor, before the dialog is shown.
     */
    public PolicyInfo fetchSLPInternalPolicy() {
        PolicyInfo[] policyInfos = null;
	try {
	    policyInfos = getPolicyDelegate(m_argSupplier).getPolicy(SLP_Internal_Policy_Name, true);
	    if (policyInfos == null) {
	        throw new vrts.nbu.admin.icache.PortalException(223, LB_No_SLP_Internal_Policy_Err);
	    }
	    return policyInfos[0];
	}
	catch (vrts.nbu.admin.icache.PortalException e) {
	    AttentionDialog.showMessageDialog(this, e.getLocalizedMessage(), this.getTitle(), 2);
            return null;
	}
    }

    /**
     * Created on the first call and reused afterwards, so the subject and server name from later
     * argSuppliers are ignored.
     */
    private IPolicyPortal getPolicyDelegate(UIArgumentSupplier argSupplier) {
	if (policyDelegate == null) {
	    policyDelegate = new PolicyPortal(argSupplier.getSubject(), argSupplier.getServerName());
	}
	return policyDelegate;
    }

    public StorageServiceInfo[] getStorageServiceList() {
        return storageServiceList;
    }

    /**
     * Also forwards the list to the window panel, so both hold the same reference.
     */
    public void setStorageServiceList(StorageServiceInfo[] storageServiceList) {
        this.storageServiceList = storageServiceList;
        windowPanel.setStorageServiceList(storageServiceList);
    }

    public boolean validateScheduleName() {
        return windowPanel.validateScheduleName();
    }
}
