/*
 * Event carrying a selected BaseInfo together with its source; toString shows only the BaseInfo.
 */
package vrts.nbu.admin.common;

import java.util.EventObject;

import vrts.shared.utilities.framework.BaseInfo;

public class BaseInfoSelectionEvent extends EventObject
{
    BaseInfo baseInfo_ = null;

    public BaseInfoSelectionEvent(Object source, BaseInfo baseInfo)
    {
    	super(source);
    	baseInfo_ = baseInfo;
    }

    public BaseInfo getBaseInfo()
    {
    	return baseInfo_;
    }

    public String toString()
    {
    	String s = "BaseInfoSelectionEvent: ";
    	s += " baseInfo_=" + baseInfo_;
    	return s;
    }
}
