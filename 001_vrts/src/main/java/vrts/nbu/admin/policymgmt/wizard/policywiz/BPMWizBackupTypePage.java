/*
 * Builds the wizard page where full, incremental (differential or cumulative) and user backups are
 * chosen, each with a description label. Change listeners chain the widgets: toggling full backup
 * runs enableIncremental, which checks or unchecks the incremental box, whose own listener then
 * runs enableIncrementalRadios. Which options may be enabled comes from the superclass flags
 * enableFull, enableDifferential, enableCumulative and enableUser. The getters count an option as
 * selected only while its widget is enabled. Wizard property changes to classType swap the
 * full-backup description text.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * Page that determines backup types
 */

public class BPMWizBackupTypePage extends BPMWizAbstractBackupType
		implements PropertyChangeListener {
	// indent for child widgets
	static final int INDENT = 35;

	protected HelpTopicInfo helpTopicInfo = null;

	private JVCheckBox fullBackupCheckbox = new JVCheckBox(
			LocalizedString.WIZ_BACKUP_TYPE_FULL_BACKUP);

	private JVCheckBox incrementalBackupCheckbox = new JVCheckBox(
			LocalizedString.WIZ_BACKUP_TYPE_INCR_BACKUP);
	/**
	 * Check state of the incremental box saved by enableIncremental when full backup is unchecked
	 * and put back when full is checked again; starts false.
	 */
	private boolean incrementalSavedState_ = false;

	private ButtonGroup incrementalGroup = new ButtonGroup();
	private JVRadioButton differentialBackupCheckbox = new JVRadioButton(
			LocalizedString.WIZ_BACKUP_TYPE_DIFFERENTIAL_LABEL, false);
	private JVRadioButton cumulativeBackupCheckbox = new JVRadioButton(
			LocalizedString.WIZ_BACKUP_TYPE_CUMULATIVE_LABEL, false);
	// cheating to make both radios unselected
	private JRadioButton noSelectionRadio_ = new JRadioButton();
	/**
	 * Model of the radio that was selected before both visible radios were last disabled;
	 * enableIncrementalRadios restores it and calls isEnabled on it, so it must not be null once
	 * any radio becomes enabled.
	 */
	private ButtonModel lastSelectedRadio_;

	private JVCheckBox userBackupCheckbox = new JVCheckBox(
			LocalizedString.WIZ_BACKUP_TYPE_USER_BACKUP);

	/**
	 * Text is switched by propertyChange between the standard and the catalog wording.
	 */
	private MultilineLabel fullBackupDescription; // depends on policy type
	private MultilineLabel incrementalBackupDescription;
	private MultilineLabel userBackupDescription;

	public BPMWizBackupTypePage(int panelID, BackupPoliciesWizard wizard) {
		super(panelID, wizard);

		int wrapLabelWidth = getPreferredTextWidth();

		// page header
		int gridy = addHeader(WIZ_BACKUP_TYPE_HEADER, WIZ_BACKUP_TYPE_SUB_HEADER);

		// One Insets object serves every row; its fields are changed before each addTo to set that
		// row's spacing, with descriptions and radios indented by INDENT.
		Insets insets = new Insets(0, 0, 0, 0);
		insets.top = 10;
		insets.bottom = 0;
		insets.left = 10;
		insets.right = 10;

		// full backup
		addTo(this, fullBackupCheckbox, 0, gridy++, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0);
		insets.top = 3;
		insets.left = INDENT;
		insets.right = INDENT;
		fullBackupDescription = new MultilineLabel(WIZ_BACKUP_TYPE_FULL_BACKUP_DESC);
		fullBackupDescription.setSize(wrapLabelWidth, 1);
		addTo(this, fullBackupDescription, 0, gridy++, 1, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 0);

		insets.top = 5;
		insets.left = 10;
		insets.right = 10;

		// incremental backup
		addTo(this, incrementalBackupCheckbox, 0, gridy++, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0);
		insets.top = 3;
		insets.left = INDENT;
		insets.right = INDENT;
		incrementalBackupDescription = new MultilineLabel(
				WIZ_BACKUP_TYPE_INCR_BACKUP_DESC);
		incrementalBackupDescription.setSize(wrapLabelWidth, 1);
		addTo(this, incrementalBackupDescription, 0, gridy++, 1, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 0);

		// incremental type radios
		incrementalGroup.add(differentialBackupCheckbox);
		incrementalGroup.add(cumulativeBackupCheckbox);
		// This third member is never added to the layout; selecting it leaves both visible radios
		// unselected while the group still has a selection.
		incrementalGroup.add(noSelectionRadio_);
		differentialBackupCheckbox.setSelected(true);
		// Seeds lastSelectedRadio_ with differential so enableIncrementalRadios never reads a null
		// model.
		lastSelectedRadio_ = incrementalGroup.getSelection();

		addTo(this, differentialBackupCheckbox, 0, gridy++, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0);

		addTo(this, cumulativeBackupCheckbox, 0, gridy++, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0);

		insets.top = 5;
		insets.left = 10;
		insets.right = 10;

		// user backup
		addTo(this, userBackupCheckbox, 0, gridy++, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0);
		insets.top = 3;
		insets.bottom = 20;
		insets.left = INDENT;
		insets.right = INDENT;
		userBackupDescription = new MultilineLabel(WIZ_BACKUP_TYPE_USER_BACKUP_DESC);
		userBackupDescription.setSize(wrapLabelWidth, 1);
		addTo(this, userBackupDescription, 0, gridy++, 1, 1, 1.0, 0.0,
				GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL,
				insets, 0);

		// Empty filler with weighty 1.0 takes the leftover vertical space, keeping the rows above
		// packed at the top.
		JVLabel label = new JVLabel();
		addTo(this, label, 0, gridy++, 1, 1, 1.0, 1.0, GridBagConstraints.SOUTHWEST,
				GridBagConstraints.HORIZONTAL, insets, 0);

		// outta here if no full backup
		fullBackupCheckbox.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				// ChangeListener also fires on rollover, press and arm changes, so
				// enableIncremental acts only when the incremental box's enabled state disagrees
				// with what full backup and the flags require; repeated calls are otherwise
				// no-ops.
				enableIncremental();
			}
		});

		// outta here if no incrementals
		incrementalBackupCheckbox.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				// Same guard idea: enableIncrementalRadios changes nothing unless a radio's
				// enabled state must change.
				enableIncrementalRadios();
			}
		});

		// Registers this page for wizard property changes; only classType is handled.
		wizard.addWizardPropertyChangeListener(this);
	}

	public void propertyChange(PropertyChangeEvent e) {
		if (e.getPropertyName().equals("classType")) {
			if (e.getNewValue() != null) {
				// Type 35 gets the catalog wording and returns early; any other type restores the
				// standard text, and a null new value leaves the text unchanged.
				int newPolicyType = ((Integer) e.getNewValue()).intValue();
				// catalog policy type
				if (newPolicyType == 35) {
					fullBackupDescription
							.setText(LocalizedString.WIZ_BACKUP_TYPE_FULL_CATALOG_BACKUP_DESC);
					return;
				}

				fullBackupDescription.setText(LocalizedString.WIZ_BACKUP_TYPE_FULL_BACKUP_DESC);
			}
		}
	}

	/**
	 * Returns the help topic
	 */
	public HelpTopicInfo getHelpTopicInfo() {
		// Built on first request and reused afterwards.
		if (helpTopicInfo == null)
			helpTopicInfo = new HelpTopicInfo("Wizard", "HJIDD_SCHED_TYPE");
		return helpTopicInfo;
	}

	int getIndent() {
		return INDENT;
	}

	// backup type page defaults to Full, Incremental, Differential
	void initializeWidgets() {
		// Full is checked first so that enableIncremental, called after, finds full selected and
		// can enable the incremental box.
		fullBackupCheckbox.setSelected(true);
		userBackupCheckbox.setSelected(false);
		incrementalBackupCheckbox.setSelected(true);
		enableIncremental();
		// Differential starts checked only when the superclass allows differential backups.
		differentialBackupCheckbox.setSelected(enableDifferential);
		enableFull(true);
		enableUser(true);
	}

	/**
	 * Returns false for a disabled box even if it is checked; the three getters below follow the
	 * same rule, so an option that was suppressed never counts as chosen.
	 */
	boolean isFullBackupSelected() {
		boolean selected = false;
		if (fullBackupCheckbox.isEnabled())
			selected = fullBackupCheckbox.isSelected();
		return selected;
	}

	boolean isDifferentialBackupSelected() {
		boolean selected = false;
		if (differentialBackupCheckbox.isEnabled())
			selected = differentialBackupCheckbox.isSelected();
		return selected;
	}

	boolean isCumulativeBackupSelected() {
		boolean selected = false;
		if (cumulativeBackupCheckbox.isEnabled())
			selected = cumulativeBackupCheckbox.isSelected();
		return selected;
	}

	boolean isUserBackupSelected() {
		boolean selected = false;
		if (userBackupCheckbox.isEnabled())
			selected = userBackupCheckbox.isSelected();
		return selected;
	}

	// clear everything after call to super
	protected void initializePage(String title, DefaultPolicyResources resources) {
		// Runs after super.initializePage so that the five selections are cleared last; unchecking
		// incremental also fires its listener, which updates the radios.
		super.initializePage(title, resources);
		fullBackupCheckbox.setSelected(false);
		incrementalBackupCheckbox.setSelected(false);
		differentialBackupCheckbox.setSelected(false);
		cumulativeBackupCheckbox.setSelected(false);
		userBackupCheckbox.setSelected(false);
	}

	// disables/enables the whole widget set
	private void enableFull(boolean enable) {
		// The superclass flag overrides the argument: enableFull(true) still leaves the box
		// disabled when enableFull is false, and likewise for enableUser.
		enable = enable && enableFull;
		fullBackupCheckbox.setEnabled(enable);
		fullBackupDescription.setEnabled(enable);
	}

	private void enableIncremental(boolean enable) {
		enable = enable && (enableDifferential || enableCumulative);
		if (!enable)
			incrementalBackupCheckbox.setSelected(false);
		incrementalBackupCheckbox.setEnabled(enable);
		incrementalBackupDescription.setEnabled(enable);
	}

	private void enableUser(boolean enable) {
		enable = enable && enableUser;
		userBackupCheckbox.setEnabled(enable);
		userBackupDescription.setEnabled(enable);
	}

	// enables the lower buttons respecting what is possible
	private void enableIncrementalOptions(boolean enable) {
		if (!enable)
			incrementalGroup.setSelected(null, true);
		differentialBackupCheckbox.setEnabled(enable && enableDifferential);
		cumulativeBackupCheckbox.setEnabled(enable && enableCumulative);
		if (differentialBackupCheckbox.isEnabled())
			incrementalGroup.setSelected(differentialBackupCheckbox.getModel(),
					true);
	}

	// un/subordinates the incrementals
	private void processFullBackupCheckboxEvent() {
		boolean enable = fullBackupCheckbox.isSelected();
		if (!enable)
			enableIncrementalOptions(false);
		enableIncremental(enable);
	}

	// un/subordinates the incremental types
	private void processIncrementalBackupCheckboxEvent() {
		enableIncrementalOptions(incrementalBackupCheckbox.isSelected());
	}

	/*
	 * Enables the incremental checkbox only while full backup is selected and
	 * an incremental type is available, saving and restoring its check state.
	 */
	private void enableIncremental() {
		// Should they be enabled? if not, disable, save the selection
		boolean enable = fullBackupCheckbox.isSelected()
				&& (enableDifferential || enableCumulative);

		// are we in the expected state?
		if (enable ^ incrementalBackupCheckbox.isEnabled()) {
			// no, something has changed, unhide or suppress
			if (enable) {
				// Re-enabling restores the saved check. Example: full and incremental checked,
				// user unchecks full, saved state becomes true; checking full again re-checks
				// incremental.
				incrementalBackupCheckbox.setSelected(incrementalSavedState_);
			} else {
				// remember the check state for when it comes back
				incrementalSavedState_ = incrementalBackupCheckbox.isSelected();
				// Unchecking here fires the incremental listener, so the radios are disabled in
				// the same cascade.
				incrementalBackupCheckbox.setSelected(false);
			}
			// The description follows the checkbox's enabled state.
			incrementalBackupCheckbox.setEnabled(enable);
			incrementalBackupDescription.setEnabled(enable);
		}

	}

	/**
	 * If incremental backup is checked, handle check state of differential and
	 * cumulative radios
	 */
	private void enableIncrementalRadios() {
		// Should they be enabled? if not, disable, save the selection
		boolean enable = incrementalBackupCheckbox.isSelected();
		// Each radio is enabled only while incremental is checked and its own superclass flag
		// allows it.
		boolean differentialEnable = enable && enableDifferential;
		boolean cumulativeEnable = enable && enableCumulative;

		// are we in the expected state?
		if (differentialEnable ^ differentialBackupCheckbox.isEnabled()
				|| cumulativeEnable ^ cumulativeBackupCheckbox.isEnabled()) {
			// no, something has changed, unhide or suppress
			differentialBackupCheckbox.setEnabled(differentialEnable);
			cumulativeBackupCheckbox.setEnabled(cumulativeEnable);

			// With no radio available, the current selection is remembered before the hidden radio
			// takes it, so it can be restored later. Example: cumulative selected, incremental
			// unchecked, lastSelectedRadio_ becomes cumulative's model; on re-checking with
			// cumulative allowed, cumulative is selected again.
			if (!differentialEnable && !cumulativeEnable) {
				// no choices
				lastSelectedRadio_ = incrementalGroup.getSelection();
				// Clears both visible radios by selecting the hidden group member.
				noSelectionRadio_.setSelected(true);
			} else if (lastSelectedRadio_.isEnabled()) {
				// restore the previous selection
				incrementalGroup.setSelected(lastSelectedRadio_, true);
			} else if (lastSelectedRadio_ == differentialBackupCheckbox.getModel()) {
				// differential unavailable, fall back to cumulative
				cumulativeBackupCheckbox.setSelected(true);
			} else {
				// anything else, just default to differential
				differentialBackupCheckbox.setSelected(true);
			}
		}

	}
}
