package com.dradelin.gonin.estate.thirty.days.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Stands in for the data binding compiler's output, which needs Gradle: the bookkeeping that each
 * generated binding repeats. Setting a variable, or a change in a bound list, marks the binding
 * dirty; the views are bound again on the next frame.
 */
abstract class GeneratedBinding extends ViewDataBinding {
    private boolean dirty;

    GeneratedBinding(DataBindingComponent component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
        setRootTag(root);
        invalidateAll();
    }

    final void changed() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        changed();
    }

    @Override
    public synchronized boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        bindViews();
    }

    abstract void bindViews();
}
