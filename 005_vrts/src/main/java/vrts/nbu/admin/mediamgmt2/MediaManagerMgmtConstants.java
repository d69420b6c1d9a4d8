package vrts.nbu.admin.mediamgmt2;

import vrts.shared.admin.MediaManagerConstants;

/**
 * This is an "interface" of constants only.  It is intended to be
 * inherited by classes that reside in the NBU MediaManager domain.
 */
public 
interface MediaManagerMgmtConstants extends MediaManagerConstants
{

    // Use this to represent never expiring medias (expires on '0' in databases)
    public static final Long EXPIRATION_DATE_NEVER = new Long(0);

} // End of interface
