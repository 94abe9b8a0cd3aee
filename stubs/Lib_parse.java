// Stand-in for the launcher runtime's text parser: holds the tokens of the last line split.
import java.util.Vector;

public class Lib_parse {
  private static Vector tokens;
  static {
    Static.regClass(8);
    cinitclone();
  }

  public static void cinitclone() {
    tokens = new Vector();
  }

  public static void clears() {
    tokens = null;
  }

  // Splits the text at each separator into the held tokens, replacing those held before and
  // skipping empty ones.
  public static void line(String text, String separator) {
    tokens.removeAllElements();
    int start = 0;
    while (start <= text.length()) {
      int end = text.indexOf(separator, start);
      if (end < 0)
        end = text.length();
      if (end > start)
        tokens.addElement(text.substring(start, end));
      start = end + separator.length();
    }
  }

  public static int len() {
    return tokens.size();
  }

  public static String get(int index) {
    return (String) tokens.elementAt(index);
  }

  public static void clear() {
    tokens.removeAllElements();
  }
}
