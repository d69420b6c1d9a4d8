/*
 * Shows a boot server's name, operating system, architecture, IP address and BMR version as
 * read-only fields in a dialog with Close and Help buttons. The constructor stores its arguments,
 * builds the content, packs the window and widens it to at least prefWidth. Closing by button or
 * by the window frame goes through dispose, which removes the dialog from
 * BootServerPropertiesDialogManager under the server name joined to the boot server name.
 */
package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.bmr.db.BootServer;

public class BootServerPropertiesDialog extends CommonDialog implements LocalizedConstants, ActionListener {
	private UIArgumentSupplier m_uiArgSup;		
	private BootServer m_bs;
	/**
	 * Minimum dialog width in pixels; a wider packed width is kept.
	 */
	private final int prefWidth = 550;

	public BootServerPropertiesDialog(UIArgumentSupplier argSup, boolean modal, BootServer selectedBS) {
		super( argSup.getFrame(), modal);

		m_uiArgSup = argSup;
		m_bs = selectedBS;
		
		// Routes the window's close box through the overridden dispose, so the manager entry is
		// removed as well.
		addWindowListener(
			new WindowAdapter() {
				public void windowClosing( WindowEvent e ) {
					dispose();
				}
			}
		);
		
		constructDialog();		
		pack();
		// Only the width is raised: a packed width of 420 becomes 550 while 600 stays, and the
		// packed height is kept.
		Dimension dim = getPreferredSize();
		// width
		dim.width = dim.width > prefWidth ? dim.width : prefWidth;
		setSize(dim);
	}

	private void constructDialog() {
				
		// Labels get 10 pixels above them to separate fields; values sit directly under their
		// labels.
		Insets labelInsets = new Insets(10, 20, 0, 20);	
		Insets valueInsets = new Insets(0, 20, 0, 20);	
				
		getContentPane().setLayout(new BorderLayout());
		JPanel northPanel = new javax.swing.JPanel();
		
		northPanel.setLayout(new GridBagLayout());
		// name
		int gridy = 0;
		// Each field takes two grid rows, label then value, so gridy advances before every
		// following component.
		CommonLabel lblName = new CommonLabel(LBc_Name);
		Utilities.constrain( lblName, northPanel, 0, gridy, GridBagConstraints.WEST,
			GridBagConstraints.NONE,labelInsets, 1.0, 1.0, 1, 1);	       
		DefaultTextField txtNameVal = new DefaultTextField(m_bs.getName());
		txtNameVal.setEditable( false );
		gridy++;
		Utilities.constrain( txtNameVal, northPanel, 0, gridy, GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,valueInsets, 1.0, 1.0, 1, 1);	       
			
		// os
		CommonLabel lblOS = new CommonLabel(LBc_OperatingSystem);
		gridy++;
		Utilities.constrain( lblOS, northPanel, 0, gridy, GridBagConstraints.WEST,
			GridBagConstraints.NONE,labelInsets, 1.0, 1.0, 1, 1);	       
		// The OS text combines the OS, its level and its qualifier.
		String os = BMRConstants.getDisplayableOSValue(m_bs.getOs(), m_bs.getOsLevel(), m_bs.getOsQualifier() );
		DefaultTextField txtOSVal = new DefaultTextField(os);
		txtOSVal.setEditable( false );
		gridy++;
		Utilities.constrain( txtOSVal, northPanel, 0, gridy, GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,valueInsets, 1.0, 1.0, 1, 1);	       

		// architecture
		CommonLabel lblArchitecture = new CommonLabel(LBc_Architecture);
		gridy++;
		Utilities.constrain( lblArchitecture, northPanel, 0, gridy, GridBagConstraints.WEST,
			GridBagConstraints.NONE,labelInsets, 1.0, 1.0, 1, 1);	       
		DefaultTextField txtArchVal = new DefaultTextField(m_bs.getArchitecture());
		txtArchVal.setEditable( false );
		gridy++;
		Utilities.constrain( txtArchVal, northPanel, 0, gridy, GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,valueInsets, 1.0, 1.0, 1, 1);	       
			
		
		// ip address
		CommonLabel lblIPAddr = new CommonLabel(LBc_IPAddress);
		gridy++;
		Utilities.constrain( lblIPAddr, northPanel, 0, gridy, GridBagConstraints.WEST,
			GridBagConstraints.NONE,labelInsets, 1.0, 1.0, 1, 1);	       
		DefaultTextField txtIPAddrVal = new DefaultTextField(Utilities.getIPString(m_bs.getIpAddress()));
		txtIPAddrVal.setEditable( false );
		gridy++;
		Utilities.constrain( txtIPAddrVal, northPanel, 0, gridy, GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,valueInsets, 1.0, 1.0, 1, 1);	       
			
		// bmr version
		CommonLabel lblBMRVersion = new CommonLabel(LBc_BareMetalRestoreVersion);
		gridy++;
		Utilities.constrain( lblBMRVersion, northPanel, 0, gridy, GridBagConstraints.WEST,
			GridBagConstraints.NONE,labelInsets, 1.0, 1.0, 1, 1);	       
		DefaultTextField txtBMRVersionVal = new DefaultTextField(m_bs.getBmrVersion());
		txtBMRVersionVal.setEditable( false );
		gridy++;
		// The last value gets 10 pixels below it to space it from the buttons.
		Utilities.constrain( txtBMRVersionVal, northPanel, 0, gridy, GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,new Insets(0, 20, 10,20), 1.0, 1.0, 1, 1);
				
		// buttons
		JPanel buttonPanel = getButtonPanel();
		gridy++;
		// Anchored east with no fill, so the buttons stay at the right edge of their row.
		Utilities.constrain( buttonPanel, northPanel,0, gridy, GridBagConstraints.EAST, GridBagConstraints.NONE,
						new Insets(20, 0, 10, 20), 1.0, 0.0, 1, 1);
		

		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
		northPanel.setBorder(BorderFactory.createEmptyBorder(10, 20, 10, 20));
		mainPanel.add(northPanel);
		mainPanel.add(Box.createRigidArea(new Dimension(0, 10)));

		
		getContentPane().add(mainPanel,BorderLayout.CENTER);
		
	}
	
	private JPanel getButtonPanel() {
		// Close and Help share a one-row grid of equal cells, pushed right by the EAST slot of the
		// outer panel.
		JPanel 	jp = new JPanel( new GridLayout( 1, 2, 3, 3));
		JPanel 	bottomButtonPanel = new JPanel( new BorderLayout()); 
		CommonImageButton cmdClose = new CommonImageButton(BT_Close);
		cmdClose.setActionCommand(BT_Close);
		cmdClose.addActionListener(this);

		CommonImageButton cmdHelp = new CommonImageButton(BT_Help);
		cmdHelp.setActionCommand(BT_Help);
		cmdHelp.addActionListener(this);

		jp.add( cmdClose);
		jp.add( cmdHelp);

		// Close is made the dialog's default button.
		this.setDefaultButton( cmdClose);

		bottomButtonPanel.add( jp, BorderLayout.EAST);
		return bottomButtonPanel;
	}

	/**
	 * Dispatches on the action command set on each button; Help opens a help topic over this
	 * dialog's window.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals(BT_Close)) {
			dispose();
		} else if (e.getActionCommand().equals(BT_Help)) { 
			Util.showHelpTopic( "Bmr", "BMRBootServerPropertiesDialog", Util.getWindow(this));
		}
	}
	/**
	 * The key must be built the same way when the dialog is added, or the manager keeps a
	 * reference to a closed dialog.
	 */
	public void dispose() {
		// Notify the dialog manager that this dialog is being destroyed
		BootServerPropertiesDialogManager.removeBootServerPropertiesDialog(m_uiArgSup.getServerName()+m_bs.getName() );		
		super.dispose();
	}

}
