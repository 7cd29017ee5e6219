/*
 * Binds ShowMapActivity's three view fields from a source view and clears them again on unbind, so
 * those fields are set only between construction and unbind.
 */
package com.telletia.Iyouwen.ui.amap;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.telletia.Iyouwen.R;

public class ShowMapActivity_ViewBinding<T extends ShowMapActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ShowMapActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout without these ids fails at bind time.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", MapView.class);
        target.mapFanhui=Utils.findRequiredViewAsType(source, R.id.mapFanhui, "field 'mapFanhui'", LinearLayout.class);
        target.mapWeizi=Utils.findRequiredViewAsType(source, R.id.mapWeizi, "field 'mapWeizi'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one nulls target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mMapView=null;
        target.mapFanhui=null;
        target.mapWeizi=null;

        this.target = null;
    }
}
