package vrts.nbu.admin.configure.catwiz;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineImagePanel;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.GettingStartedWizardConstants;
import vrts.nbu.admin.configure.LocalizedStrings;
import vrts.shared.utilities.SharedUtil;

/** Feedback panel for wizard */
class PanelEnd extends NBCatalogConfigWizPanel
    implements LocalizedStrings
{
		MultilineLabel clHotCatalogBkupsPolicies;
    private MultilineImagePanel warningPanel;
    Integer count;
    JPanel panel;
    int PANEL_INSET   = 5;

   public int getPreviousPanel() {
      // Back always goes to panel 2.
      return 2;
   } //end getPreviousPanel

    public PanelEnd()
    {
        super(
            13, // my ID
            null,
            true);
        setBody(createFinishPanel());
    } //end constructor

    private Component createFinishPanel() {

        panel = new JPanel(new GridBagLayout());

	    warningPanel = new MultilineImagePanel(GettingStartedWizardConstants.WARNING_IMAGE,
					LB_NewCatWiz_FinishWarning, PANEL_INSET);
		warningPanel.setInternalPadding(new Insets(PANEL_INSET,PANEL_INSET,PANEL_INSET,PANEL_INSET));

	// Placeholder count of 0. initialize replaces it with the real policy count.
	count = new Integer(0);
	clHotCatalogBkupsPolicies = new MultilineLabel(
	      SharedUtil.format(LB_NewCatWiz_HotCatBkup, count.toString()),
		  2,
		  40);

        // Layout using GridBagConstraints
    	Insets textInset = new Insets(25, 2, 2, 2);
    	Insets warningInset = new Insets(2, 2, 2, 2);
    	Insets liInset = new Insets(2, 5, 2, 2); // indent more for List Items

	
	GUIHelper.addTo(
	   panel,
	   clHotCatalogBkupsPolicies,
	   0, // gridx
	   0, // gridy
	   1, // gridwidth
	   1, // gridheight
	   1.0, // weightx 
	   1.0, // weighty  		     
	   GridBagConstraints.NORTHWEST, // anchor,
	   GridBagConstraints.HORIZONTAL,
	   textInset,
	   0, // ipadx
	   0); // ipady

	// gridy 6 leaves rows 1 to 5 empty. GridBagLayout gives empty rows no height, so the warning
	// sits directly under the label.
	GUIHelper.addTo(
            panel,
            warningPanel,
            0, // gridx
	    6, // gridy
            1, // gridwidth
	    1, // gridheight
            1.0,  // weightx 
            1.0, // weighty  		     
            GridBagConstraints.NORTHWEST, // anchor,
	     GridBagConstraints.HORIZONTAL,	    
            liInset,
	    0, // ipadx
	    0);  // ipady

	return panel;
   }

	public boolean canFinishHere() {
		return true;
	}

   public void initialize(Object initObj, boolean movingBack) {

    // Re-read on every initialize so the count reflects the policies set up in earlier panels.
    count = new Integer(NBCatalogConfigWizard.getPolicyPanel().getCatalogBackupPolicyCount());
	clHotCatalogBkupsPolicies.setText(SharedUtil.format(LB_NewCatWiz_HotCatBkup, count.toString()));
	setFooterText(LB_To_exit_click_Finish);

        // Called after the label and footer are updated.
        super.initialize(initObj, movingBack);


   } // end initialize


   protected boolean enableNextButtonWhenShown()
    {
        return false; // disable Next  button for this panel only
    }

		/**
		 * Gets the help topic.
		 * @return java.lang.String help topic
		 */
  public String getHelpTopic() {
     return "HGIDD_COMPLETION";
  } //end helpTopic


} //end class PanelEnd
