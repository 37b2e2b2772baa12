/*
 * Binds RecordActivity's toolbar, banner container and its two labels, record_tv and savedTv, by
 * view id. ButterKnife's findRequiredViewAsType fails with an error naming the field when a view
 * is missing or has another type. unbind nulls its target before clearing the four fields, so the
 * first call succeeds and any later call throws.
 */
package com.galmerex.ringtonesmaker.mynameringtonemaker;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RecordActivity_ViewBinding implements Unbinder {
  private RecordActivity target;

  public RecordActivity_ViewBinding(RecordActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mAdaptiveContainer = Utils.findRequiredViewAsType(source, R.id.adaptive_banner, "field 'mAdaptiveContainer'", FrameLayout.class);
    target.record_tv = Utils.findRequiredViewAsType(source, R.id.record_tv, "field 'record_tv'", TextView.class);
    target.savedTv = Utils.findRequiredViewAsType(source, R.id.saved_tv, "field 'savedTv'", TextView.class);
  }

  @Override
  public void unbind() {
    RecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mAdaptiveContainer = null;
    target.record_tv = null;
    target.savedTv = null;
  }
}
