/*
 * Builds and binds the views of the web activity layout. inflate turns the layout resource into a
 * view tree and passes it to bind. bind finds the toolbar include and the WebView by id and wraps
 * them, together with the root ConstraintLayout, in one immutable object. The public fields give
 * callers those views, and getRoot returns the root to use as content.
 */
package com.telrinex.android.feature.bus86.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.smtt.sdk.WebView;
import com.telrinex.android.feature.bus86.common.databinding.Bus86CommonViewToolbarBinding;
import com.telrinex.android.feature.bus86.web.R;

public final class FeatureWebActivityAppWebBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Bus86CommonViewToolbarBinding layoutToolbar;
    @NonNull
    public final WebView wv;

    private FeatureWebActivityAppWebBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Bus86CommonViewToolbarBinding layoutToolbar,
            @NonNull WebView wv) {
        this.rootView = rootView;
        this.layoutToolbar = layoutToolbar;
        this.wv = wv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeatureWebActivityAppWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeatureWebActivityAppWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // The view is always inflated unattached and then added by hand, so attachToParent true
        // needs a non-null parent, because parent.addView is called on it.
        View root = inflater.inflate(R.layout.feature_web_activity_app_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeatureWebActivityAppWebBinding bind(@NonNull View rootView) {
        // Falls through to the exception with the id of the first view that could not be found.
        int id;
        // The labeled block gives both lookups one failure path. Leaving it, either by the break
        // or by falling off the end when the toolbar is absent, reaches the throw with id holding
        // the id that failed.
        missingId:
        {
            id = R.id.layout_Toolbar;
            View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
            if (layoutToolbar != null) {
                // The toolbar is an included layout, so its own binding is built from the found
                // view before the WebView is looked up.
                Bus86CommonViewToolbarBinding binding_layoutToolbar = Bus86CommonViewToolbarBinding.bind(layoutToolbar);
                id = R.id.wv;
                WebView wv = ViewBindings.findChildViewById(rootView, id);
                if (wv == null) {
                    break missingId;
                }

                // The cast relies on the inflated root being a ConstraintLayout.
                return new FeatureWebActivityAppWebBinding((ConstraintLayout) rootView, binding_layoutToolbar, wv);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
