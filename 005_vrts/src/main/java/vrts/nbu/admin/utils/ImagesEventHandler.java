/*
 * Shared base for the image command handlers. A subclass's action code calls
 * showConfirmationDialog to get a yes/no answer and an optional logging checkbox state. It then
 * runs its request and reports failures through showCommandStatus or the ErrorHandler. Both
 * dialogs take their owner frame from the CommandArgumentSupplier held in argSource, so that
 * supplier must be non-null before either dialog is shown. The inner ConfirmationDialog records
 * which button closed it, and the outer method reads that choice and the checkbox after setVisible
 * returns, then disposes the dialog.
 */
package vrts.nbu.admin.utils;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.MultilineLabel;
import vrts.shared.LocalizedConstants;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * <p>
 * ImagesEventHandler
 * <P>
 * Base class for the image command handlers. It shows the confirmation
 * and the status dialogs.
 *
 */
////////////////////////////////////////////////////////////////////////////////
abstract class ImagesEventHandler implements LocalizedStrings
{
    /**
     * Supplies the owner frame for every dialog here; the subclasses also read their command
     * arguments and UI argument supplier from it.
     */
    CommandArgumentSupplier argSource;
    ErrorHandler errHandler;
    boolean bSuccess = false;
    /**
     * Starting width given to the confirmation label before pack() sizes the dialog around it.
     */
    private int width = 400;
    
    // ************************************************************************
    ImagesEventHandler(CommandArgumentSupplier src)
    {
	argSource = src;
	// Built even when the supplier is null; the warning below only logs, so each subclass checks
	// argSource again before showing any dialog.
	errHandler = new ErrorHandler(argSource);
	if(argSource == null) 
          debugPrint("WARNING: CommandArgumentSupplier is null");
    }
    // ************************************************************************

    // ************************************************************************
    void showCommandStatus(boolean bSuccessful, String errMsg)
    {
	Image image = null;
	// A success shows nothing; only a failure opens a 425 by 125 attention dialog with the error
	// text and no image.
	if(bSuccessful)
	    return;

	String msg = errMsg;
	
	AttentionDialog rsltDlg = new AttentionDialog(
		argSource.getFrame(), msg, image, null, 425, 125);
	rsltDlg.setTitle(LB_Request_Status_Title);
	rsltDlg.setVisible(true);
    }
    // ************************************************************************
    
    // ************************************************************************
    // appType: 1 = import, 2 = verify, 3 = duplicate, 4 = initiate import
    boolean[] showConfirmationDialog(int appType, boolean showLogging)
    {
    	String text = "";
    	String cb_text="";
    	String title="";
        // Types 1 and 2 get a logging checkbox only when showLogging is true, types 3 and 4 never
        // get one, and an unknown type leaves the title and text empty. For example,
        // showConfirmationDialog(4, false) gives the Initiate Import wording and no checkbox.
        if(appType == 2)
        {
            title = SharedUtil.format(FMT_DG_Confirm_Operation, 
				    LB_Verify);
            text = SharedUtil.format(LB_Request_Msg, LB_Verify);
            if(showLogging)
        	cb_text = LB_Log_all_verified;
        }
	else if(appType == 1)
	{
            title = SharedUtil.format(FMT_DG_Confirm_Operation, 
				    LB_Import);
            text = SharedUtil.format(LB_Request_Msg, LB_Import);	
	    if(showLogging)
	    	cb_text = LB_Log_all_imported;	
	}
	else if(appType == 3)
	{
            title = SharedUtil.format(FMT_DG_Confirm_Operation, 
				    LB_Duplicate);
            text = SharedUtil.format(LB_Request_Msg, LB_Duplicate);		    
	}
	else if(appType == 4)
	{
            title = SharedUtil.format(FMT_DG_Confirm_Operation, 
				    LB_Initiate_Import);
            text = SharedUtil.format(LB_Request_Msg, LB_Initiate_Import);		    
	}

	ConfirmationDialog dlg = 
        new ConfirmationDialog(text, cb_text, title);
	dlg.setVisible(true);
	// Index 0 is whether OK closed the dialog and index 1 is the checkbox state, which is false
	// when no checkbox was made; both are read before dispose.
	boolean[] b_arr = {dlg.isOK(), dlg.getCheckBoxState()};    

	// cleanup
        dlg.dispose();
        return b_arr;
    }
    // ************************************************************************

    // ************************************************************************
    class ConfirmationDialog extends CommonDialog implements ActionListener
    {
	MultilineLabel label;
	JCheckBox logCheckBox;
        CommonImageButton okButton;
        CommonImageButton cancelButton;
        /**
         * Stays false unless the OK button fires, so closing the window from its frame counts as a
         * cancel.
         */
        boolean okButtonClicked;

	// ********************************************************************
	ConfirmationDialog(String text, String cb_text, String title)
	{
	    super(argSource.getFrame(), title, true);
	    init(text, cb_text);
	}
	// ********************************************************************
	
	// ********************************************************************
	private void init(String text, String cb_text)
	{
	  int inset2 = 3;
          JPanel dialogPanel = new JPanel(new GridBagLayout());
          dialogPanel.setBorder(new EmptyBorder(20,20,10,20));
	  GridBagConstraints gbc = new GridBagConstraints();
	  
	  // set the text to display
          MultilineLabel label = new MultilineLabel(text);
          label.setSize(width,1);
          
          // gbc
          gbc.gridx = 0;
          gbc.insets = new Insets(inset2,inset2,inset2,inset2); 
          gbc.weightx = 1.0;
          gbc.weighty = 1.0;
          gbc.fill = GridBagConstraints.BOTH;
	  
	  // add label
          dialogPanel.add(label, gbc);
	  
	  // check for checkbox
	  if(cb_text.trim().length() > 0)
	  {
	    logCheckBox = new JCheckBox(cb_text);
            // A fresh constraints object keeps the label's weights and BOTH fill off the checkbox,
            // so the checkbox stays left-aligned at its natural size.
            gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.anchor = GridBagConstraints.WEST;
            gbc.fill = GridBagConstraints.NONE;
            gbc.insets = new Insets( inset2, inset2, inset2, inset2 );
	    dialogPanel.add(logCheckBox, gbc);
	  }

	  // buttons
          okButton = new CommonImageButton(LocalizedConstants.BT_OK);
          cancelButton = new CommonImageButton(LocalizedConstants.BT_Cancel);
          JPanel buttonPanel = new JPanel(new GridLayout(1,2,5,5));
          buttonPanel.add(okButton);
          buttonPanel.add(cancelButton);
          setDefaultButton(okButton);
	  okButton.addActionListener(this);
	  cancelButton.addActionListener(this);
          // The button row reuses whichever constraints object was last added and resets only
          // anchor, insets and fill; with no checkbox, the label's weights of 1.0 carry over to
          // it.
          gbc.gridx = 0;
          gbc.anchor = GridBagConstraints.CENTER;
	  gbc.insets = new Insets(inset2,inset2,inset2,inset2);
          gbc.fill = GridBagConstraints.NONE;
	  dialogPanel.add(buttonPanel, gbc);
	  
	  // add panel
          add(dialogPanel);
          // Closing the window disposes the dialog without touching okButtonClicked, so the caller
          // reads a cancel.
          setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
          pack();
	}
	// ********************************************************************

	// ********************************************************************
	public void setVisible(boolean tf)
	{
	    // Centres the dialog on its owner each time it is shown.
	    if( tf )
		setLocationRelativeTo( getParent() );
	    super.setVisible(tf);
	}
	// ********************************************************************

	// ********************************************************************
        public void actionPerformed(ActionEvent ae)
        {
	    // Any source other than OK counts as not confirmed; hiding the dialog lets
	    // showConfirmationDialog go on and read the result.
	    if(ae.getSource() == okButton)
		okButtonClicked = true;
	    else
		okButtonClicked = false;
	    setVisible(false);
        }
	// ********************************************************************

	// ********************************************************************
	private boolean getCheckBoxState()
	{
	  // No checkbox exists when the checkbox text was blank, so the state is false then.
	  if(logCheckBox == null)
	    return false;
	  else
	    return logCheckBox.isSelected();
	}
	// ********************************************************************

	// ********************************************************************
	private boolean isOK()
	{
	    return okButtonClicked;
	}
	// ********************************************************************
    }
    // ************************************************************************

    // ************************************************************************
    boolean isSuccess()
    {
	    return bSuccess;
    }

    void debugPrint(String msg)
    {
	Debug.println("VerifyEventHandler: " + msg);
    }
}
