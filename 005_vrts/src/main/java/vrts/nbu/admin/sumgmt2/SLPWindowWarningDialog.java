/*
 * Builds and shows a warning dialog with a multi-line message, a view-report button and a cancel
 * button. The constructor stores the message and the caller's listener, lays out the components,
 * then makes the dialog visible. Only the view-report click reaches the caller's listener; cancel
 * and closing the window just dispose the dialog.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JPanel;
import javax.swing.WindowConstants;

import vrts.common.swing.JVButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.framework.BaseDialog;

public class SLPWindowWarningDialog extends BaseDialog implements LocalizedConstants {
	
	/**
	 * Set as the view-report button's action command so a listener shared with other sources can
	 * tell this click apart.
	 */
	public static final String VIEWREPORT_ACTION_CMD = "VIEWREPORT";

	private JVButton viewReportButton;
	
	private JVButton cancelButton;
	
	private MultilineLabel warningMsgLable;
	
	private ActionListener btnListener;
	
	private String warningMsg;

	public SLPWindowWarningDialog(Frame pframe,String warningMsg, ActionListener btnListener) {
		
		super(pframe, DG_SLP_WINDOW_WARNING_TITLE, true, null);
		// Both fields must be set before addComponents, which reads them to build the label and
		// wire the button.
		this.warningMsg = warningMsg;
		this.btnListener = btnListener;
		addComponents();
		setVisible(true);			
	}
	
	public void addComponents(){
		
		//Set the layout for dialog
		setLayout (new GridBagLayout());
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		
		//Add windows listeners
		addWindowListener(new WindowAdapter() {
                // Closing the window only disposes, like cancel; the caller's listener gets no
                // event.
                public void windowClosing(WindowEvent e) {
                	//perform operation similar to button cancel
                	dispose();
                }
		
		});
		warningMsgLable = new MultilineLabel(warningMsg);
		// Row 0 takes all spare space, so the message grows with the dialog while the button row
		// below only stretches sideways.
		GUIHelper.addTo(this, warningMsgLable, 0, 0, 1, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,
				 new Insets(10, 10, 10, 10), 0, 0);
		
		GUIHelper.addTo(this, createButtons(), 0, 1, 1, 1, 0.0f, 0.0f, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
			    new Insets(10, 10, 10, 10), 0, 0);
			setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);			
			setSize(550, 180);
	}
	
	public JPanel createButtons() {
		
			JPanel pane = new JPanel();
			viewReportButton = new JVButton(BT_View_Impact_Report);
			viewReportButton.addActionListener(btnListener);	
			// The dialog does not dispose itself here; closing it after view-report is left to the
			// listener.
			viewReportButton.setActionCommand(VIEWREPORT_ACTION_CMD);
			
			cancelButton = new JVButton(BT_Cancel);
			cancelButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					dispose();
				}
			});
			
			pane.setLayout(new GridBagLayout());
			// Weight 1.0 with an EAST anchor takes the spare width and pushes both buttons to the
			// right edge.
			GUIHelper.addTo(pane, viewReportButton, 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.EAST,
					GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0);
			GUIHelper.addTo(pane, cancelButton, 1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
					GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0);
		
			return pane;
	}

}
