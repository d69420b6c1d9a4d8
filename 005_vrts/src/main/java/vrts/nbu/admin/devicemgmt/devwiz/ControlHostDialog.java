/*
 * Modal dialog in which the user picks a device host and types a control host name; one class
 * serves both ACS and TLM, chosen by the constructor through isACSDialog_. That flag selects the
 * title, labels, help topic, which hosts are offered and whether the TLM client field is shown.
 * Callers construct it, call initialize with the hosts, show it with setVisible(true), then check
 * doOperation. Only when doOperation is true do they read getHostInfo, getControlHost and
 * getTlmClient. OK accepts only a non-blank name that the HostnameValidator passes.
 */
package vrts.nbu.admin.devicemgmt.devwiz;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.misc.dto.WizardHostInfo;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;

     /**
     * Dialog for adding an ACS or TLM control host to a device host
     */
public final class ControlHostDialog
    extends CommonBaseDialog
    implements LocalizedConstants 
{
    private LightComboBox deviceHostChoice_;
    private CommonTextField controlHostField_;
    private CommonTextField tlmClientField_;

    private boolean okPressed_ = false;
    private boolean isACSDialog_ = false;

    /**
     * Shared by the control host field, which gets it in createMainPanel, and by the OK check.
     */
    private HostnameValidator validator;

    public ControlHostDialog( Dialog parent, ACSHostPage wizardPage )
    {
	super( parent, DG_NEW_ACS_HOST, true, null );
	// Must be set before init(), because createMainPanel reads it to pick labels and to decide
	// whether to add the TLM client panel.
	isACSDialog_ = true;
	init();
	pack();
    }

    public ControlHostDialog( Dialog parent, TLMHostPage wizardPage )
    {
	super( parent, DG_NEW_TLM_HOST, true, null );
	isACSDialog_ = false;
	init();
	pack();
    }

    private void init()
    {

	// Created before createMainPanel runs, since that method attaches it to the control host
	// field.
	validator = new HostnameValidator();

	setLayout( new BorderLayout(0,0)  );

	JPanel mainPanel = new JPanel(new BorderLayout(0,8));
	mainPanel.setBorder(new javax.swing.border.EmptyBorder(8,8,8,8));

	// The input fields go in the center, the button panel below them.
        mainPanel.add( createMainPanel(), BorderLayout.CENTER);

        mainPanel.add(createButtonPanel(true, false), 
		      BorderLayout.SOUTH);

	setContentPane( mainPanel );

	setSize(getPreferredSize());
    }

    //------------------------------------------------------------
    // Method getHelpTopicInfo
    //------------------------------------------------------------
    public HelpTopicInfo getHelpTopicInfo()
    {
        // Return help for the *context* of this dialog
        String helpSet = "Wizard";
	HelpTopicInfo helpTopicInfo;
	if ( isACSDialog_ )
	{
	    helpTopicInfo = new HelpTopicInfo(helpSet, "MMDevWizAddChgACSHosts");
	}
	else
	{
	    helpTopicInfo = new HelpTopicInfo(helpSet, "MMDevWizAddChgTLMHosts");
	}
        return helpTopicInfo;
    }

    public void initialize( WizardHostInfo hostInfo[] )
    {
        if ( isACSDialog_ ) {
            setTitle( DG_NEW_ACS_HOST );
        } else {
	    setTitle( DG_NEW_TLM_HOST );
        }

	// Reset so that a reused dialog does not report an OK from an earlier showing.
	okPressed_ = false;

	deviceHostChoice_.removeAllItems();

	// Expects a non-null array with non-null entries. Only hosts whose ACS (or, for TLM, TLM) scan
	// flag is set are offered, so the selected item is always a WizardHostInfo.
	for (int i=0; i<hostInfo.length; i++)
	{
	    if ( isACSDialog_ && hostInfo[i].getACSScan() )
	    {
		deviceHostChoice_.addItem( hostInfo[i] );
	    }

	    if ( !isACSDialog_ && hostInfo[i].getTLMScan() )
	    {
		deviceHostChoice_.addItem( hostInfo[i] );
	    }
	}
	controlHostField_.setText("");

        tlmClientField_.setText( "" );
        // For ACS the field is also never added to the layout; hiding it keeps it out of focus
        // order too.
        tlmClientField_.setVisible( !isACSDialog_ );

	controlHostField_.requestFocus();
    }

    protected void okButton_clicked()
    {
	// Validate data from the dialog and stop or continue execution.
	if ( SharedUtil.isBlank( controlHostField_.getText() ) )
	{
	    // Bad data... put up a dialog and return the focus to the field.
	    DeviceWizardPanel.displayErrorMessage( this, LocalizedConstants.ST_Invalid_Input );
	    controlHostField_.requestFocus();
	    return;
	}

        // validate the host name
        if ( !validator.isValid( controlHostField_.getText().trim() ) )
        {
            // Bad data... put up a dialog and return the focus to the field.
            DeviceWizardPanel.displayErrorMessage ( this, ERRORMSG_INVALID_HOST );
            controlHostField_.requestFocus();
            return;
        }

	// Set only after both checks pass; hiding the dialog hands control back to the caller, which
	// then reads doOperation.
	okPressed_ = true;
	setVisible( false );
    }

    protected boolean doOperation()
    {
	return okPressed_;
    }

    private Component createMainPanel()
    {
	JPanel panel = new JPanel( new BorderLayout() );
	panel.setBorder(new javax.swing.border.EmptyBorder(8,8,8,8));

	deviceHostChoice_ = new LightComboBox();

	controlHostField_ = new CommonTextField(30);
	controlHostField_.addValidator( validator );

	tlmClientField_ = new CommonTextField(30);

	JPanel panel1 = new JPanel( new BorderLayout() );
	panel1.setBorder( new javax.swing.border.EmptyBorder(8,0,8,0) );
	if ( isACSDialog_ ) {
	    panel1.add( new JLabel(LBc_ACS_Device_Host),  BorderLayout.NORTH);
	} else {
	    panel1.add( new JLabel(LBc_TLM_Device_Host),  BorderLayout.NORTH);
	}
	panel1.add( deviceHostChoice_,  BorderLayout.CENTER);

	JPanel panel2 = new JPanel( new BorderLayout() );
	panel2.setBorder( new javax.swing.border.EmptyBorder(8,0,8,0) );
	if ( isACSDialog_ ) {
  	    panel2.add( new JLabel(LBc_ACS_Host),  BorderLayout.NORTH);
	} else {
  	    panel2.add( new JLabel(LBc_TLM_Host),  BorderLayout.NORTH);
	}
	panel2.add( controlHostField_,  BorderLayout.CENTER);

	panel.add( panel1, BorderLayout.NORTH);
	panel.add( panel2, BorderLayout.CENTER);

	// Only the TLM form gets the third, client row, placed below the control host.
	if ( !isACSDialog_ ) {
	    JPanel panel3 = new JPanel( new BorderLayout() );
	    panel3.setBorder( new javax.swing.border.EmptyBorder(8, 0, 8, 0) );
	    panel3.add( new JLabel( LBc_TLM_Client ), BorderLayout.NORTH );
	    panel3.add( tlmClientField_, BorderLayout.CENTER );
	    panel.add( panel3,  BorderLayout.SOUTH );
	}

	return panel;
    }

    protected WizardHostInfo getHostInfo()
    {
	// The cast holds because initialize adds only WizardHostInfo items.
	return (WizardHostInfo) deviceHostChoice_.getSelectedItem();
    }

    protected String getControlHost()
    {
	return controlHostField_.getText().trim();
    }

    protected String getTlmClient()
    {
        return tlmClientField_.getText().trim();
    }
}
