/*
 * Stand-in for Matisse's com.zhihu.matisse.filter.Filter (a rule that marks media as not
 * selectable), written from the app's callers.
 */
package com.zhihu.matisse.filter;

/**
 * Base of the app's selection filters. The stand-in picker hands the choice to the system's own
 * picker, which cannot apply app rules, so filters are accepted and not consulted.
 */
public abstract class Filter {
}
