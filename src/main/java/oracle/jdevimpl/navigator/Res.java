package oracle.jdevimpl.navigator;

import java.awt.Image;
import java.util.ResourceBundle;

import javax.swing.Icon;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.TranslationControl;

/**
 * Resource bundle for oracle.jdevimpl.navigator package.
 */
public final class Res extends ArrayResourceBundle
{
  
  /** 
   * Returns an instance of Res bundle 
   */
  public static final ArrayResourceBundle getInstance()
  {
    // Returns the bundle loaded at class initialization, not a new instance.
    return resources;
  }
  
  /**
   * Supplies the array that the key constants index into.
   */
  protected Object[] getContents()
  {
    return contents;
  }
  /**
   * Loaded once through ResourceBundle.getBundle under this class name, with the given control,
   * and every static accessor below reads from it.
   */
  private static final ArrayResourceBundle resources = 
    (ArrayResourceBundle)ResourceBundle.getBundle(Res.class.getName(), 
      TranslationControl.getClassFormatTranslationControl());
  
  /* Resource keys */
  
  public static final int APPLICATION_NAVIGATOR_MENU_ITEM = 0;
  public static final int SYSTEM_NAVIGATOR_MENU_ITEM = 1;
  public static final int CONTENT_SET_ADD_CONTENT_CMD_LABEL = 2;
  public static final int CONTENT_SET_REMOVE_CONTENT_CMD_LABEL = 3;
  public static final int SHOW_LIBRARIES_MENU_ITEM = 4;
  public static final int SHOW_LIBRARIES_MNEMONIC = 5;
  public static final int LIBRARY_ICON = 6;
  public static final int WORKING_SETS_LABEL = 7;
  public static final int WORKING_SETS_LABEL_FMT = 8;
  public static final int WORKING_SETS_NEW_FROM_SELECTION_DEFAULT_NAME = 9;
  public static final int WORKING_SETS_NEW_FROM_SELECTION_DEFAULT_NAME_FMT = 10;
  public static final int WORKING_SETS_ADD_TO_WORKING_SET_CMD = 11;
  public static final int WORKING_SETS_ADD_TO_WORKING_SET_FEEDBACK_LABEL = 12;
  public static final int WORKING_SETS_ADD_TO_WORKING_SET_CMD_FAILED_FMT = 13;
  public static final int WORKING_SETS_ADD_TO_WORKING_SET_CMD_PROGRESS_LABEL =
    14;
  public static final int WORKING_SETS_DIALOG_DESCRIPTIVE_TEXT_LABEL = 15;
  public static final int WORKING_SETS_DIALOG_WORKING_SET_NAME_LABEL = 16;
  public static final int WORKING_SETS_DIALOG_NEW_BUTTON_TOOLTIP = 17;
  public static final int WORKING_SETS_DIALOG_SAVEAS_BUTTON_LABEL = 18;
  public static final int WORKING_SETS_DIALOG_SAVEAS_BUTTON_TOOLTIP = 19;
  public static final int WORKING_SETS_DIALOG_DELETE_BUTTON_TOOLTIP = 20;
  public static final int WORKING_SETS_DIALOG_HIDE_UNCHECKED_PROJECTS_LABEL =
    21;
  public static final int WORKING_SETS_DIALOG_SEARCH_PROMPT = 22;
  public static final int WORKING_SETS_CREATE_DIALOG_TITLE = 23;
  public static final int WORKING_SETS_SAVEAS_DIALOG_TITLE = 24;
  public static final int CLOSE_APPLICATION_MENU_ITEM_BRIEF = 25;
  public static final int CLOSE_APPLICATION_MENU_ITEM = 26;
  public static final int CLOSE_APPLICATION_MENU_MNEMONIC = 27;
  public static final int REMOVE_APPLICATION_MENU_ITEM = 28;
  public static final int RENAME_APPLICATION_MENU_ITEM = 29;
  public static final int RENAME_APPLICATION_MENU_MNEMONIC = 30;
  public static final int RENAME_APPLICATION_MENU_ITEM_BRIEF = 31;
  public static final int ERASE_APPLICATION_MENU_ITEM = 32;
  public static final int APPLICATION_PROPERTIES_MENU_ITEM = 33;
  public static final int APPLICATION_PROPERTIES_MENU_MNEMONIC = 34;
  public static final int FILTER_APPLICATION_MENU_ITEM = 35;
  public static final int FILTER_APPLICATION_MENU_MNEMONIC = 36;
  public static final int FILTER_APPLICATION_DIALOG_TITLE = 37;
  public static final int SHOW_COMPOSITE_NODES = 38;
  public static final int SHOW_COMPOSITE_NODES_MNEMONIC = 39;
  public static final int DELETE_APPLICATION = 40;
  public static final int DELETE_APPLICATION_MNEMONIC = 41;
  public static final int DELETE_APPLICATION_BRIEF = 42;
  public static final int APPLICATION_MENU_CATEGORY = 43;
  public static final int SHOW_EMPTY_FOLDERS_MENU_ITEM = 44;
  /**
   * This is the last key, and it must equal the length of contents minus one.
   */
  public static final int SHOW_EMPTY_FOLDERS_MNEMONIC = 45;
  
  /**
   * Entry i holds the value for the key constant equal to i, so there are 46 entries for keys 0
   * through 45. A new key goes at the next free index with its entry at the same position.
   * Inserting in the middle would shift every later key onto the wrong text.
   */
  private static final Object[] contents = {
      "Application Navigator 2",  // APPLICATION_NAVIGATOR_MENU_ITEM
      "System Navigator",  // SYSTEM_NAVIGATOR_MENU_ITEM
      "Add to Project",  // CONTENT_SET_ADD_CONTENT_CMD_LABEL
      "Remove from Project",  // CONTENT_SET_REMOVE_CONTENT_CMD_LABEL
      "Show Libraries",  // SHOW_LIBRARIES_MENU_ITEM
      "L",  // SHOW_LIBRARIES_MNEMONIC
      "images/library.png",  // LIBRARY_ICON
      "Working Sets",  // WORKING_SETS_LABEL
      "Working Set: {0}",  // WORKING_SETS_LABEL_FMT
      "new working set",  // WORKING_SETS_NEW_FROM_SELECTION_DEFAULT_NAME
      "new working set {0}",  // WORKING_SETS_NEW_FROM_SELECTION_DEFAULT_NAME_FMT
      "Add to Working Set",  // WORKING_SETS_ADD_TO_WORKING_SET_CMD
      "Added {0} to working set, \"{1}\".",  // WORKING_SETS_ADD_TO_WORKING_SET_FEEDBACK_LABEL
      "No owning project found for file \"{0}\".",  // WORKING_SETS_ADD_TO_WORKING_SET_CMD_FAILED_FMT
      "Searching for owning project...",  // WORKING_SETS_ADD_TO_WORKING_SET_CMD_PROGRESS_LABEL
      "Create working sets to filter projects and files from the Application Navigator, and optionally <a href=\"http:help\">run and debug selective subsets</a> of large Java EE applications.",
                                 // WORKING_SETS_DIALOG_DESCRIPTIVE_TEXT_LABEL
      "&Working Set:",  // WORKING_SETS_DIALOG_WORKING_SET_NAME_LABEL
      "New",  // WORKING_SETS_DIALOG_NEW_BUTTON_TOOLTIP
      "&Save As...",  // WORKING_SETS_DIALOG_SAVEAS_BUTTON_LABEL
      "Save As",  // WORKING_SETS_DIALOG_SAVEAS_BUTTON_TOOLTIP
      "Delete",  // WORKING_SETS_DIALOG_DELETE_BUTTON_TOOLTIP
      "Hide &Unchecked Projects",  // WORKING_SETS_DIALOG_HIDE_UNCHECKED_PROJECTS_LABEL
      "Search",  // WORKING_SETS_DIALOG_SEARCH_PROMPT
      "New Working Set",  // WORKING_SETS_CREATE_DIALOG_TITLE
      "Save As",  // WORKING_SETS_SAVEAS_DIALOG_TITLE
      "Close",  // CLOSE_APPLICATION_MENU_ITEM_BRIEF
      "Close Application",  // CLOSE_APPLICATION_MENU_ITEM
      "C",  // CLOSE_APPLICATION_MENU_MNEMONIC
      "Remove Application from IDE",  // REMOVE_APPLICATION_MENU_ITEM
      "Rename Application...",  // RENAME_APPLICATION_MENU_ITEM
      "R",  // RENAME_APPLICATION_MENU_MNEMONIC
      "Rename...",  // RENAME_APPLICATION_MENU_ITEM_BRIEF
      "Erase Application File from Disk",  // ERASE_APPLICATION_MENU_ITEM
      "Application Properties...",  // APPLICATION_PROPERTIES_MENU_ITEM
      "A",  // APPLICATION_PROPERTIES_MENU_MNEMONIC
      "Filter Application...",  // FILTER_APPLICATION_MENU_ITEM
      "F",  // FILTER_APPLICATION_MENU_MNEMONIC
      "Manage Working Sets",  // FILTER_APPLICATION_DIALOG_TITLE
      "Group Related Files",  // SHOW_COMPOSITE_NODES
      "F",  // SHOW_COMPOSITE_NODES_MNEMONIC
      "Delete Application",  // DELETE_APPLICATION
      "D",  // DELETE_APPLICATION_MNEMONIC
      "Delete",  // DELETE_APPLICATION_BRIEF
      "Application",  // APPLICATION_MENU_CATEGORY
      "Show Empty Folders",   // SHOW_EMPTY_FOLDERS_MENU_ITEM
      "F"  // SHOW_EMPTY_FOLDERS_MNEMONIC
  };

  /* Utility Methods */

  /**
   * Returns a +formatted+ message.
   * @param key  the resource key
   * @param params  the array of substitution parameters
   * 
   * @return  the message
   */
  public static String format(int key, Object[] params)
  {
    // These methods fill the {0} and {1} placeholders of the _FMT and feedback entries. For
    // example, WORKING_SETS_LABEL_FMT with "Demo" gives "Working Set: Demo" from the entry below.
    return resources.formatImpl(key, params);
  }


  /**
   * Returns a +formatted+ message.
   * @param key  the resource key
   * @param param1  the substitution parameter
   * 
   * @return  the message
   */
  public static String format(int key, Object param1)
  {
    return resources.formatImpl(key, param1);
  }


  /**
   * Returns a +formatted+ message.
   * @param key  the resource key
   * @param param1  the first substitution parameter
   * @param param2  the second substitution parameter
   * 
   * @return  the message
   */
  public static String format(int key, Object param1, Object param2)
  {
    // Two-parameter form for entries that use both {0} and {1}, such as
    // WORKING_SETS_ADD_TO_WORKING_SET_FEEDBACK_LABEL.
    return resources.formatImpl(key, param1, param2);
  }


  /**
   * Returns a +formatted+ message.
   * @param key  the resource key
   * @param param1  the first substitution parameter
   * @param param2  the second substitution parameter
   * @param param3  the third substitution parameter
   * 
   * @return  the message
   */
  public static String format(int key, Object param1, Object param2, 
                              Object param3)
  {
    return resources.formatImpl(key, param1, param2, param3);
  }


  // Resource accessors
  /** 
   * Returns the Icon for the key KEY
   */
  public static Icon getIcon(int key)
  {
    // Icon and image keys hold a path, such as "images/library.png" for LIBRARY_ICON.
    return resources.getIconImpl(key);
  }
  /** 
   * Returns the Image for the key KEY
   */
  public static Image getImage(int key)
  {
    return resources.getImageImpl(key);
  }
  /** 
   * Returns The mnemonic character for the key KEY
   */
  public static char getMnemonic(int key)
  {
    // The mnemonic entries above are one-letter strings.
    return resources.getMnemonicImpl(key);
  }
  
  /**
   * Returns The string at key position KEY
   */
  public static String getString(int key)
  {
    return resources.getStringImpl(key);
  }

  /** 
   * Returns the char at the key position KEY
   */
  public static char getChar(int key)
  {
    return resources.getCharImpl(key);
  }

  /** 
   * Returns the Integer at the key position KEY
   */
  public static Integer getInteger(int key)
  {
    return resources.getIntegerImpl(key);
  }

}
