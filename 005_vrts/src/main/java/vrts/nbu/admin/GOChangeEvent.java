package vrts.nbu.admin;

import java.util.EventObject;

/**
 *    event object to transfer change in application options.
 */
public class GOChangeEvent extends java.util.EventObject
{
    private String key;
    private String newValue;

    /**
     * Package-private. Carries the changed option key and its new value; either may be null and
     * then prints as "null" in toString.
     */
    GOChangeEvent(Object source,String cKey, String nValue)
    {
	super(source);
	key = cKey;
	newValue = nValue;
    }

    //    return key
    public String getKey()
    {
	return key;
    }

    //    return newValue
    public String getNewValue()
    {
	return newValue;
    }
    
    //    return string description
    public String toString()
    {
         return getClass().getName() +
               "[" + "source=" + source + "; key=" + key 
	       + "; newValue= " + newValue + "]";
    }
}
