/*
 * Builds the wizard's instruction panel for adding a new volume. It stacks, top to bottom, a
 * formatted step-one paragraph, a start button, a paragraph for the remaining steps, and an
 * image-and-text warning box. The remoteMediaServerOk flag picks which remaining-steps text is
 * used: steps 2 to 4, which add a change-server step, or steps 2 to 3 without it. Each step string
 * is filled from localized templates with SharedUtil.format, and then the step strings are nested
 * into one combined template.
 */
package vrts.nbu.admin.configure.catwiz;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.MultilineImagePanel;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.GettingStartedWizardConstants;
import vrts.nbu.admin.NBUApplicationLauncher;
import vrts.nbu.admin.configure.ServerInfo;
import vrts.shared.utilities.SharedUtil;

class NewVolumeTextPanel extends NBCatInstructionPanel {
	private static final int WARNING_PANEL_HOR_MARGIN = 20;
	private static final int WARNING_PANEL_VERT_MARGIN = 10;
	private static final Image WARNING_IMAGE =
		GettingStartedWizardConstants.WARNING_IMAGE;

	private boolean remoteMediaServerOk;
	/**
	 * Formatted once when the class loads and shared by every instance; it becomes the argument of
	 * the step-one template.
	 */
	private static String step1 = SharedUtil.format(
	  LB_Add_New_Volume_Open_Application,
          ST_Media_and_Device_Management);
	private JPanel textPanel = null;


	public NewVolumeTextPanel(NBUApplicationLauncher launch, ServerInfo serverInfo,
	    int wwWidth, boolean remoteMediaServerOk) {
		super(launch, serverInfo, wwWidth);
		// Must be assigned before init(), because init() passes this flag on to createTextPanel.
		this.remoteMediaServerOk = remoteMediaServerOk;
		init();
	}

	public void init() {
		if (null == textPanel) {
		    // The finished panel is handed to the superclass init, which receives the whole text
		    // body at once.
		    super.init(createTextPanel(remoteMediaServerOk));
		}

	}

	private JPanel createTextPanel(boolean remoteMediaServerOk) {

		String steps2onward;
		if (remoteMediaServerOk) {
		    steps2onward = getSteps2OnwardForRemotemediaServerOk();
		}else {
		    steps2onward = getSteps2OnwardForNoRemotemediaServer();
		}

		JPanel textPanel = new JPanel();
		textPanel.setLayout(new GridBagLayout());
		// Row counter: each constrain call uses the current value and then increments it, so the
		// four components land in rows 0 through 3.
		int mainPanelGridy = 0;
		MultilineLabel label = new MultilineLabel(
		  SharedUtil.format(LB_Add_New_Volume_Step_1, step1));
		// With the 20-pixel margin on each side, a wwWidth of 500 gives a wrap width of 500 - 40 =
		// 460.
		label.setSize(wwWidth - 2 * WARNING_PANEL_HOR_MARGIN, 1);
		constrain(textPanel, label,
				0, mainPanelGridy++,    // column and row
				GridBagConstraints.NORTHWEST,       // anchor
				new Insets(0, 0, 0, 0),             // insets
				GridBagConstraints.HORIZONTAL,      // fill
				1.0, 0.0);                          // weightx, weighty

		// portal button
		JPanel buttonPanel = new JPanel();
		((FlowLayout)buttonPanel.getLayout()).setAlignment(FlowLayout.CENTER);
		// appButton is an inherited field; it is assigned here, and setDefaultCapable(false) keeps
		// it from becoming the root pane's default button.
		appButton = new CommonImageButton(BT_Start_App);
		appButton.setDefaultCapable(false);

		buttonPanel.add(appButton);
		((FlowLayout)(buttonPanel.getLayout())).setAlignment(FlowLayout.CENTER);
		constrain(textPanel, buttonPanel,
		  0, mainPanelGridy++,    // column and row
		  GridBagConstraints.NORTHWEST,       // anchor
		  new Insets(0, 0,
		  WARNING_PANEL_VERT_MARGIN, 0),      // insets
		  GridBagConstraints.HORIZONTAL);     // fill
		// put next section of text in panel
		label = new MultilineLabel(steps2onward);
		// Unlike the step-one label, this text wraps at the full wwWidth.
		label.setSize(wwWidth, 1);
		constrain(textPanel, label,
		  0, mainPanelGridy++,    // column and row
		  GridBagConstraints.NORTHWEST,       // anchor
		  new Insets(0, 0, 0, 0),             // insets
		  GridBagConstraints.HORIZONTAL);     // fill
		// put a warning box below these paragraphs
		MultilineImagePanel warningPanel =
		  new MultilineImagePanel(
		  WARNING_IMAGE,
		  LB_Add_New_Volume_Use_CyviRa_Warning1,
		  LB_Add_New_Volume_Use_CyviRa_Warning,
		  0,8);
		// The preferred width plus the 20-pixel left and right insets below adds back up to
		// wwWidth, e.g. 460 + 20 + 20 = 500.
		warningPanel.setPreferredWidth(wwWidth -
		  (2 * WARNING_PANEL_HOR_MARGIN));

		constrain(textPanel, warningPanel,
		  0, mainPanelGridy++,    // column and row
		  GridBagConstraints.NORTHWEST,       // anchor
		  new Insets(0,
		  WARNING_PANEL_HOR_MARGIN,
		  WARNING_PANEL_VERT_MARGIN,
		  WARNING_PANEL_HOR_MARGIN),             // insets
		  GridBagConstraints.HORIZONTAL);     // fill

		constrain(textPanel, new JPanel(),
				0, 0,                                 // column and row
				GridBagConstraints.NORTHWEST,         // anchor
				new Insets(0, 0, 0, 0),               // insets
				GridBagConstraints.NONE);             // fill

		return textPanel;
	}

	private String getSteps2OnwardForRemotemediaServerOk() {
		String step2 = "";
		// The argument order must match the placeholders in the change-server template.
		String[] argsstep2 = { LBe_Change_Master_Server,
		  LB_File, LB_OK };
		step2 = SharedUtil.format(LB_Add_New_Volume_Change_Server,
		  argsstep2);
		String step3 = "";
		String[] argsstep3 = {
		  LBe_Inventory_Robot, LB_Actions,
		  DG_ROBOT_INVENTORY,
		  LB_Update_volume_configuration,
		  LB_Start,
		  LB_Help,
		  DG_ROBOT_INVENTORY };
		step3 = SharedUtil.format(
		  LB_Add_New_Volume_Select_Inventory_Robot_Remote_Media_Server,
		  argsstep3);
		String[] argsstep4 = { LBe_Volumes, LB_New, LB_Actions, DG_NEW_VOLUME,
		  LB_Add_New_Volume_Configure_New_Media,
		  LB_OK, LB_Help };
		String step4 = SharedUtil.format(LB_Add_New_Volume_Select_New_Volume,
		  argsstep4);

		// The three formatted steps become the arguments of one outer template, so each step is
		// filled before the combined text is built.
		String[] args2thru4 = { step2, step3, step4 };
		String steps2through4 =
		  SharedUtil.format(LB_Add_New_Volume_Remote_Mes_Ok_Steps_2_through_4,
		  args2thru4);
		return steps2through4;
	}
	private String getSteps2OnwardForNoRemotemediaServer() {
		String step2 = "";
		String[] argsstep2 = {
		  LBe_Inventory_Robot, LB_Actions,
		  DG_ROBOT_INVENTORY,
		  LB_Update_volume_configuration,
		  LB_Start,
		  LB_Help,
		  DG_ROBOT_INVENTORY };
		// These are the same inventory arguments used for step 3 of the remote variant. Here the
		// text comes from a different template and is numbered as step 2.
		step2 = SharedUtil.format(
		  LB_Add_New_Volume_Select_Inventory_Robot_No_Remote_Media_Server,
		  argsstep2);

		String[] argsstep3 = { LBe_Volumes, LB_New, LB_Actions, DG_NEW_VOLUME,
		  LB_Add_New_Volume_Configure_New_Media,
		  LB_OK, LB_Help };
		String step3 = SharedUtil.format(LB_Add_New_Volume_Select_New_Volume,
		  argsstep3);

		// With no change-server step, only two step strings are nested into the two-step template.
		String[] args2thru3 = { step2, step3 };
		String steps2through3 =
		  SharedUtil.format(LB_Add_New_Volume_No_Remote_MeS_Steps_2_through_3,
		  args2thru3);

		return steps2through3;
	}
}
