/*
 * Japanese UI strings for the navigator, stored as one object array that getContents hands to the
 * ArrayResourceBundle base class. Each public int constant is the position of its string in that
 * array, so a key and its text are linked only by where the text sits in the array. The constants
 * run from 0 to 45 with no gaps, and the array holds the same 46 entries in the same order.
 * Adding, removing or reordering an entry shifts every entry after it, so all later constants must
 * be renumbered at the same time.
 */
package oracle.jdevimpl.navigator;

import oracle.ide.util.ArrayResourceBundle;

public final class Res_ja
  extends ArrayResourceBundle
{
  /**
   * The quoted text after each constant only documents the entry at that position; lookups read
   * the contents array, so changing a translation means editing the array entry, and the note here
   * only stays accurate if it is updated too.
   */
  public static final int APPLICATION_NAVIGATOR_MENU_ITEM = 0; // "アプリケーション・ナビゲータ2"
  public static final int SYSTEM_NAVIGATOR_MENU_ITEM = 1; // "システム・ナビゲータ"
  public static final int CONTENT_SET_ADD_CONTENT_CMD_LABEL = 2; // "プロジェクトに追加"
  public static final int CONTENT_SET_REMOVE_CONTENT_CMD_LABEL = 3; // "プロジェクトから削除"
  public static final int SHOW_LIBRARIES_MENU_ITEM = 4; // "ライブラリの表示"
  /**
   * Single-letter mnemonic entries stay as Latin letters even though the labels are in Japanese,
   * because the mnemonic is typed on the keyboard rather than read.
   */
  public static final int SHOW_LIBRARIES_MNEMONIC = 5; // "L"
  /**
   * The icon entry is a resource path, not display text, so it stays the same in every locale and
   * must not be translated.
   */
  public static final int LIBRARY_ICON = 6; // "images/library.png"
  public static final int WORKING_SETS_LABEL = 7; // "ワーキング・セット"
  public static final int WORKING_SETS_LABEL_FMT = 8; // "ワーキング・セット: {0}"
  public static final int WORKING_SETS_NEW_FROM_SELECTION_DEFAULT_NAME = 9; // "新規ワーキング・セット"
  public static final int WORKING_SETS_NEW_FROM_SELECTION_DEFAULT_NAME_FMT = 10; // "新規ワーキング・セット{0}"
  public static final int WORKING_SETS_ADD_TO_WORKING_SET_CMD = 11; // "ワーキング・セットへ追加"
  /**
   * The {0} and {1} placeholders are numbered, not positional, so the Japanese sentence can put
   * them in any order. Here {0} comes before を and {1} stays in quotes, and both placeholders must
   * survive translation or the caller's arguments will not appear.
   */
  public static final int WORKING_SETS_ADD_TO_WORKING_SET_FEEDBACK_LABEL = 12; // "ワーキング・セットに{0}を追加、\"{1}\"。"
  public static final int WORKING_SETS_ADD_TO_WORKING_SET_CMD_FAILED_FMT = 13; // "ファイル\"{0}\"に所有プロジェクトが見つかりませんでした。"
  public static final int WORKING_SETS_ADD_TO_WORKING_SET_CMD_PROGRESS_LABEL = 14; // "所有プロジェクトを検索中..."
  /**
   * The anchor markup inside this text must be kept exactly as it is, including the quoted href,
   * so the link still works when the text is displayed.
   */
  public static final int WORKING_SETS_DIALOG_DESCRIPTIVE_TEXT_LABEL = 15; // "アプリケーション・ナビゲータからプロジェクトおよびファイルをフィルタ処理するワーキング・セットを作成し、オプションで大きいJava EEアプリケーションの<a href=\"http:help\">選択的サブセットの実行およびデバッグ</a>を行います。"
  /**
   * The (&W) suffix adds the mnemonic letter in brackets after the Japanese label. The ampersand
   * marks the character to underline, so it must come directly before the letter.
   */
  public static final int WORKING_SETS_DIALOG_WORKING_SET_NAME_LABEL = 16; // "ワーキング・セット(&W):"
  public static final int WORKING_SETS_DIALOG_NEW_BUTTON_TOOLTIP = 17; // "新規"
  public static final int WORKING_SETS_DIALOG_SAVEAS_BUTTON_LABEL = 18; // "別名保存(&S)..."
  public static final int WORKING_SETS_DIALOG_SAVEAS_BUTTON_TOOLTIP = 19; // "別名保存"
  /**
   * This "削除" entry and DELETE_APPLICATION_BRIEF hold the same text but are separate array
   * positions, so either one can be reworded without affecting the other.
   */
  public static final int WORKING_SETS_DIALOG_DELETE_BUTTON_TOOLTIP = 20; // "削除"
  public static final int WORKING_SETS_DIALOG_HIDE_UNCHECKED_PROJECTS_LABEL = 21; // "未チェック・プロジェクトの非表示(&U)"
  public static final int WORKING_SETS_DIALOG_SEARCH_PROMPT = 22; // "検索"
  public static final int WORKING_SETS_CREATE_DIALOG_TITLE = 23; // "新規ワーキング・セット"
  public static final int WORKING_SETS_SAVEAS_DIALOG_TITLE = 24; // "別名保存"
  public static final int CLOSE_APPLICATION_MENU_ITEM_BRIEF = 25; // "閉じる"
  public static final int CLOSE_APPLICATION_MENU_ITEM = 26; // "アプリケーションを閉じる"
  public static final int CLOSE_APPLICATION_MENU_MNEMONIC = 27; // "C"
  public static final int REMOVE_APPLICATION_MENU_ITEM = 28; // "IDEからのアプリケーションの削除"
  public static final int RENAME_APPLICATION_MENU_ITEM = 29; // "アプリケーションの名前変更..."
  public static final int RENAME_APPLICATION_MENU_MNEMONIC = 30; // "R"
  public static final int RENAME_APPLICATION_MENU_ITEM_BRIEF = 31; // "名前の変更..."
  public static final int ERASE_APPLICATION_MENU_ITEM = 32; // "アプリケーション・ファイルをディスクから削除"
  public static final int APPLICATION_PROPERTIES_MENU_ITEM = 33; // "アプリケーション・プロパティ..."
  public static final int APPLICATION_PROPERTIES_MENU_MNEMONIC = 34; // "A"
  public static final int FILTER_APPLICATION_MENU_ITEM = 35; // "アプリケーションのフィルタ..."
  public static final int FILTER_APPLICATION_MENU_MNEMONIC = 36; // "F"
  public static final int FILTER_APPLICATION_DIALOG_TITLE = 37; // "ワーキング・セットの管理"
  public static final int SHOW_COMPOSITE_NODES = 38; // "グループ関連ファイル"
  public static final int SHOW_COMPOSITE_NODES_MNEMONIC = 39; // "F"
  public static final int DELETE_APPLICATION = 40; // "アプリケーションの削除"
  public static final int DELETE_APPLICATION_MNEMONIC = 41; // "D"
  public static final int DELETE_APPLICATION_BRIEF = 42; // "削除"
  public static final int APPLICATION_MENU_CATEGORY = 43; // "アプリケーション"
  public static final int SHOW_EMPTY_FOLDERS_MENU_ITEM = 44; // "空のフォルダの表示"
  public static final int SHOW_EMPTY_FOLDERS_MNEMONIC = 45; // "F"

  /**
   * This returns the shared static array itself, not a copy, so any caller that changes an element
   * changes it for every later lookup in this locale.
   */
  protected Object[] getContents()
  {
    return contents;
  }

  /**
   * The entries are grouped under LOCALIZE headings, but only their order matters. The headings
   * and blank lines do not count as entries, so the array still has exactly one element per
   * constant, in constant order.
   */
  private static final Object[] contents =
  {
    // LOCALIZE: application and system navigators
    "アプリケーション・ナビゲータ2",                  // APPLICATION_NAVIGATOR_MENU_ITEM
    "システム・ナビゲータ",                            // SYSTEM_NAVIGATOR_MENU_ITEM

    // LOCALIZE: Content Set commands
    "プロジェクトに追加",                              // CONTENT_SET_ADD_CONTENT_CMD_LABEL
    "プロジェクトから削除",                            // CONTENT_SET_REMOVE_CONTENT_CMD_LABEL
    "ライブラリの表示",                                // SHOW_LIBRARIES_MENU_ITEM
    "L",                                               // SHOW_LIBRARIES_MNEMONIC
    "images/library.png",                              // LIBRARY_ICON

    // LOCALIZE: Working Set commands
    "ワーキング・セット",                              // WORKING_SETS_LABEL
    "ワーキング・セット: {0}",                         // WORKING_SETS_LABEL_FMT
    "新規ワーキング・セット",                          // WORKING_SETS_NEW_FROM_SELECTION_DEFAULT_NAME
    "新規ワーキング・セット{0}",                       // WORKING_SETS_NEW_FROM_SELECTION_DEFAULT_NAME_FMT
    "ワーキング・セットへ追加",                        // WORKING_SETS_ADD_TO_WORKING_SET_CMD
    "ワーキング・セットに{0}を追加、\"{1}\"。",        // WORKING_SETS_ADD_TO_WORKING_SET_FEEDBACK_LABEL
    "ファイル\"{0}\"に所有プロジェクトが見つかりませんでした。", // WORKING_SETS_ADD_TO_WORKING_SET_CMD_FAILED_FMT
    "所有プロジェクトを検索中...",                     // WORKING_SETS_ADD_TO_WORKING_SET_CMD_PROGRESS_LABEL

    // LOCALIZE: Create and Save As Dialog box
    "アプリケーション・ナビゲータからプロジェクトおよびファイルをフィルタ処理するワーキング・セットを作成し、" +
      "オプションで大きいJava EEアプリケーションの<a href=\"http:help\">選択的サブセットの" +
      "実行およびデバッグ</a>を行います。",              // WORKING_SETS_DIALOG_DESCRIPTIVE_TEXT_LABEL
    "ワーキング・セット(&W):",                         // WORKING_SETS_DIALOG_WORKING_SET_NAME_LABEL
    "新規",                                            // WORKING_SETS_DIALOG_NEW_BUTTON_TOOLTIP
    "別名保存(&S)...",                                // WORKING_SETS_DIALOG_SAVEAS_BUTTON_LABEL
    "別名保存",                                        // WORKING_SETS_DIALOG_SAVEAS_BUTTON_TOOLTIP
    "削除",                                            // WORKING_SETS_DIALOG_DELETE_BUTTON_TOOLTIP
    "未チェック・プロジェクトの非表示(&U)",            // WORKING_SETS_DIALOG_HIDE_UNCHECKED_PROJECTS_LABEL
    "検索",                                            // WORKING_SETS_DIALOG_SEARCH_PROMPT
    "新規ワーキング・セット",                          // WORKING_SETS_CREATE_DIALOG_TITLE
    "別名保存",                                        // WORKING_SETS_SAVEAS_DIALOG_TITLE

    // LOCALIZE: Close Application commands
    "閉じる",                                          // CLOSE_APPLICATION_MENU_ITEM_BRIEF
    "アプリケーションを閉じる",                        // CLOSE_APPLICATION_MENU_ITEM
    "C",                                               // CLOSE_APPLICATION_MENU_MNEMONIC

    "IDEからのアプリケーションの削除",                 // REMOVE_APPLICATION_MENU_ITEM

    // LOCALIZE: Rename Application command
    "アプリケーションの名前変更...",                   // RENAME_APPLICATION_MENU_ITEM
    "R",                                               // RENAME_APPLICATION_MENU_MNEMONIC
    "名前の変更...",                                   // RENAME_APPLICATION_MENU_ITEM_BRIEF

    // LOCALIZE: Erase Application command
    "アプリケーション・ファイルをディスクから削除",    // ERASE_APPLICATION_MENU_ITEM

    // LOCALIZE: Application Properties command
    "アプリケーション・プロパティ...",                 // APPLICATION_PROPERTIES_MENU_ITEM
    "A",                                               // APPLICATION_PROPERTIES_MENU_MNEMONIC

    "アプリケーションのフィルタ...",                   // FILTER_APPLICATION_MENU_ITEM
    "F",                                               // FILTER_APPLICATION_MENU_MNEMONIC
    "ワーキング・セットの管理",                        // FILTER_APPLICATION_DIALOG_TITLE
    "グループ関連ファイル",                            // SHOW_COMPOSITE_NODES
    "F",                                               // SHOW_COMPOSITE_NODES_MNEMONIC
    "アプリケーションの削除",                          // DELETE_APPLICATION
    "D",                                               // DELETE_APPLICATION_MNEMONIC
    "削除",                                            // DELETE_APPLICATION_BRIEF

    // Menu Categories
    "アプリケーション",                                // APPLICATION_MENU_CATEGORY

    "空のフォルダの表示",                              // SHOW_EMPTY_FOLDERS_MENU_ITEM
    "F",                                               // SHOW_EMPTY_FOLDERS_MNEMONIC
  };
}
