package vrts.nbu.admin.icache.rbac;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a list of cyvira rbac entity group resource.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ObjectGroupsResource {

    /**
     * Default constructor.
     */
    public ObjectGroupsResource() {
    }

    /** The object group resource list. */
    @JsonProperty("objectGroupResource")
    private List<ObjectGroupResource> objectGroupResources = new ArrayList<ObjectGroupResource>();

    /**
     * Sets the object group resources.
     *
     * @param reslist
     *            List<ObjectGroupResource>
     */
    public void setObjectGroupResources(
            final List<ObjectGroupResource> reslist) {
        // The list is kept without copying. The agent casts the getter's result to ArrayList, so
        // setting any other List implementation makes that cast fail with ClassCastException.
        objectGroupResources = reslist;
    }

    /**
     * Gets the object group resources.
     *
     * @return List<ObjectGroupResource>
     */
    public List<ObjectGroupResource> getObjectGroupResources() {
        // Null after setObjectGroupResources(null). The agent treats a null list the same as an
        // empty one.
        return objectGroupResources;
    }
}
