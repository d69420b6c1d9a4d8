/*
 * Dialog that wraps an AdvancedOptionsPanel with OK, Cancel and Help buttons, and keeps its own
 * copy of the delete-VM flag and the shutdown timeout. Callers seed these values through the
 * setters, which also push them into the panel. They then show the dialog and afterwards read
 * getResult and the getters. OK commits the panel and copies its values back into the dialog's
 * fields; Cancel and closing the window ask the panel to drop its edits and leave the fields
 * untouched. Listeners added through addActionListener are chained and receive any event passed to
 * processAction.
 */
package vrts.nbu.common.RestoreVmdkWizard.RecoveryDestination;

import java.awt.AWTEventMulticaster;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JPanel;

import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.Util;
import vrts.nbu.common.RestoreVmdkWizard.LocalizedConstants;

public class AdvancedOptionsDlg extends CommonDialog implements
		LocalizedConstants {
	
	public enum DlgResult
	{
		OK, CANCEL, HELP
	};
	
	// Controls
	private AdvancedOptionsPanel advPanel = null;
	private CommonImageButton okButton = null;
	private CommonImageButton cancelButton = null;
	private CommonImageButton helpButton = null;
	
	// Action Listener
	private Object actionListenerLock = new Object();
	/**
	 * Head of an AWTEventMulticaster chain; it stays null until the first listener is added, which
	 * processAction checks before forwarding.
	 */
	private ActionListener actionListener = null;
	
	/**
	 * Starts as CANCEL, so a dialog dismissed without pressing OK reports CANCEL; only OK_Action
	 * sets it to OK.
	 */
	private DlgResult result = DlgResult.CANCEL;
	
	// Dialog Title
	private String title = null;
	
	// Variables to store User Choices
	private boolean deleteVm = false;
	/**
	 * Both choices live here as well as in the panel; they change only through the setters or when
	 * OK copies the panel's committed values back.
	 */
	private int shutdownTimeout = 900;
	
	public AdvancedOptionsDlg(Dialog parentDialog, String title, boolean modal) {
		super(parentDialog, modal);
		this.title = title;
		init();
	}

	private void init() {

		// Set the Layout Manager
		GridBagLayout gbl = new GridBagLayout();
		setLayout(gbl);
		setSize(400, 177);

		// Create a Gridbag contraints object
		GridBagConstraints gbc = new GridBagConstraints();

		int gridY = 0;
		
		//Add Advanced options panel
		advPanel = new AdvancedOptionsPanel();
		advPanel.setEnabled(true);
		
		// The panel row takes all spare width and height of the fixed 400x177 window; gbc is
		// reused for the button row, so weightx and the insets carry over to it.
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.gridy = gridY++;
		gbc.insets.top = 0;
		gbc.insets.bottom = 10;
		gbc.fill=GridBagConstraints.BOTH;
		gbl.setConstraints(advPanel, gbc);
		add(advPanel);
		
		//Add OK, Cancel and Help Buttons
		JPanel buttonPanel = new JPanel();
		// One row of three equal-width cells with 10-pixel horizontal gaps.
		buttonPanel.setLayout(new GridLayout(1, 3, 10, 0));
		// Zero vertical weight and no fill keep the buttons at their preferred size, pinned to the
		// lower-right corner of their cell.
		gbc.weighty = 0.0;
		gbc.gridy = gridY++;
		gbc.fill=GridBagConstraints.NONE;
		gbc.anchor=GridBagConstraints.SOUTHEAST;
		gbl.setConstraints(buttonPanel, gbc);
		add(buttonPanel);
		
		okButton = new CommonImageButton(BT_OK);
		buttonPanel.add(okButton);
		setDefaultButton(okButton);
		
        cancelButton = new CommonImageButton(BT_Cancel);
        buttonPanel.add(cancelButton);
        
        helpButton = new CommonImageButton(BT_Help);
        buttonPanel.add(helpButton);

		okButton.addActionListener(new OK_Action());
		cancelButton.addActionListener(new Cancel_Action());
		helpButton.addActionListener(new Help_Action(this));

		addWindowListener(new WindowHandling());
		setResizable(false);
		setTitle(title);
	}
	
	/**
	 * Centers the dialog over its parent before showing it; when modal, super.show() returns only
	 * after OK or Cancel hides the dialog, so getResult can be read right after.
	 */
	public void show()
	{
		setLocationRelativeTo(getParent());
		// Launch the dialog
		super.show();		
	}
	
    public void setVisible(boolean tf) {
        super.setVisible(tf);
    }
    
    /**
     * Synchronizing on actionListenerLock keeps concurrent adds from losing a listener from the
     * multicaster chain.
     */
    public void addActionListener(ActionListener listener) {
        synchronized(actionListenerLock) {
            actionListener = AWTEventMulticaster.add(actionListener, listener);
        }
    }
    
	public boolean getDeleteVm() {
		return deleteVm;
	}
	
	public int getShutdownTimeout() {
		return shutdownTimeout;
	}
	
	/**
	 * Updates both the stored value and the panel, so the panel opens showing what the caller set.
	 */
	public void setDeleteVm(boolean pdeleteVm) {
		deleteVm = pdeleteVm;
		advPanel.setDeleteVm(deleteVm);
	}
	
	public void setShutdownTimeout(int pshutdownTimeout) {
		shutdownTimeout = pshutdownTimeout;
		advPanel.setShutdownTimeout(shutdownTimeout);
	}
	
    /**
     * Forwards the event to every listener in the chain and does nothing when none were added.
     */
    void processAction(ActionEvent ae) {
        if (actionListener != null) {
            actionListener.actionPerformed(ae);
        }
    }
    
    public DlgResult getResult() { return result;}

    //Support Classes -- Action Handlers
	private class OK_Action implements ActionListener
	{
		/**
		 * commitChanges runs before the panel is read, so the getters return committed values;
		 * hide() comes last, which lets a blocked modal show() return with the result already set.
		 */
		public void actionPerformed(ActionEvent ae)	{
	    	result = DlgResult.OK;
	    	advPanel.commitChanges();
	    	deleteVm = advPanel.getDeleteVm();
	    	shutdownTimeout = advPanel.getShutdownTimeout();
			AdvancedOptionsDlg.this.hide();
		}
	}
	
	private class Cancel_Action implements ActionListener
	{
		/**
		 * deleteVm and shutdownTimeout are not touched, so the getters keep the values held before
		 * the dialog opened.
		 */
		public void actionPerformed(ActionEvent ae)	{
			result = DlgResult.CANCEL;
			advPanel.cancelChanges();
			AdvancedOptionsDlg.this.hide();
		}
	}
	
    /**
     * Static class that holds the dialog explicitly and hands it to Util.getWindow to find the
     * owner window for the help topic.
     */
    private static class Help_Action implements ActionListener
    {
    	AdvancedOptionsDlg parentdlg = null;
    	public Help_Action(AdvancedOptionsDlg dlg){	parentdlg = dlg;}
        public void actionPerformed(ActionEvent ae)	{
            String helpSet = "Client";
            String helpTopic = "IDD_VMDK_ADVANCED_OPTIONS";

            HelpTopicInfo helpinfo = new HelpTopicInfo(helpSet, helpTopic);

            Util.showHelpTopic(helpSet, helpinfo.helpTopic, Util.getWindow(parentdlg));
        }
    } 
    
    // Handle Window Events
   class WindowHandling
           extends WindowAdapter {
       /**
        * Builds an ACTION_PERFORMED event sourced from the Cancel button with its action command
        * and passes it to the button's redispatch, so closing the window goes through the Cancel
        * handling instead of hiding the dialog directly.
        */
       public void windowClosing(WindowEvent we) {
           ActionEvent ae = new ActionEvent( cancelButton,
                   ActionEvent.ACTION_PERFORMED,
                   cancelButton.getActionCommand());
           cancelButton.redispatch(ae);
       }
       public void windowActivated(WindowEvent we){
    	   AdvancedOptionsDlg.this.repaint();
       }
   }	    
}
