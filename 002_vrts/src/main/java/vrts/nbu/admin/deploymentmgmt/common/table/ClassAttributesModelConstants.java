/*
 * Fixes the model-side order of the class attributes table columns, from the name at 0 to the Java
 * GUI and JRE column at 4.
 */
package vrts.nbu.admin.deploymentmgmt.common.table;

/**
 * constants used by table model of class attributes
 */
public interface ClassAttributesModelConstants {
    public final static int NAME_OFFSET = 0;
    public final static int PACKAGE_OFFSET = 1;
    public final static int MEDIA_SERVER_OFFSET = 2;
    public final static int LIMIT_SIMUL_UPDATE_OFFSET = 3;
    public final static int JAVAGUI_JRE_OFFSET = 4;
    /**
     * Keep this one above the highest offset, because it sizes the header array.
     */
    public final static int MAX_CLASS_ATTRIBUTES_COLUMNS = 5;
    
}
