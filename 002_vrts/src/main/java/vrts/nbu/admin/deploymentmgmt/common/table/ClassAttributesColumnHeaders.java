/*
 * Builds, once at class load, a static array of localized header strings indexed by the model
 * column offsets from ClassAttributesModelConstants.
 */
package vrts.nbu.admin.deploymentmgmt.common.table;

import vrts.nbu.admin.deploymentmgmt.LocalizedConstants;

/**
 * Column headers of the class attributes table.
 */
class ClassAttributesColumnHeaders implements ClassAttributesModelConstants, LocalizedConstants {

    /**
     * Sized by MAX_CLASS_ATTRIBUTES_COLUMNS (5) and filled at offsets 0 to 4; a new column needs a
     * slot here or its header stays null.
     */
    static final String[] array;
    static {

        // initializing localized strings
        array = new String[ClassAttributesModelConstants.MAX_CLASS_ATTRIBUTES_COLUMNS];
        array[NAME_OFFSET] = HEADER_CLASS;
        array[PACKAGE_OFFSET] = DEPLOYMENT_ATTRIBUTES_PACKAGE_COL;
        array[MEDIA_SERVER_OFFSET] = DEPLOYMENT_ATTRIBUTES_MEDIA_SERVER_COL;
        array[LIMIT_SIMUL_UPDATE_OFFSET] = DEPLOYMENT_ATTRIBUTES_LIMIT_SIM_UPGRADE_COL;
        array[JAVAGUI_JRE_OFFSET] = DEPLOYMENT_ATTRIBUTES_JAVAGUI_JRE_COL;
    }

    /**
     * Returns 5.
     */
    static int getColumnCount() {
        return array.length;
    }

}
