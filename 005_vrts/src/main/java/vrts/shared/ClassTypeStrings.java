package vrts.shared;

/**
 * TODO
 */
public class ClassTypeStrings {
}
