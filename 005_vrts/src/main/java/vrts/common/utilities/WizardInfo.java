package vrts.common.utilities;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.ServerPortal;

/**
 * The data a wizard's pages share: the console's argument supplier and the server portal through
 * which the pages reach the server.
 */
public class WizardInfo {

    private final UIArgumentSupplier uiArgumentSupplier;
    private final ServerPortal serverPortal;
    private CommonFormattedWizard wizard;

    public WizardInfo(UIArgumentSupplier uiArgumentSupplier, ServerPortal serverPortal) {
        this.uiArgumentSupplier = uiArgumentSupplier;
        this.serverPortal = serverPortal;
    }

    /** The argument supplier of the wizard's window. */
    public UIArgumentSupplier getUIargs() {
        return uiArgumentSupplier;
    }

    /** The wizard that shows the pages. */
    public void setWizard(CommonFormattedWizard wizard) {
        this.wizard = wizard;
    }

    public CommonFormattedWizard getWizard() {
        return wizard;
    }

    public ServerPortal getServerPortal() {
        return serverPortal;
    }
}
