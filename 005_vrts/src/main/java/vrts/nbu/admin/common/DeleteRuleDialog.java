/*
 * Asks the user to confirm deleting rules by listing them in a read-only, unfocusable text area
 * under a question label. initialize must be called before showing, because it sets the title, the
 * label and the list text. OK goes to fireOkButtonClicked, which reports to the listener given to
 * the constructor. A window listener moves focus to the OK button each time the dialog is
 * activated.
 */
package vrts.nbu.admin.common;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.GUIHelper;

/*
 * The DeleteRuleDialog asks the user to confirm the deletion of rules
 *
 */
final class DeleteRuleDialog extends CommonBaseDialog implements LocalizedConstants {

	// fields
	private JTextArea ruleTextArea_ = null;
	private JScrollPane ruleScrollPane_ = null;
	private JPanel rulePanel_ = null;
	private JPanel buttonPanel_ = null;
	private JLabel label_ = new JLabel(" ");

	// Constructor
	public DeleteRuleDialog(JDialog frame, ActionListener al) {
		super(frame, null, true, al);

		ruleTextArea_ = new JTextArea("", 5, 40);
		ruleTextArea_.setEditable(false);
		ruleTextArea_.setFocusable(false);
		ruleScrollPane_ = new JScrollPane(ruleTextArea_);
		ruleScrollPane_.setMinimumSize(new Dimension(300, 100));
		ruleScrollPane_.setRequestFocusEnabled(false);

		rulePanel_ = GUIHelper.createLabelWidgetPanel(label_, ruleScrollPane_, true);
		rulePanel_.setBorder(new EmptyBorder(0, 8, 0, 8));
		rulePanel_.setRequestFocusEnabled(false);

		buttonPanel_ = createButtonPanel(false, false);
		// Reuses the rule panel's border so the buttons get the same 8-pixel left and right
		// margins as the list above them.
		buttonPanel_.setBorder(rulePanel_.getBorder());

		setDefaultButton(getButton("OK"));

		// create the main panel
		JPanel mainPanel = new JPanel(new BorderLayout(0, 8));
		mainPanel.setBorder(new EmptyBorder(0, 0, 8, 0));
		mainPanel.add(rulePanel_, "Center");
		mainPanel.add(buttonPanel_, "South");
		setContentPane(mainPanel);

		SymWindow aSymWindow = new SymWindow();
		this.addWindowListener(aSymWindow);
	}

	/**
	 * Initialize the main panel.
	 * 
	 * @param rules
	 *            list of rules to delete
	 */
	public void initialize(String[] rules) {
		setTitle(DG_DELETE_BARCODE_RULES);
		label_.setText(STq_Delete_the_following_rules);
		setRuleList(rules);
		// Packs only while the dialog is hidden, so calling initialize again on an open dialog
		// keeps its current size.
		if (!isVisible()) {
			addNotify();
			pack();
		}
	}

	/**
	 * Action for OK button.
	 */
	public void okButton_clicked() {
		fireOkButtonClicked();
	}

	/**
	 * Joins the non-null rules with newlines and skips nulls, so there are no leading or doubled
	 * separators: {null, "a", null, "b"} gives "a\nb". An empty or all-null array gives empty
	 * text.
	 */
	private void setRuleList(String[] rules) {

		int index;
		StringBuffer buf = new StringBuffer("");

		for (index = 0; index < rules.length; index++) {
			if (rules[index] != null) {
				buf.append(rules[index]);
				break;
			}
		}

		// When no rule is non-null, index ends at length + 1, and the second loop does not run.
		index++; // for the next index
		for (; index < rules.length; index++) {
			if (rules[index] != null) {
				buf.append("\n");
				buf.append(rules[index]);
			}
		}

		ruleTextArea_.setText(buf.toString());

		rulePanel_.setVisible(true);
	}

	// --------------------------------------
	// Event listener for Window
	// ---------------------------------------
	class SymWindow extends WindowAdapter {
		public void windowActivated(WindowEvent event) {
			Object object = event.getSource();
			// Reacts only to activation of this dialog itself, not to other windows that share the
			// listener's source.
			if (object == DeleteRuleDialog.this) {
				requestFocus("OK");
			}
		}
	}
}
