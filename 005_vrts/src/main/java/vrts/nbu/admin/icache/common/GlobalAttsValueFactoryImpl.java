package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.PolicyMgmt.GlobalAtts;
import Symantec.NetBackup.SL.PolicyMgmt.GlobalAttsHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

/**
 *
 * This is a class used for ValueFactory for GlobalAtts value type.
 */
public class GlobalAttsValueFactoryImpl implements ValueFactory {
	
	private String interFaceID;

	/**
	 * Creates a factory for the given interface id.
	 */
	public GlobalAttsValueFactoryImpl(String interFaceID ) {
		this.interFaceID = interFaceID;
	}

	/**
	 * Implementation of the method that reads the object.
	 */
	@Override
	public Serializable read_value(InputStream is) {
		// The factory dispatches on the id it was built with. An id matching neither helper's id
		// returns null instead of throwing.
		if (interFaceID.equals(GlobalAttsHelper.id())) {
			// An empty anonymous subclass gives read_value an instance to fill from the stream.
			return is.read_value(new GlobalAtts() {
			});
		} else if ( interFaceID.equals(GlobalAttsHelper.id()) )
			return is.read_value(new GlobalAtts() {
			});
		else if(interFaceID.equals(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.GlobalAttsHelper.id()))
			return is.read_value(new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.GlobalAtts(){
				
			});
		else
			return null;
	}

} //End of class GlobalAttsValueFactoryImpl
