package vrts.nbu.admin.bmr;

import java.awt.Dialog;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.bmr.db.Bmr;

/**
 * DDRPropertiesArgsSupplier holds the arguments passed to a DDR properties dialog.
 *
 */


class DDRPropertiesArgsSupplier {
    /**
     * Fields are package-private and read directly. Only editable and configName have explicit
     * defaults: false and null.
     */
    UIArgumentSupplier uiArgs;   // An application-global argument-supplier
    Dialog parent;
    String client;
    Bmr bmr;
    Object bmrObject;
    int pane;
    boolean editable = false; //check for if its editable
    String configName = null;  // name of the config
    int configType;  // config type
    long bmrObjectId;  // bmr id

    // Make all of our fields accessible to our peers.
}
