/*
 * Final panel of the getting-started wizard. It passes its title and text to the base panel and
 * adds a footer listing three localized management labels above an exit hint. When initialized it
 * disables control 8101, and it reports that the wizard can finish here and that no help page is
 * available.
 */
package vrts.nbu;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.HelpTopicInfo;

public class PanelEnd extends GettingStartedWizardPanel implements GettingStartedWizardConstants
{
    protected HelpTopicInfo helpTopicInfo = null;

    public PanelEnd( GettingStartedWizard wizard )
    {
        super( 7, wizard, LB_PanelEnd_Title, null, LB_PanelEnd_Text );

        setFooterComponent( getFooterPanel() );
    }
    
    @Override
    public void initialize( Object obj )
    {
        // Help is disabled on the final panel
        setEnabled( 8101, false );
    }
    
    @Override
    public boolean canFinishHere()
    {
        return true;
    }

    private JPanel getFooterPanel()
    {
        JPanel panel = new JPanel( new GridBagLayout() );
        JPanel topPanel = new JPanel( new GridBagLayout() );
        int gridy = 0;
        
        // This one Insets object is shared by every add below. GridBagLayout keeps its own copy of
        // the constraints on each add, so a later change to insets.top affects only components
        // added afterwards: the first label gets a top of 0 and the next two get 3.
        Insets insets = new Insets( 0, 0, 0, 0 );
        
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = insets;
        gbc.gridx = 0;
        gbc.gridy = gridy++;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        topPanel.add( new CommonLabel( ST_Media_and_Device_Management ), gbc );
        insets.top = 3;
        gbc.gridy = gridy++;
        topPanel.add( new CommonLabel( ST_Storage_Unit_Management ), gbc );
        gbc.gridy = gridy++;
        topPanel.add( new CommonLabel( ST_Backup_Policy_Management ), gbc );
        
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.fill = GridBagConstraints.NONE;
        gbc.weighty = 5.0;
        // Row counting restarts for the outer panel. topPanel takes row 0 with weighty 5 and a
        // NORTH anchor, and the exit hint takes row 1 with a top inset of 50, anchored south-west.
        gridy = 0;
        gbc.gridy = gridy++;
        panel.add( topPanel, gbc );
        
        insets.top = 50;
        gbc.anchor = GridBagConstraints.SOUTHWEST;
        gbc.gridy = gridy;
        gbc.weightx = 5.0;
        gbc.weighty = 0.0;
        panel.add( new CommonLabel( LB_To_exit_click_Finish ), gbc );
        
        return panel;
    }
    
    public int getPreviousPanel()
    {
        return -1;
    }
    
    public boolean helpPageAvailableHere()
    {
        return false;
    }
}
