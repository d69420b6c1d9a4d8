/*
 * Wizard panel that loads backup policies the first time it is shown and lets the user run a
 * backup test on the selected ones. initialize registers a one-shot component listener. On the
 * first show, that listener disables input, shows a busy animation, registers a policy model
 * listener and requests the policies. The model listener unregisters itself on the first matching
 * event or on an exception, hides the animation, and either fills the BackupTestPanel or warns the
 * user, then re-enables input. Next either runs the selected test and advances when it finishes or
 * fails, or advances at once.
 */
package vrts.nbu;

import java.awt.BorderLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import vrts.common.swing.BusyAnimation;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyActionListener;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelAdapter;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelEvent;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelListener;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;

public class PanelInstallTest extends GettingStartedWizardPanel implements GettingStartedWizardConstants, vrts.nbu.admin.LocalizedConstants
{
    protected HelpTopicInfo helpTopicInfo = null;
    /**
     * One-shot listener that starts the policy load. It is set back to null once it has fired, so
     * a later initialize registers a fresh one.
     */
    ComponentListener policyInfoLoader = null;
    ComponentListener errorMessageComponentListener = null;

    private BackupTestPanel testPanel;

    private BusyAnimation busyAnimation = null;
    /**
     * Non-null while a policy request is pending; setUpPolicyListener registers nothing more until
     * this is cleared.
     */
    private PolicyModelListener policyListener = null;

    public PanelInstallTest( GettingStartedWizard wizard )
    {
        super( 6, wizard, LB_PanelInstallTest_Title, null, "", 7 );
        setFooterComponent( getFooterPanel() );
    }

    private JPanel getFooterPanel()
    {
        JPanel panel = new JPanel( new BorderLayout( 0, 10 ) );
        testPanel = new BackupTestPanel();

        panel.add( "Center", testPanel );
        panel.add( "South", new CommonLabel( LB_To_continue_click_Next ) );

        return panel;
    }

    public int getPreviousPanel()
    {
        return 4;
    }

    @Override
    protected void panelShown()
    {
        setEnabled( 8101, true );
    }

    /**
     * The help topic is created on the first request and reused afterwards.
     */
    public HelpTopicInfo getHelpTopicInfo()
    {
        if ( helpTopicInfo == null )
        {
            helpTopicInfo = new HelpTopicInfo( "Wizard", "INSTALL_TEST" );
        }

        return helpTopicInfo;
    }

    public void initialize( Object object )
    {
        // change the cancel button text to Close
        cancelButton.setText( LocalizedConstants.BT_Close );

        if ( policyInfoLoader == null )
        {
            // The listener removes itself before doing anything, so the load runs only on the
            // first show after each initialize.
            addComponentListener( policyInfoLoader = new ComponentAdapter() {
                public void componentShown( ComponentEvent e )
                {                    
                    removeComponentListener( policyInfoLoader );
                    policyInfoLoader = null;
                    wizardUtility.setInputEnabled( false );
                    showBusyAnimation(true);
                    IPolicyDelegate policyDelegate = setUpPolicyListener();
                    policyDelegate.getPolicies( policyListener );
                }
            } );
        }
    }
    
    /**
     * Calling this twice in a row has no extra effect: show does nothing if an animation already
     * exists. Hide clears the field, so the next show builds a new BusyAnimation over this panel.
     */
    private void showBusyAnimation(boolean show) {
        if (show) 
        {
            if (busyAnimation == null) 
            {
                // Create and show the BusyAnimation
                busyAnimation = new BusyAnimation();
                busyAnimation.setText(LocalizedConstants.LB_PanelInstallTest_Loading);
                busyAnimation.showPane(this);   
            }        
        } 
        else 
        {
            if (busyAnimation != null) {
                busyAnimation.hidePane();
                busyAnimation = null;
            }
        }
    }
    
    private IPolicyDelegate setUpPolicyListener() 
    {
        // Returns null and registers nothing while an earlier listener is still waiting for its
        // event.
        if (policyListener != null) 
        {
            return null;
        }
        
        final ServerPortal serverPortal = PortalControl.getServerPortal(
                wizardUtility.getUIArgumentSupplier());
        final IPolicyDelegate policyDelegate = serverPortal.getPolicyDelegate();
        policyListener = new PolicyModelAdapter() {
          
            @Override
            public void modelChanged(PolicyModelEvent e) 
            {
                // only react to the event types in mask 0x18
                if ((e.getEventType() & 0x18) == 0) 
                {
                    // Returning here keeps the listener registered, so it waits for a later event
                    // that does match.
                    return;
                }
                
                // Unregistering and clearing the field first means later model events cannot
                // rebuild the test panel, and a new request may register again.
                policyDelegate.removePolicyModelListener(policyListener);
                policyListener = null;
                
                showBusyAnimation(false);    
                PolicyInfo[] allPolicies = e.getAllPolicies();   
                
                // The model counts test policies among all loaded policies for the current server.
                // When that count is zero, the user is warned and the test panel is not
                // initialized.
                BackupTestModel model =
                    new BackupTestModel(allPolicies, wizardUtility.getCurrentServer());
                
                if(0 == model.getTestPolicyCount()) 
                {
                    // warn, no available policies
                    SwingUtilities.invokeLater(new Runnable() 
                    {
                        public void run() 
                        {
                            wizardUtility.showAttentionDialog(LocalizedConstants.LB_PanelInstallTest_No_Policy_Error, LocalizedConstants.GETTING_STARTED_WIZARD_TITLE);
                            wizardUtility.setInputEnabled(true);
                        }
                    });

                } 
                else 
                {
                    testPanel.initialize(model);
                    wizardUtility.setInputEnabled(true);    
                }                
                
            }
        
            @Override
            public void portalException(PortalExceptionEvent e) 
            {
                // On failure the listener is dropped the same way. The animation is then hidden
                // and the load error shown on the event thread before input is re-enabled.
                policyDelegate.removePolicyModelListener(policyListener);
                policyListener = null;
                
                SwingUtilities.invokeLater(new Runnable() 
                {
                    public void run() 
                    {
                        showBusyAnimation(false);  
                        wizardUtility.showAttentionDialog(LocalizedConstants.LB_PanelInstallTest_Policy_Load_Error, LocalizedConstants.GETTING_STARTED_WIZARD_TITLE);
                        wizardUtility.setInputEnabled(true);
                    }
                });
            }
        };
        
        policyDelegate.addPolicyModelListener(policyListener);
        
        return policyDelegate;  
    }

    // when next button is clicked
    public void nextButton_clicked()
    {
        // When the backup test can be started, at least one policy must be selected. Otherwise a
        // dialog is shown and the panel stays put, with input left as it was.
        if ( testPanel.isStartBackupTestEnabled() )
        {
            if ( !testPanel.arePoliciesSelected() )
            {
                AttentionDialog dlg = new AttentionDialog( wizardUtility.getParentDialog(), LB_PanelInstallTest_No_Policy_Selected_Error, LB_PanelInstallTest_Title );
                AttentionDialog.resizeDialog( dlg );
                dlg.setVisible( true );
                return;
            }

            // Input stays disabled until the test listener reports completion or an exception.
            // Both paths re-enable it and move to the next panel; the exception path first shows
            // the exception's message.
            wizardUtility.setInputEnabled( false );

        	ServerPortal serverPortal = PortalControl.getServerPortal(wizardUtility.getUIArgumentSupplier());
        	IPolicyDelegate policyDelegate = serverPortal.getPolicyDelegate();

            PolicyActionListener listener = new PolicyActionListener()
            {
                public void portalException( PortalExceptionEvent e )
                {
                    wizardUtility.showAttentionDialog(
                        e.getPortalException().getMessage(),
                        LocalizedConstants.GETTING_STARTED_WIZARD_TITLE );
                    
                    wizardUtility.setInputEnabled( true );
                    wizardUtility.showNextPanel();
                }

                public void actionCompleted()
                {
                    wizardUtility.setInputEnabled( true );
                    wizardUtility.showNextPanel();
                }
            };

            testPanel.runSelectedBackupTest( policyDelegate, listener );
        }
        else
        {
            // When the test cannot be started, Next simply advances.
            wizardUtility.showNextPanel();
        }
    }

    public void cleanup()
    {
        // clear the selection
        testPanel.initialize( null );
        // The listener is removed only when one is set, so cleanup also works when none was ever
        // registered.
        if ( errorMessageComponentListener != null )
        {
            removeComponentListener( errorMessageComponentListener );
            errorMessageComponentListener = null;
        }
    }

}
