package vrts.shared.admin;

public class ClassAttributeRules {
}
