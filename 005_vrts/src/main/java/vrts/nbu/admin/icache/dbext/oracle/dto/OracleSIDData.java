package vrts.nbu.admin.icache.dbext.oracle.dto;

/**
 * An object of an Oracle instance: its name and type.
 */
public class OracleSIDData {

    private String name;
    private long type;

    public OracleSIDData(String name, long type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public long getType() {
        return type;
    }

} // OracleSIDData
