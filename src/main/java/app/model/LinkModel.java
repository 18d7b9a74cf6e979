/*
 * Five public string fields, filled by the constructor in the order title, note, time, high, low.
 * The arguments share one type, so callers must pass them in exactly that order.
 */
package app.model;

import androidx.databinding.BaseObservable;

/**
 * Sample weather text shown over the crop preview; title and note are edited in place.
 */
public class LinkModel extends BaseObservable {
    public String title;
    public String note;
    public String time;
    public String high;
    public String low;

    public LinkModel(String title, String note, String time, String high, String low) {
        this.title = title;
        this.note = note;
        this.time = time;
        this.high = high;
        this.low = low;
    }
}
