/*
 * Connects SoundDetailsActivity's toolbar and banner container to the inflated layout by id,
 * throwing when a view is missing or has another type. unbind clears both fields and throws
 * IllegalStateException on a second call.
 */
package com.galmerex.ringtonesmaker.mynameringtonemaker;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SoundDetailsActivity_ViewBinding implements Unbinder {
  private SoundDetailsActivity target;

  public SoundDetailsActivity_ViewBinding(SoundDetailsActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mAdaptiveContainer = Utils.findRequiredViewAsType(source, R.id.adaptive_banner, "field 'mAdaptiveContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SoundDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mAdaptiveContainer = null;
  }
}
