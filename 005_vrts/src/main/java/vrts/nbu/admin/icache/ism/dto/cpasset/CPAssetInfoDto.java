/*
 * Carries one asset's name, snapshot methods, export protocols, SMB share names, size and deleted
 * flag, with a getter and setter for each. The three lists start as empty ArrayLists, size starts
 * null and deleted starts false. Setters store the given reference, null included, and list
 * getters return the stored list itself, so edits through a returned list change this object.
 */
package vrts.nbu.admin.icache.ism.dto.cpasset;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CPAssetInfoDto {

    /**
     * Fields have package access, so classes in the same package can read or set them without the
     * accessors.
     */
    String name;
    List<String> snapMethods = new ArrayList<>();
    List<String> exportProtocol = new ArrayList<>();
    List<String> smbShareName = new ArrayList<>();
    BigDecimal size;
    /**
     * A Boolean rather than a boolean, so setDeleted(null) is accepted and getDeleted may then
     * return null.
     */
    Boolean deleted = false;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getSnapMethods() {
        return snapMethods;
    }

    public void setSnapMethods(List<String> snapMethods) {
        this.snapMethods = snapMethods;
    }

    public List<String> getExportProtocol() {
        return exportProtocol;
    }

    public void setExportProtocol(List<String> exportProtocol) {
        this.exportProtocol = exportProtocol;
    }

    public List<String> getSmbShareName() {
        return smbShareName;
    }

    public void setSmbShareName(List<String> smbShareName) {
        this.smbShareName = smbShareName;
    }

    public BigDecimal getSize() {
        return size;
    }

    public void setSize(BigDecimal size) {
        this.size = size;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

}
