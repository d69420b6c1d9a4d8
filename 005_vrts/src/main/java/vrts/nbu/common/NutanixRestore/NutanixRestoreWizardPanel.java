/*
 * Abstract base for the Nutanix restore wizard pages. The constructor hands the wizard image,
 * header texts and body gap to FormattedWizardPanel, stores the shared wizard info and argument
 * supplier, then builds the body through the subclass's createMainPanel. It also supplies a lazily
 * created help topic and a helper listing host names of VM servers whose type name equals the AHV
 * label.
 */
package vrts.nbu.common.NutanixRestore;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.security.auth.Subject;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.vmware.VMServerHostCLIAgent;
import vrts.nbu.admin.icache.vmware.dto.VMServerHostInfo;
import vrts.nbu.client.JBP.RestoreTreeNodeArgSupplier;
import vrts.shared.utilities.SharedUtil;

/*This class creates nutanix restore wizard panel
 */
public abstract class NutanixRestoreWizardPanel extends FormattedWizardPanel {

    protected HelpTopicInfo m_helpTopicInfo;
    protected NutanixRestoreWizardInfo m_nutanixRestoreWizardInfo;
    protected RestoreTreeNodeArgSupplier m_argSupplier;

    public NutanixRestoreWizardPanel(int panelIndex,
            NutanixRestoreWizardInfo wizardInfo, String labelHeader,
            String subHeader, int maintextBodyGap, RestoreTreeNodeArgSupplier argSupplier) {

        // wizardInfo must be non-null, since getWizard is called on it while building this super
        // call.
        super(panelIndex, SharedUtil
                .getImage(SharedUtil.getURL(vrts.nbu.LocalizedConstants.GF_GSwizard)),
                wizardInfo.getWizard(), labelHeader, subHeader, null, null, 0,
                maintextBodyGap);
        m_nutanixRestoreWizardInfo = wizardInfo;
        m_argSupplier = argSupplier;
        // Runs after both fields are set, so createMainPanel can read them, but it runs inside
        // this constructor, before any field initializers of the subclass have executed.
        setBody(createMainPanel());
    }

    protected abstract Component createMainPanel();

    protected void populateInformation() {
    }

    public boolean helpPageAvailableHere() {
        return true;
    }

    public void cleanup() {
    }

    public boolean isBusy() {
        return false;
    }

    public HelpTopicInfo getHelpTopicInfo() {
        String helpSet = "Client";
        // Built on first request and reused afterwards, so every call returns the same instance.
        if (m_helpTopicInfo == null) {
            m_helpTopicInfo = new HelpTopicInfo(helpSet,
                    "IDD_AHV_VM_OPTIONS");
        }
        return m_helpTopicInfo;
    }

    protected List<String> getVMServerHostList() {
        List<String> fetchedAppServer = new ArrayList<>();
        List<VMServerHostInfo> fetchedList = null;
        Subject subj = m_argSupplier.getJBPConfig().barDelegate.getSubject();
        try {
            VMServerHostCLIAgent vmserverObj = new VMServerHostCLIAgent(subj,
                    m_argSupplier.getJBPConfig().getServerName());

            fetchedList = vmserverObj.getVMServerHostList_HMI();

        } catch (PortalException e) {
            // A PortalException leaves fetchedList null, so after the dialog the method returns an
            // empty list instead of throwing; failures in getJBPConfig or getSubject above the try
            // are not caught here.
            AttentionDialog.showMessageDialog(null,
                    vrts.nbu.client.JBP.LocalizedConstants.Ntnx_FetchAppServerErrMessage,
                    vrts.nbu.client.JBP.LocalizedConstants.Vsphere_RestoreVirtualMachineOption_PageTitile);
        }

        if (fetchedList != null) {
            for (int i = 0; i < fetchedList.size(); i++) {
                // Keeps matching hosts in fetched order, duplicates included; the type name must
                // equal the AHV label exactly.
                if (vrts.nbu.admin.icache.LocalizedConstants.LB_VM_NUTANIX_AHV
                        .equals(fetchedList.get(i).getVMServerType().getName())) {
                    fetchedAppServer.add(fetchedList.get(i).getHostName());
                }
            }
        }
        return fetchedAppServer;

    }
}
