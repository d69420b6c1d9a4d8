package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Image;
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
 * icon for the message type and a row of buttons; it reports which button was pressed.
 */
public class ScrolledMessageDialog extends CommonDialog {

    public static final String BT_OK = "OK";
    public static final String BT_Cancel = "Cancel";

    private final JTextArea textArea = new JTextArea(10, 50);
    private final JLabel iconLabel = new JLabel();
    private final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    private CommonImageButton[] buttons;
    private int selected = -1;

    public ScrolledMessageDialog(Frame parent, String message) {
        this((Window) parent, message, JOptionPane.INFORMATION_MESSAGE);
    }

    /** With the image at the URL instead of the message-type icon. */
    public ScrolledMessageDialog(Frame parent, String message, java.net.URL imageUrl) {
        this((Window) parent, message, JOptionPane.INFORMATION_MESSAGE);
        if (imageUrl != null) {
            iconLabel.setIcon(new ImageIcon(imageUrl));
        }
    }

    public ScrolledMessageDialog(Dialog parent, String message) {
        this((Window) parent, message, JOptionPane.INFORMATION_MESSAGE);
    }

    /** @param messageType a JOptionPane message type (ERROR_MESSAGE, WARNING_MESSAGE ...) */
    public ScrolledMessageDialog(Frame parent, String message, int messageType) {
        this((Window) parent, message, messageType);
    }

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
        textArea.setCaretPosition(0);
        iconLabel.setIcon(iconFor(messageType));
        iconLabel.setVerticalAlignment(JLabel.TOP);
        JPanel center = new JPanel(new BorderLayout(10, 0));
        center.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        center.add(iconLabel, BorderLayout.WEST);
        center.add(new JScrollPane(textArea), BorderLayout.CENTER);
        setButtons(new String[] { BT_OK });
        getContentPane().add(center, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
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
        default:
            return UIManager.getIcon("OptionPane.informationIcon");
        }
    }

    /** Replaces the buttons; each closes the dialog and is reported by its index. */
    private void setButtons(String[] labels) {
        buttonPanel.removeAll();
        buttons = new CommonImageButton[labels.length];
        for (int i = 0; i < labels.length; i++) {
            final int index = i;
            buttons[i] = new CommonImageButton(labels[i]);
            buttons[i].addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    selected = index;
                    setVisible(false);
                }
            });
            buttonPanel.add(buttons[i]);
        }
        setDefaultButtonIndex(0);
        buttonPanel.revalidate();
    }

    public void setDefaultButtonIndex(int index) {
        if (index >= 0 && index < buttons.length) {
            setDefaultButton(buttons[index]);
        }
    }

    /** Index of the button pressed, -1 if none. */
    public int getSelectedButtonIndex() {
        return selected;
    }

    public void setVisible(boolean visible) {
        if (visible) {
            selected = -1;
        }
        super.setVisible(visible);
    }

    public void setText(String text) {
        textArea.setText(text);
        textArea.setCaretPosition(0);
    }

    public void appendText(String text) {
        textArea.append(text);
    }

    public void setTextColumns(int columns) {
        textArea.setColumns(columns);
    }

    public void setTextRows(int rows) {
        textArea.setRows(rows);
    }

    /** Shows the image instead of the message-type icon. */
    public void setImage(Image image) {
        iconLabel.setIcon(image == null ? null : new ImageIcon(image));
    }
}
