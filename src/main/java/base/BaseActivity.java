package base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

/**
 * Base of the app's activities: starts other screens and binds the fields annotated as views.
 */
public class BaseActivity extends AppCompatActivity {

    protected Context context;
    protected Activity currentActivity;

    public void openActivity(Intent intent) {
        startActivity(intent);
    }

    /**
     * Binds each field annotated @BindView to the view whose id has the field's name.
     */
    protected void bindViews() {
        for (Field field : getClass().getDeclaredFields()) {
            for (Annotation annotation : field.getAnnotations()) {
                if (!annotation.annotationType().getSimpleName().equals("BindView")) continue;
                int id = getResources().getIdentifier(field.getName(), "id", getPackageName());
                View view = id == 0 ? null : findViewById(id);
                try {
                    field.setAccessible(true);
                    field.set(this, view);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
