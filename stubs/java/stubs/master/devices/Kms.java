package stubs.master.devices;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in master server (not the product): the key management service (KMS) of the
 * master, in memory: whether its database is configured (with the host master key and key
 * protection key IDs), its key groups and their keys. The KMS service-layer objects and web
 * services read and change these records.
 */
public final class Kms {

    /** A key group: name, cipher type, description and the tag keys refer to. */
    public static final class Group {
        public String name;
        public int type;
        public String description = "";
        public String tag;
    }

    /** A key of a group (by the group's tag): name, state (1 active), salt and tag. */
    public static final class Key {
        public String name;
        public String description = "";
        public String group;
        public int state;
        public int kpkType;
        public String salt;
        public String tag;
    }

    public boolean configured;
    public String hmkId = "";
    public String kpkId = "";
    public final List<Group> groups = new ArrayList<Group>();
    public final List<Key> keys = new ArrayList<Key>();
    /** Makes the tags of new groups and keys. */
    public int nextTag = 1;
}
