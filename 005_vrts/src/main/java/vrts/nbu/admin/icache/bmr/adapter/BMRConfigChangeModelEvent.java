/*
 * Bundles a config change for listeners: the trigger object, the changed Config, a Bmr hierarchy
 * and optional auxiliary data, each returned unchanged by its own getter.
 */
package vrts.nbu.admin.icache.bmr.adapter;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Config;

public class BMRConfigChangeModelEvent extends java.util.EventObject {
    /**
     *Trigger for generation of this event.
     */
    Object m_trigger = null;
    /**
     *supposed to hold the changed config object.
     */
    Config m_conf = null;
    /**
     *Hierarchy of changes in the configuration.
     */
    Bmr m_confTree = null;
    /**
     * Extra data of any type; it stays null when the four-argument constructor is used.
     */
    Object m_auxData = null;

    public BMRConfigChangeModelEvent(Object source, Object trigger, Config conf,
                Bmr confTree) {
        // Delegates to the full constructor so both paths set the fields the same way, passing
        // null for the auxiliary data.
        this(source, trigger, conf, confTree, null);
    }

    public BMRConfigChangeModelEvent(Object source, Object trigger, Config conf,
                Bmr confTree, Object auxData) {
        super(source);
        m_trigger = trigger;
        m_conf = conf;
        m_confTree = confTree;
        m_auxData = auxData;
    }

    public Object getTrigger() {
        return  m_trigger;
    }

    public Config getConfigObject() {
        return  m_conf;
    }

    public Bmr getConfigQueryTree() {
        return  m_confTree;
    }

    public Object getAuxData() {
        return  m_auxData;
    }
}
