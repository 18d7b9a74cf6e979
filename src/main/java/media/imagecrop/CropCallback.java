/*
 * Marker interface that adds nothing to BaseView; ImageCropFragment implements it.
 */
package media.imagecrop;

import app.mvp.BaseView;

public interface CropCallback extends BaseView {}
