package vrts.nbu.admin.configure.catwiz;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.LightWizardPanel;
import vrts.nbu.admin.NBUApplicationLauncher;
import vrts.nbu.admin.configure.NBCatalogWizardHelper;
import vrts.nbu.admin.configure.ServerInfo;

/**
 * What the pages of the catalog backup configuration wizard get from the
 * wizard: the server's information, the wizard's helper, the launcher that
 * starts other applications of the console, and the page shown.
 */
public interface NBCatWizPanelArgSupplier extends DefaultWizardPanelArgSupplier
{
    public ServerInfo getServerInfo();

    public NBCatalogWizardHelper getWizardHelper();

    public NBUApplicationLauncher getNBUApplicationLauncher();

    public LightWizardPanel getCurrentPanel();
}
