/*
 * Builds a modal dialog for entering a media ID generation rule: a media manager host panel, a
 * robot number spinner, a barcode length spinner and a rule text field. The constructor creates
 * every widget through createMainPanel, so either initialize overload can run only after
 * construction. The one-argument initialize resets the fields for a new rule, while the
 * four-argument one fills them from an existing rule. OK is forwarded to the listener given at
 * construction, which can then read the entered values through the three getters.
 */
package vrts.nbu.admin.common;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.CommonNumberSpinner;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.icache.misc.dto.MediaManagerInfo;
import vrts.shared.VMConstants;
import vrts.shared.admin.MediaManagerConstants;

final class MediaIdGenerationDialog extends CommonBaseDialog implements VMConstants, LocalizedConstants, MediaManagerConstants
{
	private CommonNumberSpinner robotNumberSpinner_;

	private CommonNumberSpinner barcodeLengthSpinner_;

	private CommonTextField genRuleTextField_;

	private JLabel robotNumberLabel_;

	private JLabel genRuleLabel_;

	private JLabel barcodeLengthLabel_;

	private MediaManagerPanel mediaManagerPanel_;

	private String mode = "new-generation-rule";

	private static int SPINNER_INITVAL = 0;

	private static int SPINNER_INCR = 1;

	private static int SPINNER_MIN = 0;

	private static int SPINNER_MAX = Integer.MAX_VALUE;

	private static int SPINNER_WIDTH = 5;

	//
	// constructor
	//
	public MediaIdGenerationDialog(JDialog dialog, ActionListener listener)
	{
		super(dialog, DG_NEW_GENERATION_RULE, true, listener);

		int preferredWidth = 380, preferredHeight = 425;

		// Adds the window insets to the preferred 380 by 425 so that the content area gets that
		// size; pack() below then resizes the dialog to its components' preferred sizes.
		setSize(getInsets().left + getInsets().right + preferredWidth, getInsets().top + getInsets().bottom + preferredHeight);
		mode = "new-generation-rule";

		setLayout(new BorderLayout(0, 0));

		JPanel mainPanel = new JPanel(new BorderLayout(0, 8));
		mainPanel.setBorder(new EmptyBorder(8, 8, 8, 8));

		mainPanel.add(createMainPanel(), "Center");
		mainPanel.add(createButtonPanel(), "South");

		setContentPane(mainPanel);

		setHelpTopicInfo("MMMediaIDTabHelp");
		pack();
	}

	//
	// initialize(): change an existing generation rule
	//
	public void initialize(MediaManagerInfo mediaManager, String robotNumber, String barcodeLength, String genRule)
	{
		// initialize media manager panel
		mediaManagerPanel_.initialize(mediaManager);

		mode = "change-gen-rule";

		// top labels
		setTitle(DG_CHANGE_GENERATION_RULE);

		// middle labels
		genRuleTextField_.setText(genRule);

		// Both strings must parse as decimal integers; a null or non-numeric value makes the
		// Integer constructor throw NumberFormatException before either spinner is touched.
		Integer robotNumberValue = new Integer(robotNumber);
		robotNumberSpinner_.setCurrentValue(robotNumberValue);
		// Robot number and barcode length are locked when changing a rule, so only the rule text
		// can be edited; the new-rule initialize enables both spinners again.
		robotNumberSpinner_.setEnabled(false);

		Integer barcodeLengthValue = new Integer(barcodeLength);
		barcodeLengthSpinner_.setCurrentValue(barcodeLengthValue);
		barcodeLengthSpinner_.setEnabled(false);
	}

	//
	// initialize(): new generation rule
	//
	public void initialize(MediaManagerInfo mediaManager)
	{
		// initialize media manager panel
		mediaManagerPanel_.initialize(mediaManager);

		mode = "new-generation-rule";

		// top labels
		setTitle(DG_NEW_GENERATION_RULE);

		genRuleTextField_.setText("");
		// New-rule defaults are robot number 0 and barcode length 1, each equal to its spinner's
		// minimum.
		robotNumberSpinner_.setCurrentValue(SPINNER_INITVAL);
		robotNumberSpinner_.setEnabled(true);

		barcodeLengthSpinner_.setCurrentValue(SPINNER_INITVAL + 1);
		barcodeLengthSpinner_.setEnabled(true);
		setDefaultButton(getButton("OK"));
	}

	//
	// okButton_clicked()
	//
	@Override
	public void okButton_clicked()
	{
		setWaitCursor(true);

		// A second OK event can arrive after the dialog has been hidden; in that case the listener
		// is not notified again, and the wait cursor is cleared before returning.
		if (!isVisible())
		{
			debugPrint("okButton_clicked() - ignoring 2nd half of click.");
			setWaitCursor(false);
			return; // the dialog was already dismissed
		}
		debugPrint("okButton_clicked()");
		fireOkButtonClicked();

		setWaitCursor(false);
	}

	//
	// createMainPanel()
	//    
	private JComponent createMainPanel()
	{
		JPanel panel = new JPanel();
		panel.setBorder(new EmptyBorder(8, 8, 8, 8));

		// create description string
		MultilineLabel desc = new MultilineLabel(LB_MediaIdGenerationDialog_text);

		// set looks of widgets
		int width = 400, height = 100;

		desc.setSize(width, height);

		// 2 widgets on panel. 1. Media Manager host, 2. fields inner panel
		// (robot number, barcode length, generation rule)
		// create widgets

		genRuleTextField_ = new CommonTextField();
		genRuleTextField_.echoUpperCase(true);
		// put in the needed Media Manager host name.
		mediaManagerPanel_ = new MediaManagerPanel();

		robotNumberSpinner_ = new CommonNumberSpinner(SPINNER_INITVAL, SPINNER_INCR, SPINNER_WIDTH);
		// Robot number may range from 0 to Integer.MAX_VALUE.
		robotNumberSpinner_.setMaximumValue(SPINNER_MAX);
		robotNumberSpinner_.setMinimumValue(SPINNER_MIN);

		barcodeLengthSpinner_ = new CommonNumberSpinner(SPINNER_INITVAL + 1, SPINNER_INCR, SPINNER_WIDTH);
		barcodeLengthSpinner_.setMaximumValue(SPINNER_MAX);
		// Barcode length has a minimum of 1 rather than 0, so with the spinner's initial value of
		// 1 the range is 1 to Integer.MAX_VALUE.
		barcodeLengthSpinner_.setMinimumValue(SPINNER_MIN + 1);

		JPanel inner = new JPanel();
		inner.setLayout(new BorderLayout(5, 5));

		robotNumberLabel_ = new JLabel(LBc_Robot_number, SwingConstants.LEFT);
		barcodeLengthLabel_ = new JLabel(LBc_Barcode_length, SwingConstants.LEFT);
		genRuleLabel_ = new JLabel(LBc_Media_ID_generation_rule, SwingConstants.LEFT);

		JPanel top = new JPanel();
		top.setLayout(new GridLayout(1, 2, 5, 5));

		top.add(GUIHelper.createLabelWidgetPanel(robotNumberLabel_, robotNumberSpinner_));
		top.add(GUIHelper.createLabelWidgetPanel(barcodeLengthLabel_, barcodeLengthSpinner_, true));

		inner.add(desc, "North");
		inner.add(top, "Center");
		inner.add(GUIHelper.createLabelWidgetPanel(genRuleLabel_, genRuleTextField_), "South");

		panel.setLayout(new BorderLayout(5, 5));
		panel.add(mediaManagerPanel_, "North");
		panel.add(inner, "Center");

		return panel;
	}

	/**
	 * Returns the robot number as an int taken from the spinner's current value.
	 */
	public int getRobotNumberSpinner()
	{
		return robotNumberSpinner_.getCurrentValue();
	}

	public int getBarcodeLength()
	{
		return barcodeLengthSpinner_.getCurrentValue();
	}

	public String getMediaIdGenRule()
	{
		return genRuleTextField_.getText();
	}

}
