package vrts.nbu.admin.policymgmt.util;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.JPanel;

/**
 * Base class for edit dialogs that contain a single panel. The panel
 * is added to the dialog's main panel via the method
 * <code>setPanel(JPanel)</code>.<p>
 * Subclass also must provide methods from
 * <code>BackupPolicyEditDialog</code>.
 */
public abstract class EditPanelDialog extends BackupPolicyEditDialog {

    /**
     * Construct an empty <code>EditPanelDialog</code> that is assumed
     * have its panel added later by subclass
     *
     * @param parent the <code>Frame</code> from which the dialog is displayed
     * @param title the dialog title
     * @param modal true if the dialog should absorb events
     * @param dialogMode DIALOG_MODE_EDIT or DIALOG_MODE_VIEW
     */
    public EditPanelDialog(
            Frame parent, String title, boolean modal, int dialogMode) {

        super(parent, title, modal, dialogMode, 1, "");
    }

    /**
     * Construct an empty <code>EditPanelDialog</code> that is assumed
     * have its panel added later by subclass
     *
     * @param parent the <code>Frame</code> from which the dialog is displayed
     * @param modal true if the dialog should absorb events
     * @param dialogMode DIALOG_MODE_EDIT or DIALOG_MODE_VIEW
     */
    public EditPanelDialog(Frame parent, boolean modal, int dialogMode) {

        // Without a title, a single space is passed as the title.
        this(parent, " ", modal, dialogMode);
    }

    /**
     * Construct an empty <code>EditPanelDialog</code> that is assumed
     * have its panel added later by subclass
     *
     * @param parent the <code>Dialog</code> from which the dialog is displayed
     * @param title the dialog title
     * @param modal true if the dialog should absorb events
     * @param dialogMode DIALOG_MODE_EDIT or DIALOG_MODE_VIEW
     */
    public EditPanelDialog(
            Dialog parent, String title, boolean modal, int dialogMode) {

        super(parent, title, modal, dialogMode, 1, "");
    }

    /**
     * Construct an empty <code>EditPanelDialog</code> that is assumed
     * have its panel added later by subclass
     *
     * @param parent the <code>Dialog</code> from which the dialog is displayed
     * @param modal true if the dialog should absorb events
     * @param dialogMode DIALOG_MODE_EDIT or DIALOG_MODE_VIEW
     */
    public EditPanelDialog(Dialog parent, boolean modal, int dialogMode) {

        // Without a title, a single space is passed as the title.
        this(parent, " ", modal, dialogMode);
    }

    /**
     * Sets the panel into the main panel at
     * <code>BorderLayout.CENTER</code> and packs the dialog.
     */
    public void setPanel(JPanel panel) {
        // The layout is replaced with a gapless BorderLayout so the panel fills the whole main
        // panel. On a second call the new panel takes CENTER for layout, but the old one stays in
        // mainPanel.
        mainPanel.setLayout(new BorderLayout(0, 0));
        mainPanel.add(BorderLayout.CENTER, panel);
        // pack sizes the dialog to the preferred size of the panel just added.
        pack();
    }
}
