import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.microemu.app.Headless;

/**
 * Runs the app in MicroEmulator's headless host in this JVM, with the JSR-75 roots in a folder of
 * its own, and works its screens as a user would.
 */
public class App {
  static File home;

  static void start() throws Exception {
    // Each start gets a new temporary home, set before the emulator starts, so every test class
    // begins with empty roots.
    home = Files.createTempDirectory("phone").toFile();
    System.setProperty("user.home", home.getPath());
    // With the system class loader, FW, M and the other app classes are the same ones the tests
    // read.
    Headless.main(new String[] {"--usesystemclassloader", "--impl", "org.microemu.cldc.file.FileSystem", "FW"});
    // Returns only once the menu is shown.
    await("Image Converter", "Ok");
  }

  // A file of the phone's memory, such as "e/pics/a.png".
  static File file(String path) {
    return new File(home, ".microemulator/filesystem/" + path);
  }

  static void png(String path, BufferedImage image) throws Exception {
    file(path).getParentFile().mkdirs();
    ImageIO.write(image, "png", file(path));
  }

  static BufferedImage read(String path) throws Exception {
    return ImageIO.read(file(path));
  }

  // The colours of quarters: red, green, blue and white.
  static final int[] COLOURS = {0xFF0000, 0x00FF00, 0x0000FF, 0xFFFFFF};

  // A picture of four flat quarters in COLOURS, left to right and top to bottom.
  static BufferedImage quarters(int width, int height) {
    BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    for (int y = 0; y < height; y++)
      for (int x = 0; x < width; x++)
        image.setRGB(x, y, COLOURS[(y < height / 2 ? 0 : 2) + (x < width / 2 ? 0 : 1)]);
    return image;
  }

  // Each quarter's centre is within 24 of the colour in every channel.
  static void assertQuarters(int[] colours, BufferedImage image) {
    for (int quarter = 0; quarter < 4; quarter++) {
      // Samples a quarter of the way in from each edge, so quarter 3 of 40x30 is read at (30, 22).
      int pixel = image.getRGB(image.getWidth() * (1 + quarter % 2 * 2) / 4, image.getHeight() * (1 + quarter / 2 * 2) / 4);
      // Shifts 0, 8 and 16 check blue, green and red. Alpha is ignored, and the margin allows for
      // JPEG and GIF loss.
      for (int shift = 0; shift < 24; shift += 8)
        assertTrue(Integer.toHexString(pixel), Math.abs((pixel >> shift & 255) - (colours[quarter] >> shift & 255)) < 24);
    }
  }

  // Waits until the current screen has the title and a command with the label.
  static Displayable await(String title, String label) throws Exception {
    // Makes 1000 tries of 20 ms, about 20 seconds, before failing.
    for (int wait = 0; wait < 1000; wait++) {
      // Reads FW.CD, not the host's display, as the app sets it after each setCurrent.
      Displayable screen = FW.CD;
      if (screen != null && title.equals(screen.getTitle()) && command(screen, label) != null)
        return screen;
      Thread.sleep(20);
    }
    fail("no screen " + title + " with " + label);
    return null;
  }

  // Presses the command as the host does; the app takes it when it removes the command or shows
  // another screen.
  static void press(String title, String label) throws Exception {
    Displayable screen = await(title, label);
    FW.fw.commandAction(command(screen, label), screen);
    for (int wait = 0; FW.CD == screen && command(screen, label) != null; wait++) {
      assertTrue("press not taken", wait < 1000);
      Thread.sleep(20);
    }
  }

  // Selects the entry of the list and presses Ok.
  static void choose(String title, String entry) throws Exception {
    List list = (List) await(title, "Ok");
    // Every entry with that text is selected. With none, the current selection is pressed.
    for (int index = 0; index < list.size(); index++)
      if (list.getString(index).equals(entry))
        list.setSelectedIndex(index, true);
    press(title, "Ok");
  }

  // Presses key 5, FIRE, on the editor's canvas.
  static void fire() throws Exception {
    M.T.keyPressed(Canvas.KEY_NUM5);
    await("Editor", "Ok");
  }

  // Picks a file on root e/ through filesystem.foldselect.
  static void pick(String... names) throws Exception {
    // Each name is one list step: a name ending in "/" enters that folder and ".." goes up.
    choose("Select drive", "e/");
    for (String name : names)
      choose("Choose image", name);
  }

  // The screen's command with the label, or null; also null when the app removes a command while
  // MicroEmulator copies them, as the press is then taken.
  static Command command(Displayable screen, String label) throws Exception {
    // getCommands is reached by reflection. Labels match ignoring case.
    Method commands = Displayable.class.getDeclaredMethod("getCommands");
    commands.setAccessible(true);
    Vector copy;
    try {
      copy = (Vector) commands.invoke(screen);
    } catch (InvocationTargetException e) {
      return null;
    }
    for (Object command : copy)
      if (((Command) command).getLabel().equalsIgnoreCase(label))
        return (Command) command;
    return null;
  }
}
