// Stand-in for the host IDE's JTreeCellData: a tree cell's icon, text, tooltip, user object and
// check box state; cells sort by text.
package oracle.ide.controls.tree;

import java.text.Collator;

import javax.swing.Icon;

public class JTreeCellData implements Comparable<JTreeCellData>
{
  public enum CheckBoxState
  {
    TRUE, FALSE;

    public boolean isTrue()
    {
      return this == TRUE;
    }
  }

  private final Icon _icon;
  private final String _text;
  private final boolean _hasCheckBox;
  private Object _userObject;
  private String _toolTipText;
  private CheckBoxState _state = CheckBoxState.FALSE;

  public JTreeCellData(Icon icon, String text, boolean hasCheckBox)
  {
    _icon = icon;
    _text = text;
    _hasCheckBox = hasCheckBox;
  }

  public Icon getIcon()
  {
    return _icon;
  }

  public String getText()
  {
    return _text;
  }

  public boolean hasCheckBox()
  {
    return _hasCheckBox;
  }

  public Object getUserObject()
  {
    return _userObject;
  }

  public void setUserObject(Object userObject)
  {
    _userObject = userObject;
  }

  public String getToolTipText()
  {
    return _toolTipText;
  }

  public void setToolTipText(String toolTipText)
  {
    _toolTipText = toolTipText;
  }

  public CheckBoxState getCheckBoxState()
  {
    return _state;
  }

  public void setCheckBoxState(boolean checked)
  {
    _state = checked ? CheckBoxState.TRUE : CheckBoxState.FALSE;
  }

  public int compareTo(JTreeCellData other)
  {
    return Collator.getInstance().compare(_text, other._text);
  }

  public String toString()
  {
    return _text;
  }
}
