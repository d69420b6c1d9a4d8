package vrts.nbu.admin.deploymentmgmt;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import vrts.common.swing.JVCheckBox;
import vrts.common.utilities.CommonButtonAdapter;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.MultilineImageButton;
import vrts.common.utilities.MultilineLabel;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Asks how to resolve a name conflict when pasting a client or schedule into a deployment policy.
 * The chosen action command is kept in pasteOptions; Cancel leaves it unchanged, which is null if
 * nothing was chosen before.
 */
public class PasteOptionsDialog extends CommonDialog {

	private static final long serialVersionUID = 1L;
	/**
	 * Delivers the debug level for this dialog
	 */
	public static final int DEBUG_LEVEL = 16;

	private CommonImageButton cancelBTN_;
	private JVCheckBox chkAllItems;
	protected JPanel mainPanel;
	private MultilineLabel label;
	private MultilineImageButton copyReplacebutton;
	private MultilineImageButton dontCopybutton;
	private MultilineImageButton button;

	private final Insets BUTTON_PANEL_MARGIN = new Insets(18, 35, 0, 40);
	    

	// GUI parameters
    private static final int PREF_WIDTH = 435;

	/**
	 * 435 - (35 + 40) = 360, the preferred width of each choice button.
	 */
	private final int BUTTON_WIDTH = PREF_WIDTH
			- (BUTTON_PANEL_MARGIN.left + BUTTON_PANEL_MARGIN.right);

	/**
	 * getPasteOptions returns one of these three strings, so callers compare against them.
	 */
	public static final String COPY_REPLACE = "copy-replace";
	public static final String DONT_COPY = "dont-copy";
	public static final String KEEP_BOTH = "keep-both";
	public static final String COPY_OF = "copy_of_";

	private String pasteOptions = null;

	/**
	 * Constructor
	 * 
	 * @param frame
	 *            the parent frame
	 */
	public PasteOptionsDialog(Frame frame) {
		super(frame,true);

		addComponents();
	}

	/**
	 * Create and add the various components contained within this dialog
	 */
	private void addComponents() {
		setLayout(new BorderLayout(10, 10));
				
		mainPanel = new JPanel(new BorderLayout(10,10));		
		mainPanel.setBorder(BorderFactory.createEmptyBorder(20, 20, 10, 20));		
		add(mainPanel, BorderLayout.CENTER);

		// Zero rows with one column: the grid adds a row per component, 10 pixels apart.
		GridLayout grid = new GridLayout(0, 1,0,10);
		final JPanel buttonPanel = new JPanel(grid);


		this.label = new MultilineLabel();
		buttonPanel.add(this.label);

		ButtonListener buttonListener = new ButtonListener();
		copyReplacebutton = new MultilineImageButton(
				null, LocalizedConstants.PASTE_OPTIONS_DIALOG_COPY_REPLACE, null,
				8, 0);
		copyReplacebutton.setPreferredWidth(BUTTON_WIDTH);
		copyReplacebutton.setActionCommand(COPY_REPLACE);
		copyReplacebutton.addActionListener(buttonListener);
		copyReplacebutton.setFillColorOnMouseOver(true);
		buttonPanel.add(copyReplacebutton);

		dontCopybutton = new MultilineImageButton(
				null, LocalizedConstants.PASTE_OPTIONS_DIALOG_DONT_COPY, null,
				8, 0);
		dontCopybutton.setPreferredWidth(BUTTON_WIDTH);
		dontCopybutton.setActionCommand(DONT_COPY);
		dontCopybutton.addActionListener(buttonListener);
		dontCopybutton.setFillColorOnMouseOver(true);
		buttonPanel.add(dontCopybutton);

		// This button gets its text only in initialize, because the text also needs the policy
		// name.
		button = new MultilineImageButton(null, null, null,
				8, 0);
		button.setPreferredWidth(BUTTON_WIDTH);
		button.setActionCommand(KEEP_BOTH);
		button.addActionListener(buttonListener);
		button.setFillColorOnMouseOver(true);
		buttonPanel.add(button);

		mainPanel.add(buttonPanel, BorderLayout.NORTH);

		final JPanel bottPanel = createBottomPanel();
		mainPanel.add(bottPanel,BorderLayout.SOUTH);


		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		// Create listeners
		ButtonAction buttonAction = new ButtonAction();

		cancelBTN_.addActionListener(buttonAction);
		cancelBTN_.requestFocus();

		// The first pack sizes the dialog without text; initialize packs again once the text is
		// set.
		pack();
	}

	/**
	 * Initialize this dialog with the given data.
	 * 
	 * @param deploymentPolicyName
	 *            the name of the deployment policy
	 * @param clientOrScheduleName
	 *            the name of the conflicting client or schedule
	 */
	public void initialize(
			String deploymentPolicyName, String clientOrScheduleName) {
		// Must be called before the dialog is shown, since it sets the title, header and all
		// button texts.
		this.setTitle(SharedUtil.format(LocalizedConstants.PASTE_OPTIONS_DIALOG_TITLE,
				deploymentPolicyName));

		this.label.setText(SharedUtil.format(LocalizedConstants.PASTE_OPTIONS_DIALOG_HEADER, clientOrScheduleName));

		this.copyReplacebutton.setLongText(SharedUtil.format(
				LocalizedConstants.PASTE_OPTIONS_DIALOG_COPY_REPLACE_TEXT, clientOrScheduleName));

		this.dontCopybutton.setLongText(SharedUtil.format(
				LocalizedConstants.PASTE_OPTIONS_DIALOG_DONT_COPY_TEXT, clientOrScheduleName));

		// The format takes the conflicting name first, then the policy name.
		this.button.setLongText(SharedUtil.format(LocalizedConstants.PASTE_OPTIONS_DIALOG_KEEP_BOTH_TEXT,
				new String[] { clientOrScheduleName,  deploymentPolicyName }));


		this.button.setShortText(SharedUtil.format(
				LocalizedConstants.PASTE_OPTIONS_DIALOG_KEEP_BOTH, clientOrScheduleName));

		this.pack();
	}

	/*
	 * Create the bottom panel containing the Cancel button and "apply to all
	 * items" checkbox.
	 */
	private JPanel createBottomPanel() {


		// Panel
		JPanel panel = new JPanel(new BorderLayout());

		// Bottom panel with Cancel buttons
		JPanel bButtonPanel = new JPanel();

		GridBagLayout bottGBL= new GridBagLayout();
		bButtonPanel.setLayout(bottGBL);


		// Checkbox to apply to all conflicts
		chkAllItems = new JVCheckBox(LocalizedConstants.PASTE_OPTIONS_DIALOG_FOOTER);
		// Checked by default, so a choice applies to later conflicts unless the user clears the
		// box.
		chkAllItems.setSelected(true);

		// Create command buttons
		cancelBTN_  = new CommonImageButton(vrts.shared.LocalizedConstants.BT_Cancel);

		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 1;
		c.gridy = 0;
		c.anchor= GridBagConstraints.SOUTHEAST;
		c.fill= GridBagConstraints.NONE;
		c.insets = new Insets(10,10,10,0);
		bottGBL.setConstraints(cancelBTN_,c);
		bButtonPanel.add(cancelBTN_);

		// Set the layout
		panel.add(chkAllItems, BorderLayout.CENTER);
		panel.add(bButtonPanel, BorderLayout.EAST);

		return panel;

	}

	/**
	 * Should the operation apply to all further conflicts?
	 * 
	 * @return true if we should do this for all conflicts, false otherwise
	 */
	public boolean doForNextConflicts() {

		return chkAllItems.isSelected();
	}

	/**
	 * Listener to handle cancel and other button presses.
	 */
	class ButtonAction implements ActionListener {
		/**
		 * Invoked when close button was pressed.
		 * 
		 * @param event
		 *            the action event
		 */
		public void actionPerformed(ActionEvent event) {
			// Cancel only hides the dialog and does not set pasteOptions.
			setVisible(false);

		}
	}

	/**
	 * Print debug messages.
	 * 
	 * @param level
	 *            debug level
	 * @param text
	 *            debug text
	 */
	protected void debugPrintln(int level, String text) {
		Debug.println(this, level, text);
	}

	public void setVisible(boolean bShow) {
		if (bShow) {

			Rectangle rGP = getParent().getBounds();

			Rectangle a = getBounds();

			// Centers on the parent: a parent at x=100 that is 800 wide and a dialog 435 wide give
			// x = 100 + 365/2 = 282, using integer division.
			setLocation(rGP.x + (rGP.width - a.width) / 2, rGP.y
					+ (rGP.height - a.height) / 2);
		}
		super.setVisible(bShow);
	}

	/**
	 * Show the dialog.
	 */
	public void show() {
		// Centers relative to the parent before the dialog is displayed.
		setLocation();
		super.show();
	}

	/**
	 * Location of this dialog.
	 */
	protected void setLocation() {
		setLocationRelativeTo(getParent());
	}

	/**
	 * Listener to handle button presses
	 */
	class ButtonListener extends CommonButtonAdapter {

		/*
		 * Event handler on button clicked events.
		 * 
		 * @param ae ActionEvent to handle.
		 */
		public void buttonClicked(ActionEvent ae) {

			try {
				if (Debug.doDebug(DEBUG_LEVEL)) {
					debugPrintln(DEBUG_LEVEL, "buttonClicked(): source = "+ ae.getSource());
				}

				// Stored before the dialog hides; if an exception is thrown, it is printed and the
				// dialog still closes.
				pasteOptions = ae.getActionCommand();

			} catch (Exception e) {
				e.printStackTrace(Debug.out);
			}
			
			setVisible(false);
		}

	}

	/**
	 * @return the pasteOptions
	 */
	public String getPasteOptions() {
		return pasteOptions;
	}
	
	

}
