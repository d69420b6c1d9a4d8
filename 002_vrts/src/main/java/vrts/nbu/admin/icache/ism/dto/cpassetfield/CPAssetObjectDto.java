package vrts.nbu.admin.icache.ism.dto.cpassetfield;

import vrts.nbu.admin.icache.ism.dto.cpasset.CPAssetInfoDto;

public class CPAssetObjectDto {
    /**
     * Starts as an empty CPAssetInfoDto, so getInfo is non-null unless setInfo is given null.
     */
    CPAssetInfoDto info = new CPAssetInfoDto();

    /**
     * @return the info
     */
    public CPAssetInfoDto getInfo() {
        return info;
    }

    /**
     * @param info the info to set
     */
    public void setInfo(CPAssetInfoDto info) {
        this.info = info;
    }

}
