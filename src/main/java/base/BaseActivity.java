/*
 * Shared superclass for activities. It offers a screen-launch wrapper and ButterKnife binding.
 */
package base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of the app's activities: starts other screens and binds the fields annotated as views.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Protected fields for subclasses. Nothing in this class assigns them, so they stay null until
     * a subclass does.
     */
    protected Context context;
    protected Activity currentActivity;

    public void openActivity(Intent intent) {
        startActivity(intent);
    }

    /**
     * Binds the fields annotated @BindView and the @OnClick methods (ButterKnife).
     */
    protected void bindViews() {
        // Call this after setContentView, because binding looks the annotated views up in the
        // activity's layout.
        ButterKnife.bind(this);
    }

}
