/*
 * Registers the app module's generated mapper with the merged mapper, which answers binding
 * lookups by consulting every mapper added to it.
 */
package androidx.databinding;

/**
 * What the Android build generates for the app module: the merged mapper that DataBindingUtil
 * creates, holding the app's own mapper (which adds the library mappers it depends on).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.jallerio.DataBinderMapperImpl());
    }
}
