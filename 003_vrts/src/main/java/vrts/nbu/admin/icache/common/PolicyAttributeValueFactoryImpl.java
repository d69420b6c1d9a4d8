/*
 * Implements a CORBA value factory that turns one incoming valuetype on a portable input stream
 * into a policy-management object, picked by the repository id fixed when the factory is built.
 * read_value compares that id with each known helper's id() in turn. The first match decides which
 * empty anonymous subclass is passed to InputStream.read_value, which fills the instance from the
 * stream and returns it cast to Serializable. Because the id never changes, one factory instance
 * covers a single id, and decoding another id takes another instance.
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

/**
 * This is the class that is responsible for instantiating a new object based
 * on the type
 */
public class PolicyAttributeValueFactoryImpl implements ValueFactory {

    /**
     * Repository id this factory answers for. It is set only in the constructor and must be
     * non-null, since read_value calls equals on it directly.
     */
    private String interFaceID;

    /**
     * Stores the id without checking it, so a null id fails only later, with a
     * NullPointerException on the first read_value call.
     */
    public PolicyAttributeValueFactoryImpl(String interFaceID) {
        this.interFaceID = interFaceID;
    }

    /**
     * The stream is expected to sit at the valuetype's state. Each `new X() {}` gives read_value a
     * concrete object to populate even where X is abstract or an interface. The tests run top to
     * bottom, so the first helper id equal to interFaceID wins. For example, an id equal to
     * NBU_7_5_0.PolicyAttributesHelper.id() fails the first two tests and returns a filled
     * NBU_7_5_0.PolicyAttributes.
     */
    public Serializable read_value(InputStream is) {

        // null is returned when the interface id matches none of the known types
        if(interFaceID.equals(PolicyAttributesHelper.id()))
            return (Serializable)is.read_value(new PolicyAttributes() {});
        else if(interFaceID.equals(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_1_0.PolicyAttributesHelper.id()))
            return (Serializable)is.read_value(new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_1_0.PolicyAttributes() {});
        else if(interFaceID.equals(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyAttributesHelper.id()))
            return (Serializable)is.read_value(new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyAttributes() {});
        else if(interFaceID.equals(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributesHelper.id()))
            return (Serializable)is.read_value(new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes() {});
        else if(interFaceID.equals(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_7_0.PolicyAttributesHelper.id()))
            return (Serializable)is.read_value(new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_7_0.PolicyAttributes() {});
        else if(interFaceID.equals(Symantec.NetBackup.SL.PolicyMgmt.NBU_8_1_2.PolicyAttributesHelper.id()))
            return (Serializable)is.read_value(new Symantec.NetBackup.SL.PolicyMgmt.NBU_8_1_2.PolicyAttributes() {});
        else if(interFaceID.equals(Symantec.NetBackup.SL.PolicyMgmt.NBU_8_1_2_1.PolicyAttributesHelper.id()))
            return (Serializable)is.read_value(new Symantec.NetBackup.SL.PolicyMgmt.NBU_8_1_2_1.PolicyAttributes() {});
        else if(interFaceID.equals(SLPCompatibilityInfoHelper.id())) 
            return (Serializable) is.read_value(new SLPCompatibilityInfo() {});
        else if(interFaceID.equals(PolicySLPImpactInfoHelper.id())) 
            return (Serializable) is.read_value(new PolicySLPImpactInfo() {});
        else if(interFaceID.equals(PolicySLPImpactErrorInfoHelper.id())) 
            return (Serializable) is.read_value(new PolicySLPImpactErrorInfo() {});
        else if(interFaceID.equals(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributesHelper.id()))
            return (Serializable)is.read_value(new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes() {});
        //If none found, return null
        return null;
    }
}
