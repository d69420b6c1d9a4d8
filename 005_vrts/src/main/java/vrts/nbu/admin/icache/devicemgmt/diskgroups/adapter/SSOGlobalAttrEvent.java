/*
 * Carries a global attribute name and its setting to SSOGlobalAttrModelListener callbacks. Both
 * fields start as empty strings, so an event built from the source alone reads as empty rather
 * than null; the three-argument constructor stores whatever it gets, null included.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter;

import java.util.EventObject;

/**
 * Single Storage Pool Global Attributes event
 * 
 */

public class SSOGlobalAttrEvent extends EventObject
{
    private String m_globalAttributeName = "";
    private String m_globalAttributeSetting = "";
    /**
     * Initializes event source
     * @param source Event Source
     */
    public SSOGlobalAttrEvent(Object source) {
        super(source);
    }

    public SSOGlobalAttrEvent(Object source, String globalAttrName, String globalAttrSetting) {
        super(source);
        this.m_globalAttributeName = globalAttrName;
        this.m_globalAttributeSetting = globalAttrSetting;
    }
    
    public String getGlobalAttributeSetting() {
        return m_globalAttributeSetting;
    }
    
    
}
