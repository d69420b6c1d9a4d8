package vrts.nbu.admin.deploymentmgmt.dialogs.schedule;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.JPanel;

import vrts.nbu.admin.deploymentmgmt.util.DeploymentPolicyEditDialog;

/**
 * Generic base dialog class for dialogs which display a panel.
 * Descendents set their JPanel using the <code>setPanel()</code> method
 */
public abstract class EditPanelDialog extends DeploymentPolicyEditDialog {
    private static final long serialVersionUID = 1L;

    /**
     * The constructors without a title pass a single space as the title to these. The trailing 1
     * and "" are always the same for every subclass.
     */
    public EditPanelDialog(final Frame parentFrame, final String title,final boolean jobparm, final int panepassed) {
    	super(parentFrame, title, jobparm, panepassed, 1, "");
    }

    public EditPanelDialog(final Frame parentFrame, final boolean jobparm, final int panepassed) {
        this(parentFrame, " ", jobparm, panepassed);
    }

    public EditPanelDialog(final Dialog parentDialog, final String title,final boolean jobparm, final int panepassed) {
        super(parentDialog, title, jobparm, panepassed, 1, "");   
    }

    public EditPanelDialog(final Dialog parentDialog, final boolean jobparm, final int panepassed) {
        this(parentDialog, " ", jobparm, panepassed);
    }

    /**
     * Inits and validates dialog display. Sets contents of panel which is
     * displayed.
     * 
     * @param panel
     *            the JPanel used in this dialog
     */
    public void setPanel(final JPanel panel) {
        // add the contents to the dialog
        mainPanel.setLayout(new BorderLayout(0, 0));
        mainPanel.add(panel, BorderLayout.CENTER);
        // pack() comes after the add so the dialog is sized to the panel's preferred size. Packing
        // first would size it for an empty content area.
        pack();
    }
}
