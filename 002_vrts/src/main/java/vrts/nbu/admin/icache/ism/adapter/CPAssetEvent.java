/*
 * Event that carries the asset DTO list from an asset query to ICPAssetModelListener.modelUpdated.
 * The list reference is stored as given, may be null, and can be replaced later through the
 * setter.
 */
package vrts.nbu.admin.icache.ism.adapter;

import java.util.EventObject;
import java.util.List;

import vrts.nbu.admin.icache.ism.dto.cpasset.CPAssetDtoIntf;

public class CPAssetEvent
        extends EventObject
{
    List<CPAssetDtoIntf> assetsInfo;

    /**
     * Constructor
     */
    public CPAssetEvent (Object o, List<CPAssetDtoIntf> assetsInfo)
    {
        super(o);
        this.assetsInfo = assetsInfo;
    }

    /**
     * Getter for the asset list.
     */
    public List<CPAssetDtoIntf> getAssetsInfo()
    {
        return assetsInfo;
    }

    /**
     * Setter for the asset list.
     */
    public void setAssetsInfo(List<CPAssetDtoIntf> assetsInfo)
    {
        this.assetsInfo = assetsInfo;
    }
}
