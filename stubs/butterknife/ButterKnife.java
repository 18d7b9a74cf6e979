// Stand-in for ButterKnife (its annotation processor is not run here): binds the @BindView fields of a
// target to the views of a source view, by id or by the field's name as the id name.
package butterknife;

import android.view.View;

import java.lang.reflect.Field;

public final class ButterKnife {
    private ButterKnife() {
    }

    public static void bind(Object target, View source) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                BindView bind = field.getAnnotation(BindView.class);
                if (bind == null) continue;
                int id = bind.value() != 0 ? bind.value() : source.getResources().getIdentifier(field.getName(), "id", source.getContext().getPackageName());
                View view = source.findViewById(id);
                if (view == null) throw new IllegalStateException("No view for field " + field.getName());
                try {
                    field.setAccessible(true);
                    field.set(target, view);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
