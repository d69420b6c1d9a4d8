/*
 * Holds one deployment policy: its name, its attribute block, its list of schedules and its client
 * array. The name is the only identity. getKey, ordering, equals and hashCode all go through it,
 * so two objects with the same name count as the same policy whatever their contents. clone copies
 * the attributes and clients in depth but shares the schedule objects. The two icons are loaded
 * once per class and shared by all instances.
 */
package vrts.nbu.admin.icache.deploymentmgmt.dto;

import java.awt.Image;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.nbu.admin.deploymentmgmt.DeploymentConstants;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.shared.utilities.AlphaNumericComparator;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BaseInfo;

public class DeploymentPolicyInfo extends BaseInfo implements Comparable, Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Public string constants; no method of this class reads them.
	 */
	public final static String POLICY_PREFIX = "CLASS";
	public final static String POLICY_NAMES_PREFIX = "NAMES";
	public static final String POLICY_ATTR_INFO_PREFIX = "INFO";
	public static final String SCHEDULE_INFO_PREFIX = "SCHED";
	public static final String SCHEDULE_CAL_PREFIX = "SCHEDCALENDAR";
	public static final String SCHEDULE_CAL_INCLUDE_PREFIX = "SCHEDCALIDATES";
	public static final String SCHEDULE_CAL_DAYOFWEEK_PREFIX = "SCHEDCALDAYOWEEK";
	public static final String SCHEDULE_CAL_DAYOFMONTH_PREFIX = "SCHEDCALDAYOMONTH";
	public static final String SCHEDULE_CAL_EXCLUDE_PREFIX = "SCHEDCALEDATES";
	public static final String SCHEDULE_CAL_EXCLUDE_DAYOFWEEK_PREFIX = "SCHEDCALEDAYOWEEK";
	public static final String SCHEDULE_CAL_EXCLUDE_DAYOFMONTH_PREFIX = "SCHEDCALEDAYOMONTH";
	public static final String SCHEDULE_WIN_PREFIX = "SCHEDWIN";
	public static final String SCHEDULE_RES_PREFIX = "SCHEDRES";
	public static final String SCHEDULE_POOL_PREFIX = "SCHEDPOOL";
	public static final String SCHEDULE_RL_PREFIX = "SCHEDRL";
	public static final String SCHEDULE_FOE_PREFIX = "SCHEDFOE";
	public static final String SCHEDULE_DSG_PREFIX = "SCHEDSG";
	private String deploymentPolicyName;

	/**
	 * Public fields, so callers can read and change them without the accessors below.
	 */
	public PolicyAttrInfo attributes_;
	public List<ScheduleInfo> schedules_;
	public ClientInfo[] clients_;

	/**
	 * Static, so the first instance to ask loads the image and every later instance reuses it.
	 */
	private static ImageIcon smallIcon_ = null;
	private static ImageIcon largeIcon_ = null;

	public DeploymentPolicyInfo() {
		super();
	}

	/**
	 * Goes through this() so that BaseInfo setup runs before the name is set.
	 */
	public DeploymentPolicyInfo(String newName) {
		this();
		setPolicyName(newName);
	}

	@Override
	public String getKey() {
		return deploymentPolicyName;
	}

	public void setPolicyName(String newName) {
		deploymentPolicyName = newName;
	}

	public String getPolicyName() {
		return deploymentPolicyName;
	}

	public PolicyAttrInfo getAttributes() {
		return attributes_;
	}

	public void setAttributes(PolicyAttrInfo attributes_) {
		this.attributes_ = attributes_;
	}

	public List<ScheduleInfo> getSchedules() {
		return schedules_;
	}

	public void setSchedules(List<ScheduleInfo> schedules) {
		this.schedules_ = schedules;
	}

	public ClientInfo[] getClients() {
		return clients_;
	}

	public void setClients(ClientInfo[] clients) {
		clients_ = clients;
	}

	/**
	 * Accepts either a policy name or another DeploymentPolicyInfo. Any other type fails the cast
	 * with ClassCastException. Comparison uses AlphaNumericComparator, so a name ending in 2 sorts
	 * before the same name ending in 10.
	 */
	@Override
	public int compareTo(Object o) {
		return ((o instanceof String)
				? compareTo((String) o)
				: compareTo((DeploymentPolicyInfo) o));
	}

	public int compareTo(DeploymentPolicyInfo that) {
		return AlphaNumericComparator.INSTANCE.compare(getPolicyName(), that.getPolicyName());
	}

	public int compareTo(String policyName) {
		return AlphaNumericComparator.INSTANCE.compare(getPolicyName(), policyName);
	}

	/**
	 * Built only from the name, matching equals, so policies with equal names hash alike even when
	 * their schedules or clients differ.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((null == deploymentPolicyName) ? 0 : deploymentPolicyName.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof DeploymentPolicyInfo))
			return false;
		DeploymentPolicyInfo other = (DeploymentPolicyInfo) obj;
		if (deploymentPolicyName == null) {
			if (other.deploymentPolicyName != null) {
				return false;
			}
		} else if (!deploymentPolicyName.equals(other.deploymentPolicyName)) {
			return false;
		}
		return true;
	}

	/**
	 * Both icons are built from the same image URL and cached in separate fields.
	 */
	public Icon getSmallIcon() {
		if (smallIcon_ == null) {
			Image i = SharedUtil.getImage(DeploymentConstants.URL_PNG_DEPLOYMENT_POLICY_NODE);
			smallIcon_ = new ImageIcon(i);
		}
		return smallIcon_;
	}

	public Icon getLargeIcon() {
		if (largeIcon_ == null) {
			Image i = SharedUtil.getImage(DeploymentConstants.URL_PNG_DEPLOYMENT_POLICY_NODE);
			largeIcon_ = new ImageIcon(i);
		}
		return largeIcon_;
	}

	/**
	 * Attributes are cloned through PolicyAttrInfo.clone, and a null stays null.
	 */
	public Object clone() {
		DeploymentPolicyInfo newObj = (DeploymentPolicyInfo) super.clone();
		newObj.attributes_ = (attributes_ != null ? (PolicyAttrInfo) attributes_.clone() : null);

		// Cloning the array alone would share the ClientInfo objects, so each element is cloned
		// again into the copy.
		if (clients_ != null) {
			newObj.clients_ = (ClientInfo[]) clients_.clone();

			for (int i = 0; i < clients_.length; i++)
				newObj.clients_[i] = (ClientInfo) clients_[i].clone();
		} else {
			newObj.clients_ = null;
		}
		// A new list is made, but it holds the same ScheduleInfo objects, so changing a schedule
		// through the copy also changes it in the original.
		if (schedules_ != null)
			newObj.schedules_ = new ArrayList<ScheduleInfo>(schedules_);
		else
			newObj.schedules_ = null;

		return newObj;
	}
}
