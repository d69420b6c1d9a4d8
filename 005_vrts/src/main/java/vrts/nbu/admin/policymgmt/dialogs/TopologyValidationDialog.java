/*
 * Shows a modal, fixed-size dialog that asks which level of topology validation to run for a named
 * policy and turns the chosen radio button into a number the caller reads after it closes. OK maps
 * Basic to 0, Intermediate to 1 and Comprehensive to 2. getSelectedValidationLevel stays -1 unless
 * OK was pressed. The window close button does nothing because of the close operation, and the
 * cancel handler is empty here.
 */
package vrts.nbu.admin.policymgmt.dialogs;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JPanel;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineRadioButton;
import vrts.common.utilities.framework.BaseDialog;
import vrts.nbu.admin.sumgmt2.LocalizedConstants;
import vrts.shared.utilities.SharedUtil;

public class TopologyValidationDialog extends BaseDialog implements LocalizedConstants{

	private MultilineRadioButton rbBasic;
	private MultilineRadioButton rbComprhensive;
	private MultilineRadioButton rbIntermediate;
	/**
	 * -1 means OK was never pressed, because only okButton_clicked assigns this field.
	 */
	private int selectedValidationLevel = -1;

	public TopologyValidationDialog(JDialog parent, String policyName) {

		super(parent, true);

		setTitle(SharedUtil.format(Validation_Title,new String[]{policyName}));

		init();

		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

		setLocationRelativeTo(parent);
	}

	private void init() {

		setLayout(new BorderLayout());
		ButtonGroup bg = new ButtonGroup();
		rbBasic = new MultilineRadioButton(Validation_Basic,500);
		rbComprhensive = new MultilineRadioButton(Validation_Comprehensive,500,true);
		rbIntermediate = new MultilineRadioButton(Validation_Intermediate,500);

		// Each mnemonic is the first character of its localized label, shown underlined at index
		// 0.
		rbBasic.setMnemonic(Validation_Basic.charAt(0));
		rbBasic.setDisplayedMnemonicIndex(0);
		rbComprhensive.setMnemonic(Validation_Comprehensive.charAt(0));
		rbComprhensive.setDisplayedMnemonicIndex(0);
		rbIntermediate.setMnemonic(Validation_Intermediate.charAt(0));
		rbIntermediate.setDisplayedMnemonicIndex(0);

		// The ButtonGroup allows at most one of the three buttons to be selected at a time.
		bg.add(rbBasic);
		bg.add(rbComprhensive);
		bg.add(rbIntermediate);

		JPanel panel = new JPanel(new GridBagLayout());
		int i = 0;

		GUIHelper.addTo(panel, createButtonPanel("OK", "help",
				"none", "none", "none"), i++,
				1, GridBagConstraints.NORTHWEST, 2, new Insets(
						15, 5, 5, 5), 1.0, 0.0,
						1, 1);

		JPanel centerPanel = new JPanel(new GridBagLayout());
		i=0;

		// The center panel stacks the header and then Comprehensive, Intermediate and Basic in
		// rows 0 to 3. The button panel goes in the south region.
		GUIHelper.addTo(centerPanel, new JVLabel(Validation_Topolgy_Header),
				0, i++, GridBagConstraints.NORTHWEST,
				2, new Insets(15, 5, 5, 5), 1.0,
				0.0, 1, 1);

		GUIHelper.addTo(centerPanel, rbComprhensive, 0, i++,
				GridBagConstraints.NORTHWEST, 2, new Insets(
						5, 20, 5, 5), 1.0, 0.0, 1, 1);

		GUIHelper.addTo(centerPanel, rbIntermediate, 0, i++,
				GridBagConstraints.NORTHWEST, 2, new Insets(
						5, 20, 5, 5), 1.0, 0.0, 1, 1);

		GUIHelper.addTo(centerPanel, rbBasic, 0, i++, GridBagConstraints.NORTHWEST,
				2, new Insets(5, 20, 5, 5), 1.0, 0.0, 1, 1);

		add(centerPanel, BorderLayout.CENTER);
		add(panel, BorderLayout.SOUTH);

		setResizable(false);
		pack();
	}

	@Override
	protected void okButton_clicked() {

		// Anything other than Basic or Comprehensive, including no selection, maps to 1.
		if(rbBasic.isSelected())
			selectedValidationLevel = 0;
		else if(rbComprhensive.isSelected())
			selectedValidationLevel = 2;
		else
			selectedValidationLevel = 1;

		dispose();
	}

	@Override
	public void helpButton_clicked() {

		// The help topic is created once, on first use, and then the base class handles the
		// request.
		if (this.helpTopicInfo == null) {
			this.helpTopicInfo = new HelpTopicInfo("Main", "HAIDD_POLICY_TOPOLOGY_VALIDATION");
		}

		super.helpButton_clicked();
	}

	/**
	 * This override is empty, so nothing in it closes the dialog or changes the level.
	 */
	@Override
	protected void cancelButton_clicked() {

	}

	public int getSelectedValidationLevel() {
		return selectedValidationLevel;
	}

	/**
	 * Shows the dialog with no parent for a quick manual check, using test as the policy name in
	 * the title.
	 */
	public static void main(String[] args){
		TopologyValidationDialog dlg = new TopologyValidationDialog(null,"test");
		dlg.setVisible(true);
	}


}
