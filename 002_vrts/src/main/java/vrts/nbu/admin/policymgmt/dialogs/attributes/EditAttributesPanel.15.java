package vrts.nbu.admin.policymgmt.dialogs.attributes;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;
import vrts.common.swing.JVNumberSpinner;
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

public class EditAttributesPanel extends ClassVariableEditPanel
    implements AttributesEditor,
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
                           vrts.nbu.LocalizedConstants {

    private InnerStorageUnitComboBox classStorageUnitComboBox;
    private KeywordPhraseEditor keywordPhraseField; 
    private DataClassificationComboBox m_DataClassificationComboBox;


	// A number spinner that forwards AttributeChangeListener
	// registrations as change listeners, so it can take part in
	// attribute change monitoring.
    private class MonitoredNumberSpinner extends JVNumberSpinner 
	    implements AttributeChange {
		
		public MonitoredNumberSpinner(int defaultValue, int increment,
							int columns, boolean allowNullValue) {
			// Invoke the superclass's constructor.

			super (defaultValue, increment, columns, allowNullValue);
			
			// Set the special identity flag so that the component
			// is a direct replacement for JNumberSpinner.

			// This next statement must come after the call to super.
			
			setEmulateCommonNumberSpinner(true);
		}
		
        public MonitoredNumberSpinner(int defaultValue, int increment,
                                      int columns) {
		
			// Invoke the superclass's constructor.

                        super (defaultValue, increment, columns);
		
			// Set the special identity flag so that the component
			// is a direct replacement for JNumberSpinner.

			// This next statement must come after the call to super.

                        setEmulateCommonNumberSpinner(true);
		}

		public void addAttributeChangeListener (AttributeChangeListener acl) {
			// Attribute change listeners receive the spinner's ordinary change events.
			addChangeListener (acl);
		}
    }

    protected void dataClassChanged(PropertyChangeEvent evt) {
        refreshStorageUnitList();
    }

    private void refreshStorageUnitList() {
        // Only a user-made classification change rebuilds the list.
        if (m_DataClassificationComboBox.userChangedSelection()) {
            // Captured before the rebuild and reapplied after it, so the rebuild alone does not
            // change the chosen storage unit.
            IStorageUnitData oldStorageUnitSelection = (IStorageUnitData)classStorageUnitComboBox.getSelectedItem();
            classStorageUnitComboBox.initializeStorageUnitList();
            classStorageUnitComboBox.setSelectedItem(oldStorageUnitSelection);
        }
    }

    // Allows the user to enter the 'Max jobs per policy' value.
    //
    class MaxJobsLimiter extends JPanel implements
                                           AttributePropertyEditor {
					   
	MonitoredCheckBox limitMaxJobsCheckbox = 
	    new MonitoredCheckBox (
		LocalizedString.MAX_JOBS_PER_CLASS_LABEL);

	/**
	 * Starts at 1, step 1, 5 columns, and allows a null value.
	 */
	MonitoredNumberSpinner maxJobsPerClassSpinner = new MonitoredNumberSpinner(1, 1, 5, true);
            
	// Spinner value kept while the limit is switched off; -1 means none.
	int saveMaxJobsValue = -1;    
        /**
         * Checkbox state captured when the rule made the panel non-editable; null means none is
         * captured.
         */
        Boolean saveCheckboxState = null;	   

	MaxJobsLimiter() {
            setLayout(new GridBagLayout());
	    
	    // Range used until reset applies the rule's limits.
	    maxJobsPerClassSpinner.setMaximumValue(99999);
	    maxJobsPerClassSpinner.setMinimumValue(1);

            Insets insets = new Insets (5, 0, 0, 0);
            GUIHelper.addTo(this, limitMaxJobsCheckbox,         0,0,
                            1, 1, 1.0,0,GridBagConstraints.NORTHWEST, 
                            GridBagConstraints.HORIZONTAL, insets, 0);
            GUIHelper.addTo(this, maxJobsPerClassSpinner,   1,0, 
                            1, 1, .33,0,GridBagConstraints.NORTHWEST, 
                            GridBagConstraints.HORIZONTAL, insets, 0);
            // The glue takes the remaining 0.67 of the weight, so the spinner stays about a third
            // wide.
            GUIHelper.addTo(this,
			    Box.createHorizontalGlue(), 2,0,
                            1, 1, .67, 0,GridBagConstraints.NORTHWEST,
                            GridBagConstraints.HORIZONTAL,insets, 0);

	    limitMaxJobsCheckbox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                processOptionStateChange();
                 }
            });

	}
        
	public void addAttributeChangeListener (AttributeChangeListener acl) {
		limitMaxJobsCheckbox.addAttributeChangeListener(acl);
		maxJobsPerClassSpinner.addAttributeChangeListener(acl);
	}
		
	public String getAttributeChangeMethod() {
		return "noop";
	}
	
	public AttributeKey getKey () {
	    return AttributeKey.MAX_JOBS;
	}

	/**
	 * Unchecking stores the spinner value. Checking restores it or, if none is stored, starts at 1
	 * clamped into the rule's range. Rule 0..10 gives 1; rule 4..10 gives 4.
	 */
	private void processOptionStateChange () {
	    boolean newState = limitMaxJobsCheckbox.isSelected();
	    
	    if (!newState) {
		saveMaxJobsValue = maxJobsPerClassSpinner.getCurrentValue();
	    } else {
	    	
	    	if (saveMaxJobsValue == -1) {
		    // No saved value; take a default.
                            
	            saveMaxJobsValue = 1;      // set the minimum of our range
	    
	            if (rule != null) {

		   // Force the value to conform to the rule's min/max limits.

		   saveMaxJobsValue = Math.max(1, rule.maxJobsPerClassMin);
		   saveMaxJobsValue = Math.min(saveMaxJobsValue, rule.maxJobsPerClassMax);
	            }
		}
		
                maxJobsPerClassSpinner.setCurrentValue(saveMaxJobsValue);

		// Marks the stored value as used; the next uncheck captures a fresh one.
		saveMaxJobsValue = -1;
	    }
        
            // While the limit is off, the disabled spinner shows blank text rather than a number.
            maxJobsPerClassSpinner.setBlankTextWhenDisabled(true);
	    
            setEnabledSpinner(newState);

            // Focus is requested only when the spinner is on screen.
            if (newState && maxJobsPerClassSpinner.isShowing()) {
                maxJobsPerClassSpinner.requestFocus();
            }               
        }

        // Re-applies the rule's limits, clamping the current value to the new maximum.
        void reset() {
            saveMaxJobsValue = -1;
            
            // Captured before the limits change. With a value of 50 and a new maximum of 20, the
            // spinner is set to 20. Only the upper bound is clamped here.
            int oldMaxJobsValue = maxJobsPerClassSpinner.getCurrentValue();
            setMaximum();
            setMinimum();

            int maxValue = maxJobsPerClassSpinner.getMaximumValue();
	    
	    if (oldMaxJobsValue > maxValue) {
                maxJobsPerClassSpinner.setCurrentValue(maxValue);
	    }
        }

	void setMaximum () {
	    // Upper limit used when no rule is set.
	    int maximum = 999;

            if (rule != null)  {
		maximum = rule.maxJobsPerClassMax;
            }
            
            maxJobsPerClassSpinner.setMaximumValue (maximum);
	}
	    
        void setMinimum () {
	    int minimum = 0;
	    if (rule != null) {
		minimum = rule.maxJobsPerClassMin;
	    }
	    maxJobsPerClassSpinner.setMinimumValue(minimum);
	}
           
           
	    // getMaxJobsPerClass
	    //
	    // Returns the max jobs value to pass on to the server;
	    // Integer.MAX_VALUE means unlimited. Throws an exception
	    // if the entered value is out of the rule's range.
	    
        int getMaxJobsPerClass() throws NumberFormatException {
	    // Returns 0 without a rule and Integer.MAX_VALUE when the limit is unchecked. If the rule
	    // is not editable, the first rule default is returned and the UI is ignored.
	    int maxJobsPerClass = 0;
	    
	    if (rule != null) {
	        if (rule.maxJobsPerClassEditable) {
                    if (limitMaxJobsCheckbox.isSelected()) {
                        maxJobsPerClass =  getMaxJobsValue();
            	    } else {
                        maxJobsPerClass = Integer.MAX_VALUE;     // set to "off"
            	    }
		} else {
                    maxJobsPerClass = rule.maxJobsPerClassDefaults[0];  // set to default
		}
	    }
	    
	    return maxJobsPerClass;
	}

	
	private int getMaxJobsValue () throws NumberFormatException {
            int maxJobsPerClass = maxJobsPerClassSpinner.getCurrentValue();
                
            if (isInvalid(maxJobsPerClass)) {
                String message;
		String[] list;
                if (rule != null) {
		    list = new String [] {
		        String.valueOf(rule.maxJobsPerClassMin),
		        String.valueOf(rule.maxJobsPerClassMax)
		    };

		    message = 
		        format (LocalizedString.INVALID_MAX_JOBS_PER_CLASS_RANGE_MSG,
		        list);

                } else {
                    message = LocalizedString.INVALID_MAX_JOBS_PER_CLASS_MSG; 
                }
                    
                // Recorded before throwing so the caller can point the user at the spinner.
                lastErrorComponent = maxJobsPerClassSpinner; 
                throw new NumberFormatException(message);
            }
		
            return maxJobsPerClass;
	}

        private boolean isInvalid (int maxJobsPerClass) {
            // With no rule, every value counts as invalid, and the message above then gives no
            // range.
            boolean invalid = true;
                
	    if (rule != null) {
                invalid = maxJobsPerClass < rule.maxJobsPerClassMin || 
		    maxJobsPerClass > rule.maxJobsPerClassMax;
	    }
		
            return invalid;
        }            

	
	void setEnabled() {
	    boolean wasEnabled = isEnabled();
	    boolean isEnabled = (rule != null && rule.maxJobsPerClassEditable);

	    // Editable to non-editable. The checkbox is forced to match the rule's default (checked
	    // unless the default is Integer.MAX_VALUE), and the user's previous checkbox state is kept
	    // in saveCheckboxState. maxJobsPerClassDefaults must have at least one entry.
	    if (rule != null && wasEnabled && !isEnabled) {

                boolean isSelected = limitMaxJobsCheckbox.isSelected();

                boolean isOff =
                    (rule.maxJobsPerClassDefaults[0] == Integer.MAX_VALUE);
                
                // If we're not editable we must ensure 
                // a) the message in the textfield is set up properly
                // b) the enabled/disabled state of the components matches
                // c) the saved state from when editable is re-set properly
                
		if (isOff == isSelected) {
                    limitMaxJobsCheckbox.setSelected(!isOff);
		}

		// Turn on or off the blanking pattern of the textfield,
		// depending on whether or not the current value
		// represents "off"
                
                maxJobsPerClassSpinner.setBlankTextWhenDisabled(isOff);
             
                // Save the previous state in the event the panel
                // becomes editable again.
		
		Boolean saveState = new Boolean(isSelected);
               
                saveCheckboxState = saveState;
	    }

	    // Non-editable back to editable. The checkbox is reset from the rule default or from the
	    // state saved by the branch above.
	    if (rule != null && !wasEnabled && isEnabled){

                // Here, the following decisions apply:
		//
		// a) If there's no saved state, then just set the ui
		// to match the rule's default.
                //
		// b) If there's a saved state we can use, reimpose that
		// state upon the panel.

                if (saveCheckboxState == null) {
                    boolean isOff =
                        (rule.maxJobsPerClassDefaults[0] == Integer.MAX_VALUE);

		    if (isOff == limitMaxJobsCheckbox.isSelected()) {
                        limitMaxJobsCheckbox.setSelected(!isOff);
                    }

		    maxJobsPerClassSpinner.setBlankTextWhenDisabled(isOff);

                    // Turn the spinner on briefly, then off again.

                    maxJobsPerClassSpinner.setEnabled(true);
                    maxJobsPerClassSpinner.setEnabled(false);
                } else {

                    // Restore the checkbox state.

                    limitMaxJobsCheckbox.setSelected(saveCheckboxState.booleanValue());
                    
                    maxJobsPerClassSpinner.setBlankTextWhenDisabled(true);
                    maxJobsPerClassSpinner.setEnabled(true);
                    maxJobsPerClassSpinner.setEnabled(false);
                }
            }

	    // The final enabled state is applied last, so spinner enablement follows the checkbox as
	    // adjusted above.
	    setEnabled (isEnabled);	
	}

		
        /**
         * The spinner is enabled only when the panel is enabled and the checkbox is checked.
         */
        public void setEnabled (boolean enable) {
            limitMaxJobsCheckbox.setEnabled(enable);
		
            boolean enableSpinner = enable ?
		limitMaxJobsCheckbox.isSelected() : false;
		
            setEnabledSpinner(enableSpinner);
		
            super.setEnabled(enable);
        }


        private void setEnabledSpinner(boolean enable) {
	    // Remove the focus from the spinner if it will soon
	    // be disabled and has focus.
	    if (!enable && maxJobsPerClassSpinner.hasFocus()) {
		maxJobsPerClassSpinner.transferFocus();
	    }
	    // Now that any focus stuff is handled, do the actual
	    // enabling of the spinner.
	    maxJobsPerClassSpinner.setEnabled(enable);
	    maxJobsPerClassSpinner.setEditable(enable);
	}

        // Initialize Max Jobs per Class UI with values from the node.
            
        void setMaxJobsPerClass(AttributesNode anode) {
	    saveMaxJobsValue = -1;

	    // Integer.MAX_VALUE from the node means no limit, so the checkbox is cleared. A null node
	    // leaves the control disabled.
	    if (anode != null) {
                int maxJobs = anode.getMaxJobsPerClass();
                boolean isOff = (maxJobs == Integer.MAX_VALUE);

                // Enabled first so the checkbox and spinner are updated in their enabled state.
                // The rule check below disables them again when editing is not allowed.
                setEnabled(true);

		if (limitMaxJobsCheckbox.isSelected() == isOff) {
                    limitMaxJobsCheckbox.setSelected(!isOff);
		}
                
		setEnabledSpinner(!isOff);
                    
                if (!isOff) {
                    maxJobsPerClassSpinner.setCurrentValue(maxJobs);

		    // Keep the saved value in sync with the displayed value.

		    saveMaxJobsValue = maxJobs;
		}

                if (rule == null || !rule.maxJobsPerClassEditable) {
                    maxJobsPerClassSpinner.setBlankTextWhenDisabled(isOff);
                    setEnabled(false);
                }
        
            } else {
                setEnabled(false);
	    }
        }
    }
    
    class CheckpointRestartSelector extends JPanel implements
                                            AttributePropertyEditor {
	MonitoredCheckBox checkpointRestartCheckbox;
	    
	MonitoredNumberSpinner checkpointRestartSpinner;
	JLabel checkpointRestartMinutesLabel;
	
        int saveCheckpointValue = -1;

        private String attributeChangeMethod;

	/**
	 * methodName is what getAttributeChangeMethod reports.
	 */
	CheckpointRestartSelector (String methodName) {
            super();
            
            attributeChangeMethod = methodName;
		
            int numCols = 5;
		
            setLayout(new GridBagLayout());

            checkpointRestartCheckbox =
		new MonitoredCheckBox(
		    LocalizedString.CHECKPOINT_RESTART_LABEL);
                
	    int startingValue = 0;
	    int increment = 1;

            checkpointRestartSpinner = 
		new MonitoredNumberSpinner(startingValue, increment, numCols, false);
                
            // Maximum of 0 until setMaximum runs; the constructor leaves the whole control
            // disabled.
            checkpointRestartSpinner.setMaximumValue(0);
                
            // Disable the property that resets the field value on invalid input.
            
            checkpointRestartSpinner.setAutoSetsMinOnInvalid(false);
            
            checkpointRestartMinutesLabel = new JLabel(vrts.shared.LocalizedConstants.LB_minutes);
		    
            Insets insets = new Insets(0, 0, 0, 0);

            GUIHelper.addTo(this, checkpointRestartCheckbox,
			    0,0, 1, 1, 1.0,0, GridBagConstraints.NORTHWEST,
			    GridBagConstraints.HORIZONTAL, insets, 0);
	    
	    // Indents the spinner 28 from the checkbox; the label below is set 7 further on.
	    insets.left = 28;

            GUIHelper.addTo(this, checkpointRestartSpinner,
			    1,0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
			    GridBagConstraints.HORIZONTAL,insets, 0);
	    insets.left = 7;

            GUIHelper.addTo(this, checkpointRestartMinutesLabel,
			    2,0, 1, 1, 1.0, 0,GridBagConstraints.NORTHWEST,
			    GridBagConstraints.BOTH,insets, 0);

	    checkpointRestartCheckbox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                processOptionStateChange();
                 }
            });
	    
	    // Make everything off by default.  The minimum and maximum
	    // values stay off as well, so they have to be set by any
	    // code that turns the UI on.
	    
	    setEnabled (false);
	}

	public void addAttributeChangeListener (AttributeChangeListener acl) {
		checkpointRestartCheckbox.addAttributeChangeListener(acl);
		checkpointRestartSpinner.addAttributeChangeListener(acl);
	}
		
    	public String getAttributeChangeMethod () {
		return attributeChangeMethod;
	}
	
        public AttributeKey getKey () {
	    return AttributeKey.CHECKPOINT_RESTART;
	}
		
	public Component getFocusComponent() {
		return checkpointRestartSpinner.getTextComponent();
	}
		
	/**
	 * Returns null when valid or when the option is unchecked. The check uses minValue and
	 * maxValue, not the spinner's own minimum of 0. With a range of 15..60, a value of 10 yields
	 * the message.
	 */
	public String validateInput () {
            String errMsg = null;
                
            if (checkpointRestartCheckbox.isSelected()) {
                int currentValue = checkpointRestartSpinner.getCurrentValue(); 
                if (currentValue < minValue || currentValue > maxValue) {
                    errMsg = 
                        SharedUtil.format(
                            LocalizedString.INVALID_CHECKPOINT_INTERVAL_MSG,
                            new String[] {String.valueOf(currentValue), 
                                          String.valueOf(minValue),
                                          String.valueOf(maxValue)});
                }
            }
                
            return errMsg;
        }
		
        /**
         * Acts only when the checkbox and spinner enable states disagree, so an event that changes
         * nothing is ignored. Unchecking stores the interval and shows the unselected default.
         * Checking restores the stored interval or uses the selected default.
         */
        private void processOptionStateChange () {
            boolean newState = checkpointRestartCheckbox.isSelected();
            if (newState != checkpointRestartSpinner.isEnabled()) {
		int newValue;
		
		// The saved interval is restored if the user
		// checks the button.
		
		if (!newState && checkpointRestartSpinner.isEnabled()) {
                    saveCheckpointValue = checkpointRestartSpinner.getCurrentValue();
                    newValue = getDefault(false);
                } else {
                    if (saveCheckpointValue == -1) {
                        saveCheckpointValue = getDefault(true);
                    }
                    newValue = saveCheckpointValue;
                }

		// The limits depend on whether the option is selected.
		
		setMaximum(newState);
		setMinimum(newState);
		
		checkpointRestartSpinner.setCurrentValue(newValue);
                
                setEnabledSpinner(newState);
                
		if (newState && checkpointRestartSpinner.isShowing()) {
                    checkpointRestartSpinner.requestFocus();
                }	               
            }
        }
	// The minimum and maximum values are to be direct indicators
	// of what the server expects.

	int maxValue = 0;
	void setMaximum (boolean isSelected) {
	    int maximum = 0;

            if (rule != null)  {
		maximum = rule.getCheckpointRestartIntervalMaximum(isSelected);
            }
            
	    maxValue = maximum;
            checkpointRestartSpinner.setMaximumValue (maximum);
	}
	    
	// The minimum and maximum values are to be direct indicators
	// of what the server expects.
		    
	int minValue = 0;
        void setMinimum (boolean isSelected) {
	    int minimum = 0;

	    if (rule != null) {
		minimum = rule.getCheckpointRestartIntervalMinimum(isSelected);
	    }

	    // minValue holds the rule's real minimum for validateInput and the tip.
	    minValue = minimum;
	    
	    // The spinner itself keeps a minimum of 0; the real minimum
	    // is only shown in the tip and checked by validateInput.
	    
	    checkpointRestartSpinner.setMinimumValue(0);
            checkpointRestartSpinner.setTipMinimumValue(minimum);
	}

        /**
         * 0 without a rule.
         */
        private int getDefault(boolean value) {
	    int defaultValue = 0;
            if (rule != null) {
                defaultValue = rule.getCheckpointRestartIntervalDefault(value);
            }
            return defaultValue;
        }

        void setDefault(boolean value) {
	    int defaultValue = 0;
            if (rule != null) {
                defaultValue =rule.getCheckpointRestartIntervalDefault(value);
            }
            checkpointRestartSpinner.setCurrentValue(defaultValue);
	}
        
        boolean isCheckpointRestartSelected() {
            return checkpointRestartCheckbox.isSelected();
        }
        
        /**
         * No range check here; validateInput covers that.
         */
        int getCheckpointInterval() throws NumberFormatException {
            return checkpointRestartSpinner.getCurrentValue();
        }
    
	public void setEnabled (boolean enable) {
            checkpointRestartCheckbox.setEnabled(enable);
		    
            boolean spinnerEnabled = enable ?
		checkpointRestartCheckbox.isSelected() : false;
		    
            setEnabledSpinner(spinnerEnabled);
		    
            super.setEnabled(enable);
        }


        private void setEnabledSpinner(boolean enable) {
			
	    // Remove the focus from the spinner if it will soon
	    // be disabled and has focus.
			
	    if (!enable && checkpointRestartSpinner.hasFocus()) {
		checkpointRestartSpinner.transferFocus();
	    }
			
	    // Now that any focus stuff is handled, do the actual
	    // enabling of the spinner and its minutes label.
			
	    checkpointRestartSpinner.setEnabled(enable);	
	    checkpointRestartSpinner.setEditable(enable);
            checkpointRestartMinutesLabel.setEnabled(enable);
        }
	    
	// Initialize the UI with values

        void setCheckpointRestart(AttributesNode anode) {
	    // Needs both a node and a rule. Without either, the control ends up unchecked, at 0, and
	    // disabled.
	    saveCheckpointValue = -1;
	    
	    boolean enable = false;
	    boolean isSelected = false;
	    int value = 0;
	    
	    if (anode != null && rule != null) {
		isSelected = anode.getCheckpointRestart();
		value = anode.getCheckpointRestartInterval();
		    
		// Insurance to keep the UI from showing something the rule
		// disallows.
			
		value = Math.min(value, rule.getCheckpointRestartIntervalMaximum(isSelected));
		value = Math.max(value, rule.getCheckpointRestartIntervalMinimum(isSelected));

		enable = rule.isCheckpointRestartEditable(anode);
	    }
		    
	    checkpointRestartCheckbox.setSelected(isSelected);
		    
	    // Limits are set before the value for the same reason as in processOptionStateChange.
	    setMaximum(isSelected);
	    setMinimum(isSelected);
		    
	    checkpointRestartSpinner.setCurrentValue(value);
	    setEnabled(enable);
	}

	// Update the UI against the current rule.
	// 
	void setCheckpointRestart(int classType) {
	    boolean enable = false;
	    boolean isSelected = false;
	    int value = 0;
	    if (rule != null) {
		// Editability is asked of this panel rather than of a node. A non-editable rule leaves the
		// control unchecked at 0. Editable but unchecked shows the unselected default.
		enable = rule.isCheckpointRestartEditable(EditAttributesPanel.this);		    
		if (enable) {
		    isSelected = checkpointRestartCheckbox.isSelected();
		    if (isSelected) {
			value = checkpointRestartSpinner.getCurrentValue();

			// Insurance to keep the UI from showing something the rule
			// disallows.
				
			value = Math.min(value, 
				rule.getCheckpointRestartIntervalMaximum(true));
			value = Math.max(value, 
				rule.getCheckpointRestartIntervalMinimum(true));
		    } else {
			value = getDefault(false);
		    }
		}
	    }
		
	    checkpointRestartCheckbox.setSelected(isSelected);
		
	    setMaximum(isSelected);
	    setMinimum(isSelected);
		
	    checkpointRestartSpinner.setCurrentValue(value);
	    setEnabled(enable);
	}
    }

    /**
     * Document for the keyword phrase field. It caps the combined text at 128 characters: 125
     * existing plus a 4-character insertion makes 129, so that insertion is dropped. The offset
     * plays no part in the check. An empty field accepts an insertion of any length, so one long
     * paste into it goes through whole.
     */
    class KeywordDocument extends PlainDocument {
	public void insertString(int offset,
            String str, AttributeSet a) throws BadLocationException {

      		String currentText = keywordPhraseField.getText();
               
		if (currentText == null) {
	    	    currentText = "";
		}
		
		String mergedText = currentText + str;

		// If the text gets too long and the field isn't empty then
		// beep at the user and drop the insertion.
		
		if (mergedText.length() > 128 && !currentText.equals("")) {
			
	    	    // The return sits inside the try. If beep throws an Exception or Error, it is
	    	    // swallowed and control falls through to the insertion below.
	    	    try {
                        Toolkit.getDefaultToolkit().beep();
		        return;
		    } catch (Exception e) {

		    } catch (Error error) {
		    }
		}
		
		super.insertString (offset, str, a);
        } 
    }

    public boolean isClassTypeChanged = false;

}
