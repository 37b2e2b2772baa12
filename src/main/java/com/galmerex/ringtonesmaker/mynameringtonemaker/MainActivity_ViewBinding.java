/*
 * Binds MainActivity's toolbar and banner container by view id through ButterKnife's
 * findRequiredViewAsType, which fails naming the field when the view is missing or of another
 * type. unbind clears both fields and may be called only once; a second call throws.
 */
package com.galmerex.ringtonesmaker.mynameringtonemaker;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mAdaptiveContainer = Utils.findRequiredViewAsType(source, R.id.adaptive_banner, "field 'mAdaptiveContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mAdaptiveContainer = null;
  }
}
