package vrts.nbu.admin.icache.deploymentmgmt.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Unknown JSON properties are ignored on deserialization, so extra fields in the input do not make
 * mapping fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeploymentCommandInfo implements Serializable {

    /**
     * Changing this value stops instances serialized under the old value from deserializing.
     */
    private static final long serialVersionUID = 1L;

    // Type of deployment command
    public enum DeploymentType {
    	/**
    	 * Java serialization and Jackson's default both store enum constants by name, so renaming
    	 * a constant breaks reading stored values.
    	 */
    	MANUAL, ADHOC;
    }

    /**
     * argument to specify the type of operation.
     */
    private String operationType;

    /*
     * argument to specify the package on master server to be installed on the
     * remote hosts.
     */
    private String installPackage = "";

    /*
     * specify the media server name which will be used to push package on the
     * node
     */
    private String mediaServer = "";

    /*
     * specify master server name.
     */
    private String masterServer = "";

    /**
     * argument to specify maximum simultaneous jobs that are allowed when
     * pushing packages.
     */
    private String limitJobs = "1";

    /**
     * argument to specify the Hostname of the client for unix and windows.
     */
    private String hostName = "";

    /**
     * argument to specify Deployment type - manual or adhoc
     */
    private DeploymentType type;

    /**
     * argument to specify source of windows certificate information -
     * cert_store/file
     */
    private String winCertSource = "";

    /**
     * arguments and parameters containing settings required in case security
     * is selected.
     */

    /**
     * -win_eca_cert_store for windows
     */
    private String winCertStoreLocn = "";

    /**
     * -win_eca_cert_path argument to be followed by certificate file path for
     * windows.
     */
    private String winCertPath = "";

    /**
     * -win_eca_trust_store_path argument to be followed by trust_store path for
     * windows.
     */
    private String winTrustStoreLocation = "";

    /**
     * -win_eca_private_key_path argument to be followed by private key path for
     * windows.
     */
    private String winPrivateKeyFile = "";

    /**
     * -win_eca_key_passphrasefile argument to be followed by passphrase file
     * path for windows.
     */
    private String winPassphraseFile = "";

    /**
     * -win_eca_crl_check_level argument to be followed by using crl or not for
     * windows.
     */
    private String winCRLSetting = "";

    /**
     * -win_eca_crl_path argument to be followed by crl file path for windows.
     */
    private String winCRLFile = "";

    /**
     * -unix_eca_cert_path argument to be followed by certificate file path for
     * unix.
     */
    private String unixCertPath = "";

    /**
     * -unix_eca_trust_store_path argument to be followed by trust_store path
     * for unix.
     */
    private String unixTrustStoreLocation = "";

    /**
     * -unix_eca_private_key_path argument to be followed by private key path
     * for unix.
     */
    private String unixPrivateKeyFile = "";

    /**
     * -unix_eca_key_passphrasefile argument to be followed by passphrase file
     * path for unix.
     */
    private String unixPassphraseFile = "";

    /**
     * -unix_eca_crl_check_level argument to be followed by using crl or not for
     * unix.
     */
    private String unixCRLSetting = "";

    /**
     * -unix_eca_crl_path argument to be followed by crl file path for unix.
     */
    private String unixCRLFile = "";

    /**
     * -use_existing_certs argument
     */
    private boolean useExistingCertificates = true;

    /**
     * boolean variable for enabling security settings
     */
    private boolean useSecurity = false;

    /**
     * boolean variable for enabling windows or unix deployment
     */
    private boolean generateWindows = false;

    /**
     * Jackson builds instances through this no-arg constructor. Defaults: limitJobs "1",
     * useExistingCertificates true, useSecurity false, generateWindows false, other Strings "".
     */
    public DeploymentCommandInfo() {

    }

    /**
     * Security stays off, so the builder emits no certificate flags. Arguments are stored as
     * given, so a null replaces the "" default.
     */
    public DeploymentCommandInfo(String operationType, String installPackage, String mediaServer,
            String masterServer, String limitJobs, String hostName, DeploymentType type) {
        this.operationType = operationType;
        this.installPackage = installPackage;
        this.mediaServer = mediaServer;
        this.masterServer = masterServer;
        this.limitJobs = limitJobs;
        this.hostName = hostName;
        this.type = type;
    }

    /**
     * useSecurity is always set to true. winCertSource, winCertStoreLocn and generateWindows are
     * not parameters and keep their defaults. So the builder uses the Unix flags until
     * setWindowsOs(true) is called. On Windows it takes the cert store branch until
     * setWinCertSource("file") is called.
     */
    public DeploymentCommandInfo(String operationType, String installPackage, String mediaServer,
            String masterServer, String limitJobs, String hostName,
            DeploymentType type,
            boolean useExistingCertificates,
            String winCertPath, String winTrustStoreLocation, String winPrivateKeyFile,
            String winPassphraseFile, String winCRLSetting, String winCRLFile,
            String unixCertPath, String unixTrustStoreLocation, String unixPrivateKeyFile,
            String unixPassphraseFile, String unixCRLSetting, String unixCRLFile) {

        this.operationType = operationType;
        this.installPackage = installPackage;
        this.mediaServer = mediaServer;
        this.masterServer = masterServer;
        this.limitJobs = limitJobs;
        this.hostName = hostName;
        this.type = type;

        // While this is true, the builder ignores every path below and emits only
        // -use_existing_certs.
        this.useExistingCertificates = useExistingCertificates;

        this.winCertPath = winCertPath;
        this.winTrustStoreLocation = winTrustStoreLocation;
        this.winPrivateKeyFile = winPrivateKeyFile;
        this.winPassphraseFile = winPassphraseFile;

        this.winCRLSetting = winCRLSetting;
        this.winCRLFile = winCRLFile;

        this.unixCertPath = unixCertPath;
        this.unixTrustStoreLocation = unixTrustStoreLocation;
        this.unixPrivateKeyFile = unixPrivateKeyFile;
        this.unixPassphraseFile = unixPassphraseFile;

        this.unixCRLSetting = unixCRLSetting;
        this.unixCRLFile = unixCRLFile;

        this.useSecurity = true;

    }

    /**
     * Copies every field, including winCertSource and winCertStoreLocn, which the other
     * constructors do not take. Strings and the enum are immutable, so the copy shares no mutable
     * state with the source.
     */
    public DeploymentCommandInfo(DeploymentCommandInfo inDeploymentCommandInfo) {
        this.operationType = inDeploymentCommandInfo.getOperationType();
        this.installPackage = inDeploymentCommandInfo.getInstallPackage();
        this.mediaServer = inDeploymentCommandInfo.getMediaServer();
        this.masterServer = inDeploymentCommandInfo.getMasterServer();
        this.limitJobs = inDeploymentCommandInfo.getLimitJobs();
        this.hostName = inDeploymentCommandInfo.getHostName();
        this.type = inDeploymentCommandInfo.getType();
        this.winCertSource = inDeploymentCommandInfo.getWinCertSource();
        this.winCertStoreLocn = inDeploymentCommandInfo.getWinCertStoreLocn();
        this.winCertPath = inDeploymentCommandInfo.getWinCertPath();
        this.winTrustStoreLocation = inDeploymentCommandInfo.getWinTrustStoreLocation();
        this.winPrivateKeyFile = inDeploymentCommandInfo.getWinPrivateKeyFile();
        this.winPassphraseFile = inDeploymentCommandInfo.getWinPassphraseFile();
        this.winCRLSetting = inDeploymentCommandInfo.getWinCRLSetting();
        this.winCRLFile = inDeploymentCommandInfo.getWinCRLFile();
        this.unixCertPath = inDeploymentCommandInfo.getUnixCertPath();
        this.unixTrustStoreLocation = inDeploymentCommandInfo.getUnixTrustStoreLocation();
        this.unixPrivateKeyFile = inDeploymentCommandInfo.getUnixPrivateKeyFile();
        this.unixPassphraseFile = inDeploymentCommandInfo.getUnixPassphraseFile();
        this.unixCRLSetting = inDeploymentCommandInfo.getUnixCRLSetting();
        this.unixCRLFile = inDeploymentCommandInfo.getUnixCRLFile();
        this.useExistingCertificates = inDeploymentCommandInfo.getUseExistingCertificates();
        this.useSecurity = inDeploymentCommandInfo.getSecurity();
        this.generateWindows = inDeploymentCommandInfo.getWindowsOs();
    }

    public DeploymentType getType() {
        return type;
    }

    public void setType(DeploymentType type) {
        this.type = type;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public String getInstallPackage() {
        return installPackage;
    }

    public void setInstallPackage(String installPackage) {
        this.installPackage = installPackage;
    }

    public String getMediaServer() {
        return mediaServer;
    }

    public void setMediaServer(String mediaServer) {
        this.mediaServer = mediaServer;
    }

    public String getMasterServer() {
        return masterServer;
    }

    public void setMasterServer(String masterServer) {
        this.masterServer = masterServer;
    }

    /**
     * Kept as a String, and the builder appends it as is.
     */
    public String getLimitJobs() {
        return limitJobs;
    }

    public void setLimitJobs(String limitJobs) {
        this.limitJobs = limitJobs;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getWinCertSource(){
        return winCertSource;
    }

    /**
     * The builder compares this with "file" exactly. Any other value selects the cert store
     * location.
     */
    public void setWinCertSource(String inCertSource) {
        this.winCertSource = inCertSource;
    }

    public String getWinCertStoreLocn() {
        return winCertStoreLocn;
    }

    public void setWinCertStoreLocn(String inCertStoreLocn) {
        this.winCertStoreLocn = inCertStoreLocn;
    }

    public String getWinCertPath() {
        return winCertPath;
    }

    public String getWinTrustStoreLocation() {
        return winTrustStoreLocation;
    }

    public String getWinPrivateKeyFile() {
        return winPrivateKeyFile;
    }

    public String getWinPassphraseFile() {
        return winPassphraseFile;
    }

    public String getWinCRLSetting() {
        return winCRLSetting;
    }

    public String getWinCRLFile() {
        return winCRLFile;
    }

    public String getUnixCertPath() {
        return unixCertPath;
    }

    public String getUnixTrustStoreLocation() {
        return unixTrustStoreLocation;
    }

    public String getUnixPrivateKeyFile() {
        return unixPrivateKeyFile;
    }

    public String getUnixPassphraseFile() {
        return unixPassphraseFile;
    }

    public String getUnixCRLSetting() {
        return unixCRLSetting;
    }

    public String getUnixCRLFile() {
        return unixCRLFile;
    }

    public boolean getUseExistingCertificates() {
        return useExistingCertificates;
    }

    /**
     * The getter name differs from the field. Jackson derives property names from the getters and
     * setters, so this property is "security", not "useSecurity".
     */
    public boolean getSecurity() {
        return useSecurity;
    }

    /**
     * Jackson names this property "windowsOs". The value selects the Windows or Unix flags in the
     * builder and in toString.
     */
    public boolean getWindowsOs() {
        return generateWindows;
    }

    // setters for attributes containing paths specified by users.
    public void setWinCertPath(String inCertPath) {
        winCertPath = inCertPath;
    }

    public void setWinTrustStoreLocation(String inTrustStoreLocation) {
        winTrustStoreLocation = inTrustStoreLocation;
    }

    public void setWinPrivateKeyFile(String inPrivateKeyFile) {
        winPrivateKeyFile = inPrivateKeyFile;
    }

    public void setWinPassphraseFile(String inPassphraseFile) {
        winPassphraseFile = inPassphraseFile;
    }

    /**
     * The builder adds -win_eca_crl_path only when this is exactly "use_path".
     */
    public void setWinCRLSetting(String inCRLSetting) {
        winCRLSetting = inCRLSetting;
    }

    public void setWinCRLFile(String inCRLFile) {
        winCRLFile = inCRLFile;
    }

    public void setUnixCertPath(String inCertPath) {
        unixCertPath = inCertPath;
    }

    public void setUnixTrustStoreLocation(String inTrustStoreLocation) {
        unixTrustStoreLocation = inTrustStoreLocation;
    }

    public void setUnixPrivateKeyFile(String inPrivateKeyFile) {
        unixPrivateKeyFile = inPrivateKeyFile;
    }

    public void setUnixPassphraseFile(String inPassphraseFile) {
        unixPassphraseFile = inPassphraseFile;
    }

    /**
     * The builder adds -unix_eca_crl_path only when this is exactly "use_path".
     */
    public void setUnixCRLSetting(String inCRLSetting) {
        unixCRLSetting = inCRLSetting;
    }

    public void setUnixCRLFile(String inCRLFile) {
        unixCRLFile = inCRLFile;
    }

    /**
     * When true, the default, the builder emits only -use_existing_certs and skips every
     * certificate path.
     */
    public void setUseExistingCertificates(boolean inUseExistingCertificates) {
        useExistingCertificates = inUseExistingCertificates;
    }

    /**
     * Only turns the security flags on or off. It sets no path, so the "" defaults leave those
     * flags out.
     */
    public void setSecurity(boolean inUseSecurity) {
        useSecurity = inUseSecurity;
    }

    public void setWindowsOs(boolean inGenerateWindows) {
        generateWindows = inGenerateWindows;
    }

    /**
     * The output depends on useSecurity and generateWindows. type, winCertSource, winCertStoreLocn
     * and useExistingCertificates are never included.
     */
    @Override
    public String toString() {
        if (useSecurity) {
            if (generateWindows) {
                return "{operationType=" + operationType + ", installPackage=" + installPackage + "}"
                        + "{mediaServer=" + mediaServer + ", masterServer=" + masterServer + "}"
                        + "{limitJobs=" + limitJobs + ", hostName=" + hostName
                        + ", windows certificate path=" + winCertPath + ")"
                        + "{windows trust store=" + winTrustStoreLocation
                        + ", windows private key file=" + winPrivateKeyFile
                        + ", windows passphrase file=" + winPassphraseFile + ")"
                        + "{windows CRL=" + winCRLSetting + ", windows CRL file=" + winCRLFile + ")";

            } else {
                return "{operationType=" + operationType + ", installPackage=" + installPackage + "}"
                        + "{mediaServer=" + mediaServer + ", masterServer=" + masterServer + "}"
                        + "{limitJobs=" + limitJobs + ", hostName=" + hostName
                        + ", unix certificate file=" + unixCertPath + ")"
                        + "{unix trust store=" + unixTrustStoreLocation
                        + ", unix private key file=" + unixPrivateKeyFile
                        + ", unix passphrase file=" + unixPassphraseFile + ")"
                        + "{unix CRL=" + unixCRLSetting + ", unix CRL file=" + unixCRLFile + ")";
            }
        } else {
            return "{operationType=" + operationType + ", installPackage=" + installPackage + "}"
                    + "{mediaServer=" + mediaServer + ", masterServer=" + masterServer + "}"
                    + "{limitJobs=" + limitJobs + ", hostName=" + hostName + "}";
        }
    }
}
