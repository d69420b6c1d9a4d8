/*
 * Package-private subclass of AvailabilityGroup that adds no members of its own.
 */
package vrts.nbu.admin.icache.applications.sql.dto;

import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.AvailabilityGroup;

class AvailabilityGroupImpl  extends AvailabilityGroup {
    
}
