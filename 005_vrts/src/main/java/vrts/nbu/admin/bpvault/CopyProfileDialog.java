/*
 * Copies the selected profile under a new name into a vault chosen from the vaults of the same
 * robot. The constructor builds the widgets and layout, then initialize reads the selected
 * ProfileInfo and the pane's VaultInfo, fills the read-only source field, loads the robot's vaults
 * into the combo box and selects the source vault. On OK, the trimmed name and the chosen vault
 * must pass ValidateDialog; then the portal copies the profile, this dialog hides and a
 * ProfileDialog opens on the new profile. initialize sets vaultsArray_ and pi_, and
 * okButton_clicked reads them.
 */
package vrts.nbu.admin.bpvault;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.TableLayout;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.vault.dto.ProfileInfo;
import vrts.nbu.admin.icache.vault.dto.VaultInfo;
import vrts.nbu.admin.icache.vault.dto.VaultRobotInfo;
import vrts.shared.admin.VaultConstants;
import vrts.shared.utilities.CharValidator;
import vrts.shared.utilities.SharedUtil;

public class CopyProfileDialog extends CommonBaseDialog 
							   implements VaultConstants,
							   	LocalizedConstants
{	
	CommonLabel msgLabel_;
	CommonLabel profileCopyLabel_;
	CommonTextField profileToCopy_;
	CommonLabel vaultLabel_;
	LightComboBox vault_;//profile belongs to vault selected from this combo box
	CommonLabel newProfileLabel_;
	CommonTextField newProfileName_;


	VaultBaseMgmt vaultBaseMgmt_=null;
	/**
	 * Vaults of the source profile's robot, as fetched in initialize; okButton_clicked maps the
	 * combo box's selected name back to an entry here.
	 */
	VaultInfo [] vaultsArray_=null;
	/**
	 * Profile being copied, taken from the selection when the dialog is built.
	 */
	ProfileInfo pi_=null;
	
	/**
	 * Constructor for CopyProfileDialog.
	 * @param title
	 * @param vaultBaseMgmt
	 */

	public CopyProfileDialog(String title, VaultBaseMgmt vaultBaseMgmt)	{
		super(vaultBaseMgmt.getFrame(),title,true,null);
		vaultBaseMgmt_=vaultBaseMgmt;
		addComponents();
		initialize();	
	}

	private void addComponents()
	{
		JPanel buttonPanel=createButtonPanel();
		setDefaultButton(getButton("OK"));

		//add Components
		msgLabel_=new CommonLabel(LB_COPY_PROFILE_MSG);
		profileCopyLabel_=new CommonLabel(LBc_PROFILE_TO_COPY);
		profileToCopy_=new CommonTextField(50);
		profileToCopy_.setMargin(new Insets(2, 3, 2, 3));
		// Only shows the source profile's name; the user cannot edit it.
		profileToCopy_.setEnabled(false);

		vaultLabel_=new CommonLabel(LBc_VAULT);
		vault_=new LightComboBox();

		newProfileLabel_=new CommonLabel(LBc_NEW_PROFILE);
		newProfileName_=new CommonTextField(50);
		// Names are capped at 128 characters, and the validator checks them against the allowed
		// character set and the allowed first characters.
		newProfileName_.setMaximumLength(128);
		newProfileName_.addValidator(new CharValidator(VALID_CHAR_STRING,VALID_FIRST_CHAR_STRING));
		newProfileName_.setMargin(new Insets(2, 3, 2, 3));

		//Layout Definition
		double border = 10.0;
		double fill   = -1.0;
		double pref   = -2.0;
		JPanel mainPanel = new JPanel();
		
		// The single content column is as wide as the button panel's preferred width, so every row
		// takes the width of the buttons.
		double db=buttonPanel.getPreferredSize().getWidth();
		double size[][] = {{border, db, border},	//Columns
            			   {border, //row 0
			             pref, border, //row 1,2 message
						pref, pref, //row 3,4 profile to copy
						border, //row 5
						pref, pref, //row 6,7 vault
						border,//row 8
						pref, pref, //row 9,10 new profile
						border,//row 11
						pref, //button row 12
						border //row 13
			             }};

		TableLayout tableLayout = new TableLayout(size);
		mainPanel.setLayout(tableLayout);
		// Each component takes one cell in column 1 at the row given in its constraint string; the
		// border rows between them add spacing.
		mainPanel.add(msgLabel_,"1, 1, 1, 1");
		mainPanel.add(profileCopyLabel_,"1, 3, 1, 3");
		mainPanel.add(profileToCopy_,"1, 4, 1, 4");
		mainPanel.add(vaultLabel_,"1, 6, 1, 6");
		mainPanel.add(vault_,"1, 7, 1, 7");
		mainPanel.add(newProfileLabel_,"1, 9, 1, 9");
		mainPanel.add(newProfileName_,"1, 10, 1, 10");
		mainPanel.add(buttonPanel,"1, 12, 1, 12");

		setLayout(new BorderLayout());	
		add(mainPanel, BorderLayout.CENTER);
		pack();
	}

	private void initialize()
	{
		//initialize
		pi_=(ProfileInfo)vaultBaseMgmt_.getSelectedObject();
		// Needs the manager to be a VaultProfileMgmt and the selection to be a ProfileInfo;
		// CopyAction opens this dialog only when the selection is a ProfileInfo.
		VaultProfileMgmt vaultProfileMgmt= (VaultProfileMgmt)vaultBaseMgmt_;
		VaultInfo vi=vaultProfileMgmt.getVaultInfo();

		String profileName=pi_.getProfileName();		
		profileToCopy_.setText(profileName);
		
		String originalVaultName=vi.getVaultName();
		int robotid=pi_.getRobotID();
		// The profile holds a robot ID, but vaults are fetched by robot number, so the robot
		// object is looked up first.
		VaultRobotInfo ri=vaultBaseMgmt_.getVaultPortal().getRobotInfoObjectByID(robotid);
		
		try{
			vaultsArray_=vaultBaseMgmt_.getVaultPortal().fetchVaultsByRobot(ri.getRobotNumber());
		}catch (PortalException e){
			// On failure the error is shown and setup stops, which leaves the combo box empty and
			// the new-name field blank.
			displayErrorMessage(e.toString());
			return;
		}
		
		for (int i=0;i<vaultsArray_.length;i++)
			vault_.addItem(vaultsArray_[i].getVaultName());
		
		//select original selected vault
		vault_.setSelectedItem(originalVaultName);

		//default profile name suggested
		String defaultProfileName=ST_DEFAULT_PROFILE_NAME;
		newProfileName_.setText(defaultProfileName);
	}

	/**
	 * Shows one error and returns false at the first failed check. Uniqueness within the selected
	 * vault is checked through the portal before the empty-name check, so a blank name still
	 * reaches the portal first.
	 */
	private boolean ValidateDialog(String newPflName, VaultInfo selectedVltInfo)
	{

		try{
			if (!(vaultBaseMgmt_.getVaultPortal().isProfileUnique(selectedVltInfo.getVaultName(),
				 newPflName)))
			{
					String[] arr=new String[2];
					arr[0]=newPflName;
					arr[1]=selectedVltInfo.getVaultName();
					// The message is filled with the new name and then the target vault's name.
					this.displayErrorMessage(SharedUtil.format(FMT_PROFILE_ALREADY_EXISTS,
														arr));
					return false;
			}
		}catch (PortalException e){
			displayErrorMessage(e.toString());
			return false;
		}

		if (newPflName.equals(""))
		{
			displayErrorMessage(STc_EMPTY_FIELD_MSG+LBc_NEW_PROFILE);
			return false;
		}
		return true;
	}
	/*
	* Ok Button clicked
	*/
	@Override
	public void okButton_clicked()
	{
		 String newPflName=newProfileName_.getText();
		 // Trimmed so that a name made only of spaces counts as empty in ValidateDialog.
		 newPflName=newPflName.trim();

		//select a vault from combo box
		String selectedVault=(String)vault_.getSelectedItem();
		VaultInfo selectedVltInfo=null;
		
		// Finds the VaultInfo whose name matches the combo selection; if a name appeared twice,
		// the last match would be kept.
		for (int i=0;i<vaultsArray_.length;i++)
		{
			if (selectedVault.equals(vaultsArray_[i].getVaultName()))
				selectedVltInfo=vaultsArray_[i];
		}

		 if (ValidateDialog(newPflName,selectedVltInfo))
		 {	 
		 	ProfileInfo newprofileInfo=null;
		 	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			newprofileInfo=vaultBaseMgmt_.getVaultPortal().copyProfile(newPflName,selectedVltInfo,pi_);
			ProfileDialog pd= new ProfileDialog(vaultBaseMgmt_,selectedVltInfo,newprofileInfo);
			// This dialog is hidden before the dialog for the new copy is shown, and that dialog
			// is shown only when the data load was not interrupted.
			setVisible(false);
			if(!vaultBaseMgmt_.getVaultDataManager().getLoadInterrupted())
				pd.setVisible(true);
		 }
	}


	/*
	* Help button clicked
	*/
	@Override
	public void helpButton_clicked()
	{
		// Topic ID within the Vault help set, opened over this dialog's window.
		String helpTopicId="HVIDD_COPY_PROFILE";
		String helpSet="Vault";
		Util.showHelpTopic(helpSet, helpTopicId, Util.getWindow(this));
	}
}
