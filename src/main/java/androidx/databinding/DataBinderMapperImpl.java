package androidx.databinding;

/**
 * The mapper DataBindingUtil creates by name; it hands each layout on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Layout lookups for the app are handed on to its own mapper.
        addMapper(new com.dorvizo.donco.DataBinderMapperImpl());
    }
}
