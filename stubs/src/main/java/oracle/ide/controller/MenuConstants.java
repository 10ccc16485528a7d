// Stand-in for the host IDE's MenuConstants: section weights that order menu items.
package oracle.ide.controller;

public final class MenuConstants
{
  public static final float SECTION_FILE_CLOSE = 3.0f;
  public static final float SECTION_EDIT_PROPERTIES_CTXT_MENU = 9.0f;
  public static final float WEIGHT_APPLICATION_SHOW_OVERVIEW = 3.0f;
  public static final float WEIGHT_VIEW_APPLICATION_NAVIGATOR = 1.0f;

  public static float increment(float weight)
  {
    return weight + 0.01f;
  }
}
