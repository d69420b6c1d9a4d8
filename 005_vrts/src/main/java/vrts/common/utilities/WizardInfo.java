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

    public WizardInfo(UIArgumentSupplier uiArgumentSupplier, ServerPortal serverPortal) {
        this.uiArgumentSupplier = uiArgumentSupplier;
        this.serverPortal = serverPortal;
    }

    public UIArgumentSupplier getUIArgumentSupplier() {
        return uiArgumentSupplier;
    }

    public ServerPortal getServerPortal() {
        return serverPortal;
    }
}
