/*
 * Supplies an ad tag template and the macro text within it.
 */
package media.bidding;

/**
 * The ad tag template and the macro in it that the resolved URL replaces.
 */
public interface AdTagConfig {
    String getAdTagTemplate();

    String getAdTagMacro();
}
