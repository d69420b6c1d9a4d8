/*
 * Wraps an EMMSettingsInfo in an EventObject: the constructor hands the source to EventObject and
 * stores the settings, which getEmmSettingsInfo returns as stored.
 */
package vrts.nbu.admin.icache.intf;

import java.util.EventObject;

import vrts.nbu.admin.icache.emm.dto.EMMSettingsInfo;

public class EMMSettingsFetchedEvent extends EventObject {
    private EMMSettingsInfo m_emmSettingsInfo;

    public EMMSettingsFetchedEvent(final Object object, final EMMSettingsInfo emmSettingsInfo) {
        super(object);
        this.m_emmSettingsInfo = emmSettingsInfo;
    }

    public EMMSettingsInfo getEmmSettingsInfo() {
        return this.m_emmSettingsInfo;
    }
}
