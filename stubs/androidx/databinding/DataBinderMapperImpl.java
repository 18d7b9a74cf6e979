// Stand-in for the mapper the data-binding compiler generates into androidx.databinding: it
// merges the app module's mapper (com.midavia.weatherapps.DataBinderMapperImpl), loaded by name
// the way the runtime loads a feature module's mapper.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        try {
            addMapper((DataBinderMapper) Class.forName("com.midavia.weatherapps.DataBinderMapperImpl")
                    .getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("app binder mapper missing", e);
        }
    }
}
