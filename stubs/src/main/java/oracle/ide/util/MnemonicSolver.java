// Stand-in for the host IDE's MnemonicSolver: gives the items of a menu distinct mnemonics.
package oracle.ide.util;

import java.awt.Component;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public final class MnemonicSolver
{
  private final JMenu _menu;

  public MnemonicSolver(JMenu menu)
  {
    _menu = menu;
  }

  public void solve()
  {
    Set<Character> used = new HashSet<>();
    for (Component c : _menu.getMenuComponents())
    {
      if (!(c instanceof JMenuItem) || ((JMenuItem) c).getText() == null)
        continue;
      JMenuItem item = (JMenuItem) c;
      char wanted = Character.toUpperCase((char) item.getMnemonic());
      if (wanted != 0 && used.add(wanted))
        continue;
      item.setMnemonic(0);
      for (char ch : item.getText().toCharArray())
      {
        if (Character.isLetterOrDigit(ch) && used.add(Character.toUpperCase(ch)))
        {
          item.setMnemonic(Character.toUpperCase(ch));
          break;
        }
      }
    }
  }
}
