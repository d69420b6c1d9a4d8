/*
 * Provides the first wizard step, where the user chooses between searching for virtual machines
 * and browsing them. For browsing, the user also picks one of two views. The view buttons are
 * disabled and cleared while search is chosen. They are enabled, with rbvCloudView preselected,
 * whenever browse is chosen. getNextPanel routes to panel 3 for browse or panel 1 for search.
 * getNextArgument writes the search type and, for browse only, the browse type into the shared
 * wizard info before passing it on.
 */
package vrts.nbu.client.JBP.vmMachinesWizard;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.HelpTopicInfo;

/**
 * This class implements the VM Method Selection panel on VM Machine wizard.
 * The class highlights the various methods of searching for the Virtual Machines.
 *
 *
 */
public class VMSelectionMethodPanel extends VmMachinesWizardPanel implements LocalizedConstants, VmMachinesWizardConstants {

    /**
     * Shared wizard state; getNextArgument fills it from the radio buttons and hands it to the
     * next panel.
     */
    private VmMachinesWizardInfo m_VMMachinesWizardInfo = null;

    /**
     * rbSearchVirtualMachines and rbBrowseVirtualMachines share one group, so exactly one is on,
     * and search is on by default.
     */
    private JVRadioButton rbSearchVirtualMachines;
    private JVRadioButton rbBrowseVirtualMachines;
    /**
     * rbvCloudView and rbvSphereView form a second group, which is usable only while browse is
     * chosen.
     */
    private JVRadioButton rbvCloudView;
    private JVRadioButton rbvSphereView;

    /**
     * Constructor
     *
     * @param vmMachinesWizardInfo VmMachinesWizardInfo
     */
    public VMSelectionMethodPanel(VmMachinesWizardInfo vmMachinesWizardInfo) {
        super(0, vmMachinesWizardInfo, VmMachines_WizardTitle, VmMachines_BrowseVM_SubTitile);
        m_VMMachinesWizardInfo = vmMachinesWizardInfo;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * vrts.nbu.client.JBP.vmMachinesWizard.VmMachinesWizardPanel#initialize(
     * java.lang.Object )
     */
    @Override
    public void initialize(Object _obj) {
        cancelButton.setText(BT_Cancel);
        cancelButton.setEnabled(true);
        setFooterText(VmMachine_Footer_Text);
        setFirstTimeShown(false);
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * vrts.nbu.client.JBP.vmMachinesWizard.VmMachinesWizardPanel#createMainPanel
     * ()
     */
    @Override
    protected Component createMainPanel() {

        JPanel panel = new JPanel(new GridBagLayout());
        Insets insets = new Insets(5, 5, 5, 5);

        // Two groups are used so that picking a view does not deselect the browse option.
        ButtonGroup rgSearchVirtualMachines = new ButtonGroup();
        ButtonGroup rgvSphereCloudView = new ButtonGroup();

        rbSearchVirtualMachines = new JVRadioButton(VmMachine_Search_Virtual_MachinesLabel);
        // Search is the default, which is why the view buttons start disabled.
        rbSearchVirtualMachines.setSelected(true);

        rbBrowseVirtualMachines = new JVRadioButton(VmMachine_Browse_Virtual_MachinesLabel);

        rgSearchVirtualMachines.add(rbSearchVirtualMachines);
        rgSearchVirtualMachines.add(rbBrowseVirtualMachines);

        rbvCloudView = new JVRadioButton(VmMachine_Browse_VsphereLabel);
        rbvSphereView = new JVRadioButton(VmMachine_Browse_VCloudLabel);
        rbvCloudView.setEnabled(false);
        rbvSphereView.setEnabled(false);

        rgvSphereCloudView.add(rbvCloudView);
        rgvSphereCloudView.add(rbvSphereView);

        rbSearchVirtualMachines.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent event) {
                rbvCloudView.setEnabled(false);
                rbvSphereView.setEnabled(false);
                // Clearing leaves neither view selected; this is harmless because getNextArgument
                // reads the views only when browse is chosen.
                rgvSphereCloudView.clearSelection();

            }
        });

        rbBrowseVirtualMachines.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent event) {
                rbvCloudView.setEnabled(true);
                rbvSphereView.setEnabled(true);
                // Runs every time browse is activated, so switching back to browse resets the view
                // to rbvCloudView and drops an earlier choice of rbvSphereView.
                rbvCloudView.setSelected(true);
            }
        });

        // searchTypePanel
        JPanel searchTypePanel = new JPanel(new GridBagLayout());
        searchTypePanel.setBorder(BorderFactory.createTitledBorder(VmMachine_Selection_Method_Label));
        int gridY = 0;
        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = gridY++;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // Only this first row sets weightx to 1.0. The single column still takes the full width,
        // and every row fills it horizontally.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.insets = insets;
        searchTypePanel.add(rbSearchVirtualMachines, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = gridY++;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.insets = insets;
        searchTypePanel.add(rbBrowseVirtualMachines, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = gridY++;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        // The larger left inset indents the two view options beneath the browse option.
        gridBagConstraints.insets = new Insets(5, 15, 5, 5);
        searchTypePanel.add(rbvCloudView, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = gridY++;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.insets = new Insets(5, 15, 5, 5);
        searchTypePanel.add(rbvSphereView, gridBagConstraints);

        // add search options panel to main panel
        gridY = 0;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = gridY++;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.insets = insets;
        panel.add(searchTypePanel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = gridY++;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = insets;
        // This empty label takes all leftover vertical space through weighty 1.0, which keeps the
        // options box pinned to the top.
        panel.add(new JVLabel(), gridBagConstraints);

        return panel;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * vrts.nbu.client.JBP.vmMachinesWizard.VmMachinesWizardPanel#getNextPanel()
     */
    @Override
    public int getNextPanel() {
        // Browse leads to panel 3 and search to panel 1; VMSearchResultPanel also steps back to
        // panel 1.
        if (rbBrowseVirtualMachines.isSelected()) {
            return 3;
        } else {
            return 1;
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * vrts.nbu.client.JBP.vmMachinesWizard.VmMachinesWizardPanel#getPreviousPanel
     * ()
     */
    @Override
    public int getPreviousPanel() {
        // There is no previous panel, because this is the entry step of the wizard.
        return -1;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * vrts.nbu.client.JBP.vmMachinesWizard.VmMachinesWizardPanel#getNextArgument
     * ()
     */
    @Override
    public Object getNextArgument() {
        // Search type is 1 for search and 2 otherwise. Since the two buttons are grouped,
        // "otherwise" means browse.
        m_VMMachinesWizardInfo.setSearchType(rbSearchVirtualMachines.isSelected() ? 1 : 2);

        if (rbBrowseVirtualMachines.isSelected()) {
            // if vcloud, then set the type to browseByvCloud
            // otherwise, the browse by vsphere
            m_VMMachinesWizardInfo.setBrowseType(rbvCloudView.isSelected() ? browseByvCloud : browseByvSphere);
        }

        // The same shared instance is returned, now carrying the chosen types.
        return m_VMMachinesWizardInfo;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * vrts.nbu.client.JBP.vmMachinesWizard.VmMachinesWizardPanel#getHelpTopicInfo
     * ()
     */
    @Override
    public HelpTopicInfo getHelpTopicInfo() {
        String helpSet = "Client";
        if (m_helpTopicInfo == null) {
            // Created on first request and cached in the inherited field.
            m_helpTopicInfo = new HelpTopicInfo(helpSet, "VM_METHOD_SELECTION_PANEL");
        }
        return m_helpTopicInfo;
    }

}
