// Stand-in for the host IDE's ContentFilterCustomizer: a view that puts its display preferences
// into a context.
package oracle.ide.model;

import oracle.ide.Context;

public interface ContentFilterCustomizer
{
  void copyPreferencesTo(Context context);
}
