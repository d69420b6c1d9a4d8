/*
 * A multi-page dialog guides the user through creating a backup policy, keeping 45 page objects in
 * a fixed array whose slot numbers also serve as the panel ids used throughout. The constructor
 * builds and registers every page. start() resets the shared SnapshotPolicyInfo and PolicyInfo,
 * initializes each page and shows the initial one. Getters such as getClients, getFullFrequency or
 * getFilePageIndex pick a page by number, based on selectedOption and policyType_, and read the
 * user's input from it. Finish and Cancel set dialogResult_ and notify the action listeners, and
 * the WizardActionListener then hands the results to SnapshotWizardHelper or WizardHelper; stop()
 * tears everything down and tells child-operation listeners.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.AWTEventMulticaster;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.EventListener;

import javax.security.auth.Subject;
import javax.swing.BorderFactory;
import javax.swing.SwingUtilities;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.ChildOperation;
import vrts.common.utilities.ChildOperationEvent;
import vrts.common.utilities.ChildOperationListener;
import vrts.common.utilities.FeatureToggle;
import vrts.common.utilities.LightWizard;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.configure.LocalizedStrings;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.intf.ISecuritySettingsDelegate;
import vrts.nbu.admin.icache.policy.dto.DisasterRecoveryInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.securitysettings.adapter.SecuritySettingsEvent;
import vrts.nbu.admin.icache.securitysettings.listener.ISecuritySettingsModelListener;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceGroupNode;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceNode;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceGroupNode;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceNode;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.URLs;
import vrts.nbu.admin.policymgmt.util.ViewTreeNode;
import vrts.nbu.admin.policymgmt.wizard.BPMWizAbstractFileSelector;
import vrts.nbu.admin.policymgmt.wizard.BackupPoliciesWizardConstants;
import vrts.nbu.admin.policymgmt.wizard.WizardCommandProxy;
import vrts.nbu.admin.policymgmt.wizard.WizardDialogManager;
import vrts.shared.ClassTypeStrings;
import vrts.shared.NBUConstants;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.admin.ClassAttributeRules;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Serves as its own BackupPoliciesView and message logger: node selection and expansion are
 * forwarded to parentView_ when one is set, and messages are shown in dialogs parented to this
 * wizard.
 */
public class BackupPoliciesWizard extends BackupPoliciesSnapshotWizard
		implements BackupPoliciesView, BackupPoliciesMessageLogger, LocalizedString,

		NBUConstants, BackupPoliciesWizardConstants, BackupPolicyDialogConstants, EventListener, ChildOperation {
	/**
	 * Determines whether restart in Backup Policy Wizard is allowed or not
	 * 
	 */
	public boolean allowRestartInBackupPolicyWizard = false;

	/**
	 * Current policy type, used to route getters to pages. It comes from the constructor, is
	 * replaced by policyTypeChanged (null becomes 0), and restart sets it back to 0 when the
	 * standard branch is selected and the type is editable.
	 */
	private int policyType_ = 0;
	private boolean policyTypeEditable_ = true;
	/**
	 * Index of the page that start() shows first. It is passed unchanged to setVisible(int,
	 * Object).
	 */
	private int initialPage_ = 0;

	/**
	 * Wizard branches that the pages can select through setSelectedOption. NONE holds until a page
	 * picks one, and getters with no NONE branch fall through to their snapshot-info default.
	 */
	public enum POLICY_CONFIGURED {
		NONE, STANDARD, SNAPSHOT, VMWare, NDMP, ORACLE, SQL
	};

	/**
	 * Chooses which page or info object the getters read. It is not reset by start or restart, so
	 * a value chosen in one run remains until a page changes it.
	 */
	private POLICY_CONFIGURED selectedOption = POLICY_CONFIGURED.NONE;

	/**
	 * Passed to every page's initializePage in start() and then set to null, so a second start()
	 * passes null to the pages.
	 */
	private String policyName_ = "";
	/**
	 * Outcome read through getResult by the action listeners: 0 after Finish, 1 by default and
	 * after a confirmed Cancel.
	 */
	private int dialogResult_ = 1;

	/**
	 * AWTEventMulticaster chain built by add/removeActionListener; null while no listener is
	 * registered.
	 */
	private ActionListener actionListener_ = null;

	/**
	 * Carries the "classType" and "classAttributeRule" events fired by policyTypeChanged and
	 * updateClassAttributeRules to listeners added through addWizardPropertyChangeListener.
	 */
	private PropertyChangeSupport changes_ = new PropertyChangeSupport(this);

	private BackupPoliciesView parentView_ = null;

	/**
	 * Attribute rule for the current policy type. It is looked up again whenever the type changes,
	 * is null when the resources return no rules, and is cleared in stop().
	 */
	private ClassAttributeRule classAttributeRule_ = null;

	private DefaultPolicyResources policyResources_;

	/**
	 * Exactly 45 slots, matching the page count given to the superclass. Every loop in this class
	 * dereferences each slot, so initializePages must fill all of them or those loops throw
	 * NullPointerException.
	 */
	private BackupPoliciesWizardPage[] pages_ = new BackupPoliciesWizardPage[45];

	private UIArgumentSupplier uiArgSup_;

	/**
	 * Set through setErrorToRun. When true, start() shows error_ after the current event and then
	 * stops the wizard.
	 */
	private boolean errorOccurred_ = false;
	private String error_;

	static public int DEBUG_LEVEL = 16;

	/**
	 * Fixed dialog size passed to the superclass. The constructor also makes the dialog
	 * non-resizable.
	 */
	private static int WIZARD_WIDTH = 1050;
	private static int WIZARD_HEIGHT = 900;

	/**
	 * Order matters: the superclass is built first, the fields are stored, the rule is looked up,
	 * then the pages are created and added, and only after that are the wizard registered, the
	 * listeners attached and the dialog packed.
	 */
	public BackupPoliciesWizard(UIArgumentSupplier uiArgSup, BackupPoliciesView view,
			DefaultPolicyResources policyResources, WizardCommandProxy cmdProxy, String policyName,
			boolean allowRestart, int policyType, boolean policyTypeEditable, int initialPage) {
		super(uiArgSup, true, SharedUtil.getImage(URLs.BPM_WIZARD_GIF), 45 /* pages */
				, WIZARD_WIDTH, WIZARD_HEIGHT /* width, height */, policyResources, cmdProxy, allowRestart, view);
		setTitle(BPM_WIZARD_TITLE);
		uiArgSup_ = uiArgSup;
		parentView_ = view;
		policyResources_ = policyResources;
		policyName_ = policyName;
		allowRestartInBackupPolicyWizard = allowRestart;
		policyType_ = policyType;
		policyTypeEditable_ = policyTypeEditable;
		initialPage_ = initialPage;

		// Initial rule for the type given by the caller. Later changes go through
		// policyTypeChanged or updateClassAttributeRules.
		ClassAttributeRules rules = policyResources.getPolicyAttributes();
		classAttributeRule_ = rules.getRule(policyType);

		// The pages must exist before the loop adds them. They are added in slot order, and the
		// casts in the getters below expect getPanel(n) to return the page stored in slot n.
		initializePages();
		for (int i = 0; i < pages_.length; i++) {
			addWizardPanel(pages_[i]);
			pages_[i].setBorder(BorderFactory.createEtchedBorder());
		}

		// Registered under the server name and subject. start() looks the wizard up again by
		// class, server and subject to check that this registration still holds.
		WizardDialogManager.addWizard(this /* wizard */, policyResources_.getServerName(), policyResources_.getSubject());

		// Closing the window goes through processWindowClosing, which ignores the close while the
		// glass pane is visible and otherwise asks for cancel confirmation.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				processWindowClosing();
			}
		});

		// This listener processes the results after both Finish and Cancel, since each of them
		// calls notifyActionListeners.
		addActionListener(new WizardActionListener(this, cmdProxy));
		pack();
		setResizable(false);
	}

	/**
	 * Returns the page in the slot, which is null only when that slot is empty. An index outside
	 * 0..44 throws ArrayIndexOutOfBoundsException.
	 */
	protected BackupPoliciesWizardPage returnRequestedPage(int pageNo) {
		if (pages_[pageNo] != null)
			return pages_[pageNo];
		else
			return null;
	}

	/**
	 * The same object as pages_[22], kept with its concrete type so the
	 * getScheduledSnapshot/Full/Incremental/Archive getters can read it without a cast.
	 */
	private BPMSnapshotWizScheduleWindowPage scheduleWindowPage;

	/**
	 * Each page receives its own slot index together with this wizard. The getters hard-code these
	 * indices (1, 2, 6, 7, 8, 9, 33–36, 39–43), so moving a page means updating them too.
	 */
	private void initializePages() {
		pages_[0] = new BPMPolicyTypeSelectionPage(0, this);
		pages_[1] = new BPMWizClassPage(1, this);
		pages_[2] = new BPMWizClientPage(2, this);
		pages_[3] = new BPMWizFilePage(3, this);
		pages_[4] = new BPMWizBackupTypePage(4, this);
		pages_[5] = new BPMWizDBBackupTypePage(5, this);
		pages_[6] = new BPMWizRotationPage(6, this);
		pages_[7] = new BPMWizScheduleWindowPage(7, this);
		pages_[8] = new BPMWizCatDRMethodPage(8, this);
		pages_[9] = new BPMWizEmailDRPage(9, this);
		pages_[10] = new BPMWizFinalePage(10, this);

		// Snapshot
		pages_[11] = new BPMSnapshotWizClientPolicySelectPage(11, this);
		pages_[12] = new BPMSnapshotWizClientInventoryPage(12, this);
		pages_[13] = new BPMSnapshotWizObjectivesPage(13, this);
		pages_[14] = new BPMSnapshotWizAssetSelectPage(14, this);
		pages_[15] = new BPMSnapshotWizBackupSelectionsPage(15, this);
		pages_[16] = new BPMSnapshotWizInstantRecoveryPage(16, this);
		pages_[17] = new BPMSnapshotWizOffhostBackupPage(17, this);
		pages_[18] = new BPMSnapshotWizMethodSelectPage(18, this);
		pages_[19] = new BPMSnapshotWizMethodSpecificOptionsPage(19, this);
		pages_[20] = new BPMSnapshotWizBackupTypePage(20, this);
		pages_[21] = new BPMSnapshotWizRotationPage(21, this);
		// Built into the field first so the typed reference and the array slot point to the same
		// page.
		scheduleWindowPage = new BPMSnapshotWizScheduleWindowPage(22, this);
		pages_[22] = scheduleWindowPage;
		pages_[23] = new BPMSnapshotWizConfigureMirrorsPage(23, this);
		pages_[24] = new BPMSnapshotWizClientPage(24, this);
		pages_[25] = new BPMSnapshotWizQueryBuilderPage(25, this);
		pages_[26] = new BPMSnapshotWizFilePage(26, this);
		pages_[27] = new BPMSnapshotWizFinalePage(27, this);
		// Slots 28 and 38 sit between the groups but still take their number from their array
		// position.
		pages_[28] = new BPMWizVMCreationPage(28, this);
		
		//VMware
		pages_[29] = new BPMWizVMWarePropertiesPage(29, this);
		
		//HyperV
		pages_[30] = new BPMWizHyperVPropertiesPage(30, this);
		
		//NDMP
		pages_[31] = new BPMNDMPWizClientPolicySelectPage(31, this);
		pages_[32] = new BPMNDMPWizBackupSelectionPage(32, this);
		
		
		// oracle
		pages_[33] = new BPMWizOraClassPage(33, this);
		pages_[34] = new BPMWizOraInstancePage(34, this);
		pages_[35] = new BPMWizOraInstanceGrpPage(35, this);
		pages_[36] = new BPMWizOraBkpSelectionPage(36, this);
		pages_[37] = new BPMWizOraLegacyBkpSelectionPage(37, this);

		pages_[38] = new BPMWizVMRDBackupPage(38, this);
		
		//Sql
		pages_[39] = new BPMWizSql_1_PolicySelect(39, this);
		pages_[40] = new BPMWizSql_2_InstanceSelect(40, this);
		pages_[41] = new BPMWizSql_3_InstanceGrpSelect(41, this);
		pages_[42] = new BPMWizSql_4_BackupSelect(42, this);
		pages_[43] = new BPMWizSql_5_SchedSelect(43, this);
		// Last slot. Its index must stay below the array length of 45.
		pages_[44] = new BPMVmDiskBackupSettingsPage(44, this);
	}

	/**
	 * Both arguments are ignored. A child-operation start is simply a call to start().
	 */
	public void startChildOperation(Object initObject, int info) {
		start();
	}

	/**
	 * Notified only in stop(), each with a ChildOperationEvent carrying 0.
	 */
	private final java.util.List<ChildOperationListener> childListeners_ = new java.util.ArrayList<ChildOperationListener>();

	public void addChildOperationListener(ChildOperationListener listener) {
		childListeners_.add(listener);
	}

	public void removeChildOperationListener(ChildOperationListener listener) {
		childListeners_.remove(listener);
	}

	/**
	 * Always null, so no "operation not completed" message is offered.
	 */
	public String getOperationNotCompletedMessage() {
		return null;
	}

	/**
	 * First checks that the wizard manager agrees on the registered wizard, then rebuilds the
	 * policy info, initializes every page and shows initialPage_. It dereferences
	 * policyResources_, so it cannot be called after stop() has cleared that field.
	 */
	public void start() {
		String serverName = policyResources_.getServerName();
		Subject subject = policyResources_.getSubject();

		LightWizard aWizard = WizardDialogManager.getWizard(this.getClass(), serverName, subject);

		// Three cases: with nothing registered this wizard registers itself and continues; with
		// another wizard registered it only logs and continues; when it is registered itself it
		// continues only if it is hidden.
		if (aWizard == null) {
			Debug.println(this, DEBUG_LEVEL, "Inconsistency in Wizard Dialog Management."
					+ "  Reusing policy wizard.");
			WizardDialogManager.addWizard(this, serverName, subject);
		} else if (aWizard != this) {
			Debug.println(this, DEBUG_LEVEL, "Inconsistency in Wizard Dialog Management."
					+ "  Using unregistered policy wizard.");
		} else {
			// An already visible wizard just takes focus and returns, so the pages are not
			// reinitialized and the user's input is kept.
			if (isVisible()) {
				Debug
						.println(this, DEBUG_LEVEL, "Wizard Dialog Management Consistent."
								+ "  Policy wizard already visible.");
				requestFocus();
				return;
			} else {
				Debug.println(this, DEBUG_LEVEL, "Wizard Dialog Management Consistent."
						+ "  Starting policy wizad.");
			}
		}

		// This wizard observes the policy model until stop() removes it.
		if (policyResources_.getPolicyModel() != null) {
			policyResources_.getPolicyModel().addModelObserver(this);
		}

		// New info objects on every start. getClientListType, getSelectionListType and the
		// instance getters dereference them, so those getters must not be called before start().
		policyInfo = new SnapshotPolicyInfo();
		polInfo = new PolicyInfo();

		// Every page receives the same policy name and resources. Only this first start passes the
		// constructor's name, because the field is cleared next.
		for (int i = 0; i < pages_.length; i++) {
			pages_[i].initializePage(policyName_, policyResources_);

		}

		policyName_ = null;

		// Deferred with invokeLater, so setVisible below still runs first. The error dialog then
		// appears over the shown wizard, and stop() closes it.
		if (errorOccurred_) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					ErrorDisplayUtil.showErrorMessage((Dialog) BackupPoliciesWizard.this, error_);
					stop();
				}
			});
		}
		setVisible(initialPage_, null);
	}

	/**
	 * Keeps the registration and resources, but clears the superclass state, replaces both info
	 * objects, resets each page with className and shows page 0 instead of initialPage_.
	 */
	public void restart(String className) {
		// 1.  cleanup all page
		cleanup();

		// 2.  update policyInfo

		policyInfo = new SnapshotPolicyInfo();
		polInfo = new PolicyInfo();

		// 3.  reset all panels
		if (getSelectedOption() == POLICY_CONFIGURED.STANDARD && isPolicyTypeEditable())
			policyType_ = 0;
		// Runs after the policyType_ reset above, so pages see the reset type if they read it
		// while resetting.
		for (int i = 0; i < pages_.length; i++) {
			pages_[i].resetPage(className);
		}

		// 4.  start from the very beginning
		showWizardPanel(0, null);
	}

	/**
	 * The steps run in order: the pages are cleaned up and the model observer is removed while
	 * policyResources_ is still set, because clearing it first would make removeModelObserver
	 * unreachable. Then the fields are cleared, the dialog is hidden, the manager entry is removed
	 * and the listeners are told.
	 */
	public void stop() {

		for (int i = 0; i < pages_.length; i++) {
			pages_[i].cleanupPage();
		}

		if (policyResources_.getPolicyModel() != null) {
			policyResources_.getPolicyModel().removeModelObserver(this);
		}

		policyResources_ = null;
		classAttributeRule_ = null;

		setVisible(false);
		cleanup();
		WizardDialogManager.removeWizard(this);
		// Iterates over a copy so a listener may remove itself inside childOperationFinished
		// without a ConcurrentModificationException.
		for (ChildOperationListener l : new java.util.ArrayList<ChildOperationListener>(childListeners_))
			l.childOperationFinished(new ChildOperationEvent(this, 0));
	}

	void addWizardPropertyChangeListener(PropertyChangeListener what) {
		changes_.addPropertyChangeListener(what);
	}

	void removeWizardPropertyChangeListener(PropertyChangeListener what) {
		changes_.removePropertyChangeListener(what);
	}

	/**
	 * PropertyChangeSupport sends nothing when oldValue and newValue are equal and non-null, so
	 * listeners hear only about real changes.
	 */
	void fireWizardPropertyChange(String propertyName, Object oldValue, Object newValue) {
		if (Debug.doDebug(DEBUG_LEVEL)) {
			Debug.println(this, DEBUG_LEVEL, "fireWizardPropertyChange(): " + propertyName
					+ ", oldValue = " + oldValue + ", newValue = " + newValue);
		}

		changes_.firePropertyChange(propertyName, oldValue, newValue);
	}

	/**
	 * Updates policyType_ and then the rule. Listeners to "classType" run before the rule is
	 * replaced, so getClassAttributeRule still returns the old rule inside them.
	 */
	void policyTypeChanged(Integer oldClassType, Integer newClassType) {
		// automatically unwrap the new class type from its container

		if (newClassType != null)
			policyType_ = newClassType.intValue();
		else
			policyType_ = 0;

		fireWizardPropertyChange("classType", oldClassType, newClassType);

		ClassAttributeRule oldClassAttributeRule = classAttributeRule_;
		// When the resources return no rules, the rule becomes null, and null is passed as the new
		// value to the listeners.
		ClassAttributeRules rules = policyResources_.getPolicyAttributes();

		if (rules != null) {
			classAttributeRule_ = rules.getRule(policyType_);
		} else {
			classAttributeRule_ = null;
		}

		fireWizardPropertyChange("classAttributeRule", oldClassAttributeRule, classAttributeRule_);
	}

	// package-private method to update the Class Attribute Rules for a class type
	void updateClassAttributeRules(int classType) {
		// Same rule lookup as policyTypeChanged, but policyType_ stays as it is and no "classType"
		// event fires.
		ClassAttributeRule oldClassAttributeRule = classAttributeRule_;
		ClassAttributeRules rules = policyResources_.getPolicyAttributes();

		if (rules != null) {
			classAttributeRule_ = rules.getRule(classType);
		} else {
			classAttributeRule_ = null;
		}

		fireWizardPropertyChange("classAttributeRule", oldClassAttributeRule, classAttributeRule_);
	}

	public int getInitialPage() {
		return initialPage_;
	}

	public boolean getAllowRestart() {
		return BackupPoliciesWizard.this.allowRestartInBackupPolicyWizard;
	}

	/**
	 * A null argument clears the pending error.
	 */
	public void setErrorToRun(String error) {
		error_ = error;
		errorOccurred_ = error_ != null;
	}

	public int getPolicyType() {
		return policyType_;
	}

	public boolean isPolicyTypeEditable() {
		return policyTypeEditable_;
	}

	/**
	 * STANDARD or type 35 reads the class page in slot 1, ORACLE slot 33 and SQL slot 39. Every
	 * other option, NONE included, returns the name held in policyInfo.
	 */
	public String getPolicyName() {
		if (selectedOption == POLICY_CONFIGURED.STANDARD || policyType_ == 35) {
			BPMWizClassPage classPage = (BPMWizClassPage) getPanel(1);
			return classPage.getTrimmedPolicyName();
		} else if (selectedOption == POLICY_CONFIGURED.ORACLE) {
			BPMWizOraClassPage classPage = (BPMWizOraClassPage) getPanel(33);
			return classPage.getTrimmedPolicyName();
		}
		else if (selectedOption == POLICY_CONFIGURED.SQL) {
			BPMWizSql_1_PolicySelect classPage = (BPMWizSql_1_PolicySelect) getPanel(39);
			return classPage.getTrimmedPolicyName();
		}
		else {
			return policyInfo.policyName;
		}
	}

	/** Returns clients from the client page when it applies, otherwise from the snapshot wizard **/
	public ClientNode[] getClients() {
		// && binds tighter than ||, so the snapshot test applies only together with type 4. Type
		// 15 reads slot 2 whatever the option is; for example SNAPSHOT with type 3 goes to
		// super.getClients().
		if (selectedOption == POLICY_CONFIGURED.STANDARD
				|| policyType_ == 35
				|| selectedOption == POLICY_CONFIGURED.ORACLE || selectedOption == POLICY_CONFIGURED.SQL
				|| selectedOption == POLICY_CONFIGURED.SNAPSHOT
				&& policyType_ == 4
				|| policyType_ == 15) {
			BPMWizClientPage clientPage = (BPMWizClientPage) getPanel(2);
			return clientPage.getClients();
		} else {
			return super.getClients();
		}
	}

	/** Returns the list of instances , if the client list type is selected as "instances" for Oracle policies **/
	public OracleInstanceNode[] getOracleInstances() {
		// Returns null unless the type is 4 and the client list type is 1, either in polInfo's
		// attributes or, for the snapshot branch, in policyInfo. Example: type 4 with polInfo
		// clientListType 1 reads the instances from slot 34.
		OracleInstanceNode[] nodes = null;
		if (policyType_ == 4
				&& (polInfo.getAttributes().clientListType == 1
				|| (selectedOption == POLICY_CONFIGURED.SNAPSHOT && policyInfo.clientListType == 1))) {
			BPMWizOraInstancePage instPage = (BPMWizOraInstancePage) getPanel(34);
			nodes = instPage.getInstances();
		}
		return nodes;
	}
	
	/** Returns the list of instances , if the client list type is selected as "instances" for Sql policies **/
	public SqlInstanceNode[] getSqlInstances() {
		// Same test as getOracleInstances, but for type 15, reading slot 40.
		SqlInstanceNode[] nodes = null;
		if (policyType_ == 15
				&& (polInfo.getAttributes().clientListType == 1
				|| (selectedOption == POLICY_CONFIGURED.SNAPSHOT && policyInfo.clientListType == 1))) {
			BPMWizSql_2_InstanceSelect instPage = (BPMWizSql_2_InstanceSelect) getPanel(40);
			nodes = instPage.getInstances();
		}
		return nodes;
	}	

	/** Returns the list of instances-groups, if the client list type is selected as "instances-groups" for Oracle policies **/
	public OracleInstanceGroupNode[] getOracleInstanceGroups() {
		// Like getOracleInstances, but client list type 2 reads the groups from slot 35.
		OracleInstanceGroupNode[] nodes = null;
		if (policyType_ == 4
				&& (polInfo.getAttributes().clientListType == 2
				|| (selectedOption == POLICY_CONFIGURED.SNAPSHOT && policyInfo.clientListType == 2))) {
			BPMWizOraInstanceGrpPage instGrpPage = (BPMWizOraInstanceGrpPage) getPanel(35);
			nodes = instGrpPage.getInstanceGroups();
		}
		return nodes;
	}
	
	/** Returns the list of Sql instance-groups, if the client list type is selected as "instances-groups" for Sql policies **/
	public SqlInstanceGroupNode[] getSqlInstanceGroups() {
		// Type 15 with client list type 2 reads the groups from slot 41; otherwise null.
		SqlInstanceGroupNode[] nodes = null;
		if (policyType_ == 15
				&& (polInfo.getAttributes().clientListType == 2
				|| (selectedOption == POLICY_CONFIGURED.SNAPSHOT && policyInfo.clientListType == 2))) {
			BPMWizSql_3_InstanceGrpSelect instGrpPage = (BPMWizSql_3_InstanceGrpSelect) getPanel(41);
			nodes = instGrpPage.getInstanceGroups();
		}
		return nodes;
	}

	/**
	 * The page comes from getFilePageIndex, and the cast expects every page that index can name to
	 * extend BPMWizAbstractFileSelector.
	 */
	public String[] getAbsolutePaths() {
		BPMWizAbstractFileSelector filePage = (BPMWizAbstractFileSelector) getPanel(getFilePageIndex());
		return filePage.getAbsolutePaths();
	}

	public boolean isFullBackupSelected() {
		// Each backup-type query reads the page chosen by getBackupTypePage.
		BPMWizAbstractBackupType backupTypePage = getBackupTypePage();
		return backupTypePage.isFullBackupSelected();
	}

	public boolean isDifferentialBackupSelected() {
		BPMWizAbstractBackupType backupTypePage = getBackupTypePage();
		return backupTypePage.isDifferentialBackupSelected();
	}

	public boolean isCumulativeBackupSelected() {
		BPMWizAbstractBackupType backupTypePage = getBackupTypePage();
		return backupTypePage.isCumulativeBackupSelected();
	}

	public boolean isUserBackupSelected() {
		BPMWizAbstractBackupType backupTypePage = getBackupTypePage();
		return backupTypePage.isUserBackupSelected();
	}

	public boolean isArchiveBackupSelected() {
		BPMWizAbstractBackupType backupTypePage = getBackupTypePage();
		return backupTypePage.isArchiveBackupSelected();
	}

	public boolean isTxnLogBackupSelected() {
		BPMWizAbstractBackupType backupTypePage = getBackupTypePage();
		return backupTypePage.isTxnLogBackupSelected();
	}

	/**
	 * These four schedule getters always read slot 7, while the snapshot schedule getters further
	 * down read slot 22.
	 */
	public long[] getScheduledBackupStartTimes() {
		BPMWizScheduleWindowPage schedulePage = (BPMWizScheduleWindowPage) getPanel(7);
		return schedulePage.getScheduledBackupStartTimes();
	}

	public long[] getScheduledBackupDurations() {
		BPMWizScheduleWindowPage schedulePage = (BPMWizScheduleWindowPage) getPanel(7);
		return schedulePage.getScheduledBackupDurations();
	}

	public long[] getUserBackupStartTimes() {
		BPMWizScheduleWindowPage schedulePage = (BPMWizScheduleWindowPage) getPanel(7);
		return schedulePage.getUserBackupStartTimes();
	}

	public long[] getUserBackupDurations() {
		BPMWizScheduleWindowPage schedulePage = (BPMWizScheduleWindowPage) getPanel(7);
		return schedulePage.getUserBackupDurations();
	}

	/**
	 * Page-based branches read the rotation page in slot 6; the snapshot and other branches read
	 * the value kept in policyInfo.
	 */
	public long getFullFrequency() {
		if (getSelectedOption() == POLICY_CONFIGURED.STANDARD || policyType_ == 35
				|| getSelectedOption() == POLICY_CONFIGURED.ORACLE || getSelectedOption() == POLICY_CONFIGURED.SQL) {
			BPMWizRotationPage rotationPage = (BPMWizRotationPage) getPanel(6);
			return rotationPage.getFullFrequency();
		} else {
			return policyInfo.fullFrequency;
		}
	}

	public long getIncrementalFrequency() {
		if (getSelectedOption() == POLICY_CONFIGURED.STANDARD || policyType_ == 35
				|| getSelectedOption() == POLICY_CONFIGURED.ORACLE || getSelectedOption() == POLICY_CONFIGURED.SQL) {
			BPMWizRotationPage rotationPage = (BPMWizRotationPage) getPanel(6);
			return rotationPage.getIncrementalFrequency();
		} else {
			return policyInfo.incrementalFrequency;
		}
	}

	/**
	 * Only ORACLE reads the rotation page here; every other option returns
	 * policyInfo.archiveFrequency.
	 */
	public long getArchiveFrequency() {
		if (getSelectedOption() == POLICY_CONFIGURED.ORACLE) {
			BPMWizRotationPage rotationPage = (BPMWizRotationPage) getPanel(6);
			return rotationPage.getArchiveFrequency();
		} else {
			return policyInfo.archiveFrequency;
		}
	}
	
	/**
	 * Only SQL reads the rotation page; every other option returns policyInfo.archiveFrequency.
	 */
	public long getTxnLogFrequency() {
		if (getSelectedOption() == POLICY_CONFIGURED.SQL) {
			BPMWizRotationPage rotationPage = (BPMWizRotationPage) getPanel(6);
			return rotationPage.getTxnLogFrequency();
		} else {
			return policyInfo.archiveFrequency;
		}
	}

	public boolean isAfterEachBackupSessionSelected() {
		BPMWizRotationPage rotationPage = (BPMWizRotationPage) getPanel(6);
		return rotationPage.isAfterEachBackupSessionSelected();
	}

	/**
	 * Schedule type 0 maps to the full level, 1 and 4 to the incremental level and 5 to the
	 * archive level; any other value, for example 3, falls back to the full level.
	 */
	public int getRetentionLevel(int scheduleType) {
		BPMWizRotationPage rotationPage = (BPMWizRotationPage) getPanel(6);
		int retentionLevel;
		switch (scheduleType) {
		case 0:
			retentionLevel = rotationPage.getFullRetentionLevel();
			break;
		case 1:
		case 4:
			retentionLevel = rotationPage.getIncrementalRetentionLevel();
			break;
		case 5:
			retentionLevel = rotationPage.getArchiveRetentionLevel();
			break;
		default:
			retentionLevel = rotationPage.getFullRetentionLevel();
		}
		return retentionLevel;
	}

	/** Returns new or existing disaster recovery information. Returns null if the policy type isn't Catalog backup. **/
	public DisasterRecoveryInfo getDisasterRecoveryInfo() {
		// Null unless the type is 35. Then it takes the info object from the page in slot 8 and
		// stores on it the email address from slot 9.
		DisasterRecoveryInfo drInfo;

		if (policyType_ == 35) {
			drInfo = getDisasterRecoveryPage().getDisasterRecoveryInfo();
			drInfo.setEmailAddress(getEmailDRPage().getEmailAddress());
		} else {
			drInfo = null;
		}

		return drInfo;
	}

	public ClassAttributeRule getClassAttributeRule() {
		return classAttributeRule_;
	}

	/**
	 * Starts at 3. A database type moves to 5, and with a nonzero client list type, type 4 gives
	 * 36 and type 15 gives 42. Example: type 15 with client list type 2 gives 42, while any other
	 * database type stays at 5.
	 */
	int getFilePageIndex() {
		int policyType = getPolicyType();
		int index = 3;

		if (ClassTypeStrings.isDataBase(policyType)) {
			index = 5;
			if (getClientListType() != 0) {
				if (policyType == 4) {
					index = 36;
				} else if (policyType == 15) {
					index = 42;
				}
			}
		}

		return index;
	}

	/**
	 * Starts at 4. A database type moves to 5, and only type 15 with a nonzero client list type
	 * moves further to 43; type 4 keeps 5.
	 */
	BPMWizAbstractBackupType getBackupTypePage() {
		int policyType = getPolicyType();
		int id = 4;

		if (ClassTypeStrings.isDataBase(policyType)) {
			id = 5;
			if (getClientListType() != 0) {
				if (policyType == 15) {
					id = 43;
				} 
			}
		}

		return (BPMWizAbstractBackupType) getPanel(id);
	}

	private BPMWizCatDRMethodPage getDisasterRecoveryPage() {
		return (BPMWizCatDRMethodPage) pages_[8];
	}

	private BPMWizEmailDRPage getEmailDRPage() {
		return (BPMWizEmailDRPage) pages_[9];
	}

	/**
	 * After the superclass shows the panel, a page asking for relayout is invalidated and the
	 * dialog revalidated before pageShown runs, so the page sees its final layout.
	 */
	public void showWizardPanel(int id, Object initObject) {
		super.showWizardPanel(id, initObject);

		BackupPoliciesWizardPage panel = (BackupPoliciesWizardPage) getPanel(id);
		if (panel != null) {
			if (panel.forceRelayout()) {
				panel.invalidate();
				validate();
			}

			panel.pageShown();
		}
	}

	public void nextButton_clicked() {
		BackupPoliciesWizardPage panel = (BackupPoliciesWizardPage) getCurrentPanel();

		if (panel != null) {
			// A page can block moving on by returning false.
			if (!panel.canShowNext())
				return;

			// catalog policies need a disaster recovery password before going on
			if (panel instanceof BPMWizClassPage && getPolicyType() == 35
					&& FeatureToggle.isFeatureEnabled(1,
							uiArgSup_.getServerName())) {
				// The check runs asynchronously: the method returns at once with the wait cursor
				// on, and only DisasterRecoverySettingsAdapter advances the page, or shows an
				// error, when the answer arrives.
				setWaitCursor(true);
				ISecuritySettingsDelegate securitySettingsDelegate = PortalControl.getServerPortal(uiArgSup_).getSecuritySettingsDelegate();
				securitySettingsDelegate.isDRPasswordSet(new DisasterRecoverySettingsAdapter());
				return;
			}
		}

		super.nextButton_clicked();
	}

	/**
	 * Receives the reply to isDRPasswordSet. Each reply that ends the wait turns the wait cursor
	 * off before showing anything.
	 */
	private class DisasterRecoverySettingsAdapter implements ISecuritySettingsModelListener {
		public void portalException(PortalExceptionEvent e) {
			Debug.println("DisasterRecoverySettingsAdapter::portalException in accessing settings : "
					+ e);
			setWaitCursor(false);
			// Status code 57 gets a dialog with a help button and a help id; any other status
			// shows a plain message.
			if (e.getPortalException().getStatusCode() == 57) {
				AttentionDialog.showOkHelpDialog(uiArgSup_.getFrame(), e.getPortalException().getMessage(),
						BPM_WIZARD_TITLE, 2, 0,
						"HEIDD_NBWMC_IS_DOWN");
			} else {
				AttentionDialog.showMessageDialog(uiArgSup_.getFrame(), e.getPortalException().getMessage(),
						BPM_WIZARD_TITLE, 2);
			}

		}

		/**
		 * Updates and default settings need no action in this flow.
		 */
		public void notifySecuritySettingsUpdated(SecuritySettingsEvent securitySettings) {
		}

		public void notifySecuritySettingsFetched(SecuritySettingsEvent securitySettings) {
			setWaitCursor(false);
			if (securitySettings.isDRPasswordSet()) {
				// Calls the superclass method directly, because this class's override would send
				// the request again and never advance.
				BackupPoliciesWizard.super.nextButton_clicked();
			} else {
				AttentionDialog.showMessageDialog(uiArgSup_.getFrame(),
						LocalizedStrings.CAT_POLICY_ERROR_MESSAGE, BPM_WIZARD_TITLE,
						2);
			}

		}

		public void notifyDefaultSecuritySettingsFetched(
				SecuritySettingsEvent fetchSecuritySettingsEvent) {
		}
	}

	// BackupPoliciesView methods
	public void setView(BackupPoliciesView view) {
		parentView_ = view;
	}

	public BackupPoliciesView getView() {
		return parentView_;
	}

	public Frame getFrame() {
		return uiArgSup_.getFrame();
	}

	public Window getParentWindow() {
		return this;
	}

	public void selectNode(ViewTreeNode node) {
		if (parentView_ != null) {
			parentView_.selectNode(node);
		}
	}

	public void expandNode(ViewTreeNode node) {
		if (parentView_ != null) {
			parentView_.expandNode(node);
		}
	}

	public UIArgumentSupplier getUIArgumentSupplier() {
		return uiArgSup_;
	}

	/**
	 * The wizard logs messages itself only while it is visible. When hidden it hands off to the
	 * parent view's logger, and without a parent view it returns null.
	 */
	public BackupPoliciesMessageLogger getMessageLogger() {
		if (isVisible())
			return this;
		else if (parentView_ != null)
			return parentView_.getMessageLogger();
		else
			return null;
	}

	public void showBusy(boolean busy) {
		super.showBusy(busy);
	}

	public DefaultPolicyResources getPolicyResources() {
		return policyResources_;
	}

	// BackupPoliciesMessageLogger methods
	public void logMessage(int messageType, String message) {
		// Message type 0 is shown as type 0; every other type is shown as type 1.
		showMessage(this, message, BPM_WIZARD_TITLE,
				(messageType == 0 ? 0
						: 1));
	}

	public void logPortalException(PortalException ex) {
		BackupPoliciesUtil.logPortalExceptionMessage(this, ex);
	}

	public void logThrowable(Throwable throwable) {
		ErrorDisplayUtil.showExceptionMessage(throwable, (Window) this, BPM_WIZARD_TITLE);
	}

	// Event methods
	private Object actionListenerLock = new Object();

	/**
	 * The lock keeps concurrent add and remove calls from losing a listener while the immutable
	 * multicaster chain is rebuilt.
	 */
	public void addActionListener(ActionListener listener) {
		synchronized (actionListenerLock) {
			actionListener_ = AWTEventMulticaster.add(actionListener_, listener);
		}
	}

	public void removeActionListener(ActionListener listener) {
		synchronized (actionListenerLock) {
			actionListener_ = AWTEventMulticaster.remove(actionListener_, listener);
		}
	}

	/**
	 * Reads the chain without the lock; since the multicaster is immutable, a call always sees one
	 * complete chain.
	 */
	private void notifyActionListeners() {
		if (actionListener_ != null) {
			ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "");
			actionListener_.actionPerformed(event);
		}
	}

	public int getResult() {
		return dialogResult_;
	}

	// Support methods
	private void processWindowClosing() {
		// A visible glass pane means the wizard is busy, so a window close is ignored.
		if (!getGlassPane().isVisible()) {
			cancelButton_clicked();
		}
	}

	public void cancelButton_clicked() {
		// Answering No leaves dialogResult_ unchanged and notifies nobody.
		if (!AttentionDialog.showYesNoDialog(this, LB_Wizard_ConfirmCancelMsg,
				vrts.nbu.admin.LocalizedConstants.DG_Warning,
				0, 1)) {
			return;
		}
		dialogResult_ = 1;
		notifyActionListeners();
	}

	/**
	 * Finish asks for no confirmation and notifies at once with result 0.
	 */
	public void finishButton_clicked() {
		dialogResult_ = 0;
		notifyActionListeners();
	}

	private static class WizardActionListener implements ActionListener {
		BackupPoliciesWizard wizard_;
		WizardCommandProxy cmdProxy_;

		public WizardActionListener(BackupPoliciesWizard wizard, WizardCommandProxy cmdProxy) {
			wizard_ = wizard;
			cmdProxy_ = cmdProxy;
		}

		/**
		 * SNAPSHOT, VMWare and NDMP results go to SnapshotWizardHelper; all other options, NONE
		 * included, go to WizardHelper. A new helper is built for each event.
		 */
		public void actionPerformed(ActionEvent e) {
			if (wizard_.getSelectedOption() == POLICY_CONFIGURED.SNAPSHOT
					|| wizard_.getSelectedOption() ==POLICY_CONFIGURED.VMWare
					|| wizard_.getSelectedOption() ==POLICY_CONFIGURED.NDMP) {
				SnapshotWizardHelper helper = new SnapshotWizardHelper(wizard_, wizard_,
						wizard_.getPolicyResources(), cmdProxy_, null);
				helper.processSnapshotWizardResults();
			} else {
				WizardHelper helper = new WizardHelper(wizard_, wizard_, wizard_.getPolicyResources(),
						cmdProxy_);
				helper.processWizardResults();
			}
		}
	}

	protected void cleanup() {
		super.cleanup();
	}

	/**
	 * The snapshot schedule getters read the page in slot 22 through the typed field, which
	 * initializePages sets.
	 */
	public long[] getScheduledSnapshotStartTimes() {
		return scheduleWindowPage.getSnapshotStartTimes();
	}

	public long[] getScheduledSnapshotDurations() {
		return scheduleWindowPage.getSnapshotDurations();
	}

	public long[] getScheduledFullStartTimes() {
		return scheduleWindowPage.getFullStartTimes();
	}

	public long[] getScheduledFullDurations() {
		return scheduleWindowPage.getFullDurations();
	}

	public long[] getScheduledIncrementalStartTimes() {
		return scheduleWindowPage.getIncrementalStartTimes();
	}

	public long[] getScheduledIncrementalDurations() {
		return scheduleWindowPage.getIncrementalDurations();
	}

	public long[] getScheduledArchiveStartTimes() {
		return scheduleWindowPage.getArchiveStartTimes();
	}

	public long[] getScheduledArchiveDurations() {
		return scheduleWindowPage.getArchiveDurations();
	}

	public void showErrorMessage(String errorMessage) {
		showErrorMessage(errorMessage, BPM_WIZARD_TITLE);
	}

	protected void showErrorMessage(Dialog parentDialog, String errorMessage) {
		showErrorMessage(parentDialog, errorMessage, BPM_WIZARD_TITLE);
	}

	public void showErrorMessage(String errorMessage, String dialogTitle) {
		showErrorMessage(this, errorMessage, dialogTitle);
	}

	protected void showErrorMessage(Dialog parentDialog, String errorMessage, String dialogTitle) {
		showMessage(parentDialog, errorMessage, dialogTitle, 0);
	}

	/**
	 * An OutOfMemoryError while building the dialog is caught and printed to standard output. A
	 * second one during printing is swallowed, so the caller always continues.
	 */
	protected void showMessage(Dialog parentDialog, String message, String dialogTitle, int messageType) {
		try {
			AttentionDialog.showMessageDialog(parentDialog, message, dialogTitle, messageType);
		} catch (OutOfMemoryError e) {
			try {
				System.out.println(e);
				e.printStackTrace(System.out);
			} catch (OutOfMemoryError ex) {
			}
		}
	}

	public POLICY_CONFIGURED getSelectedOption() {
		return selectedOption;
	}

	public void setSelectedOption(POLICY_CONFIGURED policyConfigured) {
		selectedOption = policyConfigured;
	}

	/** returns the client list type */
	public int getClientListType() {
		// ORACLE and SQL read polInfo's attributes and SNAPSHOT reads policyInfo; every other
		// option returns 0, which makes getFilePageIndex and getBackupTypePage keep their basic
		// pages.
		int retValue = 0;
		if ((getSelectedOption() == POLICY_CONFIGURED.ORACLE) || (getSelectedOption() == POLICY_CONFIGURED.SQL)) {
			retValue = polInfo.attributes_.getClientListType();
		} else if (getSelectedOption() == POLICY_CONFIGURED.SNAPSHOT) {
			retValue = policyInfo.clientListType;
		}
		return retValue;
	}

	/**
	 * Same source choice as getClientListType, returning the selection list type, or 0 for options
	 * other than ORACLE, SQL and SNAPSHOT.
	 */
	public int getSelectionListType() {
		int retValue = 0;
		if ((getSelectedOption() == POLICY_CONFIGURED.ORACLE) || (getSelectedOption() == POLICY_CONFIGURED.SQL)) {
			retValue = polInfo.attributes_.getSelectionListType();
		} else if (getSelectedOption() == POLICY_CONFIGURED.SNAPSHOT) {
			retValue = policyInfo.bkpSelectionListType;
		}
		return retValue;
	}
}
