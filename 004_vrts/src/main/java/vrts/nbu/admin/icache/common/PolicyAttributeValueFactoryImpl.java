/*
 * Unmarshals CORBA valuetypes for policy management: each factory instance holds one repository
 * ID, and read_value compares that ID with the helper IDs of several policy attribute and SLP info
 * types, in order. On the first match it hands the input stream a new empty instance of that type
 * to read into and returns the result; an ID matching none of them yields null.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.PolicyMgmt.PolicyAttributes;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyAttributesHelper;
import Symantec.NetBackup.SL.PolicyMgmt.PolicySLPImpactErrorInfo;
import Symantec.NetBackup.SL.PolicyMgmt.PolicySLPImpactErrorInfoHelper;
import Symantec.NetBackup.SL.PolicyMgmt.PolicySLPImpactInfo;
import Symantec.NetBackup.SL.PolicyMgmt.PolicySLPImpactInfoHelper;
import Symantec.NetBackup.SL.PolicyMgmt.SLPCompatibilityInfo;
import Symantec.NetBackup.SL.PolicyMgmt.SLPCompatibilityInfoHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class PolicyAttributeValueFactoryImpl implements ValueFactory
{
   /**
    * Set at construction and compared with equals in read_value, so it must not be null or every
    * read throws.
    */
   private String interFaceID  = null;

   public PolicyAttributeValueFactoryImpl(String id)
   {
      super();
      this.interFaceID = id;
   }

   @Override
   public Serializable read_value(InputStream is)
   {
      if(interFaceID.equals(PolicyAttributesHelper.id()))
      {
         // The empty anonymous subclass gives the stream an instance of the expected type; the
         // stream's read_value fills and returns it.
         return is.read_value(new PolicyAttributes() {});
      }
	  // The versioned packages reuse the class name PolicyAttributes, so each is told apart only
	  // by its own helper ID.
	  if(interFaceID.equals(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_1_0.PolicyAttributesHelper.id()))
      {
         return is.read_value(new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_1_0.PolicyAttributes() {});
      }
	  if(interFaceID.equals(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyAttributesHelper.id()))
      {
         return is.read_value(new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyAttributes() {});
      }
	  if(interFaceID.equals(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributesHelper.id()))
      {
         return is.read_value(new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes() {});
      }
	  if(interFaceID.equals(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_7_0.PolicyAttributesHelper.id()))
      {
         return is.read_value(new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_7_0.PolicyAttributes() {});
      }
      if(interFaceID.equals(Symantec.NetBackup.SL.PolicyMgmt.NBU_8_1_2.PolicyAttributesHelper.id()))
      {
         return is.read_value(new Symantec.NetBackup.SL.PolicyMgmt.NBU_8_1_2.PolicyAttributes() {});
      }
      if(interFaceID.equals(SLPCompatibilityInfoHelper.id()))
      {
         return is.read_value(new SLPCompatibilityInfo() {});
      }
      if(interFaceID.equals(PolicySLPImpactInfoHelper.id()))
      {
         return is.read_value(new PolicySLPImpactInfo() {});
      }
      if(interFaceID.equals(PolicySLPImpactErrorInfoHelper.id()))
      {
         return is.read_value(new PolicySLPImpactErrorInfo() {});
      }
      if(interFaceID.equals(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributesHelper.id()))
      {
         return is.read_value(new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes() {});
      }
      // Reached when the ID matches none of the checks above; callers get null rather than an
      // exception.
      return null;
    }
} //end of class PolicyAttributeValueFactoryImpl
