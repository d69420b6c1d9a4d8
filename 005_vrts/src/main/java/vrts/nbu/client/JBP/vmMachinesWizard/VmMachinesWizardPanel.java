/*
 * Forms the base of every VM selection wizard page. It passes the shared info object's argument
 * supplier and the headers to FormattedWizardPanel, builds the body through the subclass's
 * createMainPanel, and gives default hooks for validation, reset and busy state that the wizard
 * calls.
 */
package vrts.nbu.client.JBP.vmMachinesWizard;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;

/**
 * <p>Title: VM machines wizard panel </p>
 * <p>Description: this a common class for all panels of the VM machines
 *                 wizard that handles common things.</p>
 *
 */
public abstract class VmMachinesWizardPanel
        extends FormattedWizardPanel
        implements LocalizedConstants {
    protected VmMachinesWizardInfo m_VmMachinesWizardInfo;

    protected HelpTopicInfo m_helpTopicInfo;

    public VmMachinesWizardPanel(
            int _panelId, VmMachinesWizardInfo vmMachinesWizardInfo,
            String _mainHeader, String _subHeader) {
        super(_panelId, null /* iconData */, vmMachinesWizardInfo.getDefaultWizardArgSupplier(),
                _mainHeader, _subHeader, null /* bodyHeader */, null /* body */,
                0 /* numSteps */, 0 /* stepIndex */);

        m_VmMachinesWizardInfo = vmMachinesWizardInfo;

        // createMainPanel runs from this constructor, before a subclass's own fields are
        // initialized, so it may rely only on m_VmMachinesWizardInfo, which is assigned just
        // above.
        setBody(createMainPanel());

        setFooterText(LB_To_continue_click_Next);
    }

    protected abstract Component createMainPanel();

    public void cleanup() {
    }

    public boolean isBusy() {
        return false;
    }

    public boolean helpPageAvailableHere() {
        return true;
    }

    protected JPanel getTextPanel(String _text, int _columns) {
        MultilineLabel text = new MultilineLabel(_text);
        JPanel panel = new JPanel(new GridBagLayout());

        text.setColumns(_columns);
        text.setSize(getPreferredWidth(), 1);

        GUIHelper.addTo(panel, text, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 1.0, 0.0);
        return panel;
    }

    /**
     * The default accepts every page; VmMachinesWizard stays on the page when an override returns
     * false.
     */
    protected boolean validatePage() {
        return true;
    }

    protected void resetPage() {
    }

    /**
     * Exposed so the wizard can relabel this page's Next button before moving on.
     */
    public CommonImageButton getNextButton() {
        return nextButton;
    }
}
