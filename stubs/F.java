// Stand-in for the launcher runtime's real numbers: a real is held in an int as 16.16 fixed point.
public class F {
  static {
    Static.regClass(16);
    cinitclone();
  }

  public static void cinitclone() {}

  public static void clears() {}

  // int to real
  public static int fI(int value) {
    return value << 16;
  }

  // real divided by real
  public static int D(int dividend, int divisor) {
    return (int) (((long) dividend << 16) / divisor);
  }

  // real to int, truncated
  public static int tI(int value) {
    return value / 65536;
  }
}
