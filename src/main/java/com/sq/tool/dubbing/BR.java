package com.sq.tool.dubbing;

/**
 * Binding variable ids of this app's layouts. The Binding classes hard-code these numbers
 * (setVariable, notifyPropertyChanged) and DataBinderMapperImpl.InnerBrLookup names them, so the
 * values must stay as they are: viewModelChild is 1 and model is 2.
 */
public class BR {
    public static final int _all = 0;

    public static final int viewModelChild = 1;

    public static final int model = 2;
}
