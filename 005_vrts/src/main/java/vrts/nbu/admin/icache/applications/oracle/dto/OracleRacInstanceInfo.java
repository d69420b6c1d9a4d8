/*
 * Holds one Oracle RAC instance's connection and discovery details as a mutable bean. Setters
 * store values as given, and several getters return "" in place of null. Identity rests on the
 * instance name alone: equals and hashCode look only at it, while toString and compareTo use the
 * instance name followed directly by the host. The copy constructor reads through the getters, so
 * fields whose getters normalise null come out as "" in the copy. The FilterObjectI and BaseInfo
 * lookups return fixed placeholder values.
 */
package vrts.nbu.admin.icache.applications.oracle.dto;

import java.io.Serializable;
import java.util.Date;

import vrts.nbu.admin.LocalizedConstants;
import vrts.nbu.admin.applications.oracle.IOracleAppConstants;
import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.shared.utilities.FilterObjectI;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * This class implements the DTO for Oracle RAC instance information.
 *
 */

public class OracleRacInstanceInfo extends BaseInfo implements Serializable, FilterObjectI,LocalizedConstants, IOracleAppConstants, Comparable<OracleRacInstanceInfo>, TransferObject
       {

    /**
     * Oracle RAC instance name in the form is like RACTEST1
     */
    private String m_instanceName;

    /** 
     * port number.
     */
    private long m_port = 0L;

    /** 
     * host name to open a connection.
     */
    private String m_host;

    /** 
     * VIP of the instance e,g, RACTEST1VIP
     */
    private String m_vipName;

    /**
     * Service name; getServiceName reports a null here as "".
     */
    private String m_serviceName;

    /** 
     * ORACLE_HOME for the instance e.g.
     * /u01/app/oracle/product/10.2.0/db_1
     */
    private String m_oracleHome;

    /** 
     * TNS_ADMIN directory. Optional
     */
    private String m_TNSADMIN;

    /**
     * Connect descriptor text, read and written through the
     * getConnectDecriptor/setConnectDecriptor pair, which reports a null as "".
     */
    private String m_connectDescriptor;

    /**
     * Name of the RAC this instance belongs to; getRacName reports a null as "".
     */
    private String m_racName;

   
    /**
     * Registration time in milliseconds since the epoch, where 0 means unset; getRegisteredDate
     * shows 0 as LB_Empty.
     */
    private long m_registered;
    
    /**
     * Last discovery time, kept in the same millisecond form, where 0 means unset.
     */
    private long m_lastDiscovered;
    
    /**
     * Numeric identifier, which stays -1 until setID is called or a copy brings one over.
     */
    private int id = -1;

	/**
     * @return the verifier
     */
    public String getVerifier() {
    	return verifier;
    }

	/**
     * @param verifier the verifier to set
     */
    public void setVerifier(String verifier) {
    	this.verifier = verifier;
    }

	private String verifier;
	

    /**
     * Copy constructor.
     */
    public OracleRacInstanceInfo(OracleRacInstanceInfo instance)
    {
    	   // Each field is taken through its getter. As a result m_vipName, m_serviceName,
    	   // m_TNSADMIN, m_connectDescriptor and m_racName come out as "" rather than null, while
    	   // the name, host and ORACLE_HOME keep a null as null.
    	   m_instanceName = instance.getInstanceName();
    	   m_port = instance.getPort();		
    	   m_host = instance.getHost();
    	   m_vipName = instance.getVIPName();
    	   m_serviceName = instance.getServiceName(); 
    	   m_oracleHome = instance.getOracleHome();
    	   m_TNSADMIN=instance.getTNSADMIN();
    	   m_connectDescriptor = instance.getConnectDecriptor();
    	   m_racName= instance.getRacName();
    	   m_registered = instance.getRegistered();
    	   m_lastDiscovered = instance.getLastDiscovered();
    	   id = instance.getID();
    	   verifier = instance.getVerifier();
    }
    
    public OracleRacInstanceInfo()
    {
    }

   
    /**
     * This is only a dummy implementation.
     */
    public Object getPropertyValue(int key)
    {
        // Placeholder lookups: both keyed forms always give null, and isKeyedByString reports
        // false.
        return(null);
    }


    /**
     * This is only a dummy implementation.
     */
    public Object getPropertyValue(String key)
    {
        return(null);
    }


    public boolean isKeyedByString()
    {
        return(false);
    }


    /**
     * This is only a dummy implementation.
     */
    @Override
    public String getKey()
    {
        return(null);
    }

    public String getInstanceName() {
    	return this.m_instanceName;
    }
    
  	public void setInstanceName(String m_instanceName) {
    	this.m_instanceName=m_instanceName;
    }

   	public long getPort() {
    	return this.m_port;
    }
    
  	public void setPort(long m_port) {
    	this.m_port=m_port;
    }

   public String getHost() {
    	return this.m_host;
    }
    
  	public void setHost(String m_host) {
    	this.m_host=m_host;
    }
  	
  	public String getVIPName() {
    	return this.m_vipName==null ? "" : this.m_vipName;
    }
    
  	public void setVIPName(String m_vipName) {
    	this.m_vipName=m_vipName;
    }
  	   	
  	public String getServiceName() {
    	return this.m_serviceName==null ? "" : this.m_serviceName;
    }
    
  	public void setServiceName(String m_serviceName) {
    	this.m_serviceName=m_serviceName;
    }
  	
 	public String getOracleHome() {
    	return this.m_oracleHome;
    }
    
  	public void setOracleHome(String m_oracleHome) {
    	this.m_oracleHome=m_oracleHome;
    }
  	   	
  	public String getTNSADMIN() {
    	return this.m_TNSADMIN==null ? "" : this.m_TNSADMIN;
    }
    
  	public void setTNSADMIN(String path) {
    	this.m_TNSADMIN=path;
    }
  	
  	public String getConnectDecriptor() {
    	return this.m_connectDescriptor==null ? "" : this.m_connectDescriptor;
    }
    
  	public void setConnectDecriptor(String m_connectDescriptor) {
    	this.m_connectDescriptor=m_connectDescriptor;
    }
  	
  	public String getRacName() {
    	return this.m_racName==null ? "" : this.m_racName;
    }
    
  	public void setRacName(String name) {
  		this.m_racName=name;
    }


	public long getRegistered() {
		return this.m_registered;
	}

	public void setRegistered(long registered) {
	    this.m_registered=registered;
    }
	public long getLastDiscovered() {
		return this.m_lastDiscovered;
	}

	public void setLastDiscovered(long m_lastDiscovered) {
	    this.m_lastDiscovered=m_lastDiscovered;
    }
	
	public void setID(int key) {
		id=key;
    }

    public int getID() {
	    return id;
    }
    
    public String getRegisteredDate() {
    	
    	// Zero marks a time that was never set. Any other value is turned into a Date and printed
    	// with Date.toString in the JVM default time zone.
    	if(m_registered==0)
    		return (LB_Empty);
    	return( new Date(m_registered).toString());
    }
    
    public String getLastDiscoveredDate() {
    	
    	if(m_lastDiscovered==0)
    		return (LB_Empty);
    	
    	return( new Date(m_lastDiscovered).toString());
    }

	/**
	 * Compares two OracleRacInstanceInfo objects by their string form.
	 */
	@Override
	public int compareTo(OracleRacInstanceInfo o1) {
		// Orders by the concatenated name and host text, so "RACTEST1" on host "nodeB" sorts after
		// "RACTEST1" on "nodeA". A null name or host contributes the text "null".
		return this.toString().compareTo(o1.toString());
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (this.getClass() != obj.getClass())
			return false;
		OracleRacInstanceInfo other = (OracleRacInstanceInfo) obj;
		// Null-safe comparison of the instance name: two nulls count as equal, but a null and a
		// non-null do not. Host, port and the other fields play no part.
		if (m_instanceName == null) {
			if (other.m_instanceName != null)
				return false;
		} else if (!m_instanceName.equals(other.m_instanceName))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// The hash comes from the instance name only, matching equals.
		return m_instanceName == null ? 0 : m_instanceName.hashCode();
	}

	@Override
	public String toString() {
		// Plain concatenation with no separator, so "RACTEST1" and "nodeA" give "RACTEST1nodeA".
		return m_instanceName+m_host;
	}

	
}
