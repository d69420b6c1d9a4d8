/*
 * Holds a list of CPAssetItemDto entries, and its CPAssetDtoIntf type lets it stand where the
 * cpasset CPAssetDto does.
 */
package vrts.nbu.admin.icache.ism.dto.cpassetfield;

import java.util.List;

import vrts.nbu.admin.icache.ism.dto.cpasset.CPAssetDtoIntf;

public class CPAssetDto implements CPAssetDtoIntf {
    /**
     * Starts null until setItems is called.
     */
    List<CPAssetItemDto> items;

    public List<CPAssetItemDto> getItems() {
        return items;
    }

    public void setItems(List<CPAssetItemDto> items) {
        this.items = items;
    }
}
