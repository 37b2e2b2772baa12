/*
 * Binds CreateRingtoneActivity's toolbar, banner container and two card labels by view id, and
 * clears them on unbind. Each lookup goes through ButterKnife's findRequiredViewAsType, which
 * fails with an error naming the field if the layout lacks that id or the view has another type.
 * unbind may run once; the target is nulled first, so a second call throws.
 */
package com.galmerex.ringtonesmaker.mynameringtonemaker;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CreateRingtoneActivity_ViewBinding implements Unbinder {
  private CreateRingtoneActivity target;

  public CreateRingtoneActivity_ViewBinding(CreateRingtoneActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mAdaptiveContainer = Utils.findRequiredViewAsType(source, R.id.adaptive_banner, "field 'mAdaptiveContainer'", FrameLayout.class);
    target.createTv = Utils.findRequiredViewAsType(source, R.id.create_tv, "field 'createTv'", TextView.class);
    target.recordTv = Utils.findRequiredViewAsType(source, R.id.record_tv, "field 'recordTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CreateRingtoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mAdaptiveContainer = null;
    target.createTv = null;
    target.recordTv = null;
  }
}
