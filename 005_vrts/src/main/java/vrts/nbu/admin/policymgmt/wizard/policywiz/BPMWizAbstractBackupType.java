package vrts.nbu.admin.policymgmt.wizard.policywiz;

import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.shared.NBUConstants;
import vrts.shared.admin.ClassAttributeRule;

/**
 * This is the abstract class from which both the select backup type and Snapshot backup type pages
 * inherit. Variables and methods common to both these classes are declared in this class.
 */
public abstract class BPMWizAbstractBackupType extends BackupPoliciesWizardPage implements NBUConstants {
  /**
   * boolean indicating if FULL backups are supported.
   */
  boolean enableFull = false;

  /**
   * boolean indicating if Differential backups are supported
   */
  boolean enableDifferential = false;

  /**
   * boolean indicating if Cumulative backups are supported
   */
  boolean enableCumulative = false;

  /**
   * boolean indicating if User backups are supported
   */
  boolean enableUser = false;

  /**
   * To track if the class attribute rule has changed.
   */
  ClassAttributeRule oldRule = null;

  public BPMWizAbstractBackupType(int panelIndex, BackupPoliciesWizard wizard) {
    super(panelIndex, wizard);
  }

  /**
   * Initialize the page data. Resets the boolean instance variables and the tracked rule.
   *
   * @param className
   *            the className of the first instance in the multi select page
   * @param policyResources
   *            the bundle which holds the resources
   */
  @Override
  protected void initializePage(String className, DefaultPolicyResources policyResources) {
    // Reset all the private variables
    oldRule = null;
    // Clearing oldRule makes the next initialize re-read the rule. Since the flags reset to false,
    // widgets are rebuilt if any type is supported.
    enableFull = false;
    enableDifferential = false;
    enableCumulative = false;
    enableUser = false;
  }

  /**
   * The initialize method for this page.
   *
   * @param object
   *            the object that has been passed.
   */
  @Override
  public void initialize(Object object) {
    // rule must not be null. The first call always re-reads it, because oldRule starts as null and
    // equals(null) is false.
    ClassAttributeRule rule = wizard.getClassAttributeRule();
    // if the rule has changed, re-init the component
    if (!rule.equals(oldRule)) {
      oldRule = rule;
      // get the info from the rule
      boolean shouldEnableFull = false;
      boolean shouldEnableUser = false;
      boolean shouldEnableDifferential = false;
      boolean shouldEnableCumulative = false;

      // Indices into supportedSchedTypes: 0 full, 1 differential, 2 user, 4 cumulative.
      shouldEnableFull = rule.supportedSchedTypes[0];
      // User backups are always disabled for policy type 35, whatever the rule supports.
      shouldEnableUser = (wizard.getPolicyType() == 35 ? false
          : rule.supportedSchedTypes[2]);
      shouldEnableDifferential = rule.supportedSchedTypes[1];
      shouldEnableCumulative = rule.supportedSchedTypes[4];
      // if the rule has changed, re-init the buttons
      if ((shouldEnableFull != enableFull) || (shouldEnableUser != enableUser)
          || (shouldEnableDifferential != enableDifferential) || (shouldEnableCumulative != enableCumulative)) {
        // set the new values
        enableFull = shouldEnableFull;
        enableUser = shouldEnableUser;
        enableDifferential = shouldEnableDifferential;
        enableCumulative = shouldEnableCumulative;
        // Widgets are rebuilt only when a supported type actually changes. A new rule with the
        // same flags leaves them as they are.
        initializeWidgets();
      }
    }
  }

  /**
   * This method is overridden by the derived classes namely Policy backup type and Snapshot backup
   * type.
   */
  abstract void initializeWidgets();

  /************************************************************************************************
   * application/integration/logic helpers
   ***********************************************************************************************/

  /**
   * This method is overridden by the derived class.
   *
   * @return if full backup method selected
   */
  boolean isFullBackupSelected() {
    // Nothing counts as selected unless a subclass overrides this.
    return false;
  }

  /**
   * This method is overridden by the derived class.
   *
   * @return if differential backup method selected
   */
  boolean isDifferentialBackupSelected() {
    return false;
  }

  /**
   * This method is overridden by the derived class.
   *
   * @return if archive backup method selected
   */
  boolean isArchiveBackupSelected() {
    return false;
  }

  /**
   * This method is overridden by the derived class.
   *
   * @return if transaction log backup method selected
   */
  boolean isTxnLogBackupSelected() {
    return false;
  }

  /**
   * This method is overridden by the derived class.
   *
   * @return if cumulative backup method selected
   */
  boolean isCumulativeBackupSelected() {
    return false;
  }

  /**
   * This method is overridden by the derived class.
   *
   * @return if user backup method selected
   */
  boolean isUserBackupSelected() {
    return false;
  }

  /**
   * Get the next panel.
   */
  public int getNextPanel() {
    // This is the fixed next panel for both backup type pages unless a subclass overrides it.
    return 6;
  }

}
