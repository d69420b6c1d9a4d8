package vrts.nbu.admin.icache.bpVMReq.dto;

import java.util.ArrayList;

/**
 * A VMware resource pool as bpVMreq lists it, with its child pools and its
 * depth in the pool tree.
 */
public class ResourcePool {

    private String name;
    private String type;
    private String path;
    private int depth;
    private ArrayList resourcePoolChildrens = new ArrayList();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public ArrayList getResourcePoolChildrens() {
        return resourcePoolChildrens;
    }

} // ResourcePool
