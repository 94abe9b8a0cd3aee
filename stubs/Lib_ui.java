// Stand-in for the launcher runtime's UI helpers.
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.List;

public class Lib_ui {
  // Makes the command the select command of the current List; on any other screen it does
  // nothing.
  public static void list_set_select_command(Command command) {
    if (FW.CD instanceof List)
      ((List) FW.CD).setSelectCommand(command);
  }
}
