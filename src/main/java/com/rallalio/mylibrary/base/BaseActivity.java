/*
 * Gives each activity its view binding without per-screen inflate code: onCreate finds the
 * concrete binding class by reflection, inflates it, sets its root as content, and only then calls
 * initData, so binding is already set inside initData.
 */
package com.rallalio.mylibrary.base;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;

/**
 * Inflates the binding named by the subclass's type argument through its static
 * inflate(LayoutInflater), shows its root, then calls initData.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {
    protected VB binding;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // This works only when the concrete class directly extends BaseActivity<SomeBinding>;
            // otherwise the cast to ParameterizedType throws.
            Class<?> cls = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            binding = (VB) cls.getMethod("inflate", LayoutInflater.class).invoke(null, getLayoutInflater());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot inflate the view binding of " + getClass().getName(), e);
        }
        setContentView(binding.getRoot());
        initData();
    }

    protected abstract void initData();
}
