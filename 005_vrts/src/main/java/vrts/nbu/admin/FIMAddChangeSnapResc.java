package vrts.nbu.admin;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.shared.admin.FrozenImageLocalizedStrings;
import vrts.shared.utilities.CharValidator;

/**
 * Dialog which prompts for a new Snap resource or update a existing one
 * 
 */

public class FIMAddChangeSnapResc extends CommonDialog
    implements FrozenImageLocalizedStrings, LocalizedConstants, TextListener
{
	// base text box width (Array SN; doubled for the device fields)
    private static int TEXTBOXWIDTH        = 150;

	/** Text field for entering array serial number */
    private CommonTextField m_txtArraySN;

	/** Text field for entering source device */
    private CommonTextField m_txtSourceDev;

	/** Text field for entering snap devices */
    private CommonTextField m_txtSnapDev;

	/** OK button */
    private CommonImageButton m_cmdOk;

	/** Cancel button */
    private CommonImageButton m_cmdCancel;

	/** Valid characters for the array serial number, source device and snap devices fields */
    private static final String ARRAY_SN_VALID_CHARS    = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789_.-";

    /**
     * Unlike the other two sets, source devices exclude '.' and accept ':'.
     */
    private static final String SOURCE_DEV_VALID_CHARS  = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789_-:";

    /**
     * Snap devices accept everything the array serial number does, plus ';', '#' and ':'.
     */
    private static final String SNAP_DEV_VALID_CHARS    = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789_.-;#:";


	/** Help button */
    private CommonImageButton m_cmdHelp;
   
    /**
     * Creates the modal dialog.
     * 
     * @param parent owner dialog
     * @param listener receives the OK, Cancel and Help button actions
     */
    public FIMAddChangeSnapResc(Dialog parent, ActionListener listener)
    { 
        super(parent, true);  		// call parent constructor
        // initDialog must run before setCharValidators and setDefaultButton, because it creates
        // the text fields and the OK button they use.
        initDialog(listener);			// initialize dialog
        setCharValidators();        	// set valid character validator objects for textFields
        setModal(true);
        setDefaultButton(m_cmdOk);		// set OK to default button
        setResizable(false);
    }
    /**
     * Fills the fields for changing an existing resource.
     * 
     * @param arraySN
     * @param source
     * @param snapDev
     */
    public void setData(String arraySN, String source, String snapDev)
    {
        // The title tells change mode apart from add mode; the caller picks the mode by calling
        // setData or clearData before showing the dialog.
        setTitle(CHANGE_SNAP_RESC_DIALOG_TITLE);
        m_txtArraySN.setText(arraySN);
        m_txtSourceDev.setText(source);
        m_txtSnapDev.setText(snapDev);
    }
    /**
     * Clears the fields for adding a new resource.
     *
     */
    public void clearData()
    {
        setTitle(ADD_SNAP_RESC_DIALOG_TITLE);
        m_txtArraySN.setText("");
        m_txtSourceDev.setText("");
        m_txtSnapDev.setText("");
    }
    /**
     * @return the array serial number
     */
    public String getArraySN()
    {
        // The getters return the raw text with no trimming.
        return m_txtArraySN.getText();
    }
    /**
     * @return the source device
     */
    public String getSource()
    {
        return m_txtSourceDev.getText();
    }
    /**
     * @return the snap devices
     */
    public String getSnapDev()
    {
        return m_txtSnapDev.getText();
    }
    /**
     * Shows the dialog and focuses the array serial number field.
     */
    public void show()
    {
        super.show();
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                m_txtArraySN.requestFocus();
            }
        });
    }
    /******** Begin private methods ******************/
    /**
     * Restricts each text field to its valid characters.
     *
     */
    private void setCharValidators()
    { 
        m_txtArraySN.addValidator( new CharValidator(ARRAY_SN_VALID_CHARS));
        m_txtSourceDev.addValidator( new CharValidator(SOURCE_DEV_VALID_CHARS));		
        m_txtSnapDev.addValidator( new CharValidator(SNAP_DEV_VALID_CHARS));
    }
    /**
     * Lays out the input and button panels.
     * 
     * @param listener
     */
    private void initDialog(ActionListener listener)
    {
		// set the dialog layout to GridBagLayout
        setLayout(new GridBagLayout());

        Insets inpPanelInsets = new Insets(10, 10, 5, 10);
        Insets btnPanelInsets = new Insets(5, 10, 10, 10);

		// add TextField panel to this
        GUIHelper.addTo(this,  createInputsPanel(), 0, 0, GridBagConstraints.CENTER, 
										GridBagConstraints.HORIZONTAL, inpPanelInsets, 1.0, 1.0, 1, 1);

		// add Button panel to this
        GUIHelper.addTo(this,  createButtonsPanel(listener), 0, 1, GridBagConstraints.EAST, 
                                        GridBagConstraints.NONE, btnPanelInsets, 1.0, 1.0, 1, 1);
    }
    /**
     * Creates the panel with the labels and text fields.
     * 
     * @return JPanel
     */
    private JPanel createInputsPanel()
    {
        // The array serial number spans columns 1 and 2, and a filler panel holds column 3. The
        // two device fields span columns 1 to 3, so they line up wider than the serial number
        // field.
        CommonLabel lblArraySN = new CommonLabel(ARRAY_SERIAL_LABEL);
        CommonLabel lblSourceDev = new CommonLabel(SOURCE_DEVICE_LABEL);
        CommonLabel lblSnapDev = new CommonLabel(SNAP_DEVS_LABEL);

        m_txtArraySN = new CommonTextField();
        m_txtSourceDev = new CommonTextField();
        m_txtSnapDev = new CommonTextField();

        // Add this as a TextListener for textFields
		m_txtArraySN.addTextListener(this);
		m_txtSourceDev.addTextListener(this);
		m_txtSnapDev.addTextListener(this);

        lblArraySN.setLabelFor(m_txtArraySN);
        lblSourceDev.setLabelFor(m_txtSourceDev);
        lblSnapDev.setLabelFor(m_txtSnapDev);

		// panel to hold inputs
        JPanel inputPanel = new JPanel();
		
		// set the layout of this panel to GridBagLayout
        inputPanel.setLayout(new GridBagLayout());
       
        int gridY=0;
		
        GUIHelper.addTo(inputPanel, lblArraySN, 0, gridY, GridBagConstraints.WEST, 
                    GridBagConstraints.NONE, new Insets(10, 5, 2, 2), 1.0, 1.0, 1, 1);
        GUIHelper.addTo(inputPanel, m_txtArraySN, 1, gridY, GridBagConstraints.WEST, 
                    GridBagConstraints.HORIZONTAL, new Insets(10, 2, 2, 10), 1.0, 1.0, 2, 1);
        GUIHelper.addTo(inputPanel, new JPanel(), 3, gridY, GridBagConstraints.WEST, 
                    GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1.0, 1.0, 1, 1);
		
        gridY++;

        GUIHelper.addTo(inputPanel, lblSourceDev, 0, gridY, GridBagConstraints.WEST, 
                    GridBagConstraints.NONE, new Insets(2, 5, 2, 2), 1.0, 1.0, 1, 1);
        GUIHelper.addTo(inputPanel, m_txtSourceDev, 1, gridY, GridBagConstraints.WEST, 
                    GridBagConstraints.HORIZONTAL, new Insets(2,2, 2, 10), 1.0, 1.0, 3, 1);
		
        gridY++;

        GUIHelper.addTo(inputPanel, lblSnapDev, 0, gridY, GridBagConstraints.WEST, 
                    GridBagConstraints.NONE, new Insets(2, 5, 2, 2), 1.0, 1.0, 1, 1);
        // Fill is NONE here, unlike the source device field, so this field stays at its preferred
        // width and does not stretch.
        GUIHelper.addTo(inputPanel, m_txtSnapDev, 1, gridY, GridBagConstraints.WEST, 
                    GridBagConstraints.NONE, new Insets(2, 2, 2, 5), 1.0, 1.0, 3, 1);

        // The height is read before any preferred size is overridden, so all three fields share
        // the source field's natural height.
        int height=m_txtSourceDev.getPreferredSize().height;

        // The serial number field is 150 wide and both device fields are 300 wide. The source
        // field gets a maximum size where the other two get a minimum size.
        Dimension arraySNDim = new Dimension(TEXTBOXWIDTH, height);
        Dimension snapDevDim = new Dimension(TEXTBOXWIDTH*2, height);

        m_txtArraySN.setMinimumSize(arraySNDim);
        m_txtArraySN.setPreferredSize(arraySNDim);
        m_txtSourceDev.setMaximumSize(snapDevDim);
        m_txtSourceDev.setPreferredSize(snapDevDim);
        m_txtSnapDev.setMinimumSize(snapDevDim);
        m_txtSnapDev.setPreferredSize(snapDevDim);

        return inputPanel;
    }

    /**
     * Creates the panel with the OK, Cancel and Help buttons.
     * 
     * @param listener
     * @return JPanel
     */
    private JPanel createButtonsPanel(ActionListener listener)
    {
		// button panel to hold buttons
        JPanel buttonPanel = new JPanel();
        Insets buttonInsets = new Insets(2, 0, 5, 7);

		// set our inner layout 
        buttonPanel.setLayout(new GridBagLayout());

		// create OK button
        m_cmdOk = new CommonImageButton(BT_OK);
        // All three buttons report to the caller's listener; the action commands set to the label
        // constants let it tell them apart.
        m_cmdOk.addActionListener(listener);
        m_cmdOk.setActionCommand(BT_OK);
        // OK starts disabled and is enabled only by textValueChanged once all three fields have
        // text.
        m_cmdOk.setEnabled(false);

		// create Cancel Button
        m_cmdCancel = new CommonImageButton(BT_Cancel);
        m_cmdCancel.addActionListener(listener);
        m_cmdCancel.setActionCommand(BT_Cancel);

		// create Help button
        m_cmdHelp = new CommonImageButton(BT_Help);
    
		// add listener for Help button
        m_cmdHelp.addActionListener(listener);
        m_cmdHelp.setActionCommand(BT_Help);
  
        GUIHelper.addTo(buttonPanel,  m_cmdOk, 0, 0, GridBagConstraints.EAST, 
                                         GridBagConstraints.NONE, buttonInsets, 1.0, 1.0, 1, 1); 

        // OK keeps a right gap of 7; Cancel and Help get 5.
        buttonInsets.right = 5;
        GUIHelper.addTo(buttonPanel, m_cmdCancel, 1, 0, GridBagConstraints.EAST,  
                                        GridBagConstraints.NONE, buttonInsets, 1.0, 1.0, 1, 1); 

        GUIHelper.addTo(buttonPanel, m_cmdHelp, 2, 0, GridBagConstraints.EAST, 
                                        GridBagConstraints.NONE, buttonInsets, 1.0, 1.0, 1, 1); 
		
        return buttonPanel;
    }

   /**
     * Enables OK only while all three fields are filled.
     * 
     * @param event
     */
    public void textValueChanged(TextEvent event)
    {
       // Any non-empty text counts, and there is no trimming. Clearing any one field disables OK
       // again.
       if( (m_txtArraySN.getText().length()!=0) &&
           (m_txtSnapDev.getText().length()!=0) &&
           (m_txtSourceDev.getText().length()!=0) )
			m_cmdOk.setEnabled(true);
		else
			m_cmdOk.setEnabled(false);
    }
}
