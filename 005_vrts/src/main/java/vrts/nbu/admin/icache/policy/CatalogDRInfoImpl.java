/*
 * Empty subclass of CatalogDRInfo that adds no fields or behavior.
 */
package vrts.nbu.admin.icache.policy;

import Symantec.NetBackup.SL.PolicyMgmt.CatalogDRInfo;

class CatalogDRInfoImpl extends CatalogDRInfo
{

}
