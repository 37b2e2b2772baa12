/*
 * Binds SplashActivity's app-name label by ID in the constructor and clears it in unbind, which
 * throws if the bindings were already cleared.
 */
package com.galmerex.ringtonesmaker.mynameringtonemaker;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.tv_app_name_label = Utils.findRequiredViewAsType(source, R.id.tv_app_name_label, "field 'tv_app_name_label'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_app_name_label = null;
  }
}
