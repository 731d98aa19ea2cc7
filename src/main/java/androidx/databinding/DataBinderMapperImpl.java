package androidx.databinding;

/**
 * The app-level mapper DataBindingUtil creates on first use. Each module mapper added here also
 * brings in the mappers its collectDependencies lists; a mapper class is added only once.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.telrinex.android.feature.bus86.seat.DataBinderMapperImpl());
    addMapper(new com.telrinex.android.feature.bus86.common.DataBinderMapperImpl());
    addMapper(new com.telrinex.android.common.DataBinderMapperImpl());
    addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
  }
}
