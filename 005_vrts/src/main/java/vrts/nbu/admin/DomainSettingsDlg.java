package vrts.nbu.admin;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import vrts.common.swing.JVButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.AutoNumberSpinner;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.TriStateCheckBox;
import vrts.common.utilities.Util;
import vrts.shared.utilities.SharedUtil;

/**
 *    This class defines the utilities that define the  GUI window for the 
 *    domain access control server access control list modifier.
 */
public class 	DomainSettingsDlg extends CommonDialog implements ActionListener,
LocalizedConstants
{

	
	private CommonLabel clDlgDomain;	// label for the domain text field
	private CommonLabel clDlgAuthMech;	// label for the authentication
	// mechanism combo box
	private CommonLabel clDlgBroker;	// label for the broker host text
	// field
	private CommonLabel clDlgDesc;	// label for the description text field
	private CommonTextField ctfDlgBroker;	// domain broker text field
	private CommonTextField ctfDlgDesc;	// domain description text field
	private CommonTextField ctfDlgDomain;	// domain name text field
	private LightComboBox lcbDlgAuthMech;	// authentication mechanism combo
	// box
	private AutoNumberSpinner ansDlgPorts;
	private TriStateCheckBox tcbDlgPorts;	// custom broker port number

	private JVButton cibAdd;	// Add button
	private JVButton cibClose;	// Close button
	private JVButton cibHelp;	// Help button
	private JPanel jp;

	public DomainSettingsDlg( Frame f )
	{
		super(f);
		init();
	}

	public DomainSettingsDlg( Frame f, boolean modal )
	{
		super(f, modal );
		init();
	}

	public DomainSettingsDlg( )
	{
		super();
		init();
	}
	public DomainSettingsDlg( Dialog f )
	{
		super(f);
		init();
	}

	public DomainSettingsDlg( Dialog f, boolean modal )
	{
		super(f, modal );
		init();
	}

	private void init( )
	{
		clDlgDomain	    =   new CommonLabel( LBc_Domain );
		clDlgAuthMech   =   new CommonLabel( LBc_AuthMech );
		clDlgBroker     =   new CommonLabel( LBc_Broker );
		clDlgDesc       =   new CommonLabel( LBc_Description );

		// These fields and the broker field below start empty; clearFields empties them again each
		// time the dialog is reset.
		ctfDlgDomain    =	new CommonTextField( "", 20 );
		ctfDlgBroker    =   new CommonTextField( "", 20 );
		ctfDlgDesc      =   new CommonTextField( "", 20 );

		tcbDlgPorts	    =	new TriStateCheckBox( LB_CustomBrokerPort );
		// changePort_clicked enables the spinner only when the checkbox reports state 2.
		tcbDlgPorts.setTriStateBehavior(false);
		// The spinner is 5 wide, starts at 13783 and is limited to the range 1 to 32767 (the
		// constants below).
		ansDlgPorts     =	new AutoNumberSpinner( 5, RANGE_DEFAULT_BROKER_PORT_WINDOW, 
				RANGE_MIN_BROKER_PORT_WINDOW, RANGE_MAX_BROKER_PORT_WINDOW );

		lcbDlgAuthMech  =	new LightComboBox();
		// setMechanism selects by position, so this order sets the index meaning: 0 is LB_NIS and
		// 5 is LB_LDAP. Reordering these calls changes what every caller's index selects.
		lcbDlgAuthMech.addItem( LB_NIS );
		lcbDlgAuthMech.addItem( LB_NISPlus );
		lcbDlgAuthMech.addItem( LB_Passwd );
		lcbDlgAuthMech.addItem( LB_VxPD );
		lcbDlgAuthMech.addItem( LB_WindowsCaps );
		lcbDlgAuthMech.addItem( LB_LDAP );

		cibAdd          =   new JVButton( BT_Add );
		cibClose        =   new JVButton( BT_Close );
		cibHelp         =   new JVButton( BT_Help );

		Insets inset    =   new Insets( 0, 0, 2, 0 );

		JPanel jpAttrsDomain = new JPanel( new BorderLayout() );
		JPanel jpButtons;

		jpAttrsDomain.setBorder( new TitledBorder(DG_DomainSettingsTitle));

		// setup layout of labels and fields at the top of the dialog
		JPanel jp = new JPanel( new GridBagLayout() );
		// Every field sits in column 0 directly under its label. Row 6 is left empty, and an empty
		// GridBagLayout row takes no height.
		GUIHelper.addTo( jp, clDlgDomain, 	    	   0,  0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0,  0 );
		GUIHelper.addTo( jp, ctfDlgDomain, 	    	   0,  1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, inset, 0,  0 );
		GUIHelper.addTo( jp, clDlgAuthMech, 	    	   0,  2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0,  0 );
		GUIHelper.addTo( jp, lcbDlgAuthMech, 	    	   0,  3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, inset, 0,  0 );
		GUIHelper.addTo( jp, clDlgBroker, 	    	   0,  4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0,  0 );
		GUIHelper.addTo( jp, ctfDlgBroker, 	    	   0,  5, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, inset, 0,  0 );
		GUIHelper.addTo( jp, tcbDlgPorts,	    	   0,  7, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0,  0 );
		// The left inset of 10 indents the spinner under its checkbox.
		GUIHelper.addTo( jp, ansDlgPorts,	    	   0,  8, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,10,0,0), 0,  0 );
		GUIHelper.addTo( jp, clDlgDesc, 	    	   0,  9, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0,  0 );
		GUIHelper.addTo( jp, ctfDlgDesc, 	    	   0, 10, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, inset, 0,  0 );

		jpAttrsDomain.add( jp, "North" );

		JPanel jpTmp3 = new JPanel( new GridLayout(1,3) );
		jpTmp3.add(cibAdd);
		jpTmp3.add(cibClose);
		jpTmp3.add(cibHelp);
		jpButtons = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
		jpButtons.add( jpTmp3 );

		setLayout( new BorderLayout() );

		add( jp, "Center" );
		add( jpButtons, "South" );

		// Closing the window goes through the Close button, so it also clears the fields and hides
		// the dialog instead of disposing it.
		this.addWindowListener( new WindowAdapter() {
			public void windowClosing( WindowEvent we )
			{
				cibClose.doClick();
			}
		});

		cibAdd.addActionListener( this );
		cibClose.addActionListener( this );
		cibHelp.addActionListener( this );

		// the listener sits on the checkbox rather than on the spinner, so
		// only the checkbox's action events are received
		tcbDlgPorts.addActionListener(this);

		// Enter triggers Add. Close and Help are marked not default capable, so focusing them does
		// not take Enter away from Add.
		getRootPane().setDefaultButton( cibAdd );
		cibClose.setDefaultCapable( false );
		cibHelp.setDefaultCapable( false );

		// Take aspect ratio into account and increase the size of the dialog
		// by 30%.
		Dimension d = getPreferredSize();

		double wd = d.getWidth();
		double ht = d.getHeight();

		double aspect = wd / ht;

		wd *= 1.3;
		ht = wd / aspect;
		d.setSize( (int)wd,  (int)ht );

		setSize( d );
		setLocationRelativeTo( Util.getFrame(this) );
	}

	public static final int RANGE_MIN_BROKER_PORT_WINDOW		= 1;
	public static final int RANGE_DEFAULT_BROKER_PORT_WINDOW	= 13783;
	public static final int RANGE_MAX_BROKER_PORT_WINDOW		= 32767;

	/**
	 *	Gets the value of the port text field.
	 *
	 *  @return	value in the port text field
	 */
	public int getPortValue( )
	{
		return ansDlgPorts.getCurrentValue();
	}

	/**
	 *	Sets the value of the port text field.
	 *
	 *  @param	newVal new value for the port text field
	 */
	public void setAnsDlgPorts( int newVal )
	{
		ansDlgPorts.setCurrentValue( newVal );
	}

	/**
	 *	Gets the value of the domain text field.
	 *
	 *  @return	value in the domain text field
	 */
	public String getDomainName( )
	{
		// Returns the trimmed text, matching the check in doValidate.
		return ctfDlgDomain.getText().trim();
	}

	/**
	 *	Sets the value of the domain text field.
	 *
	 *  @param	value new value for the domain text field
	 */
	public void setDomainName( String value )
	{
		ctfDlgDomain.setText( value );
	}

	/**
	 *	Gets the value of the broker host text field.
	 *
	 *  @return	value in the broker text field
	 */
	public String getBroker( )
	{
		// Unlike getDomainName, this returns the text untrimmed. doValidate checks only a trimmed
		// copy, so leading or trailing spaces pass validation and still come back here.
		return ctfDlgBroker.getText();
	}

	/**
	 *	Sets the value of the broker host text field.
	 *
	 *  @param	value new value in the broker text field
	 */
	public void setBroker( String value )
	{
		ctfDlgBroker.setText( value );
	}

	/**
	 *	Gets the value of the description text field.
	 *
	 *  @return	value in 	the description text field
	 */
	public String getDescription( )
	{
		return ctfDlgDesc.getText();
	}

	/**
	 *	Sets the value of the description text field.
	 *
	 *  @param	value new value in the description text field
	 */
	public void setDescription( String value )
	{
		ctfDlgDesc.setText( value );
	}

	/**
	 *	Gets the value of the Auth Mechanism List.
	 *
	 *  @return	text value of the Auth Mechanism List
	 */
	public String getMechanism( )
	{
		return (String)lcbDlgAuthMech.getSelectedItem();
	}

	/**
	 *	Sets the value of the Auth Mechanism List.
	 *
	 *  @param	pos index into the list; out of range selects the first
	 *			entry of the Auth Mechanism List
	 */
	public void setMechanism( int pos )
	{
		// Only indices at or above the item count fall back to entry 0. A negative value is passed
		// straight to setSelectedIndex.
		if( pos < lcbDlgAuthMech.getItemCount() )
			lcbDlgAuthMech.setSelectedIndex( pos );
		else
			lcbDlgAuthMech.setSelectedIndex( 0 );
	}

	/**
	 *	Gets the status that indicates the state of the port option
	 *  checkbox.
	 *  @return	checkbox state, true: port settings are enabled, false: not
	 */
	public boolean getPortStatus()
	{
		return tcbDlgPorts.isSelected();	
	}

	/**
	 *	Sets the status that indicates the state of the port option
	 *  checkbox.
	 *  @param	bState checkbox state, true: port settings are enabled, false: not
	 */
	public void setPortStatus(boolean bState)
	{
		tcbDlgPorts.setSelected(bState);
	}
	
	public boolean isTriState()
	{
		return tcbDlgPorts.isTriState();
	}
		

	/**
	 *	Method for the ActionListener, performs appropriate activity
	 *  for the specific JComponent that was triggered for the activity
	 *
	 *	@param	ae	AWT object that holds and/or is transported by an action
	 */
	public void actionPerformed( ActionEvent ae )
	{
		Object src = ae.getSource();

		// The checkbox is the only other registered source; events from any other component are
		// ignored.
		if(src == cibAdd)
			addButton_clicked();
		else if(src == cibHelp)
			helpButton_clicked();
		else if(src == cibClose)
			cancelButton_clicked();
		else if(src == tcbDlgPorts)
			changePort_clicked();
	}

	public void changePort_clicked()
	{
		// The allow-blank flag marks a spinner that was last blanked. Only then is it reset to the
		// default port, so a value already entered survives repeated clicks. In every other state,
		// including a disabled checkbox, the spinner is blanked and disabled.
		if( tcbDlgPorts.isEnabled() &&
				tcbDlgPorts.getState() == 2)
		{
			if( ansDlgPorts.getAllowBlank())
			{
				ansDlgPorts.setAllowBlank( false );
				ansDlgPorts.setCurrentValue( RANGE_DEFAULT_BROKER_PORT_WINDOW );
			}
			ansDlgPorts.setEnabled( true );
		}
		else
		{
			ansDlgPorts.setAllowBlank( true );
			ansDlgPorts.setBlank();
			ansDlgPorts.setEnabled( false );
		}
	}
	/**
	 *	Assists in displaying the help topics for the domain settings
	 *  dialog.
	 */
	public void helpButton_clicked()
	{
		Util.showHelpTopic("Main",
				"ServerPropAccessCtrl",
				Util.getWindow(this));
	}

	/**
	 *	Cancels the current activity -- adding a domain setting.
	 */
	public void cancelButton_clicked()
	{
		clearFields();
		setVisible( false );
	}

	/** 
	 *    Adds a domain to the list of AC server rules
	 */
	public void addButton_clicked()
	{
		// This clears the fields and re-runs setVisible(true), which resets the default button,
		// resyncs the spinner and refocuses the domain field.
		clearFields();
		setVisible(true);
	}


	/**
	 * Clear all UI fields
	 * 
	 */
	public void clearFields()
	{
		// The spinner is not touched here. The next setVisible(true) blanks and disables it
		// through changePort_clicked, because the box is now unchecked.
		tcbDlgPorts.setSelected(false);
	    lcbDlgAuthMech.setSelectedIndex(0);
	    ctfDlgDesc.setText("");
	    ctfDlgBroker.setText("");
	    ctfDlgDomain.setText("");    
	}
	
	/**
	 * Shows or hides the dialog
	 * 
	 * @param val true to show the dialog
	 */
	public void setVisible( boolean val )
	{
		// Hiding skips the reset steps below.
		if ( !val)
		{
			super.setVisible( false );
			return;
		}
		// All setup runs before super.setVisible(true), because for a modal dialog that call does
		// not return until the dialog is hidden.
		getRootPane().setDefaultButton( cibAdd );
		
	    changePort_clicked();
	    ctfDlgDomain.requestFocus();
		super.setVisible( true );
	}

	/**
	 * Returns an error dialog with the given error message.
	 * 
	 * @param message error message to display
	 * @return AttentionDialog
	 */
	private AttentionDialog getErrorMessageDialog( String message )
	{
		// There is a single button, so index 0 is OK.
		String[] buttonLabels = 
		{ 
				BT_OK				
		};
		AttentionDialog dlg = new AttentionDialog( this, message, buttonLabels, DG_InvalidEntry );
		AttentionDialog.resizeDialog(dlg);
		return dlg;
	}
	
	/**
	 * Performs all the validation on the panel.
	 * 
	 * @return true if they are okay
	 */
	public boolean doValidate()
	{
		// Checks run in this order and stop at the first failure: blank domain, blank broker, then
		// whitespace in the broker. Each failure shows one message, disposes it and focuses the
		// offending field.
		AttentionDialog adlg;
		String domainName = ctfDlgDomain.getText().trim();
		String broker = ctfDlgBroker.getText().trim();
		
		int attSel;
		
		if (SharedUtil.isBlank(domainName)) 
		{
			adlg = getErrorMessageDialog( ERROR_Invalid_Domain2 );
			adlg.setVisible( true );
			attSel = adlg.getSelectedButtonIndex();
			if(attSel == 0)
			{
				adlg.setVisible( false );
			}
			adlg.dispose();
			ctfDlgDomain.requestFocus();
			return false;
		}
		if (SharedUtil.isBlank(broker)) 
		{
			adlg = getErrorMessageDialog( ERROR_Invalid_Broker2 );
			adlg.setVisible( true );
			attSel = adlg.getSelectedButtonIndex();
			if(attSel == 0)
			{
				adlg.setVisible( false );
			}
			adlg.dispose();
			ctfDlgBroker.requestFocus();
			return false;
		}
		else if ( SharedUtil.containsWhitespace( broker ) )
		{
			adlg = getErrorMessageDialog( ERROR_BrokerContainsInvalidChars );
			adlg.setVisible( true );
			attSel = adlg.getSelectedButtonIndex();
			if(attSel == 0)
			{
				adlg.setVisible( false );
			}
			adlg.dispose();
			ctfDlgBroker.requestFocus();
			return false;
		}
		return true;
	}
}
