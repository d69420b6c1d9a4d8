package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JPanel;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIComponent;
import vrts.nbu.admin.common.NonModalDialog;

/**
 * Modal Dialog used to display & modify Proxy settings information.
 */

public class SwiftProxyDialog extends NonModalDialog implements LocalizedConstants {

    private static final long serialVersionUID = -7745600918489165445L;

    private UIComponent        animationPanel = null;
    private CloudStorageServerWizardInfo m_storageServerInfo;
    private GenericProxyPanel  m_genericProxyPanel;
    private JDialog            parent         = null;
    private JPanel             buttonPanel;
    private JPanel             mainPanel      = null;

    public SwiftProxyDialog(CloudStorageServerWizardInfo m_storageServerInfo,JDialog proxyWrapperDlg) {
        super(null, proxyWrapperDlg, LB_Swift_Proxy_Settings_Dlg, true);
        this.m_storageServerInfo  = m_storageServerInfo;
        parent = proxyWrapperDlg;

        // Must run before setContent, because it assigns mainPanel.
        createMainPanel();

        animationPanel = new UIComponent();
        animationPanel.setContent(mainPanel);
        setContentPane(animationPanel);
    }

     /**
     * Populates and display the dialog
     *
     */
    public void initialize(){
        // The controls are disabled behind the busy animation while the proxy panel is filled,
        // then shown and enabled again.
        startInitialize();
        populateInformation();
        finishInitialize();
    }

    /**
     * Prepares the dialog before its contents are populated.
     */
    private void startInitialize() {
        //remove the current contents and show the busy animation
        animationPanel.showBusyAnimation();
        //disable the controls
        setEnabled(false);
        // pack and set size
        pack();
        // do not allow resize
        setResizable(false);
    }




    /**
     * Populates the information for this window
     */
    private void populateInformation() {
        m_genericProxyPanel.populateControl();
        // Packed again because the filled controls can change the preferred size.
        pack();
        revalidate();
    }


    /**
     * To show the dialog after initialization
     */
    private void finishInitialize() {
        // invoke the animation panel to display the permanent panel
        animationPanel.hideBusyAnimation();		
        setEnabled(true);
    }

    /**
     * Create main panel consisting of the proxy settings panel and the ok, cancel, help buttons
     */
    private void createMainPanel() {
        mainPanel = new JPanel(new GridBagLayout());

        // The proxy panel reads and writes the wizard info given to this dialog, and is
        // initialized before its panel is added.
        m_genericProxyPanel = new GenericProxyPanel(m_storageServerInfo,this);
        m_genericProxyPanel.initialize();


        buttonPanel = createButtonPanel(new OkAction(), null, new CancelAction(), new HelpAction());


        GUIHelper.addTo(mainPanel, m_genericProxyPanel.getPanel(),
                0, 1,
                13, 0,
                new Insets(0, 10, 10, 10), 0.0, 0.0,
                0, 1);

        GUIHelper.addTo(mainPanel, buttonPanel, 0, 11,
                13, 0,
                new Insets(0, 10, 10, 10), 0.0, 0.0,
                0, 1);

    }


    private class OkAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {
              // The dialog closes and the model is written only when validation passes; otherwise
              // the dialog stays open.
              if(m_genericProxyPanel.validatePanel()){
                    m_genericProxyPanel.populateInformation();
                    setVisible(false);
              }
        }
    }

    private class CancelAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // Cancel hides the dialog without writing to the model and brings the wrapper dialog
            // back to the front, which OK does not do.
            setVisible(false);
            parent.toFront();
        }
    }

    private class HelpAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            String helpSet = "Cloud";
            String helpTag = "HZLIDD_CLOUDPROVIDER_OSS_PRXY";
            Window window = getOwner();
            Util.showHelpTopic(helpSet, helpTag, window);
        }
    }
}
