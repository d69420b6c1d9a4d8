/*
 * Lets the user choose how often snapshot, full, incremental and archive backups run and which
 * retention level the full, incremental and archive copies get, then copies those choices into the
 * wizard's policyInfo. pageShown builds the layout only while isFirstTime is set, and on that pass
 * it fetches the class attribute rule once to cap and seed the frequency selectors and fill the
 * retention lists. On every showing it enables each section from the policyInfo flags, and when
 * isResidenceSS is set it swaps each retention list for a single SLP entry. initializePage and
 * resetPage set isFirstTime so the next showing rebuilds the layout; cleanupPage disables
 * everything, restores defaults and drops the rule so it is fetched again. canShowNext writes the
 * selector and combo box values back into policyInfo.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.NBUTimeUtil;
import vrts.nbu.admin.RetentionLevelComboBox;
import vrts.nbu.admin.RetentionLevelList;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.util.widget.FrequencySelector;
import vrts.shared.NBUConstants;
import vrts.shared.admin.ClassAttributeRule;

/**
 * Wizard page for the snapshot, full, incremental and archive
 * frequencies and retention levels.
 * 
 */
public class BPMSnapshotWizRotationPage extends BackupPoliciesWizardPage implements
        NBUConstants, LocalizedConstants{

    /**
     * The snapshot selector is reset to this many hours, converted to seconds by
     * NBUTimeUtil.hoursToSeconds in initializePage and cleanupPage; the class attribute rule never
     * changes it.
     */
    private static int DEFAULT_SNAPSHOT_FREQUENCY_IN_HOURS = 1;
    
    /*
     * The instance of HelpTopicInfo for this page
     */    
    protected HelpTopicInfo helpTopicInfo = null;
    
    // The global wizard object.
    private BackupPoliciesWizard wizard = null;

    /**
     * Labels and widgets are kept as fields so the enable methods and canShowNext can reach them
     * after layout; all frequency labels share one text constant and all retention labels share
     * another.
     */
    private JLabel snapshotFrequencyLabel = new JLabel(SNAPSHOT_WIZ_ROTATION_FREQUENCY_LABEL);
    private JLabel fullFrequencyLabel = new JLabel(SNAPSHOT_WIZ_ROTATION_FREQUENCY_LABEL);
    private JLabel incrementalFrequencyLabel = new JLabel(SNAPSHOT_WIZ_ROTATION_FREQUENCY_LABEL);
    private JLabel fullRetentionLabel = new JLabel(SNAPSHOT_WIZ_ROTATION_RETENTION_LABEL);
    private JLabel incrementalRetentionLabel = new JLabel(SNAPSHOT_WIZ_ROTATION_RETENTION_LABEL);
    private JLabel archiveFrequencyLabel = new JLabel(SNAPSHOT_WIZ_ROTATION_FREQUENCY_LABEL);
    private JLabel archiveRetentionLabel = new JLabel(SNAPSHOT_WIZ_ROTATION_RETENTION_LABEL);    
    
    private FrequencySelector snapshotFrequencySelector = new FrequencySelector();
    private FrequencySelector fullFrequencySelector = new FrequencySelector();
    private FrequencySelector incrementalFrequencySelector = new FrequencySelector();
    private FrequencySelector archiveFrequencySelector = new FrequencySelector();
    /**
     * These hold the last frequency written into each selector; setDefaultFrequencies calls
     * setFrequency only when the rule's value differs from the one stored here.
     */
    private long fullFrequencyDefault = 0;
    private long incrementalFrequencyDefault = 0;
    private long archiveFrequencyDefault = 0;

    private RetentionLevelComboBox fullRetentionComboBox = new RetentionLevelComboBox();
    private RetentionLevelComboBox incrementalRetentionComboBox = new RetentionLevelComboBox();
    private RetentionLevelComboBox archiveRetentionComboBox = new RetentionLevelComboBox();
    
    /**
     * Null means the rule has not been read since construction or the last cleanupPage;
     * setMaximumFrequencies, setDefaultFrequencies and initializeRetentionSelection skip their
     * rule-based work while it is null.
     */
    private ClassAttributeRule    classAttributeRule = null;
    /**
     * While true, pageShown rebuilds the whole layout. It is set by the constructor,
     * initializePage and resetPage, and cleared after a build and by cleanupPage.
     */
    private boolean isFirstTime = true;
    
    /**
     * Rotation page constructor.
     * 
     * @param panelID the id of this page
     * @param wiz reference to the global wizard object
     */
    public BPMSnapshotWizRotationPage(int panelID, BackupPoliciesWizard wiz) {
        super(panelID, wiz);
        wizard = wiz;
        isFirstTime = true;
    }

    /**
     * Do Layout of the components in this page.
     */
    protected void pageShown() {
        // gridy is the next free row on this panel; addHeader returns the row after the header,
        // and each section then takes the next row in turn.
        int gridy = 0;
        Insets topBorderInsets = new Insets(5, 10, 0, 10);
        Insets innerInsets = new Insets(0, 0, 0, 0);
        // The struts beside the rows are sized from this width, e.g. 420 gives (420 - 20) / 2 =
        // 200 beside frequency rows and (420 - 20) / 3 = 133 beside retention rows.
        int wrapLabelWidth = getPreferredTextWidth();

        
        // Everything is removed first, so a rebuild triggered by resetPage or initializePage does
        // not add a second copy of each section.
        if ( isFirstTime ) {
            // Remove all the components.
            removeAll();
            invalidate();

            // Add the header to the panel.
            super.pageShown();
            gridy = addHeader(SNAPSHOT_WIZ_ROTATION_HEADER, 
                              SNAPSHOT_WIZ_ROTATION_SUB_HEADER);
            
            // The rule is read only once until cleanupPage clears it. Retention lists are not
            // loaded for isResidenceSS, because further down they are replaced by the single SLP
            // entry anyway.
            if (classAttributeRule == null) {
                classAttributeRule = wizard.getClassAttributeRule();
                setMaximumFrequencies();
                setDefaultFrequencies();
                if (!wizard.policyInfo.isResidenceSS) {
                    initializeRetentionOptions();
                    initializeRetentionSelection();
                }
            }
        }

        // These calls run on every showing, not only the first, so changes to the schedule types
        // made on earlier pages show up each time the page is revisited.
        enableSnapshot(wizard.policyInfo.useInstantRecovery);
        enableFull(wizard.policyInfo.full);
        enableIncremental(wizard.policyInfo.incremental);
        enableArchive(wizard.policyInfo.archive);

        if ( isFirstTime ) {
            JPanel innerPanel1 = new JPanel(new GridBagLayout());
            innerPanel1.setBorder(new CompoundBorder(new EmptyBorder(0,0,0,0),
                                                    new TitledBorder(new EtchedBorder(), SNAPSHOT_WIZ_ROTATION_SNAPSHOT_TITLE)));
            addTo(this, innerPanel1,
                  0, gridy++, 1, 1, 1, 1, 
                  GridBagConstraints.NORTHWEST, 
                  GridBagConstraints.HORIZONTAL, topBorderInsets, 0);
            // innerInsets is a single object whose left and top values are changed between addTo
            // calls, so each change affects the calls after it; the sections set left to 10 for
            // their sub-panels and 0 for widgets, and reordering these assignments changes the
            // spacing.
            innerInsets.left = 10;
            addTo(innerPanel1, snapshotFrequencyLabel,
                  0, 0, 1, 1, 1, 1,
                  GridBagConstraints.WEST,
                  GridBagConstraints.HORIZONTAL, innerInsets, 0);
            addTo(innerPanel1, snapshotFrequencySelector, 
                  0, 1, 1, 1, 1, 1,
                  GridBagConstraints.WEST,
                  GridBagConstraints.HORIZONTAL, innerInsets, 0);
            // Column 1 gets an empty strut beside the label and selector column to give the row a
            // minimum width.
            addTo(innerPanel1, Box.createHorizontalStrut((wrapLabelWidth - 20) / 2), 
                  1, 0, 1, 1, 1, 1,
                  GridBagConstraints.WEST,
                  GridBagConstraints.HORIZONTAL, innerInsets, 0);

            
            // The full section is split into an upper panel for frequency and a lower panel for
            // retention, each indented 10 inside the titled border; the incremental and archive
            // sections below repeat this structure.
            JPanel innerPanel2 = new JPanel(new GridBagLayout());
            innerPanel2.setBorder(new CompoundBorder(new EmptyBorder(0,0,0,0),
                    new TitledBorder(new EtchedBorder(), SNAPSHOT_WIZ_ROTATION_FULL_TITLE)));
            addTo(this, innerPanel2,
                    0, gridy++, 1, 1, 1, 1, 
                    GridBagConstraints.NORTHWEST, 
                    GridBagConstraints.HORIZONTAL, topBorderInsets, 0);
            innerInsets.left = 10;
            JPanel upperPanel2 = new JPanel(new GridBagLayout());
            addTo(innerPanel2, upperPanel2,
                    0, 0, 1, 1, 1, 1,
                    GridBagConstraints.WEST,
                    GridBagConstraints.HORIZONTAL, innerInsets, 0);
            innerInsets.left = 0;
            addTo(upperPanel2, fullFrequencyLabel,
                  0, 0, 1, 1, 1, 1,
                  GridBagConstraints.WEST,
                  GridBagConstraints.HORIZONTAL, innerInsets, 0);
            addTo(upperPanel2, fullFrequencySelector, 
                  0, 1, 1, 1, 1, 1,
                  GridBagConstraints.WEST,
                  GridBagConstraints.HORIZONTAL, innerInsets, 0);
            addTo(upperPanel2, Box.createHorizontalStrut((wrapLabelWidth - 20) / 2), 
                  1, 0, 1, 1, 1, 1,
                  GridBagConstraints.WEST,
                  GridBagConstraints.HORIZONTAL, innerInsets, 0);

            innerInsets.left = 10;
            JPanel lowerPanel2 = new JPanel(new GridBagLayout());
            addTo(innerPanel2, lowerPanel2,
                    0, 1, 1, 1, 1, 1,
                    GridBagConstraints.WEST,
                    GridBagConstraints.HORIZONTAL, innerInsets, 0);
            innerInsets.left = 0;
            // The top inset of 3 applies only to the retention label, to separate it from the
            // frequency row, and is reset to 0 before the combo box is added.
            innerInsets.top = 3;
            addTo(lowerPanel2, fullRetentionLabel,
                  0, 0, 1, 1, 1, 1,
                  GridBagConstraints.WEST,
                  GridBagConstraints.HORIZONTAL, innerInsets, 0);
            innerInsets.top = 0;
            addTo(lowerPanel2, fullRetentionComboBox, 
                  0, 1, 1, 1, 1, 1,
                  GridBagConstraints.WEST,
                  GridBagConstraints.HORIZONTAL, innerInsets, 0);
            addTo(lowerPanel2, Box.createHorizontalStrut((wrapLabelWidth - 20) / 3), 
                  1, 0, 1, 1, 1, 1,
                  GridBagConstraints.WEST,
                  GridBagConstraints.HORIZONTAL, innerInsets, 0);
            
            
            JPanel innerPanel3 = new JPanel(new GridBagLayout());
            innerPanel3.setBorder(new CompoundBorder(new EmptyBorder(0,0,0,0),
                    new TitledBorder(new EtchedBorder(), SNAPSHOT_WIZ_ROTATION_INCREMENTAL_TITLE)));
            addTo(this, innerPanel3,
                    0, gridy++, 1, 1, 1, 1, 
                    GridBagConstraints.NORTHWEST, 
                    GridBagConstraints.HORIZONTAL, topBorderInsets, 0);
            innerInsets.left = 10;
            JPanel upperPanel3 = new JPanel(new GridBagLayout());
            addTo(innerPanel3, upperPanel3,
                    0, 0, 1, 1, 1, 1,
                    GridBagConstraints.WEST,
                    GridBagConstraints.HORIZONTAL, innerInsets, 0);
            innerInsets.left = 0;
            addTo(upperPanel3, incrementalFrequencyLabel,
                  0, 0, 1, 1, 1, 1,
                  GridBagConstraints.WEST,
                  GridBagConstraints.HORIZONTAL, innerInsets, 0);
            addTo(upperPanel3, incrementalFrequencySelector, 
                  0, 1, 1, 1, 1, 1,
                  GridBagConstraints.WEST,
                  GridBagConstraints.HORIZONTAL, innerInsets, 0);
            addTo(upperPanel3, Box.createHorizontalStrut((wrapLabelWidth - 20) / 2), 
                  1, 0, 1, 1, 1, 1,
                  GridBagConstraints.WEST,
                  GridBagConstraints.HORIZONTAL, innerInsets, 0);

            innerInsets.left = 10;
            JPanel lowerPanel3 = new JPanel(new GridBagLayout());
            addTo(innerPanel3, lowerPanel3,
                    0, 1, 1, 1, 1, 1,
                    GridBagConstraints.WEST,
                    GridBagConstraints.HORIZONTAL, innerInsets, 0);
            innerInsets.left = 0;
            innerInsets.top = 3;
            addTo(lowerPanel3, incrementalRetentionLabel,
                  0, 0, 1, 1, 1, 1,
                  GridBagConstraints.WEST,
                  GridBagConstraints.HORIZONTAL, innerInsets, 0);
            innerInsets.top = 0;
            addTo(lowerPanel3, incrementalRetentionComboBox, 
                  0, 1, 1, 1, 1, 1,
                  GridBagConstraints.WEST,
                  GridBagConstraints.HORIZONTAL, innerInsets, 0);
            addTo(lowerPanel3, Box.createHorizontalStrut((wrapLabelWidth - 20) / 3), 
                  1, 0, 1, 1, 1, 1,
                  GridBagConstraints.WEST,
                  GridBagConstraints.HORIZONTAL, innerInsets, 0);
            
            
            JPanel archivePanel = new JPanel(new GridBagLayout());
            archivePanel.setBorder(new CompoundBorder(new EmptyBorder(0,0,0,0),
                       new TitledBorder(new EtchedBorder(), SNAPSHOT_WIZ_ROTATION_ARCHIVE_TITLE)));
            addTo(this, archivePanel,
                    0, gridy++, 1, 1, 1, 1, 
                    GridBagConstraints.NORTHWEST, 
                    GridBagConstraints.HORIZONTAL, topBorderInsets, 0);
            innerInsets.left = 10;
            JPanel upperPanel4 = new JPanel(new GridBagLayout());
            addTo(archivePanel, upperPanel4,
                    0, 0, 1, 1, 1, 1,
                    GridBagConstraints.WEST,
                    GridBagConstraints.HORIZONTAL, innerInsets, 0);
            innerInsets.left = 0;
            addTo(upperPanel4, archiveFrequencyLabel,
                  0, 0, 1, 1, 1, 1,
                  GridBagConstraints.WEST,
                  GridBagConstraints.HORIZONTAL, innerInsets, 0);
            addTo(upperPanel4, archiveFrequencySelector, 
                  0, 1, 1, 1, 1, 1,
                  GridBagConstraints.WEST,
                  GridBagConstraints.HORIZONTAL, innerInsets, 0);
            addTo(upperPanel4, Box.createHorizontalStrut((wrapLabelWidth - 20) / 2), 
                  1, 0, 1, 1, 1, 1,
                  GridBagConstraints.WEST,
                  GridBagConstraints.HORIZONTAL, innerInsets, 0);

            innerInsets.left = 10;
            JPanel lowerPanel4 = new JPanel(new GridBagLayout());
            addTo(archivePanel, lowerPanel4,
                    0, 1, 1, 1, 1, 1,
                    GridBagConstraints.WEST,
                    GridBagConstraints.HORIZONTAL, innerInsets, 0);
            innerInsets.left = 0;
            innerInsets.top = 3;
            addTo(lowerPanel4, archiveRetentionLabel,
                  0, 0, 1, 1, 1, 1,
                  GridBagConstraints.WEST,
                  GridBagConstraints.HORIZONTAL, innerInsets, 0);
            innerInsets.top = 0;
            addTo(lowerPanel4, archiveRetentionComboBox, 
                  0, 1, 1, 1, 1, 1,
                  GridBagConstraints.WEST,
                  GridBagConstraints.HORIZONTAL, innerInsets, 0);
            addTo(lowerPanel4, Box.createHorizontalStrut((wrapLabelWidth - 20) / 3), 
                  1, 0, 1, 1, 1, 1,
                  GridBagConstraints.WEST,
                  GridBagConstraints.HORIZONTAL, innerInsets, 0);

            
            // The vertical glue in the last row has weighty 10 and fills both ways, so it takes up
            // the extra height and keeps the sections pinned to the top.
            addTo(this, Box.createVerticalGlue(),
                        0, gridy++, 1, 1,
                        1, 10, 
                        GridBagConstraints.NORTHWEST, 
                        GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0);
            // The flag is cleared before validate, so later showings skip the layout and only
            // re-run the enable and retention steps.
            isFirstTime = false;
            validate();
        }

        // For isResidenceSS, each combo box gets a model with only the DETERMINED_BY_SLP entry,
        // which is selected and disabled, overriding what enableFull and the others set above.
        // When the page is shown again after canShowNext stored zeros for an SLP policy and the
        // policy is no longer SLP, all three levels are 0, so the else branch reloads the real
        // level lists and default selection.
        if (wizard.policyInfo.isResidenceSS) {
            fullRetentionComboBox.setModel( new DefaultComboBoxModel<>(
                    new String[]{ DETERMINED_BY_SLP_STRING_WIZARD } ));
            incrementalRetentionComboBox.setModel( new DefaultComboBoxModel<>(
                    new String[]{ DETERMINED_BY_SLP_STRING_WIZARD } ));
            archiveRetentionComboBox.setModel( new DefaultComboBoxModel<>(
                    new String[]{ DETERMINED_BY_SLP_STRING_WIZARD } ));

            fullRetentionComboBox.setSelectedIndex(0);
            incrementalRetentionComboBox.setSelectedIndex(0);
            archiveRetentionComboBox.setSelectedIndex(0);
            enableRetention(false);
        } else if (wizard.policyInfo.fullRetentionLevel == 0
                && wizard.policyInfo.incrementalRetentionLevel == 0
                && wizard.policyInfo.archiveRetentionLevel == 0) {
            initializeRetentionOptions();
            initializeRetentionSelection();
        }
    }
    
    // Reset the Frequency Selector widgets, taking into account the
    // class attribute rule maximum and minimum values.
    //
    private void resetFrequencySelctorLimits() {
        // updateFrequencyUnits is called on all four selectors, the snapshot one included, before
        // any frequency is set on them in initializePage.
        fullFrequencySelector.updateFrequencyUnits();        
        snapshotFrequencySelector.updateFrequencyUnits();
        incrementalFrequencySelector.updateFrequencyUnits();
        archiveFrequencySelector.updateFrequencyUnits();
    }
    
    /**
     * Resets every selector and records each restored value in its default field, so that
     * setDefaultFrequencies overrides a selector only when the rule's value differs.
     * setMaximumFrequencies and setDefaultFrequencies do nothing here unless a rule is still held
     * from an earlier showing.
     */
    protected void initializePage(String classType, 
                                  DefaultPolicyResources policyResources) {
        
        // Ensure Frequency Selector Widget units are reflected in 
        // label and within correct range
        resetFrequencySelctorLimits();
       
        // Reset the snapshot frequency to its default.
        snapshotFrequencySelector.setFrequency(NBUTimeUtil.hoursToSeconds(DEFAULT_SNAPSHOT_FREQUENCY_IN_HOURS));
       
        // Reset the default value for frequency
        fullFrequencySelector.restoreDefaults();
        // The restored value is read back from the selector, so the default field always matches
        // what the selector actually shows.
        fullFrequencyDefault = fullFrequencySelector.getFrequency();
        incrementalFrequencySelector.restoreDefaults();
        incrementalFrequencyDefault = incrementalFrequencySelector.getFrequency();
        archiveFrequencySelector.restoreDefaults();
        archiveFrequencyDefault = archiveFrequencySelector.getFrequency();
        
        // Setting isFirstTime here makes the next pageShown rebuild the layout; the rule is not
        // cleared, so it is not fetched again if it is already held.
        isFirstTime = true;
        
        setMaximumFrequencies();
        setDefaultFrequencies();
    }
    
    
    /**
     * Disables all sections and restores every selector to its default. Because isFirstTime ends
     * false, the layout is not rebuilt until initializePage or resetPage sets the flag again.
     */
    protected void cleanupPage() {
        enableSnapshot(false);
        enableFull(false);
        enableIncremental(false);
        enableArchive(false);

        snapshotFrequencySelector.setFrequency(NBUTimeUtil.hoursToSeconds(DEFAULT_SNAPSHOT_FREQUENCY_IN_HOURS));
        
        fullFrequencySelector.restoreDefaults();
        fullFrequencyDefault = fullFrequencySelector.getFrequency();
        incrementalFrequencySelector.restoreDefaults();
        incrementalFrequencyDefault = incrementalFrequencySelector.getFrequency();
        archiveFrequencySelector.restoreDefaults();
        archiveFrequencyDefault = archiveFrequencySelector.getFrequency();
        
        // These run before the rule is cleared, so the old rule's maximum and defaults are applied
        // one last time.
        setMaximumFrequencies();
        setDefaultFrequencies();
        
        // With the rule cleared, the next first-time showing fetches it from the wizard again and
        // reloads the retention options.
        classAttributeRule = null;
        isFirstTime = false;
    }
    
    
    /**
     * Each enable method toggles a section's label together with its widget so the two never
     * disagree; enableFull, enableIncremental and enableArchive also cover the retention pair.
     */
    private void enableSnapshot(boolean enable) {
        snapshotFrequencyLabel.setEnabled(enable);
        snapshotFrequencySelector.setEnabled(enable);
    }
    
    private void enableFull(boolean enable) {
        fullFrequencyLabel.setEnabled(enable);
        fullFrequencySelector.setEnabled(enable);

        fullRetentionLabel.setEnabled(enable);
        fullRetentionComboBox.setEnabled(enable);
    }
    
    private void enableIncremental(boolean enable) {
        incrementalFrequencyLabel.setEnabled(enable);
        incrementalFrequencySelector.setEnabled(enable);
        
        incrementalRetentionLabel.setEnabled(enable);
        incrementalRetentionComboBox.setEnabled(enable);
    }
    
    private void enableArchive(boolean enable) {
        archiveFrequencyLabel.setEnabled(enable);
        archiveFrequencySelector.setEnabled(enable);
        
        archiveRetentionLabel.setEnabled(enable);
        archiveRetentionComboBox.setEnabled(enable);
    }
    
    /**
     * One rule maximum is applied to the full, incremental and archive selectors; the snapshot
     * selector gets no maximum from the rule.
     */
    private void setMaximumFrequencies() {
        if (classAttributeRule != null) {
            long newMaximum = classAttributeRule.frequencyMax;
            fullFrequencySelector.setMaximum(newMaximum);
            incrementalFrequencySelector.setMaximum(newMaximum);
            archiveFrequencySelector.setMaximum(newMaximum);
        }
    }
    
    /**
     * Seeds the full, incremental and archive selectors from the rule's frequencyDefaults at
     * indexes 0, 1 and 5, after adjusting the incremental value against the full value.
     */
    private void setDefaultFrequencies() {
        if (classAttributeRule != null) {
            int fullFrequency = 0;
            int incrementalFrequency = 0;
            int archiveFrequency = 0;

            fullFrequency = classAttributeRule.frequencyDefaults[0];
            incrementalFrequency = classAttributeRule.frequencyDefaults[1];
            archiveFrequency = classAttributeRule.frequencyDefaults[5];

            
            // A weekly full gets a daily incremental; otherwise the
            // incremental must not be less frequent than the full.
            if (fullFrequency <= incrementalFrequency) {
                // Trace: full 604800 and incremental 604800 gives incremental 86400; full 86400
                // and incremental 172800 gives incremental 86400; full 172800 and incremental
                // 86400 stays unchanged because full is larger.
                if (fullFrequency == 604800) {
                    incrementalFrequency = 86400;
                } else {
                    incrementalFrequency = fullFrequency;
                }
            }

            // A selector that is not visible keeps its current value, and its default field is not
            // updated, so a later call will try again.
            if (fullFrequency != fullFrequencyDefault &&
                fullFrequencySelector.isVisible()) {
                fullFrequencySelector.setFrequency(fullFrequency);
                fullFrequencyDefault = fullFrequency;
            }
            if (incrementalFrequency != incrementalFrequencyDefault &&
                incrementalFrequencySelector.isVisible()) {
                incrementalFrequencySelector.setFrequency(incrementalFrequency);
                incrementalFrequencyDefault = incrementalFrequency;
            }

            if (archiveFrequency != archiveFrequencyDefault &&
                archiveFrequencySelector.isVisible()) {
                archiveFrequencySelector.setFrequency(archiveFrequency);
                archiveFrequencyDefault = archiveFrequency;
            }
        }
    }

    
    private void enableRetention(boolean enable) {
        fullRetentionLabel.setEnabled(enable);
        fullRetentionComboBox.setEnabled(enable);
        incrementalRetentionLabel.setEnabled(enable);
        incrementalRetentionComboBox.setEnabled(enable);
        archiveRetentionLabel.setEnabled(enable);
        archiveRetentionComboBox.setEnabled(enable);
    }
    
    /**
     * The retention list is cached on the wizard and loaded by server name only while that field
     * is null, so later calls reuse it. If loading leaves it null, the combo boxes keep their
     * current lists and retention is disabled.
     */
    private void initializeRetentionOptions() {
        
        if ( wizard.retentionLevelList == null)
            wizard.retentionLevelList = 
                RetentionLevelList.getListByServerName(
                    wizard.getPolicyResources().getServerName());
        
        if ( wizard.retentionLevelList != null) {
            fullRetentionComboBox.changeRetentionLevelList(wizard.retentionLevelList);
            incrementalRetentionComboBox.changeRetentionLevelList(wizard.retentionLevelList);
            archiveRetentionComboBox.changeRetentionLevelList(wizard.retentionLevelList);
        } else {
            enableRetention(false);
        }
        
        // The combo boxes are invalidated so that the next layout pass picks up any size change
        // caused by the new list.
        fullRetentionComboBox.invalidate();
        incrementalRetentionComboBox.invalidate();
        archiveRetentionComboBox.invalidate();
    }
    
    /**
     * Retention is enabled only when the list loaded and at least one of schedRetLevelEditable at
     * indexes 0, 1 or 4 is true; without a rule all three retention pairs are disabled. This runs
     * after enableFull and the others, so it overrides what they set for retention.
     */
    private void initializeRetentionSelection() {
        boolean enableRetention = false;
        if (classAttributeRule != null)
        {
            enableRetention = (wizard.retentionLevelList != null) &&
                              (classAttributeRule.schedRetLevelEditable[0] ||
                               classAttributeRule.schedRetLevelEditable[1]||
                               classAttributeRule.schedRetLevelEditable[4]);
            
            // All three combo boxes receive the single default from retLevelDefaults[0].
            selectDefaultRetentionLevel(classAttributeRule.retLevelDefaults[0]);
        }
        enableRetention(enableRetention); 
    }
    
    /**
     * The level is clamped to the rule's range, e.g. a default of 12 with retLevelMin 0 and
     * retLevelMax 9 becomes 9. classAttributeRule must be non-null here, which the only caller
     * checks.
     */
    private void selectDefaultRetentionLevel(int level) {
        level = Math.max(level, classAttributeRule.retLevelMin);
        level = Math.min(level, classAttributeRule.retLevelMax);
        fullRetentionComboBox.setRetentionLevel(level);
        incrementalRetentionComboBox.setRetentionLevel(level);
        archiveRetentionComboBox.setRetentionLevel(level);
    }
    
    /**
     * Always allows moving on. All four frequencies are copied even if their sections are
     * disabled; for isResidenceSS the three retention levels are stored as 0, which pageShown
     * later treats as the signal to reload the retention lists.
     */
    protected boolean canShowNext() {
        wizard.policyInfo.snapshotFrequency = snapshotFrequencySelector.getFrequency();
        wizard.policyInfo.fullFrequency = fullFrequencySelector.getFrequency();
        wizard.policyInfo.incrementalFrequency = incrementalFrequencySelector.getFrequency();
        wizard.policyInfo.archiveFrequency = archiveFrequencySelector.getFrequency();
        if (!wizard.policyInfo.isResidenceSS) {
            wizard.policyInfo.fullRetentionLevel =
                fullRetentionComboBox.getSelectedRetentionLevel();
            wizard.policyInfo.incrementalRetentionLevel =
                incrementalRetentionComboBox.getSelectedRetentionLevel();
            wizard.policyInfo.archiveRetentionLevel =
                    archiveRetentionComboBox.getSelectedRetentionLevel();
        } else {
            wizard.policyInfo.fullRetentionLevel = 0;
            wizard.policyInfo.incrementalRetentionLevel = 0;
            wizard.policyInfo.archiveRetentionLevel = 0;
        }
            
        return true;

    }

    /**
     * The next page is a fixed panel id, the same whatever choices were made on this page.
     */
    public int getNextPanel() {
        return 22;
    }
    
    /*
     * Get the HelpTopicInfo object for this wizard page.
     */
    public HelpTopicInfo getHelpTopicInfo() {

        // The help topic is created on the first request and the same object is returned after
        // that.
        if( helpTopicInfo == null ) {
                
            helpTopicInfo = new HelpTopicInfo(
                                  "AdvancedClient",//topic group.              
                        "HLIDD_ROTATIONDB");

        }
        return (helpTopicInfo);
    }

    /**
     * Only the flag is reset, so the layout is rebuilt on the next showing while any rule already
     * held is kept and not fetched again.
     */
    public void resetPage(String classType) {
        isFirstTime = true;
    }
}
