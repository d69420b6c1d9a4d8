/*
 * Adds the closing wizard page: two fixed labels, and the Finish button shown in place of the
 * usual controls. initialize disables the control with id 8101 each time the page appears, and
 * canFinishHere always allows finishing. getNextPanel disables 8101 again, calls
 * getGlobalInfoPacket(true, false) and returns -1, and getPreviousPanel also returns -1 instead of
 * a page number.
 */
package vrts.nbu.admin.devicemgmt.devwiz;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;

public class FinishPage extends DeviceWizardPanel {
    protected HelpTopicInfo helpTopicInfo_ = null;

    public FinishPage( DeviceWizardInfo deviceWizardInfo ) {
    super(13, deviceWizardInfo, LB_Finished, (String)null, true);
    }


    /*Method needs to be overridden to set finishbutton*/
    public void initialize( Object argument ) {
      // The superclass setup runs first, so the button changes below are applied on top of its
      // defaults.
      super.initialize(argument);

      // Set buttons
      setEnabled(8101, false);
      showFinishButton(true);
    }

    protected Component createMainPanel() {
    JPanel panel = new JPanel();

    MultilineLabel label1 = new MultilineLabel(( LB_DevFinishPage_0));
    MultilineLabel label2 = new MultilineLabel(( LB_DevFinishPage_1));

    panel.setLayout( new GridBagLayout() );

    // Only label1 has weights of 1.0, so it absorbs the spare space and label2 keeps its preferred
    // size beneath it.
    constrain( label1, panel, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
        new Insets( 20, 12, 0, 20 ), 1.0, 1.0, GridBagConstraints.REMAINDER, 1 );

    constrain( label2, panel, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
        new Insets( 20, 12, 0, 20 ), 0.0, 0.0, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER );

    return(panel);
    }

    /*returns true, if it is sure that we can finish here */
    public boolean canFinishHere() {
    return(true);
    }

    public int getNextPanel() {
    // The work here happens as part of asking for the next page, before the -1 result is returned.
    setEnabled(8101, false);
    getGlobalInfoPacket(true,false);
    return(-1);
    }

    public int getPreviousPanel() {
      return(-1);
    }

    public boolean helpPageAvailableHere() {
      return( true );
    }

    public HelpTopicInfo getHelpTopicInfo() {
      String helpSet = "Wizard";

      // Built once on first request and reused afterwards.
      if( helpTopicInfo_ == null ) {
        helpTopicInfo_ = new HelpTopicInfo(helpSet,"MMDevWizFinished");
      }

      return( helpTopicInfo_ );
    }
}
