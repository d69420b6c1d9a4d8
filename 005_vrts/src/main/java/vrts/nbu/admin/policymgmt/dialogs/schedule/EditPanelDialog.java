package vrts.nbu.admin.policymgmt.dialogs.schedule;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.JPanel;

import vrts.nbu.admin.policymgmt.util.BackupPolicyEditDialog;

/**
 * Convenience base class for schedule sub dialogs
 */
public abstract class EditPanelDialog
        extends BackupPolicyEditDialog
{
    /**
     * Constructor
     *
     * @param parent parent frame
     * @param title dialog title
     * @param modal true if modal
     * @param mode dialog mode
     */
    public EditPanelDialog(
            Frame parent,
            String title,
            boolean modal,
            int mode)
    {
        // The extra arguments 1 and "" go to BackupPolicyEditDialog unchanged for every schedule
        // sub dialog built through this class.
        super(parent, title, modal, mode, 1, "");
    }
    // constructor EditPanelDialog


    /**
     * Constructor
     *
     * @param parent parent frame
     * @param modal true if modal
     * @param mode dialog mode
     */
    public EditPanelDialog(
            Frame parent,
            boolean modal,
            int mode)
    {
        // The title defaults to a single space, not an empty string.
        this(parent, " ", modal, mode);
    }
    // constructor EditPanelDialog


    /**
     * Constructor
     *
     * @param parent parent dialog
     * @param title dialog title
     * @param modal true if modal
     * @param mode dialog mode
     */
    public EditPanelDialog(
            Dialog parent,
            String title,
            boolean modal,
            int mode)
    {
        super(parent, title, modal, mode, 1, "");
    }
    // constructor EditPanelDialog


    /**
     * Constructor
     *
     * @param parent parent dialog
     * @param modal true if modal
     * @param mode dialog mode
     */
    public EditPanelDialog(
            Dialog parent,
            boolean modal,
            int mode)
    {
        this(parent, " ", modal, mode);
    }
    // constructor EditPanelDialog


    /**
     * Set panel
     */
    public void setPanel(JPanel panel)
    {
        //  add contents
        mainPanel.setLayout(new BorderLayout(0, 0));
        // Goes in the center of a zero-gap BorderLayout, so the panel fills mainPanel. pack() then
        // sizes the dialog to it.
        mainPanel.add("Center", panel);
        
        // show 
        pack();

    }
    // setPanel
}
// EditPanelDialog
