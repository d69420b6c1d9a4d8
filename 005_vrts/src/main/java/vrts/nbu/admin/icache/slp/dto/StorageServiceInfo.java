/*
 * Converts a storage-service tree node, in any of three IDL node variants, into a GUI-side value
 * object. The factory method picks the constructor by runtime type. Each constructor first
 * flattens the destination tree into one list and then copies the scalar fields through the
 * setters. The destination list is depth-first with a level number on each entry. Equality and
 * hashing are built on the name, the data classification, the destination list, the priority and
 * the maximum job count. Ordering uses only the name and then the classification.
 */
package vrts.nbu.admin.icache.slp.dto;

import Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceInfoTreeNode;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceDestTreeNode;

import java.util.ArrayList;
import java.util.Iterator;

import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.slp.StorageServiceDestinationIterator;
import vrts.shared.utilities.AlphaNumericComparator;
import vrts.shared.utilities.SharedUtil;

public class StorageServiceInfo implements Comparable<StorageServiceInfo>{
	
	/**
	 * Starts as an empty string rather than null, but setName stores whatever it is given,
	 * including null.
	 */
	private String m_SServiceName = "";
	/**
	 * Holds null or the stored classification; setDataClassification turns an empty string into
	 * the NULL_POINTER marker before it lands here.
	 */
	private String m_DataClassificationName = null;
	private int m_iMaxDuplicationJob = 0;
	private int m_iJobPriority = 0;
	/**
	 * Bit field from the node: the value 8 marks the policy as suspended, and setSuspended also
	 * sets the value 1.
	 */
	private int flags = 0;	
	/**
	 * Only the NBU_7_0_2 and NBU_7_6 constructors set this, so objects built from the base node
	 * type keep 0.
	 */
	private int versionNumber = 0;
	
	/**
	 * Flattened destination tree in pre-order; stays null until setStorageServiceDestinationList
	 * is called, which getNumberOfSSDestinations treats as zero entries.
	 */
	private ArrayList<StorageServiceDestinationInfo> m_SSDestinationInfoList = null;
	
	private static final String NULL_POINTER = "*NULL*";
	/**
	 * Milliseconds since the epoch, set only by the NBU_7_6 constructor; 0 here makes equals skip
	 * the activation-time comparison.
	 */
	private long inactiveUntilDate;
	
	public StorageServiceInfo(){
	}
	
	/**
	 * Tests the argument against the three node types in the order written and uses the first
	 * match; any other type, or null, yields null.
	 */
	public static StorageServiceInfo createStorageServiceInfo(Object o, IStorageUnitData[] suInfo){
		if ( o instanceof StorageServiceInfoTreeNode)
		{
			return new StorageServiceInfo((StorageServiceInfoTreeNode) o, suInfo);
		}
		else if (o instanceof  Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceInfoTreeNode)
		{
			return new StorageServiceInfo((Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceInfoTreeNode) o, suInfo);
		}
		else if (o instanceof Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceInfoTreeNode)
		{
			return new StorageServiceInfo((Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceInfoTreeNode) o, suInfo);
		}
		return null;
	}
	
	public StorageServiceInfo(Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceInfoTreeNode ssInfoTreeNode,
			IStorageUnitData[] suInfo){
		StorageServiceDestTreeNode[] rootLevelDestCorbaObj = ssInfoTreeNode.rootLevelDestinations;
		ArrayList<StorageServiceDestinationInfo> destInfoList = new ArrayList<StorageServiceDestinationInfo>();
		// Starting at -1 makes the filler's first increment give root destinations level 0.
		fillDestinationsForSSInfoNBSLtoGUI(rootLevelDestCorbaObj, destInfoList, -1, suInfo);


		setName(ssInfoTreeNode.storageServiceName);
		setDataClassification(ssInfoTreeNode.dataClassification);
		setMaxDuplicationJob(ssInfoTreeNode.maxJobs);
		setJobPriority(ssInfoTreeNode.dupPriority);
		setFlags(ssInfoTreeNode.flags);
		setStorageServiceDestinationList(destInfoList);		
	}

	public StorageServiceInfo(Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceInfoTreeNode ssInfoTreeNode,
			IStorageUnitData[] suInfo){
		StorageServiceDestTreeNode[] rootLevelDestCorbaObj = ssInfoTreeNode.rootLevelDestinations;
		ArrayList<StorageServiceDestinationInfo> destInfoList = new ArrayList<StorageServiceDestinationInfo>();
		// The runtime type of the destination array decides which filler runs; the NBU_7_6 filler
		// casts every element, so an array that is neither type fails with ClassCastException.
		if (rootLevelDestCorbaObj instanceof Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceDestTreeNode[]){
			fillDestinationsForSSInfoNBSLtoGUI702(rootLevelDestCorbaObj, destInfoList, -1, suInfo);
		}
		else {
			fillDestinationsForSSInfoNBSLtoGUI76(rootLevelDestCorbaObj, destInfoList, -1, suInfo);
		}

		setName(ssInfoTreeNode.storageServiceName);
		setDataClassification(ssInfoTreeNode.dataClassification);
		setMaxDuplicationJob(ssInfoTreeNode.maxJobs);
		setJobPriority(ssInfoTreeNode.dupPriority);
		setVersionNumber(ssInfoTreeNode.versionNumber);
		setFlags(ssInfoTreeNode.flags);
		setStorageServiceDestinationList(destInfoList);		

	}

	public StorageServiceInfo(StorageServiceInfoTreeNode ssInfoTreeNode, IStorageUnitData[] suInfo ){
		StorageServiceDestTreeNode[] rootLevelDestCorbaObj = ssInfoTreeNode.rootLevelDestinations;
		ArrayList<StorageServiceDestinationInfo> destInfoList = new ArrayList<StorageServiceDestinationInfo >();
		if (rootLevelDestCorbaObj instanceof Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceDestTreeNode[]){
			fillDestinationsForSSInfoNBSLtoGUI702(rootLevelDestCorbaObj, destInfoList, -1, suInfo);
		}
		else {
			fillDestinationsForSSInfoNBSLtoGUI76(rootLevelDestCorbaObj, destInfoList, -1, suInfo);
		}
		
		setName(ssInfoTreeNode.storageServiceName);
		setDataClassification(ssInfoTreeNode.dataClassification);
		setMaxDuplicationJob(ssInfoTreeNode.maxJobs);
		setJobPriority(ssInfoTreeNode.dupPriority);
		setVersionNumber(ssInfoTreeNode.versionNumber);
		setFlags(ssInfoTreeNode.flags);
		// The node's CORBA activation time is converted to milliseconds since the epoch before it
		// is stored.
		setInactiveUntil(SharedUtil.getMilliSecsFromCORBATime(ssInfoTreeNode.activationTime));
		setStorageServiceDestinationList(destInfoList);		
	}

	/**
	 * Walks the tree depth-first, adding each node before its children, so roots A(children B, C)
	 * and D give A level 0, B 1, C 1, D 0.
	 */
	public void fillDestinationsForSSInfoNBSLtoGUI(
			StorageServiceDestTreeNode[] rootLevelDestCorbaObj,
			ArrayList<StorageServiceDestinationInfo> returnList, int level,
			IStorageUnitData[] suInfo) {
		if(rootLevelDestCorbaObj != null){
			// level is a local copy, so it rises once per depth and siblings share the same value
			// while the caller's level stays unchanged.
			level++;
			// Storing children recursively
			for(int i=0; i<rootLevelDestCorbaObj.length; i++){
				// A null entry is skipped together with its whole subtree.
				if(rootLevelDestCorbaObj[i] != null){
					// Add child
					returnList.add(new StorageServiceDestinationInfo(rootLevelDestCorbaObj[i], level, suInfo));
					fillDestinationsForSSInfoNBSLtoGUI(rootLevelDestCorbaObj[i].children, returnList, level, suInfo);
				}
			}
		}
	}


	public void fillDestinationsForSSInfoNBSLtoGUI702(
			StorageServiceDestTreeNode[] rootLevelDestCorbaObj,
			ArrayList<StorageServiceDestinationInfo> returnList, int level,
			IStorageUnitData[] suInfo) {
		if(rootLevelDestCorbaObj != null){
			level++;
			// Storing children recursively
			for(int i=0; i<rootLevelDestCorbaObj.length; i++){
				if(rootLevelDestCorbaObj[i] != null){
					// Add child
					returnList.add(new StorageServiceDestinationInfo((Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceDestTreeNode)rootLevelDestCorbaObj[i], level, suInfo));
					// Children go through the generic filler, so only the root level is built with
					// the NBU_7_0_2 destination constructor.
					fillDestinationsForSSInfoNBSLtoGUI(rootLevelDestCorbaObj[i].children, returnList, level, suInfo);
				}
			}
		}
	}
	
	public void fillDestinationsForSSInfoNBSLtoGUI76(
			StorageServiceDestTreeNode[] rootLevelDestCorbaObj,
			ArrayList<StorageServiceDestinationInfo> returnList, int level,
			IStorageUnitData[] suInfo) {
		if(rootLevelDestCorbaObj != null){
			level++;
			// Storing children recursively
			for(int i=0; i<rootLevelDestCorbaObj.length; i++){
				if(rootLevelDestCorbaObj[i] != null){
					// Add child
					returnList.add(new StorageServiceDestinationInfo((Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceDestTreeNode)rootLevelDestCorbaObj[i], level, suInfo));
					// Recursing into this same method applies the NBU_7_6 cast and constructor at
					// every depth.
					fillDestinationsForSSInfoNBSLtoGUI76(rootLevelDestCorbaObj[i].children, returnList, level, suInfo);
				}
			}
		}
	}

	public void setName(String name){
		m_SServiceName = name;
	}
	
	public String getName(){
		return m_SServiceName;
	}
	
	/**
	 * Returns the key of this Storage Service, which is its name
	 */
	public String getKey(){
		return getName();
	}
	
	/**
	 * Setting the Data Classification Associated with StorageService
	 * @param dcName
	 */
	public void setDataClassification(String dcName){
		if(dcName != null){
			// An empty name is stored as the "*NULL*" marker, while null stays null; passing the
			// stored marker back in, as clone does, leaves it unchanged.
			if (dcName.equals("")){
				dcName = NULL_POINTER;
			}
		}
		m_DataClassificationName = dcName;
	}
	
	/**
	 * Gets the Data Classification Associated with StorageService
	 */
	public String getDataClassification(){
		return m_DataClassificationName;
	}
	
	/**
	 * Set the Maximum Duplication Job using this Storage Service
	 * @param maxDuplicationJob
	 */
	public void setMaxDuplicationJob(int maxDuplicationJob){
		m_iMaxDuplicationJob = maxDuplicationJob;
	}
	
	/**
	 * Gets Maximum Duplication Job using this Storage Service
	 * @return
	 */
	public int getMaxDuplicationJob(){
		return m_iMaxDuplicationJob;
	}
	
	/**
	 * Set the Job Priority to be used for this Storage Service
	 * @param jobPriority
	 */
	public void setJobPriority(int jobPriority){
		m_iJobPriority = jobPriority;
	}

	/**
	 * Get the Job Priority used for this Storage Service
	 * @return
	 */
	public int getJobPriority(){
		return m_iJobPriority;
	}
	
	public int getFlags(){
		return flags;
	}
	
	public void setFlags(int flags)
	{
		this.flags = flags;
	}
	
	/**
	 * Return s true if SLP is suspended
	 * false otherwise 
	 */
	public boolean isSuspended(){
		// Tests only the value 8: flags 9 reads as suspended, flags 1 does not.
		return ((this.flags & 8L) == 8L);
	}
	
	/**
	 * set whether the Storage Service Policy is suspended.
	 * true means suspended
	 * false means activated
	 * @param isSuspended
	 */
	public void setSuspended(boolean isSuspended){
		if(isSuspended){
			this.flags |= 8L;
		}
		else{
			this.flags &= ~8L;
		}
		
		// Runs on every call, so flags 0 becomes 1 after setSuspended(false) and 9 after
		// setSuspended(true); a nonzero flags value also lets equals compare activation times.
		this.flags |= 1L;
	}

	/**
	 * Set the Storage Service Destination List
	 * @param storageServiceDestinationList
	 */
	public void setStorageServiceDestinationList(
			ArrayList<StorageServiceDestinationInfo> storageServiceDestinationList) {
		m_SSDestinationInfoList = storageServiceDestinationList;
	}
	
	/**
	 * Get the Storage Service Destination List
	 * @return
	 */
	public ArrayList<StorageServiceDestinationInfo> getStorageServiceDestinationList(){
		return m_SSDestinationInfoList;
	}
	
	/**
	 * gets Number of Storage Service Destination
	 * @return
	 */
	public int getNumberOfSSDestinations(){
		int size = 0;
		if(m_SSDestinationInfoList != null){
			size = m_SSDestinationInfoList.size();
		}
		return size;
	}
	
	/**
	 * set the version number of SLP plan
	 * @param versionNumber
	 */
	public void setVersionNumber(int versionNumber)
	{
		this.versionNumber = versionNumber;
	}
	
	/**
	 * get Version Number 
	 * @return
	 */
	public int getVersionNumber(){
		return this.versionNumber;
	}
	
	/**
	 * get expected activation time of SLP
	 * @return long representing slp activation time as milli seconds from 
	 * January 1, 1970, 00:00:00 GMT
	 */
	public long getInactiveUntil()
	{
		return this.inactiveUntilDate;			
	}
	
	/**
	 * set the expected activation time of SLP
	 * @param inactiveUntil long representing slp activation time as milli seconds from 
	 * January 1, 1970, 00:00:00 GMT
	 */
	public void setInactiveUntil(long inactiveUntil)
	{
		this.inactiveUntilDate = inactiveUntil;
	}
	

	public String toString(){
		StringBuilder sb = new StringBuilder();
		// The class name is followed by "[" and then ",Name=", so the text reads "[,Name=...".
		sb.append(getClass().getName());
		sb.append("[");
		sb.append(",Name="+getName());
		sb.append(",Data Classification="+getDataClassification());
		sb.append(",Maximum Duplication Job="+getMaxDuplicationJob());
		sb.append(",Job Priority="+getJobPriority());
		sb.append(",SLP Status="+getFlags());
		
		StorageServiceDestinationInfo destinationInfo;
		// Destinations are appended in list order, each with its own toString.
		Iterator<StorageServiceDestinationInfo> ssDestinationsIterator = getStorageServiceDestinationList().iterator();
		while(ssDestinationsIterator.hasNext()){
			destinationInfo = (StorageServiceDestinationInfo) ssDestinationsIterator.next();
			sb.append(",Storage Destination=");
			sb.append(destinationInfo.toString());
		}
		sb.append("]");
		return sb.toString();
	}
	
	/**
	 * Produces deep copy of StorageServiceInfo
	 */
	public Object clone(){
		// Copies scalars through the setters into a fresh object, so setDataClassification
		// receives the already-mapped classification.
		StorageServiceInfo clonedStorageServiceInfo = new StorageServiceInfo();
		clonedStorageServiceInfo.setName(getName());
		clonedStorageServiceInfo.setDataClassification(getDataClassification());
		clonedStorageServiceInfo.setMaxDuplicationJob(getMaxDuplicationJob());
		clonedStorageServiceInfo.setJobPriority(getJobPriority());
		clonedStorageServiceInfo.setVersionNumber(getVersionNumber());
		clonedStorageServiceInfo.setFlags(getFlags());
		clonedStorageServiceInfo.setInactiveUntil(getInactiveUntil());
				
		ArrayList<StorageServiceDestinationInfo> clonedStorageDestinationList = new ArrayList<StorageServiceDestinationInfo>();
		
		StorageServiceDestinationInfo destinationInfo;
		// Each destination is cloned one by one into a new list, so changes to the copy's list or
		// its entries do not reach this object's list.
		StorageServiceDestinationIterator iterator = 
			new StorageServiceDestinationIterator(getStorageServiceDestinationList());
		while(iterator.hasNext()){
			destinationInfo = iterator.nextStorageServiceDestinationInfo();
			clonedStorageDestinationList.add((StorageServiceDestinationInfo)destinationInfo.clone());
		}
		
		clonedStorageServiceInfo.setStorageServiceDestinationList(
				clonedStorageDestinationList);
		return clonedStorageServiceInfo;
	}
	
	/**
	 * Hashes only the fields that equals always compares; flags, version number and activation
	 * time are left out so that equal objects hash alike.
	 */
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result;
		result = prime * result
				+ ((m_DataClassificationName == null) ? 0 : m_DataClassificationName.hashCode());
		result = prime
				* result
				+ ((m_SSDestinationInfoList == null) ? 0
						: m_SSDestinationInfoList.hashCode());
		result = prime * result
				+ ((m_SServiceName == null) ? 0 : m_SServiceName.hashCode());
		result = prime * result + m_iJobPriority;
		result = prime * result + m_iMaxDuplicationJob;
		return result;
	}

	/**
	 * Compares classification, destination list, name, priority and max job count; the version
	 * number is not compared, and flags only decide whether the activation time is compared.
	 */
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof StorageServiceInfo))
			return false;
		StorageServiceInfo other = (StorageServiceInfo) obj;
		if (m_DataClassificationName == null) {
			if (other.m_DataClassificationName != null)
				return false;
		} else if (!m_DataClassificationName
				.equals(other.m_DataClassificationName))
			return false;
		if (m_SSDestinationInfoList == null) {
			if (other.m_SSDestinationInfoList != null)
				return false;
		} else if (!m_SSDestinationInfoList.equals(other.m_SSDestinationInfoList))
			return false;
		if (m_SServiceName == null) {
			if (other.m_SServiceName != null)
				return false;
		} else if (!m_SServiceName.equals(other.m_SServiceName))
			return false;
		if (m_iJobPriority != other.m_iJobPriority)
			return false;
		if (m_iMaxDuplicationJob != other.m_iMaxDuplicationJob)
			return false;
		
		// The activation time is compared only when flags and activation time are set on both objects.
		if (flags == 0 || inactiveUntilDate == 0 || other.flags == 0 || other.inactiveUntilDate == 0)
		{
			// If either side has zero flags or a zero activation time, the objects count as equal
			// here: A with flags 1 and date 5000 equals B with flags 0 and date 9000.
			return true;
		}
		else 
		{
			if (inactiveUntilDate != other.inactiveUntilDate)
				return false;
		}
		
		return true;
	}

	/**
	 * Orders by name with AlphaNumericComparator and compares the data classifications only when
	 * the names compare equal; the other fields play no part.
	 */
	public int compareTo(StorageServiceInfo o) {
		int r = AlphaNumericComparator.INSTANCE.compare(m_SServiceName, o.m_SServiceName);		
		if (r == 0) {
			r = AlphaNumericComparator.INSTANCE.compare(m_DataClassificationName, o.m_DataClassificationName);
		}
		return r;
	}
	
}
