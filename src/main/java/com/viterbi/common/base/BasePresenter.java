package com.viterbi.common.base;

/**
 * The presenter type that a screen names as BaseActivity's second type argument.
 */
public interface BasePresenter {
}
