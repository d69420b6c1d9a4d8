/*
 * Prompts for a drive cleaning frequency in hours, using a number spinner placed between two
 * labels. The caller builds it with a listener, calls initialize with the current frequency, and
 * shows it. OK sends an "OK" action event to that listener and then hides the dialog. The listener
 * then reads getCleaningFrequency, as DriveCleaningAction does when it sets the frequency.
 */
package vrts.nbu.admin.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.CommonNumberSpinner;
import vrts.common.utilities.StackLayout;
import vrts.shared.admin.DeviceManagerConstants;

class DriveCleaningDialog extends CommonBaseDialog implements LocalizedConstants, DeviceManagerConstants {

	CommonNumberSpinner	numberSpinner_;
	ActionListener	listener_;

	/**
	 * Constructor
	 */
	public DriveCleaningDialog(ActionListener listener, Frame frame) {
		super(frame, false);
		setParentModal(true);

		listener_ = listener;

		setTitle(DG_Set_Cleaning_Frequency);

		JPanel buttonPanel = createButtonPanel(false, false);

		JPanel mainPanel = new JPanel(new BorderLayout(0, 5));
		mainPanel.setBorder(new EmptyBorder(0, 5, 5, 5));
		mainPanel.add(createMainPanel(), BorderLayout.CENTER);
		mainPanel.add(buttonPanel, BorderLayout.SOUTH);

		setContentPane(mainPanel);

		// Sizes the dialog once, at construction, to fit the spinner row and the buttons.
		pack();

	}

	/**
	 * Initialize the dialog box
	 * 
	 * @param cleaningFreq
	 *            cleaning frequency
	 */
	public void initialize(int cleaningFreq) {
		// Relies on the constructor having created numberSpinner_ in createMainPanel.
		numberSpinner_.setCurrentValue(cleaningFreq);
	}

	/**
	 * Action for OK button.
	 */
	protected void okButton_clicked() {
		// The listener runs synchronously before the dialog hides, so it reads the spinner value
		// from this same instance.
		listener_.actionPerformed(new ActionEvent(this, 0, "OK"));
		setVisible(false);
	}

	private Component createMainPanel() {
		JPanel panel = new JPanel(new StackLayout(0));

		numberSpinner_ = new CommonNumberSpinner();

		panel.add(new JLabel(LB_Clean_after_every));
		panel.add(numberSpinner_);
		panel.add(new JLabel(LB_hours_of_use));

		return panel;
	}

	/**
	 * returns the cleaning frequency selected in this dialog.
	 */
	protected int getCleaningFrequency() {
		return numberSpinner_.getCurrentValue();
	}

}
