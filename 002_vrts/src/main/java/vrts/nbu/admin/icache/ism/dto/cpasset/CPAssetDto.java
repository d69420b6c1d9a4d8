package vrts.nbu.admin.icache.ism.dto.cpasset;

import java.util.List;

/**
 * Holds the list of CPAssetInfoDto items; items starts null, so getItems returns null until
 * setItems is called.
 */
public class CPAssetDto implements CPAssetDtoIntf {
    List<CPAssetInfoDto> items;

    /**
     * @return the items
     */
    public List<CPAssetInfoDto> getItems() {
        return items;
    }

    /**
     * @param items the items to set
     */
    public void setItems(List<CPAssetInfoDto> items) {
        this.items = items;
    }
}
