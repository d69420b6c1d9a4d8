/*
 * Builds a modal banner dialog with a scrolling text area under a bold heading, and either Agree
 * and Disagree buttons or a single OK button. Each button goes through close, which records
 * whether the user agreed and then hides and disposes the dialog. The caller shows the dialog and,
 * once the modal call returns, reads isLegalAgreementMarked.
 */
package vrts;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

/**
 * The modal dialog that shows the server's login banner (a heading and a
 * text). With legal buttons it asks the user to agree or disagree, and
 * isLegalAgreementMarked tells whether the user agreed; closing the window
 * counts as disagreeing. Without them it has an OK button only.
 */
public class LoginBannerDialog extends JDialog
{
    private static final String BT_AGREE = "Agree";
    private static final String BT_DISAGREE = "Disagree";
    private static final String BT_OK = "OK";

    /**
     * Starts false, and only close(true) from the Agree button sets it true; OK, Disagree and the
     * window's close box all leave it false.
     */
    private boolean legalAgreementMarked = false;

    public LoginBannerDialog(JFrame parent, String heading, String text, boolean showLegalButtons)
    {
        super(parent, heading, true);

        JLabel headingLabel = new JLabel(heading);
        headingLabel.setFont(headingLabel.getFont().deriveFont(Font.BOLD));
        headingLabel.setBorder(BorderFactory.createEmptyBorder(10, 10, 6, 10));

        JTextArea textArea = new JTextArea(text);
        textArea.setEditable(false);
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        // Moving the caret to the start keeps a long banner scrolled to its first line.
        textArea.setCaretPosition(0);
        JScrollPane scroll = new JScrollPane(textArea);
        scroll.setPreferredSize(new Dimension(500, 260));

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton defaultButton;
        if (showLegalButtons)
        {
            JButton agree = new JButton(BT_AGREE);
            agree.addActionListener(e -> close(true));
            JButton disagree = new JButton(BT_DISAGREE);
            disagree.addActionListener(e -> close(false));
            buttons.add(agree);
            buttons.add(disagree);
            // Agree is made the root pane's default button, so pressing Enter agrees.
            defaultButton = agree;
        }
        else
        {
            JButton ok = new JButton(BT_OK);
            // OK also records false, so without legal buttons isLegalAgreementMarked is always
            // false.
            ok.addActionListener(e -> close(false));
            buttons.add(ok);
            defaultButton = ok;
        }

        JPanel content = new JPanel(new BorderLayout());
        content.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        content.add(headingLabel, BorderLayout.NORTH);
        content.add(scroll, BorderLayout.CENTER);
        content.add(buttons, BorderLayout.SOUTH);
        setContentPane(content);
        getRootPane().setDefaultButton(defaultButton);
        // The close box disposes the dialog without calling close, which is why closing counts as
        // disagreeing.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        pack();
        setLocationRelativeTo(parent);
    }

    private void close(boolean agreed)
    {
        // The flag is set before setVisible(false), so it is already in place when the caller's
        // modal setVisible(true) returns.
        legalAgreementMarked = agreed;
        setVisible(false);
        dispose();
    }

    /** True when the user pressed the agree button. */
    public boolean isLegalAgreementMarked()
    {
        return legalAgreementMarked;
    }
}
