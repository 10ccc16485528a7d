// Stand-in for the host IDE's Layouts: the active layout's properties, kept in the file the
// system property "ide.layout.file" names (by default ~/.ide-layout.properties).
package oracle.ide.layout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import oracle.ide.util.Assert;
import oracle.ide.util.PropertyAccess;

public class Layouts implements PropertyAccess
{
  private static Layouts _layouts;
  private final Properties _properties = new Properties();
  private final File _file;

  private Layouts(File file)
  {
    _file = file;
    if (file.exists())
    {
      try (InputStream in = new FileInputStream(file))
      {
        _properties.load(in);
      }
      catch (IOException e)
      {
        Assert.printStackTrace(e);
      }
    }
  }

  public static synchronized Layouts getLayouts()
  {
    if (_layouts == null)
      _layouts = new Layouts(new File(System.getProperty("ide.layout.file",
                                      new File(System.getProperty("user.home"), ".ide-layout.properties").getPath())));
    return _layouts;
  }

  /** The stand-in host has one layout, so the active one is this. */
  public PropertyAccess getActive()
  {
    return this;
  }

  public String getProperty(String key, String defaultValue)
  {
    return _properties.getProperty(key, defaultValue);
  }

  public void setProperty(String key, String value)
  {
    _properties.setProperty(key, value);
  }

  public void save()
  {
    try (OutputStream out = new FileOutputStream(_file))
    {
      _properties.store(out, "active layout");
    }
    catch (IOException e)
    {
      Assert.printStackTrace(e);
    }
  }
}
