// Stand-in for the launcher runtime's JSR-75 library: roots, folder listings and deletion through
// the FileConnection API. Paths are those of filesystem.foldselect, such as "/e/pics/".
import java.util.Enumeration;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;

public class Lib_jsr75i {
  static {
    Static.regClass(9);
    cinitclone();
  }

  public static void cinitclone() {}

  public static void clears() {}

  // The roots, such as "c/|e/".
  public static String get_roots() {
    return join(FileSystemRegistry.listRoots(), true);
  }

  // The folders in the folder, each ending in '/', joined by '|'.
  public static String get_dirs(String path) throws Exception {
    return list(path, true);
  }

  // The files in the folder, joined by '|'.
  public static String get_files(String path) throws Exception {
    return list(path, false);
  }

  public static void delete_file(String path) throws Exception {
    FileConnection file = (FileConnection) Connector.open("file://" + path);
    file.delete();
    file.close();
  }

  private static String list(String path, boolean dirs) throws Exception {
    FileConnection folder = (FileConnection) Connector.open("file://" + path, Connector.READ);
    String names = join(folder.list(), dirs);
    folder.close();
    return names;
  }

  // Joins the names that end in '/' (dirs) or do not (files).
  private static String join(Enumeration names, boolean dirs) {
    String joined = "";
    while (names.hasMoreElements()) {
      String name = (String) names.nextElement();
      if (name.endsWith("/") == dirs)
        joined = joined.length() == 0 ? name : joined + '|' + name;
    }
    return joined;
  }
}
