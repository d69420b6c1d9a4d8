/*
 * Holds one table row of user information as five CollatableString values: user, host, domain, the
 * local flag and OSARqd. Each setter wraps the given string in a new CollatableString and replaces
 * the previous one. Each getter returns that wrapper, or null before its setter has run.
 */
package vrts.nbu.admin.config;

import vrts.shared.utilities.CollatableString;

class UserData extends TriStateTableRowObject
{
    private CollatableString username;
    private CollatableString hostname;
    private CollatableString domainname;
    private CollatableString islocal;
    private CollatableString OSARqd;
    
    public UserData(HPD hpd)
    {
        super(hpd);
    }
    
    
    public void setUserName(String uName)
    {
        // A new wrapper is made on every call, so a later set replaces the previous value.
        username = new CollatableString(uName);
    }
    
    public CollatableString getUserName()
    {
        return username;
    }
    
    public void setHostName(String hName)
    {
        hostname = new CollatableString(hName);
    }
    
    public CollatableString getHostName()
    {
        return hostname;
    }
    
    public void setDomainName(String dName)
    {
        domainname = new CollatableString(dName);
    }
    
    public CollatableString getDomainName()
    {
        return domainname;
    }
    
    
    public void setLocal(String local)
    {
        islocal = new CollatableString(local);
    }
    
    /**
     * Returns the stored text wrapper, not a boolean; how the text is interpreted is left to the
     * caller.
     */
    public CollatableString isLocal()
    {
        return islocal;
    }
    
    public void setOSARqd(String osRqd)
    {
        OSARqd = new CollatableString(osRqd);
    }
    
    /**
     * Like isLocal, this returns the wrapped text as set, or null if setOSARqd was never called.
     */
    public CollatableString isOSARqd()
    {
        return OSARqd;
    }    
}
