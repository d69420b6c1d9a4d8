/*
 * Holds a class name and schedule name as CollatableString values; the setters wrap plain strings,
 * and getters return null until set.
 */
package vrts.nbu.admin.config;

import vrts.shared.utilities.CollatableString;

class SchedData
{

    private CollatableString className;
    private CollatableString schedName;

    public CollatableString getClassName()
    {
        return className;
    }

    public CollatableString getSchedName()
    {
        return schedName;
    }

    public void setClassName(String cName)
    {
        className = new CollatableString(cName);
    }

    public void setSchedName(String sName)
    {
        schedName = new CollatableString(sName);
    }

}
