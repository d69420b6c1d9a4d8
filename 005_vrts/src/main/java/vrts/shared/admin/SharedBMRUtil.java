package vrts.shared.admin;

public class SharedBMRUtil {
}
