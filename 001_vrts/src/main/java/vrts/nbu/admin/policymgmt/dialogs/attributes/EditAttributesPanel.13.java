package vrts.nbu.admin.policymgmt.dialogs.attributes;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;
import vrts.common.swing.JVNumberSpinner;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.GUIHelper;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.IDataClassificationSelectionProvider;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.policymgmt.common.AttributesEditor;
import vrts.nbu.admin.policymgmt.common.ClassVariableEditPanel;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.util.AttributeChange;
import vrts.nbu.admin.policymgmt.util.AttributeChangeListener;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.admin.FrozenImageConstants;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

/**
 * Panel extensions relating to policy attributes editing.
 */
public class EditAttributesPanel
	extends
		ClassVariableEditPanel
	implements
		AttributesEditor,
		LocalizedString,
		BackupPoliciesConstants,
		IPreferredServerProvider,
		EditClassTabPanel,
		NBUHelpConstants,
		SnapshotParameterProvider,
		IDataClassificationSelectionProvider,
		ClassAttributeRule.PolicyAttributes,
		FrozenImageConstants,
		vrts.nbu.admin.LocalizedConstants,
		vrts.nbu.LocalizedConstants

{
	private InnerAttributeChangeListener attributeChangeListener = new InnerAttributeChangeListener();
	private InnerStorageUnitComboBox classStorageUnitComboBox;
	private KeywordPhraseEditor keywordPhraseField;
	private DataClassificationComboBox m_DataClassificationComboBox;

	/**
	 * Special subclass of JVNumberSpinner which implements the AttributeChange
	 * interface.
	 */
	private class MonitoredNumberSpinner
		extends JVNumberSpinner
		implements AttributeChange
	{
		/**
		 * Standard JVNumberSpinner constructor with common number spinner
		 * emulation turned on.
		 * @param init Initial value.
		 * @param step Spin step size.
		 * @param max Column size of input field.
		 * @param blankWhenDisabled Whether to blank the input when the spinner
		 * component is disabled.
		 */
		public MonitoredNumberSpinner(int init, int step, int max, boolean blankWhenDisabled)
		{
			super(init, step, max, blankWhenDisabled);
			setEmulateCommonNumberSpinner(true);
		}
		/**
		 * Standard JVNumberSpinner constructor with common number spinner
		 * emulation turned on.
		 * @param init Initial value.
		 * @param step Spin step size.
		 * @param max Column size of input field.
		 */
		public MonitoredNumberSpinner(int init, int step, int max)
		{
			super(init, step, max);
			setEmulateCommonNumberSpinner(true);
		}
		public void addAttributeChangeListener (AttributeChangeListener listener)
		{
			addChangeListener(listener);
		}

	}

    /**
     * Helper method to refresh the storage unit list on demand.
     *
     */
    private void refreshStorageUnitList() {
        // Only rebuild the list when the user changed the data classification,
        // keeping the previously selected storage unit.
        if (m_DataClassificationComboBox.userChangedSelection()) {
            // The selection is read before the list is rebuilt and set again afterward, so the
            // user's storage unit choice survives the rebuild.
            IStorageUnitData oldStorageUnitSelection = (IStorageUnitData)classStorageUnitComboBox.getSelectedItem();
            classStorageUnitComboBox.initializeStorageUnitList();
            classStorageUnitComboBox.setSelectedItem(oldStorageUnitSelection);
        }
    }

	/**
	 * Panel responsible for managing the "Max Jobs/class:" checkbox and
	 * it's corresponding numerical input box.
	 *
	 * This component generates AttributeChangeNotifications when the
	 * checkbox or spinner are modifed.
	 */
	class MaxJobsLimiter
		extends
			JPanel
		implements
			AttributePropertyEditor
	{
		//----------------------------------------------------------------------
		//	Helper components
		//----------------------------------------------------------------------
		MonitoredCheckBox limitMaxJobsCheckbox = new MonitoredCheckBox(LocalizedString.MAX_JOBS_PER_CLASS_LABEL);
		MonitoredNumberSpinner maxJobsPerClassSpinner = new MonitoredNumberSpinner(1, 1, 5, true);

		/**
		 * Holds -1 when no value is saved. Any saved value is at least 1.
		 */
		int saveMaxJobsValue = -1;
		/**
		 * Stays null until the rule first makes the limit uneditable. While null, re-enabling
		 * forces the rule's default display instead of restoring a saved state.
		 */
		Boolean saveCheckboxState = null;

		//----------------------------------------------------------------------
		//	MaxJobsLimiter Constructor
		//----------------------------------------------------------------------
		MaxJobsLimiter()
		{
			// Set our layout manager.
			//
			setLayout(new GridBagLayout());

			// Initial bounds; reset() replaces them with the rule's limits.
			//
			maxJobsPerClassSpinner.setMaximumValue(99999);
			maxJobsPerClassSpinner.setMinimumValue(1);

			// Pack our components into a single row.
			//
			Insets insets = new Insets(5, 0, 0, 0);
			GUIHelper.addTo(this, limitMaxJobsCheckbox,   0,0, 1,1, 1.0, 0.0, 18, 2,insets,0);
			GUIHelper.addTo(this, maxJobsPerClassSpinner, 1,0, 1,1, 0.33, 0.0, 18, 2,insets,0);
			GUIHelper.addTo(this, Box.createHorizontalGlue(), 2,0, 1,1, 0.67, 0.0, 18, 2,insets,0);

			// Add a listener to the checkbox to handle toggling
			// input component enable states.
			//
			limitMaxJobsCheckbox.addItemListener(
				new ItemListener()
				{
					public void itemStateChanged(ItemEvent e)
					{
						processOptionStateChange();
					}
				});
		}

		public void addAttributeChangeListener (AttributeChangeListener listener)
		{
			limitMaxJobsCheckbox.addAttributeChangeListener(listener);
			maxJobsPerClassSpinner.addAttributeChangeListener(listener);
		}

		public String getAttributeChangeMethod()
		{
			// This is a fixed name, unlike the checkpoint selector, which takes its name from its
			// constructor.
			return "noop";
		}

		public AttributeKey getKey()
		{
			return AttributeKey.MAX_JOBS;
		}

		/**
		 * Callback method assigned as a listener to the "Limit..." checkbox. Handles
		 * selection state changes by enabling/disabling child input component.
		 */
		private void processOptionStateChange()
		{
			boolean optionSelected = limitMaxJobsCheckbox.isSelected();

			if (optionSelected == false)
			{
				saveMaxJobsValue = maxJobsPerClassSpinner.getCurrentValue();
			}
			else
			{
				// A value of -1 means nothing was saved, so the first check of the box uses the
				// rule's minimum, raised to at least 1 and capped at the rule's maximum. For
				// example, a minimum of 0 and a maximum of 10 gives 1, and a minimum of 5 gives 5.
				if (saveMaxJobsValue == -1)
				{
					saveMaxJobsValue = 1;
					if (rule != null)
					{
						saveMaxJobsValue = Math.max(1, rule.maxJobsPerClassMin);
						saveMaxJobsValue = Math.min(saveMaxJobsValue, rule.maxJobsPerClassMax);
					}
				}

				maxJobsPerClassSpinner.setCurrentValue(saveMaxJobsValue);
				// The saved value is cleared once restored, so the next uncheck captures the value
				// shown at that time.
				saveMaxJobsValue = -1;
			}

			// Always use blank text when disabled.
			//
			maxJobsPerClassSpinner.setBlankTextWhenDisabled(true);
			setEnabledSpinner(optionSelected);

			// If the option is now enabled and the spinner is showing, we
			// want to shift focus to it.
			//
			if (optionSelected && maxJobsPerClassSpinner.isShowing())
				maxJobsPerClassSpinner.requestFocus();
		}

		/**
		 * Clears the saved value and reapplies the rule's limits.
		 */
		void reset()
		{
			saveMaxJobsValue = -1;

			// If the user had entered a value which greater than the current
			// maximum specify then change it to the maximum allowed.
			// Leave it unchanged if it's less than the maximum. 
			//
			int value = maxJobsPerClassSpinner.getCurrentValue();
			setMaximum();
			setMinimum();
			int max = maxJobsPerClassSpinner.getMaximumValue();
			if (value > max)
				maxJobsPerClassSpinner.setCurrentValue(max);
		}

		/**
		 * Helper method to set the maximum jobs/class value.
		 */
		void setMaximum()
		{
			// Without a rule the maximum falls back to 999 and the minimum to 0. These replace the
			// 99999 and 1 set in the constructor.
			int maxJobs = 999;

			if (rule != null)
				maxJobs = rule.maxJobsPerClassMax;	
			
			maxJobsPerClassSpinner.setMaximumValue(maxJobs);
		}

		/**
		 * Helper method to set the minimum jobs/class value.
		 */
		void setMinimum()
		{
			int minJobs = 0;
			if (rule != null)
				minJobs = rule.maxJobsPerClassMin;
			
			maxJobsPerClassSpinner.setMinimumValue(minJobs);
		}

		/**
		 * Returns the maximum number of concurrent jobs for the policy.
		 *
		 * @return Integer.MAX_VALUE when unlimited, the rule's default when the
		 *     value is not editable, or 0 when there is no rule set.
		 */
		int getMaxJobsPerClass() throws NumberFormatException
		{
			int max = 0;
			if (rule != null)
			{
				if (rule.maxJobsPerClassEditable)
				{
					if (limitMaxJobsCheckbox.isSelected())
						max = getMaxJobsValue();
					else
						max = Integer.MAX_VALUE;
				}
				else
					max = rule.maxJobsPerClassDefaults[0];
			}

			return (max);
		}

		private int getMaxJobsValue()
			throws NumberFormatException
		{
			// Get the current value
			//
			int value = maxJobsPerClassSpinner.getCurrentValue();

			if (isInvalid(value) == true)
			{
				String msg;
				if (rule != null)
					msg = format(LocalizedString.INVALID_MAX_JOBS_PER_CLASS_RANGE_MSG, new String[] {String.valueOf(rule.maxJobsPerClassMin), String.valueOf(rule.maxJobsPerClassMax)});
				else
					msg = LocalizedString.INVALID_MAX_JOBS_PER_CLASS_MSG;

				// The spinner is recorded as the component in error before the exception leaves
				// this method.
				lastErrorComponent = maxJobsPerClassSpinner;
				throw (new NumberFormatException(msg));
			}

			return (value);
		}

		private boolean isInvalid(int value)
		{
			// With no rule every value counts as invalid, so getMaxJobsValue always throws until a
			// rule is set.
			boolean invalid = true;
			if (rule != null)
				invalid = (value < rule.maxJobsPerClassMin || value > rule.maxJobsPerClassMax);
			return (invalid);
		}

		/**
		 * Enables the limiter only when the current rule set allows the value
		 * to be edited, saving and restoring the checkbox state across changes.
		 */
		void setEnabled()
		{
			// This reads the panel's own enabled flag, which setEnabled(boolean) sets last, not
			// the state of the child components.
			boolean wasEnabled		= super.isEnabled();
			boolean shouldEnable	= (rule != null && rule.maxJobsPerClassEditable);

			// Becoming disabled
			//
			if ((rule != null) && (wasEnabled == true) && (shouldEnable == false))
			{
				boolean option = limitMaxJobsCheckbox.isSelected();
				// The default is true when the rule's default is unlimited. In that case the
				// checkbox is shown unchecked and the disabled spinner shows no number.
				boolean def = rule.maxJobsPerClassDefaults[0] == Integer.MAX_VALUE;

				// Force the default display state
				//
				if (def == option)
					limitMaxJobsCheckbox.setSelected(!def);
				maxJobsPerClassSpinner.setBlankTextWhenDisabled(def);

				// Save the option's current state
				//
				saveCheckboxState = new Boolean(option);
			}

			// Becoming enabled
			//
			if ((rule != null) && (wasEnabled == false) && (shouldEnable == true))
			{
				if (saveCheckboxState == null)
				{
					boolean def = rule.maxJobsPerClassDefaults[0] == Integer.MAX_VALUE;

					// Force the default display state
					//
					if (def == limitMaxJobsCheckbox.isSelected())
						limitMaxJobsCheckbox.setSelected(!def);
					maxJobsPerClassSpinner.setBlankTextWhenDisabled(def);

					// Toggle the spinner to refresh its display
					//
					maxJobsPerClassSpinner.setEnabled(true);
					maxJobsPerClassSpinner.setEnabled(false);
				}
				else
				{
					// Restore the checkbox's saved state
					//
					limitMaxJobsCheckbox.setSelected(saveCheckboxState.booleanValue());

					// Toggle the spinner to refresh its display
					//
					maxJobsPerClassSpinner.setBlankTextWhenDisabled(true);

					maxJobsPerClassSpinner.setEnabled(true);
					maxJobsPerClassSpinner.setEnabled(false);
				}
			}

			// Runs on every call, including when no transition happened or there is no rule.
			// Without a rule the limiter is disabled.
			setEnabled(shouldEnable);
		}

		/**
		 * SetEnabled forces the object's component hierarchy to track its own
		 * state through an override.
		 */
		public void setEnabled(boolean enable)
		{
			limitMaxJobsCheckbox.setEnabled(enable);

			boolean spinnerWantsToBeEnabled;
			// The spinner is enabled only when the panel is enabled and the checkbox is checked.
			// Child components are updated before the panel's own flag.
			if (enable)
				spinnerWantsToBeEnabled = limitMaxJobsCheckbox.isSelected();
			else
				spinnerWantsToBeEnabled = false;

			setEnabledSpinner(spinnerWantsToBeEnabled);

			super.setEnabled(enable);
		}

		private void setEnabledSpinner(boolean enable)
		{
			if (enable == false)
			{
				// Focus is moved away before disabling, so it is not left on a disabled spinner.
				if (maxJobsPerClassSpinner.hasFocus() == true)
					maxJobsPerClassSpinner.transferFocus();
			}
			maxJobsPerClassSpinner.setEnabled(enable);
			maxJobsPerClassSpinner.setEditable(enable);
		}

		/**
		 * Sets the display value for the control based on the attributes node.
		 *
		 * @param attributesNode The policy attributes node, or null.
		 */
		void setMaxJobsPerClass(AttributesNode attributesNode)
		{
			saveMaxJobsValue = -1;

			if (attributesNode != null)
			{
				int maxJobsPerClass = attributesNode.getMaxJobsPerClass();
				boolean unlimited = (maxJobsPerClass == Integer.MAX_VALUE);

				// Enable all components, for the sake of the blank text
				//
				setEnabled(true);

				// Force the checkbox's correct display state
				//
				if (limitMaxJobsCheckbox.isSelected() == unlimited)
					limitMaxJobsCheckbox.setSelected(!unlimited);

				// Enable the spinner only when the jobs are limited
				//
				setEnabledSpinner(!unlimited);

				if (unlimited == false)
				{
					maxJobsPerClassSpinner.setCurrentValue(maxJobsPerClass);

					// The loaded value is kept as the saved value.
					saveMaxJobsValue = maxJobsPerClass;
				}

				// Can the value be changed -- disable as appropriate.
				if (rule == null || rule.maxJobsPerClassEditable == false)
				{
					// When the value cannot be edited, the spinner is blanked only for an
					// unlimited value, so a limited value stays visible while disabled.
					maxJobsPerClassSpinner.setBlankTextWhenDisabled(unlimited);

					setEnabled(false);
				}
			}
			else
				setEnabled(false);
		}
	} // End of class MaxJobsLimiter


	// Special monitored checkbox component for the "Checkpoint"...
	//
	class CheckpointRestartSelector
		extends
			JPanel
		implements
			AttributePropertyEditor
	{
		//----------------------------------------------------------------------
		//	Helper components
		//----------------------------------------------------------------------
		MonitoredCheckBox		checkpointRestartCheckbox;
		MonitoredNumberSpinner	checkpointRestartSpinner;
		JLabel					checkpointRestartMinutesLabel;

		int saveCheckpointValue = -1;

		// Attribute change method name returned by getAttributeChangeMethod().
		//
		private String attributeChangeMethod;

		/**
		 * These hold the rule's bounds for the current checkbox state and are what validateInput
		 * checks against. Both start at 0 until setMaximum and setMinimum run.
		 */
		int maxValue = 0;
		int minValue = 0;

		//----------------------------------------------------------------------
		//	CheckpointRestartSelector Constructor
		//----------------------------------------------------------------------
		CheckpointRestartSelector(String attributeChangeMethod)
		{
			// Save the attribute change method name.
			//
			this.attributeChangeMethod = attributeChangeMethod;

			// Set our layout manager.
			//
			setLayout(new GridBagLayout());

			// Create the two components.
			//
			checkpointRestartCheckbox	= new MonitoredCheckBox(LocalizedString.CHECKPOINT_RESTART_LABEL);
			// Unlike the max jobs spinner, this one keeps its number visible when disabled, so the
			// unchecked state still shows the default interval.
			checkpointRestartSpinner	= new MonitoredNumberSpinner(0, 1, 5, false);

			// The maximum is 0 until setMaximum applies the rule's bounds.
			checkpointRestartSpinner.setMaximumValue(0);
			checkpointRestartSpinner.setAutoSetsMinOnInvalid(false);

			// "Minutes" label...
			//
			checkpointRestartMinutesLabel = new JLabel(vrts.shared.LocalizedConstants.LB_minutes);

			// Pack the components into a single row
			//
			Insets insets = new Insets(0, 0, 0, 0);
			GUIHelper.addTo(this, checkpointRestartCheckbox, 0, 0, 1, 1, 1.0, 0.0, 18, 2, insets, 0);
			insets.left = 28;
			GUIHelper.addTo(this, checkpointRestartSpinner, 1, 0, 1, 1, 0.0, 0.0, 18, 2, insets, 0);
			insets.left = 7;
			GUIHelper.addTo(this, checkpointRestartMinutesLabel, 2, 0, 1, 1, 1.0, 0.0, 18, 1, insets, 0);

			// Add a listener to the checkbox for handling toggling the input component.
			//
			checkpointRestartCheckbox.addItemListener(
				new ItemListener()
				{
					public void itemStateChanged(ItemEvent e)
					{
						processOptionStateChange();
					}
				});

			// The selector starts disabled until setCheckpointRestart loads a node.
			setEnabled(false);
		}

		public void addAttributeChangeListener(AttributeChangeListener listener)
		{
			checkpointRestartCheckbox.addAttributeChangeListener(listener);
			checkpointRestartSpinner.addAttributeChangeListener(listener);
		}

		public String getAttributeChangeMethod()
		{
			return attributeChangeMethod;
		}

		public AttributeKey getKey()
		{
			return AttributeKey.CHECKPOINT_RESTART;
		}

		public Component getFocusComponent()
		{
			return (checkpointRestartSpinner.getTextComponent());
		}

		public String validateInput()
		{
			String errMsg = null;	// Assume input is valid.

			if (checkpointRestartCheckbox.isSelected())
			{
				int value = checkpointRestartSpinner.getCurrentValue();
				if (value < minValue || value > maxValue)
				{
					errMsg = SharedUtil.format(LocalizedString.INVALID_CHECKPOINT_INTERVAL_MSG,
									new String[]{ String.valueOf(value),
												  String.valueOf(minValue),
												  String.valueOf(maxValue) });
				}
			}

			return (errMsg);
		}

		/**
		 * Callback method assigned as a listener to the "Checkpoint/Restart..."
		 * checkbox. Handles selection state changes by enabling/disabling child
		 * input component.
		 */
		private void processOptionStateChange()
		{
			boolean optionSelected = checkpointRestartCheckbox.isSelected();

			// Nothing happens unless the checkbox and spinner states differ, so an event that does
			// not change the option leaves the value alone.
			if (optionSelected != checkpointRestartSpinner.isEnabled())
			{
				int newValue;
				// This is true when an enabled spinner is being unchecked. The typed interval is
				// kept for a later re-check, and the spinner shows the rule's default for the
				// unchecked state.
				boolean wasBackup = (optionSelected == false && checkpointRestartSpinner.isEnabled());

				if (wasBackup)
				{
					saveCheckpointValue = checkpointRestartSpinner.getCurrentValue();
					newValue = getDefault(false);
				}
				else
				{
					if (saveCheckpointValue == -1)
						saveCheckpointValue = getDefault(true);

					newValue = saveCheckpointValue;
				}

				// The bounds for the new state are applied before the new value is set.
				setMaximum(optionSelected);
				setMinimum(optionSelected);

				checkpointRestartSpinner.setCurrentValue(newValue);

				setEnabledSpinner(optionSelected);

				// If the option is now enabled and the spinner is showing, we
				// want to shift focus to it.
				//
				if (optionSelected && checkpointRestartSpinner.isShowing())
					checkpointRestartSpinner.requestFocus();
			}
		}

		/**
		 * Helper method to set the maximum checkpoint interval value.
		 */
		void setMaximum(boolean enabled)
		{
			int maximum = 0;
			if (rule != null)
				maximum = rule.getCheckpointRestartIntervalMaximum(enabled);
			this.maxValue = maximum;
			checkpointRestartSpinner.setMaximumValue(maximum);
		}

		/**
		 * Helper method to set the minimum checkpoint interval value.
		 */
		void setMinimum(boolean enabled)
		{
			int minimum = 0;
			if (rule != null)
				minimum = rule.getCheckpointRestartIntervalMinimum(enabled);

			this.minValue = minimum;
			// The spinner's own floor stays at 0 and the rule's minimum is only shown as a tip. A
			// typed value below the minimum is therefore kept and is reported by validateInput
			// through minValue.
			checkpointRestartSpinner.setMinimumValue(0);
			checkpointRestartSpinner.setTipMinimumValue(minimum);
		}

		/**
		 * Returns the rule's default interval for the given option state.
		 */
		private int getDefault(boolean backup)
		{
			int defaultMinutes = 0;
			if (rule != null)
				defaultMinutes = rule.getCheckpointRestartIntervalDefault(backup);
			return (defaultMinutes);
		}

		/**
		 * Sets the spinner to the rule's default interval for the given option state.
		 */
		void setDefault(boolean backup)
		{
			int defaultMinutes = 0;
			if (rule != null)
				defaultMinutes = rule.getCheckpointRestartIntervalDefault(backup);
			checkpointRestartSpinner.setCurrentValue(defaultMinutes);
		}

		boolean isCheckpointRestartSelected()
		{
			return (checkpointRestartCheckbox.isSelected());
		}

		int getCheckpointInterval()
			throws NumberFormatException
		{
			return (checkpointRestartSpinner.getCurrentValue());
		}

		/**
		 * SetEnabled forces the object's component hierarchy to track its own
		 * state through an override.
		 */
		public void setEnabled(boolean enable)
		{
			checkpointRestartCheckbox.setEnabled(enable);

			boolean spinnerWantsToBeEnabled;

			if (enable)
				spinnerWantsToBeEnabled = checkpointRestartCheckbox.isSelected();
			else
				spinnerWantsToBeEnabled = false;

			setEnabledSpinner(spinnerWantsToBeEnabled);

			super.setEnabled(enable);
		}

		private void setEnabledSpinner(boolean enable)
		{
			if (enable == false)
			{
				if (checkpointRestartSpinner.hasFocus() == true)
					checkpointRestartSpinner.transferFocus();
			}
			checkpointRestartSpinner.setEnabled(enable);
			checkpointRestartSpinner.setEditable(enable);

			checkpointRestartMinutesLabel.setEnabled(enable);
		}

		/**
		 * Sets the checkbox, interval and enabled state from the attributes node.
		 *
		 * @param attributesNode The policy attributes node, or null.
		 */
		void setCheckpointRestart (AttributesNode attributesNode)
		{
			saveCheckpointValue = -1;

			boolean enable = false;
			boolean selected = false;
			int value = 0;

			if (attributesNode != null && rule != null)
			{
				// Clamp the interval to the rule's bounds.
				//
				selected = attributesNode.getCheckpointRestart ();
				value = attributesNode.getCheckpointRestartInterval ();

				// The maximum is applied first and the minimum second, so the minimum wins if the
				// two cross. For example, an interval of 500 with a maximum of 360 and a minimum
				// of 5 gives 360. Without a node or a rule, the box is unchecked, the interval is
				// 0 and the selector is disabled.
				value = Math.min(value, rule.getCheckpointRestartIntervalMaximum (selected));
				value = Math.max(value, rule.getCheckpointRestartIntervalMinimum (selected));

				enable = rule.isCheckpointRestartEditable(attributesNode);
			}

			checkpointRestartCheckbox.setSelected(selected);

			setMaximum(selected);
			setMinimum(selected);

			checkpointRestartSpinner.setCurrentValue(value);

			setEnabled(enable);
		}

		/**
		 * Updates the checkbox, interval and enabled state after the policy
		 * type changed, keeping the current interval within the rule's bounds.
		 */
		void setCheckpointRestart(int classType)
		{
			int value = 0;

			boolean enable = false;
			boolean selected = false;

			if (rule != null)
			{
				// Editability is judged from this panel's current attributes rather than from a
				// node. When it is not editable, the box is cleared and the interval is 0.
				enable = rule.isCheckpointRestartEditable (EditAttributesPanel.this);

				if (enable == true)
				{
					selected = checkpointRestartCheckbox.isSelected ();

					if (selected == true)
					{
						value = checkpointRestartSpinner.getCurrentValue ();

						value = Math.min(value, rule.getCheckpointRestartIntervalMaximum(true));
						value = Math.max(value, rule.getCheckpointRestartIntervalMinimum(true));
					}
					else
						value = getDefault(false);
				}
			}

			checkpointRestartCheckbox.setSelected(selected);

			setMaximum(selected);
			setMinimum(selected);

			checkpointRestartSpinner.setCurrentValue(value);

			setEnabled(enable);
		}
	} // End of class CheckpointRestartSelector


	/**
	 * Keyword phrase document that prevents the user from entering a keyword
	 * phrase longer than 128 characters when the field already has content.
	 */
	 
	class KeywordDocument
		extends PlainDocument
	{
		public void insertString(int offset, String str, AttributeSet a)
			throws BadLocationException
		{
			// The length is measured from the field's whole text plus the insert, whatever the
			// offset. When the field is empty, an insert of any length is accepted, so a long
			// paste into an empty field is not cut.
			String		currentText	= keywordPhraseField.getText();
			String		text;
			int			length;

			if (currentText == null)
				currentText = "";
			text = currentText + str;

			length = text.length();

			/*
				Cannot exceed 128 characters if textfield already has text and the user is
				attempting to append more text.
			*/
			if (length > 128 && currentText.equals("") == false)
			{
				try
				{
					/*
						No character is inserted if the length exceeds the limit.
						Let the user know by beeping.
					*/
					Toolkit.getDefaultToolkit().beep();
					return;
				}
				catch (Exception e)
				{}
				catch (Error e)
				{}
			}

			super.insertString(offset, str, a);
		}
	} // End of class KeywordDocument.

	/**
	 * This is true only while the deferred policy type processing runs.
	 */
	public boolean isClassTypeChanged = false;

	class ClassTypeActionListener implements ActionListener {
		public void actionPerformed (ActionEvent ae) {
			// The work is deferred to a later event dispatch, so it runs after the action event
			// that triggered it has finished.
			CommonUtil.invokeLater(new Runnable() {
			    public void run () {
				isClassTypeChanged = true;
				// Attribute change events are muted while the policy type change is applied, so
				// the many control updates it causes do not each report a change. A single
				// processAttributeChanged call follows once the listener is live again.
				attributeChangeListener.disabled = true;
				processClassTypeSelection();
				attributeChangeListener.disabled = false;
				processAttributeChanged();
				isClassTypeChanged = false;
			    }
			});
		}
	}

}
