package vrts.shared;

/**
 * TODO
 */
public class RbacAuthzCtx {
}
