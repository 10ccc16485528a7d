// Stand-in for the host IDE's JarIndex: the time of a jar on disk.
package oracle.ide.net;

public final class JarIndex
{
  private final long _timestamp;

  JarIndex(long timestamp)
  {
    _timestamp = timestamp;
  }

  public long getTimestamp()
  {
    return _timestamp;
  }
}
