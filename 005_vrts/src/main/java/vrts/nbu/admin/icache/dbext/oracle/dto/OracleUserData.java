/*
 * Holds an object's name, type, auto-extend setting and status exactly as passed to the
 * constructor. Only getters exist, so the values stay fixed.
 */
package vrts.nbu.admin.icache.dbext.oracle.dto;

/**
 * An object of an Oracle user: name, type, auto-extend setting and status.
 */
public class OracleUserData {

    private String name;
    private String type;
    /**
     * autoExtend and status are kept as strings and are not interpreted here.
     */
    private String autoExtend;
    private String status;

    public OracleUserData(String name, String type, String autoExtend, String status) {
        this.name = name;
        this.type = type;
        this.autoExtend = autoExtend;
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getAutoExtend() {
        return autoExtend;
    }

    public String getStatus() {
        return status;
    }

} // OracleUserData
