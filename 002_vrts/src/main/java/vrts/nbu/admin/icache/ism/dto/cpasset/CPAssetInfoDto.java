package vrts.nbu.admin.icache.ism.dto.cpasset;

import java.util.ArrayList;
import java.util.List;

/**
 * Asset name with its snapshot methods and export protocols.
 */
public class CPAssetInfoDto {

    String name;
    /**
     * Both lists start empty, so their getters return null only if a setter was given null. The
     * getters hand back the stored list itself, so a caller's changes show up in this object.
     */
    List<String> snapMethods = new ArrayList<>();
    List<String> exportProtocol = new ArrayList<>();

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the snapMethods
     */
    public List<String> getSnapMethods() {
        return snapMethods;
    }

    /**
     * @param snapMethods the snapMethods to set
     */
    public void setSnapMethods(List<String> snapMethods) {
        this.snapMethods = snapMethods;
    }

    /**
     * @return the exportProtocol
     */
    public List<String> getExportProtocol() {
        return exportProtocol;
    }

    /**
     * @param exportProtocol the exportProtocol to set
     */
    public void setExportProtocol(List<String> exportProtocol) {
        this.exportProtocol = exportProtocol;
    }

}
