/*
 * Records child job ids under their parent id in concurrent sets, so several threads can add and
 * remove links. A job counts as a parent only while its set is non-empty.
 */
package vrts.nbu.admin.amtr2;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class JobParentChildMap {
    private final ConcurrentHashMap<Integer, Set<Integer>> parentChildMap;



    public JobParentChildMap() {
        parentChildMap = new ConcurrentHashMap<>(5012);
    }

    public void remove(Integer parentId, Integer jobId) {

        // Removing the job's own child set first means a deleted parent stops reporting as one.
        parentChildMap.remove(jobId);

        if (null != parentId) {
            Set<Integer> children = parentChildMap.get(parentId);
            if (null != children) {
                children.remove(jobId);
            }
        }
    }

    public void add(Integer parentId, Integer jobId) {

        if (!jobId.equals(parentId)) {
            Set<Integer> children = parentChildMap.get(parentId);
            if (children == null) {
                // Using putIfAbsent then get makes threads racing on a new parent share a single
                // set.
                parentChildMap.putIfAbsent(parentId, ConcurrentHashMap.newKeySet(4));
                children = parentChildMap
                        .get(parentId);
            }
            children.add(jobId);
        }
    }

    public boolean isParentJob(Integer jobId) {

        Set<Integer> children = parentChildMap.get(jobId);
        // A set emptied by removals stays in the map but no longer marks a parent.
        if ((children != null) && !children.isEmpty()) {
            return true;
        }
        return false;
    }

    public Integer[] getChildIds(Integer jobId) {

        Set<Integer> children = parentChildMap.get(jobId);
        if (null != children) {
            return children
                    .toArray(new Integer[0]);
        }
        return new Integer[0];
    }
}
