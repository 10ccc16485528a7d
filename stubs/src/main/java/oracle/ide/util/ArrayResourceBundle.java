// Stand-in for the host IDE's ArrayResourceBundle: a ResourceBundle whose entries are read by index from getContents().
package oracle.ide.util;

import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.Enumeration;
import java.util.ResourceBundle;

import javax.swing.Icon;

import oracle.javatools.icons.OracleIcons;

public abstract class ArrayResourceBundle extends ResourceBundle
{
  protected abstract Object[] getContents();

  protected Object handleGetObject(String key)
  {
    try
    {
      int index = Integer.parseInt(key);
      Object[] contents = getContents();
      return index >= 0 && index < contents.length ? contents[index] : null;
    }
    catch (NumberFormatException e)
    {
      return null;
    }
  }

  public Enumeration<String> getKeys()
  {
    java.util.List<String> keys = new java.util.ArrayList<>();
    for (int i = 0; i < getContents().length; i++)
      keys.add(String.valueOf(i));
    return Collections.enumeration(keys);
  }

  public String getStringImpl(int key)
  {
    return (String) getContents()[key];
  }

  public String formatImpl(int key, Object... params)
  {
    return MessageFormat.format(getStringImpl(key), params);
  }

  public char getCharImpl(int key)
  {
    return getStringImpl(key).charAt(0);
  }

  public char getMnemonicImpl(int key)
  {
    return getCharImpl(key);
  }

  /** A one-letter mnemonic becomes its key code, e.g. "L" gives KeyEvent.VK_L. */
  public Integer getIntegerImpl(int key)
  {
    return Integer.valueOf(KeyEvent.getExtendedKeyCodeForChar(getCharImpl(key)));
  }

  public Icon getIconImpl(int key)
  {
    return OracleIcons.getIcon(getStringImpl(key));
  }

  public Image getImageImpl(int key)
  {
    // Ignores the key and always returns a blank 16x16 image, where the host bundle loads the
    // image that the key's entry names.
    return new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
  }
}
