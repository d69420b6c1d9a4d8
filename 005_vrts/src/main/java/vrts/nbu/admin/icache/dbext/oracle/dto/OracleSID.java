/*
 * Stores an instance's SID name, home directory, init file and version as given to the
 * constructor. Only getters exist, so the values are fixed.
 */
package vrts.nbu.admin.icache.dbext.oracle.dto;

/**
 * An Oracle instance (SID) with its Oracle home, init file and version.
 */
public class OracleSID {

    private String sidName;
    private String oracleHome;
    private String initFile;
    /**
     * version is kept as text and is never parsed or compared here.
     */
    private String version;

    public OracleSID(String sidName, String oracleHome, String initFile, String version) {
        this.sidName = sidName;
        this.oracleHome = oracleHome;
        this.initFile = initFile;
        this.version = version;
    }

    public String getSidName() {
        return sidName;
    }

    public String getOracleHome() {
        return oracleHome;
    }

    public String getInitFile() {
        return initFile;
    }

    public String getVersion() {
        return version;
    }

} // OracleSID
