/*
 * Holds every value needed to build an nbinstallcmd command line: operation, package and server
 * names, target hosts, Windows and Unix certificate settings, security flags and component
 * options. NbinstallcmdCommandBuilder reads it through the getters, and Jackson can fill it while
 * ignoring unknown JSON properties. Most string fields start as empty strings so the builder's
 * isEmpty and equals calls work on an unset object, while operationType, hostNameList and type
 * start as null. A copy constructor duplicates an instance, and toString gives a log summary that
 * shows certificate settings only when security is on.
 */
package vrts.nbu.admin.icache.deploymentmgmt.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import vrts.common.utilities.FeatureToggle;

/**
 *
 * Data container for deployment command information.
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeploymentCommandInfo implements Serializable
{
    /**
     * Fixed serialization version: default Java serialization tolerates added fields under the
     * same value, but changing a field's type breaks reading older serialized data.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Values for the type field, which starts as null until setType is called and is carried over
     * by the copy constructor.
     */
    public static enum DeploymentType
    {
        MANUAL, ADHOC
    };
    
    /**
     * No default here, so this is null until set; the builder passes it straight to
     * getShellSafeString.
     */
    private String operationType;
    private String installPackage = "";
    private String mediaServer = "";
    private String masterServer = "";
    /**
     * Job limit held as a string with a default of "1"; it is copied and printed by toString, but
     * the command builder does not read it.
     */
    private String limitJobs = "1";
    /**
     * Held by reference exactly as set; null entries are allowed and are skipped by the builder
     * when it joins host names.
     */
    private String[] hostNameList;
    private DeploymentType type;
    
    // Windows certificate parameters
    private String winCertSource = "";
    /**
     * Empty-string defaults mean "not set": the builder omits each option whose value is empty,
     * and because it calls isEmpty on these values directly, passing null to a setter makes
     * building throw a NullPointerException.
     */
    private String winCertStoreLocn = "";
    private String winCertPath = "";
    private String winTrustStoreLocation = "";
    private String winPrivateKeyFile = "";
    private String winPassphraseFile = "";
    /**
     * A value of "use_path" is the only setting that also makes the builder pass winCRLFile; the
     * Unix pair below follows the same rule.
     */
    private String winCRLSetting = "";
    private String winCRLFile = "";
    
    // Unix certificate parameters
    private String unixCertPath = "";
    private String unixTrustStoreLocation = "";
    private String unixPrivateKeyFile = "";
    private String unixPassphraseFile = "";
    private String unixCRLSetting = "";
    private String unixCRLFile = "";
   
    /**
     * Defaults to true, so an object with only security switched on yields just
     * -use_existing_certs and no certificate paths.
     */
    private boolean useExistingCertificates = true;
    /**
     * Exposed as getSecurity and setSecurity, so bean-based tools such as Jackson see this
     * property as "security", not "useSecurity".
     */
    private boolean useSecurity = false;
    /**
     * Exposed as getWindowsOs and setWindowsOs; in the builder it picks Windows or Unix options
     * for a single host, and in toString it picks which certificate block is printed.
     */
    private boolean generateWindows = false;
    /**
     * The builder passes this only when feature toggle 1 is on and the trimmed value is non-empty
     * and does not end with '='.
     */
    private String  deploymentOptions = "";

    public DeploymentCommandInfo()
    {
    }
    
    /*
     * Copy constructor
     */
    public DeploymentCommandInfo(DeploymentCommandInfo inDeploymentCommandInfo)
    {
        // Copy the simple fields
        operationType = inDeploymentCommandInfo.getOperationType();
        // Strings, booleans and the enum are immutable, so copying their references gives an
        // independent copy; only the host array needs its own copy.
        installPackage = inDeploymentCommandInfo.getInstallPackage();
        mediaServer = inDeploymentCommandInfo.getMediaServer();
        masterServer = inDeploymentCommandInfo.getMasterServer();
        limitJobs = inDeploymentCommandInfo.getLimitJobs();
        type = inDeploymentCommandInfo.getType();
        
        // Copy the windows params
        winCertSource = inDeploymentCommandInfo.getWinCertSource();
        winCertStoreLocn = inDeploymentCommandInfo.getWinCertStoreLocn();
        winCertPath = inDeploymentCommandInfo.getWinCertPath();
        winTrustStoreLocation = inDeploymentCommandInfo.getWinTrustStoreLocation();
        winPrivateKeyFile = inDeploymentCommandInfo.getWinPrivateKeyFile();
        winPassphraseFile = inDeploymentCommandInfo.getWinPassphraseFile();
        winCRLSetting = inDeploymentCommandInfo.getWinCRLSetting();
        winCRLFile = inDeploymentCommandInfo.getWinCRLFile();
        
        // Copy the unix params
        unixCertPath = inDeploymentCommandInfo.getUnixCertPath();
        unixTrustStoreLocation = inDeploymentCommandInfo.getUnixTrustStoreLocation();
        unixPrivateKeyFile = inDeploymentCommandInfo.getUnixPrivateKeyFile();
        unixPassphraseFile = inDeploymentCommandInfo.getUnixPassphraseFile();
        unixCRLSetting = inDeploymentCommandInfo.getUnixCRLSetting();
        unixCRLFile = inDeploymentCommandInfo.getUnixCRLFile();
        
        // Copy the security parameters
        useExistingCertificates = inDeploymentCommandInfo.getUseExistingCertificates();
        useSecurity = inDeploymentCommandInfo.getSecurity();
        generateWindows = inDeploymentCommandInfo.getWindowsOs();

        // Copy the deployment options
        deploymentOptions = inDeploymentCommandInfo.getDeploymentOptions();
        
        // Copy the hostname list
        if (inDeploymentCommandInfo.getHostNameList() != null)
        {
            // clone gives this object its own array, so later changes to the source array's
            // elements do not show up here; a null source list leaves hostNameList null.
            hostNameList = inDeploymentCommandInfo.getHostNameList().clone();
        }
    }
    
    public DeploymentType getType()
    {
        return type;
    }

    public void setType(DeploymentType type)
    {
        this.type = type;
    }

    public String getOperationType()
    {
        return operationType;
    }

    public void setOperationType(String inOperationType)
    {
        this.operationType = inOperationType;
    }

    public String getInstallPackage()
    {
        return installPackage;
    }

    public void setInstallPackage(String inInstallPackage)
    {
        this.installPackage = inInstallPackage;
    }

    public String getMediaServer()
    {
        return mediaServer;
    }

    public void setMediaServer(String inMediaServer)
    {
        this.mediaServer = inMediaServer;
    }

    public String getMasterServer()
    {
        return masterServer;
    }

    public void setMasterServer(String inMasterServer)
    {
        this.masterServer = inMasterServer;
    }

    public String getLimitJobs()
    {
        return limitJobs;
    }

    public void setLimitJobs(String inLimitJobs)
    {
        this.limitJobs = inLimitJobs;
    }

    /**
     * Returns the internal array itself, not a copy, so changes made through it alter this object.
     */
    public String[] getHostNameList()
    {
        return hostNameList;
    }

    /**
     * Stores the caller's array without copying it, unlike the copy constructor.
     */
    public void setHostNameList(String[] inHostNames)
    {
        this.hostNameList = inHostNames;
    }

    public String getWinCertSource()
    {
        return winCertSource;
    }

    public void setWinCertSource(String inCertSource)
    {
        this.winCertSource = inCertSource;
    }

    public String getWinCertStoreLocn()
    {
        return winCertStoreLocn;
    }

    public void setWinCertStoreLocn(String inWinCertStoreLocn)
    {
        this.winCertStoreLocn = inWinCertStoreLocn;
    }

    public String getWinCertPath()
    {
        return winCertPath;
    }

    public String getWinTrustStoreLocation()
    {
        return winTrustStoreLocation;
    }

    public String getWinPrivateKeyFile()
    {
        return winPrivateKeyFile;
    }

    public String getWinPassphraseFile()
    {
        return winPassphraseFile;
    }

    public String getWinCRLSetting()
    {
        return winCRLSetting;
    }

    public String getWinCRLFile()
    {
        return winCRLFile;
    }

    public String getUnixCertPath()
    {
        return unixCertPath;
    }

    public String getUnixTrustStoreLocation()
    {
        return unixTrustStoreLocation;
    }

    public String getUnixPrivateKeyFile()
    {
        return unixPrivateKeyFile;
    }

    public String getUnixPassphraseFile()
    {
        return unixPassphraseFile;
    }

    public String getUnixCRLSetting()
    {
        return unixCRLSetting;
    }

    public String getUnixCRLFile()
    {
        return unixCRLFile;
    }

    public boolean getUseExistingCertificates()
    {
        return useExistingCertificates;
    }

    public boolean getSecurity()
    {
        return useSecurity;
    }

    public boolean getWindowsOs()
    {
        return generateWindows;
    }

    public void setWinCertPath(String certPath)
    {
        this.winCertPath = certPath;
    }

    public void setWinTrustStoreLocation(String trustStoreLocation)
    {
        this.winTrustStoreLocation = trustStoreLocation;
    }

    public void setWinPrivateKeyFile(String privateKeyFile)
    {
        this.winPrivateKeyFile = privateKeyFile;
    }

    public void setWinPassphraseFile(String passphraseFile)
    {
        this.winPassphraseFile = passphraseFile;
    }

    public void setWinCRLSetting(String CRLSetting)
    {
        this.winCRLSetting = CRLSetting;
    }

    public void setWinCRLFile(String CRLFile)
    {
        this.winCRLFile = CRLFile;
    }

    public void setUnixCertPath(String certPath)
    {
        this.unixCertPath = certPath;
    }

    public void setUnixTrustStoreLocation(String trustStoreLocation)
    {
        this.unixTrustStoreLocation = trustStoreLocation;
    }

    public void setUnixPrivateKeyFile(String privateKeyFile)
    {
        this.unixPrivateKeyFile = privateKeyFile;
    }

    public void setUnixPassphraseFile(String passphraseFile)
    {
        this.unixPassphraseFile = passphraseFile;
    }

    public void setUnixCRLSetting(String CRLSetting)
    {
        this.unixCRLSetting = CRLSetting;
    }

    public void setUnixCRLFile(String CRLFile)
    {
        this.unixCRLFile = CRLFile;
    }

    public void setUseExistingCertificates(boolean useExistingCertificates)
    {
        this.useExistingCertificates = useExistingCertificates;
    }

    public void setSecurity(boolean useSecurity)
    {
        this.useSecurity = useSecurity;
    }

    public void setWindowsOs(boolean generateWindows)
    {
        this.generateWindows = generateWindows;
    }

    public String getDeploymentOptions()
    {
        return deploymentOptions;
    }

    public void setDeploymentOptions(String deploymentOptions)
    {
        this.deploymentOptions = deploymentOptions;
    }

    @Override
    public String toString()
    {
        // Builds brace-delimited groups; for example, operationType "upgrade" and package "pkg"
        // start the text with {operationType=upgrade, installPackage=pkg}.
        StringBuilder commandInfoStr = new StringBuilder();
        commandInfoStr.append("{operationType=").append(operationType)
                .append(", installPackage=").append(installPackage)
                .append("}");
        
        commandInfoStr.append("{mediaServer=").append(mediaServer)
                .append(", masterServer=").append(masterServer)
                .append("}");
        
        commandInfoStr.append("{limitJobs=").append(limitJobs);

        // Deployment options appear inside the limitJobs group only when feature toggle 1 is on,
        // the same toggle the builder checks before passing them.
        if (FeatureToggle.isFeatureEnabled(1))
        {
            commandInfoStr.append(", deployment options=").append(deploymentOptions);
        }
        commandInfoStr.append("}");
        
        // Display this information only if security options are enabled
        if (useSecurity)
        {    
            // Chooses Windows or Unix by generateWindows alone, whereas the builder adds both sets
            // when more than one host is named, so a multi-host summary can list fewer options
            // than the command carries.
            if (generateWindows)
            {
                commandInfoStr.append("{windows certificate path=").append(winCertPath)
                        .append(", windows trust store=").append(winTrustStoreLocation)
                        .append("}");
                
                commandInfoStr.append("{windows private key file=").append(winPrivateKeyFile)
                        .append(", windows passphrase file=").append(winPassphraseFile)
                        .append("}");

                commandInfoStr.append("{windows CRL=").append(winCRLSetting)
                        .append(", windows CRL file=").append(winCRLFile)
                        .append("}");
            } else {
                // What is printed are the file paths and settings held in this object, not the
                // contents of the key or passphrase files.
                commandInfoStr.append("{unix certificate file=").append(unixCertPath)
                        .append(", unix trust store=").append(unixTrustStoreLocation)
                        .append("}");
                
                commandInfoStr.append("{unix private key file=").append(unixPrivateKeyFile)
                        .append(", unix passphrase file=").append(unixPassphraseFile)
                        .append("}");

                commandInfoStr.append("{unix CRL=").append(unixCRLSetting)
                        .append(", unix CRL file=").append(unixCRLFile)
                        .append("}");
            }
        }
        return commandInfoStr.toString();
    }
}
