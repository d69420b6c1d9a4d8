package vrts.nbu.admin.bmr;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.CommonImageButton;

/**
 * Panel holding OK, Cancel and Help. The OK_BUTTON, CANCEL_BUTTON and HELP_BUTTON constants choose
 * the button in enableButton and getButtonReference.
 */
public class BottomButtonPanel extends JPanel {

	// Index of Each Button
	public static final int OK_BUTTON = 0;
	public static final int CANCEL_BUTTON = 1;
	public static final int HELP_BUTTON = 2;

	private CommonImageButton cmdOk;
	private CommonImageButton cmdCancel;
	private CommonImageButton cmdHelp;

	// This is the panel which contains the OK, Cancel and Help buttons
	BottomButtonPanel() {
		setLayout(new GridBagLayout());

		// This is the button panel
		JPanel buttonPanel = new JPanel();
		buttonPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		// One row with any number of columns and a 5-pixel horizontal gap, so the buttons share
		// equal widths.
		buttonPanel.setLayout(new GridLayout(1, 0, 5, 0));

		cmdOk = new CommonImageButton(LocalizedConstants.BT_OK);
		// Action commands are the localized labels, so listeners must compare against the same
		// LocalizedConstants values, not literal text.
		cmdOk.setActionCommand(LocalizedConstants.BT_OK);
		cmdCancel = new CommonImageButton(LocalizedConstants.BT_Cancel);
		cmdCancel.setActionCommand(LocalizedConstants.BT_Cancel);
		cmdHelp = new CommonImageButton(LocalizedConstants.BT_Help);
		cmdHelp.setActionCommand(LocalizedConstants.BT_Help);

		buttonPanel.add(cmdOk);
		buttonPanel.add(cmdCancel);
		buttonPanel.add(cmdHelp);

		// EAST anchor, no fill and weightx 1.0 keep the buttons at preferred size against the
		// right edge.
		Utilities.constrain(buttonPanel, this, 0, 0, GridBagConstraints.EAST,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 1.0, 0.0,
				GridBagConstraints.REMAINDER, 1);

		setBorder(BorderFactory.createEmptyBorder(10, 30, 10, 25));
	}

	// This method enables or disables a button
	public void enableButton(int button, boolean flag) {
		switch (button) {
		case OK_BUTTON:
			cmdOk.setEnabled(flag);
			break;
		case CANCEL_BUTTON:
			cmdCancel.setEnabled(flag);
			break;
		case HELP_BUTTON:
			cmdHelp.setEnabled(flag);
			break;
		// An unknown index is ignored silently.
		default:
			break;
		}
	}

	// This method returns a reference to the button
	public CommonImageButton getButtonReference(int button) {
		switch (button) {
		case OK_BUTTON:
			return cmdOk;
		case CANCEL_BUTTON:
			return cmdCancel;
		case HELP_BUTTON:
			return cmdHelp;
		default:
			// An unknown index returns null, so callers must check.
			return null;
		}
	}

	// This method adds action listener to all the buttons it contains.
	public void addActionListener(ActionListener actionListener) {
		// One listener gets all three buttons and tells them apart by action command.
		cmdOk.addActionListener(actionListener);
		cmdCancel.addActionListener(actionListener);
		cmdHelp.addActionListener(actionListener);
	}
}
