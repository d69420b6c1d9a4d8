/*
 * Carries a template's three text values from the constructor to the getters. With no setters they
 * stay as constructed, and null values are kept if passed in.
 */
package vrts.nbu.admin.icache.dbext.oracle.dto;

/**
 * An Oracle database template: its name, type and description.
 */
public class DatabaseTemplate {

    private String name;
    private String type;
    private String description;

    public DatabaseTemplate(String name, String type, String description) {
        this.name = name;
        this.type = type;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

} // DatabaseTemplate
