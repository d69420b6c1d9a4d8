package vrts.nbu.admin.reports2;

import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.AutoNumberSpinner;
import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.TableLayout;
import vrts.common.utilities.TimeSpinner;

/**
 * Modal dialog to edit the default time span and end time of the reports.
 */
class TimeSettingsDialog extends CommonDialog
	implements LocalizedConstants {

    /**
     * Spinner to enter the time span value.
     */
    private AutoNumberSpinner ansValue;

    /**
     * Light combo to enter the units for the above value (hour/day).
     */
    private LightComboBox lcbUOM;

    /**
     * Spinner to denote a specific end-time to query the backups until.
     */
    private TimeSpinner endTimeSpinner;

    /**
     * The options for the time span and the quick reports options.
     */
    private CommonRadioButton rbSpan, rbEarliest;
    
    /**
     * The parameters for the time/date of the quick reports.
     */
    private CommonRadioButton rbEndTime, rbCurrentTime;
    
    /**
     * The 'Apply changes to all queries' option.
     */
    private CommonCheckBox cbApplyToAll;
    
    /**
     * The OK button of the dialog.
     */
    private CommonImageButton cbOK;

    /**
     * The cancel button of the dialog
     */
    private CommonImageButton cbCancel;
    
    /**
     * Hold the possible values for the uom.
     */
    private String[] units = {LB_hours, LB_days};

    /**
     * Indicates if the dialog was cancelled or closed with OK.
     */
    private boolean bWasCancelled;

    // padding/border sizes used by the table layouts of the panels.
    private double hb = 10,  // horizontal border between cells
		   vb = 50,  // vertical border between cells
		   p  = -2,  // PREFERRED SIZE
		   f  = -1,  // FILL
		   full = 2, // FULL size
		   idt = 20, // INDENT
		   hs = 10,  // horizontal spacing
		   vs = 15,  // vertical spacing
		   hg = 5,   // horizontal grouping - gap
		   vg = 2;   // vertical grouping - gap
    

    private TimeSettings timeSettings;
    private Date         baseDate;

    /**
     * Modal dialog. Callers read wasCancelled after showUsing returns.
     */
    public TimeSettingsDialog(Frame parent) {

	super(parent, LB_DefaultTimeSettings, true /* modal */);

	createUI();

	// Placeholder until showUsing supplies the settings; updateSettings writes into whichever
	// object is held.
	timeSettings = new TimeSettings();

	// center to parent
	setLocationRelativeTo(parent);
    }

    public void showUsing(TimeSettings ts) {
	// The passed object is edited in place. OK writes its fields; Cancel leaves it unchanged.
	this.timeSettings = ts;
	applyTimeSettings();
	// The dialog is modal, so this blocks until close hides it.
	setVisible(true);
    }

    private void applyTimeSettings() {
	ansValue.setCurrentValue(timeSettings.value);
	// The unit is used directly as a combo index, so HOURS=0 and DAYS=1 must follow the order of
	// units.
	lcbUOM.setSelectedIndex(timeSettings.unit);

	if (timeSettings.bEarliestAvailable) {
	    // doClick rather than setSelected, so that the action listeners run and enable or disable
	    // the inputs to match.
	    rbEarliest.doClick();
	} else {
	    rbSpan.doClick();
	}

	if (timeSettings.bCurrentTime) {
	    rbCurrentTime.doClick();
	    // baseDate supplies the day. Only the time of day from the spinner is merged into it
	    // later.
	    baseDate = new Date();
	} else {
	    rbEndTime.doClick();
	    baseDate = timeSettings.timeOfDay;
	}

	endTimeSpinner.setTime(baseDate);
	// Apply-to-all always starts unchecked, whatever the stored settings say.
	cbApplyToAll.setSelected(false);
    }

    private void createUI() {

	// The table layout sizes shared by both panels.
	double[][] sizes = {
	    {vb, idt, p, hg, p, f, vb}, 
	    {hb, p,   vg,    p, vs, p, hb},
	};

	// Begin TimeSpan panel
	JPanel jpSpan = new JPanel (new TableLayout(sizes));
	jpSpan.setBorder(new TitledBorder(LB_DefaultTimeSpan));
	rbSpan = new CommonRadioButton(LB_Specific_time_span);
	// The listener tests for "1" to enable the span inputs, and any other command disables them.
	rbSpan.setActionCommand("1");
	rbEarliest = new CommonRadioButton(LB_EarliestAvailable);
	rbEarliest.setActionCommand("2");
	ActionListener al = new ActionListener() {
	    public void actionPerformed(ActionEvent ae) {
		if (ae.getActionCommand().equals("1")) {
		    ansValue.setEnabled(true);
		    lcbUOM.setEnabled(true);
		} else {
		    ansValue.setEnabled(false);
		    lcbUOM.setEnabled(false);
		}
	    }
	};
	rbSpan.addActionListener(al);
	rbEarliest.addActionListener(al);

	ansValue = new AutoNumberSpinner(8, 999, 1, Short.MAX_VALUE);
	lcbUOM = new LightComboBox(units);

	ButtonGroup rbGrp1 = new ButtonGroup();
	rbGrp1.add(rbSpan);
	rbGrp1.add(rbEarliest);

	jpSpan.add(rbSpan, "1, 1, 6, 1");
	jpSpan.add(ansValue, "2, 3");
	jpSpan.add(lcbUOM, "4, 3");
	jpSpan.add(rbEarliest, "1, 5, 6, 5");

	// Begin end-time panel
	JPanel jpEndTime = new JPanel (new TableLayout(sizes));
	jpEndTime.setBorder(new TitledBorder(LB_DefaultEndTime));
	rbEndTime = new CommonRadioButton(LB_Specific_time);
	// The listener tests for "1" to enable the end-time spinner.
	rbEndTime.setActionCommand("1");
	rbCurrentTime = new CommonRadioButton(LB_Current_time);
	rbCurrentTime.setActionCommand("2");
	al = new ActionListener() {
	    public void actionPerformed(ActionEvent ae) {
		if (ae.getActionCommand().equals("1")) {
		    endTimeSpinner.setEnabled(true);
		} else {
		    endTimeSpinner.setEnabled(false);
		}
	    }
	};
	rbCurrentTime.addActionListener(al);
	rbEndTime.addActionListener(al);
	endTimeSpinner = new TimeSpinner(new Date(), true);

	ButtonGroup rbGrp2 = new ButtonGroup();
	rbGrp2.add(rbEndTime);
	rbGrp2.add(rbCurrentTime);

	jpEndTime.add(rbEndTime, "1, 1, 6, 1");
	jpEndTime.add(endTimeSpinner, "2, 3");
	jpEndTime.add(rbCurrentTime, "1, 5, 6, 5");

	// Common widgets
	cbApplyToAll = new CommonCheckBox(LB_ApplyToAllReports);
	cbOK = new CommonImageButton(BT_Ok);
	cbCancel = new CommonImageButton(BT_Cancel);

	al = new ActionListener() {
	    public void actionPerformed(ActionEvent ae) {
		if (ae.getSource() == cbOK) {
		    // The settings are written before hiding, and only on OK.
		    updateSettings();
		    close(false);
		} else if (ae.getSource() == cbCancel) {
		    close(true);
		}
	    }
	};

	cbOK.addActionListener(al);
	cbCancel.addActionListener(al);

	JPanel jpButtons = new JPanel(new GridLayout(1, 2, 5, 5));
	jpButtons.add(cbOK);
	jpButtons.add(cbCancel);

	Container container = getContentPane();
	container.setLayout(new GridBagLayout());

	GUIHelper.addTo(container, jpSpan, 0, 0, 1, 1, 
	    0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
	    new Insets(5,5,5,5), 0, 0);

	GUIHelper.addTo(container, jpEndTime, 0, 1, 1, 1,
	    0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
	    new Insets(5,5,0,5), 0, 0);

	GUIHelper.addTo(container, cbApplyToAll, 0, 2, 1, 1,
	    0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, 
	    new Insets(5,10,0,0), 0, 0);

	GUIHelper.addTo(container, jpButtons, 0, 3, 1, 1, 0, 0,
	    GridBagConstraints.EAST, GridBagConstraints.NONE, 
	    new Insets(20,5,5,5), 0, 0);

	getRootPane().setDefaultButton(cbOK);

	setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	pack();
    }

    public boolean wasCancelled() {
	return bWasCancelled;
    }

    private void updateSettings() {
	timeSettings.bEarliestAvailable = rbEarliest.isSelected();
	timeSettings.value = ansValue.getCurrentValue();
	timeSettings.unit = lcbUOM.getSelectedIndex();
	timeSettings.bCurrentTime = rbCurrentTime.isSelected();

	// baseDate is null only when showUsing was never called; in that case the spinner's whole Date
	// is used.
	if (baseDate == null) {
	    timeSettings.timeOfDay = endTimeSpinner.getTime();
	} else {
	    Calendar timeCal = Calendar.getInstance();
	    timeCal.setTime(endTimeSpinner.getTime());

	    Calendar outputCal = Calendar.getInstance();
	    outputCal.setTime(baseDate);

	    // Keeps the base day and takes hour, minute and second from the spinner. For example, a
	    // base of day D at 09:00 and a spinner at 14:30:15 give day D at 14:30:15. Milliseconds
	    // come from the base date.
	    outputCal.set(Calendar.HOUR_OF_DAY, timeCal.get(Calendar.HOUR_OF_DAY));
	    outputCal.set(Calendar.MINUTE,      timeCal.get(Calendar.MINUTE));
	    outputCal.set(Calendar.SECOND,      timeCal.get(Calendar.SECOND));

	    timeSettings.timeOfDay = outputCal.getTime();
	}

	timeSettings.bApplyToAll = cbApplyToAll.isSelected();
    }

    private void close(boolean cancelled) {
	bWasCancelled = cancelled;
	setVisible(false);
    }
}
