// Stand-in for the launcher runtime's form items: text fields and choice groups on FW.F, named
// by their item index.
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.TextField;

public class FS {
  // Appends a text field and returns its item index.
  public static int Lj(String label, String text, int maxSize, int constraints) throws Exception {
    TextField field = new TextField(label, text, maxSize, constraints);
    int item = FW.F.append(field);
    // MicroEmulator gives a form's items the focus only as the form is shown, and the form was
    // shown before this field was appended: while no item has the focus, the field takes it, so
    // that it can be edited.
    Field focused = javax.microedition.lcdui.Form.class.getDeclaredField("focusItemIndex");
    focused.setAccessible(true);
    if (focused.getInt(FW.F) == -1) {
      focused.setInt(FW.F, item);
      Method setFocus = Item.class.getDeclaredMethod("setFocus", boolean.class);
      setFocus.setAccessible(true);
      setFocus.invoke(field, Boolean.TRUE);
    }
    return item;
  }

  public static String ja(int item) {
    return ((TextField) FW.F.get(item)).getString();
  }

  // Appends a choice group and returns its item index.
  public static int Lj(String label, int choiceType) {
    return FW.F.append(new ChoiceGroup(label, choiceType));
  }

  public static void I(int item, String text) {
    ((ChoiceGroup) FW.F.get(item)).append(text, null);
  }

  public static int L(int item) {
    return ((ChoiceGroup) FW.F.get(item)).getSelectedIndex();
  }
}
