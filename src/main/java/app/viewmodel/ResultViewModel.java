/*
 * Sets up the result screen. The constructor builds three sticker toolbar entries, for text, image
 * and shadow, each pairing an icon with a fresh sticker instance, and hands them to the host
 * activity in that order. toggleFilterOption flips the visibility flag of the filter panel and
 * notifies observers. The cast in the constructor needs callbacks to be a ResultActivity.
 */
package app.viewmodel;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;

import app.model.FlagState;
import app.result.ResultViewCallbacks;
import app.sticker.ShadowSticker;
import app.sticker.StickerItem;
import app.sticker.TextSticker;
import com.midavia.weatherapps.R;
import com.midavia.weatherapps.byo.sticker.ImageSticker;
import com.midavia.weatherapps.ui.result.ResultActivity;

import java.util.Arrays;

public class ResultViewModel extends ViewModel {

    public ResultViewCallbacks callbacks;
    private Context context;

    public FlagState filterState;


    public ResultViewModel(Context context,@NonNull ResultViewCallbacks callbacks) {
        this.callbacks=callbacks;
        this.context=context;
        filterState=new FlagState(false,false,false,false,false);

        // Each StickerItem stores the integer given with its icon (0, 3 and 1 here), but the list
        // passed to the activity is ordered text, image, shadow no matter what those values are.
        StickerItem stickerTextItem = new StickerItem(ContextCompat.getDrawable(context,R.drawable.ic_text),0);
        TextSticker sticker = new TextSticker();
        stickerTextItem.setSticker(sticker);

        StickerItem stickerItem = new StickerItem(ContextCompat.getDrawable(context,R.drawable.ic_sticker),3);
        ImageSticker imageSticker = new ImageSticker();
        stickerItem.setSticker(imageSticker);

        StickerItem stickerShadowItem = new StickerItem(ContextCompat.getDrawable(context,R.drawable.ic_shadow),1);
        ShadowSticker shadowSticker = new ShadowSticker();
        stickerShadowItem.setSticker(shadowSticker);

        ((ResultActivity) callbacks).setStickerItems(Arrays.asList(stickerTextItem,
                stickerItem,
                stickerShadowItem));
    }

    /**
     * Each call inverts filterState.visible and notifies once, so two calls bring it back to its
     * starting value.
     */
    public void toggleFilterOption() {
        if(filterState.visible){
            filterState.visible=false;
            filterState.notifyChange();
        }else{
            filterState.visible=true;
            filterState.notifyChange();
        }
    }
}
