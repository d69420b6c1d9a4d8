package vrts.nbu.admin.deploymentmgmt.shared;

import java.util.Date;

import vrts.nbu.admin.deploymentmgmt.command.AddScheduleCommand;
import vrts.nbu.admin.deploymentmgmt.common.node.AttributesNode;
import vrts.nbu.admin.deploymentmgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.shared.admin.ClassAttributeRule;

/**
 * Mutable holder for the values needed to add or change one schedule. Nothing is validated, so any
 * field may be null, and scheduleType takes any int.
 */
public class ScheduleObject {
	private AddScheduleCommand command;
	private ScheduleNode changedNode;
	private String serverName;
	private String policyName;
	private String scheduleName;
	private int scheduleType;
	private Date includeDates_[];
	private BackupPoliciesView activeView;
	private AttributesNode attributesNode;
	private ClassAttributeRule classAttributeRule;

	public ScheduleObject(AddScheduleCommand command,ScheduleNode theOriginalNodeValue,String serverNameArg,String policyNameArg,String scheduleNameArg,int scheduleType,Date[] dates,BackupPoliciesView activeViewArg,AttributesNode attributesNodeArg,ClassAttributeRule rule) {
		this.command = command;
		// The node passed in as theOriginalNodeValue is the one stored as changedNode and returned
		// by getChangedNode().
		this.changedNode = theOriginalNodeValue;
		this.serverName = serverNameArg;
		this.policyName = policyNameArg;
		this.scheduleName = scheduleNameArg;
		this.scheduleType = scheduleType;
		// The array reference is kept as given, not copied, so later changes to the caller's array
		// show through getIncludeDates().
		this.includeDates_ = dates;
		this.activeView = activeViewArg;
		this.attributesNode = attributesNodeArg;
		this.classAttributeRule = rule;
	}
	/**
	 * @return the command
	 */
	public AddScheduleCommand getCommand() {
		return command;
	}
	/**
	 * @param command the command to set
	 */
	public void setCommand(AddScheduleCommand command) {
		this.command = command;
	}
	/**
	 * @return the changedNode
	 */
	public ScheduleNode getChangedNode() {
		return changedNode;
	}
	/**
	 * @param changedNode the changedNode to set
	 */
	public void setChangedNode(ScheduleNode changedNode) {
		this.changedNode = changedNode;
	}
	/**
	 * @return the serverName
	 */
	public String getServerName() {
		return serverName;
	}
	/**
	 * @param serverName the serverName to set
	 */
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
	/**
	 * @return the policyName
	 */
	public String getPolicyName() {
		return policyName;
	}
	/**
	 * @param policyName the policyName to set
	 */
	public void setPolicyName(String policyName) {
		this.policyName = policyName;
	}
	/**
	 * @return the scheduleName
	 */
	public String getScheduleName() {
		return scheduleName;
	}
	/**
	 * @param scheduleName the scheduleName to set
	 */
	public void setScheduleName(String scheduleName) {
		this.scheduleName = scheduleName;
	}
	/**
	 * @return the scheduleType
	 */
	public int getScheduleType() {
		return scheduleType;
	}
	/**
	 * @param scheduleType the scheduleType to set
	 */
	public void setScheduleType(int scheduleType) {
		this.scheduleType = scheduleType;
	}
	/**
	 * @return the includeDates_
	 */
	public Date[] getIncludeDates() {
		// Returns the stored array itself, so a caller that edits it changes this object's dates
		// too.
		return includeDates_;
	}
	/**
	 * @param includeDates_ the includeDates_ to set
	 */
	public void setIncludeDates(Date[] includeDates_) {
		this.includeDates_ = includeDates_;
	}
	/**
	 * @return the activeView
	 */
	public BackupPoliciesView getActiveView() {
		return activeView;
	}
	/**
	 * @param activeView the activeView to set
	 */
	public void setActiveView(BackupPoliciesView activeView) {
		this.activeView = activeView;
	}
	/**
	 * @return the attributesNode
	 */
	public AttributesNode getAttributesNode() {
		return attributesNode;
	}
	/**
	 * @param attributesNode the attributesNode to set
	 */
	public void setAttributesNode(AttributesNode attributesNode) {
		this.attributesNode = attributesNode;
	}
	/**
	 * These accessors use the name "rule" for the classAttributeRule field.
	 */
	public void setRule(ClassAttributeRule rule){
		classAttributeRule =rule;
	}
	public ClassAttributeRule getRule(){
		return classAttributeRule;
	}


}
