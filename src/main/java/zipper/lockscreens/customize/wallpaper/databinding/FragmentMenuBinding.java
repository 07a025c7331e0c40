/*
 * Maps the fragment_menu layout to typed, final fields: a LinearLayout root, four text views and a
 * SwitchCompat. Callers inflate through either inflate overload or bind an existing tree. In every
 * case, bind resolves the five ids in a set order before the private constructor runs. A missing
 * id raises a NullPointerException that names it, so a layout change that drops a view fails when
 * binding, not when the field is first used.
 */
package zipper.lockscreens.customize.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import zipper.lockscreens.customize.wallpaper.R;

public final class FragmentMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView txtSetting;

  /**
   * Typed as TextView even though its name suggests a button, so the layout view with id btnShare
   * must be a TextView or subclass.
   */
  @NonNull
  public final TextView btnShare;

  @NonNull
  public final TextView btnPrivacy;

  @NonNull
  public final TextView btnSupport;

  /**
   * Must be a SwitchCompat in the layout for bind's lookup to assign it.
   */
  @NonNull
  public final SwitchCompat btnSwitch;

  private FragmentMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView txtSetting, @NonNull TextView btnShare, @NonNull TextView btnPrivacy, @NonNull TextView btnSupport, @NonNull SwitchCompat btnSwitch) {
    this.rootView = rootView;
    this.txtSetting = txtSetting;
    this.btnShare = btnShare;
    this.btnPrivacy = btnPrivacy;
    this.btnSupport = btnSupport;
    this.btnSwitch = btnSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, leaving the root detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's LinearLayout rather than the parent. The manual
    // addView below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each step records its id first, so after a break the variable identifies the missing view.
      // Here txtSetting is checked first and btnSwitch last.
      id = R.id.txtSetting;
      TextView txtSetting = ViewBindings.findChildViewById(rootView, id);
      if (txtSetting == null) {
        break missingId;
      }
      id = R.id.btnShare;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }
      id = R.id.btnPrivacy;
      TextView btnPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacy == null) {
        break missingId;
      }
      id = R.id.btnSupport;
      TextView btnSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnSupport == null) {
        break missingId;
      }
      id = R.id.btnSwitch;
      SwitchCompat btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      // Reached only once all five lookups return views. The root is cast to LinearLayout, which
      // the layout must use as its root.
      return new FragmentMenuBinding((LinearLayout) rootView, txtSetting, btnShare, btnPrivacy, btnSupport, btnSwitch);
    }
    // Example: if btnPrivacy is absent, id holds R.id.btnPrivacy, btnSupport and btnSwitch are
    // never looked up, and the exception names btnPrivacy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
