/*
 * Shows a long message in a modal dialog: a read-only, word-wrapping text area in a scroll pane,
 * beside an icon chosen from the message type, above a right-aligned row of buttons. Every public
 * constructor goes through the private Window constructor, which builds the layout, adds one OK
 * button, packs the dialog and centres it. The image-URL constructor swaps the icon only after
 * that. Each button just hides the dialog, and the text can still be extended or resized later.
 */
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * A message box whose text is in a scrolling, read-only text area (for long messages), with an
 * icon for the message type and a row of buttons.
 */
public class ScrolledMessageDialog extends CommonDialog {

    public static final String BT_OK = "OK";

    /**
     * Ten rows of fifty columns set the size the text area asks for, and through pack the dialog's
     * starting size.
     */
    private final JTextArea textArea = new JTextArea(10, 50);
    private final JLabel iconLabel = new JLabel();
    private final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    private CommonImageButton[] buttons;

    public ScrolledMessageDialog(Frame parent, String message) {
        // The cast to Window selects the private constructor, which accepts either kind of owner.
        this((Window) parent, message, JOptionPane.INFORMATION_MESSAGE);
    }

    /** With the image at the URL instead of the message-type icon. */
    public ScrolledMessageDialog(Frame parent, String message, java.net.URL imageUrl) {
        this((Window) parent, message, JOptionPane.INFORMATION_MESSAGE);
        // A null URL keeps the information icon already set by the private constructor.
        if (imageUrl != null) {
            iconLabel.setIcon(new ImageIcon(imageUrl));
        }
    }

    public ScrolledMessageDialog(Dialog parent, String message) {
        this((Window) parent, message, JOptionPane.INFORMATION_MESSAGE);
    }

    /** @param messageType a JOptionPane message type (ERROR_MESSAGE, WARNING_MESSAGE ...) */
    public ScrolledMessageDialog(Dialog parent, String message, int messageType) {
        this((Window) parent, message, messageType);
    }

    private ScrolledMessageDialog(Window parent, String message, int messageType) {
        super(parent, "");
        setModal(true);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        textArea.setEditable(false);
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        textArea.setText(message);
        // Putting the caret at the start keeps the view on the first line of a long message.
        textArea.setCaretPosition(0);
        iconLabel.setIcon(iconFor(messageType));
        iconLabel.setVerticalAlignment(JLabel.TOP);
        JPanel center = new JPanel(new BorderLayout(10, 0));
        center.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        center.add(iconLabel, BorderLayout.WEST);
        center.add(new JScrollPane(textArea), BorderLayout.CENTER);
        // The buttons are added before pack so that their height counts in the packed size.
        setButtons(new String[] { BT_OK });
        getContentPane().add(center, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        // pack sizes the dialog from the text area's rows and columns; setLocationRelativeTo then
        // centres it over the owner.
        pack();
        setLocationRelativeTo(parent);
    }

    private static Icon iconFor(int type) {
        switch (type) {
        case JOptionPane.ERROR_MESSAGE:
            return UIManager.getIcon("OptionPane.errorIcon");
        case JOptionPane.WARNING_MESSAGE:
            return UIManager.getIcon("OptionPane.warningIcon");
        case JOptionPane.QUESTION_MESSAGE:
            return UIManager.getIcon("OptionPane.questionIcon");
        // Any other type, including INFORMATION_MESSAGE and PLAIN_MESSAGE, gets the information
        // icon.
        default:
            return UIManager.getIcon("OptionPane.informationIcon");
        }
    }

    /** Replaces the buttons; each closes the dialog. */
    private void setButtons(String[] labels) {
        // The old buttons are removed and the array is rebuilt, so indexes match the current
        // labels.
        buttonPanel.removeAll();
        buttons = new CommonImageButton[labels.length];
        for (int i = 0; i < labels.length; i++) {
            buttons[i] = new CommonImageButton(labels[i]);
            buttons[i].addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    setVisible(false);
                }
            });
            buttonPanel.add(buttons[i]);
        }
        setDefaultButtonIndex(0);
        buttonPanel.revalidate();
    }

    public void setDefaultButtonIndex(int index) {
        // An out-of-range index is ignored and leaves the current default button unchanged.
        if (index >= 0 && index < buttons.length) {
            setDefaultButton(buttons[index]);
        }
    }

    public void appendText(String text) {
        textArea.append(text);
    }

    /**
     * This changes only the preferred size; the dialog keeps its packed size unless it is packed
     * again.
     */
    public void setTextColumns(int columns) {
        textArea.setColumns(columns);
    }

    public void setTextRows(int rows) {
        textArea.setRows(rows);
    }
}
