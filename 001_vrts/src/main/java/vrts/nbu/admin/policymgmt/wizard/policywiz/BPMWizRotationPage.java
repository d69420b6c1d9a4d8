package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.RetentionLevelComboBox;
import vrts.nbu.admin.RetentionLevelList;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.URLs;
import vrts.nbu.admin.policymgmt.util.widget.FrequencySelector;
import vrts.shared.NBUConstants;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.utilities.SharedUtil;

/**
 * BPMWizRotationPage.  This panel covers basic/database/catalog full, incremental,
 * archive and transaction log frequency and retention levels.
 * 
 */
 
public class BPMWizRotationPage extends BackupPoliciesWizardPage
    implements NBUConstants, PropertyChangeListener
{
    /** 
     * HelpTopicInfo object to describe the help topic for this panel.
     */
    protected HelpTopicInfo helpTopicInfo_ = null;
    protected HelpTopicInfo catalogBackupHelpTopicInfo_ = null;

    private RotationComponent fullRotation_;
    private RotationComponent incrementalRotation_;
    private RotationComponent archiveRedoLogRotation_;
    private RotationComponent transactionLogRotation_;
    /**
     * Null before initializePage and after cleanupPage; while null, no retention level can be
     * edited.
     */
    private RetentionLevelList retentionLevelList = null;
    /**
     * The last frequency defaults written into the rows, compared against each new rule's
     * defaults.
     */
    private long fullFrequencyDefault = 0;
    private long incrementalFrequencyDefault = 0;
    
    /**
     * Constructor
     * 
     * @param panelID The identifier of this panel
     */
    public BPMWizRotationPage(int panelID, BackupPoliciesWizard wizard)
    {
        super(panelID, wizard);
        
        // Create static components of this panel.
        
        fullRotation_=
            new RotationComponent(wizard,
                                  WIZ_ROTATION_SPECIFY_FULL,
                                  WIZ_ROTATION_SPECIFY_FULL_RETENTION,
                                  false);
        incrementalRotation_=
            new IncrementalRotationComponent(wizard,
                                  WIZ_ROTATION_SPECIFY_INCREMENTAL,
                                  WIZ_ROTATION_SPECIFY_INC_RETENTION);
        archiveRedoLogRotation_=
            new RotationComponent(wizard,
                                  WIZ_ROTATION_SPECIFY_ARCHIVE,
                                  WIZ_ROTATION_SPECIFY_ARCHIVE_RETENTION);
        
        
        // Create transaction log selection.
        transactionLogRotation_=
            new RotationComponent(wizard,
                                  WIZ_ROTATION_SPECIFY_TXLOG,
                                  WIZ_ROTATION_SPECIFY_TXLOG_RETENTION);
       
        // Build the panel

        // Panel header.

        int gridy=addHeader(WIZ_ROTATION_HEADER, WIZ_ROTATION_SUB_HEADER);
        
        // Main panel labelling options, in separate, uniformly aligned panel
        // with a top inset.

        Insets insets = new Insets(20, 0, 0, 0);
        JPanel innerPanel = new JPanel(new GridBagLayout());
        addTo(this, innerPanel, 0, gridy++, 1, GridBagConstraints.RELATIVE,
              1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets, 0);

        int innergridy=0;

        // full backup row.
        insets.top= 0;
        insets.bottom= 0;
        insets.left= 10;
        insets.right= 0;
        // Each row puts frequency in column 0 and ends the row with the retention component
        // (REMAINDER). innergridy advances only on that second call.
        addTo(innerPanel, fullRotation_.getFrequencyComponent(), 0, innergridy,
              GridBagConstraints.RELATIVE, 1, 1.0, 0.0,
              GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0);
        addTo(innerPanel, fullRotation_.getRetentionComponent(), GridBagConstraints.RELATIVE,
              innergridy++, GridBagConstraints.REMAINDER, 1, 1.0, 0.0,
              GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0);

        // incremental row.
        insets.top= 20;
        addTo(innerPanel, incrementalRotation_.getFrequencyComponent(), 0, innergridy,
              GridBagConstraints.RELATIVE, 1, 1.0, 0.0,
              GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0);
        addTo(innerPanel, incrementalRotation_.getRetentionComponent(),GridBagConstraints.RELATIVE,
              innergridy++, GridBagConstraints.REMAINDER, 1, 1.0, 0.0,
              GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0);
        
        // archive row.
        addTo(innerPanel, archiveRedoLogRotation_.getFrequencyComponent(), 0, innergridy,
              GridBagConstraints.RELATIVE, 1, 1.0, 0.0,
              GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0);
        addTo(innerPanel, archiveRedoLogRotation_.getRetentionComponent(),GridBagConstraints.RELATIVE,
              innergridy++, GridBagConstraints.REMAINDER, 1, 1.0, 0.0,
              GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0);
        
        // transaction log row.
        addTo(innerPanel, transactionLogRotation_.getFrequencyComponent(), 0, innergridy,
              GridBagConstraints.RELATIVE, 1, 1.0, 0.0,
              GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0);
        addTo(innerPanel, transactionLogRotation_.getRetentionComponent(),GridBagConstraints.RELATIVE,
              innergridy++, GridBagConstraints.REMAINDER, 1, 1.0, 0.0,
              GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0);

        // add a dymmy label to fill up the remaining vertical space in the panel.
        JLabel dummyLabel=new JLabel();
        // weighty 1.0 makes this label take the spare height, which keeps the rows packed at the
        // top.
        addTo(innerPanel, dummyLabel, GridBagConstraints.RELATIVE,
                innergridy++, GridBagConstraints.REMAINDER, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);

        // information panel to instruct users and also act as divider 
        // from help panel.
        insets.top = 15;
        insets.right = 10;
        insets.bottom = 20;

        JPanel infoPanel = new JPanel(new BorderLayout(5, 0));
        infoPanel.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createBevelBorder(BevelBorder.LOWERED),
            BorderFactory.createEmptyBorder(5,5,
                                            5,5)));
        addTo(this, infoPanel, 0, gridy++, GridBagConstraints.REMAINDER,
            GridBagConstraints.REMAINDER, 0.0, 0.0, GridBagConstraints.SOUTHWEST,
            GridBagConstraints.BOTH, insets, 0);
            
        MultilineLabel info = new MultilineLabel(WIZ_ROTATION_INFO1);
        Image infoBubble = SharedUtil.getImage(URLs.INFOBUBBLE_GIF);
        LightImageCanvas infoBubbleCanvas =
            new LightImageCanvas(infoBubble, this);
        Insets infoPanelInsets = infoPanel.getInsets();
        // The trailing 5 is the BorderLayout horizontal gap between bubble and text. Example: 400
        // preferred width, 7-pixel insets on each side and a 16-pixel bubble give 400 - 7 - 7 - 16
        // - 5 = 365.
        int infoSize = getPreferredTextWidth() - infoPanelInsets.left -
            infoPanelInsets.right - infoBubbleCanvas.getSize().width -
            5;
        info.setSize(infoSize, 1);
        infoPanel.add("Center", info);
        infoPanel.add("West", infoBubbleCanvas);

        // Registered last, so a classAttributeRule event cannot reach classAttributeRuleChanged
        // before all four rows exist.
        wizard.addWizardPropertyChangeListener(this);
    }

    /**
     * Implementation of PropertyChangeLister...listen for changes in the
     * class attribute rule and update the frequency and retention settings.
     * 
     * @param e the property change event that just happened.
     */
    public void propertyChange(PropertyChangeEvent e)
    {
       
        String changedProperty = e.getPropertyName();
        // changing the class attribute rule?
        if (changedProperty.equals( "classAttributeRule")) {
            classAttributeRuleChanged();
        }
    }

    /**
     * Retrieves the currently selected full backup frequency
     */
    public long getFullFrequency()
    {
        return fullRotation_.getFrequency();
    }

    /**
     * Retrieves the currently selected incremental backup frequency
     */
    public long getIncrementalFrequency()
    {
        return incrementalRotation_.getFrequency();
    }

    /**
     * Retrieves the currently selected archive frequency
     */
    public long getArchiveFrequency()
    {
        return archiveRedoLogRotation_.getFrequency();   
    }
    
    // Retrieves the current seleced Transaction Log frequency. 
    
    public long getTxnLogFrequency() {
	return transactionLogRotation_.getFrequency();
    }
    
    public boolean isAfterEachBackupSessionSelected() 
    {
        // True only through IncrementalRotationComponent.getFrequency, which returns 0 for the
        // after-each-session radio.
        return incrementalRotation_.getFrequency() == 0;
    }

    /**
     * Retrieves the currently selected retention for a full backup.
     */
    public int getFullRetentionLevel()
    {
        return fullRotation_.getRetentionLevel();
    }

    /**
     * Retrieves the currently selected retention for an incremental backup.
     */
    public int getIncrementalRetentionLevel()
    {
        return incrementalRotation_.getRetentionLevel();
    }

    /**
     * Retrieves the currently selected retention for an archive backup.
     */
    public int getArchiveRetentionLevel()
    {
        return archiveRedoLogRotation_.getRetentionLevel();
    }

    /**
     * Returns the next panel.
     */
    public int getNextPanel() {
        // The following panel is always 7, whatever policy type or options are selected.
        return 7;
    }

    /**
     * Initialize the display by enabling the rotation components for the
     * selected backup types.
     */
    public void initialize(Object object) {
        enableRotationComponents();
    }
    
    /**
     * Returns a HelpTopicInfo object that describes the 
     * HelpTopic for this panel.
     * 
     * @return HelpTopicInfo object
     */
    public HelpTopicInfo getHelpTopicInfo() {
        HelpTopicInfo currentHelpTopicInfo = null;
        // 35 is the catalog backup policy type
        if (wizard.getPolicyType() == 35) {
            if (catalogBackupHelpTopicInfo_ == null)
                catalogBackupHelpTopicInfo_ =
                    new HelpTopicInfo("Wizard", "HJIDD_ROTATION_CB");
            currentHelpTopicInfo = catalogBackupHelpTopicInfo_;
        }
        else {
            if (helpTopicInfo_ == null)
                helpTopicInfo_ = new HelpTopicInfo("Wizard", "HJIDD_ROTATIONDB");
            currentHelpTopicInfo = helpTopicInfo_;
        }
        return currentHelpTopicInfo;
    }
    
    /**
     * Initializes the page: remembers the current frequencies, loads the
     * retention level list and applies the class attribute rule.
     * 
     * @param className the policy name.
     * @param policyResources the resource holder for this panel.
     */
    protected void initializePage(String className, DefaultPolicyResources policyResources)
    {
        // Capture the current selector values before classAttributeRuleChanged.
        // setDefaultFrequencies compares against them and overwrites a frequency only when the
        // rule default differs.
        fullFrequencyDefault = fullRotation_.getFrequency();
        incrementalFrequencyDefault =  incrementalRotation_.getFrequency();
        // The retention list must be loaded before classAttributeRuleChanged.
        // initializeRetentionSelection allows retention editing only when retentionLevelList is
        // non-null.
        initializeRetentionOptions(policyResources);
        classAttributeRuleChanged();
    }

    /** 
      * Cleanup initializations.
      */
     protected void cleanupPage() 
     {
         // With the list null, a later rule change leaves every retention selection disabled by
         // initializeRetentionSelection.
         retentionLevelList = null;
     }


    //***************************************************************************
    //***************************************************************************
    // Private Implementation.
    //***************************************************************************
    //***************************************************************************

    /**
     * Classification attribute rules have changed.
     */
    private void classAttributeRuleChanged() {
        ClassAttributeRule rule = wizard.getClassAttributeRule();
        // Visibility must be set before setDefaultFrequencies, which only writes frequencies into
        // visible rows. The maximum is also set before the new default is written.
        setFrequencySelectionVisibility(rule);
        setMaximumFrequencies(rule);
        setDefaultFrequencies(rule);
        initializeRetentionSelection( rule);
    }

    /**
     * Enable/disable rotation components specific to the type of backup selected.
     */
    private void enableRotationComponents() {
        // Incremental covers both differential and cumulative backups.
        BPMWizAbstractBackupType backupTypePage = wizard.getBackupTypePage();
        fullRotation_.setEnabled(backupTypePage.isFullBackupSelected());
        incrementalRotation_.setEnabled(backupTypePage.isDifferentialBackupSelected() ||
                backupTypePage.isCumulativeBackupSelected());
        archiveRedoLogRotation_.setEnabled(backupTypePage.isArchiveBackupSelected());   
        transactionLogRotation_.setEnabled(backupTypePage.isTxnLogBackupSelected());
    }

    /**
     * Indices 0, 1 and 4 are full, differential and cumulative. A null rule hides both rows;
     * archive and transaction log visibility is handled in pageShown.
     */
    private void setFrequencySelectionVisibility(ClassAttributeRule rule)
    {
        boolean setVisibleFull=false;
        boolean setVisibleIncremental=false;

        if (rule != null) {
        
            setVisibleFull = rule.supportedSchedTypes[0];
        
            // set visible if differential incremental is supported
            // or cumulative incremental is supported.
        
            setVisibleIncremental = rule.supportedSchedTypes[1] ||
                rule.supportedSchedTypes[4];
        }

        // Set components visible.
        
        fullRotation_.setVisible(setVisibleFull);
        incrementalRotation_.setVisible(setVisibleIncremental);

    }
    private void setMaximumFrequencies(ClassAttributeRule rule)
    {
        // Set both maximum frequencies.
                        
        if (rule != null) {
            long newMaximum = rule.frequencyMax;

            fullRotation_.setMaxFrequency(newMaximum);
            incrementalRotation_.setMaxFrequency(newMaximum);
        }
    }
    
    private void setDefaultFrequencies(ClassAttributeRule rule)
    {
        if (rule != null) {
	    int fullFrequency = 0;
	    int incrementalFrequency = 0;

	    fullFrequency = rule.frequencyDefaults[0];
	    incrementalFrequency = rule.frequencyDefaults[1];

	    // If the incremental frequency is not shorter than the full one,
	    // use daily when the full frequency is weekly, otherwise use the
	    // full frequency.

	    if (fullFrequency <= incrementalFrequency) {
		if (fullFrequency == 604800) { // weekly
		    incrementalFrequency = 86400; // daily
		} else {
		    incrementalFrequency = fullFrequency;
		}
	    }

	    // Only update a frequency when its default changed, so a value
	    // chosen by the user is kept otherwise.
            if (fullFrequency != fullFrequencyDefault && fullRotation_.isVisible()) {
		fullRotation_.setFrequency(fullFrequency);
		fullFrequencyDefault = fullFrequency;
	    }

            if (incrementalFrequency != incrementalFrequencyDefault && incrementalRotation_.isVisible()) {
                incrementalRotation_.setFrequency(incrementalFrequency);
		incrementalFrequencyDefault = incrementalFrequency;
	    }
        }
    }

    private void initializeRetentionOptions(DefaultPolicyResources policyResources)
    {
        retentionLevelList = RetentionLevelList.getListByServerName(
                policyResources.getServerName());
        fullRotation_.setRetentionLevelList(retentionLevelList);
        incrementalRotation_.setRetentionLevelList(retentionLevelList);
        archiveRedoLogRotation_.setRetentionLevelList(retentionLevelList);
        transactionLogRotation_.setRetentionLevelList(retentionLevelList);
        // Relay out the page after every combo box has received the new list.
        validate();
    }
    
    private void initializeRetentionSelection(ClassAttributeRule rule)
    {
        // Things are enabled depending on whether or not
        // a retention level list is available, and then whether
        // the classification allows the retention level to be edited.
                                
        boolean enableFullRetention = false;
        boolean enableIncrementalRetention = false;
        boolean enableArchiveRetention = false;
	boolean enableTxLogRetention = false;
                                
        // See if the classification indicates that retention level can be edited
        // for full, incremental, archive and transaction log backups.
                                
        if (rule != null) {
	    // With no retention list, no retention level can be edited. Default retention levels are still
	    // pushed into the combo boxes below.
	    if (retentionLevelList != null) {
		enableFullRetention = rule.schedRetLevelEditable[0];
		enableIncrementalRetention = rule.schedRetLevelEditable[1] || rule.schedRetLevelEditable[4];
		enableArchiveRetention = rule.schedRetLevelEditable[5];
		enableTxLogRetention = rule.schedRetLevelEditable[5];
	    }
            
            // Set default retention values.
            fullRotation_.setRetentionLevel(
                selectDefaultRetentionLevel(rule.retLevelDefaults[0], rule));
	    BPMWizAbstractBackupType bkupTypePage = wizard.getBackupTypePage();
	    // 1 is differential incremental, 4 is cumulative incremental
	    int incType = bkupTypePage.isDifferentialBackupSelected() ?
			  1 : 
			  4;
            incrementalRotation_.setRetentionLevel(
                selectDefaultRetentionLevel(rule.retLevelDefaults[incType], rule));
            archiveRedoLogRotation_.setRetentionLevel(
                selectDefaultRetentionLevel(rule.retLevelDefaults[5], rule));
            // The transaction log row takes its default from index 5, the same entry as the
            // archive row.
            transactionLogRotation_.setRetentionLevel(
                selectDefaultRetentionLevel(rule.retLevelDefaults[5], rule));
        }
        
        // Set the retention level fields.
        fullRotation_.setRetentionLevelEnabled(enableFullRetention);
        incrementalRotation_.setRetentionLevelEnabled(enableIncrementalRetention);
        archiveRedoLogRotation_.setRetentionLevelEnabled(enableArchiveRetention);  
	transactionLogRotation_.setRetentionLevelEnabled(enableTxLogRetention);  
    }

    /**
     * Select default retention level based on classification rules
     */
    private int selectDefaultRetentionLevel(int level, ClassAttributeRule rule) {

        // Clamp the level to the range supported by the rule.
                
        level = Math.max(level, rule.retLevelMin);
        level = Math.min(level, rule.retLevelMax);

        return level;
    }

    /**
     * Private class to abstract a single rotation row.
     */
    private class RotationComponent
    {
        /**
         * The actual frequency selector.
         */
        protected FrequencySelector frequencySelector_ =
            new FrequencySelector();

        /**
         * The retention level selector.
         */
        protected RetentionLevelComboBox retentionLevelComboBox_
            = new RetentionLevelComboBox();

        /**
         * The selector and combo box initializers above run before any constructor body. That is
         * why the overridable create methods can use them when the constructor calls them.
         */
        private JComponent frequencyComponent_=null;
        private JComponent retentionComponent_=null;


        private boolean retentionLevelEnabled_ = true;

        /**
         * Constructor
         */
        public RotationComponent(BackupPoliciesWizard wizard,
                                 String frequencyLabelStr,
                                 String retentionLabelStr)
        {
            // Reset defaults of frequency selector.
            frequencySelector_.restoreDefaults();
            // Minimum is set equal to preferred so GridBagLayout keeps the combo box 250 pixels
            // wide instead of shrinking it when space is short.
            retentionLevelComboBox_.setMaximumRowCount(6);
            retentionLevelComboBox_.setUsingSteppedPopup(true);
            Dimension dim =
                    new Dimension(250, retentionLevelComboBox_.getPreferredSize().height);
            retentionLevelComboBox_.setPreferredSize(dim);
            retentionLevelComboBox_.setMinimumSize(dim);

            frequencyComponent_=createFrequencyComponent(wizard,frequencyLabelStr);
            retentionComponent_=createRetentionComponent(retentionLabelStr);
        }

        public RotationComponent(BackupPoliciesWizard wizard,
                                 String frequencyLabelStr,
                                 String retentionLabelStr,
                                 boolean showMins)
        {
            this(wizard, frequencyLabelStr, retentionLabelStr);
            frequencySelector_.updateFrequencyUnits();
        }

        protected JComponent createFrequencyComponent(BackupPoliciesWizard wizard, String freqLabelStr)
        {
            JPanel panel=new JPanel(new GridBagLayout());

            JVLabel freqLabel = new JVLabel(freqLabelStr);
            freqLabel.setLabelFor(frequencySelector_);

            Insets insets = new Insets(0,0,0,0);
            GUIHelper.addTo(panel, freqLabel, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,insets, 1.0, 0.0,
                                                    1, 1);

            insets.top = 5;
            GUIHelper.addTo(panel, frequencySelector_, 0, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,insets, 1.0, 1.0,
                                                    1, 1);
            return panel;
        }

        protected JComponent createRetentionComponent(String retLabelStr)
        {
            JPanel panel=new JPanel(new GridBagLayout());

            JVLabel retLabel = new JVLabel(retLabelStr);
            retLabel.setLabelFor(retentionLevelComboBox_);

            Insets insets = new Insets(0,0,0,0);
            GUIHelper.addTo(panel, retLabel, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NORTH,insets, 1.0, 0.0,
                                                    1, 1);

            insets.top = 5;
            GUIHelper.addTo(panel, retentionLevelComboBox_, 0, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,insets, 1.0, 1.0,
                                                    1, 1);
            return panel;
        }

        /**
         * Set the frequency.
         */
        public void setFrequency(long frequency)
        {
            frequencySelector_.setFrequency(frequency);

        }

        public long getFrequency()
        {
            return frequencySelector_.getFrequency();
        }

        /**
         * Set the maximum value of the frequency selector.
         */
        public void setMaxFrequency(long maxFrequency)
        {
            frequencySelector_.setMaximum(maxFrequency);
        }

        /**
         * Set the retention level list. If null is passed, the retention
         * selection is disabled.
         */
        public void setRetentionLevelList(RetentionLevelList list)
        {
            retentionLevelComboBox_.changeRetentionLevelList(list);
            // A null list clears retentionLevelEnabled_. A later non-null list does not set it
            // back; only setRetentionLevelEnabled(true) does.
            if (list == null) {
                retentionLevelEnabled_ = false;
                retentionLevelComboBox_.setEnabled(false);
            } 
            retentionLevelComboBox_.invalidate();
        }

        /**
         * Set the retention level value.
         */
        public void setRetentionLevel(int retentionLevel)
        {
            retentionLevelComboBox_.setRetentionLevel(retentionLevel);
        }

        /**
         * Get the retention level
         */
        public int getRetentionLevel()
        {
            return retentionLevelComboBox_.getSelectedRetentionLevel();
        }

        /**
         * Passing false disables the combo box immediately. Passing true enables the combo box
         * only when the row is already enabled.
         */
        public void setRetentionLevelEnabled(boolean b) {
            retentionLevelEnabled_ = b;
            retentionLevelComboBox_.setEnabled(b && isEnabled());
        }

        public boolean isRetentionLevelEnabled() {
            return retentionLevelEnabled_;
        }

        /**
         * Sets whether the component is enabled or not.
         * @param b enable?
         */
        public void setEnabled(boolean b) {
            frequencyComponent_.setEnabled(b);
            frequencySelector_.setEnabled(b);
            retentionComponent_.setEnabled(b);
            // RetentionLevelComboBox has custom enabled semantics..
            // only enable if retentionLevelEnabled_ flag is set
            if (!b || isRetentionLevelEnabled())
                retentionLevelComboBox_.setEnabled(b);

        }


        /**
         * @return return true if enabled (both frequency and retenion)
         */
        public boolean isEnabled() {
            // Enabled and visible state are read from the frequency panel only, so the retention
            // panel must be kept in step through setEnabled and setVisible.
            return frequencyComponent_.isEnabled();
        }

        /**
         * Sets whether the component is visible or not.
         * @param b visible?
         */
        public void setVisible(boolean b) {
            frequencyComponent_.setVisible(b);
            frequencySelector_.setVisible(b);
            retentionComponent_.setVisible(b);
            retentionLevelComboBox_.setVisible(b);
        }


        /**
         * @return return true if visible (both frequency and retenion)
         */
        public boolean isVisible() {
            return frequencyComponent_.isVisible();
        }


        public JComponent getFrequencyComponent() {
            return frequencyComponent_;
        }

        public JComponent getRetentionComponent() {
            return retentionComponent_;
        }
    }

    /**
     * Private class to support the incremental row which actually has 2 options
     * a frequency and "after each backup session".
     */
    private class IncrementalRotationComponent extends RotationComponent
    {

        /**
         * These fields have no initializers on purpose: they are assigned by
         * createFrequencyComponent while the superclass constructor runs. An initializer, even "=
         * null", would run after super() returns and wipe them. lastStateWasFrequency_ is not
         * touched during super(), so its initializer is harmless.
         */
        private ButtonGroup scheduleTypeButtonGroup_;
        private JVRadioButton frequencyRadio_;
        private JVRadioButton afterEachSessionRadio_;
        private JRadioButton noSelectionRadio_;
        private JLabel padding_;
        private boolean  lastStateWasFrequency_ = true;

        /**
         * Constructor
         */
        public IncrementalRotationComponent(BackupPoliciesWizard wizard,String frequencyLabelStr, String retentionLabelStr)
        {
            // Java runs the overridden createFrequencyComponent inside this call, before this
            // class's field initializers. The radios and padding therefore already exist when the
            // next lines use them.
            super(wizard,frequencyLabelStr,retentionLabelStr,false);
            // at start no schedule type is selected

            noSelectionRadio_.setSelected(true);

            wizard.addWizardPropertyChangeListener(new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent e) {
                    if (e.getPropertyName().equals("classType") &&
                           e.getNewValue() != null ) {
                       // The classType value must be an Integer; any other type throws
                       // ClassCastException here.
                       int policyType = ((Integer)(e.getNewValue())).intValue();
                       changePolicyType( policyType);
                    }
                }
            });                
        }

        public long getFrequency() {
            // After-each-session is reported as frequency 0. isAfterEachBackupSessionSelected
            // depends on this mapping.
            return afterEachSessionRadio_.isSelected() ? 0 : super.getFrequency();
        }

        public void setEnabled(boolean b)
        {
            super.setEnabled(b);
            frequencyRadio_.setEnabled(b);
            afterEachSessionRadio_.setEnabled(b);
            // Disabling saves which visible radio was on, then parks the group on the hidden
            // radio. Disabling again while already parked keeps the saved choice instead of
            // recording "not frequency".
            if (!b) {
                // save the state of the frequencyRadio_ and
                // if it's already disabled don't change the saved value.
                if (!noSelectionRadio_.isSelected())
                    lastStateWasFrequency_ = frequencyRadio_.isSelected();
                // noSelectionRadio_ is in the button group but never added to a panel. Selecting
                // it is the only way to clear both visible radios, since a ButtonGroup cannot be
                // deselected directly.
                noSelectionRadio_.setSelected(true);
            }
            else {
                // restore the previous selection.
                if (noSelectionRadio_.isSelected()) {
                    // Enabling restores only when the group is parked; a selection made while
                    // enabled is left alone.
                    if (lastStateWasFrequency_)
                        frequencyRadio_.setSelected(true);
                    else
                        afterEachSessionRadio_.setSelected(true);
                }
            }
        }

        protected JComponent createFrequencyComponent(BackupPoliciesWizard wizard, String freqLabelStr)
        {
            scheduleTypeButtonGroup_= new ButtonGroup();
            frequencyRadio_ = new JVRadioButton(
                LocalizedString.WIZ_ROTATION_FREQ_RADIO);
            afterEachSessionRadio_ = new JVRadioButton(
                LocalizedString.WIZ_ROTATION_AFTEREVERY_RADIO);
            noSelectionRadio_ = new JRadioButton();
            padding_ = new JLabel();
            
            scheduleTypeButtonGroup_.add(frequencyRadio_);
            scheduleTypeButtonGroup_.add(afterEachSessionRadio_);
            scheduleTypeButtonGroup_.add(noSelectionRadio_);
            // padding = RadioButtonWidth + Indent.
            Icon radioIcon = UIManager.getIcon("RadioButton.icon");
            // UIManager.getInt returns 0 when the gap key is absent. Example: a 13-pixel icon with
            // a 4-pixel gap gives 17 pixels, so the selector lines up under the radio text.
            int width = radioIcon == null ? 10 : radioIcon.getIconWidth();
            width += UIManager.getInt("RadioButton.textIconGap");
            Dimension d = new Dimension(width, frequencyRadio_.getHeight());
            padding_.setPreferredSize(d);
            padding_.setMaximumSize(d);
            padding_.setMinimumSize(d);

            JPanel panel=new JPanel(new GridBagLayout());

            JVLabel freqLabel = new JVLabel(freqLabelStr);
            freqLabel.setLabelFor(frequencySelector_);

            Insets insets = new Insets(0,0,0,0);

            int gridy = 0;

            GUIHelper.addTo(panel, freqLabel, 0, gridy, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,insets, 1.0, 0.0,
                                                    GridBagConstraints.REMAINDER, 1);                                                

            gridy++;
            insets.top = 5;

            GUIHelper.addTo(panel,frequencyRadio_,0, gridy, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,insets,1.0, 0.0,
                                    0, 1);
            gridy++;

            GUIHelper.addTo(panel, padding_,0, gridy, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,insets, 0.0, 0.0,
                                                    GridBagConstraints.RELATIVE, 1);
            GUIHelper.addTo(panel, frequencySelector_,GridBagConstraints.RELATIVE, gridy,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,insets, 1.0, 0.0,
                                                    0, 1);
            gridy++;
            GUIHelper.addTo(panel, afterEachSessionRadio_,0, gridy,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,insets, 1.0, 0.0,
                                                    0, 1);
            // The frequency selector is usable only while the frequency radio is selected. Parking
            // the group on the hidden radio therefore also disables it.
            frequencyRadio_.addChangeListener(new ChangeListener() {
              public void stateChanged(ChangeEvent e){
                  frequencySelector_.setEnabled(frequencyRadio_.isSelected());
              }
            });

            // This listener is added during the superclass constructor, so it captures this row's
            // own label.
            wizard.addWizardPropertyChangeListener(new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent e) {
                    if (e.getPropertyName().equals("classType") &&
                           e.getNewValue() != null ) {
                       int newPolicyType = ((Integer)(e.getNewValue())).intValue();
                       changeIncrementalFrequencyLabel(newPolicyType, freqLabel);
                    }
                }
            });                

            return panel;
        }    

        /**
         * Handle any necessary grooming based on a change in policy type.
         * The schedule type radio buttons are only shown for the Catalog
         * Backup policy type.
         *
         * @param policyType the new policy type.
         */
        private void changePolicyType(int policyType) {

            // 35 is the catalog backup policy type
            boolean visible = (policyType == 35);
            
            frequencyRadio_.setVisible(visible);
            padding_.setVisible(visible);
            afterEachSessionRadio_.setVisible(visible);
            // Every classType change selects the frequency radio, whatever was chosen before and
            // whether or not the radios are shown.
            frequencyRadio_.setSelected(true);
        
        }

    }
    
    /**
     * Changes the incremental frequency label based upon the policyType
     * parameter.
     * 
     * @param policyType new policy type.
     * @param freqLabel the frequency label.
     */
    private void changeIncrementalFrequencyLabel(int policyType, JVLabel freqLabel) {
        
        // 35 is the catalog backup policy type
        if (policyType == 35) {
           freqLabel.setText(LocalizedString.WIZ_ROTATION_SPECIFY_CATALOG_INCREMENTAL);
        } else {
           freqLabel.setText(LocalizedString.WIZ_ROTATION_SPECIFY_INCREMENTAL);
        }
        
    }

    /**
     * Perform operations necessary when page is shown.
     */
    public void pageShown()
    {
        // The archive row is shown for ORACLE, or for SNAPSHOT when the policy type is 40; the
        // transaction log row is then hidden. Otherwise the archive row is hidden and the
        // transaction log row is shown for SQL. For any other option it keeps its previous
        // visibility.
        if (wizard.getSelectedOption() == BackupPoliciesWizard.POLICY_CONFIGURED.ORACLE ||
            (wizard.policyInfo.policyType == 40 &&
             wizard.getSelectedOption() == BackupPoliciesWizard.POLICY_CONFIGURED.SNAPSHOT)) {
              archiveRedoLogRotation_.setVisible(true);
              transactionLogRotation_.setVisible(false);
        } else {
            archiveRedoLogRotation_.setVisible(false);
            if (wizard.getSelectedOption() == BackupPoliciesWizard.POLICY_CONFIGURED.SQL)
                 transactionLogRotation_.setVisible(true);
        }
    }
}
