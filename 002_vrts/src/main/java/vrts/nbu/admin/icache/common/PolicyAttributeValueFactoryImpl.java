/*
 * Unmarshals a CORBA valuetype from a stream, choosing the concrete type by the repository ID
 * fixed when the factory is built. read_value compares that ID with the id() of each helper in
 * turn. On the first match it hands an empty anonymous subclass of the matching type to the
 * stream, which fills in its state. The types covered are the base and several version-specific
 * policy attribute types, plus SLP compatibility and impact info.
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
     * This is the repository ID this instance answers for. A null value makes read_value throw a
     * NullPointerException on its first comparison.
     */
    private String interFaceID;

    public PolicyAttributeValueFactoryImpl(String interFaceID) {
        this.interFaceID = interFaceID;
    }

    /**
     * Branches are tested from top to bottom and the first equal ID wins, so a new type needs its
     * own branch that uses its own helper's id().
     */
    public Serializable read_value(InputStream in) {
        if (interFaceID.equals(PolicyAttributesHelper.id()))
            return in.read_value(new PolicyAttributes () {});
        else if (interFaceID.equals(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_1_0.PolicyAttributesHelper.id()))
            return in.read_value(new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_1_0.PolicyAttributes () {});
        else if (interFaceID.equals(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyAttributesHelper.id()))
            return in.read_value(new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyAttributes () {});
        else if (interFaceID.equals(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributesHelper.id()))
            return in.read_value(new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes () {});

        else if (interFaceID.equals(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_7_0.PolicyAttributesHelper.id()))
            return in.read_value(new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_7_0.PolicyAttributes () {});

        else if (interFaceID.equals(Symantec.NetBackup.SL.PolicyMgmt.NBU_8_1_2.PolicyAttributesHelper.id()))
            return in.read_value(new Symantec.NetBackup.SL.PolicyMgmt.NBU_8_1_2.PolicyAttributes () {});

        else if (interFaceID.equals(Symantec.NetBackup.SL.PolicyMgmt.NBU_8_1_2_1.PolicyAttributesHelper.id()))
          return in.read_value(new Symantec.NetBackup.SL.PolicyMgmt.NBU_8_1_2_1.PolicyAttributes () {});

        else if (interFaceID.equals(Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_1.PolicyAttributesHelper.id()))
                return in.read_value(new Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_1.PolicyAttributes () {});

        else if (interFaceID.equals(SLPCompatibilityInfoHelper.id()))
            return in.read_value(new SLPCompatibilityInfo () {});

        else if (interFaceID.equals(PolicySLPImpactInfoHelper.id()))
            return in.read_value(new PolicySLPImpactInfo () {});

        else if (interFaceID.equals(PolicySLPImpactErrorInfoHelper.id()))
            return in.read_value(new PolicySLPImpactErrorInfo () {});
        
        else if (interFaceID.equals(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributesHelper.id()))
            return in.read_value(new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes () {});

        // This is reached for any ID not listed above. The caller gets null instead of a value, so
        // an unexpected ID raises no exception here.
        return null;
    }
}
