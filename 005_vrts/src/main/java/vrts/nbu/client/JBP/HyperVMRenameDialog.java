/*
 * Modal dialog that asks for a source and a destination path for a Hyper-V restore rename and
 * applies it through the RestoreHyperVMOptionsPanel held in restoreDlg. Callers set restoreDlg,
 * the rename type, the two paths and whether the source is editable before showing it. OK
 * validates the paths through restoreDlg, then doOK hands the pair to changeDestination or
 * addAltPath according to renameType. Text listeners keep OK enabled only while both trimmed
 * fields are non-empty, and the dialog hides itself on Cancel, window close or a successful OK.
 */
package vrts.nbu.client.JBP;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JPanel;

import vrts.common.swing.JVButton;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.CommonUtil;

public class HyperVMRenameDialog
	extends CommonDialog
	implements LocalizedConstants, TextListener
{
	/**
	 * Values for setRenameType; doOK maps REPLACE and REPLACE_ALL to changeDestination with false
	 * or true, and ADD_TO_LIST to addAltPath.
	 */
	public final static int REPLACE = 0;
	public final static int REPLACE_ALL = 1;
	public final static int ADD_TO_LIST = 2;

	/**
	 * Starts at -1, which matches no constant, so OK then validates the paths and closes without
	 * changing anything.
	 */
	private int renameType = -1;
	boolean doingAFS = false;
	/**
	 * Must be set before OK is pressed, since the OK handler calls into it directly.
	 */
	RestoreHyperVMOptionsPanel restoreDlg = null;

	/**
	 * Constructs a HyperVMRenameDialog without a title.
	 *
	 */
	public HyperVMRenameDialog(Frame parent)
	{
		// Field initializers have already built the panels, text fields and buttons, so the body
		// only lays them out; the two labels are created here.
		super(parent, true);
		setLayout(new BorderLayout(0, 0));
		setSize(430, 190);
		setVisible(false);
		panel1.setLayout(new GridBagLayout());
		this.add("North", panel1);

		sourceLB = new CommonLabel(LAB_SOURCE);
		GridBagConstraints gbc = new GridBagConstraints();
		// Each component in panel1 sets only gridx=0 and leaves gridy relative, so each one goes
		// in the row below the previous: label, field, label, field.
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(10, 10, 0, 0);
		((GridBagLayout) panel1.getLayout()).setConstraints(sourceLB, gbc);
		panel1.add(sourceLB);

		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		// Text fields fill horizontally with 10-pixel side margins, so they stretch with the
		// dialog width.
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 10, 0, 10);
		((GridBagLayout) panel1.getLayout()).setConstraints(sourceTF, gbc);
		panel1.add(sourceTF);

		destinationLB = new CommonLabel(LAB_DESTINATION);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(10, 10, 0, 0);
		((GridBagLayout) panel1.getLayout()).setConstraints(
			destinationLB,
			gbc);
		panel1.add(destinationLB);

		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 10, 0, 10);
		((GridBagLayout) panel1.getLayout()).setConstraints(
			destinationTF,
			gbc);
		panel1.add(destinationTF);

		panel2.setLayout(new GridBagLayout());
		this.add("South", panel2);
		// GridLayout with a nonzero row count ignores the column count, so the two buttons sit in
		// one row of two cells 40 pixels apart.
		panel3.setLayout(new GridLayout(1, 1, 40, 0));
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(20, 0, 10, 0);
		((GridBagLayout) panel2.getLayout()).setConstraints(panel3, gbc);
		panel2.add(panel3);
		panel3.add(m_OKButton);
		panel3.add(m_cancelButton);
		// Fixed title; the three-argument constructor replaces it afterwards.
		setTitle("Change restore location");

		SymWindow aSymWindow = new SymWindow();
		this.addWindowListener(aSymWindow);
		SymAction lSymAction = new SymAction();
		m_OKButton.addActionListener(lSymAction);
		m_cancelButton.addActionListener(lSymAction);
		// Each edit in either field re-runs updateDefaultButton through textValueChanged.
		sourceTF.addTextListener(this);
		destinationTF.addTextListener(this);
	}

	/**
	 * Constructs a HyperVMRenameDialog with a specified modality
	 * and no title.
	 *
	 */
	public HyperVMRenameDialog(Frame parent, boolean modal)
	{
		this(parent);
		setModal(modal);
	}

	/**
	 * Enlarges the dialog by its insets and shifts the components
	 * accordingly, once.
	 *
	 */
	public void addNotify()
	{
		// The size is read before super.addNotify, so the 430x190 set by the constructor is grown
		// by the insets: insets of 23 top and 4 on the other sides give 438x217.
		Dimension d = getSize();

		super.addNotify();

		// The flag stops the growth and the shift from repeating if addNotify runs again.
		if (fComponentsAdjusted)
			return;

		// Adjust components according to the insets
		Insets insets = getInsets();
		setSize(
			insets.left + insets.right + d.width,
			insets.top + insets.bottom + d.height);
		Component components[] = getComponents();
		for (int i = 0; i < components.length; i++)
		{
			Point p = components[i].getLocation();
			p.translate(insets.left, insets.top);
			components[i].setLocation(p);
		}
		fComponentsAdjusted = true;
	}

	/**
	 * Used for addNotify check.
	 */
	boolean fComponentsAdjusted = false;

	/**
	 * Constructs a HyperVMRenameDialog with the specified
	 * title and modality.
	 *
	 */
	public HyperVMRenameDialog(Frame parent, String title, boolean modal)
	{
		this(parent, modal);
		setTitle(title);
	}

	/**
	 * Shows or hides the component depending on the boolean flag b.
	 * @param b  if true, show the component; otherwise, hide the component.
     * @see java.awt.Component#isVisible
	 */
	public void setVisible(boolean b)
	{
		if (b)
		{
			// Centers on the parent: a parent at x=100 with width 800 puts this 430-wide dialog at
			// x=100+(800-430)/2=285.
			Rectangle bounds = getParent().getBounds();
			Rectangle abounds = getBounds();

			setLocation(
				bounds.x + (bounds.width - abounds.width) / 2,
				bounds.y + (bounds.height - abounds.height) / 2);

			// Button state and focus are set in a deferred task, since a field can take focus only
			// once the dialog is showing; a disabled source sends focus to the destination.
			CommonUtil.invokeLater(new Runnable()
				{
				public void run()
					{
					updateDefaultButton();
					if (sourceTF.isEnabled())
					{
						sourceTF.requestFocus();
					}
					else
					{
						destinationTF.requestFocus();
					}
				}
			});
		}

		super.setVisible(b);
	}

	JPanel panel1 = new JPanel();
	CommonTextField sourceTF = new CommonTextField();
	CommonTextField destinationTF = new CommonTextField();
	JPanel panel2 = new JPanel();
	JPanel panel3 = new JPanel();
	JVButton m_OKButton = new JVButton(BT_OK);
	JVButton m_cancelButton = new JVButton(BT_Cancel);
	CommonLabel sourceLB;
	CommonLabel destinationLB;

	/** 
	 * Adapter for handling window events.
	 */
	class SymWindow extends WindowAdapter
	{
		public void windowClosing(WindowEvent event)
		{
			Object object = event.getSource();
			// Reacts only to closing events whose source is this dialog.
			if (object == HyperVMRenameDialog.this)
				RenameDialog_WindowClosing(event);
		}
	}

	/** 
	 * Calls setVisible(false) when the window is in the process of being closed.
	 * @param event WindowEvent
	 */
	void RenameDialog_WindowClosing(WindowEvent event)
	{
		setVisible(false);
	}

	/**
	 * Adapter for handling action events.
	 */
	class SymAction implements ActionListener
	{
		public void actionPerformed(ActionEvent ae)
		{
			Object object = ae.getSource();

			if (object == m_cancelButton)
			{
				setVisible(false);
			}
			else if (object == m_OKButton)
			{
				String src = getSourcePath();
				String dest = getDestinationPath();
				// A source containing vicep* turns on the vicepStar flag passed to every
				// validation and text-selection call.
				boolean vicepStar = (src.indexOf("vicep*") != -1);

				// The source is validated only while editable; a nonzero result reports the error,
				// selects the bad text and returns with the dialog still open.
				if (sourceTF.isEnabled())
				{
					// validate the source path
					int validateResult =
						restoreDlg.validatePath(src, true, true, vicepStar);
					if (validateResult != 0)
					{
						restoreDlg.showPathErrDlg(validateResult);
						sourceTF.requestFocus();
						restoreDlg.selectBadText(
							sourceTF,
							validateResult,
							vicepStar);
						return;
					}
				}

				// validate destination
				boolean onlyDirsAllow = true;
				// A destination may name a file only when the source is fixed and does not end
				// with restoreDlg.m_fileSeparator; otherwise only directories are allowed.
				if ((!sourceTF.isEnabled())
					&& (!src.endsWith(restoreDlg.m_fileSeparator)))
					onlyDirsAllow = false;

				int validateResult =
					restoreDlg.validatePath(
						dest,
						onlyDirsAllow,
						false,
						vicepStar);
				if (validateResult != 0)
				{
					restoreDlg.showPathErrDlg(validateResult);
					destinationTF.requestFocus();
					restoreDlg.selectBadText(
						destinationTF,
						validateResult,
						vicepStar);
					return;
				}

				// A false result from doOK shows path error 7 and keeps the dialog open with focus
				// on the source.
				if (doOK(src, dest))
				{
					setVisible(false);
				}
				else
				{
					restoreDlg.showPathErrDlg(7);
					sourceTF.requestFocus();
				}
			}
		}
	}

	// The Get's and Set's
	////////////////////////////////////////////////////////////////////////////
	public void setSourcePath(String src)
	{
		sourceTF.setText(src);
	}

	public String getSourcePath()
	{
		// Trimmed, so a field holding only spaces counts as empty for the OK button and is
		// validated without its surrounding spaces.
		return sourceTF.getText().trim();
	}

	public void setDestinationPath(String dest)
	{
		destinationTF.setText(dest);
	}

	public String getDestinationPath()
	{
		return destinationTF.getText().trim();
	}

	public void setRenameType(int type)
	{
		renameType = type;
	}

	/**
	 * A disabled source skips source validation on OK, relaxes the directory rule for the
	 * destination and moves initial focus to the destination.
	 */
	public void setSourceEnabled(boolean tf)
	{
		sourceTF.setEnabled(tf);
		sourceTF.setEditable(tf);
	}

	// End of The Get's and Set's
	////////////////////////////////////////////////////////////////////////////

	/**
	 * Ensure OK button is set when needed.
	 *
	 * @param te  The text event.
	 */
	public void textValueChanged(TextEvent te)
	{
		updateDefaultButton();
	}

	/**
	 * Enable or disable OK button
	 */
	private void updateDefaultButton()
	{
		// Example: source "/a" with destination "  " trims to an empty destination, which disables
		// OK and makes Cancel the default, so Enter cancels.
		if (getSourcePath().length() > 0 && getDestinationPath().length() > 0)
		{
			m_OKButton.setEnabled(true);
			this.setDefaultButton(m_OKButton);
		}
		else
		{
			m_OKButton.setEnabled(false);
			this.setDefaultButton(m_cancelButton);
		}
	}

	// Return false if OK failed
	private boolean doOK(String src, String dest)
	{
		// Starts true, so ADD_TO_LIST and any unmatched type report success; only
		// changeDestination can return failure.
		boolean changeStatus = true;

		if (renameType == REPLACE)
		{
			changeStatus = restoreDlg.changeDestination(src, dest, false);
		}
		else if (renameType == REPLACE_ALL)
		{
			changeStatus = restoreDlg.changeDestination(src, dest, true);
		}
		else if (renameType == ADD_TO_LIST)
		{
			restoreDlg.addAltPath(src, dest);
		}

		return changeStatus;
	}
}
