package vrts.nbu.admin.icache.ism.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A cloud provider that a CloudPoint server supports, as NBSL returns it
 * in JSON: its id and display name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SupportedProviderInfo implements Cloneable {

    private String id;
    private String displayName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e);
        }
    }

} // SupportedProviderInfo
