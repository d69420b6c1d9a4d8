package vrts.shared.admin;

public class ScheduleTypeStrings {
}
