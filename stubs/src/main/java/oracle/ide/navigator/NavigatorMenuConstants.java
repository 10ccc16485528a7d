// Stand-in for the host IDE's NavigatorMenuConstants: menu weights of the display toggles.
package oracle.ide.navigator;

public final class NavigatorMenuConstants
{
  public static final float WEIGHT_SHOW_EMPTY_FOLDERS = 2.0f;
  public static final float WEIGHT_GROUP_RELATED = 3.0f;
  public static final float WEIGHT_GROUP_CATEGORY = 4.0f;
}
