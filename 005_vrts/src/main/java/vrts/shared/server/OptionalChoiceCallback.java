package vrts.shared.server;

public class OptionalChoiceCallback {
}
