package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import vrts.shared.utilities.InputTextValidator;

/**
 * A modal dialog that asks for one or more lines of text, one labelled field each. OK accepts
 * the text only when every validator of the field accepts it (otherwise the validator's error
 * message is shown and the dialog stays open); getResult() is OK or CANCEL.
 */
public class InputTextDialog extends CommonDialog {

    public static final String BT_OK = "OK";
    public static final String BT_Cancel = "Cancel";

    public static final int OK = 0;
    public static final int CANCEL = 1;

    private final CommonTextField[] fields;
    private final List<List<Object[]>> validators = new ArrayList<List<Object[]>>();
    private final CommonImageButton okButton = new CommonImageButton(BT_OK);
    private final CommonImageButton cancelButton = new CommonImageButton(BT_Cancel);
    private int result = CANCEL;
    private int focusIndex;
    private String masterServerName;

    public InputTextDialog(Frame parent, String title, String label) {
        this((Window) parent, title, new String[] { label }, true);
    }

    public InputTextDialog(Frame parent, String title, String label, boolean modal) {
        this((Window) parent, title, new String[] { label }, modal);
    }

    public InputTextDialog(Dialog parent, String title, String label) {
        this((Window) parent, title, new String[] { label }, true);
    }

    public InputTextDialog(Dialog parent, String title, String label, boolean modal) {
        this((Window) parent, title, new String[] { label }, modal);
    }

    public InputTextDialog(Frame parent, String title, String[] labels, boolean modal) {
        this((Window) parent, title, labels, modal);
    }

    private InputTextDialog(Window parent, String title, String[] labels, boolean modal) {
        super(parent, title);
        setModal(modal);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        JPanel fieldPanel = new JPanel(new GridBagLayout());
        fieldPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
        fields = new CommonTextField[labels.length];
        for (int i = 0; i < labels.length; i++) {
            fields[i] = new CommonTextField(30);
            validators.add(new ArrayList<Object[]>());
            GridBagConstraints gc = new GridBagConstraints(0, 2 * i, 1, 1, 1.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 2, 0), 0, 0);
            fieldPanel.add(new CommonLabel(labels[i]), gc);
            gc = new GridBagConstraints(0, 2 * i + 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                    GridBagConstraints.HORIZONTAL, new Insets(0, 0, 2, 0), 0, 0);
            fieldPanel.add(fields[i], gc);
        }
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                okButton_clicked();
            }
        });
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancelButton_clicked();
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        buttons.add(cancelButton);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(fieldPanel, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setDefaultButton(okButton);
        pack();
        setLocationRelativeTo(parent);
    }

    /** Accepts the text if every validator does, then closes with OK. */
    public void okButton_clicked() {
        for (int i = 0; i < fields.length; i++) {
            String text = fields[i].getText();
            for (Object[] v : validators.get(i)) {
                if (!((InputTextValidator) v[0]).isValid(text)) {
                    showErrorMessage((String) v[1]);
                    fields[i].selectAll();
                    fields[i].requestFocus();
                    return;
                }
            }
        }
        result = OK;
        setVisible(false);
    }

    /** Closes with CANCEL. */
    public void cancelButton_clicked() {
        result = CANCEL;
        setVisible(false);
    }

    /** Shows an error message over the dialog. */
    protected void showErrorMessage(String message) {
        JOptionPane.showMessageDialog(this, message, getTitle(), JOptionPane.ERROR_MESSAGE);
    }

    public void setVisible(boolean visible) {
        if (visible) {
            result = CANCEL;
            requestInputFocus();
        }
        super.setVisible(visible);
    }

    /** OK or CANCEL: how the dialog was closed the last time. */
    public int getResult() {
        return result;
    }

    /** Same as getResult(): 0 for OK, 1 for Cancel. */
    public int getSelectedButtonIndex() {
        return result;
    }

    public String getInputText() {
        return getInputText(0);
    }

    public String getInputText(int index) {
        return fields[index].getText();
    }

    public void setInputText(String text) {
        setInputText(0, text);
    }

    public void setInputText(int index, String text) {
        fields[index].setText(text);
    }

    /** Sets the text of the field at index (the fields in the order of the labels). */
    public void setInputText(String text, int index) {
        setInputText(index, text);
    }

    public void selectAllInputText() {
        fields[focusIndex].selectAll();
    }

    public CommonTextField getTextField() {
        return fields[0];
    }

    public CommonTextField getTextField(int index) {
        return fields[index];
    }

    /** Adds a validator of the first field and the message shown when it rejects the text. */
    public void addValidator(InputTextValidator validator, String errorMessage) {
        addValidator(0, validator, errorMessage);
    }

    public void addValidator(int index, InputTextValidator validator, String errorMessage) {
        validators.get(index).add(new Object[] { validator, errorMessage });
    }

    /** Adds a validator of the first field that rejects empty or blank text. */
    public void addEmptyStringValidator(String errorMessage) {
        addValidator(new InputTextValidator() {
            public boolean isValid(String text) {
                return text != null && text.trim().length() > 0;
            }

            public boolean isValid(char c) {
                return true;
            }
        }, errorMessage);
    }

    public void setOKButtonLabel(String label) {
        okButton.setText(label);
    }

    public void setCancelButtonLabel(String label) {
        cancelButton.setText(label);
    }

    /** Which field gets the focus when the dialog opens. */
    public void setFocusIndex(int index) {
        focusIndex = Math.max(0, Math.min(index, fields.length - 1));
    }

    public void requestInputFocus() {
        fields[focusIndex].requestFocusInWindow();
    }

    public void requestInputFocus(int index) {
        setFocusIndex(index);
        requestInputFocus();
    }

    /** The master server the entered names belong to. */
    public void setMasterServerName(String name) {
        masterServerName = name;
    }

    public String getMasterServerName() {
        return masterServerName;
    }
}
