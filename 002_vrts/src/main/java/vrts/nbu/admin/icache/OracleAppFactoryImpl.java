/*
 * Reconstructs CORBA valuetype instances from an input stream for one fixed repository ID. Each
 * factory instance is created with the ID it serves; when read_value is called, that ID is
 * compared with the id() of each application management helper in turn, a fresh empty instance of
 * the matching type is created, and the stream fills it through InputStream.read_value. An ID that
 * matches none of the listed helpers yields null rather than an object. The comparisons run on
 * every call, so the first matching helper decides the type.
 */
package vrts.nbu.admin.icache;

import Symantec.NetBackup.SL.ApplicationsMgmt.AppCredential;
import Symantec.NetBackup.SL.ApplicationsMgmt.AppCredentialHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.AutoRegInstGroup;
import Symantec.NetBackup.SL.ApplicationsMgmt.AutoRegInstGroupHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.Credential;
import Symantec.NetBackup.SL.ApplicationsMgmt.CredentialHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.DBDataFile;
import Symantec.NetBackup.SL.ApplicationsMgmt.DBDataFileHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.DBDumpArea;
import Symantec.NetBackup.SL.ApplicationsMgmt.DBDumpAreaHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.DBTableSpace;
import Symantec.NetBackup.SL.ApplicationsMgmt.DBTableSpaceHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.DFCopyArea;
import Symantec.NetBackup.SL.ApplicationsMgmt.DFCopyAreaHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.DataFile;
import Symantec.NetBackup.SL.ApplicationsMgmt.DataFileHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.Database;
import Symantec.NetBackup.SL.ApplicationsMgmt.DatabaseHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.DatabaseInformation;
import Symantec.NetBackup.SL.ApplicationsMgmt.DatabaseInformationHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.DatabaseName;
import Symantec.NetBackup.SL.ApplicationsMgmt.DatabaseNameHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.DomainCredential;
import Symantec.NetBackup.SL.ApplicationsMgmt.DomainCredentialHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.DumpArea;
import Symantec.NetBackup.SL.ApplicationsMgmt.DumpAreaHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstGroupDetResult;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstGroupDetResultHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstGroupOpResult;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstGroupOpResultHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstGroupResult;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstGroupResultHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstPropOpResult;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstPropOpResultHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstPropResult;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstPropResultHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstanceCredential;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstanceCredentialHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstanceGroup;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstanceGroupHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstanceGrpCredential;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstanceGrpCredentialHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstanceProperties;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstancePropertiesHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.OpResult;
import Symantec.NetBackup.SL.ApplicationsMgmt.OpResultHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.TableSpace;
import Symantec.NetBackup.SL.ApplicationsMgmt.TableSpaceHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.WalletCredential;
import Symantec.NetBackup.SL.ApplicationsMgmt.WalletCredentialHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

/**
 * Implements the ValueFactory contract; because the type produced depends only on the stored ID, a
 * separate instance is needed for each repository ID to be handled.
 */
public class OracleAppFactoryImpl
                        implements ValueFactory {
  /**
   * Repository ID fixed at construction; read_value calls equals on it, so it must not be null.
   */
  private String interFaceID;
public OracleAppFactoryImpl (
      String inID

) {
	 super();
	 interFaceID = inID;
}

/**
 * Chooses the value type from interFaceID, not from anything in the stream, so the stream must
 * already be positioned at the state of a value of that type. For example, a factory made with
 * InstancePropertiesHelper.id() returns an InstanceProperties filled from is on every call.
 */
public Serializable read_value(InputStream is)
{
	if ( this.interFaceID.equals(InstancePropertiesHelper.id()))
    {
            // The empty anonymous subclass supplies a concrete instance whose state read_value
            // fills from the stream; the filled instance is what gets returned.
            return (is.read_value(new InstanceProperties() {}));
    }
	else if ( this.interFaceID.equals(InstanceCredentialHelper.id()))
    {
            return (is.read_value(new InstanceCredential() {}));
    }
	else if ( this.interFaceID.equals(DomainCredentialHelper.id()))
    {
            return (is.read_value(new DomainCredential() {}));
    }
	else if ( this.interFaceID.equals(AppCredentialHelper.id()))
    {
            return (is.read_value(new AppCredential() {}));
    }
	else if ( this.interFaceID.equals(CredentialHelper.id()))
    {
            // Each test is an exact match on the whole ID string, so the ID of a more specific
            // credential type does not select this base Credential branch.
            return (is.read_value(new Credential() {}));
    }
	else if ( this.interFaceID.equals(InstanceGroupHelper.id()))
    {
            return (is.read_value(new InstanceGroup() {}));
    }
	else if ( this.interFaceID.equals(InstPropOpResultHelper.id()))
    {
            // Result types follow the same pattern; each branch reads exactly one value of its own
            // type from the stream.
            return (is.read_value(new InstPropOpResult() {}));
    }
	else if ( this.interFaceID.equals(InstPropResultHelper.id()))
    {
            return (is.read_value(new InstPropResult() {}));
    }
	else if ( this.interFaceID.equals(OpResultHelper.id()))
    {
            return (is.read_value(new OpResult() {}));
    }
	else if ( this.interFaceID.equals(InstGroupDetResultHelper.id()))
    {
            return (is.read_value(new InstGroupDetResult() {}));
    }
	else if ( this.interFaceID.equals(InstGroupOpResultHelper.id()))
    {
            return (is.read_value(new InstGroupOpResult() {}));
    }
	else if ( this.interFaceID.equals(InstGroupResultHelper.id()))
    {
            return (is.read_value(new InstGroupResult() {}));
    }
	else if ( this.interFaceID.equals(InstanceGrpCredentialHelper.id()))
    {
            return (is.read_value(new InstanceGrpCredential() {}));
    }
	else if ( this.interFaceID.equals(AutoRegInstGroupHelper.id()))
    {
            return (is.read_value(new AutoRegInstGroup() {}));
    }
	else if ( this.interFaceID.equals(DataFileHelper.id()))
    {
            // Database object types, data files, table spaces, dump areas and their DB-prefixed
            // forms, follow; each still maps one ID to one type.
            return (is.read_value(new DataFile() {}));
    }
	else if ( this.interFaceID.equals(TableSpaceHelper.id()))
    {
            return (is.read_value(new TableSpace() {}));
    }
	else if ( this.interFaceID.equals(DumpAreaHelper.id()))
    {
            return (is.read_value(new DumpArea() {}));
    }
	else if ( this.interFaceID.equals(DFCopyAreaHelper.id()))
    {
            return (is.read_value(new DFCopyArea() {}));
    }
	else if ( this.interFaceID.equals(DatabaseInformationHelper.id()))
    {
            return (is.read_value(new DatabaseInformation() {}));
    }
	else if ( this.interFaceID.equals(DBTableSpaceHelper.id()))
    {
            return (is.read_value(new DBTableSpace() {}));
    }
	else if ( this.interFaceID.equals(DatabaseNameHelper.id()))
    {
            return (is.read_value(new DatabaseName() {}));
    }
	else if ( this.interFaceID.equals(DatabaseHelper.id()))
    {
            return (is.read_value(new Database() {}));
    }
	else if ( this.interFaceID.equals(DBDataFileHelper.id()))
    {
            return (is.read_value(new DBDataFile() {}));
    }
	else if ( this.interFaceID.equals(DBDumpAreaHelper.id()))
    {
            return (is.read_value(new DBDumpArea() {}));
    }
	else if ( this.interFaceID.equals(WalletCredentialHelper.id()))
    {
            // Wallet credentials are the last recognised ID; a new type can be added anywhere in
            // the chain as long as its ID string is distinct from the others.
            return (is.read_value(new WalletCredential() {}));
    }
    else
    {
        // Unknown IDs return null instead of throwing, so the caller receives no value and nothing
        // is read from the stream.
        return null;
    }

}

}
