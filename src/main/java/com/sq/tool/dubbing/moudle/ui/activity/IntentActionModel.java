/*
 * View model with no members of its own, relying entirely on BaseViewModel.
 */
package com.sq.tool.dubbing.moudle.ui.activity;

import com.sq.tool.dubbing.moudle.base.BaseViewModel;

public class IntentActionModel extends BaseViewModel {
}
