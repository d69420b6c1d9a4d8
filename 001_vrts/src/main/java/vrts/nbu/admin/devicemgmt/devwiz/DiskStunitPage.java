/*
 * Adds a wizard page that can create one disk storage unit on the wizard's current host. The user
 * supplies a storage unit name and a path, and a checkbox decides whether anything is created at
 * all. createMainPanel builds the controls and initialize resets them each time the page is shown.
 * Then the checkbox and text listeners keep the control with id 8102 enabled only when the page
 * can move on. nextClicked reads the fields, fills a StorageUnitInfo and sends it through a
 * StorageUnitAgent that it obtains lazily. It shows an error and stays on the page if creation
 * fails.
 */
package vrts.nbu.admin.devicemgmt.devwiz;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.storageunit.StorageUnitAgent;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

public class DiskStunitPage extends DeviceWizardPanel implements ExecuteWizardPanel, TextListener, ActionListener {
	private JCheckBox checkbox_;
	private MultilineLabel label1_;
	private MultilineLabel label2_;
	private MultilineLabel label3_;
	private MultilineLabel clbStuName;
	private CommonTextField textField_;
	private CommonTextField ctfStuName;
	/**
	 * Obtained on the first non-simulated create in nextClicked and reused for later clicks.
	 */
	private StorageUnitAgent suAgent_ = null;
	private HelpTopicInfo helpTopicInfo_ = null;
	/**
	 * Passed unchanged to setSUType for every unit this page creates.
	 */
	private int DISK_TYPE = 0;

	public DiskStunitPage( DeviceWizardInfo deviceWizardInfo ) {
		super(11, deviceWizardInfo, vrts.nbu.LocaleResources.LB_PanelD8_0,
				vrts.nbu.LocaleResources.LB_PanelD8_0b, true);

	}

	protected Component createMainPanel() {
		JPanel panel = new JPanel();

		checkbox_ = new JCheckBox(vrts.nbu.LocaleResources.LB_PanelD8_Checkbox);
		checkbox_.addActionListener(this);
		textField_ = new CommonTextField(30);
		ctfStuName = new CommonTextField(30);
		LightImageCanvas warningImage = new LightImageCanvas(
				getWarningImage(), this);
		label1_ = new MultilineLabel(
				vrts.nbu.LocaleResources.FMT_PanelD8_1_BS);
		label2_ = new MultilineLabel(
				vrts.nbu.LocaleResources.LB_PanelD8_2);
		label3_ = new MultilineLabel(
				vrts.nbu.LocaleResources.LB_PanelD8_3);
		clbStuName = new MultilineLabel(
				LBc_Storage_unit_name);


		// label2_ shares its row inside bp with the warning image, so its width is the page width
		// less the image width and a further 60.
		label2_.setSize(getPreferredWidth() - warningImage.getSize().width - 60, 1);
		label1_.setSize(getPreferredWidth(), 1);
		label3_.setSize(getPreferredWidth(), 1);

		JPanel bp = new JPanel();
		bp.setBorder( new CompoundBorder(
				new EmptyBorder( 2, 2, 2, 2 ),
				new BevelBorder(
						BevelBorder.LOWERED ) ) );
		bp.setLayout( new GridBagLayout() );
		constrain( warningImage, bp, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets( 8, 8, 8, 8), 0.0, 0.0, 1, 1 );
		constrain( label2_, bp, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets( 8, 0, 8, 8 ), 1.0, 0.0, GridBagConstraints.REMAINDER, 1 );

		panel.setLayout( new GridBagLayout() );
		constrain( label1_, panel, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets( 0, 0, 0, 20), 1.0, 0.0, GridBagConstraints.REMAINDER, 1 );
		constrain( bp, panel, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets( 8, 0, 12, 0), 1.0, 0.0, GridBagConstraints.REMAINDER, 1 );
		constrain( checkbox_, panel, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets( 0, 0, 0, 0), 1.0, 0.0, GridBagConstraints.REMAINDER, 1 );

		constrain( clbStuName, panel, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets( 0, 22, 0, 0), 1.0, 0.0, GridBagConstraints.REMAINDER, 1 );
		constrain( ctfStuName, panel, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets( 0, 22, 0, 0), 1.0, 0.0, GridBagConstraints.REMAINDER, 1 );

		constrain( label3_, panel, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets( 0, 22, 0, 0), 1.0, 0.0, GridBagConstraints.REMAINDER, 1 );
		// This last row has weighty 1.0, so it takes all spare vertical space and the rows above
		// stay packed at the top.
		constrain( textField_, panel, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets( 0, 22, 0, 0), 1.0, 1.0, GridBagConstraints.REMAINDER, 1 );

		return(panel);
	}

	/**
	 * Runs each time the page is shown, so every field and state is rebuilt here instead of in
	 * createMainPanel.
	 */
	public void initialize( Object argument ) {
		String hostname[] = { getHostname() };

		// The label text and the checkbox default both depend on the same isBusinesServer flag.
		if( getDeviceWizardInfo().isBusinesServer()) {
			label1_.setText( format( vrts.nbu.LocaleResources.FMT_PanelD8_1_BS,
					hostname ));
		} else {
			label1_.setText( vrts.nbu.LocaleResources.LB_PanelD8_1_DC );
		}

		checkbox_.setSelected( getDeviceWizardInfo().isBusinesServer() );

		updateEnabledStates();

		// The listener is removed before clearing so that setText("") does not run
		// textValueChanged during the reset, and it is added back afterwards.
		textField_.removeTextListener(this);
		textField_.setText("");
		textField_.addTextListener(this);

		ctfStuName.removeTextListener(this);
		ctfStuName.setText("");
		ctfStuName.addTextListener(this);
		// Both fields are empty at this point, so this gives the same result as
		// updateEnabledStates. If the box is checked, 8102 is disabled until both fields are
		// filled; if it is unchecked, 8102 stays enabled.
		setEnabled(8102,!checkbox_.isSelected());

	}

	public void textValueChanged(TextEvent e) {
		boolean textFieldEmpty;

		// A field holding only spaces counts as empty, so both the path and the name must contain
		// real text.
		textFieldEmpty =
			SharedUtil.isBlank(	textField_.getText()) ||
			SharedUtil.isBlank(	ctfStuName.getText() );

		boolean enableNext = !textFieldEmpty;

		setEnabled(8102, enableNext);

		// Focus is put back on whichever field raised the event, so typing is not interrupted
		// after the enable state changes.
		if(e.getSource().equals(ctfStuName)) {
			ctfStuName.requestFocus();
		}

		if(e.getSource().equals(textField_)) {
			textField_.requestFocus();
		}
	}

	/**
	 * Returning true lets the wizard move on. Each early true below skips creation without an
	 * error: when the box is unchecked, or when the host, the path or the trimmed name is blank.
	 */
	public boolean nextClicked() {
		if( !checkbox_.isSelected() ) {
			return( true );
		}

		String path = textField_.getText();
		// Master and media names both come from getHostname, so the unit is defined with the same
		// host in both roles.
		String master_hostname = getHostname();
		String media_hostname = getHostname();
		// Only the name is trimmed; the path is passed to setPathName exactly as typed.
		String stunit_name =  ctfStuName.getText().trim();

		if( SharedUtil.isBlank( master_hostname) ) {
			return( true );
		}

		if( SharedUtil.isBlank( path ) ) {
			return( true );
		}

		if( SharedUtil.isBlank( stunit_name ) ) {
			return( true );
		}

		if((suAgent_==null) && (! completeSimulation_)) {
			ServerPortal serverPortal = getDeviceWizardInfo().getServerPortal();
			suAgent_ = DelegateControl.getServerDelegate(serverPortal.getSubject(), serverPortal.getServerName()).getStorageUnitAgent();
		}

		StorageUnitInfo suInfo = new StorageUnitInfo(master_hostname);
		suInfo.setSUType(DISK_TYPE);
		suInfo.setMediaServerName(media_hostname);
		suInfo.setLabel(stunit_name);
		suInfo.setPathName(path);

		// These three limits are fixed values, not user input.
		suInfo.setMaxConcurrentJobs(1);
		suInfo.setMaxFragmentSize(2000);
		suInfo.setMaxMpx(1);
		try {
			// In simulation no agent is fetched and nothing is sent, so this try block never
			// reaches the catch.
			if( completeSimulation_ ) {
				new ServerPacket( 0, null, null, null );
			} else {
				suAgent_.createStorageUnit(suInfo);
			}
		} catch(PortalException portalException) {
			int status = portalException.getStatusCode();
			String msg;
			String formatStr;
			Object args[];

			// Each failing status shows a formatted message built from the unit name and the
			// exception text, then returns false to keep the user on this page. Status 242 and the
			// default case use the same format string.
			switch( status ) {
				// Status 0 breaks out of the switch and falls through to the final return true,
				// just as a call without an exception does.
				case 0:
					// Complete Success
					break;
				case 242:
					args = new Object[] {stunit_name,
							portalException.getMessage()};

					formatStr = vrts.nbu.LocaleResources.FMT_Unable_to_create_stunit_nameArg;

					msg = SharedUtil.format( formatStr, args );
					displayErrorMessage(msg);
					return( false );
				case 226:
					// Duplicate Storage Unit Path
					args = new Object[] {stunit_name,
							portalException.getMessage()};
					formatStr = ERRORMSG_DUPLICATE_SU_PATH ;
					msg = SharedUtil.format(formatStr,args);
					displayErrorMessage(msg);
					return( false );

				default:
					args = new Object[] {stunit_name, portalException.getMessage()};
					formatStr = vrts.nbu.LocaleResources.FMT_Unable_to_create_stunit_nameArg;
					msg = SharedUtil.format(formatStr,args);
					displayErrorMessage(msg);
					return( false );
			}
		}

		return( true );
	}

	public void startExecution() {
		// do nothing
	}

	/**
	 * 13 is the number that FinishPage passes to its superclass constructor.
	 */
	public int getNextPanel() {
		return( 13 );
	}

	public Object getNextArgument() {
		return( null );
	}


	public boolean helpPageAvailableHere() {
		return( true );
	}

	public HelpTopicInfo getHelpTopicInfo() {
		String helpSet = "Wizard";

		// Built on the first request and cached, so later calls return the same instance.
		if( helpTopicInfo_ == null ) {
			helpTopicInfo_ = new HelpTopicInfo(helpSet,"MMDevWizDiskStunit");
		}

		return( helpTopicInfo_ );
	}

	// compose default stunit name: <hostname>-<disk label>
	private static String getDefaultStunitName( String hostname ) {
		// A blank host gives just the ST_disk text. Otherwise the short host name comes first, so
		// "alpha.beta" becomes "alpha-" followed by ST_disk.
		if( SharedUtil.isBlank( hostname ) ) {
			return( vrts.nbu.LocaleResources.ST_disk );
		}

		return( truncateDomainName( hostname ) + "-" + vrts.nbu.LocaleResources.ST_disk );
	}

	// remove anything starting with the first period
	private static String truncateDomainName( String hostname ) {
		String short_hostname = hostname;
		// Everything from the first period on is dropped: "alpha.beta.gamma" gives "alpha". A name
		// with no period comes back unchanged.
		int index = hostname.indexOf( '.' );

		if( index != -1 ) {
			try {
				short_hostname = hostname.substring( 0, index );
			} catch(StringIndexOutOfBoundsException e) {
				Debug.println( -1,
						"MM.devices.DiskStunitPage" +
						"-> truncateDomainName(" + hostname + "): " +
						"ERROR - unexpected error while " +
						"stripping domain name." );
			}
		}

		return( short_hostname );
	}

	/**
	 * The only registered source is the checkbox, so toggling it re-derives which fields are
	 * editable and whether 8102 is enabled.
	 */
	public void actionPerformed( ActionEvent e ) {
		updateEnabledStates();
	}

	private void updateEnabledStates() {
		textField_.setEnabled( checkbox_.isSelected() );
		ctfStuName.setEnabled( checkbox_.isSelected() );

		// With the box unchecked the page can always advance. With it checked, both the path and
		// the name must be non-blank, for example "x" and "" gives false.
		boolean enableNext = !checkbox_.isSelected() || (
				!SharedUtil.isBlank( textField_.getText() ) &&
				!SharedUtil.isBlank( ctfStuName.getText() ) );

		setEnabled(8102, enableNext);
	}
}
