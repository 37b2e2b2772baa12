/*
 * Connects RecordRingtonesActivity's toolbar, banner container and list to the inflated layout by
 * id; findRequiredViewAsType throws when a view is missing or has another type. unbind clears the
 * same three fields and throws IllegalStateException once the bindings are already cleared.
 */
package com.galmerex.ringtonesmaker.mynameringtonemaker;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RecordRingtonesActivity_ViewBinding implements Unbinder {
  private RecordRingtonesActivity target;

  public RecordRingtonesActivity_ViewBinding(RecordRingtonesActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mAdaptiveContainer = Utils.findRequiredViewAsType(source, R.id.adaptive_banner, "field 'mAdaptiveContainer'", FrameLayout.class);
    target.savedRv = Utils.findRequiredViewAsType(source, R.id.saved_rv, "field 'savedRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecordRingtonesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeat call fails the check above.
    this.target = null;

    target.mToolBar = null;
    target.mAdaptiveContainer = null;
    target.savedRv = null;
  }
}
