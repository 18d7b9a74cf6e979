/*
 * Declares the reverse conversion from stored text to an object.
 */
package app.support2;

/**
 * Converts stored text back into the object it was written from.
 */
public interface Bijection {

    Object convertBack(String text);
}
