/*
 * Gives typed access to the views of the theme_detail_item layout, whose root is a
 * ConstraintLayout. Inflating passes the root to bind, which requires four children, one of them a
 * MyTextView. bind throws an exception naming the first child that is missing.
 */
package zipper.lockscreens.customize.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import zipper.lockscreens.customize.wallpaper.R;
import zipper.lockscreens.customize.wallpaper.view.MyTextView;

public final class ThemeDetailItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgThumb;

  @NonNull
  public final TextView btnPreview;

  @NonNull
  public final TextView btnEdit;

  /**
   * Looked up with the MyTextView type, so the layout's buttonApply view has to be that class or a
   * subclass, or the assignment fails at run time.
   */
  @NonNull
  public final MyTextView buttonApply;

  private ThemeDetailItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgThumb, @NonNull TextView btnPreview, @NonNull TextView btnEdit, @NonNull MyTextView buttonApply) {
    this.rootView = rootView;
    this.imgThumb = imgThumb;
    this.btnPreview = btnPreview;
    this.btnEdit = btnEdit;
    this.buttonApply = buttonApply;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only when asked. attachToParent
    // true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.theme_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeDetailItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and id tracks the current one, so the first absent view decides
    // the message. Without btnEdit, id is R.id.btnEdit and buttonApply is not searched.
    missingId: {
      id = R.id.imgThumb;
      ImageView imgThumb = ViewBindings.findChildViewById(rootView, id);
      if (imgThumb == null) {
        break missingId;
      }
      id = R.id.btnPreview;
      TextView btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }
      id = R.id.btnEdit;
      TextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }
      id = R.id.buttonApply;
      MyTextView buttonApply = ViewBindings.findChildViewById(rootView, id);
      if (buttonApply == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; each child was already checked non-null above.
      return new ThemeDetailItemBinding((ConstraintLayout) rootView, imgThumb, btnPreview, btnEdit, buttonApply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
