/*
 * Holds a secondary snapshot method's name and its argument Properties, and compares instances by
 * name first and then by whether their arguments match. compareTo returns 0 only for equal names
 * with equal or both-null arguments, and equals builds on that result.
 */
package vrts.nbu.admin.icache.policy.dto;

import java.io.Serializable;
import java.util.Properties;

import vrts.shared.utilities.framework.BaseInfo;

public class SecondarySnapshotMethod extends BaseInfo implements java.lang.Comparable, Serializable 
{
	private String methodName_;
	private Properties methodArgs_;
	
	public SecondarySnapshotMethod()
	{
		
	}
	
	public SecondarySnapshotMethod(String mName,Properties args)
	{
		setMethodName(mName);
		setMethodArgs(args);
	}
	public String getMethodName() 
	{
		return methodName_;
	}
	
	public void setMethodName(String methodName_) 
	{
		this.methodName_ = methodName_;
	}
	
	public Properties getMethodArgs() 
	{
		return methodArgs_;
	}
	
	public void setMethodArgs(Properties methodArgs_) 
	{
		this.methodArgs_ = methodArgs_;
	}

  /**
   * Compare this class with entity
   *
   * @param arg0
   */
  public int compareTo(Object arg0) 
  {
  	// An argument that is not a SecondarySnapshotMethod keeps this -1.
  	int retValue = -1;

  	if ( arg0 instanceof SecondarySnapshotMethod )
  	{	
	  	SecondarySnapshotMethod obj = (SecondarySnapshotMethod)arg0;
	  	retValue = getMethodName().compareTo(obj.getMethodName());
	  	// On a name tie, unequal arguments, or null arguments on this side only, give -1 rather
	  	// than an ordering.
	  	if (retValue == 0)
	  	{
	  		if (this.getMethodArgs() == null)
	  		{
	  			if (obj.getMethodArgs() == null)
	  			{
	  				retValue = 0;
	  			}
	  			else
	  			{
	  				retValue = -1;
	  			}
	  		}
	  		else
	  		{
	  			retValue = (this.getMethodArgs().equals(obj.getMethodArgs()))? 0 : -1;
	  		}
	  	}
  	}
  		
    return retValue;
  }	
	
  /**
   * Overriden equals method.
   *
   * @param obj
   */
  public boolean equals( Object obj )
  {
  	boolean retValue = false;

  	retValue = super.equals( obj );
  	// Equal means compareTo gives 0.
  	retValue = (compareTo(obj) == 0);
  	
    return retValue;
  }
  
  /**
   * The key is the name alone, so methods that differ only in arguments share a key.
   */
  public String getKey()
  {
  	return methodName_;
  }
}
