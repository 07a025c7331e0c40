/*
 * Wraps the dialog_setting_wallpaper layout. It inflates a root view or accepts one, finds a close
 * image and two text views by id, and holds them in public final fields. Both inflate overloads
 * end in bind, which is where the child views are located and checked. A caller then reads the
 * fields and getRoot to wire up the dialog.
 */
package zipper.lockscreens.customize.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import zipper.lockscreens.customize.wallpaper.R;

public final class DialogSettingWallpaperBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final TextView tvSetHome;

  @NonNull
  public final TextView tvSetZipper;

  private DialogSettingWallpaperBinding(@NonNull LinearLayout rootView, @NonNull ImageView icClose, @NonNull TextView tvSetHome, @NonNull TextView tvSetZipper) {
    this.rootView = rootView;
    this.icClose = icClose;
    this.tvSetHome = tvSetHome;
    this.tvSetZipper = tvSetZipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand afterwards, while the parent still
    // supplies layout params. If attachToParent is true, parent must be non-null, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.dialog_setting_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingWallpaperBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id before the lookup, so on a break id names the first missing view.
    // Lookups run in field order, starting with icClose.
    missingId: {
      id = R.id.icClose;
      ImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }
      id = R.id.tvSetHome;
      TextView tvSetHome = ViewBindings.findChildViewById(rootView, id);
      if (tvSetHome == null) {
        break missingId;
      }
      id = R.id.tvSetZipper;
      TextView tvSetZipper = ViewBindings.findChildViewById(rootView, id);
      if (tvSetZipper == null) {
        break missingId;
      }

      return new DialogSettingWallpaperBinding((LinearLayout) rootView, icClose, tvSetHome, tvSetZipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
