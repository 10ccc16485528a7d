/*
 * Supplies the navigator extension's display strings and menu mnemonics as a list resource bundle,
 * with static helpers that look keys up through a cached bundle. getBundle resolves the bundle
 * once through ResourceBundle.getBundle, which tries a locale-specific subclass such as the _ja
 * class before falling back to this class. get, res and format all read through that cached
 * instance. The String constants name the keys, and each constant's value equals its own name, so
 * callers pass ExtensionManifest.X instead of literal text.
 */
package oracle.jdevimpl.navigator;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Extension resource properties.
 */
public class ExtensionManifest extends ListResourceBundle {
    /**
     * Holds the bundle resolved for the default locale at first use; later changes to the default
     * locale do not replace it.
     */
    private static ResourceBundle instance;

    // === Static utilities ===
    public static final ResourceBundle getBundle() {
        // The first call does the class search, and every later call returns the same object.
        if (instance == null) {
            instance = ResourceBundle.getBundle("oracle.jdevimpl.navigator.ExtensionManifest");
        }
        return instance;
    }

    /**
     * ResourceBundle.getString throws MissingResourceException when no bundle in the parent chain
     * holds the key, and ClassCastException when the value is not a String; it does not return
     * null.
     */
    public static String get(String key) {
        return getBundle().getString(key);
    }

    /**
     * Gives exactly the same result as get(key), to which it delegates.
     */
    public static String res(String key) {
        return get(key);
    }

    /**
     * The looked-up text is used as a MessageFormat pattern, so braces and single quotes in it are
     * interpreted: a pattern "Open {0}" with argument "x" gives "Open x". None of the values below
     * contain braces or quotes, so format returns them unchanged.
     */
    public static String format(String key, Object... arguments) {
        return MessageFormat.format(get(key), arguments);
    }

    /**
     * ListResourceBundle reads this on first lookup to build its key map; because the English
     * subclass overrides nothing, it serves these same rows.
     */
    @Override
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Each row is a key followed by its value. Keys must match the constants below exactly,
     * because lookup is case-sensitive. If a key were repeated, the later row would win when the
     * map is built. Mnemonic rows hold one letter each.
     */
    static final Object[][] contents = {
        {"EXTENSION_NAME", "Oracle JDeveloper Application Navigator"},
        {"EXTENSION_OWNER", "Oracle"},
        {"VIEW_ACTION_CATEGORY", "View"},
        {"APPLICATION_NAVIGATOR_MENU_LABEL", "Applications"},
        {"APPLICATION_NAVIGATOR_MENU_MNEMONIC", "A"},
        {"NAVIGATOR_VIEW_OPTIONS_MENU_LABEL", "&Application Projects"},
        {"SELECT_IN_NAVIGATOR_MENU_LABEL", "Select in Applications Window"},
        {"APPLICATION_ACTION_CATEGORY", "Application"},
        {"CLOSE_APPLICATION_MENU_ITEM", "Close Application"},
        {"CLOSE_APPLICATION_MENU_MNEMONIC", "C"},
        {"DELETE_APPLICATION", "Delete Application"},
        {"DELETE_APPLICATION_MNEMONIC", "D"},
        {"RENAME_APPLICATION_MENU_ITEM", "Rename Application..."},
        {"RENAME_APPLICATION_MENU_MNEMONIC", "R"},
        {"FILTER_APPLICATION_MENU_ITEM", "Filter Application..."},
        {"FILTER_APPLICATION_MENU_MNEMONIC", "F"},
        {"APPLICATION_PROPERTIES_MENU_ITEM", "Application Properties..."},
        {"APPLICATION_PROPERTIES_MENU_MNEMONIC", "A"},
        {"REFRESH_APPLICATION_MENU_ITEM", "Refresh Application"},
        {"REFRESH_APPLICATION_MENU_ITEM_MNEMONIC", "p"},
        // Working Sets menu items
        {"WORKING_SETS_NEW_FROM_SELECTION_CMD", "New From Selection..."},
        {"WORKING_SETS_NEW_FROM_SELECTION_MNEMONIC", "N"},
        { "WORKING_SETS_HIDE_CMD", "Hide" },
        { "WORKING_SETS_HIDE_MNEMONIC", "H" },
        { "WORKING_SETS_UNHIDE_CMD", "Unhide Children" },
        { "WORKING_SETS_UNHIDE_MNEMONIC", "U" },
        { "WORKING_SETS_UNHIDE_ALL_CMD", "Unhide All Children" },
        { "WORKING_SETS_UNHIDE_ALL_MNEMONIC", "A" },
        { "WORKING_SETS_ADD_TO_WORKING_SET_CMD", "Add to Working Set" },
        { "WORKING_SETS_ADD_TO_WORKING_SET_MNEMONIC", "W" },
    };

    /**
     * Since the value is the constant's own name, get(EXTENSION_NAME) finds the row whose first
     * element is "EXTENSION_NAME"; a new string needs both a row above and a constant here.
     */
    public static final String EXTENSION_NAME = "EXTENSION_NAME";
    public static final String EXTENSION_OWNER = "EXTENSION_OWNER";
    public static final String VIEW_ACTION_CATEGORY =
        "VIEW_ACTION_CATEGORY";
    public static final String APPLICATION_NAVIGATOR_MENU_LABEL =
        "APPLICATION_NAVIGATOR_MENU_LABEL";
    public static final String APPLICATION_NAVIGATOR_MENU_MNEMONIC =
        "APPLICATION_NAVIGATOR_MENU_MNEMONIC";
    public static final String NAVIGATOR_VIEW_OPTIONS_MENU_LABEL =
        "NAVIGATOR_VIEW_OPTIONS_MENU_LABEL";
    public static final String SELECT_IN_NAVIGATOR_MENU_LABEL =
        "SELECT_IN_NAVIGATOR_MENU_LABEL";
    public static final String APPLICATION_ACTION_CATEGORY =
        "APPLICATION_ACTION_CATEGORY";
    public static final String CLOSE_APPLICATION_MENU_ITEM =
        "CLOSE_APPLICATION_MENU_ITEM";
    public static final String CLOSE_APPLICATION_MENU_MNEMONIC =
        "CLOSE_APPLICATION_MENU_MNEMONIC";
    /**
     * Unlike its neighbours, this key has no _MENU_ITEM suffix, and its mnemonic key drops _MENU_
     * as well, so callers must use these exact names.
     */
    public static final String DELETE_APPLICATION =
        "DELETE_APPLICATION";
    public static final String DELETE_APPLICATION_MNEMONIC =
        "DELETE_APPLICATION_MNEMONIC";
    public static final String RENAME_APPLICATION_MENU_ITEM =
        "RENAME_APPLICATION_MENU_ITEM";
    public static final String RENAME_APPLICATION_MENU_MNEMONIC =
        "RENAME_APPLICATION_MENU_MNEMONIC";
    public static final String FILTER_APPLICATION_MENU_ITEM =
        "FILTER_APPLICATION_MENU_ITEM";
    public static final String FILTER_APPLICATION_MENU_MNEMONIC =
        "FILTER_APPLICATION_MENU_MNEMONIC";
    public static final String APPLICATION_PROPERTIES_MENU_ITEM =
        "APPLICATION_PROPERTIES_MENU_ITEM";
    public static final String APPLICATION_PROPERTIES_MENU_MNEMONIC =
        "APPLICATION_PROPERTIES_MENU_MNEMONIC";
    public static final String REFRESH_APPLICATION_MENU_ITEM =
        "REFRESH_APPLICATION_MENU_ITEM";
    /**
     * The value stored for this key is a lowercase p, while the Japanese bundle holds an uppercase
     * P for the same key; lookup returns each string exactly as stored.
     */
    public static final String REFRESH_APPLICATION_MENU_ITEM_MNEMONIC =
        "REFRESH_APPLICATION_MENU_ITEM_MNEMONIC";
    // Working Sets menu items
    public static final String WORKING_SETS_NEW_FROM_SELECTION_CMD =
        "WORKING_SETS_NEW_FROM_SELECTION_CMD";
    /**
     * The working-set keys pair each _CMD label with a _MNEMONIC letter, in the same way the
     * application keys above pair _MENU_ITEM with _MENU_MNEMONIC.
     */
    public static final String WORKING_SETS_NEW_FROM_SELECTION_MNEMONIC =
        "WORKING_SETS_NEW_FROM_SELECTION_MNEMONIC";
    public static final String WORKING_SETS_HIDE_CMD =
        "WORKING_SETS_HIDE_CMD";
    public static final String WORKING_SETS_HIDE_MNEMONIC =
        "WORKING_SETS_HIDE_MNEMONIC";
    public static final String WORKING_SETS_UNHIDE_CMD =
        "WORKING_SETS_UNHIDE_CMD";
    public static final String WORKING_SETS_UNHIDE_MNEMONIC =
        "WORKING_SETS_UNHIDE_MNEMONIC";
    public static final String WORKING_SETS_UNHIDE_ALL_CMD =
        "WORKING_SETS_UNHIDE_ALL_CMD";
    public static final String WORKING_SETS_UNHIDE_ALL_MNEMONIC =
        "WORKING_SETS_UNHIDE_ALL_MNEMONIC";
    public static final String WORKING_SETS_ADD_TO_WORKING_SET_CMD =
        "WORKING_SETS_ADD_TO_WORKING_SET_CMD";
    public static final String WORKING_SETS_ADD_TO_WORKING_SET_MNEMONIC =
        "WORKING_SETS_ADD_TO_WORKING_SET_MNEMONIC";
}
