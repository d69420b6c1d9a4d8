package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.CommonFormattedWizard;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;

/**
 * The last page of the wizard. It returns -1 for both the next and the previous panel.
 */
public class FinishPanel
extends NBDGWizardPanel implements LocalizedConstants
{
    /*********************************************************************
     * Constructor. Calls the other more fully defined constructor.
     *********************************************************************/
    public FinishPanel(CommonFormattedWizard wizard,
		       NBDGWizardInfo info)
    {
	this(wizard,
	     info,
	     /*isSharedPanel:*/ false);
    }
    
    /*********************************************************************
     * Full constructor. Calls super(...).
     *********************************************************************/
    public FinishPanel(CommonFormattedWizard wizard,
		       NBDGWizardInfo info,
		       boolean isSharedPanel)
    {
	// Index 15 must match this panel's position among the wizard's panels.
	super(15, // panel index
	      wizard,
	      info,
	      LB_Finished,
	      /*description:*/null,
	      isSharedPanel);
    }

    /*********************************************************************
     * Returns the next panel.
     *********************************************************************/
    public int getNextPanel()
    {
	return -1;
    }
    
    /*********************************************************************
     * Returns previous panel
     *********************************************************************/
    @Override
    public int getPreviousPanel()
    {
	return -1;
    }
    
    /*********************************************************************
     * Returns the help topic info for this panel.
     *********************************************************************/
    public HelpTopicInfo getHelpTopicInfo()
    {
	String helpSet = "Wizard";
	
	// The help topic info is built on first request and cached in m_helpTopicInfo for later calls.
	if ( m_helpTopicInfo == null )
	{
	    m_helpTopicInfo = new HelpTopicInfo( 
	    						helpSet, 
	    						"HSIDD_NBDG_FINISH_HELP" );
	}
	return m_helpTopicInfo;
    }
    
    /*********************************************************************
     * This method initializes the contents of this panel.
     *********************************************************************/
    @Override
    public void initialize(Object _obj)
    {
	// Runs each time the panel is initialised. It hides Close, shows Finish and disables buttons
	// 8103 and 8101.
	showCloseButton(false);
	showFinishButton(true);
	setEnabled(8103, false);
	setEnabled(8101, false);
    }
    
    @Override
    protected Component createMainPanel()
    {
	JPanel panel = new JPanel(new GridBagLayout());
	
	// With weight Y at 1.0 and NORTHWEST alignment, the text stays at the top of the page, 30
	// pixels below its edge.
	GUIHelper.addTo(panel, // C:
			createInnerPanel(), // Component:
			0, // X
			0, // Y
			GridBagConstraints.NORTHWEST, // Alignment:
			GridBagConstraints.HORIZONTAL, // Fill:
			new Insets(30, 0, 0, 0), // Insets:
			1.0, // Weight X:
			1.0); // Weight Y:
	
	return panel;
    }
    
    /*********************************************************************
     * Creates the inner panel.
     *********************************************************************/
    private Component createInnerPanel()
    {
	JPanel panel = new JPanel(new GridBagLayout());
	
	JPanel textPanel1 = getTextPanel(LB_NBDG_Wizard_FinishText1);
	JPanel textPanel2 = getTextPanel(LB_NBDG_Wizard_FinishText2);
	
	// This 20-pixel bottom inset plus the 20-pixel top inset on the second text leave a 40-pixel
	// gap between the two paragraphs.
	GUIHelper.addTo(panel, // C:
			textPanel1, // Component:
			0, // X
			0, // Y
			GridBagConstraints.NORTHWEST, // Alignment:
			GridBagConstraints.NONE, // Fill:
			new Insets(0, 0, 20, 0), // Insets:
			1.0, // Weight X:
			0.0); // Weight Y:
	
	GUIHelper.addTo(panel, // C:
			textPanel2, // Component:
			0, // X
			1, // Y
			GridBagConstraints.NORTHWEST, // Alignment:
			GridBagConstraints.NONE, // Fill:
			new Insets(20, 0, 0, 0), // Insets:
			1.0, // Weight X:
			0.0); // Weight Y:
	
	return panel;
    }
}
