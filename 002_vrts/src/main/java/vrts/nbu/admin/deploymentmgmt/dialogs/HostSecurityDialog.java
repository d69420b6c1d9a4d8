/*
 * Shows a modal window for the external CA certificate settings used when upgrading hosts, and
 * turns what the user entered into a DeploymentCommandInfo. The constructors build the
 * SecurityPanel and buttons. The three-argument form also prefills the panel from an existing
 * DeploymentCommandInfo. show() displays the window, and the OK, Cancel and Help buttons are
 * routed through actionPerformed. Afterwards getSecurityPanelValues reads the panel's current
 * fields. When externalCaUsage is 0, it returns a command that carries no certificate data.
 */
package vrts.nbu.admin.deploymentmgmt.dialogs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JPanel;

import vrts.common.swing.JVButton;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.deploymentmgmt.dialogs.security.SecurityPanel;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentCommandInfo;
import vrts.shared.LocalizedConstants;
import vrts.shared.utilities.SharedUtil;

public class HostSecurityDialog implements LocalizedConstants, ActionListener {
    //Security related components
    protected SecurityPanel securityPanel;
    private JVButton securityCancelButton;
    private JVButton securityHelpButton;
    protected JVButton securityOkButton;
    protected CommonDialog hostSecurityDialog;
    private UIArgumentSupplier uiArgumentSupplier;
    /**
     * Any nonzero value means an external CA is in use, which enables both prefilling and reading
     * of certificate fields; 0 skips them.
     */
    protected int externalCaUsage = 1;
    private static int MINIMUM_WIDTH = 900;
    private static int MINIMUM_HEIGHT = 600;
    private DeploymentCommandInfo depInfo;
    /**
     * The icon is loaded once for the class and set on the dialog's owner frame.
     */
    private static final Image dlgIcon = SharedUtil
			.getImage(SharedUtil.getURL(vrts.nbe.LocalizedConstants.GF_CyviRa_Mgmt));

    public HostSecurityDialog(int externalCaUsed, UIArgumentSupplier uiArgumentSupplier, DeploymentCommandInfo depInfo) {
        externalCaUsage = externalCaUsed;
        this.uiArgumentSupplier = uiArgumentSupplier;
        this.depInfo = depInfo;
        initSecurityComponents();
        initSecurityPanel();
    }
    
    /**
     * This form leaves depInfo null and does not call initSecurityPanel, so the panel starts with
     * no prefilled values.
     */
    public HostSecurityDialog(int externalCaUsed, UIArgumentSupplier uiArgumentSupplier) {
        externalCaUsage = externalCaUsed;
        this.uiArgumentSupplier = uiArgumentSupplier;
        initSecurityComponents();
    }
        
    /**
     * Needs depInfo and its Windows cert path to be non-null whenever externalCaUsage is nonzero.
     * A non-empty Windows cert path selects the "file" source, for example "C:\cert.pem" gives
     * "file", and an empty one selects "cert_store".
     */
    private void initSecurityPanel() {
    	if (externalCaUsage != 0) {		
	        securityPanel.setWinEcaCertPath(depInfo.getWinCertPath());
	        if (depInfo.getWinCertPath().length() > 0) {
	            securityPanel.setDeploymentCertSource("file");
	        }
	        else {
	            securityPanel.setDeploymentCertSource("cert_store");
	        }
	        securityPanel.setWinEcaTrustStoreLocation(depInfo.getWinTrustStoreLocation());
	        securityPanel.setWinEcaPrivateKeyFile(depInfo.getWinPrivateKeyFile());
	        securityPanel.setWinEcaPassphraseFile(depInfo.getWinPassphraseFile());
	        securityPanel.setWinEcaCrlCheckLevel(depInfo.getWinCRLSetting());
	        securityPanel.setWinEcaCRLFile(depInfo.getWinCRLFile());
	        securityPanel.setUnixEcaCertPath(depInfo.getUnixCertPath());
	        securityPanel.setUnixEcaTrustStoreLocation(depInfo.getUnixTrustStoreLocation());
	        securityPanel.setUnixEcaPrivateKeyFile(depInfo.getUnixPrivateKeyFile());
	        securityPanel.setUnixEcaPassphraseFile(depInfo.getUnixPassphraseFile());
	        securityPanel.setUnixEcaCrlCheckLevel(depInfo.getUnixCRLSetting());
	        securityPanel.setUnixEcaCRLFile(depInfo.getUnixCRLFile());
	        securityPanel.setDeploymentUseExistingCerts(depInfo.getUseExistingCertificates());
    	}
    }
    

    /**
     * Builds a new DeploymentCommandInfo on each call rather than changing the one used for
     * prefilling. Windows OS starts false and becomes true only when Windows inputs are found.
     */
    public DeploymentCommandInfo getSecurityPanelValues() {

	    DeploymentCommandInfo depInfo = new DeploymentCommandInfo();
	    String ecaCrlCheckLevel;	
	    depInfo.setWindowsOs(false);

        if (externalCaUsage != 0) {
            boolean useExistingCerts = securityPanel.isDeploymentUseExistingCerts();
            depInfo.setUseExistingCertificates(useExistingCerts);
            // When existing certificates are kept, only that flag is returned, and every path
            // field is left unset.
            if (useExistingCerts) {
                return depInfo;
            }
            if (securityPanel.areReqdUnixCertsInputted()) {
                depInfo.setUnixCertPath(securityPanel.getUnixEcaCertPath());
                depInfo.setUnixTrustStoreLocation(securityPanel.getUnixEcaTrustStorePath());
                depInfo.setUnixPrivateKeyFile(securityPanel.getUnixEcaPrivateKeyPath());
                depInfo.setUnixPassphraseFile(securityPanel.getUnixEcaKeyPassphrasefile());
                ecaCrlCheckLevel = securityPanel.getUnixEcaCrlCheckLevel();
	            depInfo.setUnixCRLSetting(ecaCrlCheckLevel);
	            // The CRL file is copied only for the "use_path" level; other levels record the
	            // setting alone.
	            if(ecaCrlCheckLevel.equals("use_path")) {
	                depInfo.setUnixCRLFile(securityPanel.getUnixEcaCrlPath());
	            }

            }
            boolean winInputsPresent = false;
            // The certificate-store check comes first, so if both store and file inputs are
            // complete, only the store source and location are sent and the file paths are
            // dropped.
            if (securityPanel.areReqdWinStoreCertsInputted()) {
	            depInfo.setWindowsOs(true);
	            winInputsPresent = true;
	            depInfo.setWinCertSource(securityPanel.getDeploymentCertSource());
	            depInfo.setWinCertStoreLocn(securityPanel.getWinEcaCertStore());                     
            }
            else if (securityPanel.areReqdWinFileCertsInputted()) { 
	            depInfo.setWindowsOs(true);
	            winInputsPresent = true;
	            depInfo.setWinCertSource(securityPanel.getDeploymentCertSource());
	            depInfo.setWinCertPath(securityPanel.getWinEcaCertPath());
	            depInfo.setWinTrustStoreLocation(securityPanel.getWinEcaTrustStorePath());
	            depInfo.setWinPrivateKeyFile(securityPanel.getWinEcaPrivateKeyPath());
	            depInfo.setWinPassphraseFile(securityPanel.getWinEcaKeyPassphrasefile());
            }
            // The Windows CRL level is read only if one of the two Windows branches matched, so
            // UNIX-only input leaves the Windows CRL fields unset.
            if (winInputsPresent) {
	            ecaCrlCheckLevel = securityPanel.getWinEcaCrlCheckLevel();
	            depInfo.setWinCRLSetting(ecaCrlCheckLevel);
	            if(ecaCrlCheckLevel.equals("use_path")) {
	                depInfo.setWinCRLFile(securityPanel.getWinEcaCrlPath());
	            }
            }
        }
        return depInfo;
    }

    private void initSecurityComponents() {
        securityPanel = new SecurityPanel();
        securityPanel.setPreferredSize(new Dimension(MINIMUM_WIDTH, MINIMUM_HEIGHT));
        // The panel is told the CA usage before it is laid out, so it can adjust which fields it
        // shows.
        securityPanel.notifyExternalCaUsageChange(externalCaUsage);
        securityCancelButton = new JVButton(BT_Cancel);
        securityCancelButton.addActionListener(this);

        securityHelpButton = new JVButton(BT_Help);
        securityHelpButton.addActionListener(this);

        securityOkButton = new JVButton(BT_OK);
        securityOkButton.addActionListener(this);

        // A new untitled JFrame owns the dialog, which is why the icon is set through getOwner()
        // on that frame.
        JFrame newFrame = new JFrame("");
        hostSecurityDialog = new CommonDialog(newFrame,true);
        hostSecurityDialog.setDefaultCloseOperation(CommonDialog.DISPOSE_ON_CLOSE);
        hostSecurityDialog.setTitle(vrts.nbu.admin.deploymentmgmt.LocalizedConstants.DEPLOYMENT_UPGRADE_CYVIRA_SECURITY_TITLE);
        ((Frame)hostSecurityDialog.getOwner()).setIconImage(dlgIcon);

        int gridy = 0;

        hostSecurityDialog.setLayout(new GridBagLayout());
        // The security panel takes row 0 across all columns and fills both directions.
        GUIHelper.addTo(hostSecurityDialog, securityPanel, 0, gridy++,
                            GridBagConstraints.REMAINDER, 1, 0.0, 0.5,
                            GridBagConstraints.NORTHWEST,
                            GridBagConstraints.BOTH,
                            new Insets(0, 0, 0, 0), 0, 0);

	// gridy goes from 1 to 3, so the button panel sits on row 3; empty GridBagLayout rows take no
	// space.
	gridy+=2;
        //add buttons
        securityOkButton.setText("OK");
        securityCancelButton.setText("Cancel");
        securityHelpButton.setText("Help");

        JPanel buttonPanel = new JPanel(new BorderLayout(0, 0));
        GUIHelper.addTo(hostSecurityDialog, buttonPanel, 0, gridy++, 2, 1, 0.0, 0.0,
		GridBagConstraints.EAST, GridBagConstraints.NONE,
		new Insets(10, 0, 10, 0), 0, 0);

		JPanel innerButtonPanel = new JPanel(new GridBagLayout());
	
	buttonPanel.add(innerButtonPanel, BorderLayout.NORTH);

	// The buttons sit on one row at columns 0 to 2 with 10-pixel left gaps, and Help also gets a
	// right gap.
	GUIHelper.addTo(innerButtonPanel, securityOkButton, 0, 0, 1, 1, 1, 1, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 15);
        GUIHelper.addTo(innerButtonPanel, securityCancelButton, 1, 0, 1, 1, 1, 1, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 15);
	GUIHelper.addTo(innerButtonPanel, securityHelpButton, 2, 0, 1, 1, 1, 1, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 15);
        // pack sizes the dialog from its contents, including the panel's 900 by 600 preferred
        // size, before the dialog is placed relative to the application frame.
        hostSecurityDialog.pack();
        hostSecurityDialog.setPreferredSize(new Dimension(MINIMUM_WIDTH, MINIMUM_HEIGHT));

        hostSecurityDialog.setLocationRelativeTo(uiArgumentSupplier.getFrame());
    }

    public void show() {
        hostSecurityDialog.setVisible(true);
    }

    /**
     * Only the three buttons have this listener, so any source other than OK or Cancel is taken to
     * be Help.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == securityOkButton) {
            setOkAction();
        } else if (e.getSource() == securityCancelButton) {
            setCancelAction();
        } else {
            setHelpAction();
        }
    }

    protected void setHelpAction() {
        String helpSet = "Main";
        HelpTopicInfo helpinfo = new HelpTopicInfo(helpSet, "DPMUpgradeHostHelp");
        Util.showHelpTopic(helpSet, helpinfo.helpTopic, Util.getWindow(hostSecurityDialog));
    }

    /**
     * Closes the dialog without recording a result, so getSecurityPanelValues would still read
     * whatever is in the panel.
     */
    protected void setCancelAction() {
        hostSecurityDialog.dispose();
    }

    /**
     * The dialog stays open while validateInputs returns false, so OK closes it only after the
     * panel accepts the inputs.
     */
    protected void setOkAction() {
        if(securityPanel.validateInputs()) {
        	hostSecurityDialog.dispose();
        }
    }

}
