package app.thumbnail;

/**
 * The shared holder that every ThumbnailStreamOpener keeps.
 */
class StreamHolder {
}
