package vrts.nbu.admin.policymgmt.util.widget;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;

import javax.swing.event.ChangeListener;

import vrts.common.swing.JVNumberSpinner;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.TimeUnitStrings;

/**
 * A frequency selection widget. This component contains a frequency number
 * spinner and a combo box of time units used in conjunction with the frequency
 * to create a frequency selection. The frequency selection is an amount of time
 * and a time unit.
 */
public class FrequencySelector extends Container {
    /**
     * Create a frequency selector.
     */
    public FrequencySelector() {
	super();

	// The components below are placed with GridBagConstraints values (grid cell, weights, anchor,
	// fill), so the layout has to be a GridBagLayout before they are added.
	setLayout(new GridBagLayout());

	// Frequency spinner
	frequencySpinner_ = new JVNumberSpinner(FREQUENCY_MIN, FREQUENCY_INC,
		FREQUENCY_COL);
	// The lower bound is one unit. The upper bound is set later by resetSpinnerMaximum(), from
	// maximumFrequency_ and the selected unit.
	frequencySpinner_.setMinimumValue(FREQUENCY_MIN);
	frequencySpinner_.setEmulateCommonNumberSpinner(true);
	frequencySpinner_.setBlankTextWhenDisabled(true);

	// Frequency combo box
	updateFrequencyUnits();
	// The combo box has a fixed preferred width of 150 pixels and keeps its own preferred height.
	// The minimum size is set to the same, so GridBagLayout does not shrink it below that.
	Dimension dim = new Dimension(150, frequencyUnitsComboBox_
		.getPreferredSize().height);
	frequencyUnitsComboBox_.setPreferredSize(dim);
	frequencyUnitsComboBox_.setMinimumSize(frequencyUnitsComboBox_
		.getPreferredSize());

	// Place components
	Insets insets = new Insets(0, 0, 0, 0);
	// Extra horizontal space is split 25% to the spinner and 75% to the combo box. Neither one
	// grows vertically, since weighty is 0.
	GUIHelper.addTo(this, frequencySpinner_, 0, 0, 1, 1, 0.25, (double) 0,
		GridBagConstraints.WEST, GridBagConstraints.BOTH, insets, 0);
	GUIHelper.addTo(this, frequencyUnitsComboBox_, 1, 0, 1, 1, 0.75,
		(double) 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
		insets, 0);

	// Restore the defaults
	restoreDefaults();

	// Associate listeners to components
	frequencyUnitsComboBox_.addItemListener(new ItemListener() {
	    @Override
	    public void itemStateChanged(ItemEvent e) {
		// Every unit change, whether typed by the user or made by setFrequency(), recomputes the
		// spinner maximum. This listener is attached after restoreDefaults(), so the first default
		// selection does not reach it.
		processFrequencyUnitsChoiceEvent();
	    }
	});
    }

    /**
     * Reload the time unit names into the combo box and restore the
     * defaults. Item listeners are detached while the list is rebuilt.
     */
    public void updateFrequencyUnits() {
	String unitName = null;

	// Process all item listeners
	ItemListener[] listeners = frequencyUnitsComboBox_.getItemListeners();
	// Every item listener is detached, so clearing and refilling the list does not send them item
	// events for intermediate selections.
	for (int i = 0; i < listeners.length; i++) {
	    frequencyUnitsComboBox_.removeItemListener(listeners[i]);
	}

	// Clear list
	frequencyUnitsComboBox_.removeAllItems();

	// Set the frequency units values
	Enumeration e = timeUnits.elements();
	// Combo positions follow the timeUnits enumeration order. getSelectedIndex() and
	// getItemSelected() depend on those positions matching the I_FREQUENCY_* indexes.
	while (e.hasMoreElements()) {
	    unitName = (String) e.nextElement();
	    frequencyUnitsComboBox_.addItem(unitName);
	}

	// Add listeners back
	for (int i = 0; i < listeners.length; i++) {
	    // Listeners are back in place before restoreDefaults(), so the unit selection made there
	    // does reach them.
	    frequencyUnitsComboBox_.addItemListener(listeners[i]);
	}

	// Put to default
	restoreDefaults();
    }

    /**
     * Make the component and its children visible. - make the frequency spinner
     * visible - make the frequency combo box visible - call super to make the
     * contained visible
     * 
     * @param visible -
     *            true if the frequency widget should made visible.
     */
    @Override
    public void setVisible(boolean visible) {
	// Set this component visible
	super.setVisible(visible);
	// The children are shown or hidden explicitly, in addition to the container itself.
	frequencySpinner_.setVisible(visible);
	frequencyUnitsComboBox_.setVisible(visible);
    } // end of visible

    /**
     * Make the component and its children enabled or disabled. - enable the
     * frequency spinner and its editing - enable the frequency combo box - call
     * super to enable the container
     * 
     * @param enabled -
     *            true if the frequency widget should made enabled.
     */
    @Override
    public void setEnabled(boolean enabled) {
	// Set this component enabled
	super.setEnabled(enabled);
	// AWT's Container.setEnabled() does not pass the state on to children, so each child is set
	// here.
	frequencySpinner_.setEnabled(enabled);
	// make sure cannot type
	frequencySpinner_.setEditable(enabled);
	frequencyUnitsComboBox_.setEnabled(enabled);
    } // end of enabled

    /**
     * Requests focus on this component. The requestFocus method of the
     * frequencySpinner is called thereby passing focus to the spinner.
     */
    @Override
    public void requestFocus() {
	// Focus goes to the spinner, which is the first component.
	frequencySpinner_.requestFocus();
    }

    /**
     * Restore the default values of this widget.
     */
    public void restoreDefaults() {
	// The maximum is set first. setFrequency() may then change the unit and recompute the spinner
	// bound from this maximum.
	setMaximum(DEFAULT_MAX_FREQUENCY);
	setFrequency((long) DEFAULT_FREQUENCY);
    }

    /**
     * Set the maximum frequency for this widget.
     * 
     * @param maximumFrequency -
     *            the maximum frequency for this widget in seconds.
     */
    public void setMaximum(long maximumFrequency) {
	// Set local variable
	maximumFrequency_ = maximumFrequency;
	// Set spinner
	resetSpinnerMaximum();
    }

    /**
     * Reset the current maximum based on the units selected. Basically, the
     * maximum frequency is converted to seconds, and the number of time units
     * for that time which is set as max for the spinner.
     */
    private void resetSpinnerMaximum() {
	// Get the number of seconds in unit of time
	long secondsPerTimeUnit = timeUnits.getTimeAsSeconds(1,
		getSelectedIndex());
	// Set maximum based on number of secondsPerTimeUnit
	frequencySpinner_.setMaximumValue((int) (maximumFrequency_ / secondsPerTimeUnit));
    }

    /**
     * Return the index of the selected item in the combo box. This method
     * should be used to identify the selected item in the combo box.
     * 
     * @return integer identifying the selected item.
     */
    private int getSelectedIndex() {
	String selItem = (String) frequencyUnitsComboBox_.getSelectedItem();
	int index = 0;
	String unitName = null;
	Enumeration e = timeUnits.elements();
	while (e.hasMoreElements()) {
	    unitName = (String) e.nextElement();
	    if (unitName.equals(selItem)) {
		break;
	    }
	    index++;
	}
	// If no name matches, for example with an empty list or a null selection, the loop runs to the
	// end. The result is then the number of unit names, one past the last valid index.
	return index;
    }

    /**
     * Get the frequency in seconds. The frequency is the number selected by
     * the user converted to seconds using the selected time unit. Hence, if
     * the user selects 2 weeks as the frequency then the frequency returned
     * is 1209600 seconds.
     * 
     * @return time in 'seconds' This is always a finite value.
     */
    public long getFrequency() {
	// Get spinner value
	int value = frequencySpinner_.getCurrentValue();

	// Get the appropriate frequency period based on the units selected
	long frequencyPeriod = timeUnits.getTimeAsSeconds(value,
		getSelectedIndex());
	return frequencyPeriod;
    }

    /**
     * Set the frequency. The frequency is shown in the largest unit that
     * divides it evenly, in the order 'Weeks', 'Days', 'Hours', 'Minutes'
     * and 'Seconds'. For example, a frequency of 600 seconds is shown as 10
     * minutes, and a frequency of 7400 seconds is shown as 7400 seconds.
     * 
     * @param frequency
     *            the frequency in seconds.
     */
    public void setFrequency(long frequency) {
	// Convert the frequency period to value/unit
	int oldUnits = getSelectedIndex();
	int newUnits = I_FREQUENCY_SECONDS;
	long numberOfUnits = 0;
	// Units are tried from largest to smallest: 604800 s is a week, 86400 a day, 3600 an hour, 60
	// a minute. For example, 172800 gives 2 days and 7200 gives 2 hours. Zero divides evenly by
	// every unit, so 0 becomes 0 weeks.
	if ((frequency % 604800L) == 0) {
	    numberOfUnits = (frequency / 604800L);
	    newUnits = I_FREQUENCY_WEEKS;
	} else if ((frequency % 86400L) == 0) {
	    numberOfUnits = (frequency / 86400L);
	    newUnits = I_FREQUENCY_DAYS;
	} else if ((frequency % 3600L) == 0) {
	    numberOfUnits = (frequency / 3600L);
	    newUnits = I_FREQUENCY_HOURS;
	} else if ((frequency % 60L) == 0) {
	    numberOfUnits = (frequency / 60L);
	    newUnits = I_FREQUENCY_MINUTES;

	} else {
	    // Only values not divisible by 60 stay in seconds. For example, 7400 gives 7400 seconds.
	    numberOfUnits = frequency;
	    newUnits = I_FREQUENCY_SECONDS;

	}
	// If new units selected, we need update the spinner maximum
	if (newUnits != oldUnits) {
	    // the following statement caused a spurious event which called
	    // processFrequencyUnitsChoiceEvent
	    // because the item listener is called before the item is actually
	    // selected
	    frequencyUnitsComboBox_.setSelectedItem(getItemSelected(newUnits));
	    // Set max based on these units
	    resetSpinnerMaximum();
	}
	// Set spinner value
	frequencySpinner_.setCurrentValue((int) numberOfUnits);
    }

    /**
     * get the string item for that index. This is here to avoid the problem
     * where listener notice selection was changed and gets unit before it was
     * *actually* changed. Kind of a timing problem.
     * 
     * @param unit
     *            index of the combo box desired (0 base index).
     * @return string from storage units.
     */
    private String getItemSelected(int unit) {
	String unitName = null;
	int index = 0;
	Enumeration e = timeUnits.elements();
	// The loop reads unit + 1 elements, so unitName ends up as the element at position unit. An
	// index past the end returns the last name, and a negative index returns null.
	while (e.hasMoreElements() && (index <= unit)) {
	    unitName = (String) e.nextElement();
	    index++;
	}
	return unitName;
    }

    /**
     * Handle item changed event for the frequency units choice.
     */
    private void processFrequencyUnitsChoiceEvent() {
	// Set the new max for this choice
	resetSpinnerMaximum();
    }

    /** ********************************************************************* */
    // Listeners
    /** ********************************************************************* */
    /**
     * Add the change listener to listen to changes in the frequency spinner.
     * 
     * @param changeListener
     *            the change listener to add to the frequency spinner.
     */
    public void addChangeListener(ChangeListener changeListener) {
	// Only spinner changes are reported here. Unit changes reach addActionListener() callers
	// instead.
	frequencySpinner_.addChangeListener(changeListener);
    }

    /**
     * Add the listener for the frequency units combo box.
     * 
     * @param actionListener
     *            the listener for frequency units combo box.
     */
    public void addActionListener(ActionListener actionListener) {
	frequencyUnitsComboBox_.addActionListener(actionListener);
    }

    public JVNumberSpinner getFrequencySpinner_() {
	return frequencySpinner_;
    }

    public LightComboBox getFrequencyUnitsComboBox_() {
	return frequencyUnitsComboBox_;
    }

    /**
     * Field for the frequency value spinner.
     */
    private JVNumberSpinner frequencySpinner_;

    /**
     * Choice for the frequency units.
     */
    private LightComboBox frequencyUnitsComboBox_ = new LightComboBox();

    /**
     * Maximum for frequency, in seconds.
     */
    private long maximumFrequency_;

    /**
     * Constants for the frequency spinner. min = 1 inc = 1 col = 6
     */
    public static final int FREQUENCY_MIN = 1;

    public static final int FREQUENCY_INC = 1;

    public static final int FREQUENCY_COL = 6;

    /**
     * Constants/variables for time units.
     */
    private static final int I_FREQUENCY_HOURS = 2;

    private static final int I_FREQUENCY_DAYS = 3;

    private static final int I_FREQUENCY_WEEKS = 4;

    private static final int I_FREQUENCY_MINUTES = 1;

    private static final int I_FREQUENCY_SECONDS = 0;

    /**
     * This is the number of units and the size of frequencyUnitsArray, so every I_FREQUENCY_*
     * value must stay within 0..4.
     */
    private static final int I_FREQUENCY_MAX = 5;

    /**
     * Built once in the static block and shared by every instance.
     */
    private static final TimeUnitStrings timeUnits;

    /**
     * Array corresponding to the frequency units array (based on position).
     * This is used by the unit strings object to dynamically load strings from
     * resources.
     */
    private static int[] frequencyUnitsArray = new int[I_FREQUENCY_MAX];

    static {
	// Each slot holds its own index. The unit order is therefore seconds, minutes, hours, days,
	// weeks, which matches the combo positions.
	frequencyUnitsArray[I_FREQUENCY_SECONDS] = I_FREQUENCY_SECONDS;
	frequencyUnitsArray[I_FREQUENCY_MINUTES] = I_FREQUENCY_MINUTES;
	frequencyUnitsArray[I_FREQUENCY_HOURS] = I_FREQUENCY_HOURS;
	frequencyUnitsArray[I_FREQUENCY_DAYS] = I_FREQUENCY_DAYS;
	frequencyUnitsArray[I_FREQUENCY_WEEKS] = I_FREQUENCY_WEEKS;
	// frequencyUnitsArray is declared above this block, so it is already allocated when the block
	// runs. Declared below, it would still be null here.
	timeUnits = new TimeUnitStrings(frequencyUnitsArray);
    }
    /**
     * Default frequency. 604800 seconds (1 week).
     */
    private static final int DEFAULT_FREQUENCY = 604800;

    /**
     * Default maximum frequency. 314496000 seconds (520 weeks).
     */

    private static final int DEFAULT_MAX_FREQUENCY = 314496000;
}
