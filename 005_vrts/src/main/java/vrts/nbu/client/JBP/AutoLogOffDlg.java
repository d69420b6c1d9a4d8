/*
 * Dialog that places a caller-supplied panel above OK and Cancel buttons and records in retValue
 * which button closed it. Either button sets the result and disposes the dialog. Closing through
 * the window frame disposes it without setting a result, so getReturn then gives the field's
 * default of 0, which is neither OK nor CANCEL.
 */
package vrts.nbu.client.JBP;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JPanel;

import vrts.common.swing.JVButton;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.GUIHelper;

public class AutoLogOffDlg extends CommonDialog implements LocalizedConstants {

	private JVButton okBTN;
    private JVButton cancelBTN;
	public int retValue;

   static public final int OK = 1;
   static public final int CANCEL = 2;

	public AutoLogOffDlg(Frame parent, boolean modal, JPanel panel) {
		super(parent, modal);
		GridBagLayout gridBagLayout = new GridBagLayout();
		setLayout (gridBagLayout);
		GUIHelper.addTo (this, panel, 0, 0, new Insets(0, 12, 0, 0), 
						 GridBagConstraints.HORIZONTAL, 1.0, 1.0);
		JPanel btnPanel = new JPanel(new GridBagLayout());
		GUIHelper.addTo (this, btnPanel, 0, 1, new Insets(0, 12, 0, 0), 
						 GridBagConstraints.HORIZONTAL, 0.0, 0.0);
		okBTN = new JVButton(BT_OK);
		GUIHelper.addTo (btnPanel, okBTN, 0, 0, new Insets(0, 30, 10, 0), 
						 GridBagConstraints.HORIZONTAL, 0.0, 0.0);
		cancelBTN = new JVButton(BT_Cancel);
		GUIHelper.addTo (btnPanel, cancelBTN, 1, 0, new Insets(0, 15, 10, 0), 
						 GridBagConstraints.NONE, 0.0, 0.0);
		ButtonsListener lSymAction = new ButtonsListener();
		okBTN.addActionListener(lSymAction);
		cancelBTN.addActionListener(lSymAction);
		WindowListener aSymWindow = new WindowListener();
		AutoLogOffDlg.this.addWindowListener(aSymWindow);

		setTitle(LAB_AUTOLOGOFF_TITLE);
        Dimension dim = getPreferredSize();

		// Width and height both come from the preferred height; for example, a preferred height of
		// 200 gives a dialog 350 wide and 300 high.
		setSize(dim.height+150, dim.height+100);
		setResizable(true);

	}

	class WindowListener extends WindowAdapter {

		public void windowClosing(WindowEvent event) {
			Object object = event.getSource();
			// Only closing events from this dialog itself dispose it.
			if (object == AutoLogOffDlg.this)
				closeWindow();

		}
	}

	private void closeWindow() {

		dispose();

	}

	class ButtonsListener implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			Object object = event.getSource();
			// Any source other than the OK button is treated as Cancel.
			if (object == okBTN)
				okButtonPressed();
			else
				cancelButtonPressed();


			closeWindow();
		}
	}

	/**
	 * Read after the dialog closes; gives OK, CANCEL, or 0 if no button was pressed.
	 */
	public int getReturn() { return retValue; }

	public void cancelButtonPressed() {
		retValue = CANCEL;
		closeWindow();
	}

	public void okButtonPressed() {
		retValue = OK;
		closeWindow();
	}
}
