package com.sq.tool.dubbing.moudle.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Finds the model class a screen declares as the second type argument of BaseActivity or
 * BaseFragment, e.g. AboutActivityModel in {@code BaseActivity<SqActivityAboutBinding,
 * AboutActivityModel>}.
 */
final class ViewModelTypes {

    private ViewModelTypes() {
    }

    /**
     * Walks up from type to the direct subclass of base and returns its second type argument.
     * Falls back to BaseViewModel when the argument is not a concrete class (a raw or still
     * generic subclass).
     */
    @SuppressWarnings("unchecked")
    static <VM extends BaseViewModel> Class<VM> modelClass(Class<?> type, Class<?> base) {
        Class<?> c = type;
        while (c != null && c.getSuperclass() != base) {
            c = c.getSuperclass();
        }
        if (c != null) {
            Type generic = c.getGenericSuperclass();
            if (generic instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) generic).getActualTypeArguments();
                if (args.length > 1 && args[1] instanceof Class
                        && BaseViewModel.class.isAssignableFrom((Class<?>) args[1])) {
                    return (Class<VM>) args[1];
                }
            }
        }
        return (Class<VM>) BaseViewModel.class;
    }
}
