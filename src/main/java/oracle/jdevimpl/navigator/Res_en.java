package oracle.jdevimpl.navigator;

import oracle.ide.util.ArrayResourceBundle;

/**
 * English label table for the navigator. Each int constant below is the index of its text in
 * contents, so a constant and its array entry must always move together.
 */
public final class Res_en
  extends ArrayResourceBundle
{
  /**
   * Values run 0 to 45 with no gaps and follow the order of contents. A new key takes the next
   * number and its text goes at the same position in the array, here and in every other locale
   * table that shares these indices.
   */
  public static final int APPLICATION_NAVIGATOR_MENU_ITEM = 0; // "Application Navigator 2"
  public static final int SYSTEM_NAVIGATOR_MENU_ITEM = 1; // "System Navigator"
  public static final int CONTENT_SET_ADD_CONTENT_CMD_LABEL = 2; // "Add to Project"
  public static final int CONTENT_SET_REMOVE_CONTENT_CMD_LABEL = 3; // "Remove from Project"
  public static final int SHOW_LIBRARIES_MENU_ITEM = 4; // "Show Libraries"
  /**
   * Mnemonic entries hold a single letter rather than display text, and the Japanese table keeps
   * the same Latin letters.
   */
  public static final int SHOW_LIBRARIES_MNEMONIC = 5; // "L"
  /**
   * This is an image path, not display text. The Japanese table holds the identical path, so it
   * must not be translated.
   */
  public static final int LIBRARY_ICON = 6; // "images/library.png"
  public static final int WORKING_SETS_LABEL = 7; // "Working Sets"
  /**
   * {0} is a placeholder filled in at run time. Every translation must keep it, or the value is
   * lost from the shown text.
   */
  public static final int WORKING_SETS_LABEL_FMT = 8; // "Working Set: {0}"
  public static final int WORKING_SETS_NEW_FROM_SELECTION_DEFAULT_NAME = 9; // "new working set"
  public static final int WORKING_SETS_NEW_FROM_SELECTION_DEFAULT_NAME_FMT = 10; // "new working set {0}"
  public static final int WORKING_SETS_ADD_TO_WORKING_SET_CMD = 11; // "Add to Working Set"
  /**
   * Takes two arguments, {0} and {1}. The quotes around {1} are escaped because they are part of
   * the message.
   */
  public static final int WORKING_SETS_ADD_TO_WORKING_SET_FEEDBACK_LABEL = 12; // "Added {0} to working set, \"{1}\"."
  public static final int WORKING_SETS_ADD_TO_WORKING_SET_CMD_FAILED_FMT = 13; // "No owning project found for file \"{0}\"."
  public static final int WORKING_SETS_ADD_TO_WORKING_SET_CMD_PROGRESS_LABEL = 14; // "Searching for owning project..."
  /**
   * The anchor markup, including href="http:help", is part of the text. The Japanese table keeps
   * it byte for byte and only translates the words inside and around it.
   */
  public static final int WORKING_SETS_DIALOG_DESCRIPTIVE_TEXT_LABEL = 15; // "Create working sets to filter projects and files from the Application Navigator, and optionally <a href=\"http:help\">run and debug selective subsets</a> of large Java EE applications."
  /**
   * The & sits before one letter of the label. The Japanese table keeps the same letter in
   * parentheses, as "(&W)".
   */
  public static final int WORKING_SETS_DIALOG_WORKING_SET_NAME_LABEL = 16; // "&Working Set:"
  public static final int WORKING_SETS_DIALOG_NEW_BUTTON_TOOLTIP = 17; // "New"
  public static final int WORKING_SETS_DIALOG_SAVEAS_BUTTON_LABEL = 18; // "&Save As..."
  public static final int WORKING_SETS_DIALOG_SAVEAS_BUTTON_TOOLTIP = 19; // "Save As"
  public static final int WORKING_SETS_DIALOG_DELETE_BUTTON_TOOLTIP = 20; // "Delete"
  public static final int WORKING_SETS_DIALOG_HIDE_UNCHECKED_PROJECTS_LABEL = 21; // "Hide &Unchecked Projects"
  public static final int WORKING_SETS_DIALOG_SEARCH_PROMPT = 22; // "Search"
  public static final int WORKING_SETS_CREATE_DIALOG_TITLE = 23; // "New Working Set"
  public static final int WORKING_SETS_SAVEAS_DIALOG_TITLE = 24; // "Save As"
  public static final int CLOSE_APPLICATION_MENU_ITEM_BRIEF = 25; // "Close"
  public static final int CLOSE_APPLICATION_MENU_ITEM = 26; // "Close Application"
  public static final int CLOSE_APPLICATION_MENU_MNEMONIC = 27; // "C"
  public static final int REMOVE_APPLICATION_MENU_ITEM = 28; // "Remove Application from IDE"
  public static final int RENAME_APPLICATION_MENU_ITEM = 29; // "Rename Application..."
  public static final int RENAME_APPLICATION_MENU_MNEMONIC = 30; // "R"
  public static final int RENAME_APPLICATION_MENU_ITEM_BRIEF = 31; // "Rename..."
  public static final int ERASE_APPLICATION_MENU_ITEM = 32; // "Erase Application File from Disk"
  public static final int APPLICATION_PROPERTIES_MENU_ITEM = 33; // "Application Properties..."
  public static final int APPLICATION_PROPERTIES_MENU_MNEMONIC = 34; // "A"
  public static final int FILTER_APPLICATION_MENU_ITEM = 35; // "Filter Application..."
  public static final int FILTER_APPLICATION_MENU_MNEMONIC = 36; // "F"
  public static final int FILTER_APPLICATION_DIALOG_TITLE = 37; // "Manage Working Sets"
  public static final int SHOW_COMPOSITE_NODES = 38; // "Group Related Files"
  public static final int SHOW_COMPOSITE_NODES_MNEMONIC = 39; // "F"
  public static final int DELETE_APPLICATION = 40; // "Delete Application"
  public static final int DELETE_APPLICATION_MNEMONIC = 41; // "D"
  public static final int DELETE_APPLICATION_BRIEF = 42; // "Delete"
  public static final int APPLICATION_MENU_CATEGORY = 43; // "Application"
  public static final int SHOW_EMPTY_FOLDERS_MENU_ITEM = 44; // "Show Empty Folders"
  public static final int SHOW_EMPTY_FOLDERS_MNEMONIC = 45; // "F"

  /**
   * Returns the shared static array itself, not a copy. Lookups by the constants above index
   * straight into it.
   */
  protected Object[] getContents()
  {
    return contents;
  }

  /**
   * Position is the key: entry n belongs to the constant whose value is n. Inserting, removing or
   * reordering an entry without renumbering shifts every later lookup. The string concatenation
   * for the descriptive text still counts as one entry.
   */
  private static final Object[] contents =
  {
    // LOCALIZE: application and system navigators
    "Application Navigator 2",                                                 // APPLICATION_NAVIGATOR_MENU_ITEM
    "System Navigator",                                                        // SYSTEM_NAVIGATOR_MENU_ITEM

    // LOCALIZE: Content Set commands
    "Add to Project",                                                          // CONTENT_SET_ADD_CONTENT_CMD_LABEL
    "Remove from Project",                                                     // CONTENT_SET_REMOVE_CONTENT_CMD_LABEL
    "Show Libraries",                                                          // SHOW_LIBRARIES_MENU_ITEM
    "L",                                                                       // SHOW_LIBRARIES_MNEMONIC
    "images/library.png",                                                      // LIBRARY_ICON

    // LOCALIZE: Working Set commands
    "Working Sets",                                                            // WORKING_SETS_LABEL
    "Working Set: {0}",                                                        // WORKING_SETS_LABEL_FMT
    "new working set",                                                         // WORKING_SETS_NEW_FROM_SELECTION_DEFAULT_NAME
    "new working set {0}",                                                     // WORKING_SETS_NEW_FROM_SELECTION_DEFAULT_NAME_FMT
    "Add to Working Set",                                                      // WORKING_SETS_ADD_TO_WORKING_SET_CMD
    "Added {0} to working set, \"{1}\".",                                      // WORKING_SETS_ADD_TO_WORKING_SET_FEEDBACK_LABEL
    "No owning project found for file \"{0}\".",                               // WORKING_SETS_ADD_TO_WORKING_SET_CMD_FAILED_FMT
    "Searching for owning project...",                                         // WORKING_SETS_ADD_TO_WORKING_SET_CMD_PROGRESS_LABEL

    // LOCALIZE: Create and Save As Dialog box
    "Create working sets to filter projects and files" +
      " from the Application Navigator, and optionally" +
      " <a href=\"http:help\">run and debug selective" +
      " subsets</a> of large Java EE applications.", // WORKING_SETS_DIALOG_DESCRIPTIVE_TEXT_LABEL
    "&Working Set:",                                                           // WORKING_SETS_DIALOG_WORKING_SET_NAME_LABEL
    "New",                                                                     // WORKING_SETS_DIALOG_NEW_BUTTON_TOOLTIP
    "&Save As...",                                                             // WORKING_SETS_DIALOG_SAVEAS_BUTTON_LABEL
    "Save As",                                                                 // WORKING_SETS_DIALOG_SAVEAS_BUTTON_TOOLTIP
    "Delete",                                                                  // WORKING_SETS_DIALOG_DELETE_BUTTON_TOOLTIP
    "Hide &Unchecked Projects",                                                // WORKING_SETS_DIALOG_HIDE_UNCHECKED_PROJECTS_LABEL
    "Search",                                                                  // WORKING_SETS_DIALOG_SEARCH_PROMPT
    "New Working Set",                                                         // WORKING_SETS_CREATE_DIALOG_TITLE
    "Save As",                                                                 // WORKING_SETS_SAVEAS_DIALOG_TITLE

    // LOCALIZE: Close Application commands
    "Close",                                                                   // CLOSE_APPLICATION_MENU_ITEM_BRIEF
    "Close Application",                                                       // CLOSE_APPLICATION_MENU_ITEM
    "C",                                                                       // CLOSE_APPLICATION_MENU_MNEMONIC

    "Remove Application from IDE",                                             // REMOVE_APPLICATION_MENU_ITEM

    // LOCALIZE: Rename Application command
    "Rename Application...",                                                   // RENAME_APPLICATION_MENU_ITEM
    "R",                                                                       // RENAME_APPLICATION_MENU_MNEMONIC
    "Rename...",                                                               // RENAME_APPLICATION_MENU_ITEM_BRIEF

    // LOCALIZE: Erase Application command
    "Erase Application File from Disk",                                        // ERASE_APPLICATION_MENU_ITEM

    // LOCALIZE: Application Properties command
    "Application Properties...",                                               // APPLICATION_PROPERTIES_MENU_ITEM
    "A",                                                                       // APPLICATION_PROPERTIES_MENU_MNEMONIC

    "Filter Application...",                                                   // FILTER_APPLICATION_MENU_ITEM
    "F",                                                                       // FILTER_APPLICATION_MENU_MNEMONIC
    "Manage Working Sets",                                                     // FILTER_APPLICATION_DIALOG_TITLE
    "Group Related Files",                                                     // SHOW_COMPOSITE_NODES
    "F",                                                                       // SHOW_COMPOSITE_NODES_MNEMONIC
    "Delete Application",                                                      // DELETE_APPLICATION
    "D",                                                                       // DELETE_APPLICATION_MNEMONIC
    "Delete",                                                                  // DELETE_APPLICATION_BRIEF

    // Menu Categories
    "Application",                                                             // APPLICATION_MENU_CATEGORY

    "Show Empty Folders",                                                      // SHOW_EMPTY_FOLDERS_MENU_ITEM
    "F",                                                                       // SHOW_EMPTY_FOLDERS_MNEMONIC
  };
}
