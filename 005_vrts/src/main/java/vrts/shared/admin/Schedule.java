package vrts.shared.admin;

public class Schedule {
}
