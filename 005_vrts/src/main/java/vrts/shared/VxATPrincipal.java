package vrts.shared;

/**
 * TODO
 */
public class VxATPrincipal {
}
