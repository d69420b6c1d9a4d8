/*
 * Carries the choices for a vault eject or its preview: the target mode, whether to add reports,
 * and the names that VaultBpcdCommandBuilder turns into vlteject options. The builder checks
 * ejectAVault before ejectASession and trims the strings it uses, so the fields for the chosen
 * mode must be non-null.
 */
package vrts.nbu.admin.icache.vault.dto;

public class EjectCommandParameter
{

    private boolean ejectAVault;
    private boolean ejectASession;
    /**
     * Adds -report to the eject command only; the preview command ignores it.
     */
    private boolean generateReports;
    private String vaultName;
    /**
     * Read only in session mode. It needs at least two tokens split by '/', space or backslash,
     * since the vault name is the second token.
     */
    private String profileName;
    /**
     * May end in a "(...)" note, which the builder cuts off before use.
     */
    private String sessionID;


    public EjectCommandParameter(boolean ejectAVault,boolean ejectASession,boolean generateReports,String vaultName,String profileName,String sessionID)
    {
        super();

        this.ejectAVault=ejectAVault;
        this.ejectASession=ejectASession;
        this.generateReports=generateReports;
        this.vaultName=vaultName;
        this.profileName=profileName;
        this.sessionID=sessionID;
    }



    public boolean isEjectAVault() {
        return ejectAVault;
    }

    public void setEjectAVault(boolean ejectAVault) {
        this.ejectAVault = ejectAVault;
    }

    public boolean isEjectASession() {
        return ejectASession;
    }

    public void setEjectASession(boolean ejectASession) {
        this.ejectASession = ejectASession;
    }

    public boolean isGenerateReports() {
        return generateReports;
    }

    public void setGenerateReports(boolean generateReports) {
        this.generateReports = generateReports;
    }


    public String getVaultName() {
        return vaultName;
    }


    public void setVaultName(String vaultName) {
        this.vaultName = vaultName;
    }

    /**
     * @return the profileName
     */
    public String getProfileName() {
        return profileName;
    }

    /**
     * @param profileName the profileName to set
     */
    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    /**
     * @return the sessionID
     */
    public String getSessionID() {
        return sessionID;
    }

    /**
     * @param sessionID the sessionID to set
     */
    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }


}
