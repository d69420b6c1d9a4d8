/*
 * Shows a modal auto-logoff warning that tells the user how many seconds remain and offers an
 * Extend button. The constructor builds the layout once; each call to show(long) rewrites the
 * message with the given countdown and opens the dialog. Pressing Extend goes straight to the
 * EventTimerThread passed in, which is registered as the button's ActionListener.
 */
package vrts.nbe;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JFrame;
import javax.swing.JPanel;

import vrts.common.swing.JVButton;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.shared.utilities.SharedUtil;

public class TimeoutDialog extends CommonDialog {

    private static final long serialVersionUID = 1L;
    private EventTimerThread timer;
    private JFrame parentFrame;
    private MultilineLabel lblMessage;
    private JVButton btnExtend;

    public TimeoutDialog(JFrame parent, EventTimerThread timer) {
        super(parent, LocalizedConstants.LB_TITLE_AUTOLOGOFF, true);
        this.timer = timer;
        parentFrame = parent;
        initComponents();
    }

    private void initComponents() {
        // The window's close button is ignored, so the dialog cannot be dismissed that way.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

        setLocationRelativeTo(parentFrame);

        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());

        // The count 0 is only initial text; show(long) replaces it with the real number of seconds
        // before the dialog appears.
        lblMessage = new MultilineLabel(SharedUtil.format(LocalizedConstants.LB_AUTOLOGOFF_MSG1, 0));
        // A fixed preferred size keeps the wrapping label at 350x40, so pack() sizes the dialog
        // around it.
        lblMessage.setPreferredSize(new Dimension(350, 40));

        btnExtend = new JVButton(LocalizedConstants.BT_EXTEND);

        GUIHelper.addTo(mainPanel, lblMessage, 0, 0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(10, 20, 10, 10), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(mainPanel, btnExtend, 0, 1, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(10, 20, 10, 15), 1.0, 0.0, 1, 1);

        // The timer itself handles the button press, so extending needs no listener in this class.
        btnExtend.addActionListener(timer);
        setDefaultButton(btnExtend);

        JPanel rootPanel = new JPanel();
        rootPanel.setLayout(new BorderLayout());
        rootPanel.add(mainPanel, BorderLayout.CENTER);
        this.add(rootPanel);

        pack();
    }

    /**
     * Because the dialog is modal, super.show() blocks the calling thread until the dialog is
     * hidden.
     */
    public void show(long timerInSec) {
        lblMessage.setText(SharedUtil.format(LocalizedConstants.LB_AUTOLOGOFF_MSG1, timerInSec));
        super.show();
    }

    @Override
    public void dispose() {

    }
}
