/*
 * Collects the URLs of a library's class path, source path and doc path into one array, so the
 * composite-file support can treat those files as part of the library element.
 */
package oracle.jdevimpl.navigator;

import java.net.URL;
import java.util.Collection;
import java.util.LinkedHashSet;

import oracle.ide.composite.BaseCompositeFileElementProxy;
import oracle.ide.model.Element;
import oracle.ide.net.URLPath;
import oracle.jdeveloper.library.Library;

/**
 * A CompositeFileElementProxy for @see oracle.jdeveloper.library.Library.
 */
public final class LibraryCompositeFileProxy extends BaseCompositeFileElementProxy {

    public URL[] getCompositeFileURLs(Element compositeElement) {
        // A LinkedHashSet drops a URL listed on more than one path and keeps first-seen order, so
        // a jar on both the class path and the source path appears once, at its class-path
        // position.
        Collection<URL> compositeFileUrls = new LinkedHashSet<URL>();

        // The element's data must be a Library, or this cast throws ClassCastException.
        Library library = (Library) compositeElement.getData();
        addPathURLs(compositeFileUrls, library.getClassPath());
        addPathURLs(compositeFileUrls, library.getSourcePath());
        addPathURLs(compositeFileUrls, library.getDocPath());
        
        return compositeFileUrls.toArray(new URL[0]);
    }

    private final void addPathURLs(Collection<URL> compositeFileUrls,
                                   URLPath path) {
        // A library with no path of one kind adds nothing for it and does not fail.
        if (path == null)
            return;
        for (URL url : path.asList())
            compositeFileUrls.add(url);
    }

}
