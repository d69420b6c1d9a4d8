/*
 * Declares seven vault calls; all except terminateVaultOperation may throw PortalException, and
 * IVaultPortal repeats each signature unchanged.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.vault.dto.EjectCommandParameter;
import vrts.nbu.admin.icache.vault.dto.PreviewOutputParameter;
import vrts.nbu.admin.icache.vault.dto.StartVaultSessionParameter;

/**
 * The vault operations that the vault portal runs as vault commands on the
 * master server.
 */
public interface IVaultCLIAgent {

    public void performVaultEject(EjectCommandParameter ejectCommandParameter, String hostName) throws PortalException;
    /**
     * Takes the same EjectCommandParameter type as performVaultEject, but with the host name
     * first, and returns a PreviewOutputParameter.
     */
    public PreviewOutputParameter performVaultPreview(String hostName, EjectCommandParameter parameter) throws PortalException;
    public void performStartVaultSession(StartVaultSessionParameter parameterObject) throws PortalException;
    public String[] fetchCatalogPaths() throws PortalException;
    public String[] fetchACSRobotNames(int rn, String rt, String rh, String serverName) throws PortalException;
    /**
     * Returns a boxed Integer rather than an int, so null is a possible result.
     */
    public Integer fetchTLDTL8RobotInfo(int rn, String rt, String robotHost) throws PortalException;
    public void terminateVaultOperation();

} // IVaultCLIAgent
