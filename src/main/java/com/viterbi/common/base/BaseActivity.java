/*
 * Base for screens whose view binding class is found from their type arguments rather than passed
 * in. onCreate sets mContext and points ToastUtils at the application context. A subclass then
 * calls setDataBindingLayout, which shows the layout, fills binding and runs the two setup hooks.
 */
package com.viterbi.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.viterbi.common.utils.ToastUtils;

import java.lang.reflect.ParameterizedType;

/**
 * A screen with a view binding of type VB, the binding class that its first type argument names.
 */
public abstract class BaseActivity<VB, P> extends FragmentActivity {
    protected VB binding;
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Once any such screen is created, ToastUtils.showShort can be called from anywhere.
        ToastUtils.init(getApplicationContext());
    }

    /**
     * Shows the layout, binds it through the static bind(View) of VB, then calls initView() and
     * bindEvent() in that order.
     */
    @SuppressWarnings("unchecked")
    protected void setDataBindingLayout(int layoutId) {
        setContentView(layoutId);
        // setContentView places the inflated layout under android.R.id.content, so its first child
        // is the layout's root view.
        View root = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        // Reads VB from the concrete class's direct superclass. That class must therefore extend
        // BaseActivity or WrapperBaseActivity with its type arguments written out, binding class
        // first. A plain class in between makes the cast to ParameterizedType fail.
        Class<?> bindingClass = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
        try {
            // Invoking with null as the target works only because bind is static; a missing method
            // surfaces as the IllegalStateException below.
            binding = (VB) bindingClass.getMethod("bind", View.class).invoke(null, root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(bindingClass + " has no bind(View)", e);
        }
        // initView runs first, so bindEvent can use whatever initView set up.
        initView();
        bindEvent();
    }

    public abstract void initView();

    public abstract void bindEvent();

    public abstract void onClickCallback(View v);
}
