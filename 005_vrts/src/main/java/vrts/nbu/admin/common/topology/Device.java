/*
 * Gives a topology item's info record and its graph node.
 */
package vrts.nbu.admin.common.topology;

import vrts.common.utilities.topology.VNode;
import vrts.shared.utilities.framework.BaseInfo;

public interface Device {

    BaseInfo getInfo();

    VNode getNode();

}
