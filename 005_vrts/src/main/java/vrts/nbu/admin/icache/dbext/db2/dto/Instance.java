package vrts.nbu.admin.icache.dbext.db2.dto;

/**
 * A DB2 instance as bpubsdb2 lists it: its name and location.
 */
public class Instance {

    private String name;
    private String location;

    public Instance(String name, String location) {
        this.name = name;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }

} // Instance
