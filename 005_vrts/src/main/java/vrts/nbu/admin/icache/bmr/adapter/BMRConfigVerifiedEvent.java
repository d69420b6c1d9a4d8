package vrts.nbu.admin.icache.bmr.adapter;

/**
 * This is an event fired when the client configuration has been verified.
 * This is received by whoever has called the method that has called the
 * verification process.
 */
public class BMRConfigVerifiedEvent extends java.util.EventObject {
    /**
     * This is the object that caused the verification of the
     * client configuration.
     */
    Object m_trigger = null;

    /**
     * Extra data for the listener, passed through untouched; its type is whatever the caller
     * chose.
     */
    Object m_auxData = null;

    /**
     * Constructor.
     */
    public BMRConfigVerifiedEvent(Object source, Object trigger, Object auxData) {
        super(source);
        m_trigger = trigger;
        m_auxData = auxData;
    }

    /**
     * Lets the listener match the verification to the object that started it.
     */
    public Object getTrigger() {
        return  m_trigger;
    }

    public Object getAuxData() {
        return  m_auxData;
    }
}
