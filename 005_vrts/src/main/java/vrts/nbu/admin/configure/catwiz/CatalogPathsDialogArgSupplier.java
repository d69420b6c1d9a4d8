package vrts.nbu.admin.configure.catwiz;

import java.util.Vector;

import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonFrame;

/**
 *  
 * This interface abstracts the info that must be supplied by a client of CatalogPathsDialog
 */
public interface CatalogPathsDialogArgSupplier {
	
    public CommonDialog getCommonDialog();

    public CommonFrame getCommonFrame();
        
    public vrts.nbu.admin.icache.common.adapter.HostGenderDelegate getHostGenderAgent();

    public String getMasterServer();

    public Vector getOriginalServerNames();

    public vrts.nbu.admin.configure.ServerInfo getServerInfo();

    /**
     * Interface members are public even without the modifier, so implementers must declare this
     * method public.
     */
    boolean isWizardMode();
	
    
}
