package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.bmr.adapter.IBMRDelegate;

/**
 * <li> This class has all the components which are required for the task
 * properties Restore image creation dialog.
 * <li> This class should be extended to have the settings specific to the
 * specific backup or restore creation task.
 *
 */
public abstract class TaskPropertiesDialog extends CommonDialog implements LocalizedConstants, ActionListener {
    protected UIArgumentSupplier m_uiArgSup;            // common parameters and initialization
    protected DefaultTextField m_txtStateVal = null;            // text field to display the state
    protected CommonLabel m_lblStatusOrOper = null;           // label for displaying State or Operation
    protected DefaultTextField txtSRTNameVal = null;            // text field for displaying Shared Resource Tree
    protected CommonLabel lblSRTName = null;           // label for shared resource tree
    protected DefaultTextField m_txtStatusOrOperVal = null;     // text field to display the Status Or Operation Value
    /**
     * The label rows get 5 pixels on top to separate them from the row above, while value rows get
     * 0 so each value sits right under its label.
     */
    protected Insets m_labelInsets = new Insets(5, 10, 0, 10);  // insets of label
    protected Insets m_valueInsets = new Insets(0, 10, 0, 10);  // insets of value
    /**
     * Only the final value row gets bottom padding, to close the titled box.
     */
    protected Insets m_lastLineInsets = new Insets(0, 10, 5, 10);  // insets of last line
    /**
     * One GridLayout instance is shared by every two-column row; GridLayout keeps no per-container
     * state, but changing it changes every row at once.
     */
    protected GridLayout m_gridlayout = new GridLayout(1, 2, 40, 0);  // two column layout
    protected IBMRDelegate m_bmrPortal = null;            // BMR portal


    /**
     *
     * Constructor
     * @param argSup arguments supplied from the invoking entity
     *        parent Frame
     *        server name
     *        login subject
     * @param modal whether the dialog is modal
     */
    public TaskPropertiesDialog(UIArgumentSupplier argSup, boolean modal) {
        // argSup must not be null; it is used before any other setup.
        super(argSup.getFrame(), modal);
        m_uiArgSup = argSup;

        // Closing the window disposes the dialog just as the Close button does.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                dispose();
            }
        });

        ServerPortal serverPortal;
        // If looking up the portal for this supplier throws a RuntimeException, a new portal is
        // created from the supplier's subject and server name instead, so m_bmrPortal is always
        // set once the constructor returns.
        try {
            serverPortal = PortalControl.getServerPortal(m_uiArgSup);
        } catch (RuntimeException re) {
            serverPortal = PortalControl.createServerPortal(m_uiArgSup, m_uiArgSup.getSubject(), m_uiArgSup.getServerName());
        }
        m_bmrPortal = serverPortal.getBMRPortal();
    }


    /**
     * - construct the layout for all the elements in the dialog
     *
     */
    protected void constructDialog() {
        // layout the dialog in BorderLayout
        setLayout(new BorderLayout());

        JPanel northPanel = new JPanel();
        northPanel.setLayout(new GridBagLayout());

        //client name, task creation time
        CommonLabel lblClientName = new CommonLabel(LBc_Client);
        CommonLabel lblTime = new CommonLabel(LBc_CreationTime);

        JPanel tempPanel = new JPanel(m_gridlayout);
        tempPanel.add(lblClientName);
        tempPanel.add(lblTime);

        int gridy = 0; // rows for laying out the controls
        // Each row is its own two-column panel spanning both grid columns, so the left and right
        // labels line up with the values beneath them.
        Utilities.constrain(tempPanel, northPanel, 0, gridy++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                m_labelInsets, 1.0, 1.0, 2, 1);

        // The abstract getters are called here, so a subclass must have its data ready before it
        // calls constructDialog; calling it from this constructor would run them before the
        // subclass fields are set.
        DefaultTextField txtClientNameVal = new DefaultTextField(getClientName());
        txtClientNameVal.setEditable(false);

        DefaultTextField txtTimeVal = new DefaultTextField(getCreationTime());
        txtTimeVal.setEditable(false);

        tempPanel = new JPanel(m_gridlayout);
        tempPanel.add(txtClientNameVal);
        tempPanel.add(txtTimeVal);

        Utilities.constrain(tempPanel, northPanel, 0, gridy++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                m_valueInsets, 1.0, 1.0, 2, 1);

        //Configuration name, state
        CommonLabel lblConfName = new CommonLabel(LBc_Configuration);
        CommonLabel lblState = new CommonLabel(LBc_State);

        tempPanel = new JPanel(m_gridlayout);
        tempPanel.add(lblConfName);
        tempPanel.add(lblState);

        Utilities.constrain(tempPanel, northPanel, 0, gridy++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                m_labelInsets, 1.0, 1.0, 2, 1);

        DefaultTextField txtConfNameVal = new DefaultTextField(getConfigName());
        txtConfNameVal.setEditable(false);
        // Unlike the other value fields, the state field is kept in a member so it can be reached
        // after construction.
        m_txtStateVal = new DefaultTextField(getState());
        m_txtStateVal.setEditable(false);

        tempPanel = new JPanel(m_gridlayout);
        tempPanel.add(txtConfNameVal);
        tempPanel.add(m_txtStateVal);

        Utilities.constrain(tempPanel, northPanel, 0, gridy++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                m_valueInsets, 1.0, 1.0, 2, 1);

        // third option: Operation
        tempPanel = new JPanel(m_gridlayout);

        // operation, SRT
        m_lblStatusOrOper = new CommonLabel(getOperationOrStateLabel());
        tempPanel.add(m_lblStatusOrOper);

        lblSRTName = new CommonLabel(LBc_SharedResourceTree);
        tempPanel.add(lblSRTName);

        Utilities.constrain(tempPanel, northPanel, 0, gridy++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                m_labelInsets, 1.0, 1.0, 2, 1);

        tempPanel = new JPanel(m_gridlayout);

        m_txtStatusOrOperVal = new DefaultTextField(getOperationOrState());
        m_txtStatusOrOperVal.setEditable(false);

        tempPanel.add(m_txtStatusOrOperVal);

        txtSRTNameVal = new DefaultTextField(getSrtName());
        txtSRTNameVal.setEditable(false);

        tempPanel.add(txtSRTNameVal);

        Utilities.constrain(tempPanel, northPanel, 0, gridy++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                m_lastLineInsets, 1.0, 1.0, 2, 1);


        // Reset because gridy now counts the rows of mainPanel, not northPanel.
        gridy = 0; // rows for laying out the controls
        northPanel.setBorder(
                BorderFactory.createCompoundBorder(
                        BorderFactory.createEmptyBorder(10, 20, 10, 20),
                        BorderFactory.createTitledBorder(
                                BorderFactory.createEtchedBorder(),
                                LB_General)));

        JPanel mainPanel = new JPanel(new GridBagLayout());

        // The options panel fills both directions and the button panel has a vertical weight of 0,
        // so extra height goes to the upper panels, not the buttons.
        Utilities.constrain(northPanel, mainPanel, 0, gridy++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 10, 0), 1.0, 1.0, 1, 1);

        // create the task options panel
        Utilities.constrain(getTaskOptionsPanel(), mainPanel, 0, gridy++, GridBagConstraints.WEST, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 1.0, 1.0, 1, 1);

        // Add the button panel
        Utilities.constrain(getButtonPanel(), mainPanel, 0, gridy++, GridBagConstraints.EAST, GridBagConstraints.NONE,
                new Insets(20, 0, 10, 20), 1.0, 0.0, 1, 1);

        getContentPane().add(mainPanel, BorderLayout.CENTER);
    }

    /**
     * Create and configure the button panel
     *
     * @return ready-to-use button panel
     */
    protected JPanel getButtonPanel() {
        // create close and help buttons
        JPanel jp = new JPanel(new GridLayout(1, 2, 3, 3));
        JPanel bottomButtonPanel = new JPanel(new BorderLayout());

        CommonImageButton cmdClose = new CommonImageButton(BT_Close);
        cmdClose.setActionCommand(BT_Close);
        cmdClose.addActionListener(this);

        CommonImageButton cmdHelp = new CommonImageButton(BT_Help);
        cmdHelp.setActionCommand(BT_Help);
        cmdHelp.addActionListener(this);

        jp.add(cmdClose);
        jp.add(cmdHelp);

        // Close is the default button, so pressing Enter closes the dialog.
        setDefaultButton(cmdClose);
        bottomButtonPanel.add(jp, BorderLayout.EAST);

        return bottomButtonPanel;
    }


    /**
     * Handling of the buttons clicked
     * @param e event generated
     */
    public void actionPerformed(ActionEvent e) {
        // Only the Close and Help commands are handled; any other command is ignored.
        if (e.getActionCommand().equals(BT_Close)) {
            dispose();
        } else if (e.getActionCommand().equals(BT_Help)) {
            showHelpTopic();
        }
    }


    /**
     * Get the dialog instance
     *
     * @return dialog created
     */
    protected CommonDialog getDialog() {
        return this;
    }


    /**
     * Get the panel specific to the tasks or the restore images
     *
     * @return panel the panel for the task specific options
     */
    protected abstract JPanel getTaskOptionsPanel();

    /**
     * Bring up the help screen for this specific option.
     * For example, different context sensitive help is needed for different
     * panels
     */

    protected abstract void showHelpTopic();

    /**
     * Get the client selected in String format
     */
    protected abstract String getClientName();

    /**
     * Get the configuration name in the string format.
     */
    protected abstract String getConfigName();

    /**
     * Get the creation time
     */
    protected abstract String getCreationTime();

    /**
     * Get the name of the SRT for display
     */
    protected abstract String getSrtName();

    /**
     * Get the state
     */
    protected abstract String getState();

    /**
     * Get operation Or state Label for display
     */
    protected abstract String getOperationOrStateLabel();

    /**
     * Get operation Or State Value for display
     */
    protected abstract String getOperationOrState();
}
