/*
 * Accepts only file names ending in a dot followed by the given extension.
 */
import java.io.File;
import java.io.FilenameFilter;

class soloExt implements FilenameFilter {
  String ext;
  public soloExt(String ext) { this.ext="."+ext; }
  public boolean accept(File dir, String name) {
    return name.endsWith(ext);
  }
}
