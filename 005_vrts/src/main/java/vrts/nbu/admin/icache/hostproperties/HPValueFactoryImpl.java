/*
 * CORBA value factory for four host-properties valuetypes: the repository id fixed at construction
 * picks which type read_value builds, and the stream fills that instance in.
 */
package vrts.nbu.admin.icache.hostproperties;

import Symantec.NetBackup.SL.HPMgmt.FimEntity;
import Symantec.NetBackup.SL.HPMgmt.FimEntityHelper;
import Symantec.NetBackup.SL.HPMgmt.FimNode;
import Symantec.NetBackup.SL.HPMgmt.FimNodeHelper;
import Symantec.NetBackup.SL.HPMgmt.FimParam;
import Symantec.NetBackup.SL.HPMgmt.FimParamHelper;
import Symantec.NetBackup.SL.HPMgmt.NamedResource;
import Symantec.NetBackup.SL.HPMgmt.NamedResourceHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class HPValueFactoryImpl implements ValueFactory
{
	private String interFaceID;

	public HPValueFactoryImpl(String interFaceID) 
	{
		this.interFaceID = interFaceID;		
	}

	public Serializable read_value(InputStream in) 
	{
		// The id is tested against each helper's id in turn; a match hands an empty anonymous
		// subclass instance to the stream, which reads the value's state into it.
		if(interFaceID.equals(FimNodeHelper.id()))
		{
			return in.read_value(new FimNode() {});
		}
		else if(interFaceID.equals(FimParamHelper.id()))
		{
			return in.read_value(new FimParam() {});
		}
		else if(interFaceID.equals(FimEntityHelper.id()))
		{
			return in.read_value(new FimEntity() {});
		}
		else if(interFaceID.equals(NamedResourceHelper.id()))
		{
			return in.read_value(new NamedResource() {});
		}
		// An id matching none of the four helpers yields null.
		return null;
	}
}
