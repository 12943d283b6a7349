package androidx.databinding;

/**
 * The mapper DataBindingUtil instantiates on first use, normally emitted by the data-binding
 * compiler. It merges the app's own mapper; MergedDataBinderMapper.addMapper then also adds the
 * app mapper's dependencies (the databinding-adapters library mapper, see
 * com.sq.tool.dubbing.DataBinderMapperImpl.collectDependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.sq.tool.dubbing.DataBinderMapperImpl());
    }
}
