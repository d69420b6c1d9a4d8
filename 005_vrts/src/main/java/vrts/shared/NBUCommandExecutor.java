package vrts.shared;

/**
 * TODO
 */
public class NBUCommandExecutor {
}
