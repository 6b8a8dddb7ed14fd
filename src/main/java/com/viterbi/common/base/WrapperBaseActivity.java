/*
 * Adds nothing to BaseActivity. Screens can extend it as long as the binding class is still the
 * first type argument.
 */
package com.viterbi.common.base;

public abstract class WrapperBaseActivity<VB, P> extends BaseActivity<VB, P> {
}
