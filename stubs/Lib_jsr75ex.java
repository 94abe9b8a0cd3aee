// Stand-in for the launcher runtime's extended JSR-75 library: file checks and writing through
// the FileConnection API. Paths are those of filesystem.foldselect, such as "/e/pics/a.png".
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

public class Lib_jsr75ex {
  static {
    Static.regClass(14);
    cinitclone();
  }

  public static void cinitclone() {}

  public static void clears() {}

  // 1 when the file exists, else 0.
  public static int file_exists(String path) throws Exception {
    FileConnection file = (FileConnection) Connector.open("file://" + path, Connector.READ);
    int exists = file.exists() ? 1 : 0;
    file.close();
    return exists;
  }

  // Writes the bytes as the file, replacing one that is there.
  static void write(String path, byte[] data) throws Exception {
    FileConnection file = (FileConnection) Connector.open("file://" + path);
    if (file.exists())
      file.truncate(0);
    else
      file.create();
    OutputStream out = file.openOutputStream();
    out.write(data);
    out.close();
    file.close();
  }
}
