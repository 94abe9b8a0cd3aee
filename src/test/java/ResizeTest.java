/*
 * Drives resize.resize through its form, using one app started for the class. Each run picks a
 * fresh 40x30 quarters picture, types a width and a height, and presses Ok. It then waits for the
 * main menu, because resize ends on an empty form after its alert.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.image.BufferedImage;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.Test;

public class ResizeTest {
  @BeforeClass
  public static void start() throws Exception {
    App.start();
  }

  // Resizes e/size/<name>.png with the width and height typed, and returns to the menu.
  private static void resize(String name, String width, String height) throws Exception {
    App.png("e/size/" + name + ".png", App.quarters(40, 30));
    App.choose("Image Converter", "Resize");
    App.pick("size/", name + ".png");
    Form form = (Form) App.await("", "Ok");
    // Item 0 is the "Resize Image" text, so width and height are items 1 and 2, and the width
    // field starts at the picture's 40.
    assertEquals("40", ((TextField) form.get(1)).getString());
    ((TextField) form.get(1)).setString(width);
    ((TextField) form.get(2)).setString(height);
    App.press("", "Ok");
    App.await("Image Converter", "Ok");
  }

  @Test
  public void writesTheTypedSize() throws Exception {
    resize("a", "20", "10");
    BufferedImage resized = App.read("e/size/a_resize.jpg");
    assertEquals(20, resized.getWidth());
    assertEquals(10, resized.getHeight());
    // Scaled to 20x10, each quarter's centre still lands in its own colour after nearest-pixel
    // scaling and jpg encoding.
    App.assertQuarters(App.COLOURS, resized);
  }

  @Test
  public void emptyWidthWritesNothing() throws Exception {
    // An empty width parses to 0 in resize, which shows the error alert and saves no file.
    resize("b", "", "10");
    assertFalse(App.file("e/size/b_resize.jpg").exists());
  }
}
