package androidx.databinding;

/**
 * What the data-binding compiler generates for this app: DataBindingUtil loads this class by name,
 * and it hands every layout on to the app's own mapper, unnamed.DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("unnamed");
    }
}
