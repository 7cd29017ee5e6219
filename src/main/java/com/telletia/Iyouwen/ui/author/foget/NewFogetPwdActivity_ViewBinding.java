/*
 * Binds NewFogetPwdActivity's five view fields from a source view by id and clears them on unbind.
 * The activity's fields are therefore set only between the constructor and unbind, and each lookup
 * checks the view's type when binding.
 */
package com.telletia.Iyouwen.ui.author.foget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class NewFogetPwdActivity_ViewBinding<T extends NewFogetPwdActivity>implements Unbinder{
    protected T target;
    @UiThread
    public NewFogetPwdActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not the requested TextView or
        // EditText, so a layout mismatch fails at bind time.
        target.newFogetPwBack = Utils.findRequiredViewAsType(source, R.id.newFogetPwBack, "field 'newFogetPwBack'", TextView.class);
        target.setNewPwdPhone = Utils.findRequiredViewAsType(source, R.id.setNewPwdPhone, "field 'setNewPwdPhone'", TextView.class);
        target.setNewPwd = Utils.findRequiredViewAsType(source, R.id.setNewPwd, "field 'setNewPwd'", EditText.class);
        target.setNewPwdCommit = Utils.findRequiredViewAsType(source, R.id.setNewPwdCommit, "field 'setNewPwdCommit'", TextView.class);
        target.setNewPwdIn = Utils.findRequiredViewAsType(source, R.id.setNewPwdIn, "field 'setNewPwdIn'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {

        T target = this.target;
        // Calling unbind twice throws, because target is nulled below.
        if(target==null)throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields releases the activity's hold on its views; any code that reads them
        // afterwards gets null.
        target.newFogetPwBack =null;
        target.setNewPwdPhone=null;
        target.setNewPwd=null;
        target.setNewPwdCommit=null;
        target.setNewPwdIn=null;

        this.target =null;

    }
}
