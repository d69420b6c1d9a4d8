/*
 * Shows a modal warning that the login session is about to expire, with an icon and a wrapped
 * message above a row of buttons. The constructor builds the panels first and then wires
 * listeners. The login button reports only to the caller's listener, so the dialog does not close
 * itself for it. The remind-later and exit buttons report to this dialog, which closes itself and
 * clears the screen lock. Exit also schedules application shutdown and shows an error dialog if
 * the shutdown is vetoed.
 */
package vrts.nbe;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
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
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

public class JwtSessionExpiringDlg  extends CommonDialog implements ActionListener {

    private static final long serialVersionUID = 1L;

    /**
     * Created inside getButtonPanel, so these fields stay null until the constructor has called
     * it.
     */
    private JVButton loginCurrentSessionBtn;
    private JVButton remindLaterBtn;
    private JVButton exitBtn;
    private Frame frame;

    public JwtSessionExpiringDlg(Frame parentFrame, String title, String msg,
            boolean disableExitBtn, ImageIcon msgType, ActionListener actionListener) {
        super(parentFrame, true);
        this.frame = parentFrame;
        setTitle(title);
        JPanel rootPanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(rootPanel, getLablePanel(msg, msgType), 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(20, 30, 10, 30), 1.0, 1.0);
        GUIHelper.addTo(rootPanel, getButtonPanel(), 0, 1,
                GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 20, 30), 1.0, 1.0);
        // This listener must be attached after getButtonPanel has assigned the buttons, or the
        // call would hit a null field.
        loginCurrentSessionBtn.addActionListener(actionListener);
        remindLaterBtn.addActionListener(this);
        exitBtn.addActionListener(this);
        // The two flags are inverse: true shows "remind later" and hides "exit", and false shows
        // "exit" and hides "remind later". The login button always stays visible.
        exitBtn.setVisible(!disableExitBtn);
        remindLaterBtn.setVisible(disableExitBtn);
        // The window's close box is ignored, so the dialog can only be left through one of its
        // buttons.
        setDefaultCloseOperation( javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE );
        add(rootPanel);
        setSize(new Dimension( 500, 200 ));
        setLocationRelativeTo( parentFrame );
    }

    /**
     * Puts the icon in column 0 and the multiline message in column 1, with a 20-pixel gap on the
     * message's left edge.
     */
    private JPanel getLablePanel(String lbl, ImageIcon msgType) {
        JPanel lblPanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(lblPanel, new JVLabel(msgType), 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 1.0, 1.0);
        GUIHelper.addTo(lblPanel, new MultilineLabel(lbl), 1, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 20, 0, 0), 1.0, 1.0);
        return lblPanel;
    }

    /**
     * Assigns the three button fields as a side effect, and lays them out left to right with
     * 10-pixel gaps.
     */
    private JPanel getButtonPanel() {
        JPanel btnPanel = new JPanel(new GridBagLayout());
        loginCurrentSessionBtn = new JVButton(vrts.shared.LocalizedConstants.BT_LOGIN_CURRENT_SESSION);
        GUIHelper.addTo(btnPanel, loginCurrentSessionBtn, 0, 0, new Insets(0, 0, 0, 0),
                GridBagConstraints.NONE, 0.0, 0.0);
        remindLaterBtn = new JVButton(vrts.shared.LocalizedConstants.BT_REMIND_LATER);
        GUIHelper.addTo(btnPanel, remindLaterBtn, 1, 0, new Insets(0, 10, 0, 0),
                GridBagConstraints.NONE, 0.0, 0.0);
        exitBtn = new JVButton(vrts.shared.LocalizedConstants.BT_Exit);
        GUIHelper.addTo(btnPanel, exitBtn, 2, 0, new Insets(0, 10, 0, 0),
                GridBagConstraints.NONE, 0.0, 0.0);
        return btnPanel;
    }

    /**
     * Public so that the caller's login listener can also close the dialog and release the lock.
     */
    public void disposeDialog(){
        log("disposeDialog() Closing attention dialog");
        // The lock flag is cleared before disposal, so every way of leaving the dialog releases
        // it.
        LockScreenDialog.setScreenLocked(false); 
        this.dispose();
    }
    
    private void shutDownApplication() {
        Debug.println( 4, "JwtValidityVerificationExecutor::shutDownApplication" );
        Runnable shutdownRun = () -> {
            try {
                ShutdownHandler.exit();
            } catch( ShutdownVetoException sve ) {
                log("Failed to close application: " + sve);
                String errMsg = SharedUtil.format(
                        vrts.common.launch.LocalizedConstants.FMT_Shutdown_Vetoed_Msg,
                    sve.getMessage() );
                AttentionDialog.showMessageDialog( frame, errMsg,
                vrts.nbu.admin.LocalizedConstants.DG_Warning, JOptionPane.ERROR_MESSAGE );
            }
        };
        // The shutdown is queued on the event thread, so it runs after the current click handler
        // and the dialog disposal have finished.
        SwingUtilities.invokeLater(shutdownRun);
    }

    private void log(String logMsg) {
        Debug.println(JwtSessionExpiringDlg.class.getName() + "::" + logMsg);
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        // The dialog is disposed first, whichever of its two buttons fired.
        disposeDialog();
        if (e.getSource() == exitBtn) {
            log("User clicked on 'Exit' button");
            shutDownApplication();
        } else if (e.getSource() == remindLaterBtn) {
            log("User clicked on 'Remind me Later' button");
        }
    }

}
