package vrts.shared.admin;

public class NBSyncData {
}
