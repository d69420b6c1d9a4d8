package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

import vrts.shared.LocalizedConstants;

/**
 * The console's message box: a modal dialog that shows a message with an icon and a row of
 * buttons, and reports which button was pressed.
 */
public class AttentionDialog extends CommonDialog {

    /** Button labels of a plain message. */
    private static final String[] OK_LABELS = { LocalizedConstants.BT_OK };

    /** Largest width of the message area before it wraps, in pixels. */
    private static final int MAX_WIDTH = 500;

    private final JTextArea messageArea = new JTextArea();
    private final JLabel iconLabel = new JLabel();
    private final JPanel messagePanel = new JPanel(new BorderLayout(6, 6));
    private final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    private JButton[] buttons = new JButton[0];
    private int selectedButtonIndex = -1;
    private JCheckBox dontShowMeAgainBox = null;

    public AttentionDialog(Component parent, String message) {
        this(parent, message, OK_LABELS, null, false);
    }

    public AttentionDialog(Component parent, String message, String title) {
        this(parent, message, OK_LABELS, title, false);
    }

    /**
     * A message box with an OK button; showDontShowMeAgain adds a "do not show again" check box.
     */
    public AttentionDialog(Component parent, String message, String title,
            boolean showDontShowMeAgain) {
        this(parent, message, OK_LABELS, title, showDontShowMeAgain);
    }

    public AttentionDialog(Component parent, String message, String[] buttonLabels, String title) {
        this(parent, message, buttonLabels, title, false);
    }

    /**
     * A message box with the buttons; showDontShowMeAgain adds a "do not show again" check box.
     */
    public AttentionDialog(Component parent, String message, String[] buttonLabels, String title,
            boolean showDontShowMeAgain) {
        super(Util.getWindow(parent));
        setModal(true);
        if (title != null) {
            setTitle(title);
        }
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        messageArea.setEditable(false);
        messageArea.setFocusable(false);
        messageArea.setLineWrap(true);
        messageArea.setWrapStyleWord(true);
        messageArea.setOpaque(false);
        messageArea.setFont(UIManager.getFont("Label.font"));
        messageArea.setText(message == null ? "" : message);

        iconLabel.setVerticalAlignment(JLabel.TOP);
        setMessageType(JOptionPane.INFORMATION_MESSAGE);

        JPanel content = new JPanel(new BorderLayout(12, 12));
        content.setBorder(BorderFactory.createEmptyBorder(12, 12, 6, 12));
        content.add(iconLabel, BorderLayout.WEST);
        JScrollPane scroll = new JScrollPane(messageArea);
        scroll.setBorder(null);
        scroll.setOpaque(false);
        scroll.getViewport().setOpaque(false);
        messagePanel.setOpaque(false);
        messagePanel.add(scroll, BorderLayout.CENTER);
        content.add(messagePanel, BorderLayout.CENTER);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(content, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        setButtonLabels(buttonLabels == null ? OK_LABELS : buttonLabels);
        if (showDontShowMeAgain) {
            setDontShowMeAgain(false);
        }
        resizeDialog(this);
        setLocationRelativeTo(parent);
    }

    /**
     * A message box with the buttons; showDontShowMeAgain adds a "do not show again" check box.
     */
    public AttentionDialog(Component parent, String message, String[] buttonLabels,
            boolean showDontShowMeAgain) {
        this(parent, message, buttonLabels, null, showDontShowMeAgain);
    }

    /**
     * A message box with an OK button that shows the image in place of the icon.
     */
    public AttentionDialog(Component parent, String message, Image image, String title) {
        this(parent, message, OK_LABELS, title, false);
        setImage(image);
    }

    public AttentionDialog(Component parent, String message, Image image, String[] buttonLabels,
            String title) {
        this(parent, message, buttonLabels, title, false);
        setImage(image);
    }

    /**
     * A message box of the given size in pixels; a size of 0 or less fits the content.
     */
    public AttentionDialog(Component parent, String message, String[] buttonLabels, int width,
            int height) {
        this(parent, message, null, null, buttonLabels, width, height, null, false);
    }

    public AttentionDialog(Component parent, String message, String[] buttonLabels, int width,
            int height, boolean showDontShowMeAgain) {
        this(parent, message, null, null, buttonLabels, width, height, null, showDontShowMeAgain);
    }

    /**
     * A message box with an image, of the given size in pixels; a size of 0 or less fits the
     * content.
     */
    public AttentionDialog(Component parent, String message, Image image, String[] buttonLabels,
            int width, int height) {
        this(parent, message, null, image, buttonLabels, width, height, null, false);
    }

    public AttentionDialog(Component parent, String message, Image image, String[] buttonLabels,
            int width, int height, boolean showDontShowMeAgain) {
        this(parent, message, null, image, buttonLabels, width, height, null, showDontShowMeAgain);
    }

    /**
     * A message box with a title, an image, a further component shown under the message (e.g.
     * a scrolled list) and the given size in pixels; a size of 0 or less fits the content.
     * showDontShowMeAgain adds a "do not show again" check box.
     */
    public AttentionDialog(Component parent, String message, String title, Image image,
            String[] buttonLabels, int width, int height, JComponent extra,
            boolean showDontShowMeAgain) {
        this(parent, message, buttonLabels, title, showDontShowMeAgain);
        setImage(image);
        if (extra != null) {
            messagePanel.add(extra, BorderLayout.SOUTH);
            pack();
        }
        if (width > 0 || height > 0) {
            Dimension size = getSize();
            setSize(width > 0 ? width : size.width, height > 0 ? height : size.height);
        }
        setLocationRelativeTo(parent);
    }

    /**
     * Shows the image in place of the message type's icon; null keeps the icon.
     */
    public void setImage(Image image) {
        if (image != null) {
            iconLabel.setIcon(new ImageIcon(image));
        }
    }

    /**
     * Shows a "do not show again" check box in the given state.
     */
    public void setDontShowMeAgain(boolean dontShow) {
        if (dontShowMeAgainBox == null) {
            dontShowMeAgainBox = new JCheckBox(LocalizedConstants.LB_Dont_show_again);
            JPanel south = new JPanel(new BorderLayout());
            getContentPane().remove(buttonPanel);
            south.add(dontShowMeAgainBox, BorderLayout.WEST);
            south.add(buttonPanel, BorderLayout.EAST);
            getContentPane().add(south, BorderLayout.SOUTH);
            pack();
        }
        dontShowMeAgainBox.setSelected(dontShow);
    }

    /**
     * Gives the state of the "do not show again" check box, or null if the dialog has none.
     */
    public Boolean getDontShowMeAgain() {
        return dontShowMeAgainBox == null ? null : Boolean.valueOf(dontShowMeAgainBox.isSelected());
    }

    /**
     * Replaces the buttons by one button for each label.
     */
    private void setButtonLabels(String[] labels) {
        buttonPanel.removeAll();
        buttons = new JButton[labels.length];
        for (int i = 0; i < labels.length; i++) {
            final int index = i;
            buttons[i] = new CommonImageButton(labels[i]);
            buttons[i].addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    selectedButtonIndex = index;
                    setVisible(false);
                    dispose();
                }
            });
            buttonPanel.add(buttons[i]);
        }
        if (buttons.length > 0) {
            setDefaultButton(buttons[0]);
        }
    }

    /**
     * Shows the icon of a JOptionPane message type.
     */
    private void setMessageType(int messageType) {
        Icon icon;
        switch (messageType) {
        case JOptionPane.ERROR_MESSAGE:
            icon = UIManager.getIcon("OptionPane.errorIcon");
            break;
        case JOptionPane.WARNING_MESSAGE:
            icon = UIManager.getIcon("OptionPane.warningIcon");
            break;
        case JOptionPane.QUESTION_MESSAGE:
            icon = UIManager.getIcon("OptionPane.questionIcon");
            break;
        case JOptionPane.PLAIN_MESSAGE:
            icon = null;
            break;
        default:
            icon = UIManager.getIcon("OptionPane.informationIcon");
            break;
        }
        iconLabel.setIcon(icon);
    }

    /**
     * Makes the button at the index the one that Enter presses.
     */
    public void setDefaultButtonIndex(int index) {
        if (index >= 0 && index < buttons.length) {
            setDefaultButton(buttons[index]);
            buttons[index].requestFocusInWindow();
        }
    }

    /**
     * Gives the index of the button that closed the dialog, or -1 if it was closed otherwise.
     */
    public int getSelectedButtonIndex() {
        return selectedButtonIndex;
    }

    /**
     * Replaces the message shown.
     */
    public void setText(String message) {
        messageArea.setText(message == null ? "" : message);
    }

    /**
     * Clears the answer of an earlier showing before the dialog is shown again.
     */
    public void setVisible(boolean visible) {
        if (visible) {
            selectedButtonIndex = -1;
        }
        super.setVisible(visible);
    }

    /**
     * Sizes the dialog to its content, no wider than a readable message and no larger than the
     * screen.
     */
    public static void resizeDialog(Window dialog) {
        if (dialog == null) {
            return;
        }
        if (dialog instanceof AttentionDialog) {
            JTextArea area = ((AttentionDialog) dialog).messageArea;
            area.setSize(new Dimension(MAX_WIDTH, Short.MAX_VALUE));
            Dimension text = area.getPreferredSize();
            area.setPreferredSize(new Dimension(Math.min(MAX_WIDTH, text.width), text.height));
        }
        dialog.pack();
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = dialog.getSize();
        dialog.setSize(Math.min(size.width, screen.width * 9 / 10),
                Math.min(size.height, screen.height * 9 / 10));
    }

    /**
     * Shows a message with an OK button and waits until it is closed.
     */
    public static void showMessageDialog(Component parent, String message) {
        showMessageDialog(parent, message, null, JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Shows a message with a title and an OK button and waits until it is closed.
     */
    public static void showMessageDialog(Component parent, String message, String title) {
        showMessageDialog(parent, message, title, JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Shows a message of a JOptionPane message type and waits until it is closed.
     */
    public static void showMessageDialog(Component parent, String message, String title,
            int messageType) {
        show(parent, message, OK_LABELS, title, messageType, 0);
    }

    /**
     * Shows a message; modal tells whether the caller waits until it is closed.
     */
    public static void showMessageDialog(Component parent, String message, boolean modal,
            String title) {
        AttentionDialog dialog = new AttentionDialog(parent, message, OK_LABELS, title, false);
        dialog.setModal(modal);
        dialog.setVisible(true);
    }

    /**
     * Asks a Yes/No question; true when Yes was pressed.
     */
    public static boolean showYesNoDialog(Component parent, String message, String title,
            int messageType, int defaultButton) {
        return show(parent, message, yesNoLabels(), title, messageType, defaultButton) == 0;
    }

    /**
     * Asks a Yes/No question; true when Yes was pressed.
     */
    public static boolean showYesNoDialogEX(Component parent, String message, String title,
            int messageType, int defaultButton) {
        return showYesNoDialog(parent, message, title, messageType, defaultButton);
    }

    /**
     * Asks a Yes/No/Cancel question; gives 0 for Yes, 1 for No, 2 for Cancel, -1 if closed.
     */
    public static int showYesNoCancelDialog(Component parent, String message, String title,
            int messageType, int defaultButton) {
        String[] labels = { LocalizedConstants.BT_Yes, LocalizedConstants.BT_No,
                LocalizedConstants.BT_Cancel };
        return show(parent, message, labels, title, messageType, defaultButton);
    }

    /**
     * Asks for OK or Cancel; true when OK was pressed.
     */
    public static boolean showOkCancelDialog(Component parent, String message, String title,
            int messageType, int defaultButton) {
        return show(parent, message, okCancelLabels(), title, messageType, defaultButton) == 0;
    }

    /**
     * Shows a message with an OK button; the help id names the page of the product help.
     */
    public static void showOkHelpDialog(Component parent, String message, String title,
            int messageType, int defaultButton, String helpId) {
        show(parent, message, OK_LABELS, title, messageType, defaultButton);
    }

    /**
     * Asks a Yes/No question; true when Yes was pressed. The help id names the help page.
     */
    public static boolean showYesNoHelpDialog(Component parent, String message, String title,
            int messageType, int defaultButton, String helpId) {
        return showYesNoDialog(parent, message, title, messageType, defaultButton);
    }

    /**
     * Asks for OK or Cancel; gives 0 for OK, 1 for Cancel, -1 if closed. The help id names the
     * help page.
     */
    public static int showOkCancelHelpDialog(Component parent, String message, String title,
            int messageType, int defaultButton, String helpId) {
        return show(parent, message, okCancelLabels(), title, messageType, defaultButton);
    }

    private static String[] yesNoLabels() {
        return new String[] { LocalizedConstants.BT_Yes, LocalizedConstants.BT_No };
    }

    private static String[] okCancelLabels() {
        return new String[] { LocalizedConstants.BT_OK, LocalizedConstants.BT_Cancel };
    }

    /**
     * Shows a modal message box and gives the index of the button pressed.
     */
    private static int show(Component parent, String message, String[] labels, String title,
            int messageType, int defaultButton) {
        AttentionDialog dialog = new AttentionDialog(parent, message, labels, title, false);
        dialog.setMessageType(messageType);
        dialog.setDefaultButtonIndex(defaultButton);
        resizeDialog(dialog);
        dialog.setLocationRelativeTo(parent);
        dialog.setVisible(true);
        return dialog.getSelectedButtonIndex();
    }
}
