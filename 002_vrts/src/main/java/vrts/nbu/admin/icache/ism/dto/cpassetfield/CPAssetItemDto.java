/*
 * Groups CPAssetObjectDto entries between CPAssetDto items and each object's CPAssetInfoDto.
 */
package vrts.nbu.admin.icache.ism.dto.cpassetfield;

import java.util.ArrayList;
import java.util.List;

public class CPAssetItemDto {


    /**
     * Starts as an empty list.
     */
    List<CPAssetObjectDto> objs = new ArrayList<>();

    public List<CPAssetObjectDto> getObjs() {
        return objs;
    }

    public void setObjs(List<CPAssetObjectDto> objs) {
        this.objs = objs;
    }
}
