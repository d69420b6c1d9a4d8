/*
 * Supplies the CORBA value factory that rebuilds application-management value types read from a
 * stream. Each instance is bound to one repository id given to its constructor. read_value
 * compares that id, in a fixed order, with the id each type's Helper publishes. On the first match
 * it hands a fresh empty instance of that type to the input stream, which fills in the instance's
 * state and returns it. An id matching none of the listed types yields null, so many factory
 * objects can share the same dispatch code, one per id.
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

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

/**
 * The ORB calls read_value on a ValueFactory when it unmarshals a valuetype whose id this factory
 * was registered for.
 */
public class OracleAppFactoryImpl
            implements ValueFactory {
   /**
    * Repository id this factory answers for; it is set once in the constructor and only read
    * afterwards.
    */
   private String interFaceID;
  /** Creates a new instance of OracleAppFactoryImpl */
    public OracleAppFactoryImpl( String iID) {
        // The id is stored without any check, so a null id fails only later, with a
        // NullPointerException on the first equals call in read_value.
        interFaceID = iID;
    }

   // unmarshals the value type registered under this factory's repository id
   public Serializable read_value(InputStream in) {
        // Each test is an exact, case-sensitive string match between the stored id and the
        // Helper's id(); the first match returns at once, so later branches are never tried.
        if ( interFaceID.equals(InstancePropertiesHelper.id()))
            return in.read_value(new InstanceProperties() {});
        if ( interFaceID.equals(InstanceCredentialHelper.id()))
            return in.read_value(new InstanceCredential() {});
        if ( interFaceID.equals(DomainCredentialHelper.id()))
            return in.read_value(new DomainCredential() {});
        if ( interFaceID.equals(AppCredentialHelper.id()))
            return in.read_value(new AppCredential() {});
        // The specific credential kinds above and this general Credential id are separate
        // exact-match cases; the object built is always the type the factory's own id names.
        if ( interFaceID.equals(CredentialHelper.id()))
            return in.read_value(new Credential() {});
        if ( interFaceID.equals(InstanceGroupHelper.id()))
            return in.read_value(new InstanceGroup() {});
        if ( interFaceID.equals(InstPropOpResultHelper.id()))
            return in.read_value(new InstPropOpResult() {});
        if ( interFaceID.equals(InstPropResultHelper.id()))
            return in.read_value(new InstPropResult() {});
        if ( interFaceID.equals(OpResultHelper.id()))
            return in.read_value(new OpResult() {});
        if ( interFaceID.equals(InstGroupDetResultHelper.id()))
            return in.read_value(new InstGroupDetResult() {});
        if ( interFaceID.equals(InstGroupOpResultHelper.id()))
            return in.read_value(new InstGroupOpResult() {});
        if ( interFaceID.equals(InstGroupResultHelper.id()))
            return in.read_value(new InstGroupResult() {});
        if ( interFaceID.equals(InstanceGrpCredentialHelper.id()))
            return in.read_value(new InstanceGrpCredential() {});
        if ( interFaceID.equals(AutoRegInstGroupHelper.id()))
            return in.read_value(new AutoRegInstGroup() {});
        // The file, tablespace, dump-area and database values below follow the same pattern; a new
        // value type needs its own import pair and branch, since there is no lookup table.
        if ( interFaceID.equals(DataFileHelper.id()))
            return in.read_value(new DataFile() {});
        if ( interFaceID.equals(TableSpaceHelper.id()))
            return in.read_value(new TableSpace() {});
        if ( interFaceID.equals(DumpAreaHelper.id()))
            return in.read_value(new DumpArea() {});
        if ( interFaceID.equals(DFCopyAreaHelper.id()))
            return in.read_value(new DFCopyArea() {});
        if ( interFaceID.equals(DatabaseInformationHelper.id()))
            return in.read_value(new DatabaseInformation() {});
        if ( interFaceID.equals(DBTableSpaceHelper.id()))
            return in.read_value(new DBTableSpace() {});
        if ( interFaceID.equals(DatabaseNameHelper.id()))
            return in.read_value(new DatabaseName() {});
        if ( interFaceID.equals(DatabaseHelper.id()))
            return in.read_value(new Database() {});
        if ( interFaceID.equals(DBDataFileHelper.id()))
            return in.read_value(new DBDataFile() {});
        if ( interFaceID.equals(DBDumpAreaHelper.id()))
            return in.read_value(new DBDumpArea() {});
        // Reached when the id names none of the types above; the caller gets null rather than an
        // exception.
        return null;
   }
}
