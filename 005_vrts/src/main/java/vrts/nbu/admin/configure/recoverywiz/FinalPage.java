package vrts.nbu.admin.configure.recoverywiz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.BulletedLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineImagePanel;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.configure.LocalizedStrings;
import vrts.shared.LocalizedConstants;

/**
 * This panel is used to show the recovery completion message.
 */

public class FinalPage extends NBCatalogRecoveryWizPanel implements
                                                     LocalizedStrings, 
													 NBCatalogRecoveryWizardConstants {

        
    private JPanel            	partialRecoveryPanel;
    private JPanel            	fullrecoveryPanel;
	
    private MultilineImagePanel  subPanel;
    private MultilineImagePanel  subPanel2;
    private MultilineLabel      paragraph;
	private MultilineLabel      paragraph2;
    private BulletedLabel  blReConfigure;
    private BulletedLabel  blInventory;

    /**
     * Create the panel; set the title, message, and body
     */
    public FinalPage() {
        // This page is wizard index 6.
        super(6,true);

        // Both bodies are built once here, and initialize picks one each time the page is shown.
        createPageLayout();
    }

    /**
     * Create the panels containing the widgets on the panel
     * 
	 * The first panel is for full-recovery and the second panel is 
	 * for partial recovery.
     */
    private void createPageLayout() {
        fullrecoveryPanel = new JPanel(new GridBagLayout());

		paragraph = new MultilineLabel(LB_FullRecovery_Text1); 
      
        // add the text warning panel
        subPanel = new MultilineImagePanel(WARNING_IMAGE, LB_FullRecovery_Text2, 0);

		subPanel.setBorderStyle(0);
		
		GUIHelper.addTo( fullrecoveryPanel, paragraph, 0, 0, 0, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 50, 0), 0);
		GUIHelper.addTo( fullrecoveryPanel, subPanel, 0, 1, 0, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0);

      
        // with bullet
		blReConfigure = new BulletedLabel(LB_ReConfigure_Text,550);  
		GUIHelper.addTo(fullrecoveryPanel, blReConfigure, 0, 2, 0, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 30, 0, 0), 0);
		
        blInventory = new BulletedLabel(LB_Inventory_Text, 550);
		GUIHelper.addTo(fullrecoveryPanel, blInventory, 0, 3, 0, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 30, 0, 0), 0);

		//Partial recovery
		partialRecoveryPanel = new JPanel(new GridBagLayout());

		paragraph2 = new MultilineLabel(LB_PartialRecovery_Text1); 
      
        // add the text warning panel
        subPanel2 = new MultilineImagePanel(WARNING_IMAGE, LB_PartialRecovery_Text2, 0);

		subPanel2.setBorderStyle(0);
		
		GUIHelper.addTo( partialRecoveryPanel, paragraph2, 0, 0, 0, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 50, 0), 0);
		GUIHelper.addTo( partialRecoveryPanel, subPanel2, 0, 1, 0, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0);

    }
	
    /**
     * Do any initialization of the panel state that is necessary every time
     * the panel is shown
     */
    public void initialize(Object initData) {

		// On this last page, Cancel is relabelled Close.
		cancelButton.setText(LocalizedConstants.BT_Close);

		// Any recovery method other than 1 shows the partial-recovery text.
		if (NBCatalogRecoveryWizard.imageData.getRecoveryMethod_() == 1) {
			this.setBody(fullrecoveryPanel);
		} else {
			this.setBody(partialRecoveryPanel);
		}


        // The body is swapped before the base initialize runs, so the base initialize runs on the
        // body that will be shown.
        super.initialize(initData);

		showFinishButton(true);	
		
        setEnabled(8101, false);
		
    }
    
    /**
     *  Return index of new panel
     *  @return int
     */
    public int getNextPanel() {
        // Both directions return -1, so there is no Next or Back from here. canFinishHere
        // returning true leaves Finish as the way out.
        return -1;
    }

    /**
     *  Return index of new panel
     *  @return int
     */
    public int getPreviousPanel() {
        return -1;
    }

	public boolean canFinishHere() {
		return true;
	}

    /**
     *  Return name of this help topic
     *  @return String
     */
    public String getHelpTopic() {
		// This uses the same test as initialize, so the help topic matches the body shown.
		if (NBCatalogRecoveryWizard.imageData.getRecoveryMethod_() == 1) {
			return "HDIDD_COMPLETION"; 
			} else {
				return "HDIDD_COMPLETION_PARTIAL";
		}
    }
}
