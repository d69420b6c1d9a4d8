package vrts.shared.admin;

public class ClassAttributeRule {
}
