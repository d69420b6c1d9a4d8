/*
 * Builds the checkbox panel behind the policy preferences, laid out as a grid: the summary box on
 * row 0, the auto-managed box on row 1 only when feature toggle 1 is on, and an explanatory note
 * on row 2. Both checkboxes are created either way, so the getters and setters that
 * PolicyAppOptions calls always work. When the auto-managed box is hidden, restoreOptions still
 * sets it from the stored value and saveOptions reads that same value back, so the stored setting
 * is left unchanged.
 */
package vrts.nbu.admin.policymgmt;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.FeatureToggle;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.AppOptionsPanel;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.policymgmt.dialogs.attributes.LocalizedConstants;

public class PolicyAppOptionsPanel extends AppOptionsPanel implements LocalizedConstants
{
	private PolicyAppOptions policyAppOptions = null;
	private JCheckBox showAutoManagedPoliciesBox = null;
	private JCheckBox showSummaryOfAllPoliciesBox = null;
	private MultilineLabel noteLabel;
	
	public PolicyAppOptionsPanel(PolicyAppOptions dAppOptions, ServerPortal sPortal, String hostname)
	{
		policyAppOptions = dAppOptions;
		setLayout(new BorderLayout(0, 2));
		setBorder(new EmptyBorder(2, 2, 2, 2));
		add(createOptionsPanel(), BorderLayout.NORTH);
		setSize(400,400);
	}
	
	public void dispose()
	{
		// Only drops the link back to the options object; the options object clears its own
		// reference to this panel.
		policyAppOptions = null;
	}
	
	JPanel createOptionsPanel()
	{
		showAutoManagedPoliciesBox = new JCheckBox(LBc_Show_Auto_Managed_Policies);		
		showSummaryOfAllPoliciesBox = new JCheckBox(LBc_Show_Summary_Of_All_Policies);
		noteLabel = new MultilineLabel(LBc_Policy_App_Options_Info);
		
		JPanel optionPanel = new JPanel();
		optionPanel.setLayout(new GridBagLayout());
		// A weightx of 1.0 gives this column the spare width, and the 10-pixel top and left insets
		// space the rows apart.
		GUIHelper.addTo(optionPanel, showSummaryOfAllPoliciesBox, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 1.0, 0.0, 1,1);
		// the auto-managed policies check box is only shown when its feature is enabled
		if(FeatureToggle.isFeatureEnabled(1)) {
		    GUIHelper.addTo(optionPanel, showAutoManagedPoliciesBox, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 1.0, 0.0, 1,1);
		}
		// Horizontal fill lets the multiline note take the full row width instead of its preferred
		// width.
		GUIHelper.addTo(optionPanel, noteLabel, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 0), 1.0, 0.0, 1,1);
		return optionPanel;
	}

	public boolean isShowAutoManagedPolicies()
	{
	    return showAutoManagedPoliciesBox.isSelected();
	}

	public void setShowAutoManagedPolicies(boolean showAutoManagedPolicies)
	{
	    showAutoManagedPoliciesBox.setSelected(showAutoManagedPolicies);
	}

    public boolean isShowSummaryOfAllPolicies()
    {
        return showSummaryOfAllPoliciesBox.isSelected();
    }

    public void setShowSummaryOfAllPolicies(boolean showSummaryOfAllPolicies)
    {
    	showSummaryOfAllPoliciesBox.setSelected(showSummaryOfAllPolicies);
    }
    
    /**
	 * Bring up online help for this panel
	 */
	void showHelp()
	{
		String helpSet = "Main";		
		// The window that contains this panel is passed as the parent of the help display.
		Util.showHelpTopic(helpSet,"PolicyPreferencesHelp",Util.getWindow(this));
	}
}
