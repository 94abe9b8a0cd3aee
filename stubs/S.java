// Stand-in for the launcher runtime's string helpers.
public class S {
  // A text that is not a number, such as an empty field, gives 0.
  public static int parseInt(String text) {
    try {
      return Integer.parseInt(text);
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  public static char gc(String text, int index) {
    return text.charAt(index);
  }
}
