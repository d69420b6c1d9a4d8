/*
 * Modal dialog that takes a source and a destination path for a restore, checks them through the
 * owning restore dialog's general panel, and then applies the change there. OK is enabled only
 * while both trimmed fields are non-empty. Callers set the rename type, the paths and whether the
 * source is editable, then show the dialog. SymAction validates on OK and calls doOK, which picks
 * the general-panel call from the rename type.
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
import java.awt.event.TextListener;

import javax.swing.JPanel;

import vrts.common.swing.JVButton;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonUtil;

public class RenameDialog extends CommonDialog implements LocalizedConstants, TextListener
{
	/**
	 * Rename type values passed to setRenameType; doOK maps each one to a call on the general
	 * panel.
	 */
	public static final int REPLACE = 0;
	public static final int REPLACE_ALL = 1;
	public static final int ADD_TO_LIST = 2;
	/**
	 * Starts at -1, which matches no constant, so doOK changes nothing and reports success until
	 * setRenameType is called.
	 */
	protected int renameType = -1;
	boolean doingAFS = false;
	/**
	 * Owning restore dialog; its restoreGeneralPanel does all path validation, error display and
	 * the actual change, so it must be assigned before OK is pressed.
	 */
	RestoreDialog restoreDlg = null;

	public RenameDialog(Frame parent)
	{
		// The size is fixed at 430x190 here; addNotify later enlarges it by the frame insets.
		super(parent, true);
		setLayout( new BorderLayout( 0, 0 ) );
		setSize(430,190);
		setVisible(false);
		panel1.setLayout( new GridBagLayout() );
		add("North", panel1);
		sourceLB = new vrts.common.utilities.CommonLabel(LAB_SOURCE);
		
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(10, 10, 0, 0);
		((GridBagLayout)panel1.getLayout()).setConstraints(sourceLB, gbc);
		panel1.add(sourceLB);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 10, 0, 10);
		((GridBagLayout)panel1.getLayout()).setConstraints(sourceTF, gbc);
		panel1.add(sourceTF);
		
		destinationLB = new vrts.common.utilities.CommonLabel(LAB_DESTINATION);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(10, 10, 0, 0);
		((GridBagLayout)panel1.getLayout()).setConstraints(destinationLB, gbc);
		panel1.add(destinationLB);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 10, 0, 10);
		((GridBagLayout)panel1.getLayout()).setConstraints(destinationTF, gbc);
		panel1.add(destinationTF);
		
		panel2.setLayout( new GridBagLayout() );
		add("South", panel2);
		// With one fixed row, GridLayout adds a column for each added component, so OK and Cancel
		// sit side by side 40 pixels apart.
		panel3.setLayout( new GridLayout( 1, 1, 40, 0 ) );
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(20, 0, 10, 0);
		((GridBagLayout)panel2.getLayout()).setConstraints(panel3, gbc);
		panel2.add(panel3);
		panel3.add(m_OKButton);
		panel3.add(m_cancelButton);
		setTitle("Change restore location");
		SymWindow aSymWindow = new SymWindow();
		addWindowListener(aSymWindow);
		SymAction lSymAction = new SymAction();
		m_OKButton.addActionListener(lSymAction);
		m_cancelButton.addActionListener(lSymAction);

		// Each edit in either field re-runs updateDefaultButton, so OK tracks whether both paths
		// are filled.
		sourceTF.addTextListener(this);
		destinationTF.addTextListener(this);
	}

	public RenameDialog(Frame parent, boolean modal)
	{
		this(parent);
		setModal(modal);
	}

	/**
	 * The size is read before the peer exists because insets are only known afterwards; the dialog
	 * then grows by the insets and every child shifts by the top-left inset so the content keeps
	 * its intended area.
	 */
	public void addNotify()
	{
		// Record the size of the window prior to calling parents addNotify.
		Dimension d = getSize();

		super.addNotify();

		// Keeps the insets from being added a second time if addNotify runs again.
		if (fComponentsAdjusted)
			return;
			
		// Adjust components according to the insets
		Insets insets = getInsets();
		setSize(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height);
		Component components[] = getComponents();
		for (int i = 0; i < components.length; i++)
		{
			Point p = components[i].getLocation();
			p.translate(insets.left, insets.top);
			components[i].setLocation(p);
		}
		fComponentsAdjusted = true;
	}
	protected boolean fComponentsAdjusted = false;
	
	public RenameDialog(Frame parent, String title, boolean modal)
	{
		this(parent, modal);
		setTitle(title);
	}

	/**
	 * Centers on the parent: for a parent at x=100 with width 800 and a dialog 430 wide, x becomes
	 * 100 + (800-430)/2 = 285.
	 */
	public void setVisible(boolean b)
	{
		if(b)
		{
			Rectangle bounds = getParent().getBounds();
			Rectangle abounds = getBounds();

			setLocation(bounds.x + (bounds.width - abounds.width) / 2, bounds.y + (bounds.height - abounds.height) / 2);
			// Defer button state and focus until the dialog is shown
			CommonUtil.invokeLater(
					new Runnable() {
						public void run() {
							RenameDialog.this.updateDefaultButton();
							if (RenameDialog.this.sourceTF.isEnabled())
								RenameDialog.this.sourceTF.requestFocus();
							else
								RenameDialog.this.destinationTF.requestFocus();
							}
					});
		}

		super.setVisible(b);
	}

	protected JPanel panel1 = new JPanel();
	protected vrts.common.utilities.CommonTextField sourceTF = new vrts.common.utilities.CommonTextField();
	protected vrts.common.utilities.CommonTextField destinationTF = new vrts.common.utilities.CommonTextField();
	protected JPanel panel2 = new JPanel();
	protected JPanel panel3 = new JPanel();
	protected JVButton m_OKButton = new JVButton(BT_OK);
	protected JVButton m_cancelButton = new JVButton(BT_Cancel);
	
	protected vrts.common.utilities.CommonLabel sourceLB;
	protected vrts.common.utilities.CommonLabel destinationLB;
	
	class SymWindow extends java.awt.event.WindowAdapter
	{
		public void windowClosing(java.awt.event.WindowEvent event)
		{
			Object object = event.getSource();
			if (object == RenameDialog.this)
				RenameDialog_WindowClosing(event);
		}
	}

	protected void RenameDialog_WindowClosing(java.awt.event.WindowEvent event)
	{
		setVisible(false);
	}

	class SymAction implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent ae)
		{
			Object object = ae.getSource();
			if(object == m_cancelButton)
				setVisible(false);
			else if (object == m_OKButton)
			{
				String src = getSourcePath();
				String dest = getDestinationPath();
				// A source containing the literal vicep* sets a flag that is passed to both
				// validations and to selectBadText.
				boolean vicepStar = src.indexOf("vicep*") != -1;
				// The source is validated only when it is editable; a disabled source is not
				// checked here.
				if (sourceTF.isEnabled()) //validate source path
				{
					int validateResult = restoreDlg.restoreGeneralPanel.validatePath(src, true, true, vicepStar);
					// Any nonzero result is an error code: the panel shows it, focus returns to
					// the field, the offending text is selected and the dialog stays open.
					if (validateResult != 0)
					{
						restoreDlg.restoreGeneralPanel.showPathErrDlg(validateResult);
						sourceTF.requestFocus();
						restoreDlg.restoreGeneralPanel.selectBadText(sourceTF, validateResult, vicepStar);
						return;
					}
				}
				// The flag is false only when the source is disabled and lacks a trailing
				// separator: a disabled /data/a.txt gives false, while /data/ keeps true.
				boolean onlyDirsAllow = true;
				if (!sourceTF.isEnabled() && !src.endsWith(restoreDlg.restoreGeneralPanel.getFileSeparator()))
					onlyDirsAllow = false;
				int validateResult = restoreDlg.restoreGeneralPanel.validatePath(dest, onlyDirsAllow, false, vicepStar);
				if (validateResult != 0)
				{
					restoreDlg.restoreGeneralPanel.showPathErrDlg(validateResult);
					destinationTF.requestFocus();
					restoreDlg.restoreGeneralPanel.selectBadText(destinationTF, validateResult, vicepStar);
					return;
				}
				// The dialog closes only when the change was applied; otherwise error code 7 is
				// shown and focus goes back to the source.
				if (doOK(src, dest))
					setVisible(false);
				else
				{
					restoreDlg.restoreGeneralPanel.showPathErrDlg(7);
					sourceTF.requestFocus();
				}
			}
		}
	}

	public void setSourcePath(String src)
	{
		sourceTF.setText(src);
	}
	
	public String getSourcePath()
	{
		// Trimmed, so a field holding only spaces counts as empty both in updateDefaultButton and
		// in validation.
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
	 * Also decides which field gets focus in setVisible and whether OK validates the source.
	 */
	public void setSourceEnabled(boolean tf)
	{
		sourceTF.setEnabled(tf);
		sourceTF.setEditable(tf);
	}

	public void textValueChanged(java.awt.event.TextEvent te)
	{
		updateDefaultButton();
	}
	
	/**
	 * With both trimmed paths non-empty, OK is enabled and made the default so Enter submits;
	 * otherwise Enter triggers Cancel.
	 */
	protected void updateDefaultButton()
	{
		if (getSourcePath().length() > 0 && getDestinationPath().length() > 0)
		{
			m_OKButton.setEnabled(true);
			setDefaultButton(m_OKButton);
		}
		else
		{
			m_OKButton.setEnabled(false);
			setDefaultButton(m_cancelButton);
		}
	}
	
	/**
	 * REPLACE and REPLACE_ALL differ only in the boolean passed to changeDestination and return
	 * its result; ADD_TO_LIST and any other type return true.
	 */
	private boolean doOK(String src, String dest)
	{
		boolean changeStatus = true;

		if (renameType == REPLACE)
			changeStatus = restoreDlg.restoreGeneralPanel.changeDestination(src, dest, false);
		else if (renameType == REPLACE_ALL)
			changeStatus = restoreDlg.restoreGeneralPanel.changeDestination(src, dest, true);
		else if (renameType == ADD_TO_LIST)
			restoreDlg.restoreGeneralPanel.addAltPath(src, dest);

		return changeStatus;
	}
}
