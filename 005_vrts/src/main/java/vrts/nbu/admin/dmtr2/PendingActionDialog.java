/*
 * Shows a read-only, scrollable block of message text in a dialog with one OK button, and pressing
 * that button disposes the dialog. The constructor builds the whole layout and packs it, so the
 * dialog already has its size when setMessage later replaces the text. setMessage also scrolls
 * back to the top and makes OK the default button again. The four-argument constructor delegates
 * to the three-argument one and then sets the title.
 */
package vrts.nbu.admin.dmtr2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.LookAndFeel;

import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonUIFactory;

public class PendingActionDialog extends CommonDialog implements LocalizedConstants, ActionListener {
    private CommonImageButton okBUtton_;
    private JTextArea pendingActionText_;

    public PendingActionDialog(Frame parent, String msg, boolean modal) {
	super(parent, modal);

	setLayout(new BorderLayout(0, 0));

	JPanel statusPanel = new JPanel(new GridBagLayout());
	add(statusPanel, BorderLayout.CENTER);

	pendingActionText_ = new JTextArea(msg);
	pendingActionText_.setEditable(false);
	// Kept out of keyboard focus, so the text never takes key input and focus can rest on the OK
	// button.
	pendingActionText_.setFocusable(false);

	// Get the standard Look and feel for a label.

	LookAndFeel.installColorsAndFont(pendingActionText_, "Label.background", "Label.foreground", "Label.font");

	JVScrollPane scroller = new JVScrollPane(pendingActionText_);
	// This fixed preferred size of 400 by 500 pixels sets the packed dialog size whatever the
	// message length, and longer text scrolls.
	scroller.setPreferredSize(new Dimension(400, 500));

	GridBagConstraints gbcons = new GridBagConstraints();
	gbcons.weightx = 1.0;
	gbcons.weighty = 1.0;
	gbcons.anchor = GridBagConstraints.NORTH;
	gbcons.fill = GridBagConstraints.BOTH;
	// The 10-pixel margin on every side keeps the text away from the dialog edge, and fill BOTH
	// lets the scroller grow with the window.
	gbcons.insets = new Insets(10, 10, 10, 10);
	((GridBagLayout)statusPanel.getLayout()).setConstraints(scroller, gbcons);

	statusPanel.add(scroller);

	JPanel okPanel = new JPanel(new GridBagLayout());
	add(okPanel, BorderLayout.SOUTH);

	okBUtton_ = new CommonImageButton(BT_OK);
	setDefaultButton(okBUtton_);
	okBUtton_.addActionListener(this);
	gbcons = new GridBagConstraints();
	gbcons.weightx = 1.0;
	gbcons.weighty = 1.0;
	gbcons.fill = GridBagConstraints.NONE;
	// Only a 10-pixel bottom margin is kept, while ipadx and ipady widen the button by 15 and
	// heighten it by 4 pixels beyond its own size.
	gbcons.insets = new Insets(0, 0, 10, 0);
	gbcons.ipadx = 15;
	gbcons.ipady = 4;
	((GridBagLayout)okPanel.getLayout()).setConstraints(okBUtton_, gbcons);

	okPanel.add(okBUtton_);

	// Closing from the window frame only hides the dialog so it can be shown again, whereas the OK
	// button disposes it.
	setDefaultCloseOperation(HIDE_ON_CLOSE);
	// Puts the view at the start of the message rather than at the end of the inserted text.
	pendingActionText_.setCaretPosition(0);

	pack();

    }

    public void setMessage(String msg) {
	pendingActionText_.setText(msg);
	pendingActionText_.setCaretPosition(0);
	setDefaultButton(okBUtton_);
    }

    public PendingActionDialog(Frame parent, String msg, String title, boolean modal) {
	this(parent, msg, modal);
	setTitle(title);
    }

    public void actionPerformed(ActionEvent event) {
	Object object = event.getSource();

	if (object == okBUtton_) {
	    dispose();
	}
    }

    /**
     * Standalone preview that applies the shared UI defaults and shows a modal sample message on a
     * throwaway frame.
     */
    public static void main(String[] args) {
	CommonUIFactory.setUIDefaults();
	String msg = "User=root RVSN=A00001 EVSN=A00001 TSD(1)\n\n\n\n\n " + LB_Pending_Action_Dialog_Msg;
	PendingActionDialog dlg = new PendingActionDialog(new Frame(), msg, true);
	dlg.setVisible(true);
    }
}
