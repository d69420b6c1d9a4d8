/*
 * Holds the values of one tablespace container exactly as given to the constructor and hands them
 * back through getters. There are no setters, so an instance keeps its construction values for its
 * whole life.
 */
package vrts.nbu.admin.icache.dbext.db2.dto;

/**
 * A container of a DB2 tablespace as bpubsdb2 lists it.
 */
public class Container {

    private String id;
    /**
     * type is a number while containerType is text; nothing in this class relates the two.
     */
    private long type;
    private String containerType;
    private String name;
    private long numPages;
    private String status;

    public Container(String id, long type, String containerType, String name, long numPages, String status) {
        this.id = id;
        this.type = type;
        this.containerType = containerType;
        this.name = name;
        this.numPages = numPages;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public long getType() {
        return type;
    }

    public String getContainerType() {
        return containerType;
    }

    public String getName() {
        return name;
    }

    public long getNumPages() {
        return numPages;
    }

    public String getStatus() {
        return status;
    }

} // Container
