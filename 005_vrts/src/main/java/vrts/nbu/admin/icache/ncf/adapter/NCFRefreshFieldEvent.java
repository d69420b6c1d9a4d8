/*
 * Carries the field-details map that NCFDelegate.getFieldDetails delivers to fieldInfoUpdated,
 * stored and returned as given.
 */
package vrts.nbu.admin.icache.ncf.adapter;

import java.util.EventObject;
import java.util.HashMap;

public class NCFRefreshFieldEvent extends EventObject {

    private HashMap fields = null;

    public NCFRefreshFieldEvent(Object object, HashMap fields) {
        super(object);

        this.fields = fields;
    }

    public HashMap getFields() {
        return this.fields;
    }

}
