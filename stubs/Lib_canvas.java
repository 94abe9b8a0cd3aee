// Stand-in for the launcher runtime's canvas library: image scaling on the pixels of MIDP Images.
import javax.microedition.lcdui.Image;

public class Lib_canvas {
  // A copy scaled to width x height, each pixel taken from the nearest source pixel.
  public static Image resize_image(Image image, int width, int height) {
    int sourceWidth = image.getWidth();
    int sourceHeight = image.getHeight();
    int[] source = rgb(image);
    int[] scaled = new int[width * height];
    for (int y = 0; y < height; y++)
      for (int x = 0; x < width; x++)
        scaled[y * width + x] = source[y * sourceHeight / height * sourceWidth + x * sourceWidth / width];
    return Image.createRGBImage(scaled, width, height, true);
  }

  // The image's ARGB pixels, row by row.
  static int[] rgb(Image image) {
    int[] pixels = new int[image.getWidth() * image.getHeight()];
    image.getRGB(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
    return pixels;
  }
}
