package vrts.nbu.admin.config;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.framework.BaseDialog;
import vrts.shared.utilities.framework.FrameworkConstants;

/**
 * This class defines the dialog box that lets the user decide whether
 * settings are saved only on the local node or on all nodes.
 *
 */
public class CopySettingsDialog extends BaseDialog implements
        LocalizedConstants, FrameworkConstants {

    private JPanel m_panel;

    private JVRadioButton rbLocal;

    private JVRadioButton rbAll;

    /**
     * -1 means cancelled or never confirmed, 1 means only the local node, and 2 means all nodes.
     * The value stays -1 if the dialog is closed without OK.
     */
    private int m_Choice = -1;

    private MultilineLabel text;

    /**
     * Constructor for an instance of CopySettingsDialog.
     */
    CopySettingsDialog(HPD hpd) {

        super(hpd, true);
        // Obtain initial size.
        int w = 400;
        int h = 200;
        // Add window border insets.
        w = getInsets().left + getInsets().right + w;
        h = getInsets().top + getInsets().bottom + h;
        // Set dialog box size.
        setSize(w, h);
        // Set the window title.
        setTitle(DG_Configure_Cluster);

        // Intialize the contents of this dialog.
        init();
    }

    /*
     * Builds the content pane with the main panel and the button panel.
     */
    void init() {

        // Create and set the content pane.
        JPanel contentPane = new JPanel(new BorderLayout(0, 8));
        contentPane.setBorder(new EmptyBorder(8, 8, 8, 8));
        // WEST keeps the message and radio buttons at their preferred width instead of stretching
        // them.
        contentPane.add(createMainPanel(), BorderLayout.WEST);
        contentPane.add(createButtonPanel(false, false), BorderLayout.SOUTH);
        setContentPane(contentPane);
    }

    /**
     * Creates the panel with the message and the choice radio buttons.
     */
    JPanel createMainPanel() {

        m_panel = new JPanel(new GridBagLayout());
        ButtonGroup grp = new ButtonGroup();
        rbLocal = new JVRadioButton(LB_OnlyLocal);
        rbAll = new JVRadioButton(LB_All_Nodes);
        // Local is preselected, so OK without any change yields choice 1.
        rbLocal.setSelected(true);
        grp.add(rbLocal);
        grp.add(rbAll);
        text = new MultilineLabel(LB_saveSettings, 2, 30);
        GUIHelper.addTo(m_panel, text, 0, 0, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,
                        10, 0, 0), 0, 0);
        // Row 1 is left empty; GridBagLayout gives an empty row no height.
        GUIHelper.addTo(m_panel, rbLocal, 0, 2, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,
                        15, 0, 0), 0, 0);
        GUIHelper.addTo(m_panel, rbAll, 0, 3, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,
                        15, 0, 0), 0, 0);

        return m_panel;
    } // createMainPanel()

    protected void okButton_clicked() {
        // 1 = only the local node, 2 = all nodes
        if (rbLocal.isSelected()) {
            m_Choice = 1;
        } // local node radio button pressed.
        else
            m_Choice = 2;
        // The choice is recorded before the base handler runs, so it is ready when the modal call
        // returns.
        super.okButton_clicked();
        setVisible(false);

    } // okButton_clicked()

    /**
     * Cancel button clicked
     */
    protected void cancelButton_clicked() {

        // indicate that use said "cancel"
        m_Choice = -1;
        // Reset to -1 even after an earlier OK, so only the latest close counts.
        super.cancelButton_clicked();

    } // cancelButton_clicked()

    /**
     * get Choice code
     *
     * @return Returns the choice code.
     */
    public int getChoice() {

        return m_Choice;

    } // getChoice()

} // class CopySettingsDialog
