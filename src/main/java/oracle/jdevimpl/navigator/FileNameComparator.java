package oracle.jdevimpl.navigator;

import java.net.URL;
import java.text.Collator;
import java.util.Comparator;

import oracle.ide.model.Locatable;
import oracle.ide.net.URLFileSystem;

/**
 * Orders locatables by file name, then by full URL path.
 */
final class FileNameComparator implements Comparator<Locatable> {

  @Override
  public int compare(Locatable o1, Locatable o2) {
    // Also covers two nulls, which compare equal.
    if (o1 == o2) {
      // catch same object, don't bother with URL's
      return 0;
    }
    // Nulls sort before any locatable.
    if (o1 == null) {
      return -1;
    }
    if (o2 == null) {
      return 1;
    }
    URL url1 = o1.getURL();
    URL url2 = o2.getURL();

    String name1 = URLFileSystem.getFileName(url1);
    String name2 = URLFileSystem.getFileName(url2);
    int byFileName = _collator.compare(name1, name2);
    // Ties on file name fall back to the full path, so same-named files in different folders get a
    // fixed order.
    return byFileName != 0 ? byFileName : _collator.compare(url1.getPath(), url2.getPath());
  }

  /**
   * Uses the default locale at construction, so ordering follows the user's language and not plain
   * char codes.
   */
  private final Collator _collator = Collator.getInstance();
}
