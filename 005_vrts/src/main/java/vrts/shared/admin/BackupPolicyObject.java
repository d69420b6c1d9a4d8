package vrts.shared.admin;

public class BackupPolicyObject {
}
