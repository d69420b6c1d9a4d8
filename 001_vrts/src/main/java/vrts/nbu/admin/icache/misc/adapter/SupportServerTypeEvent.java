/*
 * Event object that carries one boolean flag, fixed in the constructor and read back through
 * getSupported.
 */
package vrts.nbu.admin.icache.misc.adapter;

import java.util.EventObject;

public class SupportServerTypeEvent extends EventObject {
    boolean supported = false;

    public SupportServerTypeEvent(Object source, boolean supported) {
        super(source);
        this.supported = supported;
    }

    public boolean getSupported() {
        return supported;
    }
}
