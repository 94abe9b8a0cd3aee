// Stand-in for the launcher runtime's effects library: the editor's eight effects, worked out on
// the pixels of MIDP Images.
import javax.microedition.lcdui.Image;

public class Lib_effects {
  // A new image with effect n, in the order of the editor's list: 0 greyscale, 1 negative,
  // 2 darker, 3 lighter, 4 sepia, 5 smoothing, 6 distortion, 7 black and white.
  public static Image effect(Image image, int n) {
    int width = image.getWidth();
    int height = image.getHeight();
    int[] source = Lib_canvas.rgb(image);
    int[] result = new int[source.length];
    for (int y = 0; y < height; y++)
      for (int x = 0; x < width; x++) {
        int pixel = source[y * width + x];
        if (n == 6) // a horizontal wave
          pixel = source[y * width + Math.max(0, Math.min(width - 1, x + (int) (4 * Math.sin(y / 4.0))))];
        int r = pixel >> 16 & 255;
        int g = pixel >> 8 & 255;
        int b = pixel & 255;
        int grey = (r * 30 + g * 59 + b * 11) / 100;
        if (n == 0)
          r = g = b = grey;
        if (n == 1) {
          r = 255 - r;
          g = 255 - g;
          b = 255 - b;
        }
        if (n == 2) {
          r = r * 2 / 3;
          g = g * 2 / 3;
          b = b * 2 / 3;
        }
        if (n == 3) {
          r += (255 - r) / 3;
          g += (255 - g) / 3;
          b += (255 - b) / 3;
        }
        if (n == 4) {
          r = grey + 40;
          g = grey + 20;
          b = grey - 20;
        }
        if (n == 5) { // the mean of the 3x3 neighbourhood
          r = g = b = 0;
          int count = 0;
          for (int ny = Math.max(0, y - 1); ny <= Math.min(height - 1, y + 1); ny++)
            for (int nx = Math.max(0, x - 1); nx <= Math.min(width - 1, x + 1); nx++) {
              int near = source[ny * width + nx];
              r += near >> 16 & 255;
              g += near >> 8 & 255;
              b += near & 255;
              count++;
            }
          r /= count;
          g /= count;
          b /= count;
        }
        if (n == 7)
          r = g = b = grey < 128 ? 0 : 255;
        result[y * width + x] = pixel & 0xFF000000 | clamp(r) << 16 | clamp(g) << 8 | clamp(b);
      }
    return Image.createRGBImage(result, width, height, true);
  }

  private static int clamp(int channel) {
    return Math.max(0, Math.min(255, channel));
  }
}
