/*
 * Package-private subclass of InstanceProperties that declares no members and only inherits.
 */
package vrts.nbu.admin.icache.applications.sql.dto;

import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstanceProperties;

class InstancePropertiesImpl extends InstanceProperties
{
    
}
