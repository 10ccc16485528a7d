/*
 * Supplies the same thirty keys as ExtensionManifest, with localized label values for the ja
 * locale; ResourceBundle.getBundle tries this class before the base class when the default
 * locale's language matches. It extends ListResourceBundle directly rather than ExtensionManifest,
 * so it has none of the static lookup helpers. Callers reach it through
 * ExtensionManifest.getBundle, which returns this bundle with the base bundle as its parent. A key
 * left out here would therefore resolve to the base bundle's value instead of failing.
 */
package oracle.jdevimpl.navigator;

import java.util.ListResourceBundle;

/**
 * Resource bundle of extension properties for Japan (Japanese).
 */
public class ExtensionManifest_ja extends ListResourceBundle {
    /**
     * Returns the shared static array as is; ListResourceBundle reads it once to fill its key map
     * on the first lookup.
     */
    @Override
    public Object[][] getContents() {
        return contents;
    }

    /**
     * The values are written as Unicode escapes (a backslash, the letter u and four hex digits),
     * which the Java compiler turns into characters before parsing, so the source stays plain
     * ASCII. Such an escape must never be typed into a comment here, because it is translated
     * there too. The mnemonic rows keep single Latin letters. NAVIGATOR_VIEW_OPTIONS_MENU_LABEL
     * ends with (&A), where the base bundle puts the ampersand before the first letter of its
     * label.
     */
    static final Object[][] contents = {
        {"EXTENSION_NAME", "Oracle JDeveloper\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u30fb\u30ca\u30d3\u30b2\u30fc\u30bf"},
        {"EXTENSION_OWNER", "Oracle"},
        {"VIEW_ACTION_CATEGORY", "\u8868\u793a"},
        {"APPLICATION_NAVIGATOR_MENU_LABEL", "\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3"},
        {"APPLICATION_NAVIGATOR_MENU_MNEMONIC", "A"},
        {"NAVIGATOR_VIEW_OPTIONS_MENU_LABEL", "\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u30fb\u30d7\u30ed\u30b8\u30a7\u30af\u30c8(&A)"},
        {"SELECT_IN_NAVIGATOR_MENU_LABEL", "\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u30fb\u30a6\u30a3\u30f3\u30c9\u30a6\u3067\u9078\u629e"},
        {"APPLICATION_ACTION_CATEGORY", "\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3"},
        {"CLOSE_APPLICATION_MENU_ITEM", "\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u3092\u9589\u3058\u308b"},
        {"CLOSE_APPLICATION_MENU_MNEMONIC", "C"},
        {"DELETE_APPLICATION", "\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u306e\u524a\u9664"},
        {"DELETE_APPLICATION_MNEMONIC", "D"},
        {"RENAME_APPLICATION_MENU_ITEM", "\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u306e\u540d\u524d\u5909\u66f4..."},
        {"RENAME_APPLICATION_MENU_MNEMONIC", "R"},
        {"FILTER_APPLICATION_MENU_ITEM", "\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u306e\u30d5\u30a3\u30eb\u30bf..."},
        {"FILTER_APPLICATION_MENU_MNEMONIC", "F"},
        {"APPLICATION_PROPERTIES_MENU_ITEM", "\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u30fb\u30d7\u30ed\u30d1\u30c6\u30a3..."},
        {"APPLICATION_PROPERTIES_MENU_MNEMONIC", "A"},
        {"REFRESH_APPLICATION_MENU_ITEM", "\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u306e\u30ea\u30d5\u30ec\u30c3\u30b7\u30e5"},
        {"REFRESH_APPLICATION_MENU_ITEM_MNEMONIC", "P"},
        // Working Sets menu items
        {"WORKING_SETS_NEW_FROM_SELECTION_CMD", "\u9078\u629e\u304b\u3089\u65b0\u898f..."},
        {"WORKING_SETS_NEW_FROM_SELECTION_MNEMONIC", "N"},
        { "WORKING_SETS_HIDE_CMD", "\u975e\u8868\u793a" },
        { "WORKING_SETS_HIDE_MNEMONIC", "H" },
        { "WORKING_SETS_UNHIDE_CMD", "\u5b50\u306e\u975e\u8868\u793a\u89e3\u9664" },
        { "WORKING_SETS_UNHIDE_MNEMONIC", "U" },
        { "WORKING_SETS_UNHIDE_ALL_CMD", "\u3059\u3079\u3066\u306e\u5b50\u3092\u975e\u8868\u793a\u89e3\u9664" },
        { "WORKING_SETS_UNHIDE_ALL_MNEMONIC", "A" },
        { "WORKING_SETS_ADD_TO_WORKING_SET_CMD", "\u30ef\u30fc\u30ad\u30f3\u30b0\u30fb\u30bb\u30c3\u30c8\u3078\u8ffd\u52a0" },
        { "WORKING_SETS_ADD_TO_WORKING_SET_MNEMONIC", "W" },
    };

    /**
     * These constants repeat ExtensionManifest's with identical values, so a constant from either
     * class names the same key; lookups through ExtensionManifest.get use the base constants and
     * find the rows above whenever this bundle is chosen.
     */
    public static final String EXTENSION_NAME = "EXTENSION_NAME";
    public static final String EXTENSION_OWNER = "EXTENSION_OWNER";
    public static final String VIEW_ACTION_CATEGORY =
        "VIEW_ACTION_CATEGORY";
    public static final String APPLICATION_NAVIGATOR_MENU_LABEL =
        "APPLICATION_NAVIGATOR_MENU_LABEL";
    /**
     * The letter here matches the base bundle's, so this mnemonic is the same in both bundles.
     */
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
     * As in the base class, the delete keys lack the _MENU_ITEM and _MENU_ segments that the other
     * application keys carry.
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
     * Differs from the base bundle's value only in case: P here, p there.
     */
    public static final String REFRESH_APPLICATION_MENU_ITEM_MNEMONIC =
        "REFRESH_APPLICATION_MENU_ITEM_MNEMONIC";
    // Working Sets menu items
    public static final String WORKING_SETS_NEW_FROM_SELECTION_CMD =
        "WORKING_SETS_NEW_FROM_SELECTION_CMD";
    /**
     * The working-set constants follow the same order as in the base class, which makes a missing
     * or extra key easy to spot when comparing the two files.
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
    /**
     * Adding a key means adding a row to contents here and in ExtensionManifest, plus a constant
     * in both classes; if this file's row is left out, lookups fall back to the base value through
     * the parent bundle.
     */
    public static final String WORKING_SETS_ADD_TO_WORKING_SET_CMD =
        "WORKING_SETS_ADD_TO_WORKING_SET_CMD";
    public static final String WORKING_SETS_ADD_TO_WORKING_SET_MNEMONIC =
        "WORKING_SETS_ADD_TO_WORKING_SET_MNEMONIC";
}
