package vrts.nbu.admin.devicemgmt.devwiz;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;

/** 
 * This is the Finish page which is shown at the end of Configure Device. 
 */
public class FinishPage extends DeviceWizardPanel
{
    protected HelpTopicInfo helpTopicInfo_ = null;
    
    /**
     * Constructs an instance of this panel.
     */
    public FinishPage(DeviceWizardInfo deviceWizardInfo) 
    {
		// Invoke the superclass constructor.
		
		super(13, deviceWizardInfo, LB_Finished, (String)null, true);
    }

    /** Initializes the panel.
     */
    
    public void initialize(Object infoObject)
    {
		super.initialize(infoObject);
 
		// The same control is disabled again in getNextPanel.
		setEnabled(8101, false);
		showFinishButton(true);
    }

    /** 
     * This method constructs this panel's GUI component.
     * @return a Component with a loosely coupled event listener
     */
    protected Component createMainPanel()
    {
		JPanel panel = new JPanel();	
		MultilineLabel label1 = new MultilineLabel(LB_DevFinishPage_0);
		MultilineLabel label2 = new MultilineLabel(LB_DevFinishPage_1);

		// Layout the sub-panels.
		
		panel.setLayout(new GridBagLayout());
		
		constrain(label1, panel, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
	    new Insets(20, 12, 0, 20), 1., 1., 0, 1);
		
		constrain(label2, panel, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
	    new Insets(20, 12, 0, 20), 0., 0., 0, 0);
		
		return (panel);
    }

    /** 
     * The wizard can always finish on this page.
     */
    public boolean canFinishHere()
    {
		return(true);
    }
    
    /** 
     * This method gets the next ID of the panel to come up
     * in sequence. It always returns -1.
     */
    public int getNextPanel()
    {
		setEnabled(8101, false);
		
		// Runs when the wizard moves past this page, before -1 is returned.
		getGlobalInfoPacket(true, false);

		// This panel is a dead end, so return -1.
 
		return(-1);
    }

    /**
     * This method gets the ID of the next panel in sequence to come
     * up if the user presses the Back button. It returns -1, meaning
     * we should stay on the same panel.
     */
    public int getPreviousPanel()
    {
		return(-1);
    }

    /** 
     * This method returns a boolean indicating whether or not
     * the page being painted should have the Help link present.
     */
    public boolean helpPageAvailableHere()
    {
		return (true);
    }
    
   public HelpTopicInfo getHelpTopicInfo() {
		String helpSet = "Wizard";
		// Built on first request and reused afterwards.
		if (helpTopicInfo_ == null) {
			helpTopicInfo_ = new HelpTopicInfo(helpSet, "MMDevWizFinished");
		}

		return helpTopicInfo_;
	}
}
