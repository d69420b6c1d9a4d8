/*
 * Builds the last page of the backup policy wizard: two wrapped text labels stacked in a grid bag
 * column, with a closing line about clicking Finish anchored at the bottom. When the wizard
 * initializes the page, it shows the Finish button and calls the wizard's setDefaultButton.
 * canFinishHere returns true unconditionally.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JLabel;

import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;

public class BPMWizFinalePage extends BackupPoliciesWizardPage
{
    protected HelpTopicInfo helpTopicInfo = null;

    public BPMWizFinalePage(int panelID, BackupPoliciesWizard wiz)
    {
        super(panelID, wiz);

	// Add general looks
        int wrapLabelWidth = getPreferredTextWidth();
        // Rows start at zero because, unlike the other pages, this one adds no header.
        int gridy = 0;

        // Add the text at the top of the page
        MultilineLabel textLabel = new MultilineLabel(WIZ_FINALE_P1);
        textLabel.setSize(wrapLabelWidth,1);
        addTo(this, textLabel, 0, gridy++, 2,
                               new Insets(20,10,0,10));

	textLabel = new MultilineLabel( WIZ_FINALE_P2);
	textLabel.setSize(wrapLabelWidth, 1 );
        addTo(this, textLabel, 0, gridy++, 1, 1, 1.0, 1.0,
                               GridBagConstraints.WEST,
                               GridBagConstraints.HORIZONTAL,
                               new Insets(0,10,0,10), 0);

        // Add text describing the complete process as the last step
        JLabel label = new JLabel(WIZ_FINALE_CLICK_FINISH);
        // gridy is not incremented because this is the last row; SOUTHWEST anchoring with weight
        // 1.0 pushes the line toward the bottom.
        addTo(this, label, 0, gridy, 1, 1, 1.0, 1.0,
                           GridBagConstraints.SOUTHWEST,
                           GridBagConstraints.HORIZONTAL,
                           new Insets(30,10,20,10), 0);
    } // ctor

    public void initialize( final Object inputObj )
    {
        super.initialize(inputObj);

	// Runs after the base initialization so the Finish button is shown on this page.
	showFinishButton(true);

	wizard.setDefaultButton();

    } // initialize


    public boolean canFinishHere()
    {
        return true;
    } // canFinishHere

    public HelpTopicInfo getHelpTopicInfo()
    {
        if ( helpTopicInfo == null )
            helpTopicInfo = new HelpTopicInfo( "Wizard",
                                               "HJIDD_COMPLETION" );
        return helpTopicInfo;
    } // getHelpTopicInfo
}
