package media.imagecrop;

import contract.BaseView;

/**
 * Adds no members of its own; it only extends BaseView.
 */
public interface CropCallback extends BaseView {}
