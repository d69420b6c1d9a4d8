/*
 * Modal error dialog that shows a given message beside an error icon and offers two actions: Exit,
 * which ends the whole application through ShutdownHandler on the event thread, and Help, which
 * opens a help topic chosen from the error code given to the constructor. The close box does
 * nothing and dispose is overridden empty, so the dialog cannot be closed on its own. A static
 * flag with a getter and setter records whether CRL verification is required; all instances share
 * it, and the dialog itself never reads or writes it.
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
import javax.swing.JOptionPane;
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

public class CRLVerificationStatusDialog extends CommonDialog implements ActionListener
{

    private static final long serialVersionUID = 1L;
    private JFrame parentFrame;
    private MultilineLabel lblMessage;
    private JVButton btnExit;
    private JVButton btnHelp;
    /**
     * Static, so one value is shared across every instance; false until setCrlVerificationRequired
     * is called.
     */
    private static boolean crlVerificationRequired = false;
    /**
     * Only read when Help is pressed, to pick the help topic.
     */
    private int errorCode;

    public CRLVerificationStatusDialog(JFrame parent, String localizedMessage, int errorCode)
    {
        super(parent, vrts.nbu.LocalizedConstants.ST_CyviRa_Administration, true);
        // Must be assigned before initComponents runs, because setLocationRelativeTo there centers
        // the dialog on this frame.
        parentFrame = parent;
        this.errorCode = errorCode;
        initComponents(localizedMessage);
    }

    private void initComponents(String localizedMessage)
    {
        //This is for making the close box of the dialog box not work.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

        JPanel mainPanel = new JPanel();

        mainPanel.setLayout(new GridBagLayout());

        JVLabel imageLbl = new JVLabel(new ImageIcon(vrts.shared.server.LocalizedConstants.URL_GF_Error));
        lblMessage = new MultilineLabel(localizedMessage);

        // Preferred size is the message label's size plus fixed margins of 350 wide and 150 tall,
        // so a 300 by 40 label gives 650 by 190; pack below then uses this size.
        setPreferredSize(new Dimension(lblMessage.getPreferredSize().width + 350, lblMessage.getPreferredSize().height + 150));

        mainPanel.setBorder(BorderFactory.createEtchedBorder());

        // Icon in column 0, message in column 1 with full weight so it takes any extra space, and
        // the button panel on row 1 spanning both columns.
        GUIHelper.addTo(mainPanel, imageLbl, 0, 0, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(20, 10, 10, 10), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(mainPanel, lblMessage, 1, 0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(20, 10, 0, 10), 1.0, 1.0, 1, 1);
        GUIHelper.addTo(mainPanel, createBtnPanel(), 0, 1, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 0, 10, 0), 1.0, 0.0, 2, 1);

        add(mainPanel);
        pack();
        setLocationRelativeTo(parentFrame);

    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // Only the Exit button registers this listener (Help has its own), so any event here means
        // the user chose to exit.
        shutDownApplication();
    }

    // Exits the application; a vetoed shutdown is reported to the user.
    private void shutDownApplication()
    {
        Debug.println(4, "CRLVerificationStatusDialog::shutDownApplication");
        // Deferred to the event queue so the button handler returns before the shutdown starts.
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // If a shutdown handler vetoes, ShutdownVetoException is thrown and the dialog
                    // stays up with a message explaining why.
                    ShutdownHandler.exit(false);
                }
                catch (ShutdownVetoException sve)
                {
                    String errMsg = SharedUtil.format(vrts.common.launch.LocalizedConstants.FMT_Shutdown_Vetoed_Msg, sve.getMessage());
                    vrts.common.utilities.AttentionDialog.showMessageDialog(parentFrame, errMsg, vrts.nbu.admin.LocalizedConstants.DG_Warning, JOptionPane.ERROR_MESSAGE);
                }
            }
        });
    }

    private JPanel createBtnPanel()
    {
        JPanel btnPanel = new JPanel(new GridBagLayout());
        btnExit = new JVButton(LocalizedConstants.BT_EXIT);
        btnHelp = new JVButton(LocalizedConstants.BT_Help);

        btnExit.addActionListener(this);
        btnHelp.addActionListener(new ActionListener()
        {

            @Override
            public void actionPerformed(ActionEvent e)
            {

                String helpID = null;
                // Codes 530, 546 and 547 open the machine certificate topic; 7653 to 7656
                // inclusive, 552 and 28676 open the revocation list topic, so 7655 gives the CRL
                // topic; any other code only logs and opens no help.
                if (errorCode == 530 || errorCode == 546 || errorCode == 547)
                {
                    helpID = "HEIDD_MACHINE_CERTIFICATE_NOT_FOUND";
                }
                else if ((errorCode >= 7653 && errorCode <= 7656) || errorCode == 552 || errorCode == 28676)
                {
                    helpID = "HEIDD_CERTIFICATE_REVOCATION_LIST";
                }

                if (helpID != null)
                {
                    Util.showHelpTopic("Main", helpID, Util.getWindow(CRLVerificationStatusDialog.this));
                }
                else
                {
                    Debug.println("CRLVerificationStatusDialog::Error code [ " + errorCode + " ] not handled for help ID.");
                }
            }
        });

        GUIHelper.addTo(btnPanel, btnExit, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(btnPanel, btnHelp, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0.0, 0.0, 1, 1);
        // With Exit as the default button, pressing Enter also exits the application.
        setDefaultButton(btnExit);
        return btnPanel;
    }

    @Override
    public void show()
    {
        super.show();
        // Packs again after the base show so the window fits its current contents before being
        // made visible.
        pack();
        setVisible(true);
    }

    /*
     * Left empty so that this dialog is never disposed.
     * @see vrts.common.utilities.CommonDialog#dispose()
     */
    @Override
    public void dispose()
    {
    }

    /**
     * @return the crlVerificationRequired
     */
    public static boolean isCrlVerificationRequired()
    {
        return crlVerificationRequired;
    }

    /**
     * @param crlVerificationRequired the crlVerificationRequired to set
     */
    public static void setCrlVerificationRequired(boolean crlVerificationRequired)
    {
        CRLVerificationStatusDialog.crlVerificationRequired = crlVerificationRequired;
    }
}
