package vrts.nbu.admin.icache.rbac;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyvira.rbac.dto.EntityGroupDto;

/**
 * Represents one cyvira rbac entity group resource.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ObjectGroupResource {

    /**
     * Default constructor.
     */
    public ObjectGroupResource() {
    }

    /**
     * Object group info.
     */
    @JsonProperty("objectGroup")
    private EntityGroupDto objectGroup;

    /**
     * Sets the object group dto.
     *
     * @param og
     *            EntityGroupDto
     */
    public void setObjectGroup(final EntityGroupDto og) {
        // Stored as given. It stays null when the JSON has no objectGroup field, and the converter
        // then turns that null into a null group info.
        objectGroup = og;
    }

    /**
     * Gets the object group dto.
     *
     * @return EntityGroupDto
     */
    public EntityGroupDto getObjectGroup() {
        return objectGroup;
    }
}
