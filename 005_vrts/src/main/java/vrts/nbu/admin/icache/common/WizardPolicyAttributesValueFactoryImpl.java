/*
 * Decodes WizardAtts policy wizard values from a CORBA stream when built with the WizardAttsHelper
 * repository id. Any other id returns null.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.PolicyMgmt.WizardAtts;
import Symantec.NetBackup.SL.PolicyMgmt.WizardAttsHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;

public class WizardPolicyAttributesValueFactoryImpl implements ValueFactory
{
    
    /**
     * Set by the constructor; a null value makes read_value throw NullPointerException.
     */
    private String interFaceID ;
    
    public WizardPolicyAttributesValueFactoryImpl (String interfaceID){
        this.interFaceID = interfaceID ;
    }
    
    public Serializable read_value(org.omg.CORBA_2_3.portable.InputStream is ) {
        if (interFaceID.equals(WizardAttsHelper.id())){
            return is.read_value(new WizardAtts() {});
        }
        else if (interFaceID.equals(WizardAttsHelper.id())){
            return is.read_value(new WizardAtts() {});
        }
        return null ;
    }
}
