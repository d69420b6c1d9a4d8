/*
 * Shows an error icon beside a localized CRL status message, with Exit and Help buttons beneath
 * them. Exit is the only button wired to the dialog's own actionPerformed, which schedules an
 * application shutdown on the event thread; if that shutdown is vetoed, the reason appears in a
 * warning dialog and the application keeps running. Help opens a fixed help topic. A static flag,
 * shared by every instance and reached only through the static accessors, records whether CRL
 * verification is required.
 */
package vrts.nbe;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import vrts.common.launch.ShutdownHandler;
import vrts.common.launch.ShutdownVetoException;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/*
 * Custom Dialog to display the status of CRL
 */
public class CRLVerificationStatusDialog extends CommonDialog implements ActionListener {

    private static final long serialVersionUID = 1L;
    private JFrame parentFrame = null;
    // UI Elements
    private MultilineLabel lblMessage = null;
    private JVButton btnExit = null;
    private JVButton btnHelp = null;
    /**
     * Static, so a value set through setCrlVerificationRequired stays in effect for all later
     * dialogs and callers until it is set again.
     */
    private static boolean crlVerificationRequired = false;
    private int errorCode = 0;
    
    /**
     * Constructor
     *
     * @param parent Parent frame
     * @param localizedMessage Localized message to display on the dialog
     * @param errorCode error code
     */
    public CRLVerificationStatusDialog(JFrame parent, String localizedMessage, int errorCode) {
        super(parent, vrts.nbu.LocalizedConstants.ST_CyviRa_Administration, true);
        parentFrame = parent;
        this.errorCode = errorCode;
        initComponents(localizedMessage);
    }

    /**
     *  Initialize Screen Components
     *
     */
    private void initComponents(String localizedMessage) {
        
        // Ignore the window close button; the dialog is left through its buttons.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

        JPanel mainPanel = new JPanel();        
        mainPanel.setLayout(new GridBagLayout());
        
        JVLabel imageLbl = new JVLabel(new ImageIcon(vrts.shared.server.LocalizedConstants.URL_GF_Error));
        lblMessage = new MultilineLabel(localizedMessage);
        // The fixed 400x100 preferred size keeps long messages wrapping inside a stable box, so
        // pack produces the same dialog width regardless of message length.
        lblMessage.setPreferredSize(new Dimension(400, 100));
        
        mainPanel.setBorder(BorderFactory.createEtchedBorder());
        // Add Image panel to the main panel.
        GUIHelper.addTo(mainPanel, imageLbl, 0, 0, GridBagConstraints.NORTH, 
            GridBagConstraints.NONE, new Insets(20, 10, 10, 10), 0.0, 0.0, 1, 1);    
        
        // Add message panel
        GUIHelper.addTo(mainPanel, lblMessage, 1, 0, GridBagConstraints.NORTH, 
            GridBagConstraints.HORIZONTAL, new Insets(20, 10, 10, 10), 1.0, 1.0, 1, 1);
        
        // Add Exit and Help button panel
        GUIHelper.addTo(mainPanel, createBtnPanel(), 0, 1, GridBagConstraints.CENTER, 
            GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 1.0, 0.0, 2, 1);
        
        add(mainPanel);
        pack();
        // Placed after pack so the dialog is centred over the parent using its final size.
        setLocationRelativeTo(parentFrame);
        setResizable(false);

    }
    
     @Override
    public void actionPerformed(ActionEvent e) {
        // Only the Exit button registers this dialog as its listener, so any event reaching here
        // means the user chose Exit.
        shutDownApplication();
    }
    
      private void shutDownApplication() {

        Debug.println(4, "CRLVerificationStatusDialog::shutDownApplication");

        // The exit request is queued on the event thread instead of running inside the current
        // click handler, so the button's event processing finishes first.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                try {
                    // The false argument is passed through to ShutdownHandler unchanged; when a
                    // shutdown participant refuses, ShutdownVetoException carries the reason shown
                    // below.
                    ShutdownHandler.exit(false);
                } catch (ShutdownVetoException sve) {
                    String errMsg = SharedUtil.format(vrts.common.launch.LocalizedConstants.FMT_Shutdown_Vetoed_Msg,
                            sve.getMessage());
                    // After a veto only this warning appears; this dialog stays open, so the user
                    // can press Exit again.
                    AttentionDialog.showMessageDialog(parentFrame,
                            errMsg,
                            vrts.nbu.admin.LocalizedConstants.DG_Warning,
                            0);
                }
            } // run
        }); // invokeLater

    }

    /**
     * Utility method to create the button panel
     *
     * @return button panel in JPanel
     */
    private JPanel createBtnPanel() {
        JPanel btnPanel = new JPanel(new GridBagLayout());        
        btnExit = new JVButton(LocalizedConstants.BT_EXIT);
        btnHelp = new JVButton(LocalizedConstants.BT_Help);
        btnExit.addActionListener(this);        
        btnHelp.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                String helpID = "HEIDD_CERTIFICATE_REVOCATION_LIST";
                Util.showHelpTopic("Main", helpID, Util.getWindow(CRLVerificationStatusDialog.this));
            }
        });
        // Add buttons, set the default button
        GUIHelper.addTo(btnPanel, btnExit, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(btnPanel, btnHelp, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0.0, 0.0, 1, 1);
        // Makes Exit the dialog's default button, so the default-button action on this dialog also
        // ends in a shutdown request.
        setDefaultButton(btnExit);
        return btnPanel;
    }

    public void show() {
        // The dialog is packed again after the superclass show, so its size reflects any layout
        // changes made after construction.
        super.show();
        pack();
        setVisible(true);
    }

	@Override
	public void dispose() {
	}
    
    public static boolean isCrlVerificationRequired() {
        return crlVerificationRequired;
    }

    /**
     * Assigns through the class name because the parameter shadows the static field.
     */
    public static void setCrlVerificationRequired(boolean crlVerificationRequired) {
        CRLVerificationStatusDialog.crlVerificationRequired = crlVerificationRequired;
    }
    
}
