package vrts.shared;

/**
 * TODO
 */
public class BackupCopyTypeStrings {
}
