package oracle.jdevimpl.navigator;

/**
 * Resource bundle of extension properties for English.
 */
public class ExtensionManifest_en extends ExtensionManifest {
}
