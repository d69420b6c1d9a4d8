/*
 * Event object that hands the results of a BMR configuration discovery to listeners. The
 * constructor stores the changed Config array, the whole discovered Bmr and any messages. The
 * getters return those same references, with no copying or null checks.
 */
package vrts.nbu.admin.icache.bmr.adapter;

import java.util.EventObject;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Config;

public class BMRDiscoveredConfigModelEvent extends EventObject {

    /**
     * Package-visible, like the other two fields, so same-package code can read or overwrite them
     * directly, bypassing the getters.
     */
    Config discoveredConfigInfoForEvent_[] = null;

    Bmr completeDiscoveredConfigInfo_ = null;

    String messages[] = null;

    public BMRDiscoveredConfigModelEvent(Object source,
	    Config discoveredConfig[], Bmr completeDiscoveredConfigInfo,
	    String messages[]) {

	super(source);
	discoveredConfigInfoForEvent_ = discoveredConfig;
	completeDiscoveredConfigInfo_ = completeDiscoveredConfigInfo;
	this.messages = messages;
    }

    /**
     * Returns the array given to the constructor as discoveredConfig, which may be null.
     */
    public Config[] getChangedDiscoveredConfigInfo() {
	return discoveredConfigInfoForEvent_;
    }

    public Bmr getCompleteDiscoveredConfigInfo() {
	return completeDiscoveredConfigInfo_;
    }

    public String[] getMessages() {
	return messages;
    }

}
