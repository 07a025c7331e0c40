/*
 * Binds the dialog_show_request_reward layout to typed fields: a close image, title and
 * description text views, and a text view named btnWatchAd. Callers get an instance only through
 * inflate or bind, and both inflate paths finish in bind. As a result, every returned object has
 * all four children found and non-null.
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

public final class DialogShowRequestRewardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView btnWatchAd;

  private DialogShowRequestRewardBinding(@NonNull LinearLayout rootView, @NonNull ImageView icClose, @NonNull TextView tvTitle, @NonNull TextView tvDescription, @NonNull TextView btnWatchAd) {
    this.rootView = rootView;
    this.icClose = icClose;
    this.tvTitle = tvTitle;
    this.tvDescription = tvDescription;
    this.btnWatchAd = btnWatchAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowRequestRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowRequestRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. Attachment happens in the next
    // step, after inflation, and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_show_request_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowRequestRewardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block is a single exit for every failed lookup. The first null result breaks out
    // with id still set to that view's id, and the code after the block turns it into an error.
    missingId: {
      id = R.id.icClose;
      ImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }
      id = R.id.btnWatchAd;
      TextView btnWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchAd == null) {
        break missingId;
      }

      return new DialogShowRequestRewardBinding((LinearLayout) rootView, icClose, tvTitle, tvDescription, btnWatchAd);
    }
    // For example, if btnWatchAd is absent, id is R.id.btnWatchAd here and getResourceName yields
    // a name ending in id/btnWatchAd. That text is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
