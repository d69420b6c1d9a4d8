package vrts.nbu.admin.icache.misc.dto;

import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.intf.IStorageUnitDataType;
import vrts.shared.utilities.framework.ConfigTypeInf;

/**
 * <p>A class which represents the "Any Available" or "None" storage units
 * in a Backup Policy Schedule dialog.</p>
 */
public class AnyAvailableStorageUnitData
   implements IStorageUnitData

{

   /**
    * <p>Constant used to specify a stuType of "Any Available"</p>
    */
   public static final int AnyAvailableConstant = 0;

   /**
    * <p>Constant used to specify a stuType of "None"</p>
    */
   public static final int NoStorageUnitConstant = 1;

   /**
    * <p>An int which indicates the type of AnyAvailableStorageUnitData
    * this is.</p>
    */
   private int stuType = AnyAvailableConstant;

   /**
    * <p>The name of the master server this STU is associated with. Can be null.</p>
    */
   private String masterServerName = "";

   /**
    * <p>Constructor which sets stuType to AnyAvailableStorageUnit and the masterServerName
    * to an empty string</p>
    */
   public AnyAvailableStorageUnitData()
   {
         // stuType keeps its field default AnyAvailableConstant, and masterServerName stays "".
         super();
   }

   /**
    * <p>Constructor which accepts the name of the master server to associate
    * this STU with.</p>
    * @param masterServerName The name of the master server we want this STU
    *        associated with.
    */
   public AnyAvailableStorageUnitData(String masterServerName)
   {
         super();
         // Stored as given; null is accepted here.
         this.masterServerName = masterServerName;
   }


   public String getLabel()
   {
      String rc;

      // Any stuType other than AnyAvailableConstant, not just NoStorageUnitConstant, gets the
      // "None" label.
      if ( stuType == AnyAvailableConstant )
      {
         rc = LocalizedConstants.ANY_AVAILABLE_STRING1;
      }
      else
      {
         rc = LocalizedConstants.NO_STORAGE_STRING;
      }

      return rc;
   }

   public String getMasterServerName()
   {
      return this.masterServerName;
   }

   public IStorageUnitDataType getSUDataType()
   {
      return null;
   }

   public int getSUDataTypeID()
   {
      // The same fixed value is returned for every instance, so it never tells two of these
      // objects apart in equals.
      return -3;
   }

   public int getSUDiskType()
   {
      return 0;
   }

   /**
    * The argument is ignored because the label is always derived from stuType.
    */
   public void setLabel(String name)
   {
   }

/**
 * <p>Accessor for stuType property.</p>
 * @return int The int which stuType is set to.
 */
public int getStuType()
{
      return stuType;
}

/**
 * <p>Set the stuType property.</p>
 * @param stuType The new int value for stuType
 */
public void setStuType(int stuType)
{
      // There is no range check; values other than the two constants read as "None" in getLabel.
      this.stuType = stuType;
}

	/**
	 * None of the property accessors below carry data: reads return null and writes are dropped.
	 */
	public String getDebugName(int propertyKey) {
		return null;
	}

	public Object getDisplayValue(int propertyKey) {
		return null;
	}

	public Object getDisplayValue(int propertyKey, boolean nbaseFormat) {
		return null;
	}

	public Object getPropertyValue(int propertyKey) {
		return null;
	}

	public ConfigTypeInf getType() {
		return null;
	}

	public void setPropertyValue(int propertyKey, Object newValue) {
		
	}

   /**
    * @see Object#toString
    */
   public String toString ()
   {
      return  getLabel();
   }


   /**
    * Two instances are equal when their labels match. masterServerName plays no part, so "Any
    * Available" entries for different masters compare equal.
    */
   public boolean equals (Object other)
   {
      boolean isEqual = other == this;
      if ( !isEqual && other instanceof AnyAvailableStorageUnitData )
      {
         AnyAvailableStorageUnitData that = (AnyAvailableStorageUnitData)other;
         isEqual = getLabel().equals( that.getLabel() ) && getSUDataTypeID() == that.getSUDataTypeID();
      }

      return isEqual;
   }

	@Override
	public boolean isSnapshotEnabled() {
		return false;
	}

	/**
	 * The value is dropped; isSnapshotEnabled always returns false.
	 */
	@Override
	public void setSnapshotEnabled(boolean enabled) {		
		
	}

	@Override
	public boolean isPrimary() {		
		return false;
	}

	@Override
	public boolean isMirror() {
		return false;
	}

	@Override
	public boolean isIndependent() {
		return false;
	}


}
