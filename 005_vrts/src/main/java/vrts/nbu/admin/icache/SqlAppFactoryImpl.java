/*
 * Lets a JacORB ORB unmarshal the SQL Server application-management value types from incoming
 * CORBA streams. The static registration method creates one factory per repository ID and
 * registers it with the ORB, so each instance is tied to a single ID for its whole life. When the
 * ORB meets a value with a registered ID, it calls read_value on that instance. The instance
 * compares its stored ID against each helper's id() and gives the stream a new object of the
 * matching type to read into.
 */
package vrts.nbu.admin.icache;

import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.AgOpResult;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.AgOpResultHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.AutoRegInstGroup;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.AutoRegInstGroupHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.AvailabilityGroup;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.AvailabilityGroupHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.AvailabilityGrpCredential;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.AvailabilityGrpCredentialHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.Credential;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.CredentialHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.DataFile;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.DataFileHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.Database;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.DatabaseHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.FileGroup;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.FileGroupHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstGroupDetResult;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstGroupDetResultHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstGroupOpResult;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstGroupOpResultHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstGroupResult;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstGroupResultHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstPropOpResult;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstPropOpResultHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstPropResult;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstPropResultHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstanceCredential;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstanceCredentialHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstanceGroup;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstanceGroupHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstanceProperties;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstancePropertiesHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.OpResult;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.OpResultHelper;

import java.io.Serializable;

import org.jacorb.orb.ORB;
import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

/**
 * The only state is the one repository ID, so this one class serves all seventeen registered
 * types; which type gets built is decided at read time.
 */
public class SqlAppFactoryImpl implements ValueFactory {
	/**
	 * Repository ID this instance was registered under; read_value calls equals on it, so it must
	 * not be null.
	 */
	private String interFaceID;

	/**
	 * The ORB's lookup key and the factory's own dispatch key are the same string, so the ORB
	 * always reaches a factory that recognises the ID it was found by.
	 */
	private static void _reg_one(ORB o, String ID) {
		o.register_value_factory(ID, new SqlAppFactoryImpl(ID));
	}

	/**
	 * Every ID registered here needs a matching branch in read_value, otherwise values of that
	 * type come back as null instead of being read.
	 */
	public static void _register_all_value_factories(org.jacorb.orb.ORB o) {
		_reg_one(o, InstancePropertiesHelper.id());
		_reg_one(o, InstanceCredentialHelper.id());
		_reg_one(o, InstPropOpResultHelper.id());
		_reg_one(o, InstPropResultHelper.id());
		_reg_one(o, OpResultHelper.id());
		_reg_one(o, CredentialHelper.id());
		_reg_one(o, InstanceGroupHelper.id());
		_reg_one(o, InstGroupDetResultHelper.id());
		_reg_one(o, InstGroupOpResultHelper.id());
		_reg_one(o, InstGroupResultHelper.id());
		_reg_one(o, AutoRegInstGroupHelper.id());
		_reg_one(o, DatabaseHelper.id());
		_reg_one(o, FileGroupHelper.id());
		_reg_one(o, DataFileHelper.id());
		// alwayson qualifier
		_reg_one(o, AvailabilityGroupHelper.id());
		_reg_one(o, AvailabilityGrpCredentialHelper.id());
		_reg_one(o, AgOpResultHelper.id());
	}

	/**
	 * The ID is stored unchecked; a null only fails later, on the first read_value call.
	 */
	public SqlAppFactoryImpl(String interfaceID) {
		interFaceID = interfaceID;
	}

	/**
	 * Tests run in turn and return at the first match. For an instance built with
	 * DatabaseHelper.id(), every earlier test fails, the Database branch matches, and the stream
	 * reads into a new anonymous Database object.
	 */
	public java.io.Serializable read_value(InputStream is) {
		if (interFaceID.equals(InstancePropertiesHelper.id())) {
			// The empty anonymous subclass only supplies a fresh instance of the type for
			// InputStream.read_value to unmarshal into; the result is cast back to Serializable
			// for the caller.
			return (java.io.Serializable) is
					.read_value(new InstanceProperties() {
					});
		}

		if (interFaceID.equals(InstanceCredentialHelper.id())) {
			return (java.io.Serializable) is
					.read_value(new InstanceCredential() {
					});
		}

		if (interFaceID.equals(InstPropOpResultHelper.id())) {
			return (java.io.Serializable) is.read_value(new InstPropOpResult() {
			});
		}

		if (interFaceID.equals(InstPropResultHelper.id())) {
			return (java.io.Serializable) is.read_value(new InstPropResult() {
			});
		}

		if (interFaceID.equals(OpResultHelper.id())) {
			return (java.io.Serializable) is.read_value(new OpResult() {
			});
		}

		if (interFaceID.equals(CredentialHelper.id())) {
			return (java.io.Serializable) is.read_value(new Credential() {
			});
		}

		if (interFaceID.equals(InstanceGroupHelper.id())) {
			return (java.io.Serializable) is.read_value(new InstanceGroup() {
			});
		}
		// alwayson qualifier
		if (interFaceID.equals(AvailabilityGroupHelper.id())) {
			return (java.io.Serializable) is
					.read_value(new AvailabilityGroup() {
					});
		}

		if (interFaceID.equals(AgOpResultHelper.id())) {
			return (java.io.Serializable) is.read_value(new AgOpResult() {
			});
		}

		if (interFaceID.equals(AvailabilityGrpCredentialHelper.id())) {
			return (java.io.Serializable) is
					.read_value(new AvailabilityGrpCredential() {
					});
		}

		if (interFaceID.equals(InstGroupDetResultHelper.id())) {
			return (java.io.Serializable) is
					.read_value(new InstGroupDetResult() {
					});
		}

		if (interFaceID.equals(InstGroupOpResultHelper.id())) {
			return (java.io.Serializable) is
					.read_value(new InstGroupOpResult() {
					});
		}

		if (interFaceID.equals(InstGroupResultHelper.id())) {
			return (java.io.Serializable) is.read_value(new InstGroupResult() {
			});
		}

		if (interFaceID.equals(AutoRegInstGroupHelper.id())) {
			return (java.io.Serializable) is
					.read_value(new AutoRegInstGroup() {
					});
		}

		if (interFaceID.equals(DatabaseHelper.id())) {
			return (java.io.Serializable) is.read_value(new Database() {
			});
		}

		if (interFaceID.equals(FileGroupHelper.id())) {
			return (java.io.Serializable) is.read_value(new FileGroup() {
			});
		}
		if (interFaceID.equals(DataFileHelper.id())) {
			return (java.io.Serializable) is.read_value(new DataFile() {
			});
		}

		// Reached only when the stored ID matches none of the seventeen tests. That cannot happen
		// for factories made by _register_all_value_factories, but a factory constructed directly
		// with any other ID returns null on every read.
		return null;

	}
}
