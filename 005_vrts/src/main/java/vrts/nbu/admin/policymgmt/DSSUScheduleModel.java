/*
 * Builds and caches, per server and login subject, a policy tree that holds DSSU schedules under a
 * single hidden policy. getModel either returns the cached instance or creates a new one, lays out
 * its fixed tree in initialize and only then caches it, so a model taken from the cache already
 * has its tree. The lookup helpers all go through getHiddenPolicy, which takes the first ClassNode
 * under the root. removeDSSUSchedules empties that policy's schedule collection and leaves the
 * rest of the tree in place.
 */
package vrts.nbu.admin.policymgmt;

import javax.security.auth.Subject;

import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.ClassCollection;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.CompositeNode;
import vrts.nbu.admin.policymgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.common.node.ServerAttributesCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerCompositeCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerScheduleCollection;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModel;
import vrts.nbu.admin.policymgmt.util.PolicyResources;

public class DSSUScheduleModel extends BackupPoliciesModel {

    /**
     * The {@link vrts.nbu.admin.icache.policy.PolicyPortal} and other objects
     * are initialized and obtained through this object
     */
    private PolicyResources policyResources_;

    /**
     * Narrowing wrapper: getModel stores its result in a DSSUScheduleModel variable, so the cast
     * here cannot fail.
     */
    static public DSSUScheduleModel getDSSUScheduleModel(Subject serverContext, String serverName) {
        return (DSSUScheduleModel) getModel(serverContext, serverName);
    }

    static public BackupPoliciesModel getModel(Subject serverContext, String serverName) {
        DSSUScheduleModel model =
                (DSSUScheduleModel) getCachedModel(DSSUScheduleModel.class, serverContext, serverName);

        // On a cache miss a new model is built and initialized before it is stored, so the cache
        // never holds a model without its tree.
        if (model == null) {
            model = new DSSUScheduleModel();
            model.initialize(serverName);
            cacheModel(model, DSSUScheduleModel.class, serverContext, serverName);
        }

        return model;
    }

    private void initialize(String serverName) {

        // The ClassCollection becomes the root, and every other node in this model hangs below it.
        ClassCollection classCollection = new ClassCollection(serverName);
        setRootNode(classCollection);

        CompositeNode serverComposite = new ServerCompositeCollection(serverName);
        addNode(classCollection, serverComposite);

        CompositeNode serverAttributes = new ServerAttributesCollection(serverName);
        addNode(serverComposite, serverAttributes);

        CompositeNode serverSchedules = new ServerScheduleCollection();
        addNode(serverComposite, serverSchedules);

        // add the Hidden policy for housing DSSU schedules.
        ClassNode classNode = new ClassNode("hidden");
        // The hidden policy's attributes get class type 0, and its schedule collection is what
        // findDSSUScheduleCollection later returns.
        AttributesNode attributesNode = new AttributesNode();
        attributesNode.setClassType(0);

        ScheduleCollection scheduleCollection = new ScheduleCollection();

        // getHiddenPolicy finds this node again as the first ClassNode child of the root, so no
        // other ClassNode should be added to the root ahead of it.
        addNode(classCollection, classNode);
        addNode(classNode, attributesNode);
        addNode(classNode, scheduleCollection);
    }


    /**
     * Clears the hidden policy's schedules but keeps the collection node itself. A missing
     * collection is treated as a broken model and raises IllegalStateException instead of being
     * ignored.
     */
    void removeDSSUSchedules() {
        ScheduleCollection schedules = findDSSUScheduleCollection();
        if (null != schedules) {
            removeNodeChildren(schedules);
        } else {
            throw new IllegalStateException("Attempted to remove DSSU schedules from model, could not locate the ScheduleCollection");
        }
    }

    /**
     * Returns null when no root is set or the root has no ClassNode child.
     */
    ClassNode getHiddenPolicy() {
        ClassNode node = null;

        ClassCollection rootNode = getRootNode();
        if (null != rootNode) {
            node = (ClassNode) rootNode.getFirstChildOfType(ClassNode.class);
        }
        return (node);
    }

    /* package */ ScheduleNode findDSSUSchedule(String scheduleName) {
        // Stays null when the hidden policy cannot be found; otherwise the result is whatever
        // findScheduleByName returns for that name.
        ScheduleNode node = null;
        ClassNode hiddenClass = getHiddenPolicy();
        if (null != hiddenClass) {
            node = hiddenClass.findScheduleByName(scheduleName);
        }
        return (node);
    }

    /* package */ ScheduleCollection findDSSUScheduleCollection() {
        // Returns null instead of throwing when the hidden policy is absent; removeDSSUSchedules
        // is the caller that turns that null into an exception.
        ClassNode hiddenClass = getHiddenPolicy();
        if (null != hiddenClass) {
            return hiddenClass.getSchedules();
        }
        return (null);
    }

    /**
     * Returns the resources that DSSUWorker attaches to this model; the value is null until
     * setPolicyResources is called.
     */
    @Override
    public PolicyResources getPolicyResources() {
        return this.policyResources_;
    }

    @Override
    public void setPolicyResources(PolicyResources policyResources) {
        this.policyResources_ = policyResources;
    }


}
